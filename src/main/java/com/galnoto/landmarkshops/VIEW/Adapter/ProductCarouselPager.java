/*
 * Pages a product list two at a time for a ViewPager: each page inflates one product_carousel_row
 * and fills a left slot from product 2p and a right slot from product 2p+1. getCount sizes the
 * pager from the list, instantiateItem builds and adds each page, and destroyItem removes it, so
 * the row layout's root must be a LinearLayout for the casts in isViewFromObject and destroyItem.
 * Each filled slot carries an OnclickData tag with a "/p/<code>" link and sends taps to the
 * callback set through setInterface. Badges are filled by setBadge, and images load through
 * PicassoCache, scaled to half the screen width.
 */
package com.galnoto.landmarkshops.VIEW.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnoto.landmarkshops.API.Service.Model.Product;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Model.Badge;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;
import com.galnoto.landmarkshops.VIEW.Utils.ScaleImage;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;

import java.util.ArrayList;

public class ProductCarouselPager extends PagerAdapter {

    private Context mcontext;
    /**
     * Held by reference, so pages built later read the list as it is at that time.
     */
    private ArrayList<Product> products_list;
    private ViewClickCallback callback;
    LayoutInflater inflater;
    /**
     * Screen width in pixels, read once in the constructor; stays 0 when the context is null, and
     * each product image is scaled to half of it.
     */
    private int device_width;

    public ProductCarouselPager(Context context, ArrayList<Product> gallery) {

        this.mcontext = context;
        this.products_list = gallery;
        if(context != null) {
            DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
            device_width = displaymetrics.widthPixels;
        }
    }

    /**
     * Receives every left and right slot tap; the click listeners call it without a null check, so
     * it must be set before a page can be tapped.
     */
    public void setInterface(ViewClickCallback click) {
        this.callback = click;
    }

