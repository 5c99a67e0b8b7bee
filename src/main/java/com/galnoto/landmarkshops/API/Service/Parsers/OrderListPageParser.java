/*
 * Turns an order-history page response into a list of Orders, one per element of
 * "orderHistoryDataList", keeping their order. A null input returns null, and a response without
 * that key returns an empty list. Each order gets its total only when the server sends one, and it
 * always gets an image list, which may be empty.
 */
package com.galnoto.landmarkshops.API.Service.Parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Model.Orders;
import com.galnoto.landmarkshops.API.Service.Model.Total;

import java.util.ArrayList;

public class OrderListPageParser {

    public ArrayList<Orders> getOrdersList(JsonNode jsonObject) {

        ArrayList<Orders> orderArray = new ArrayList<>();
        if (jsonObject == null) {
            orderArray = null;
        } else if (jsonObject.has("orderHistoryDataList")) {
            for (JsonNode orderArrayNode : jsonObject.path("orderHistoryDataList")) {
                Orders orders = new Orders();
                orders.code = orderArrayNode.path("code").asText();
                orders.guid = orderArrayNode.path("guid").asText();
                orders.placed = orderArrayNode.path("placed").asText();
                orders.status = orderArrayNode.path("status").asText();
                orders.statusDisplay = orderArrayNode.path("statusDisplay").asText();
                // When "total" is missing or null, orders.total keeps its default and no empty
                // Total is attached.
                if (orderArrayNode.hasNonNull("total")) {
                    JsonNode totalNode = orderArrayNode.path("total");

                    Total total = new Total();
                    total.setCurrencyIso(totalNode.path("currencyIso").asText());

                    total.setValue(totalNode.path("value").asText());

                    total.setPriceType(totalNode.path("priceType").asText());
                    total.setFormattedValue(totalNode.path("formattedValue").asText());

                    orders.total = total;
                }
                // A fresh list is made for each order, so orders never share image lists, and the
                // URLs keep the array's order.
                ArrayList<String> imageArray = new ArrayList<>();
                if (orderArrayNode.hasNonNull("galleryImageUrls")) {
                    for (int i = 0; i < orderArrayNode.path("galleryImageUrls").size(); i++) {
                        imageArray.add(orderArrayNode.path("galleryImageUrls").get(i).asText());
                    }
                }
                orders.galleryImageUrls = imageArray;
                orderArray.add(orders);
            }
            return orderArray;
        }

        return orderArray;
    }
}
