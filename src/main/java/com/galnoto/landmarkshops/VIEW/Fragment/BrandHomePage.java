package com.galnoto.landmarkshops.VIEW.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.Banner;
import com.galnoto.landmarkshops.API.Service.Model.BrandNavigation;
import com.galnoto.landmarkshops.API.Service.Model.CategoryCarousel;
import com.galnoto.landmarkshops.API.Service.Model.NavLink;
import com.galnoto.landmarkshops.API.Service.Model.ProductCarousel;
import com.galnoto.landmarkshops.API.Service.Model.Slot;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.Slots_Parser;
import com.galnoto.landmarkshops.AppController;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Adapter.BannerCarouselPager;
import com.galnoto.landmarkshops.VIEW.Adapter.CategoryCarouselPager;
import com.galnoto.landmarkshops.VIEW.Adapter.ProductCarouselPager;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Components.CustomViewpager;
import com.galnoto.landmarkshops.VIEW.Utils.FragmentRouter;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PageStatusHelper;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;
import com.galnoto.landmarkshops.VIEW.Utils.ScaleImage;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentStateCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.TabFragmentCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.viewpagerindicator.CirclePageIndicator;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * BrandHomePage.java
 Fragment
 *
 * Purpose  :   BrandHomePage.java is the fragment class for brandhomepage_layout.xml
                screen that shows the Brand details page
 */
public class BrandHomePage extends Fragment implements NetworkRequestCallback, ViewClickCallback,View.OnClickListener, FragmentStateCallback {

    // Custom Interface that communicates with the parent fragment
    // The parentfragment implements this interface and reacts to the callbacks from BrandHomePage
    TabFragmentCallback tabFragmentCallback;
    // Fragment Main View
    View fragmentView;
    //  field for converting an XML file into its corresponding View objects
    LayoutInflater inflater;
    //  layout for navigation menu
    LinearLayout navMenuLL;
    //  layout for rotating banner
    LinearLayout brandRotatingBannerLayout;
    //  Simple Banner layout
    LinearLayout simpleBannersLL;
    //  layout for navigation Department
    LinearLayout brandDeptNavigationLL;
    //  Banner  and product carousal layout
    LinearLayout bannerProductCarousalLL;
    //  category carousal layout
    RelativeLayout categoryCarousalRL;
    // fragment loading progressBar and Error message layout
    PageStatusHelper pageStatusHelper;
    //  WebView for the brand's static html
    WebView brandHomeWV;
    //  the url passed in the fragment arguments
    String fragmentUrl;
    //  This variable stores the brand context, making the page either LMG generic or brand specific
    String concept;
    //  page id to fetch slot in cmspage
    String pageId;
    //  parsed slot list of the cmspage response
    private ArrayList<Slot> slots;
     //  Cmspage response parser
    Slots_Parser parser;
    //  banner Time out in mili second.
    private int bannerTimeout = 10000;
    //  Auto Switch the banner every bannerTimeout milliseconds
    private boolean bannerAutoSwitch = true;
    //  Banners shown in the rotating banners carousal
    private ArrayList<Banner> bannerlist = null;
    //  Pager of the rotating banners carousal
    private CustomViewpager brand_banner_pager;
    //  screen Width in pixels
    private int device_width;
    //  handler that posts the switch to a new banner
    private Handler bannerSwitchHandler;
    //  new banner to be switched on handler posting
    private Runnable bannerSwitchRunner;


    /**
     * CLASS CONSTRUCTOR
     *
     * creates a new instance of the class BrandHomePage
     * BRAND HOME PAGE OBJECT
     */

    public BrandHomePage(){ }

    /**
     * onCreateView method
     *
     * brandhomepage_layout.xml is the layout xml for this screen and
     * is inflated and returned as the fragment view.
     *
     * @return fragmentView:
     *          Inflated XML layout
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a hint to the VM to collect garbage before inflating; it may do nothing.
        System.gc();
        // Inflating with a null parent drops the root's layout_* attributes. The fragment manager
        // attaches the returned view.
        fragmentView = inflater.inflate(R.layout.brandhomepage_layout , null );
        return fragmentView;
    }//end of the method onCreateView

    /**
     * onActivityCreated()
     *
     * Most of the attachments of the layout objects to class objects take place here:
     * Initializes TabFragmentCallback, Call the API and UI Layout to send request
     * and view on the layout.
     */

