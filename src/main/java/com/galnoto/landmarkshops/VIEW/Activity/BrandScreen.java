package com.galnoto.landmarkshops.VIEW.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.BrandNavigation;
import com.galnoto.landmarkshops.API.Service.Model.NavLink;
import com.galnoto.landmarkshops.API.Service.Model.Slot;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.Slots_Parser;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Adapter.PagerAdapter;
import com.galnoto.landmarkshops.VIEW.Fragment.BrandHomePage;
import com.galnoto.landmarkshops.VIEW.Fragment.GlobalWebviewPage;
import com.galnoto.landmarkshops.VIEW.Fragment.StoreLocator;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;

import java.net.URI;
import java.util.ArrayList;

/**
 * Brand landing screen whose tabs come from the CMS page for the brand named in the "URL" extra;
 * the pager stays empty until that page arrives.
 */
public class BrandScreen extends AppCompatActivity implements ViewClickCallback, FragmentCallback, NetworkRequestCallback {


    private PagerAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView brandimage;
    private String pageId, concept;
    private int fab_position = 0;
    private Bundle extras;
    private BrandNavigation brandNavigation;
    private Slots_Parser parser;
    private ArrayList<Slot> slots;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabbed_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        brandimage = (ImageView) findViewById(R.id.img_brand);
        setSupportActionBar(toolbar);
        extras = getIntent().getExtras();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        viewPager = (ViewPager) findViewById(R.id.pager);
        slots = new ArrayList<>();
        // The slot list is still empty here, so no tabs are built; the real tabs are built in
        // NetworkResultAvailable.
        setupViewPager(viewPager, slots);
        setupBrandLogo();
        if (getIntent().getStringExtra("URL") != null && !getIntent().getStringExtra("URL").isEmpty()) {
            try {
                URI uri = new URI(getIntent().getStringExtra("URL"));
                // Removes every slash from the path, so "/max" gives concept "max" and pageId
                // "brandmaxpage".
                concept = uri.getPath().replace("/", "");
                if (concept != null) {
                    pageId = "brand" + concept + "page";
                    StandardApiReq.getCMSPage(BrandScreen.this, this, pageId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The "URL" extra must equal one of these paths exactly; any other value leaves the image from
     * the layout.
     */
    private void setupBrandLogo() {
        String str = extras != null ? extras.getString("URL") : null;
        if (str == null) {
            return;
        }
        if (str.equals("/homecentre")) {
            brandimage.setImageResource(R.drawable.brand_homecentre);
        } else if (str.equals("/splash")) {
            brandimage.setImageResource(R.drawable.brand_splash);
        } else if (str.equals("/centrepoint")) {
            brandimage.setImageResource(R.drawable.brand_centrepoint);
        } else if (str.equals("/max")) {
            brandimage.setImageResource(R.drawable.brand_max);
        } else if (str.equals("/lifestyle")) {
            brandimage.setImageResource(R.drawable.brand_lifestyle);
        } else if (str.equals("/babyshop")) {
            brandimage.setImageResource(R.drawable.brand_babyshop);
        } else if (str.equals("/shoemart")) {
            brandimage.setImageResource(R.drawable.brand_shoemart);
        }
    }

    @Override
    public void onViewClicked(View view) {

    }

    /**
     * Hands the URL to MainActivity as "fragment", clears activities above it and closes this
     * screen.
     */
    @Override
    public void changeFragmentUsingReplace(String url) {
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("fragment", url);
        startActivity(i);
        finish();
    }

    @Override
    public void changeFragmentUsingReplace(String TAG, Bundle bundle) {

    }



    @Override
    public void changeFragmentUsingReplace(Fragment replaceFragment) {


    }

    @Override
    public void setMenuIcon(String type, boolean flag) {

    }

    @Override
    public void setCheckoutBadgeCount(String cartCount, int toatalItem) {

    }

    @Override
    public void removeFragment(Fragment removeFragemnt) {

    }

    @Override
    public void gotoPreviousFragment() {

    }

    @Override
    public void popFragmentBeforeUrl(String fragmentUrl) {

    }

    @Override
    public void popFragmentUptoURL(String fragmentUrl) {

    }

    @Override
    public void handleSignout() {

    }

    private void setupViewPager(ViewPager viewPager, ArrayList<Slot> slots) {
        adapter = new PagerAdapter(getSupportFragmentManager());


        for (int i = 0; i < slots.size(); i++) {
            // Only the first slot of this type, matched ignoring case, supplies the navigation;
            // later ones are ignored.
            if (slots.get(i).type != null && slots.get(i).type.equalsIgnoreCase("LMGBrandNavLinksComponent")) {
                brandNavigation = slots.get(i).brandNavigation;
                break;
            }
        }
        // Tabs are built only when there are navigation links; HOME is always the first tab and
        // receives this activity's extras.
        if (brandNavigation != null && brandNavigation.navLinks != null && !brandNavigation.navLinks.isEmpty()) {
            ArrayList<NavLink> navLinks = brandNavigation.navLinks;

            BrandHomePage fragment = new BrandHomePage();
            fragment.setArguments(extras);
            adapter.addFrag(fragment, "HOME");

            for (NavLink navLink : navLinks) {
                if (navLink != null && navLink.name != null) {
                    // A link named "store locator" in any case opens the store locator with
                    // padding; every other link opens in a web view titled with its upper-cased
                    // name.
                    if (navLink.name.toUpperCase().equals("STORE LOCATOR")) {
                        StoreLocator storeLocator=new StoreLocator();
                        Bundle bundle=new Bundle();
                        bundle.putString("FragTag","BrandHomePage");
                        bundle.putString("URL",navLink.linkUrl);
                        bundle.putString("ADD_VIEW_PADDING","addPadding");
                        storeLocator.setArguments(bundle);
                        adapter.addFrag(storeLocator, "STORE LOCATOR");
                    } else {
                        GlobalWebviewPage global_webview=new GlobalWebviewPage();
                        Bundle bundle=new Bundle();
                        bundle.putString("FragTag","BrandHomePage");
                        bundle.putString("URL",navLink.linkUrl);
                        global_webview.setArguments(bundle);
                        adapter.addFrag(global_webview, navLink.name.toUpperCase());
                    }
                }

                viewPager.setAdapter(adapter);

            }
        }
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        // Only a connected CMSPage response rebuilds the pager; the tab strip is bound after the
        // adapter is filled so it can read the tab titles.
        if (lmsReqResp.methodName.equalsIgnoreCase("CMSPage") && lmsReqResp.connected) {
            parser = new Slots_Parser();
            slots = new ArrayList<>();

            slots = parser.getSlots(lmsReqResp.respJSON);
            setupViewPager(viewPager, slots);
            tabLayout = (TabLayout) findViewById(R.id.tab_layout);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

}
