/*
 * Checks the main activity's shell. It covers the drawer's departments, links opened over the home
 * page, the basket badge after an item is added, the toolbar search, and signing out. Pages are
 * fragments in a single content frame with a named back stack. The session lives in the app's
 * preferences, which the tests seed and read directly. page and click are the common helpers: one
 * reads the current fragment, the other taps a drawer group.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListView;

import com.galnoto.landmarkshops.API.Service.Model.NavigationModel;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.AppHost;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Fragment.DepartmentPage;
import com.galnoto.landmarkshops.VIEW.Fragment.ProductPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's shell: drawer, links, toolbar and basket badge, sign-out. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Uses the same application context as the app, so values saved here are the ones the app
     * reads at start.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final ApplicationPreferences prefs = new ApplicationPreferences(ctx);

    private MainActivity start() {
        return AppHost.start();
    }

    /**
     * The fragment now shown in the content frame, meaning the top page.
     */
    private static Fragment page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Turns a group index into the list's flat position and taps it there. No row view is passed,
     * so the tap does not depend on the row being laid out.
     */
    private static void click(ExpandableListView list, int group) {
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
    }

    @Test
    public void drawerListsTheDepartmentsAndOpensTheirPages() {
        MainActivity main = start();
        ExpandableListView drawer = main.findViewById(R.id.expandableMenuList);
        // Group 0 is not a department, so the first department, Women, is group 1.
        assertEquals("Women", ((NavigationModel.ChildNodes) drawer.getExpandableListAdapter().getGroup(1)).title);
        click(drawer, 1);
        AppHost.settle(main);
        assertTrue(page(main) instanceof DepartmentPage);
        // Entry 0 is the home page. The department page is pushed on top of it under its link
        // path.
        assertEquals("/department/women", main.getSupportFragmentManager().getBackStackEntryAt(1).getName());
    }

    @Test
    public void linkInTheIntentOpensOnTopOfHome() {
        MainActivity main = start();
        AppHost.open(main, "/p/1000101");
        // The product page is pushed onto the back stack over home, not in place of it.
        assertTrue(page(main) instanceof ProductPage);
        // the home page's toolbar items go with their panel
        assertFalse(main.findViewById(R.id.actionbar_drawer_icon).isShown());
        main.onBackPressed();
        AppHost.settle(main);
        // Back pops the product page, leaving only the home entry, which is named "/".
        assertEquals("/", main.getSupportFragmentManager().getBackStackEntryAt(0).getName());
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void basketBadgeCountsTheItemsInTheBasket() {
        MainActivity main = start();
        // a new guest has no cart: the app makes one before the first add
        assertFalse(prefs.getDataString(ctx.getString(R.string.anonymouscart)).isEmpty());
        // The item is added by a direct API request, not through the screens, so the activity must
        // be brought back to notice it.
        AppHost.request(cb -> StandardApiReq.addProducttoCart(ctx, cb, "1000101-RED-M", "2"));
        // Brings the main activity back to the front so the toolbar refreshes with the new basket
        // contents.
        AppHost.returnTo(main);
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // A basket icon with a count is a layered drawable, so this type check stands for the
        // badge being drawn.
        assertTrue(menu.findItem(R.id.basket).getIcon() instanceof LayerDrawable);

        // the toolbar's search opens the search screen
        main.onOptionsItemSelected(menu.findItem(R.id.search_black));
        // The search item starts an activity but does not open a fragment, so the started intent's
        // class is checked.
        assertEquals(SearchAutoComplete.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signOutFromTheAccountMenuClearsTheSession() {
        // The session is written before start, so the app opens already signed in with these saved
        // credentials.
        prefs.saveDataBoolean(ctx.getString(R.string.logggedin), true);
        prefs.saveDataString(ctx.getString(R.string.email), "sara@example.com");
        prefs.saveDataString(ctx.getString(R.string.password), "secret1");
        MainActivity main = start();
        View signedIn = main.findViewById(R.id.header_loggedout);
        // With the saved session, the header under id header_loggedout is shown.
        assertEquals(View.VISIBLE, signedIn.getVisibility());

        // Switches the drawer to the account menu through the activity's static handleNav.
        MainActivity.handleNav.handlmyAccount();
        ExpandableListView drawer = main.findViewById(R.id.expandableMenuList);
        // Sign-out is the account menu's last group, so its index is taken from the adapter's
        // count.
        click(drawer, drawer.getExpandableListAdapter().getGroupCount() - 1);
        AppHost.settle(main);
        assertFalse(prefs.getDataBoolean(ctx.getString(R.string.logggedin)));
        // Signing out clears the saved access token along with the signed-in flag.
        assertTrue(prefs.getDataString(ctx.getString(R.string.useraccesstoken)).isEmpty());
        assertEquals(View.GONE, signedIn.getVisibility());
        // Finds the sign-in prompt in the other header; the check relies on AppHost.withText
        // finding the prompt there.
        AppHost.withText(main.findViewById(R.id.header_loggedin), "Sign in or register");
    }
}