    public void onActivityCreated( Bundle savedInstanceState ) {
        // Calls the superclass method
        super.onActivityCreated(savedInstanceState);
        // Get the layout inflater
        inflater = getActivity().getLayoutInflater();

        // Responsible for setting the tabFragmentCallback object with the parent fragment.This is used to communicate with the parent fragment
        try {
            // getParentFragment() returns null when this fragment is not nested, and the cast then
            // yields null, so the click handlers skip navigation. A parent of another type is only
            // logged, which also leaves the field null.
            tabFragmentCallback = (TabFragmentCallback) getParentFragment();
        } catch ( ClassCastException exception ) {
            Log.d( AppConfig.TAG, "@@@Error : Context has not implemented TabFragmentCallback" );
        }
        //Responsible for the measuring of the DisplayMetrics of the existent display
        DisplayMetrics displaymetrics = getActivity().getResources().getDisplayMetrics();
        //Width of the display is stored in a global field
        device_width = displaymetrics.widthPixels;

        //setup api error
        View progressErrorLayout = getActivity().findViewById(R.id.progressErrorLayout);
        pageStatusHelper = new PageStatusHelper(progressErrorLayout);

        // The progress bar stays until a response arrives. Success hides it, and failure replaces
        // it with an error layout.
        pageStatusHelper.showProgressBar();

        //Refers to the corresponding class fields with the id s
        navMenuLL = (LinearLayout) getActivity().findViewById(R.id.navMenuLL);
        // Views are found through the activity, not fragmentView, so the first view with each id
        // anywhere in the activity's hierarchy is the one used.
        brandRotatingBannerLayout = (LinearLayout) getActivity().findViewById(R.id.brandRotatingBannerLayout);
        brandDeptNavigationLL = (LinearLayout) getActivity().findViewById(R.id.brandDeptNavigationLL);
        bannerProductCarousalLL = (LinearLayout) getActivity().findViewById(R.id.bannerProductCarousalLL);
        simpleBannersLL = (LinearLayout) getActivity().findViewById(R.id.simpleBannersLL);
        categoryCarousalRL = (RelativeLayout) getActivity().findViewById(R.id.categoryCarousalRL);
        brandHomeWV = (WebView) getActivity().findViewById(R.id.brandHomeWV);

        //Once this framework is accessible, the api request has to be made and the response has to be displayed
        if(getArguments() != null) {  //gets the "URL" passing arguments
            fragmentUrl = getArguments().getString("URL");
        // Send request and handle the response only if the url is non-null
            if(fragmentUrl != null && !fragmentUrl.isEmpty()) {
                // Any exception while parsing the URL or sending the request shows the error page
                // instead.
                try{
                    URI uri = new URI(fragmentUrl);
                    concept = uri.getPath().replace("/", "");

                    if(concept != null) {
                        // With concept "abc" the CMS page id is "brandabcpage". The retry after a
                        // connection failure resends this same id.
                        pageId = "brand" + concept + "page";
                        StandardApiReq.getCMSPage(getActivity(), this, pageId);
                        // create an events Map and assign GTM Parameters
                        Map<String, Object> gtmMap = new HashMap<String, Object>();
                        gtmMap.put("screenName", concept);
                        // Push the details to GTM
                        LmsAnalytics.gtmPushEvent(getActivity(), "OpenScreen", gtmMap);
                    }
                }catch(Exception e) {
                    e.printStackTrace();
                    showApiErrorPage();
                }
            } else {
                showApiErrorPage();
            }
        } else {
            showApiErrorPage();
        }
    }//end of method onActivityCreated



    /**
     * onDestroyView method
     *
     * Cancels the pending CMSPage requests, destroys the WebView, releases the views
     * and stops the banner auto switch
     */

