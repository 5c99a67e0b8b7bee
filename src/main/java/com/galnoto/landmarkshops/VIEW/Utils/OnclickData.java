/*
 * Plain holder for the data of a click: target link, labels, an arbitrary object, a cart entry
 * with its selected quantity and entry number, and the clicked position.
 */
package com.galnoto.landmarkshops.VIEW.Utils;

import com.galnoto.landmarkshops.API.Service.Model.CartEntry;

public class OnclickData {
    public String linkUrl;
    public String title;
    public String value;
    public String concept;
    public Object obj; 
    public CartEntry entry;
    public Integer selectedQty;
    public Integer entryNumber;
    public Integer clickPosition;
}
