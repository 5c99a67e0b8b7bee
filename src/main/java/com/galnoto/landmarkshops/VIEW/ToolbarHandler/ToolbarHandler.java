/*
 * Switches one activity's toolbar among six layouts: fixed title, department-coloured collapsing,
 * search, title with spinner, brand logo, and clickable label. The host passes in every toolbar
 * view through the setters, and these must all be set before any layout method runs, because those
 * methods use the fields without null checks. Each layout method hides three of the four inner
 * LinearLayout groups and shows its own, or hides all four for the fixed and collapsing layouts.
 * It then sets the support action bar's title, up arrow and colours. The tab layout is held
 * statically, so it is shared across instances. Spinner mode keeps one adapter per handler and
 * passes only touch-started selections to the callback from setSpinnerCallback.
 */
package com.galnoto.landmarkshops.VIEW.ToolbarHandler;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galnoto.landmarkshops.API.Service.Model.Toolbar_SpinnerModel;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Adapter.SpinnerAdapter;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;

import java.util.List;

public class ToolbarHandler
{

    /**
     * Holds the same object as appcompact; this reference is used for resources, and appcompact
     * for the support action bar.
     */
    private Context mcontext;
    private Toolbar toolbar;
    private AppBarLayout appbar;
    private CoordinatorLayout coordinator;
    private  LinearLayout lnr_toolbar_items;
    private LinearLayout lnr_toolbar_with_spinner;
    private  TextView txt_toolbar_with_spinner_title;
    private Spinner spinner_toolbar;
    /**
     * Static, so setTabs on any instance replaces what getTabs returns for every caller.
     */
    private static TabLayout tabs;
    private LinearLayout lnr_toolbar_with_lable;
    private LinearLayout lnr_toolbar_brand;
    private TextView toolbarText;
    private ImageView brandimage;
    private AppCompatActivity appcompact;
    private ImageView crossbutton;
    /**
     * At the start of toolbarCollapsing this is removed from the appbar, then replaced with a new
     * listener whose callback is empty.
     */
    private AppBarLayout.OnOffsetChangedListener mListener;
    /**
     * Set by setSpinnerCallback; serves only this handler's spinner.
     */
    private ViewClickCallback Callback;
    /**
     * Created on the first spinner call that has non-null data, then reused so later calls only
     * swap its data.
     */
    private SpinnerAdapter spinnerAdapter;

    /**
     * The cast throws ClassCastException unless the context is an AppCompatActivity, which every
     * layout method needs for getSupportActionBar.
     */
    public ToolbarHandler(Context _mcontext)
    {
        this.mcontext = _mcontext;
        appcompact = (AppCompatActivity)_mcontext;
    }

    public void setToolbar(Toolbar _yourtoolbar)
    {
        this.toolbar = _yourtoolbar;
    }

    public void setCoordinator(CoordinatorLayout _coordinatorlayout)
    {
        this.coordinator = _coordinatorlayout;
    }

    public CoordinatorLayout getCoordinator()
    {
        return this.coordinator;
    }

    public void setAppbar(AppBarLayout _appbar)
    {
        this.appbar = _appbar;
    }

    public void setLnrToolbarItems(LinearLayout _lnr_toolbar_items)
    {
        this.lnr_toolbar_items = _lnr_toolbar_items;
    }

    public void setLnrtoolbarwithspinner(LinearLayout _lnr_toolbar_with_spinner)
    {
        this.lnr_toolbar_with_spinner = _lnr_toolbar_with_spinner;
    }

    public void setTxttoolbarwithspinnertitle(TextView _txt_toolbar_with_spinner_title)
    {
        this.txt_toolbar_with_spinner_title = _txt_toolbar_with_spinner_title ;
    }

    public void setSpinner_toolbar(Spinner _spinner_toolbar)
    {
        this.spinner_toolbar = _spinner_toolbar;
    }

    public void setLnr_toolbar_with_lable(LinearLayout _lnr_toolbar_with_lable)
    {
       this.lnr_toolbar_with_lable = _lnr_toolbar_with_lable;
    }

    public void setToolbarText(TextView _toolbartext)
    {
        this.toolbarText = _toolbartext;
    }

    public void setLnr_toolbar_brand(LinearLayout _lnr_toolbar_brand)
    {
        this.lnr_toolbar_brand = _lnr_toolbar_brand;
    }

