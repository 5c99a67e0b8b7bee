/*
 * Renders each day cell of a month grid and colours it by the delivery slots in a
 * GDMS_Slots_Model. For each cell, getView resets recycled styling, marks today, then calls
 * getDeliverySlot. That call both returns the slot matching the day and stores its priority in the
 * shared deliveryPriority field, which is read right after, so the two must run in that order.
 * Express days get a red badge and Free days a green one, the customer's reserved day is filled
 * with that colour, and days with no slot are disabled and greyed. Styled slot views are collected
 * so handleViewBackgroundcolor can clear the reserved fill, and taps report the day's slot through
 * GdmsCallback.
 */
package com.galnoto.landmarkshops.VIEW.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnoto.landmarkshops.API.Service.Model.Calendermodel;
import com.galnoto.landmarkshops.API.Service.Model.GDMS_Slots_Model;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.GdmsCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

public class CalendarAdapter extends ArrayAdapter<Date> {
	// days with events
	private HashSet<Date> eventDays;
	/**
	 * Every view that gets Express or Free styling is appended here, for handleViewBackgroundcolor
	 * to reset later.
	 */
	private ArrayList<View> lstallview;
	// for view inflation
	private LayoutInflater inflater;
	private Context mcontext;
	private GdmsCallback clickCallback;
	private GDMS_Slots_Model mslots;
	private Calendermodel mcalender;
	/**
	 * Written by getDeliverySlot for the day being bound; getView reads it only after that call.
	 */
	String deliveryPriority =null;
	SimpleDateFormat formatter;
	String inputPattern;


	public CalendarAdapter(Context context, ArrayList<Date> days, HashSet<Date> eventDays, GDMS_Slots_Model slots_model) {
		super(context, R.layout.control_calendar_day, days);
		this.eventDays = eventDays;
		this.mcontext=context;
		inflater = LayoutInflater.from(context);
	    this.mslots =slots_model;
		 // Slot dates are parsed with this pattern, such as "Tue Mar 5 10:00:00 2019"; strings in
		 // any other form throw ParseException and are skipped.
		 inputPattern = "EEE MMM d HH:mm:ss yyyy";
		formatter = new SimpleDateFormat(inputPattern);
		this.mcalender = new Calendermodel();
		lstallview = new ArrayList<View>();

	}

