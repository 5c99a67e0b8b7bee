/*
 * Holds one category facet value with its name and hit count.
 */
package com.galnoto.landmarkshops.VIEW.Model;

public class CategoryFacetValue {
    public String category;
    public String categoryName;
    public Integer hit;
}