    public void onDestroyView() {
        // Pending requests named "CMSPage", the same method name NetworkResultAvailable reacts to,
        // are cancelled so no response fills views that are being released.
        AppController.cancelAllRequests("CMSPage");
        // The status layout is looked up through the activity, so it can sit outside this
        // fragment's view. Hiding it keeps a spinner from staying on after this page goes.
        pageStatusHelper.hideProgressBar();
        slots = null;
        parser = null;

        brandHomeWV.removeAllViews();
        brandHomeWV.destroyDrawingCache();
        // After destroy() this WebView must not be used again. A recreated view gets its WebView
        // looked up afresh in onActivityCreated.
        brandHomeWV.destroy();

        AppConfig.releaseAllViews(navMenuLL);
        AppConfig.releaseAllViews(brandDeptNavigationLL);
        AppConfig.releaseAllViews(bannerProductCarousalLL);
        AppConfig.releaseAllViews(brandRotatingBannerLayout);
        AppConfig.releaseAllViews(simpleBannersLL);
        AppConfig.releaseAllViews(fragmentView);
        fragmentView = null;

        // stop banner auto switch
        if(bannerSwitchHandler != null && bannerSwitchRunner != null) {
            bannerSwitchHandler.removeCallbacks(bannerSwitchRunner);
            bannerSwitchRunner = null;
            bannerSwitchHandler = null;
        }
        super.onDestroyView();
    }//end of method onDestroyView


    /**
     * NetworkResultAvailable Method
     *This is a callback that is delivered by the LMS API Layer when there are new results
     * @param reqResp retrieved
     */

