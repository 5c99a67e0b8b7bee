/*
 * Carousel of Product items with a title and flags for showing the title and the navigation
 * arrows.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import java.util.ArrayList;

public class ProductCarousel {
    public ArrayList<Product> products;
    public boolean showTitle;
    public boolean showNavigationArrows;
    public String title;
}
