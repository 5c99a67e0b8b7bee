/*
 * Collects PaymentInfo objects from a payments reply. It reads the payments array or, when that is
 * absent or null, the creditCardPaymentInfos array, mapping each element with
 * Cart_Parser.getPaymentInfo.
 */
package com.galnoto.landmarkshops.API.Service.Parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Model.OrderDetails.PaymentInfo;

import java.util.ArrayList;

public class FastPayParser {


 /**
  * jsonNode must not be null. If neither array is present, the result is an empty list.
  */
 public ArrayList<PaymentInfo> getPaymentInfos(JsonNode jsonNode) {

  ArrayList<PaymentInfo> arrayList = new ArrayList<PaymentInfo>();
  if (jsonNode.hasNonNull("payments")) {
   for (JsonNode payments : jsonNode.path("payments")) {
    PaymentInfo paymentInfo;
    // A new Cart_Parser is made for each element, and its result is added even if it is null.
    paymentInfo = new Cart_Parser().getPaymentInfo(payments);
    arrayList.add(paymentInfo);

   }
  }else if(jsonNode.hasNonNull("creditCardPaymentInfos")){
    for (JsonNode payments : jsonNode.path("creditCardPaymentInfos")) {
     PaymentInfo paymentInfo;
     paymentInfo = new Cart_Parser().getPaymentInfo(payments);
     arrayList.add(paymentInfo);

    }
  }
  return arrayList;
 }
}
