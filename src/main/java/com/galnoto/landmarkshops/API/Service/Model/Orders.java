package com.galnoto.landmarkshops.API.Service.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Order summary that implements Serializable. It holds code, guid, status, placement text, a Total
 * amount and gallery image URLs.
 */
public class Orders implements Serializable {
    public String code;
    public String guid;
    public String status;
    public String statusDisplay;
    public String placed;
    public Total total;
    public ArrayList<String> galleryImageUrls;

}
