/*
 * Cart validation result: global error strings, per-entry CartEntryError items, and voucher error
 * messages keyed by string.
 */
package com.galnoto.landmarkshops.API.Service.Model;

import java.util.ArrayList;
import java.util.Map;

public class CartValidationResponse{
    public ArrayList<String> globalErrors;
    public ArrayList<CartEntryError> cartEntryErrors;
    public Map<String, String> voucherErrorMessageMap;
}
