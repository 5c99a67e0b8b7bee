/*
 * Shows cart entries as a two-level expandable checkout list: each top-level CartEntry is a group,
 * and its `entries` list supplies the children. Both levels use one row layout, which inflateView
 * builds and setView fills. getGroupView and getChildView then set the expand hint and the
 * separator line. The isOrderReviewPg flag switches quantity display between read-only text and an
 * editable spinner with a delete button. Every user action reaches one ViewClickCallback as the
 * tapped view, whose tag holds an OnclickData describing the action, so setInterface must be
 * called before any action is delivered.
 */
package com.galnoto.landmarkshops.VIEW.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galnoto.landmarkshops.API.Service.Model.CartEntry;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Components.LmsImageGrid;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own spinner listener: setSpinner registers this adapter for touch and selection on
 * each editable quantity spinner, so onTouch and onItemSelected receive events from every row.
 */
public class CheckoutAdapter extends BaseExpandableListAdapter implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
    /**
     * Group data, held by reference rather than copied; remove and onItemSelected change these
     * same CartEntry objects.
     */
    ArrayList<CartEntry> cartEntries;
    private Context mcontext;
    private int device_width;
    private LayoutInflater inflater;
    /**
     * One-pixel separators. Non-last children get the indented short line, and the last child gets
     * the full-width line.
     */
    LinearLayout.LayoutParams shortLineParams;
    LinearLayout.LayoutParams fullLineParams;
    int adapterposition;
    private Float density;
    private ViewClickCallback clickCallback;
    /**
     * True on the order review page, where quantity is plain text, the delete button stays hidden
     * and offer banners are not shown.
     */
    private boolean isOrderReviewPg;

    /**
     * The inflater and the separator parameters are built once here and shared by every row the
     * adapter creates.
     */
    public CheckoutAdapter(Context context, ArrayList<CartEntry> cartEntries, boolean isOrderReviewPg) {
        mcontext = context;
        this.cartEntries = cartEntries;
        this.isOrderReviewPg = isOrderReviewPg;
        inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.density = context.getResources().getDisplayMetrics().density;
        // A height of 1 is in raw pixels, not dp, so the line stays one pixel thick at any
        // density.
        shortLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // The indent is 117 scaled by the full density, so at density 2.625 it is 307 px.
        shortLineParams.setMargins((int) (density * 117), 0, 0, 0);
        // Has no margin, so the separator spans the whole row width.
        fullLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
    }

    /**
     * Nothing calls back until this is set: each click listener checks for a null callback and
     * otherwise does nothing.
     */
    public void setInterface(ViewClickCallback mcallback) {
        this.clickCallback = mcallback;
    }

    /**
     * A non-negative child index removes that child from its group; a negative one removes the
     * whole group. For example, remove(2, 0) drops the first child of group 2, and remove(2, -1)
     * drops group 2. The list is refreshed in every case.
     */
    public void remove(int positionGrp, int postionchild) {
        if (positionGrp >= 0) {
            if (postionchild >= 0) {
                cartEntries.get(positionGrp).entries.remove(postionchild);
            } else {
                cartEntries.remove(positionGrp);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return cartEntries.size();
    }

    /**
     * A group whose entries list is null counts as having no children, so it cannot be expanded.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return cartEntries.get(groupPosition).entries != null ? cartEntries.get(groupPosition).entries.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return cartEntries.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return cartEntries.get(groupPosition).entries.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids repeat across groups, and hasStableIds is false, so ids are not used to match
     * views across data changes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Reused rows already carry their ViewHolder in the tag from inflateView, so only a null
     * convertView needs inflating.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateView(convertView);
        }
        CartEntry currEntry = cartEntries.get(groupPosition);
        ViewHolder holder = setView(convertView, currEntry, true, isExpanded, false);
        // This must run after setView, because setView always ends by hiding the separator and the
        // show/hide text. The label reads "show" while collapsed and "hide" while expanded, and it
        // is shown only for groups that have children.
        if (currEntry.entries != null && currEntry.entries.size() > 0) {
            if (!isExpanded) {
                holder.childViewSeperator.setVisibility(View.GONE);
                holder.showHideGroup.setVisibility(View.VISIBLE);
                holder.showHideGroup.setText(mcontext.getResources().getString(R.string.basket_show_details));
            } else {
                holder.childViewSeperator.setVisibility(View.VISIBLE);
                holder.showHideGroup.setVisibility(View.VISIBLE);
                holder.showHideGroup.setText(mcontext.getResources().getString(R.string.basket_hide_details));
            }
        } else {
            holder.childViewSeperator.setVisibility(View.GONE);
            holder.showHideGroup.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Passing false for isGroupList makes setView hide the offer banner, so offers appear only on
     * group rows.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateView(convertView);
        }
        CartEntry currEntry = cartEntries.get(groupPosition).entries.get(childPosition);
        ViewHolder holder = setView(convertView, currEntry, false, false, isLastChild);

        // The separator is set after setView, which hid it. The last child gets a full-width line
        // that closes the group, and other children get the indented line.
        if (isLastChild) {
            holder.childViewSeperator.setLayoutParams(fullLineParams);
        } else {
            holder.childViewSeperator.setLayoutParams(shortLineParams);
        }
        holder.childViewSeperator.setVisibility(View.VISIBLE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Sets up the defaults for a fresh row: the delete button, concept, quantity text, spinner and
     * quantity error start hidden, and setView reveals them as each entry needs. The ViewHolder is
     * stored in the view's tag for reuse.
     */
    private View inflateView(View convertView) {
        View view = inflater.inflate(R.layout.checkout_products, null);
        ViewHolder holder = new ViewHolder();
        holder.frameLayout = (FrameLayout) view.findViewById(R.id.frameLayout);
        holder.imgGrid = (LmsImageGrid) view.findViewById(R.id.img_product);
        // Cross button
        holder.imgDeleteProduct = (ImageView) view.findViewById(R.id.img_delete_product);
        holder.imgDeleteProduct.setVisibility(View.GONE);
        holder.prodConcept = (TextView) view.findViewById(R.id.productConcept);
        holder.prodConcept.setVisibility(View.GONE);
        holder.prodName = (TextView) view.findViewById(R.id.productName);
        holder.showHideGroup = (TextView) view.findViewById(R.id.showHideGroup);
        holder.txtSize = (TextView) view.findViewById(R.id.txtsize);
        holder.txtColor = (TextView) view.findViewById(R.id.txtcolor);
        holder.txtQuantity = (TextView) view.findViewById(R.id.txtquantity);
        holder.txtQuantity.setVisibility(View.GONE);
        holder.qtySpinner = (Spinner) view.findViewById(R.id.spinner_checkout_quantity);
        holder.qtySpinner.setVisibility(View.GONE);
        holder.quantityErrors = (TextView) view.findViewById(R.id.quantityErrors);
        holder.quantityErrors.setVisibility(View.GONE);
        holder.basePrice = (TextView) view.findViewById(R.id.txtbaseprice);
        holder.price = (TextView) view.findViewById(R.id.txtprice);

        //Offer textview
        holder.offerTxt = (TextView) view.findViewById(R.id.offer_text);
        holder.offerMsg = (TextView) view.findViewById(R.id.offer_message);
        holder.offerLink = (TextView) view.findViewById(R.id.offer_link);

        //shortLine
        holder.childViewSeperator = (View) view.findViewById(R.id.childViewSeperator);

        //undo layout
        holder.undoRow = (RelativeLayout) view.findViewById(R.id.undoRow);
        holder.undoBtn = (TextView) view.findViewById(R.id.undoBtn);
        view.setTag(holder);
        return view;
    }

    /**
     * Fills a row from one entry and returns its holder. Every view touched in one branch is set
     * in the others too, because recycled rows keep the state left by the previous entry. It ends
     * by hiding the separator and the show/hide text, which the callers then set.
     */
    private ViewHolder setView(View convertView, CartEntry currEntry, boolean isGroupList, boolean isGroupExpanded, boolean isLastChild) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A multi-product promotion group with children shows the combined product images and the
        // promotion text. Its concept name comes from the first child's product. It has no delete
        // button, quantity or variant lines.
        if (currEntry.multiProductPromotion && currEntry.entries != null && currEntry.entries.size() > 0) {
            holder.imgGrid.setImages(currEntry.productImages);
            holder.imgDeleteProduct.setVisibility(View.GONE);
            holder.prodName.setText(currEntry.productPromoMsg);
            holder.showHideGroup.setVisibility(View.VISIBLE);
            holder.qtySpinner.setVisibility(View.GONE);
            holder.quantityErrors.setVisibility(View.GONE);
            holder.txtSize.setVisibility(View.GONE);
            holder.txtColor.setVisibility(View.GONE);
            holder.txtQuantity.setVisibility(View.GONE);
            holder.undoRow.setVisibility(View.INVISIBLE);
            holder.prodConcept.setVisibility(View.VISIBLE);
            holder.prodConcept.setText(currEntry.entries.get(0).product.conceptName);
            holder.prodName.setText(currEntry.productPromoDesc);
            holder.showHideGroup.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE, so the undo row still keeps its layout space.
            holder.undoRow.setVisibility(View.INVISIBLE);
            if (currEntry.product != null) {
                if (currEntry.product.imageUrl != null) {
                    holder.imgGrid.setImage(currEntry.product.imageUrl);
                }
            }
            // Cross button
            if (!isOrderReviewPg && currEntry.updateable) {
                holder.imgDeleteProduct.setVisibility(View.VISIBLE);
                OnclickData cd = new OnclickData();
                cd.title = "cross_button";
                cd.entry = currEntry;
                holder.imgDeleteProduct.setTag(cd);
                holder.imgDeleteProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickCallback != null) {
                            clickCallback.onViewClicked(v);
                        }
                    }
                });

                OnclickData cdUndo = new OnclickData();
                cdUndo.title = "undo_pressed";
                holder.undoBtn.setTag(cdUndo);
                holder.undoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickCallback != null) {
                            clickCallback.onViewClicked(v);
                        }
                    }
                });
            } else {
                holder.imgDeleteProduct.setVisibility(View.GONE);
            }
            // This path reads currEntry.product fields directly, so an entry outside the
            // multi-promotion branch needs a non-null product.
            holder.prodConcept.setVisibility(View.VISIBLE);
            holder.prodConcept.setText(currEntry.product.conceptName);
            holder.prodName.setText(currEntry.product.prodName);
            holder.showHideGroup.setVisibility(View.GONE);
            if (currEntry.product.variantSize != null && !currEntry.product.variantSize.isEmpty()) {
                holder.txtSize.setVisibility(View.VISIBLE);
                holder.txtSize.setText(mcontext.getResources().getString(R.string.basket_size, currEntry.product.variantSize));
            } else {
                holder.txtSize.setVisibility(View.GONE);
            }

            if (currEntry.product.variantColor != null && !currEntry.product.variantColor.isEmpty()) {
                holder.txtColor.setVisibility(View.VISIBLE);
                holder.txtColor.setText(mcontext.getResources().getString(R.string.basket_color, currEntry.product.variantColor));
            } else {
                holder.txtColor.setVisibility(View.GONE);
            }
            // On the review page the quantity is read-only text. Elsewhere a spinner is shown, and
            // its upper bound comes from stock and threshold.
            if (isOrderReviewPg) {
                holder.txtQuantity.setVisibility(View.VISIBLE);
                holder.txtQuantity.setText(mcontext.getResources().getString(R.string.basket_quantity, currEntry.quantity));
            } else {
                holder.qtySpinner.setVisibility(View.VISIBLE);
                holder.quantityErrors.setVisibility(View.GONE);
                // When stock covers the threshold, the cap is the threshold. Otherwise the cap is
                // quantity plus remaining stock. For example, with stock 10 and threshold 5 the
                // cap is 5; with stock 2, threshold 5 and quantity 3 the cap is 5.
                int maxAllowedToBuy;
                if (currEntry.product.stockLevel >= currEntry.product.threshold) {
                    maxAllowedToBuy = currEntry.product.threshold;
                } else {
                    maxAllowedToBuy = currEntry.quantity + currEntry.product.stockLevel;
                }

                // An out-of-stock entry shows the error and a locked spinner listing 1 to
                // threshold.
                if (currEntry.noStockError) {
                    holder.quantityErrors.setVisibility(View.VISIBLE);
                    holder.quantityErrors.setText(mcontext.getResources().getString(R.string.basket_quantity_outofstock));
                    setSpinner(holder.qtySpinner, currEntry, currEntry.quantity, currEntry.product.threshold, false);

                } else if (maxAllowedToBuy >= currEntry.quantity) {
                    // When the current quantity fits under the cap, the spinner is editable only
                    // if the entry is updateable.
                    setSpinner(holder.qtySpinner, currEntry, currEntry.quantity, maxAllowedToBuy, currEntry.updateable);

                } else {
                    // When the quantity exceeds the cap, the spinner is locked, and its 1 to cap
                    // list does not contain the current quantity.
                    setSpinner(holder.qtySpinner, currEntry, currEntry.quantity, maxAllowedToBuy, false);
                }
            }
        }
        // Both price lines start hidden, so a recycled row never shows a stale price.
        holder.basePrice.setVisibility(View.GONE);
        holder.price.setVisibility(View.GONE);
        if (currEntry.entries == null) {
            // A leaf entry, with entries null, shows a per-unit price: totalPrice divided by
            // quantity. For example, a total of 90 over quantity 3 gives 30.
            Double discountPrice = currEntry.totalPrice / currEntry.quantity;
            String displayPrice;
            // The base price line appears only when the base price exceeds the total, which
            // signals a discount.
            if (currEntry.basePrice > currEntry.totalPrice) {
                holder.basePrice.setText(AppConfig.removeTrailingZeros(currEntry.product.priceFormattedValue));
                holder.basePrice.setVisibility(View.VISIBLE);
            }

            // The amount is formatted to two decimals after the currency code, then passed through
            // removeTrailingZeros.
            displayPrice = String.format("%s %.2f", AppConfig.currencyISO, discountPrice);

            holder.price.setText(AppConfig.removeTrailingZeros(displayPrice));
            holder.price.setVisibility(View.VISIBLE);
        } else {
            // A group with children always shows its formatted base price. Its total is shown only
            // when it is non-zero.
            holder.basePrice.setText(AppConfig.removeTrailingZeros(currEntry.basePriceFormattedValue));
            holder.basePrice.setVisibility(View.VISIBLE);
            if (currEntry.totalPrice != 0) {
                holder.price.setText(AppConfig.removeTrailingZeros(currEntry.totalPriceFormattedValue));
                holder.price.setVisibility(View.VISIBLE);
            }
        }
        // Offer banners appear only on group rows off the review page. The first matching case
        // wins: a claimed offer on the entry, then one claimed on the first child of a
        // multi-promotion group, then a missed offer on the entry, then a missed one on that first
        // child.
        if (isGroupList && !isOrderReviewPg) {
            if (currEntry.promotionApplied) {
                holder.offerTxt.setText(mcontext.getResources().getString(R.string.offer_layout_offerclaimed));
                holder.offerTxt.setTextColor(mcontext.getResources().getColor(R.color.lm_checkout_offer_green_fg));
                holder.offerTxt.setBackgroundResource(R.color.lm_checkout_offer_green_bg);
                holder.offerMsg.setText(currEntry.productPromoMsg);
                holder.offerTxt.setVisibility(View.VISIBLE);
                holder.offerMsg.setVisibility(View.VISIBLE);
                holder.offerLink.setVisibility(View.GONE);
            } else if (currEntry.multiProductPromotion && currEntry.entries != null && currEntry.entries.size() > 0 && currEntry.entries.get(0).promotionApplied) {
                // Same green "claimed" banner as above, but taken from the first child of a
                // multi-product promotion.
                holder.offerTxt.setText(mcontext.getResources().getString(R.string.offer_layout_offerclaimed));
                holder.offerTxt.setTextColor(mcontext.getResources().getColor(R.color.lm_checkout_offer_green_fg));
                holder.offerTxt.setBackgroundResource(R.color.lm_checkout_offer_green_bg);
                holder.offerMsg.setText(currEntry.productPromoMsg);
                holder.offerTxt.setVisibility(View.VISIBLE);
                holder.offerMsg.setVisibility(View.VISIBLE);
                holder.offerLink.setVisibility(View.GONE);
            } else if (currEntry.potentialPromotion) {
                // A missed offer gets a yellow banner and a link. The link's tag carries a search
                // path, so the callback can open the matching promotion listing.
                holder.offerTxt.setText(mcontext.getResources().getString(R.string.offer_layout_missedoffer));
                holder.offerTxt.setTextColor(mcontext.getResources().getColor(R.color.lm_checkout_offer_yellow_fg));
                holder.offerTxt.setBackgroundResource(R.color.lm_checkout_offer_yellow_bg);
                holder.offerMsg.setText(currEntry.productPromoMsg);
                OnclickData onclickData = new OnclickData();
                // The single-entry case builds the search from productPromoDesc.
                onclickData.linkUrl = "/search?q=allPromotions:" + currEntry.productPromoDesc;
                holder.offerLink.setTag(onclickData);

                holder.offerTxt.setVisibility(View.VISIBLE);
                holder.offerMsg.setVisibility(View.VISIBLE);
                holder.offerLink.setVisibility(View.VISIBLE);
                holder.offerLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickCallback != null) {
                            clickCallback.onViewClicked(view);
                        }
                    }
                });

            } else if (currEntry.multiProductPromotion && currEntry.entries != null && currEntry.entries.size() > 0 && currEntry.entries.get(0).potentialPromotion) {
                // A missed offer on the first child of a multi-product promotion gets the same
                // yellow banner and link as a single entry.
                holder.offerTxt.setText(mcontext.getResources().getString(R.string.offer_layout_missedoffer));
                holder.offerTxt.setTextColor(mcontext.getResources().getColor(R.color.lm_checkout_offer_yellow_fg));
                holder.offerTxt.setBackgroundResource(R.color.lm_checkout_offer_yellow_bg);
                holder.offerMsg.setText(currEntry.productPromoMsg);
                OnclickData onclickData = new OnclickData();
                // The multi-product case builds the search from multiProductPromoTitle instead of
                // productPromoDesc.
                onclickData.linkUrl = "/search?q=allPromotions:" + currEntry.multiProductPromoTitle;
                holder.offerLink.setTag(onclickData);
                holder.offerTxt.setVisibility(View.VISIBLE);
                holder.offerMsg.setVisibility(View.VISIBLE);
                holder.offerLink.setVisibility(View.VISIBLE);
                holder.offerLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickCallback != null) {
                            clickCallback.onViewClicked(view);
                        }
                    }
                });

            } else {
                // When no offer case matches, all three offer views are hidden, so a recycled row
                // loses any banner it had before.
                holder.offerTxt.setVisibility(View.GONE);
                holder.offerMsg.setVisibility(View.GONE);
                holder.offerLink.setVisibility(View.GONE);
            }
        } else {
            // Child rows and all rows on the review page never show offers.
            holder.offerTxt.setVisibility(View.GONE);
            holder.offerMsg.setVisibility(View.GONE);
            holder.offerLink.setVisibility(View.GONE);
        }
        holder.childViewSeperator.setVisibility(View.GONE);
        holder.showHideGroup.setVisibility(View.GONE);
        // When the entry has a product, tapping its image sends a "pdp_link" action whose path is
        // built from the product code.
        if (currEntry.product != null) {
            OnclickData onclickData = new OnclickData();
            onclickData.linkUrl = "/p/" + currEntry.product.prodCode;
            onclickData.title = "pdp_link";
            holder.imgGrid.setTag(onclickData);
            holder.imgGrid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickCallback != null) {
                        clickCallback.onViewClicked(view);
                    }
                }
            });
        } else {
            // The listener is cleared so that a recycled row cannot open the previous entry's
            // product.
            holder.imgGrid.setOnClickListener(null);
        }
        return holder;
    }

    /**
     * Rebuilds the spinner's choices as 1 to maxQty and selects finalQty. With maxQty 0 or less,
     * the list is empty.
     */
    private void setSpinner(Spinner qtySpinner, CartEntry entry, int finalQty, int maxQty, boolean editable) {
        List<Integer> quantity = new ArrayList<>();
        for (int i = 1; i <= maxQty; i++) {
            quantity.add(i);
        }
        ArrayAdapter<Integer> dataAdapter = new ArrayAdapter<Integer>(mcontext, android.R.layout.simple_spinner_item, quantity);
        dataAdapter.setDropDownViewResource(R.layout.checkout_quantity_spinner);
        // The user-selected flag is reset before the adapter and selection change. The selection
        // callback this triggers then sees FALSE and is ignored, so only a real user choice
        // reaches onItemSelected.
        qtySpinner.setTag(R.id.spinner_checkout_quantity, Boolean.FALSE);
        qtySpinner.setAdapter(dataAdapter);
        // ArrayAdapter.getPosition returns -1 when finalQty is not in the list.
        qtySpinner.setSelection(((ArrayAdapter<Integer>) qtySpinner.getAdapter()).getPosition(finalQty));
        // Stores the entry under a key separate from the plain tag, so onItemSelected can find
        // which cart line the spinner belongs to.
        qtySpinner.setTag(R.string.basket_entry_number_tag, entry);
        // Listeners are attached only to editable spinners; locked ones are disabled and not
        // clickable.
        if (editable) {
            qtySpinner.setEnabled(true);
            qtySpinner.setClickable(true);
            qtySpinner.setOnTouchListener(this);
            qtySpinner.setOnItemSelectedListener(this);
        } else {
            // Locking the spinner changes only its enabled and clickable state; its tags stay as
            // set above.
            qtySpinner.setEnabled(false);
            qtySpinner.setClickable(false);
        }
    }

    /**
     * Marks the spinner as touched by the user, so the next selection is treated as a real
     * quantity change.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Boolean userSelected = true;
        v.setTag(R.id.spinner_checkout_quantity, userSelected);
        // Returning false leaves the touch unconsumed, so the spinner still opens its dropdown.
        return false;
    }

    /**
     * Forwards only user-made quantity changes, using the touch flag set in onTouch.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        Boolean userSelected = (Boolean) parent.getTag(R.id.spinner_checkout_quantity);
        // Selections made by setSpinner see FALSE here and are ignored.
        if (userSelected != null && userSelected) {
            CartEntry entry = (CartEntry) parent.getTag(R.string.basket_entry_number_tag);
            Integer qty = 0;

            ArrayAdapter spinnerAdapter = (ArrayAdapter) parent.getAdapter();
            if (spinnerAdapter != null) {
                qty = (Integer) spinnerAdapter.getItem(pos);
            }
            // qty stays 0 when the adapter is missing, so nothing is sent.
            if (qty > 0) {
                if (clickCallback != null) {
                    OnclickData data = new OnclickData();
                    data.title = "spinner";
                    // The chosen quantity is written into the shared CartEntry before the callback
                    // runs, so the adapter data already holds the new value.
                    entry.quantity = qty;
                    data.entry = entry;
                    // The plain tag is replaced with the "spinner" action data. The keyed tags for
                    // the flag and the entry are separate, so they remain.
                    parent.setTag(data);
                    clickCallback.onViewClicked(parent);
                }
            }

        }
    }

    /**
     * No action is needed when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    /**
     * Caches the row's child views after the one lookup in inflateView, so setView can update a
     * recycled row without searching the layout again.
     */
    static class ViewHolder {
        private FrameLayout frameLayout;
        private ImageView imgDeleteProduct;
        private LmsImageGrid imgGrid;
        private TextView showHideGroup;
        private TextView prodConcept;
        private TextView prodName;
        private TextView txtSize;
        private TextView txtColor;
        private TextView txtQuantity;
        private Spinner qtySpinner;
        private TextView offerTxt;
        private TextView offerMsg;
        private TextView offerLink;
        private TextView basePrice;
        private TextView price;
        private TextView quantityErrors;
        private View childViewSeperator;
        private RelativeLayout undoRow;
        private TextView undoBtn;
    }
}
