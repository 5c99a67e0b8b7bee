/*
 * Navigation link with a display name, a target URL and an image URL.
 */
package com.galnoto.landmarkshops.API.Service.Model;

public class NavLink {
    public String name;
    public String linkUrl;
    public String imgUrl;
}
