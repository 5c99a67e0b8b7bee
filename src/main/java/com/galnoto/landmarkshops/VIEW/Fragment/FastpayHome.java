/*
 * Shows the FastPay settings screen. A stored preference flag picks between an empty "get started"
 * panel and a data panel. The data panel asks the server for the current FastPay state, and
 * NetworkResultAvailable routes each reply by its method name. A getFastPay reply fills the
 * payment and address rows, records the selection in fields and in the static AppConfig models,
 * and wires the action-bar switch. Toggling the switch sends fastPayEnableDisable, whose reply
 * either syncs the switch and the disabled overlay or shows toasts for the missing payment or
 * address. The switch exists only after onCreateOptionsMenu has run, so every use of it checks for
 * null.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toast;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.API.Service.Model.OrderDetails.PaymentInfo;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.AddressListParser;
import com.galnoto.landmarkshops.API.Service.Parsers.Cart_Parser;
import com.galnoto.landmarkshops.AppController;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.PageStatusHelper;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.databinding.FastPayHomeBinding;
import com.galnoto.landmarkshops.databinding.FastPayWithDataBinding;
import com.galnoto.landmarkshops.databinding.FastPaymentAddressRowBinding;
import com.galnoto.landmarkshops.databinding.FastPaymentReviewBinding;
import com.galnoto.landmarkshops.databinding.FastpayHeaderBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements NetworkRequestCallback so that StandardApiReq calls can take this fragment and hand
 * each reply back through NetworkResultAvailable.
 */
public class FastpayHome extends Fragment implements NetworkRequestCallback {
    /**
     * Static, so it lives across instances. setHeader reads it and resets it to false, so the
     * congratulation header appears for one header build only.
     */
    public static boolean fastPayIsSetFotFirstTime = false;
    /**
     * These three flags are set only by the getFastPay reply. The change buttons read them to
     * build their routes, the switch listener reads them for analytics, and the enable/disable
     * error branch reads them to choose toasts.
     */
    private boolean isCodSelected = false;
    private boolean isAddressThere = false;
    private boolean isPaymentSelected = false;
    /**
     * Stays null until onCreateOptionsMenu finds the action view, and also if that lookup throws.
     */
    private SwitchCompat switchCompat;
    private FastPayHomeBinding fastPayHomeBinding;
    private View fastPayView;
    private View emptyView;
    /**
     * Read from the "FragTag" argument. The value "WithData" switches the header to the plain
     * enjoy-FastPay message.
     */
    private String argument;
    private FragmentCallback callback;
    private ApplicationPreferences preferences;
    private PageStatusHelper pageStatusHelper;
    private FastpayHeaderBinding fastpayHeaderBinding;
    private FastPaymentReviewBinding body;
    private FastPayWithDataBinding fastPayWithDataBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept because onActivityCreated, both stub inflations and onDestroyView
        // all work from its root.
        fastPayHomeBinding = DataBindingUtil.inflate(inflater, R.layout.fast_pay_home, container, false);
        MainActivity.toolbarHandler.toolbarFixed("FastPay");
        // Without this, onCreateOptionsMenu is never called and the switch is never created.
        setHasOptionsMenu(true);
        return fastPayHomeBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views and cancels any queued requests under the two method names this
        // fragment issues, but only when a binding and an activity exist.
        if (fastPayHomeBinding != null && getActivity() != null) {
            AppConfig.releaseAllViews(fastPayHomeBinding.getRoot());
            AppController.cancelAllRequests("getFastPay");
            AppController.cancelAllRequests("fastPayEnableDisable");
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs only with a live activity and binding, but the screen-open analytics event is
        // pushed in every case.
        if (getActivity() != null && fastPayHomeBinding != null) {
            setUpFirstPay();
        }
        Map<String, Object> gtmMap = new HashMap<>();
        gtmMap.put("screenName", "MyAccount > FastPayOverview");
        LmsAnalytics.gtmPushEvent(getActivity(), "OpenScreen", gtmMap);
    }

    /**
     * Chooses the branch from the boolean preference stored under the key text of
     * R.string.fastPayEnable. The arguments are read first because setHeader later depends on
     * argument.
     */
    private void setUpFirstPay() {
        Bundle bundle = getArguments();
        preferences = new ApplicationPreferences(AppController.getInstance());
        if (bundle != null) {
            argument = bundle.getString("FragTag");
        }

        if (preferences.getDataBoolean(AppController.getInstance().getString(R.string.fastPayEnable))) {
            openFastPayWithData();
        } else {
            handleEmptyScreen();
        }

    }

