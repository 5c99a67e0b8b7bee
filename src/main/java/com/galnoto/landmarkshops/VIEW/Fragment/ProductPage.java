/*
 * Shows one product and keeps it in step with network replies. onActivityCreated takes the product
 * code from the "URL" argument and starts the details, recently-viewed and, when logged in,
 * FastPay requests. Their replies come back through NetworkResultAvailable, which switches on
 * methodName and feeds the show methods. The details reply sets the product field, which onClick
 * and later replies read, so taps do nothing until it arrives. Colour and size taps start further
 * requests whose replies refresh price, images, sizes and stock, while the chosen colour, size,
 * quantity and FastPay data wait in fields until BasketPopup is opened.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.OrderDetails.PaymentInfo;
import com.galnoto.landmarkshops.API.Service.Model.PDPProduct;
import com.galnoto.landmarkshops.API.Service.Model.ProductCarousel;
import com.galnoto.landmarkshops.API.Service.Model.ProductVariant;
import com.galnoto.landmarkshops.API.Service.Model.Promotion;
import com.galnoto.landmarkshops.API.Service.Model.Reviews;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.Cart_Parser;
import com.galnoto.landmarkshops.API.Service.Parsers.ProductPage_Parser;
import com.galnoto.landmarkshops.AppController;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.AddReview;
import com.galnoto.landmarkshops.VIEW.Activity.BasketPopup;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.Components.LmsToast;
import com.galnoto.landmarkshops.VIEW.Adapter.BannerCarouselPager;
import com.galnoto.landmarkshops.VIEW.Adapter.ProductCarouselPager;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Model.Badge;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;
import com.galnoto.landmarkshops.VIEW.Utils.Validations;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.ProductpageBinding;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Product page for a "/p/<code>" link: details, colour and size variants, quantity, offers,
 * reviews, recommendations and out-of-stock notification. Add to basket and FastPay open
 * BasketPopup; write review opens AddReview.
 */
public class ProductPage extends Fragment implements NetworkRequestCallback, ViewClickCallback, View.OnClickListener {

