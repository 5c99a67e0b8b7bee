/*
 * Lays out banners two per ViewPager page, side by side, each at half the screen width. getCount
 * rounds the banner count up to whole pages, and instantiateItem maps page n to banners 2n and
 * 2n+1. When the count is odd, the right slot on the last page is left unfilled. Each filled slot
 * gets an OnclickData tag with its link URL and passes itself to the click callback when tapped.
 */
package com.galnoto.landmarkshops.VIEW.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnoto.landmarkshops.API.Service.Model.Banner;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;
import com.galnoto.landmarkshops.VIEW.Utils.ScaleImage;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;

import java.util.ArrayList;

public class CategoryCarouselPager extends PagerAdapter
{
    private Context mcontext;
    LayoutInflater inflater;
    private ArrayList<Banner> banners; // banners with link url, shown two per page
    private ViewClickCallback callback;
    /**
     * Stored once from the display metrics; each banner image is transformed with half of it.
     */
    private final int device_width;

    public CategoryCarouselPager(Context ctx, ArrayList<Banner> banners)
    {
        mcontext = ctx;
        this.banners = banners;
        /* get device width*/
        DisplayMetrics displaymetrics = ctx.getResources().getDisplayMetrics();
        device_width=displaymetrics.widthPixels;
    }
    public void setInterface(ViewClickCallback click) {
        this.callback = click;
    }
    @Override
    public int getCount()
    {
        // Equals the banner count divided by two, rounded up: 4 banners give 2 pages, 5 give 5/2+1
        // = 3, and 1 gives 1.
        int val;
        if (banners != null && banners.size() != 0) {
            if(banners.size() < 2){
                val = 1;
            }else if(banners.size() % 2 == 0){
                val = banners.size()/2;
            }else{
                val = banners.size()/2 + 1;
            }

        } else {
            // A null or empty list yields no pages.
            val = 0;
        }
        return val;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // The returned page is the inflated row, so this cast requires category_carousel_row's
        // root to be a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        inflater = (LayoutInflater) mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.category_carousel_row, container,
                false);
        ImageView leftBanner = (ImageView) itemView.findViewById(R.id.leftBanner);
        ImageView rightBanner = (ImageView) itemView.findViewById(R.id.rightBanner);
        // With 5 banners, page 2 gives index 4: the left slot shows banner 4, and because 5 is not
        // below 5, the right slot keeps its layout default with no tag or listener.
        int index = position * 2;

        // Banners is read here without a null check; ViewPager only calls instantiateItem for
        // positions below getCount, which is zero for a null or empty list.
        if( index < banners.size()){
            OnclickData data = new OnclickData();
            data.linkUrl = banners.get(index).linkUrl;
            leftBanner.setTag(data);
            String imgUrl = banners.get(index).imgUrl;
            if (imgUrl != null && !imgUrl.isEmpty()) {
                PicassoCache.getPicassoInstance(mcontext)
                        .load(imgUrl)
                        .placeholder(R.drawable.loading_150)
                        .error(R.drawable.loading_150)
                        .transform(new ScaleImage(device_width/2))
                        .into(leftBanner);
            }
            leftBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Called without a null check, so setInterface must have been called before
                    // any banner can be tapped.
                    callback.onViewClicked(v);
                }
            });
        }

        if( index+1 < banners.size()){
            OnclickData data = new OnclickData();
            data.linkUrl = banners.get(index+1).linkUrl;
            rightBanner.setTag(data);
            String imgUrl = banners.get(index+1).imgUrl;
            if (imgUrl != null && !imgUrl.isEmpty()) {
                PicassoCache.getPicassoInstance(mcontext)
                        .load(imgUrl)
                        .placeholder(R.drawable.loading_150)
                        .error(R.drawable.loading_150)
                        .transform(new ScaleImage(device_width/2))
                        .into(rightBanner);
            }
            rightBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onViewClicked(v);
                }
            });
        }

        ((ViewPager) container).addView(itemView);
        return itemView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        ((ViewPager) container).removeView((LinearLayout) object);
    }

}
