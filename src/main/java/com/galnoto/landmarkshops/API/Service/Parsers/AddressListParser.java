/*
 * Turns address JSON into AddressModel objects. readValue picks the array under addresses, or else
 * the one under shippingAddress, and maps each element with getAddressModelFromJson. That method
 * normalises both phone fields through getPhoneNumber according to AppConfig.FLAV.
 */
package com.galnoto.landmarkshops.API.Service.Parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.VIEW.AppConfig;

import java.util.ArrayList;

public class AddressListParser {

    /**
     * Returns null for a null node and an empty list when neither key exists. When both keys
     * exist, only "addresses" is read.
     */
    public ArrayList<AddressModel> readValue(final JsonNode jsonObject) {

        final ArrayList<AddressModel> addressArray = new ArrayList<>();
        if (jsonObject == null) {
            return null;
        }

        else if (jsonObject.has("addresses")) {

            for (JsonNode addressModelJson : jsonObject.path("addresses")) {

                AddressModel tempModel = getAddressModelFromJson(addressModelJson);
                addressArray.add(tempModel);
            }

        } else if (jsonObject.has("shippingAddress")) {

            for (JsonNode addressModelJson : jsonObject.path("shippingAddress")) {

                AddressModel tempModel = getAddressModelFromJson(addressModelJson);
                addressArray.add(tempModel);
            }

        }

        return addressArray;
    }


    public AddressModel getAddressModelFromJson(final JsonNode jsonObject) {

        AddressModel tempModel = new AddressModel();
        // Missing boolean fields read as false and missing text fields as "".
        tempModel.billingAddress = jsonObject.path("billingAddress").asBoolean();
        tempModel.defaultAddress = jsonObject.path("defaultAddress").asBoolean();
        tempModel.defaultFastPayFlag = jsonObject.path("defaultFastPayFlag").asBoolean();

        tempModel.firstName = jsonObject.path("firstName").asText();

        // Trimmed before normalising. A missing cellphone gives "", which getPhoneNumber turns
        // into null.
        tempModel.cellphone = getPhoneNumber(jsonObject.path("cellphone").asText().trim());

        tempModel.formattedAddress = jsonObject.path("formattedAddress").asText();
        tempModel.id = jsonObject.path("id").asText();
        tempModel.lastName = jsonObject.path("lastName").asText();

        tempModel.line1 = jsonObject.path("line1").asText();
        tempModel.line2 = jsonObject.path("line2").asText();
        tempModel.phone = getPhoneNumber(jsonObject.path("phone").asText().trim());

        tempModel.postalCode = jsonObject.path("postalCode").asText();
        tempModel.shippingAddress = jsonObject.path("shippingAddress").asBoolean();
        tempModel.town = jsonObject.path("town").asText();
        tempModel.countryIso = jsonObject.path("country").path("isocode").asText();
        tempModel.regionIsoCode = jsonObject.path("region").path("isocode").asText();
        tempModel.regionName = jsonObject.path("region").path("name").asText();

        tempModel.landmark=jsonObject.path("landmark").asText("");
        tempModel.addressType=jsonObject.path("addressType").asText("");

        // Area fields are set only when "area" is present and not null; otherwise they keep the
        // model's defaults.
        if (jsonObject.hasNonNull("area")) {
            tempModel.areaCode = jsonObject.path("area").path("code").asText();
            tempModel.areaActive = jsonObject.path("area").path("active").asBoolean(false);
            tempModel.areaName = jsonObject.path("area").path("name").asText();
            tempModel.areaRegion = jsonObject.path("area").path("emirate").path("isocode").asText();

        }
        return tempModel;
    }

    /**
     * Returns null for null or empty input. For other flavours, and for lengths no branch matches,
     * the trimmed number comes back unchanged.
     */
    public String getPhoneNumber(String phoneNumber){
        if(phoneNumber != null && !phoneNumber.isEmpty()){
            if(AppConfig.FLAV != null && AppConfig.FLAV.equals("uae")) {

                // For uae, a 10-character number is kept. "+971501234567" (13 characters) becomes
                // "0" + "501234567". Any other number of 9 or more characters also keeps its last
                // 9 digits behind a 0, and shorter numbers fall through unchanged.
                if (phoneNumber.length() == 10) {
                    return phoneNumber;
                } else if (phoneNumber.length() == 13 && phoneNumber.startsWith("+971")) {
                    return "0" + phoneNumber.substring(phoneNumber.length() - 9, phoneNumber.length());
                } else if (phoneNumber.length() >= 9) {
                    return "0" + phoneNumber.substring(phoneNumber.length() - 9, phoneNumber.length());
                }
            }
            else if(AppConfig.FLAV != null && AppConfig.FLAV.equals("in")) {
                // For in, a 10-character number is kept. "+919876543210" loses the "+" and then
                // the first "91", giving "9876543210".
                if (phoneNumber.length() == 10) {
                    return phoneNumber;
                } else if (phoneNumber.startsWith("+91")) {
                    return phoneNumber.substring(1).replaceFirst("91","");
                }
            }
        } else {
            return null;
        }
        return phoneNumber;
    }
}
