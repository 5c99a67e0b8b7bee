/*
 * Describes one page slot. It holds the slot type and page identifiers, a paragraph and several
 * optional content blocks. These are brand navigation, brand grid, category and product carousels,
 * and rotating and simple banner lists.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import java.util.ArrayList;

public class Slot {

    public BrandNavigation brandNavigation;
    public BrandGrid brandGrid;
    public CategoryCarousel categoryCarousel;

    public ProductCarousel productCarousel;
    public ArrayList<Banner> rotatingBannerCarousel;
    public String type;
    public String pageName;
    public String pageId;
    public String paragraph;
    public String slotId;
    public ArrayList<Banner> simpleBanners;

}
