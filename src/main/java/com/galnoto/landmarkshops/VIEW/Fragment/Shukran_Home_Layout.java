/*
 * Drives the loyalty card linking screen: when the activity is ready it asks the server for the
 * member's card details, then either keeps the user on the linking panels or replaces itself with
 * the "/loyalty" page. Linking runs as a chain of requests, and all their replies arrive in
 * NetworkResultAvailable, told apart by methodName. The card number is linked, that reply fills
 * the shared ShukranModel and offers an SMS or email choice, an OTP is requested over the chosen
 * channel, and then the entered code is verified. A successful verify loads the details again, so
 * the first branch decides once more where the user goes. The chosen channel is kept in mverifyBy
 * between the OTP request and the verify call.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.ShukranModel;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.CreateShukran;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.Validations;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.databinding.ShukranHomeBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements NetworkRequestCallback so it can pass itself as the callback to every StandardApiReq
 * call it makes.
 */
public class Shukran_Home_Layout extends Fragment implements NetworkRequestCallback {

    /**
     * Set in onCreateView and used for every view access, so no handler or response may touch
     * views before that point.
     */
    ShukranHomeBinding mBinding;
    /**
     * Shared by all response branches, each of which overwrites only the fields its own reply
     * carries.
     */
    ShukranModel objshukran;
    TextView tx1;
    /**
     * Null until the user requests an OTP, then "SMS" or "EMAIL"; verify calls are skipped while
     * it is null. It is only ever set to a non-null value, so a later request with neither box
     * checked reuses the last channel.
     */
    String mverifyBy=null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the root view returned
        // below.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.shukran_home, container, false);
        tx1 = (TextView) mBinding.getRoot().findViewById(R.id.txt_renter_details);
        handleclickevents();
        // Requires an arguments bundle holding "FragTag"; with no bundle, getArguments() returns
        // null and this line throws a NullPointerException.
        MainActivity.toolbarHandler.toolbarFixed(getArguments().getString("FragTag"));
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The model is created before the details request goes out, so the reply always has an
        // object to fill.
        objshukran = new ShukranModel();
        StandardApiReq.getShukrandetails(getContext(), this);

