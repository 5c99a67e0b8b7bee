/*
 * Drives a screen that links a loyalty card to the user's account and then shows its balance, with
 * two layout variants chosen by whether AppConfig.FLAV is "in" or anything else. onCreate fetches
 * the member's details. The user then sends a card or mobile number, picks email or SMS, requests
 * a one-time code and submits it. Every reply from this class's own requests comes back through
 * NetworkResultAvailable, which dispatches on methodName, copies fields into objshukran, keeps
 * masked contact strings in newEmail and newMobile, and toggles which lnr* panels of the
 * data-bound layout are visible. The string appStage records which step is on screen, so the
 * shared re-enter/resend link knows whether to resend the code, reset the linking or just return
 * to the entry form.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.ShukranModel;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.Shukran_parser;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.PageStatusHelper;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.VIEW.Utils.Validations;
import com.galnoto.landmarkshops.databinding.ShukranHomeBinding;

/**
 * Implements NetworkRequestCallback so the activity itself receives the details, link, request-OTP
 * and verify-OTP replies; only the account reset passes its own anonymous callback.
 */
public class ShukranActivity  extends AppCompatActivity implements NetworkRequestCallback {
    /**
     * Generated binding for R.layout.shukran_home; every panel, field and button is reached
     * through it, so setContentView in onCreate must assign it before any listener or reply
     * touches it.
     */
    ShukranHomeBinding mBinding;
    /**
     * Found by the id txt_renter_details, the same view the binding exposes as txtRenterDetails;
     * the rest of the class reaches it through the binding.
     */
    TextView tx1;
    /**
     * Member record filled from replies: the details and link replies overwrite every field, while
     * the OTP replies refresh only status and flag fields, so cardNumber and the balances keep the
     * values from the earlier reply.
     */
    ShukranModel objshukran;
    /**
     * Either "SMS" or "EMAIL", set by handleRequestOtp from the checked box; handleVerifyAccount
     * and the requestotp reply read it, so a code can only be verified after a request has set it.
     */
    String mverifyBy = null;
    /**
     * Set true just before the details are fetched again after a JUST_LINKED verification reply;
     * the linked branch of that details reply then also shows the congratulation panel and picks
     * the zero-point or points layout.
     */
    boolean iscalledafterverifyotp = false;
    /**
     * True when the launching Intent carries a non-null "review" string; then the up arrow and
     * back both go to MainActivity instead of only finishing.
     */
    boolean isreview = false;
    /**
     * Masked mobile and email strings built from the member record; they fill the SMS and Email
     * checkbox labels and the text telling where the code was sent.
     */
    String newMobile = null;
    String newEmail;
    /**
     * Wraps progressErrorLayout; shows the full-page spinner from onCreate until a details reply
     * hides it or swaps it for an error view with a retry action.
     */
    private PageStatusHelper pageStatusHelper;
    Shukran_parser objparser;
    /**
     * Request code passed to startActivityForResult for CreateShukran; onActivityResult acts only
     * on results carrying this same code.
     */
    private int requestnewAccount = 12;
    /**
     * Screen step: null at start, then "home", "Verification", "Verified" or "success" as replies
     * arrive. Only the txtRenterDetails click reads it, to pick resend, server reset or local
     * return to the form.
     */
    private String appStage = null;
    /**
     * Which entry row the "in" layout is using, kept mutually exclusive by the row and field
     * listeners; with both false validateRewardsAccount rejects the input and handlelinkAccount
     * would send the card field.
     */
    private boolean ismobileselected =false;
    private boolean iscardselected = false;
    /**
     * Checked by the two checkbox listeners before they react; the class only ever assigns true to
     * them.
     */
    private boolean isemail = true;
    private boolean issms = true;
    /**
     * Set when an OTP limit reply arrives in the "in" flavour or when handleInvalidData runs
     * there; afterwards the locked-card and not-found views in that flavour put the repeated-OTP
     * text into txtErrorContent.
     */
    private boolean isOTPerror = false;
    /**
     * Whether the member record offered a usable mobile number and email; when both end up false
     * after a details or link reply, handleInvalidData replaces the screen with an error because
     * no code could be delivered.
     */
    private boolean isvalidmobile = true;
    private boolean isvalidemail = true;

    /**
     * Builds the screen and starts the details request; the layout stays behind the progress bar
     * until that reply decides which panel to show.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates and attaches the layout in one step; every mBinding use below depends on it
        // having run first.
        mBinding = DataBindingUtil.setContentView(this, R.layout.shukran_home);

        // Making the toolbar the action bar lets the home arrow produce the android.R.id.home item
        // handled in onOptionsItemSelected.
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Flavour test used throughout the class: FLAV equal to "in", ignoring case, selects the
        // rewards wording and panels; null or any other value selects the other set.
        if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")) {
            mBinding.toolbar.setTitle("Landmark Rewards Account");
        }else {
            mBinding.toolbar.setTitle("Shukran");
        }
        // The page-status helper works on this included layout, separate from the binding's
        // panels.
        View progressErrorLayout = findViewById(R.id.progressErrorLayout);
        pageStatusHelper = new PageStatusHelper(progressErrorLayout);

        // Stays until a details reply calls hideProgressBar or replaces the spinner with an error
        // view.
        pageStatusHelper.showProgressBar();

        tx1 = findViewById(R.id.txt_renter_details);
        // Listeners are attached before the request starts, so every button is wired whatever
        // panel the reply reveals.
        handleclickevents();
        objshukran = new ShukranModel();
        // Its reply is handled in the "shukranDetails" block of NetworkResultAvailable, whose
        // no-internet retry issues the same call.
        StandardApiReq.getShukrandetails(ShukranActivity.this, this);
        // Only the presence of a "review" string matters; its value is never read.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("review") != null) {
                isreview = true;
            }
        }

        // The "in" flavour hides the pending-points row and uses the loyalty logo and wording;
        // other flavours show pending points and their own logo.
        if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
            mBinding.viewPendingShukrans.setVisibility(View.GONE);
            mBinding.lnrPendingShukrans.setVisibility(View.GONE);
            mBinding.imgLogo.setImageResource(R.drawable.loyalty_logo);
            mBinding.imgLogo1.setImageResource(R.drawable.loyalty_logo);
            mBinding.txtAvailable.setText("Available Landmark Rewards");
        } else {
            mBinding.viewPendingShukrans.setVisibility(View.VISIBLE);
            mBinding.lnrPendingShukrans.setVisibility(View.VISIBLE);
            mBinding.imgLogo.setImageResource(R.drawable.shukran_logo);
            mBinding.imgLogo1.setImageResource(R.drawable.shukran_logo);
            mBinding.txtAvailable.setText("Available Shukrans");
        }

        // Default prompt for the link under the forms; the requestotp success branch turns it into
        // a resend prompt and the details and link replies restore these texts.
        mBinding.txtNotUrDetails.setText("Not your details?");
        mBinding.txtRenterDetails.setText("Re-enter them");

        // The email row starts highlighted, matching the email-first choice the details reply
        // makes when the address is valid.
        mBinding.lnrChkEmail.setBackgroundResource(R.drawable.gray_background_blue_border);
        // Keeps the two checkboxes exclusive. Unchecking email checks mobile, which fires the
        // mobile listener, and that listener moves the blue border to the mobile row. The nested
        // setChecked calls end because CompoundButton notifies only on a real change:
        // chkEmail.setChecked(false) inside its own unchecked callback does nothing.
        mBinding.chkEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isemail) {
                    if (isChecked) {
                        mBinding.chkEmail.setChecked(true);
                        mBinding.chkMobile.setChecked(false);
                        mBinding.lnrChkEmail.setBackgroundResource(R.drawable.gray_background_blue_border);
                        mBinding.lnrChkMobile.setBackgroundResource(R.drawable.gray_rounded_corner_background);
                    } else {
                        // Unchecking email turns mobile on, so the user cannot clear both delivery
                        // options by unchecking email.
                        issms = true;
                        mBinding.chkEmail.setChecked(false);
                        mBinding.chkMobile.setChecked(true);
                    }
                }
            }


        });

        // Mirror of the email listener: checking mobile clears email and moves the border;
        // unchecking mobile checks email again.
        mBinding.chkMobile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if ( issms) {
                    if (isChecked) {
                        mBinding.chkMobile.setChecked(true);
                        mBinding.chkEmail.setChecked(false);
                        mBinding.lnrChkMobile.setBackgroundResource(R.drawable.gray_background_blue_border);
                        mBinding.lnrChkEmail.setBackgroundResource(R.drawable.gray_rounded_corner_background);
                    } else {
                         isemail = true;
                        mBinding.chkMobile.setChecked(false);
                        mBinding.chkEmail.setChecked(true);
                    }
                }
            }


        });

        // Tapping anywhere on the email row selects it. The backgrounds are also set here because,
        // when email is already checked, setChecked(true) fires no listener and the listener's
        // restyling would not run.
        mBinding.lnrChkEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.chkEmail.setChecked(true);
                mBinding.chkMobile.setChecked(false);
                mBinding.lnrChkEmail.setBackgroundResource(R.drawable.gray_background_blue_border);
                mBinding.lnrChkMobile.setBackgroundResource(R.drawable.gray_rounded_corner_background);
            }
        });

        // Same handling for the SMS row.
        mBinding.lnrChkMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.chkMobile.setChecked(true);
                mBinding.chkEmail.setChecked(false);
                mBinding.lnrChkMobile.setBackgroundResource(R.drawable.gray_background_blue_border);
                mBinding.lnrChkEmail.setBackgroundResource(R.drawable.gray_rounded_corner_background);
            }
        });

    }

    /**
     * Handles only the up arrow, where isreview chooses between MainActivity and a plain finish;
     * every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                if (isreview) {
                    takeMeHome();
                } else {
                    finish();
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * After the default back handling, a screen opened with the "review" extra also starts
     * MainActivity through takeMeHome.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isreview) {
            takeMeHome();
        } else {
            finish();
        }
    }


    /**
     * Checks the account number field used outside the "in" flavour: empty fails, and fewer than
     * 16 characters after trimming fails, so "1234 5678" trims to 9 characters and is rejected.
     * Spaces inside the text count toward the 16. A failure sets an error and tints the field red;
     * a pass tints it gray again.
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
        } else {
            mBinding.editShukranNumber.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        }
        return isvalid;
    }


    /**
     * Only checks that a code was typed, through Validations.isValidField; the server decides
     * whether the code is correct.
     */
    public boolean validateVerificationcode() {
        boolean isvalid = true;
        if (!Validations.isValidField(mBinding.editVarificationNumber.getText())) {
            mBinding.editVarificationNumber.setError("Enter  Verification code");
            mBinding.editVarificationNumber.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            isvalid = false;
        } else {
            mBinding.editVarificationNumber.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        }
        return isvalid;
    }

