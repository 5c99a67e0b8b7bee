/*
 * Consignment record with a code, a tracking ID and product image URLs.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import java.util.ArrayList;

public class Consignments{
    public ArrayList<String> productsImages;
    public String code;
    public String trackingID;


}
