/*
 * Turns server JSON into view models for a product page: full product details, a size-only variant
 * view and two product carousels. Each public method takes a Jackson node and returns null for a
 * null node. Otherwise it fills a fresh model by reading fields through path(), so most absent
 * keys become empty strings, false or zero rather than exceptions. The methods share no state.
 * Gallery image parsing is repeated in getProductDetails and getProductVariantDetails, and badge
 * parsing in getProductDetails and parseRecentlyViewedCarousel, so a change to one copy has to be
 * made to the other as well.
 */
package com.galnoto.landmarkshops.API.Service.Parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.landmarkshops.API.Service.Model.Banner;
import com.galnoto.landmarkshops.API.Service.Model.PDPProduct;
import com.galnoto.landmarkshops.API.Service.Model.Product;
import com.galnoto.landmarkshops.API.Service.Model.ProductCarousel;
import com.galnoto.landmarkshops.API.Service.Model.ProductVariant;
import com.galnoto.landmarkshops.API.Service.Model.Promotion;
import com.galnoto.landmarkshops.API.Service.Model.Reviews;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Model.Badge;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Class Extracts the output response from the Server and converts it to the
 * model object
 */

public class ProductPage_Parser {

	/**
	 * Builds the full product-detail model. Scalar fields are copied without checks, and nested
	 * blocks only when their key is present. Reviews and variants always get a list, possibly
	 * empty. Images, benefits, promotions and badges are left untouched by this method when their
	 * key is missing.
	 */
	public PDPProduct getProductDetails(JsonNode jsonObject) {

		if (jsonObject == null) {
			return null;
		}
		PDPProduct productObject = new PDPProduct();
		// A missing key reads as an empty string through asText, so none of these text fields is
		// set to null here.
		productObject.baseProdcut = jsonObject.path("baseProduct").asText();
		productObject.strandsCode = jsonObject.path("baseProductPK").asText();
		productObject.productCode = jsonObject.path("code").asText();
		// A missing boolean key reads as false.
		productObject.conceptDelivery = jsonObject.path("conceptDelivery").asBoolean();
		productObject.description = jsonObject.path("description").asText();
		productObject.loyalityPoints = jsonObject.path("loyaltyPoints").asText();
		productObject.productName = jsonObject.path("name").asText();
		productObject.purchasable = jsonObject.path("purchasable").asBoolean();
		productObject.sizeGuideCode = jsonObject.path("sizeGuideCode").asText();
		productObject.summary = jsonObject.path("summary").asText();
		productObject.threshold = jsonObject.path("threshold").asText();
		productObject.url = jsonObject.path("url").asText();
		productObject.variantType = jsonObject.path("variantType").asText();
		productObject.numberofReviews = jsonObject.path("numberOfReviews").asText();

		if (jsonObject.has("expressDelvMsg"))
			productObject.expressDeliveryMsg = jsonObject.path("expressDelvMsg").asText();

		if (jsonObject.has("averageRating")) {
			double rating;
			// A null or non-numeric averageRating reads as 0. Presence
			// is the only check made beforehand.
			rating = jsonObject.path("averageRating").asDouble(0);
			// Math.round rounds to the nearest whole star before the int cast, so 3.5 becomes 4
			// and 3.4 becomes 3.
			double finalValue = Math.round(rating);
			productObject.rating = (int) finalValue;
		}

		if (jsonObject.has("brand")) {
			// Only the brand object's name is kept.
			productObject.brandName = jsonObject.path("brand").path("name").asText();
		}

		if (jsonObject.has("concept")) {
			productObject.conceptCode = jsonObject.path("concept").path("code").asText();
			productObject.conceptImage = jsonObject.path("concept").path("imageUrl").asText();
			productObject.conceptName = jsonObject.path("concept").path("name").asText();

		}

		if (jsonObject.has("keyBenefits")) {

			JsonNode key = jsonObject.path("keyBenefits");

			// A new list is created for this product, and the array elements are stored in order
			// as text.
			productObject.benefits = new ArrayList<String>();

			for (int i = 0; i < key.size(); i++) {
				productObject.benefits.add(key.get(i).asText());
			}
		}

		if (jsonObject.has("price")) {

			// This field holds the raw value as text, whereas getProductVariantDetails stores the
			// formatted value in the same field.
			productObject.price = jsonObject.path("price").path("value").asText();
			productObject.currency = jsonObject.path("price").path("currencyIso").asText();
			productObject.formattedValue = jsonObject.path("price").path("formattedValue").asText();

		}

		// hasNonNull is used rather than has, so an explicit null basePrice leaves all three base
		// fields unset.
		if(jsonObject.hasNonNull("basePrice")) {
			productObject.basePrice = jsonObject.path("basePrice").path("value").asText();
			productObject.baseCurrency = jsonObject.path("basePrice").path("currencyIso").asText();
			productObject.baseFormattedValue = jsonObject.path("basePrice").path("formattedValue").asText();

		}
		
		if (jsonObject.has("stock")) {

			productObject.stockLevel = jsonObject.path("stock").path("stockLevel").asText();
			productObject.stockLevelStatus = jsonObject.path("stock").path("stockLevelStatus").asText();
		}

		if (jsonObject.has("galleryImages")) {

			productObject.images = new ArrayList<Banner>();

			// Each gallery entry becomes one Banner: a mobile-format image fills imgUrl and a
			// zoom-format image fills linkUrl.
			for (JsonNode imageArrayNode : jsonObject.path("galleryImages")) {
				Banner images = new Banner();
				// When several images in one entry share a format group, the last one listed wins.
				for (JsonNode imageNode : imageArrayNode.path("images")) {

					if (imageNode.path("format").asText().equals("lmgMobileProduct") || imageNode.path("format").asText().equals("lmgMobileProductRect")) {
						images.imgUrl = imageNode.path("url").asText();
					}

					if (imageNode.path("format").asText().equals("lmgZoom") || imageNode.path("format").asText().equals("lmgZoomRect")) {
						images.linkUrl = imageNode.path("url").asText();
					}

				}
				// The Banner is added even when no format matched, so the list length equals the
				// number of gallery entries, some of them possibly with URLs left unset.
				productObject.images.add(images);
			}
		}
		
		//parsing Reviews
		productObject.reviews = new ArrayList<Reviews>();
		// The list is created before this check, so a product without reviews gets an empty list
		// rather than an unset field.
		if (jsonObject.has("reviews")) {
			
			for (JsonNode reviewsNode : jsonObject.path("reviews")) {
				Reviews reviews = new Reviews();
				// asText("") and asInt(0) turn a missing or null value into an empty string or 0
				// instead of the text null.
				reviews.comment = reviewsNode.path("comment").asText("");
				reviews.date = reviewsNode.path("date").asText("");
				reviews.headline = reviewsNode.path("headline").asText("");
				reviews.id = reviewsNode.path("id").asText();
				// The reviewer's name and uid both come from the nested principal object.
				reviews.name=reviewsNode.path("principal").path("name").asText();
				reviews.email=reviewsNode.path("principal").path("uid").asText();
				reviews.rating = reviewsNode.path("rating").asInt(0);
				reviews.reviewNonUsefulCount=reviewsNode.path("reviewNonUsefulCount").asInt(0);
				reviews.reviewUsefulCount=reviewsNode.path("reviewUsefulCount").asInt(0);
				
				productObject.reviews.add(reviews);
			}
			
		}
		// When variants is absent, path() yields a missing node and iterating it runs no loop, so
		// the variant list stays empty.
		JsonNode variant = jsonObject.path("variants");

		productObject.variant = new ArrayList<ProductVariant>();

		// Each top-level entry carries colour data, and its nested variants array holds size
		// entries, which are copied into sizesArray as a second level of ProductVariant objects.
		for (JsonNode variantObj : variant) {
			ProductVariant pdpvariant = new ProductVariant();
			pdpvariant.code = variantObj.path("code").asText();
			pdpvariant.color = variantObj.path("color").asText();
			pdpvariant.colorImage = variantObj.path("colorImageUrl").asText();
			pdpvariant.hasSwatches = variantObj.path("hasSwatches").asBoolean();
			pdpvariant.isSelected = variantObj.path("isSelected").asBoolean();
			pdpvariant.variantType = variantObj.path("variantType").asText();

			if (variantObj.has("stock")) {
				pdpvariant.stocklevel = variantObj.path("stock").path("stockLevel").asText();
				pdpvariant.stockStatus = variantObj.path("stock").path("stockLevelStatus").asText();

			}

			// sizesArray is always created, so an entry without nested variants has an empty list.
			pdpvariant.sizesArray = new ArrayList<ProductVariant>();

			if (variantObj.has("variants")) {

				JsonNode sizeNode = variantObj.path("variants");

				for (JsonNode node : sizeNode) {
					ProductVariant pdpvariant1 = new ProductVariant();
					pdpvariant1.code = node.path("code").asText();
					pdpvariant1.hasSwatches = node.path("hasSwatches").asBoolean();
					pdpvariant1.isSelected = node.path("isSelected").asBoolean();
					pdpvariant1.variantType = node.path("variantType").asText();
					pdpvariant1.size = node.path("size").asText();

					if (node.has("stock")) {
						pdpvariant1.stocklevel = node.path("stock").path("stockLevel").asText();
						pdpvariant1.stockStatus = node.path("stock").path("stockLevelStatus").asText();
					}

					pdpvariant.sizesArray.add(pdpvariant1);
				}
			}
			productObject.variant.add(pdpvariant);
		}

		// hasNonNull means an explicit null potentialPromotions is treated like a missing one.
		if (jsonObject.hasNonNull("potentialPromotions")) {

			productObject.promotions = new ArrayList<Promotion>();

			for (JsonNode promoObject : jsonObject.path("potentialPromotions")) {

				Promotion promotions = new Promotion();
				promotions.code = promoObject.path("code").asText();
				promotions.description = promoObject.path("description").asText();
				// The end date is copied as raw text, with no date parsing.
				promotions.endate = promoObject.path("endDate").asText();
				promotions.type = promoObject.path("promotionType").asText();
				promotions.title = promoObject.path("title").asText();
				productObject.promotions.add(promotions);

			}
		}

		if (jsonObject.hasNonNull("reviewSummary")) {

			// These keys are read exactly as spelled in the response. The counts are kept as text,
			// and a missing key gives an empty string.
			productObject.oneStarRating = jsonObject.path("reviewSummary").path("oneStartRatingCount").asText();
			productObject.twoStarRating = jsonObject.path("reviewSummary").path("twoStartRatingCount").asText();
			productObject.threeStarRating = jsonObject.path("reviewSummary").path("threeStartRatingCount").asText();
			productObject.fourStarRating = jsonObject.path("reviewSummary").path("fourStartRatingCount").asText();
			productObject.fiveStarRating = jsonObject.path("reviewSummary").path("fiveStartRatingCount").asText();
			productObject.totalReviews = jsonObject.path("reviewSummary").path("totalReview").asText();
		}
		
		if (jsonObject.has("badges")) {
			productObject.badges = new ArrayList<>();
			// defaultpos starts at 1 and is incremented after each badge, so it equals the badge's
			// 1-based index in the array.
			int defaultpos = 1;
			String defaultCol = "green";
			for (JsonNode jsBadge : jsonObject.path("badges")) {
				Badge badge = new Badge();
				badge.code = jsBadge.path("badges").path("code").asText();
				badge.title = jsBadge.path("badges").path("title").asText();

				// get the css style of badge if not found default style will be used
				badge.cssStyle = jsBadge.path("badges").path("cssStyle").asText(defaultCol);

				// get the position of badge
				String pos = jsBadge.path("position").asText();
				if(pos!=null && !pos.isEmpty() ) {

					// The four names map case-insensitively to positions 1 to 4. Any other
					// non-empty text leaves position as this code found it. With an empty
					// top-level position, the nested position is used, and if that is also missing
					// the index applies, so the third badge with no position anywhere gets 3.
					if(pos.equalsIgnoreCase("lefttop"))
						badge.position = 1;

					else if (pos.equalsIgnoreCase("righttop"))
						badge.position = 2;

					else if(pos.equalsIgnoreCase("leftbottom"))
						badge.position = 3;

					else if (pos.equalsIgnoreCase("rightbottom"))
						badge.position = 4;
				}

				else // fall back to the position nested in the badge, or the running default
					badge.position = jsBadge.path("badges").path("position").asInt(defaultpos);

				// Badges are visible unless the response says otherwise.
				badge.visibility = jsBadge.path("badges").path("visibility").asBoolean(true);
				productObject.badges.add(badge);
				defaultpos++;
			}
			// Sorting uses Badge's natural ordering, so the final order can differ from the
			// response order.
			Collections.sort(productObject.badges);
		}

		return productObject;
	}


