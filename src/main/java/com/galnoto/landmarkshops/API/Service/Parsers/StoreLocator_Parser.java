/*
 * Turns a store-locator JSON response into a list of StoreLocatorAddress objects. As a side effect
 * it rebuilds the shared static AppConfig.regionNames and AppConfig.conceptNames lists with the
 * distinct region and concept names found. Every call replaces those lists, even when the node is
 * null. So after each call they reflect only the latest response, and any caller reading them must
 * do so after this parse.
 */
package com.galnoto.landmarkshops.API.Service.Parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Model.StoreLocatorAddress;
import com.galnoto.landmarkshops.VIEW.AppConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class StoreLocator_Parser {
    public ArrayList<StoreLocatorAddress> getStoreAddresses(JsonNode node) {
        ArrayList<StoreLocatorAddress> addresses = new ArrayList<>();
        // The shared lists are replaced before the null check, so a null node leaves them empty
        // rather than holding stale names.
        AppConfig.regionNames = new ArrayList<>();
        AppConfig.conceptNames = new ArrayList<>();
        if (node != null) {
            // The key is read exactly as spelled here. If it is missing, the loop runs zero times
            // and an empty list is returned.
            JsonNode addressNode = node.path("pointOfServicess");
            for (JsonNode addr_node : addressNode) {
                StoreLocatorAddress address = new StoreLocatorAddress();
                address.name = addr_node.path("displayName").asText();
                address.id = addr_node.path("address").path("id").asText();
                address.phone = addr_node.path("address").path("phone").asText();
                address.Address = addr_node.path("address").path("formattedAddress").asText();
                address.region_code = addr_node.path("address").path("region").path("isocode").asText();
                address.region_name = addr_node.path("address").path("region").path("name").asText();
                address.concept_code = addr_node.path("concept").path("code").asText();
                address.concept_name = addr_node.path("concept").path("name").asText();
                address.latitude = addr_node.path("geoPoint").path("latitude").asText();
                address.longitude = addr_node.path("geoPoint").path("longitude").asText();
                addresses.add(address);
                // Region names are collected only when non-empty. Concept names on the next line
                // are added unconditionally, so an entry without a concept contributes an empty
                // string.
                if(address.region_name!="" && address.region_name!=null)
                {
                    AppConfig.regionNames.add(address.region_name);
                }
                AppConfig.conceptNames.add(address.concept_name);
            }
            // Remove duplicate region and concept names
            Set<String> bs = new HashSet<>();
            // A HashSet does not keep insertion order, so after this pass the order of both name
            // lists is unspecified and no longer matches the order of the addresses.
            bs.clear();
            bs.addAll(AppConfig.regionNames);
            AppConfig.regionNames.clear();
            AppConfig.regionNames.addAll(bs);
            bs.clear();
            bs.addAll(AppConfig.conceptNames);
            AppConfig.conceptNames.clear();
            AppConfig.conceptNames.addAll(bs);
        }
        return addresses;
    }
}
