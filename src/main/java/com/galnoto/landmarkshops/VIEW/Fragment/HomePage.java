/*
 * Builds the home screen from one network response and keeps its top banner rotating.
 * onActivityCreated finds the page sections through the activity, hides them, shows a progress
 * indicator and sends the home page request with this fragment as the callback.
 * NetworkResultAvailable parses the slots and fills each section in turn, or shows an error screen
 * with a retry action. A Handler-posted Runnable advances the top banner pager every bannerTimeout
 * ms. It is paused in onPause, rescheduled in onResume and stopped for the rest of the view's life
 * once the user touches the pager. Click handlers read an OnclickData tag and pass its linkUrl to
 * the host activity. onDestroyView cancels requests, releases views and nulls references.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.Banner;
import com.galnoto.landmarkshops.API.Service.Model.BrandGrid;
import com.galnoto.landmarkshops.API.Service.Model.ProductCarousel;
import com.galnoto.landmarkshops.API.Service.Model.Slot;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.Slots_Parser;
import com.galnoto.landmarkshops.AppController;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.Activity.SearchAutoComplete;
import com.galnoto.landmarkshops.VIEW.Adapter.BannerCarouselPager;
import com.galnoto.landmarkshops.VIEW.Adapter.ProductCarouselPager;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PageStatusHelper;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;
import com.galnoto.landmarkshops.VIEW.Utils.ScaleImage;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

/**
 * a  HomePage Fragment used to display all the home page content with all the Offer slots,Categories,Featured Items,Extra Brands.
 */

public class HomePage extends Fragment implements NetworkRequestCallback, ViewClickCallback, View.OnClickListener {

    /**
     * Created anew for each successful response and set back to null in onDestroyView.
     */
    private Slots_Parser parser;
    private View mainView;
    private LayoutInflater inflater;
    private LinearLayout search_layout;
    private ImageView searchMicIcon;

    private LinearLayout concept_layout;
    private LinearLayout carousels_layout;

    private LinearLayout simpleBannersLL;

    /**
     * Slots parsed from the latest successful response; every setup method reads from this list.
     */
    private ArrayList<Slot> slots;

    private ViewPager banner_pager;
    private View banner_layout;
    private PageStatusHelper pageStatusHelper;
    /**
     * 10 * 1000 = 10000 ms. The same delay is used for the first post and for every reschedule in
     * switchBanner and onResume.
     */
    private int bannerTimeout = 10 * 1000; // in milliseconds
    private Handler bannerSwitchHandler;
    private Runnable bannerSwitchRunner;
    /**
     * Stays true until the first touch on the banner pager. onActivityCreated sets it back to
     * true, so a recreated view rotates again.
     */
    private boolean bannerAutoSwitch = true;
    private LinearLayout shipping_layout;
    /**
     * Rotating banners from the last matching slot. switchBanner uses its size to wrap around. It
     * stays null on a first load with no matching slot.
     */
    private ArrayList<Banner> bannerlist = null;
    /**
     * The host activity, cast in onActivityCreated. The cast throws ClassCastException if the
     * activity does not implement FragmentCallback.
     */
    private FragmentCallback callback;

    /**
     * Screen width in pixels. It is handed to ScaleImage when the bottom banners load.
     */
    private int device_width;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        System.gc();
        // With a null parent, the layout_* attributes on the root of the inflated layout are not
        // applied.
        mainView = inflater.inflate(R.layout.homepage_layout, null);
        MainActivity.toolbarHandler.toolbarWithSearch("");

        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Kept so setupProductCarousels can inflate one layout per carousel.
        inflater = getActivity().getLayoutInflater();

        // The cast ties this fragment to hosts that implement FragmentCallback.
        callback = (FragmentCallback) getActivity();

        // Get device screen width
        DisplayMetrics displaymetrics = getActivity().getResources().getDisplayMetrics();
        device_width = displaymetrics.widthPixels;

