/*
 * Converts sign-in, user-detail and sign-up JSON replies into their model classes with Jackson's
 * ObjectMapper.convertValue. Each method returns null for a null node.
 */
package com.galnoto.landmarkshops.API.Service.Parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galnoto.landmarkshops.API.Service.Model.SignInmodel;
import com.galnoto.landmarkshops.API.Service.Model.SignUpmodel;
import com.galnoto.landmarkshops.API.Service.Model.UserDetailmodel;

public class Login_Parser {
    public SignInmodel getSigninresponse(JsonNode jsonObject) {
        ObjectMapper mapper;
        SignInmodel signInmodel;
        if(jsonObject==null)
        {
            signInmodel=null;
        }
        else
        {
            mapper = new ObjectMapper();
            // convertValue throws IllegalArgumentException when the tree cannot be bound to
            // SignInmodel.
            signInmodel = mapper.convertValue(jsonObject, SignInmodel.class);
        }
    return signInmodel;
    }

    public UserDetailmodel getUserDetails(JsonNode jsonObject)
    {
        ObjectMapper mapper;
        UserDetailmodel signInmodel;
        if(jsonObject==null)
        {
            signInmodel=null;
        }
        else
        {
            mapper = new ObjectMapper();
            // Same conversion as sign-in, bound to UserDetailmodel, with a new mapper per call.
            signInmodel = mapper.convertValue(jsonObject, UserDetailmodel.class);

        }
        return signInmodel;
    }

    public  SignUpmodel getSignupresponse(JsonNode jsonObject)
    {
        ObjectMapper mapper;
        SignUpmodel signUpmodel;
        if(jsonObject==null)
        {
            signUpmodel=null;
        }
        else
        {
            mapper = new ObjectMapper();
            // Same conversion, bound to SignUpmodel; a tree that does not fit raises
            // IllegalArgumentException.
            signUpmodel = mapper.convertValue(jsonObject, SignUpmodel.class);

        }
        return signUpmodel;


    }
}