    /**
     * A ViewStub can be inflated only once, because it is replaced in the hierarchy. This method
     * must therefore run at most once per created view.
     */
    private void openFastPayWithData() {
        Map<String, Object> map = new HashMap<>();
        map.put("value", "Setting up Fastpay");
        LmsAnalytics.gtmPushEvent(getContext(), "myAccountOpen", map);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        // Throws ClassCastException unless the host activity implements FragmentCallback. The
        // API-error retry button later uses this stored reference.
        callback = (FragmentCallback) getActivity();
        fastPayView = ((ViewStub) fastPayHomeBinding.getRoot().findViewById(R.id.fastPay_import))
                .inflate();
        fastPayView.setVisibility(View.VISIBLE);
        // Header and body are included layouts of the inflated panel. They are prepared before the
        // request, so their rows stay hidden until the reply arrives.
        fastPayWithDataBinding = DataBindingUtil.getBinding(fastPayView);
        setHeader(fastPayWithDataBinding.header);
        setBody(fastPayWithDataBinding.body);
        // The reply comes later through NetworkResultAvailable, whose getFastPay branch uses
        // pageStatusHelper. That helper is created just below from the panel's own stub.
        StandardApiReq.getFastPay(getActivity(), this);
        View importPanel = ((ViewStub) fastPayWithDataBinding.getRoot().findViewById(R.id.stub_import))
                .inflate();
        pageStatusHelper = new PageStatusHelper(importPanel);
        pageStatusHelper.showProgressBar();
    }

