package com.galnoto.landmarkshops.VIEW.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.facebook.login.LoginManager;
import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.NavigationModel;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.AccessToken_parser;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Fragment.AddressFragment;
import com.galnoto.landmarkshops.VIEW.ToolbarHandler.ToolbarHandler;
import com.galnoto.landmarkshops.VIEW.Utils.FragmentRouter;
import com.galnoto.landmarkshops.VIEW.ViewHandlers.NavigationHandler;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.databinding.ActivityMainBinding;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The app's host: toolbar, drawer and basket badge, with every page a fragment in content_frame.
 * Each page goes on the back stack under its link, so popFragmentUptoURL can return to it. Home
 * ("/") is always the first page; a "fragment" extra (a link) opens on top of it, in onCreate and
 * in onNewIntent. The links "/account", "/payment", "/loyalty" and "/brands" open activities.
 */
public class MainActivity extends AppCompatActivity implements FragmentCallback, NetworkRequestCallback {
    /**
     * Set in onCreate, before any fragment is added, and used by the hosted fragments.
     */
    public static ToolbarHandler toolbarHandler;
    public static NavigationHandler handleNav;

    /** setMenuIcon keys and their options-menu items; "basketWhite" counts as "basket". */
    private static final List<String> MENU_KEYS = Arrays.asList("searchBlack", "searchWhite", "share", "basket", "addaddress", "switch");
    private static final int[] MENU_IDS = {R.id.search_black, R.id.search_white, R.id.share_black, R.id.basket, R.id.add_address, R.id.mswitch};

    private ActivityMainBinding mBinding;
    private AddressFragment addressFragment;
    private final HashMap<String, Boolean> menuIcons = new HashMap<>();
    private Menu menu;
    private Drawable basketIcon;
    private String badge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar(mBinding.toolbar);

        toolbarHandler = new ToolbarHandler(this);
        toolbarHandler.setToolbar(mBinding.toolbar);
        toolbarHandler.setCoordinator(mBinding.coordinator);
        toolbarHandler.setAppbar(mBinding.appbar);
        toolbarHandler.setLnrToolbarItems(mBinding.lnrToolbarItems);
        toolbarHandler.setLnrtoolbarwithspinner(mBinding.lnrToolbarWithSpinner);
        toolbarHandler.setTxttoolbarwithspinnertitle(mBinding.tvTitle);
        toolbarHandler.setSpinner_toolbar(mBinding.spinnerNavSub);
        toolbarHandler.setLnr_toolbar_with_lable(mBinding.lnrToolbarWithLable);
        toolbarHandler.setToolbarText(mBinding.tvToolbarLable);
        toolbarHandler.setLnr_toolbar_brand(mBinding.lnrToolbarBrand);
        toolbarHandler.setBrandimage(mBinding.imgBrand);
        toolbarHandler.setCrossbutton(mBinding.toolbarCrossButton);

