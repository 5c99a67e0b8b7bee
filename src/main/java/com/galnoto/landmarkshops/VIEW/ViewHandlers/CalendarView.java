/*
 * A compound LinearLayout that shows one month as a grid of 42 consecutive dates, with arrows that
 * step between today's month and the month after it. The constructors that take attributes run
 * initControl, which inflates the layout, reads the title format, looks up the child views, wires
 * the arrows and draws the first month, in that order. currentDate is the state the arrows move
 * and updateCalendar reads; each redraw builds a new CalendarAdapter from the dates and the slot
 * model. A tapped day comes back through onCalenderwClicked and goes on to the GdmsCallback set
 * with setInterface, while a long-pressed day goes to the EventHandler.
 */
package com.galnoto.landmarkshops.VIEW.ViewHandlers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnoto.landmarkshops.API.Service.Model.Calendermodel;
import com.galnoto.landmarkshops.API.Service.Model.GDMS_Slots_Model;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Adapter.CalendarAdapter;
import com.galnoto.landmarkshops.VIEW.Components.LmsExpandableGridView;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.GdmsCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

public class CalendarView extends LinearLayout implements GdmsCallback {
    // for logging
    private static final String LOGTAG = "Calendar View";

    // how many days to show, defaults to six weeks, 42 days
    private static final int DAYS_COUNT = 42;

    // default date format
    private static final String DATE_FORMAT = "MMMM yyyy";

    // date format
    private String dateFormat;

    // current displayed month
    private Calendar currentDate = Calendar.getInstance();

    // event handling
    private EventHandler eventHandler = null;

    // internal components
    private LinearLayout header;
    private ImageView btnPrev;
    private ImageView btnNext;
    private TextView txtDate;
    private LmsExpandableGridView grid;
    private CalendarAdapter adapter;

    /**
     * Receives day taps passed on by onCalenderwClicked; while it is null, taps are not forwarded
     * at all.
     */
    private GdmsCallback clickCallback;
    // seasons' rainbow
    int[] rainbow = new int[] { R.color.summer, R.color.fall, R.color.winter,
            R.color.spring};
    /**
     * Indexed by Calendar.MONTH (0 is January) and giving an index into rainbow: month 5, June,
     * maps to 0, R.color.summer, and month 11 maps to 2, R.color.winter.
     */
    int[] monthSeason = new int[] { 2, 2, 3, 3, 3, 0, 0, 0, 1, 1, 1, 2 };
    /**
     * Slot data from the last updateCalendar call, which the no-argument updateCalendar used by
     * the arrows redraws with again.
     */
    private GDMS_Slots_Model model;

    public void setInterface(GdmsCallback gdmsCallback) {
        this.clickCallback=gdmsCallback;
    }

    //initializing default constructor
    public CalendarView(Context _context) {
        // This constructor neither creates the slot model nor calls initControl, so no layout is
        // inflated here.
        super(_context);
    }

    // initializing to attach the xml to the java class
    public CalendarView(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
        // The model is created before initControl so that its closing updateCalendar hands a model
        // to the first adapter.
        model = new GDMS_Slots_Model();
        initControl(_context, _attrs);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        model = new GDMS_Slots_Model();
        initControl(context, attrs);
    }

    /**
     * Load control xml layout
     */
    private void initControl(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views as this layout's children, which is
        // what lets assignUiElements find them by id.
        inflater.inflate(R.layout.control_calendar, this);

        // The format must be read before updateCalendar formats the title, and the views must be
        // looked up before listeners and the adapter are set on them.
        loadDateFormat(attrs);
        assignUiElements();
        assignClickHandlers();
        updateCalendar();
    }

    private void loadDateFormat(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.CalendarView);

