/*
 * Lets a user request a password reset by email. The button hides the keyboard and validates the
 * address. When it is valid, a progress dialog is shown and the request is sent with this activity
 * as its callback. NetworkResultAvailable then hides the dialog and does one of two things: it
 * shows the server's error in a toast, or it returns the typed email to the caller as RESULT_OK
 * and closes. The field's background tint follows validation: gray for neutral or valid, red for
 * an error.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Components.LmsToast;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.VIEW.Utils.Validations;
import com.galnoto.landmarkshops.databinding.ForgotPasswordLayoutBinding;

public class ForgotPasswordActivity extends AppCompatActivity implements NetworkRequestCallback {
    /**
     * Assigned in onCreate. Every other method reads its views through this binding, so none of
     * them may run before onCreate.
     */
    ForgotPasswordLayoutBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding= DataBindingUtil.setContentView(this,R.layout.forgot_password_layout);

        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mBinding.toolbar.setTitle("Forgot Password");
        // Starts in the neutral gray tint. validatedataSignin switches it to red on an error and
        // back to gray once the address passes.
        mBinding.emailIdForgot.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);

        mBinding.btnForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleForgotpassword();
            }
        });
    }

    /**
     * Sends the request only when validation passes. The progress dialog shown here is hidden when
     * the response arrives.
     */
    public void handleForgotpassword(){
        // The keyboard is hidden whether or not validation passes.
        hideSoftKeyboard(ForgotPasswordActivity.this);
        if(validatedataSignin()){
            ShowHideProgressDialog.showDialog(ForgotPasswordActivity.this);
            // The address is sent exactly as typed, without trimming. Passing this activity as the
            // callback routes the reply to NetworkResultAvailable.
            StandardApiReq.sendForgotpassword(ForgotPasswordActivity.this,ForgotPasswordActivity.this,mBinding.emailIdForgot.getText().toString());
        }
    }

    /**
     * Emptiness is checked before format, so only one error shows at a time. An empty field gets
     * email_required, while "abc" gets error_email. A valid address clears the error and restores
     * the gray tint.
     */
    public boolean validatedataSignin() {
        boolean isvalid = true;

        if (!Validations.isValidField(mBinding.emailIdForgot.getText())) {
            mBinding.inputForgotEmail.setError(getString(R.string.email_required));
            mBinding.emailIdForgot.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            isvalid = false;
        } else if (!Validations.isValidEmail(mBinding.emailIdForgot.getText())) {
            mBinding.inputForgotEmail.setError(getString(R.string.error_email));
            mBinding.emailIdForgot.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            isvalid = false;
        } else {
            mBinding.inputForgotEmail.setError(null);
            mBinding.emailIdForgot.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        }
        return isvalid;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu_item) {
        boolean retvalue;
        switch (menu_item.getItemId()) {
            case android.R.id.home:
                hideSoftKeyboard(ForgotPasswordActivity.this);
                finish();
                retvalue= true;
                break;
            default:
                retvalue = super.onOptionsItemSelected(menu_item);
                break;
        }
        return retvalue;
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp resp) {
        // Replies for other method names are ignored; the name match ignores case.
        if(resp.methodName.equalsIgnoreCase("ForgotPassword"))
        {
            // A non-null ErrorMessage marks failure. The dialog is hidden and the message is shown
            // in a toast exactly as received.
            if(resp.ErrorMessage!=null){
              ShowHideProgressDialog.hideDialog();
              String errorResponse = resp.ErrorMessage;
              if(errorResponse.contains("Cannot find user with")){
              }else {
                  errorResponse=resp.ErrorMessage;
              }

              LmsToast mLmstoast=new LmsToast(ForgotPasswordActivity.this);
              mLmstoast.failureMessage(resp.ErrorMessage);
            }else {
              ShowHideProgressDialog.hideDialog();
              // The typed address goes back in the "email" extra, so a caller that started this
              // screen for a result can read it in onActivityResult.
              Intent returnIntent = new Intent();
              returnIntent.putExtra("email", mBinding.emailIdForgot.getText().toString());
              setResult(RESULT_OK,returnIntent);
              finish();
            }
        }
    }

    /**
     * Does nothing when no view has focus, because the window token needed to hide the keyboard
     * comes from the focused view.
     */
    public void hideSoftKeyboard(Activity activity) {
        if(activity!=null && activity.getCurrentFocus()!=null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

    }
}