    /**
     * Hides every selection control so the rows display read-only, and hides both rows until a
     * reply shows them. It also wires the two change buttons.
     */
    public void setBody(FastPaymentReviewBinding body) {
        this.body = body;

        body.payment.setAsDefault.setVisibility(View.GONE);
        body.payment.cardCheckUncheck.setVisibility(View.GONE);
        body.payment.codCheck.setVisibility(View.GONE);
        body.payment.cardCheckUncheck.setVisibility(View.GONE);
        body.payment.cardDetails.setBackgroundResource(R.drawable.gray_rounded_corner_background);

        body.paymentLL.setVisibility(View.GONE);
        body.addressLL.setVisibility(View.GONE);

        body.address.addressCheckUncheck.setVisibility(View.GONE);
        body.address.setAsDefault.setVisibility(View.GONE);
        body.address.addressContent.setBackgroundResource(R.drawable.gray_rounded_corner_background);

        // The route carries the current address id, or 0 when none is loaded. For example, a
        // loaded address with id 57 gives "/FastPayAddressAddChoose/DirectToFastPay#57". It also
        // writes "WithData" into this fragment's own arguments bundle, so the next setUpFirstPay
        // on this instance reads it.
        body.changeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getArguments() != null) {
                    getArguments().putString("FragTag", "WithData");
                }
                FragmentCallback callback = (FragmentCallback) getActivity();
                if (isAddressThere) {
                    callback.changeFragmentUsingReplace("/FastPayAddressAddChoose/DirectToFastPay#" + AppConfig.addressModel.id);
                } else {
                    callback.changeFragmentUsingReplace("/FastPayAddressAddChoose/DirectToFastPay#0");
                }
            }
        });
        // The suffix is "COD" when cash on delivery is selected, the id of
        // AppConfig.fastPayPaymentModel for a card, or "0" when nothing is selected. For example,
        // a card with id 12 gives "/fastPayPaymentSelection/DirectToFastPay#12".
        body.changePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getArguments() != null) {
                    getArguments().putString("FragTag", "WithData");
                }
                FragmentCallback callback = (FragmentCallback) getActivity();
                if (isPaymentSelected && isCodSelected) {
                    callback.changeFragmentUsingReplace("/fastPayPaymentSelection/DirectToFastPay#COD");
                } else if (isPaymentSelected && !isCodSelected) {
                    callback.changeFragmentUsingReplace("/fastPayPaymentSelection/DirectToFastPay#" + AppConfig.fastPayPaymentModel.id);
                } else if (!isPaymentSelected) {
                    callback.changeFragmentUsingReplace("/fastPayPaymentSelection/DirectToFastPay#0");
                }

            }
        });
    }

    /**
     * The order of the two blocks matters. The first-time block runs after the "WithData" block
     * and overrides the image and label1, so the congratulation wins when both apply.
     */
    private void setHeader(FastpayHeaderBinding header) {
        this.fastpayHeaderBinding = header;
        fastpayHeaderBinding.image.setVisibility(View.VISIBLE);
        fastpayHeaderBinding.plus.setVisibility(View.GONE);
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Lato-Regular.ttf");
        // The style is reset to normal before the asset font is applied, so label2 shows the plain
        // Lato face.
        fastpayHeaderBinding.label2.setTypeface(null, Typeface.NORMAL);
        fastpayHeaderBinding.label2.setTypeface(tf);
        fastpayHeaderBinding.noContent.setVisibility(View.GONE);
        if ("WithData".equalsIgnoreCase(argument)) {
            fastpayHeaderBinding.bar.setVisibility(View.GONE);
            fastpayHeaderBinding.label1.setVisibility(View.GONE);
            fastpayHeaderBinding.label2.setText(R.string.enjoy_fastpay);
            fastpayHeaderBinding.image.setImageResource(R.drawable.fastpay);


        }
        if (fastPayIsSetFotFirstTime) {
            fastPayIsSetFotFirstTime = false;
            fastpayHeaderBinding.image.setImageResource(R.drawable.congratulations_tick);
            fastpayHeaderBinding.bar.setVisibility(View.VISIBLE);
            fastpayHeaderBinding.label1.setVisibility(View.VISIBLE);
            fastpayHeaderBinding.label1.setText(R.string.congo);
            fastpayHeaderBinding.label1.setTextColor(Color.parseColor(getActivity().getString(R.string
                    .congo_green)));
            fastpayHeaderBinding.label2.setText(R.string.enjoy_fastpay);

        }
    }

    /**
     * The "get started" button goes to payment selection with no "DirectToFastPay" suffix. The
     * data panel is hidden only if it was inflated earlier.
     */
    private void handleEmptyScreen() {
        emptyView = ((ViewStub) fastPayHomeBinding.getRoot().findViewById(R.id.empty_import)).inflate();
        emptyView.setVisibility(View.VISIBLE);

        emptyView.findViewById(R.id.getStarted).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentCallback callback = (FragmentCallback) getActivity();
                callback.changeFragmentUsingReplace("/fastPayPaymentSelection");
            }
        });
        if (fastPayView != null) {
            fastPayView.setVisibility(View.GONE);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("value", "Setting up Fastpay");
        LmsAnalytics.gtmPushEvent(getContext(), "myAccountOpen", map);
    }

    /**
     * Each lookup sits inside one try block. A missing item or action view throws, which skips the
     * lines after it and can leave switchCompat null. The switch starts hidden and is shown only
     * by a getFastPay reply.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        try {
            menu.findItem(R.id.search_white).setVisible(false);
            menu.findItem(R.id.share_black).setVisible(false);
            menu.findItem(R.id.search_black).setVisible(false);
            menu.findItem(R.id.basket).setVisible(false);
            menu.findItem(R.id.add_address).setVisible(false);
            menu.findItem(R.id.mswitch).setVisible(true);
            MenuItem searchItem = menu.findItem(R.id.mswitch);
            switchCompat = (SwitchCompat) MenuItemCompat.getActionView(searchItem).findViewById(R.id.switchForActionBar);
            switchCompat.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        // Hides the progress dialog for every reply, including the one that the switch click
        // opened.
        ShowHideProgressDialog.hideDialog();
        // Only a getFastPay reply needs a live activity here. The other branches check that
        // separately or not at all.
        if (lmsReqResp != null && lmsReqResp.methodName.equals("getFastPay") && getActivity() != null) {
            if (lmsReqResp.respStatusCode == 200) {
                pageStatusHelper.hideProgressBar();
                if (lmsReqResp.respJSON != null) {
                    // hasNonNull treats an explicit null for fastPayEnable as absent, which leaves
                    // the switch and overlay untouched. The overlay shows only when the value is
                    // false.
                    if (lmsReqResp.respJSON.hasNonNull("fastPayEnable")) {

                        if (switchCompat != null) {
                            switchCompat.setVisibility(View.VISIBLE);
                            switchCompat.setChecked(lmsReqResp.respJSON.path("fastPayEnable").asBoolean());
                        }
                        if (lmsReqResp.respJSON.path("fastPayEnable").asBoolean()) {
                            fastPayWithDataBinding.disable.setVisibility(View.GONE);
                        } else {
                            fastPayWithDataBinding.disable.setVisibility(View.VISIBLE);
                        }
                    }
                    // A true COD flag takes priority over any defaultFastpayPayment. The shared
                    // AppConfig model gets a PaymentInfo whose only field set is cardTypeCode
                    // "COD", which the change-payment route then reports as "#COD".
                    if (lmsReqResp.respJSON.has("fastPayCodFlag") && lmsReqResp.respJSON.path("fastPayCodFlag").asBoolean()) {
                        body.paymentLL.setVisibility(View.VISIBLE);
                        body.payment.cod.setVisibility(View.VISIBLE);
                        body.payment.codIv.setVisibility(View.VISIBLE);
                        body.payment.cardDetails.setVisibility(View.GONE);
                        PaymentInfo info = new PaymentInfo();
                        info.cardTypeCode = "COD";
                        AppConfig.fastPayPaymentModel = info;
                        isCodSelected = true;
                        isPaymentSelected = true;
                    } else {

                        // The parsed card goes to the shared AppConfig model as well as to
                        // setPayment, so payment selection can read the current card id.
                        if (lmsReqResp.respJSON.has("defaultFastpayPayment")) {
                            Cart_Parser mParser = new Cart_Parser();
                            PaymentInfo paymentInfo = mParser.getPaymentInfo(lmsReqResp.respJSON.path("defaultFastpayPayment"));
                            AppConfig.fastPayPaymentModel = paymentInfo;
                            setPayment(paymentInfo);
                            isPaymentSelected = true;
                            isCodSelected = false;
                        } else {
                            isPaymentSelected = false;
                            isCodSelected = false;
                            if (fastPayWithDataBinding != null && fastPayWithDataBinding.body != null) {
                                fastPayWithDataBinding.body.paymentLabel.setText(R.string.error_payment);
                                fastPayWithDataBinding.body.changePayment.setText("ADD");
                                showPaymentError();
                            }
                        }
                    }

                    // The parsed address becomes AppConfig.addressModel, which the change-address
                    // route reads for its id.
                    if (lmsReqResp.respJSON.has("defaultFastpayAddress")) {
                        AddressListParser objectMapper = new AddressListParser();
                        AddressModel model = objectMapper.getAddressModelFromJson(lmsReqResp.respJSON.path("defaultFastpayAddress"));
                        AppConfig.addressModel = model;
                        setAddress(model);
                        isAddressThere = true;
                    } else {
                        isAddressThere = false;
                        if (fastPayWithDataBinding != null && fastPayWithDataBinding.body != null) {
                            fastPayWithDataBinding.body.addressLabel.setText(R.string.error_address);
                            fastPayWithDataBinding.body.changeAddress.setText("ADD");
                            showAddressError();
                        }
                    }
                    // Attached on every successful getFastPay reply; setOnClickListener replaces
                    // the earlier listener, so no duplicate requests fire. When onClick runs, the
                    // switch has already toggled, so isChecked gives the new requested state, sent
                    // as the text "true" or "false".
                    if (switchCompat != null) {
                    switchCompat.setVisibility(View.VISIBLE);
                    switchCompat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Map<String, Object> map = new HashMap<>();
                            if (switchCompat.isChecked()) {
                                StandardApiReq.fastPayEnableDisable(getActivity(), FastpayHome.this, "true");
                                ShowHideProgressDialog.showDialog(getContext());
                                map.put("value", "On");
                            } else {
                                StandardApiReq.fastPayEnableDisable(getActivity(), FastpayHome.this, "false");
                                ShowHideProgressDialog.showDialog(getContext());
                                map.put("value", "Off");
                            }

                            // paymentMethod is added only when a payment is selected, as "COD" or
                            // "CC". With nothing selected, the event carries only "value".
                            if (isPaymentSelected) {
                                if (isCodSelected) {
                                    map.put("paymentMethod", "COD");
                                } else {
                                    map.put("paymentMethod", "CC");
                                }
                            }
                            LmsAnalytics.gtmPushEvent(getContext(), "fastPaySwitch", map);
                        }
                    });
                    }
                }

            } else if (lmsReqResp.respStatusCode == -1 || lmsReqResp.respStatusCode == -2 || lmsReqResp.respStatusCode == -3) {
                // Status codes -1, -2 and -3 share the no-internet panel. Its retry reissues
                // getFastPay, and a 200 reply shows the switch again.
                if (switchCompat != null) {
                    switchCompat.setVisibility(View.GONE);
                }
                pageStatusHelper.showNoInternetError(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StandardApiReq.getFastPay(getActivity(), FastpayHome.this);
                    }
                });
            } else {
                // Any other non-200 code hides the switch and shows the API error panel. Its
                // button replaces the fragment with route "/" when an activity callback was
                // stored.
                if (switchCompat != null) {
                    switchCompat.setVisibility(View.GONE);
                }
                pageStatusHelper.showApiError(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (callback != null) {
                            callback.changeFragmentUsingReplace("/");
                        }

                    }
                });
            }
        } else if (lmsReqResp != null && lmsReqResp.methodName.equals("fastPayEnableDisable")) {
            // On success, the server's value overrides the user's toggle on the switch and sets
            // the overlay. For example, a request for "true" that comes back false leaves the
            // switch unchecked and the overlay visible.
            if (lmsReqResp.respStatusCode == 200 && lmsReqResp.respJSON != null && lmsReqResp.respJSON.has("fastPayEnable")) {
                if (switchCompat != null) {
                    switchCompat.setChecked(lmsReqResp.respJSON.path("fastPayEnable").asBoolean());

                }

                if (lmsReqResp.respJSON.path("fastPayEnable").asBoolean()) {
                    Snackbar.make(getView(), "Fastpay Activated.", Snackbar.LENGTH_LONG).show();
                    fastPayWithDataBinding.disable.setVisibility(View.GONE);
                } else {
                    Snackbar.make(getView(), "Fastpay Deactivated.", Snackbar.LENGTH_LONG).show();
                    fastPayWithDataBinding.disable.setVisibility(View.VISIBLE);
                }

            } else {
                // On failure, the switch is unchecked. An error message containing "payment" in
                // any case, such as "Payment missing", shows the payment toast, and the address
                // toast too when no address is loaded. Any other message reverses that order. A
                // null or empty message only resets the switch.
                if (switchCompat != null && fastPayWithDataBinding != null && fastPayWithDataBinding.disable != null && getActivity() != null) {
                    switchCompat.setChecked(false);
                    if (lmsReqResp.ErrorMessage != null && !lmsReqResp.ErrorMessage.isEmpty()) {
                        if (lmsReqResp.ErrorMessage.toLowerCase().contains("payment")) {
                            showPaymentError();
                            if (!isAddressThere) {
                                showAddressError();
                            }
                        } else {
                            showAddressError();
                            if (!isPaymentSelected) {
                                showPaymentError();
                            }
                        }
                    }
                }
            }
        } else if (lmsReqResp != null && lmsReqResp.methodName.equals("getFastPayForEmptyView")) {
            // The toast appears only when both flags are present and false, and neither default
            // payment nor default address is present.
            if (getActivity() != null) {
                if (lmsReqResp.respStatusCode == 200 && lmsReqResp.respJSON != null) {
                    if (lmsReqResp.respJSON.has("fastPayEnable") && lmsReqResp.respJSON.has("fastPayCodFlag")) {
                        if (!lmsReqResp.respJSON.path("fastPayEnable").asBoolean() && !lmsReqResp.respJSON.has("defaultFastpayPayment") && !lmsReqResp.respJSON.path("fastPayCodFlag").asBoolean() && !lmsReqResp.respJSON.has("defaultFastpayAddress")) {
                            Toast.makeText(getContext(), "FastPay is not set.", Toast.LENGTH_LONG).show();
                        }
                    }
                }

            }
        }
    }

    /**
     * Binds the model, then derives the mobile line, its visibility and the address-type label. A
     * null model, or any exception thrown while binding, leaves the address label in its error
     * state with an "ADD" button.
     */
    private void setAddress(AddressModel addressModel) {
        try {

            if (addressModel != null) {
                body.addressLL.setVisibility(View.VISIBLE);
                final FastPaymentAddressRowBinding mBinding = body.address;
                mBinding.setAddress(addressModel);
                mBinding.executePendingBindings();
                String mobile;
                // The cellphone is preferred, and phone is used when it is null or empty. The
                // number row is shown only when the number is non-empty and digits only.
                if (addressModel.cellphone != null && !addressModel.cellphone.isEmpty()) {
                    mobile = addressModel.cellphone;
                } else {
                    mobile = addressModel.phone;
                }
                if (mobile != null && !mobile.isEmpty() && TextUtils.isDigitsOnly(mobile)) {
                    mBinding.mobileTxt.setVisibility(View.VISIBLE);
                } else {
                    mBinding.mobileTxt.setVisibility(View.GONE);
                }

                // For "uae", the first character of a non-empty number is dropped before the
                // prefix, so "0123456789" becomes "Mobile: +971 123456789". For "in", the number
                // keeps every digit behind "+91". Any other flavour leaves the text as the layout
                // bound it.
                if (AppConfig.FLAV != null && AppConfig.FLAV.equals("uae")) {
                    mobile = TextUtils.isEmpty(mobile) ? mobile : mobile.substring(1);
                    mBinding.mobileTxt.setText("Mobile: +971 " + mobile);

                } else if (AppConfig.FLAV != null && AppConfig.FLAV.equals("in")) {
                    mBinding.mobileTxt.setText("Mobile: +91 " + mobile);
                }

                // The type label shows only for a non-empty addressType, so an empty one leaves no
                // blank row.
                if (addressModel.addressType != null && !addressModel.addressType.isEmpty()) {
                    mBinding.addressTypeTxt.setVisibility(View.VISIBLE);
                    mBinding.addressTypeTxt.setText(addressModel.addressType);
                } else {
                    mBinding.addressTypeTxt.setVisibility(View.GONE);
                }

            } else {
                if (fastPayWithDataBinding != null && fastPayWithDataBinding.body != null) {
                    fastPayWithDataBinding.body.addressLabel.setText(R.string.error_address);
                    fastPayWithDataBinding.body.changeAddress.setText("ADD");
                }

            }
        }
        catch (Exception e){
            if(fastPayWithDataBinding!=null && fastPayWithDataBinding.body!=null) {
                fastPayWithDataBinding.body.addressLabel.setText(R.string.error_address);
                fastPayWithDataBinding.body.changeAddress.setText("ADD");
            }
            e.printStackTrace();
        }
    }


    /**
     * Shows either the COD views or a masked card, then picks the card icon. A null model or a
     * null cardTypeCode, or any exception, sets the payment label to its error text with an "ADD"
     * button instead.
     */
    private void setPayment(PaymentInfo fastPayPaymentModel) {
        try {
            if (fastPayPaymentModel != null && fastPayPaymentModel.cardTypeCode != null) {

                body.paymentLL.setVisibility(View.VISIBLE);

                if (fastPayPaymentModel.cardTypeCode.equals("COD")) {
                    body.payment.cod.setVisibility(View.VISIBLE);
                    body.payment.codIv.setVisibility(View.VISIBLE);
                    body.payment.cardDetails.setVisibility(View.GONE);
                } else {
                    body.payment.cod.setVisibility(View.GONE);
                    body.payment.cardDetails.setVisibility(View.VISIBLE);
                    // Only the last four digits are shown
                    String cardNumber = fastPayPaymentModel.cardNumber;
                    // For example, "1234567812345678" gives "5678", shown as "••••  5678". A
                    // number of four or fewer characters is shown whole.
                    if (cardNumber != null && !cardNumber.isEmpty()) {
                        if (cardNumber.length() > 4)
                            cardNumber = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());

                    }
                    body.payment.cardNumber.setText("\u2022\u2022\u2022\u2022  " + cardNumber);
                }

                // Only "visa", in any case, gets the visa image. Every other code, COD included,
                // gets the master image.
                if (fastPayPaymentModel.cardTypeCode.equalsIgnoreCase("visa")) {
                    body.payment.visaMasters.setImageResource(R.drawable.visa_payment);
                } else {
                    body.payment.visaMasters.setImageResource(R.drawable.master);
                }

            } else {

                fastPayWithDataBinding.body.paymentLabel.setText(R.string.error_payment);
                fastPayWithDataBinding.body.changePayment.setText("ADD");

            }
        }
        catch (Exception e){

            fastPayWithDataBinding.body.paymentLabel.setText(R.string.error_payment);
            fastPayWithDataBinding.body.changePayment.setText("ADD");
            e.printStackTrace();


        }
    }

    /**
     * Uses fastPayWithDataBinding, so it may be called only after openFastPayWithData. It hides
     * the disabled overlay and shows a long toast. Callers set the "ADD" label themselves where it
     * is needed.
     */
    public void showPaymentError() {
        fastPayWithDataBinding.disable.setVisibility(View.GONE);
        Toast.makeText(getContext(), R.string.error_payment_not_set, Toast.LENGTH_LONG).show();
    }

    /**
     * Has the same precondition and effect as showPaymentError, but with the address-not-set
     * message.
     */
    public void showAddressError() {
        fastPayWithDataBinding.disable.setVisibility(View.GONE);
        Toast.makeText(getContext(), R.string.error_address_not_set, Toast.LENGTH_LONG).show();
    }

}