    /**
     * Request code for AddReview; onActivityResult reloads the details only for this code together
     * with RESULT_OK.
     */
    private static final int REVIEW_REQUEST = 501;
    /**
     * Set in onCreateView and cleared in onDestroyView; NetworkResultAvailable checks it, so
     * replies that arrive after the view is gone are dropped.
     */
    private ProductpageBinding binding;
    private FragmentCallback callback;
    private ApplicationPreferences pref;
    /**
     * One parser serves every reply kind handled below.
     */
    private ProductPage_Parser parser = new ProductPage_Parser();
    /**
     * Null until the first successful details reply. showVariant later overwrites its code, url
     * and stock in place, so notify, review and basket actions use the variant's code.
     */
    private PDPProduct product;
    private String productCode;
    /**
     * selectedColor is set by showColors or by a colour tap; selectedSize is reset to null
     * whenever showSizes rebuilds the size list.
     */
    private ProductVariant selectedColor, selectedSize;
    /**
     * Starts at 1 and the minus button never takes it lower; it is sent to BasketPopup as a
     * string.
     */
    private int quantity = 1;
    /**
     * Filled by the getFastPay reply; it stays null when that reply has no defaultFastpayPayment.
     */
    private PaymentInfo fastPayPayment;
    /**
     * True when the getFastPay reply allows cash on delivery; it decides whether card details go
     * to BasketPopup.
     */
    private boolean fastPayCod;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.productpage, container, false);
        MainActivity.toolbarHandler.toolbarFixed("");
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement FragmentCallback, or this cast throws
        // ClassCastException.
        callback = (FragmentCallback) getActivity();
        pref = new ApplicationPreferences(getActivity());
        // On this page the black search, share and basket icons are shown and the others are
        // hidden.
        callback.setMenuIcon("searchBlack", true);
        callback.setMenuIcon("searchWhite", false);
        callback.setMenuIcon("share", true);
        callback.setMenuIcon("basket", true);
        callback.setMenuIcon("addaddress", false);
        callback.setMenuIcon("switch", false);

        // Example: "/shop/p/A123?x=1#top" gives "A123"; a missing argument gives "".
        productCode = getCode(getArguments() != null ? getArguments().getString("URL") : null);
        binding.addToBasket.setOnClickListener(this);
        binding.fastPay.setOnClickListener(this);
        binding.quantityPlus.setOnClickListener(this);
        binding.quantityMinus.setOnClickListener(this);
        binding.sizeGuide.setOnClickListener(this);
        binding.notifyButton.setOnClickListener(this);
        binding.btnReview.setOnClickListener(this);
        binding.quantityValue.setText(String.valueOf(quantity));
        // FastPay stays hidden until the getFastPay reply decides, and the scroll view stays
        // invisible until showProduct runs.
        binding.fastPay.setVisibility(View.GONE);
        binding.notifyEmailLayout.setVisibility(View.GONE);
        binding.notificationSuccessLl.setVisibility(View.GONE);
        binding.recentlyCarousel.setVisibility(View.GONE);
        binding.mypdpScroll.setVisibility(View.INVISIBLE);
        // These requests run side by side and their replies may arrive in any order, so each reply
        // case touches only its own widgets.
        StandardApiReq.getProductDetails(getActivity(), this, productCode);
        StandardApiReq.getRecentlyViewed(getActivity(), this);
        // FastPay data is requested only while the logged-in flag is set.
        if (pref.getDataBoolean(getString(R.string.logggedin))) {
            StandardApiReq.getFastPay(getActivity(), this);
        }
    }

    /**
     * The code is the path segment after "/p/", without any query or fragment.
     */
    static String getCode(String link) {
        if (link == null)
            return "";
        // Takes everything after the last "/p/". Example: "/shop/p/A123?x=1#top" becomes
        // "A123?x=1#top".
        String code = link.substring(link.lastIndexOf("/p/") + 3);
        // The query is cut first: "A123?x=1#top" becomes "A123".
        int end = code.indexOf('?');
        if (end >= 0)
            code = code.substring(0, end);
        end = code.indexOf('#');
        if (end >= 0)
            code = code.substring(0, end);
        // A trailing path is dropped as well, so "A123/reviews" becomes "A123".
        end = code.indexOf('/');
        if (end >= 0)
            code = code.substring(0, end);
        return code;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            // Cancels requests under the "productDetails" name, which also covers
            // review-usefulness votes. Replies to other requests still arrive but are dropped by
            // the binding check.
            AppConfig.releaseAllViews(binding.getRoot());
            AppController.cancelAllRequests("productDetails");
        }
        binding = null;
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp resp) {
        if (resp == null || binding == null || getActivity() == null)
            return;
        JsonNode json = resp.respJSON;
        // Most cases need both status 200 and a body; the notify case checks only the status code.
        boolean ok = resp.respStatusCode == 200 && json != null;
        switch (resp.methodName) {
            case "productDetails":
                if (ok) {
                    // Replaces the product on every details reply, including the reload after a
                    // review.
                    product = parser.getProductDetails(json);
                    showProduct();
                    // The recommendation requests need strandsCode, so they can only start after
                    // the details are parsed.
                    StandardApiReq.getYouMayLikeProducts(getActivity(), this, product.strandsCode);
                    StandardApiReq.getCustomerViewedProducts(getActivity(), this, product.strandsCode);
                } else {
                    // On failure the page stays invisible and only a toast is shown.
                    new LmsToast(getActivity()).failureMessage(resp.ErrorMessage);
                }
                break;
            case "productColorVariant":
                if (ok)
                    showVariant(parser.getProductVariantDetails(json));
                break;
            case "sizePromotion":
                if (ok) {
                    // A size reply is parsed like full details, but only its price and offers are
                    // used; images and stock are left as they are.
                    PDPProduct p = parser.getProductDetails(json);
                    showPrice(p.formattedValue, p.baseFormattedValue);
                    showOffers(p.promotions);
                }
                break;
            case "sizeguide":
                // The size-guide reply's name becomes the dialog title and its HTML content the
                // message.
                if (ok)
                    new AlertDialog.Builder(getActivity()).setTitle(json.path("name").asText())
                            .setMessage(Html.fromHtml(json.path("content").asText()))
                            .setPositiveButton(android.R.string.ok, null).show();
                break;
            case "youmaylike":
            case "customerAlso":
                if (ok) {
                    // Both recommendation replies are parsed the same way, with the stored
                    // employee flag passed to the parser.
                    ProductCarousel carousel = parser.parseYouMayLikeCarousel(json, pref.getDataBoolean(getString(R.string.isEmployee)));
                    boolean also = resp.methodName.equals("customerAlso");
                    if (also)
                        carousel.title = "Customers also viewed";
                    // The method name picks which of the two containers receives the carousel.
                    addCarousel(also ? binding.customerAlsoViewedCursal : binding.youmaylikeCursal, carousel);
                }
                break;
            case "recentlyReviewed":
                if (ok) {
                    ProductCarousel carousel = parser.parseRecentlyViewedCarousel(json);
                    // The recently-viewed block is shown only when the reply holds at least one
                    // product.
                    if (carousel.products.size() > 0) {
                        binding.recentlyCarousel.setVisibility(View.VISIBLE);
                        binding.recentlyTitle.setText(carousel.title);
                        ProductCarouselPager adapter = new ProductCarouselPager(getActivity(), carousel.products);
                        adapter.setInterface(this);
                        binding.recentlyPager.setAdapter(adapter);
                        binding.recentlyIndicator.setViewPager(binding.recentlyPager);
                    }
                }
                break;
            case "notify":
                // On success the email form is swapped for a message quoting the typed address; on
                // failure the server's error text appears under the form.
                if (resp.respStatusCode == 200) {
                    binding.notifyEmailLayout.setVisibility(View.GONE);
                    binding.notificationSuccessLl.setVisibility(View.VISIBLE);
                    binding.notificationMessage.setText("We will notify you at " + binding.notifyEmail.getText() + " when this product is back in stock.");
                } else {
                    binding.notifyEmailTxt.setText(resp.ErrorMessage);
                }
                break;
            case "getFastPay":
                if (ok) {
                    fastPayCod = json.path("fastPayCodFlag").asBoolean();
                    if (json.has("defaultFastpayPayment"))
                        fastPayPayment = new Cart_Parser().getPaymentInfo(json.path("defaultFastpayPayment"));
                    // Visible only if FastPay is enabled and either COD is allowed or a saved
                    // payment exists. Example: enabled, COD false and no default payment gives
                    // GONE.
                    binding.fastPay.setVisibility(json.path("fastPayEnable").asBoolean() && (fastPayCod || fastPayPayment != null) ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }

    private void showProduct() {
        binding.mypdpScroll.setVisibility(View.VISIBLE);
        binding.setProduct(product);
        binding.productTitle.setText(product.productName);
        showPrice(product.formattedValue, product.baseFormattedValue);
        showImages(product);
        showBadges();
        // The concept logo is loaded only when its URL is non-empty; otherwise the view is left as
        // it is.
        if (product.conceptImage != null && !product.conceptImage.isEmpty())
            PicassoCache.getPicassoInstance(getActivity()).load(product.conceptImage).into(binding.conceptLogo);
        binding.pdpRating.setRating(product.rating);
        binding.reviews.setText(product.numberofReviews + " Reviews");
        // The points line is hidden when the value is null, empty or "0".
        if (product.loyalityPoints != null && !product.loyalityPoints.isEmpty() && !product.loyalityPoints.equals("0"))
            binding.shukranPoints.setText("Earn " + product.loyalityPoints + " Shukran points");
        else
            binding.shukranPoints.setVisibility(View.GONE);
        showOffers(product.promotions);
        showDelivery();
        binding.description.setText(Html.fromHtml(product.description));
        // Cleared first so that a reload after a review does not add the bullets twice.
        binding.featuresRadioGroup.removeAllViews();
        if (product.benefits != null) {
            for (String benefit : product.benefits) {
                TextView tv = new TextView(getActivity());
                tv.setText("\u2022 " + benefit);
                binding.featuresRadioGroup.addView(tv);
            }
        }
        // The size-guide link appears only when the product has a size-guide code.
        binding.sizeGuide.setVisibility(product.sizeGuideCode == null || product.sizeGuideCode.isEmpty() ? View.GONE : View.VISIBLE);
        // showColors rebuilds the sizes, so it runs before showStock sets the buy and notify
        // areas.
        showColors();
        showStock(product.stockLevelStatus);
        showReviews();
    }

    private void showPrice(String price, String basePrice) {
        binding.newPrice.setText(AppConfig.removeTrailingZeros(price));
        // The old price shows, struck through, only when it differs from the new price. Example:
        // price "100", base "120" shows both with 120 struck; equal values hide it.
        if (basePrice != null && !basePrice.isEmpty() && !basePrice.equals(price)) {
            binding.oldPrice.setVisibility(View.VISIBLE);
            binding.oldPrice.setText(AppConfig.removeTrailingZeros(basePrice));
            // ORing the flag keeps the paint flags the view already has.
            binding.oldPrice.setPaintFlags(binding.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            binding.oldPrice.setVisibility(View.GONE);
        }
    }

    private void showImages(PDPProduct p) {
        // A null image list leaves the pager's current adapter in place.
        if (p.images == null)
            return;
        binding.bannerPager.setAdapter(new BannerCarouselPager(getActivity(), p.images));
        binding.imageIndicator.setViewPager(binding.bannerPager);
    }

    private void showBadges() {
        // Both badges are hidden first. Position 1 fills the left badge and 2 the right, other
        // positions are ignored, and a later badge at the same position overwrites an earlier one.
        binding.productBadleft.setVisibility(View.GONE);
        binding.productBadright.setVisibility(View.GONE);
        if (product.badges == null)
            return;
        for (Badge badge : product.badges) {
            TextView tv = badge.position == 1 ? binding.productBadleft : badge.position == 2 ? binding.productBadright : null;
            if (tv == null || !badge.visibility)
                continue;
            tv.setVisibility(View.VISIBLE);
            tv.setText(badge.title);
            String color = AppConfig.badgeColorMap.get(badge.cssStyle);
            // The colour is looked up by cssStyle, and an unknown style falls back to the
            // "default" entry.
            tv.setBackgroundColor(Color.parseColor(color != null ? color : AppConfig.badgeColorMap.get("default")));
        }
    }

    private void showOffers(ArrayList<Promotion> promotions) {
        if (promotions == null || promotions.isEmpty()) {
            binding.pdpOfferLL.setVisibility(View.GONE);
            return;
        }
        // Only the first promotion is shown; its title is also stored as the tag that onClick
        // turns into a search link.
        binding.pdpOfferLL.setVisibility(View.VISIBLE);
        binding.pdpOfferText.setText(promotions.get(0).title);
        binding.pdpOfferTextClick.setTag(promotions.get(0).title);
        binding.pdpOfferTextClick.setOnClickListener(this);
    }

    /**
     * UAE shows the express message of the product or, before the cut-off hour, the cut-off
     * message; India shows the normal message.
     */
    private void showDelivery() {
        // The flavour is compared with "in" without regard to case.
        boolean india = "in".equalsIgnoreCase(AppConfig.FLAV);
        binding.indiaDeliveryLayout.setVisibility(india ? View.VISIBLE : View.GONE);
        binding.uaeDeliveyLayout.setVisibility(india ? View.GONE : View.VISIBLE);
        if (india) {
            binding.inDeliveryTime.setText(AppConfig.pdpDeliveryNormalMessage);
        } else if (product.expressDeliveryMsg != null && !product.expressDeliveryMsg.isEmpty()) {
            binding.deliveryTime.setText(product.expressDeliveryMsg);
        } else {
            // Uses the hour of the device's default time zone. Example: with a cut-off of 14,
            // 13:59 gives the cut-off message and 14:00 the normal one.
            boolean beforeCutoff = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < AppConfig.pdpDeliveryTimeCutoff;
            binding.deliveryTime.setText(beforeCutoff ? AppConfig.pdpDeliveryCutoffMessage : AppConfig.pdpDeliveryNormalMessage);
        }
    }

    private void showColors() {
        binding.showColorImages.removeAllViews();
        selectedColor = null;
        for (final ProductVariant color : product.variant) {
            // The first variant is taken at once, and any later one flagged isSelected replaces
            // it, so the last flagged variant wins.
            if (color.isSelected || selectedColor == null)
                selectedColor = color;
            RadioButton rb = new RadioButton(getActivity());
            rb.setText(color.color);
            // The variant is kept as the tag so onClick can recognise it; the parent container
            // tells colour buttons from size buttons.
            rb.setTag(color);
            rb.setOnClickListener(this);
            binding.showColorImages.addView(rb);
        }
        // The colour row is shown only when the chosen variant has a non-empty colour name.
        binding.colorView.setVisibility(product.variant.size() > 0 && selectedColor.color != null && !selectedColor.color.isEmpty() ? View.VISIBLE : View.GONE);
        if (selectedColor != null) {
            // Buttons were added in list order, so the button at the variant's index in
            // product.variant is the one to check.
            binding.showColorImages.check(binding.showColorImages.getChildAt(product.variant.indexOf(selectedColor)).getId());
            binding.colorValue.setText(selectedColor.color);
            showSizes(selectedColor.sizesArray);
        } else {
            showSizes(null);
        }
    }

    private void showVariant(PDPProduct v) {
        // Updates the shared product in place, so basket, notify and review actions use the
        // variant's code and stock.
        product.productCode = v.productCode;
        product.url = v.url;
        product.stockLevelStatus = v.stockLevelStatus;
        // The price comes from the variant, but the base price stays that of the first details
        // reply.
        showPrice(v.price, product.baseFormattedValue);
        showImages(v);
        if (selectedColor != null)
            selectedColor.sizesArray = v.variant.isEmpty() ? new ArrayList<ProductVariant>() : v.variant.get(0).sizesArray;
        showSizes(selectedColor != null ? selectedColor.sizesArray : null);
        showStock(v.stockLevelStatus);
    }

    private void showSizes(ArrayList<ProductVariant> sizes) {
        // Cleared on every rebuild, so a size picked under the previous colour cannot carry over
        // to BasketPopup.
        selectedSize = null;
        binding.showSizeInfo.removeAllViews();
        binding.sizeOutOfStock.setVisibility(View.GONE);
        // The size row is hidden for a null or empty list.
        binding.sizeView.setVisibility(sizes == null || sizes.isEmpty() ? View.GONE : View.VISIBLE);
        if (sizes == null)
            return;
        for (ProductVariant size : sizes) {
            RadioButton rb = new RadioButton(getActivity());
            rb.setText(size.size);
            rb.setTag(size);
            // Out-of-stock sizes are still listed and tappable, but greyed.
            if ("outOfStock".equals(size.stockStatus))
                rb.setTextColor(getResources().getColor(R.color.gray));
            rb.setOnClickListener(this);
            binding.showSizeInfo.addView(rb);
        }
    }

    private void showStock(String status) {
        // Out of stock hides the buy buttons and quantity and shows the notify form in their
        // place.
        boolean out = "outOfStock".equals(status);
        binding.outOfStockImage.setVisibility(out ? View.VISIBLE : View.GONE);
        binding.notifyEmailLayout.setVisibility(out ? View.VISIBLE : View.GONE);
        binding.bottomButtonLayout.setVisibility(out ? View.GONE : View.VISIBLE);
        binding.quantityView.setVisibility(out ? View.GONE : View.VISIBLE);
        // The low-stock line uses the product's stockLevel; any other status clears the line.
        binding.qtyStock.setText("lowStock".equals(status) ? "Only " + product.stockLevel + " left in stock" : "");
        // Logged-in users get the notify field filled with their stored email.
        if (out && pref.getDataBoolean(getString(R.string.logggedin)))
            binding.notifyEmail.setText(pref.getDataString(getString(R.string.email)));
    }

    private void showReviews() {
        binding.reviewSection.averageRating.setText(String.valueOf(product.rating));
        // Missing star counts are shown as "0" via count.
        binding.reviewSection.fiveStarRating.setText(count(product.fiveStarRating));
        binding.reviewSection.fourStarRating.setText(count(product.fourStarRating));
        binding.reviewSection.threeStarRating.setText(count(product.threeStarRating));
        binding.reviewSection.twoStarRating.setText(count(product.twoStarRating));
        binding.reviewSection.oneStarRating.setText(count(product.oneStarRating));
        binding.reviewSection.allReview.setText("All reviews (" + product.reviews.size() + ")");
        binding.reviewSection.emptyReviewsLL.setVisibility(product.reviews.isEmpty() ? View.VISIBLE : View.GONE);
        binding.reviewSection.reviewsRowLL.removeAllViews();
        for (final Reviews review : product.reviews) {
            // One vertical row per review: bold headline, rating with name, comment, and the
            // helpfulness line.
            LinearLayout row = new LinearLayout(getActivity());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(0, 16, 0, 16);
            addText(row, review.headline).setTypeface(null, Typeface.BOLD);
            addText(row, review.rating + "/5  " + review.name);
            addText(row, review.comment);
            final TextView useful = addText(row, "Helpful? Yes (" + review.reviewUsefulCount + ")  No (" + review.reviewNonUsefulCount + ")");
            useful.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is removed on the first tap, so each review can be voted on
                    // only once until the list is rebuilt.
                    useful.setOnClickListener(null);
                    // This request shares the methodName "productDetails" with the details
                    // request, so its reply goes to its own callback.
                    StandardApiReq.reviewUsefullNess(getActivity(), review.id, "true", new NetworkRequestCallback() {
                        @Override
                        public void NetworkResultAvailable(LmsReqResp resp) {
                            // The counts are replaced from the reply only on status 200 with a
                            // body; otherwise the old text stays.
                            if (resp != null && resp.respStatusCode == 200 && resp.respJSON != null)
                                useful.setText("Helpful? Yes (" + resp.respJSON.path("reviewUsefulCount").asInt() + ")  No ("
                                        + resp.respJSON.path("reviewNonUsefulCount").asInt() + ")");
                        }
                    });
                }
            });
            binding.reviewSection.reviewsRowLL.addView(row);
        }
    }

    /**
     * Turns a null or empty count into "0".
     */
    private static String count(String value) {
        return value == null || value.isEmpty() ? "0" : value;
    }

    /**
     * Returns the new view so callers can style it or attach a listener.
     */
    private TextView addText(LinearLayout parent, String text) {
        TextView tv = new TextView(getActivity());
        tv.setText(text);
        parent.addView(tv);
        return tv;
    }

    private void addCarousel(LinearLayout parent, ProductCarousel carousel) {
        // Cleared first; an empty or missing carousel leaves the container empty.
        parent.removeAllViews();
        if (carousel == null || carousel.products == null || carousel.products.isEmpty())
            return;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.product_carousel_layout, parent, false);
        ((TextView) view.findViewById(R.id.carousel_title)).setText(carousel.title);
        ViewPager pager = (ViewPager) view.findViewById(R.id.banner_pager);
        ProductCarouselPager adapter = new ProductCarouselPager(getActivity(), carousel.products);
        // Taps on carousel items come back to onViewClicked.
        adapter.setInterface(this);
        pager.setAdapter(adapter);
        ((CirclePageIndicator) view.findViewById(R.id.image_indicator)).setViewPager(pager);
        parent.addView(view);
    }

    @Override
    public void onViewClicked(View view) {
        // Carousel items carry OnclickData tags; only a non-empty link opens a new page.
        OnclickData data = (OnclickData) view.getTag();
        if (data != null && data.linkUrl != null && !data.linkUrl.isEmpty())
            callback.changeFragmentUsingReplace(data.linkUrl);
    }

    @Override
    public void onClick(View v) {
        // Every tap is ignored until the product details have loaded.
        if (product == null)
            return;
        if (v.getTag() instanceof ProductVariant) {
            ProductVariant variant = (ProductVariant) v.getTag();
            if (v.getParent() == binding.showColorImages) {
                // Tapping the colour already chosen sends no request; the reply to a new one is
                // handled in the productColorVariant case.
                if (variant != selectedColor) {
                    selectedColor = variant;
                    binding.colorValue.setText(variant.color);
                    StandardApiReq.productColorVariant(getActivity(), this, variant.code);
                }
            } else {
                // A size is selected even when out of stock, but the promotion request is sent
                // only for sizes in stock.
                selectedSize = variant;
                boolean out = "outOfStock".equals(variant.stockStatus);
                binding.sizeOutOfStock.setVisibility(out ? View.VISIBLE : View.GONE);
                binding.sizeOutOfStock.setText(variant.size + " size out of stock.");
                if (!out)
                    StandardApiReq.sizePromotion(getActivity(), variant.code, this);
            }
        } else if (v == binding.quantityPlus) {
            // The plus button has no upper bound.
            quantity++;
            binding.quantityValue.setText(String.valueOf(quantity));
        } else if (v == binding.quantityMinus) {
            // The minus button stops at 1.
            if (quantity > 1)
                quantity--;
            binding.quantityValue.setText(String.valueOf(quantity));
        } else if (v == binding.sizeGuide) {
            StandardApiReq.getSizeGuideInfo(getActivity(), this, product.sizeGuideCode);
        } else if (v == binding.pdpOfferTextClick) {
            // Opens a search on the first promotion's title, stored as the tag in showOffers.
            callback.changeFragmentUsingReplace("/search?q=allPromotions:" + v.getTag());
        } else if (v == binding.notifyButton) {
            String email = binding.notifyEmail.getText().toString().trim();
            // An invalid address shows an error and sends nothing.
            if (!Validations.isValidEmail(email)) {
                binding.notifyEmail.setError(getString(R.string.error_email));
                return;
            }
            // After a colour change this is the variant's code, set in showVariant.
            StandardApiReq.sendEmailNotification(getActivity(), this, product.productCode, email);
        } else if (v == binding.btnReview) {
            Intent intent = new Intent(getActivity(), AddReview.class);
            intent.putExtra("name", product.productName);
            // Passes the first image's URL, or null when the product has no images.
            intent.putExtra("imgHiRes", product.images != null && !product.images.isEmpty() ? product.images.get(0).imgUrl : null);
            intent.putExtra("code", product.productCode);
            intent.putExtra("concept", product.conceptName);
            startActivityForResult(intent, REVIEW_REQUEST);
        } else if (v == binding.addToBasket || v == binding.fastPay) {
            openBasketPopup(v == binding.fastPay);
        }
    }

    /**
     * A product without sizes is offered as its single selected colour variant.
     */
    private void openBasketPopup(boolean fastPay) {
        ArrayList<ProductVariant> sizes = selectedColor != null ? selectedColor.sizesArray : null;
        ProductVariant chosen = selectedSize;
        // Without sizes, a single variant is built from the product's code and stock with an empty
        // size, and it also becomes the chosen one.
        if (sizes == null || sizes.isEmpty()) {
            chosen = new ProductVariant();
            chosen.code = product.productCode;
            chosen.size = "";
            chosen.stockStatus = product.stockLevelStatus;
            sizes = new ArrayList<>();
            sizes.add(chosen);
        }
        Intent intent = new Intent(getActivity(), BasketPopup.class);
        // The whole size list is passed; for a plain basket the chosen size is not sent.
        intent.putExtra("sizeList", sizes);
        intent.putExtra("quantity", String.valueOf(quantity));
        intent.putExtra("option", fastPay ? "fastpay" : "basket");
        if (fastPay) {
            // Uses the chosen size's code, or the product code when no size was picked.
            intent.putExtra("product", chosen != null ? chosen.code : product.productCode);
            // True only when a size is chosen and it is not out of stock.
            intent.putExtra("selected", chosen != null && !"outOfStock".equals(chosen.stockStatus));
            intent.putExtra("fastpayCOD", fastPayCod);
            // Card details are sent only when COD is off and a saved payment exists.
            if (!fastPayCod && fastPayPayment != null) {
                intent.putExtra("cardno", fastPayPayment.cardNumber);
                intent.putExtra("cardType", fastPayPayment.cardTypeCode);
            }
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the details after a posted review so the rating and review list refresh; the
        // code may be the variant's after a colour change.
        if (requestCode == REVIEW_REQUEST && resultCode == Activity.RESULT_OK && product != null)
            StandardApiReq.getProductDetails(getActivity(), this, product.productCode);
    }
}
