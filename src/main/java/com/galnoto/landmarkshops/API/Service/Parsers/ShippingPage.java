/*
 * Converts checkout-related JSON responses into model objects: a region list, a billing-info
 * bundle, a list of delivery areas and a delivery-slot tree. Each method builds fresh objects from
 * the node it is given and shares no fields with the others, so the methods can be called in any
 * order. Fields are read through JsonNode.path, so an absent key yields false or blank text
 * instead of an exception. getBillingInfo is the only method with a side effect: it writes
 * payment-gateway request values into ApplicationPreferences, so it needs a live Context.
 */
package com.galnoto.landmarkshops.API.Service.Parsers;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.API.Service.Model.BillingInfoModel;
import com.galnoto.landmarkshops.API.Service.Model.GDMS_Slots_Model;
import com.galnoto.landmarkshops.API.Service.Model.Regions;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;

import java.util.ArrayList;

public class ShippingPage {
    /**
     * Returns an empty list, never null, when the node is null or lacks "regions"; each array
     * element becomes one Regions with country, code and name, in the response's order.
     */
    public ArrayList<Regions> getAllRegions(JsonNode jsonNode) {
        ArrayList<Regions> arrayList = new ArrayList<>();
        // has() is true even for an explicit JSON null, but iterating that null node yields no
        // elements, so the result is still an empty list.
        if(jsonNode!=null && jsonNode.has("regions")){
            JsonNode node = jsonNode.path("regions");
            for(JsonNode objNode : node){
                Regions regions = new Regions();
                regions.countryIso = objNode.path("countryIso").asText();
                regions.isocode = objNode.path("isocode").asText();
                regions.name = objNode.path("name").asText();

                arrayList.add(regions);
            }
        }
        return arrayList;
    }

