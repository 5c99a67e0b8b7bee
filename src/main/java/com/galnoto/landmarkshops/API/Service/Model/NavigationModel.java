/*
 * Navigation tree that Jackson fills from JSON. The top level holds navNodes, and each
 * NavigationNodes holds ChildNodes. Each ChildNodes can hold its own childNodes list, so the type
 * itself puts no limit on depth. lstuser holds title and url pairs that Jackson builds through the
 * UserClass creator. Each level ignores unknown keys.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NavigationModel extends MasterResponse {
    public ArrayList<UserClass> lstuser;

    /**
     * The explicit JSON name equals the field name, so the field can be renamed without changing
     * the JSON key it reads.
     */
    @JsonProperty("navNodes")
    public ArrayList<NavigationNodes> navNodes;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserClass {
        public String title;
        public String url;
        @JsonCreator
        public UserClass(@JsonProperty("title") String _title, @JsonProperty("url") String _url){
            title = _title;
            url = _url;
        }
    }
    /**
     * Explicit no-argument constructor that Jackson uses to create the outer object before filling
     * its fields.
     */
    public NavigationModel() {
    }


   @JsonIgnoreProperties(ignoreUnknown = true)
    public  static class NavigationNodes {
        public ArrayList<ChildNodes> childNodes;
        public String image;
        public String newFlag;
        public String nodeId;
        public String nodeType;
        public String title;
    }
    @JsonIgnoreProperties(ignoreUnknown = true)
    public  static class ChildNodes {
        public boolean enabled;
        public String image;
        public String navigationData;
        public String newFlag;
        public String nodeId;
        public String nodeType;
        public String title;
        /**
         * nodeOrder is a primitive int, so it reads 0 when the key is missing.
         */
        public int nodeOrder;
        public ArrayList<ChildNodes> childNodes;

    }
}
