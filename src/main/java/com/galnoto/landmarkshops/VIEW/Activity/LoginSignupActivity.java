/*
 * Hosts the sign-in and sign-up fragments in a tabbed ViewPager. If the launching intent has any
 * extras, the sign-in fragment gets the argument option=checkout. In onActivityResult, request
 * 1200 with RESULT_OK shows a Snackbar whose RESEND action re-sends the forgot-password request
 * for the returned email. That request uses this activity as its callback, and its
 * NetworkResultAvailable only hides the progress dialog. All other results are forwarded to a
 * static callbackManager on Signinpage or SignupPage. The keyboard is hidden while the user swipes
 * between pages.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Fragment.Signinpage;
import com.galnoto.landmarkshops.VIEW.Fragment.SignupPage;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.databinding.LoginSignupLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class LoginSignupActivity extends AppCompatActivity implements NetworkRequestCallback{
    private LoginSignupLayoutBinding mbinding;
    private ApplicationPreferences preferences;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mbinding= DataBindingUtil.setContentView(this,R.layout.login_signup_layout);
        preferences=new ApplicationPreferences(this);

        setSupportActionBar(mbinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The adapter must be set before setupWithViewPager so the tabs take their labels from
        // getPageTitle.
        setupViewPager(mbinding.viewpager);
        mbinding.tabs.setupWithViewPager(mbinding.viewpager);

        //hide the keyboard while swiping between pages
        mbinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // onPageScrolled fires repeatedly during a swipe, so the keyboard is dismissed as
                // soon as paging starts. The call does nothing when no view has focus.
                hideSoftKeyboard(LoginSignupActivity.this);
            }
            @Override
            public void onPageSelected(int i) {
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        extras = getIntent().getExtras();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1200 with RESULT_OK is handled here; any other pair falls through to the
        // social-login callback managers below.
        if(requestCode == 1200 && resultCode == RESULT_OK ){
            Snackbar snackbar = Snackbar
                    .make(mbinding.getRoot(), getString(R.string.forgot_password_desc), Snackbar.LENGTH_LONG)
                    .setAction("RESEND", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The result intent is captured as final and checked again when RESEND
                            // is tapped. Nothing is sent unless an "email" extra came back.
                            if(data != null && data.getStringExtra("email") != null ){
                                // The progress dialog shown here is hidden by
                                // NetworkResultAvailable once the reply arrives.
                                ShowHideProgressDialog.showDialog(LoginSignupActivity.this.getApplicationContext());
                                StandardApiReq.sendForgotpassword(LoginSignupActivity.this,LoginSignupActivity.this,data.getStringExtra("email"));
                            }
                        }
                    });
            snackbar.show();
        }else{
            // The callback managers are static fields. Signinpage's is used whenever it is
            // non-null; otherwise the result goes to SignupPage's.
            if (Signinpage.callbackManager != null) {
                Signinpage.callbackManager.onActivityResult(requestCode, resultCode, data);
            } else {
                SignupPage.callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent mIntent = new Intent();
        setResult(RESULT_CANCELED, mIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu_item) {
        boolean retvalue;
        switch (menu_item.getItemId()) {
            case android.R.id.home:
                finish();
                retvalue= true;
                break;
            default:
                retvalue = super.onOptionsItemSelected(menu_item);
                break;
        }
        return retvalue;
    }

    /**
     * Any extras at all, regardless of their content, put the sign-in fragment into checkout mode.
     * Sign-in is always tab 0 and sign-up tab 1.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        Bundle bundle = new Bundle();
        if(getIntent().getExtras() != null ){
            bundle.putString("option","checkout");
            Fragment mFragment = new Signinpage();
            mFragment.setArguments(bundle);
            adapter.addFragment(mFragment, "SIGN IN");
        }else {
            adapter.addFragment(new Signinpage(), "SIGN IN");
        }
        adapter.addFragment(new SignupPage(), "SIGN UP");
        viewPager.setAdapter(adapter);
    }
    /**
     * Keeps fragments and titles in two parallel lists indexed by page position. addFragment
     * appends to both, so a page's title and fragment always share an index. Each fragment is
     * created once, when it is added.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp resp) {
        // Hides the dialog for any reply without reading its status or content.
        ShowHideProgressDialog.hideDialog();

    }

    /**
     * Reads the focused view from the given activity but takes the input service from this
     * activity, and does nothing when nothing has focus.
     */
    public void hideSoftKeyboard(Activity activity) {
        if(activity!=null && activity.getCurrentFocus()!=null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
