/*
 * This activity shows one of two forms, chosen by a boolean intent extra: a profile form for
 * email, first name, last name and gender, prefilled from stored preferences, or a change-password
 * form. Tapping save hides the keyboard, validates the visible form, fills a UserDetailmodel and
 * sends it through StandardApiReq with this activity as the NetworkRequestCallback. The reply
 * arrives in NetworkResultAvailable, which branches on the method name. On success it writes the
 * new values back to preferences, sets RESULT_OK and finishes; on failure it shows a Snackbar. The
 * gender field is shared by the checkbox listener, the update request and the success handler.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.UserDetailmodel;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.Validations;
import com.galnoto.landmarkshops.databinding.UserdetailPasswordLayoutBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own checkbox listener, so both gender boxes share onCheckedChanged, which
 * makes them behave as a two-way choice.
 */
public class UpdateUserDetailActivity extends AppCompatActivity implements NetworkRequestCallback, CompoundButton.OnCheckedChangeListener {
    /**
     * Set in onCreate before handleLayout runs, so every handler here depends on onCreate having
     * completed.
     */
    UserdetailPasswordLayoutBinding mBinding;
    /**
     * Picks the password form when true and the profile form when false; it decides both what
     * handleLayout shows and which request the save button sends.
     */
    Boolean izpasswordLayout = false;

