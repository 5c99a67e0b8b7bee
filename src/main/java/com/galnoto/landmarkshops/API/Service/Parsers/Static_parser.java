/*
 * Maps a static-page JSON response into a StaticModel holding the page name and one piece of
 * content. It returns null when the input is null or has no "slots" key. Otherwise pageName is
 * read from the top level, and content is taken from the first component of the first slot that
 * has a "components" key.
 */
package com.galnoto.landmarkshops.API.Service.Parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Model.StaticModel;

public class Static_parser {
    public StaticModel getStaticdata(JsonNode jsonObject){
        StaticModel staticModel = new StaticModel();
        if (jsonObject == null){
            staticModel = null;
        }
        else {
            if(jsonObject.has("slots"))
            {
                staticModel.pageName = jsonObject.path("pageName").asText();

                JsonNode jsAllSlots = jsonObject.path("slots");

                // Content comes from the first slot that has components
                for (JsonNode jsSlot:jsAllSlots){
                    if (jsSlot.has("components")){
                        // If "components" is an empty array, path(0) yields a missing node and
                        // content becomes the empty string.
                        staticModel.content = jsSlot.path("components").path(0).path("content").asText();
                        break;
                    }
                }
            }
            else {
                staticModel = null;
            }

        }
        return staticModel;
    }
}