        // Resets the flag so auto-rotation starts again after the view is recreated.
        bannerAutoSwitch = true;
        // Views are looked up through the activity rather than mainView, so they must already be
        // attached to the activity's hierarchy.
        View progressErrorLayout = getActivity().findViewById(R.id.progressErrorLayout);
        pageStatusHelper = new PageStatusHelper(progressErrorLayout);

        pageStatusHelper.showProgressBar();

        search_layout = (LinearLayout) getActivity().findViewById(R.id.linearLayout_search);
        searchMicIcon = (ImageView) getActivity().findViewById(R.id.searchMicIcon);
        banner_layout = getActivity().findViewById(R.id.banner_layout);
        concept_layout = (LinearLayout) getActivity().findViewById(R.id.concept_layout);
        shipping_layout = (LinearLayout) getActivity().findViewById(R.id.shipping_layout);
        carousels_layout = (LinearLayout) getActivity().findViewById(R.id.initiate_productcarousels);
        simpleBannersLL = (LinearLayout) getActivity().findViewById(R.id.simpleBannersLL);

        // Every section starts hidden. The setup methods reveal them only after a successful
        // response.
        banner_layout.setVisibility(View.GONE);
        concept_layout.setVisibility(View.GONE);
        shipping_layout.setVisibility(View.GONE);
        carousels_layout.setVisibility(View.GONE);
        simpleBannersLL.setVisibility(View.GONE);