    /**
     * Holds both the values used to prefill the form and the values saved after a successful
     * update.
     */
    ApplicationPreferences preferences;
    /**
     * Tracks whether the old password text is currently shown in plain form. Each tap on its end
     * icon flips it.
     */
    private boolean izshowingpass = false;
    /**
     * Tracks whether the new password text is currently shown in plain form.
     */
    private boolean izshowingnewpass = false;
    /**
     * The local declared during prefill hides this field, and the checkbox listeners are attached
     * only after prefill, so this stays null until a box changes or save is pressed;
     * handleUserdetailUpdate then overwrites it with an upper-case value.
     */
    String gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.userdetail_password_layout);
        preferences = new ApplicationPreferences(this);
        // The launching intent must carry an extras bundle; getBoolean returns false when the key
        // is absent, which selects the profile form.
        izpasswordLayout = getIntent().getExtras().getBoolean("openchangepassword");
        // Runs after the binding and preferences are assigned because it reads both.
        handleLayout();
    }


    /**
     * Tints the field underlines, installs show/hide toggles on both password fields, shows one
     * section and prefills it, then wires the header buttons and the gender checkboxes.
     */
    private void handleLayout() {

        // Gray is the neutral tint; the validators switch a field to red on error and back to gray
        // once it passes.
        mBinding.editChangeEmail.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        mBinding.editChangeFirstname.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        mBinding.editChangeLastname.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        mBinding.editNewPassword.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        mBinding.editOldPassword.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);

        mBinding.editOldPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable, so a finger
                    // lifted within the icon's width of the right edge counts as a tap on the
                    // icon; for example, right 1000 and icon width 60 accept rawX values of 940 or
                    // more.
                    if (event.getRawX() >= (mBinding.editOldPassword.getRight() - mBinding.editOldPassword.getCompoundDrawables()[2].getBounds().width())) {
                        if (!izshowingpass) {
                            mBinding.editOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            // The input type change can move the cursor, so the selection is put
                            // back at the end of the text.
                            mBinding.editOldPassword.setSelection(mBinding.editOldPassword.length());
                            izshowingpass = true;
                        } else {
                            mBinding.editOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            mBinding.editOldPassword.setSelection(mBinding.editOldPassword.length());
                            izshowingpass = false;
                        }
                        // Consuming the icon tap keeps the field from handling it as normal input;
                        // any other touch returns false so ordinary editing still works.
                        return true;
                    }
                }
                return false;
            }
        });

        mBinding.editNewPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Applies the same end-icon test to the new password field and flips its own
                    // flag, so the two fields toggle independently.
                    if (event.getRawX() >= (mBinding.editOldPassword.getRight() - mBinding.editNewPassword.getCompoundDrawables()[2].getBounds().width())) {
                        if (!izshowingnewpass) {
                            mBinding.editNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            mBinding.editNewPassword.setSelection(mBinding.editNewPassword.length());
                            izshowingnewpass = true;
                        } else {
                            mBinding.editNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            mBinding.editNewPassword.setSelection(mBinding.editNewPassword.length());
                            izshowingnewpass = false;
                        }
                        return true;
                    }
                }
                return false;
            }
        });


        if (izpasswordLayout) {
            mBinding.header.headerTxt.setText("Change password");
            mBinding.lnrchangeAddress.setVisibility(View.GONE);
            mBinding.lnrchangePassword.setVisibility(View.VISIBLE);
        } else {
            mBinding.header.headerTxt.setText("Edit information");
            mBinding.lnrchangeAddress.setVisibility(View.VISIBLE);
            mBinding.lnrchangePassword.setVisibility(View.GONE);
            mBinding.editChangeEmail.setText(preferences.getDataString(getString(R.string.email)));
            mBinding.editChangeFirstname.setText(preferences.getDataString(getString(R.string.firstName)));
            mBinding.editChangeLastname.setText(preferences.getDataString(getString(R.string.lastName)));
            // The comparisons ignore case, so "MALE" and "male" both tick the male box; any other
            // stored value leaves both boxes clear, and validation then blocks saving until one is
            // picked.
            String gender = preferences.getDataString(getString(R.string.gender));
            if (gender.equalsIgnoreCase("male")) {
                mBinding.chkMale.setChecked(true);
                mBinding.chkFemale.setChecked(false);
            } else if (gender.equalsIgnoreCase("Female")) {
                mBinding.chkFemale.setChecked(true);
                mBinding.chkMale.setChecked(false);
            } else {
                mBinding.chkFemale.setChecked(false);
                mBinding.chkMale.setChecked(false);
            }


        }

        // Closes without setting a result, so the caller receives the default canceled result.
        mBinding.header.crossImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                finish();
            }
        });
        // Save sends a request only for the section that is visible.
        mBinding.header.saveTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                if (!izpasswordLayout) {
                    handleUserdetailUpdate();
                } else {
                    handleChangePassword();
                }

            }
        });
        // Attached after prefill so that the setChecked calls above do not trigger
        // onCheckedChanged.
        mBinding.chkFemale.setOnCheckedChangeListener(this);
        mBinding.chkMale.setOnCheckedChangeListener(this);
    }

    /**
     * Sends a request only when both password fields pass validation, passing this activity as the
     * callback so the reply is handled in NetworkResultAvailable.
     */
    private void handleChangePassword() {
        if (validatePassword()) {
            UserDetailmodel model = new UserDetailmodel();
            // Only spaces are encoded, so "my pass" is sent as "my%20pass"; length checks ran on
            // the raw text before this step.
            String oldpass = mBinding.editOldPassword.getText().toString().replaceAll(" ", "%20");
            String newpass = mBinding.editNewPassword.getText().toString().replaceAll(" ", "%20");
            model.oldpass = oldpass;
            model.newpass = newpass;
            // The account email comes from preferences, because the password form has no email
            // field.
            model.email = preferences.getDataString(getString(R.string.email)).toString();
            StandardApiReq.updateUserpassword(this, this, model);
        }

    }


    /**
     * Builds the profile update from the form after validation, passing this activity as the
     * callback so the reply arrives in NetworkResultAvailable.
     */
    private void handleUserdetailUpdate() {

        if (validateUserdetails()) {
            UserDetailmodel model = new UserDetailmodel();
            // Names have spaces encoded as %20; the email field is sent as typed.
            String Fname = mBinding.editChangeFirstname.getText().toString().replaceAll(" ", "%20");
            String Lname = mBinding.editChangeLastname.getText().toString().replaceAll(" ", "%20");
            model.firstName = Fname;
            model.lastName = Lname;
            model.email = mBinding.editChangeEmail.getText().toString();
            // The checkbox state sets gender in upper case and replaces the mixed-case value set
            // by the listener. Validation has already rejected the case where neither box is
            // ticked, so the empty-string branch is not reached after a successful check.
            if (mBinding.chkFemale.isChecked()) {
                gender = "FEMALE";
            } else if (mBinding.chkMale.isChecked()) {
                gender = "MALE";
            } else {
                gender = "";
            }
            model.gender = gender;
            // The newsletter flag is always sent as false from this screen.
            model.receiveNewsletter = false;
            // Passes the stored Facebook token when it is not empty; otherwise it passes an empty
            // string.
            if (preferences.getDataString(getString(R.string.facebooktoken)).length() > 0) {
                StandardApiReq.updateUserdetails(this, this, model, preferences.getDataString(getString(R.string.facebooktoken)));
            } else {
                StandardApiReq.updateUserdetails(this, this, model, "");
            }
        }

    }


    /**
     * Checks both fields with no early exit, so both errors can show at once. Each field must
     * first pass isValidField and then have at least 6 characters: "abc12" fails with the length
     * message, while "abc123" passes and has its error cleared and tint reset. Returns true only
     * when both fields pass.
     */
    public boolean validatePassword() {
        boolean isvalid = true;

        if (!Validations.isValidField(mBinding.editOldPassword.getText())) {
            mBinding.inputOldPassword.setError(getString(R.string.error_password_old));
            mBinding.editOldPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            isvalid = false;
        } else if (mBinding.editOldPassword.getText().toString().length() < 6) {
            isvalid = false;
            mBinding.inputOldPassword.setError(getString(R.string.error_password_length));
            mBinding.editOldPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        } else {
            mBinding.inputOldPassword.setError(null);
            mBinding.editOldPassword.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        }

        if (!Validations.isValidField(mBinding.editNewPassword.getText())) {
            mBinding.inputNewPassword.setError(getString(R.string.error_password_new));
            mBinding.editNewPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            isvalid = false;

        } else if (mBinding.editNewPassword.getText().toString().length() < 6) {
            isvalid = false;
            mBinding.inputNewPassword.setError(getString(R.string.error_password_length));
            mBinding.editNewPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        } else {
            mBinding.inputNewPassword.setError(null);
            mBinding.editNewPassword.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        }
        return isvalid;
    }

    /**
     * Checks every field with no early return, so all problems are flagged in one pass. Email must
     * pass isValidField and then isValidEmail, while the names only need isValidField. Returns
     * true only when all fields pass and a gender box is ticked.
     */
    public boolean validateUserdetails() {
        boolean isvalid = true;

        if (!Validations.isValidField(mBinding.editChangeEmail.getText())) {
            mBinding.inputChangeEmail.setError(getString(R.string.email_required));
            mBinding.editChangeEmail.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            isvalid = false;

        } else if (!Validations.isValidEmail(mBinding.editChangeEmail.getText())) {
            mBinding.inputChangeEmail.setError(getString(R.string.error_email));
            mBinding.editChangeEmail.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            isvalid = false;
        } else {
            mBinding.inputChangeEmail.setError(null);
            mBinding.editChangeEmail.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        }

        if (!Validations.isValidField(mBinding.editChangeFirstname.getText())) {
            mBinding.inputChangeFirstname.setError(getString(R.string.error_firstname));
            mBinding.editChangeFirstname.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            isvalid = false;

        } else {
            mBinding.inputChangeFirstname.setError(null);
            mBinding.editChangeFirstname.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        }

        if (!Validations.isValidField(mBinding.editChangeLastname.getText())) {
            mBinding.inputChangeLasttname.setError(getString(R.string.error_lastname));
            mBinding.editChangeLastname.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            isvalid = false;
        } else {
            mBinding.inputChangeLasttname.setError(null);
            mBinding.editChangeLastname.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        }

        // Gender has no error-capable input wrapper, so a missing choice is reported with a toast.
        if (!mBinding.chkFemale.isChecked() && !mBinding.chkMale.isChecked()) {
            isvalid = false;
            Toast.makeText(this, "Choose Gender Type", Toast.LENGTH_SHORT).show();
        }

        return isvalid;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            // The Up/Home button also finishes without setting a result.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Matches the method name case-insensitively against the two requests this screen sends and
     * ignores any other reply.
     */
    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        if (lmsReqResp.methodName.equalsIgnoreCase("UpdateUserDetails")) {
            // A connected reply counts as success only with status 200; any other status is
            // ignored and the form stays open without a message.
            if (lmsReqResp.connected) {
                if (lmsReqResp.respStatusCode == 200) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("value", "update");
                    LmsAnalytics.gtmPushEvent(getApplicationContext(), "profileDetails", map);
                    // Stores the field text as typed, without %20 encoding, and stores gender in
                    // the upper-case form set by handleUserdetailUpdate.
                    preferences.saveDataString(getString(R.string.email), mBinding.editChangeEmail.getText().toString());
                    preferences.saveDataString(getString(R.string.firstName), mBinding.editChangeFirstname.getText().toString());
                    preferences.saveDataString(getString(R.string.lastName), mBinding.editChangeLastname.getText().toString());
                    preferences.saveDataString(getString(R.string.gender), gender);
                    Intent returnIntent = new Intent();
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
            } else {
                // When not connected, a 401 shows a fixed "Server Error" message; any other status
                // shows the server's message if it is non-empty, and nothing otherwise.
                if (lmsReqResp.respStatusCode == 401) {
                    final Snackbar snack = Snackbar.make(mBinding.getRoot(), "Server Error", Snackbar.LENGTH_LONG);
                    View view = snack.getView();
                    TextView tv = (TextView) view.findViewById(android.support.design.R.id.snackbar_text);
                    tv.setTextColor(ContextCompat.getColor(this, R.color.White));
                    // Centering is applied only on API level 21 and above; older devices keep the
                    // default alignment.
                    if (android.os.Build.VERSION.SDK_INT >= 21) {
                        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    }
                    snack.show();
                } else if (lmsReqResp.ErrorMessage != null && !lmsReqResp.ErrorMessage.isEmpty()) {
                    final Snackbar snack = Snackbar.make(mBinding.getRoot(), lmsReqResp.ErrorMessage, Snackbar.LENGTH_LONG);
                    View view = snack.getView();
                    TextView tv = (TextView) view.findViewById(android.support.design.R.id.snackbar_text);
                    tv.setTextColor(ContextCompat.getColor(this, R.color.White));
                    if (android.os.Build.VERSION.SDK_INT >= 21) {
                        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    }
                    snack.show();
                }
            }
        } else if (lmsReqResp.methodName.equalsIgnoreCase("changePassword")) {
            if (lmsReqResp.connected) {
                // The password change counts as success only with status 202; the new password is
                // saved exactly as typed.
                if (lmsReqResp.respStatusCode == 202) {
                    LmsAnalytics.gtmPushEvent(getApplicationContext(), "passwordUpdate", null);
                    preferences.saveDataString(getString(R.string.password), mBinding.editNewPassword.getText().toString());
                    Intent returnIntent = new Intent();
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
            } else {
                // Only status 400 is reported: a PasswordMismatchError is shown with a fixed
                // message, and any other 400 shows the server's message if it is non-empty.
                if (lmsReqResp.respStatusCode == 400) {
                    if (lmsReqResp.ErrorType.equalsIgnoreCase("PasswordMismatchError")) {
                        showError("Please enter valid current password.");
                    } else if (lmsReqResp.ErrorMessage != null && lmsReqResp.ErrorMessage.length() > 0) {
                        showError(lmsReqResp.ErrorMessage);
                    }
                }
            }
        }
    }

    /**
     * Uses the window token of the focused view to close the soft keyboard; does nothing when no
     * view has focus.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows a long Snackbar with white, centered text, styled the same way as the inline ones in
     * the update branch.
     */
    private void showError(String msg) {
        final Snackbar snack = Snackbar.make(mBinding.getRoot(), msg, Snackbar.LENGTH_LONG);
        View view = snack.getView();
        TextView tv = (TextView) view.findViewById(android.support.design.R.id.snackbar_text);
        tv.setTextColor(ContextCompat.getColor(this, R.color.White));
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        snack.show();
    }

    /**
     * Makes the two boxes a pair: checking one clears the other, and clearing one checks the
     * other, so after any user change exactly one is ticked. For example, checking female while
     * male is ticked runs setChecked(false) on male, which calls back here through the chk_male
     * branch. That branch sets female true and male false, and neither fires again because the
     * state does not change. The gender value ends as "Female".
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.chk_female:
                if (isChecked) {
                    mBinding.chkMale.setChecked(false);
                    mBinding.chkFemale.setChecked(true);
                    gender = "Female";
                } else {
                    mBinding.chkMale.setChecked(true);
                    mBinding.chkFemale.setChecked(false);
                    gender = "Male";
                }
                break;
            case R.id.chk_male:
                if (isChecked) {
                    mBinding.chkFemale.setChecked(false);
                    mBinding.chkMale.setChecked(true);
                    gender = "Male";
                } else {
                    mBinding.chkFemale.setChecked(true);
                    mBinding.chkMale.setChecked(false);
                    gender = "Female";
                }
                break;
        }
    }
}
