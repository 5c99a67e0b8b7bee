/*
 * Lets the user pick a point on a map and returns it to the caller. An optional "AREA" extra is
 * sent for geocoding through StandardApiReq.getLatLongfromAddress. NetworkResultAvailable reads
 * the first result's coordinates and passes them to handleMapPosition, which centers the camera at
 * zoom 10 and adds a hidden marker. userLatLng is the shared state: the geocode result, each
 * camera move (the map centre) and each map tap all overwrite it. The done button returns it as
 * LATITUDE/LONGITUDE with RESULT_OK, or RESULT_CANCELED if it was never set. The activity forwards
 * its lifecycle callbacks to the MapView.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.R;

import java.util.List;

public class GdmsMap extends AppCompatActivity  implements GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener,
        NetworkRequestCallback {


    private static final int MY_PERMISSIONS_REQUEST_READ_MAP=1;
    MapView mapView;
    GoogleMap googleMap;
    /**
     * Read from the "AREA" extra in onCreate. It is also used as the marker title.
     */
    String area;
    /**
     * The last marker added by handleMapPosition. onMapClick removes it.
     */
    Marker marker;
    /**
     * Set in onCreate. handleMapPosition builds its own local descriptor of the same name instead
     * of using this field.
     */
    BitmapDescriptor bitmapmark;
    /**
     * The point returned by the done button. Whichever of the geocode result, the camera listener
     * or onMapClick ran last decides its value.
     */
    LatLng userLatLng;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            area =bundle.getString("AREA");
        }
        setContentView(R.layout.activity_gdms_map);
        setupToolbar();
        ImageView customMarker = (ImageView) findViewById(R.id.confirm_map_custom_marker);
        // setupMap assigns googleMap, which the camera-listener registration below dereferences,
        // so it must run first.
        setupMap(savedInstanceState);
        bitmapmark = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
        if(area != null && !area.isEmpty()){
            markLocation(area);
        }

        // Every camera change replaces userLatLng with the screen centre. This includes the
        // animation started by handleMapPosition and user pans, so the value returned is the
        // latest centre unless a tap came after the camera stopped.
        googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition pos) {
                Log.i("centerLat", String.valueOf(pos.target.latitude));
                Log.i("centerLong", String.valueOf(pos.target.longitude));
                userLatLng = new LatLng(pos.target.latitude,pos.target.longitude);

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu_item) {
        boolean retvalue;
        switch (menu_item.getItemId()) {
            case android.R.id.home:
                finish();
                retvalue = true;
                break;
            default:
                retvalue = super.onOptionsItemSelected(menu_item);
                break;
        }
        return retvalue;
    }

    private void setupToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView doneBtn = (TextView) findViewById(R.id.gdms_map_done);
        if(doneBtn != null ){
            doneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The launching intent is reused as the result, so its original extras, such
                    // as AREA, travel back together with the coordinates.
                    Intent returnIntent = getIntent();
                    if(userLatLng != null){
                        returnIntent.putExtra("LATITUDE",userLatLng.latitude);
                        returnIntent.putExtra("LONGITUDE",userLatLng.longitude);
                        setResult(RESULT_OK,returnIntent);
                    }else{
                        // Reached when no geocode result, camera change or tap has set userLatLng.
                        setResult(RESULT_CANCELED,returnIntent);
                    }
                    finish();
                }
            });
        }

        // Replaces the up arrow with a clear icon tinted white.
        Drawable backCross= getResources().getDrawable(R.drawable.ic_clear_white);
        backCross.setColorFilter(getResources().getColor(R.color.White), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backCross);
    }

    private void setupMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.gdms_location_map);
        // MapView needs its onCreate forwarded before getMap is called; the overrides below
        // forward the remaining lifecycle calls.
        mapView.onCreate(savedInstanceState);
        googleMap = mapView.getMap();
        googleMap.getUiSettings().setAllGesturesEnabled(true);
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnMapClickListener(this);
        try {
            // An initialization failure is only printed; the map setup above has already run.
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void markLocation(String location){

        if (location != null && !location.isEmpty()) {
          StandardApiReq.getLatLongfromAddress(this,this,location);
        }
    }


    private void handleMapPosition(LatLng latlong){
        if(latlong == null || googleMap == null ){
            return ;
        }
        // Clearing first keeps at most one geocoded marker on the map.
        googleMap.clear();
        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latlong, 10f);
        googleMap.animateCamera(center);
        BitmapDescriptor bitmapmark = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
        // Anchor (0, 1) puts the icon's lower-left corner on the position. The snippet reads, for
        // example, "12.9,  77.5".
        marker = googleMap.addMarker(new MarkerOptions().icon(bitmapmark).anchor(0.0f, 1.0f)
                        .draggable(false).title(area)
                        .snippet(latlong.latitude + ",  " + latlong.longitude)
                        .position(latlong));
        // The marker stays in the field, so a later map tap can remove it, but it is not shown.
        marker.setVisible(false);
        return;

    }

    /**
     * Asks the platform geocoder for at most one match. An empty list makes get(0) throw, and the
     * catch turns that, like any other lookup failure, into a null return.
     */
    private Address getLocationFromAddress (String strAddress){

        Address retVal = null;
        try {
            Geocoder coder = new Geocoder (this);
            List<Address> address;

            address = coder.getFromLocationName (strAddress, 1 );
            if( address == null )
            {
                retVal=null;
            }else{
                retVal= address.get(0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return retVal;
    }

    /**
     * Same pattern as the forward lookup, but it requests up to two addresses and keeps only the
     * first. A null point returns null without a lookup.
     */
    private Address getAddressFromLocation(LatLng latlong){
        if(latlong == null){
            return null;
        }
        Address retVal = null;
        try {
            Geocoder coder = new Geocoder(this);
            List<Address> addresses = coder.getFromLocation(latlong.latitude, latlong.longitude, 2);
            if (addresses == null) {
                retVal = null;
            } else {
                retVal = addresses.get(0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return retVal;

    }


    @Override
    protected void onResume() {
        // The MapView is resumed before the activity's own super call.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }


    /**
     * Toggles the info window. Returning false also lets the map apply its default marker-click
     * handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap removes the marker and records the tapped point. A later camera change overwrites
        // that point with the centre again.
        if (marker != null) {
            marker.remove();
        }
        userLatLng = latLng;
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp resp) {
        // Guards against an empty reply before reading its status and method name.
        if(resp == null || resp.respJSON == null ){
            return ;
        }
        // Only a 200 reply for method name "getLatLong" (case-sensitive) is used. The path
        // results[0].geometry.location follows the Google Geocoding JSON layout; for example, lat
        // 12.97 and lng 77.59 become LatLng(12.97, 77.59).
        if (resp.respStatusCode == 200 && resp.methodName.equals("getLatLong")) {
            JsonNode jsAllnavNodes = resp.respJSON.path("results");
            if (jsAllnavNodes != null && jsAllnavNodes.size() > 0) {


                // path() does not throw on a missing key; Jackson's asDouble then yields 0.0.
                Double lat = jsAllnavNodes.get(0).path("geometry").path("location").path("lat").asDouble();
                Double longi = jsAllnavNodes.get(0).path("geometry").path("location").path("lng").asDouble();
                userLatLng = new LatLng(lat, longi);
                handleMapPosition(userLatLng);


            }
        }
    }
}