    /**
     * Validates the "in" entry form against the row chosen through ismobileselected and
     * iscardselected. A mobile number needs at least 10 characters and a card number at least 5,
     * so "98765" passes as a card but fails as a mobile. With neither row chosen it fails with a
     * toast.
     */
    public boolean validateRewardsAccount(){
         boolean isvalid = true;
        if (ismobileselected) {
            if (mBinding.editRewardsMobileNumber.getText().toString().isEmpty() || mBinding.editRewardsMobileNumber.getText().toString().length()<10){
                Toast.makeText(this, getString(R.string.correct_mobile_number), Toast.LENGTH_SHORT).show();
                isvalid = false;
            }
        }else if (iscardselected){
            if (mBinding.editRewardsCardNumber.getText().toString().isEmpty() || mBinding.editRewardsCardNumber.getText().toString().length()<5){
                Toast.makeText(this, "Enter a valid card number", Toast.LENGTH_SHORT).show();
                isvalid = false;
            }
            }else {
                    Toast.makeText(this, "Enter a valid card or mobile number", Toast.LENGTH_SHORT).show();
                    isvalid = false;
        }
        return isvalid;
        }

    /**
     * Attaches every button and row listener once, from onCreate. Most listeners only start a
     * request or swap panels, leaving the result to NetworkResultAvailable.
     */
    private void handleclickevents() {
        // Choosing the mobile row empties the card field; handlelinkAccount picks the field to
        // send from ismobileselected, so the card text does not linger after switching.
        mBinding.mobileContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.cardContent.setBackgroundResource(R.drawable.gray_rounded_corner_background);
                mBinding.cardCheckUncheck.setChecked(false);
                mBinding.mobileContent.setBackgroundResource(R.drawable.gray_background_blue_border);
                mBinding.mobileCheckUncheck.setChecked(true);
                 mBinding.editRewardsCardNumber.setText("");
                 mBinding.editRewardsMobileNumber.requestFocus();
                 ismobileselected = true;
                 iscardselected = false;
                // Runs after requestFocus so that getCurrentFocus inside showkeyboard finds the
                // mobile field.
                showkeyboard();
            }
        });
        mBinding.cardContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.mobileContent.setBackgroundResource(R.drawable.gray_rounded_corner_background);
                mBinding.mobileCheckUncheck.setChecked(false);
                mBinding.cardContent.setBackgroundResource(R.drawable.gray_background_blue_border);
                mBinding.cardCheckUncheck.setChecked(true);
                mBinding.editRewardsMobileNumber.setText("");
                mBinding.editRewardsCardNumber.requestFocus();
                ismobileselected = false;
                iscardselected = true;
                showkeyboard();
            }
        });
        // Touching the field itself also selects its row. Returning false leaves the touch to the
        // EditText, so it still takes focus and places the cursor.
        mBinding.editRewardsMobileNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mBinding.cardContent.setBackgroundResource(R.drawable.gray_rounded_corner_background);
                mBinding.cardCheckUncheck.setChecked(false);
                mBinding.mobileContent.setBackgroundResource(R.drawable.gray_background_blue_border);
                mBinding.mobileCheckUncheck.setChecked(true);
                mBinding.editRewardsMobileNumber.requestFocus();
                mBinding.editRewardsCardNumber.setText("");
                ismobileselected = true;
                iscardselected = false;
                return false;
            }
        });
        // Card-field counterpart of the touch listener above: selects the card row and empties the
        // mobile field.
        mBinding.editRewardsCardNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mBinding.mobileContent.setBackgroundResource(R.drawable.gray_rounded_corner_background);
                mBinding.mobileCheckUncheck.setChecked(false);
                mBinding.cardContent.setBackgroundResource(R.drawable.gray_background_blue_border);
                mBinding.cardCheckUncheck.setChecked(true);
                mBinding.editRewardsCardNumber.requestFocus();
                mBinding.editRewardsMobileNumber.setText("");
                ismobileselected = false;
                iscardselected = true;
                return false;
            }
        });

        //Link Your Landmark Rewards Account
        mBinding.btnLinkRewards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rewards form; no dialog is shown here because handlelinkAccount shows the
                // progress dialog itself.
                if (validateRewardsAccount()){
                    handlelinkAccount();
                }

            }
        });

        mBinding.btnLinkShukran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is dismissed before the dialog and request, using the focused
                // field's window token.
                if (validateshukranAccount()){
                    hideKeyboard();
                    ShowHideProgressDialog.showDialog(ShukranActivity.this);
                    handlelinkAccount();
                }
            }
        });
        // Sends the code request for whichever delivery box is checked; a successful reply
        // switches to the code entry panel.
        mBinding.btnRequestOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                ShowHideProgressDialog.showDialog(ShukranActivity.this);
                handleRequestOtp();
            }
        });

        mBinding.btnVerifyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty code is required before handleVerifyAccount sends it together with
                // the mverifyBy chosen at request time.
                if (validateVerificationcode()){
                    hideKeyboard();
                    ShowHideProgressDialog.showDialog(ShukranActivity.this);
                    handleVerifyAccount();
                }

            }
        });


        // Opens CreateShukran for a result; what it returns is handled in onActivityResult under
        // requestnewAccount.
        mBinding.txtNewShukranAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAddnewShukran();
            }
        });


         // One link serves three steps, chosen by appStage: after a code was sent it resends,
         // while choosing a delivery option it asks the server to reset the linking, and otherwise
         // it returns to the entry form without any request.
         mBinding.txtRenterDetails.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if ("Verified".equalsIgnoreCase(appStage)) { //stage : code sent, resend OTP
                     // The resend uses whichever box is checked now, which may differ from the
                     // first request.
                     handleRequestOtp();
                     appStage = "Verification";
                 } else if ("Verification".equalsIgnoreCase(appStage)) {  //stage : choosing verification option
                         ShowHideProgressDialog.showDialog(ShukranActivity.this);
                         // Has its own callback, so this reply never passes through
                         // NetworkResultAvailable. A null reply or any status other than 200 only
                         // closes the dialog and leaves the screen as it was.
                         StandardApiReq.ShukranResetAccount(ShukranActivity.this, new NetworkRequestCallback() {
                             @Override
                             public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
                                 ShowHideProgressDialog.hideDialog();
                                 if (lmsReqResp != null) {
                                     if (lmsReqResp.respStatusCode == 200) {//Reset Account  successful
                                         ShowHideProgressDialog.hideDialog();
                                         if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                             mBinding.lnrShukranHome.setVisibility(View.GONE);
                                             mBinding.lnrRewardsHome.setVisibility(View.VISIBLE);
                                         }else {
                                             mBinding.lnrShukranHome.setVisibility(View.VISIBLE);
                                             mBinding.lnrRewardsHome.setVisibility(View.GONE);
                                           }
                                         mBinding.lnrShukranLinkAccount.setVisibility(View.GONE);
                                         mBinding.lnrVerificationAccountParent.setVisibility(View.GONE);
                                         mBinding.lnrVerificationOptionChoose.setVisibility(View.GONE);
                                         mBinding.lnrVerificationCodeEnter.setVisibility(View.GONE);
                                         mBinding.lnrSuccessRegisterAccount.setVisibility(View.GONE);
                                         mBinding.lnrCongratulation.setVisibility(View.GONE);
                                         // Leaves only the entry form with lnrAddLinkAcc shown,
                                         // the same panel set as the local branch below.
                                         mBinding.lnrAddLinkAcc.setVisibility(View.VISIBLE);
                                         mBinding.lnrShukranError.setVisibility(View.GONE);
                                         mBinding.lnrShukranInactive.setVisibility(View.GONE);
                                         appStage = "home";
                                     }
                                 }

                             }
                         });
                } else { //stage : initial
                      // Local return to the entry form: no request, same visibility as a
                      // successful server reset.
                      if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                          mBinding.lnrShukranHome.setVisibility(View.GONE);
                          mBinding.lnrRewardsHome.setVisibility(View.VISIBLE);
                      }else {
                          mBinding.lnrShukranHome.setVisibility(View.VISIBLE);
                          mBinding.lnrRewardsHome.setVisibility(View.GONE);
                        }
                     mBinding.lnrShukranLinkAccount.setVisibility(View.GONE);
                     mBinding.lnrVerificationAccountParent.setVisibility(View.GONE);
                     mBinding.lnrVerificationOptionChoose.setVisibility(View.GONE);
                     mBinding.lnrVerificationCodeEnter.setVisibility(View.GONE);
                     mBinding.lnrSuccessRegisterAccount.setVisibility(View.GONE);
                     mBinding.lnrCongratulation.setVisibility(View.GONE);
                     mBinding.lnrAddLinkAcc.setVisibility(View.VISIBLE);
                     mBinding.lnrShukranError.setVisibility(View.GONE);
                     mBinding.lnrShukranInactive.setVisibility(View.GONE);
                     appStage = "home";
                }
             }
         });

        // Every contact-us control below routes through openFragment, which logs an analytics
        // event and then opens the flavour's contact page in a browser.
        mBinding.txtContactus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                     openFragment("https://www.loyalty-in.example/contact-us");
                }else {
                    openFragment("/contact-us");
                }
            }
        });

        mBinding.txtContactUsNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                    openFragment("https://www.loyalty-in.example/contact-us");
                }else {
                    openFragment("/contact-us");
                }
            }
        });


        mBinding.txtContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                    openFragment("https://www.loyalty-in.example/contact-us");
                }else {
                    openFragment("/contact-us");
                }
            }
        });


        mBinding.btnContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                    openFragment("https://www.loyalty-in.example/contact-us");
                }else{
                    openFragment("/contact-us");
                }

            }
        });
        mBinding.btnContactUsRewards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                    openFragment("https://www.loyalty-in.example/contact-us");
                }else{
                    openFragment("/contact-us");
                }

            }
        });

        mBinding.btnContactUsInactive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                    openFragment("https://www.loyalty-in.example/contact-us");
                }else{
                    openFragment("/contact-us");
                }

            }
        });

        mBinding.btnContactUsInactiveRewards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                    openFragment("https://www.loyalty-in.example/contact-us");
                }else{
                    openFragment("/contact-us");
                }
            }
        });
        // Information dialog about pending points; the close button has no listener, so it only
        // dismisses the dialog.
        mBinding.imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(ShukranActivity.this, R.style.AppCompatAlertDialogStyle);
                builder.setTitle("Pending Shukrans");
                builder.setMessage("Any Shukrans you earn,will be available for you to spend after the first 14 days.");
                builder.setNegativeButton("Close", null);
                builder.show();
            }
        });
        // Both start-shopping buttons simply finish, returning to whatever activity lies beneath
        // in the back stack.
        mBinding.btnStartShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.btnStartShoppingZeroPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Starts the account creation screen for a result, tagged with requestnewAccount.
     */
    private void handleAddnewShukran() {
        Intent intent = new Intent(this, CreateShukran.class);
        startActivityForResult(intent, requestnewAccount);
    }

    /**
     * Acts only on an OK result with this class's request code and non-null data; the card number
     * and name must both be present, otherwise the screen is left unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == requestnewAccount && data != null) {
                Bundle MBuddle = data.getExtras();
                String cardno = MBuddle.getString("cardno");
                String name = MBuddle.getString("name");
                MBuddle.getString("email");
                if (cardno != null && name != null ) {
                    mBinding.lnrShukranHome.setVisibility(View.GONE);
                    mBinding.lnrRewardsHome.setVisibility(View.GONE);
                    mBinding.lnrShukranLinkAccount.setVisibility(View.GONE);
                    mBinding.lnrShukranNewAccountCreate.setVisibility(View.VISIBLE);
                    mBinding.txtShukranNewAccName.setText(name);
                    // Groups the card number in fours from the right: for a 16-character number
                    // idx takes 12, 8 and 4, giving "1234 5678 9012 3456"; a 13-character number
                    // gets idx 9, 5 and 1, so it starts with a single digit. Stopping before idx 0
                    // avoids a leading space.
                    StringBuilder str = new StringBuilder(cardno);
                    for (int idx = str.length() - 4; idx > 0; idx = idx - 4) {
                        str.insert(idx, " ");
                    }
                    mBinding.txtShukranNewAccNo.setText(str.toString());
                }
            }
        }
    }


    /**
     * Sends the link request with the flavour's input: the "in" flavour sends the mobile or card
     * field with a flag that is true only for mobile, other flavours send the account number field
     * with false. The reply is handled in the "linkshukran" block.
     */
    private void handlelinkAccount() {
        ShowHideProgressDialog.showDialog(this);

        // Which "in" field is sent depends only on ismobileselected, so with neither row chosen
        // the card field goes out; the rewards button prevents that through
        // validateRewardsAccount.
        if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")) {
            if (ismobileselected){
                StandardApiReq.ShukranlinkCard(ShukranActivity.this, this, mBinding.editRewardsMobileNumber.getText().toString(),true);
            }else {
                StandardApiReq.ShukranlinkCard(ShukranActivity.this, this, mBinding.editRewardsCardNumber.getText().toString(),false);
            }
        }else{
            StandardApiReq.ShukranlinkCard(ShukranActivity.this, this, mBinding.editShukranNumber.getText().toString(),false);
        }
    }

    /**
     * Maps the checked box to "SMS" or "EMAIL", mobile taking precedence. If neither box is
     * checked, mverifyBy keeps its previous value, and while that is still null no request is sent
     * and no toast appears.
     */
    private void handleRequestOtp() {
        ShowHideProgressDialog.showDialog(this);
        if ( mBinding.chkMobile.isChecked()) {
            mverifyBy = "SMS";
        } else if ( mBinding.chkEmail.isChecked()) {
            mverifyBy = "EMAIL";
        }
        if (mverifyBy != null) {

            StandardApiReq.ShukranRequestOtp(ShukranActivity.this, this, mverifyBy);
            // The toast appears as soon as the request is issued, before any server answer.
            Toast.makeText(this,"OTP Request sent",Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Needs mverifyBy from an earlier handleRequestOtp; without it nothing is sent.
     */
    private void handleVerifyAccount() {
        if (mverifyBy != null) {
            StandardApiReq.ShukranVerifyOtp(ShukranActivity.this, this, mverifyBy, mBinding.editVarificationNumber.getText().toString());
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward by closing the activities
     * above it in the task; this activity is then finished as well.
     */
    private void takeMeHome() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Single entry point for the replies to this class's requests. It runs each block whose
     * methodName matches, ignoring case: "shukranDetails", "linkshukran", "requestotp" or
     * "verifyotp". Every block reads its fields from respJSON by path and then sets panel
     * visibility, appStage and the toolbar title for the step it leads to.
     */
    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        objparser = new Shukran_parser();
        // Details reply: status 200 fills objshukran and routes on memberLinkingStatus, -4 shows a
        // page error whose retry opens MainActivity, 400 shows an error panel, and any other
        // status offers a retry of the same request.
        if (lmsReqResp.methodName.equalsIgnoreCase("shukranDetails")) {
            mBinding.txtNotUrDetails.setText("Not your details?");
            mBinding.txtRenterDetails.setText("Re-enter them");
            if (lmsReqResp.respStatusCode == 200) {
                if (lmsReqResp.respJSON != null) {

                    // The error branch here only shows a toast; the progress bar is still hidden
                    // below, so whatever panels the layout already shows stay on screen.
                    if (lmsReqResp.respJSON.path("error").path("message").asText() != "") {
                        Toast.makeText(this, "Oops, something went wrong !", Toast.LENGTH_SHORT).show();
                    } else {

                        // Full copy of the member record; the routing below reads
                        // memberLinkingStatus, the two balances, cardNumber and displayName from
                        // it.
                        objshukran.active = (lmsReqResp.respJSON.path("active").asBoolean());
                        objshukran.cardNumber = lmsReqResp.respJSON.path("cardNumber").asText();
                        objshukran.displayName = lmsReqResp.respJSON.path("displayName").asText();
                        objshukran.emailID = lmsReqResp.respJSON.path("emailID").asText();
                        objshukran.firstName = lmsReqResp.respJSON.path("firstName").asText();
                        objshukran.memberStatus = lmsReqResp.respJSON.path("memberStatus").asText();
                        objshukran.memberLinkingStatus = lmsReqResp.respJSON.path("memberLinkingStatus").asText();
                        objshukran.message = lmsReqResp.respJSON.path("message").asText();
                        objshukran.mobileNumber = lmsReqResp.respJSON.path("mobileNumber").asText();
                        objshukran.okToAccrue = (lmsReqResp.respJSON.path("okToAccrue").asBoolean());
                        objshukran.okToRedeem = (lmsReqResp.respJSON.path("okToRedeem").asBoolean());
                        objshukran.pointsAvailable = lmsReqResp.respJSON.path("pointsAvailable").asText();
                        objshukran.pendingPoints = lmsReqResp.respJSON.path("pendingPoints").asText();
                        objshukran.result = (lmsReqResp.respJSON.path("result").asBoolean());
                        objshukran.scbCard = (lmsReqResp.respJSON.path("scbCard").asBoolean());

                        // Email option: a valid address is masked into newEmail and email is
                        // preselected; otherwise the email row is hidden, SMS is preselected and
                        // isvalidemail records that email cannot be used.
                        if(objshukran.emailID != "" && Validations.isValidEmail(objshukran.emailID)) {
                            String[] part = objshukran.emailID.split("@");
                            // mask the local part except its first character
                            if(part != null && part.length == 2) {
                                String part1 = part[0];
                                String part2 = part[1];
                                newEmail = part1.substring(0, 1) + part1.substring(1).replaceAll(".", "*") + "@" + part2;
                            }

                            isvalidemail = true;
                            mBinding.chkEmail.setChecked(true);
                            mBinding.chkMobile.setChecked(false);
                            mBinding.lnrChkMobile.setVisibility(View.VISIBLE);
                        }else{
                            mBinding.lnrChkEmail.setVisibility(View.GONE);
                            isvalidemail = false;
                            mBinding.chkEmail.setChecked(false);
                            mBinding.chkMobile.setChecked(true);
                            mBinding.lnrChkEmail.setBackgroundResource(R.drawable.gray_background_blue_border);
                            mBinding.lnrChkMobile.setBackgroundResource(R.drawable.gray_rounded_corner_background);
                        }

                        if (AppConfig.FLAV != null && AppConfig.FLAV.equals("in")) { // to handle if mobile number field is empty for Landmark rewards in order to distinguish Landmark rewards and shukran rewards
                            // The "in" flavour offers SMS only for a number of exactly 10
                            // characters, so "9876543210" becomes "******3210" and any other
                            // length hides the SMS row.
                            if(objshukran.mobileNumber != "" && objshukran.mobileNumber.length() == 10) {
                                newMobile = objshukran.mobileNumber.substring(0, objshukran.mobileNumber.length() - 4).replaceAll(".", "*") + objshukran.mobileNumber.substring(objshukran.mobileNumber.length() - 4);
                                isvalidmobile = true;
                                mBinding.lnrChkMobile.setVisibility(View.VISIBLE);
                            }else {
                                 mBinding.lnrChkMobile.setVisibility(View.GONE);
                                isvalidmobile = false;
                            }
                        }else { ///Shukran rewards
                            // Outside the "in" flavour, any number of at least four characters is offered.
                            // "0501234567" is shown as "******4567".
                            if (objshukran.mobileNumber.length() >= 4){
                                newMobile = objshukran.mobileNumber.substring(0, objshukran.mobileNumber.length() - 4).replaceAll(".", "*") + objshukran.mobileNumber.substring(objshukran.mobileNumber.length() - 4);
                                isvalidmobile = true;
                                mBinding.lnrChkMobile.setVisibility(View.VISIBLE);
                            }else {
                                mBinding.lnrChkMobile.setVisibility(View.GONE);
                                isvalidmobile = false;
                          }
                        }
                        if (objshukran !=null){
                            // Routing on memberLinkingStatus, compared ignoring case: any value
                            // other than the five listed names counts as linked.
                            // AUTHORIZATION_PENDING goes to the delivery choice, the two locked
                            // values to the error panel, INACTIVE to the inactive panel, and the
                            // rest, such as UNLINKED, to the entry form.
                            if (!objshukran.memberLinkingStatus.equalsIgnoreCase("UNLINKED") && !objshukran.memberLinkingStatus.equalsIgnoreCase("INACTIVE")
                                    && !objshukran.memberLinkingStatus.equalsIgnoreCase("AUTHORIZATION_PENDING") && !objshukran.memberLinkingStatus.equalsIgnoreCase("LOCKED_CARD_ENTRY")
                                    && !objshukran.memberLinkingStatus.equalsIgnoreCase("LOCKED_CARD_VERIFICATION")){
                                // Only after a successful code verification does the screen pick
                                // the zero-point or points layout and show the congratulation
                                // panel; a plain visit leaves those layouts as the layout file
                                // sets them.
                                if (iscalledafterverifyotp) {
                                    if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                        // Zero is recognised only by the exact text "0.0".
                                        if(objshukran.pointsAvailable.toString().equalsIgnoreCase("0.0")) { // no points
                                            mBinding.lnrZeroPoint.setVisibility(View.VISIBLE);
                                            mBinding.lnrPoint.setVisibility(View.GONE);
                                            mBinding.lnrPointsHideIfZero.setVisibility(View.GONE);

                                        }else {
                                            mBinding.lnrZeroPoint.setVisibility(View.GONE);
                                            mBinding.lnrPoint.setVisibility(View.VISIBLE);
                                            mBinding.lnrPointsHideIfZero.setVisibility(View.VISIBLE);

                                        }
                                    }else {
                                        // Other flavours need both balances at "0.0" for the zero
                                        // layout; available "0.0" with pending "25.0" still shows
                                        // the points layouts.
                                        if (objshukran.pointsAvailable.toString().equalsIgnoreCase("0.0") && objshukran.pendingPoints.toString().equalsIgnoreCase("0.0")){ //Congratulations no points
                                            mBinding.lnrZeroPoint.setVisibility(View.VISIBLE);
                                            mBinding.lnrPoint.setVisibility(View.GONE);
                                            mBinding.lnrPointsHideIfZero.setVisibility(View.GONE);

                                        }else {
                                            mBinding.lnrZeroPoint.setVisibility(View.GONE);
                                            mBinding.lnrPoint.setVisibility(View.VISIBLE);
                                            mBinding.lnrPointsHideIfZero.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    mBinding.lnrCongratulation.setVisibility(View.VISIBLE);
                                } else {
                                    mBinding.lnrCongratulation.setVisibility(View.GONE);
                                }
                                mBinding.lnrShukranHome.setVisibility(View.GONE);
                                mBinding.lnrRewardsHome.setVisibility(View.GONE);
                                mBinding.lnrShukranLinkAccount.setVisibility(View.VISIBLE);
                                mBinding.lnrVerificationAccountParent.setVisibility(View.GONE);
                                mBinding.lnrVerificationOptionChoose.setVisibility(View.GONE);
                                mBinding.lnrVerificationCodeEnter.setVisibility(View.GONE);
                                mBinding.lnrSuccessRegisterAccount.setVisibility(View.VISIBLE);
                                mBinding.txtShukranAccName.setText(objshukran.displayName);
                                styleShukranAccountNo(objshukran.cardNumber);

                                // The text "0.0" is shown as "0"; any other value is shown as
                                // received, so "120.5" stays "120.5".
                                if (objshukran.pointsAvailable.toString().equalsIgnoreCase("0.0")) {
                                    mBinding.txtAvailableShukrans.setText("0");
                                } else {
                                    mBinding.txtAvailableShukrans.setText(objshukran.pointsAvailable);
                                }
                                if (objshukran.pendingPoints.toString().equalsIgnoreCase("0.0")) {
                                    mBinding.txtPendingShukrans.setText("0");
                                } else {
                                    mBinding.txtPendingShukrans.setText(objshukran.pendingPoints);
                                }
                                // "success" matches neither stage test of the re-enter link, so a
                                // tap from here takes its local return-to-form branch.
                                appStage = "success";
                                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                    mBinding.toolbar.setTitle("Landmark Rewards Account");
                                }else {
                                    mBinding.toolbar.setTitle("Shukran");
                                }
                                // Even a linked member is sent to the error view when neither
                                // contact turned out usable.
                                if (!isvalidemail && !isvalidmobile){
                                    handleInvalidData();
                                }
                            }else if (objshukran.memberLinkingStatus.equalsIgnoreCase("AUTHORIZATION_PENDING")){
                                mBinding.lnrShukranHome.setVisibility(View.GONE);
                                mBinding.lnrRewardsHome.setVisibility(View.GONE);
                                mBinding.lnrShukranLinkAccount.setVisibility(View.VISIBLE);
                                mBinding.lnrVerificationAccountParent.setVisibility(View.VISIBLE);
                                mBinding.lnrVerificationOptionChoose.setVisibility(View.VISIBLE);
                                mBinding.lnrVerificationCodeEnter.setVisibility(View.GONE);
                                mBinding.lnrSuccessRegisterAccount.setVisibility(View.GONE);
                                mBinding.lnrCongratulation.setVisibility(View.GONE);
                                mBinding.lnrAddLinkAcc.setVisibility(View.VISIBLE);
                                mBinding.lnrShukranError.setVisibility(View.GONE);
                                mBinding.lnrShukranInactive.setVisibility(View.GONE);
                                mBinding.chkEmail.setText("Email " + newEmail);
                                mBinding.chkMobile.setText("SMS " + newMobile);
                                styleShukranAccountNo(objshukran.cardNumber);
                                appStage = "Verification";
                                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                    mBinding.toolbar.setTitle("Link Your Landmark Rewards Account");
                                }else {
                                    mBinding.toolbar.setTitle("Link Your Shukran");
                                }
                                if (!isvalidemail && !isvalidmobile){
                                    handleInvalidData();
                                }
                            }else if (objshukran.memberLinkingStatus.equalsIgnoreCase("LOCKED_CARD_VERIFICATION")){
                                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                    mBinding.lnrShukranHome.setVisibility(View.GONE);
                                    mBinding.lnrRewardsHome.setVisibility(View.VISIBLE);
                                    mBinding.lnrRewardsError.setVisibility(View.VISIBLE);
                                    mBinding.lnrFooter.setVisibility(View.GONE);
                                    mBinding.lnrLine.setVisibility(View.GONE);
                                    if (isOTPerror){
                                        mBinding.txtErrorContent.setText("It looks like you’ve entered the OTP multiple times. Not to worry. Please get in touch with customer support to unlock it.");
                                    }
                                    mBinding.lnrRewardsInactive.setVisibility(View.GONE);
                                    mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);

                                    mBinding.lnrLoyaltyHeader.setVisibility(View.GONE);

                                } else {
                                    mBinding.lnrShukranHome.setVisibility(View.GONE);
                                    mBinding.lnrRewardsHome.setVisibility(View.GONE);
                                    mBinding.lnrRewardsError.setVisibility(View.GONE);
                                    mBinding.lnrRewardsInactive.setVisibility(View.GONE);
                                    mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
                                }
                                mBinding.lnrShukranLinkAccount.setVisibility(View.GONE);
                                mBinding.lnrVerificationAccountParent.setVisibility(View.GONE);
                                mBinding.lnrVerificationOptionChoose.setVisibility(View.GONE);
                                mBinding.lnrVerificationCodeEnter.setVisibility(View.GONE);
                                mBinding.lnrSuccessRegisterAccount.setVisibility(View.GONE);
                                mBinding.lnrCongratulation.setVisibility(View.GONE);
                                mBinding.lnrAddLinkAcc.setVisibility(View.GONE);
                                mBinding.lnrShukranError.setVisibility(View.VISIBLE);
                                mBinding.lnrShukranInactive.setVisibility(View.GONE);
                                appStage = "home";

                                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                    mBinding.toolbar.setTitle("Landmark Rewards Account");
                                }else {
                                    mBinding.toolbar.setTitle("Shukran");
                                }
                            }else if (objshukran.memberLinkingStatus.equalsIgnoreCase("LOCKED_CARD_ENTRY")){

                                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                    mBinding.lnrShukranHome.setVisibility(View.GONE);
                                    mBinding.lnrRewardsHome.setVisibility(View.VISIBLE);
                                    mBinding.lnrRewardsError.setVisibility(View.VISIBLE);
                                    mBinding.lnrFooter.setVisibility(View.GONE);
                                    mBinding.lnrLine.setVisibility(View.GONE);
                                    if (isOTPerror){
                                        mBinding.txtErrorContent.setText("It looks like you’ve entered the OTP multiple times. Not to worry. Please get in touch with customer support to unlock it.");
                                    }
                                    mBinding.lnrRewardsInactive.setVisibility(View.GONE);
                                    mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
                                    mBinding.lnrLoyaltyHeader.setVisibility(View.GONE);

                                } else {
                                    mBinding.lnrShukranHome.setVisibility(View.VISIBLE);
                                    mBinding.lnrRewardsHome.setVisibility(View.GONE);
                                    mBinding.lnrRewardsError.setVisibility(View.GONE);
                                    mBinding.lnrRewardsInactive.setVisibility(View.GONE);
                                    mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
                                }
                                mBinding.lnrShukranLinkAccount.setVisibility(View.GONE);
                                mBinding.lnrVerificationAccountParent.setVisibility(View.GONE);
                                mBinding.lnrVerificationOptionChoose.setVisibility(View.GONE);
                                mBinding.lnrVerificationCodeEnter.setVisibility(View.GONE);
                                mBinding.lnrSuccessRegisterAccount.setVisibility(View.GONE);
                                mBinding.lnrCongratulation.setVisibility(View.GONE);
                                mBinding.lnrAddLinkAcc.setVisibility(View.GONE);
                                mBinding.lnrShukranError.setVisibility(View.VISIBLE);
                                mBinding.lnrShukranInactive.setVisibility(View.GONE);
                                appStage = "home";

                                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                    mBinding.toolbar.setTitle("Landmark Rewards Account");
                                }else {
                                    mBinding.toolbar.setTitle("Shukran");
                                }
                            }else if (objshukran.memberLinkingStatus.equalsIgnoreCase("INACTIVE")){
                                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                    mBinding.lnrShukranHome.setVisibility(View.GONE);
                                    mBinding.lnrRewardsHome.setVisibility(View.VISIBLE);
                                    mBinding.lnrRewardsError.setVisibility(View.GONE);
                                    mBinding.lnrRewardsInactive.setVisibility(View.VISIBLE);
                                    mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
                                    mBinding.lnrLoyaltyHeader.setVisibility(View.GONE);

                                } else {
                                    mBinding.lnrShukranHome.setVisibility(View.VISIBLE);
                                    mBinding.lnrRewardsHome.setVisibility(View.GONE);
                                    mBinding.lnrRewardsError.setVisibility(View.GONE);
                                    mBinding.lnrRewardsInactive.setVisibility(View.GONE);
                                    mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
                                }
                                mBinding.lnrShukranLinkAccount.setVisibility(View.GONE);
                                mBinding.lnrVerificationAccountParent.setVisibility(View.GONE);
                                mBinding.lnrVerificationOptionChoose.setVisibility(View.GONE);
                                mBinding.lnrVerificationCodeEnter.setVisibility(View.GONE);
                                mBinding.lnrSuccessRegisterAccount.setVisibility(View.GONE);
                                mBinding.lnrCongratulation.setVisibility(View.GONE);
                                mBinding.lnrAddLinkAcc.setVisibility(View.GONE);
                                mBinding.lnrShukranError.setVisibility(View.GONE);
                                mBinding.lnrShukranInactive.setVisibility(View.VISIBLE);
                                appStage = "home";
                                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                    mBinding.toolbar.setTitle("Landmark Rewards Account");
                                }else {
                                    mBinding.toolbar.setTitle("Shukran");
                                }

                            }else {
                                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                    mBinding.lnrShukranHome.setVisibility(View.GONE);
                                    mBinding.lnrRewardsHome.setVisibility(View.VISIBLE);
                                    mBinding.lnrRewardsError.setVisibility(View.GONE);
                                    mBinding.lnrRewardsInactive.setVisibility(View.GONE);
                                    mBinding.lnrAddLinkAccRewards.setVisibility(View.VISIBLE);
                                } else {
                                    mBinding.lnrShukranHome.setVisibility(View.VISIBLE);
                                    mBinding.lnrRewardsHome.setVisibility(View.GONE);
                                    mBinding.lnrRewardsError.setVisibility(View.GONE);
                                    mBinding.lnrRewardsInactive.setVisibility(View.GONE);
                                    mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
                                }
                                mBinding.lnrShukranLinkAccount.setVisibility(View.GONE);
                                mBinding.lnrVerificationAccountParent.setVisibility(View.GONE);
                                mBinding.lnrVerificationOptionChoose.setVisibility(View.GONE);
                                mBinding.lnrVerificationCodeEnter.setVisibility(View.GONE);
                                mBinding.lnrSuccessRegisterAccount.setVisibility(View.GONE);
                                mBinding.lnrCongratulation.setVisibility(View.GONE);
                                mBinding.lnrAddLinkAcc.setVisibility(View.VISIBLE);
                                mBinding.lnrShukranError.setVisibility(View.GONE);
                                mBinding.lnrShukranInactive.setVisibility(View.GONE);
                                appStage = "home";
                                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                    mBinding.toolbar.setTitle("Landmark Rewards Account");
                                }else {
                                    mBinding.toolbar.setTitle("Shukran");
                                }
                            }
                        }
                    }

                }
                // Runs for every 200 reply whichever branch ran above, including the toast-only
                // error case.
                pageStatusHelper.hideProgressBar();
            } else if (lmsReqResp.respStatusCode == -4) {
                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")) {
                    mBinding.toolbar.setTitle("Landmark Rewards Account");
                } else {
                    mBinding.toolbar.setTitle("Shukran");
                }
                pageStatusHelper.showApiError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //reload page with fragment home
                        Intent intent = new Intent(ShukranActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("fragment", "/");
                        startActivity(intent);
                        finish();
                    }
                });
            } else if (lmsReqResp.respStatusCode == 400) {
                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")) {
                    mBinding.toolbar.setTitle("Landmark Rewards Account");
                } else {
                    mBinding.toolbar.setTitle("Shukran");
                }
                // In the "in" flavour the not-found view also picks up the repeated-OTP text when
                // isOTPerror was set earlier.
                if (lmsReqResp.ErrorMessage.contains("loyalty.data.not.found")) {
                    pageStatusHelper.hideProgressBar();

                    if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")) {
                        mBinding.lnrShukranHome.setVisibility(View.GONE);
                        mBinding.lnrRewardsHome.setVisibility(View.VISIBLE);
                        mBinding.lnrRewardsError.setVisibility(View.VISIBLE);
                        mBinding.lnrFooter.setVisibility(View.GONE);
                        mBinding.lnrLine.setVisibility(View.GONE);
                        if (isOTPerror){
                            mBinding.txtErrorContent.setText("It looks like you’ve entered the OTP multiple times. Not to worry. Please get in touch with customer support to unlock it.");
                        }
                        mBinding.lnrRewardsInactive.setVisibility(View.GONE);
                        mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
                        mBinding.lnrLoyaltyHeader.setVisibility(View.GONE);

                    } else {
                        mBinding.lnrShukranHome.setVisibility(View.VISIBLE);
                        mBinding.lnrRewardsHome.setVisibility(View.GONE);
                        mBinding.lnrRewardsError.setVisibility(View.GONE);
                        mBinding.lnrRewardsInactive.setVisibility(View.GONE);
                        mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
                    }
                    mBinding.lnrShukranLinkAccount.setVisibility(View.GONE);
                    mBinding.lnrVerificationAccountParent.setVisibility(View.GONE);
                    mBinding.lnrVerificationOptionChoose.setVisibility(View.GONE);
                    mBinding.lnrVerificationCodeEnter.setVisibility(View.GONE);
                    mBinding.lnrSuccessRegisterAccount.setVisibility(View.GONE);
                    mBinding.lnrCongratulation.setVisibility(View.GONE);
                    mBinding.lnrAddLinkAcc.setVisibility(View.GONE);
                    mBinding.lnrShukranError.setVisibility(View.VISIBLE);
                    mBinding.lnrShukranInactive.setVisibility(View.GONE);

                } else {
                    pageStatusHelper.hideProgressBar();

                    if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")) {
                        mBinding.lnrShukranHome.setVisibility(View.GONE);
                        mBinding.lnrRewardsHome.setVisibility(View.VISIBLE);
                        mBinding.lnrRewardsError.setVisibility(View.VISIBLE);
                        mBinding.lnrFooter.setVisibility(View.GONE);
                        mBinding.lnrLine.setVisibility(View.GONE);
                        mBinding.txtErrorHeader.setText("Uh oh, something went wrong.");
                        mBinding.txtErrorContent.setText("We're sorry,we're working on getting things back on track.In the meantime,get in touch with us if need help.");
                        mBinding.lnrRewardsInactive.setVisibility(View.GONE);
                        mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
                        mBinding.lnrLoyaltyHeader.setVisibility(View.GONE);

                    } else {
                        mBinding.lnrShukranHome.setVisibility(View.VISIBLE);
                        mBinding.lnrLoyaltyHeader.setVisibility(View.VISIBLE);
                        mBinding.lnrRewardsHome.setVisibility(View.GONE);
                        mBinding.lnrRewardsError.setVisibility(View.GONE);
                        mBinding.lnrRewardsInactive.setVisibility(View.GONE);
                        mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
                    }
                    mBinding.lnrShukranLinkAccount.setVisibility(View.GONE);
                    mBinding.lnrVerificationAccountParent.setVisibility(View.GONE);
                    mBinding.lnrVerificationOptionChoose.setVisibility(View.GONE);
                    mBinding.lnrVerificationCodeEnter.setVisibility(View.GONE);
                    mBinding.lnrSuccessRegisterAccount.setVisibility(View.GONE);
                    mBinding.lnrCongratulation.setVisibility(View.GONE);
                    mBinding.lnrAddLinkAcc.setVisibility(View.GONE);
                    mBinding.lnrShukranError.setVisibility(View.VISIBLE);
                    mBinding.lnrShukranInactive.setVisibility(View.GONE);
                    mBinding.txtErrorContentShukran.setText("We're sorry,we're working on getting things back on track.In the meantime,get in touch with us if need help.");
                }

            } else {
                // Any other status shows a no-internet page whose retry repeats the details
                // request, with the reply handled in this same block.
                pageStatusHelper.showNoInternetError(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StandardApiReq.getShukrandetails(ShukranActivity.this, ShukranActivity.this);
                    }
                });
            }
        }

        // Link reply: only connected 200 replies with a body are acted on, otherwise just the
        // dialog is closed. The error message selects a toast or the blocked panel; the data
        // branch means the card was found and leads to the delivery choice.
        if (lmsReqResp.methodName.equalsIgnoreCase("linkshukran")) {
            ShowHideProgressDialog.hideDialog();
            mBinding.txtNotUrDetails.setText("Not your details?");
            mBinding.txtRenterDetails.setText("Re-enter them");

            if (lmsReqResp.connected) {

                if (lmsReqResp.respStatusCode == 200) {
                    if (lmsReqResp.respJSON != null) {
                        // Read from error.message; the verify reply reads error.reason first
                        // instead.
                        String message = lmsReqResp.respJSON.path("error").path("message").asText();

                        if (message != "") {
                            // Invalid card and missing contact details give the same toast per
                            // flavour and leave the entry form on screen.
                            if ((message).equalsIgnoreCase("loyalty.card.invalid")){
                                  appStage = "home";
                                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                    Toast.makeText(this, "You have entered an invalid Landmark Rewards card number, please try again.", Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(this, "Invalid shukran card number", Toast.LENGTH_SHORT).show();
                                }
                            } else  if ((message).equalsIgnoreCase("loyalty.missing.contact.details")){
                                  appStage = "home";
                                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                    Toast.makeText(this, "You have entered an invalid Landmark Rewards card number, please try again.", Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(this, "Invalid shukran card number", Toast.LENGTH_SHORT).show();
                                }
                            }
                             else if ((message).equalsIgnoreCase("loyalty.card.enquiry.limit.exceeded")){
                                 // Too many lookups: the blocked panel is shown with the flavour's
                                 // wording, and iscalledafterverifyotp is cleared so a later
                                 // details reply does not show the congratulation panel.
                                 iscalledafterverifyotp = false;
                                 if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                     mBinding.lnrShukranHome.setVisibility(View.GONE);
                                     mBinding.lnrRewardsHome.setVisibility(View.VISIBLE);
                                     mBinding.lnrRewardsError.setVisibility(View.VISIBLE);
                                     mBinding.lnrFooter.setVisibility(View.GONE);
                                     mBinding.lnrLine.setVisibility(View.GONE);
                                     mBinding.lnrLoyaltyHeader.setVisibility(View.GONE);
                                     mBinding.lnrRewardsInactive.setVisibility(View.GONE);
                                     mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
                                     mBinding.lnrLoyaltyHeader.setVisibility(View.GONE);
                                     mBinding.txtErrorHeaderShukran.setText("We're sorry, your card is temporarily blocked.");
                                     mBinding.txtErrorContentShukran.setText("It looks like you’ve entered the wrong mobile number or card number multiple times. Not to worry. Please get in touch with customer support to unlock it.");
                                  }
                                  else {
                                     mBinding.lnrShukranHome.setVisibility(View.VISIBLE);
                                     mBinding.lnrRewardsHome.setVisibility(View.GONE);
                                     mBinding.lnrRewardsError.setVisibility(View.GONE);
                                     mBinding.lnrRewardsInactive.setVisibility(View.GONE);
                                     mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
                                     mBinding.txtErrorHeaderShukran.setText("We're sorry, your card is temporarily blocked.");
                                     mBinding.txtErrorContentShukran.setText("It looks like you’ve entered the wrong card number multiple times. Not to worry. Please get in touch with customer support to unlock it.");
                                     }
                                mBinding.lnrShukranLinkAccount.setVisibility(View.GONE);
                                mBinding.lnrVerificationAccountParent.setVisibility(View.GONE);
                                mBinding.lnrVerificationOptionChoose.setVisibility(View.GONE);
                                mBinding.lnrVerificationCodeEnter.setVisibility(View.GONE);
                                mBinding.lnrSuccessRegisterAccount.setVisibility(View.GONE);
                                mBinding.lnrCongratulation.setVisibility(View.GONE);
                                mBinding.lnrAddLinkAcc.setVisibility(View.GONE);
                                mBinding.lnrShukranError.setVisibility(View.VISIBLE);
                                mBinding.lnrShukranInactive.setVisibility(View.GONE);
                                appStage = "home";
                                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                    mBinding.toolbar.setTitle("Landmark Rewards Account");
                                }else {
                                    mBinding.toolbar.setTitle("Shukran");
                                }
                            } else if ((message).equalsIgnoreCase("loyalty.card.already.linked")){
                                appStage = "home";
                                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                    mBinding.toolbar.setTitle("Landmark Rewards Account");
                                }else {
                                    mBinding.toolbar.setTitle("Shukran");
                                }
                                Toast.makeText(this, "Card linked already", Toast.LENGTH_SHORT).show();
                            }else  if ((message).equalsIgnoreCase("loyalty.card.contact.invalid")){
                                appStage = "home";
                                // This toast uses the same wording in every flavour.
                                Toast.makeText(this, "You have entered an invalid Landmark Rewards mobile number, please try again.", Toast.LENGTH_SHORT).show();
                            }else  if ((message).equalsIgnoreCase("loyalty.card.inactive")){
                                appStage = "home";
                                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                    Toast.makeText(this, "Your Landmark Rewards card seems to be inactive. Please get in touch with Landmark Rewards customer care to know more.", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(this, "Your Shukran card seems to be inactive. Please get in touch with Shukran customer care to know more.", Toast.LENGTH_SHORT).show();
                                }
                            }
                            else  if ((message).equalsIgnoreCase("loyalty.card.invalid.for.country")){
                                appStage = "home";
                                // Only flavours other than "in" get a toast for the country
                                // mismatch; in the "in" flavour this reply changes only appStage.
                                if (AppConfig.FLAV == null || !AppConfig.FLAV.equalsIgnoreCase("in")){
                                    Toast.makeText(this, "Sorry, you can only link a valid UAE account.", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                appStage = "home";
                                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")) {
                                    mBinding.toolbar.setTitle("Landmark Rewards Account");
                                } else {
                                    mBinding.toolbar.setTitle("Shukran");
                                }
                                Toast.makeText(this, "Oops, something went wrong !", Toast.LENGTH_SHORT).show();
                            }
                            // Closes the dialog after any of the error toasts or panels above.
                            ShowHideProgressDialog.hideDialog();
                        } else {

                            // Full copy of the returned record, the same fields as the details
                            // reply, so later OTP steps can reuse the card number and contacts.
                            objshukran.active = (lmsReqResp.respJSON.path("active").asBoolean());
                            objshukran.cardNumber = lmsReqResp.respJSON.path("cardNumber").asText();
                            objshukran.displayName = lmsReqResp.respJSON.path("displayName").asText();
                            objshukran.emailID = lmsReqResp.respJSON.path("emailID").asText();
                            objshukran.firstName = lmsReqResp.respJSON.path("firstName").asText();
                            objshukran.memberStatus = lmsReqResp.respJSON.path("memberStatus").asText();
                            objshukran.memberLinkingStatus = lmsReqResp.respJSON.path("memberLinkingStatus").asText();
                            objshukran.message = lmsReqResp.respJSON.path("message").asText();
                            objshukran.mobileNumber = lmsReqResp.respJSON.path("mobileNumber").asText();
                            objshukran.okToAccrue = (lmsReqResp.respJSON.path("okToAccrue").asBoolean());
                            objshukran.okToRedeem = (lmsReqResp.respJSON.path("okToRedeem").asBoolean());
                            objshukran.pointsAvailable = lmsReqResp.respJSON.path("pointsAvailable").asText();
                            objshukran.pendingPoints = lmsReqResp.respJSON.path("pendingPoints").asText();
                            objshukran.result = (lmsReqResp.respJSON.path("result").asBoolean());
                            objshukran.scbCard = (lmsReqResp.respJSON.path("scbCard").asBoolean());

                            // Shows the grouped card number on the verification panel before the
                            // contacts are masked below.
                            styleShukranAccountNo(objshukran.cardNumber);

                            // Same masking as the details reply, except that here the email row
                            // itself is made visible when the address is valid.
                            if(objshukran.emailID != "" && Validations.isValidEmail(objshukran.emailID)) {
                                String[] part = objshukran.emailID.split("@");
                                // mask the local part except its first character
                                if(part != null && part.length == 2) {
                                    String part1 = part[0];
                                    String part2 = part[1];
                                    newEmail = part1.substring(0, 1) + part1.substring(1).replaceAll(".", "*") + "@" + part2;
                                }
                                isvalidemail = true;
                                mBinding.chkEmail.setChecked(true);
                                mBinding.chkMobile.setChecked(false);
                                mBinding.lnrChkEmail.setVisibility(View.VISIBLE);
                            }else{
                                mBinding.lnrChkEmail.setVisibility(View.GONE);
                                isvalidemail = false;
                                mBinding.chkEmail.setChecked(false);
                                mBinding.chkMobile.setChecked(true);
                             }

                            if (AppConfig.FLAV != null && AppConfig.FLAV.equals("in")) { // to handle if mobile number field is empty for Landmark rewards
                                if(objshukran.mobileNumber != "" && objshukran.mobileNumber.length() == 10) {
                                    newMobile = objshukran.mobileNumber.substring(0, objshukran.mobileNumber.length() - 4).replaceAll(".", "*") + objshukran.mobileNumber.substring(objshukran.mobileNumber.length() - 4);
                                    isvalidmobile = true;
                                    mBinding.lnrChkMobile.setVisibility(View.VISIBLE);
                                }else {
                                    mBinding.lnrChkMobile.setVisibility(View.GONE);
                                    isvalidmobile = false;
                                }
                            }else { ///Shukran rewards
                                if (objshukran.mobileNumber.length() >= 4){
                                    newMobile = objshukran.mobileNumber.substring(0, objshukran.mobileNumber.length() - 4).replaceAll(".", "*") + objshukran.mobileNumber.substring(objshukran.mobileNumber.length() - 4);
                                    isvalidmobile = true;
                                    mBinding.lnrChkMobile.setVisibility(View.VISIBLE);
                                }else {
                                    mBinding.lnrChkMobile.setVisibility(View.GONE);
                                    isvalidmobile = false;
                                }
                            }
                            // Labels are built from the masked strings computed just above.
                            mBinding.chkEmail.setText("Email " + newEmail);
                            mBinding.chkMobile.setText("SMS " + newMobile);
                            mBinding.lnrShukranHome.setVisibility(View.GONE);
                            mBinding.lnrRewardsHome.setVisibility(View.GONE);
                            mBinding.lnrShukranLinkAccount.setVisibility(View.VISIBLE);
                            mBinding.lnrVerificationAccountParent.setVisibility(View.VISIBLE);
                            mBinding.lnrVerificationOptionChoose.setVisibility(View.VISIBLE);
                            mBinding.lnrVerificationCodeEnter.setVisibility(View.GONE);
                            mBinding.lnrSuccessRegisterAccount.setVisibility(View.GONE);
                            mBinding.lnrCongratulation.setVisibility(View.GONE);
                            ShowHideProgressDialog.hideDialog();
                            // From here the re-enter link asks the server to reset the linking,
                            // and the title names the linking step.
                            appStage = "Verification";
                            if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                mBinding.toolbar.setTitle("Link Your Landmark Rewards Account");
                            }else {
                                mBinding.toolbar.setTitle("Link Your Shukran");
                            }

                            // With neither contact usable no code could be delivered, so the error
                            // view replaces the delivery choice.
                            if (!isvalidemail && !isvalidmobile){
                                handleInvalidData();
                            }
                        }
                    }
                }
            }
        }

        // Code request reply: on success the code entry panel appears with where the code went,
        // the link below becomes a resend prompt and appStage becomes "Verified"; a request-limit
        // error shows the error panel and any other error a toast.
        if (lmsReqResp.methodName.equalsIgnoreCase("requestotp")) {
            ShowHideProgressDialog.hideDialog();
            if (lmsReqResp.connected) {
                if (lmsReqResp.respStatusCode == 200) {
                    if (lmsReqResp.respJSON != null) {
                        String message = lmsReqResp.respJSON.path("error").path("message").asText();
                        if (message != "") {
                            // Set before the limit check, so a different error leaves appStage at
                            // the delivery choice, where the re-enter link resets the linking.
                            appStage = "Verification";
                            if (message != "" && (message).equalsIgnoreCase("loyalty.otp.request.limit.exceeded")) {
                                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")) {
                                    mBinding.lnrShukranHome.setVisibility(View.GONE);
                                    mBinding.lnrRewardsHome.setVisibility(View.VISIBLE);
                                    mBinding.lnrRewardsError.setVisibility(View.VISIBLE);
                                    mBinding.lnrFooter.setVisibility(View.GONE);
                                    mBinding.lnrLine.setVisibility(View.GONE);
                                    mBinding.lnrRewardsInactive.setVisibility(View.GONE);
                                    mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
                                    mBinding.lnrLoyaltyHeader.setVisibility(View.GONE);
                                    // Remembered so later locked-card and not-found views in this
                                    // flavour keep the repeated-OTP message.
                                    isOTPerror = true;
                                    mBinding.txtErrorContent.setText("It looks like you’ve entered the OTP multiple times. Not to worry. Please get in touch with customer support to unlock it.");
                                } else{
                                    mBinding.lnrShukranHome.setVisibility(View.VISIBLE);
                                    mBinding.lnrRewardsHome.setVisibility(View.GONE);
                                    mBinding.lnrRewardsError.setVisibility(View.GONE);
                                    mBinding.lnrRewardsInactive.setVisibility(View.GONE);
                                    mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
                                }
                                mBinding.lnrShukranLinkAccount.setVisibility(View.GONE);
                                mBinding.lnrVerificationAccountParent.setVisibility(View.GONE);
                                mBinding.lnrVerificationOptionChoose.setVisibility(View.GONE);
                                mBinding.lnrVerificationCodeEnter.setVisibility(View.GONE);
                                mBinding.lnrSuccessRegisterAccount.setVisibility(View.GONE);
                                mBinding.lnrCongratulation.setVisibility(View.GONE);
                                mBinding.lnrAddLinkAcc.setVisibility(View.GONE);
                                mBinding.lnrShukranError.setVisibility(View.VISIBLE);
                                mBinding.lnrShukranInactive.setVisibility(View.GONE);
                                appStage = "home";
                                ShowHideProgressDialog.hideDialog();
                                if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")) {
                                    mBinding.toolbar.setTitle("Landmark Rewards Account");
                                } else {
                                    mBinding.toolbar.setTitle("Shukran");
                                }
                            }
                             else {
                                Toast.makeText(this, "Oops, something went wrong !", Toast.LENGTH_SHORT).show();
                            }
                            ShowHideProgressDialog.hideDialog();
                        } else {
                            mBinding.txtNotUrDetails.setText("Did not receive the code?");
                            mBinding.txtRenterDetails.setText("Resend");

                            // Only status fields are refreshed; card number, names, contacts and
                            // balances keep their values from the link or details reply.
                            objshukran.active = (lmsReqResp.respJSON.path("active").asBoolean());
                            objshukran.memberStatus = lmsReqResp.respJSON.path("memberStatus").asText();
                            objshukran.memberLinkingStatus = lmsReqResp.respJSON.path("memberLinkingStatus").asText();
                            objshukran.okToAccrue = (lmsReqResp.respJSON.path("okToAccrue").asBoolean());
                            objshukran.okToRedeem = (lmsReqResp.respJSON.path("okToRedeem").asBoolean());
                            objshukran.result = (lmsReqResp.respJSON.path("result").asBoolean());
                            objshukran.scbCard = (lmsReqResp.respJSON.path("scbCard").asBoolean());

                            mBinding.lnrShukranHome.setVisibility(View.GONE);
                            mBinding.lnrRewardsHome.setVisibility(View.GONE);
                            mBinding.lnrShukranLinkAccount.setVisibility(View.VISIBLE);
                            mBinding.lnrVerificationAccountParent.setVisibility(View.VISIBLE);
                            mBinding.lnrVerificationOptionChoose.setVisibility(View.GONE);
                            mBinding.lnrVerificationCodeEnter.setVisibility(View.VISIBLE);
                            mBinding.lnrSuccessRegisterAccount.setVisibility(View.GONE);
                            mBinding.lnrCongratulation.setVisibility(View.GONE);

                            // mverifyBy was set by handleRequestOtp before this request, so the
                            // text names the channel the request used and shows the matching
                            // masked contact.
                            if (mverifyBy.equalsIgnoreCase("SMS")) {
                                mBinding.txtVerificationCodeDetails.setText("The verification code sent to you by SMS on " + newMobile);
                            } else  {
                                mBinding.txtVerificationCodeDetails.setText("The verification code sent to you by email on " + newEmail);
                            }

                            ShowHideProgressDialog.hideDialog();
                            // Makes the re-enter link repeat handleRequestOtp.
                            appStage = "Verified";
                        }
                    }
                }
            }
        }

        // Verification reply: error.reason is checked first for three known failures; otherwise
        // error.message is shown as a toast, and with no message memberStatus decides the next
        // step.
        if (lmsReqResp.methodName.equalsIgnoreCase("verifyotp")) {
            if (lmsReqResp.connected) {
                if (lmsReqResp.respStatusCode == 200) {
                    if (lmsReqResp.respJSON != null) {
                        String message = lmsReqResp.respJSON.path("error").path("reason").asText();

                        // Partner unreachable shows the generic apology through
                        // showShukranErrorView.
                        if (message != "" && (message).equalsIgnoreCase("loyalty.partner.unreachable")){
                            ShowHideProgressDialog.hideDialog();
                            showShukranErrorView("Uh oh, something went wrong.","We're sorry,we're working on getting things back on track.In the meantime,get in touch with us if need help.");
                        } else if (message != "" && (message).equalsIgnoreCase("loyalty.otp.expired")) {
                            // The code entry panel stays and appStage is unchanged, so the resend
                            // link is still available.
                            Toast.makeText(this, "Your verification code is expired, try resend and create a new one.", Toast.LENGTH_SHORT).show();
                            ShowHideProgressDialog.hideDialog();
                        } else if (message != "" && (message).equalsIgnoreCase("loyalty.otp.request.limit.exceeded")) {
                            // Request limit after verification: same blocked panel as the
                            // requestotp limit case, with iscalledafterverifyotp cleared.
                            iscalledafterverifyotp = false;
                            if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                mBinding.lnrShukranHome.setVisibility(View.GONE);
                                mBinding.lnrRewardsHome.setVisibility(View.VISIBLE);
                                mBinding.lnrRewardsError.setVisibility(View.VISIBLE);
                                mBinding.lnrFooter.setVisibility(View.GONE);
                                mBinding.lnrLine.setVisibility(View.GONE);
                                mBinding.lnrRewardsInactive.setVisibility(View.GONE);
                                mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
                                mBinding.lnrLoyaltyHeader.setVisibility(View.GONE);
                                isOTPerror = true;
                                mBinding.txtErrorContent.setText("It looks like you’ve entered the OTP multiple times. Not to worry. Please get in touch with customer support to unlock it.");
                            }else {
                                    mBinding.lnrShukranHome.setVisibility(View.VISIBLE);
                                    mBinding.lnrRewardsHome.setVisibility(View.GONE);
                                    mBinding.lnrRewardsError.setVisibility(View.GONE);
                                    mBinding.lnrRewardsInactive.setVisibility(View.GONE);
                                    mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
                            }
                            mBinding.lnrShukranLinkAccount.setVisibility(View.GONE);
                            mBinding.lnrVerificationAccountParent.setVisibility(View.GONE);
                            mBinding.lnrVerificationOptionChoose.setVisibility(View.GONE);
                            mBinding.lnrVerificationCodeEnter.setVisibility(View.GONE);
                            mBinding.lnrSuccessRegisterAccount.setVisibility(View.GONE);
                            mBinding.lnrCongratulation.setVisibility(View.GONE);
                            mBinding.lnrAddLinkAcc.setVisibility(View.GONE);
                            mBinding.lnrShukranError.setVisibility(View.VISIBLE);
                            mBinding.lnrShukranInactive.setVisibility(View.GONE);
                            appStage = "home";
                            ShowHideProgressDialog.hideDialog();
                            if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                mBinding.toolbar.setTitle("Landmark Rewards Account");
                            }else {
                                mBinding.toolbar.setTitle("Shukran");
                            }
                        } else {
                            message = lmsReqResp.respJSON.path("error").path("message").asText();
                            if (message != "") {
                                // A message with no known reason is shown verbatim;
                                // memberLinkingStatus is not refreshed in this case.
                                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                                ShowHideProgressDialog.hideDialog();

                                objshukran.active = (lmsReqResp.respJSON.path("active").asBoolean());
                                objshukran.memberStatus = lmsReqResp.respJSON.path("memberStatus").asText();
                                objshukran.okToAccrue = (lmsReqResp.respJSON.path("okToAccrue").asBoolean());
                                objshukran.okToRedeem = (lmsReqResp.respJSON.path("okToRedeem").asBoolean());
                                objshukran.result = (lmsReqResp.respJSON.path("result").asBoolean());
                                objshukran.scbCard = (lmsReqResp.respJSON.path("scbCard").asBoolean());
                            } else {

                                objshukran.active = (lmsReqResp.respJSON.path("active").asBoolean());
                                objshukran.memberStatus = lmsReqResp.respJSON.path("memberStatus").asText();
                                objshukran.memberLinkingStatus = lmsReqResp.respJSON.path("memberLinkingStatus").asText();
                                objshukran.okToAccrue = (lmsReqResp.respJSON.path("okToAccrue").asBoolean());
                                objshukran.okToRedeem = (lmsReqResp.respJSON.path("okToRedeem").asBoolean());
                                objshukran.result = (lmsReqResp.respJSON.path("result").asBoolean());
                                objshukran.scbCard = (lmsReqResp.respJSON.path("scbCard").asBoolean());
                                objshukran.message = lmsReqResp.respJSON.path("message").asText();

                                // JUST_LINKED: the details are fetched again with
                                // iscalledafterverifyotp set, and that reply shows the linked view
                                // with the congratulation panel.
                                if (objshukran.memberStatus.equalsIgnoreCase("JUST_LINKED")) {
                                    iscalledafterverifyotp = true;
                                     StandardApiReq.getShukrandetails(ShukranActivity.this, this);
                                } else if (objshukran.memberStatus.equalsIgnoreCase("AUTHORIZATION_PENDING")) {
                                    mBinding.lnrShukranHome.setVisibility(View.GONE);
                                    mBinding.lnrRewardsHome.setVisibility(View.GONE);
                                    mBinding.lnrShukranLinkAccount.setVisibility(View.VISIBLE);
                                    mBinding.lnrVerificationAccountParent.setVisibility(View.VISIBLE);
                                    mBinding.lnrVerificationOptionChoose.setVisibility(View.VISIBLE);
                                    mBinding.lnrVerificationCodeEnter.setVisibility(View.GONE);
                                    mBinding.lnrSuccessRegisterAccount.setVisibility(View.GONE);
                                    mBinding.lnrCongratulation.setVisibility(View.GONE);
                                    mBinding.lnrAddLinkAcc.setVisibility(View.VISIBLE);
                                    mBinding.lnrShukranError.setVisibility(View.GONE);
                                    mBinding.lnrShukranInactive.setVisibility(View.GONE);
                                    mBinding.chkEmail.setText("Email " + newEmail);
                                    mBinding.chkMobile.setText("SMS " + newMobile);
                                    styleShukranAccountNo(objshukran.cardNumber);
                                    appStage = "Verification";

                                } else if (objshukran.memberStatus.equalsIgnoreCase("VERIFICATION_PENDING")) {
                                    // VERIFICATION_PENDING keeps the code entry panel and shows
                                    // the reply's message field as a toast.
                                    iscalledafterverifyotp = false;
                                    Toast.makeText(this, objshukran.message, Toast.LENGTH_SHORT).show();
                                } else if (objshukran.memberStatus.equalsIgnoreCase("LOCKED_CARD_VERIFICATION")) {
                                    // Locked during verification: the locked-card error panel is
                                    // shown and appStage goes back to "home".
                                    iscalledafterverifyotp = false;
                                    if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                                        mBinding.lnrShukranHome.setVisibility(View.GONE);
                                        mBinding.lnrRewardsHome.setVisibility(View.VISIBLE);
                                        mBinding.lnrRewardsError.setVisibility(View.VISIBLE);
                                        mBinding.lnrFooter.setVisibility(View.GONE);
                                        mBinding.lnrLine.setVisibility(View.GONE);
                                        mBinding.lnrRewardsInactive.setVisibility(View.GONE);
                                        mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
                                        mBinding.lnrLoyaltyHeader.setVisibility(View.GONE);

                                    }else {
                                        mBinding.lnrShukranHome.setVisibility(View.VISIBLE);
                                        mBinding.lnrRewardsHome.setVisibility(View.GONE);
                                        mBinding.lnrRewardsError.setVisibility(View.GONE);
                                        mBinding.lnrRewardsInactive.setVisibility(View.GONE);
                                        mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
                                     }
                                    mBinding.lnrShukranLinkAccount.setVisibility(View.GONE);
                                    mBinding.lnrVerificationAccountParent.setVisibility(View.GONE);
                                    mBinding.lnrVerificationOptionChoose.setVisibility(View.GONE);
                                    mBinding.lnrVerificationCodeEnter.setVisibility(View.GONE);
                                    mBinding.lnrSuccessRegisterAccount.setVisibility(View.GONE);
                                    mBinding.lnrCongratulation.setVisibility(View.GONE);
                                    mBinding.lnrAddLinkAcc.setVisibility(View.GONE);
                                    mBinding.lnrShukranError.setVisibility(View.VISIBLE);
                                    mBinding.lnrShukranInactive.setVisibility(View.GONE);
                                    appStage = "home";
                                   }
                                ShowHideProgressDialog.hideDialog();
                           }
                        }
                    }
                }
            }
        }

        // Closes the progress dialog after every reply, including one whose methodName matched
        // none of the blocks.
        ShowHideProgressDialog.hideDialog();
    }

    /**
     * Error view for a member with neither a usable email nor mobile number: the flavour's error
     * panel gets a cannot-be-verified heading and text, appStage returns to "home" and the dialog
     * is closed. In the "in" flavour it also sets isOTPerror, so later locked-card views there
     * show the repeated-OTP message.
     */
    private void handleInvalidData() {
        if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")) {
            mBinding.lnrShukranHome.setVisibility(View.GONE);
            mBinding.lnrRewardsHome.setVisibility(View.VISIBLE);
            mBinding.lnrRewardsError.setVisibility(View.VISIBLE);
            mBinding.lnrFooter.setVisibility(View.GONE);
            mBinding.lnrLine.setVisibility(View.GONE);
            mBinding.lnrRewardsInactive.setVisibility(View.GONE);
            mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
            mBinding.lnrLoyaltyHeader.setVisibility(View.GONE);
            isOTPerror = true;
            mBinding.txtErrorHeader.setText("Sorry, Your card can't be verified via Email or SMS");
            mBinding.txtErrorContent.setText("It looks like something went wrong. Not to worry. Please get in touch with our customer support for further assistance.");
            } else {
                mBinding.lnrShukranHome.setVisibility(View.VISIBLE);
                mBinding.lnrRewardsHome.setVisibility(View.GONE);
                mBinding.lnrRewardsError.setVisibility(View.GONE);
                mBinding.lnrRewardsInactive.setVisibility(View.GONE);
                mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
                mBinding.txtErrorHeaderShukran.setText("Sorry, Your card can't be verified via Email or SMS");
                mBinding.txtErrorContentShukran.setText("It looks like something went wrong. Not to worry. Please get in touch with our customer support for further assistance.");
            }
            mBinding.lnrShukranLinkAccount.setVisibility(View.GONE);
            mBinding.lnrVerificationAccountParent.setVisibility(View.GONE);
            mBinding.lnrVerificationOptionChoose.setVisibility(View.GONE);
            mBinding.lnrVerificationCodeEnter.setVisibility(View.GONE);
            mBinding.lnrSuccessRegisterAccount.setVisibility(View.GONE);
            mBinding.lnrCongratulation.setVisibility(View.GONE);
            mBinding.lnrAddLinkAcc.setVisibility(View.GONE);
            mBinding.lnrShukranError.setVisibility(View.VISIBLE);
            mBinding.lnrShukranInactive.setVisibility(View.GONE);
            // Returning to "home" makes a later re-enter tap go back to the entry form without a
            // request.
            appStage = "home";
            ShowHideProgressDialog.hideDialog();
            if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")){
                mBinding.toolbar.setTitle("Landmark Rewards Account");
            }else {
                mBinding.toolbar.setTitle("Shukran");
            }
    }

    /**
     * Used for the partner-unreachable verification reply. The "in" flavour puts the given heading
     * and message into the rewards error panel; other flavours show lnrShukranHome, the loyalty
     * header and the shared error panel. Unlike handleInvalidData it leaves appStage and the title
     * unchanged.
     */
    private void showShukranErrorView(String errorHeading, String errorMessage) {
        if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")) {
            mBinding.lnrShukranHome.setVisibility(View.GONE);
            mBinding.lnrRewardsHome.setVisibility(View.VISIBLE);
            mBinding.lnrRewardsError.setVisibility(View.VISIBLE);
            mBinding.lnrFooter.setVisibility(View.GONE);
            mBinding.lnrLine.setVisibility(View.GONE);
            mBinding.txtErrorHeader.setText(errorHeading);
            mBinding.txtErrorContent.setText(errorMessage);
            mBinding.lnrRewardsInactive.setVisibility(View.GONE);
            mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
            mBinding.lnrLoyaltyHeader.setVisibility(View.GONE);
        } else {
            mBinding.lnrShukranHome.setVisibility(View.VISIBLE);
            mBinding.lnrLoyaltyHeader.setVisibility(View.VISIBLE);
            mBinding.lnrRewardsHome.setVisibility(View.GONE);
            mBinding.lnrRewardsError.setVisibility(View.GONE);
            mBinding.lnrRewardsInactive.setVisibility(View.GONE);
            mBinding.lnrAddLinkAccRewards.setVisibility(View.GONE);
        }
        mBinding.lnrShukranLinkAccount.setVisibility(View.GONE);
        mBinding.lnrVerificationAccountParent.setVisibility(View.GONE);
        mBinding.lnrVerificationOptionChoose.setVisibility(View.GONE);
        mBinding.lnrVerificationCodeEnter.setVisibility(View.GONE);
        mBinding.lnrSuccessRegisterAccount.setVisibility(View.GONE);
        mBinding.lnrCongratulation.setVisibility(View.GONE);
        mBinding.lnrAddLinkAcc.setVisibility(View.GONE);
        mBinding.lnrShukranError.setVisibility(View.VISIBLE);
        mBinding.lnrShukranInactive.setVisibility(View.GONE);
        mBinding.txtErrorContentShukran.setText("We're sorry,we're working on getting things back on track.In the meantime,get in touch with us if need help.");
    }


    /**
     * Writes cardno into txtShukranAccNo grouped in fours from the right, with the same loop as
     * onActivityResult; "12345678" gets one space at idx 4 and becomes "1234 5678".
     */
    private void styleShukranAccountNo(String cardno) {
        StringBuilder str = new StringBuilder(cardno);
        for (int idx = str.length() - 4; idx > 0; idx = idx - 4) {
            str.insert(idx, " ");
        }
        mBinding.txtShukranAccNo.setText(str.toString());
    }

    /**
     * Hides the soft keyboard using the focused view's window token; with nothing focused there is
     * no token and nothing happens.
     */
    private void hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Logs a flavour-specific analytics event through LmsAnalytics, then opens the flavour's
     * contact page with ACTION_VIEW, so a browser or other URL handler on the device shows it.
     */
    private void openFragment(String prodUrl) {
        if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")) {
            LmsAnalytics.gtmPushEvent(getApplicationContext(),"LandmarkRewardsContactUs",null);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.loyalty-in.example/contact-us"));
            startActivity(browserIntent);
        }
         else  {
             LmsAnalytics.gtmPushEvent(getApplicationContext(),"shukranContactUs",null);
             Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.loyalty-gcc.example/en/contact-us"));
             startActivity(browserIntent);
        }
    }
    /**
     * Toggles the soft keyboard only when some view has focus, so callers request focus on a field
     * first; toggleSoftInput hides the keyboard again if it is already showing.
     */
    public void showkeyboard() {
        View v = this.getCurrentFocus();

        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }

    }
}
