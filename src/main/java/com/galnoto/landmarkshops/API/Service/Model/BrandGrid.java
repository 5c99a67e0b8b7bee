/*
 * Titled group of Banner items held in brandBanners.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import java.util.ArrayList;

public class BrandGrid {
    public String headerTitle;
    public ArrayList<Banner> brandBanners;
}
