/*
 * Pairs a page name with its content string and nothing more.
 */
package com.galnoto.landmarkshops.API.Service.Model;

public class StaticModel {
    public String pageName;
    public String content;

}
