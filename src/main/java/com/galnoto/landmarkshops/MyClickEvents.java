package com.galnoto.landmarkshops;

/**
 * The type of the click-handler variable of several layouts; nothing calls into it.
 */
public class MyClickEvents {
}
