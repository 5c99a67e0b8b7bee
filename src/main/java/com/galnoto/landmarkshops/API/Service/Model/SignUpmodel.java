/*
 * Carries sign-up input and a token reply in one object. Jackson binds only the five token fields,
 * because orderCode and every user field carry @JsonIgnore, and so do their accessors. The user
 * fields are filled instead through the five-argument constructor or the setters. The class-level
 * annotation makes Jackson skip unknown JSON properties instead of failing the parse.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SignUpmodel {

    /**
     * These token fields are the only ones Jackson reads or writes, and all are strings, including
     * expiresIn.
     */
    public String accessToken;
    public String refreshToken;
    public String expiresIn;
    public String tokenType;
    public String scope;
    /**
     * No accessors exist for this field or usertitleCode, so they are set only by direct field
     * access.
     */
    @JsonIgnore
    public String receivenewsletter;
    @JsonIgnore
    public String orderCode;
    @JsonIgnore
    public String userGender;
    @JsonIgnore
    public String usertitleCode;
    @JsonIgnore
    public String userFirstName;
    @JsonIgnore
    public String userLastName;
    @JsonIgnore
    public String userEmail;
    @JsonIgnore
    public String userPassword;
    /**
     * This is a primitive, so it reads false whenever it was never set.
     */
    @JsonIgnore
    public boolean userCommunication;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * Jackson uses this no-argument constructor before setting the token fields, because the other
     * constructor is ignored.
     */
    public SignUpmodel() {
    }
    /**
     * Fills the five sign-up inputs, while gender, title code, newsletter flag and order code stay
     * null.
     */
    @JsonIgnore
    public SignUpmodel(String firstname, String lastname, String email, String password, boolean communication) {
        this.userFirstName = firstname;
        this.userLastName = lastname;
        this.userEmail = email;
        this.userPassword = password;
        this.userCommunication = communication;
    }

    @JsonIgnore
    public String getUserFirstName() {
        return userFirstName;
    }

    @JsonIgnore
    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    @JsonIgnore
    public String getUserLastName() {
        return userLastName;
    }

    @JsonIgnore
    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    @JsonIgnore
    public String getUserEmail() {
        return userEmail;
    }

    @JsonIgnore
    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    @JsonIgnore
    public String getUserPassword() {
        return userPassword;
    }

    @JsonIgnore
    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    @JsonIgnore
    public String getUserGender() {
        return userGender;
    }

    @JsonIgnore
    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }


    /**
     * The is-prefix getter matches the primitive boolean field.
     */
    @JsonIgnore
    public boolean isUserCommunication() {
        return userCommunication;
    }

    @JsonIgnore
    public void setUserCommunication(boolean userCommunication) {
        this.userCommunication = userCommunication;
    }
}
