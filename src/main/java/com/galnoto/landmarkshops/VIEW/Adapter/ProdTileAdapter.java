/*
 * Fills product tiles from a list of Product. getView reuses each tile's child views through a
 * ViewHolder, then writes the name, price, base price, concept, up to two badges and the image. It
 * tags the tile with the product URL and position for the click callback. The constructor reads
 * once from preferences whether the user is logged in as an employee, and that flag decides
 * whether a lower employee price replaces the shown price. A null list counts as empty.
 */
package com.galnoto.landmarkshops.VIEW.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnoto.landmarkshops.API.Service.Model.Product;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Model.Badge;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;

import java.util.ArrayList;

public class ProdTileAdapter extends BaseAdapter {

    ArrayList<Product> allProducts;
    LayoutInflater inflater;
    Context ctx;
    ViewClickCallback clickCallback;
    /**
     * Set through setShowDivider; each tile's divider follows it on that tile's next getView.
     */
    boolean showDivider = false;
    boolean isEmployeeLogin = false;

    public ProdTileAdapter(Context ctx, ArrayList<Product> allProducts) {
        this.ctx = ctx;
        this.allProducts = allProducts;
        // getView inflates with this inflater, so the adapter needs a non-null context here. With
        // a null context the employee flag also stays false.
        if (this.ctx != null) {
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ApplicationPreferences pref = new ApplicationPreferences(ctx);
            isEmployeeLogin = pref.getDataBoolean(ctx.getString(R.string.isEmployee));
        }
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    @Override
    public int getCount() {
        return allProducts != null ? allProducts.size() : 0;
    }

    public void setInterface(ViewClickCallback clickCallback) {
        this.clickCallback = clickCallback;

    }


    @Override
    public Object getItem(int i) {
        return allProducts != null ? allProducts.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, or 0 while there is no list.
        return allProducts != null ? i : 0;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A null or empty list makes getView return null instead of a row.
        if (allProducts != null && allProducts.size() != 0) {

            ViewHolder viewHolder = null;

            // A new tile caches its child views in a ViewHolder stored under the R.id.title tag
            // key. A recycled tile gets the same holder back, so findViewById runs once per tile.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.product_tile, null);

                viewHolder = new ViewHolder();
                viewHolder.title = (TextView) convertView.findViewById(R.id.title);
                viewHolder.price = (TextView) convertView.findViewById(R.id.price);
                viewHolder.basePrice = (TextView) convertView.findViewById(R.id.baseprice);
                viewHolder.brand = (TextView) convertView.findViewById(R.id.tag);
                viewHolder.prodImage = (ImageView) convertView.findViewById(R.id.image);
                viewHolder.productBadge1 = (TextView) convertView.findViewById(R.id.productBadge1);
                viewHolder.productBadge2 = (TextView) convertView.findViewById(R.id.productBadge2);
                viewHolder.productBadge3 = (TextView) convertView.findViewById(R.id.productBadge3);
                viewHolder.productBadge4 = (TextView) convertView.findViewById(R.id.productBadge4);
                viewHolder.productRating = (RelativeLayout) convertView.findViewById(R.id.productRating);
                viewHolder.prod_tile_item = (LinearLayout) convertView.findViewById(R.id.product_tile_item);
                viewHolder.divider = convertView.findViewById(R.id.prod_tile_divider);

                convertView.setTag(R.id.title, viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag(R.id.title);
            }
            OnclickData data = new OnclickData();
                data.linkUrl=allProducts.get(position).url;
            data.clickPosition=position;

            // The rating is hidden on every call, including for recycled tiles.
            viewHolder.productRating.setVisibility(View.GONE);
            Product prod0 = allProducts.get(position);
            if (prod0.name != null && !prod0.name.isEmpty()) {
                viewHolder.title.setText(prod0.name);
            } else {
                viewHolder.title.setText("");
            }
            // Only the integer part is tested. A price of 0.5 counts as zero and leaves the price
            // blank, while 99.5 is shown after the currency code.
            if (prod0.price != null && prod0.price.intValue() > 0) {
                viewHolder.price.setText(AppConfig.currencyISO+" "+AppConfig.removeTrailingZeros(String.valueOf(prod0.price)));
            } else {
                viewHolder.price.setText("");
            }
            // The base price is shown only when its integer part exceeds the price's. Price 79.9
            // with base 99.0 shows both, while 79.9 with base 79.95 hides the base, since both
            // truncate to 79.
            if (prod0.price != null && prod0.basePrice != null && prod0.price.intValue()<prod0.basePrice.intValue()) {
                viewHolder.basePrice.setText(AppConfig.currencyISO+" "+AppConfig.removeTrailingZeros(String.valueOf(prod0.basePrice)));
            } else {
                viewHolder.basePrice.setText("");
            }
            // For employees, a positive employee price below the integer part of the price
            // replaces the shown price: employee 50 with price 60.5 shows 50. The second check
            // writes the base price whenever the employee price is below the base's integer part.
            // So price 100, base 100 and employee 80 show 80 with base 100, even though the check
            // above left the base blank.
            if (isEmployeeLogin) {

                if (prod0.employeePrice != null && prod0.price != null && prod0.employeePrice > 0.0
                         && prod0.employeePrice < prod0.price.intValue()) {
                    viewHolder.price.setText(AppConfig.currencyISO+" " +AppConfig.removeTrailingZeros(String.valueOf(prod0.employeePrice)));
                }
                if (prod0.employeePrice != null && prod0.basePrice != null && prod0.employeePrice > 0.0
                         && prod0.employeePrice < prod0.basePrice.intValue()) {
                    viewHolder.basePrice.setText(AppConfig.currencyISO+" "+AppConfig.removeTrailingZeros(String.valueOf(prod0.basePrice)));
                }
            }


            if (prod0.concept != null && !prod0.concept.isEmpty()) {
                viewHolder.brand.setVisibility(View.VISIBLE);
                viewHolder.brand.setText(prod0.concept.toUpperCase());
            } else {
                viewHolder.brand.setVisibility(View.GONE);
            }
            // Both badge slots are hidden first so a recycled tile does not keep the previous
            // product's badges. setBadge makes a slot visible again only for a visible badge.
            viewHolder.productBadge1.setVisibility(View.GONE);
            viewHolder.productBadge2.setVisibility(View.GONE);
            if (prod0.badges!=null && prod0.badges.size()>0)
            {
                try
                {
                    // With more than one badge, both slots are capped in width so the two fit side
                    // by side.
                    boolean restrictBadgeSize = prod0.badges.size()>1;
                    setBadge(viewHolder.productBadge1, prod0.badges.get(0),restrictBadgeSize);
                    setBadge(viewHolder.productBadge2, prod0.badges.get(1),restrictBadgeSize);
                }catch (IndexOutOfBoundsException exception)
                {
                    // a single badge leaves the second slot hidden
                }

            }

            viewHolder.prod_tile_item.setTag(data);
            viewHolder.prod_tile_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickCallback!=null){
                        clickCallback.onViewClicked(view);
                    }
                }
            });

                // With no image URL, any pending Picasso load for this recycled view is cancelled,
                // so an earlier product's image cannot land on it after the placeholder is set.
                if (prod0.imgHiRes != null && !prod0.imgHiRes.isEmpty()) {
              PicassoCache.getPicassoInstance(ctx).load(prod0.imgHiRes).placeholder(R.drawable
                        .loading_150)
                        .error(R.drawable.loading_150).into(viewHolder.prodImage);
                } else {
                    PicassoCache.getPicassoInstance(ctx).cancelRequest(viewHolder.prodImage);
                    viewHolder.prodImage.setImageResource(R.drawable.loading_150);
                }
            if(showDivider){
                viewHolder.divider.setVisibility(View.VISIBLE);
            }else{
                viewHolder.divider.setVisibility(View.GONE);
            }
        } else {
            convertView = null;
        }
        return convertView;
    }

    /**
     * Shows badge in the slot when the badge exists and is marked visible, and hides the slot
     * otherwise. The background comes from the colour map entry for cssStyle and falls back to the
     * "default" entry, which must then exist and parse as a colour.
     */
    private void setBadge(TextView productBadge, Badge badge,boolean isHasMultipleBadges) {
        if (productBadge != null) {
            if (badge != null&&badge.visibility) {
                if(badge.title!=null){
                    // The longer entity spelling is replaced first; replacing the shorter one
                    // first would leave a stray "&" in front of the new character. The change is
                    // written back into the badge's title.
                    badge.title=badge.title.replace("&#2352;","\u20b9");
                    badge.title=badge.title.replace("#2352;","\u20b9");
                }
                productBadge.setText(badge.title);
                String color = AppConfig.badgeColorMap.get(badge.cssStyle);
                if (color==null || color.isEmpty())
                {
                    productBadge.setBackgroundColor(Color.parseColor(AppConfig.badgeColorMap.get("default")));
                } else
                {
                    productBadge.setBackgroundColor(Color.parseColor(color));
                }
                if(isHasMultipleBadges){
                    // setMaxWidth takes pixels, so the cap is 300 pixels.
                    productBadge.setMaxWidth(300);
                } else {
                    productBadge.setMaxWidth(Integer.MAX_VALUE);
                }
                productBadge.setVisibility(View.VISIBLE);
            } else {

                productBadge.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Holds the child views of one tile, looked up once when the tile is inflated.
     */
    static class ViewHolder {
        private TextView title;
        private TextView price;
        private TextView basePrice;
        private RelativeLayout productRating;
        private TextView productBadge1;
        private TextView productBadge2;
        private TextView productBadge3;
        private TextView productBadge4;
        private View divider;
        private TextView brand;
        private ImageView prodImage;
        private LinearLayout prod_tile_item;
    }
}