    @Override
    public int getCount() {
        //since there will be two products per row/view that's why
        //count will be half the number of products, rounded up
        int cnt;
        // Pages = ceil(size / 2) with at least one page: 0 or 1 products give 1, 4 give 2, 5 give
        // 3 (5/2 = 2, plus 1 for the odd product).
        if (products_list.size()<2)
        {
            cnt = 1;
        }
        else {
            if (products_list.size()%2 == 0){
                cnt = products_list.size()/2;
            } else {
                cnt = products_list.size()/2+1;
            }
        }
        return cnt;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the inflated row itself, as returned by instantiateItem, so an identity
        // comparison is enough; the cast requires the row's root to be a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The inflater is fetched from the stored context on each call, so mcontext must be
        // non-null here.
        inflater = (LayoutInflater) mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemView = inflater.inflate(R.layout.product_carousel_row, container,
                false);

        //Left Product
        final LinearLayout left_item = (LinearLayout) itemView.findViewById(R.id.leftProductInfo);
        final ImageView left_product_image = (ImageView) itemView.findViewById(R.id.leftProductImage);
        final TextView left_product_title = (TextView) itemView.findViewById(R.id.leftProductTitle);
        final TextView left_product_badge = (TextView) itemView.findViewById(R.id.leftProductTag);
        final TextView left_product_price = (TextView) itemView.findViewById(R.id.leftProductPrice);
        final TextView left_old_price = (TextView) itemView.findViewById(R.id.leftOldProductPrice);
        final TextView left_product_badge1 = (TextView) itemView.findViewById(R.id.leftProductBadge1);
        final TextView left_product_badge2 = (TextView) itemView.findViewById(R.id.leftProductBadge2);
        final TextView left_product_badge3 = (TextView) itemView.findViewById(R.id.leftProductBadge3);
        final TextView left_product_badge4 = (TextView) itemView.findViewById(R.id.leftProductBadge4);

        //Right Product
        final LinearLayout right_item = (LinearLayout) itemView.findViewById(R.id.rightProductInfo);
        final ImageView right_product_image = (ImageView) itemView.findViewById(R.id.rightProductImage);
        final TextView right_product_title = (TextView) itemView.findViewById(R.id.rightProductTitle);
        final TextView right_product_badge = (TextView) itemView.findViewById(R.id.rightProductTag);
        final TextView right_product_price = (TextView) itemView.findViewById(R.id.rightProductPrice);
        final TextView right_product_old_price = (TextView) itemView.findViewById(R.id.rightOldProductPrice);
        final TextView right_product_badge1 = (TextView) itemView.findViewById(R.id.rightProductBadge1);
        final TextView right_product_badge2 = (TextView) itemView.findViewById(R.id.rightProductBadge2);
        final TextView right_product_badge3 = (TextView) itemView.findViewById(R.id.rightProductBadge3);
        final TextView right_product_badge4 = (TextView) itemView.findViewById(R.id.rightProductBadge4);

        //Left Product in viewPager
        if (position*2 < products_list.size()) {

            OnclickData data = new OnclickData();
            // The tag carries the product's relative link for the callback's handler, which
            // receives the slot view holding this tag.
            data.linkUrl = "/p/"+products_list.get(position*2).code;

            left_item.setTag(data);

            left_product_title.setText(products_list.get(position * 2).name);

            left_product_price.setText(AppConfig.removeTrailingZeros(products_list.get((position * 2)).priceFormattedValue));

            // The concept label is trimmed and shown, or removed from the layout with GONE when it
            // is null or empty.
            if(products_list.get((position * 2)).concept!=null && products_list.get((position * 2)).concept.length()>0){

                left_product_badge.setText(products_list.get((position * 2)).concept.trim());
            }else{
                left_product_badge.setVisibility(View.GONE);
            }

            // Two or more badges limit the width of both badge views so they fit side by side.
            boolean shouldRestrictWidthBadges = false;
            if (products_list.get((position * 2)).badges != null && products_list.get((position * 2)).badges.size() > 0)
            {
                // Only the first two badges are used; with exactly one badge, get(1) throws after
                // badge1 is already set, and the catch ends the step with badge2 left as inflated.
                try {
                    if (products_list.get((position * 2)).badges.size() > 1) {
                        shouldRestrictWidthBadges = true;
                    }
                    setBadge(left_product_badge1, products_list.get((position * 2)).badges.get(0), shouldRestrictWidthBadges);
                    setBadge(left_product_badge2, products_list.get((position * 2)).badges.get(1), shouldRestrictWidthBadges);
                } catch (IndexOutOfBoundsException ex) {

                }
            }

            // The base price is shown as the old price only when present and different from the
            // current price; when the two are equal the text is left as inflated, and when it is
            // absent the text is cleared.
            if(products_list.get((position * 2)).basePriceFormattedValue !=null && products_list.get((position * 2)).basePriceFormattedValue.length()>0)
            {
                if(!(products_list.get((position * 2)).priceFormattedValue.equals(products_list.get((position * 2)).basePriceFormattedValue))) {
                    left_old_price.setText(AppConfig.removeTrailingZeros(products_list.get((position * 2)).basePriceFormattedValue));
                }
            }
            else{
                left_old_price.setText("");
            }

            //Left
            PicassoCache.getPicassoInstance(mcontext).
                    load(products_list.get((position * 2)).imgHiRes)
                    .placeholder(R.drawable.loading_150)
                    .error(R.drawable.loading_150)
                    .transform(new ScaleImage(device_width/2))
                    .into(left_product_image);
            //item click
            left_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole slot layout rather than the tapped child, so the handler
                    // can read the OnclickData tag set above.
                    callback.onViewClicked(left_item);
                }
            });
        }
        //Right Product in viewPager
        if ((position*2)+1 < products_list.size()){

            // Same steps as the left slot with index 2p+1; here the concept text is shown without
            // trimming.
            OnclickData data = new OnclickData();
            data.linkUrl = "/p/"+products_list.get((position * 2)+1).code;
            right_item.setTag(data);

            right_product_title.setText(products_list.get((position * 2)+1).name);

            right_product_price.setText(AppConfig.removeTrailingZeros(products_list.get((position * 2)+1).priceFormattedValue));

            if(products_list.get((position * 2)+1).concept!=null && products_list.get((position * 2)+1).concept.length()>0){

                right_product_badge.setText(products_list.get((position * 2)+1).concept);
            }else{
                right_product_badge.setVisibility(View.GONE);
            }

            boolean shouldRestrictWidthBadges = false;
            if (products_list.get((position*2)+1).badges != null && products_list.get((position * 2) + 1).badges.size() > 0) {
                try {
                    if (products_list.get((position * 2) + 1).badges.size() > 1) {
                        shouldRestrictWidthBadges = true;
                    }
                    setBadge(right_product_badge1, products_list.get((position * 2) + 1).badges.get(0), shouldRestrictWidthBadges);
                    setBadge(right_product_badge2, products_list.get((position * 2) + 1).badges.get(1), shouldRestrictWidthBadges);
                } catch (IndexOutOfBoundsException ex) {

                }
            }

            if(products_list.get((position*2)+1).basePriceFormattedValue!=null && products_list.get((position*2)+1).basePriceFormattedValue.length()>0)
            {
                if(!(products_list.get((position*2)+1).priceFormattedValue.equals(products_list.get((position*2)+1).basePriceFormattedValue))) {

                    right_product_old_price.setText(AppConfig.removeTrailingZeros(products_list.get((position * 2) + 1).basePriceFormattedValue));
                }
            }
            else{
                right_product_old_price.setText("");
            }

            //Right
            PicassoCache.getPicassoInstance(mcontext).
                    load(products_list.get((position * 2)+1).imgHiRes)
                    .placeholder(R.drawable.loading_150)
                    .error(R.drawable.loading_150)
                    .transform(new ScaleImage(device_width/2))
                    .into(right_product_image);
            //item click
            right_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onViewClicked(right_item);
                }
            });

        }
        else{
            //Only One product
            right_item.setVisibility(View.INVISIBLE);
        }
        ((ViewPager) container).addView(itemView);
        // The row added to the ViewPager above is also the key handed back to isViewFromObject and
        // destroyItem, and the container must be a ViewPager for that cast; an empty right slot is
        // INVISIBLE rather than GONE, so a lone product keeps its half of the row.
        return itemView;
    }


    /**
     * Fills one badge view, or hides it with GONE when the badge is null or not marked visible; a
     * null view is skipped. The title is rewritten in place on the Badge object, so the change
     * also stays in the product list.
     */
    private void setBadge(TextView tv,Badge bobj,boolean shouldRestrictWidth)
    {
        if (tv != null) {
            if(bobj!=null && bobj.visibility) {
                if (bobj.title != null) {
                    // The full entity is replaced first; replacing the shorter form first would
                    // leave a stray & before the rupee sign.
                    bobj.title = bobj.title.replace("&#2352;", "₹");
                    bobj.title = bobj.title.replace("#2352;", "₹");
                }
                tv.setText(bobj.title);
                // The background colour is looked up by the badge's cssStyle in
                // AppConfig.badgeColorMap, falling back to the map's "default" entry when the
                // style has no entry or an empty one.
                String colorHex = AppConfig.badgeColorMap.get(bobj.cssStyle);
                if (colorHex == null || colorHex.isEmpty())
                {
                    tv.setBackgroundColor(Color.parseColor(AppConfig.badgeColorMap.get("default")));
                }
                else {
                    tv.setBackgroundColor(Color.parseColor(colorHex));
                }
                if(shouldRestrictWidth) {
                    // Caps the view at 300 pixels when two badges share the row.
                    tv.setMaxWidth(300);
                }
            }
            else{
                tv.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Removes the row added in instantiateItem; the same LinearLayout cast applies.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);

    }
}
