/*
 * Drives the sign-up screen: it validates the form, shows a live password-strength meter, toggles
 * password visibility and offers a Facebook login. A valid form is sent as a new-user
 * registration, and each reply comes back through NetworkResultAvailable, which dispatches on the
 * method name and chains the next request: registration, cart lookup, cart merge (or cart
 * creation), then account details. The validated user and the parsed signup response are kept in
 * fields because later steps read the password, email and access token from them. The last step
 * saves profile and token data, starts token alarms and finishes the activity with RESULT_OK.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.SignUpmodel;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.Login_Parser;
import com.galnoto.landmarkshops.API.Service.TokenBootReceiver;
import com.galnoto.landmarkshops.API.Service.TokenReceiver;
import com.galnoto.landmarkshops.API.Service.UserTokenReceiver;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.Activity.TermsAndCondition;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.VIEW.Utils.Validations;
import com.galnoto.landmarkshops.databinding.SignupLayoutBinding;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own network callback, so every request it starts passes this fragment and is handled
 * by one of the method-name branches in NetworkResultAvailable.
 */
public class SignupPage extends Fragment implements NetworkRequestCallback {
    private SignupLayoutBinding mBinding;
    /**
     * Static and public, so code outside this fragment can reach it; each call to
     * facebookRelatedEvents replaces it with a new manager and registers a new login callback on
     * it.
     */
    public static CallbackManager callbackManager;
    private Context mcontext;
    /**
     * Rebuilt on every validation pass; after a successful registration the account-details step
     * reads its password and email, so it must not be replaced between submit and the end of the
     * request chain.
     */
    private SignUpmodel user = new SignUpmodel();
    private ApplicationPreferences preferences;
    private Login_Parser login_parser;
    /**
     * Set only by a successful registration reply; the cart, merge, create-cart and
     * account-details branches all read its access token, so those branches rely on it being
     * non-null by then.
     */
    private SignUpmodel signUpmodel;
    /**
     * Tracks whether the password field currently shows plain text; the touch handler flips it
     * together with the input type so the two stay in step.
     */
    private boolean izshowingpass = false;
    private boolean cartfails = false;
    private String accessToken;
    private AccessToken accesstoken;
    /**
     * Becomes true once the terms link is tapped and stays true for the life of this fragment; it
     * is only reported in analytics events.
     */
    private boolean isTermsClicked=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reports the screen opening before anything else is set up.
        Map<String,Object>gtmMap=new HashMap<>();
        gtmMap.put("screenName","SignUp");
        LmsAnalytics.gtmPushEvent(getActivity(),"OpenScreen",gtmMap);
        // Runs before the layout is inflated, so the Facebook login callback is registered by the
        // time the Facebook button can be tapped.
        facebookRelatedEvents();
        mBinding = DataBindingUtil.inflate(inflater, R.layout.signup_layout, container, false);
        // The context comes from the container, and later validation, registration and preference
        // calls use it.
        mcontext = container.getContext();
        preferences=new ApplicationPreferences(mcontext);
        mBinding.txtTermsAndCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTermsClicked=true;
                // Opens the terms page in a separate activity rather than swapping fragments; see
                // openFragment.
                openFragment("/termsandconditions");

            }
        });
        mBinding.regPasswordText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                     // The scroll happens 400 ms after the password field gains focus and moves
                     // the nested scroll view so its top sits at the bottom of subText; losing
                     // focus does nothing.
                     new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mBinding.nestedScroll.scrollTo(0, mBinding.subText.getBottom());
                        }
                    }, 400);
                }
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Turning error display on for every input wrapper up front lets validatedataSignup set
        // and clear messages on each one later.
        mBinding.inputSignupEmail.setErrorEnabled(true);
        mBinding.inputSignupFirstname.setErrorEnabled(true);
        mBinding.inputSignupLastname.setErrorEnabled(true);
        mBinding.inputSignupPassword.setErrorEnabled(true);
        // All four fields start with a gray underline; validatedataSignup switches each to red on
        // failure and back to gray on success.
        mBinding.registerEmail.getBackground().setColorFilter(getResources().getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);
        mBinding.regPasswordText.getBackground().setColorFilter(getResources().getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);
        mBinding.firstName.getBackground().setColorFilter(getResources().getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);
        mBinding.lastName.getBackground().setColorFilter(getResources().getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);

        mBinding.btnCreateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation and, if it passes, the registration request both happen in
                // handlesignup.
                handlesignup();
            }
        });


        mBinding.fbregisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Facebook sign-ups are logged with an empty signUpInfo, a fixed newsletter value
                // of true and the current terms-clicked flag.
                Map<String, Object> map = new HashMap<>();
                map.put("signUpType", "fb");
                map.put("signUpInfo", "");
                map.put("send_newsletter", "true");
                map.put("terms_clicked",isTermsClicked+"");
                LmsAnalytics.gtmPushEvent(getContext(), "userSignIn", map);
                // The login result is delivered to the callback registered in
                // facebookRelatedEvents through the callback manager.
                LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile", "email", "user_friends"));//Facebook

            }
        });
        // Tapping the right-hand drawable toggles password visibility
        mBinding.regPasswordText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable (the order is left,
                // top, right, bottom); the field must have one set, since its bounds are read on
                // every release.
                final int DRAWABLE_RIGHT = 2;
                // Only a finger release is examined; presses and moves fall through to the default
                // handling by returning false.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A release counts as a tap on the icon when its raw screen X is at least the
                    // field's right edge minus the drawable's width.
                    if (event.getRawX() >= (mBinding.regPasswordText.getRight() - mBinding.regPasswordText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        if (izshowingpass == false) {
                            mBinding.regPasswordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            // Changing the input type resets the cursor, so it is moved back to
                            // the end of the text in both branches.
                            mBinding.regPasswordText.setSelection(mBinding.regPasswordText.length());
                            izshowingpass = true;
                        } else {
                            mBinding.regPasswordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            mBinding.regPasswordText.setSelection(mBinding.regPasswordText.length());
                            izshowingpass = false;

                        }
                        // Consuming the event stops the EditText from also handling the tap on the
                        // icon as a normal touch.
                        return true;
                    }
                }
                return false;
            }
        });
        // Attaches the strength-meter watcher only after all other listeners on the password field
        // are in place.
        handlePassswordStrength();

    }

    private void facebookRelatedEvents() {
        // Initializes the Facebook SDK and records any access token left from an earlier session
        // before a new login can start.
        FacebookSdk.sdkInitialize(getActivity());
        accesstoken = AccessToken.getCurrentAccessToken();
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        loginResult.getAccessToken();
                        // The token is re-read from the SDK's current token rather than taken from
                        // the login result, and only its string form is sent on.
                        accesstoken = AccessToken.getCurrentAccessToken();
                        accessToken = accesstoken.getToken();
                        accesstoken.getDeclinedPermissions();
                        // An empty or null token string skips the server login, so no progress
                        // dialog is shown in that case.
                        if (accessToken != null && accessToken.length() > 0) {
                            ShowHideProgressDialog.showDialog(getContext());
                            // The server-side Facebook login reply also arrives through
                            // NetworkResultAvailable, with this fragment as the callback.
                            StandardApiReq.facebookLogin(getActivity(), SignupPage.this, accessToken);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {

                    }
                });

    }

    private void handlePassswordStrength() {
        // Only onTextChanged does work; the strength is recalculated from the full current text on
        // every edit.
        mBinding.regPasswordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                handleStrengthmeter(s.length());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Maps the password to a level from 1 to 5. For example, 12 characters with a digit and mixed
     * case give 5; 9 with both give 4; 8 with just one of them give 3; 8 with neither, or 7 with a
     * digit, give 2; 5 characters, or 6 with neither, give 1.
     */
    private void handleStrengthmeter(int length) {

        // An empty field hides the whole meter instead of showing level 1.
        if (length == 0) {
            mBinding.lnrStrength.setVisibility(View.GONE);
        } else {
            mBinding.lnrStrength.setVisibility(View.VISIBLE);

            // The checks run from the strongest level down, so the first condition that matches
            // decides the level.
            if (length >= 10 && Validations.isNumberAvailable(mBinding.regPasswordText.getText().toString()) && Validations.isLowerUpperAvailable(mBinding.regPasswordText.getText().toString())) {
//                Strength 5
                showstrengthstatus(5);
            } else if (length >= 8 && Validations.isNumberAvailable(mBinding.regPasswordText.getText().toString()) && Validations.isLowerUpperAvailable(mBinding.regPasswordText.getText().toString())) {
//                Strength 4
                showstrengthstatus(4);
            } else if (length >= 8 && (Validations.isNumberAvailable(mBinding.regPasswordText.getText().toString()) || Validations.isLowerUpperAvailable(mBinding.regPasswordText.getText().toString()))) {
//                strength 3
                showstrengthstatus(3);
            } else if ((length >= 8 && (!Validations.isNumberAvailable(mBinding.regPasswordText.getText().toString()) || !Validations.isLowerUpperAvailable(mBinding.regPasswordText.getText().toString())) || (length >= 6 && (Validations.isNumberAvailable(mBinding.regPasswordText.getText().toString()) || Validations.isLowerUpperAvailable(mBinding.regPasswordText.getText().toString()))))) {
                // Strength 2
                showstrengthstatus(2);
            } else {
                // Anything shorter than 6 characters, or 6 to 7 characters with neither a digit
                // nor mixed case, ends up here.
                showstrengthstatus(1);
                // Strength 1
            }
        }

    }

    /**
     * Shows as many bars as the level, filling from the very-weak bar upward, plus a matching
     * label; any value outside 1 to 5 hides every bar and clears the label.
     */
    private void showstrengthstatus(int barcount) {
        if (barcount == 5) {
            mBinding.viewStrong.setVisibility(View.VISIBLE);
            mBinding.viewGood.setVisibility(View.VISIBLE);
            mBinding.viewMedium.setVisibility(View.VISIBLE);
            mBinding.viewWeak.setVisibility(View.VISIBLE);
            mBinding.viewVeryweak.setVisibility(View.VISIBLE);
            mBinding.txtPasswordStrength.setVisibility(View.VISIBLE);
            mBinding.txtPasswordStrength.setText("Strong");
        } else if (barcount == 4) {
            mBinding.viewStrong.setVisibility(View.GONE);
            mBinding.viewGood.setVisibility(View.VISIBLE);
            mBinding.viewMedium.setVisibility(View.VISIBLE);
            mBinding.viewWeak.setVisibility(View.VISIBLE);
            mBinding.viewVeryweak.setVisibility(View.VISIBLE);
            mBinding.txtPasswordStrength.setVisibility(View.VISIBLE);
            mBinding.txtPasswordStrength.setText("Good");
        } else if (barcount == 3) {
            mBinding.viewStrong.setVisibility(View.GONE);
            mBinding.viewGood.setVisibility(View.GONE);
            mBinding.viewMedium.setVisibility(View.VISIBLE);
            mBinding.viewWeak.setVisibility(View.VISIBLE);
            mBinding.viewVeryweak.setVisibility(View.VISIBLE);
            mBinding.txtPasswordStrength.setVisibility(View.VISIBLE);
            mBinding.txtPasswordStrength.setText("Medium");
        } else if (barcount == 2) {
            mBinding.viewStrong.setVisibility(View.GONE);
            mBinding.viewGood.setVisibility(View.GONE);
            mBinding.viewMedium.setVisibility(View.GONE);
            mBinding.viewWeak.setVisibility(View.VISIBLE);
            mBinding.viewVeryweak.setVisibility(View.VISIBLE);
            mBinding.txtPasswordStrength.setVisibility(View.VISIBLE);
            mBinding.txtPasswordStrength.setText("Weak");
        } else if (barcount == 1) {
            mBinding.viewStrong.setVisibility(View.GONE);
            mBinding.viewGood.setVisibility(View.GONE);
            mBinding.viewMedium.setVisibility(View.GONE);
            mBinding.viewWeak.setVisibility(View.GONE);
            mBinding.viewVeryweak.setVisibility(View.VISIBLE);
            mBinding.txtPasswordStrength.setVisibility(View.VISIBLE);
            mBinding.txtPasswordStrength.setText("Very weak");
        } else {
            mBinding.viewStrong.setVisibility(View.GONE);
            mBinding.viewGood.setVisibility(View.GONE);
            mBinding.viewMedium.setVisibility(View.GONE);
            mBinding.viewWeak.setVisibility(View.GONE);
            mBinding.viewVeryweak.setVisibility(View.GONE);
            mBinding.txtPasswordStrength.setVisibility(View.GONE);
            mBinding.txtPasswordStrength.setText("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the bound view tree to AppConfig once the view is destroyed; the binding field
        // itself is kept.
        AppConfig.releaseAllViews(mBinding.getRoot());
    }

    //Signup  validation
    public boolean validatedataSignup() {
        // Each field is checked on its own and nothing returns early, so one tap marks every
        // invalid field at once rather than stopping at the first.
        Boolean isvalid = true;
        // A fresh model means a value entered during an earlier, failed attempt cannot carry over
        // into this one.
        user = new SignUpmodel();

        if (!Validations.isValidField(mBinding.firstName.getText())) {
            isvalid = false;
            mBinding.inputSignupFirstname.setError(getString(R.string.error_firstname));
            mBinding.firstName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        } else {
            // Only a valid field is copied into the model; invalid ones leave their model value
            // unset.
            user.setUserFirstName(mBinding.firstName.getText().toString());
            mBinding.inputSignupFirstname.setError(null);
            mBinding.firstName.getBackground().setColorFilter(getResources().getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);

        }
        if (!Validations.isValidField(mBinding.lastName.getText())) {
            isvalid = false;
            mBinding.inputSignupLastname.setError(getString(R.string.error_lastname));
            mBinding.lastName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        } else {
            user.setUserLastName(mBinding.lastName.getText().toString());
            // Gender and title are set to fixed values whenever the last name is valid; the form
            // has no input for them.
            user.setUserGender("Male");
            user.usertitleCode = "Mr";

            mBinding.inputSignupLastname.setError(null);
            mBinding.lastName.getBackground().setColorFilter(getResources().getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);

        }
        // An empty email gets the required message; a non-empty but malformed one gets the format
        // message instead.
        if (!Validations.isValidField(mBinding.registerEmail.getText())) {
            isvalid = false;
            mBinding.inputSignupEmail.setError(getString(R.string.email_required));
            mBinding.registerEmail.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        } else if (!Validations.isValidEmail(mBinding.registerEmail.getText())) {
            isvalid = false;
            mBinding.inputSignupEmail.setError(getString(R.string.error_email));
            mBinding.registerEmail.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        } else {
            // The email is stored in lower case, and the cart lookup after registration also
            // lowercases the field text.
            user.setUserEmail(mBinding.registerEmail.getText().toString().toLowerCase());
            mBinding.inputSignupEmail.setError(null);
            mBinding.registerEmail.getBackground().setColorFilter(getResources().getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);
        }
        if (!Validations.isValidField(mBinding.regPasswordText.getText())) {
            isvalid = false;
            mBinding.inputSignupPassword.setError(getString(R.string.password_required));
            mBinding.regPasswordText.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        } else if (!Validations.isValidField(mBinding.regPasswordText.getText().toString())) {
            isvalid = false;
            mBinding.inputSignupPassword.setError(getString(R.string.error_password));
            mBinding.regPasswordText.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        } else if (mBinding.regPasswordText.getText().toString().length() < 6) {
            isvalid = false;
            mBinding.inputSignupPassword.setError(getString(R.string.error_password_length));
            mBinding.regPasswordText.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        } else {
            user.setUserPassword(mBinding.regPasswordText.getText().toString());
            mBinding.inputSignupPassword.setError(null);
            mBinding.regPasswordText.getBackground().setColorFilter(getResources().getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);
        }
            /* Validation for newsletter */
        if (mBinding.compatSwitch.isChecked()) {
            user.receivenewsletter = "true";
        } else {
            user.receivenewsletter = "false";
        }
        return isvalid;
    }

    /*
        Signup
     */
    private void handlesignup() {

        // Nothing is sent and no event is logged unless every field passed validation.
        if (validatedataSignup()) {
            // The analytics event for a normal sign-up carries the newsletter choice read back
            // from the just-validated model.
            Map<String, Object> map = new HashMap<>();
            map.put("signUpType", "normal");
            map.put("signUpInfo", "");
            map.put("sendNewsletter", user.receivenewsletter);
            map.put("termsClicked",isTermsClicked+"");
            LmsAnalytics.gtmPushEvent(getContext(), "userSignIn", map);
            // The progress dialog stays up across the whole request chain; the failure branches in
            // NetworkResultAvailable hide it.
            ShowHideProgressDialog.showDialog(getContext());
            StandardApiReq.sendRegisterNewUser(mcontext, this, user);
        }
    }


    /*
    Callback from servers
     */
    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        // A new parser is created for each reply; it is only used on a successful registration.
        login_parser = new Login_Parser();
        if (lmsReqResp.methodName.equalsIgnoreCase("RegisterNewUser")) {
            // A non-empty error message on the registration reply takes priority over any JSON
            // body.
            if (lmsReqResp.ErrorMessage != null && !lmsReqResp.ErrorMessage.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(lmsReqResp.respBodyString);
                    JSONArray jsonMainArr = jsonObject.getJSONArray("errors");
                    // The same server message is shown once for each entry in the errors array; an
                    // empty array shows nothing but still hides the dialog.
                    for (int i = 0; i < jsonMainArr.length(); i++) {
                        JSONObject objects = jsonMainArr.getJSONObject(i);
                        objects.get("type").toString();
                        showError(lmsReqResp.ErrorMessage);
                    }

                    ShowHideProgressDialog.hideDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ShowHideProgressDialog.hideDialog();
                    showError(lmsReqResp.ErrorMessage);
                }

            } else if (lmsReqResp.connected && lmsReqResp.respJSON != null) {
                signUpmodel = login_parser.getSignupresponse(lmsReqResp.respJSON);
                // If the parser returns null, no next request is sent and the dialog is left
                // showing.
                if (signUpmodel != null) {
                    // Preferences are recreated from the activity here; the later branches write
                    // through this instance.
                    preferences = new ApplicationPreferences(getActivity());
                    // The new account's access token is used for the cart lookup, whose reply is
                    // handled by the cartid branch.
                    StandardApiReq.getCartid(getActivity(), this, mBinding.registerEmail.getText().toString().toLowerCase(), signUpmodel.accessToken);
                }
            } else {
                ShowHideProgressDialog.hideDialog();
                showError("Server Error");

            }
        } else if (lmsReqResp.methodName.equalsIgnoreCase("myaccoutDetails")) {

            // Only HTTP 200 with a JSON body completes sign-in; anything else hides the dialog and
            // shows the server's message, or "Server Error" when there is none.
            if (lmsReqResp.respStatusCode == 200) {
                if (lmsReqResp.respJSON != null) {
                    // Any token receivers left registered from before are removed first; fresh
                    // alarms are set further down once the new tokens are saved.
                    TokenBootReceiver.UnregisterAllReceivers(getContext());

                    String countAddress = lmsReqResp.respJSON.path("countAddress").asText();
                    String countOrders = lmsReqResp.respJSON.path("countOrders").asText();
                    String countPayment = lmsReqResp.respJSON.path("countPayment").asText();
                    Boolean fastPayCodFlag = lmsReqResp.respJSON.path("fastPayCodFlag").asBoolean();
                    Boolean fastPayEnable = lmsReqResp.respJSON.path("fastPayEnable").asBoolean();
                    String firstName = lmsReqResp.respJSON.path("firstName").asText();
                    String gender = lmsReqResp.respJSON.path("gender").asText();
                    String lastName = lmsReqResp.respJSON.path("lastName").asText();
                    String acceptUrl = lmsReqResp.respJSON.path("paymentInfo").path("paymentGatewayRequestData").path("acceptUrl").asText();
                    String actionUrl = lmsReqResp.respJSON.path("paymentInfo").path("paymentGatewayRequestData").path("actionUrl").asText();
                    String customerId = lmsReqResp.respJSON.path("paymentInfo").path("paymentGatewayRequestData").path("customerId").asText();
                    String email = lmsReqResp.respJSON.path("paymentInfo").path("paymentGatewayRequestData").path("email").asText();
                    String exceptionUrl = lmsReqResp.respJSON.path("paymentInfo").path("paymentGatewayRequestData").path("exceptionUrl").asText();
                    String phNumber = lmsReqResp.respJSON.path("paymentInfo").path("paymentGatewayRequestData").path("phNumber").asText();
                    String pspid = lmsReqResp.respJSON.path("paymentInfo").path("paymentGatewayRequestData").path("pspid").asText();
                    String shaSign = lmsReqResp.respJSON.path("paymentInfo").path("paymentGatewayRequestData").path("shaSign").asText();
                    String subscriptionRequestToken = lmsReqResp.respJSON.path("paymentInfo").path("paymentGatewayRequestData").path("subscriptionRequestToken").asText();
                    Boolean receiveNewsletter = lmsReqResp.respJSON.path("receiveNewsletter").asBoolean();
                    String titleCode = lmsReqResp.respJSON.path("titleCode").asText();
                    boolean isemployee = lmsReqResp.respJSON.path("isEmployee").asBoolean();


                    // Each value is saved under a key taken from string resources, so the keys
                    // here must match the ones other screens read from preferences.
                    preferences.saveDataString(getString(R.string.countAddress), countAddress);
                    preferences.saveDataString(getString(R.string.countOrders), countOrders);
                    preferences.saveDataString(getString(R.string.countPayment), countPayment);
                    preferences.saveDataBoolean(getString(R.string.fastPayCodFlag), fastPayCodFlag);
                    preferences.saveDataBoolean(getString(R.string.fastPayEnable), fastPayEnable);
                    preferences.saveDataString(getString(R.string.firstName), firstName);
                    preferences.saveDataString(getString(R.string.gender), gender);
                    preferences.saveDataString(getString(R.string.lastName), lastName);

                    preferences.saveDataString(getString(R.string.acceptUrl), acceptUrl);
                    preferences.saveDataString(getString(R.string.actionUrl), actionUrl);
                    preferences.saveDataString(getString(R.string.customerId), customerId);
                    preferences.saveDataString(getString(R.string.email), email);
                    preferences.saveDataString(getString(R.string.exceptionUrl), exceptionUrl);
                    preferences.saveDataString(getString(R.string.phNumber), phNumber);
                    preferences.saveDataString(getString(R.string.pspid), pspid);
                    preferences.saveDataString(getString(R.string.shaSign), shaSign);
                    preferences.saveDataString(getString(R.string.subscriptionRequestToken), subscriptionRequestToken);
                    preferences.saveDataBoolean(getString(R.string.receiveNewsletter), receiveNewsletter);
                    preferences.saveDataString(getString(R.string.titleCode), titleCode);
                    // The password comes from the model filled during validation, not from the
                    // server reply.
                    preferences.saveDataString(getString(R.string.password), user.getUserPassword());

                    preferences.saveDataBoolean(getString(R.string.isEmployee), isemployee);
                    // The logged-in flag and the three token values come from the registration
                    // reply kept in signUpmodel.
                    preferences.saveDataBoolean(getString(R.string.logggedin), true);
                    preferences.saveDataString(getString(R.string.useraccesstoken), signUpmodel.accessToken);
                    preferences.saveDataString(getString(R.string.refreshtoken), signUpmodel.refreshToken);
                    preferences.saveDataString(getString(R.string.userexpiry), signUpmodel.expiresIn);
                    // The alarms are started only after the tokens and expiry above are saved.
                    TokenReceiver tokenReceiver = new TokenReceiver();
                    tokenReceiver.setAlarm(getContext());

                    UserTokenReceiver userTokenReceiver = new UserTokenReceiver();
                    userTokenReceiver.setUserAlarm(getActivity());


                    MainActivity.handleSignin();

                    // Setting RESULT_OK before finishing lets the activity that started sign-up
                    // tell a completed registration from a back press.
                    Intent returnIntent = new Intent();
                    getActivity().setResult(Activity.RESULT_OK, returnIntent);


                    getActivity().finish();
                } else {
                    ShowHideProgressDialog.hideDialog();
                    if (lmsReqResp.ErrorMessage != null && lmsReqResp.ErrorMessage.length() > 0) {
                        showError(lmsReqResp.ErrorMessage);
                    } else {
                        ShowHideProgressDialog.hideDialog();
                        showError("Server Error");
                    }

                }
            } else {
                ShowHideProgressDialog.hideDialog();
                if (lmsReqResp.ErrorMessage != null && lmsReqResp.ErrorMessage.length() > 0) {
                    showError(lmsReqResp.ErrorMessage);
                } else {
                    ShowHideProgressDialog.hideDialog();
                    showError("Server Error");
                }
            }
        } else if (lmsReqResp.methodName.equals("cartid")) {
            // The cart lookup succeeds only on HTTP 201 Created with a JSON body; any other reply
            // ends the chain with an error.
            if (lmsReqResp.connected && lmsReqResp.respStatusCode == HttpURLConnection.HTTP_CREATED && lmsReqResp.respJSON != null) {
                // The cart code and guid are saved before the merge call so they stay stored even
                // if the merge reply fails.
                preferences.saveDataString(getString(R.string.registercart), lmsReqResp.respJSON.path("code").asText());
                preferences.saveDataString(getString(R.string.registercartguid), lmsReqResp.respJSON.path("guid").asText());
                // The merge reply is handled by the cartMergelogin branch below.
                StandardApiReq.mergeCartlogin(getActivity(), this, mBinding.registerEmail.getText().toString(), signUpmodel.accessToken);

            } else {
                ShowHideProgressDialog.hideDialog();
                if (lmsReqResp.ErrorMessage != null && lmsReqResp.ErrorMessage.length() > 0) {
                    showError(lmsReqResp.ErrorMessage);
                } else {
                    ShowHideProgressDialog.hideDialog();
                    showError("Server Error");
                }
            }
        } else if (lmsReqResp.methodName.equals("cartMergelogin")) {
            // Only the presence of a JSON body is checked here, not the status code.
            if (lmsReqResp.respJSON != null) {
                preferences.saveDataString(getString(R.string.registercart), lmsReqResp.respJSON.path("code").asText());
                // After a merge the account-details request is sent, which completes sign-in in
                // the myaccoutDetails branch.
                StandardApiReq.getMyaccountDetails(getContext(), this, user.getUserEmail(), signUpmodel.accessToken);
            } else {
                // With no merge body a new cart is created instead, and the progress dialog is
                // hidden before that request is sent.
                ShowHideProgressDialog.hideDialog();
                StandardApiReq.createCart(getActivity(), this);
            }


        } else if (lmsReqResp != null && lmsReqResp.methodName.equals("createCart")) {

            // Like the cart lookup, cart creation counts as successful only on HTTP 201 with a
            // JSON body.
            if (lmsReqResp.connected && lmsReqResp.respStatusCode == HttpURLConnection.HTTP_CREATED && lmsReqResp.respJSON != null) {


                // Besides guid and code, the cart type is stored too; these keys overwrite the
                // values the lookup saved.
                preferences.saveDataString(getActivity().getString(R.string.registercartguid), lmsReqResp.respJSON.path("guid").asText());
                preferences.saveDataString(getActivity().getString(R.string.registercart), lmsReqResp.respJSON.path("code").asText());
                preferences.saveDataString(getActivity().getString(R.string.regcarttype), lmsReqResp.respJSON.path("type").asText());

                // Both the merge path and this create-cart path end in the same account-details
                // request.
                StandardApiReq.getMyaccountDetails(getContext(), this, user.getUserEmail(), signUpmodel.accessToken);


            } else {
                ShowHideProgressDialog.hideDialog();
                showError("Server Error");
            }

        }


    }

    private void showError(String msg) {
        // The message is shown in a long Snackbar anchored to this fragment's root view.
        Snackbar snack = Snackbar.make(mBinding.getRoot(), msg, Snackbar.LENGTH_LONG);
        View view = snack.getView();
        // The text view is looked up by the app's own snackbar_text id so its color can be set to
        // white.
        TextView tv = (TextView) view.findViewById(com.galnoto.landmarkshops.R.id.snackbar_text);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.White));
        // Centering uses setTextAlignment, which is only called on API 21 and above here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        snack.show();
    }

    private void openFragment(String prodUrl) {
        // The terms page opens in its own activity, with the page path in the "URL" extra and a
        // fixed "StaticPage" tag.
        Intent intent = new Intent(getActivity(), TermsAndCondition.class);
        intent.putExtra("URL",prodUrl);
        intent.putExtra("FragTag","StaticPage");
        startActivity(intent);

    }
    /**
     * Does nothing when the activity is null or no view has focus; otherwise it hides the keyboard
     * using the focused view's window token.
     */
    public void hideSoftKeyboard(Activity activity) {
        if (activity != null&&activity.getCurrentFocus()!=null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Walks the view tree depth first, giving each view that is not an EditText a touch listener
     * that hides the keyboard.
     */
    public void setUpUiForKeyboardHiding(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(getActivity());
                    // Returning false lets the touch continue to the view's normal handling, so
                    // taps still work after the keyboard is hidden.
                    return false;
                }
            });
        }
        // EditText views are skipped for the listener, but any ViewGroup is still walked so its
        // children get one.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setUpUiForKeyboardHiding(innerView);
            }
        }
    }
}
