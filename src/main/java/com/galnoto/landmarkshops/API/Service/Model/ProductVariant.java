/*
 * Variant record that implements Serializable. It holds color, swatch image, size, code and stock
 * data. sizesArray holds further ProductVariant items, so one variant can carry child variants.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductVariant implements Serializable {
    public boolean isSelected;
    public boolean hasSwatches;
    public String variantType;
    public String color;
    public String colorImage;
    public String code;
    public String stockStatus;
    public String stocklevel;
    public String size;
    public ArrayList<ProductVariant> sizesArray;


}
