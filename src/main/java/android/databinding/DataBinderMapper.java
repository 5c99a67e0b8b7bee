/*
 * Maps Android layout resource ids and layout tag strings to data-binding objects, and numeric
 * binding-variable ids to their names. getLayoutId turns a tag string into an R.layout id, or into
 * 0 when the tag is null or unknown. getDataBinder takes such an id together with a root view and
 * a DataBindingComponent and hands both to the matching binding class's static bind method.
 * convertBrIdToString looks a numeric id up in a fixed string table held by a nested class.
 * Nothing is stored per instance, so every method depends only on its arguments, the R.layout
 * constants and that table.
 */
package android.databinding;

import android.view.View;

import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.databinding.AccountBlueHeaderBinding;
import com.galnoto.landmarkshops.databinding.AccountLayoutBinding;
import com.galnoto.landmarkshops.databinding.ActivityAddEditAddressBinding;
import com.galnoto.landmarkshops.databinding.ActivityBrandBinding;
import com.galnoto.landmarkshops.databinding.ActivityGdmsLayoutBinding;
import com.galnoto.landmarkshops.databinding.ActivityMainBinding;
import com.galnoto.landmarkshops.databinding.ActivityThankyouLayoutBinding;
import com.galnoto.landmarkshops.databinding.AddReviewBinding;
import com.galnoto.landmarkshops.databinding.AddressCardBinding;
import com.galnoto.landmarkshops.databinding.AddressListFragmentBinding;
import com.galnoto.landmarkshops.databinding.AddressSpinnerRowBinding;
import com.galnoto.landmarkshops.databinding.CheckoutLayoutBinding;
import com.galnoto.landmarkshops.databinding.CheckoutLayoutFooterBinding;
import com.galnoto.landmarkshops.databinding.ClearanceLayoutBinding;
import com.galnoto.landmarkshops.databinding.DepartmentpageLayoutBinding;
import com.galnoto.landmarkshops.databinding.DrawerExpandMenuParentBinding;
import com.galnoto.landmarkshops.databinding.DrawerMenuParentBinding;
import com.galnoto.landmarkshops.databinding.FastPayAddressAddChooseBinding;
import com.galnoto.landmarkshops.databinding.FastPayFooterBinding;
import com.galnoto.landmarkshops.databinding.FastPayHomeBinding;
import com.galnoto.landmarkshops.databinding.FastPayPaymentAddChooseBinding;
import com.galnoto.landmarkshops.databinding.FastPayPaymentListRowBinding;
import com.galnoto.landmarkshops.databinding.FastPayReviewDetailsBinding;
import com.galnoto.landmarkshops.databinding.FastPayWithDataBinding;
import com.galnoto.landmarkshops.databinding.FastPaymentAddressRowBinding;
import com.galnoto.landmarkshops.databinding.FastPaymentReviewBinding;
import com.galnoto.landmarkshops.databinding.FastpayGdmsViewBinding;
import com.galnoto.landmarkshops.databinding.FastpayHeaderBinding;
import com.galnoto.landmarkshops.databinding.ForgotPasswordLayoutBinding;
import com.galnoto.landmarkshops.databinding.GuestBillingPageBinding;
import com.galnoto.landmarkshops.databinding.HomepageLayoutBinding;
import com.galnoto.landmarkshops.databinding.IndiaCheckoutBillingBinding;
import com.galnoto.landmarkshops.databinding.LoginSignupLayoutBinding;
import com.galnoto.landmarkshops.databinding.NavigationBodyBinding;
import com.galnoto.landmarkshops.databinding.NavigationHeaderBinding;
import com.galnoto.landmarkshops.databinding.OffersItemLayoutBinding;
import com.galnoto.landmarkshops.databinding.OffersLayoutBinding;
import com.galnoto.landmarkshops.databinding.OffersLayoutEmptyBinding;
import com.galnoto.landmarkshops.databinding.OrderDetailConsignmentRowBinding;
import com.galnoto.landmarkshops.databinding.OrderDetailFooterBinding;
import com.galnoto.landmarkshops.databinding.OrderDetailPaymentBinding;
import com.galnoto.landmarkshops.databinding.OrderDetailsListBinding;
import com.galnoto.landmarkshops.databinding.OrderHistoryDetailsBinding;
import com.galnoto.landmarkshops.databinding.OrderHistoryHeaderBinding;
import com.galnoto.landmarkshops.databinding.OrderHistoryRowBinding;
import com.galnoto.landmarkshops.databinding.OrderListBinding;
import com.galnoto.landmarkshops.databinding.OrderreviewLayoutBinding;
import com.galnoto.landmarkshops.databinding.PaymentAddNewCardBinding;
import com.galnoto.landmarkshops.databinding.PaymentDetailLayoutBinding;
import com.galnoto.landmarkshops.databinding.PaymentListRowBinding;
import com.galnoto.landmarkshops.databinding.PdpReviewsBinding;
import com.galnoto.landmarkshops.databinding.ProductpageBinding;
import com.galnoto.landmarkshops.databinding.ReviewRowBinding;
import com.galnoto.landmarkshops.databinding.ReviewsListBinding;
import com.galnoto.landmarkshops.databinding.ShippingLogoutBinding;
import com.galnoto.landmarkshops.databinding.ShukranAddNewBinding;
import com.galnoto.landmarkshops.databinding.ShukranHomeBinding;
import com.galnoto.landmarkshops.databinding.SigninLayoutBinding;
import com.galnoto.landmarkshops.databinding.SignupLayoutBinding;
import com.galnoto.landmarkshops.databinding.SpinnerItemLayoutBinding;
import com.galnoto.landmarkshops.databinding.StaticLayoutBinding;
import com.galnoto.landmarkshops.databinding.StorelocatorBinding;
import com.galnoto.landmarkshops.databinding.TermsConditionBinding;
import com.galnoto.landmarkshops.databinding.ToolbarBinding;
import com.galnoto.landmarkshops.databinding.ToolbarHomeBinding;
import com.galnoto.landmarkshops.databinding.ToolbarNavigationBinding;
import com.galnoto.landmarkshops.databinding.ToolbarSearchviewFloatingBinding;
import com.galnoto.landmarkshops.databinding.UserdetailPasswordLayoutBinding;

