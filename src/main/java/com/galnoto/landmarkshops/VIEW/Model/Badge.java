/*
 * Badge fields that sort in ascending order of position. position must be non-null on both badges
 * being compared.
 */
package com.galnoto.landmarkshops.VIEW.Model;

public class Badge implements  Comparable <Badge>{

    public String code;
    public String title;
    public Integer position;
    public String cssStyle;
    public boolean visibility;

    @Override
    public int compareTo(Badge another) {
        return position.compareTo(another.position);
    }
}
