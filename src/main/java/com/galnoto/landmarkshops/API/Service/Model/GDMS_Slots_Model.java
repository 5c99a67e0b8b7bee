/*
 * One class serves both as a single slot and as a container of slots. As a single slot it holds
 * number, start and end time, date, ids, express flags and cost. As a container, defaultSlot and
 * deliverySlot hold lists of the same type and customerReservedSlot holds one slot. Which fields
 * are filled depends on the level being read.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import java.util.ArrayList;

public class GDMS_Slots_Model {

    public String slotNo;
    public String startTime;
    public ArrayList<GDMS_Slots_Model> defaultSlot;
    public ArrayList<GDMS_Slots_Model> deliverySlot;
    public String selectedslotFormat;
    public String endTime;
    public GDMS_Slots_Model customerReservedSlot;
    public String pk;
    public String date;
    public String slotReservationId;
    public boolean forceSlotFlag;
    public boolean expressSlot;
    public String expressCost;
    public String capacityType;
    public String volume;
    public String deliveryPriority;
    public String monthStartDate;
    public String monthEndDate;

}
