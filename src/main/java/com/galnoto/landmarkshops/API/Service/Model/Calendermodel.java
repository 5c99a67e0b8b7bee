/*
 * Pairs two Android TextView references with four boolean state flags, so the views and the flags
 * that describe them travel together.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import android.widget.TextView;

public class Calendermodel {

    public TextView txt_delivery_type;
    public TextView txt_date;
    public boolean izclickable;
    public boolean iznormalday;
    public boolean izexpressday;
    public boolean izcurrentday;
}
