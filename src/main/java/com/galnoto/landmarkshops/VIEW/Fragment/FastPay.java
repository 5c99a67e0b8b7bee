/*
 * Runs the FastPay settings screen. After the data-bound layout is inflated, onActivityCreated
 * fills a fixed header and a mostly hidden body, sends the "getFastPay" request and shows a
 * progress state until NetworkResultAvailable handles the reply. That reply decides whether the
 * disable overlay shows. It also picks the default payment (cash on delivery or a parsed card) and
 * the default address, stores them in AppConfig's static models and sets the three flags that the
 * "change" buttons read to build their routes. The action-bar switch is shown and wired only after
 * a successful reply; toggling it sends "fastPayEnableDisable", whose reply re-syncs the switch
 * and overlay.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CompoundButton;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.API.Service.Model.OrderDetails.PaymentInfo;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.AddressListParser;
import com.galnoto.landmarkshops.API.Service.Parsers.Cart_Parser;
import com.galnoto.landmarkshops.AppController;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.PageStatusHelper;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.databinding.FastPayWithDataBinding;
import com.galnoto.landmarkshops.databinding.FastPaymentAddressRowBinding;
import com.galnoto.landmarkshops.databinding.FastPaymentReviewBinding;
import com.galnoto.landmarkshops.databinding.FastpayHeaderBinding;

import java.util.HashMap;
import java.util.Map;

public class FastPay extends Fragment implements NetworkRequestCallback {

  /**
   * True only when the getFastPay reply has a true fastPayCodFlag; together with isPaymentSelected
   * it picks the change-payment route and the analytics paymentMethod value.
   */
  private boolean isCodSelected = false;
  /**
   * Set from whether the reply has defaultFastpayAddress; when true the change-address route
   * carries AppConfig.addressModel.id, otherwise 0.
   */
  private boolean isAddressThere = false;
  /**
   * True when the reply gave either a COD flag or a defaultFastpayPayment; false sends the
   * change-payment click to the "#0" route.
   */
  private boolean isPaymentSelected = false;
  private FastPayWithDataBinding binding;
  private FragmentCallback callback;
  private FastpayHeaderBinding header;
  private FastPaymentReviewBinding body;
  /**
   * Assigned only in onActivityCreated after the stub inflates, and NetworkResultAvailable uses it
   * without a null check, so it relies on that order.
   */
  private PageStatusHelper pageStatusHelper;//controling screen views methods IE : ERROR , Progress bar etc..
  //Action bar switch for enabling / disabling fast pay
  private SwitchCompat switchCompat;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned root itself.
    binding = DataBindingUtil.inflate(inflater, R.layout.fast_pay_with_data, container, false);
    //Enabling toolbar from activity
    MainActivity.toolbarHandler.toolbarFixed("FastPay");
    // Without this, onCreateOptionsMenu is never called and switchCompat is never captured.
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleanup runs only when onActivityCreated got past its guard and set callback; otherwise no
    // request is cancelled here.
    if (binding != null && callback != null) {
      //Clearing Any Views refrences
      AppConfig.releaseAllViews(binding.getRoot());
      //API cancel
      AppController.cancelAllRequests("getFastPay");
      AppController.cancelAllRequests("fastPayEnableDisable");
      //Remove call back
      callback = null;
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // If any item lookup throws, the remaining steps are skipped and switchCompat stays null.
    try {
      menu.findItem(R.id.search_white).setVisible(false);
      menu.findItem(R.id.share_black).setVisible(false);
      menu.findItem(R.id.search_black).setVisible(false);
      menu.findItem(R.id.basket).setVisible(false);
      menu.findItem(R.id.add_address).setVisible(false);
      menu.findItem(R.id.mswitch).setVisible(true);
      MenuItem searchItem = menu.findItem(R.id.mswitch);
      // The switch sits inside the action view of the mswitch item and stays hidden until a
      // successful getFastPay reply shows it and attaches its listener.
      switchCompat = (SwitchCompat) MenuItemCompat.getActionView(searchItem).findViewById(R.id.switchForActionBar);
      //Making Switch Gone
      switchCompat.setVisibility(View.GONE);
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Everything here, including the request, needs both the activity and the inflated binding.
    if (getActivity() != null && binding != null) {
      Map<String, Object> pushValue = new HashMap<>();
      pushValue.put("value", "Setting up Fastpay");
      LmsAnalytics.gtmPushEvent(getContext(), "myAccountOpen", pushValue);

      // The hosting activity must implement FragmentCallback, or this cast throws
      // ClassCastException.
      callback = (FragmentCallback) getActivity();
      setHeader(binding.header);
      setBody(binding.body);

      StandardApiReq.getFastPay(getActivity(), this);
      // Inflating the stub replaces it in the layout, so this runs once per created view; the
      // progress state it shows stays until a getFastPay reply is handled.
      ViewStub viewStub = (ViewStub) binding.getRoot().findViewById(R.id.stub_import);
      View inflatedView = viewStub.inflate();
      pageStatusHelper = new PageStatusHelper(inflatedView);
      pageStatusHelper.showProgressBar();
    }
  }

  /**
   * <h1>Method for setting Header of fragment</h1>.
   */
  public void setHeader(FastpayHeaderBinding header) {

    this.header = header;
    header.image.setVisibility(View.VISIBLE);
    header.image.setImageResource(R.drawable.congratulations_tick);

    // getString may return null here; equalsIgnoreCase with a null argument returns false, so the
    // default header is used.
    String fargTag = "";
    if (getArguments() != null) {
      fargTag = getArguments().getString("FragTag");
    }

    header.plus.setVisibility(View.GONE);
    header.label1.setText(R.string.congo);
    header.label1.setTextColor(Color.parseColor(getActivity().getString(R.string.congo_green)));
    header.label2.setText(R.string.enjoy_fastpay);
    header.noContent.setVisibility(View.GONE);

    //Variant of the header for the 'WithData' tag
    if ("WithData".equalsIgnoreCase(fargTag)) {
      header.label1.setVisibility(View.GONE);
      header.label2.setText(R.string.enjoy_fastpay);
      header.image.setImageResource(R.drawable.fastpay);
    }

  }

  /**
   * <h1>Method for setting Body of fragment </h1>
   */
  public void setBody(FastPaymentReviewBinding body) {

    // All check and set-as-default controls are hidden so the rows are read-only; the address and
    // payment sections stay hidden until the reply fills them.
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

    body.changeAddress.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        FragmentCallback callback = (FragmentCallback) getActivity();
        // The part after '#' carries the current address id, or 0 when the reply had no default
        // address.
        if (isAddressThere) {
          callback.changeFragmentUsingReplace("/FastPayAddressAddChoose/DirectToFastPay#" + AppConfig.addressModel.id);
        } else {
          callback.changeFragmentUsingReplace("/FastPayAddressAddChoose/DirectToFastPay#" + 0);
        }
      }
    });

    body.changePayment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        FragmentCallback callback = (FragmentCallback) getActivity();
        // Example: after a reply with fastPayCodFlag true, both flags are true and the route ends
        // in "#COD"; a card payment ends in its id, and no payment ends in "#0".
        if (isPaymentSelected && isCodSelected) {
          callback.changeFragmentUsingReplace("/fastPayPaymentSelection/DirectToFastPay#" + "COD");
        } else if (isPaymentSelected && !isCodSelected) {
          callback.changeFragmentUsingReplace("/fastPayPaymentSelection/DirectToFastPay#" + AppConfig.fastPayPaymentModel.id);
        } else if (!isPaymentSelected) {
          callback.changeFragmentUsingReplace("/fastPayPaymentSelection/DirectToFastPay#" + 0);
        }
      }
    });

  }

  private void setAddress(AddressModel model) {
    try {
      if (model != null) {
        body.addressLL.setVisibility(View.VISIBLE);
        FastPaymentAddressRowBinding inner = body.address;
        inner.setAddress(model);
        inner.executePendingBindings();

        // The cellphone number wins; the phone field is used only when cellphone is null or empty.
        String phone = "";
        if (model.cellphone != null && !model.cellphone.isEmpty()) {
          phone = model.cellphone;
        } else {
          phone = model.phone;
        }

        // The mobile line is shown only for a non-empty number made of digits.
        if (phone != null && !phone.isEmpty() && TextUtils.isDigitsOnly(phone)) {
          inner.mobileTxt.setVisibility(View.VISIBLE);
        } else {
          inner.mobileTxt.setVisibility(View.GONE);
        }

        // Example: for the uae flavour and phone "0501234567", substring(1) drops the first
        // character, giving "Mobile: +971 501234567"; the in flavour shows the number whole after
        // +91, and other flavours leave the text as bound.
        if (AppConfig.FLAV != null && AppConfig.FLAV.equals("uae") && !TextUtils.isEmpty(phone)) {
          inner.mobileTxt.setText("Mobile: +971 " + phone.substring(1));
        } else if (AppConfig.FLAV != null && AppConfig.FLAV.equals("in")) {
          inner.mobileTxt.setText("Mobile: +91 " + phone);
        }
      } else {
        if (binding != null && binding.body != null) {
          binding.body.addressLabel.setText("Address is not set, Please set an address.");
          binding.body.changeAddress.setText("ADD");
        }
      }
    } catch (Exception e) {
      // Any exception while binding falls back to the same "not set" label, even if the row was
      // already made visible.
      if (binding != null && binding.body != null) {
        binding.body.addressLabel.setText("Address is not set, Please set an address.");
        binding.body.changeAddress.setText("ADD");
      }

      e.printStackTrace();
    }
  }

  /**
   * A COD code shows the cash view; any other code shows the card number.
   */
  private void setPayment(PaymentInfo model) {
    try {
      if (model != null && model.cardTypeCode != null) {
        body.paymentLL.setVisibility(View.VISIBLE);
        if (model.cardTypeCode.equals("COD")) {
          body.payment.cod.setVisibility(View.VISIBLE);
          body.payment.cardDetails.setVisibility(View.GONE);
        } else {
          body.payment.cod.setVisibility(View.GONE);
          body.payment.cardDetails.setVisibility(View.VISIBLE);
          body.payment.cardNumber.setText(model.cardNumber);
        }

        // Only a case-insensitive "visa" gets the Visa icon; every other code, COD included, gets
        // the Mastercard icon.
        if (model.cardTypeCode.equalsIgnoreCase("visa")) {
          body.payment.visaMasters.setImageResource(R.drawable.visa_payment);
        } else{
          body.payment.visaMasters.setImageResource(R.drawable.master);
        }
      } else {
        // Reached when the model or its cardTypeCode is null.
        binding.body.paymentLabel.setText("Payment is not set.");
        binding.body.changePayment.setText("ADD");
      }
    } catch (Exception e) {
      binding.body.paymentLabel.setText("Payment is not set.");
      binding.body.changePayment.setText("ADD");
      e.printStackTrace();
    }
  }

  @Override
  public void NetworkResultAvailable(final LmsReqResp response) {
    // The dialog is hidden for every reply, including the one the switch toggle opened it for.
    ShowHideProgressDialog.hideDialog();
    if (response != null && response.methodName.equals("getFastPay")) {
      // A reply arriving after the fragment is detached is ignored.
      if (getActivity() == null) {
        return;
      }
      if (response.respStatusCode == 200) {
        //Stopping Progress Bar
        pageStatusHelper.hideProgressBar();
        if (response.respJSON != null) {

          // On the first reply the listener is not yet attached, so setting the switch here sends
          // no toggle request.
          if (response.respJSON.hasNonNull("fastPayEnable")) {
            if (switchCompat != null) {
              switchCompat.setChecked(response.respJSON.path("fastPayEnable").asBoolean());
            }
            if (response.respJSON.path("fastPayEnable").asBoolean()) {
              binding.disable.setVisibility(View.GONE);
            } else {
              binding.disable.setVisibility(View.VISIBLE);
            }
          }

          //cod case
          if (response.respJSON.has("fastPayCodFlag") && response.respJSON.path("fastPayCodFlag").asBoolean()) {
            body.paymentLL.setVisibility(View.VISIBLE);
            body.payment.cod.setVisibility(View.VISIBLE);
            body.payment.cardDetails.setVisibility(View.GONE);
            PaymentInfo paymentInfo = new PaymentInfo();
            paymentInfo.cardTypeCode = "COD";
            AppConfig.fastPayPaymentModel = paymentInfo;
            isCodSelected = true;
            isPaymentSelected = true;
          }
          //Non cod case
          else if (response.respJSON.has("defaultFastpayPayment")) {
            // The parsed card becomes the shared AppConfig model, which setPayment renders and the
            // change-payment route reads.
            Cart_Parser parser = new Cart_Parser();
            PaymentInfo fastPayPaymentModel = parser.getPaymentInfo(response.respJSON.path("defaultFastpayPayment"));
            AppConfig.fastPayPaymentModel = fastPayPaymentModel;
            setPayment(AppConfig.fastPayPaymentModel);
            isPaymentSelected = true;
            isCodSelected = false;
          } else {
            // With no payment at all, the overlay is shown and made non-clickable, whatever
            // fastPayEnable said above.
            isPaymentSelected = false;
            isCodSelected = false;
            if (binding != null && binding.body != null) {
              binding.body.paymentLabel.setText("Payment is not set.");
              binding.body.changePayment.setText("ADD");
              binding.disable.setVisibility(View.VISIBLE);
              binding.disable.setClickable(false);
            }
          }


          if (response.respJSON.has("defaultFastpayAddress")) {
            // The parsed address is kept in AppConfig so the change-address click can pass its id.
            AddressListParser parser = new AddressListParser();
            AddressModel fastPaymentAddressModel = parser.getAddressModelFromJson(response.respJSON.path("defaultFastpayAddress"));
            AppConfig.addressModel = fastPaymentAddressModel;
            Log.d("@@fastPayMainPg", " - got Id : " + fastPaymentAddressModel.id);
            setAddress(AppConfig.addressModel);
            isAddressThere = true;
          } else {
            isAddressThere = false;
            if (binding != null && binding.body != null) {
              binding.body.addressLabel.setText("Address is not set, Please set an address.");
              binding.body.changeAddress.setText("ADD");
              binding.disable.setVisibility(View.VISIBLE);
              binding.disable.setClickable(false);
            }
          }
          // The switch is shown and wired only here, after a 200 with a JSON body; the error
          // branches below keep it hidden.
          switchCompat.setVisibility(View.VISIBLE);
          switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              Map<String, Object> pushValue = new HashMap<>();
              // The overlay changes at once, before the server answers; the fastPayEnableDisable
              // reply then sets the final state.
              if (isChecked) {
                binding.disable.setVisibility(View.GONE);
                StandardApiReq.fastPayEnableDisable(getActivity(), FastPay.this, "true");
                ShowHideProgressDialog.showDialog(getContext());
                pushValue.put("value", "On");
              } else {
                binding.disable.setVisibility(View.VISIBLE);
                StandardApiReq.fastPayEnableDisable(getActivity(), FastPay.this, "false");
                ShowHideProgressDialog.showDialog(getContext());
                pushValue.put("value", "Off");
              }
              // paymentMethod is added only when a payment exists: "COD" for cash, "CC" for a
              // card.
              if (isPaymentSelected) {
                if (isCodSelected) {
                  pushValue.put("paymentMethod", "COD");
                } else {
                  pushValue.put("paymentMethod", "CC");
                }
              }
                LmsAnalytics.gtmPushEvent(getContext(), "fastPaySwitch", pushValue);

            }
          });
        }
      } else if (response.respStatusCode == -1 || response.respStatusCode == -2 || response.respStatusCode == -3) {
        // network error
        switchCompat.setVisibility(View.GONE);
        // Codes -1, -2 and -3 are handled as a lost connection; retry resends getFastPay, whose
        // reply comes back through this method.
        pageStatusHelper.showNoInternetError(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            StandardApiReq.getFastPay(getActivity(), FastPay.this);
          }
        });
      } else {
        switchCompat.setVisibility(View.GONE);
        // Any other status shows an API error whose button navigates to the "/" route.
        pageStatusHelper.showApiError(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (callback != null) {
              callback.changeFragmentUsingReplace("/");
            }
          }
        });
      }
    }
    // Network call for disable / enable fast pay status
    else if (response != null && response.methodName.equals("fastPayEnableDisable")) {

      // CompoundButton calls its listener only when the state changes, so when the server echoes
      // the requested value no further request is sent.
      if (response.respStatusCode == 200 && response.respJSON != null && response.respJSON.has("fastPayEnable")) {
        if (switchCompat != null) {
          switchCompat.setChecked(response.respJSON.path("fastPayEnable").asBoolean());
        }
        if (response.respJSON.path("fastPayEnable").asBoolean()) {
          Snackbar.make(getView(), "Fastpay Activated.", Snackbar.LENGTH_LONG).show();
          binding.disable.setVisibility(View.GONE);
        } else {
          Snackbar.make(getView(), "Fastpay Deactivated.", Snackbar.LENGTH_LONG).show();
          binding.disable.setVisibility(View.VISIBLE);
        }

      } else if (switchCompat != null && binding != null && binding.disable != null && getActivity() != null) {
        // A failed or incomplete reply falls back to the off state, with the overlay shown and
        // made non-clickable.
        switchCompat.setChecked(false);
        binding.disable.setVisibility(View.VISIBLE);
        binding.disable.setClickable(false);
      }
    }

  }
}
