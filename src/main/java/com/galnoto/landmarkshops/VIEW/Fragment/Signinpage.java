/*
 * A sign-in screen fragment that logs a user in either with email and password or through the
 * Facebook SDK, then runs a chain of server calls before closing the hosting activity with
 * RESULT_OK. Both paths send a first request whose reply arrives in NetworkResultAvailable. That
 * method dispatches on the reply's methodName and issues the next request: sign-in, then cart id,
 * then cart merge (or cart creation if the merge returns nothing), then account details. The
 * account-details step saves the profile and tokens to preferences, schedules the token alarms and
 * finishes the activity. The steps depend on fields set by the first reply (methodName,
 * signInmodel, preferences) and, for Facebook, on fbemail, so that first reply must arrive before
 * any later one.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.SignInmodel;
import com.galnoto.landmarkshops.API.Service.Model.UserDetailmodel;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.Login_Parser;
import com.galnoto.landmarkshops.API.Service.TokenBootReceiver;
import com.galnoto.landmarkshops.API.Service.TokenReceiver;
import com.galnoto.landmarkshops.API.Service.UserTokenReceiver;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.ForgotPasswordActivity;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.VIEW.Utils.Validations;
import com.galnoto.landmarkshops.databinding.SigninLayoutBinding;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SignInPage can show Login screen both normal login and facebook login;
 * Returns the model of userInfo after successful login
 */
public class Signinpage extends Fragment implements NetworkRequestCallback {
    /**
     * Static so it can be reached outside this instance; facebookRelatedEvents creates it on each
     * view creation, onDestroyView nulls it, and onActivityResult forwards results to it.
     */
    public static CallbackManager callbackManager;
    private UserDetailmodel userDetailmodel;
    /**
     * True while the password field shows plain text; the touch listener flips it, and
     * handlesignin reports it as the showPassword analytics value.
     */
    private boolean izshowingpass = false;
    private boolean cartfails = false;
    /**
     * Set to the hosting activity in onActivityCreated; used as the context for the sign-in and
     * account-details requests.
     */
    private Context signin_context;
    /**
     * Copied from the sign-in reply ("SignIn" or "facebook"). Later replies carry their own
     * methodName, so the cart and account steps read this field to pick which email and which
     * token fields to send.
     */
    private String methodName;
    /**
     * Parsed from the sign-in reply. The Facebook path reads the camelCase fields (accessToken,
     * refreshToken, expiresIn) and the normal path reads the snake_case ones (access_token,
     * refresh_token, expires_in).
     */
    private SignInmodel signInmodel;

    /**
     * Inflated in onCreateView and unbound in onDestroyView.
     */
    SigninLayoutBinding mBinding;

    private Login_Parser login_parser;
    /**
     * Created when the sign-in reply arrives; the cartid, cartMergelogin and createCart branches
     * reuse this instance without creating their own.
     */
    private ApplicationPreferences preferences;

    /**
     * Token string of the current Facebook access token, read after a successful Facebook login
     * and sent to the server by facebookLogin.
     */
    private String accessToken;

    private AccessToken accesstoken ;

    /**
     * Email returned by the Graph "me" request; on the Facebook path it stands in for the typed
     * email in the cart and account requests.
     */
    private String fbemail;

    /**
     * Root view captured in onActivityCreated; showError shows nothing while it is null.
     */
    private View mView;


