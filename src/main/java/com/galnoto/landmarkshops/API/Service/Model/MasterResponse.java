/*
 * Empty base type that WebCallbackNew receives. Its annotation tells Jackson to skip JSON keys
 * that have no matching field.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MasterResponse {
}
