/*
 * Promotion with a title, description, type, code and end date text.
 */
package com.galnoto.landmarkshops.API.Service.Model;

public class Promotion {
    public String title;
    public String description;
    public String type;
    public String code;
    public String endate;

}