    /**
     * Sets up Facebook login handling before inflating the data-bound layout, so the callback
     * manager exists before the Facebook button can be pressed.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        facebookRelatedEvents();
        mBinding= DataBindingUtil.inflate(inflater, R.layout.signin_layout, container, false);
        return mBinding.getRoot();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept so showError has a view to anchor its snackbar to.
        mView = mBinding.getRoot();

        Map<String,Object> gtmMap = new HashMap<>();
        gtmMap.put("screenName","SignIn");
        LmsAnalytics.gtmPushEvent(getActivity(),"OpenScreen",gtmMap);
        signin_context = getActivity();
        // Turns on error display for both input layouts, so the messages set by validatedataSignin
        // can show.
        mBinding.inputSigninEmail.setErrorEnabled(true);
        mBinding.inputSigninPassword.setErrorEnabled(true);
        // Gray is the neutral underline tint; validatedataSignin switches a field to red when it
        // is invalid and back to gray once it passes.
        mBinding.emailIdLogin.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        mBinding.passwordText.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);

        mBinding.btnSignin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handlesignin();
            }
        });


        mBinding.fbloginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Map<String,Object> gtmMap = new HashMap<>();
                gtmMap.put("signInType","fb");
                gtmMap.put("showPassword","false");
                LmsAnalytics.gtmPushEvent(getContext(),"userSignIn",gtmMap);
                // Starts the Facebook login flow. Its result comes back through onActivityResult
                // to callbackManager and then to the callback registered in facebookRelatedEvents.
                LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile", "email", "user_friends"));
            }
        });


        // Tapping the drawable at the right edge of the password field toggles its visibility
        mBinding.passwordText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean z = true;
                // Index 2 of getCompoundDrawables is the right-hand drawable. A touch-up counts
                // when its raw X lies within that drawable's width of the field's right edge, e.g.
                // right 1000 and width 60 accept any raw X of 940 or more.
                if (event.getAction() == MotionEvent.ACTION_UP && event.getRawX() >= (mBinding.passwordText.getRight() - mBinding.passwordText.getCompoundDrawables()[2].getBounds().width())) {

                    if (!izshowingpass) {
                        // Changing the input type moves the cursor, so the next line puts it back
                        // at the end of the text.
                        mBinding.passwordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        mBinding.passwordText.setSelection(mBinding.passwordText.length());
                        izshowingpass = true;

                    } else {
                        mBinding.passwordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        mBinding.passwordText.setSelection(mBinding.passwordText.length());
                        izshowingpass = false;
                    }
                    // Returning true consumes the toggle tap; any other touch returns false so the
                    // field still gets focus and typing normally.
                    return z;
                }
                return false;
            }
        });

        callForgotActivity();

        // Any arguments bundle, whatever it holds, shows the guest button. Tapping it finishes
        // with RESULT_OK and the same "activity" extra that a completed sign-in returns.
        if (getArguments() != null) {
            mBinding.guestButton.setVisibility(View.VISIBLE);
            mBinding.guestButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("activity", "signinActivity");
                    getActivity().setResult(Activity.RESULT_OK, returnIntent);
                    getActivity().finish();
                }
            });

        } else {
            mBinding.guestButton.setVisibility(View.GONE);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the static callback manager together with the view; the next onCreateView creates
        // a new one.
        callbackManager = null;
        AppConfig.releaseAllViews(mBinding.getRoot());
        mBinding.unbind();
    }

    /**
     * Requesting the FB SDK for events when FB Login button is pressed and also
     * for the result of the login
     */
    private void facebookRelatedEvents() {
        // The SDK is initialised before the current token is read and before the callback is
        // registered on the shared LoginManager.
        FacebookSdk.sdkInitialize(getActivity());
        accesstoken = AccessToken.getCurrentAccessToken();
        callbackManager = CallbackManager.Factory
                .create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // A facebook user logged in; the token is read from the current access token

                        loginResult.getAccessToken();
                        // The token is read from the SDK's current access token rather than from
                        // loginResult.
                        accesstoken = AccessToken.getCurrentAccessToken();
                        accessToken = accesstoken.getToken();

                        accesstoken.getDeclinedPermissions();
                        // The Graph request runs only when a non-empty token string was obtained.
                        if (accessToken != null && accessToken.length() > 0) {
                            // Runs when the Graph reply arrives. If the reply has an email, it
                            // stores it, shows the progress dialog and sends the Facebook token to
                            // the server. Otherwise it logs out of Facebook and shows a snackbar.
                            GraphRequest requestme = GraphRequest.newMeRequest(accesstoken, (object, response) -> {

                                try {
                                    if (object!= null && object.has("email")) {
                                        fbemail = object.getString("email");
                                        ShowHideProgressDialog.showDialog(getActivity());
                                        StandardApiReq.facebookLogin(getActivity(), Signinpage.this, accessToken);
                                    } else {
                                        // means user has denied the permissions
                                        // so logging out from fb
                                        LoginManager.getInstance().logOut();
                                        Snackbar.make(mBinding.getRoot(), getString(R.string.fb_error_msg), Snackbar.LENGTH_LONG).show();

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            });
                            Bundle parameters = new Bundle();
                            // Asks Graph for these profile fields; only email is read in the reply
                            // handler.
                            parameters.putString("fields",
                                    "id,name,link,email");
                            requestme.setParameters(parameters);
                            requestme.executeAsync();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        // On an authorization failure while a Facebook token is held, that session
                        // is logged out. Any other error, and onCancel, do nothing.
                        if (exception instanceof FacebookAuthorizationException) {
                            if (AccessToken.getCurrentAccessToken() != null) {
                                LoginManager.getInstance().logOut();
                            }
                        }
                    }
                });
    }


