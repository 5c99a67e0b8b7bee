/*
 * Country record with an ISO code and a name, plus two static helpers. Each helper projects a
 * country list into a list of names or a list of codes. Both keep the input order, so position i
 * in the names list matches position i in the codes list.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import java.util.ArrayList;

public class Countries {
    public String isocode;
    public String name;

    /**
     * An empty input gives an empty list, and a null input throws NullPointerException. A null
     * name is added as null, which keeps positions aligned.
     */
    public static ArrayList<String> countriesName(ArrayList<Countries> countries) {
        ArrayList<String> countryNameArray = new ArrayList<String>();
        for (int i = 0; i < countries.size(); i++) {
            countryNameArray.add(countries.get(i).name);
        }
        return countryNameArray;
    }

    /**
     * Makes the same walk as countriesName but collects isocode instead of name.
     */
    public static ArrayList<String> getCountriesIsocodeArray(ArrayList<Countries> countries) {
        ArrayList<String> countryNameArray = new ArrayList<String>();
        for (int i = 0; i < countries.size(); i++) {
            countryNameArray.add(countries.get(i).isocode);
        }
        return countryNameArray;
    }
}
