/*
 * Builds the app's server requests as static methods that share no fields. Most methods fill a
 * fresh parameter map, often with a header map too, copy them into a new LmsReqResp with a
 * methodName, a numeric methodType and usually a Url, then pass it to a new NetworkManager through
 * requestSrvJson, along with the caller's Context and callback. Shared state lives in
 * ApplicationPreferences and is read again on every call: the logged-in flag, the stored email,
 * the user and app tokens, and the registered and anonymous cart ids. Many account Urls are the
 * ApiConfig.urlMap "addresses" base followed by the stored email and a suffix. Cart Urls switch
 * between a registered path and an anonymous path on the logged-in flag. getUserAccessToken is the
 * shared helper that picks which token a request carries.
 */
package com.galnoto.landmarkshops.API.Service.Network;

import android.content.Context;
import android.util.Base64;

import com.galnoto.landmarkshops.API.Service.ApiConfig;
import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.API.Service.Model.PaymentCardModel;
import com.galnoto.landmarkshops.API.Service.Model.SignUpmodel;
import com.galnoto.landmarkshops.API.Service.Model.UserDetailmodel;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the REST interface provided by the server. Each request defines
 * appropriate call back which is then serviced by the Network manager object.
 */
public class StandardApiReq
{

    /**
     * Invoke the Api to check we have the latest android version
     */
    public static void checkLatestAppVersion( final Context _mContext,
                                              final NetworkRequestCallback
                                                  _networkRequestCall )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        // Unlike most requests in this class, this one has no parameter map and takes its Url from
        // AppConfig instead of ApiConfig.urlMap. Nothing is read from preferences, so the version
        // check needs no access token and works before any token has been saved.
        headers.put( "Content-type", "application/json" );

        LmsReqResp lmsReqResp = new LmsReqResp();
        // methodType 0 is the code also used by getConfig, getCountryList, getOrderDetails and the
        // other fetch calls below. The methodName string labels this request for NetworkManager
        // and the callback. Renaming it changes how any callback that branches on the name
        // recognises this response.
        lmsReqResp.methodName = "CheckVersion";
        lmsReqResp.Url = AppConfig.checkVersionApi;
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;

        NetworkManager networkManager = new NetworkManager( _mContext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the configuration api
     */
    public static void getConfig( final Context _mContext,
                                  final NetworkRequestCallback
                                      _networkRequestCall )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        // Same shape as checkLatestAppVersion: a JSON content-type header, no parameters, no token
        // and an AppConfig endpoint. Only the methodName "Config" and the Url differ, so a
        // callback shared by both calls tells them apart by name.
        headers.put( "Content-type", "application/json" );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "Config";
        lmsReqResp.Url = AppConfig.configApi;
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;

        NetworkManager networkManager = new NetworkManager( _mContext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Builds the token request from ApiConfig's grant_type, client_id and client_secret, plus the
     * credentials when they are given. No Url is assigned, so LmsReqResp.Url keeps whatever the
     * class initialises it to, and the request is labelled only by methodName "GetAccessToken".
     * Unlike sendSignIn, the grant type comes from ApiConfig rather than a literal.
     */
    public static void getAccessToken( Context _mContext, String username, String pwd,NetworkRequestCallback callback )
    {

        Map< String, String > headers = new HashMap<>();

        //set the headers
        headers.put( "Content-type", "application/x-www-form-urlencoded" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        // The null checks keep an absent credential out of the form instead of sending a null
        // value. With both arguments null, the request carries only grant_type, client_id and
        // client_secret. An empty string is not filtered and is sent as an empty field.
        if ( username != null )
        {
          reqParams.put( "username", username );
        }
        if ( pwd != null )
        {
          reqParams.put( "password", pwd );
        }
        reqParams.put( "grant_type", ApiConfig.grant_type );
        reqParams.put( "client_id", ApiConfig.client_id );
        reqParams.put( "client_secret", ApiConfig.client_secret );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "GetAccessToken";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;

        lmsReqResp.reqParams = reqParams;

        NetworkManager networkManager = new NetworkManager( _mContext,
            callback );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the Navigation api
     */
    public static void sendNavigationReq(Context _mcontext, NetworkRequestCallback callback)
    {

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/x-www-form-urlencoded" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        // Asks for the "homepage" page with fields=FULL. sendHomePage uses the same appId and
        // pageId but sends no fields entry, so the two requests differ in the detail level and the
        // methodName.
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put("pageId","homepage");
        reqParams.put("fields","FULL");
        // getUserAccessToken reads preferences again on every call. A token saved after sign-in is
        // therefore used by the next request, because nothing is cached in this class.
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );

        // No Url is assigned here, the same arrangement as sendHomePage, getCMSPage, sendSignIn,
        // sendRegisterNewUser and sendStoreLocator. The request is described only by its
        // methodName, type and parameters.
        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "Navigation";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;

        NetworkManager networkManager = new NetworkManager( _mcontext,
            callback );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Fetches the "homepage" page with the appId, the page id and the token chosen by
     * getUserAccessToken, under methodName "HomePage". No fields value is sent, unlike
     * sendNavigationReq and getCMSPage, and no Url is assigned.
     */
    public static void sendHomePage( Context _mContext,
                                     NetworkRequestCallback _networkRequestCall )
    {

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/x-www-form-urlencoded" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put("pageId","homepage");
        reqParams.put( "access_token", getUserAccessToken(_mContext) );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "HomePage";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;

        NetworkManager networkManager = new NetworkManager( _mContext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Generalises sendHomePage to any page: the caller's pageId is sent as given, together with
     * fields=FULL and the stored token. A null pageId is not skipped; it goes into the map as a
     * null value.
     */
    public static void getCMSPage(Context _mContext, NetworkRequestCallback networkRequestCallback,String pageId){
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/x-www-form-urlencoded" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put("pageId",pageId);
        reqParams.put( "access_token", getUserAccessToken(_mContext) );
        reqParams.put("fields","FULL");

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "CMSPage";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;

        NetworkManager networkManager = new NetworkManager( _mContext,
                networkRequestCallback );
        networkManager.requestSrvJson( lmsReqResp );
    }
    /**
     * Invoke the sign in api
     */
    public static void sendSignIn(Context _mcontext, NetworkRequestCallback
                                                     networkRequestCallback, String email, String password)
    {

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/x-www-form-urlencoded" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        // The grant_type here is the literal "password", while getAccessToken sends
        // ApiConfig.grant_type. email and password are put without null checks, so null arguments
        // become null map values instead of being left out as getAccessToken does.
        reqParams.put( "grant_type", "password" );
        reqParams.put( "client_id", ApiConfig.client_id );
        reqParams.put( "client_secret",ApiConfig.client_secret);
        reqParams.put( "username", email );
        reqParams.put( "password", password );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "Signin";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;

        NetworkManager networkManager = new NetworkManager( _mcontext,
                networkRequestCallback );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * ForgotPassword
     */
    public static void sendForgotpassword(Context _mcontext, NetworkRequestCallback
            networkRequestCallback, String email)
    {

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/x-www-form-urlencoded" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        // The email is sent under the key userId, not username. Unlike sign-in, this request also
        // carries a token, the user or app token picked by getUserAccessToken.
        reqParams.put( "userId", email );
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        reqParams.put( "appId", ApiConfig.appId );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "ForgotPassword";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        // The Url comes from ApiConfig.urlMap under "ForgotPassword". If that key is absent,
        // Map.get returns null and the request is built with a null Url.
        lmsReqResp.Url = ApiConfig.urlMap.get( "ForgotPassword" );
        NetworkManager networkManager = new NetworkManager( _mcontext,
                networkRequestCallback );
        networkManager.requestSrvJson( lmsReqResp );
    }
    /**
     * RegisterNewUser
     */
    public static void sendRegisterNewUser(Context _mcontext, NetworkRequestCallback
            networkRequestCallback, SignUpmodel signUpmodel)
    {

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/x-www-form-urlencoded" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        // The client id goes under the camel-case key clientId, not client_id as in the token
        // calls, and the email goes under login. The newsletter choice is read straight from the
        // model's receivenewsletter field instead of through a getter like the other values.
        reqParams.put( "clientId", ApiConfig.client_id );
        reqParams.put( "firstName", signUpmodel.getUserFirstName() );
        reqParams.put( "lastName", signUpmodel.getUserLastName() );
        reqParams.put( "login", signUpmodel.getUserEmail() );
        reqParams.put( "password", signUpmodel.getUserPassword() );
        reqParams.put( "receiveNewsletter", signUpmodel.receivenewsletter );
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        reqParams.put( "appId", ApiConfig.appId );

        // orderCode is attached only when the model holds a non-null value. An empty string is
        // still sent as an empty field.
        if(signUpmodel.orderCode!=null)
        {
            reqParams.put("orderCode",signUpmodel.orderCode);
        }

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "RegisterNewUser";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;

        NetworkManager networkManager = new NetworkManager( _mcontext,
                networkRequestCallback );
        networkManager.requestSrvJson( lmsReqResp );
    }
    /**
     * get the User details
     */
    public static void sendUserdetails(Context _mcontext, NetworkRequestCallback
            networkRequestCallback, String email,String accessToken)
    {

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/x-www-form-urlencoded" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "fields", "DEFAULT" );
        reqParams.put( "appId", ApiConfig.appId );
        // Uses the accessToken argument instead of getUserAccessToken, so the call can run with a
        // token that has not been written to preferences yet. The email is likewise the argument,
        // not the stored one.
        reqParams.put( "access_token", accessToken );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "UserDetails";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        // The email is added right after the "addresses" base with no separator or encoding. Any
        // "/" between base and email must come from the urlMap value; for base B the Url is B +
        // EMAIL. A null email is added as the text "null".
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" )+email;

        NetworkManager networkManager = new NetworkManager( _mcontext,
                networkRequestCallback );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * update the User details
     */
    public static void updateUserdetails(Context _mcontext, NetworkRequestCallback
            networkRequestCallback, UserDetailmodel userDetailmodel,String accessToken)
    {

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/x-www-form-urlencoded" );

        //set the request parameters

        ApplicationPreferences appPre = new ApplicationPreferences( _mcontext );
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "gender", userDetailmodel.gender );
        reqParams.put( "lastName", userDetailmodel.lastName );
        // titleCode is always "mr", whatever the model holds. receiveNewsletter is turned into
        // text with String.valueOf, so a boolean true is sent as "true".
        reqParams.put( "titleCode","mr" );
        reqParams.put( "receiveNewsletter", String.valueOf(userDetailmodel.receiveNewsletter) );
        // Only the exact empty string falls back to the stored token. Any other value, null
        // included, is sent as given, because !"".equals(null) is true. So passing null sends a
        // null access_token, not the stored one.
        if(!"".equals(accessToken)) {
            reqParams.put("access_token", accessToken);
        }else {
            reqParams.put("access_token", getUserAccessToken(_mcontext));
        }
        reqParams.put( "firstName", userDetailmodel.firstName );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "UpdateUserDetails";
        lmsReqResp.reqHeaders = headers;
        // methodType 3 is shared with makeDefaultAddress and updateProductquantityfromCart, the
        // other calls that change a single existing record.
        lmsReqResp.methodType = 3;
        lmsReqResp.reqParams = reqParams;
        // The target is the email held in the model, not the stored email. The update goes to
        // whichever account the model names, e.g. B + EMAIL for base B.
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) + userDetailmodel.email;
        NetworkManager networkManager = new NetworkManager( _mcontext,
                networkRequestCallback );
        networkManager.requestSrvJson( lmsReqResp );
    }


    /**
     * update the User Password details
     */
    public static void updateUserpassword(Context _mcontext, NetworkRequestCallback
            networkRequestCallback, UserDetailmodel userDetailmodel)
    {

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/x-www-form-urlencoded" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        // old and new come straight from the model's oldpass and newpass. Nothing here checks that
        // they are non-empty or different from each other.
        reqParams.put( "old", userDetailmodel.oldpass );
        reqParams.put( "new", userDetailmodel.newpass );
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );


        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "changePassword";
        lmsReqResp.reqHeaders = headers;
        // methodType 2 is the same code editAddress uses. The Url is the "addresses" base plus the
        // model's email plus "/password", e.g. B + EMAIL + "/password".
        lmsReqResp.methodType = 2;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" )+userDetailmodel.email+"/password";
        NetworkManager networkManager = new NetworkManager( _mcontext,
                networkRequestCallback );
        networkManager.requestSrvJson( lmsReqResp );
    }
    /**
     * Invoke the DepartmentPage api
     */
    public static void sendDepartmentPage( Context _mContext,
                                           NetworkRequestCallback
                                               _networkRequestCall, String link, String conceptType )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/x-www-form-urlencoded" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "access_token", getUserAccessToken(_mContext) );
        // concept is optional: it is sent only when conceptType is neither null nor empty. Passing
        // "" or null gives the same request.
        if (conceptType != null && !conceptType.isEmpty()){
            reqParams.put( "concept", conceptType );
        }

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "DepartmentPage";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        // link is added after the "HomePage" base exactly as given. It is not encoded here, so any
        // separators or escaping must already be in link.
        lmsReqResp.Url = ApiConfig.urlMap.get( "HomePage" )+ link;

        NetworkManager networkManager = new NetworkManager( _mContext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the ClearancePage Api
     */
    public static void sendClearancePage(Context _mcontext, NetworkRequestCallback
                                                     networkRequestCallback)
    {

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/x-www-form-urlencoded" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        // The clearance and offers pages both use the "HomePage" Url and send the same kind of
        // fields. Only the pageId value and the methodName tell the two requests apart.
        reqParams.put( "pageId", "clearancepage" );
        reqParams.put( "fields", "FULL" );
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "ClearancePage";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "HomePage" );

        NetworkManager networkManager = new NetworkManager( _mcontext,
                networkRequestCallback );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the StaticPage Api
     */
    public static void sendStaticPage(Context _mcontext, NetworkRequestCallback
                                                  networkRequestCallback,String tabName)
    {

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/x-www-form-urlencoded" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "fields", "FULL" );
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "StaticPage";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        // tabName is added to the "StaticPage" base unchanged. Java string concatenation turns a
        // null tabName into the text "null" at the end of the Url.
        lmsReqResp.Url = ApiConfig.urlMap.get( "StaticPage" )+tabName;

        NetworkManager networkManager = new NetworkManager( _mcontext,
                networkRequestCallback );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the OffersPage api
     */
    public static void sendOffersPage( Context _mcontext,
                                       NetworkRequestCallback
                                           _networkRequestCall )
    {

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/x-www-form-urlencoded" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "pageId", "offerspage" );
        reqParams.put( "fields", "FULL" );
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "OffersPage";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "HomePage" );

        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the StoreLocator api
     */
    public static void sendStoreLocator( Context _mcontext,
                                         NetworkRequestCallback
                                             _networkRequestCall )
    {

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/x-www-form-urlencoded" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        // pageSize is fixed at "500" and no currentPage is sent. A single call asks for one page
        // of up to that size, and this method never requests further pages.
        reqParams.put( "pageSize", "500" );
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "fields", "FULL" );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "StoreLocator";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;

        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }


    /**
     * Invoke the country list api
     */
    public static void getCountryList( Context _mContext,
                                       NetworkRequestCallback
                                           _networkRequestCall )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        // Needs only appId and the token. getAllCountryList also sends client_id and client_secret
        // and reads a different urlMap key, so the two lists come from separate endpoints.
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "access_token", getUserAccessToken(_mContext ) );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "DeliveryCountries";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "DeliveryCountries" );

        NetworkManager networkManager = new NetworkManager( _mContext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the country list api
     */
    public static void getAllCountryList( Context _mContext,
                                       NetworkRequestCallback
                                           _networkRequestCall )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        // Sends the client credentials from ApiConfig together with the user or app token. This is
        // the only request here besides the token calls that puts client_secret into its
        // parameters.
        reqParams.put( "client_id", ApiConfig.client_id );
        reqParams.put( "client_secret", ApiConfig.client_secret );
        reqParams.put( "access_token", getUserAccessToken(_mContext ) );
        reqParams.put( "appId", ApiConfig.appId );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "AllCountries";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "AllCountries" );

        NetworkManager networkManager = new NetworkManager( _mContext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the Nationality api
     */
    public static void getNationality(Context _mContext,
                                      NetworkRequestCallback _networkRequestCall )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mContext );
        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "access_token", getUserAccessToken(_mContext) );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "Nationality";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        // The path puts the stored email between the "addresses" base and
        // "/loyalty/getCountryRegion", e.g. B + EMAIL + "/loyalty/getCountryRegion". The email
        // must already be in preferences for the right account to be addressed.
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                appPreferences.getDataString( _mContext.getString( R.
                        string.email ) ) + "/loyalty/getCountryRegion";

        NetworkManager networkManager = new NetworkManager( _mContext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Supplies the token for many request builders here and reads ApplicationPreferences again on
     * each call. The user token is returned only when the logged-in flag is true and that token is
     * non-empty. When logged out, or logged in with an empty user token, the app-level token is
     * returned. Builders that call this several times in one request read preferences again each
     * time.
     */
    private static String getUserAccessToken(Context _mcontext)
    {
        // Logged-in users use their own token when present, otherwise the app token
        String accessToken = "";
        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );
        if ( appPreferences.getDataBoolean(
                _mcontext.getString( R.string.logggedin ) ) )
        {
            // isEmpty is called directly on the stored user-token string, so this code relies on
            // getDataString returning a non-null value for that key.
            if((!appPreferences.getDataString( _mcontext.getString(
                    R.string.useraccesstoken) ).isEmpty()))
            {
                accessToken = appPreferences.getDataString( _mcontext.getString( R.string.useraccesstoken) );
            }
            else
            {
                accessToken = appPreferences.getDataString( _mcontext.getString( R.string.accesstoken) );
            }
        }
        else
        {
            accessToken = appPreferences.getDataString( _mcontext.getString( R.string.accesstoken) );
        }
        return accessToken;
    }

    /**
     * Invoke the regions api
     */
    public static void getRegionsList( Context _mContext,
                                       NetworkRequestCallback
                                           _networkRequestCall, String iso_code )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        // The country ISO code is sent exactly as the caller gives it. The fields key here is the
        // upper-case "FIELDS", not the lower-case "fields" the other requests send, and map keys
        // are case-sensitive.
        reqParams.put( "country", iso_code );
        reqParams.put( "FIELDS", "FULL"
        );
        reqParams.put( "access_token", getUserAccessToken(_mContext) );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "regions";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "regions" );

        NetworkManager networkManager = new NetworkManager( _mContext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the Gets Addresses Api
     */
    public static void getAddressList( Context _mcontext,
                                       NetworkRequestCallback
                                           _networkRequestCall )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        // Cache-Control no-cache plus a CBToken header holding a new Random.nextInt() value make
        // the headers change from call to call. nextInt spans the whole int range, so the header
        // may be negative, e.g. "-42".
        headers.put( "Cache-Control", "no-cache" );
        Random random=new Random();
        headers.put( "CBToken", String.valueOf(random.nextInt() ) );
        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        reqParams.put( "fields", "DEFAULT" );

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        // getBillingShipingAddressList uses the same methodName "addresses". A callback shared by
        // both calls cannot tell their responses apart by name alone.
        lmsReqResp.methodName = "addresses";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        // With base B, the Url is B + EMAIL + "/addresses", using the email stored in preferences
        // rather than one passed in.
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                appPreferences.getDataString( _mcontext.getString( R
                        .string.email ) ) + "/addresses";

        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the Gets billing Addresses Api
     */
    public static void getBillingShipingAddressList( Context _mcontext,
                                       NetworkRequestCallback
                                           _networkRequestCall )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );
        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "fields","DEFAULT");
        // addressType "B" filters the same addresses endpoint that getAddressList calls. The two
        // requests also differ in headers: a JSON content type here, no-cache and CBToken there.
        reqParams.put( "addressType", "B");
        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "addresses";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                appPreferences.getDataString( _mcontext.getString( R
                        .string.email ) ) + "/addresses";

        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }



    /**
     * Invoke the add address api
     */
    public static void addAddress( Context _mcontext,
                                   NetworkRequestCallback _networkRequestCall,
                                   AddressModel _addressModel )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Cache-Control", "no-cache" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        // The names are trimmed before sending, so "  Ann " becomes "Ann". trim() on a null name
        // throws NullPointerException before any request is built. The other address fields are
        // sent untrimmed.
        reqParams.put( "firstName", _addressModel.firstName.trim() );
        reqParams.put( "lastName", _addressModel.lastName.trim() );
        reqParams.put( "line1", _addressModel.line1 );
        reqParams.put( "line2", _addressModel.line2 );
        reqParams.put( "town", _addressModel.town );
        reqParams.put( "postalCode", _addressModel.postalCode );
        reqParams.put( "country.isocode", _addressModel.countryIso );
        reqParams.put( "region.isocode", _addressModel.regionIsoCode );
        reqParams.put( "area.code", _addressModel.areaCode );
        reqParams.put( "cellphone", _addressModel.phone );
        // Three values are fixed here, not taken from the model: every new address is sent as a
        // shipping address, titled "mr", and not default. makeDefaultAddress is the separate call
        // that sets the default flag later.
        reqParams.put( "shippingAddress", "true" );
        reqParams.put( "titleCode", "mr" );
        reqParams.put( "defaultAddress","false");
        reqParams.put( "addressType", _addressModel.addressType);
        reqParams.put( "landmark", _addressModel.landmark);


        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "AddAddresses";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                appPreferences.getDataString( _mcontext.getString( R
                        .string.email ) ) + "/addresses";

        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the edit address api
     */
    public static void editAddress( Context _mcontext,
                                    NetworkRequestCallback _networkRequestCall,
                                    AddressModel _addressModel )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/x-www-form-urlencoded" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        // Unlike addAddress, the names are not trimmed here. defaultAddress comes from the model
        // and is turned into text by concatenating it with "", so true becomes "true".
        reqParams.put( "firstName", _addressModel.firstName );
        reqParams.put( "lastName", _addressModel.lastName );
        reqParams.put( "line1", _addressModel.line1 );
        reqParams.put( "line2", _addressModel.line2 );
        reqParams.put( "town", _addressModel.town );
        reqParams.put( "postalCode", _addressModel.postalCode );
        reqParams.put( "country.isocode", _addressModel.countryIso );
        reqParams.put( "area.code", _addressModel.areaCode );
        reqParams.put( "region.isocode", _addressModel.regionIsoCode );
        reqParams.put( "cellphone", _addressModel.phone );
        // The id is sent twice: as the address_id parameter and as the last part of the Url, e.g.
        // B + EMAIL + "/addresses/" + id. Here the id is not trimmed, unlike in deleteAddress and
        // makeDefaultAddress.
        reqParams.put( "address_id", _addressModel.id );
        reqParams.put( "shippingAddress", "true" );
        reqParams.put( "defaultAddress",_addressModel.defaultAddress+"");
        reqParams.put( "landmark", _addressModel.landmark);
        reqParams.put( "addressType", _addressModel.addressType);

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "editAddresses";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 2;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                appPreferences.getDataString( _mcontext.getString( R
                        .string.email ) ) + "/addresses/" + _addressModel.id;

        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the delete address api
     */
    public static void deleteAddress( Context _mcontext,
                                      NetworkRequestCallback
                                          _networkRequestCall,
                                      AddressModel address )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();


        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        // Only appId and the token are sent. The address is named solely by its trimmed id in the
        // path, so " 12 " and "12" reach the same Url, and a null id throws NullPointerException.
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "access_token",
            getUserAccessToken(_mcontext));

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "deleteAddresses";
        // methodType 4 is also used by deleteCart, removeCard, deleteProductfromCart,
        // releaseVoucher and deleteReview.
        lmsReqResp.methodType = 4;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                appPreferences.getDataString( _mcontext.getString( R
                        .string.email ) ) + "/addresses/" + address.id.trim();

        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the default address api
     */
    public static void makeDefaultAddress( Context _mcontext,
                                           AddressModel address,
                                           NetworkRequestCallback
                                               _networkRequestCall )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        // The parameter order here puts the address before the callback, unlike addAddress,
        // editAddress and deleteAddress, so callers must not swap them. The only change sent is
        // defaultAddress "true", for the address named in the Url; no other address fields are
        // sent again.
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "access_token",
            getUserAccessToken(_mcontext) );
        reqParams.put( "defaultAddress","true");

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "defaultAddress";
        lmsReqResp.methodType = 3;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                appPreferences.getDataString( _mcontext.getString( R
                        .string.email ) ) + "/addresses/" + address.id.trim();

        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the default card api
     */
    public static void makeDefaultCard( Context _mcontext,NetworkRequestCallback
            networkRequestCallback,PaymentCardModel model)
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        // The body carries only the token, appId and fields DEFAULT. The card is named by its
        // trimmed id after "/setDefaultPayment/", e.g. B + EMAIL + "/setDefaultPayment/" + id.
        reqParams.put( "access_token", getUserAccessToken(_mcontext ) );
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "fields", "DEFAULT" );

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "defaultCard";
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                appPreferences.getDataString( _mcontext.getString
                    ( R.string.email ) ) + "/setDefaultPayment/"+model.id.trim();

        NetworkManager networkManager = new NetworkManager( _mcontext,
            networkRequestCallback );
        networkManager.requestSrvJson( lmsReqResp );


    }

    /**
     * Invoke the Get Product details Api
     */
    public static void getProductDetails( Context _mcontext,
                                          NetworkRequestCallback
                                              _networkRequestCall,
                                          String productCode )
    {
        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "fields", "FULL" );
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        reqParams.put( "appId", ApiConfig.appId );
        // A logged-in user is identified by the stored email, sent as userId. Otherwise a deviceId
        // is sent from the strands_random_id preference, but only when that value is non-null and
        // non-empty. A guest with no stored id therefore sends neither field.
        if(appPreferences.getDataBoolean(_mcontext.getString( R.string.logggedin ))) {
            reqParams.put("userId", appPreferences.getDataString(_mcontext.getString( R.string.email)));
        }else {
            if(appPreferences.getDataString(_mcontext.getString( R.string.strands_random_id )) != null) {
                if (!appPreferences.getDataString(_mcontext.getString(R.string.strands_random_id)).isEmpty()) {
                    reqParams.put("deviceId", appPreferences.getDataString(_mcontext.getString(R.string.strands_random_id)));
                }
            }
        }


        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "productDetails";
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        // productCode is trimmed and added right after the "product" base with no separator. A
        // null productCode throws NullPointerException here, before the request is sent.
        lmsReqResp.Url = ApiConfig.urlMap.get( "product" )+productCode.trim();

        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the Get Orders List Api
     */
    public static void getOrderList( Context _mcontext,
                                     NetworkRequestCallback
                                         _networkRequestCall, String ordercode )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        // currentPage "0" and pageSize "500" ask for the first page only, up to 500 orders.
        // orderRefineCode is sent as given, null included.
        reqParams.put( "currentPage", "0" );
        reqParams.put( "pageSize", "500" );
        reqParams.put( "orderRefineCode",ordercode);
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "orderHistory";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        // The orders path comes from the stored email, e.g. B + EMAIL + "/orders/refineOrders".
        // There is no guest branch, so a stored email is required.
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                appPreferences.getDataString( _mcontext.getString
                        ( R.string.email ) ) +
                "/orders/refineOrders";

        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the Get You May Like Products Api
     */
    public static void getYouMayLikeProducts( Context _mcontext,
                                              NetworkRequestCallback
                                                  _networkRequestCall,
                                              String prod_code )
    {
        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );


        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        // The user value is the stored email when logged in and the strands_random_id preference
        // otherwise. So the same person sends a different user value before and after signing in.
        if(appPreferences.getDataBoolean( _mcontext.getString( R.string.logggedin ) ))
            reqParams.put( "user", appPreferences.getDataString(_mcontext.getString( R.string.email)));
        else
            reqParams.put( "user", appPreferences.getDataString(_mcontext.getString( R.string.strands_random_id)));
        // This request goes to ApiConfig.strandsBaseUrl rather than a urlMap base and sends no
        // access_token or appId. Its only identification is the apid from AppConfig.STRANDSAPPID.
        reqParams.put( "apid", AppConfig.STRANDSAPPID );
        reqParams.put( "item", prod_code );
        // The tpl value selects the template, and it is the only parameter that differs from
        // getCustomerViewedProducts besides the methodName.
        reqParams.put( "tpl", ApiConfig.strands_youmaylike_tpl );
        reqParams.put( "needresult", "true" );
        reqParams.put( "format", "json" );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "youmaylike";
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.strandsBaseUrl;
        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the Get Customer Also Viewed Products Api
     */
    public static void getCustomerViewedProducts( Context _mcontext,
                                                  NetworkRequestCallback
                                                      _networkRequestCall,
                                                  String prod_code )
    {

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        if(appPreferences.getDataBoolean( _mcontext.getString( R.string.logggedin ) ))
        reqParams.put( "user", appPreferences.getDataString(_mcontext.getString( R.string.email)));
        else
        reqParams.put( "user", appPreferences.getDataString(_mcontext.getString( R.string.strands_random_id)));
        reqParams.put( "apid", AppConfig.STRANDSAPPID );
        reqParams.put( "item", prod_code );
        // Apart from strands_customer_tpl and methodName "customerAlso", this matches
        // getYouMayLikeProducts. A change to the shared user, apid or format parameters has to be
        // made in both methods.
        reqParams.put( "tpl", ApiConfig.strands_customer_tpl );
        reqParams.put( "needresult", "true" );
        reqParams.put( "format", "json" );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "customerAlso";
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.strandsBaseUrl;

        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the Get Recently Viewed Api
     */
    public static void getRecentlyViewed( Context _mcontext,
                                          NetworkRequestCallback
                                              _networkRequestCall )
    {
        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        reqParams.put( "fields", "DEFAULT"  );
        reqParams.put( "appId", ApiConfig.appId );
        // Unlike the two recommendation calls, this one goes through the shop API with a token and
        // appId. It still picks its id the same way: the email when logged in, the random id
        // otherwise.
        if(appPreferences.getDataBoolean( _mcontext.getString( R.string.logggedin ) ))
        reqParams.put( "id", appPreferences.getDataString(_mcontext.getString( R.string.email)));
        else
        reqParams.put( "id", appPreferences.getDataString(_mcontext.getString( R.string.strands_random_id)));

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "recentlyReviewed";
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "recentlyReviewed" );

        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the color variant product api
     */
    public static void productColorVariant( Context _mcontext,
                                            NetworkRequestCallback
                                                _networkRequestCall,
                                            String productCode )
    {
        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "fields", "FULL" );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "productColorVariant";
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        // A "/" is put between the "product" base and the code here, while getProductDetails adds
        // the code directly. With base P and code 123 the Url is P + "/123/variantDetail". The
        // code is not trimmed.
        lmsReqResp.Url = ApiConfig.urlMap.get( "product" )
            + "/" + productCode + "/variantDetail";

        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the Create Cart api for anonymous and register user
     */
    public static void createCart( Context _mcontext,
                                   NetworkRequestCallback _networkRequestCall )
    {
        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-Type", "application/x-www-form-urlencoded" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "createCart";
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.reqHeaders = headers;
        // Logged-in users create a cart under their stored email; guests use the literal user
        // segment, e.g. B + "anonymous/carts". Later cart calls read the new id from the
        // registercart or anonymouscart preference, which this method does not write.
        if(appPreferences.getDataBoolean(_mcontext.getString(R.string.logggedin))){
            lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                    appPreferences.getDataString( _mcontext.getString( R
                            .string.email ) ) + "/carts";
        }else{
            lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                    "anonymous/carts";
        }

        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the Get Cart Details api
     */
    public static void getCartdetails( Context _mcontext,
                                       NetworkRequestCallback _networkRequestCall )
    {
        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        // fields DEFAULT is the only parameter that differs from getcartCount, which sends BASIC
        // to the same two Urls.
        reqParams.put( "fields", "DEFAULT" );
        reqParams.put( "appId", ApiConfig.appId );

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "cartDetails";
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        // Logged-in route: B + EMAIL + "/carts/" + the registercart id. The guest route uses
        // another base, urlMap "cartDetails", followed directly by the anonymous cart id. That
        // differs from the "anonymous/carts/" path that addProducttoCart and deleteCart build.
        if(appPreferences.getDataBoolean(_mcontext.getString(R.string.logggedin))){
            lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                    appPreferences.getDataString( _mcontext.getString( R
                            .string.email ) ) + "/carts/"+
                    appPreferences.getDataString(
                            _mcontext.getString( R.string.registercart) );
        }else {
            lmsReqResp.Url = ApiConfig.urlMap.get( "cartDetails" )+
                    appPreferences.getDataString(_mcontext.getString(
                      R.string.anonymouscart ));
        }

        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }


    /**
     * Invoke the Get Cart count Details api
     */
    public static void getcartCount( Context _mcontext,
                                       NetworkRequestCallback _networkRequestCall )
    {
        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        reqParams.put( "fields", "BASIC" );
        reqParams.put( "appId", ApiConfig.appId );

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "cartCount";
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        // The branch choice and Urls are identical to getCartdetails. Only the BASIC field level
        // and the methodName "cartCount" differ, so the callback tells the two responses apart by
        // name.
        if(appPreferences.getDataBoolean(_mcontext.getString(R.string.logggedin))){
            lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                    appPreferences.getDataString( _mcontext.getString( R
                            .string.email ) ) + "/carts/"+
                    appPreferences.getDataString(
                            _mcontext.getString( R.string.registercart) );
        }else {
            lmsReqResp.Url = ApiConfig.urlMap.get( "cartDetails" )+
                    appPreferences.getDataString(_mcontext.getString(
                            R.string.anonymouscart ));
        }

        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }
    /**
     * Invoke the Get Cart id api
     */
    public static void getCartid( Context _mcontext,
                                  NetworkRequestCallback _networkRequestCall,
                                  String email,String accessToken) {
        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        // Uses the email and token passed in rather than the stored ones, so it works with values
        // that have not been saved to preferences yet.
        reqParams.put( "access_token", accessToken );
        reqParams.put( "fields", "DEFAULT" );
        reqParams.put( "appId", ApiConfig.appId );

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "cartid";
        // methodType 1 against EMAIL + "/carts" is the same endpoint and code createCart uses for
        // a logged-in user. The methodName "cartid" is what sets this response apart.
        lmsReqResp.methodType =  1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                    email+ "/carts";

        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the merge cart id with login user api
     */
    public static void mergeCartlogin( Context _mcontext,
                                        NetworkRequestCallback _networkRequestCall,String email,String accessToken )
    {
        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-Type", "application/x-www-form-urlencoded" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", accessToken );
        reqParams.put( "appId", ApiConfig.appId );
        // oldCartId comes from the registercartguid preference and toMergeCartGuid from
        // anonymouscart, both read at call time. The Url is the same EMAIL + "/carts" endpoint
        // getCartid posts to, but here the email is the argument, not the stored one.
        reqParams.put( "oldCartId", appPreferences.getDataString(
                _mcontext.getString( R.string.registercartguid) ) );
        reqParams.put( "toMergeCartGuid", appPreferences.getDataString(
                _mcontext.getString( R.string.anonymouscart) ) );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "cartMergelogin";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                    email + "/carts";

        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the Get Order Details Api
     */
    public static void getOrderDetails( Context _mcontext,
                                        NetworkRequestCallback
                                            _networkRequestCall, String orderId )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "fields", "DEFAULT" );
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "orderHistoryDetails";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        // orderId is added after "/orders/" without trimming or encoding, e.g. B + EMAIL +
        // "/orders/" + orderId.
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                appPreferences.getDataString( _mcontext.getString
                        ( R.string.email ) ) + "/orders/" + orderId;

        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the Get myaccount Api
     */
    public static void getMyaccountDetails( Context _mcontext,
                                            NetworkRequestCallback
                                                    _networkRequestCall,String email,String accessToken )
    {

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", accessToken );
        reqParams.put( "appId", ApiConfig.appId );
        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );
        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "myaccoutDetails";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        // When the facebooktoken preference is non-empty, the path uses the literal segment
        // "current" instead of the email argument, e.g. B + "current/landingPage". Otherwise it is
        // B + EMAIL + "/landingPage". length() is called on the stored value, so it must be
        // non-null.
        if(appPreferences.getDataString(_mcontext.getString( R.string.facebooktoken)).length()>0){
            lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                    "current"+ "/landingPage";
        }else {
            lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                    email+ "/landingPage";
        }

        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * setCodPayment
     */
    public static void setCodPayment(Context _mContext, NetworkRequestCallback
                                                     _networkRequestCall)
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Cache-Control", "no-cache" );
        Random random=new Random();
        headers.put( "CBToken", String.valueOf(random.nextInt() ) );
        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        // getUserAccessToken runs up to three times here. The token is sent, trimmed of
        // surrounding whitespace, only when it is non-null and non-empty. A missing token leaves
        // access_token out instead of sending an empty value.
        if(getUserAccessToken(_mContext)!= null && !(getUserAccessToken
                (_mContext )).isEmpty()) {
            reqParams.put("access_token", getUserAccessToken(_mContext).trim());
        }
        // bump carries AppConfig.gen() as text. Together with the random CBToken header, it makes
        // the request content change from call to call.
        reqParams.put("bump",String.valueOf(AppConfig.gen()));
        ApplicationPreferences appPreferences = new ApplicationPreferences(_mContext );
        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "setDefaultFastPayCOD";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                appPreferences.getDataString( _mContext.getString( R
                        .string.email ) ) + "/setDefaultFastPayCOD";
        NetworkManager networkManager = new NetworkManager( _mContext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * setCardPayment
     */
    public static void setCardPayment(Context _mContext,
                                      NetworkRequestCallback networkRequestCallback,String paymentId)
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Cache-Control", "no-cache" );
        Random random=new Random();
        headers.put( "CBToken", String.valueOf(random.nextInt() ) );
        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        if(getUserAccessToken(_mContext)!= null && !(getUserAccessToken
                (_mContext )).isEmpty()) {
            // Same token rule as setCodPayment, but the token is not trimmed and no bump is sent.
            // paymentId goes into the path unchanged after "/setDefaultFastPayPayment/".
            reqParams.put("access_token", getUserAccessToken(_mContext));
        }

        ApplicationPreferences appPreferences = new ApplicationPreferences(_mContext );
        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "setDefaultFastPayPayment";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                appPreferences.getDataString( _mContext.getString( R
                        .string.email ) ) + "/setDefaultFastPayPayment/" + paymentId;
        NetworkManager networkManager = new NetworkManager( _mContext,
                networkRequestCallback);
        networkManager.requestSrvJson( lmsReqResp );
    }
    /**
     * setDefaultFastPayAddress
     */
    public static void setDefaultFastPayAddress(Context _mContext,
                                      NetworkRequestCallback networkRequestCallback,String id)
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Cache-Control", "no-cache" );
        Random random=new Random();
        headers.put( "CBToken", String.valueOf(random.nextInt() ) );
        // Besides no-cache and CBToken, this request sets Accept, DNT and Accept-Language headers,
        // which no other request in this class sets.
        headers.put( "Accept", "*/*" );
        headers.put( "DNT", "1" );
        headers.put( "Accept-Language", "en-US,en;q=0.8,bn;q=0.6" );
        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        if(getUserAccessToken(_mContext)!=null && !(getUserAccessToken
                (_mContext )).isEmpty()) {
            reqParams.put("access_token",getUserAccessToken(_mContext));
        }
        // The same Random instance supplies both CBToken and bump. They are two separate draws, so
        // their values normally differ.
        reqParams.put("bump",String.valueOf(random.nextInt()));
        ApplicationPreferences appPreferences = new ApplicationPreferences(_mContext );
        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "defaultFastPayAddress";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                appPreferences.getDataString( _mContext.getString( R
                        .string.email ) ) + "/setFastPayAddress/" + id;
        NetworkManager networkManager = new NetworkManager( _mContext,
                networkRequestCallback);
        networkManager.requestSrvJson( lmsReqResp );

    }
    /**
     * fastPayEnableOrDisable
     */
    public static void fastPayEnableDisable(Context _mContext,
                                            NetworkRequestCallback networkRequestCallback,String value)
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Cache-Control", "no-cache" );
        Random random=new Random();
        headers.put( "CBToken", String.valueOf(random.nextInt()));
        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "access_token",getUserAccessToken(_mContext));
        // status is sent as the caller gives it. The Url is the "customer" base plus
        // "fastpay/setStatus/", with no email segment, unlike the addresses-based calls.
        reqParams.put("status",value);
        reqParams.put("bump",String.valueOf(random.nextInt()));

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "fastPayEnableDisable";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "customer" ) +
                 "fastpay/setStatus/";
        NetworkManager networkManager = new NetworkManager( _mContext,
                networkRequestCallback );
        networkManager.requestSrvJson( lmsReqResp );
    }
    /**
     * getFastPayAddress
     */
    public static void getFastPayAddress(Context _mContext, NetworkRequestCallback
                                                     _networkRequestCall)
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "access_token", getUserAccessToken(_mContext ));

        ApplicationPreferences appPreferences = new ApplicationPreferences(_mContext );
        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "getFastPayAddress";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        // Reads the fast-pay address for the stored email, e.g. B + EMAIL +
        // "/defaultFastPayAddresses". getFastPayPayment follows the same pattern with a different
        // suffix.
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                appPreferences.getDataString( _mContext.getString( R
                        .string.email ) ) + "/defaultFastPayAddresses";
        NetworkManager networkManager = new NetworkManager( _mContext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * getFastPayPayment
     */
    public static void getFastPayPayment(Context _mContext, NetworkRequestCallback
                                                     _networkRequestCall)
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "access_token", getUserAccessToken(_mContext ));

        ApplicationPreferences appPreferences = new ApplicationPreferences(_mContext );
        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "getFastPayPayment";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        // Same shape as getFastPayAddress: the stored email's "/defaultFastPayPaymentDetails"
        // path, with token and appId as the only parameters.
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                appPreferences.getDataString( _mContext.getString( R
                        .string.email ) ) + "/defaultFastPayPaymentDetails";
        NetworkManager networkManager = new NetworkManager( _mContext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }


    /**
     * Invoke the Change the COD / card payment mode api
     */
    public static void changePaymentMode(Context _mcontext,
                                         NetworkRequestCallback networkRequestCallback,
                                         String methodType)
    {

            //set the request parameters
            Map< String, String > reqParams = new HashMap<>();
            Map< String, String > headers = new HashMap<>();
            headers.put("Content-type", "application/json");
            // The caller's methodType picks one of four fixed pay modes by exact, case-sensitive
            // match. "cod" sends COD_PAYMENT_MODE, "credit" CREDIT_CARD, "debit" DEBIT_CARD and
            // "banking" NET_BANKING. Any other value sends no payMode at all. A null methodType
            // throws NullPointerException at the first equals.
            String cod_mode = "COD_PAYMENT_MODE";
            String debit_mode = "DEBIT_CARD";
            String credit_mode = "CREDIT_CARD";
            String net_banking = "NET_BANKING";
            reqParams.put("access_token", getUserAccessToken(_mcontext));
            reqParams.put("fields", "BASIC");
            reqParams.put("appId", ApiConfig.appId);
            // country AE is added only when AppConfig.FLAV is exactly "uae". The null test comes
            // first, so an unset flavour skips the comparison instead of throwing.
            if(AppConfig.FLAV!=null && (AppConfig.FLAV.equals("uae")))
            {
                reqParams.put("country", "AE");
            }
 
            if (methodType.equals("cod"))
            {
                reqParams.put("payMode", cod_mode);
            }
            else if (methodType.equals("credit"))
            {
               reqParams.put("payMode", credit_mode);
            }
            else if (methodType.equals("debit"))
            {
                reqParams.put("payMode", debit_mode);
            }
            else if (methodType.equals("banking"))
            {
                reqParams.put("payMode", net_banking);
            }
            ApplicationPreferences appPreferences = new ApplicationPreferences(_mcontext);

        LmsReqResp lmsReqResp = new LmsReqResp();

        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodName = "changeMode";
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        // Logged-in users change the mode on B + EMAIL + "/carts/" + registercart +
        // "/changePayMode". Guests use the "cartDetails" base, then the anonymous cart id, then
        // the same suffix.
        if(appPreferences.getDataBoolean(_mcontext.getString( R.string.logggedin ))){
            lmsReqResp.Url = ApiConfig.urlMap.get("addresses") +
                    appPreferences.getDataString(_mcontext.getString(R
                            .string.email)) + "/carts/"+
                    appPreferences.getDataString(
                            _mcontext.getString( R.string.registercart) )+"/changePayMode";
        }else{
            lmsReqResp.Url = ApiConfig.urlMap.get( "cartDetails" )+
                    appPreferences.getDataString(_mcontext.getString(
                            R.string.anonymouscart ))+"/changePayMode";
        }

            NetworkManager networkManager = new NetworkManager(_mcontext,
                    networkRequestCallback);
            networkManager.requestSrvJson(lmsReqResp);

    }
    /**
     * Invoke the ShippingDetails api
     */
    public static void getShippingDetails( Context _mcontext,
                                           NetworkRequestCallback
                                               _networkRequestCall )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );
        headers.put( "Cache-Control", "no-cache" );
        // The varying header here is named "_CB_Token_" and takes its value from AppConfig.gen(),
        // not from Random as the CBToken headers in other calls do.
        headers.put( "_CB_Token_", "" + AppConfig.gen() );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        // country is always "AE" here, whatever AppConfig.FLAV says. changePaymentMode, by
        // contrast, adds it only for the "uae" flavour.
        reqParams.put("country", "AE");
        reqParams.put( "appId", ApiConfig.appId );
        if((getUserAccessToken(_mcontext)!= null) && !(getUserAccessToken
                (_mcontext )).isEmpty()) {
            reqParams.put("access_token", getUserAccessToken(_mcontext));
        }
        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();

        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodName = "shipping";
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        // Registered route: B + EMAIL + "/carts/" + registercart + "/shippingDetails". The guest
        // route uses the "cartDetails" base and the anonymous cart id with the same suffix.
        if(appPreferences.getDataBoolean(_mcontext.getString( R.string.logggedin ))){
            lmsReqResp.Url = ApiConfig.urlMap.get("addresses") +
                    appPreferences.getDataString(_mcontext.getString(R
                            .string.email)) + "/carts/"+
                    appPreferences.getDataString(
                            _mcontext.getString( R.string.registercart) )+"/shippingDetails";
        }else{
            lmsReqResp.Url = ApiConfig.urlMap.get( "cartDetails" )+
                    appPreferences.getDataString(_mcontext.getString(
                            R.string.anonymouscart ))+"/shippingDetails";
        }

        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the Billing Details api
     */
    public static void getBillingDetails( Context _mcontext,
                                          NetworkRequestCallback _networkRequestCall,String bodyParam)
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-Type", "application/json" );


        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put("country", "AE");
        reqParams.put( "appId", ApiConfig.appId );
        if((getUserAccessToken(_mcontext)!= null) && !(getUserAccessToken
                (_mcontext )).isEmpty()) {
            reqParams.put("access_token", getUserAccessToken(_mcontext));
        }
        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();

        lmsReqResp.methodName = "billing";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        // bodyParam is sent as the raw request body next to the reqParams map. It is neither
        // parsed nor checked here, so the caller must supply the complete JSON text.
        lmsReqResp.reqBody =bodyParam;
        if(appPreferences.getDataBoolean(_mcontext.getString( R.string.logggedin ))){
            lmsReqResp.Url = ApiConfig.urlMap.get("addresses") +
                    appPreferences.getDataString(_mcontext.getString(R
                            .string.email)) + "/carts/"+
                    appPreferences.getDataString(
                            _mcontext.getString( R.string.registercart) )+"/billingDetails";
        }else{
            lmsReqResp.Url = ApiConfig.urlMap.get( "cartDetails" )+
                    appPreferences.getDataString(_mcontext.getString(
                            R.string.anonymouscart ))+"/billingDetails";
        }

        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the Get All Cards api
     */
    public static void getAllCards( Context _mcontext,
                                    NetworkRequestCallback _networkRequestCall )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();

        reqParams.put( "appId", ApiConfig.appId );
        if(getUserAccessToken( _mcontext )!= null &&(
                !(getUserAccessToken( _mcontext )).isEmpty())) {
            reqParams.put("access_token", getUserAccessToken(_mcontext));
        }
        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "getCards";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        // Lists saved cards at B + EMAIL + "/paymentdetails". removeCard targets the same path
        // with a card id added at the end.
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                appPreferences.getDataString( _mcontext.getString( R
                        .string.email ) ) + "/paymentdetails";

        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the Get OrderReview Details api
     */
    public static void getOrderReview( Context _mcontext,
                                       NetworkRequestCallback _networkRequestCall,String bankname )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-Type", "application/json" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        if(getUserAccessToken(_mcontext)!= null && (
                !(getUserAccessToken(_mcontext)).isEmpty())) {
            reqParams.put("access_token", getUserAccessToken(_mcontext));
        }
        // bankName is added only when non-null and non-empty, with each space replaced by "+", so
        // "My Bank" becomes "My+Bank". No other characters are encoded.
        if(bankname != null && !bankname.isEmpty())
        {
            bankname=bankname.replace(" ","+");
            reqParams.put("bankName",bankname);
        }

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "getReview";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams =reqParams;
        // Both branches end in "/summaryCheckoutDetails". Logged-in users use their registered
        // cart under the email path; guests use the "cartDetails" base and the anonymous cart id.
        if(appPreferences.getDataBoolean(_mcontext.getString( R.string.logggedin ))){
             lmsReqResp.Url = ApiConfig.urlMap.get("addresses") +
                     appPreferences.getDataString(_mcontext.getString(R
                     .string.email)) + "/carts/"+
                     appPreferences.getDataString(
                     _mcontext.getString( R.string.registercart) )+"/summaryCheckoutDetails";
        }else{
                lmsReqResp.Url = ApiConfig.urlMap.get( "cartDetails" )+
                appPreferences.getDataString(_mcontext.getString(
                 R.string.anonymouscart ))+"/summaryCheckoutDetails";
        }

        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the place a  Order api
     */
    public static void placeOrder( Context _mcontext,
                                   NetworkRequestCallback _networkRequestCall,
                                   String cvvno )
    {
        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-Type", "application/json" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token",
            getUserAccessToken(_mcontext) );
        reqParams.put( "appId", ApiConfig.appId );
        // cartId is the registered cart id for logged-in users and the anonymous cart id
        // otherwise. It is read from the same preferences the cart Urls use.
        if(appPreferences.getDataBoolean(_mcontext.getString( R.string.logggedin ))){
            reqParams.put( "cartId", appPreferences.getDataString(
                    _mcontext.getString( R.string.registercart) ) );
        }else
        {
            reqParams.put( "cartId", appPreferences.getDataString(
                    _mcontext.getString( R.string.anonymouscart) ) );
        }
        // cvv is included only when non-null and non-empty, so an empty string leaves the field
        // out instead of sending it blank.
        if(cvvno!=null && cvvno.length()>0){
            reqParams.put( "cvv", cvvno );
        }

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "placeOrder";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        // The logged-in flag is read a second time for the Url. Logged-in users post to B + EMAIL
        // + "/orders"; guests post to the separate urlMap "placeorder" entry, and their cart id
        // travels only in the parameters.
        if(appPreferences.getDataBoolean(_mcontext.getString( R.string.logggedin ))){
            lmsReqResp.Url = ApiConfig.urlMap.get("addresses") +
                    appPreferences.getDataString(_mcontext.getString(R
                            .string.email)) + "/orders";
        }else{
            lmsReqResp.Url = ApiConfig.urlMap.get( "placeorder" );
        }

        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * getFastPay
     */
    public static void getFastPay(Context _mContext, NetworkRequestCallback
                                                     networkRequestCallback)
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Cache-Control", "no-cache" );
        Random random=new Random();
        headers.put( "CBToken", String.valueOf(random.nextInt() ) );
        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", getUserAccessToken(_mContext ) );
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put("bump",String.valueOf(random.nextInt()));

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "getFastPay";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        // Same Url, headers and parameters as getFastPayForEmptyView. Only the methodName differs,
        // which lets one callback handle the two responses differently.
        lmsReqResp.Url = ApiConfig.urlMap.get("customer") + "fastpay/getDetails/";
        NetworkManager networkManager = new NetworkManager( _mContext,
                networkRequestCallback );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the Get Product Reviews Api
     */
    public static void getProductReviews( Context _mcontext,
                                          NetworkRequestCallback
                                              _networkRequestCall, String productCode )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-Type", "application/json" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token",
            getUserAccessToken(_mcontext) );
        reqParams.put( "fields", "FULL" );
        // appId here is the literal "ANDROID", not the ApiConfig.appId value the other shop-API
        // requests send.
        reqParams.put( "appId", "ANDROID" );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "reviews";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        // The Url is the "product" base + productCode + "/reviews", the same path writeReview
        // posts to; the two requests differ in methodType and parameters.
        lmsReqResp.Url = ApiConfig.urlMap.get( "product" ) +
                productCode + "/reviews" ;

        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the Size Guide Info api
     */
    public static void getSizeGuideInfo( Context _mcontext,
                                         NetworkRequestCallback
                                             _networkRequestCall,
                                         String sizeGuideCode )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        reqParams.put( "fields", "FULL" );
        reqParams.put( "appId", ApiConfig.appId );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "sizeguide";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        // A "/" is inserted before "sizeGuide/", as in productColorVariant. With base P and code
        // S1 the Url is P + "/sizeGuide/S1".
        lmsReqResp.Url = ApiConfig.urlMap.get( "product" ) + "/sizeGuide/"
                + sizeGuideCode;

        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the change cc db mode api
     */
    public static void change_cc_db_PaymentMode(Context _mcontext,
                                                NetworkRequestCallback networkRequestCallback,String paymentid,
                                                String cvvno)
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );


        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        reqParams.put( "appId", ApiConfig.appId );
        // paymentInfoId and cvvNumber are put without checks, so a null cvv is sent as a null
        // value. placeOrder, by contrast, leaves an empty cvv out.
        reqParams.put( "paymentInfoId", paymentid );
        reqParams.put( "cvvNumber", cvvno );


        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodName = "changeCCMode";
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        // This branch tests whether a stored email is non-empty, not the logged-in flag that the
        // other cart calls test. A stored email with the flag false still takes the
        // registered-cart path and uses the registercart id.
        if(appPreferences.getDataString(_mcontext.getString( R.string.email )).length()>0){
            lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                    appPreferences.getDataString( _mcontext.getString( R
                            .string.email ) ) + "/carts/"+
                    appPreferences.getDataString(
                            _mcontext.getString( R.string.registercart) )+"/postBillingSavedCard";
        }else {
            lmsReqResp.Url = ApiConfig.urlMap.get("cartDetails") +
                    appPreferences.getDataString(_mcontext.getString(
                          R.string.anonymouscart))+"/postBillingSavedCard";
        }

        NetworkManager networkManager = new NetworkManager( _mcontext,
                networkRequestCallback );
        networkManager.requestSrvJson( lmsReqResp );

    }

    /**
     * Invoke the out of stock email notification Api
     */
    public static void sendEmailNotification( Context _mContext,
                                              NetworkRequestCallback
                                                  _networkRequestCall, String product_code, String email )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-Type", "application/json" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", getUserAccessToken(_mContext) );
        reqParams.put( "fields", "FULL" );
        // notifyEmail is the email argument, which can differ from the stored account email. The
        // product code goes into the path after "outofstockNotifyEmail/" without a separator
        // before it.
        reqParams.put( "notifyEmail", email );
        reqParams.put( "appId", ApiConfig.appId );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "notify";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "product" ) +
                "outofstockNotifyEmail/" + product_code;

        NetworkManager networkManager = new NetworkManager( _mContext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the add card
     */
    public static void addCard(Context _mcontext,
                               NetworkRequestCallback _networkRequestCall,HashMap<String,String> hashmap)
    {

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        //set the headers
        Map< String, String > headers = new HashMap<>();
        // This form is posted to the Url stored under the actionUrl preference, not to a urlMap
        // base. All its fields go in tempmap, so none of the appId and token parameters the other
        // calls send are included unless placed there.
        headers.put( "Content-Type", "application/x-www-form-urlencoded" );
        headers.put( "Upgrade-Insecure-Requests", "1" );

        HashMap<String, String> tempmap=new HashMap<>();

        // obejct becomes merchant_param3. For option "checkout" it holds accessToken, userId and
        // cartId; guests get userId "anonymous" and the anonymous cart id. For any other option it
        // holds only accessToken and the stored email as userId. A null option throws
        // NullPointerException, which the JSONException catch does not handle.
        JSONObject obejct = new JSONObject();
        try {
        String option=hashmap.get("option");
            if(option.equals("checkout")) {
                obejct.put("accessToken", getUserAccessToken(_mcontext));
                if (appPreferences.getDataBoolean(_mcontext.getString(R.string.logggedin))) {
                    obejct.put("userId", appPreferences.getDataString(
                            _mcontext.getString(R.string.email)));
                    obejct.put("cartId", appPreferences.getDataString(
                            _mcontext.getString(R.string.registercart)));
                } else {
                    obejct.put("userId", "anonymous");
                    obejct.put("cartId", appPreferences.getDataString(
                            _mcontext.getString(R.string.anonymouscart)));
                }
            }
            else
            {
                obejct.put("accessToken", getUserAccessToken(_mcontext));
                obejct.put("userId",  appPreferences.getDataString(_mcontext.getString(R.string.email)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }




        // The card values are read from the caller's map by lower-case keys: cardnumber, cvv,
        // expiry, name and id. A missing key yields null, and a null name throws
        // NullPointerException later at replaceAll.
        final String   cardNumber = hashmap.get("cardnumber");
        final String CVV = hashmap.get("cvv");
        final String expirydate = hashmap.get("expiry");
        final String  saveForFeature = "true";
        final String name = hashmap.get("name");
        final String addressID = hashmap.get("id");

        // main_obj follows the shape shown in the block comment below and is later Base64-encoded
        // into merchant_Param1. saveForFeature is always the string "true".
        JSONObject main_obj = new JSONObject();
        try {
            /*
             *  {"address":{
			 *  "addressID":"..."
			 *  },
             *  "cvvNumber":"...",
             *  "nameOnCard":"...",
             *  "saveForFeature":"true"}
            */

            JSONObject param1_object = new JSONObject();
            // addressID is taken from "address" when that value is non-empty, otherwise from "id".
            // For example, address "" and id "77" give {"addressID":"77"}.
            if(!(hashmap.get("address") == null) && !(hashmap.get("address").length() <= 0))
            {
                param1_object.put("addressID", hashmap.get("address"));
                String test = hashmap.get("address");
            }
            else
            {
                param1_object.put("addressID", addressID);
            }
            // A non-empty "addressobject" replaces the whole address object with its parsed JSON,
            // so the addressID set just above is dropped. Malformed JSON raises JSONException,
            // which is printed; the later puts are skipped, leaving main_obj as {}.
            if(!(hashmap.get("addressobject") == null) && !(hashmap.get("addressobject").length() <= 0))
            {
                param1_object=new JSONObject(hashmap.get("addressobject"));
            }

            main_obj.put("address", param1_object);
            main_obj.put("cvvNumber", CVV);
            main_obj.put("nameOnCard", name);
            main_obj.put("saveForFeature", saveForFeature);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the UTF-8 lookup threw, data would stay empty and merchant_Param1 would be an empty
        // string. Every Java platform is required to support UTF-8.
        byte[] data = new byte[0];
        try {
            data = main_obj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
         // NO_WRAP leaves out the line breaks that Base64.DEFAULT inserts, so the encoded JSON is
         // one unbroken string in the form field.
         String param1_base64String = Base64.encodeToString(data, Base64.NO_WRAP);



        tempmap.put("merchant_param3",obejct.toString());
        // merchant_Param2 is the fixed code "CRDC". The key spellings stand as written:
        // merchant_param3 is lower-case, while merchant_Param1 and merchant_Param2 have a capital
        // P.
        tempmap.put("merchant_Param2", "CRDC");
        tempmap.put("merchant_Param1", param1_base64String);

        // ALIAS, EXCEPTIONURL, ACCEPTURL, PSPID and SHASIGN are copied from preferences as they
        // stand when addCard runs. This method computes none of them, so they must have been
        // stored beforehand.
        tempmap.put("ALIAS", appPreferences.getDataString(
                _mcontext.getString( R.string.subscriptionRequestToken)));
        tempmap.put("EXCEPTIONURL", appPreferences.getDataString(
                _mcontext.getString( R.string.exceptionUrl)));
        tempmap.put("ACCEPTURL", appPreferences.getDataString(
                _mcontext.getString( R.string.acceptUrl)));
        tempmap.put("PSPID",appPreferences.getDataString(
                _mcontext.getString( R.string.pspid)));
        tempmap.put("SHASIGN", appPreferences.getDataString(
                _mcontext.getString( R.string.shaSign)));
        tempmap.put("CVC", CVV);
        tempmap.put("ED", expirydate);
        tempmap.put("CARDNO", cardNumber);
        // Spaces in the card-holder name become %20, so "AB CD" is sent as "AB%20CD". Other
        // characters are left as they are.
        tempmap.put("CN", name.replaceAll(" ","%20"));




        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "addCard";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = tempmap;
        lmsReqResp.Url = appPreferences.getDataString(
                _mcontext.getString( R.string.actionUrl));

        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }


    /**
     * Invoke the DeleteCart api
     */
    public static void deleteCart( Context _mcontext,NetworkRequestCallback _networkRequestCall)
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-Type", "application/json" );

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        reqParams.put( "fields", "FULL" );
        reqParams.put( "appId", ApiConfig.appId );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "deleteCart";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 4;
        lmsReqResp.reqParams = reqParams;
        // Logged-in users target B + EMAIL + "/carts/" + registercart; guests target B +
        // "anonymous/carts/" + the anonymous id. Neither branch uses the "cartDetails" base that
        // getCartdetails uses for guests.
        if(appPreferences.getDataBoolean(_mcontext.getString( R.string.logggedin ))){
            lmsReqResp.Url = ApiConfig.urlMap.get("addresses") +
                    appPreferences.getDataString(_mcontext.getString(R
                            .string.email)) + "/carts/"+
                    appPreferences.getDataString(
                            _mcontext.getString( R.string.registercart) );
        }else {
            lmsReqResp.Url = ApiConfig.urlMap.get("addresses") +
                    "anonymous/carts/" + appPreferences.getDataString(
                    _mcontext.getString(R.string.anonymouscart));
        }

        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );

    }

    /**
     * Invoke the remove card api
     */
    public static void removeCard( Context _mcontext,
                                   NetworkRequestCallback _networkRequestCall,
                                   String cardId )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        reqParams.put( "appId", ApiConfig.appId );

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "removecard";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 4;
        lmsReqResp.reqParams = reqParams;
        // cardId is added after "/paymentdetails/" untrimmed. methodType 4 against that path is
        // the only thing separating this request from the getAllCards listing Url.
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                appPreferences.getDataString( _mcontext.getString( R
                        .string.email ) ) + "/paymentdetails/" + cardId;

        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the 3D secure url
     */
    public static void threedsecureUrl( Context _mcontext,
                                        NetworkRequestCallback _networkRequestCall,
                                        String url )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        // merchant is built exactly like addCard's checkout merchant_param3. Any exception while
        // filling it is swallowed, so the request still goes out with whatever fields were put
        // before the failure.
        JSONObject merchant = new JSONObject();
        try {
            merchant.put("accessToken", getUserAccessToken(_mcontext));
            if (appPreferences.getDataBoolean(_mcontext.getString(R.string.logggedin))) {
                merchant.put("userId", appPreferences.getDataString(
                        _mcontext.getString(R.string.email)));
                merchant.put("cartId", appPreferences.getDataString(
                        _mcontext.getString(R.string.registercart)));
            } else {
                merchant.put("userId", "anonymous");
                merchant.put("cartId", appPreferences.getDataString(
                        _mcontext.getString(R.string.anonymouscart)));
            }
        } catch (Exception e) {
        }

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "merchant_param3", merchant.toString() );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "3dsecure";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        // The caller supplies the full Url; nothing is added to it, and the merchant JSON is the
        // only parameter.
        lmsReqResp.Url = url;

        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the 3D secure url for CCAvenue
     */
    public static void threedsecureUrlccAvenue( Context _mcontext,
                                                NetworkRequestCallback _networkRequestCall,
                                                String url, Map< String, String > postVars )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "3dsecure";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        // When postVars is null, reqParams keeps its LmsReqResp default. Otherwise the caller's
        // map itself is attached, not a copy, so changes the caller makes to it later are still
        // seen by this request object.
        if(postVars != null)
        {
            lmsReqResp.reqParams = postVars;
        }
        lmsReqResp.Url = url;

        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the add product to cart api
     */
    public static void addProducttoCart(Context _mContext,
                                        NetworkRequestCallback _networkRequestCall,String productCode,String qtyId) {

        ApplicationPreferences appPreferences = new ApplicationPreferences(_mContext);


        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();

        reqParams.put( "access_token", getUserAccessToken(_mContext) );
        reqParams.put( "appId", ApiConfig.appId );
        // code and qty are passed through as strings. qtyId is not parsed or range-checked, so its
        // format is the caller's responsibility.
        reqParams.put("code", productCode);
        reqParams.put("qty", qtyId);
        reqParams.put( "fields","DEFAULT"  );

        LmsReqResp lmsReqResp = new LmsReqResp();

        lmsReqResp.methodName = "addToCart";

        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        // Entries are added on B + EMAIL + "/carts/" + registercart + "/entries", or for guests on
        // B + "anonymous/carts/" + the anonymous id + "/entries".
        if(appPreferences.getDataBoolean(_mContext.getString( R.string.logggedin ))){
            lmsReqResp.Url = ApiConfig.urlMap.get("addresses") +
                    appPreferences.getDataString(_mContext.getString(R
                            .string.email)) + "/carts/"+
                    appPreferences.getDataString(
                            _mContext.getString( R.string.registercart) )+"/entries";
        }else{
            lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" )+
                    "anonymous/carts/"+ appPreferences.getDataString(
                            _mContext.getString( R.string.anonymouscart))+"/entries";
        }

        NetworkManager networkManager = new NetworkManager( _mContext,
                     _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );

    }

    /**
     * Invoke the update product quantity To cart api
     */
    public static void updateProductquantityfromCart( Context _mcontext,
                                                      NetworkRequestCallback _networkRequestCall,String entryNumber,String qty)
    {

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();

        reqParams.put( "fields", "BASIC" );
        // qty is the new quantity for the entry named in the Url. methodType 3 is the same code
        // updateUserdetails and makeDefaultAddress use for changes to an existing record.
        reqParams.put( "qty", qty );
        reqParams.put( "access_token",
                getUserAccessToken(_mcontext) );
        reqParams.put( "appId", ApiConfig.appId );
        LmsReqResp lmsReqResp = new LmsReqResp();

        lmsReqResp.methodName = "UpdateCartQuantity";

        lmsReqResp.methodType = 3;
        lmsReqResp.reqParams = reqParams;
        // entryNumber ends the path after "/entries/", e.g. B + EMAIL + "/carts/C1/entries/0" for
        // registered cart C1 and entry 0.
        if(appPreferences.getDataBoolean(_mcontext.getString( R.string.logggedin ))){
            lmsReqResp.Url = ApiConfig.urlMap.get("addresses") +
                    appPreferences.getDataString(_mcontext.getString(R
                            .string.email)) + "/carts/"+
                    appPreferences.getDataString(
                            _mcontext.getString( R.string.registercart) )+"/entries/"+entryNumber;
        }else{
            lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" )+
                    "anonymous/carts/"+ appPreferences.getDataString(
                            _mcontext.getString( R.string.anonymouscart))+"/entries/"+entryNumber;
        }

        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );

    }

    /**
     * Invoke the delete product from cart api
     */
    public static void deleteProductfromCart(Context _mContext, NetworkRequestCallback _networkRequestCall,String entryNumber)
    {

        ApplicationPreferences appPreferences = new ApplicationPreferences(_mContext);


        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();

        reqParams.put( "fields", "BASIC" );
        reqParams.put( "access_token", getUserAccessToken(_mContext) );
        reqParams.put( "appId", ApiConfig.appId );

        LmsReqResp lmsReqResp = new LmsReqResp();

        lmsReqResp.methodName = "DeleteCartEntry";

        lmsReqResp.methodType = 4;
        lmsReqResp.reqParams = reqParams;
        // Same two entry Urls as updateProductquantityfromCart, used with methodType 4 and no qty
        // parameter.
        if(appPreferences.getDataBoolean(_mContext.getString( R.string.logggedin ))){
            lmsReqResp.Url = ApiConfig.urlMap.get("addresses") +
                    appPreferences.getDataString(_mContext.getString(R
                            .string.email)) + "/carts/"+
                    appPreferences.getDataString(
                            _mContext.getString( R.string.registercart) )+"/entries/"+entryNumber;
        }else{
            lmsReqResp.Url = ApiConfig.urlMap.get("addresses") +
                    "anonymous/carts/" + appPreferences.getDataString(
                    _mContext.getString(R.string.anonymouscart ))+"/entries/"+entryNumber;
        }

        NetworkManager networkManager = new NetworkManager( _mContext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );


    }

    /**
     * Invoke the apply voucher api
     */
    public static void applyVoucher(Context _mContext, NetworkRequestCallback _networkRequestCall,String voucherNumber)

    {
        ApplicationPreferences appPreferences = new ApplicationPreferences(_mContext);



        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();

        reqParams.put( "access_token", getUserAccessToken(_mContext) );
        // voucherId carries the code as a parameter, while releaseVoucher puts the code into the
        // path instead.
        reqParams.put( "voucherId", voucherNumber );
        reqParams.put( "fields", "FULL" );
        reqParams.put( "appId", ApiConfig.appId );
        LmsReqResp lmsReqResp = new LmsReqResp();

        lmsReqResp.methodName = "ApplyVoucher";

        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        // The voucher is applied on the cart's "/vouchers" path, registered or anonymous depending
        // on the logged-in flag.
        if(appPreferences.getDataBoolean(_mContext.getString( R.string.logggedin ))){
            lmsReqResp.Url = ApiConfig.urlMap.get("addresses") +
                appPreferences.getDataString(_mContext.getString(R
                .string.email)) + "/carts/"+
                appPreferences.getDataString(
                _mContext.getString( R.string.registercart) )+"/vouchers";
        }
        else{
            lmsReqResp.Url = ApiConfig.urlMap.get("addresses") +
                    "anonymous/carts/" + appPreferences.getDataString(
                    _mContext.getString(R.string.anonymouscart ))+"/vouchers";
        }

        NetworkManager networkManager = new NetworkManager( _mContext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );

    }

    /**
     * Invoke the release voucher api
     */

    public static void releaseVoucher(Context _mContext,NetworkRequestCallback _networkRequestCall,String voucherNumber)
    {
        ApplicationPreferences appPreferences = new ApplicationPreferences(_mContext );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();

        reqParams.put( "appId", ApiConfig.appId );
        // The token is read, read again when non-empty, and added only if non-empty. An empty
        // stored token therefore leaves access_token out of the request.
        String access_token = getUserAccessToken(_mContext);

        if((getUserAccessToken(_mContext)!=null) &&
                !(getUserAccessToken(_mContext ).isEmpty()))
        {
            access_token = getUserAccessToken(_mContext);
        }

        if((access_token!=null) &&
                !(access_token.isEmpty())) {
            reqParams.put("access_token", access_token);
        }

        LmsReqResp lmsReqResp = new LmsReqResp();

        lmsReqResp.methodName = "ReleaseVoucher";

        lmsReqResp.methodType = 4;
        lmsReqResp.reqParams = reqParams;
        // voucherNumber goes into the path after "/vouchers/" without encoding, e.g.
        // .../vouchers/SAVE10. A null voucherNumber becomes the text "null".
        if(appPreferences.getDataBoolean(_mContext.getString( R.string.logggedin ))){
            lmsReqResp.Url = ApiConfig.urlMap.get("addresses") +
                    appPreferences.getDataString(_mContext.getString(R
                            .string.email)) + "/carts/"+
                    appPreferences.getDataString(_mContext.getString( R.string.registercart)) +
                    "/vouchers"+"/"+ voucherNumber;
        }
        else{
            lmsReqResp.Url = ApiConfig.urlMap.get("addresses") +
                    "anonymous/carts/" + appPreferences.getDataString(_mContext.getString(R.string.anonymouscart ))+"/vouchers"+
                    "/"+voucherNumber;
        }

        NetworkManager networkManager = new NetworkManager( _mContext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );


    }

    /**
     * Invoke the Get Reviews api
     */
    public static void getListOfReviews( Context _mcontext,
                                         NetworkRequestCallback
                                             _networkRequestCall )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "fields", "FULL" );
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "reviewsList";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "reviewsList" );

        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the Write Review api
     */
    public static void writeReview( Context _mcontext,
                                    NetworkRequestCallback _networkRequestCall,
                                    String ratingNum, String reviewText,
                                    String titleOfReview,String pcode
                                    )
    {
        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token",
            getUserAccessToken(_mcontext) );
        reqParams.put( "appId", ApiConfig.appId );
        // The review title fills both headline and alias, so the two fields always match. rating
        // is sent as the caller's string without a range check.
        reqParams.put( "headline", titleOfReview );
        reqParams.put( "alias", titleOfReview );
        reqParams.put( "rating", ratingNum );
        reqParams.put( "comment", reviewText );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "writeReview";
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "product" ) +
                pcode+"/reviews";

        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the Delete Review api
     */
    public static void deleteReview( Context _mcontext,
                                     NetworkRequestCallback
                                         _networkRequestCall, String reviewId )
    {

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token",
            getUserAccessToken(_mcontext) );
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "reviewId", reviewId );
        reqParams.put( "returnListFlag", "false" );

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "deleteReview";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 4;
        lmsReqResp.reqParams = reqParams;
        // The Url is the "reviewsList" base plus "remove/", and the review is named only by its
        // reviewId parameter. returnListFlag is always "false".
        lmsReqResp.Url = ApiConfig.urlMap
            .get( "reviewsList" ) + "remove/";

        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the Shukran details api
     */
    public static void getShukrandetails( Context _mcontext, NetworkRequestCallback _networkRequestCall)
    {
        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", getUserAccessToken(_mcontext ) );
        reqParams.put( "appId", ApiConfig.appId );

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "shukranDetails";
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        // Loyalty calls use the "shukranDetails" base plus the stored email, e.g. base L gives L +
        // EMAIL + "/loyalty".
        lmsReqResp.Url = ApiConfig.urlMap.get( "shukranDetails" )+
                appPreferences.getDataString(_mcontext.getString( R.string.email)) + "/loyalty";
        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );

    }

    /**
     * Invoke the ShukranlinkCard api
     */
    public static void ShukranlinkCard( Context _mcontext, NetworkRequestCallback _networkRequestCall,String shukranAccountno,boolean ismobile)
    {
        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token",
                getUserAccessToken(_mcontext));
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "cardOrMobileNumber", shukranAccountno );
        reqParams.put( "fields", "FULL" );
        // lmrType tells which kind of number cardOrMobileNumber holds: "MN" when ismobile is true,
        // "CN" otherwise.
        if(ismobile)
        {
            reqParams.put( "lmrType", "MN" );
        }
        else
        {
            reqParams.put( "lmrType", "CN" );
        }
        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "linkshukran";
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "shukranDetails" )+
                appPreferences.getDataString(_mcontext.getString( R.string.email)) + "/loyalty/linkCard";
        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );

    }

    /**
     * Invoke the Shukran request OTP api
     */
    public static void ShukranRequestOtp( Context _mcontext, NetworkRequestCallback _networkRequestCall,String verifythrough)
    {
        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", getUserAccessToken(_mcontext ) );
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "verifyThrough", verifythrough );

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "requestotp";
        // methodType 0 makes the OTP request the one loyalty call here that uses the fetch code.
        // verifyThrough is sent as given.
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "shukranDetails" )+
                appPreferences.getDataString(_mcontext.getString( R.string.email)) + "/loyalty/requestOTP";
        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );

    }

    /**
     * Invoke the Shukran RequestReset Account api
     */
    public static void ShukranResetAccount( Context _mcontext, NetworkRequestCallback _networkRequestCall)
    {
        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        reqParams.put( "appId", ApiConfig.appId );


        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "requestaccount";
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        // Only appId and the token are sent. The account is named solely by the stored email in
        // the "/loyalty/resetLoyaltyCard" path.
        lmsReqResp.Url = ApiConfig.urlMap.get( "shukranDetails" )+
                appPreferences.getDataString(_mcontext.getString( R.string.email)) + "/loyalty/resetLoyaltyCard";
        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );

    }

    /**
     * Invoke the Shukran verifyotp api
     */
    public static void ShukranVerifyOtp( Context _mcontext, NetworkRequestCallback _networkRequestCall,String verifythrough,String otp)
    {
        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token",
                getUserAccessToken(_mcontext));
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "verifyThrough", verifythrough );
        reqParams.put( "fields","FULL" );
        // otpValue and verifyThrough must match what ShukranRequestOtp was called with for the
        // same stored email; both are sent as given.
        reqParams.put( "otpValue",otp);


        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "verifyotp";
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "shukranDetails" )+
                appPreferences.getDataString(_mcontext.getString( R.string.email)) + "/loyalty/verifyOTP";
        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );

    }

    /**
     * Invoke the mergecart api
     */
    public static void mergeCart( Context _mcontext,
                                  NetworkRequestCallback _networkRequestCall )
    {
        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-Type", "application/x-www-form-urlencoded" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        // Same merge parameters as mergeCartlogin, but the email and token come from preferences
        // instead of arguments. The methodName "cartMerge" sets its response apart.
        reqParams.put( "access_token",
            getUserAccessToken(_mcontext) );
        reqParams.put( "oldCartId", appPreferences.getDataString(
                _mcontext.getString( R.string.registercartguid) ) );
        reqParams.put( "toMergeCartGuid", appPreferences.getDataString(
                _mcontext.getString( R.string.anonymouscart) ) );
        reqParams.put( "appId", ApiConfig.appId );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "cartMerge";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                appPreferences.getDataString( _mcontext.getString( R
                        .string.email ) ) + "/carts";

        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }


        /**
         * Chooses among three endpoints. A non-empty sourcePage is sent as a parameter and targets
         * the "customer" base plus "/getPaymentIdForCustomer". Otherwise logged-in users use their
         * registered cart's getPaymentSubscriptionData and guests the anonymous cart's. sourcePage
         * wins over the logged-in flag.
         */
        public static void getPaymentInfo(Context _mcontext, NetworkRequestCallback _networkRequestCall,String sourcePage)
    {
        ApplicationPreferences appPrefernece = new ApplicationPreferences( _mcontext );

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/json" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        reqParams.put( "appId", ApiConfig.appId );
        if(sourcePage!=null && sourcePage.length()>0){
            reqParams.put( "sourcePage", sourcePage);
        }

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "payinfo";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
            if(sourcePage!=null && sourcePage.length()>0){
                lmsReqResp.Url = ApiConfig.urlMap.get("customer") +
                        "/getPaymentIdForCustomer";
            }else if(appPrefernece.getDataBoolean( _mcontext.getString( R.string.logggedin ) )) {
                lmsReqResp.Url = ApiConfig.urlMap.get("addresses") +
                        appPrefernece.getDataString(_mcontext.getString(R
                                .string.email)) + "/carts/" +
                        appPrefernece.getDataString(
                                _mcontext.getString(R.string.registercart)) +
                        "/getPaymentSubscriptionData";
            }else{
                lmsReqResp.Url = ApiConfig.urlMap.get("addresses") +
                        "anonymous/carts/" +
                        appPrefernece.getDataString(
                                _mcontext.getString(R.string.anonymouscart)) +
                        "/getPaymentSubscriptionData";
            }

        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the fastpay place order api
     *
     * @param _mContext
     * @param _networkRequestCall
     * @param fastpayhashmap address, product, quantity and optional cvv
     */
    public static void fastpayPlaceOrder(Context _mContext,
                                         NetworkRequestCallback _networkRequestCall,
                                         HashMap<String,String> fastpayhashmap)
    {

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mContext);

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-Type", "application/json" );


        // The caller's keys are renamed for the body: address becomes addressCode, product becomes
        // baseProduct, and quantity keeps its name. cvv is copied only when non-null and
        // non-empty.
        Map< String, String > fastpayParams = new HashMap<>();

        fastpayParams.put("addressCode",fastpayhashmap.get("address"));
        fastpayParams.put("baseProduct",fastpayhashmap.get("product"));
        fastpayParams.put("quantity",fastpayhashmap.get("quantity"));
        if(fastpayhashmap.get("cvv")!= null && fastpayhashmap.get("cvv").length()>0 ) {
            fastpayParams.put("cvv",fastpayhashmap.get("cvv"));
        }
        // The map becomes the JSON text in reqBody, while the token and appId stay in reqParams.
        // For example, address A1, product P9 and quantity 2 give a body with addressCode A1,
        // baseProduct P9 and quantity 2.
        JSONObject object = new JSONObject(fastpayParams);

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", getUserAccessToken(_mContext) );
        reqParams.put( "appId", ApiConfig.appId );


        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "fastpay";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.reqBody =object.toString();
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                appPreferences.getDataString( _mContext.getString(R
                        .string.email) ) + "/orders/fastpay";

        NetworkManager networkManager = new NetworkManager( _mContext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );

    }
    /**
     * Posts a JSON object built by the caller as the body to the same orders/fastpay Url as
     * fastpayPlaceOrder, under the same methodName "fastpay". A shared callback sees both
     * responses under one name. toString() is called on jsonObject, so it must be non-null.
     */
    public static void fastpayPlaceOrderGdms(Context _mContext,
                                         NetworkRequestCallback _networkRequestCall,
                                         JSONObject jsonObject)
    {

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mContext);

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-Type", "application/json" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", getUserAccessToken(_mContext) );
        reqParams.put( "appId", ApiConfig.appId );


        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "fastpay";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.reqBody =jsonObject.toString();
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                appPreferences.getDataString( _mContext.getString(R
                        .string.email) ) + "/orders/fastpay";

        NetworkManager networkManager = new NetworkManager( _mContext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );

    }

    /**
     * Invoke the facebook login api
     */
    public static void facebookLogin( Context _mcontext, NetworkRequestCallback _networkRequestCall,
                                      String accesstoken)
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-Type", "application/json" );


        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        // facebook_token carries the token passed in, while access_token is the stored app or user
        // token from getUserAccessToken. The Url is the "customer" base plus "loginFacebook", with
        // no user segment.
        reqParams.put( "client_id", ApiConfig.client_id );
        reqParams.put( "facebook_token", accesstoken );
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        reqParams.put( "appId", ApiConfig.appId );

        LmsReqResp lmsReqResp = new LmsReqResp();

        lmsReqResp.methodName = "facebook";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get("customer") +
                "loginFacebook";

        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the Redeem Loyalty Points Api
     */
    public static void redeemLoyaltyPoints( Context _mcontext,
                                            NetworkRequestCallback
                                                _networkRequestCall,
                                            Double earnPoints )
    {
        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-type", "application/x-www-form-urlencoded" );


        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();

        // Same token rule as releaseVoucher: access_token is added only when the resolved token is
        // non-null and non-empty.
        String token = getUserAccessToken(_mcontext) ;
        if((token!=null) &&
                !(token.isEmpty()))
        {
            token = getUserAccessToken(_mcontext);
        }

        if((token!=null) &&
                !(token.isEmpty())) {
            reqParams.put("access_token", token);
        }


        reqParams.put( "fields", "FULL");
        reqParams.put( "appId", ApiConfig.appId );
        // String.valueOf on the Double gives its decimal text, so 250 is sent as "250.0". A null
        // Double resolves to String.valueOf(Object) and is sent as "null".
        reqParams.put( "redeemPoints", String.valueOf(earnPoints) );
        String cartId;
        String userEmail;
        // Logged-in users redeem against their registered cart and email path. Guests use the
        // anonymous cart id with the literal user segment "anonymous", e.g. B +
        // "anonymous/loyalty/redeemPoints".
        if(appPreferences.getDataBoolean(_mcontext.getString( R.string.logggedin ))){
            cartId=appPreferences.getDataString(
                    _mcontext.getString( R.string.registercart));
            userEmail=appPreferences.getDataString(_mcontext.getString
                    ( R.string.email));
        }else
        {
            cartId=appPreferences.getDataString( _mcontext.
                    getString( R.string.anonymouscart));
            userEmail="anonymous";
        }
        reqParams.put("cartId",cartId);
        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "RedeemLoyaltyPoints";
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
            userEmail + "/loyalty/redeemPoints";

        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }
    /**
     * Sends the caller's params map as a JSON body to the stored email's
     * "/loyalty/createLoyaltyAccount" path. The token, appId and fields FULL stay in reqParams,
     * and the map keys become JSON names unchanged.
     */
    public static void createShukran(Context _mcontext, NetworkRequestCallback _networkRequestCall,HashMap<String,String> params)
    {
        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-Type", "application/json" );




        JSONObject object = new JSONObject(params);

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "fields","FULL");


        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "createShukran";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.reqBody =object.toString();
        lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                appPreferences.getDataString( _mcontext.getString(R
                        .string.email) ) + "/loyalty/createLoyaltyAccount";
        NetworkManager networkManager = new NetworkManager( _mcontext,
             _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );


    }

    /**
     * Invoke the Get You May Like Thankyou Products Api
     */
    public static void getYouMayLikeThankyouProducts( Context _mcontext,
                                                      NetworkRequestCallback
                                                          _networkRequestCall )
    {
        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );


        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        // Same user choice and base Url as getYouMayLikeProducts, but with the strands_thankyou
        // template and no item parameter.
        if(appPreferences.getDataBoolean( _mcontext.getString( R.string.logggedin ) ))
        reqParams.put( "user", appPreferences.getDataString(_mcontext.getString( R.string.email)));
        else
        reqParams.put( "user", appPreferences.getDataString(_mcontext.getString
                ( R.string.strands_random_id)));

        reqParams.put( "apid", AppConfig.STRANDSAPPID );
        reqParams.put( "tpl", ApiConfig.strands_thankyou);
        reqParams.put( "needresult", "true" );
        reqParams.put( "format", "json" );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "youmaylikeThankyou";
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.strandsBaseUrl;
        NetworkManager networkManager = new NetworkManager( _mcontext,
            _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Lists the areas for a region, using the "en" urlMap base plus "region/areas" and sending the
     * region as a parameter. No cart id or email is read, so the request is the same for guests
     * and logged-in users.
     */
    public static void fetchAreasForGDMS(Context _mcontext,NetworkRequestCallback
            networkRequestCallback,String region)
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-Type", "application/json" );


        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "region", region);
        reqParams.put( "access_token", getUserAccessToken(_mcontext ) );


        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "areas";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "en" ) +
                "region/areas";

        NetworkManager networkManager = new NetworkManager( _mcontext,
                networkRequestCallback );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Requests slots through the current cart: logged-in users through their registered cart,
     * guests through a path that starts with "/anonymous/carts/". The region argument is sent
     * under the key "area". product and quantity are added together, only when product is
     * non-empty.
     */
    public static void fetchSlotsForGDMS(Context _mcontext,NetworkRequestCallback
            networkRequestCallback,String region,String product,String quantitiy)
    {
        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext);
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-Type", "application/json" );


        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "area", region);
        if(product!=null && product.length()>0)
        {
            reqParams.put( "product", product);
            reqParams.put( "quantity", quantitiy);
        }

        reqParams.put( "access_token", getUserAccessToken(_mcontext ) );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "slots";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        if(appPreferences.getDataBoolean( _mcontext.getString( R.string.logggedin ) )) {
            lmsReqResp.Url = ApiConfig.urlMap.get("addresses") +
                    appPreferences.getDataString(_mcontext.getString(R
                            .string.email)) + "/carts/" +
                    appPreferences.getDataString(
                            _mcontext.getString(R.string.registercart)) +
                    "/region/areas/slots";
        }else{
            lmsReqResp.Url = ApiConfig.urlMap.get( "addresses" ) +
                    "/anonymous/carts/" + appPreferences.getDataString(
                            _mcontext.getString( R.string.anonymouscart))+
                    "/region/areas/slots";
        }

        NetworkManager networkManager = new NetworkManager( _mcontext,
                networkRequestCallback );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Posts reviewId and useful to the product base plus "updateReviewUsefullness". Its methodName
     * is "productDetails", the same as getProductDetails, so a callback that branches on
     * methodName handles both responses alike.
     */
    public static void reviewUsefullNess(Context _mcontext,String reviewid,String useful,NetworkRequestCallback networkRequestCallback)
    {
        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-Type", "application/json" );


        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "reviewId", reviewid );
        reqParams.put( "useful", useful );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "productDetails";

        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get( "product" ) +
                "updateReviewUsefullness";
        NetworkManager networkManager = new NetworkManager( _mcontext,
                networkRequestCallback );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Builds an HTTP Basic Authorization header from the two fixed literals joined by a colon,
     * UTF-8 encoded and then Base64 encoded with NO_WRAP. It sends a request without parameters to
     * a fixed Url instead of a urlMap base. If encoding threw, the header would read "Basic null".
     */
    public static void getip( Context _mcontext,
                                    NetworkRequestCallback _networkRequestCall )
    {
        String username="API_USERNAME";
        String password="API_PASSWORD";

        String usernamePassword = username + ":" + password;
        String encodedUsernamePassword = null;
        try {
            encodedUsernamePassword = Base64.encodeToString( usernamePassword.getBytes( "UTF-8" ), Base64.NO_WRAP );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Authorization", "Basic " + encodedUsernamePassword );


        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "getip";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.Url = "http://uat.example/hello/wanttocheckip/why/getmyip/crucial";

        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }
    /**
     * getFastPayForEmptyView
     */
    public static void getFastPayForEmptyView(Context _mContext, NetworkRequestCallback
                                                     networkRequestCallback)
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Cache-Control", "no-cache" );
        Random random=new Random();
        headers.put( "CBToken", String.valueOf(random.nextInt() ) );
        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", getUserAccessToken(_mContext ) );
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put("bump",String.valueOf(random.nextInt()));

        LmsReqResp lmsReqResp = new LmsReqResp();
        // Same Url, headers and parameters as getFastPay. The separate methodName lets the
        // empty-view caller's callback tell this response apart.
        lmsReqResp.methodName = "getFastPayForEmptyView";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        lmsReqResp.Url = ApiConfig.urlMap.get("customer") + "fastpay/getDetails/";
        NetworkManager networkManager = new NetworkManager( _mContext,
                networkRequestCallback);
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Builds a geocoding query from ApiConfig.geocodeUrl with the whole query inside the Url.
     * reqParams is therefore null, and no token or appId is sent.
     */
    public static void getLatLongfromAddress(Context _mcontext,NetworkRequestCallback networkRequestCallback,String Areaname)
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-Type", "application/json" );


        // The name is URL-encoded with spaces as %20, so "New Town" becomes "New%20Town". Areaname
        // must not be null.
        String area;
        try {
            area = URLEncoder.encode( Areaname, "UTF-8" ).replace( "+", "%20" );
        } catch (UnsupportedEncodingException e) {
            // The fallback replaces only spaces and leaves other reserved characters as they are.
            // It runs only if UTF-8 is unsupported, which the Java platform rules out.
            area = Areaname.replaceAll(" ","%20");
        }


        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "getLatLong";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = null;
        // components=country:AE limits the geocoding results to the UAE, whatever area name is
        // given.
        lmsReqResp.Url = ApiConfig.geocodeUrl + "?address=" +
                area + "&sensor=false&components=country:AE";
        NetworkManager networkManager = new NetworkManager( _mcontext,
                networkRequestCallback );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Invoke the validate pincode api
     */
    public static void validatePincode( Context _mcontext,
                                        NetworkRequestCallback
                                                _networkRequestCall, String pincode )
    {
        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Cache-Control", "no-cache" );

        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "appId", ApiConfig.appId );
        reqParams.put( "fields", "DEFAULT" );
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext );

        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "validatePincode";
        lmsReqResp.reqHeaders = headers;
        lmsReqResp.methodType = 1;
        lmsReqResp.reqParams = reqParams;
        // pincode is added after the "en" base and "/pincode/" unencoded. methodType 1 is used
        // with only a no-cache header.
        lmsReqResp.Url = ApiConfig.urlMap.get( "en" ) + "/pincode/" + pincode;

        NetworkManager networkManager = new NetworkManager( _mcontext,
                _networkRequestCall );
        networkManager.requestSrvJson( lmsReqResp );
    }

    /**
     * Fetches price-promotion data at the product base + productcode + "/pricePromotionData". The
     * code is added directly, without a separator or trimming.
     */
    public static void sizePromotion(Context _mcontext,String productcode,NetworkRequestCallback networkRequestCallback)
    {

        ApplicationPreferences appPreferences = new ApplicationPreferences( _mcontext);

        //set the headers
        Map< String, String > headers = new HashMap<>();
        headers.put( "Content-Type", "application/json" );


        //set the request parameters
        Map< String, String > reqParams = new HashMap<>();
        reqParams.put( "access_token", getUserAccessToken(_mcontext) );
        reqParams.put( "appId", ApiConfig.appId );


        LmsReqResp lmsReqResp = new LmsReqResp();
        lmsReqResp.methodName = "sizePromotion";

        lmsReqResp.methodType = 0;
        lmsReqResp.reqParams = reqParams;
        // fields is added after the map has been attached to lmsReqResp. It still reaches the
        // request, because lmsReqResp.reqParams refers to this same map object, not a copy.
        reqParams.put( "fields","FULL");
        lmsReqResp.Url = ApiConfig.urlMap.get("product") + productcode + "/pricePromotionData";

        NetworkManager networkManager = new NetworkManager( _mcontext,
                networkRequestCallback );
        networkManager.requestSrvJson( lmsReqResp );

    }

}