    public void NetworkResultAvailable( LmsReqResp reqResp ) {
        // Operations are done only for the "CMSPage" request
        if( reqResp.methodName.equalsIgnoreCase( "CMSPage" )) {
            if(reqResp.connected) {
                parser = new Slots_Parser();
                slots = new ArrayList<Slot>();
                slots = parser.getSlots(reqResp.respJSON);


                // Rotating banners must be set up before setupAutoSwitchBanner, which reads the
                // bannerlist and brand_banner_pager fields filled there.
                setupRotatingBanners(slots);
                setupDeptBannerNavigation(slots);
                setupProductCarousals(slots);
                setupCategoryCarousals(slots);
                setupSimpleBanners(slots);
                setupStaticHtml(slots);
                setupAutoSwitchBanner();

                pageStatusHelper.hideProgressBar();
            } else {
                // These three negative status codes get the no-internet layout with a retry. Any
                // other failure gets the generic error layout, which leads home.
                if(reqResp.respStatusCode == -1 ||  reqResp.respStatusCode == -2 ||  reqResp.respStatusCode == -3) {
                    pageStatusHelper.showNoInternetError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // BrandHomePage.this is needed because plain this here is the click
                            // listener, not the network callback.
                            StandardApiReq.getCMSPage(getActivity(), BrandHomePage.this, pageId);
                        }
                    });
                } else {
                    showApiErrorPage();
                }
            }
        }
    }//end of method NetworkResultAvailable

    /**
     * Shows the error layout from PageStatusHelper; its click navigates to the home page
     * @return void
     */

   private void showApiErrorPage() {
       pageStatusHelper.showApiError(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The error layout's action goes to "/HomePage". Without a parent callback the
               // click does nothing.
               if (tabFragmentCallback != null) {
                   tabFragmentCallback.childFragLinkClicked("/HomePage");
               }
           }
       });
   }//end of method showApiErrorPage

    /**
     * setupBrandNavigation method
     *
     * Builds the navigation menu with a HOME item followed by the brand's nav links
     *
     * @param vslots Type: Arraylist of slot
     * @return void
     */

   private void setupBrandNavigation(ArrayList<Slot> vslots) {
       BrandNavigation brandNavigation = null;
       for ( int nCnt = 0; nCnt < vslots.size(); nCnt++ ) {
           // Only the first slot of this type is used.
           if ( vslots.get(nCnt).type!= null && vslots.get(nCnt).type.equalsIgnoreCase("LMGBrandNavLinksComponent")  ) {
               brandNavigation = vslots.get(nCnt).brandNavigation;
               break;
           }
       }//end for

      if  ( brandNavigation != null && brandNavigation.navLinks != null && !brandNavigation.navLinks.isEmpty() )  {
          navMenuLL.removeAllViews();


          // HOME links back to fragmentUrl, so tapping it reopens this brand page. Padding values
          // are raw pixels, not dp.
          TextView homeItem = new TextView( getContext() );
          homeItem.setPadding(60, 30, 60, 30);
          homeItem.setBackgroundResource(R.drawable.blue_border_bottom);
          homeItem.setText("HOME");
          OnclickData homeData = new OnclickData();
          homeData.linkUrl = fragmentUrl;
          homeItem.setTag( homeData );
          homeItem.setOnClickListener( this );
          navMenuLL.addView(homeItem);

          ArrayList<NavLink> navLinks = brandNavigation.navLinks;

          for (NavLink navLink : navLinks) {
              TextView menuItem = new TextView(getContext());
              menuItem.setPadding(60, 30, 60, 30);

              if (navLink != null && navLink.name != null) {
                  menuItem.setText(navLink.name.toUpperCase());
              }

              OnclickData data = new OnclickData();
              data.linkUrl = navLink.linkUrl;
              menuItem.setTag(data);
              menuItem.setOnClickListener(this);

              navMenuLL.addView(menuItem);
          }//end for
          navMenuLL.setVisibility( View.VISIBLE );
      } else {
          /* Hide the filds that have null response*/
          navMenuLL.setVisibility(View.GONE);
      }//end if-else
     }//end method setupBrandNavigation

    /**
     * setupRotatingBanners method
     *
     * this screen section is available when slot is present in the page identifier
     * @param vslots Type: Arraylist of slot
     * @return void
     */

    private void setupRotatingBanners(ArrayList<Slot> vslots) {
        // Unlike the other sections this loop has no break, so when several slots match, the last
        // one's banners are used. The type test is a case-sensitive substring match.
        for ( int nCnt = 0; nCnt < vslots.size(); nCnt++ ) {
            if (vslots.get(nCnt).type!= null && vslots.get(nCnt).type.contains("LMGRotatingImagesComponent")) {
                bannerlist = vslots.get(nCnt).rotatingBannerCarousel;
            }
        }//end for-loop
        if(bannerlist != null && !bannerlist.isEmpty()) {
            brandRotatingBannerLayout.setVisibility(View.VISIBLE);
            brand_banner_pager = (CustomViewpager) brandRotatingBannerLayout.findViewById(R.id.banner_pager);
            CirclePageIndicator pager_indicator = (CirclePageIndicator) getActivity().findViewById(R.id.image_indicator);
            BannerCarouselPager adapter = new BannerCarouselPager(getActivity(),bannerlist);
            adapter.setInterface(this);
            if(brand_banner_pager != null) {
                brand_banner_pager.setAdapter(adapter);
                pager_indicator.setViewPager(brand_banner_pager);
            }
        } else {
            /* Hide the fields that have null response*/
            brandRotatingBannerLayout.setVisibility(View.GONE);
        }
    }//end of method setupRotatingBanners


    /**
     * setupAutoSwitchBanner method
     *
     * Starts the banner auto switch when there is more than one banner and
     * stops it once the user touches the banner pager
     * @return void
     */

    @SuppressLint("ClickableViewAccessibility")
    private void setupAutoSwitchBanner() {
        // Auto switch runs only with two or more banners. A single banner never gets a handler, so
        // the touch guard below does nothing.
        if(bannerlist != null && bannerlist.size()> 1) {
            bannerSwitchHandler = new Handler();
            bannerSwitchRunner = new Runnable() {
                @Override
                public void run() {
                    switchBanner();
                }
            };
            bannerSwitchHandler.postDelayed(bannerSwitchRunner, bannerTimeout);
        }

        if(brand_banner_pager != null) {
            brand_banner_pager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(bannerAutoSwitch && bannerSwitchHandler != null && bannerSwitchRunner != null) {
                        bannerSwitchHandler.removeCallbacks(bannerSwitchRunner);
                        // stop auto switch
                        bannerAutoSwitch = false;
                    }
                    // Returning false leaves the touch unconsumed so the pager still scrolls. Once
                    // touched, bannerAutoSwitch stays false and auto switch does not restart for
                    // this view.
                    return false;
                }
            });
        }
    }//end of method setupAutoSwitchBanner


    /**
     * switchBanner method
     *
     * Moves the banner pager to the next banner, wrapping to the first one,
     * and schedules the next switch
     * @return void
     */

    private void switchBanner() {
        if(bannerSwitchHandler != null && bannerSwitchRunner != null) {
            int pos = brand_banner_pager.getCurrentItem();
            // Advances one page and wraps, so with 3 banners the pages go 0, 1, 2, 0.
            if(pos < bannerlist.size() - 1) {
                brand_banner_pager.setCurrentItem(pos + 1);
            } else {
                brand_banner_pager.setCurrentItem(0);
            }

            // Removing before posting keeps exactly one pending switch, every bannerTimeout (10000
            // ms, i.e. 10 seconds).
            bannerSwitchHandler.removeCallbacks(bannerSwitchRunner);
            bannerSwitchHandler.postDelayed(bannerSwitchRunner, bannerTimeout);
        }
    }//end of method switchBanner


    /**
     * setupDeptBannerNavigation method
     *
     * this screen section is available when slot is present in the page identifier
     * @param vslots Type: Arraylist of slot
     * @return void
     */

    private void setupDeptBannerNavigation(ArrayList<Slot> vslots) {
        BrandNavigation brandDeptNavigation = null;
        // to exit out of parsing when the first slot matching the navlinks is found
        for ( Slot slt : vslots ) {
            // Only the first matching slot is used.
            if (slt.type != null && slt.type.equalsIgnoreCase("LMGBrandNavigationBarCollectionComponent")  ) {
                brandDeptNavigation = slt.brandNavigation;
                break;
            }
        }//end for-loop

        if (brandDeptNavigation != null && brandDeptNavigation.navLinks != null && !brandDeptNavigation.navLinks.isEmpty() )  {
            brandDeptNavigationLL.removeAllViews();
            ArrayList<NavLink> navLinks = brandDeptNavigation.navLinks;
            for(NavLink navLink: navLinks) {
                View brandDeptNav = null;
                ImageView imageView = null;
                // Rows with a name use the titled row layout. Nameless rows use the other layout,
                // which is only given an image.
                if(navLink.name != null && !navLink.name.isEmpty()) {
                    brandDeptNav = inflater.inflate(R.layout.category_list_row, null);
                    imageView = (ImageView) brandDeptNav.findViewById(R.id.categoryListRowImg);
                    TextView navTitle = (TextView) brandDeptNav.findViewById(R.id.categoryRowText);
                    navTitle.setText(navLink.name);
                } else {
                    brandDeptNav = inflater.inflate(R.layout.category_list_row_centrepoint, null);
                    imageView = (ImageView) brandDeptNav.findViewById(R.id.categoryListRowImg);
                }
                // Without an image URL the row keeps whatever its layout shows. With one, the same
                // loading image serves as placeholder and error image.
                if(navLink.imgUrl != null && !navLink.imgUrl.isEmpty()) {
                    PicassoCache.getPicassoInstance(getContext())
                            .load(navLink.imgUrl)
                            .placeholder(R.drawable.loading_150)
                            .error(R.drawable.loading_150)
                            .into(imageView);
                }

                OnclickData data = new OnclickData();
                // Links that already mention concept keep their URL. Others get this brand's
                // concept added in a form that depends on the link type. With concept "abc",
                // "/department/men" becomes "/department/men?concept=abc", "/c/12" becomes
                // "/c/12?q=concept:abc" and "/search" becomes "/search?q=:concept:abc". The
                // department test comes first, so a link matching several patterns takes the
                // department form.
                if(navLink.linkUrl != null && !navLink.linkUrl.contains("concept") && navLink.linkUrl.contains("/department")) {
                    data.linkUrl = navLink.linkUrl + "?concept=" + concept;
               } else if (navLink.linkUrl != null && !navLink.linkUrl.contains("concept") && navLink.linkUrl.contains("/c/")) {
                    // A category link that already has a query gets the concept appended as
                    // another colon pair, e.g. "/c/12?q=shoes" becomes
                    // "/c/12?q=shoes:concept:abc".
                    if(navLink.linkUrl.contains("?")) {
                        data.linkUrl = navLink.linkUrl + ":concept:" + concept;
                    } else {
                        data.linkUrl = navLink.linkUrl + "?q=concept:" + concept;
                    }
                } else if (navLink.linkUrl != null && !navLink.linkUrl.contains("concept") && navLink.linkUrl.contains("/search")) {
                    // Same rule for search links, e.g. "/search?q=shoes" becomes
                    // "/search?q=shoes:concept:abc".
                    if(navLink.linkUrl.contains("?")) {
                        data.linkUrl = navLink.linkUrl + ":concept:" + concept;
                    } else {
                        data.linkUrl = navLink.linkUrl + "?q=:concept:" + concept;
                    }
                } else {
                    data.linkUrl = navLink.linkUrl;
                }
                brandDeptNav.setTag(data);
                brandDeptNav.setOnClickListener(this);
                brandDeptNavigationLL.addView(brandDeptNav);
            }//end for
            brandDeptNavigationLL.setVisibility(View.VISIBLE);
        } else {
            /* Hide the fields that have null response*/
            brandDeptNavigationLL.setVisibility(View.GONE);
        }
    }//end of method setupDeptBannerNavigation

    /**
     * setupProductCarousals method
     *
     * this screen section is available when slot is present in the page identifier
     * @param vslots Type: Arraylist of slot
     * @return void
     */

    private void setupProductCarousals(ArrayList<Slot> vslots) {
        ArrayList<ProductCarousel> productlist = new ArrayList<ProductCarousel>();
        for ( int nCnt = 0; nCnt < vslots.size(); nCnt++ ) {
            // Every slot whose type contains "ProductCarousel" (case-sensitive) contributes a
            // carousel, in slot order.
            if (vslots.get(nCnt).type != null && vslots.get(nCnt).type.contains("ProductCarousel")) {
                productlist.add(vslots.get(nCnt).productCarousel);
            }
        }//end for-loop
        if(productlist != null && !productlist.isEmpty()) {
            bannerProductCarousalLL.removeAllViews();
            for ( int nCnt = 0; nCnt < productlist.size(); nCnt++ ) {
                View carouselView = inflater.inflate(R.layout.product_carousel_layout, null);
                TextView carouselHeader = (TextView) carouselView.findViewById(R.id.carousel_title);
                carouselHeader.setText(productlist.get(nCnt).title);
                ViewPager product_pager = (ViewPager) carouselView.findViewById(R.id.banner_pager);
                CirclePageIndicator pager_indicator = (CirclePageIndicator) carouselView.findViewById(R.id.image_indicator);
                ProductCarouselPager adapter = new ProductCarouselPager(getActivity(),productlist.get(nCnt).products);
                adapter.setInterface(this);
                product_pager.setAdapter(adapter);
                pager_indicator.setViewPager(product_pager);

                // A carousel is built for every matching slot but only added when it has products.
                // The section is shown even if every carousel was skipped.
                if(productlist.get(nCnt).products != null && productlist.get(nCnt).products.size() > 0 ) {
                    bannerProductCarousalLL.addView(carouselView);
                }//end if
            }//end for-loop
            bannerProductCarousalLL.setVisibility(View.VISIBLE);
        } else {
            /* Hide the fields that have null response*/
            bannerProductCarousalLL.setVisibility(View.GONE);
        }
    }



    /**
     * setupCategoryCarousals method
     *
     * this screen section is available when slot is present in the page identifier
     * @param vslots Type: Arraylist of slot
     * @return void
     */

    private void setupCategoryCarousals(ArrayList<Slot> vslots) {
        CategoryCarousel categoryCarousel = null;
        for ( int nCnt = 0; nCnt < vslots.size(); nCnt++ ) {
            if (vslots.get(nCnt).type != null && vslots.get(nCnt).type.equalsIgnoreCase("LMGCategoryCarousalComponent")) {
                categoryCarousel = vslots.get(nCnt).categoryCarousel;
                break;
            }
        }//end for-loop

         // The section reuses the views already in categoryCarousalRL, so nothing is removed
         // before the new adapter is set.
         if(categoryCarousel != null && categoryCarousel.banners != null && !categoryCarousel.banners.isEmpty()){
             TextView catCarousalHeader= (TextView) categoryCarousalRL.findViewById(R.id.cat_carousel_title);
             catCarousalHeader.setText(categoryCarousel.title);
             ViewPager catPager = (ViewPager) categoryCarousalRL.findViewById(R.id.categoryCarousal);
             CirclePageIndicator catPagerIndicator = (CirclePageIndicator) categoryCarousalRL.findViewById(R.id.categoryCarousalIndicator);
             CategoryCarouselPager adapter = new CategoryCarouselPager(getActivity(), categoryCarousel.banners);
             adapter.setInterface(this);
             catPager.setAdapter(adapter);
             catPagerIndicator.setViewPager(catPager);
             categoryCarousalRL.setVisibility(View.VISIBLE);
        } else {
            /* Hide the fields that have null response*/
             categoryCarousalRL.setVisibility(View.GONE);
         }
    }//end of method setupCategoryCarousals


    /**
     * setupSimpleBanners method
     *
     * this screen section is available when slot is present in the page identifier
     * @param vslots Type: Arraylist of slot
     * @return void
     */

    private void setupSimpleBanners(ArrayList<Slot> vslots) {
        ArrayList<Banner> simpleBanners = null;
        for ( int nCnt = 0; nCnt < vslots.size(); nCnt++ ) {
            if (vslots.get(nCnt).type != null && vslots.get(nCnt).type.equalsIgnoreCase("LMGSimpleResponsiveBannerComponent")) {
                simpleBanners = vslots.get(nCnt).simpleBanners;
                break;
            }
        }//end for-loop

        if(simpleBanners != null && !simpleBanners.isEmpty()) {
            for (Banner banner : simpleBanners) {
                // Banners without an image URL are skipped. Each image is transformed using the
                // screen width measured in onActivityCreated.
                if (banner.imgUrl != null && !banner.imgUrl.isEmpty()) {
                    ImageView bannerImg = new ImageView(getContext());
                    OnclickData data = new OnclickData();
                    data.linkUrl = banner.linkUrl;
                    bannerImg.setTag(data);
                    bannerImg.setOnClickListener(this);

                    PicassoCache.getPicassoInstance(getContext())
                            .load(banner.imgUrl)
                            .placeholder(R.drawable.loading_150)
                            .error(R.drawable.loading_150)
                            .transform(new ScaleImage(device_width))
                            .into(bannerImg);

                    simpleBannersLL.addView(bannerImg);
                }
            }
            simpleBannersLL.setVisibility(View.VISIBLE);
        } else {
        /* Hide the fields that have null response*/
            simpleBannersLL.setVisibility(View.GONE);
        }
    }//end setupSimpleBanners method


    /** setupStaticHtml method
     *
     * Loads the brand's static html page in the WebView when one is configured for the concept
     * @param slots Type: Arraylist of slot
     * @return void
     */

    private void setupStaticHtml(ArrayList<Slot> slots) {

        if (concept == null ) {
            brandHomeWV.setVisibility(View.GONE);
        } else {
            // Only concepts with a non-empty entry in AppConfig.brandHpStaticLinks show the
            // WebView. For every other concept it is hidden.
            String brandHtmlUrl = AppConfig.brandHpStaticLinks.get(concept);
            if(brandHtmlUrl != null && !brandHtmlUrl.isEmpty()) {

                WebSettings webSettings = brandHomeWV.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setAllowContentAccess(true);
                webSettings.setAllowFileAccess(true);
                webSettings.setAllowFileAccessFromFileURLs(true);
                webSettings.setBuiltInZoomControls(false);
                webSettings.setDatabaseEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setGeolocationEnabled(true);
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
                // clearCache(true) also deletes the disk cache files, so each load starts without
                // cached files.
                brandHomeWV.clearCache(true);

                brandHomeWV.setVisibility(View.VISIBLE);
                brandHomeWV.loadUrl(brandHtmlUrl);

                brandHomeWV.setWebChromeClient(new WebChromeClient());

                brandHomeWV.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // CSS is injected after every finished load whose URL contains
                        // "landmarkshops", including pages reached by link. The string is loaded
                        // as a URL into the same WebView.
                        if (url.contains("landmarkshops")) {
                            // Inject CSS when page is done loading
                            if(AppConfig.injectCssString != null && !AppConfig.injectCssString.isEmpty())
                                view.loadUrl(AppConfig.injectCssString);
                        }
                    }
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Handle tel and mail links by invoking dialer and mail client
                        boolean handleLink = true;

                        // Returning true stops the WebView from loading the URL itself, and false
                        // lets it load in place. tel: and mailto: are checked first because they
                        // contain no "://" and would otherwise reach the in-app routing below.
                        if(url.startsWith("tel:")) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                            // If no app can take the intent nothing opens, and since the method
                            // still returns true the link is dropped.
                            if (getActivity().getPackageManager().resolveActivity(intent, 0) != null) {
                                getActivity().startActivity(intent);
                            }
                        } else if (url.startsWith("mailto:")) {
                            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                            // The mail client gets the literal subject "Subject" and body "Body".
                            // The chooser lets the user pick the app.
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                            intent.putExtra(Intent.EXTRA_TEXT, "Body");
                            if (getActivity().getPackageManager().resolveActivity(intent, 0) != null) {
                                getActivity().startActivity(Intent.createChooser(intent, "Send email..."));
                            }
                        } else if(!url.contains("landmarkshops") && url.contains("://")) {
                            openExternalApp(url);
                        } else {
                            if(tabFragmentCallback != null) {
                                FragmentRouter fragmentRouter = new FragmentRouter();
                                Fragment fragment = fragmentRouter.getFragment(url);
                                // A routed page whose fragment has arguments is opened by the
                                // parent fragment. One without arguments is loaded by the WebView
                                // itself, and a URL no fragment matches is handed to another app.
                                if(fragment != null) {
                                    if (fragment.getArguments() != null && tabFragmentCallback != null) {
                                        tabFragmentCallback.childFragLinkClicked(url);
                                    } else {
                                        handleLink = false;
                                    }
                                } else {
                                    openExternalApp(url);
                                }
                            } else {
                                // Without a parent callback the WebView loads the link in place.
                                handleLink = false;
                            }
                        }
                        return handleLink;
                    }
                });

            } else{
                brandHomeWV.setVisibility(View.GONE);
            }
        }
    }//end setupStaticHtml method


    /**
     * openExternalApp method
     *Private functions
     * Open external apps like maps, twitter etc
     * @param vlinkUrl Type: String
     * @return void
     */

    private void openExternalApp(String vlinkUrl) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(vlinkUrl));
        // Checking resolveActivity first avoids ActivityNotFoundException when no app can open the
        // URI. The link is then ignored.
        if (browserIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivity(browserIntent);
        }
    }


    /**
     * onViewClicked method
     *
     * This is a callback that is invoked when any view associated with this fragment is clicked;
     * the view's link is routed to the parent fragment through TabFragmentCallback
     * @param view
     */

    @Override
    public void onViewClicked(View view) {
        // The tag must be an OnclickData or null, since any other tag type throws
        // ClassCastException. This path serves clicks reported by the pager adapters through
        // setInterface.
        OnclickData data = (OnclickData) view.getTag();
        if( tabFragmentCallback != null && data != null && data.linkUrl != null && !data.linkUrl.isEmpty() ) {
            tabFragmentCallback.childFragLinkClicked(data.linkUrl);
        }
    }//end of method onViewClicked


    /**
     * FragmentStateCallback Interface
     *This Interface has been declared to receive notifications regarding a Fragment life-cycle
     * when it is visible or about to be visible
     * when it is about to be dismissed or was just dismissed & invisible
     */

    public void onResumeFragment() {
        // This will be invoked is this fragment is in focus , IE onResume is hit !
    }

    /**
     * FragmentStateCallback Interface
     *This Interface has been declared to receive notifications regarding a Fragment life-cycle when it is visible or about to be visible
     * when it is about to be dismissed or was just dismissed & invisible
     */

    @Override
    public void onPauseFragment() {
        // This will be invoked is this fragment is going out of focus !
    }

    @Override
    public void onClick(View v) {
        // Same rule as onViewClicked, for the menu items and rows built in this class.
        OnclickData data = (OnclickData) v.getTag();
        if( tabFragmentCallback != null && data != null && data.linkUrl != null && !data.linkUrl.isEmpty() ) {
            tabFragmentCallback.childFragLinkClicked(data.linkUrl);
        }
    }
}//end of class BrandHomePage
