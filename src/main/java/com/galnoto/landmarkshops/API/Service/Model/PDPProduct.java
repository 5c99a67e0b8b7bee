/*
 * Product detail payload. It holds names, codes, description, brand and concept data, images as a
 * Banner list, variants, promotions, reviews and Badge items. Prices, stock, review counts, star
 * breakdowns and threshold all arrive as strings, so callers must parse them. rating is the only
 * int field.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import com.galnoto.landmarkshops.VIEW.Model.Badge;

import java.util.ArrayList;

public class PDPProduct {
    public String productName;
    public String baseProdcut;
    public String sizeGuideCode;
    public String strandsCode;
    public String productCode;
    public String url;
    public boolean purchasable;
    public String description;
    public String brandName;
    /**
     * rating is a primitive int, so it reads 0 when not set.
     */
    public int rating;
    public String expressDeliveryMsg;
    public String numberofReviews;
    public boolean conceptDelivery;
    public String conceptImage;
    public String conceptName;
    public String conceptCode;
    public String basePrice;
    public String stockLevel;
    public String stockLevelStatus;
    public ArrayList<Banner> images;
    public String loyalityPoints;
    public ArrayList<String> benefits;
    public ArrayList<ProductVariant> variant;
    public ArrayList<Promotion> promotions;
    public ArrayList<Reviews> reviews;
    public ArrayList<Badge> badges;
    public String summary;

    /**
     * The star counts are strings, so they must be parsed before any arithmetic. Adding "3" and
     * "2" as strings gives "32", not 5. Empty or null values must be handled before parsing.
     */
    public String oneStarRating;
    public String twoStarRating;
    public String threeStarRating;
    public String fourStarRating;
    public String fiveStarRating;
    public String totalReviews;
    public String variantType;

    /**
     * Each price appears as both a formatted string and a raw string, with a separate currency
     * field for the base price and for the current price.
     */
    public String formattedValue;
    public String price;
    public String baseFormattedValue;
    public String baseCurrency;
    public String currency;
    public String threshold;
}