    /**
     * Validating the user entered data and then sending the
     * username and password to server side
     */
    public void handlesignin() {
        // Validation shows its errors inline; if it fails, no request or analytics event is sent.
        if (validatedataSignin()) {
            if (getActivity() == null || this == null) {
                return;
            }
            Map<String,Object> gtmMap = new HashMap<>();
            gtmMap.put("signInType","normal");
            if (izshowingpass) {
                gtmMap.put("showPassword", "true");
            } else {
                gtmMap.put("showPassword", "false");
            }
            LmsAnalytics.gtmPushEvent(getContext(),"userSignIn",gtmMap);
            // This progress dialog stays up through the whole request chain and is hidden only by
            // NetworkResultAvailable, either on an error branch or just before the activity
            // finishes.
            ShowHideProgressDialog.showDialog(getActivity());

            // The email is lowercased before sending and the password is sent as typed; the reply
            // comes back to NetworkResultAvailable with methodName "SignIn".
            StandardApiReq.sendSignIn(signin_context, Signinpage.this, mBinding.emailIdLogin
                            .getText().toString().toLowerCase(),
                    mBinding.passwordText.getText().toString());
        }

    }

    /*
     * Validating the email and password
     */
    public boolean validatedataSignin() {
        // Both fields are checked on every call, so the email and password errors can show at the
        // same time. Each failing field turns red and sets the result to false.
        boolean isvalid = true;
        if (!Validations.isValidField(mBinding.emailIdLogin.getText())) {

            mBinding.inputSigninEmail.setError(getString(R.string.email_required));
            mBinding.emailIdLogin.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            isvalid = false;
        } else if (!Validations
                .isValidEmail(mBinding.emailIdLogin.getText())) {
            mBinding.inputSigninEmail.setError(getString(R.string.error_email));
            mBinding.emailIdLogin.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            isvalid = false;
        } else {
            mBinding.inputSigninEmail.setError(null);
            mBinding.emailIdLogin.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        }

        if (!Validations.isValidField(mBinding.passwordText.getText())) {
            mBinding.inputSigninPassword.setError(getString(R.string.password_required));
            mBinding.passwordText.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            isvalid = false;
        } else if (mBinding.passwordText.getText().toString().length() < 6) {
            isvalid = false;
            mBinding.inputSigninPassword.setError(getString(R.string.error_password_length));
            mBinding.passwordText.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        } else {

            mBinding.inputSigninPassword.setError(null);
            mBinding.passwordText.getBackground().setColorFilter(getResources().getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);
        }

        return isvalid;
    }

