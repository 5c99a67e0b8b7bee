/*
 * Shows the signed-in user's stored email, name, gender and password from ApplicationPreferences
 * and opens UpdateUserDetailActivity in either password mode or detail mode. Each launch uses its
 * own request code, and onActivityResult uses that code to choose between reloading the profile
 * fields, with a Snackbar and a navigation header refresh, or only confirming a password change. A
 * Facebook login can also be started, and its CallbackManager gets first claim on every activity
 * result. This class writes nothing to preferences; it only rereads them after a successful child
 * result.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.databinding.AccountLayoutBinding;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AccountSettingActivity extends AppCompatActivity implements NetworkRequestCallback {
    AccountLayoutBinding mBinding;
    ApplicationPreferences preferences;
    private CallbackManager mCallbackManager;
    /**
     * These two request codes must stay distinct, since onActivityResult tells the two launches
     * apart only by them.
     */
    private int requestUserUpdate = 30;
    private int requestPasswordUpdate = 31;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.account_layout);
        Map<String,Object> eventMap = new HashMap<>();
        eventMap.put("value","Opening my account section");
        // Fires on every onCreate, so a recreation such as a rotation logs the open again.
        LmsAnalytics.gtmPushEvent(getApplicationContext(),"myAccountOpen",eventMap);
        preferences = new ApplicationPreferences(this);
        setSupportActionBar(mBinding.toolbar);
        // Safe to dereference because setSupportActionBar has just installed the toolbar as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mBinding.toolbar.setTitle("Account Settings");

        mBinding.lnrChangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountSettingActivity.this, UpdateUserDetailActivity.class);
                // Apart from the request code, this flag is the only thing that differs between
                // the password launch and the detail launch below.
                intent.putExtra("openchangepassword", true);
                startActivityForResult(intent, requestPasswordUpdate);

            }
        });

        mBinding.txtChangeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountSettingActivity.this, UpdateUserDetailActivity.class);
                intent.putExtra("openchangepassword", false);
                startActivityForResult(intent, requestUserUpdate);

            }
        });
        mBinding.txtemail.setText(preferences.getDataString(getString(R.string.email)));
        // Missing names read as empty strings, so with no names stored the field shows a single
        // space.
        mBinding.txtname.setText(preferences.getDataString(getString(R.string.firstName)) + " " + preferences.getDataString(getString(R.string.lastName)));
        mBinding.txtgender.setText(preferences.getDataString(getString(R.string.gender)));
        mBinding.editPassword.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        mBinding.editPassword.setText(preferences.getDataString(getString(R.string.password)));
        mBinding.fbloginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectFacebook();
            }
        });
        // A non-empty stored Facebook token hides the password change row; the connect row is
        // hidden in both branches.
        if (preferences.getDataString(getString(R.string.facebooktoken)) != null && preferences.getDataString(getString(R.string.facebooktoken)).length() > 0) {//for facebook login
            mBinding.changepassword.setVisibility(View.GONE);
            mBinding.fbconnect.setVisibility(View.GONE);

        } else {

            mBinding.changepassword.setVisibility(View.VISIBLE);
            mBinding.fbconnect.setVisibility(View.GONE);
        }

    }

    private void connectFacebook() {
        // A fresh CallbackManager is created on every click, replacing any earlier one that
        // onActivityResult would consult.
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d("Success", "Login");
            }

            @Override
            public void onCancel() {
                Toast.makeText(AccountSettingActivity.this, "Login Cancel", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(FacebookException exception) {
                Toast.makeText(AccountSettingActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // The login result returns through onActivityResult, which forwards it to
        // mCallbackManager.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends"));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Until connectFacebook runs, mCallbackManager is null and every result falls through.
        // Once it exists and reports that it handled the result, the profile handling below is
        // skipped.
        if (mCallbackManager != null && mCallbackManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        // A cancelled child activity, for example after a back press, leaves the screen unchanged
        // and shows no message.
        if (resultCode == RESULT_OK) {
            if (requestCode == requestUserUpdate) {
                // Rereads the same keys as onCreate, so the fields show whatever is stored now.
                mBinding.txtemail.setText(preferences.getDataString(getString(R.string.email)));
                mBinding.txtname.setText(preferences.getDataString(getString(R.string.firstName)) + " " + preferences.getDataString(getString(R.string.lastName)));
                mBinding.txtgender.setText(preferences.getDataString(getString(R.string.gender)));


                Snackbar snack = Snackbar.make(mBinding.getRoot(), R.string.userdetail_update_desc, Snackbar.LENGTH_LONG);
                View view = snack.getView();
                // snackbar_text is the support design library's id for the Snackbar message view.
                TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
                tv.setTextColor(ContextCompat.getColor(this, R.color.White));
                // Centring is applied only on Lollipop and later; older devices keep the default
                // alignment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
                snack.show();
                // Only the detail-update path refreshes the navigation header, because only name
                // or email changes affect it.
                MainActivity.handleNav.handleNavigationHeader();
            } else if (requestCode == requestPasswordUpdate) {
                Snackbar snack = Snackbar.make(mBinding.getRoot(), R.string.password_update_desc, Snackbar.LENGTH_LONG);
                View view = snack.getView();
                TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
                tv.setTextColor(ContextCompat.getColor(this, R.color.White));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
                snack.show();
            }
        }

    }


    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {

    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Finishing returns to whichever activity started this one.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
