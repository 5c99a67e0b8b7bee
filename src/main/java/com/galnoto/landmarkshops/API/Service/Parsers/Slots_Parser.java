/*
 * Turns a CMS page response into an ordered list of Slot objects. getSlots keeps only the slot ids
 * that AppConfig.allowedSlots lists for the page, in the configured order, and chooses a parser
 * from the "type" of each slot's first component. Each private parse method maps one component
 * layout to a banner, carousel, grid or navigation model. Reads go through JsonNode.path, so
 * absent keys become blank text, false or the given default rather than errors.
 */
package com.galnoto.landmarkshops.API.Service.Parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Model.Banner;
import com.galnoto.landmarkshops.API.Service.Model.BrandGrid;
import com.galnoto.landmarkshops.API.Service.Model.BrandNavigation;
import com.galnoto.landmarkshops.API.Service.Model.CategoryCarousel;
import com.galnoto.landmarkshops.API.Service.Model.NavLink;
import com.galnoto.landmarkshops.API.Service.Model.Product;
import com.galnoto.landmarkshops.API.Service.Model.ProductCarousel;
import com.galnoto.landmarkshops.API.Service.Model.Slot;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Model.Badge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Slots_Parser {
    /**
     * Shorthand for the page-id lookup without a concept suffix.
     */
    public ArrayList<Slot> getSlots(JsonNode jsonObject){
        return getSlots(jsonObject, null);
    }
    /**
     * Returns null when the node is null or has no "slots" key, and an empty list when no
     * allowed-slot list is configured for the page id.
     */
    public ArrayList<Slot> getSlots(JsonNode jsonObject, String conceptName) {
        ArrayList<Slot> arrSlots = null;
        if(jsonObject == null){
            return null;
        }
        else{
            if(!jsonObject.has("slots")){
                return null;
            }
            else{
                arrSlots = new ArrayList<>();
                String pageId = jsonObject.path("pageId").asText();
                String pageName = jsonObject.path("pageName").asText();
                JsonNode jsAllSlots = jsonObject.path("slots");
                // A concept narrows the config lookup: page id "p1" with concept "Sale" becomes
                // "p1#sale", and that suffixed id is also stored on every Slot produced.
                if(conceptName != null && !conceptName.isEmpty()){
                    pageId = pageId + "#" + conceptName.toLowerCase();
                }
                List<String> allowedSlots =AppConfig.allowedSlots.get(pageId);
                if(allowedSlots !=null){
                    // The outer loop over configured ids fixes the output order: for allowed ids
                    // [b, a] and response slots [a, b] the result is b then a. A slot id that
                    // appears twice in the response is emitted twice.
                    for(int slotCount=0; slotCount < allowedSlots.size(); slotCount++){

                        for(JsonNode jsSlot : jsAllSlots){
                            String slotId = jsSlot.path("slotId").asText();
                            if(allowedSlots.get(slotCount).equals(slotId)){

                                // A slot without "components" is skipped, and so is one whose
                                // first component has no type, since path(0) on an empty or
                                // missing array gives blank text.
                                if(jsSlot.has("components")){
                                    JsonNode jsComponent = jsSlot.path("components");
                                    String slotType = jsComponent.path(0).path("type").asText();
                                    if(slotType == null || slotType.isEmpty()) {
                                        continue;
                                    }
                                    // A type not matched below still yields a Slot, carrying only
                                    // the page and slot ids, with type left unset.
                                    Slot slot = new Slot();
                                    if(slotType.equalsIgnoreCase("LMGSimpleResponsiveBannerComponent")){
                                        slot.type = slotType;
                                        slot.simpleBanners = parseSimpleBanners(jsComponent);
                                    }
                                    else if(slotType.equalsIgnoreCase("LMGRotatingImagesComponent")){
                                        slot.type = slotType;
                                        slot.rotatingBannerCarousel = parseRotatingBanners(jsComponent);
                                    }
                                    else if(slotType.equalsIgnoreCase("LMGProductCarouselComponent")){
                                        slot.type = slotType;
                                        slot.productCarousel= parseProductCarousel(jsComponent);
                                    }
                                    else if(slotType.equalsIgnoreCase("LMGCategoryCarousalComponent")){
                                        slot.type = slotType;
                                        slot.categoryCarousel= parseCategoryCarousel(jsComponent);
                                    }
                                    else if(slotType.equalsIgnoreCase("LMGBrandNavLinksComponent")){
                                        slot.type = slotType;
                                        slot.brandNavigation = parseBrandNavLinks(jsComponent);
                                    }


                                    else if(slotType.equalsIgnoreCase("LMGBrandNavigationBarCollectionComponent")){
                                        slot.type = slotType;
                                        // Both navigation layouts fill the same brandNavigation
                                        // field, each through its own parser.
                                        slot.brandNavigation = parseBrandNavigationComponentLinks(jsComponent);
                                    }else if(slotType.equalsIgnoreCase("LMGHeaderConceptsGridComponent")){
                                        slot.type = slotType;
                                        slot.brandGrid= parseBrandGrid(jsComponent);
                                    }
                                    else if(slotType.equalsIgnoreCase("LMGCMSParagraphComponent")){
                                        slot.type = slotType;
                                        // The paragraph is the raw "content" text of the first
                                        // component only.
                                        slot.paragraph = jsComponent.path(0).path("content").asText();
                                    }

                                    slot.pageId = pageId;
                                    slot.pageName = pageName;
                                    slot.slotId = slotId;

                                    arrSlots.add(slot);
                                }
                            }
                        }

                    }
                }


            }
        }
        return arrSlots;
    }

    /**
     * Makes one banner per component in the array, not just the first. Each takes its link from
     * "urlLink" and its image from the last media tagged GALLERY (case-insensitive), leaving
     * imgUrl unset when none is tagged.
     */
    private ArrayList<Banner> parseSimpleBanners(JsonNode jsComponent) {
        ArrayList<Banner> simpleBanners = null;
        if(jsComponent == null)
            return null;
        else {
            simpleBanners = new ArrayList<>();
            for (JsonNode jsComp : jsComponent) {
                Banner banner = new Banner();
                banner.linkUrl = jsComp.path("urlLink").asText();
                for (JsonNode jsMedia : jsComp.path("medias")) {
                    if (jsMedia.path("imageType").asText().equalsIgnoreCase("GALLERY")) {
                        banner.imgUrl = jsMedia.path("url").asText();
                    }
                }
                simpleBanners.add(banner);
            }
        }
        return simpleBanners;
    }
    /**
     * Reads only the first component: its title link's name becomes the header, and each subLink
     * becomes a banner using the url of its first media.
     */
    private BrandGrid parseBrandGrid(JsonNode jsComponent) {
        BrandGrid brandGrid = null;
        if(jsComponent == null)
            return null;
        else {
            brandGrid = new BrandGrid();
            brandGrid.headerTitle = jsComponent.path(0).path("titleLink").path("linkName").asText();
            brandGrid.brandBanners = new ArrayList<>();
            JsonNode jsBanners = jsComponent.path(0).path("subLinks");
            for (JsonNode jsItem : jsBanners) {
                Banner banner = new Banner();
                banner.linkUrl = jsItem.path("url").asText();
                banner.imgUrl = jsItem.path("medias").path(0).path("url").asText();

                if(!banner.imgUrl.contains("http")){
                    banner.imgUrl = "http:"+banner.imgUrl;
                }

                if(banner.imgUrl.contains(".svg")){
                    banner.imgUrl = banner.imgUrl.replace(".svg",".png");
                }

                brandGrid.brandBanners.add(banner);
            }
        }
            return brandGrid;
    }


    /**
     * Reads banners from the first component's "rotatingImagesData", picking the image as
     * parseSimpleBanners does but taking the link from "linkUrl".
     */
    private ArrayList<Banner> parseRotatingBanners(JsonNode jsComponent) {
        ArrayList<Banner> rotatingbanners = null;
        if(jsComponent == null)
            return null;
        else {
            rotatingbanners = new ArrayList<>();
            JsonNode jsRotatingImgData = jsComponent.path(0).path("rotatingImagesData");
            for (JsonNode jsItem : jsRotatingImgData) {
                Banner banner = new Banner();
                banner.linkUrl = jsItem.path("linkUrl").asText();
                for (JsonNode jsMedia : jsItem.path("medias")) {
                    if (jsMedia.path("imageType").asText().equalsIgnoreCase("GALLERY")) {
                        banner.imgUrl = jsMedia.path("url").asText();
                    }
                }
                rotatingbanners.add(banner);
            }
        }
        return rotatingbanners;
    }


    /**
     * Reads title and flags from the first component, defaulting showTitle to true and
     * showNavigationArrows to false, then builds one Product per entry in "products".
     */
    private ProductCarousel parseProductCarousel(JsonNode jsComponent) {
        ProductCarousel productCarousel = null;
        if(jsComponent == null)
            return null;
        else {
            JsonNode jsComp = jsComponent.path(0);
            JsonNode jsProducts = jsComp.path("products");
            productCarousel = new ProductCarousel();
            productCarousel.title = jsComp.path("title").asText();
            productCarousel.showNavigationArrows = jsComp.path("showNavigationArrows").asBoolean(false);
            productCarousel.showTitle = jsComp.path("showTitle").asBoolean(true);

            productCarousel.products = new ArrayList<>();
            for (JsonNode jsProd : jsProducts) {
                Product product = new Product();
                product.name = jsProd.path("name").asText();
                product.code = jsProd.path("code").asText();
                product.url = jsProd.path("url").asText();
                product.variantType = jsProd.path("variantType").asText();
                product.purchasable = jsProd.path("purchasable").asBoolean();
                product.concept = jsProd.path("concept").path("name").asText();
                product.currencyIso = jsProd.path("price").path("currencyIso").asText();
                // asInt truncates a decimal price, so 49.95 becomes 49; a missing price gives 0.
                product.price = jsProd.path("price").path("value").asInt(0);
                product.priceFormattedValue = jsProd.path("price").path("formattedValue").asText();
                product.basePrice = jsProd.path("basePrice").path("value").asInt(0);
                product.basePriceFormattedValue = jsProd.path("basePrice").path("formattedValue").asText();

                // Each badge's own fields sit one level deeper under a nested "badges" object,
                // while its position name sits on the outer element.
                if(jsProd.has("badges")) {
                    product.badges = new ArrayList<>();
                    // defaultpos counts from 1 and rises for every badge, including badges with a
                    // named position, so it always equals the badge's index plus one.
                    int defaultpos = 1;
                    String defaultCol = "green";
                    for(JsonNode jsBadge : jsProd.path("badges")){
                        Badge badge = new Badge();
                        badge.code = jsBadge.path("badges").path("code").asText();
                        badge.title = jsBadge.path("badges").path("title").asText();
                        badge.cssStyle = jsBadge.path("badges").path("cssStyle").asText(defaultCol);
                        String pos = jsBadge.path("position").asText();
                        // Named corners map lefttop to 1, righttop to 2, leftbottom to 3 and
                        // rightbottom to 4; an unrecognised name assigns nothing here. With no
                        // name, the nested numeric position is used, falling back to the counter,
                        // so three unnamed badges without numbers get 1, 2 and 3.
                        if(pos !=null && !pos.isEmpty()){
                            if(pos.equalsIgnoreCase("lefttop")){
                                badge.position = 1;
                            }
                            else if(pos.equalsIgnoreCase("righttop")){
                                badge.position = 2;
                            }
                            else if(pos.equalsIgnoreCase("leftbottom")){
                                badge.position = 3;
                            }
                            else if(pos.equalsIgnoreCase("rightbottom")){
                                badge.position = 4;
                            }

                        }
                        else{
                            badge.position = jsBadge.path("badges").path("position").asInt(defaultpos);
                        }
                        badge.visibility = jsBadge.path("badges").path("visibility").asBoolean(true);
                        product.badges.add(badge);
                        defaultpos++;

                    }
                    // Sorting relies on Badge's own natural ordering.
                    Collections.sort(product.badges);
                }


                // The two format checks are independent, and the last image of each format wins; a
                // product with neither format keeps imgHiRes and imgLoRes unset.
                if(jsProd.has("images")){
                    for(JsonNode jsImage : jsProd.path("images")){
                        if(jsImage.path("format").asText().equalsIgnoreCase("carouselAndroidHigher")){
                            product.imgHiRes = jsImage.path("url").asText();
                        }
                        if(jsImage.path("format").asText().equalsIgnoreCase("carouselAndroidLower")){
                            product.imgLoRes = jsImage.path("url").asText();
                        }
                    }
                }
                productCarousel.products.add(product);
            }
        }
        return productCarousel;
    }

    /**
     * Reads the first component's title and "categoryBanners". Each banner keeps its "order"
     * number (0 when absent) alongside its link and GALLERY image, and the list stays in response
     * order rather than being sorted.
     */
    private CategoryCarousel parseCategoryCarousel(JsonNode jsComponent) {
        CategoryCarousel categoryCarousel = null;
        if(jsComponent == null)
            return null;
        else {
            JsonNode jsComp = jsComponent.path(0);
            categoryCarousel = new CategoryCarousel();
            categoryCarousel.title = jsComp.path("title").asText();
            categoryCarousel.banners = new ArrayList<>();
            JsonNode jsCategoryBanners = jsComp.path("categoryBanners");
            for (JsonNode jsBanner : jsCategoryBanners) {
                Banner banner = new Banner();
                banner.order = jsBanner.path("order").asInt(0);
                banner.linkUrl = jsBanner.path("urlLink").asText();
                for (JsonNode jsMedia : jsBanner.path("medias")) {
                    if (jsMedia.path("imageType").asText().equalsIgnoreCase("GALLERY")) {
                        banner.imgUrl = jsMedia.path("url").asText();
                    }
                }
                categoryCarousel.banners.add(banner);
            }
        }
        return categoryCarousel;
    }

    /**
     * Reads the first component's back link and the name and url of each entry in "navLinks".
     */
    private BrandNavigation parseBrandNavLinks(JsonNode jsComponent) {
        BrandNavigation brandNavigation = null;
        if(jsComponent == null)
            return null;
        else {
            brandNavigation = new BrandNavigation();
            brandNavigation.backLinkName = jsComponent.path(0).path("backLink").path("linkName").asText();
            brandNavigation.backLinkUrl = jsComponent.path(0).path("backLink").path("url").asText();

            brandNavigation.navLinks = new ArrayList<>();
            JsonNode jsNavLinks = jsComponent.path(0).path("navLinks");
            for (JsonNode jsNavLink : jsNavLinks) {
                NavLink navLink = new NavLink();
                navLink.name = jsNavLink.path("linkName").asText();
                navLink.linkUrl = jsNavLink.path("url").asText();
                brandNavigation.navLinks.add(navLink);
            }
        }
        return brandNavigation;
    }

    /**
     * Reads nav nodes from the first component's brandMainNavNodes.navNodes, leaving the back-link
     * fields unassigned. Each link's name comes from "title", its image from "image" and its
     * target from "navigationData" read as text, which gives blank text if that value is an
     * object.
     */
    private BrandNavigation parseBrandNavigationComponentLinks(JsonNode jsComponent) {
        BrandNavigation brandNavigation = null;
        if(jsComponent == null)
            return null;
        else {
            brandNavigation = new BrandNavigation();
            brandNavigation.navLinks = new ArrayList<>();
            JsonNode jsNavLinks = jsComponent.path(0).path("brandMainNavNodes").path("navNodes");
            for (JsonNode jsNavLink : jsNavLinks) {
                NavLink navLink = new NavLink();
                navLink.name = jsNavLink.path("title").asText();
                navLink.imgUrl = jsNavLink.path("image").asText();
                navLink.linkUrl = jsNavLink.path("navigationData").asText();
                brandNavigation.navLinks.add(navLink);
            }
        }
        return brandNavigation;
    }
}
