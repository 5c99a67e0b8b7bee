/*
 * Converts a reviews response into a list of Reviews models and attaches product details to each
 * review that carries productData.
 */
package com.galnoto.landmarkshops.API.Service.Parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Model.Product;
import com.galnoto.landmarkshops.API.Service.Model.Reviews;

import java.util.ArrayList;

public class ReviewsParser {

    /**
     * Returns an empty list when reviews is absent or null. A review's productData is set only
     * when that key is non-null.
     */
    public ArrayList<Reviews> getReviews(JsonNode respJSON) {
        ArrayList<Reviews> arrayList = new ArrayList<>();
        if(respJSON.hasNonNull("reviews"))
        for(JsonNode reviewNodes : respJSON.path("reviews")){
            Reviews model = new Reviews();
            model.approvalStatus = reviewNodes.path("approvalStatus").asText();
            model.comment = reviewNodes.path("comment").asText();
            model.date = reviewNodes.path("date").asText();
            model.headline = reviewNodes.path("headline").asText();
            model.id = reviewNodes.path("id").asText();
            model.rating = reviewNodes.path("rating").asInt(0);
            Product product = new Product();
            if (reviewNodes.hasNonNull("productData")) {
                product.code = reviewNodes.path("productData").path("code").asText();
                product.name = reviewNodes.path("productData").path("name").asText();
                // Only the first image's URL is used, and only when the images array is non-empty.
                if(reviewNodes.path("productData").hasNonNull("images") && reviewNodes.path("productData").path("images").size()!=0)
                    product.imgHiRes = reviewNodes.path("productData").path("images").path(0).path("url").asText();
                // The concept name is read only when the concept object is non-null, so
                // product.concept otherwise stays unset here.
                if(reviewNodes.path("productData").hasNonNull("concept"))
                    product.concept = reviewNodes.path("productData").path("concept").path("name").asText();
                model.productData = product;
            }
            arrayList.add(model);
        }
        return arrayList;
    }
}
