package com.galnoto.landmarkshops;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.FacebookSdk;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.SignUpmodel;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.Activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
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
        // the sign-in pages start the Facebook SDK: its background network tasks never run here
        FacebookSdk.setExecutor(r -> { });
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
            same = now.equals(last) ? same + 1 : 0;
            last = now;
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

    /** Taps the visible view that reads the given text, then lets the app run. */
    public static void tap(Activity activity, String text) {
        withText(activity, text).performClick();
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

    /** The started activity has finished: its result goes back to the one that started it, as the system does. */
    public static void finished(Activity started, Activity starter) {
        runUntil(started.getLocalClassName() + " to finish", started::isFinishing);
        shadowOf(starter).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        settle(starter);
    }

    /** Starts the app signed in as a new customer: signed up as the sign-up page does, then a stored sign-in. */
    public static MainActivity startSignedUp(String email) {
        start();
        Context ctx = RuntimeEnvironment.getApplication();
        SignUpmodel user = new SignUpmodel("Nora", "Saleh", email, "secret1", false);
        user.receivenewsletter = "false";
        request(cb -> StandardApiReq.sendRegisterNewUser(ctx, cb, user));
        ApplicationPreferences prefs = new ApplicationPreferences(ctx);
        prefs.saveDataBoolean(ctx.getString(R.string.logggedin), true);
        prefs.saveDataString(ctx.getString(R.string.email), email);
        prefs.saveDataString(ctx.getString(R.string.password), "secret1");
        return start();
    }
}