        handleNav = new NavigationHandler(this, getLayoutInflater(), mBinding);
        // Only the drawer header reaches this listener; group and child rows have their own.
        // Signed in, the header toggles the account menu; signed out, it opens sign in.
        mBinding.navigationBody.expandableMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (new ApplicationPreferences(MainActivity.this).getDataBoolean(getString(R.string.logggedin))) {
                    handleNav.handlmyAccount();
                } else {
                    mBinding.drawerLayout.closeDrawers();
                    startActivity(new Intent(MainActivity.this, LoginSignupActivity.class));
                }
            }
        });
        StandardApiReq.sendNavigationReq(this, this);

        // After a recreation the fragment manager restores the pages itself.
        if (savedInstanceState == null) {
            changeFragmentUsingReplace("/");
            String link = getIntent().getStringExtra("fragment");
            if (link != null && !link.equals("/")) {
                changeFragmentUsingReplace(link);
            }
        }
    }

    /**
     * A link opens on top of the current page; no link, or "/", goes back to home.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String link = intent.getStringExtra("fragment");
        if (link != null && !link.equals("/")) {
            changeFragmentUsingReplace(link);
        } else if (!getSupportFragmentManager().popBackStackImmediate("/", 0)) {
            changeFragmentUsingReplace("/");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The basket may have changed in another screen, or the user signed in or out.
        StandardApiReq.getcartCount(this, this);
    }

    /**
     * Called after sign in or sign up, also when this activity was never created.
     */
    public static void handleSignin() {
        if (handleNav != null) {
            handleNav.handleNavigationHeader();
        }
    }

    /**
     * The drawer's department whose link contains url, or null before the menu has arrived.
     */
    public static NavigationModel.ChildNodes getDepartment(String url) {
        return handleNav != null ? handleNav.getDepartment(url) : null;
    }

    /**
     * The address book page, whose add-address menu item this activity serves.
     */
    public void setAddressFragmentContext(AddressFragment fragment) {
        addressFragment = fragment;
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        if (lmsReqResp.methodName.equals("Navigation")) {
            if (lmsReqResp.respJSON != null) {
                handleNav.inflateSlidingMenu(lmsReqResp.respJSON);
            }
        } else if (lmsReqResp.methodName.equals("cartCount")) {
            // No cart yet (a new guest, or a stored sign-in): one is made before the first add to basket.
            if (lmsReqResp.respStatusCode == 400 && "CartError".equalsIgnoreCase(lmsReqResp.ErrorType)) {
                ApplicationPreferences preferences = new ApplicationPreferences(this);
                if (preferences.getDataBoolean(getString(R.string.logggedin))) {
                    StandardApiReq.getCartid(this, this, preferences.getDataString(getString(R.string.email)),
                            preferences.getDataString(getString(R.string.useraccesstoken)));
                } else {
                    StandardApiReq.createCart(this, this);
                }
            }
            int qty = lmsReqResp.respJSON != null && lmsReqResp.respStatusCode == 200 ? lmsReqResp.respJSON.path("totalItems").asInt() : 0;
            setCheckoutBadgeCount(String.valueOf(qty), qty);
        } else if ((lmsReqResp.methodName.equals("createCart") || lmsReqResp.methodName.equals("cartid"))
                && lmsReqResp.respStatusCode == 201) {
            new AccessToken_parser().saveCreateCartInfo(this, lmsReqResp.respJSON);
        }
    }

    @Override
    public void changeFragmentUsingReplace(String link) {
        Class<?> screen = link.equals("/account") ? AccountSettingActivity.class
                : link.equals("/payment") ? PaymentDetailActivity.class
                : link.equals("/loyalty") ? ShukranActivity.class
                : link.equals("/brands") ? BrandActivity.class : null;
        if (screen != null) {
            startActivity(new Intent(this, screen));
            return;
        }
        // Links the router does not know (null) are ignored.
        Fragment fragment = new FragmentRouter().getFragment(link);
        if (fragment != null) {
            showFragment(fragment, link);
        }
    }

    /**
     * The bundle carries the drawer entry's "name", which no page reads.
     */
    @Override
    public void changeFragmentUsingReplace(String link, Bundle bundle) {
        changeFragmentUsingReplace(link);
    }

    @Override
    public void changeFragmentUsingReplace(Fragment fragment) {
        showFragment(fragment, fragment.getArguments() != null ? fragment.getArguments().getString("URL") : null);
    }

    private void showFragment(Fragment fragment, String link) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
                .addToBackStack(link).commitAllowingStateLoss();
    }

    @Override
    public void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * Back to the latest page opened under url, which stays shown.
     */
    @Override
    public void popFragmentUptoURL(String url) {
        getSupportFragmentManager().popBackStack(url, 0);
    }

    /**
     * Back to the page before the latest one opened under link.
     */
    @Override
    public void popFragmentBeforeUrl(String link) {
        getSupportFragmentManager().popBackStack(link, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void gotoPreviousFragment() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Clears the signed-in user, then shows home with the guest basket. NavigationHandler redraws
     * the drawer itself.
     */
    @Override
    public void handleSignout() {
        ApplicationPreferences preferences = new ApplicationPreferences(this);
        if (!preferences.getDataString(getString(R.string.facebooktoken)).isEmpty()) {
            LoginManager.getInstance().logOut();
        }
        preferences.saveDataBoolean(getString(R.string.logggedin), false);
        for (int key : new int[]{R.string.useraccesstoken, R.string.refreshtoken, R.string.userexpiry,
                R.string.facebooktoken, R.string.email, R.string.password, R.string.firstName,
                R.string.lastName, R.string.registercart, R.string.registercartguid,
                R.string.fastPayEnable, R.string.fastPayCodFlag}) {
            preferences.deleteDataString(getString(key));
        }
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        changeFragmentUsingReplace("/");
        StandardApiReq.getcartCount(this, this);
    }

    /**
     * Shows or hides one toolbar icon; the setting also holds for menus made later.
     */
    @Override
    public void setMenuIcon(String from, boolean showTitle) {
        String key = from.equals("basketWhite") ? "basket" : from;
        menuIcons.put(key, showTitle);
        showMenuIcon(key);
    }

    private void showMenuIcon(String key) {
        int index = MENU_KEYS.indexOf(key);
        MenuItem item = menu != null && index >= 0 ? menu.findItem(MENU_IDS[index]) : null;
        if (item != null) {
            item.setVisible(menuIcons.get(key));
        }
    }

    /**
     * title is drawn on the basket icon while qty is above 0.
     */
    @Override
    public void setCheckoutBadgeCount(String title, int qty) {
        badge = qty > 0 ? title : null;
        showBadge();
    }

    private void showBadge() {
        MenuItem item = menu != null ? menu.findItem(R.id.basket) : null;
        if (item != null && basketIcon != null) {
            item.setIcon(badge == null ? basketIcon : new BadgeIcon(basketIcon, badge));
        }
    }

    /**
     * Hosted fragments add to or change this menu after this method.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_menu, menu);
        this.menu = menu;
        MenuItem basket = menu.findItem(R.id.basket);
        basketIcon = basket != null ? basket.getIcon() : null;
        for (String key : menuIcons.keySet()) {
            showMenuIcon(key);
        }
        showBadge();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.search_black || id == R.id.search_white) {
            startActivity(new Intent(this, SearchAutoComplete.class));
        } else if (id == R.id.basket) {
            startActivity(new Intent(this, CheckoutActivity.class));
        } else if (id == R.id.add_address) {
            if (addressFragment != null) {
                addressFragment.addAddress();
            }
        } else if (id == R.id.share_black) {
            // Shares the link of the page on screen.
            Fragment page = getSupportFragmentManager().findFragmentById(R.id.content_frame);
            String url = page != null && page.getArguments() != null ? page.getArguments().getString("URL") : null;
            if (url != null) {
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, url.contains("://") ? url : AppConfig.htmlDomain + url);
                startActivity(Intent.createChooser(share, null));
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Closes an open drawer first; back from the first page leaves the app.
     */
    @Override
    public void onBackPressed() {
        if (mBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            mBinding.drawerLayout.closeDrawers();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    /**
     * The basket icon with the count in a red circle at its top right.
     */
    private static class BadgeIcon extends LayerDrawable {
        private final String text;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BadgeIcon(Drawable icon, String text) {
            super(new Drawable[]{icon});
            this.text = text;
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            Rect bounds = getBounds();
            float radius = bounds.width() / 4f;
            float x = bounds.right - radius, y = bounds.top + radius;
            paint.setColor(Color.RED);
            canvas.drawCircle(x, y, radius, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(radius * 1.4f);
            canvas.drawText(text, x, y + radius / 2, paint);
        }
    }
}