    /**
     * Fills a BillingInfoModel section by section. A list field is only assigned when its key is
     * present, so an absent key leaves the model's default while a present but empty array gives
     * an empty list. Payment-gateway data is saved into preferences rather than put on the model.
     */
    public BillingInfoModel getBillingInfo(JsonNode jsonNode, Context ctx) {
        BillingInfoModel billingInfoModel = new BillingInfoModel();
       // Created before the null check, so it is built even when there is nothing to parse.
       ApplicationPreferences preferences = new ApplicationPreferences(ctx);
        if(jsonNode !=null){
            // The cash-on-delivery and guest flags are only read when "selectedMOP" is present;
            // without it all three fields keep the model's defaults.
            if(jsonNode.has("selectedMOP")){
                billingInfoModel.selectedMode = jsonNode.path("selectedMOP").asText();
                billingInfoModel.codAvailable = jsonNode.path("codOptionAvailable").asBoolean();
                billingInfoModel.guestUser = jsonNode.path("guestUser").asBoolean();
            }
            if(jsonNode.has("billingAddresses")){
                billingInfoModel.addresses = new ArrayList<>();
                for(JsonNode addObject : jsonNode.path("billingAddresses")){
                    AddressModel objaddress = new AddressModel();
                    objaddress.billingAddress = addObject.path("billingAddress").asBoolean();
                    objaddress.defaultAddress = addObject.path("defaultAddress").asBoolean();
                    objaddress.firstName = addObject.path("firstName").asText();
                    objaddress.cellphone = addObject.path("cellphone").asText();
                    objaddress.formattedAddress = addObject.path("formattedAddress").asText();
                    objaddress.id = addObject.path("id").asText();
                    objaddress.lastName = addObject.path("lastName").asText();
                    objaddress.line1 = addObject.path("line1").asText();
                    objaddress.line2 = addObject.path("line2").asText();
                    objaddress.phone = addObject.path("phone").asText();
                    objaddress.postalCode = addObject.path("postalCode").asText();
                    objaddress.shippingAddress = addObject.path("shippingAddress").asBoolean();
                    objaddress.town = addObject.path("town").asText();
                    // Country and region are nested objects; path through them gives blank text
                    // when either level is missing, not an error.
                    objaddress.countryIso = addObject.path("country").path("isocode").asText();
                    objaddress.regionIsoCode = addObject.path("region").path("isocode").asText();
                    objaddress.regionName = addObject.path("region").path("name").asText();
                    billingInfoModel.addresses.add(objaddress);


                }
            }
            // Unlike the other sections this uses hasNonNull, so "creditCardPaymentInfos": null
            // leaves cards unassigned instead of giving an empty list. Each card is parsed by a
            // new OrderHistoryDetailsParser.
            if(jsonNode.hasNonNull("creditCardPaymentInfos")){
                billingInfoModel.cards = new ArrayList<>();
                for(JsonNode cardNode : jsonNode.path("creditCardPaymentInfos")){
                    billingInfoModel.cards.add(new OrderHistoryDetailsParser().getPaymentInfo(cardNode));

                }
            }

            // Same mapping as getAllRegions, stored on the model instead of returned.
            if(jsonNode.has("regions")){
                billingInfoModel.regions = new ArrayList<>();
                JsonNode node = jsonNode.path("regions");
                for(JsonNode objNode : node){
                    Regions regions = new Regions();
                    regions.countryIso = objNode.path("countryIso").asText();
                    regions.isocode = objNode.path("isocode").asText();
                    regions.name = objNode.path("name").asText();

                    billingInfoModel.regions.add(regions);
                }
            }
            // The six values under paymentInfo.paymentGatewayRequestData are written to
            // preferences under "bil_" keys, so they outlive this model; a missing sub-field is
            // stored as blank text, replacing whatever was saved under that key before.
            if(jsonNode.has("paymentInfo")){
                String strAccept = jsonNode.path("paymentInfo").path("paymentGatewayRequestData").path("acceptUrl").asText();
                String strActionUrl = jsonNode.path("paymentInfo").path("paymentGatewayRequestData").path("actionUrl").asText();
                String strException = jsonNode.path("paymentInfo").path("paymentGatewayRequestData").path("exceptionUrl").asText();
                String strPSPID = jsonNode.path("paymentInfo").path("paymentGatewayRequestData").path("pspid").asText();
                String strShaSign = jsonNode.path("paymentInfo").path("paymentGatewayRequestData").path("shaSign").asText();
                String strSubscription = jsonNode.path("paymentInfo").path("paymentGatewayRequestData").path("subscriptionRequestToken").asText();
                preferences.saveDataString("bil_accepturl",strAccept);
                preferences.saveDataString("bil_actionurl",strActionUrl);
                preferences.saveDataString("bil_exceptionurl",strException);
                preferences.saveDataString("bil_pspid",strPSPID);
                preferences.saveDataString("bil_shasign",strShaSign);
                preferences.saveDataString("bil_subscritpion",strSubscription);
            }

        }
        return billingInfoModel;
    }


    /**
     * Maps each "regionAreas" element to a Regions that carries area fields rather than region
     * fields; the emirate's isocode ties an area to its region. A null node or missing key gives
     * an empty list.
     */
    public ArrayList<Regions> getAreasList(JsonNode jsonNode) {
        ArrayList<Regions> arrayList = new ArrayList<>();
        if(jsonNode!=null){
            for(JsonNode objAreaNode : jsonNode.path("regionAreas")){
                Regions regionsobj = new Regions();
                regionsobj.areaCode = objAreaNode.path("code").asText();
                // Defaults to false when "active" is absent or null, so such areas count as
                // inactive.
                regionsobj.active = objAreaNode.path("active").asBoolean(false);
                regionsobj.areaName = objAreaNode.path("name").asText();
                regionsobj.areaRegion = objAreaNode.path("emirate").path("isocode").asText();
                arrayList.add(regionsobj);
            }

        }
        return arrayList;
    }

