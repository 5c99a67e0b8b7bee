/*
 * Converts a recommendation JSON response into a ProductCarousel titled "You may also like". It
 * returns null only for a null node. When result.description is not exactly "Success", it returns
 * an empty ProductCarousel with nothing filled in. On success, each recommendation's metadata
 * becomes one Product in the carousel's list.
 */
package com.galnoto.landmarkshops.API.Service.Parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Model.Product;
import com.galnoto.landmarkshops.API.Service.Model.ProductCarousel;

import java.util.ArrayList;

public class YouMayLikeParser {
    public ProductCarousel parseProductCarousel(JsonNode jsComponent){
        ProductCarousel productCarousel;
        if(jsComponent == null){
            productCarousel = null;
        }
        else {
            productCarousel = new ProductCarousel();
            String RESULT = jsComponent.path("result").path("description").asText();
            // The comparison is exact and case-sensitive. A missing description reads as an empty
            // string, which takes this failure path.
            if (RESULT.equals("Success")) {
                JsonNode jsProducts = jsComponent.path("result").path("recommendations");
                // The title is fixed here rather than read from the response.
                productCarousel.title = "You may also like";
                productCarousel.showTitle = true;
                productCarousel.products = new ArrayList<>();
                for (JsonNode jsProd:jsProducts){
                    Product product = new Product();
                    product.name = jsProd.path("metadata").path("name").asText();
                    product.code = jsProd.path("metadata").path("code").asText();
                    product.url = jsProd.path("metadata").path("link").asText();
                    product.concept = jsProd.path("metadata").path("concept").asText();
                    // asInt truncates a numeric price, so 99.5 becomes 99, and an absent price
                    // becomes 0.
                    product.price = jsProd.path("metadata").path("price").asInt(0);
                    // Only the first element of the employeeprice array is used, with 0.0 when the
                    // array or element is missing.
                    product.employeePrice = jsProd.path("metadata").path("properties").path("employeeprice").path(0).asDouble(0.0);
                    product.imgHiRes = jsProd.path("metadata").path("picture").asText();
                    productCarousel.products.add(product);
                }
            }
        }
        return productCarousel;
    }
}
