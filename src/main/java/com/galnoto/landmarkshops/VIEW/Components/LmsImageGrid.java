/*
 * Shows up to four network images in a grid, with a "+N" count over the fourth image when the list
 * holds more. Every constructor calls setupView, which inflates lms_image_grid into this layout
 * and caches its rows and views. setImage and setImages then only toggle visibility and pass URLs
 * to loadImage, which loads them through Picasso. setImages first hides every piece, then reveals
 * one more piece for each size threshold the list reaches.
 */
package com.galnoto.landmarkshops.VIEW.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnoto.landmarkshops.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * This class is used as a Component View of at most 4 network images in grid view.
 * To Use this component (EX.)
 * xml:
 * <com.galnoto.landmarkshops.VIEW.Components.LmsImageGrid
 android:id="@+id/lms_image_grid"
 android:layout_width="match_parent"
 android:layout_height="200dp"
 android:layout_gravity="center_horizontal" />

 Code:
 ArrayList<String> imageUrls = new ArrayList<>();
 imageUrls.add("http://www.lifehack.org/wp-content/uploads/2012/06/70-beautiful-wallpapers.jpg");
 imageUrls.add("http://www.lifehack.org/wp-content/uploads/2012/06/70-beautiful-wallpapers.jpg");
 imageUrls.add("http://www.lifehack.org/wp-content/uploads/2012/06/70-beautiful-wallpapers.jpg");
 imageUrls.add("http://www.lifehack.org/wp-content/uploads/2012/06/70-beautiful-wallpapers.jpg");
 imageUrls.add("http://www.lifehack.org/wp-content/uploads/2012/06/70-beautiful-wallpapers.jpg");

 imageGrid =(LmsImageGrid) view.findViewById(R.id.lms_image_grid);
 imageGrid.setImages(imageUrls);
 */

public class LmsImageGrid extends LinearLayout {
    /**
     * Containers toggled by setImages: imageLL1 is shown for the first image, imageLL2 once a
     * third exists, and imageRL2 once a fourth exists.
     */
    LinearLayout imageLL1,imageLL2;
    RelativeLayout imageRL2;
    ImageView imgView1,imgView2,imgView3,imgView4;
    TextView totalCountTv;

    /**
     * Holds the last list given to setImages, even when that list is null.
     */
    ArrayList<String> imageUrls;

    public LmsImageGrid(Context context) {
        super(context);
        setupView();
    }

    public LmsImageGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public LmsImageGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupView();
    }

    public void setupView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this layout itself, so the lookups below search
        // the children it just received.
        View view = inflater.inflate(R.layout.lms_image_grid, this, true);

        imageLL1 = (LinearLayout) view.findViewById(R.id.imageLL1);
        imageLL2 = (LinearLayout) view.findViewById(R.id.imageLL2);
        imageRL2 = (RelativeLayout) view.findViewById(R.id.imageRL2);

        imgView1 = (ImageView) view.findViewById(R.id.imageView1);
        imgView2 = (ImageView) view.findViewById(R.id.imageView2);
        imgView3 = (ImageView) view.findViewById(R.id.imageView3);
        imgView4 = (ImageView) view.findViewById(R.id.imageView4);
        totalCountTv = (TextView) view.findViewById(R.id.totalCount);

    }

    /**
     * A null or empty URL leaves the grid as it was; otherwise only the first image stays shown
     * and the other pieces are hidden.
     */
    public void setImage(String imgUrl) {
        if (imgUrl == null || imgUrl.isEmpty())
            return;

        loadImage(imgView1,imgUrl);
        imgView1.setVisibility(VISIBLE);
        imgView2.setVisibility(GONE);
        imageLL2.setVisibility(GONE);
        // INVISIBLE rather than GONE keeps the space of the fourth-image area in the layout.
        imageRL2.setVisibility(INVISIBLE);
        totalCountTv.setVisibility(GONE);

    }

    public void setImages(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        // A null list is stored but changes no view, so the images from the previous call stay on
        // screen.
        if (imageUrls == null)
            return;

        int arrSize = imageUrls.size();

        // Everything is hidden first so a shorter list after a longer one does not leave old
        // images visible.
        imageLL1.setVisibility(GONE);
        imgView2.setVisibility(GONE);
        imageLL2.setVisibility(GONE);
        imageRL2.setVisibility(INVISIBLE);
        totalCountTv.setVisibility(GONE);

        if (arrSize >= 1) {
            String Url = imageUrls.get(0);
            loadImage(imgView1,Url);
            imageLL1.setVisibility(VISIBLE);
        }
        if (arrSize >= 2) {
            String Url = imageUrls.get(1);
            loadImage(imgView2,Url);
            imgView2.setVisibility(VISIBLE);
            // With exactly two images the second row keeps its space but stays INVISIBLE; a third
            // image makes it VISIBLE.
            imageLL2.setVisibility(INVISIBLE);
        }
        if (arrSize >= 3) {
            String Url = imageUrls.get(2);
            loadImage(imgView3,Url);
            imageLL2.setVisibility(VISIBLE);
        }

        if (arrSize >= 4) {
            String Url = imageUrls.get(3);
            loadImage(imgView4,Url);
            // Alpha is reset to full because a previous call with five or more images dimmed this
            // view to 0.3.
            imgView4.setAlpha(1f);
            imageRL2.setVisibility(VISIBLE);
        }

        if (arrSize >= 5) {
            // Seven URLs, for example, show the first four images and "+3" over the dimmed fourth
            // one.
            int count = arrSize - 4;
            totalCountTv.setText("+" + count);
            imgView4.setAlpha(0.3f);
            totalCountTv.setVisibility(VISIBLE);
        }
    }

    private void loadImage(ImageView imgView,String Url) {
        // Null views and null or empty URLs are skipped, so the view keeps its current drawable.
        if (imgView == null || Url == null || Url.isEmpty()) return;

        // loading_150 serves both as the placeholder while loading and as the image shown on
        // error.
        Picasso.with(getContext()).load(Url).placeholder(R.drawable.loading_150).error(R.drawable.loading_150).into(imgView);
    }
}
