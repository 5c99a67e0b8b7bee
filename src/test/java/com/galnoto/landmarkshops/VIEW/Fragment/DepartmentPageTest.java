/*
 * Opens department pages by path and checks their content and where their links lead, including
 * the error panel for an unknown department.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A department page: its categories and carousel from the server, a category opening its listing. */
@RunWith(RobolectricTestRunner.class)
public class DepartmentPageTest {

    /**
     * The fragment in content_frame is the page being shown.
     */
    private static Fragment page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void departmentFromTheDrawerListsItsCategoriesAndOpensOne() {
        MainActivity main = AppHost.open(AppHost.start(), "/department/women");
        String screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("Women\nDresses\nTops\nPopular in women\nLace blouse"));

        AppHost.tapLink(main, "/c/women-dresses");
        // The listing fills in after the tap, so the test waits for its product count before
        // checking the fragment type.
        AppHost.runUntil("the listing", () -> AppHost.screen(main).contains("Products"));
        assertTrue(page(main) instanceof CategoryPg_SearchPg_Fragment);
        assertTrue(AppHost.screen(main).contains("Dresses\n3 Products"));
        assertTrue(AppHost.screen(main).contains("Floral wrap dress"));
    }

    @Test
    public void unknownDepartmentShowsTheErrorPanelThatLeadsHome() {
        MainActivity main = AppHost.open(AppHost.start(), "/department/nowhere");
        // The unknown path shows an error panel whose Take me home button replaces the page with
        // HomePage.
        AppHost.tap(main, "Take me home");
        assertTrue(page(main) instanceof HomePage);
        assertTrue(AppHost.screen(main).contains("Shop by brand"));
    }
}
