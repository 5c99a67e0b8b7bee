/*
 * Describes one store location with region and concept codes and names, and keeps its coordinates
 * as strings.
 */
package com.galnoto.landmarkshops.API.Service.Model;

public class StoreLocatorAddress {

    public String region_code;
    public String region_name;
    public String concept_code;
    public String concept_name;
    public String id;
    public String name;
    public String phone;
    public String latitude;
    public String longitude;
    public String Address;
    /**
     * This selection flag starts false and nothing in this class changes it.
     */
    public boolean selected = false;

}
