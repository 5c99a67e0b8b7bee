/*
 * Holds a user's profile fields along with old and new password strings. The class annotation
 * makes Jackson skip unknown JSON properties instead of failing.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDetailmodel {

    public String uid;
    public String displayUid;
    public String name;
    public String type;
    public String firstName;
    public String lastName;
    public String email;
    public String gender;
    public Boolean receiveNewsletter;
    public String newpass;
    public String oldpass;
}
