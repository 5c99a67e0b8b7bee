/*
 * Shows an order confirmation screen built from a serialized order in the intent, or from an empty
 * order when the extra is missing. onCreate fills the views once through showOrder, wires four
 * clickable views to onClick and asks for recommendations. NetworkResultAvailable handles both the
 * account-registration reply and the recommendation reply, telling them apart by methodName. Every
 * way out, including Back, Up and carousel taps, goes through openFragment, which starts
 * MainActivity with a "fragment" path and finishes this activity.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.CartProduct;
import com.galnoto.landmarkshops.API.Service.Model.ProductCarousel;
import com.galnoto.landmarkshops.API.Service.Model.SignUpmodel;
import com.galnoto.landmarkshops.API.Service.Model.ThankyouModel;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.YouMayLikeParser;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Adapter.ProductCarouselPager;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.ActivityThankyouLayoutBinding;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Order confirmation for the ThankyouModel in the "order" extra: order number, delivery, loyalty
 * points, guest account creation and recommendations. Leaving goes back to MainActivity.
 */
public class ThankyouPageActivity extends AppCompatActivity implements NetworkRequestCallback, ViewClickCallback, View.OnClickListener {

    /**
     * Set in onCreate before any other method runs, and read by all of them.
     */
    private ActivityThankyouLayoutBinding binding;
    /**
     * Never null after onCreate, because a missing extra is replaced with an empty model before
     * showOrder reads it.
     */
    private ThankyouModel order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding's views, toolbar included, exist only after this call, so every line below
        // depends on it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_thankyou_layout);
        setSupportActionBar(binding.toolbar);
        // Not null here, because setSupportActionBar on the line above has just installed the
        // toolbar as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbar.setTitle("Thank you");
        // The cast throws ClassCastException if the extra holds some other Serializable type.
        order = (ThankyouModel) getIntent().getSerializableExtra("order");
        if (order == null)
            order = new ThankyouModel();
        // Must run after order is assigned, since showOrder reads its fields directly.
        showOrder();
        binding.thankyouCreateAccount.setOnClickListener(this);
        binding.createorLinkShukran.setOnClickListener(this);
        binding.txtContactus.setOnClickListener(this);
        binding.txtReturnPolicy.setOnClickListener(this);
        // The reply comes back asynchronously; NetworkResultAvailable builds the carousel from a
        // response whose methodName is "youmaylikeThankyou".
        StandardApiReq.getYouMayLikeThankyouProducts(this, this);
    }

    private void showOrder() {
        binding.orderNumber.setText("Order number: " + order.orderid);
        // The comparison ignores case, so "IN" and "in" both select the pincode-based delivery
        // message.
        boolean india = "in".equalsIgnoreCase(AppConfig.FLAV);
        binding.deliveryMessage.setText(india ? order.delivertyPincodeMessage : order.deliveryMessage);

        // Products are appended as one TextView each; this is safe only because showOrder runs
        // once, from onCreate.
        binding.homeCenterLayout.setVisibility(order.homeCenter ? View.VISIBLE : View.GONE);
        if (order.homeCenter) {
            if (order.homeCenterProducts != null) {
                for (CartProduct product : order.homeCenterProducts) {
                    TextView tv = new TextView(this);
                    tv.setText(product.prodName);
                    binding.homeCenterProdcuts.addView(tv);
                }
            }
            // The delivery slot lines are set only for a non-empty date; otherwise the layout's
            // own text stays.
            if (order.gdmsDeliveryDAte != null && !order.gdmsDeliveryDAte.isEmpty()) {
                binding.gdmsContentOther.setText("Delivery on " + order.gdmsDeliveryDAte);
                binding.gdmsOtherMsgTime.setText(order.gdmsDeliveryStartTime + " - " + order.gdmsDeliveryEndTime);
            }
        }
        binding.giftLayout.setVisibility(order.isGiftVoucher ? View.VISIBLE : View.GONE);

        String loyalty = india ? "Landmark Rewards" : "Shukran";
        // The block shows if either count is positive, but the earn line is always filled. For
        // example, earns 0 and burns 50 shows the block with "You will earn 0 ..." and the burn
        // line.
        boolean points = order.shukranEarns > 0 || order.shukranBurns > 0;
        binding.shukranLayoutThankyou.setVisibility(points ? View.VISIBLE : View.GONE);
        binding.shukranEarnPointsInfo.setText("You will earn " + AppConfig.removeTrailingZeros(String.valueOf(order.shukranEarns)) + " " + loyalty + " points with this order.");
        binding.shukranBurnPointsMessage.setVisibility(order.shukranBurns > 0 ? View.VISIBLE : View.GONE);
        binding.shukranBurnPointsMessage.setText("You have used " + AppConfig.removeTrailingZeros(String.valueOf(order.shukranBurns)) + " " + loyalty + " points.");
        // the parsers keep the order's loyalty linking status in shukranCardNumber
        boolean linked = "LINKED".equals(order.shukranCardNumber);
        // Both conditions must hold: the account is not "LINKED" and the user is not a guest.
        binding.createorLinkShukran.setVisibility(!linked && !order.guestUser ? View.VISIBLE : View.GONE);
        binding.createorLinkShukran.setText("Create or link your " + loyalty + " account");

        // Either guest flag is enough to offer a password; the claim text below is set even when
        // the layout is hidden.
        binding.registerLayout.setVisibility(order.guestUser || order.guestCustomer ? View.VISIBLE : View.GONE);
        binding.claimMessage.setText("Create a password to save your details for next time (" + order.email + ").");
    }

    @Override
    public void onClick(View v) {
        // Identity comparison with the bound views picks the branch; a click from any other view
        // does nothing.
        if (v == binding.thankyouCreateAccount) {
            String password = binding.createPassword.getText().toString();
            // Empty is checked before length, so "" gets the required message and "abc12" (5
            // chars) gets the length message.
            if (password.isEmpty()) {
                binding.createPassword.setError(getString(R.string.password_required));
            } else if (password.length() < 6) {
                binding.createPassword.setError(getString(R.string.error_password_length));
            } else {
                // Name and email come from the order, so the guest types only a password; the
                // order id is sent so the order can be tied to the new account.
                SignUpmodel user = new SignUpmodel(order.firstname, order.lastname, order.email, password, false);
                user.receivenewsletter = "false";
                user.orderCode = order.orderid;
                // The dialog stays up until the "RegisterNewUser" branch of NetworkResultAvailable
                // hides it.
                ShowHideProgressDialog.showDialog(this);
                StandardApiReq.sendRegisterNewUser(this, this, user);
            }
        } else if (v == binding.createorLinkShukran) {
            Intent intent = new Intent(this, ShukranActivity.class);
            intent.putExtra("review", "thankyou");
            startActivity(intent);
        } else if (v == binding.txtContactus) {
            // These paths are the keys of AppConfig.staticUrlNames.
            openFragment("/contact-us");
        } else if (v == binding.txtReturnPolicy) {
            openFragment("/returnpolicy");
        }
    }

    private void openFragment(String link) {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // removed and it receives this intent. finish() ends this screen in either case.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fragment", link);
        startActivity(intent);
        finish();
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp resp) {
        // A null response is ignored, which leaves any progress dialog showing.
        if (resp == null)
            return;
        if (resp.methodName.equals("RegisterNewUser")) {
            // Hidden before branching, so both the error and the success path close it.
            ShowHideProgressDialog.hideDialog();
            // A server error message takes precedence over the success check.
            if (resp.ErrorMessage != null && !resp.ErrorMessage.isEmpty()) {
                Toast.makeText(this, resp.ErrorMessage, Toast.LENGTH_LONG).show();
            } else if (resp.connected && resp.respJSON != null) {
                binding.registerLayout.setVisibility(View.GONE);
                Toast.makeText(this, "Your account has been created. Sign in with " + order.email + ".", Toast.LENGTH_LONG).show();
            }
        } else if (resp.methodName.equals("youmaylikeThankyou") && resp.respStatusCode == 200 && resp.respJSON != null) {
            ProductCarousel carousel = new YouMayLikeParser().parseProductCarousel(resp.respJSON);
            // With no products, the section stays empty and no carousel is added.
            if (carousel == null || carousel.products == null || carousel.products.isEmpty())
                return;
            // Inflated with attachToRoot false, so it takes the container's layout params but is
            // attached only by addView below.
            View view = getLayoutInflater().inflate(R.layout.product_carousel_layout, binding.youmayAlsoEnjoy, false);
            ((TextView) view.findViewById(R.id.carousel_title)).setText(carousel.title);
            ViewPager pager = (ViewPager) view.findViewById(R.id.banner_pager);
            ProductCarouselPager adapter = new ProductCarouselPager(this, carousel.products);
            // Taps on carousel products come back to onViewClicked.
            adapter.setInterface(this);
            pager.setAdapter(adapter);
            ((CirclePageIndicator) view.findViewById(R.id.image_indicator)).setViewPager(pager);
            // Each qualifying reply adds one more carousel under the existing ones.
            binding.youmayAlsoEnjoy.addView(view);
        }
    }

    @Override
    public void onViewClicked(View view) {
        // The tapped view's tag carries the link. A missing tag or an empty link is ignored.
        OnclickData data = (OnclickData) view.getTag();
        if (data != null && data.linkUrl != null && !data.linkUrl.isEmpty())
            openFragment(data.linkUrl);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow is routed to onBackPressed, so Up and Back behave the same.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the previous screen in the stack; it opens MainActivity at path
        // "/".
        openFragment("/");
    }
}