/**
 * Package-private and stateless, so any number of instances behave the same and can be shared
 * across threads. Both lookup switches list 68 layouts each, and a layout added to one switch
 * needs a matching entry in the other for a tag to lead to a binding.
 */
class DataBinderMapper {
    /**
     * A static final int with a literal initializer is a compile-time constant, so any class that
     * reads it gets 16 copied in at compile time. Changing the value therefore needs those readers
     * recompiled as well.
     */
    final static int TARGET_MIN_SDK = 16;

    /**
     * Takes no arguments and sets nothing, since the class has no fields to prepare.
     */
    public DataBinderMapper() {
    }

    /**
     * Chooses the binding class by the exact layout resource id and returns whatever that class's
     * static bind produces for the given root view. The view and bindingComponent are passed
     * through unchanged, so checks on them are left to each bind method. An id that matches no
     * case, such as the 0 getLayoutId returns for unknown tags, gives null rather than an
     * exception.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels in a Java switch must be constant expressions, so this only compiles while
        // every R.layout field used here is a static final int. Two layouts sharing one value
        // would be a compile error for a duplicate case label.
        switch(layoutId) {
        // Each case returns at once, so no case falls through into the next and at most one bind
        // method runs per call.
        case R.layout.account_blue_header:
            return AccountBlueHeaderBinding.bind(view, bindingComponent);
        case R.layout.account_layout:
            return AccountLayoutBinding.bind(view, bindingComponent);
        case R.layout.activity_add_edit_address:
            return ActivityAddEditAddressBinding.bind(view, bindingComponent);
        case R.layout.activity_brand:
            return ActivityBrandBinding.bind(view, bindingComponent);
        case R.layout.activity_gdms_layout:
            return ActivityGdmsLayoutBinding.bind(view, bindingComponent);
        case R.layout.activity_main:
            return ActivityMainBinding.bind(view, bindingComponent);
        case R.layout.activity_thankyou_layout:
            return ActivityThankyouLayoutBinding.bind(view, bindingComponent);
        case R.layout.add_review:
            return AddReviewBinding.bind(view, bindingComponent);
        case R.layout.address_card:
            return AddressCardBinding.bind(view, bindingComponent);
        case R.layout.address_list_fragment:
            return AddressListFragmentBinding.bind(view, bindingComponent);
        case R.layout.address_spinner_row:
            return AddressSpinnerRowBinding.bind(view, bindingComponent);
        case R.layout.checkout_layout:
            return CheckoutLayoutBinding.bind(view, bindingComponent);
        case R.layout.checkout_layout_footer:
            return CheckoutLayoutFooterBinding.bind(view, bindingComponent);
        case R.layout.clearance_layout:
            return ClearanceLayoutBinding.bind(view, bindingComponent);
        case R.layout.departmentpage_layout:
            return DepartmentpageLayoutBinding.bind(view, bindingComponent);
        case R.layout.drawer_expand_menu_parent:
            return DrawerExpandMenuParentBinding.bind(view, bindingComponent);
        case R.layout.drawer_menu_parent:
            return DrawerMenuParentBinding.bind(view, bindingComponent);
        case R.layout.fast_pay_address_add_choose:
            return FastPayAddressAddChooseBinding.bind(view, bindingComponent);
        case R.layout.fast_pay_footer:
            return FastPayFooterBinding.bind(view, bindingComponent);
        case R.layout.fast_pay_home:
            return FastPayHomeBinding.bind(view, bindingComponent);
        case R.layout.fast_pay_payment_add_choose:
            return FastPayPaymentAddChooseBinding.bind(view, bindingComponent);
        case R.layout.fast_pay_payment_list_row:
            return FastPayPaymentListRowBinding.bind(view, bindingComponent);
        case R.layout.fast_pay_review_details:
            return FastPayReviewDetailsBinding.bind(view, bindingComponent);
        case R.layout.fast_pay_with_data:
            return FastPayWithDataBinding.bind(view, bindingComponent);
        case R.layout.fast_payment_address_row:
            return FastPaymentAddressRowBinding.bind(view, bindingComponent);
        case R.layout.fast_payment_review:
            return FastPaymentReviewBinding.bind(view, bindingComponent);
        case R.layout.fastpay_gdms_view:
            return FastpayGdmsViewBinding.bind(view, bindingComponent);
        case R.layout.fastpay_header:
            return FastpayHeaderBinding.bind(view, bindingComponent);
        case R.layout.forgot_password_layout:
            return ForgotPasswordLayoutBinding.bind(view, bindingComponent);
        case R.layout.guest_billing_page:
            return GuestBillingPageBinding.bind(view, bindingComponent);
        case R.layout.homepage_layout:
            return HomepageLayoutBinding.bind(view, bindingComponent);
        case R.layout.india_checkout_billing:
            return IndiaCheckoutBillingBinding.bind(view, bindingComponent);
        case R.layout.login_signup_layout:
            return LoginSignupLayoutBinding.bind(view, bindingComponent);
        case R.layout.navigation_body:
            return NavigationBodyBinding.bind(view, bindingComponent);
        case R.layout.navigation_header:
            return NavigationHeaderBinding.bind(view, bindingComponent);
        case R.layout.offers_item_layout:
            return OffersItemLayoutBinding.bind(view, bindingComponent);
        case R.layout.offers_layout:
            return OffersLayoutBinding.bind(view, bindingComponent);
        case R.layout.offers_layout_empty:
            return OffersLayoutEmptyBinding.bind(view, bindingComponent);
        // Each binding class name is its layout name in PascalCase with Binding added. For
        // example, order_detail_consignment_row maps to OrderDetailConsignmentRowBinding, and
        // storelocator maps to StorelocatorBinding. That makes a wrongly paired case easy to spot.
        case R.layout.order_detail_consignment_row:
            return OrderDetailConsignmentRowBinding.bind(view, bindingComponent);
        case R.layout.order_detail_footer:
            return OrderDetailFooterBinding.bind(view, bindingComponent);
        case R.layout.order_detail_payment:
            return OrderDetailPaymentBinding.bind(view, bindingComponent);
        case R.layout.order_details_list:
            return OrderDetailsListBinding.bind(view, bindingComponent);
        case R.layout.order_history_details:
            return OrderHistoryDetailsBinding.bind(view, bindingComponent);
        case R.layout.order_history_header:
            return OrderHistoryHeaderBinding.bind(view, bindingComponent);
        case R.layout.order_history_row:
            return OrderHistoryRowBinding.bind(view, bindingComponent);
        case R.layout.order_list:
            return OrderListBinding.bind(view, bindingComponent);
        case R.layout.orderreview_layout:
            return OrderreviewLayoutBinding.bind(view, bindingComponent);
        case R.layout.payment_add_new_card:
            return PaymentAddNewCardBinding.bind(view, bindingComponent);
        case R.layout.payment_detail_layout:
            return PaymentDetailLayoutBinding.bind(view, bindingComponent);
        case R.layout.payment_list_row:
            return PaymentListRowBinding.bind(view, bindingComponent);
        case R.layout.pdp_reviews:
            return PdpReviewsBinding.bind(view, bindingComponent);
        case R.layout.productpage:
            return ProductpageBinding.bind(view, bindingComponent);
        case R.layout.review_row:
            return ReviewRowBinding.bind(view, bindingComponent);
        case R.layout.reviews_list:
            return ReviewsListBinding.bind(view, bindingComponent);
        case R.layout.shipping_logout:
            return ShippingLogoutBinding.bind(view, bindingComponent);
        case R.layout.shukran_add_new:
            return ShukranAddNewBinding.bind(view, bindingComponent);
        case R.layout.shukran_home:
            return ShukranHomeBinding.bind(view, bindingComponent);
        case R.layout.signin_layout:
            return SigninLayoutBinding.bind(view, bindingComponent);
        case R.layout.signup_layout:
            return SignupLayoutBinding.bind(view, bindingComponent);
        case R.layout.spinner_item_layout:
            return SpinnerItemLayoutBinding.bind(view, bindingComponent);
        case R.layout.static_layout:
            return StaticLayoutBinding.bind(view, bindingComponent);
        case R.layout.storelocator:
            return StorelocatorBinding.bind(view, bindingComponent);
        case R.layout.terms_condition:
            return TermsConditionBinding.bind(view, bindingComponent);
        // The toolbar, toolbar_home, toolbar_navigation and toolbar_searchview_floating layouts
        // each have their own id and binding class, so a view inflated from one of them cannot be
        // bound through another's case.
        case R.layout.toolbar:
            return ToolbarBinding.bind(view, bindingComponent);
        case R.layout.toolbar_home:
            return ToolbarHomeBinding.bind(view, bindingComponent);
        case R.layout.toolbar_navigation:
            return ToolbarNavigationBinding.bind(view, bindingComponent);
        case R.layout.toolbar_searchview_floating:
            return ToolbarSearchviewFloatingBinding.bind(view, bindingComponent);
        case R.layout.userdetail_password_layout:
            return UserdetailPasswordLayoutBinding.bind(view, bindingComponent);
        }
        // Reached only when layoutId matched none of the 68 cases. A caller gets null here, not a
        // binding with empty fields, and must check for it before use.
        return null;
    }

    /**
     * The overload for a layout whose root is given as an array of views. It ignores all three
     * arguments and returns null for every id, including ids the single-view overload accepts.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        return null;
    }

    /**
     * Resolves a tag string of the form layout/<name>_0 to that layout's R.layout id, and returns
     * 0 when the tag is not recognized. A hash switch lets most tags be settled with one integer
     * comparison and at most one string comparison instead of checking all 68 strings in turn.
     */
    int getLayoutId(String tag) {
        // The null check has to come before tag.hashCode(), which would throw NullPointerException
        // on a null receiver. A view without a tag therefore maps to 0, like an unknown tag.
        if (tag == null) {
            return 0;
        }
        // Match on the tag's hash first, then confirm with equals to rule out collisions.
        final int code = tag.hashCode();
        // The cases are listed in ascending numeric order, from most negative to most positive,
        // but a Java switch chooses by value, so a new case can go anywhere. Its constant must be
        // the hashCode of the exact string tested inside it, or that tag can never be matched.
        switch(code) {
            // Each case confirms the full tag with equals, because different strings can share a
            // hashCode. Only the exact string returns its layout id.
            case -1941939093: {
                if(tag.equals("layout/payment_detail_layout_0")) {
                    return R.layout.payment_detail_layout;
                }
                // When equals fails, break leaves the switch and control reaches the final return
                // 0. Without it, control would fall into the next case's block and test a string
                // unrelated to this hash.
                break;
            }
            case -1859236188: {
                if(tag.equals("layout/order_detail_footer_0")) {
                    return R.layout.order_detail_footer;
                }
                break;
            }
            case -1827440219: {
                // For example, the tag layout/order_list_0 selects this case by its hash, equals
                // succeeds, and R.layout.order_list is returned. Passing that id to getDataBinder
                // then reaches OrderListBinding.bind.
                if(tag.equals("layout/order_list_0")) {
                    return R.layout.order_list;
                }
                break;
            }
            case -1804115527: {
                if(tag.equals("layout/navigation_body_0")) {
                    return R.layout.navigation_body;
                }
                break;
            }
            case -1604125777: {
                if(tag.equals("layout/terms_condition_0")) {
                    return R.layout.terms_condition;
                }
                break;
            }
            case -1454436038: {
                if(tag.equals("layout/activity_thankyou_layout_0")) {
                    return R.layout.activity_thankyou_layout;
                }
                break;
            }
            case -1420128431: {
                if(tag.equals("layout/order_detail_consignment_row_0")) {
                    return R.layout.order_detail_consignment_row;
                }
                break;
            }
            case -1406412188: {
                if(tag.equals("layout/navigation_header_0")) {
                    return R.layout.navigation_header;
                }
                break;
            }
            case -1328304472: {
                if(tag.equals("layout/forgot_password_layout_0")) {
                    return R.layout.forgot_password_layout;
                }
                break;
            }
            case -1294702548: {
                if(tag.equals("layout/offers_layout_empty_0")) {
                    return R.layout.offers_layout_empty;
                }
                break;
            }
            case -1241362657: {
                if(tag.equals("layout/order_detail_payment_0")) {
                    return R.layout.order_detail_payment;
                }
                break;
            }
            case -1197306977: {
                if(tag.equals("layout/order_history_header_0")) {
                    return R.layout.order_history_header;
                }
                break;
            }
            case -1149968648: {
                if(tag.equals("layout/reviews_list_0")) {
                    return R.layout.reviews_list;
                }
                break;
            }
            case -1136844913: {
                if(tag.equals("layout/checkout_layout_0")) {
                    return R.layout.checkout_layout;
                }
                break;
            }
            case -1080699382: {
                if(tag.equals("layout/order_history_row_0")) {
                    return R.layout.order_history_row;
                }
                break;
            }
            case -1063852764: {
                if(tag.equals("layout/offers_item_layout_0")) {
                    return R.layout.offers_item_layout;
                }
                break;
            }
            case -1047588059: {
                if(tag.equals("layout/fast_pay_home_0")) {
                    return R.layout.fast_pay_home;
                }
                break;
            }
            case -985997026: {
                if(tag.equals("layout/offers_layout_0")) {
                    return R.layout.offers_layout;
                }
                break;
            }
            case -935126272: {
                if(tag.equals("layout/india_checkout_billing_0")) {
                    return R.layout.india_checkout_billing;
                }
                break;
            }
            case -913110470: {
                if(tag.equals("layout/fastpay_gdms_view_0")) {
                    return R.layout.fastpay_gdms_view;
                }
                break;
            }
            case -888431664: {
                if(tag.equals("layout/guest_billing_page_0")) {
                    return R.layout.guest_billing_page;
                }
                break;
            }
            case -858407261: {
                if(tag.equals("layout/shukran_add_new_0")) {
                    return R.layout.shukran_add_new;
                }
                break;
            }
            case -829074527: {
                if(tag.equals("layout/fast_pay_footer_0")) {
                    return R.layout.fast_pay_footer;
                }
                break;
            }
            case -788412889: {
                if(tag.equals("layout/static_layout_0")) {
                    return R.layout.static_layout;
                }
                break;
            }
            case -718595609: {
                if(tag.equals("layout/homepage_layout_0")) {
                    return R.layout.homepage_layout;
                }
                break;
            }
            case -676358740: {
                if(tag.equals("layout/add_review_0")) {
                    return R.layout.add_review;
                }
                break;
            }
            case -498637952: {
                if(tag.equals("layout/fast_payment_review_0")) {
                    return R.layout.fast_payment_review;
                }
                break;
            }
            case -441848691: {
                if(tag.equals("layout/activity_brand_0")) {
                    return R.layout.activity_brand;
                }
                break;
            }
            case -405437763: {
                if(tag.equals("layout/signup_layout_0")) {
                    return R.layout.signup_layout;
                }
                break;
            }
            case -374035659: {
                if(tag.equals("layout/address_spinner_row_0")) {
                    return R.layout.address_spinner_row;
                }
                break;
            }
            case -321932782: {
                if(tag.equals("layout/address_list_fragment_0")) {
                    return R.layout.address_list_fragment;
                }
                break;
            }
            case -285330471: {
                if(tag.equals("layout/activity_add_edit_address_0")) {
                    return R.layout.activity_add_edit_address;
                }
                break;
            }
            case -221577998: {
                if(tag.equals("layout/order_history_details_0")) {
                    return R.layout.order_history_details;
                }
                break;
            }
            case -145805012: {
                if(tag.equals("layout/activity_gdms_layout_0")) {
                    return R.layout.activity_gdms_layout;
                }
                break;
            }
            case 25013078: {
                if(tag.equals("layout/fastpay_header_0")) {
                    return R.layout.fastpay_header;
                }
                break;
            }
            case 76169075: {
                if(tag.equals("layout/signin_layout_0")) {
                    return R.layout.signin_layout;
                }
                break;
            }
            case 281109256: {
                if(tag.equals("layout/payment_list_row_0")) {
                    return R.layout.payment_list_row;
                }
                break;
            }
            case 313078628: {
                if(tag.equals("layout/pdp_reviews_0")) {
                    return R.layout.pdp_reviews;
                }
                break;
            }
            case 370796348: {
                if(tag.equals("layout/spinner_item_layout_0")) {
                    return R.layout.spinner_item_layout;
                }
                break;
            }
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return R.layout.activity_main;
                }
                break;
            }
            case 501569265: {
                if(tag.equals("layout/address_card_0")) {
                    return R.layout.address_card;
                }
                break;
            }
            case 519370695: {
                // equals compares the whole string, so layout/toolbar_0 matches here only exactly.
                // Tags such as layout/toolbar_home_0, which share the same prefix, still need
                // their own cases.
                if(tag.equals("layout/toolbar_0")) {
                    return R.layout.toolbar;
                }
                break;
            }
            case 531278361: {
                if(tag.equals("layout/orderreview_layout_0")) {
                    return R.layout.orderreview_layout;
                }
                break;
            }
            case 628656383: {
                if(tag.equals("layout/drawer_expand_menu_parent_0")) {
                    return R.layout.drawer_expand_menu_parent;
                }
                break;
            }
            case 652544096: {
                if(tag.equals("layout/shukran_home_0")) {
                    return R.layout.shukran_home;
                }
                break;
            }
            case 658853667: {
                if(tag.equals("layout/clearance_layout_0")) {
                    return R.layout.clearance_layout;
                }
                break;
            }
            case 685446872: {
                if(tag.equals("layout/fast_pay_payment_list_row_0")) {
                    return R.layout.fast_pay_payment_list_row;
                }
                break;
            }
            case 747368844: {
                if(tag.equals("layout/account_blue_header_0")) {
                    return R.layout.account_blue_header;
                }
                break;
            }
            case 765406740: {
                if(tag.equals("layout/departmentpage_layout_0")) {
                    return R.layout.departmentpage_layout;
                }
                break;
            }
            case 780245311: {
                if(tag.equals("layout/fast_pay_with_data_0")) {
                    return R.layout.fast_pay_with_data;
                }
                break;
            }
            case 795848626: {
                if(tag.equals("layout/drawer_menu_parent_0")) {
                    return R.layout.drawer_menu_parent;
                }
                break;
            }
            case 842750505: {
                if(tag.equals("layout/review_row_0")) {
                    return R.layout.review_row;
                }
                break;
            }
            case 898366740: {
                if(tag.equals("layout/fast_pay_payment_add_choose_0")) {
                    return R.layout.fast_pay_payment_add_choose;
                }
                break;
            }
            case 943814528: {
                if(tag.equals("layout/toolbar_searchview_floating_0")) {
                    return R.layout.toolbar_searchview_floating;
                }
                break;
            }
            case 1037783562: {
                if(tag.equals("layout/productpage_0")) {
                    return R.layout.productpage;
                }
                break;
            }
            case 1059889218: {
                if(tag.equals("layout/order_details_list_0")) {
                    return R.layout.order_details_list;
                }
                break;
            }
            case 1342206873: {
                if(tag.equals("layout/toolbar_home_0")) {
                    return R.layout.toolbar_home;
                }
                break;
            }
            case 1351190652: {
                if(tag.equals("layout/payment_add_new_card_0")) {
                    return R.layout.payment_add_new_card;
                }
                break;
            }
            case 1420428449: {
                if(tag.equals("layout/userdetail_password_layout_0")) {
                    return R.layout.userdetail_password_layout;
                }
                break;
            }
            case 1435273961: {
                if(tag.equals("layout/fast_payment_address_row_0")) {
                    return R.layout.fast_payment_address_row;
                }
                break;
            }
            case 1571384909: {
                if(tag.equals("layout/checkout_layout_footer_0")) {
                    return R.layout.checkout_layout_footer;
                }
                break;
            }
            case 1590994406: {
                if(tag.equals("layout/fast_pay_address_add_choose_0")) {
                    return R.layout.fast_pay_address_add_choose;
                }
                break;
            }
            case 1613110411: {
                if(tag.equals("layout/storelocator_0")) {
                    return R.layout.storelocator;
                }
                break;
            }
            case 1730991527: {
                if(tag.equals("layout/login_signup_layout_0")) {
                    return R.layout.login_signup_layout;
                }
                break;
            }
            case 1825932935: {
                if(tag.equals("layout/shipping_logout_0")) {
                    return R.layout.shipping_logout;
                }
                break;
            }
            case 1830284914: {
                if(tag.equals("layout/account_layout_0")) {
                    return R.layout.account_layout;
                }
                break;
            }
            case 1989088462: {
                if(tag.equals("layout/toolbar_navigation_0")) {
                    return R.layout.toolbar_navigation;
                }
                break;
            }
            case 2086125921: {
                if(tag.equals("layout/fast_pay_review_details_0")) {
                    return R.layout.fast_pay_review_details;
                }
                break;
            }
        }
        // Reached when the tag's hash matches no case or a hash matches but equals fails. A
        // variant such as layout/order_list_1 ends up here either way. 0 is not a valid Android
        // resource id, so it is an unambiguous "not found" value.
        return 0;
    }

    /**
     * Turns a numeric variable id into its name by treating the id as an index into
     * InnerBrLookup.sKeys. For example, 0 gives _all, 2 gives Model and 6 gives model. Names are
     * case-sensitive, so Model and model are separate ids.
     */
    String convertBrIdToString(int localId) {
        // Both bounds are checked so that a negative id or an id at or past the table length
        // yields null instead of ArrayIndexOutOfBoundsException. The table has 12 entries, so
        // valid ids run from 0 to 11 and 12 returns null.
        if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
            return InnerBrLookup.sKeys[localId];
        }
        // A null result means the id is outside the table, which callers must handle.
        return null;
    }

    /**
     * The table sits in a nested static class, so under Java's class initialization rules it is
     * built only on first access, when convertBrIdToString first reads sKeys.
     */
    private static class InnerBrLookup {
        /**
         * The position of each name is its numeric id, so inserting, removing or reordering
         * entries changes which name every later id resolves to. New names can only be appended
         * safely if existing ids must keep their meaning.
         */
        static String[] sKeys = new String[]{
            "_all",
            "ClickEvents",
            "Model",
            "address",
            "click",
            "handlers",
            "model",
            "navigation",
            "product",
            "subnavigation",
            "user",
            "userClass"};
    }
}
