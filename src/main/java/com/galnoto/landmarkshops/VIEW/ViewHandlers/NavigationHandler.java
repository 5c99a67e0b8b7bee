/*
 * Drives the main activity's navigation drawer through its data binding: it adds a header to the
 * expandable menu list, builds a fixed account menu and a department menu parsed from a JSON
 * response, and turns taps into fragment changes on the hosting activity. The activity must
 * implement FragmentCallback. isuser records which of the two adapters the list shows, and both
 * the group and child click listeners branch on it. A chosen entry closes the drawer at once and
 * posts its fragment change 300 ms later. The header shows the saved name and email, or a
 * signed-out view, depending on a stored logged-in flag.
 */
package com.galnoto.landmarkshops.VIEW.ViewHandlers;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Model.NavigationModel;
import com.galnoto.landmarkshops.API.Service.Parsers.NavigationMenu_Parser;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Adapter.ExpandableAdapter;
import com.galnoto.landmarkshops.VIEW.Adapter.UserAdapter;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.databinding.ActivityMainBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Created to handle navigation menu operations
 */
public class NavigationHandler {
    private Context mcontext;
    /**
     * Department groups, replaced by inflateSlidingMenu; until then it is empty and getDepartment
     * returns null.
     */
    private ArrayList<NavigationModel.ChildNodes> objnavigationModel = new ArrayList<>();
    private View view_navigaton_header;
    private NavigationMenu_Parser navigationParser;
    private ExpandableAdapter expandadapter;
    private UserAdapter useradapter;
    private LayoutInflater minflater;
    private ImageView img_arrow;
    private NavigationModel objnavigationModeluser = new NavigationModel();
    /**
     * True while the account adapter is on the list, false while the department adapter is.
     */
    private Boolean isuser = false;
    /**
     * -1 means no group has been expanded yet, so the first expansion collapses nothing.
     */
    private int lastExpandedPosition = -1;
    private View view_loggedin, view_loggedout;
    private TextView email_user, name_user;
    private ApplicationPreferences preferences;
    private FragmentCallback callback;
    private ActivityMainBinding mBinding;

    /**
     * created to handle drawer layout and its operations like openDrawer, closeDrawer and for handling user info
     *
     * @param _context contains the activity context
     * @param _inflater contains so that we can inflate the xml
     * @param _mBinding binding of the main activity layout
     */
    public NavigationHandler(Context _context, LayoutInflater _inflater, ActivityMainBinding _mBinding) {
        mcontext = _context;
        minflater = _inflater;
        mBinding = _mBinding;
        bindData();
    }

    /**
     * method is used to bind all data in the given xml layout file
     */
    private void bindData() {
        // Preferences are created before setNavigationDrawer, whose handleNavigationHeader reads
        // the logged-in flag from them.
        preferences = new ApplicationPreferences(mcontext);
        if (view_navigaton_header != null) {
            mBinding.navigationBody.expandableMenuList.removeHeaderView(view_navigaton_header);
        } else {
            // Inflated with attachToRoot false because addHeaderView adds it to the list itself.
            view_navigaton_header = minflater.inflate(R.layout.navigation_header, mBinding.navigationBody.expandableMenuList, false);
            mBinding.navigationBody.expandableMenuList.addHeaderView(view_navigaton_header);
        }
        // Runs only after the header exists, because it looks up the logged-in and logged-out
        // views inside it.
        setNavigationDrawer();
        img_arrow = (ImageView) view_navigaton_header.findViewById(R.id.img_arrow);
        // A context that does not implement FragmentCallback makes this cast throw
        // ClassCastException.
        callback = (FragmentCallback) mcontext;
        mBinding.navigationBody.expandableMenuList.setFitsSystemWindows(true);
    }

    /**
     * Each call swaps the list between the account entries and the department menu and flips the
     * header arrow. useradapter exists from construction, while expandadapter is only set by
     * inflateSlidingMenu.
     */
    public void handlmyAccount() {
        if (!isuser) {
            mBinding.navigationBody.expandableMenuList.setAdapter(useradapter);
            img_arrow.setImageResource(R.drawable.triangle_up);
            isuser = true;
        } else {
            mBinding.navigationBody.expandableMenuList.setAdapter(expandadapter);
            img_arrow.setImageResource(R.drawable.triangle_down);
            isuser = false;
        }
    }

