/*
 * Binds the product page layout to Java fields and keeps one text view in step with a product
 * model. A static table of 82 slots links layout resource IDs and one included reviews layout to
 * array positions, and the constructor walks the inflated view tree once through mapBindings,
 * casting each slot into a final field. After that, setProduct or a change reported by the
 * included reviews binding sets bits in mDirtyFlags and asks for a rebind. executeBindings later
 * reads and clears those bits under the object's lock, copies the product name into the title, and
 * then flushes the reviews binding. The static inflate and bind methods create instances, and bind
 * checks the root view's tag before constructing.
 */
package com.galnoto.landmarkshops.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnoto.landmarkshops.R;

/**
 * Holds one reference per bound view, but only productTitle and the nested reviewSection are
 * touched by executeBindings; all other fields are plain handles that screen code fills and drives
 * itself.
 */
public class ProductpageBinding extends android.databinding.ViewDataBinding  {

    /**
     * Describes included layouts for all 82 slots, so mapBindings builds a nested binding object
     * for the included reviews layout instead of handing back a plain view.
     */
    @SuppressWarnings("unused")
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count 82 must match the count passed to mapBindings in the constructor and must
        // stay above the highest slot used below, which is 81.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(82);
        // The view in slot 1 (pdpFullLayout) contains an include tagged pdp_reviews, whose binding
        // is stored in slot 3 and later cast to PdpReviewsBinding for reviewSection.
        sIncludes.setIncludes(1,
            new String[] {"pdp_reviews"},
            new int[] {3},
            new int[] {com.galnoto.landmarkshops.R.layout.pdp_reviews});
        // Maps each resource ID to the slot its view lands in. Slots 0 to 3 are absent here: 0, 1
        // and 2 are the views whose tags the constructor clears, and 3 comes from the include
        // table.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run without gaps from 4 to 81. Adding a view with an ID needs a new slot number,
        // and the 82 used here and in mapBindings would then have to grow.
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.mypdp_scroll, 4);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.product_title_image_layout, 5);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.product_images_layout, 6);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.banner_pager, 7);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.image_indicator, 8);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.productBadleft, 9);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.productBadright, 10);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.price_offers_PL, 11);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.price_layout, 12);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.newPrice, 13);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.oldPrice, 14);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.promotion_price, 15);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.shukran_points, 16);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.shukran_tip_image, 17);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.review_rating_ll, 18);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.pdp_rating, 19);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.reviews, 20);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.concept_logo, 21);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.taptozooom_rl, 22);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.zoom_icon, 23);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.line_divider, 24);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.color_view, 25);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.color_title, 26);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.color_value, 27);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.show_color_images, 28);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.size_view, 29);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.size_title, 30);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.size_guide, 31);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.show_size_info, 32);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.size_out_of_stock, 33);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.quantity_view, 34);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.quantity_title, 35);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.out_of_stock_image, 36);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.qty_stock, 37);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.quantity_value, 38);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.quantity_Minus, 39);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.quantity_Plus, 40);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.pdp_offer_LL, 41);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.pdp_offer_text, 42);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.pdp_offer_text_click, 43);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.notify_email_layout, 44);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.notify_email, 45);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.notify_button, 46);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.notification_success_ll, 47);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.notification_message, 48);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.notify_email_txt, 49);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.fastpay_setup_active, 50);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.fastpay_activate_text, 51);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.offer_divider, 52);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.order_payment_view_data, 53);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.uae_delivey_layout, 54);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.delivery_time, 55);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.india_delivery_layout, 56);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.in_delivery_time, 57);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.pincode_show_layout, 58);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.pincode_edittext, 59);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.pincode_check_button, 60);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.pincode_success_ll, 61);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.pincode_tick_image, 62);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.pincode_message, 63);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.pincode_tryagain_txt, 64);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.product_emi, 65);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.divider_overview, 66);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.over_view_data, 67);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.description, 68);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.features_radioGroup, 69);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.features_divider, 70);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.customer_also_viewed_cursal, 71);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.youmaylike_cursal, 72);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.btn_review, 73);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.line_divider_product_recently, 74);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.recently_title, 75);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.recently_carousel, 76);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.recently_pager, 77);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.recently_indicator, 78);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.bottom_button_layout, 79);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.fastPay, 80);
        sViewsWithIds.put(com.galnoto.landmarkshops.R.id.addToBasket, 81);
    }
    /**
     * Each public final field is the view found in one slot of the bindings array, cast to its
     * widget type in the layout. If the layout and a cast disagree, construction throws
     * ClassCastException.
     */
    public final android.widget.LinearLayout addToBasket;
    public final com.galnoto.landmarkshops.VIEW.Components.CustomViewpager bannerPager;
    public final android.widget.LinearLayout bottomButtonLayout;
    public final android.support.v7.widget.AppCompatButton btnReview;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView colorTitle;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView colorValue;
    public final android.widget.LinearLayout colorView;
    public final android.widget.ImageView conceptLogo;
    public final android.widget.LinearLayout customerAlsoViewedCursal;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView deliveryTime;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView description;
    public final android.view.View dividerOverview;
    public final android.widget.LinearLayout fastPay;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView fastpayActivateText;
    public final android.widget.LinearLayout fastpaySetupActive;
    public final android.view.View featuresDivider;
    public final android.widget.LinearLayout featuresRadioGroup;
    public final com.viewpagerindicator.CirclePageIndicator imageIndicator;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView inDeliveryTime;
    public final android.widget.LinearLayout indiaDeliveryLayout;
    public final android.view.View lineDivider;
    public final android.view.View lineDividerProductRecently;
    /**
     * Root of the layout in slot 0, kept private because it has no ID of its own.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v4.widget.NestedScrollView mypdpScroll;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView newPrice;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView notificationMessage;
    public final android.widget.LinearLayout notificationSuccessLl;
    public final android.support.v7.widget.AppCompatButton notifyButton;
    public final android.widget.EditText notifyEmail;
    public final android.widget.LinearLayout notifyEmailLayout;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView notifyEmailTxt;
    public final android.view.View offerDivider;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoThinTextView oldPrice;
    public final android.widget.LinearLayout orderPaymentViewData;
    public final android.widget.ImageView outOfStockImage;
    public final android.widget.LinearLayout overViewData;
    /**
     * Slot 1, the container whose include entry produces reviewSection.
     */
    public final android.widget.RelativeLayout pdpFullLayout;
    public final android.widget.LinearLayout pdpOfferLL;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView pdpOfferText;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView pdpOfferTextClick;
    public final com.galnoto.landmarkshops.VIEW.Components.LmsStarRatingSmall pdpRating;
    public final android.support.v7.widget.AppCompatButton pincodeCheckButton;
    public final android.widget.EditText pincodeEdittext;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView pincodeMessage;
    public final android.widget.LinearLayout pincodeShowLayout;
    public final android.widget.LinearLayout pincodeSuccessLl;
    public final android.widget.ImageView pincodeTickImage;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView pincodeTryagainTxt;
    public final android.widget.RelativeLayout priceLayout;
    public final android.widget.RelativeLayout priceOffersPL;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView productBadleft;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView productBadright;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView productEmi;
    public final android.widget.RelativeLayout productImagesLayout;
    /**
     * Slot 2, the only view whose content executeBindings sets, from product.productName.
     */
    public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView productTitle;
    public final android.widget.RelativeLayout productTitleImageLayout;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView promotionPrice;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView qtyStock;
    public final android.widget.LinearLayout quantityMinus;
    public final android.widget.LinearLayout quantityPlus;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView quantityTitle;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView quantityValue;
    public final android.widget.LinearLayout quantityView;
    public final android.widget.RelativeLayout recentlyCarousel;
    public final com.viewpagerindicator.CirclePageIndicator recentlyIndicator;
    public final com.galnoto.landmarkshops.VIEW.Components.CustomViewpager recentlyPager;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView recentlyTitle;
    public final android.widget.LinearLayout reviewRatingLl;
    /**
     * Nested binding from slot 3, watched as local field 0. invalidateAll, hasPendingBindings and
     * executeBindings all forward to it.
     */
    public final com.galnoto.landmarkshops.databinding.PdpReviewsBinding reviewSection;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView reviews;
    public final android.widget.RadioGroup showColorImages;
    public final android.widget.RadioGroup showSizeInfo;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView shukranPoints;
    public final android.widget.ImageView shukranTipImage;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView sizeGuide;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView sizeOutOfStock;
    public final com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView sizeTitle;
    public final android.widget.LinearLayout sizeView;
    public final android.widget.RelativeLayout taptozooomRl;
    public final android.widget.LinearLayout uaeDeliveyLayout;
    public final android.widget.LinearLayout youmaylikeCursal;
    public final android.widget.ImageView zoomIcon;
    /**
     * Read only in executeBindings through a local copy. A null value is allowed and leaves the
     * title with null text.
     */
    private com.galnoto.landmarkshops.API.Service.Model.PDPProduct mProduct;

    public ProductpageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields, matching the single reviewSection case
        // handled in onFieldChange.
        super(bindingComponent, root, 1);
        // Walks the view tree once, using the two static tables to fill an 82-entry array in which
        // the index is the slot number.
        final Object[] bindings = mapBindings(bindingComponent, root, 82, sIncludes, sViewsWithIds);
        this.addToBasket = (android.widget.LinearLayout) bindings[81];
        this.bannerPager = (com.galnoto.landmarkshops.VIEW.Components.CustomViewpager) bindings[7];
        this.bottomButtonLayout = (android.widget.LinearLayout) bindings[79];
        this.btnReview = (android.support.v7.widget.AppCompatButton) bindings[73];
        this.colorTitle = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[26];
        this.colorValue = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[27];
        this.colorView = (android.widget.LinearLayout) bindings[25];
        this.conceptLogo = (android.widget.ImageView) bindings[21];
        this.customerAlsoViewedCursal = (android.widget.LinearLayout) bindings[71];
        this.deliveryTime = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[55];
        this.description = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[68];
        this.dividerOverview = (android.view.View) bindings[66];
        this.fastPay = (android.widget.LinearLayout) bindings[80];
        this.fastpayActivateText = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[51];
        this.fastpaySetupActive = (android.widget.LinearLayout) bindings[50];
        this.featuresDivider = (android.view.View) bindings[70];
        this.featuresRadioGroup = (android.widget.LinearLayout) bindings[69];
        this.imageIndicator = (com.viewpagerindicator.CirclePageIndicator) bindings[8];
        this.inDeliveryTime = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[57];
        this.indiaDeliveryLayout = (android.widget.LinearLayout) bindings[56];
        this.lineDivider = (android.view.View) bindings[24];
        this.lineDividerProductRecently = (android.view.View) bindings[74];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slots 0, 1 and 2 were found by their layout tags, so clearing those tags leaves these
        // views with null tags once wiring is done.
        this.mboundView0.setTag(null);
        this.mypdpScroll = (android.support.v4.widget.NestedScrollView) bindings[4];
        this.newPrice = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[13];
        this.notificationMessage = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[48];
        this.notificationSuccessLl = (android.widget.LinearLayout) bindings[47];
        this.notifyButton = (android.support.v7.widget.AppCompatButton) bindings[46];
        this.notifyEmail = (android.widget.EditText) bindings[45];
        this.notifyEmailLayout = (android.widget.LinearLayout) bindings[44];
        this.notifyEmailTxt = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[49];
        this.offerDivider = (android.view.View) bindings[52];
        this.oldPrice = (com.galnoto.landmarkshops.VIEW.Components.LatoThinTextView) bindings[14];
        this.orderPaymentViewData = (android.widget.LinearLayout) bindings[53];
        this.outOfStockImage = (android.widget.ImageView) bindings[36];
        this.overViewData = (android.widget.LinearLayout) bindings[67];
        this.pdpFullLayout = (android.widget.RelativeLayout) bindings[1];
        this.pdpFullLayout.setTag(null);
        this.pdpOfferLL = (android.widget.LinearLayout) bindings[41];
        this.pdpOfferText = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[42];
        this.pdpOfferTextClick = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[43];
        this.pdpRating = (com.galnoto.landmarkshops.VIEW.Components.LmsStarRatingSmall) bindings[19];
        this.pincodeCheckButton = (android.support.v7.widget.AppCompatButton) bindings[60];
        this.pincodeEdittext = (android.widget.EditText) bindings[59];
        this.pincodeMessage = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[63];
        this.pincodeShowLayout = (android.widget.LinearLayout) bindings[58];
        this.pincodeSuccessLl = (android.widget.LinearLayout) bindings[61];
        this.pincodeTickImage = (android.widget.ImageView) bindings[62];
        this.pincodeTryagainTxt = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[64];
        this.priceLayout = (android.widget.RelativeLayout) bindings[12];
        this.priceOffersPL = (android.widget.RelativeLayout) bindings[11];
        this.productBadleft = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[9];
        this.productBadright = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[10];
        this.productEmi = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[65];
        this.productImagesLayout = (android.widget.RelativeLayout) bindings[6];
        this.productTitle = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[2];
        this.productTitle.setTag(null);
        this.productTitleImageLayout = (android.widget.RelativeLayout) bindings[5];
        this.promotionPrice = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[15];
        this.qtyStock = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[37];
        this.quantityMinus = (android.widget.LinearLayout) bindings[39];
        this.quantityPlus = (android.widget.LinearLayout) bindings[40];
        this.quantityTitle = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[35];
        this.quantityValue = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[38];
        this.quantityView = (android.widget.LinearLayout) bindings[34];
        this.recentlyCarousel = (android.widget.RelativeLayout) bindings[76];
        this.recentlyIndicator = (com.viewpagerindicator.CirclePageIndicator) bindings[78];
        this.recentlyPager = (com.galnoto.landmarkshops.VIEW.Components.CustomViewpager) bindings[77];
        this.recentlyTitle = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[75];
        this.reviewRatingLl = (android.widget.LinearLayout) bindings[18];
        this.reviewSection = (com.galnoto.landmarkshops.databinding.PdpReviewsBinding) bindings[3];
        this.reviews = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[20];
        this.showColorImages = (android.widget.RadioGroup) bindings[28];
        this.showSizeInfo = (android.widget.RadioGroup) bindings[32];
        this.shukranPoints = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[16];
        this.shukranTipImage = (android.widget.ImageView) bindings[17];
        this.sizeGuide = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[31];
        this.sizeOutOfStock = (com.galnoto.landmarkshops.VIEW.Components.LatoRegularTextView) bindings[33];
        this.sizeTitle = (com.galnoto.landmarkshops.VIEW.Components.LatoBoldTextView) bindings[30];
        this.sizeView = (android.widget.LinearLayout) bindings[29];
        this.taptozooomRl = (android.widget.RelativeLayout) bindings[22];
        this.uaeDeliveyLayout = (android.widget.LinearLayout) bindings[54];
        this.youmaylikeCursal = (android.widget.LinearLayout) bindings[72];
        this.zoomIcon = (android.widget.ImageView) bindings[23];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Queues a first full pass, so the title is written even if setProduct is never called, in
        // which case it gets null text.
        invalidateAll();
    }

    /**
     * Writes bit 0x8, which the flag mapping at the end doesn't list. executeBindings tests the
     * mask 0xa, which is 0x8 combined with 0x2, so this bit alone forces the title to be rebound.
     * It replaces rather than ORs the bits because the full pass covers the narrower ones.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated as well, so its views are redone when
        // executeBindings ends by calling its executePendingBindings.
        reviewSection.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding has any dirty bit or the included binding still has work. Only
     * this object's own flags are read under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (reviewSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by numeric variable ID: 4 goes to setClick and 8 to setProduct. Any other ID
     * returns false and changes nothing. An object of the wrong type for its ID throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (4 == variableId) {
                setClick((com.galnoto.landmarkshops.MyClickEvents) variable);
            }
            else if (8 == variableId) {
                setProduct((com.galnoto.landmarkshops.API.Service.Model.PDPProduct) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Accepts any value, including null, and sets no dirty bit, so calling it never triggers a
     * rebind.
     */
    public void setClick(com.galnoto.landmarkshops.MyClickEvents Click) {
            // the click handler isn't kept by this binding
    }
    /**
     * Assigns the field before setting bit 0x2 under the lock, so any pass that later takes the
     * lock and sees the bit also sees the new product. Passing null is accepted and clears the
     * title on the next pass.
     */
    public void setProduct(com.galnoto.landmarkshops.API.Service.Model.PDPProduct Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners using ID 8, the same ID that setVariable maps to this
        // setter.
        notifyPropertyChanged(8);
        // Asks the base class to schedule a binding pass rather than updating the title here.
        super.requestRebind();
    }
    public com.galnoto.landmarkshops.API.Service.Model.PDPProduct getProduct() {
        return mProduct;
    }
    /**
     * Always returns null, whatever setClick received.
     */
    public com.galnoto.landmarkshops.MyClickEvents getClick() {
        return null;
    }

    /**
     * Local field 0 is reviewSection, the only observed field declared to the superclass
     * constructor. Changes from any other local field ID are ignored and return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReviewSection((com.galnoto.landmarkshops.databinding.PdpReviewsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field ID 0 counts: it sets bit 0x1 and returns true, which reports a real change to the
     * caller. Bit 0x1 is outside the 0xa mask, so such a change never rewrites the title. It only
     * leads to a pass that flushes reviewSection.
     */
    private boolean onChangeReviewSection(com.galnoto.landmarkshops.databinding.PdpReviewsBinding ReviewSection, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the dirty bits and zeroes them in one locked step. A setter that runs during the
        // pass then sets fresh bits for the next pass instead of having them wiped when this pass
        // ends.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productProductName = null;
        // A local copy keeps the product fixed for the whole pass even if setProduct runs on
        // another thread meanwhile.
        com.galnoto.landmarkshops.API.Service.Model.PDPProduct product = mProduct;

        // Example: after setProduct, the bits are 0x2 and 0x2 & 0xa = 0x2, so the name is read. If
        // only reviewSection changed, the bits are 0x1 and 0x1 & 0xa = 0, so the title is left
        // alone.
        if ((dirtyFlags & 0xaL) != 0) {

                if (product != null) {
                    // read product.productName
                    productProductName = product.productName;
                }
        }
        // Same mask as above. When the product is null, productProductName stays null and the
        // title is set to null text.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.productTitle, productProductName);
        }
        // Runs on every pass regardless of bits, so changes inside the reviews layout are flushed
        // even when this binding's own bits are clear.
        reviewSection.executePendingBindings();
    }

    /**
     * Uses the default binding component, then defers to the four-argument overload.
     */
    public static ProductpageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil with the given parent, so layout params come from root, and
     * the view is attached to root when attachToRoot is true.
     */
    public static ProductpageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ProductpageBinding) DataBindingUtil.inflate(inflater, R.layout.productpage, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with the default binding component and no parent.
     */
    public static ProductpageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no layout params are taken from a container, and then goes
     * through bind, which makes the root tag check apply here too.
     */
    public static ProductpageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.productpage, null, false), bindingComponent);
    }
    /**
     * Wraps an already inflated view using the default binding component.
     */
    public static ProductpageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ProductpageBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/productpage_0. Any other tag fails, and so does a
        // null tag, because equals on null returns false. The message then reads "view tag isn't
        // correct on view:null".
        if (!"layout/productpage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Construction maps all 82 slots and queues the first full binding pass.
        return new ProductpageBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reviewSection
        flag 1 (0x2L): product
    flag mapping end*/
}
