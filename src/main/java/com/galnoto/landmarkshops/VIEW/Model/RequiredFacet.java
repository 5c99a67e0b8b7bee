/*
 * Configuration for a facet to show, with collapse state and a threshold. It is serializable, and
 * sorts in ascending order of priority.
 */
package com.galnoto.landmarkshops.VIEW.Model;

import java.io.Serializable;

public class RequiredFacet implements Comparable<RequiredFacet>, Serializable {
    public String facetTitle;
    public String facetName;
    public String className;
    public Boolean collapsed;
    public Integer maxThreshold;
    public Integer priority;

    @Override
    public int compareTo(RequiredFacet another) {
        // Lower priority sorts first. A null priority throws.
        return priority.compareTo(another.priority);
    }
}