        try {
            // try to load provided date format, and fallback to default otherwise
            dateFormat = ta.getString(0);
            // getString(0) reads the first attribute of the CalendarView styleable; it is null
            // when the XML leaves it out, and then the title shows the full month name and
            // four-digit year.
            if (dateFormat == null)
                dateFormat = DATE_FORMAT;
        } finally {
            // The TypedArray is recycled in finally so it is released even when reading fails.
            ta.recycle();
        }
    }

    private void assignUiElements() {
        // layout is inflated, assign local variables to components
        header = (LinearLayout)findViewById(R.id.calendar_header);
        btnPrev = (ImageView)findViewById(R.id.calendar_prev_button);
        btnNext = (ImageView)findViewById(R.id.calendar_next_button);
        txtDate = (TextView)findViewById(R.id.calendar_date_display);
        grid = (LmsExpandableGridView)findViewById(R.id.calendar_grid);
    }
    /**
     * Tints the arrows from the given date alone: previous is light grey, and next is black only
     * after the 10th day of the month.
     */
    private void handlemonthicon(final Date today) {
        final int month = currentDate.get(Calendar.MONTH);
        final Drawable rightArrow = getResources().getDrawable(R.drawable.ic_keyboard_arrow_right_black);
        final Drawable leftArrow = getResources().getDrawable(R.drawable.ic_keyboard_arrow_left_black);
        leftArrow.setColorFilter(getResources().getColor(R.color.LightGrey), PorterDuff.Mode.SRC_ATOP);
        btnPrev.setImageDrawable(leftArrow);
        if (today.getDate() > 10) {
            rightArrow.setColorFilter(getResources().getColor(R.color.Black), PorterDuff.Mode.SRC_ATOP);
            btnNext.setImageDrawable(rightArrow);
        } else {
            rightArrow.setColorFilter(getResources().getColor(R.color.LightGrey), PorterDuff.Mode.SRC_ATOP);
            btnNext.setImageDrawable(rightArrow);
        }

    }
    /**
     * today is captured once, when the view is built, and both listeners compare against it. Next
     * moves forward only while today's month is shown and today's day is above 10: on the 11th it
     * opens the following month, on the 10th it does nothing. Previous moves back only from a
     * month other than today's. Black arrows mark the moves that are allowed.
     */
    private void assignClickHandlers() {
        final Date today=new Date();
        final int month = currentDate.get(Calendar.MONTH);
        final Drawable leftArrow = getResources().getDrawable(R.drawable.ic_keyboard_arrow_left_black);
        final Drawable rightArrow = getResources().getDrawable(R.drawable.ic_keyboard_arrow_right_black);
        leftArrow.setColorFilter(getResources().getColor(R.color.LightGrey), PorterDuff.Mode.SRC_ATOP);
        btnPrev.setImageDrawable(leftArrow);

        if(today.getDate()>10)
        {
            rightArrow.setColorFilter(getResources().getColor(R.color.Black), PorterDuff.Mode.SRC_ATOP);
            btnNext.setImageDrawable(rightArrow);
        }
        else{
            rightArrow.setColorFilter(getResources().getColor(R.color.LightGrey), PorterDuff.Mode.SRC_ATOP);
            btnNext.setImageDrawable(rightArrow);
        }
        // add one month and refresh UI
        btnNext.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) {
                int currentmonth = today.getMonth();
                int month = currentDate.get(Calendar.MONTH);


                if(currentmonth == month)
                {

                    if (today.getDate() > 10) {

                        currentDate.add(Calendar.MONTH, 1);
                        updateCalendar();

                        rightArrow.setColorFilter(getResources().getColor(R.color.LightGrey), PorterDuff.Mode.SRC_ATOP);
                        btnNext.setImageDrawable(rightArrow);

                        leftArrow.setColorFilter(getResources().getColor(R.color.Black), PorterDuff.Mode.SRC_ATOP);
                        btnPrev.setImageDrawable(leftArrow);


                    }
                }

            }
        });

        // subtract one month and refresh UI
        btnPrev.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) {

                int currentmonth = today.getMonth();
                int month = currentDate.get(Calendar.MONTH);


                // currentDate changes only through these two listeners, so a month other than
                // today's is the one after it, and one step back returns to today's month.
                if (currentmonth != month)
                {
                    currentDate.add(Calendar.MONTH, -1);
                    updateCalendar();

                    if(today.getDate()>10)
                    {
                        rightArrow.setColorFilter(getResources().getColor(R.color.Black), PorterDuff.Mode.SRC_ATOP);
                        btnNext.setImageDrawable(rightArrow);
                    }
                    else{
                        rightArrow.setColorFilter(getResources().getColor(R.color.LightGrey), PorterDuff.Mode.SRC_ATOP);
                        btnNext.setImageDrawable(rightArrow);
                    }


                    leftArrow.setColorFilter(getResources().getColor(R.color.LightGrey), PorterDuff.Mode.SRC_ATOP);
                    btnPrev.setImageDrawable(leftArrow);

                }
            }
        });

        // long-pressing a day
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            // Returning false when no handler is set leaves the press unconsumed; the cast relies
            // on the grid's adapter returning a Date for each position.
            @Override
            public boolean onItemLongClick(AdapterView<?> view, View cell, int position, long id) {
                // handle long-press
                if (eventHandler == null)
                    return false;

                eventHandler.onDayLongPress((Date)view.getItemAtPosition(position));
                return true;
            }
        });
    }

    /**
     * Display dates correctly in grid
     */
    public void updateCalendar()
    {

        if (model != null) {
            updateCalendar(null, model);
        } else {
            updateCalendar(null, null);
        }

    }

    /**
     * Display dates correctly in grid
     */
    public void updateCalendar(HashSet<Date> events, GDMS_Slots_Model slots_model)
    {
        // Example: if the 1st falls on a Wednesday, DAY_OF_WEEK is 4, so monthBeginningCell is 3
        // and the grid starts on the Sunday three days earlier; 42 cells then cover six full weeks
        // into the next month.
        ArrayList<Date> cells = new ArrayList<>();
        // A clone is moved so that currentDate stays on the displayed month.
        Calendar calendar = (Calendar)currentDate.clone();

        //determine the cell for current month's beginning
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int monthBeginningCell = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        // move calendar backwards to the beginning of the week
        calendar.add(Calendar.DAY_OF_MONTH, -monthBeginningCell);

        // fill cells
        while (cells.size() < DAYS_COUNT)
        {
            cells.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        model = slots_model;
        adapter = new CalendarAdapter(getContext(), cells, events, slots_model);
        // The adapter reports day taps back to this view, which forwards them in
        // onCalenderwClicked.
        adapter.setInterface(this);
        // update grid
        grid.setAdapter(adapter);
        grid.setExpanded(true);
        // update title
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        txtDate.setText(sdf.format(currentDate.getTime()));

        int month = currentDate.get(Calendar.MONTH);
        int season = monthSeason[month];
        int color = rainbow[season];
    }

    /**
     * Assign event handler to be passed needed events
     */
    public void setEventHandler(EventHandler eventHandler)
    {
        this.eventHandler = eventHandler;
    }

    /**
     * This interface defines what events to be reported to
     * the outside world
     */
    public interface EventHandler
    {
        void onDayLongPress(Date date);
    }

    /**
     * Before forwarding a tap, handleViewBackgroundcolor is called on the current adapter.
     */
    @Override
    public void onCalenderwClicked(View view, Calendermodel model, GDMS_Slots_Model gdms_slots_model) {
        if(clickCallback != null) {
            adapter.handleViewBackgroundcolor();
            clickCallback.onCalenderwClicked(view, model, gdms_slots_model);
        }
    }

}
