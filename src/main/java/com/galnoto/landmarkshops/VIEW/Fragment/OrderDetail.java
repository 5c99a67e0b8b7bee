/*
 * Shows one order's details, fetched using the "URL" fragment argument, in an expandable list. The
 * list header shows address, payment, loyalty card, status and tracking; the child rows are the
 * order entries via CheckoutAdapter; the footer shows the charge breakup and loyalty points.
 * onActivityCreated sends the request and turns the ViewStub into the progress/error panel.
 * NetworkResultAvailable parses the reply into a Cart, then fills the footer and header before
 * setting the adapter. Display text depends on AppConfig.FLAV: "uae" and "in" are handled, and any
 * other value leaves those texts unset.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.Cart;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.Cart_Parser;
import com.galnoto.landmarkshops.AppController;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.Adapter.CheckoutAdapter;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.ChargesBreakupHelper;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PageStatusHelper;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.OrderDetailFooterBinding;
import com.galnoto.landmarkshops.databinding.OrderHistoryDetailsBinding;
import com.galnoto.landmarkshops.databinding.OrderHistoryHeaderBinding;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderDetail extends Fragment implements NetworkRequestCallback, ViewClickCallback {
    private OrderHistoryDetailsBinding binding;
    private CheckoutAdapter adapter = null;
    private OrderHistoryHeaderBinding headerBinding;
    private OrderDetailFooterBinding footerBinding;
    private FragmentCallback callback;
    /**
     * Order path read from the "URL" argument. It is reused by the retry button and in the
     * analytics screen name.
     */
    private String id;
    private PageStatusHelper pageStatusHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.order_history_details, container, false);
        // Sets the toolbar to a fixed title for this screen.
        MainActivity.toolbarHandler.toolbarFixed("Order Details");
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Nothing is set up unless the fragment is attached and the view was inflated. Any
            // exception in setup is only printed.
            if (getActivity()!=null && binding!=null) {
                this.callback = (FragmentCallback) getActivity();
                handleToolbaricon();
                // The arguments must be present and carry "URL"; otherwise the exception is caught
                // below and no request is sent.
                id = getArguments().getString("URL");
                StandardApiReq.getOrderDetails(getActivity(), this, id);
                View view = binding.getRoot();
                // ViewStub.inflate replaces the stub in the hierarchy, so this can run only once
                // per created view.
                ViewStub stub = (ViewStub) view.findViewById(R.id.stub_import);
                View importPanel = stub.inflate();
                // pageStatusHelper is created right after the request is sent.
                // NetworkResultAvailable and its error branches depend on it.
                pageStatusHelper = new PageStatusHelper(importPanel);
                pageStatusHelper.showProgressBar();
                Map<String, Object> gtmMap = new HashMap<>();
                // The screen name includes the order id, e.g. "MyAccount > Orders -" followed by
                // the id.
                gtmMap.put("screenName", "MyAccount > Orders -" + id);
                LmsAnalytics.gtmPushEvent(getActivity(), "OpenScreen", gtmMap);

                Map<String, Object> gtmEventMap = new HashMap<>();
                gtmEventMap.put("value", id);
                LmsAnalytics.gtmPushEvent(getActivity(), "orders_order_clicked", gtmEventMap);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void handleToolbaricon() {
        if (callback!=null) {
            callback.setMenuIcon("searchBlack",false);
            callback.setMenuIcon("searchWhite",false);
            callback.setMenuIcon("share",false);
            callback.setMenuIcon("basket",false);
            callback.setMenuIcon("addaddress",false);
            callback.setMenuIcon("switch",false);
        }
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        // The progress dialog is hidden for every response, before the method name is checked.
        ShowHideProgressDialog.hideDialog();
        try {
            // Only "orderHistoryDetails" replies are handled, and only while the fragment is
            // attached and its binding exists.
            if (lmsReqResp.methodName.equals("orderHistoryDetails") && getActivity()!=null && binding!=null) {
                // Success is decided by a non-null respJSON. A reply without JSON falls through to
                // the status-code checks.
                if (lmsReqResp.respJSON != null) {
                    pageStatusHelper.hideProgressBar();
                    Cart_Parser parser = new Cart_Parser();
                    Cart model = parser.getCartDetail(lmsReqResp.respJSON);
                    // A missing entries list becomes an empty one, so the adapter always receives
                    // a list.
                    if (model.entries == null)
                        model.entries = new ArrayList<>();
                    adapter = new CheckoutAdapter(getContext(), model.entries, true);
                    adapter.setInterface(this);

                    // Header and footer are added before setAdapter, which older ListView versions
                    // require.
                    View header = getActivity().getLayoutInflater().inflate(R.layout.order_history_header, null);
                    binding.listItem.addHeaderView(header);

                    View footer = getActivity().getLayoutInflater().inflate(R.layout.order_detail_footer, null);
                    binding.listItem.addFooterView(footer);

                    // The footer is filled before the header. Both read from the same parsed Cart.
                    setDataToFooter(footer, model);
                    setDataToHeader(header, model);
                    binding.listItem.setAdapter(adapter);
                    // Removes the expand/collapse arrow from the group rows.
                    binding.listItem.setGroupIndicator(null);

                }
                else if (lmsReqResp.respStatusCode ==-1 || lmsReqResp.respStatusCode ==-2 || lmsReqResp.respStatusCode ==-3) {
                    // -1, -2 and -3 mean a connectivity failure. Retry resends the request with
                    // the same order id.
                    pageStatusHelper.showNoInternetError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StandardApiReq.getOrderDetails(getActivity(), OrderDetail.this, id);
                        }
                    });
                } else {
                    // Any other failure shows the API error, whose button goes to "/".
                    pageStatusHelper.showApiError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null)
                            callback.changeFragmentUsingReplace("/");
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any exception while parsing or binding is reported to Crashlytics and printed. The
            // API error is shown only if the panel exists and the fragment is still attached.
            if (Crashlytics.getInstance() != null) {
                Crashlytics.getInstance();
                Crashlytics.logException(e);
            }
            e.printStackTrace();
            if (pageStatusHelper != null && getActivity() != null && binding != null) {
                pageStatusHelper.showApiError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null)
                        callback.changeFragmentUsingReplace("/");
                    }
                });
            }
        }
    }

    private void setDataToFooter(View footer, Cart model) {
        footerBinding = DataBindingUtil.bind(footer.getRootView());
        footerBinding.setModel(model);
        ChargesBreakupHelper chargesBreakup = new ChargesBreakupHelper();
        // Fills the orderTotals view with the order's charge breakup.
        chargesBreakup.setAllCharges(getActivity(), footerBinding.orderTotals, model);
        footerBinding.shukranAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.changeFragmentUsingReplace("/shukranMyAccount");
            }
        });
        // totalLoyaltyPoints is unboxed here, so it must be non-null. A zero total hides the
        // points row. Otherwise intValue truncates, so 12.7 points are shown as 12.
        if (model.totalLoyaltyPoints == 0.00) {
            footerBinding.shukranPoints.setVisibility(View.GONE);
        } else {
            if (AppConfig.FLAV != null && AppConfig.FLAV.equals("uae"))
                footerBinding.shukranPoints.setText("Shukrans Earned : " + model.totalLoyaltyPoints.intValue());
            else if (AppConfig.FLAV != null && AppConfig.FLAV.equals("in"))
                footerBinding.shukranPoints.setText("Points Earned : " + model.totalLoyaltyPoints.intValue());
        }

        // The account link reads "check account" only when member data exists and has a card
        // number. Missing member data and a missing card number both get the link-or-create
        // prompt.
        if (model.loyaltyMemberData != null) {
            if (model.loyaltyMemberData.cardNumber != null) {
                if (AppConfig.FLAV != null && AppConfig.FLAV.equals("uae"))
                    footerBinding.shukranAccounts.setText("Check Shukran account now!");
                else if (AppConfig.FLAV != null && AppConfig.FLAV.equals("in"))
                    footerBinding.shukranAccounts.setText("Check Landmark Rewards account now!");
            } else {
                if (AppConfig.FLAV != null && AppConfig.FLAV.equals("uae"))
                    footerBinding.shukranAccounts.setText("Link or create your Shukran account now!");
                else if (AppConfig.FLAV != null && AppConfig.FLAV.equals("in"))
                    footerBinding.shukranAccounts.setText("Link your Landmark Rewards account now!");
            }
        } else {
            if (AppConfig.FLAV != null && AppConfig.FLAV.equals("uae"))
                footerBinding.shukranAccounts.setText("Link or create your Shukran account now!");
            else if (AppConfig.FLAV != null && AppConfig.FLAV.equals("in"))
                footerBinding.shukranAccounts.setText("Link your Landmark Rewards account now!");
        }

        // Applies the model binding immediately instead of on the next frame, so the views are
        // filled before the list is shown.
        footerBinding.executePendingBindings();
    }

    /**
     * Fills the list header from the order model. The model is dereferenced without checks.
     */
    private void setDataToHeader(final View header, final Cart model) {
        // Binds the header layout and gives it the Cart for its own layout expressions. The rest
        // of this method sets views the binding does not handle.
        headerBinding = DataBindingUtil.bind(header.getRootView());
        headerBinding.setModel(model);

        // The address block's check/uncheck and set-as-default controls are hidden, so it displays
        // read-only.
        headerBinding.address.setAddress(model.deliveryAddress);
        headerBinding.address.addressContent.setBackgroundResource(R.drawable.gray_rounded_corner_background);
        headerBinding.address.addressCheckUncheck.setVisibility(View.GONE);
        headerBinding.address.setAsDefault.setVisibility(View.GONE);

        // The address type label is shown only when the type is non-empty.
        if (model.deliveryAddress == null || model.deliveryAddress.addressType == null || TextUtils.isEmpty(model.deliveryAddress.addressType))
            headerBinding.address.addressTypeTxt.setVisibility(View.GONE);
        else {
            headerBinding.address.addressTypeTxt.setVisibility(View.VISIBLE);
            headerBinding.address.addressTypeTxt.setText(model.deliveryAddress.addressType);
        }

        // For "uae" the first character of the phone is dropped and +971 prefixed, so a
        // 10-character number shows as +971 followed by its last 9 characters. For "in" the whole
        // number follows +91.
        if (model != null && model.deliveryAddress != null && !TextUtils.isEmpty(model.deliveryAddress.phone)) {
            if (AppConfig.FLAV != null && AppConfig.FLAV.equals("uae"))
                headerBinding.address.mobileTxt.setText("Mobile: +971 " + model.deliveryAddress.phone.substring(1));
            else if (AppConfig.FLAV != null && AppConfig.FLAV.equals("in"))
                headerBinding.address.mobileTxt.setText("Mobile: +91 " + model.deliveryAddress.phone);
        }

        // Visibility is decided separately from the text: the mobile line is hidden unless the
        // phone is non-empty and made only of digits.
        if (model.deliveryAddress == null || TextUtils.isEmpty(model.deliveryAddress.phone) || !TextUtils.isDigitsOnly(model.deliveryAddress.phone))
            headerBinding.address.mobileTxt.setVisibility(View.GONE);
        else
            headerBinding.address.mobileTxt.setVisibility(View.VISIBLE);

        // paymentModeCode must be non-null. COD shows the cash icon; ZERO_COST hides the whole
        // payment section; NET_BANKING shows a net-banking label and icon; any other code shows
        // card details when paymentInfo exists.
        if (model.paymentModeCode.equalsIgnoreCase("COD_PAYMENT_MODE")) {
            headerBinding.payment.codIv.setVisibility(View.VISIBLE);
            headerBinding.payment.cardName.setVisibility(View.GONE);
        } else if (model.paymentModeCode.equalsIgnoreCase("ZERO_COST")) {
            headerBinding.paymentDetailsLabel.setVisibility(View.GONE);
            headerBinding.paymentLL.setVisibility(View.GONE);
        } else if (model.paymentModeCode.equalsIgnoreCase("NET_BANKING")) {
            headerBinding.payment.codIv.setVisibility(View.VISIBLE);
            headerBinding.payment.cardNumber.setText("Net Banking");
            headerBinding.payment.cardName.setVisibility(View.GONE);
            headerBinding.payment.codIv.setImageResource(R.drawable.net_banking);
        }
        else if(model.paymentInfo != null) {
                // Only the last four digits of the card number are shown
                String name = model.paymentInfo.cardNumber;
                // A 16-character card number "1111222233334444" becomes "•••• 4444". A number of
                // four or fewer characters is shown whole.
                if (name != null && !name.isEmpty() && name.length() > 4)
                    name = name.substring(name.length() - 4, name.length());
                headerBinding.payment.cardNumber.setText("•••• " + name);
                if (model.paymentInfo.accountHolderName != null) {
                    // URL-encoded spaces in the holder name are turned back into spaces.
                    String accountName = model.paymentInfo.accountHolderName.replaceAll("%20", " ");
                    headerBinding.payment.cardName.setText(accountName);
                } else
                    headerBinding.payment.cardName.setText("");

                // Only a "visa" type code, case-insensitive, gets the Visa icon. Any other or null
                // type gets the "master" drawable.
                if (model.paymentInfo.cardTypeCode != null && model.paymentInfo.cardTypeCode.equalsIgnoreCase("visa"))
                    headerBinding.payment.codIv.setImageResource(R.drawable.visa_payment);
                else
                    headerBinding.payment.codIv.setImageResource(R.drawable.master);
            }

            // The loyalty row is shown first, then hidden again below if no points were redeemed.
            if (model.loyaltyCardNumber != null && !TextUtils.isEmpty(model.loyaltyCardNumber)) {
                headerBinding.shukranLL.setVisibility(View.VISIBLE);
                if (AppConfig.FLAV != null && AppConfig.FLAV.equals("uae"))
                    headerBinding.shukranCard.codIv.setImageResource(R.drawable.shukran_logo);
                else if (AppConfig.FLAV != null && AppConfig.FLAV.equals("in"))
                    headerBinding.shukranCard.codIv.setImageResource(R.drawable.loyalty_logo);
                // Characters 13 to 16 are shown, so a 16-digit card shows its last four. Shorter
                // numbers hide the card number entirely.
                if (model.loyaltyCardNumber.length() >= 16)
                    headerBinding.shukranCard.cardNumber.setText(" •••• " + model.loyaltyCardNumber.substring(12, 16));
                else
                    headerBinding.shukranCard.cardNumber.setVisibility(View.GONE);
                // With no redeemed points the loyalty row is hidden. For a ZERO_COST order
                // paymentInfoLL is also hidden, which leaves nothing in that section.
                if (model.loyaltyRedeemedPoints == null || model.loyaltyRedeemedPoints == 0.00) {
                    headerBinding.shukranLL.setVisibility(View.GONE);

                    if (model.paymentModeCode.equalsIgnoreCase("ZERO_COST"))
                        headerBinding.paymentInfoLL.setVisibility(View.GONE);
                } else
                    headerBinding.shukranCard.cardName.setText("Points spent: " + AppConfig.removeTrailingZeros(model.loyaltyRedeemedPoints.toString()));


            } else {
                headerBinding.shukranLL.setVisibility(View.GONE);
            }


            // statusDisplay must be non-null. "Delivered" is green, "Cancelled" or "Returned" red,
            // and every other status yellow.
            headerBinding.status.setText(model.statusDisplay);
            if(model.statusDisplay.equalsIgnoreCase("Delivered"))
                headerBinding.status.setTextColor(AppConfig.getColor(getActivity(),R.color.order_status_green));
            else if(model.statusDisplay.equalsIgnoreCase("Cancelled") || model.statusDisplay.equalsIgnoreCase("Returned"))
                headerBinding.status.setTextColor(AppConfig.getColor(getActivity(),R.color.order_status_red));
            else
                headerBinding.status.setTextColor(AppConfig.getColor(getActivity(),R.color.order_status_yellow));

            // Opens AppConfig.trackingUrl with the order's consignmentTrackingId appended, in
            // whichever app handles ACTION_VIEW.
            headerBinding.trackOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.trackingUrl + model.consignmentTrackingId));
                    startActivity(browserIntent);
                }
            });

            // The single tracking button appears only when a tracking id exists. It is hidden
            // again below for split orders.
            if (model.consignmentTrackingId == null) {
                headerBinding.trackOrder.setVisibility(View.GONE);
            } else {
                headerBinding.trackOrder.setVisibility(View.VISIBLE);
            }

            // Split orders get one row per delivery, each with its own tracking link
            if (model.consignments != null && model.consignments
                    .size() > 1) {
                // For example, three consignments give "Your order will be shipped in 3
                // deliveries." and rows labelled "Delivery # 1" to "Delivery # 3".
                headerBinding.trackOrder.setVisibility(View.GONE);
                headerBinding.consignmentsDetails.setText("Your order will be shipped in " + model.consignments
                        .size() + " deliveries.");
                for (int i = 0; i < model.consignments
                        .size(); i++) {
                    View v = getActivity().getLayoutInflater().inflate(R.layout.order_detail_consignment_row, null);
                    TextView noOfItem = (TextView) v.findViewById(R.id.order_number);
                    TextView trackOrder = (TextView) v.findViewById(R.id.trackOrder);
                    // The anonymous listener needs a final copy of the loop index to know which
                    // consignment's trackingID to open.
                    final int finalI = i;
                    trackOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.trackingUrl + model.consignments
                                    .get(finalI).trackingID));
                            startActivity(browserIntent);
                        }
                    });


                    noOfItem.setText("Delivery # " + (i + 1));
                    LinearLayout imagesRowLL = (LinearLayout) v.findViewById(R.id.imagesRowLL);
                    // Each consignment's productsImages must be non-null. One thumbnail view is
                    // added per image URL.
                    for (int j = 0; j < model.consignments.get(i).productsImages
                            .size(); j++) {
                        View imageV = getActivity().getLayoutInflater().inflate(R.layout.order_detail_consignment_row_image, null);
                        ImageView img = (ImageView) imageV.findViewById(R.id.image);
                        PicassoCache.getPicassoInstance(getContext()).load(model.consignments.get(i).productsImages
                                .get(j));
                        // Each thumbnail shows the loading drawable as its placeholder, and the
                        // same drawable if the load fails.
                        Picasso.with(getContext()).load(model.consignments.get(i).productsImages
                                .get(j)).placeholder(R.drawable.loading_150).error(R.drawable.loading_150).into(img);
                        imagesRowLL.addView(imageV);
                    }
                    headerBinding.consignmentsLL.addView(v);

                }

            } else {
                // With zero or one consignment the per-delivery section is hidden and only the
                // single tracking button remains.
                headerBinding.consignment.setVisibility(View.GONE);
            }

            headerBinding.executePendingBindings();

        }


    @Override
    public void onViewClicked(View view) {
        OnclickData data = (OnclickData) view.getTag();
        // Clicks without an OnclickData tag or without a link are ignored.
        if (data != null && data.linkUrl != null) {
            if (callback != null)
                callback.changeFragmentUsingReplace(data.linkUrl);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released and "orderHistoryDetails" requests cancelled only when a binding was
        // created.
        if (binding!=null) {
            AppConfig.releaseAllViews(binding.getRoot());
            AppController.cancelAllRequests("orderHistoryDetails");
        }
    }


}
