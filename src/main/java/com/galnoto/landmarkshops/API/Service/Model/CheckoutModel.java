/*
 * Product line with all values kept as strings: image URL, title, description, size, color and two
 * prices.
 */
package com.galnoto.landmarkshops.API.Service.Model;

public class CheckoutModel {

    public String imgurl;
    public String title;
    public String descripton;
    public String size;
    public String color;
    public String base_price;
    public String new_price;

}
