/*
 * Review with headline, rating, date, comment, author fields and approval status, plus the
 * reviewed Product. The useful and non-useful counts are ints that default to 0.
 */
package com.galnoto.landmarkshops.API.Service.Model;

public class Reviews {
    public String headline;
    public Integer rating;
    public String date;
    public String comment;
    public String id;
    public String name;
    public String approvalStatus;
    public String email;
    public Product productData;
    public int reviewUsefulCount;
    public int reviewNonUsefulCount;
}
