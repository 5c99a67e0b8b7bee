/*
 * Titled list of Banner items shown as a carousel.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import java.util.ArrayList;

public class CategoryCarousel {
    public String title;
    public ArrayList<Banner> banners;
}