	/**
	 * Builds the "You may also like" carousel from a recommendation response. Products are parsed
	 * only when result.description is exactly "Success". Otherwise the carousel is returned with
	 * its title and product list left unset.
	 */
	public ProductCarousel parseYouMayLikeCarousel(JsonNode jsComponent, boolean isEmployeeLogin ) {
		if(jsComponent == null){
			return null;
		}

		ProductCarousel productCarousel = new ProductCarousel();
		if (jsComponent.path("result").path("description").asText().equals("Success")) {
			JsonNode jsProducts = jsComponent.path("result").path("recommendations");
			productCarousel.title = "You may also like";
			productCarousel.showTitle = true;
			productCarousel.products = new ArrayList<>();

			for (JsonNode jsProd : jsProducts) {

				Product product = new Product();

				product.name = jsProd.path("metadata").path("name").asText();
				// code and concept are taken from the first element of their property arrays, and
				// concept is upper-cased.
				product.code = jsProd.path("metadata").path("properties").path("code").get(0).asText();
				product.url = jsProd.path("metadata").path("link").asText();
				product.concept = jsProd.path("metadata").path("properties").path("concept").get(0).asText().toUpperCase();
				// The display price is built here as the app's currency code, a space and the
				// integer part of the price, so 129.9 becomes the currency code followed by 129.
				product.priceFormattedValue = AppConfig.currencyISO+" "+ jsProd.path("metadata").path("price").asInt(0);

				// has(0) requires the wasprice array to hold at least one entry before get(0) is
				// read.
				if (jsProd.path("metadata").path("properties").path("wasprice").has(0))
				product.basePriceFormattedValue = AppConfig.currencyISO+" "+jsProd.path("metadata").path("properties").path("wasprice").get(0).asInt(0);
				
				// For employee logins with an employeeprice property, its first entry replaces the
				// shown price. Other users keep the metadata price.
				if (isEmployeeLogin && jsProd.path("metadata").path("properties").has("employeeprice") )
				{

					product.employeePrice = jsProd.path("metadata").path("properties").path("employeeprice").path(0).asDouble(0);
					// The double is appended the way Java prints it, so a price of 40 shows as
					// 40.0.
					product.employeePriceFormattedValue = AppConfig.currencyISO + " " + product.employeePrice;
					product.priceFormattedValue = product.employeePriceFormattedValue;
				}
				product.imgHiRes = jsProd.path("metadata").path("picture").asText();

				productCarousel.products.add(product);
			}
		}

		return productCarousel;
	}