        //display search bar
        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchAutoComplete.class);
                getActivity().startActivity(intent);

            }
        });

        searchMicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same search screen as the bar, with the VOICE_SEARCH extra set to
                // true.
                Intent intent = new Intent(getActivity(), SearchAutoComplete.class);
                intent.putExtra("VOICE_SEARCH", true);
                getActivity().startActivity(intent);
            }
        });

        handleToolbaricon();
        menuClickEvent(); // Customize the onclick function of the menu toggle

        // The reply arrives in NetworkResultAvailable, which only acts on the method name
        // "HomePage".
        StandardApiReq.sendHomePage(getActivity(), this);

    }

    @Override
    public void onPause() {
        super.onPause();

        // Removes a pending switch so the banner does not advance while the fragment is paused.
        if (bannerAutoSwitch && bannerSwitchHandler != null && bannerSwitchRunner != null)
            bannerSwitchHandler.removeCallbacks(bannerSwitchRunner);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Removing before posting guarantees only one pending switch exists, so rotation never
        // runs at double speed.
        if (bannerAutoSwitch && bannerSwitchHandler != null && bannerSwitchRunner != null) {
            bannerSwitchHandler.removeCallbacks(bannerSwitchRunner);
            bannerSwitchHandler.postDelayed(bannerSwitchRunner, bannerTimeout);
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // stop any ongoing network request
        AppController.cancelAllRequests("HomePage");

        // release banner bitmaps before releasing the layout
        AppConfig.releaseAllViews(banner_layout);
        // banner_pager is assigned only after a successful response, so it may still be null here.
        if (banner_pager != null)
            AppConfig.releaseAllViews(banner_pager);

        AppConfig.releaseAllViews(carousels_layout);
        AppConfig.releaseAllViews(simpleBannersLL);
        AppConfig.releaseAllViews(concept_layout);

        // release the layout
        AppConfig.releaseAllViews(mainView);

        // for fresh request created new
        parser = null;
        // Clearing these means the next view rebuilds everything from a new response, not from
        // stale data.
        slots = null;

        banner_pager = null;
        banner_layout = null;
        concept_layout = null;
        carousels_layout = null;
        simpleBannersLL = null;
        mainView = null;

        // Removes the pending switch and nulls both references. The touch listener and
        // switchBanner then treat rotation as absent.
        if (bannerSwitchHandler != null && bannerSwitchRunner != null) {
            bannerSwitchHandler.removeCallbacks(bannerSwitchRunner);
            bannerSwitchRunner = null;
            bannerSwitchHandler = null;
        }
    }

    /**
     * Replaces the toolbar drawer icon's click action so it opens the navigation drawer through
     * MainActivity's static handle.
     */
    private void menuClickEvent() {

        ImageView menu = (ImageView) getActivity().findViewById(R.id.actionbar_drawer_icon);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.handleNav.openDrawer();
            }
        });
    }

    /**
     * On this page only the basket icon is visible; the other five named icons are hidden.
     */
    private void handleToolbaricon() {
        if (callback != null) {
            callback.setMenuIcon("searchBlack", false);
            callback.setMenuIcon("searchWhite", false);
            callback.setMenuIcon("share", false);
            callback.setMenuIcon("basket", true);
            callback.setMenuIcon("addaddress", false);
            callback.setMenuIcon("switch", false);
        }

    }

    /**
     * On success, the setups run in a fixed order. setupAutoSwitchBanner must come after
     * setupBannerSlots because it uses bannerlist and banner_pager. On failure, status codes -1,
     * -2 and -3 show the no-internet screen, and any other code shows the API error screen.
     */
    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {

        if (lmsReqResp.methodName.equalsIgnoreCase("HomePage")) {

            if (lmsReqResp.connected) {

                parser = new Slots_Parser();
                // Converts the raw response JSON into the slot list that every setup method reads.
                slots = parser.getSlots(lmsReqResp.respJSON);


                /*
                Setting up All the slot data
                 */

                search_layout.setVisibility(View.VISIBLE);
                setupParagraph(slots);
                setupBannerSlots(slots);
                setupBrandsGrid(slots);
                setupProductCarousels(slots);
                setupBottomBanners(slots);
                // Depends on bannerlist and banner_pager, which setupBannerSlots has just set.
                setupAutoSwitchBanner();

                pageStatusHelper.hideProgressBar();

                MainActivity.toolbarHandler.toolbarWithSearch("");

            } else {
                if (lmsReqResp.respStatusCode == -1 || lmsReqResp.respStatusCode == -2 || lmsReqResp.respStatusCode == -3) {
                    pageStatusHelper.showNoInternetError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry relaunches the app's launch activity with
                            // FLAG_ACTIVITY_CLEAR_TOP and finishes the current activity.
                            Intent i = getActivity().getBaseContext().getPackageManager().getLaunchIntentForPackage(
                                    getActivity().getBaseContext().getPackageName());
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getActivity().finish();
                            getActivity().startActivity(i);
                        }
                    });
                } else {

                    pageStatusHelper.showApiError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry replaces the current fragment using the "/" route through the
                            // host.
                            if (callback != null)
                                callback.changeFragmentUsingReplace("/");
                        }
                    });
                }
            }
        }
    }

    /**
     * Scans every slot without breaking out of the loop. If several slots match, the last one's
     * list wins. If none match, bannerlist keeps its previous value and the adapter is built with
     * it.
     */
    private void setupBannerSlots(ArrayList<Slot> slots) {

        banner_layout.setVisibility(View.VISIBLE);

        // Loop through all the slots and find the Rotating Banners

        for (int i = 0; i < slots.size(); i++) {
            // Uses contains, so any type name that includes this text counts as a rotating banner
            // slot.
            if (slots.get(i).type != null && slots.get(i).type.contains("LMGRotatingImagesComponent")) {
                bannerlist = slots.get(i).rotatingBannerCarousel;
            }

        }

        banner_pager = (ViewPager) getActivity().findViewById(R.id.banner_pager);
        CirclePageIndicator pager_indicator = (CirclePageIndicator) getActivity().findViewById(R.id.image_indicator);


        BannerCarouselPager adapter = new BannerCarouselPager(getActivity(), bannerlist);
        adapter.setInterface(this);
        banner_pager.setAdapter(adapter);
        // The indicator is bound after the adapter is set, so it shows one dot per banner page.
        pager_indicator.setViewPager(banner_pager);
    }

    /**
     * Rotation is scheduled only when there are at least two banners. The touch listener is
     * installed either way. The first touch removes the pending switch and sets bannerAutoSwitch
     * to false, and onResume and onPause then skip rotation.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupAutoSwitchBanner() {

        if (bannerlist != null && bannerlist.size() > 1) {

            bannerSwitchHandler = new Handler();
            bannerSwitchRunner = new Runnable() {
                @Override
                public void run() {
                    switchBanner();
                }
            };

            bannerSwitchHandler.postDelayed(bannerSwitchRunner, bannerTimeout);
        }

        banner_pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (bannerAutoSwitch && bannerSwitchHandler != null && bannerSwitchRunner != null) {
                    bannerSwitchHandler.removeCallbacks(bannerSwitchRunner);
                    bannerAutoSwitch = false;
                }
                // Returning false leaves the event to the ViewPager, so manual swiping still
                // works.
                return false;
            }
        });
    }

    /**
     * Moves one page forward and wraps to the start. With three banners, the pager goes 0 → 1 → 2
     * → 0. It then reposts itself, so rotation continues until the runnable is removed.
     */
    private void switchBanner() {

        // After onDestroyView both references are null, so a late run does nothing.
        if (bannerSwitchHandler == null || bannerSwitchRunner == null)
            return;

        int pos = banner_pager.getCurrentItem();

        if (pos < bannerlist.size() - 1) {
            banner_pager.setCurrentItem(pos + 1);
        } else {
            banner_pager.setCurrentItem(0);
        }

        // Clears any duplicate before reposting, so only one switch is ever pending.
        bannerSwitchHandler.removeCallbacks(bannerSwitchRunner);
        bannerSwitchHandler.postDelayed(bannerSwitchRunner, bannerTimeout);
    }

    /*
    Setting up the paragraph with the shipping message
     */
    private void setupParagraph(ArrayList<Slot> slots) {

        // Always shown. The text comes from AppConfig, and the slots argument is not read.
        shipping_layout.setVisibility(View.VISIBLE);
        TextView shipping_text = (TextView) getActivity().findViewById(R.id.shippingText);
        shipping_text.setText(AppConfig.homePageShippingMessage);
    }

    /*
    Setting up the grid for all the brands present
     */
    private void setupBrandsGrid(ArrayList<Slot> slots) {

        // Takes the first matching slot and breaks out of the loop. If that slot has no brand
        // banners, the whole section stays hidden.
        BrandGrid brands = null;

        for (Slot slot : slots) {
            if (slot.type != null && slot.type.contains("LMGHeaderConceptsGridComponent")) {
                brands = slot.brandGrid;
                break;
            }
        }


        if (brands == null || brands.brandBanners == null || brands.brandBanners.size() == 0) {
            concept_layout.setVisibility(View.GONE);
            return;
        }

        // An extra tile is added to the end of the slot's own list. Because its link is null, no
        // click listener is attached to it.
        Banner moreBrandsBanner = new Banner();
        moreBrandsBanner.linkUrl = null;
        moreBrandsBanner.imgUrl = AppConfig.moreBrandsImageUrl;
        brands.brandBanners.add(moreBrandsBanner);

        TextView conceptTitle = (TextView) getActivity().findViewById(R.id.conceptTitle);
        conceptTitle.setText(brands.headerTitle);

        LinearLayout conceptGrid = (LinearLayout) getActivity().findViewById(R.id.conceptGrid);

        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each cell gets weight 0.33, so the three cells of a row split its width about equally.
        imgParams.weight = 0.33f;

        // vdividerParams is full width and 2px high, for the line after each row. hdividerParams
        // is 2px wide and full height, for the line between cells.
        LinearLayout.LayoutParams vdividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        LinearLayout.LayoutParams hdividerParams = new LinearLayout.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);
        hdividerParams.gravity = Gravity.CENTER;

        // The 10px margins keep the lines between cells shorter than the row itself.
        hdividerParams.topMargin = 10;
        hdividerParams.bottomMargin = 10;

        LinearLayout linearLayout;

        ImageView imageView;

        // i is a 1-based position across all cells, blank cells included. Example with seven
        // tiles: rows close at 3 and 6. Position 7 is filled, 8 and 9 are blank, and the row
        // closes at 9. i then becomes 10, which is greater than 7, so the outer loop ends.
        int i = 1;
        int MAX_PER_LINE = 3;

        // Runs once per row. Each row is built until a position divisible by three is reached.
        while (i <= brands.brandBanners.size()) {
            linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(lparams);
            linearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.layout_divider));

            // fill the row; cells past the last banner stay as empty images
            while (true) {

                imageView = new ImageView(getContext());
                imageView.setLayoutParams(imgParams);
                imageView.setAdjustViewBounds(true);

                if (i <= brands.brandBanners.size()) {

                    // Positions 1, 4, 7 and so on start each row and get no divider before
                    // them. Every other filled cell gets a 2px vertical line before it, and blank
                    // cells get none.
                    if ((i - 1) % MAX_PER_LINE != 0) {

                        View horizontalDivider = new View(getContext());
                        horizontalDivider.setLayoutParams(hdividerParams);
                        horizontalDivider.setBackgroundColor(Color.parseColor("#e3e3e3"));

                        linearLayout.addView(horizontalDivider);
                    }

                    // Subtracts one because i counts from 1.
                    Banner banner = brands.brandBanners.get(i - 1);

                    // Only tiles with a non-empty link get a tag and this fragment's onClick
                    // handler.
                    if (banner.linkUrl != null && !banner.linkUrl.isEmpty()) {
                        OnclickData onclickData = new OnclickData();
                        onclickData.linkUrl = banner.linkUrl;
                        imageView.setTag(onclickData);
                        imageView.setOnClickListener(this);
                    }

                    // A tile without an image URL is left as a blank ImageView.
                    if (banner.imgUrl != null && !banner.imgUrl.isEmpty())
                        PicassoCache.getPicassoInstance(getContext()).load(banner.imgUrl).placeholder(R.drawable.loading_150).error(R.drawable.loading_150).into(imageView);
                }

                linearLayout.addView(imageView);

                // A row closes after every third cell. Blank ImageViews past the last banner keep
                // the last row's weights matching the full rows. Each closed
                // row is followed by a 2px horizontal line.
                if (i % MAX_PER_LINE == 0) {

                    conceptGrid.addView(linearLayout);

                    View verticalDivider = new View(getContext());
                    verticalDivider.setLayoutParams(vdividerParams);
                    verticalDivider.setBackgroundColor(Color.parseColor("#e3e3e3"));

                    conceptGrid.addView(verticalDivider);

                    // Incremented here because the break skips the increment at the end of the
                    // loop.
                    i++;
                    break;
                }

                i++;
            }

        }

        concept_layout.setVisibility(View.VISIBLE);

    }

    /*
    Setting up the product carousels from the slots
     */
    private void setupProductCarousels(ArrayList<Slot> slots) {

        // The section is made visible before the check below, so it stays visible but empty when
        // there are no carousels.
        carousels_layout.setVisibility(View.VISIBLE);

        // Collects every slot whose type contains "ProductCarousel", in slot order.
        ArrayList<ProductCarousel> productlist = new ArrayList<>();

        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i).type != null && slots.get(i).type.contains("ProductCarousel")) {
                productlist.add(slots.get(i).productCarousel);

            }
        }

        if (productlist == null || productlist.size() <= 0) {
            return;
        }

        // Clears views from any earlier population before adding new ones.
        carousels_layout.removeAllViews();
        View lastDivider = null;

        for (int i = 0; i < productlist.size(); i++) {
            View view = inflater.inflate(R.layout.product_carousel_layout, null);
            View dividerView = view.findViewById(R.id.divider_view);

            TextView header_title = (TextView) view.findViewById(R.id.carousel_title);
            // The title goes through AppConfig.getStringinSentence before it is shown.
            header_title.setText(AppConfig.getStringinSentence((productlist.get(i).title)));


            // The id is looked up inside the inflated row, so it finds that row's pager and not
            // the top banner pager.
            ViewPager product_pager = (ViewPager) view.findViewById(R.id.banner_pager);
            CirclePageIndicator pager_indicator = (CirclePageIndicator) view.findViewById(R.id.image_indicator);

            ProductCarouselPager adapter = new ProductCarouselPager(getActivity(), productlist.get(i).products);
            adapter.setInterface(this);
            product_pager.setAdapter(adapter);
            pager_indicator.setViewPager(product_pager);

            // Carousels without products are built but never added. Only added rows can become the
            // last divider.
            if (productlist.get(i).products != null && productlist.get(i).products.size() > 0) {
                carousels_layout.addView(view);
                lastDivider = dividerView;
            }
        }

        // No divider for last carousel View
        if (lastDivider != null) {
            // Hides the divider of the last carousel actually added, not of the last carousel
            // built.
            lastDivider.setVisibility(View.GONE);
        }

    }

    /**
     * Matches the type by case-insensitive equality, not substring. Banners from all matching
     * slots are combined in slot order. A matching slot's simpleBanners list must not be null.
     */
    private void setupBottomBanners(ArrayList<Slot> slots) {

        ArrayList<Banner> simpleBanners = new ArrayList<>();

        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i).type != null && slots.get(i).type.equalsIgnoreCase("LMGSimpleResponsiveBannerComponent")) {
                for (int l = 0; l < slots.get(i).simpleBanners.size(); l++) {
                    simpleBanners.add(slots.get(i).simpleBanners.get(l));
                }

            }
        }

        if (simpleBanners == null || simpleBanners.isEmpty()) {
            simpleBannersLL.setVisibility(View.GONE);
            return;
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);

        // Banners without an image URL are skipped, along with their spacer.
        for (Banner banner : simpleBanners) {
            if (banner.imgUrl == null || banner.imgUrl.isEmpty())
                continue;

            ImageView bannerImg = new ImageView(getContext());

            OnclickData data = new OnclickData();
            data.linkUrl = banner.linkUrl;
            // The tag is read back by the click listener below.
            bannerImg.setTag(data);

            // ScaleImage receives the screen width for this image.
            PicassoCache.getPicassoInstance(getContext()).load(banner.imgUrl)
                    .placeholder(R.drawable.loading_150)
                    .error(R.drawable.loading_150)
                    .transform(new ScaleImage(device_width))
                    .into(bannerImg);
            bannerImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnclickData data = (OnclickData) v.getTag();
                    // A tap navigates only when there is a host and a non-empty link.
                    if (callback != null && data.linkUrl != null && !data.linkUrl.isEmpty())
                        callback.changeFragmentUsingReplace(data.linkUrl);
                }
            });

            simpleBannersLL.addView(bannerImg);

            // Adds a 2px full-width gap after every shown banner.
            View spacer = new View(getContext());
            spacer.setLayoutParams(layoutParams);
            simpleBannersLL.addView(spacer);

        }

        simpleBannersLL.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the banner and carousel adapters through setInterface. It does nothing for views
     * without a tag or with an empty link.
     */
    @Override
    public void onViewClicked(View view) {

        OnclickData data = (OnclickData) view.getTag();

        if (data == null)
            return;

        if (data.linkUrl != null && !data.linkUrl.isEmpty())
            callback.changeFragmentUsingReplace(data.linkUrl);

    }

    /**
     * Handles brand tiles. Those tiles are tagged only when their link is non-empty, so a non-null
     * link here is also non-empty.
     */
    @Override
    public void onClick(View view) {
        OnclickData onclickData = (OnclickData) view.getTag();

        if (callback != null && onclickData != null && onclickData.linkUrl != null)
            callback.changeFragmentUsingReplace(onclickData.linkUrl);
    }
}
