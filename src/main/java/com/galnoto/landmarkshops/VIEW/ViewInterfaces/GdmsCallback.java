/*
 * Declares a single click callback for a calendar view, passing the clicked view, its
 * Calendermodel and the current GDMS_Slots_Model.
 */
package com.galnoto.landmarkshops.VIEW.ViewInterfaces;

import android.view.View;

import com.galnoto.landmarkshops.API.Service.Model.Calendermodel;
import com.galnoto.landmarkshops.API.Service.Model.GDMS_Slots_Model;

public interface GdmsCallback {
    void onCalenderwClicked(View v, Calendermodel tab,  GDMS_Slots_Model current_Slot_model);
}
