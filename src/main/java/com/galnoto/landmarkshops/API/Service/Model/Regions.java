/*
 * Region or area record with four static helpers. Each helper turns a region list into a String
 * list of one field: names, area names, area codes or ISO codes. All four keep input order and
 * length, so a position chosen in the names list finds its code at the same position in the ISO
 * list.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import java.util.ArrayList;

public class Regions {

    public boolean active;
    public String areaCode;
    public String areaName;
    public String areaRegion;
    public String countryIso;
    public String isocode;
    public String isocodeShort;
    public String name;

    /**
     * An empty input gives an empty list, and a null input throws NullPointerException. Null names
     * are kept as null entries so that positions stay aligned with the other helpers.
     */
    public static ArrayList<String> getRegionsNameArray(ArrayList<Regions> regionsArrayList) {
        ArrayList<String> array = new ArrayList<String>();
        for (int i = 0; i < regionsArrayList.size(); i++) {
            array.add(regionsArrayList.get(i).name);
        }
        return array;
    }

    /**
     * Reads areaName from each region. For the input [A, B] the result is [A.areaName,
     * B.areaName].
     */
    public static ArrayList<String> getRegionsAreaNameArray(ArrayList<Regions> regionsArrayList) {
        ArrayList<String> array = new ArrayList<String>();
        for (int i = 0; i < regionsArrayList.size(); i++) {
            array.add(regionsArrayList.get(i).areaName);
        }
        return array;
    }

    /**
     * Collects areaCode, not isocode, so it lines up with getRegionsAreaNameArray rather than
     * getRegionsNameArray.
     */
    public static ArrayList<String> getRegionsAreaIsoArray(ArrayList<Regions> regionsArrayList) {
        ArrayList<String> array = new ArrayList<String>();
        for (int i = 0; i < regionsArrayList.size(); i++) {
            array.add(regionsArrayList.get(i).areaCode);
        }
        return array;
    }

    /**
     * Collects isocode. None of the helpers reads isocodeShort.
     */
    public static ArrayList<String> getRegionsIsoArray(ArrayList<Regions> regionsArrayList) {
        ArrayList<String> array = new ArrayList<String>();
        for (int i = 0; i < regionsArrayList.size(); i++) {
            array.add(regionsArrayList.get(i).isocode);
        }
        return array;
    }
}
