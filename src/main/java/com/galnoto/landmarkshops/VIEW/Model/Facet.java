/*
 * Filter facets and their option values, which nest through facetList. The natural order puts
 * higher priority first. The static comparators order options by name, by clothing-size rank or by
 * numeric value, and return 0 (equal) whenever they cannot compare two options.
 */
package com.galnoto.landmarkshops.VIEW.Model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class Facet implements Comparable<Facet> {

    /**
     * Maps size labels to their rank. It is built lazily on the first size comparison and shared
     * by every comparator instance.
     */
    private static Map<String, Integer> sizeMap;

    public String facetName;
    public String facetTitle;
    public String className;
    public String optionName;
    public String optionValue;
    public Integer priority;
    public Integer minPrice;
    public Integer maxPrice;
    public ArrayList<Facet> facetList;
    public Boolean selected;

    @Override
    public int compareTo(Facet another) {
        // Reversed order: priority 5 sorts before priority 2. A null priority on either facet
        // throws.
        return another.priority.compareTo(priority);
    }

    static public Comparator<Facet> getFacetNameComparator() {

        return new Comparator<Facet>() {
            @Override
            public int compare(Facet lhs, Facet rhs) {
                int value = 0;

                // If either name is null, the pair counts as equal.
                if(lhs.optionName != null && rhs.optionName != null){
                    value = lhs.optionName.compareTo(rhs.optionName);
                }

                return value;
            }
        };
    }

    static public Comparator<Facet> getFacetSizeAlphaComparator() {

        return new Comparator<Facet>() {
            @Override
            public int compare(Facet lhs, Facet rhs) {
                int value = 0;

                if(lhs.optionName != null && rhs.optionName != null){

                    // The map is built only once both option names are non-null.
                    if(sizeMap == null){
                        sizeMap = new HashMap<String, Integer>();

                        sizeMap.put("XXS", 1);
                        sizeMap.put("XS", 2);
                        sizeMap.put("S", 3);
                        sizeMap.put("S/M", 4);
                        sizeMap.put("M", 5);
                        sizeMap.put("L", 6);
                        sizeMap.put("L/XL", 7);
                        sizeMap.put("XL", 8);
                        sizeMap.put("XXL", 9);
                        sizeMap.put("XXXL", 10);
                        sizeMap.put("3XL", 11);
                        sizeMap.put("4XL", 12);
                    }

                    // Lookup is exact and case-sensitive. "S" ranks 3 and "XL" ranks 8, so S sorts
                    // first.
                    Integer lhsWeight = sizeMap.get(lhs.optionName);
                    Integer rhsWeight = sizeMap.get(rhs.optionName);

                    // A label missing from the map, such as "Free", compares equal to everything.
                    if(lhsWeight != null && rhsWeight != null){
                        value = lhsWeight.compareTo(rhsWeight);
                    }
                }

                return value;
            }
        };
    }

    static public Comparator<Facet> getFacetSizeNumericComparator() {

        return new Comparator<Facet>() {
            @Override
            public int compare(Facet lhs, Facet rhs) {
                int value = 0;

                if(lhs.optionName != null && rhs.optionName != null){
                    try {
                        // "10.5" and "9" compare as numbers, so 9 sorts first. Comparing them as
                        // strings would put "10.5" first.
                        Double lhsNumeric = Double.valueOf(lhs.optionName);
                        Double rhsNumeric = Double.valueOf(rhs.optionName);

                        value = lhsNumeric.compareTo(rhsNumeric);
                    }catch (NumberFormatException e){

                    }
                }

                return value;
            }
        };
    }
}
