/*
 * Shows the final review step of turning on FastPay and sends the activation request. After the
 * view is inflated, onActivityCreated fills the footer step indicator, the header and the body
 * from the payment and address models held statically on AppConfig. The change links hand routes
 * to the host activity, which must implement FragmentCallback for those casts to succeed. The
 * activate button starts a request with this fragment as callback and shows a progress dialog;
 * NetworkResultAvailable hides it and, on success, stores the enabled flag and pops back to the
 * fastpay route.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.AppController;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.databinding.FastPayFooterBinding;
import com.galnoto.landmarkshops.databinding.FastPayReviewDetailsBinding;
import com.galnoto.landmarkshops.databinding.FastPaymentAddressRowBinding;
import com.galnoto.landmarkshops.databinding.FastPaymentReviewBinding;
import com.galnoto.landmarkshops.databinding.FastpayHeaderBinding;

public class FastPayActivate extends Fragment implements NetworkRequestCallback {
    private FastPayFooterBinding footer;
    private FastpayHeaderBinding header;
    FastPayReviewDetailsBinding binding;
    private FastPaymentReviewBinding body;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view itself and the
        // framework attaches it to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fast_pay_review_details, container, false);
        MainActivity.toolbarHandler.toolbarFixed("FastPay");
        // Without this call onCreateOptionsMenu below is never invoked, so the hidden toolbar
        // items would stay visible.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            AppConfig.releaseAllViews(binding.getRoot());
            // This tag is the same string that NetworkResultAvailable checks as methodName for the
            // activation call.
            AppController.cancelAllRequests("fastPayEnableDisable");

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Each findItem result is dereferenced directly, so the menu built before this call must
        // contain all five ids.
        menu.findItem(R.id.search_white).setVisible(false);
        menu.findItem(R.id.share_black).setVisible(false);
        menu.findItem(R.id.search_black).setVisible(false);
        menu.findItem(R.id.basket).setVisible(false);
        menu.findItem(R.id.add_address).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any exception here is only logged. Because footer, header and body are filled in that
        // order, a failure in an earlier step leaves the later sections unfilled.
        try {
            if (getActivity() != null && binding != null) {
                setFooter(binding.footer);
                setHeader(binding.header);
                setBody(binding.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFooter(FastPayFooterBinding footerBinding) {
        this.footer = footerBinding;
        // The step indicator marks payment and shipping as done (filled green oval, white text)
        // and activate as current (bordered circle, green text). Color.parseColor requires the
        // congo_green string to hold a colour such as "#RRGGBB", otherwise it throws.
        footer.continueActivate.setText("ACTIVATE");
        footer.payment.setTextColor(Color.parseColor(getActivity().getString(R.string.congo_green)));
        footer.shipping.setTextColor(Color.parseColor(getActivity().getString(R.string.congo_green)));
        footer.activate.setTextColor(Color.parseColor(getActivity().getString(R.string.congo_green)));
        footer.paymentBadge.setBackgroundResource(R.drawable.green_oval);
        footer.shippingBadge.setBackgroundResource(R.drawable.green_oval);
        footer.activateBadge.setBackgroundResource(R.drawable.green_circle_with_border);

        footer.paymentBadge.setTextColor(getActivity().getResources().getColor(R.color.white));
        footer.shippingBadge.setTextColor(getActivity().getResources().getColor(R.color.white));
        footer.activateBadge.setTextColor(Color.parseColor(getActivity().getString(R.string.congo_green)));
        footer.continueActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string "true" asks for FastPay to be enabled. The dialog stays up until
                // NetworkResultAvailable hides it.
                StandardApiReq.fastPayEnableDisable(getActivity(), FastPayActivate.this, "true");
                ShowHideProgressDialog.showDialog(getContext());
            }
        });
    }

    public void setHeader(FastpayHeaderBinding headerBinding) {
        this.header = headerBinding;
        header.image.setVisibility(View.GONE);
        // Passing resource id 0 clears any drawable left in the hidden image.
        header.image.setImageResource(0);
        header.plus.setVisibility(View.GONE);
        header.label1.setText(R.string.review_details);
        header.label2.setText(R.string.confirm_detals);
        header.noContent.setVisibility(View.GONE);
    }

    public void setBody(FastPaymentReviewBinding body) {
        this.body = body;
        // The check boxes and set-as-default controls are hidden because this screen only displays
        // the chosen card and address.
        body.payment.setAsDefault.setVisibility(View.GONE);
        body.payment.cardCheckUncheck.setVisibility(View.GONE);
        body.payment.cardCheckUncheck.setVisibility(View.GONE);
        body.payment.codCheck.setVisibility(View.GONE);
        body.payment.cardDetails.setBackgroundResource(R.drawable.gray_rounded_corner_background);
        body.address.addressCheckUncheck.setVisibility(View.GONE);
        body.address.setAsDefault.setVisibility(View.GONE);
        body.address.addressContent.setBackgroundResource(R.drawable.gray_rounded_corner_background);
        if (AppConfig.fastPayPaymentModel != null) {
            // COD shows the cash-on-delivery views in place of the card details block.
            if (AppConfig.fastPayPaymentModel.cardTypeCode.equals("COD")) {
                body.payment.cod.setVisibility(View.VISIBLE);
                body.payment.codIv.setVisibility(View.VISIBLE);
                body.payment.cardDetails.setVisibility(View.GONE);
            } else {
                body.payment.cod.setVisibility(View.GONE);
                body.payment.cardDetails.setVisibility(View.VISIBLE);
                // Show only the last four digits of the card
                String number = AppConfig.fastPayPaymentModel.cardNumber;
                if (number != null && !number.isEmpty() && number.length()>4) {
                    // Example: "4111111111111111" has length 16, so substring(12, 16) gives "1111"
                    // and the label reads "••••  1111". A number of four characters or fewer is
                    // shown whole.
                    number = number.substring(number.length() - 4, number.length());
                }
                body.payment.cardNumber.setText("••••  " + number);
            }
            // Any code other than visa, including COD, gets the master icon.
            if (AppConfig.fastPayPaymentModel.cardTypeCode.equalsIgnoreCase("visa")) {
                body.payment.visaMasters.setImageResource(R.drawable.visa_payment);
            } else {
                body.payment.visaMasters.setImageResource(R.drawable.master);
            }
        }
        if (AppConfig.addressModel != null) {
            FastPaymentAddressRowBinding addressBinding = body.address;
            addressBinding.setAddress(AppConfig.addressModel);
            // Applies the bound address values to the views now rather than on a later frame,
            // before the explicit visibility and text changes below.
            addressBinding.executePendingBindings();
            String phone;
            if (AppConfig.addressModel.cellphone != null && !AppConfig.addressModel.cellphone.isEmpty()) {
                phone = AppConfig.addressModel.cellphone;
            } else {
                phone = AppConfig.addressModel.phone;
            }
            // The mobile line is shown only when the number is non-empty and all digits. A
            // non-empty cellphone takes priority over phone.
            if (phone != null && !phone.isEmpty() && TextUtils.isDigitsOnly(phone)) {
                addressBinding.mobileTxt.setVisibility(View.VISIBLE);
            } else {
                addressBinding.mobileTxt.setVisibility(View.GONE);
            }
            // For the uae flavour the first character is dropped and +971 is prefixed, e.g.
            // "0501234567" becomes "Mobile: +971 501234567". For in the whole number follows +91.
            // Other flavours keep the bound text. The text is still set when the line is hidden.
            if (AppConfig.FLAV != null && AppConfig.FLAV.equals("uae") && !TextUtils.isEmpty(phone)) {
                addressBinding.mobileTxt.setText("Mobile: " + "+971 " + phone.substring(1));
            } else if (AppConfig.FLAV != null && AppConfig.FLAV.equals("in")) {
                addressBinding.mobileTxt.setText("Mobile: " + "+91 " + phone);
            }
            if (AppConfig.addressModel.addressType != null && !AppConfig.addressModel.addressType.isEmpty()) {
                addressBinding.addressTypeTxt.setVisibility(View.VISIBLE);
                addressBinding.addressTypeTxt.setText(AppConfig.addressModel.addressType);
            } else {
                addressBinding.addressTypeTxt.setVisibility(View.GONE);
            }

        } else {
            // With no address the row is hidden and only this label remains.
            body.addressLabel.setText("Address is not set.");
            body.address.getRoot().setVisibility(View.GONE);
        }
        body.changeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentCallback callback = ((FragmentCallback) getActivity());
                if (AppConfig.addressModel != null) {
                    // The route carries the current address id after '#', or 0 when no address is
                    // set.
                    callback.changeFragmentUsingReplace("/FastPayAddressAddChoose/DirectToFastPay#" + AppConfig.addressModel.id);
                } else {
                    callback.changeFragmentUsingReplace("/FastPayAddressAddChoose/DirectToFastPay#0");
                }
            }
        });
        body.changePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentCallback callback = ((FragmentCallback) getActivity());
                if (AppConfig.fastPayPaymentModel != null && AppConfig.fastPayPaymentModel.cardTypeCode != null) {
                    // COD has no card id, so the literal COD is sent after '#' instead.
                    if (AppConfig.fastPayPaymentModel.cardTypeCode.equals("COD")) {
                        callback.changeFragmentUsingReplace("/fastPayPaymentSelection/DirectToFastPay#COD");
                    } else {
                        callback.changeFragmentUsingReplace("/fastPayPaymentSelection/DirectToFastPay#" + AppConfig.fastPayPaymentModel.id);
                    }
                } else {
                    callback.changeFragmentUsingReplace("/fastPayPaymentSelection/DirectToFastPay#0");
                }
            }
        });
    }


    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        // The dialog is hidden for every result, including null responses and other method names,
        // before any checks.
        ShowHideProgressDialog.hideDialog();
        if (lmsReqResp != null) {
            if (lmsReqResp.methodName.equals("fastPayEnableDisable") &&
                    getActivity() != null && this != null) {

                // Only a 200 response whose JSON holds a non-null fastPayEnable field completes
                // activation. A 200 without that field does nothing beyond hiding the dialog. Any
                // other status shows the response's ErrorMessage as a toast.
                if (lmsReqResp.respStatusCode == 200) {
                    if (lmsReqResp.respJSON != null && lmsReqResp.respJSON.hasNonNull("fastPayEnable")) {
                        // True is saved whatever value fastPayEnable carries in the response. The
                        // static flag on FastpayHome is set before popping back to the fastpay
                        // route.
                        new ApplicationPreferences(getContext()).saveDataBoolean(getActivity().getString(R.string.fastPayEnable), true);
                        FastpayHome.fastPayIsSetFotFirstTime = true;
                        ((FragmentCallback) getActivity()).popFragmentUptoURL("/fastpay");
                    }
                } else {
                    Toast.makeText(getActivity(), lmsReqResp.ErrorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
