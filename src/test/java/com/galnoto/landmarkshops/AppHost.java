package com.galnoto.landmarkshops;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.facebook.FacebookSdk;
import com.fasterxml.jackson.databind.JsonNode;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.API.Service.Model.NavigationModel;
import com.galnoto.landmarkshops.API.Service.Model.SignUpmodel;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.Activity.SplashActivity;
import com.galnoto.landmarkshops.VIEW.Adapter.UserAdapter;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import localserver.ShopServer;

/**
 * The host's part of running the app under Robolectric, as a phone would: the local shop server, launching
 * the activities the app starts, letting the main looper run while the app waits for the server, and
 * reading what a screen shows.
 */
public final class AppHost {

    private static ShopServer server;
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    static {
        // A phone's HTTP stack sends PATCH (cart quantity, user details, default address); the JDK's
        // HttpURLConnection, which Volley uses here, only takes the methods on its fixed list, where
        // PATCH takes the place of TRACE, which the app never sends.
        try {
            Field methods = HttpURLConnection.class.getDeclaredField("methods");
            methods.setAccessible(true);
            String[] known = (String[]) methods.get(null);
            List<String> names = Arrays.asList(known);
            if (!names.contains("PATCH")) {
                known[names.indexOf("TRACE")] = "PATCH";
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private AppHost() {
    }

    /** The one local server of this JVM, on the port of the app's lms.server.url setting (see pom.xml). */
    public static synchronized ShopServer server() {
        if (server == null) {
            try {
                server = ShopServer.start(Integer.getInteger("lms.server.port"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // the sign-in pages start the Facebook SDK: its background network tasks never run here, and its Graph API
        // (the "me" request after a login, when a test runs it) is the local server's
        FacebookSdk.setExecutor(r -> { });
        FacebookSdk.setFacebookDomain(server.facebookDomain());
        return server;
    }

    public static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        server();
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Starts the app as its launcher does: SplashActivity, then the home page of MainActivity. */
    public static MainActivity start() {
        Activity screen = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        while (!(screen instanceof MainActivity)) {
            screen = follow(screen);
        }
        settle(screen);
        return (MainActivity) screen;
    }

    /** Opens a link in the running MainActivity as the app's own screens do: its "fragment" extra. */
    public static MainActivity open(MainActivity main, String link) {
        CONTROLLERS.get(main).newIntent(new Intent(main, MainActivity.class).putExtra("fragment", link));
        settle(main);
        return main;
    }

    /** The user leaves the screen and comes back to it. */
    public static void returnTo(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
        settle(activity);
    }

    /** Lets the app run until what the screen shows stops changing (its requests answered). */
    public static void settle(Activity activity) {
        String last = null;
        int same = 0;
        long deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (same < 5 && System.nanoTime() < deadline) {
            idle();
            sleep(50);
            String now = screen(activity);
            same = now.equals(last) && !waitingForServer() ? same + 1 : 0;
            last = now;
        }
    }

    /** Whether a request of the app's queue has not had its answer delivered yet. */
    private static boolean waitingForServer() {
        try {
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            Set<?> requests = (Set<?>) current.get(AppController.getInstance().getRequestQueue());
            synchronized (requests) {
                return !requests.isEmpty();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and the clock) until the condition holds, as the app waits for the server. */
    public static void runUntil(String what, BooleanSupplier condition) {
        long deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                fail("timed out waiting for " + what);
            }
            idle();
            sleep(10);
        }
        idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Makes one of the app's requests (StandardApiReq) and waits for its answer. */
    public static LmsReqResp request(Consumer<NetworkRequestCallback> request) {
        LmsReqResp[] answer = new LmsReqResp[1];
        request.accept(reply -> answer[0] = reply);
        runUntil("the server's answer", () -> answer[0] != null);
        return answer[0];
    }

    /** Waits until the activity starts another one, and launches that one as the system would. */
    public static Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        runUntil("an activity started from " + from.getLocalClassName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            return launch(cls, next[0]);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts the activity's visible views show, one per line, in screen order. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The first visible view under root whose text is the given text (trimmed, case ignored); fails if none. */
    public static View withText(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            fail("no visible view reads \"" + text + "\"");
        }
        return found;
    }

    public static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** Types the text into the screen's field, as the keyboard does. */
    public static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Picks the spinner's entry at the position, as a finger touching it does. */
    public static void select(Activity screen, int spinner, int position) {
        Spinner view = screen.findViewById(spinner);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.setSelection(position);
        settle(screen);
    }

    /** Taps the visible view that reads the given text (the touch goes to it or its nearest clickable parent), then lets the app run. */
    public static void tap(Activity activity, String text) {
        View view = withText(activity, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(activity);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The finished activity's result goes back to the activity that started it for a result, as the system does. */
    public static void returnResult(Activity finished, Activity caller) {
        runUntil(finished.getLocalClassName() + " to finish", finished::isFinishing);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle(caller);
    }

    /** Lets the app run until a visible view reads the text, as a user waits for a slower answer (the search service). */
    public static void waitForText(Activity activity, String text) {
        runUntil("a view reading \"" + text + "\"", () -> find(activity.getWindow().getDecorView(), text) != null);
        settle(activity);
    }

    /** Taps the visible view the app tagged with the given link (banners, tiles and rows carry an OnclickData) as a
     * finger does: the tap goes to the view or to its nearest ancestor that listens for clicks. Fails if none. */
    public static void tapLink(Activity activity, String link) {
        View view = findLink(activity.getWindow().getDecorView(), link);
        if (view == null) {
            fail("no visible view links to " + link);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(activity);
    }

    private static View findLink(View view, String link) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getTag() instanceof OnclickData && link.equals(((OnclickData) view.getTag()).linkUrl)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findLink(((ViewGroup) view).getChildAt(i), link);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page a web view shows: fetches the URL the app loaded, as the phone's browser engine does, then tells
     * the app's clients that the page has finished loading. */
    public static Document page(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            Document page = Jsoup.parse(in, "UTF-8", url);
            shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            idle();
            return page;
        } catch (IOException e) {
            throw new IllegalStateException(url, e);
        }
    }

    /** Opens the drawer and taps its row with the given title: a group, or a child of a group, which opens first. */
    public static void tapInDrawer(MainActivity main, String title) {
        MainActivity.handleNav.openDrawer();
        ExpandableListView drawer = main.findViewById(R.id.expandableMenuList);
        ExpandableListAdapter rows = drawer.getExpandableListAdapter();
        for (int g = 0; g < rows.getGroupCount(); g++) {
            NavigationModel.ChildNodes group = (NavigationModel.ChildNodes) rows.getGroup(g);
            Long row = title.equals(group.title) ? ExpandableListView.getPackedPositionForGroup(g) : null;
            for (int c = 0; row == null && group.childNodes != null && c < group.childNodes.size(); c++) {
                if (title.equals(group.childNodes.get(c).title)) {
                    drawer.expandGroup(g);
                    row = ExpandableListView.getPackedPositionForChild(g, c);
                }
            }
            if (row != null) {
                drawer.performItemClick(null, drawer.getFlatListPosition(row), 0);
                settle(main);
                return;
            }
        }
        fail("no drawer row reads " + title);
    }

    /** A new customer, made by the sign-up job's own request, for a test that changes an account. */
    public static void register(String email, String password) {
        SignUpmodel user = new SignUpmodel();
        user.userFirstName = "Test";
        user.userLastName = "Customer";
        user.userEmail = email;
        user.userPassword = password;
        user.receivenewsletter = "false";
        server();
        request(cb -> StandardApiReq.sendRegisterNewUser(RuntimeEnvironment.getApplication(), cb, user));
    }

    /** The signed-out drawer's header opens the sign-in page. */
    public static Activity signInPage(MainActivity main) {
        ((ExpandableListView) main.findViewById(R.id.expandableMenuList)).performItemClick(null, 0, 0);
        Activity login = follow(main);
        settle(login);
        return login;
    }

    /** Signs in on the sign-in page, as the user types the e-mail and password and taps Sign in. */
    public static void signIn(Activity login, String email, String password) {
        type(login, R.id.email_id_login, email);
        type(login, R.id.password_text, password);
        withText(login.findViewById(R.id.viewpager), "Sign in").performClick();
        settle(login);
    }

    /** Starts the app for a user whom an earlier sign-in stored: the start signs in again. */
    public static MainActivity startSignedIn(String email, String password) {
        Context ctx = RuntimeEnvironment.getApplication();
        ApplicationPreferences prefs = new ApplicationPreferences(ctx);
        prefs.saveDataBoolean(ctx.getString(R.string.logggedin), true);
        prefs.saveDataString(ctx.getString(R.string.email), email);
        prefs.saveDataString(ctx.getString(R.string.password), password);
        return start();
    }

    /** Picks an entry of the drawer's account menu, which the drawer's header opens for a signed-in user. */
    public static void account(MainActivity main, String entry) {
        ExpandableListView drawer = main.findViewById(R.id.expandableMenuList);
        if (!(drawer.getExpandableListAdapter() instanceof UserAdapter)) {
            drawer.performItemClick(null, 0, 0);
        }
        ExpandableListAdapter menu = drawer.getExpandableListAdapter();
        for (int group = 0; group < menu.getGroupCount(); group++) {
            if (((NavigationModel.UserClass) menu.getGroup(group)).title.equals(entry)) {
                drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
                settle(main);
                return;
            }
        }
        fail("no account menu entry " + entry);
    }

    /** Starts the app signed in as a new customer: the app's sign-up request makes the account, the start signs the stored user in. */
    public static MainActivity startSignedIn(String email) {
        register(email, "secret1");
        return startSignedIn(email, "secret1");
    }

    /** Taps what shows the text as a finger does: the innermost clickable view around it, or the list row it is in. */
    public static void tapRow(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // a row below the fold: the lists are scrolled on, as a finger does, until it shows
        for (AbsListView list : lists(root, new ArrayList<>())) {
            for (int i = 0; find(root, text) == null && i < list.getCount(); i++) {
                list.setSelection(i);
                idle();
            }
        }
        View view = withText(root, text);
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.isClickable()) {
            view.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
        settle(activity);
    }

    private static List<AbsListView> lists(View view, List<AbsListView> found) {
        if (view instanceof AbsListView && view.isShown()) {
            found.add((AbsListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Opens the drawer with the home page's menu icon; the frames that slide it in are drawn here, as a phone draws them. */
    public static void openDrawer(MainActivity main) {
        main.findViewById(R.id.actionbar_drawer_icon).performClick();
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        runUntil("the drawer to open", () -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        settle(main);
    }

    /** Saves an address in the signed-in customer's address book, as its own screen does; returns its id. */
    public static String saveAddress(String firstName, String line1) {
        Context ctx = RuntimeEnvironment.getApplication();
        AddressModel address = new AddressModel();
        address.firstName = firstName;
        address.lastName = "User";
        address.line1 = line1;
        address.line2 = address.landmark = address.postalCode = address.areaCode = "";
        address.town = "Dubai";
        address.countryIso = "AE";
        address.regionIsoCode = "AE-DU";
        address.phone = "0501234567";
        address.addressType = "Home";
        return request(cb -> StandardApiReq.addAddress(ctx, cb, address)).respJSON.path("id").asText();
    }

    /** Saves a card for the signed-in customer as the add-card screen does: the gateway's form data, then the card post. */
    public static String saveCard(String number) {
        Context ctx = RuntimeEnvironment.getApplication();
        ApplicationPreferences prefs = new ApplicationPreferences(ctx);
        JsonNode form = request(cb -> StandardApiReq.getPaymentInfo(ctx, cb, "myaccount")).respJSON;
        for (int key : new int[]{R.string.acceptUrl, R.string.actionUrl, R.string.exceptionUrl, R.string.pspid, R.string.shaSign, R.string.subscriptionRequestToken}) {
            prefs.saveDataString(ctx.getString(key), form.path(ctx.getString(key)).asText());
        }
        HashMap<String, String> card = new HashMap<>();
        card.put("option", "myaccount");
        card.put("cardnumber", number);
        card.put("cvv", "123");
        card.put("expiry", "12/30");
        card.put("name", "Test User");
        card.put("address", "");
        return request(cb -> StandardApiReq.addCard(ctx, cb, card)).respJSON.path("paymentInfo").path("id").asText();
    }
}
