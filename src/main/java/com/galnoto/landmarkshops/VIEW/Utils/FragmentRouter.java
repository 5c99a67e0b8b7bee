/*
 * Maps a link path to the Fragment that should display it, putting a "FragTag" mode label and a
 * "URL" string into the fragment's arguments. getFragment tests the link against an ordered chain
 * of substring and equality checks. isBrandPageLink and hasBrandHost supply two of those tests,
 * from configured brand links and from the URL host. Some branches return null, leaving the link
 * to the caller. isBrandStaticLink checks the configured static-link list the same way.
 */
package com.galnoto.landmarkshops.VIEW.Utils;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galnoto.landmarkshops.AppController;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Fragment.AddressFragment;
import com.galnoto.landmarkshops.VIEW.Fragment.CategoryPg_SearchPg_Fragment;
import com.galnoto.landmarkshops.VIEW.Fragment.ClearanceFragment;
import com.galnoto.landmarkshops.VIEW.Fragment.DepartmentPage;
import com.galnoto.landmarkshops.VIEW.Fragment.FastPay;
import com.galnoto.landmarkshops.VIEW.Fragment.FastPayActivate;
import com.galnoto.landmarkshops.VIEW.Fragment.FastPayAddressSetup;
import com.galnoto.landmarkshops.VIEW.Fragment.FastPayPaymentSetup;
import com.galnoto.landmarkshops.VIEW.Fragment.FastpayHome;
import com.galnoto.landmarkshops.VIEW.Fragment.GlobalWebviewPage;
import com.galnoto.landmarkshops.VIEW.Fragment.HomePage;
import com.galnoto.landmarkshops.VIEW.Fragment.OffersFragment;
import com.galnoto.landmarkshops.VIEW.Fragment.OrderDetail;
import com.galnoto.landmarkshops.VIEW.Fragment.OrderHistoryList;
import com.galnoto.landmarkshops.VIEW.Fragment.ProductPage;
import com.galnoto.landmarkshops.VIEW.Fragment.ReviewsFragment;
import com.galnoto.landmarkshops.VIEW.Fragment.Shukran_Home_Layout;
import com.galnoto.landmarkshops.VIEW.Fragment.StoreLocator;
import com.galnoto.landmarkshops.VIEW.Fragment.TabsFragment;

import java.util.Map;

public class FragmentRouter {
	