    /**
     * Builds a three-level tree from GDMS_Slots_Model alone: the returned object holds the lists,
     * each deliverySlot entry stands for one date and keeps that date's slots in its defaultSlot
     * list, and each slot is a leaf. A null node returns an empty model.
     */
    public GDMS_Slots_Model getSlotsData(JsonNode jsonNode) {
        GDMS_Slots_Model gdms_slots_models = new GDMS_Slots_Model();
        if(jsonNode!=null){
            // hasNonNull means an explicit null leaves defaultSlot unassigned, the same as an
            // absent key.
            if(jsonNode.hasNonNull("defaultSlots")){
                gdms_slots_models.defaultSlot = new ArrayList<>();
                for(JsonNode dsObject : jsonNode.path("defaultSlots")){
                    GDMS_Slots_Model ds = new GDMS_Slots_Model();
                    ds.endTime = dsObject.path("endTime").asText();
                    ds.slotNo = dsObject.path("slotNo").asText();
                    ds.startTime = dsObject.path("startTime").asText();
                    gdms_slots_models.defaultSlot.add(ds);
                }
            }
            if(jsonNode.hasNonNull("deliverySlots")){
                gdms_slots_models.deliverySlot = new ArrayList<>();
                for(JsonNode dsObject : jsonNode.path("deliverySlots")){
                    GDMS_Slots_Model dellist = new GDMS_Slots_Model();
                    dellist.date = dsObject.path("date").asText();
                    dellist.deliveryPriority = dsObject.path("deliveryPriority").asText();
                    // Created for every date, so a date with no "slots" array ends up with an
                    // empty list, not an unassigned one.
                    dellist.defaultSlot = new ArrayList<>();
                    for(JsonNode dslotObject : dsObject.path("slots")){
                        GDMS_Slots_Model delslot = new GDMS_Slots_Model();
                        // capacityType and pk are only assigned when present and non-null, so
                        // otherwise they keep the model's default rather than becoming blank text
                        // or the word "null".
                        if(dslotObject.hasNonNull("capacityType")) {
                            delslot.capacityType = dslotObject.path("capacityType").asText();
                        }
                        if(dslotObject.hasNonNull("pk")) {
                            delslot.pk = dslotObject.path("pk").asText();
                        }
                        delslot.endTime = dslotObject.path("endTime").asText();
                        delslot.expressSlot = dslotObject.path("expressSlot").asBoolean();
                        delslot.forceSlotFlag = dslotObject.path("forceSlotFlag").asBoolean();

                        delslot.slotNo = dslotObject.path("slotNo").asText();
                        delslot.startTime = dslotObject.path("startTime").asText();
                        dellist.defaultSlot.add(delslot);
                    }
                    gdms_slots_models.deliverySlot.add(dellist);
                }
            }
            // Flattens the reservation: date, priority, reservation id and volume come from the
            // outer object, while times, flags and pk come from its nested "slot", and all land on
            // one model.
            if(jsonNode.hasNonNull("customerReservedSlot")){
                GDMS_Slots_Model objres = new GDMS_Slots_Model();
                objres.date = jsonNode.path("customerReservedSlot").path("date").asText();
                objres.deliveryPriority = jsonNode.path("customerReservedSlot").path("deliveryPriority").asText();
                objres.endTime = jsonNode.path("customerReservedSlot").path("slot").path("endTime").asText();
                objres.expressSlot = jsonNode.path("customerReservedSlot").path("slot").path("expressSlot").asBoolean();
                objres.forceSlotFlag = jsonNode.path("customerReservedSlot").path("slot").path("forceSlotFlag").asBoolean();
                objres.pk = jsonNode.path("customerReservedSlot").path("slot").path("pk").asText();
                objres.slotNo = jsonNode.path("customerReservedSlot").path("slot").path("slotNo").asText();
                objres.startTime = jsonNode.path("customerReservedSlot").path("slot").path("startTime").asText();
                objres.slotReservationId = jsonNode.path("customerReservedSlot").path("slotReservationId").asText();
                objres.volume = jsonNode.path("customerReservedSlot").path("volume").asText();
                gdms_slots_models.customerReservedSlot = objres;
            }
            // These three are read even when their keys are absent, giving blank text;
            // monthEndDate is taken from "nextMonthEndDate".
            gdms_slots_models.expressCost = jsonNode.path("expressDeliveryCost").path("formattedValue").asText();
            gdms_slots_models.monthStartDate = jsonNode.path("monthStartDate").asText();
            gdms_slots_models.monthEndDate = jsonNode.path("nextMonthEndDate").asText();

        }
        return gdms_slots_models;
    }
}