        Map<String, Object> gtmMap = new HashMap<>();
        gtmMap.put("screenName", "ShukranOverview");
        LmsAnalytics.gtmPushEvent(getActivity(), "OpenScreen", gtmMap);
    }

    /**
     * Returns whether linking may go ahead, marking the field with error text and a red tint on
     * failure and a gray tint on success, so an earlier red is cleared.
     */
    public boolean validateshukranAccount() {
        boolean isvalid = true;
        if (!Validations.isValidField(mBinding.editShukranNumber.getText())) {
            mBinding.editShukranNumber.setError("Enter  Shukran Account no");
            mBinding.editShukranNumber.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            isvalid = false;
        } else if (mBinding.editShukranNumber.getText().toString().trim().length() < 16) {
            mBinding.editShukranNumber.setError("Enter valid Shukran Account no");
            mBinding.editShukranNumber.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            isvalid = false;
        } else
            mBinding.editShukranNumber.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        return isvalid;
    }
    /**
     * Same marking pattern as the account check but with no length rule; any text
     * Validations.isValidField accepts passes.
     */
    public boolean validateVerificationcode() {
        boolean isvalid = true;
        if (!Validations.isValidField(mBinding.editVarificationNumber.getText())) {
            mBinding.editVarificationNumber.setError("Enter  Verification code");
            mBinding.editVarificationNumber.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            isvalid = false;
        }
        else
            mBinding.editVarificationNumber.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        return isvalid;
    }

    private void handleclickevents() {
        mBinding.btnLinkShukran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The link request is only sent once the card number passes both checks.
                if(validateshukranAccount())
                 handlelinkAccount();

            }
        });
        mBinding.btnRequestOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 // Once a channel is set, the panel switches to code entry straight after this
                 // call, without waiting for the OTP response.
                 handleRequestOtp();
                 if (mverifyBy != null) {
                     mBinding.lnrVerificationOptionChoose.setVisibility(View.GONE);
                     mBinding.lnrVerificationCodeEnter.setVisibility(View.VISIBLE);
                 }
            }
        });
        mBinding.btnVerifyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // The code is only sent for verification if the field passes validation;
               // handleVerifyAccount adds its own check that a channel was chosen.
               if(validateVerificationcode())
                handleVerifyAccount();


            }
        });
        // Returns from the link panels to the home panel where the card number is entered, so a
        // different number can be tried.
        mBinding.txtRenterDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.lnrShukranHome.setVisibility(View.VISIBLE);
                mBinding.lnrShukranLinkAccount.setVisibility(View.GONE);
            }
        });
        // Opens the CreateShukran activity for users who have no card yet.
        mBinding.txtNewShukranAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CreateShukran.class));
            }
        });
        mBinding.txtContactus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Shows an explanation dialog; the null listener on Close just dismisses it, and the
        // analytics event is pushed with no parameters.
        mBinding.imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
                builder.setTitle("Pending Shukrans");
                builder.setMessage("Any Shukrans you earn,will be available for you to spend after the first 14 days.");
                builder.setNegativeButton("Close", null);
                builder.show();

                Map<String, Object> gtmMap = new HashMap<>();
                LmsAnalytics.gtmPushEvent(getActivity(), "shukran_tooltip_clicked", gtmMap);
            }
        });
     }

    /**
     * The analytics event, carrying the typed card number, is pushed before the link request goes
     * out; the reply is handled in the linkshukran branch.
     */
    private void handlelinkAccount()
    {
        Map<String, Object> gtmMap = new HashMap<>();
        gtmMap.put("ShukranCardNumer", mBinding.editShukranNumber.getText().toString());
        gtmMap.put("success", true);
        LmsAnalytics.gtmPushEvent(getActivity(), "shukran_link", gtmMap);
        StandardApiReq.ShukranlinkCard(getContext(), this,mBinding.editShukranNumber.getText().toString(),false);
    }
    private void handleRequestOtp()
    {
        // Mobile wins when both boxes are checked; with neither checked, the previous channel is
        // kept.
        if(mBinding.chkMobile.isChecked())
            mverifyBy="SMS";
        else if(mBinding.chkEmail.isChecked())
            mverifyBy="EMAIL";
        // No OTP request is sent if no channel has ever been chosen.
        if(mverifyBy!=null)
         StandardApiReq.ShukranRequestOtp(getContext(),this,mverifyBy);
    }
    /**
     * Sends the typed code together with the channel the OTP was requested on, so both requests
     * use the same channel.
     */
    private void handleVerifyAccount()
    {
        if(mverifyBy!=null)
        StandardApiReq.ShukranVerifyOtp(getContext(),this,mverifyBy,mBinding.editVarificationNumber.getText().toString());
    }
    /**
     * The four ifs are independent and each matches one methodName, ignoring case. The details
     * branch checks only the status code and body, while the other three also require
     * lmsReqResp.connected; a reply failing these checks changes nothing on screen.
     */
    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        if (lmsReqResp.methodName.equalsIgnoreCase("shukranDetails") && lmsReqResp.respStatusCode == 200 && lmsReqResp.respJSON != null) {
            JsonNode error = lmsReqResp.respJSON.path("error");
            // An absent "error" field reads as an empty string here, so a response with no error
            // message counts as success and only a non-empty error.message shows the toast.
            if (!"".equals(error.path("message").asText()))
                Toast.makeText(getContext(), "Shukran Error", Toast.LENGTH_SHORT).show();
            else {

                // asBoolean on a missing field gives false and asText gives "", so a reply without
                // memberStatus matches neither listed status and falls through to the replace
                // branch below.
                objshukran.active = lmsReqResp.respJSON.path("active").asBoolean();
                objshukran.memberStatus = lmsReqResp.respJSON.path("memberStatus").asText();
                objshukran.okToAccrue = lmsReqResp.respJSON.path("okToAccrue").asBoolean();
                objshukran.okToRedeem = lmsReqResp.respJSON.path("okToRedeem").asBoolean();
                objshukran.result = lmsReqResp.respJSON.path("result").asBoolean();
                objshukran.scbCard = lmsReqResp.respJSON.path("scbCard").asBoolean();
                // Only UNLINKED or AUTHORIZATION_PENDING brings up the linking panel. Any other
                // status hands this page over to the card's page.
                if (objshukran.memberStatus.equalsIgnoreCase("UNLINKED") || objshukran.memberStatus.equalsIgnoreCase("AUTHORIZATION_PENDING")) {
                    mBinding.lnrShukranHome.setVisibility(View.VISIBLE);
                    mBinding.lnrShukranLinkAccount.setVisibility(View.GONE);
                } else if (getActivity() != null) {
                    // A linked card's name, number and points are shown by ShukranActivity
                    getFragmentManager().popBackStack();
                    ((FragmentCallback) getActivity()).changeFragmentUsingReplace("/loyalty");
                }
            }
        }
        // A successful link reply fills in the card's contact details and moves the user on to
        // choosing a verification channel.
        if (lmsReqResp.methodName.equalsIgnoreCase("linkshukran") && lmsReqResp.connected) {
            if (lmsReqResp.respStatusCode == 200 && lmsReqResp.respJSON != null) {
                JsonNode error = lmsReqResp.respJSON.path("error");
                if (!"".equals(error.path("message").asText()))
                    Toast.makeText(getContext(), "Shukran Error", Toast.LENGTH_SHORT).show();
                else {
                    // These fields supply the checkbox labels below, e.g. the mobile number
                    // becomes the label "SMS " followed by that number.
                    objshukran.active = lmsReqResp.respJSON.path("active").asBoolean();
                    objshukran.cardNumber = lmsReqResp.respJSON.path("cardNumber").asText();
                    objshukran.displayName = lmsReqResp.respJSON.path("displayName").asText();
                    objshukran.emailID = lmsReqResp.respJSON.path("emailID").asText();
                    objshukran.firstName = lmsReqResp.respJSON.path("firstName").asText();
                    objshukran.message = lmsReqResp.respJSON.path("message").asText();
                    objshukran.mobileNumber = lmsReqResp.respJSON.path("mobileNumber").asText();
                    objshukran.okToAccrue = lmsReqResp.respJSON.path("okToAccrue").asBoolean();
                    objshukran.okToRedeem = lmsReqResp.respJSON.path("okToRedeem").asBoolean();
                    objshukran.pointsAvailable = lmsReqResp.respJSON.path("pointsAvailable").asText();
                    objshukran.result = lmsReqResp.respJSON.path("result").asBoolean();
                    objshukran.scbCard = lmsReqResp.respJSON.path("scbCard").asBoolean();
                    // Each label is just the channel word followed by the stored value, so an
                    // empty email gives a bare "Email ".
                    mBinding.txtShukranAccNo.setText(objshukran.cardNumber);
                    mBinding.chkEmail.setText("Email "+objshukran.emailID);
                    mBinding.chkMobile.setText("SMS "+objshukran.mobileNumber);
                    // Every sub-panel is set explicitly, so the channel choice is shown and code
                    // entry and success are hidden even if an earlier attempt left them in another
                    // state.
                    mBinding.lnrShukranHome.setVisibility(View.GONE);
                    mBinding.lnrShukranLinkAccount.setVisibility(View.VISIBLE);
                    mBinding.lnrVerificationAccountParent.setVisibility(View.VISIBLE);
                    mBinding.lnrVerificationOptionChoose.setVisibility(View.VISIBLE);
                    mBinding.lnrVerificationCodeEnter.setVisibility(View.GONE);
                    mBinding.lnrSuccessRegisterAccount.setVisibility(View.GONE);
                }



            }
        }
        // The OTP reply only refreshes the model; the switch to code entry already happened in the
        // click handler.
        if (lmsReqResp.methodName.equalsIgnoreCase("requestotp") && lmsReqResp.connected) {
            if (lmsReqResp.respStatusCode == 200 && lmsReqResp.respJSON != null) {
                JsonNode error = lmsReqResp.respJSON.path("error");
                if (!"".equals(error.path("message").asText()))
                    Toast.makeText(getContext(), "Shukran Error", Toast.LENGTH_SHORT).show();
                else {
                    // Unlike the link reply, this one carries memberStatus but no contact details,
                    // so those fields keep their linked values.
                    objshukran.active = lmsReqResp.respJSON.path("active").asBoolean();
                    objshukran.memberStatus = lmsReqResp.respJSON.path("memberStatus").asText();
                    objshukran.okToAccrue = lmsReqResp.respJSON.path("okToAccrue").asBoolean();
                    objshukran.okToRedeem = lmsReqResp.respJSON.path("okToRedeem").asBoolean();
                    objshukran.result = lmsReqResp.respJSON.path("result").asBoolean();
                    objshukran.scbCard = lmsReqResp.respJSON.path("scbCard").asBoolean();
                }
            }
        }
        // Verify requests are only sent while mverifyBy is set, so this reply always follows an
        // OTP request from this fragment.
        if (lmsReqResp.methodName.equalsIgnoreCase("verifyotp") && lmsReqResp.connected) {
            if (lmsReqResp.respStatusCode == 200 && lmsReqResp.respJSON != null) {
                // A verify response reports errors; on success the details are loaded again.
                JsonNode error = lmsReqResp.respJSON.path("error");
                if (!"".equals(error.path("message").asText()))
                    Toast.makeText(getContext(), "Shukran Error", Toast.LENGTH_SHORT).show();
                else
                    StandardApiReq.getShukrandetails(getContext(), this);
            }
        }


    }


}
