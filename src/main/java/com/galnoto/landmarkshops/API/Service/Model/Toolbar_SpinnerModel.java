/*
 * Pairs a title with a value, both set once by the constructor.
 */
package com.galnoto.landmarkshops.API.Service.Model;

public class Toolbar_SpinnerModel {

    public String title, value;

    public Toolbar_SpinnerModel(String mtitle, String mvalue) {
        title = mtitle;
        value = mvalue;
    }
}