	public void setInterface(GdmsCallback callback) {
		this.clickCallback = callback;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// day in question
		final Date date = getItem(position);
		// These come from the deprecated Date getters (month counted from 0, year minus 1900);
		// every comparison in this class uses the same getters on both sides, so the offsets
		// cancel.
		int day = date.getDate();
		int month = date.getMonth();
		int year = date.getYear();

		// today
		Date today = new Date();

        SimpleDateFormat getdayname = new SimpleDateFormat("EEEE");
		String dayofweek = getdayname.format(date);

		// inflate item if it does not exist yet
		if (view == null)
			view = inflater.inflate(R.layout.control_calendar_day, parent, false);

	    TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
		TextView txt_delivery_type = (TextView) view.findViewById(R.id.txt_delivery_type);
		View badgecolor =  view.findViewById(R.id.badgecolor);
		LinearLayout layout = (LinearLayout)view.findViewById(R.id.lnr_calender_item);
		// look for a matching event day
		if (eventDays != null) {
			for (Date eventDate : eventDays) {
				if (eventDate.getDate() == day &&
						eventDate.getMonth() == month &&
						eventDate.getYear() == year) {
					break;
				}
			}
		}
		final GDMS_Slots_Model deliverySlot = getDeliverySlot(day, month, year);
		// clear styling
		view.setEnabled(true);
		// A recycled cell still carries the previous day's colours, visibility and enabled state,
		// so all of them are reset before styling.
		view.setBackgroundColor(mcontext.getResources().getColor(R.color.white));
		txt_delivery_type.setTextColor(mcontext.getResources().getColor(R.color.gray));
		txt_date.setTypeface(null, Typeface.NORMAL);
		txt_date.setTextColor(Color.BLACK);
		badgecolor.setVisibility(View.INVISIBLE);
		txt_delivery_type.setVisibility(View.INVISIBLE);

		if(month == today.getMonth() && year == today.getYear()) {
			if(day == today.getDate()) {
				// if it is today, make it bold and mark it as today
				txt_date.setTypeface(null, Typeface.BOLD);
				txt_date.setTextColor(mcontext.getResources().getColor(R.color.today));
				badgecolor.setVisibility(View.INVISIBLE);
				badgecolor.setBackgroundColor(mcontext.getResources().getColor(R.color.red));
				txt_delivery_type.setVisibility(View.VISIBLE);
				txt_delivery_type.setText("Today");
			}
		} else {
			// if a not current month day, make gray
			txt_date.setTextColor(mcontext.getResources().getColor(R.color.gray));
		}


		// Both conditions come from the getDeliverySlot call above; a null slot means there is no
		// delivery on this day.
		if(deliverySlot!=null && deliveryPriority != null) {

			if(deliveryPriority.equalsIgnoreCase("E"))
			{
				txt_delivery_type.setText("Express");
				badgecolor.setBackgroundColor(mcontext.getResources().getColor(R.color.red));
				txt_date.setTextColor(mcontext.getResources().getColor(R.color.black));

				// The reserved day is filled with the same colour as its badge, with white text on
				// top.
				if(iscustomerReservedSlot(day, month, year)){

					view.setBackgroundColor(mcontext.getResources().getColor(R.color.red));
					txt_date.setTextColor(mcontext.getResources().getColor(R.color.white));
					txt_delivery_type.setTextColor(mcontext.getResources().getColor(R.color.white));
				}
				lstallview.add(view);

			}else
			{
				txt_delivery_type.setText("Free");
				badgecolor.setBackgroundColor(mcontext.getResources().getColor(R.color.green));
				txt_date.setTextColor(mcontext.getResources().getColor(R.color.black));

				if(iscustomerReservedSlot(day, month, year)){
					view.setBackgroundColor(mcontext.getResources().getColor(R.color.green));
					txt_date.setTextColor(mcontext.getResources().getColor(R.color.white));
					txt_delivery_type.setTextColor(mcontext.getResources().getColor(R.color.white));
				}

				lstallview.add(view);

			}
			badgecolor.setVisibility(View.VISIBLE);
			txt_delivery_type.setVisibility(View.VISIBLE);

		}else
		{
			view.setEnabled(false);
			txt_date.setTextColor(mcontext.getResources().getColor(R.color.app_black_thirty));
			// The disabled grey text set just above overwrites the today colour from the earlier
			// block, so today's styling is applied again here.
			if(month == today.getMonth() && year == today.getYear()) {
				if(day == today.getDate()) {
					// if it is today, make it bold and mark it as today
					txt_date.setTypeface(null, Typeface.BOLD);
					txt_date.setTextColor(mcontext.getResources().getColor(R.color.today));
					badgecolor.setVisibility(View.INVISIBLE);
					badgecolor.setBackgroundColor(mcontext.getResources().getColor(R.color.red));
					txt_delivery_type.setVisibility(View.VISIBLE);
					txt_delivery_type.setText("Today");
				}
			}
		}

		// set text
		txt_date.setText(String.valueOf(date.getDate()));
		// The listener captures this day's slot, which is null for days without one, and the
		// single Calendermodel created in the constructor.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (clickCallback != null) {
					clickCallback.onCalenderwClicked(view,mcalender, deliverySlot);
				}
			}
		});
		return view;
	}

	/**
	 * Resets every collected slot view to a white background with black date text and grey label
	 * text, clearing any reserved-day fill.
	 */
	public void handleViewBackgroundcolor()
	{
		for (View view:lstallview
				) {

			TextView  txt_date = (TextView) view.findViewById(R.id.txt_date);
			txt_date.setTextColor(Color.BLACK);
			TextView  txt_delivery_type = (TextView) view.findViewById(R.id.txt_delivery_type);
			txt_delivery_type.setTextColor(mcontext.getResources().getColor(R.color.gray));
		    view.setBackgroundColor(mcontext.getResources().getColor(R.color.white));

		}
	}
/**
 * Returns the first slot whose parsed date has the same day, month and year, or null; for example
 * a slot dated "Tue Mar 5 10:00:00 2019" matches day 5, month 2, year 119.
 */
private GDMS_Slots_Model getDeliverySlot(int day, int month, int year)
{
	if(mslots!=null && mslots.deliverySlot!=null) {
		// Cleared before the search so a day without a slot does not keep the previous day's
		// priority.
		deliveryPriority = null;
		for (GDMS_Slots_Model deliverySlot: mslots.deliverySlot
				) {
			if(deliverySlot!=null && deliverySlot.date!=null && !deliverySlot.date.isEmpty()) {
				Date dslotdate = null;
				try {
					dslotdate = formatter.parse(deliverySlot.date);
					int mDay = dslotdate.getDate();
					int mMonth = dslotdate.getMonth();
					int mYear = dslotdate.getYear();
					if(mYear == year && mMonth == month && mDay == day )
					{
						deliveryPriority =deliverySlot.deliveryPriority;
						// Sets the flag on the slot object itself, so anyone holding that object,
						// such as the click callback, sees expressSlot set.
						if("E".equalsIgnoreCase(deliveryPriority)) {
							deliverySlot.expressSlot =true;
						}
						return deliverySlot;

					}

				} catch (ParseException E) {
					E.printStackTrace();
				}


		}
		}
			return null;
	}

	return null;
}

	/**
	 * True only when the reserved slot's date parses and falls on the given day; a null or empty
	 * date, or one that fails to parse, gives false.
	 */
	private boolean iscustomerReservedSlot(int day, int month, int year)
	{
		boolean isCustomerReservation =false;
		if(mslots!=null && mslots.customerReservedSlot!=null) {
				if(mslots.customerReservedSlot.date!=null && !mslots.customerReservedSlot.date.isEmpty())

					try {
						Date dslotdate = formatter.parse(mslots.customerReservedSlot.date);
						int mDay = dslotdate.getDate();
						int mMonth = dslotdate.getMonth();
						int mYear = dslotdate.getYear();
						if(mYear == year && mMonth == month && mDay == day )
						{
							isCustomerReservation =true;
						}

					} catch (ParseException E) {
						E.printStackTrace();
					}

					}

		return isCustomerReservation;
	}



}