	/**
	 * Builds the "Recently viewed" carousel from a products array, with navigation arrows turned
	 * off. There is no success check here, so a missing array gives an empty product list.
	 */
	public ProductCarousel parseRecentlyViewedCarousel(JsonNode jsComponent) {
		if (jsComponent == null) {
			return null;
		}

		JsonNode jsProducts = jsComponent.path("products");

		ProductCarousel productCarousel = new ProductCarousel();
		productCarousel.title = "Recently viewed";
		productCarousel.showNavigationArrows = false;
		productCarousel.showTitle = true;
		productCarousel.products = new ArrayList<>();

		for (JsonNode jsProd : jsProducts) {
			Product product = new Product();
			product.name = jsProd.path("name").asText();
			product.code = jsProd.path("code").asText();
			product.concept = jsProd.path("concept").path("name").asText();
			product.url = jsProd.path("url").asText();
			product.variantType = jsProd.path("variantType").asText();
			product.purchasable = jsProd.path("purchasable").asBoolean();
			// Both prices are read with asInt, so only the integer part is kept. The formatted
			// values are copied from the server unchanged.
			product.price = jsProd.path("price").path("value").asInt(0);
			product.currencyIso = jsProd.path("price").path("currencyIso").asText();
			product.priceFormattedValue = jsProd.path("price").path("formattedValue").asText();
			product.basePrice = jsProd.path("basePrice").path("value").asInt(0);
			product.basePriceFormattedValue = jsProd.path("basePrice").path("formattedValue").asText();

			// Each of the two image formats fills its own field, and if a format repeats, the
			// later URL wins.
			for (JsonNode jsImage : jsProd.path("images")) {
				if (jsImage.path("format").asText().equalsIgnoreCase("carouselAndroidHigher")) {
					product.imgHiRes = jsImage.path("url").asText();
				}
				if (jsImage.path("format").asText().equalsIgnoreCase("carouselAndroidLower")) {
					product.imgLoRes = jsImage.path("url").asText();
				}
			}
			// Badges follow the same rules as in getProductDetails: a 1-based default position, a
			// green default style, visible unless set otherwise, then sorted.
			if (jsProd.has("badges")) {
			    product.badges = new ArrayList<>();
                int defaultpos = 1;
                String defaultCol = "green";
                for (JsonNode jsBadge : jsProd.path("badges")) {
                    Badge badge = new Badge();
                    badge.code = jsBadge.path("badges").path("code").asText();
                    badge.title = jsBadge.path("badges").path("title").asText();

                    // get the css style of badge if not found default style will be used
                    badge.cssStyle = jsBadge.path("badges").path("cssStyle").asText(defaultCol);

                    // get the position of badge
                    String pos = jsBadge.path("position").asText();
                    if(pos!=null && !pos.isEmpty() ) {

                        if(pos.equalsIgnoreCase("lefttop"))
                            badge.position = 1;

                        else if (pos.equalsIgnoreCase("righttop"))
                            badge.position = 2;

                        else if(pos.equalsIgnoreCase("leftbottom"))
                            badge.position = 3;

                        else if (pos.equalsIgnoreCase("rightbottom"))
                            badge.position = 4;
                    }

                    else // fall back to the position nested in the badge, or the running default
                        badge.position = jsBadge.path("badges").path("position").asInt(defaultpos);

                    badge.visibility = jsBadge.path("badges").path("visibility").asBoolean(true);
                    product.badges.add(badge);
                    defaultpos++;
                }
                Collections.sort(product.badges);
            }

			productCarousel.products.add(product);
		}

		return productCarousel;

	}
	
