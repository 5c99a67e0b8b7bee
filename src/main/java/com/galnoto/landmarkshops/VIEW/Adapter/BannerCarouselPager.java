/*
 * Feeds a ViewPager with one full-width banner page per entry in the banner list, loading each
 * image through the shared Picasso instance. Each page view carries an OnclickData tag with its
 * link URL and position. A tap hands the page view itself to the click callback, which reads that
 * tag. The first image load to finish, whether it succeeds or fails, triggers the banner callback
 * once for the adapter's lifetime, so callers can react when the carousel first has content.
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
import android.widget.RelativeLayout;

import com.galnoto.landmarkshops.API.Service.Model.Banner;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;
import com.galnoto.landmarkshops.VIEW.Utils.ScaleImage;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.BannerCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.squareup.picasso.Callback;

import java.util.ArrayList;

public class BannerCarouselPager extends PagerAdapter
{
    private Context mcontext;
    LayoutInflater inflater;
    ViewClickCallback clickCallback;
    private ArrayList<Banner> images_list;
    private BannerCallback bannerCallback;
    /**
     * Latches after the first bannerLoadFinished call so later page loads do not report again.
     */
    private Boolean isBannerCallbackCalledOnce = false;
    /**
     * Read once in the constructor; each image is transformed with this pixel width.
     */
    private final int device_width;


    public BannerCarouselPager(Context ctx, ArrayList<Banner> gallery)
    {

        mcontext = ctx;
        this.images_list = gallery;
        inflater = (LayoutInflater) mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        /* get device width*/
        DisplayMetrics displaymetrics = ctx.getResources().getDisplayMetrics();
        device_width=displaymetrics.widthPixels;

    }
    public void setCallback(BannerCallback bannerCallback) {
        this.bannerCallback = bannerCallback;
    }
    public void setInterface(ViewClickCallback click) {
        this.clickCallback = click;
    }
    @Override
    public int getCount()
    {

        // A null list yields zero pages rather than an exception.
        return images_list!=null?images_list.size():0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // The page object returned by instantiateItem is the inflated root, so this cast requires
        // banner_image's root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position)
    {
        final View itemView = inflater.inflate(R.layout.banner_image, container,
                false);
        OnclickData data = new OnclickData();
        data.linkUrl = images_list.get(position).linkUrl;
        data.clickPosition = position;
        itemView.setTag(data);

        ImageView imgView = (ImageView) itemView
                .findViewById(R.id.gallery_card_img);
        String imgUrl = images_list.get(position).imgUrl;
        // Pages with a null or empty image URL keep the layout's default image and never trigger
        // returnCallback.
        if (imgUrl != null && !imgUrl.isEmpty()) {
            PicassoCache.getPicassoInstance(mcontext)
                    .load(imgUrl)
                    .skipMemoryCache()
                    .placeholder(R.drawable.loading_150)
                    .error(R.drawable.loading_150)
                    .transform(new ScaleImage(device_width))
                    .into(imgView, new Callback() {
                        @Override
                        public void onSuccess() {
                            returnCallback();
                        }

                        @Override
                        public void onError() {
                            returnCallback();
                        }
                    });
        }
        ((ViewPager) container).addView(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that happen before setInterface is called are ignored.
                if (clickCallback != null) {
                    clickCallback.onViewClicked(view);
                }
            }
        });

        return itemView;
    }
    private void returnCallback(){
        // Runs on both success and error, so a failed first image still ends the wait.
        if(bannerCallback!=null && !isBannerCallbackCalledOnce){
            bannerCallback.bannerLoadFinished();
            isBannerCallbackCalledOnce=true;
        }
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {

        ((ViewPager) container).removeView((RelativeLayout) object);

    }

}
