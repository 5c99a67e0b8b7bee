/*
 * Shows a row of five small stars whose lit count comes from XML attributes or data binding. Every
 * constructor calls setupView, which inflates lms_star_rating and fills the stars list in
 * left-to-right order. Each constructor that takes attributes then calls setAttributes. That order
 * is required because setRating and setReverseRating loop over stars. setRating fills stars from
 * the left and leaves the rest empty. setReverseRating shows stars only at the right end and hides
 * the others.
 */
package com.galnoto.landmarkshops.VIEW.Components;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.R;

import java.util.ArrayList;

/**
 * This class is used as a Component View of at most 5 Star Rating Small
 */
public class LmsStarRatingSmall extends LinearLayout {

    private ImageView star1,star2,star3,star4,star5;
    private ArrayList<ImageView> stars;
    /**
     * These hold the drawable ids for lit and unlit stars. The one-argument constructor sets the
     * star_full and star_empty defaults; the other constructors read them from XML in
     * setAttributes.
     */
    private int fullStar, emptyStar;
    /**
     * This flag is set only from XML and is passed to setReverseRating there.
     */
    private boolean showEmptyStar;

    public LmsStarRatingSmall(Context context) {
        super(context);
        fullStar = R.drawable.star_full;
        emptyStar = R.drawable.star_empty;
        setupView();
    }

    public LmsStarRatingSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
        setAttributes( context, attrs);
    }

    public LmsStarRatingSmall(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupView();
        setAttributes( context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LmsStarRatingSmall(Context context, AttributeSet attrs, int defStyle, int style) {
        super(context, attrs, defStyle, style);
        setupView();
        setAttributes( context, attrs);
    }
    /**
     * Binds an int on app:selectedStars to setRating.
     */
    @BindingAdapter({"app:selectedStars"})
    public static void setSelectedStars(LmsStarRatingSmall view, int rating) {
        view.setRating(rating);
    }
    @BindingAdapter({"app:reverseSelectedStars"})
    public static void setReverseRating(LmsStarRatingSmall view, int rating) {
        // Always passes false, so stars shown through this binding use the full drawable.
        view.setReverseRating(rating , false);
    }

    private void setupView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.lms_star_rating, this, true);
        star1 = (ImageView) view.findViewById(R.id.star_one);
        star2 = (ImageView) view.findViewById(R.id.star_two);
        star3 = (ImageView) view.findViewById(R.id.star_three);
        star4 = (ImageView) view.findViewById(R.id.star_four);
        star5 = (ImageView) view.findViewById(R.id.star_five);
        // The list order star1 to star5 is the index order that both rating setters use.
        stars = new ArrayList<>();
        stars.add(star1);
        stars.add(star2);
        stars.add(star3);
        stars.add(star4);
        stars.add(star5);
        invalidate();
        requestLayout();
    }

    public void setAttributes(Context context, AttributeSet attributes)
    {
        TypedArray a =
                context.getTheme().obtainStyledAttributes(attributes, R.styleable.LmsStarRatingSmall, 0, 0);
        try {
            // Attribute indices follow the order of the LmsStarRatingSmall styleable
            int selectedStars = a.getInteger(0, 0);
            int reverseSelectedStars = a.getInteger(1, 0);
            showEmptyStar = a.getBoolean(2, false);
            fullStar = a.getResourceId(3, R.drawable.star_full);
            emptyStar = a.getResourceId(4, R.drawable.star_empty);
            // A non-zero selectedStars wins. Otherwise reverseSelectedStars is applied, and if
            // neither is set this becomes setReverseRating(0, ...), which hides all five stars.
            if(selectedStars!=0)setRating(selectedStars);
            else setReverseRating(reverseSelectedStars, showEmptyStar);
        }catch (Exception e){
            // A failed attribute read is only printed, and the view keeps whatever state the reads
            // before it reached.
            e.printStackTrace();
        }finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            a.recycle();
        }
    }

    public void setReverseRating(int rating , boolean showEmptyStars) {
        if(rating>5 && rating< 0){
            rating = 0;
        }
        for (int i = 0 ; i < stars.size(); i++){
            // Indexes below 5 - rating are hidden, so stars fill from the right: rating 2 hides
            // indexes 0 to 2 and shows 3 and 4.
            if(i < 5 - rating){
                stars.get(i).setVisibility(View.INVISIBLE);
            }else{
                stars.get(i).setVisibility(View.VISIBLE);
                // One drawable is chosen for every shown star, so the row is either all full or
                // all empty.
                if(!showEmptyStars)stars.get(i).setImageResource(fullStar);
                else stars.get(i).setImageResource(emptyStar);
            }
        }
        invalidate();
        requestLayout();
    }

    public void setRating(int rating) {
        if(rating>5 && rating< 0){
            rating = 5;
        }
        for (int i = 0 ; i < stars.size(); i++){
            // Indexes below rating get fullStar and the rest get emptyStar: rating 3 gives three
            // full stars, then two empty ones.
            if(i < rating){
                stars.get(i).setVisibility(View.VISIBLE);
                stars.get(i).setImageResource(fullStar);
            }else{
                stars.get(i).setImageResource(emptyStar);
                // Visibility is set again because an earlier setReverseRating may have hidden
                // these stars.
                stars.get(i).setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        requestLayout();
    }
}