    /*
     * Response for sendSignin data. Returns the model as response and saving in
     * the preferences
     */


    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        // A fresh parser is made on every callback; only the sign-in branch uses it.
        login_parser = new Login_Parser();
        // "SignIn" is matched ignoring case, while "facebook" must match exactly.
        if (lmsReqResp.methodName.equalsIgnoreCase("SignIn") || lmsReqResp.methodName.equals("facebook")) {


            // A non-empty ErrorType takes priority over any response body. InvalidGrantError gets
            // a fixed message; any other error shows the server's ErrorMessage.
            if (lmsReqResp.ErrorType != null && !lmsReqResp.ErrorType.isEmpty()) {
                ShowHideProgressDialog.hideDialog();
                String msg;
                if (lmsReqResp.ErrorType.equalsIgnoreCase("InvalidGrantError")) {
                    msg = "Please enter a valid username and password.";
                } else
                    msg = lmsReqResp.ErrorMessage;
                showError(msg);


            } else if (lmsReqResp.connected && lmsReqResp.respJSON != null) {
                signInmodel = login_parser
                        .getSigninresponse(lmsReqResp.respJSON);

                preferences = new ApplicationPreferences(getActivity());

                methodName = lmsReqResp.methodName;

                cartfails = false;
                // The Facebook path saves its token at once and identifies the user by fbemail;
                // the normal path uses the typed email and the snake_case token.
                if (methodName.equals("facebook")) {
                    preferences
                            .saveDataString(getString(R.string.facebooktoken), signInmodel.accessToken);
                    StandardApiReq.getCartid(getActivity(), Signinpage.this, fbemail, signInmodel.accessToken);
                } else {
                    StandardApiReq.getCartid(getActivity(), Signinpage.this,
                            mBinding.emailIdLogin.getText().toString(),
                            signInmodel.access_token);
                }

            } else {
                ShowHideProgressDialog.hideDialog();

                showError("Server Error");

            }


        } else if (lmsReqResp.methodName.equals("cartid")) {

            // The cart id step needs a connection, status 201 and a body. It saves the cart code
            // and guid, then asks the server to merge carts.
            if (lmsReqResp.connected && lmsReqResp.respStatusCode == 201 && lmsReqResp.respJSON != null) {

                preferences.saveDataString(getString(R.string.registercart), lmsReqResp.respJSON.path("code").asText());
                preferences.saveDataString(getString(R.string.registercartguid), lmsReqResp.respJSON.path("guid").asText());
                // First merging carts
                if (methodName.equals("facebook")) {
                    StandardApiReq.mergeCartlogin(getActivity(), Signinpage.this, fbemail, signInmodel.accessToken);
                } else {
                    StandardApiReq.mergeCartlogin(getActivity(), Signinpage.this,
                            mBinding.emailIdLogin.getText().toString(),
                            signInmodel.access_token);
                }
            } else {

                ShowHideProgressDialog.hideDialog();

                // Server error text is passed through AppConfig.getErrormessages; an empty message
                // falls back to "Server Error".
                if (lmsReqResp.ErrorMessage != null && lmsReqResp.ErrorMessage.length() > 0) {
                    showError(AppConfig.getErrormessages(lmsReqResp.ErrorMessage));
                } else {
                    showError("Server Error");
                }
            }

        } else if (lmsReqResp.methodName.equals("cartMergelogin")) {
            // Any merge body saves the returned cart code and moves on to account details. A null
            // body creates a new cart instead, and that branch also ends in the account-details
            // request. The progress dialog stays up either way.
            if (lmsReqResp.respJSON != null) {
                preferences.saveDataString(getString(R.string.registercart), lmsReqResp.respJSON.path("code").asText());
                if (methodName.equals("facebook")) {
                    StandardApiReq.getMyaccountDetails(signin_context, Signinpage.this, fbemail, signInmodel.accessToken);
                } else {
                    StandardApiReq.getMyaccountDetails(signin_context, Signinpage.this, mBinding.emailIdLogin
                            .getText().toString(), signInmodel.access_token);
                }
            } else {
                // creating new cart
                StandardApiReq.createCart(getActivity(), Signinpage.this);
            }
        } else if (lmsReqResp != null && lmsReqResp.methodName.equals("createCart")) {
            // A created cart needs status 201 and a body; its guid, code and type are saved. On
            // failure only the dialog is hidden and no message is shown.
            if (lmsReqResp.connected && lmsReqResp.respStatusCode == 201 && lmsReqResp.respJSON != null) {
                preferences.saveDataString(getActivity().getString(R.string.registercartguid), lmsReqResp.respJSON.path("guid").asText());
                preferences.saveDataString(getActivity().getString(R.string.registercart), lmsReqResp.respJSON.path("code").asText());
                preferences.saveDataString(getActivity().getString(R.string.regcarttype), lmsReqResp.respJSON.path("type").asText());
                if (methodName.equals("facebook")) {
                    StandardApiReq.getMyaccountDetails(signin_context, Signinpage.this, fbemail, signInmodel.accessToken);
                } else {
                    StandardApiReq.getMyaccountDetails(signin_context, Signinpage.this, mBinding.emailIdLogin
                            .getText().toString(), signInmodel.access_token);
                }
            } else {
                ShowHideProgressDialog.hideDialog();
            }

        } else if (lmsReqResp.methodName.equalsIgnoreCase("myaccoutDetails")) {
            // Only status 200 is handled; any other status shows "Server Error".
            if (lmsReqResp.respStatusCode == 200) {
                if (lmsReqResp.connected && lmsReqResp.respJSON.asText() != null) {
                    // Registered receivers are removed before the token alarms are set again
                    // further down.
                    TokenBootReceiver.UnregisterAllReceivers(getContext());
                    preferences = new ApplicationPreferences(getActivity());
                    // path() on the response node returns a missing node for an absent key, which
                    // reads as empty text or false instead of throwing.
                    String countAddress = lmsReqResp.respJSON.path("countAddress").asText();
                    String countOrders = lmsReqResp.respJSON.path("countOrders").asText();
                    String countPayment = lmsReqResp.respJSON.path("countPayment").asText();
                    Boolean fastPayCodFlag = lmsReqResp.respJSON.path("fastPayCodFlag").asBoolean();
                    Boolean fastPayEnable = lmsReqResp.respJSON.path("fastPayEnable").asBoolean();
                    String firstName = lmsReqResp.respJSON.path("firstName").asText();
                    String gender = lmsReqResp.respJSON.path("gender").asText();
                    String lastName = lmsReqResp.respJSON.path("lastName").asText();
                    // Email and phone number come from the nested
                    // paymentInfo.paymentGatewayRequestData object, not from the top level.
                    String email = lmsReqResp.respJSON.path("paymentInfo").path("paymentGatewayRequestData").path("email").asText();
                    String phNumber = lmsReqResp.respJSON.path("paymentInfo").path("paymentGatewayRequestData").path("phNumber").asText();
                    Boolean receiveNewsletter = lmsReqResp.respJSON.path("receiveNewsletter").asBoolean();
                    String titleCode = lmsReqResp.respJSON.path("titleCode").asText();
                    boolean isemployee = lmsReqResp.respJSON.path("isEmployee").asBoolean();

                    // Loyalty card number and active flag are written only when the response has a
                    // "loyalty" key.
                    if (lmsReqResp.respJSON.has("loyalty")) {
                        preferences.saveDataString(getString(R.string.loyalty_cardNo), lmsReqResp.respJSON.path("loyalty").path("cardNumber").asText());
                        preferences.saveDataString(getString(R.string.loyalty_active), lmsReqResp.respJSON.path("loyalty").path("active").asText());
                    }

                    preferences.saveDataString(getString(R.string.countAddress), countAddress);
                    preferences.saveDataString(getString(R.string.countOrders), countOrders);
                    preferences.saveDataString(getString(R.string.countPayment), countPayment);
                    preferences.saveDataBoolean(getString(R.string.fastPayCodFlag), fastPayCodFlag);
                    preferences.saveDataBoolean(getString(R.string.fastPayEnable), fastPayEnable);
                    preferences.saveDataString(getString(R.string.firstName), firstName);
                    preferences.saveDataString(getString(R.string.gender), gender);
                    preferences.saveDataString(getString(R.string.lastName), lastName);
                    preferences.saveDataString(getString(R.string.email), email);
                    preferences.saveDataString(getString(R.string.phNumber), phNumber);
                    preferences.saveDataBoolean(getString(R.string.receiveNewsletter), receiveNewsletter);
                    preferences.saveDataString(getString(R.string.titleCode), titleCode);
                    preferences.saveDataString(getString(R.string.password),
                            mBinding.passwordText.getText().toString());
                    preferences.saveDataBoolean(getString(R.string.isEmployee), isemployee);

                    preferences.saveDataBoolean(getString(R.string.logggedin), true);
                    // Token, refresh token and expiry come from the field set matching the sign-in
                    // path; the normal path also writes an empty Facebook token.
                    if (methodName.equalsIgnoreCase("facebook")) {
                        preferences.saveDataString(getString(R.string.useraccesstoken), signInmodel.accessToken);
                        preferences.saveDataString(getString(R.string.refreshtoken), signInmodel.refreshToken);
                        preferences.saveDataString(getString(R.string.userexpiry), signInmodel.expiresIn);
                        preferences.saveDataString(getString(R.string.facebooktoken), signInmodel.accessToken);
                    } else {
                        preferences.saveDataString(getString(R.string.useraccesstoken), signInmodel.access_token);
                        preferences.saveDataString(getString(R.string.refreshtoken), signInmodel.refresh_token);
                        preferences.saveDataString(getString(R.string.userexpiry), signInmodel.expires_in);
                        preferences.saveDataString(getString(R.string.facebooktoken), "");
                    }

                    // schedule the token alarms
                    TokenReceiver tokenReceiver = new TokenReceiver();
                    // Both token alarms are scheduled after the tokens and expiry have been
                    // written above.
                    tokenReceiver.setAlarm(getContext());
                    UserTokenReceiver userTokenReceiver = new UserTokenReceiver();
                    userTokenReceiver.setUserAlarm(getActivity());

                    ShowHideProgressDialog.hideDialog();

                    // MainActivity is told of the sign-in through a static call before this
                    // activity finishes with RESULT_OK.
                    MainActivity.handleSignin();

                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("activity", "signinActivity");
                    getActivity().setResult(Activity.RESULT_OK, returnIntent);
                    getActivity().finish();
                } else {
                    ShowHideProgressDialog.hideDialog();

                    if (lmsReqResp.ErrorMessage != null && lmsReqResp.ErrorMessage.length() > 0) {
                        showError(AppConfig.getErrormessages(lmsReqResp.ErrorMessage));
                    } else {
                        showError("Server Error");
                    }
                }
            } else {

                ShowHideProgressDialog.hideDialog();

                showError("Server Error");

            }
        }
    }



    /**
     * Method to show length long snackbar
     */
    private void showError(String msg) {
        // Null or empty messages are ignored, as is any call made before the root view is
        // captured.
        if (msg != null && !msg.isEmpty()) {
            if (mView == null)
                return;
            Snackbar snack = Snackbar.make(mView, msg, Snackbar.LENGTH_LONG);
            // Snackbar text is shown in white; it is centred only on Lollipop and later.
            TextView tv = (TextView) snack.getView().findViewById(R.id.snackbar_text);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.White));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            snack.show();
        }
    }


    /**
     * Binds the forgot-password button. It logs an analytics event and starts
     * ForgotPasswordActivity from the hosting activity, with a request code from an integer
     * resource, so that result goes to the activity rather than to this fragment.
     */
    public void callForgotActivity() {
        mBinding.forgotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,Object> gtmMap = new HashMap<>();
                gtmMap.put("success","true");
                LmsAnalytics.gtmPushEvent(getContext(),"forgotPassword",gtmMap);
                Intent forgot = new Intent(
                        getActivity(),
                        ForgotPasswordActivity.class);
                getActivity().startActivityForResult(forgot, getResources().getInteger(R.integer.forgot_result));
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result delivered here is handed to the Facebook callback manager, which processes
        // the results of its own login flow.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


}