	/**
	 * Builds a lighter product model that groups every size entry under a single ProductVariant.
	 * Apart from images and per-size stock, fields are read without presence checks, and price
	 * holds the formatted value.
	 */
	public PDPProduct getProductVariantDetails(JsonNode jsonObject) {
		
		if (jsonObject == null) {
			return null;
		}
		
		PDPProduct productObject=new PDPProduct();
	    productObject.brandName= jsonObject.path("brand").path("name").asText();
		productObject.productCode= jsonObject.path("code").asText();
		productObject.conceptName= jsonObject.path("concept").path("name").asText();
		productObject.conceptImage= jsonObject.path("concept").path("imageUrl").asText();
		productObject.conceptDelivery= jsonObject.path("conceptDelivery").asBoolean();
		
		
		if (jsonObject.has("galleryImages")) {

			productObject.images = new ArrayList<Banner>();

			for (JsonNode imageArrayNode : jsonObject.path("galleryImages")) {
				Banner images = new Banner();
				for (JsonNode imageNode : imageArrayNode.path("images")) {

					if (imageNode.path("format").asText().equals("lmgMobileProduct") || imageNode.path("format").asText().equals("lmgMobileProductRect")) {
						images.imgUrl = imageNode.path("url").asText();
					}

					if (imageNode.path("format").asText().equals("lmgZoom") || imageNode.path("format").asText().equals("lmgZoomRect")) {
						images.linkUrl = imageNode.path("url").asText();
					}

				}
				productObject.images.add(images);
			}
		}
		
		productObject.productName = jsonObject.path("name").asText();
		productObject.price = jsonObject.path("price").path("formattedValue").asText();
		productObject.purchasable=	jsonObject.path("purchasable").asBoolean();
		// Stock is read without a has check, so a missing stock block gives empty strings.
		productObject.stockLevel=jsonObject.path("stock").path("stockLevel").asText();
		productObject.stockLevelStatus= jsonObject.path("stock").path("stockLevelStatus").asText();
		productObject.url= jsonObject.path("url").asText();
		productObject.variantType= jsonObject.path("variantType").asText();
		
		JsonNode variant = jsonObject.path("variants");

		productObject.variant = new ArrayList<ProductVariant>();
		// A single holder, marked selected, collects every size. The variant list therefore ends
		// up with either zero entries or one.
		ProductVariant sizeVariant= new ProductVariant();
		sizeVariant.isSelected=true;
		sizeVariant.sizesArray=new ArrayList<ProductVariant>();
		
		for (JsonNode variantObj : variant) {
			ProductVariant pdpvariant = new ProductVariant();
			pdpvariant.code = variantObj.path("code").asText();
			pdpvariant.hasSwatches = variantObj.path("hasSwatches").asBoolean();
			pdpvariant.isSelected = variantObj.path("isSelected").asBoolean();
			pdpvariant.size=variantObj.path("size").asText();
						
			if(variantObj.has("stock")){
				pdpvariant.stocklevel= variantObj.path("stock").path("stockLevel").asText();
				pdpvariant.stockStatus=variantObj.path("stock").path("stockLevelStatus").asText();
			}
			sizeVariant.sizesArray.add(pdpvariant);
			// size() equals 1 only right after the first add, so the holder is inserted once, and
			// later sizes still appear through its shared sizesArray.
			if (sizeVariant.sizesArray.size() == 1)
				productObject.variant.add(sizeVariant);
			}
	
		return productObject;

	}
	
	
}
