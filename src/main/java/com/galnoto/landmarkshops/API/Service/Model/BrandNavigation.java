/*
 * Navigation block made of a back link, given as a name plus a URL, and a list of NavLink entries.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import java.util.ArrayList;

public class BrandNavigation {
    public String backLinkName;
    public String backLinkUrl;
    public ArrayList<NavLink> navLinks;
}