	/**
	 * The checks use substring matching and the first match wins, so moving a branch changes where
	 * links go. strVal must not be null. Facebook, twitter and blog links, and absolute URLs
	 * whose host lacks "landmarkshops", return null.
	 */
	public Fragment getFragment(String strVal){
		
		
		// Stays null for the facebook, twitter and blog branches and for links that no branch
		// matches.
		Fragment loadFragment = null;
		// A fresh Bundle per call; each branch stores the fragment's mode under "FragTag" and its
		// link or id under "URL".
		Bundle bundleFrag = new Bundle();
		// Matches the exact root "/" or any link containing "/HomePage".
		if( strVal.equals("/")||strVal.contains("/HomePage")){
			loadFragment =new HomePage();
			bundleFrag.putString("FragTag","HomePage");
			bundleFrag.putString("URL",strVal);
			loadFragment.setArguments(bundleFrag);
		}else if(strVal.contains("facebook")){
		}else if(strVal.contains("twitter")){			 
		}
		else if(strVal.contains("/c/") && !strVal.contains("/department/")){
			  // Department links also contain "/c/" (see the example below), so the exclusion
			  // above sends them on to the DepartmentPage branch.
			  loadFragment =new CategoryPg_SearchPg_Fragment();
			  bundleFrag.putString("FragTag","Category");
			  bundleFrag.putString("URL",strVal);
			  loadFragment.setArguments(bundleFrag);
			 
		}
		//department page -- /department/casual-shoes-for-men/c/FLShoeFORMen
		else if (strVal.contains("/department/")){
			 
			   loadFragment =new DepartmentPage();
			     bundleFrag.putString("FragTag","DepartmentPage");
			     bundleFrag.putString("URL",strVal);
			     loadFragment.setArguments(bundleFrag);
				
			
		}
		else if(strVal.contains("/storelocator")){
			 
			   loadFragment =new StoreLocator();
		       bundleFrag.putString("FragTag","StoreLocator");
		       bundleFrag.putString("URL",strVal);
		       loadFragment.setArguments(bundleFrag);
			
		}
		else if(strVal.contains("/p/")){
			 
			  // Reached only without "/c/", "/department/" or "/storelocator", so a link holding
			  // both "/c/" and "/p/" opens as a category.
			  loadFragment =new ProductPage();
		      bundleFrag.putString("FragTag","ProductPage");
		      bundleFrag.putString("URL",strVal);
		      loadFragment.setArguments(bundleFrag);
			
		}
       else if(strVal.contains("/search?")||strVal.contains("/search/?")){
    	// Normalises both search forms to one: "/search/?q=shoes" becomes "/search?q=shoes" before
    	// it is passed on.
    	strVal=  strVal.replace("/search/?q=", "/search?q=");
     	loadFragment =new CategoryPg_SearchPg_Fragment();
     	bundleFrag.putString("FragTag","Search");
  	    bundleFrag.putString("URL",strVal);
  	    loadFragment.setArguments(bundleFrag);
			
		}else if(isBrandPageLink(strVal)){
			 
			   // Tested after search, so a search link that also contains a brand key still opens
			   // as a search.
			   loadFragment =new TabsFragment();

                 bundleFrag.putString("FragTag","BrandPage");
                 bundleFrag.putString("URL",strVal);
                 loadFragment.setArguments(bundleFrag);
			
		}else if(strVal.contains("blog")){	
		}else if(strVal.contains("/clearance")){
			 
				 // Any link containing "blog" anywhere, even in a query string, stops at the empty
				 // branch above and never reaches these later checks.
				 loadFragment=new ClearanceFragment();
			     bundleFrag.putString("FragTag","clearance");
			     bundleFrag.putString("URL",strVal);
			     loadFragment.setArguments(bundleFrag);
						 
		}else if(strVal.contains("/offers")){//offers fragment
			 
			   loadFragment=new OffersFragment();
			   bundleFrag.putString("FragTag","offer");
		       bundleFrag.putString("URL",strVal);
		       loadFragment.setArguments(bundleFrag);
			
		}else if(strVal.contains("/fastpay")){//fastpay fragment
			// The test above is case-sensitive, so "/FastPay..." and "/fastPayPaymentSelection" do
			// not match it and fall through to their own branches below.
			ApplicationPreferences pref = new ApplicationPreferences(AppController.getInstance());
			loadFragment=new FastpayHome();
		   // The stored flag picks the FastpayHome mode: "WithData" when set, "EMPTY_SCREEN"
		   // otherwise.
		   if(pref.getDataBoolean(AppController.getInstance().getString(R.string.fastPayEnable))){ //will be true in case of Fast Pay success
			   bundleFrag.putString("FragTag","WithData");

		   }else{
			   bundleFrag.putString("FragTag","EMPTY_SCREEN");
		   }
		       bundleFrag.putString("URL",strVal);
		       loadFragment.setArguments(bundleFrag);
			
		}else if(strVal.contains("/address")){
			   loadFragment=new AddressFragment();
			   bundleFrag.putString("FragTag","Address List");
		       // The incoming path is dropped; the fragment always receives "/addresslist".
		       bundleFrag.putString("URL","/addresslist");
		       loadFragment.setArguments(bundleFrag);
			
		}else if(strVal.contains("/orders")){
			   // "/orderID" does not contain "/orders", so order detail links pass this branch.
			   // This branch stores the same tag and URL as the address branch.
			   loadFragment=new OrderHistoryList();
			   bundleFrag.putString("FragTag","Address List");
		       bundleFrag.putString("URL","/addresslist");
		       loadFragment.setArguments(bundleFrag);
			
		}else if(strVal.contains("/orderID")){    		
			// The link must carry the id after a "#": "/orderID#12345" passes "12345" as URL, and
			// a link without "#" throws ArrayIndexOutOfBoundsException at arr[1].
			String[] arr=strVal.split("#");
			String id=arr[1];
			   loadFragment=new OrderDetail();
			   bundleFrag.putString("FragTag","Order Details");
		       bundleFrag.putString("URL",id);
		       loadFragment.setArguments(bundleFrag);
			
		}else if(strVal.contains("/reviews")){
			   loadFragment=new ReviewsFragment();
			   bundleFrag.putString("FragTag","Reviews");
		       bundleFrag.putString("URL","Reviews");
		       loadFragment.setArguments(bundleFrag);
			
		}else if(strVal.contains("/shukranMyAccount")){
			   loadFragment=new Shukran_Home_Layout();
			   bundleFrag.putString("FragTag","Shukran");
		       bundleFrag.putString("URL","Shukran");
		       loadFragment.setArguments(bundleFrag);
			
		}else if(strVal.contains("/fastPayPaymentSelection")){
			   loadFragment = new FastPayPaymentSetup();
			   // A "DirectToFastPay" marker anywhere in the link switches the mode tag; the URL is
			   // the same either way.
			   if(strVal.contains("DirectToFastPay")){
			       bundleFrag.putString("FragTag","DirectToFastPay");
			       bundleFrag.putString("URL",strVal);
			   }else{
			       bundleFrag.putString("FragTag","fastPayPaymentSelection");
			       bundleFrag.putString("URL",strVal);
			   }
		       loadFragment.setArguments(bundleFrag );		
		}else if(strVal.contains("/FastPayAddressAddChoose")){
			   loadFragment = new FastPayAddressSetup();
			   if(strVal.contains("DirectToFastPay")){
			       bundleFrag.putString("FragTag","DirectToFastPay");
			       bundleFrag.putString("URL",strVal);
			   }else{
			       bundleFrag.putString("FragTag","FastPayAddressAddChoose");
			       bundleFrag.putString("URL",strVal);
			   }
		       loadFragment.setArguments(bundleFrag );		
		}else if(strVal.contains("/FastPayReviewDetails")){
			  loadFragment = new FastPayActivate();
			       bundleFrag.putString("FragTag","FastPayReviewDetails");
			       bundleFrag.putString("URL",strVal);
			   
		       loadFragment.setArguments(bundleFrag );		
		}else if(strVal.equalsIgnoreCase("/FastPayWithData/FistTime")){
			   loadFragment=new FastPay();
			   bundleFrag.putString("FragTag","FistTime");
		       bundleFrag.putString("URL",strVal);
		       loadFragment.setArguments(bundleFrag);	
		}else if(strVal.equalsIgnoreCase("/FastPayWithData")){
			 loadFragment=new FastPay();
			 bundleFrag.putString("FragTag","WithData");
		       bundleFrag.putString("URL",strVal);
	       loadFragment.setArguments(bundleFrag );
		}
		
		else if(strVal.contains("/feedback")){
			 
				 loadFragment=new GlobalWebviewPage();
			     bundleFrag.putString("FragTag","StaticPage");
			     // Only the bare "/feedback" path is swapped for the configured feedback URL;
			     // longer feedback links are loaded as given.
			     if(strVal.equals("/feedback")){
			    	 bundleFrag.putString("URL",AppConfig.feedbackUrl);
			     }else{
				     bundleFrag.putString("URL",strVal);
			     }
			     loadFragment.setArguments(bundleFrag);
						 
		}
		else if((strVal.contains("://") && hasBrandHost(strVal))|| !strVal.contains("://")){
			// this is for static page 
			loadFragment=new GlobalWebviewPage();
			// Fallback: relative paths and absolute URLs whose host contains "landmarkshops" open in the
			// web view.
			bundleFrag.putString("FragTag","StaticPage");
		    bundleFrag.putString("URL",strVal);
		    loadFragment.setArguments(bundleFrag);
		}

		return loadFragment;
	}

	private static boolean hasBrandHost(String link) {
		// getHost is null for relative or unparsable links, which counts as no brand host; the
		// host check is case-sensitive.
		String host = Uri.parse(link).getHost();
		return host != null && host.contains("landmarkshops");
	}

	/**
	 * Matches the link against the keys of the configured map, not its values, by substring; a
	 * null link or unset map gives false.
	 */
	public static boolean isBrandPageLink(String link) {
		if(link != null && AppConfig.brandHpStaticLinks != null) {
			for (Map.Entry<String, String> entry : AppConfig.brandHpStaticLinks.entrySet()) {
				if (link.contains(entry.getKey()))
					return true;
			}
		}
		return false;
	}

	/**
	 * Same substring test over the configured static-link list; a null link or null list gives
	 * false.
	 */
	public static boolean isBrandStaticLink (String link) {
		if(link != null && AppConfig.brandStaticLinks != null) {
			for (String entry : AppConfig.brandStaticLinks) {
				if (link.contains(entry))
					return true;
			}
		}
		return false;
	}

}
