/*
 * Hosts a tabbed brand page whose tabs come from a CMS response. onActivityCreated reads the "URL"
 * argument, takes the first path segment as the concept, and requests the CMS page
 * "brand<concept>page". NetworkResultAvailable parses the slots, rebuilds the ViewPager from the
 * brand navigation component with a HOME tab put first, binds the TabLayout, and selects the tab
 * whose link matches the URL. A page change listener resumes the page being shown and pauses the
 * one being left. Links clicked in child fragments either switch tabs or are routed through the
 * activity callback.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.BrandNavigation;
import com.galnoto.landmarkshops.API.Service.Model.NavLink;
import com.galnoto.landmarkshops.API.Service.Model.Slot;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.Slots_Parser;
import com.galnoto.landmarkshops.AppController;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.Adapter.PagerAdapter;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.FragmentRouter;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentStateCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.TabFragmentCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class TabsFragment extends Fragment implements NetworkRequestCallback,ViewClickCallback,View.OnClickListener,TabFragmentCallback{
    /**
     * Found in the activity's layout, not this fragment's view. It is set to null in
     * onDestroyView.
     */
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * This is the host activity cast in onActivityCreated, so the activity must implement
     * FragmentCallback.
     */
    private FragmentCallback callback;
    private String pageId;
    /**
     * First path segment of the URL: "/abc/brands" gives "abc", which makes pageId "brandabcpage".
     */
    private String concept;
    private View view;
    private Slots_Parser parser;
    private ArrayList<Slot> slots;
    private BrandNavigation brandNavigation;
    private PagerAdapter adapter;
    /**
     * Copy of the brand nav links with HOME at index 0, in the same order the tabs were added. It
     * stays null until a nav component is found.
     */
    private ArrayList<NavLink> navLinks;
    Bundle extras;
    /**
     * relativeUri is the URL's path with "//" collapsed to "/". Both stay null when there is no
     * "URL" argument.
     */
    private String fragmentUrl=null,relativeUri=null;
    /**
     * Weak references to tab fragments, removed from the child fragment manager in
     * recycleFragments.
     */
    private List<WeakReference<Fragment>> mFragments = new ArrayList<WeakReference<Fragment>>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        System.gc();
        view = inflater.inflate(R.layout.tabbed_layout, container, false);
        super.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        callback= (FragmentCallback) getActivity();
        viewPager = (ViewPager)getActivity().findViewById(R.id.pager);
        handleToolbaricon();
        extras=getArguments();
        slots=new ArrayList<>();

        // On the first call the list is empty and no nav component has been found yet, so this
        // only installs an empty adapter. The tabs appear once the CMS response arrives.
        setupViewPager(viewPager,slots);

        if(extras!=null) {
            fragmentUrl = extras.getString("URL");
        }

        if(fragmentUrl!=null && !fragmentUrl.isEmpty()) {
            try {
                URI uri = new URI(fragmentUrl);
                // A URL whose path is "//abc/brands" gives "/abc/brands".
                relativeUri = uri.getPath().replace("//","/");
                String[] path;
                if (relativeUri != null && !relativeUri.isEmpty()) {
                    // "/abc/brands".split("/") is ["", "abc", "brands"], so a leading slash puts
                    // the concept at index 1. "abc/brands" puts it at index 0.
                    path = relativeUri.split("/");
                    if (relativeUri.startsWith("/") && path.length >= 1) {
                        concept = path[1];
                    } else if (path.length > 0) {
                        concept = path[0];
                    }

                }

                if(concept!=null && !concept.isEmpty())
                {
                    pageId = "brand" + concept + "page";
                    // The response comes back through NetworkResultAvailable on this fragment.
                    StandardApiReq.getCMSPage(getActivity(), TabsFragment.this, pageId);
                }
                else {
                    Toast.makeText(getContext(),"Oops something went wrong !", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A bad URL is only logged, and no request is sent.
                e.printStackTrace();
            }
        }
        // Runs even with no URL argument, in which case it receives a null relativeUri.
        MainActivity.toolbarHandler.toolbarBrand(relativeUri);
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        // Only a connected "CMSPage" response is handled. Every other response is ignored.
        if(lmsReqResp.methodName.equalsIgnoreCase("CMSPage") && lmsReqResp.connected){
            parser=new Slots_Parser();
            slots=new ArrayList<>();
            slots=parser.getSlots(lmsReqResp.respJSON);
            // Builds a new adapter from the parsed slots, replacing the empty one from
            // onActivityCreated.
            setupViewPager(viewPager,slots);
            tabLayout = (TabLayout)getActivity().findViewById(R.id.tab_layout);
            tabLayout.setupWithViewPager(viewPager);

            // No brand navigation component in the page: no tab to select
            if(navLinks==null) {
                return;
            }

            // pos counts entries of navLinks that got a tab, in the order tabs were added. The URL
            // match ignores case.
            int pos = 0;
            for (NavLink navLink : navLinks) {
                if (navLink == null || navLink.name == null) {
                    continue;
                }
                // With relativeUri "/abc", HOME's link "/abc" matches, so pos 0 is selected.
                if(relativeUri!=null && relativeUri.equalsIgnoreCase(navLink.linkUrl)) {
                    TabLayout.Tab tab = tabLayout.getTabAt(pos);

                    if (tab != null) {
                        tab.select();
                    }
                    return;
                }
                pos++;
            }
        }
    }


    /**
     * Makes a fresh adapter on each call. brandNavigation is not cleared here, so if no slot has
     * the nav type, the value from an earlier call is kept. Only the first matching slot is used.
     */
    private void setupViewPager(ViewPager viewPager,ArrayList<Slot> slots) {
        adapter = new PagerAdapter(getChildFragmentManager());
        for(int i=0;i<slots.size();i++)
        {
            if(slots.get(i).type!=null && slots.get(i).type.equalsIgnoreCase("LMGBrandNavLinksComponent"))
            {
                brandNavigation=slots.get(i).brandNavigation;
                break;
            }
        }

        if(brandNavigation!=null) {
            if(brandNavigation.navLinks!=null && !brandNavigation.navLinks.isEmpty()) {
                navLinks = new ArrayList<>(brandNavigation.navLinks);
                // HOME is inserted at index 0 of a copy of the list held by brandNavigation,
                // linking to "/" + concept, e.g. "/abc".
                NavLink homeLink = new NavLink();
                homeLink.name = "HOME";
                homeLink.linkUrl = "/" + concept;
                navLinks.add(0,homeLink);

                // Keeps one page on each side of the current page alive.
                viewPager.setOffscreenPageLimit(1);

                for (NavLink navLink : navLinks) {
                    if (navLink != null && navLink.name != null) {
                        // Names are compared uppercased, so "Home" also matches. The HOME fragment
                        // is given the FragTag "STORE LOCATOR".
                        if (navLink.name.toUpperCase().equals("HOME")) {
                            Fragment fragment = new BrandHomePage();
                            Bundle fragParams = new Bundle();
                            fragParams.putString("FragTag", "STORE LOCATOR");
                            fragParams.putString("URL", navLink.linkUrl);
                            fragment.setArguments(fragParams);
                            adapter.addFrag(fragment, navLink.name.toUpperCase());
                            // The adapter is set again after each page is added. The pager ends up
                            // holding this one adapter with all pages.
                            viewPager.setAdapter(adapter);
                            mFragments.add(new WeakReference<>(fragment));

                        }else if (navLink.name.toUpperCase().equals("STORE LOCATOR")) {
                            Fragment fragment = new StoreLocator();
                            Bundle fragParams = new Bundle();
                            fragParams.putString("FragTag", "STORE LOCATOR");
                            fragParams.putString("URL", navLink.linkUrl);
                            fragment.setArguments(fragParams);
                            adapter.addFrag(fragment, navLink.name.toUpperCase());
                            viewPager.setAdapter(adapter);

                        } else {
                            Fragment fragment = new BuyersGuide();
                            Bundle fragParams = new Bundle();
                            fragParams.putString("FragTag", "BrandStaticPage");
                            fragParams.putString("URL", navLink.linkUrl);
                            fragment.setArguments(fragParams);
                            adapter.addFrag(fragment, navLink.name.toUpperCase());
                            viewPager.setAdapter(adapter);
                            mFragments.add(new WeakReference<>(fragment));
                        }

                    }
                }
                // Removing before adding keeps a single registration across repeated setup calls.
                viewPager.removeOnPageChangeListener(pageChangeListener);
                viewPager.addOnPageChangeListener(pageChangeListener);

            }
        }

    }

    /**
     * Every page fragment must implement FragmentStateCallback, or the casts below fail.
     * currentPosition starts at 0, the page shown first.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        int currentPosition=0;

        public void onPageSelected(int newPosition) {
            // Moving from page 0 to page 2 resumes page 2, then pauses page 0, then records 2.
            FragmentStateCallback fragmentToShow = (FragmentStateCallback)adapter.getItem(newPosition);
            fragmentToShow.onResumeFragment();

            FragmentStateCallback fragmentToHide = (FragmentStateCallback)adapter.getItem(currentPosition);
            fragmentToHide.onPauseFragment();

            currentPosition = newPosition;
        }

        public void onPageScrollStateChanged(int arg0) { }
        public void onPageScrolled(int arg0, float arg1, int arg2) {      }
    };

    /**
     * Shows the black search and basket icons and hides the white search, share, add-address and
     * switch icons.
     */
    private void handleToolbaricon() {
        if(callback!=null) {
            callback.setMenuIcon("searchBlack", true);
            callback.setMenuIcon("searchWhite", false);
            callback.setMenuIcon("share", false);
            callback.setMenuIcon("basket", true);
            callback.setMenuIcon("addaddress", false);
            callback.setMenuIcon("switch", false);
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onViewClicked(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending CMS request so its result does not arrive after the views below are
        // cleared.
        AppController.cancelAllRequests("CMSPage");
        // Child fragments are removed while the child fragment manager is still reachable.
        recycleFragments();
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.removeAllViews();
        if(tabLayout!=null) {
            tabLayout.removeAllTabs();
        }
        AppConfig.releaseAllViews(viewPager);
        AppConfig.releaseAllViews(view);
        // These are fetched again in onActivityCreated and NetworkResultAvailable when the view is
        // recreated.
        viewPager=null;tabLayout=null;view=null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    /**
     * Removes every tracked child fragment that has not been collected, in one transaction.
     * commitAllowingStateLoss lets this commit even after state has been saved.
     */
    private void recycleFragments() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        System.out.println("Came into recycle fragemnts");
        for (WeakReference<Fragment> ref : mFragments) {
            Fragment fragment = ref.get();
            if (fragment != null) {
                System.out.println("Came into remove fragments");
                ft.remove(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void childFragLinkClicked(String linkUrl) {
        String relativeUrl=null;

        // Absolute links on the app's own site are reduced to the path plus the raw query. For
        // example, path "//abc/p" with query "q=1" becomes "/abc/p?q=1".
        if(linkUrl.contains("landmarkshops") && linkUrl.contains("://")) {
            try {
                URI uri = new URI(linkUrl);
                String nonSanitiseUrl = uri.getPath();
                String uriQs=uri.getRawQuery();
                relativeUrl = nonSanitiseUrl.replace("//","/");
                if(uriQs!=null && !uriQs.isEmpty()){
                    relativeUrl+="?"+uriQs;
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        else {
            // Anything else is treated as already relative.
            relativeUrl =linkUrl ;
        }

        if(relativeUrl!=null && !relativeUrl.isEmpty()){
            // Static brand links select the tab whose link matches, ignoring case. With no match,
            // nothing happens.
            if(FragmentRouter.isBrandStaticLink(relativeUrl)){
                int pos = 0;
                for (NavLink navLink : navLinks) {
                    if(relativeUrl.equalsIgnoreCase(navLink.linkUrl))
                    {
                        TabLayout.Tab tab = tabLayout.getTabAt(pos);
                        if (tab != null) {
                            tab.select();
                        }
                        return;
                    }
                    pos++;
                }
            }
            else {
                // Links under this brand's concept are resolved by FragmentRouter. A tag other
                // than "BrandPage" replaces the screen by URL. A "BrandPage" tag, a null tag or
                // missing arguments opens the original link in a web view. A null fragment does
                // nothing.
                if(relativeUrl.contains(concept)){
                    FragmentRouter fragmentRouter=new FragmentRouter();
                    Fragment fragment=fragmentRouter.getFragment(relativeUrl);
                    if(fragment!=null) {

                        Bundle fragBundle = fragment.getArguments();
                        if (fragBundle != null && callback!=null) {
                            String fragTag=fragBundle.getString("FragTag");
                            if(fragTag!=null && !fragTag.equalsIgnoreCase("BrandPage")) {
                                callback.changeFragmentUsingReplace(relativeUrl);
                            }
                            else {
                                openInWebView(linkUrl);
                            }
                        }
                        else {
                            openInWebView(linkUrl);
                        }
                    }
                }

                else {
                    // Links outside this brand go straight to the activity to replace the screen.
                    callback.changeFragmentUsingReplace(relativeUrl);
                }
            }
        }

    }

    /**
     * Callers pass the full link they received, which may be absolute.
     */
    private void openInWebView(String relativeUrl) {
        Fragment loadFragment=new GlobalWebviewPage();
        Bundle fragParams=new Bundle();
        fragParams.putString("FragTag", "StaticPage");
        fragParams.putString("URL", relativeUrl);
        loadFragment.setArguments(fragParams);
        callback.changeFragmentUsingReplace(loadFragment);
    }
}