    public void setTabs(TabLayout _tablayout)
    {
        tabs = _tablayout;
    }

    /**
     * Returns the tab layout most recently set by any instance, or null if none has been set.
     */
    public static TabLayout getTabs()
    {
        return tabs;
    }

    public void setCrossbutton(ImageView _crossbutton)
    {
        this.crossbutton = _crossbutton;
    }

    public void setBrandimage(ImageView _brandimage)
    {
        this.brandimage = _brandimage;
    }

    /**
     * Plain title layout: hides all four groups and shows the action bar title with a black-tinted
     * back arrow on colorPrimary. The activity must already have a support action bar, or
     * getSupportActionBar returns null here.
     */
    public void toolbarFixed(String _title)
    {
        lnr_toolbar_items.setVisibility(View.GONE);
        lnr_toolbar_with_spinner.setVisibility(View.GONE);
        lnr_toolbar_with_lable.setVisibility(View.GONE);
        lnr_toolbar_brand.setVisibility(View.GONE);
        appcompact.getSupportActionBar().setTitle(_title);
        // Each layout rebuilds and tints the arrow so it suits that layout's background: black on
        // colorPrimary, white on department colours.
        Drawable backArrow = mcontext.getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        backArrow.setColorFilter(mcontext.getResources().getColor(R.color.Black), PorterDuff.Mode.SRC_ATOP);
        appcompact.getSupportActionBar().setHomeAsUpIndicator(backArrow);
        toolbar.setBackgroundColor(mcontext.getResources().getColor(R.color.colorPrimary));
        toolbar.setTitleTextColor(ContextCompat.getColor(mcontext, R.color.Black));
        ((AppCompatActivity)mcontext).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        appcompact.getSupportActionBar().setDisplayShowTitleEnabled(true);

    }

    /**
     * Like toolbarFixed, but the arrow is white, the title is in colorPrimary, and the background
     * depends on department; a null department throws at toLowerCase.
     */
    public void toolbarCollapsing(String _title, String department)
    {
        lnr_toolbar_items.setVisibility(View.GONE);
        lnr_toolbar_with_spinner.setVisibility(View.GONE);
        lnr_toolbar_with_lable.setVisibility(View.GONE);
        lnr_toolbar_brand.setVisibility(View.GONE);
        appcompact.getSupportActionBar().setTitle(_title);
        Drawable backArrow = mcontext.getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        backArrow.setColorFilter(mcontext.getResources().getColor(R.color.White), PorterDuff.Mode.SRC_ATOP);
        appcompact.getSupportActionBar().setHomeAsUpIndicator(backArrow);

        // Branches are tested in order and the first match wins. For example, "Women Shoes"
        // lowercases to "women shoes", which contains "shoes", so it gets department_shoes rather
        // than the women colour.
        if(department.toLowerCase().contains("shoes"))
        {
            toolbar.setBackgroundColor(mcontext.getResources().getColor(R.color.department_shoes));
        }
        else if (department.toLowerCase().equals("men"))
        {
            toolbar.setBackgroundColor(mcontext.getResources().getColor(R.color.department_men));
        }
        else if (department.toLowerCase().contains("home"))
        {
            toolbar.setBackgroundColor(mcontext.getResources().getColor(R.color.department_home));
        }
        else if (department.toLowerCase().contains("beauty"))
        {
            toolbar.setBackgroundColor(mcontext.getResources().getColor(R.color.department_beauty));
        }
        else if (department.toLowerCase().contains("baby"))
        {
            toolbar.setBackgroundColor(mcontext.getResources().getColor(R.color.department_baby));
        }
        else if (department.toLowerCase().contains("kids"))
        {
            toolbar.setBackgroundColor(mcontext.getResources().getColor(R.color.department_baby));
        }
        else if (department.toLowerCase().contains("women"))
        {
            toolbar.setBackgroundColor(mcontext.getResources().getColor(R.color.department_toolbar));
        }
        else
        {
            toolbar.setBackgroundColor(mcontext.getResources().getColor(R.color.department_toolbar));

        }
        toolbar.setTitleTextColor(ContextCompat.getColor(mcontext, R.color.colorPrimary));
        ((AppCompatActivity)mcontext).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        appcompact.getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Detaches whatever listener the previous call stored, then keeps a new one whose offset
        // callback does nothing.
        appbar.removeOnOffsetChangedListener(mListener);
        mListener = new AppBarLayout.OnOffsetChangedListener() {


            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
            {
            }

        };

    }

