/*
 * Address record that implements Serializable, so it can be passed through Java serialization, for
 * example in Android Bundles. It holds name and street lines, region, area, country, contact
 * fields and flags for the roles the address plays.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import java.io.Serializable;

public class AddressModel implements Serializable {
    public String id;
    /**
     * The name fields default to empty strings rather than null, so joining first and last name
     * gives "" instead of the text "null" when neither is assigned.
     */
    public String firstName = "";
    public String lastName = "";
    public String line1;
    public String line2;
    public String landmark;
    public String town;
    public String formattedAddress;
    public String postalCode;
    public String phone;
    public String cellphone;
    public String email;
    public String addressType;

    public String regionIsoCode;
    public String regionName;

    /**
     * The area fields also start as empty strings, and areaActive starts as a boxed false, so they
     * are non-null until something assigns null to them.
     */
    public String areaCode = "";
    public String areaName = "";
    public String areaRegion = "";
    public Boolean areaActive = false;

    public String countryIso;

    /**
     * The flags are primitive booleans, so an instance where they are never set reads false for
     * each of them.
     */
    public boolean defaultAddress;
    public boolean billingAddress;
    public boolean shippingAddress;
    public boolean visibleInAddressBook;
    public boolean defaultFastPayFlag;
    public boolean selected = false;
}