    /**
     * method is used to open the navigation drawer
     */
    public void openDrawer() {
        LmsAnalytics.gtmPushEvent(mcontext,"menu_opened",null);
        mBinding.drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * method is used to close the navigation drawer
     */
    public void closeDrawer() {
        Map<String, Object> clicked_menu = new HashMap<>();
        clicked_menu.put("value", "Home");
        // The event value is always Home, whichever entry was chosen.
        LmsAnalytics.gtmPushEvent(mcontext,"menu_closed",clicked_menu);
        mBinding.drawerLayout.closeDrawers();
    }

    /**
     * method is used to get department based on url
     *
     * @param url keeps each and every url value
     * @return contains newly created object from navigationmodel for same url eg- women url
     */

    public NavigationModel.ChildNodes getDepartment(String url) {
        // Returns the first group whose navigationData contains url as a substring, or null. A url
        // of /women also matches a group whose data is /women/shoes. An empty url matches the
        // header item at index 0, whose navigationData is empty.
        NavigationModel.ChildNodes department = null;
        for (NavigationModel.ChildNodes nodes : objnavigationModel) {
            if (nodes.navigationData.contains(url)) {
                department = nodes;
                break;
            }
        }
        return department;
    }

    /**
     * Replaces the department list with the parsed one plus a disabled header item at index 0, so
     * parsed groups start at group position 1.
     */
    public void inflateSlidingMenu(JsonNode response) {
        navigationParser = new NavigationMenu_Parser();
        objnavigationModel = navigationParser.getNavigationMenu(response);
        NavigationModel.ChildNodes deptHeaderItem = new NavigationModel.ChildNodes();
        deptHeaderItem.title = "Shop by Department";
        deptHeaderItem.navigationData = "#";
        deptHeaderItem.image = "";
        deptHeaderItem.nodeId = "";
        deptHeaderItem.nodeType = "CLASSIFICATION";
        deptHeaderItem.newFlag = "";
        deptHeaderItem.enabled = false;
        deptHeaderItem.navigationData = "";
        objnavigationModel.add(0, deptHeaderItem);
        if (objnavigationModel != null && !objnavigationModel.isEmpty()) {
            expandadapter = new ExpandableAdapter(objnavigationModel);
            mBinding.navigationBody.expandableMenuList.setAdapter(expandadapter);
            mBinding.navigationBody.expandableMenuList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    // Keeps one group open at a time: expanding group 4 while group 2 is open
                    // collapses 2.
                    if (lastExpandedPosition != -1
                            && groupPosition != lastExpandedPosition) {
                        mBinding.navigationBody.expandableMenuList.collapseGroup(lastExpandedPosition);
                    }
                    lastExpandedPosition = groupPosition;
                }
            });
            mBinding.navigationBody.expandableMenuList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, final View v, final int groupPosition, long id) {
                    // Account mode: the entry is found by position in lstuser, so its order from
                    // setNavigationDrawer must match the user adapter's rows.
                    if (isuser) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Sign-out is recognised by its title. After the header is
                                // refreshed, isuser is set to true so that handlmyAccount swaps
                                // back to the department menu and clears it.
                                if (objnavigationModeluser.lstuser.get(groupPosition).title.equalsIgnoreCase(mcontext.getString(R.string.signout))) {
                                    callback.handleSignout();
                                    handleNavigationHeader();
                                    isuser = true;
                                    handlmyAccount();
                                } else {
                                    callback.changeFragmentUsingReplace(objnavigationModeluser.lstuser.get(groupPosition).url);
                                }
                            }
                        }, 300);

                        closeDrawer();
                    } else {
                        NavigationModel.ChildNodes obj = objnavigationModel.get(groupPosition);
                        // Returning false lets the list expand or collapse these two groups
                        // itself; every other path returns true, which stops that default
                        // handling.
                        if (obj.title.equalsIgnoreCase("About Landmarkshops") || obj.title.equalsIgnoreCase("Help")) {
                            return false;
                        }
                        // Position 0 is the header item, so tapping it is consumed with no
                        // navigation.
                        if (groupPosition != 0) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The title and data are read again when the post runs, by
                                    // position, from the current objnavigationModel.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("name", objnavigationModel.get(groupPosition).title);
                                    callback.changeFragmentUsingReplace(objnavigationModel.get(groupPosition).navigationData, bundle);
                                }
                            }, 300);
                            closeDrawer();
                        }
                    }
                    return true;
                }
            });
            mBinding.navigationBody.expandableMenuList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {
                    // Child taps do nothing in account mode. Returning false leaves the list's own
                    // child-click handling in place.
                    if (!isuser) {
                        final NavigationModel.ChildNodes childitem = objnavigationModel.get(groupPosition).childNodes.get(childPosition);
                        if (childitem != null) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    final Bundle bundle = new Bundle();
                                    bundle.putString("name", objnavigationModel.get(groupPosition).childNodes.get(childPosition).title);
                                    callback.changeFragmentUsingReplace((childitem.navigationData), bundle);
                                }
                            }, 300);
                            closeDrawer();
                        }
                    }
                    return false;
                }
            });
        }
    }

    private ArrayList<NavigationModel.NavigationNodes> Sortlist(ArrayList<NavigationModel.ChildNodes> navNodes) {
        NavigationModel.NavigationNodes[] list = new NavigationModel.NavigationNodes[16];
        for (NavigationModel.ChildNodes n : navNodes) {
            if (n.nodeType.equalsIgnoreCase("DEPARTMENT")) {

            } else if (n.nodeType.equalsIgnoreCase("FEATURE")) {

            } else if (n.nodeType.equalsIgnoreCase("STATIC")) {

            }
        }
        return arrayToList(list);
    }

    /**
     * Collects the non-null entries of the array into a list.
     */
    static ArrayList arrayToList(NavigationModel.NavigationNodes[] array) {

        ArrayList<NavigationModel.NavigationNodes> l = new ArrayList<>();
        // Keeps order and drops nulls: [a, null, b] becomes [a, b].
        for (int i = 0; i < array.length; i++) {
            if (array[i] != null) {
                l.add(array[i]);
            }
        }
        return l;
    }

    /**
     * The order here is the order of the account groups, which the group click listener indexes by
     * position.
     */
    private void setNavigationDrawer() {
        objnavigationModeluser.lstuser = new ArrayList<>();
        objnavigationModeluser.lstuser.add(new NavigationModel.UserClass(mcontext.getString(R.string.myaccount), "/account"));
        objnavigationModeluser.lstuser.add(new NavigationModel.UserClass(mcontext.getString(R.string.orderhistory), "/orders"));
        objnavigationModeluser.lstuser.add(new NavigationModel.UserClass(mcontext.getString(R.string.addressbook), "/address"));
        objnavigationModeluser.lstuser.add(new NavigationModel.UserClass(mcontext.getString(R.string.payment), "/payment"));
        objnavigationModeluser.lstuser.add(new NavigationModel.UserClass(mcontext.getString(R.string.reviews), "/reviews"));
        objnavigationModeluser.lstuser.add(new NavigationModel.UserClass(mcontext.getString(R.string.fastpay), "/fastpay"));
        // Flavour "in" with a non-null environment gets the landmarkrewards label, and any other
        // flavour gets shukranrewards; both open /shukranMyAccount.
        if (AppConfig.FLAV != null && AppConfig.ENVIRON != null && AppConfig.FLAV.equalsIgnoreCase("in")) {
            objnavigationModeluser.lstuser.add(new NavigationModel.UserClass(mcontext.getString(R.string.landmarkrewards),"/shukranMyAccount"));
        } else {
            objnavigationModeluser.lstuser.add(new NavigationModel.UserClass(mcontext.getString(R.string.shukranrewards),"/shukranMyAccount"));
        }
        // Sign-out stays last, and the group click listener matches it by its title string.
        objnavigationModeluser.lstuser.add(new NavigationModel.UserClass(mcontext.getString(R.string.signout), "/logout"));
        useradapter = new UserAdapter(objnavigationModeluser.lstuser);
        // The header must already be inflated, since both views are looked up inside it.
        view_loggedin = view_navigaton_header.findViewById(R.id.header_loggedin);
        view_loggedout = view_navigaton_header.findViewById(R.id.header_loggedout);
        handleNavigationHeader();
    }

    /**
     * Reads the stored flag on each call, so calling it again after sign-in or sign-out redraws
     * the header.
     */
    public void handleNavigationHeader() {
        // When the logged-in flag is set, the view with id header_loggedout is shown and filled
        // with the email and name; otherwise header_loggedin is shown.
        if (preferences.getDataBoolean(mcontext.getString(R.string.logggedin))) {
            view_loggedin.setVisibility(View.GONE);
            view_loggedout.setVisibility(View.VISIBLE);

            email_user = (TextView) view_loggedout.findViewById(R.id.email_user);
            name_user = (TextView) view_loggedout.findViewById(R.id.name_user);
            email_user.setText(preferences.getDataString(mcontext.getString(R.string.email)));
            // replaceAll collapses each run of spaces inside a name to one space. A leading or
            // trailing space remains, so the joined text can still hold two spaces together.
            name_user.setText(preferences.getDataString(mcontext.getString(R.string.firstName)).replaceAll(" +", " ")
                    + " " + preferences.getDataString(mcontext.getString(R.string.lastName)).replaceAll(" +", " "));
        } else {
            view_loggedout.setVisibility(View.GONE);
            view_loggedin.setVisibility(View.VISIBLE);
        }
    }
}