    /**
     * Shows only the items group and hides the action bar title and up button, on a colorPrimary
     * background.
     */
    public void toolbarWithSearch(String _title)
    {
        lnr_toolbar_items.setVisibility(View.VISIBLE);
        lnr_toolbar_with_spinner.setVisibility(View.GONE);
        lnr_toolbar_with_lable.setVisibility(View.GONE);
        lnr_toolbar_brand.setVisibility(View.GONE);
        appcompact.getSupportActionBar().setTitle("");
        toolbar.setBackgroundColor(mcontext.getResources().getColor(R.color.colorPrimary));
        ((AppCompatActivity)mcontext).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        appcompact.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Uses position 0 as the default selection.
     */
    public void toobarWithSpinner(String _title, final List<Toolbar_SpinnerModel> lstspinnerdata)
    {
        toobarWithSpinner(_title,lstspinnerdata,0);
    }

    /**
     * Shows the spinner group with _title in its own TextView rather than the action bar title. A
     * null list hides only the spinner; the title and the rest of the layout are still applied.
     */
    public void toobarWithSpinner(String _title, final List<Toolbar_SpinnerModel> lstspinnerdata, int defaultSelectedPos)
    {
        lnr_toolbar_items.setVisibility(View.GONE);
        lnr_toolbar_with_spinner.setVisibility(View.VISIBLE);
        lnr_toolbar_with_lable.setVisibility(View.GONE);
        lnr_toolbar_brand.setVisibility(View.GONE);
        txt_toolbar_with_spinner_title.setText(_title);

        if(lstspinnerdata != null)
        {
            spinner_toolbar.setVisibility(View.VISIBLE);
            // The first call creates and attaches the adapter; later calls give the same adapter
            // the new list and notify the spinner.
            if (spinnerAdapter == null) {
                spinnerAdapter = new SpinnerAdapter(mcontext, lstspinnerdata);
                spinner_toolbar.setAdapter(spinnerAdapter);
            } else  {
                spinnerAdapter.updateData(lstspinnerdata);
                spinnerAdapter.notifyDataSetChanged();
            }

            // An out-of-range default falls back to the first item. For example, 3 items with
            // position 5 gives 0. A negative position is passed on unchanged.
            if(lstspinnerdata != null && defaultSelectedPos >= lstspinnerdata.size()) {
                defaultSelectedPos = 0;
            }

            // Setting the flag false before setSelection makes the selection event this causes
            // skip the callback.
            spinner_toolbar.setTag(R.string.spinner_tag_id, Boolean.FALSE);
            spinner_toolbar.setSelection(defaultSelectedPos);
            // A touch marks the next selection as the user's. Returning false lets the spinner
            // still handle the touch and open its list.
            spinner_toolbar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Just to know that user had selected this spinner
                    Boolean userSelected = true;
                    v.setTag(R.string.spinner_tag_id, userSelected);
                    return false;
                }
            });
            // Both listeners are created again on each call and replace the previous ones.
            spinner_toolbar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView parentView, android.view.View selectedItemView, int position, long id) {

                    // The default selection made on page load has no user tag, so it gives no callback
                    Boolean userSelected = (Boolean) parentView.getTag(R.string.spinner_tag_id);
                    // The callback fires only when the flag is true and a callback is set. The
                    // flag is cleared first, so the next programmatic selection stays silent. With
                    // no callback, the flag stays true until a callback is set.
                    if (userSelected != null) {
                        if (userSelected) {
                            if (Callback != null) {
                                userSelected = false;
                                parentView.setTag(R.string.spinner_tag_id, userSelected);
                                Callback.onViewClicked(selectedItemView);
                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }
        else
        {
            // Null data hides the spinner but leaves the title and the previous adapter as they
            // were.
            spinner_toolbar.setVisibility(View.GONE);
        }

        // The title is shown in txt_toolbar_with_spinner_title, so the action bar's own title is
        // blanked and hidden.
        appcompact.getSupportActionBar().setTitle("");
        Drawable backArrow = mcontext.getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        backArrow.setColorFilter(mcontext.getResources().getColor(R.color.Black), PorterDuff.Mode.SRC_ATOP);
        appcompact.getSupportActionBar().setHomeAsUpIndicator(backArrow);
        toolbar.setBackgroundColor(mcontext.getResources().getColor(R.color.colorPrimary));
        toolbar.setTitleTextColor(ContextCompat.getColor(mcontext, R.color.Black));
        ((AppCompatActivity)mcontext).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appcompact.getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    /**
     * Picks a logo by testing brandName for a slash-prefixed brand segment. Tests run in order and
     * the first match wins, so "/en/max/shoes" shows brand_max. A null brandName throws at the
     * first contains.
     */
    public void toolbarBrand(String brandName)
    {
        lnr_toolbar_items.setVisibility(View.GONE);
        lnr_toolbar_with_spinner.setVisibility(View.GONE);
        lnr_toolbar_with_lable.setVisibility(View.GONE);
        lnr_toolbar_brand.setVisibility(View.VISIBLE);

                if(brandName.contains("/homecentre"))
                {
                    brandimage.setVisibility(View.VISIBLE);
                    brandimage.setImageResource(R.drawable.brand_homecentre);
                }
                else if(brandName.contains("/splash"))
                {
                    brandimage.setVisibility(View.VISIBLE);
                    brandimage.setImageResource(R.drawable.brand_splash);
                }
                else if(brandName.contains("/centrepoint"))
                {
                    brandimage.setVisibility(View.VISIBLE);
                    brandimage.setImageResource(R.drawable.brand_centrepoint);
                }
                else if(brandName.contains("/max"))
                {
                    brandimage.setVisibility(View.VISIBLE);
                    brandimage.setImageResource(R.drawable.brand_max);
                }
                else if(brandName.contains("/lifestyle"))
                {
                    brandimage.setVisibility(View.VISIBLE);
                    brandimage.setImageResource(R.drawable.brand_lifestyle);
                }
                else if(brandName.contains("/babyshop"))
                {
                    brandimage.setVisibility(View.VISIBLE);
                    brandimage.setImageResource(R.drawable.brand_babyshop);
                }
                else if(brandName.contains("/shoemart"))
                {
                    brandimage.setVisibility(View.VISIBLE);
                    brandimage.setImageResource(R.drawable.brand_shoemart);
                }
                else
                {
                    // No match uses INVISIBLE rather than GONE, so the image keeps its space in
                    // the brand group.
                    brandimage.setVisibility(View.INVISIBLE);
                }

        appcompact.getSupportActionBar().setTitle("");
        Drawable backArrow = mcontext.getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        backArrow.setColorFilter(mcontext.getResources().getColor(R.color.Black), PorterDuff.Mode.SRC_ATOP);
        appcompact.getSupportActionBar().setHomeAsUpIndicator(backArrow);
        toolbar.setBackgroundColor(mcontext.getResources().getColor(R.color.colorPrimary));
        toolbar.setTitleTextColor(ContextCompat.getColor(mcontext, R.color.Black));
        ((AppCompatActivity)mcontext).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        appcompact.getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    /**
     * One listener serves both the label text and the cross button; it receives the clicked view
     * and can tell the two apart by it.
     */
    public void toolbarWithLabel(String _title, View.OnClickListener _onclickListener)
    {
        lnr_toolbar_items.setVisibility(View.GONE);
        lnr_toolbar_with_spinner.setVisibility(View.GONE);
        lnr_toolbar_with_lable.setVisibility(View.VISIBLE);
        lnr_toolbar_brand.setVisibility(View.GONE);
        appcompact.getSupportActionBar().setTitle("");
        toolbarText.setText(_title);
        toolbarText.setOnClickListener(_onclickListener);
        crossbutton.setOnClickListener(_onclickListener);

        Drawable backArrow = mcontext.getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        backArrow.setColorFilter(mcontext.getResources().getColor(R.color.Black), PorterDuff.Mode.SRC_ATOP);
        appcompact.getSupportActionBar().setHomeAsUpIndicator(backArrow);
        toolbar.setBackgroundColor(mcontext.getResources().getColor(R.color.colorPrimary));
        toolbar.setTitleTextColor(ContextCompat.getColor(mcontext, R.color.Black));
        ((AppCompatActivity)mcontext).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        appcompact.getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    /**
     * Sets the callback that this handler's spinner reports to.
     */
    public void setSpinnerCallback(ViewClickCallback _click)
    {
        // A new call replaces the earlier callback; passing null stops spinner selections from
        // being forwarded.
        Callback = _click;
    }
}
