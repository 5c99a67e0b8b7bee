/*
 * Runs the app's launch sequence as a chain of network callbacks. onCreate starts a version check,
 * and NetworkResultAvailable handles each reply by its method name and fires the next request:
 * version check, then config, then an app access token, then an optional sign-in, then
 * MainActivity. A shutdown flag sends the user to GoodbyeActivity instead. An installed build
 * older than the server's minimum shows the upgrade panel and stops the chain. The config reply
 * overwrites static fields in ApiConfig and AppConfig that other screens read later, while tokens
 * and login state go into ApplicationPreferences.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.ApiConfig;
import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.AccessTokenModel;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.AccessToken_parser;
import com.galnoto.landmarkshops.API.Service.TokenReceiver;
import com.galnoto.landmarkshops.API.Service.UserTokenReceiver;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SplashActivity extends Activity implements NetworkRequestCallback {
    RelativeLayout mainSplashLayout;
    ProgressBar splashProgress;
    // Upgrader
    ImageView updateIcon;
    TextView updateMessage;
    /**
     * Panel that is hidden at start and made visible only by showAppUpgrade.
     */
    RelativeLayout updateViewRL;
    Button updateButton;
    // Upgrader
    private ApplicationPreferences preferences;
    private TokenReceiver tokenReceiver;
    private UserTokenReceiver userTokenReceiver;
    /**
     * Filled from the version-check reply. message, iconUrl and marketUrl are read later by
     * showAppUpgrade and by its button listener.
     */
    String lastSupportedBuild, message, iconUrl, marketUrl;
    boolean isShutdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        preferences = new ApplicationPreferences(this);
        tokenReceiver = new TokenReceiver();
        userTokenReceiver = new UserTokenReceiver();
        mainSplashLayout = (RelativeLayout) findViewById(R.id.mainSplashLayout);
        splashProgress = (ProgressBar) findViewById(R.id.splash_screen_progress);
        // Upgrader
        updateIcon = (ImageView) findViewById(R.id.updateIcon);
        updateMessage = (TextView) findViewById(R.id.splash_screen_update_msg);
        updateViewRL = (RelativeLayout) findViewById(R.id.splash_screen_update_rl);
        updateButton = (Button) findViewById(R.id.splash_screen_update_btn);

        // The panel stays hidden unless the version check finds the installed build too old.
        updateViewRL.setVisibility(View.GONE);
        // Upgrader

        preferences.saveDataString(getString(R.string.strands_random_id), AppConfig.randInt(0, 15678899));

        // Starts the whole chain. Every later step begins in NetworkResultAvailable when this
        // reply arrives.
        StandardApiReq.checkLatestAppVersion(this, this);
    }

    /**
     * Called once per finished request. Each block tests methodName on its own, so a reply runs
     * only the block whose name it matches. Every branch either sends the next request or leaves
     * the screen.
     */
    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        boolean continueApp;
        if (lmsReqResp.methodName.equalsIgnoreCase("CheckVersion")) {
            // If the check fails or has no body, the version test is skipped and config still
            // loads, so a failed check never blocks startup.
            if (lmsReqResp.connected && lmsReqResp.respJSON != null) {
                JsonNode jsonRootNode = lmsReqResp.respJSON;
                lastSupportedBuild = jsonRootNode.path("lastSupportedBuild").asText();
                message = jsonRootNode.path("message").asText();
                iconUrl = jsonRootNode.path("icon").asText();
                marketUrl = jsonRootNode.path("url").asText();
                // A missing or non-boolean field counts as false, so the app is not shut down.
                isShutdown = jsonRootNode.path("isShutdown").asBoolean(false);

                if (isShutdown) {
                    // Show shutdown screen
                    Intent shutdownIntent = new Intent(this, GoodbyeActivity.class);
                    startActivity(shutdownIntent);
                    // Finishing removes the splash from the back stack, so Back cannot return to
                    // it.
                    finish();
                } else {
                    // Example: the installed versionCode is 40 and lastSupportedBuild is "42", so
                    // compareVersions returns false and the upgrade panel shows. No config request
                    // is sent, so startup stops there.
                    continueApp = compareVersions(lastSupportedBuild);
                    if (!continueApp) {
                        showAppUpgrade();
                    } else {
                        // App is upto date. Call config and proceed!
                        StandardApiReq.getConfig(this, this);
                    }
                }
            } else {
                StandardApiReq.getConfig(this, this);
            }
        }

        if (lmsReqResp.methodName.equalsIgnoreCase("Config")) {
            // If config fails, the static defaults stay in place. The token request below is still
            // sent, so startup carries on.
            if (lmsReqResp.connected && lmsReqResp.respJSON != null) {
                parseAndUpdateConfiguration(lmsReqResp.respJSON);
            }
            StandardApiReq.getAccessToken(this, null, null, this);
        }
        if (lmsReqResp.methodName.equalsIgnoreCase("GetAccessToken")) {
            AccessToken_parser mparser = new AccessToken_parser();
            AccessTokenModel accessTokenModel = mparser.getAccesstokenresponse(lmsReqResp.respJSON);
            // When the parser yields null, no token is saved and no alarms are set. The login
            // routing below still runs either way.
            if (accessTokenModel != null) {
                preferences.saveDataString(getString(R.string.accesstoken), accessTokenModel.access_token);
                preferences.saveDataString(getString(R.string.expiry), accessTokenModel.expires_in);
                tokenReceiver.setAlarm(this);
                // The user-token alarm is set only when the login flag is already true.
                if (preferences.getDataBoolean(getString(R.string.logggedin))) {
                    userTokenReceiver.setUserAlarm(this);
                }
            }
            // A logged-in user has three routes: a Facebook re-login if a Facebook token was
            // stored, an email and password sign-in if both are stored, or straight to the main
            // screen.
            if (preferences.getDataBoolean(getString(R.string.logggedin))) {
                if (preferences.getDataString(getString(R.string.facebooktoken)) != null && preferences.getDataString(getString(R.string.facebooktoken)).length() > 0) {
                    if (preferences.getDataString(getString(R.string.email)) != "" && (preferences.getDataString(getString(R.string.email)).length() > 0)) {
                        // Sends the Facebook SDK's current token, not the one stored in
                        // preferences. That stored value only chooses this branch.
                        StandardApiReq.facebookLogin(this, this, AccessToken.getCurrentAccessToken().getToken());
                    } else {
                        openMainActivity();
                    }
                } else {
                    // Signs in again only when neither the stored email nor the stored password is
                    // the empty string.
                    if (!"".equals(preferences.getDataString(getString(R.string.email))) && !"".equals(preferences.getDataString(getString(R.string.password)))) {
                        //need to login with API
                        StandardApiReq.sendSignIn(this, this, preferences.getDataString(getString(R.string.email)), preferences.getDataString(getString(R.string.password)));
                    } else {
                        openMainActivity();
                    }
                }
            } else {
                // Users who are not logged in skip sign-in and go straight to the main screen,
                // using the same steps as openMainActivity.
                splashProgress.setVisibility(View.GONE);
                Intent intent = new Intent(SplashActivity.this,
                        MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
        // The password sign-in and Facebook replies share this handling. "SignIn" ignores case,
        // but "facebook" must match exactly.
        if (lmsReqResp.methodName.equalsIgnoreCase("SignIn") || lmsReqResp.methodName.equals("facebook")) {
            AccessToken_parser mparser = new AccessToken_parser();
            AccessTokenModel accessTokenModel = mparser.getAccesstokenresponse(lmsReqResp.respJSON);
            if (accessTokenModel != null) {
                preferences.saveDataString(getString(R.string.useraccesstoken), accessTokenModel.access_token);
                preferences.saveDataString(getString(R.string.refreshtoken), accessTokenModel.refresh_token);
                preferences.saveDataString(getString(R.string.userexpiry), accessTokenModel.expires_in);
                preferences.saveDataBoolean(getString(R.string.isstartregister), true);
                // A Facebook sign-in stores the current SDK token. A password sign-in stores an
                // empty string, so on the next launch the check at the login routing takes the
                // email path.
                if (lmsReqResp.methodName.equals("facebook")) {//facebook token
                    preferences.saveDataString(getString(R.string.facebooktoken), AccessToken.getCurrentAccessToken().getToken());
                } else {
                    preferences.saveDataString(getString(R.string.facebooktoken), "");
                }
            }
            // The main screen opens only while the login flag is true. If it is false, nothing is
            // started here.
            if (preferences.getDataBoolean(getString(R.string.logggedin))) {
                splashProgress.setVisibility(View.GONE);
                Intent intent = new Intent(SplashActivity.this,
                        MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Hides the spinner, opens MainActivity and finishes, so the splash leaves the back stack.
     */
    private void openMainActivity() {
        splashProgress.setVisibility(View.GONE);
        Intent intent = new Intent(SplashActivity.this,
                MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Returns true (continue) unless a non-empty build number is given and the installed
     * versionCode is strictly lower. Examples: null or "" gives true. "abc" throws
     * NumberFormatException, which is caught and gives true. Installed 42 against "42" gives true.
     * Installed 41 against "42" gives false.
     */
    public boolean compareVersions(String lastSupportedBuild) {
        boolean versionsCorrect = true;
        if (lastSupportedBuild != null && !lastSupportedBuild.isEmpty()) {
            PackageManager manager = this.getPackageManager();
            PackageInfo info;
            try {
                info = manager.getPackageInfo(this.getPackageName(), 0);
                int currentBuildNo = info.versionCode;
                int lastSupportedBuildNo = Integer.parseInt(lastSupportedBuild);
                if (currentBuildNo < lastSupportedBuildNo) {
                    versionsCorrect = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                versionsCorrect = true;
            }
        }
        return versionsCorrect;
    }

    /**
     * Fills the upgrade panel from the fields saved from the version reply, then shows it. An
     * empty icon URL or message keeps the layout's own image or text.
     */
    public void showAppUpgrade() {

        if (iconUrl != null && !iconUrl.isEmpty()) {
            // The app icon is shown while the image loads and also if loading fails.
            PicassoCache.getPicassoInstance(this).load(iconUrl).placeholder(R.drawable.icon).error(R.drawable.icon).into(updateIcon);
        }
        if (message != null && !message.isEmpty()) {
            updateMessage.setText(message);
        }
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens marketUrl in whatever app handles ACTION_VIEW. If startActivity throws,
                // the spinner is hidden. finish runs on both paths, so tapping the button always
                // closes the splash.
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(marketUrl));
                    startActivity(i);
                } catch (Exception ex) {
                    splashProgress.setVisibility(View.GONE);
                    finish();
                }
                finish();
            }
        });
        updateViewRL.setVisibility(View.VISIBLE);
    }

    /**
     * Copies server config into static fields. Each read passes the field's current value as the
     * default, so a missing or JSON-null key keeps the existing value. Call it before any screen
     * reads these fields; here it runs before the token request.
     */
    public void parseAndUpdateConfiguration(JsonNode jsonNode) {
        if (jsonNode != null) {
            ApiConfig.baseUrl_secure = jsonNode.path("baseUrl_secure").asText(ApiConfig.baseUrl_secure);
            // These two URLs are always rebuilt from the base just set. Example: base B gives
            // B/strands/recs and B/maps/api/geocode/json.
            ApiConfig.strandsBaseUrl = ApiConfig.baseUrl_secure + "/strands/recs";
            ApiConfig.geocodeUrl = ApiConfig.baseUrl_secure + "/maps/api/geocode/json";
            ApiConfig.base_region = jsonNode.path("base_region").asText(ApiConfig.base_region);
            ApiConfig.base_version = jsonNode.path("base_version").asText(ApiConfig.base_version);
            AppConfig.currentDomain = jsonNode.path("currentDomain").asText(AppConfig.currentDomain);
            AppConfig.htmlDomain = jsonNode.path("htmlDomain").asText(AppConfig.htmlDomain);
            AppConfig.httpUser = jsonNode.path("httpUser").asText(AppConfig.httpUser);
            AppConfig.httpPasswd = jsonNode.path("httpPasswd").asText(AppConfig.httpPasswd);
            AppConfig.lang = jsonNode.path("lang").asText(AppConfig.lang);
            AppConfig.currencyISO = jsonNode.path("currencyISO").asText(AppConfig.currencyISO);
            AppConfig.currentDomain = jsonNode.path("currentDomain").asText(AppConfig.currentDomain);
            AppConfig.categoryImagesBasePath = jsonNode.path("categoryImagesBasePath").asText(AppConfig.categoryImagesBasePath);
            AppConfig.STRANDSAPPID = jsonNode.path("STRANDSAPPID").asText(AppConfig.STRANDSAPPID);
            AppConfig.algoliaAPIKey = jsonNode.path("algoliaAPIKey").asText(AppConfig.algoliaAPIKey);
            AppConfig.algoliaAppId = jsonNode.path("algoliaAppId").asText(AppConfig.algoliaAppId);
            AppConfig.algoliaInStock = jsonNode.path("algoliaInStock").asText(AppConfig.algoliaInStock);
            AppConfig.algoliaApprovalStatus = jsonNode.path("algoliaApprovalStatus").asText(AppConfig.algoliaApprovalStatus);
            AppConfig.algoliaIndexPrefix = jsonNode.path("algoliaIndexPrefix").asText(AppConfig.algoliaIndexPrefix);
            AppConfig.algoliaProductIndex = jsonNode.path("algoliaProductIndex").asText(AppConfig.algoliaProductIndex);
            AppConfig.algoliaCategoryIndex = jsonNode.path("algoliaCategoryIndex").asText(AppConfig.algoliaCategoryIndex);
            AppConfig.trackingUrl = jsonNode.path("trackingUrl").asText(AppConfig.trackingUrl);
            AppConfig.htmlDomain = jsonNode.path("htmlDomain").asText(AppConfig.htmlDomain);
            AppConfig.httpUser = jsonNode.path("httpUser").asText(AppConfig.httpUser);
            AppConfig.httpPasswd = jsonNode.path("httpPasswd").asText(AppConfig.httpPasswd);
            AppConfig.feedbackUrl = jsonNode.path("feedbackUrl").asText(AppConfig.feedbackUrl);
            AppConfig.lmsBlogUrl = jsonNode.path("lmsBlogUrl").asText(AppConfig.lmsBlogUrl);
            AppConfig.injectCssString = jsonNode.path("injectCssString").asText(AppConfig.injectCssString);
            AppConfig.homePageShippingMessage = jsonNode.path("homePageShippingMessage").asText(AppConfig.homePageShippingMessage);

            // Non-numeric values fall back to the current cutoff value.
            AppConfig.pdpDeliveryTimeCutoff = jsonNode.path("pdpDeliveryTimeCutoff").asInt(AppConfig.pdpDeliveryTimeCutoff);
            AppConfig.pdpDeliveryCutoffMessage = jsonNode.path("pdpDeliveryCutoffMessage").asText(AppConfig.pdpDeliveryCutoffMessage);
            AppConfig.pdpDeliveryNormalMessage = jsonNode.path("pdpDeliveryNormalMessage").asText(AppConfig.pdpDeliveryNormalMessage);
            AppConfig.moreBrandsImageUrl = jsonNode.path("moreBrandsImageUrl").asText(AppConfig.moreBrandsImageUrl);
            AppConfig.inMyAccountAddCardUrl = jsonNode.path("inMyAccountAddCardUrl").asText(AppConfig.inMyAccountAddCardUrl);
            AppConfig.inChckoutAddCardUrl = jsonNode.path("inChckoutAddCardUrl").asText(AppConfig.inChckoutAddCardUrl);

            // The map is rebuilt from scratch only when the key is present and the current map is
            // not null, so a null map stays null. Each value is turned into a string with asText.
            if(jsonNode.has("badgeColorMap") && AppConfig.badgeColorMap != null){
                AppConfig.badgeColorMap = new HashMap<String, String>() ;
                Iterator<Map.Entry<String,JsonNode>> badgeNode = jsonNode.path("badgeColorMap").fields();
                while (badgeNode.hasNext()){
                    Map.Entry<String, JsonNode> fields = badgeNode.next();
                    String key = fields.getKey();
                    String value = fields.getValue().asText();
                    AppConfig.badgeColorMap.put(key, value);
                }
            }
            if(jsonNode.has("brandHpStaticLinks") && AppConfig.brandHpStaticLinks != null){
                AppConfig.brandHpStaticLinks = new HashMap<String, String>() ;
                Iterator<Map.Entry<String,JsonNode>> brandLinksNode = jsonNode.path("brandHpStaticLinks").fields();
                while (brandLinksNode.hasNext()){
                    Map.Entry<String, JsonNode> fields = brandLinksNode.next();
                    String key = fields.getKey();
                    String value = fields.getValue().asText();
                    AppConfig.brandHpStaticLinks.put(key, value);
                }
            }

            // Unlike the maps, this list is replaced whenever the key is present, even if the
            // current list is null.
            if(jsonNode.has("brandStaticLinks")){
                AppConfig.brandStaticLinks = new ArrayList<String>();
                for(JsonNode node : jsonNode.path("brandStaticLinks")){
                    AppConfig.brandStaticLinks.add(node.asText());
                }
            }
            if(jsonNode.has("globalMessages") && AppConfig.globalMessages != null){
                AppConfig.globalMessages = new HashMap<String, String>() ;
                Iterator<Map.Entry<String,JsonNode>> globalNode = jsonNode.path("globalMessages").fields();
                while (globalNode.hasNext()){
                    Map.Entry<String, JsonNode> fields = globalNode.next();
                    String key = fields.getKey();
                    String value = fields.getValue().asText();
                    AppConfig.globalMessages.put(key, value);
                }
            }
            if(jsonNode.has("apiErrorMessages") && AppConfig.apiErrorMessages != null){
                AppConfig.apiErrorMessages = new HashMap<String, String>() ;
                Iterator<Map.Entry<String,JsonNode>> apiErrorNode = jsonNode.path("apiErrorMessages").fields();
                while (apiErrorNode.hasNext()){
                    Map.Entry<String, JsonNode> fields = apiErrorNode.next();
                    String key = fields.getKey();
                    String value = fields.getValue().asText();
                    AppConfig.apiErrorMessages.put(key, value);
                }
            }
            // Maps each key to a list of strings. Example: {"a":["x","y"]} gives "a" → [x, y]. A
            // value that is not an array has no elements, so its key maps to an empty list.
            if(jsonNode.has("allowedSlots") && AppConfig.allowedSlots != null){
                AppConfig.allowedSlots = new HashMap<String, ArrayList<String>>() ;
                Iterator<Map.Entry<String,JsonNode>> allowedSlotsNode = jsonNode.path("allowedSlots").fields();
                while (allowedSlotsNode.hasNext()){
                    Map.Entry<String, JsonNode> fields = allowedSlotsNode.next();
                    String key = fields.getKey();
                    JsonNode jsSlotArray = fields.getValue();
                    ArrayList<String> slotArray= new ArrayList<String>();
                    for( JsonNode node : jsSlotArray){
                        slotArray.add(node.asText());
                    }
                    AppConfig.allowedSlots.put(key, slotArray);
                }
            }
        }
    }

}
