/*
 * Inflates every layout id in a fixed list through DataBindingUtil on a context themed with
 * AppTheme, and fails on the first one whose binding comes back null, naming it by its resource
 * entry name. Robolectric supplies the application and its resources, so the check runs on the JVM
 * without a device.
 */
package com.galnoto.landmarkshops.databinding;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.galnoto.landmarkshops.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each layout in data binding's processed form inflates into its binding class. */
@RunWith(RobolectricTestRunner.class)
public class BoundLayoutsTest {

    /**
     * Only the layouts listed here are checked, so a layout newly converted to data binding must
     * be added by hand. Listing one that has no binding class makes the test fail.
     */
    private static final int[] LAYOUTS = {
            R.layout.account_layout, R.layout.activity_add_edit_address, R.layout.activity_brand,
            R.layout.activity_gdms_layout, R.layout.activity_main, R.layout.activity_thankyou_layout,
            R.layout.add_review, R.layout.address_card, R.layout.address_list_fragment,
            R.layout.checkout_layout, R.layout.departmentpage_layout, R.layout.drawer_menu_parent,
            R.layout.fast_pay_address_add_choose, R.layout.fast_pay_footer, R.layout.fast_pay_payment_add_choose,
            R.layout.fast_pay_payment_list_row, R.layout.fast_pay_review_details, R.layout.fast_pay_with_data,
            R.layout.fast_payment_address_row, R.layout.fast_payment_review, R.layout.fastpay_gdms_view,
            R.layout.fastpay_header, R.layout.forgot_password_layout, R.layout.guest_billing_page,
            R.layout.homepage_layout, R.layout.india_checkout_billing, R.layout.navigation_header,
            R.layout.offers_layout, R.layout.order_detail_consignment_row, R.layout.order_details_list,
            R.layout.order_history_details, R.layout.order_history_header, R.layout.order_history_row,
            R.layout.order_list, R.layout.payment_add_new_card, R.layout.payment_detail_layout,
            R.layout.payment_list_row, R.layout.pdp_reviews, R.layout.productpage,
            R.layout.review_row, R.layout.reviews_list, R.layout.shipping_logout,
            R.layout.shukran_add_new, R.layout.shukran_home, R.layout.signin_layout,
            R.layout.signup_layout, R.layout.spinner_item_layout, R.layout.storelocator,
            R.layout.terms_condition, R.layout.toolbar, R.layout.toolbar_home,
            R.layout.toolbar_searchview_floating, R.layout.userdetail_password_layout,
            R.layout.account_blue_header, R.layout.address_spinner_row, R.layout.checkout_layout_footer,
            R.layout.clearance_layout, R.layout.drawer_expand_menu_parent, R.layout.fast_pay_home,
            R.layout.login_signup_layout, R.layout.navigation_body, R.layout.offers_item_layout,
            R.layout.offers_layout_empty, R.layout.order_detail_footer, R.layout.order_detail_payment,
            R.layout.orderreview_layout, R.layout.static_layout, R.layout.toolbar_navigation};

    @Test
    public void everyBoundLayoutInflatesThroughItsBinding() {
        // The theme wrapper makes theme attributes that the layouts reference resolve against
        // AppTheme, as they would in the app's activities, rather than against whatever theme the
        // bare application context carries.
        Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        for (int layout : LAYOUTS) {
            // The message is the layout's entry name, such as signin_layout, so a failure points
            // at its file. A null parent with attachToParent false inflates the root detached,
            // using no parent layout params.
            assertNotNull(ctx.getResources().getResourceEntryName(layout),
                    DataBindingUtil.inflate(inflater, layout, null, false));
        }
    }
}
