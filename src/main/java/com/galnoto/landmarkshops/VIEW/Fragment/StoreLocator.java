/*
 * Shows stores as markers on a Google map, with a horizontal card list over it, filterable by city
 * and brand. onActivityCreated reads a brand code from the "URL" argument, sets up the map and the
 * location permission, and then requests the store list. NetworkResultAvailable keeps every
 * address, resolves the brand code to a brand name and calls setupSpineers, which builds the
 * spinners and draws the first set of markers. Markers and cards share one index, since each
 * marker's title is its position in the shown list. Tapping a marker scrolls the cards, and
 * tapping a card recolours the markers and recentres the camera.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.StoreLocatorAddress;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.StoreLocator_Parser;
import com.galnoto.landmarkshops.AppController;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.Adapter.RecyclerView_Adapter;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.Validations;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentStateCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.StorelocatorBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StoreLocator extends Fragment implements NetworkRequestCallback, GoogleMap.OnMarkerClickListener, ViewClickCallback, FragmentStateCallback {

    private static final int MY_PERMISSIONS_REQUEST_READ_MAP = 1;
    /**
     * Brand code cut from the fragment URL. When it is null, no brand is preselected.
     */
    private String brandConceptCode;
    private FragmentCallback callback;
    private StorelocatorBinding mBinding;
    private ArrayAdapter<String> conceptAdapter;
    private ArrayAdapter<String> regionAdapter;
    /**
     * Every address from the last store reply. All the shown lists are filtered from it.
     */
    private ArrayList<StoreLocatorAddress> allAddresses;
    /**
     * Null means no city filter. Set from the city spinner.
     */
    private String selectedRegion;
    /**
     * Null means no brand filter. Set either by matching brandConceptCode or from the brand
     * spinner.
     */
    private String selectedConcept;
    /**
     * Markers in the same order as the list last drawn, so marker i, card i and the marker title
     * "i" all refer to one address.
     */
    private ArrayList<Marker> store_markers = new ArrayList<>();
    /**
     * The list currently on the map and in the cards. When no filter is set it is allAddresses
     * itself, so selection flags written through it land on the shared objects.
     */
    private ArrayList<StoreLocatorAddress> selectedAddresses;
    private GoogleMap store_map;
    private RecyclerView_Adapter adapter = null;
    private int selectedPosition = 0;
    /**
     * True when the "ADD_VIEW_PADDING" argument equals "addPadding", ignoring case. Makes
     * addMarkersToMap resize and offset the card list.
     */
    private boolean addPadding = false;
    /**
     * Screen density, used truncated to an int as a pixel multiplier.
     */
    private Float density;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.storelocator, container, false);

        callback = (FragmentCallback) getActivity();
        handleToolbaricon();

        // Horizontal layout manager whose smooth scrolls use the custom scroller defined at the
        // end of this class.
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext()));


        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, no brand or toolbar title is set here and padding stays off.
        Bundle bundle = getArguments();
        String brand = null;
        if (bundle != null) {
            String fragmentUrl = bundle.getString("URL");
            String pad = bundle.getString("ADD_VIEW_PADDING");
            if (pad != null && pad.equalsIgnoreCase("addPadding")) {
                addPadding = true;
            } else
                addPadding = false;

            if (fragmentUrl != null) {
                // Removes both site prefixes, the "/storelocator" segment and every remaining
                // slash. A URL of the form site + "/abc/storelocator" yields "abc", and a bare
                // site + "/storelocator" yields an empty string.
                brand = fragmentUrl.replace("http://www.landmarkshops.com", "").replace("http://www.landmarkshops.in", "").replace("/storelocator", "").replace("/", "");
            }
            if (brand != null && !brand.isEmpty()) {
                brandConceptCode = brand;
            } else {
                // With no brand in the URL, the screen gets the generic store-locator toolbar
                // title instead.
                MainActivity.toolbarHandler.toolbarFixed(getString(R.string.nav_store));
            }
        }

        density = getActivity().getResources().getDisplayMetrics().density;

        try {
            // MapView needs its lifecycle forwarded, starting with onCreate, before the map can be
            // used. onResume, onPause, onLowMemory and onDestroy below forward the rest.
            mBinding.storeMap.onCreate(savedInstanceState);
            MapsInitializer.initialize(getActivity());

            // If anything in this block throws, the exception is only printed and store_map can
            // stay null. In that case addMarkersToMap draws nothing.
            store_map = mBinding.storeMap.getMap();
            store_map.setOnMarkerClickListener(this);

            // The "in" build flavour starts at zoom 4 on one fixed point. Every other flavour
            // starts at zoom 10 on another.
            if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")) {
                CameraUpdate pos = CameraUpdateFactory.newLatLngZoom(new LatLng(20.5937, 78.9629), 4);
                store_map.animateCamera(pos);
            } else {
                CameraUpdate dubaiPos = CameraUpdateFactory.newLatLngZoom(new LatLng(25.2048, 55.2708), 10);
                store_map.animateCamera(dubaiPos);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The store list is fetched at once only if location permission is already held. Otherwise
        // the request waits for onRequestPermissionsResult.
        if (Validations.checkMapPermission(getActivity())) {
            StandardApiReq.sendStoreLocator(getActivity(), this);
        } else {
            requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, MY_PERMISSIONS_REQUEST_READ_MAP);
        }

        // Records an OpenScreen analytics event each time the activity is created.
        Map<String, Object> GTMmap = new HashMap<>();
        GTMmap.put("screenName", "StoreLocator");
        LmsAnalytics.gtmPushEvent(getActivity(), "OpenScreen", GTMmap);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Once detached, clears the support Fragment's private child-manager field through
            // reflection. If the field is missing or not writable, the app stops with a
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBinding != null && mBinding.storeMap != null) {
            mBinding.storeMap.onPause();
        }
    }

    public void onResume() {
        super.onResume();
        if (mBinding != null && mBinding.storeMap != null) {
            mBinding.storeMap.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppConfig.releaseAllViews(mBinding.getRoot());
        // Cancels network requests queued under the "StoreLocator" tag together with the view.
        AppController.cancelAllRequests("StoreLocator");
    }

    public void onLowMemory() {
        super.onLowMemory();
        mBinding.storeMap.onLowMemory();
    }

    public void onDestroy() {
        super.onDestroy();
        if (mBinding != null && mBinding.storeMap != null) {
            mBinding.storeMap.onDestroy();
        }
    }

    /**
     * Of the six toolbar icons, only the basket is shown on this screen.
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

    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        // Missing, empty or non-200 replies are dropped, which leaves the map at its starting
        // camera with no markers.
        if (lmsReqResp == null || lmsReqResp.respJSON == null || lmsReqResp.respStatusCode != 200)
            return;

        StoreLocator_Parser parser = new StoreLocator_Parser();
        allAddresses = parser.getStoreAddresses(lmsReqResp.respJSON);

        // Takes the brand name of the first address whose concept code equals brandConceptCode,
        // ignoring case. With no brand code, equalsIgnoreCase(null) is false, so selectedConcept
        // stays null.
        for (StoreLocatorAddress addr : allAddresses) {
            if (addr.concept_code != null) {
                if (addr.concept_code.equalsIgnoreCase(brandConceptCode)) {
                    selectedConcept = addr.concept_name;
                    break;
                }
            }
        }
        // The spinners are built only after the addresses exist, because their listeners filter
        // allAddresses.
        setupSpineers();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_MAP:
                // Only a grant of the first requested permission starts the store request. A
                // denial leaves the map without markers.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    StandardApiReq.sendStoreLocator(getActivity(), this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the city spinner and, unless a brand was resolved from the URL, the brand spinner,
     * then draws the first marker set.
     */
    private void setupSpineers() {
        if (AppConfig.regionNames != null) {
            // Index 0 of each spinner is a prompt entry inserted into the shared AppConfig list,
            // so real names start at index 1.
            AppConfig.regionNames.add(0, getString(R.string.storelocator_selectcity));
            regionAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, AppConfig.regionNames);
            regionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mBinding.regionSpinner.setAdapter(regionAdapter);
            // The touch listener marks the spinner as touched, and the selection listener ignores
            // every event until then. This filters out the selection Android fires when the
            // adapter is first set.
            mBinding.regionSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Boolean userSelected = true;
                    v.setTag(R.id.region_spinner, userSelected);
                    return false;
                }
            });
            mBinding.regionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Boolean userSelected = (Boolean) parent.getTag(R.id.region_spinner);

                    if (userSelected != null && userSelected) {

                        // The prompt at index 0 chooses no city.
                        selectedRegion = position > 0 ? regionAdapter.getItem(position) : null;
                        selectedAddresses = getAddresses(selectedRegion, selectedConcept);

                        // Clears the highlight on every stored address, then highlights the first
                        // address of the new list. That address gets the red marker, and the
                        // camera moves to it.
                        for (StoreLocatorAddress addr : allAddresses) {
                            addr.selected = false;
                        }
                        if (selectedAddresses != null && selectedAddresses.size() > 0) {
                            selectedAddresses.get(0).selected = true;
                        }
                        addMarkersToMap(selectedAddresses);

                        // The brand spinner starts disabled and becomes usable only after a city
                        // has been touched and chosen.
                        mBinding.conceptSpinner.setEnabled(true);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        if (selectedConcept == null) {
            if (AppConfig.conceptNames != null) {
                AppConfig.conceptNames.add(0, getString(R.string.storelocator_selectbrand));
                conceptAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, AppConfig.conceptNames);
                conceptAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mBinding.conceptSpinner.setAdapter(conceptAdapter);
                mBinding.conceptSpinner.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        Boolean userSelected = true;
                        v.setTag(R.id.concept_spinner, userSelected);
                        return false;
                    }
                });
                mBinding.conceptSpinner.setEnabled(false);
                mBinding.conceptSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        Boolean userSelected = (Boolean) parent.getTag(R.id.concept_spinner);
                        if (userSelected != null && userSelected) {
                            // Choosing a brand keeps the current city filter and leaves the
                            // selection flags as they were.
                            selectedConcept = position > 0 ? conceptAdapter.getItem(position) : null;
                            selectedAddresses = getAddresses(selectedRegion, selectedConcept);
                            addMarkersToMap(selectedAddresses);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        } else {
            // A brand fixed by the URL hides the brand spinner, so only the city can be changed.
            mBinding.conceptSpinner.setVisibility(View.INVISIBLE);
        }
        // No city or brand chosen yet (null) filters nothing, so the first load shows every store.
        selectedAddresses = getAddresses(selectedRegion, selectedConcept);
        addMarkersToMap(selectedAddresses);
    }

    /**
     * Filters allAddresses by city and brand, each compared ignoring case and skipped when null.
     * For example, city "X" with brand null keeps every address whose region_name is "x" in any
     * case. With both filters null, the shared allAddresses list itself is returned.
     */
    private ArrayList<StoreLocatorAddress> getAddresses(String selectedRegion, String selectedConcept) {
        ArrayList<StoreLocatorAddress> selectedAddreesses = new ArrayList<>();

        if (selectedRegion == null && selectedConcept == null) { //Show all
            selectedAddreesses = allAddresses;
        } else {
            for (StoreLocatorAddress addr : allAddresses) {
                if (selectedRegion != null && selectedConcept != null) {
                    if (addr.region_name.equalsIgnoreCase(selectedRegion) && addr.concept_name.equalsIgnoreCase(selectedConcept))
                        selectedAddreesses.add(addr);
                } else if (selectedRegion != null && selectedConcept == null) {
                    if (addr.region_name.equalsIgnoreCase(selectedRegion))
                        selectedAddreesses.add(addr);
                } else if (selectedRegion == null && selectedConcept != null) {
                    if (addr.concept_name.equalsIgnoreCase(selectedConcept))
                        selectedAddreesses.add(addr);
                }
            }
        }

        return selectedAddreesses;
    }

    /**
     * Redraws the map and card list for showList. The card adapter is rebuilt and each address
     * gets a marker titled with its index. A selected address is drawn red, scrolled to and zoomed
     * on at level 10; the others are azure.
     */
    private void addMarkersToMap(ArrayList<StoreLocatorAddress> showList) {

        if (store_map != null) {

            // Clears both the map and the marker list so that store_markers stays index-aligned
            // with showList.
            store_map.clear();
            store_markers.clear();

            adapter = new RecyclerView_Adapter(getActivity(), this, showList);
            mBinding.recyclerView.setAdapter(adapter);


            if (addPadding) {
                // Sizes are whole multiples of density. On a 2.75-density screen,
                // density.intValue() is 2, so the list is 400 px high with a 10 px left margin and
                // an 80 px bottom margin.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 200 * density.intValue());
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, mBinding.recyclerView.getId());
                params.leftMargin = 5 * density.intValue();
                params.bottomMargin = 40 * density.intValue();
                mBinding.recyclerView.setLayoutParams(params);
            }

            adapter.notifyDataSetChanged();

            for (int i = 0; i < showList.size(); i++) {
                BitmapDescriptor bitmapmark;
                if (showList.get(i).selected) {
                    bitmapmark = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
                    mBinding.recyclerView.smoothScrollToPosition(i);
                } else {
                    bitmapmark = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
                }
                // Latitude and longitude are stored as strings and must parse as decimal numbers.
                Marker m = store_map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(showList.get(i).latitude), Double.parseDouble(showList.get(i).longitude))).title(String.valueOf(i)).snippet(showList.get(i).Address).icon(bitmapmark));
                if (showList.get(i).selected) {
                    // moveCamera jumps without animation, after the smooth scroll to the same card
                    // has already started.
                    store_map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(showList.get(i).latitude), Double.parseDouble(showList.get(i).longitude)), 10));
                }
                store_markers.add(m);
            }
        }
    }

    /**
     * Returning true consumes the tap, so the map neither opens an info window nor recentres.
     * Instead, the card whose index is the marker's title is scrolled into view.
     */
    public boolean onMarkerClick(Marker marker) {
        marker.hideInfoWindow();

        String pos = marker.getTitle();
        mBinding.recyclerView.smoothScrollToPosition(Integer.parseInt(pos));

        return true;
    }

    /**
     * A card's view tag holds its index in selectedAddresses. That entry alone becomes selected,
     * the map is redrawn, and the camera moves to the card's marker at zoom 10.
     */
    @Override
    public void onViewClicked(View view) {
        Integer posn = (Integer) view.getTag();

        if (posn != null && store_markers != null && store_map != null) {
            BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);

            Marker marker = store_markers.get(posn);

            // The position is read before the redraw, because addMarkersToMap removes this marker
            // and creates new ones.
            LatLng latLng = marker.getPosition();

            for (int i = 0; i < selectedAddresses.size(); i++) {
                if (i == posn) {
                    selectedAddresses.get(i).selected = true;
                    selectedPosition = i;
                } else {
                    selectedAddresses.get(i).selected = false;
                }
            }
            addMarkersToMap(selectedAddresses);
            store_map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
        }
    }

    /**
     * FragmentStateCallback resume and pause notifications are forwarded to the MapView just like
     * onResume and onPause.
     */
    @Override
    public void onResumeFragment() {
        if (mBinding != null && mBinding.storeMap != null) {
            mBinding.storeMap.onResume();
        }
    }

    @Override
    public void onPauseFragment() {
        if (mBinding != null && mBinding.storeMap != null) {
            mBinding.storeMap.onPause();
        }
    }

    /**
     * Layout manager that starts every smooth scroll with its own LinearSmoothScroller. The
     * one-argument constructor makes it horizontal and not reversed.
     */
    public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

        public LinearLayoutManagerWithSmoothScroller(Context context) {
            super(context, LinearLayoutManager.HORIZONTAL, false);
        }

        public LinearLayoutManagerWithSmoothScroller(Context context,
                                                     int orientation,
                                                     boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        /**
         * Each smoothScrollToPosition call on the RecyclerView arrives here and gets a fresh
         * scroller.
         */
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                           final int position) {

            RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        /**
         * Only the vertical snap preference is overridden. In the default horizontal orientation,
         * LinearSmoothScroller's own horizontal preference still decides where the target card
         * stops.
         */
        private class TopSnappedSmoothScroller extends LinearSmoothScroller {
            public TopSnappedSmoothScroller(Context context) {
                super(context);
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the outer layout manager, so the scroller knows in which direction
                // the target position lies.
                return LinearLayoutManagerWithSmoothScroller.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        }
    }
}
