/*
 * Image banner with a link target and an integer order value.
 */
package com.galnoto.landmarkshops.API.Service.Model;

public class Banner {
    public String imgUrl;
    public String linkUrl;
    public int order;
}
