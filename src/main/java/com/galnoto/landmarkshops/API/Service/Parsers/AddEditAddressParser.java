/*
 * Reads country, region and nationality lists out of JSON replies into model lists, copying a few
 * text fields per entry. A missing field becomes an empty string.
 */
package com.galnoto.landmarkshops.API.Service.Parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Model.Countries;
import com.galnoto.landmarkshops.API.Service.Model.Regions;

import java.util.ArrayList;

public class AddEditAddressParser {


    /**
     * respJSON must not be null. An absent or null "countries" field gives an empty list.
     */
    public ArrayList<Countries> getCountries(JsonNode respJSON) {
        ArrayList<Countries> arrayList = new ArrayList<Countries>();
        if (respJSON.hasNonNull("countries")) {
            Countries[] countries = new Countries[respJSON.path("countries").size()];

            for (int i = 0; i < respJSON.path("countries").size(); i++) {

                JsonNode country = respJSON.path("countries").get(i);
                Countries countryModel = new Countries();

                countryModel.isocode = country.path("isocode").asText();
                countryModel.name = country.path("name").asText();
                arrayList.add(countryModel);
            }
        }
        return arrayList;
    }

    /**
     * respJSON must not be null. An absent or null "regions" field gives an empty list; each
     * region copies four text fields.
     */
    public ArrayList<Regions> getRegions(JsonNode respJSON) {
        ArrayList<Regions> regionsArrayList = new ArrayList<Regions>();
        if (respJSON.hasNonNull("regions")) {
            for (int i = 0; i < respJSON.path("regions").size(); i++) {
                JsonNode region = respJSON.path("regions").get(i);
                Regions regions = new Regions();
                regions.isocode = region.path("isocode").asText();
                regions.name = region.path("name").asText();
                regions.countryIso = region.path("countryIso").asText();
                regions.isocodeShort = region.path("isocodeShort").asText();
                regionsArrayList.add(regions);
            }
        }
        return regionsArrayList;
    }
    /**
     * Unlike the two methods above, this returns null for a null node instead of failing.
     */
    public  ArrayList<Countries>  getNationalities(JsonNode jsonObject) {
        Countries countries;
        ArrayList<Countries> countriesArrayList=new ArrayList<>();

        if(jsonObject==null)
        {
            countriesArrayList=null;
        }
        else
        {


            // The list sits two levels deep, as in
            // {"countries":{"countries":[{"isocode":..,"name":..}]}}. If either level is missing,
            // the loop runs zero times and the list is empty.
            JsonNode jsAllcountry=jsonObject.path("countries").path("countries");
            countries=null;


            for(JsonNode jscountry:jsAllcountry)
            {
                countries = new Countries();

                countries.isocode=jscountry.path("isocode").asText();
                countries.name=jscountry.path("name").asText();

                countriesArrayList.add(countries);

            }




        }
        return countriesArrayList;

    }
}
