package com.galnoto.landmarkshops;

import android.app.Activity;
import android.content.Intent;

import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): launches SplashActivity against the local server, follows it to the home
 * page and prints each screen; with -Dlink=... it opens that link next and prints it too.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity screen = AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        print(screen);
        while (!(screen instanceof MainActivity)) {
            screen = AppHost.follow(screen);
        }
        AppHost.settle(screen);
        print(screen);
        String link = System.getProperty("link");
        if (link != null && !link.isEmpty()) {
            screen = AppHost.open((MainActivity) screen, link);
            print(screen);
        }
    }

    private static void print(Activity screen) {
        System.out.println("==== " + screen.getLocalClassName() + " ====");
        System.out.print(AppHost.screen(screen));
    }
}
