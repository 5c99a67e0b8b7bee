/*
 * Activity that shows a 3-D Secure payment page, supplied as HTML by the caller, in a WebView,
 * then completes the order. For flavor "uae", navigation to the payment-response URL is
 * intercepted and sent to the server through threedsecureUrl; the reply is handled in
 * NetworkResultAvailable. For flavor "in", the response page loads normally, and injected script
 * passes its HTML to JsBridge.processHTML, which parses the result with Jsoup, builds the order
 * model and calls deleteCart. Both paths converge on createCart, and a 201 reply clears the stored
 * cart keys and opens the thank-you page with the model kept in the field. Failures, back and
 * close set result code 12 and finish.
 */
package com.galnoto.landmarkshops.VIEW.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.ThankyouModel;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.AccessToken_parser;
import com.galnoto.landmarkshops.API.Service.Parsers.ThankyouParser;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.ThankyouPageActivity;
import com.galnoto.landmarkshops.VIEW.AppConfig;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Showthreed_SecurePage extends Activity implements NetworkRequestCallback {
	private ApplicationPreferences preferences;
	private ThankyouModel model;
	/**
	 * Written by onPageStarted on the UI thread and read and cleared by processHTML, which WebView
	 * calls on its own bridge thread, hence volatile. It is true only while the current page is
	 * the payment-response page.
	 */
	volatile boolean ccAvenueAddPaymentCalled = false;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.threedsecure_layout);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Touches outside the window don't dismiss it, so the close button, back and the payment
		// flow are the only ways out.
		this.setFinishOnTouchOutside(false);
        preferences = new ApplicationPreferences(this);
		// The caller must supply the page under the "myhtml" extra. It is loaded with a null base
		// URL.
		String html = getIntent().getExtras().getString("myhtml");
		
    	TextView close_Button = (TextView) findViewById(R.id.close_button);
		close_Button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The same result code 12 is also set by the back button and by every reported
				// payment failure.
				setResult(12);
				finish();
			}
		});
		
		WebView secureWebview = (WebView) findViewById(R.id.webView);
		// The WebView starts with no cached pages or back history from earlier use.
		secureWebview.clearCache(true);
		secureWebview.clearHistory();
		WebSettings webSettings = secureWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		secureWebview.loadDataWithBaseURL(null, html, "text/html", "UTF-8",null);
		// Exposed to page scripts as window.androidApp, which is the name the script injected in
		// onPageFinished calls.
		secureWebview.addJavascriptInterface(new JsBridge(this), "androidApp");
		secureWebview.setWebViewClient(new WebViewClient()
        {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean load = false;
				if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("uae"))
				{
					if (url != null && url.contains("en/payments/processPaymentResponse"))
					{
						load = true;
						ShowHideProgressDialog.showDialog(Showthreed_SecurePage.this);
						StandardApiReq.threedsecureUrl(Showthreed_SecurePage.this, Showthreed_SecurePage.this, url);
					}
					else
					{
						view.loadUrl(url);
						load = true;
					}
				}

				return load;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// For "in", the flag records whether the page now loading is the payment response,
				// so that onPageFinished and processHTML act on that page only.
				if (AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")) {
					if (url != null && url.contains("en/payments/processPaymentResponse")) {
						ccAvenueAddPaymentCalled = true;
					}
					else
					{
						ccAvenueAddPaymentCalled = false;
					}
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if ((AppConfig.FLAV != null && AppConfig.FLAV.equalsIgnoreCase("in")) && ccAvenueAddPaymentCalled)
				{
					// hand the payment response page over to the JS bridge
					view.loadUrl("javascript:window.androidApp.processHTML('<head>'"
							+ "+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
					// The raw response page is hidden once its HTML has been handed over, while
					// processing continues.
					view.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	
	@SuppressWarnings("unused")
	class JsBridge {
		
		Context ctx;
        public JsBridge(Context ctx) {
            this.ctx = ctx;
        }

        @JavascriptInterface
        public void processHTML(final String html) {
            // The flag and flavor checks are repeated here because any page script can call this
            // method. The flag is cleared immediately, so each response is processed at most once.
            if (!ccAvenueAddPaymentCalled
                    || AppConfig.FLAV == null || !AppConfig.FLAV.equalsIgnoreCase("in"))
            {
                return;
            }
            ccAvenueAddPaymentCalled = false;
            if (html != null && !html.isEmpty())
            {
                Document doc = Jsoup.parse(html);
                // If an element with this id exists, the search is limited to it; otherwise the
                // whole document is searched.
                Element node = doc.getElementById("webkit-xml-viewer-source-xml");
                if (node == null) node = doc;
                String paymentWebStatus = node.select("paymentStatus").text();
                // Only an explicit FAILURE status ends the flow. An empty status (no such element)
                // or any other value is treated as success.
                if (paymentWebStatus != null && paymentWebStatus.equalsIgnoreCase("FAILURE"))
                {
                    Toast.makeText(Showthreed_SecurePage.this, "Payment Failed", Toast.LENGTH_SHORT).show();
                    setResult(12);
                    finish();
                }
                else
                {
                    // Kept in the field so it can be passed to the thank-you page after deleteCart
                    // and createCart complete.
                    model = populateThankyouModel(doc);
                    StandardApiReq.deleteCart(Showthreed_SecurePage.this, Showthreed_SecurePage.this);
                }
            }
        }

        private ThankyouModel populateThankyouModel(Document doc)
        {
			ThankyouModel model = new ThankyouModel();
			Element node = doc.getElementById("webkit-xml-viewer-source-xml");
			if (node == null) node = doc;
			Element checkout = node.select("lMGCheckout").first();
			model.orderid = checkout.select("order > code").text(); //orderid
			model.deliveryMessage = checkout.select("order > deliveryMode > description").text();//deliverymessage
			model.deliveryCode = checkout.select("order > deliveryMode > code").text();
			model.guestCustomer = checkout.select("order > guestCustomer").text().equals("true");
			model.guestUser = checkout.select("guestUser").text().equals("true");
			model.orderMode = checkout.select("order > paymentMode > code").text();
			model.isCod = checkout.select("order > isCod").text().equals("true");
			model.homeCenter = checkout.select("order > isHomeCentreItem").text().equals("true");
			model.isNextDay = checkout.select("order > isNextDay").text().equals("true");

			model.shukranBurns = Double.parseDouble(checkout.select("order > loyaltyRedeemedPoints").text());
			model.shukranEarns = Double.parseDouble(checkout.select("order > totalLoyaltyPoints").text());
			model.shukranvalue = Double.parseDouble(checkout.select("order > loyaltyInfo > valuePerPoint").text());
			model.firstname = checkout.select("order > deliveryAddress > firstName").text();
			model.lastname = checkout.select("order > deliveryAddress > lastName").text();
			model.isExtraDeliveryDayMsg = checkout.select("order > extraDeliveryDaysMessageFlag").text().equals("true");
			if (!checkout.select("order > loyaltyMemberData").isEmpty())
			{
				model.shukranCardNumber = checkout.select("order > loyaltyMemberData > memberLinkingStatus").text().toString();
			}
			if (!checkout.select("order > guid").isEmpty())
			{
				model.guid = (checkout.select("order > guid").text());
			}
			if (!checkout.select("gdmsConfirmedDeliverySlot").isEmpty())
			{
				model.gdmsDeliveryDAte = checkout.select("gdmsConfirmedDeliverySlot > deliverySlotdate").text();
				model.gdmsDeliveryStartTime = checkout.select("gdmsConfirmedDeliverySlot > deliverySlotStartTime").text();
				model.gdmsDeliveryEndTime = checkout.select("gdmsConfirmedDeliverySlot > deliverySlotEndTime").text();
			}
			if (!checkout.select("order > deliveryAddress > email").isEmpty())
			{
				model.email = checkout.select("order > deliveryAddress > email").text(); //email
			}

			// This overwrites the value possibly set a few lines above, and leaves an empty string
			// when the linking status is absent.
			if (!checkout.select("order > loyaltyMemberData > memberLinkingStatus").isEmpty())
			{
				model.shukranCardNumber = checkout.select("order > loyaltyMemberData > memberLinkingStatus").text().toString();
			}
			else
			{
				model.shukranCardNumber="";
			}

			if (!checkout.select("cartValidationResponse > authorizationResult > encodedHtml").isEmpty())
			{
				model.threedSecureError = checkout.select("cartValidationResponse > authorizationResult > encodedHtml").text(); //  set 3D secure payment error
				// When several global errors exist, the loop leaves the status code of the last
				// one in cartError.
				if (!checkout.select("cartValidationResponse > globalErrors").isEmpty())
				{  //parse 3D secure error
					Elements errornodes = checkout.select("cartValidationResponse > globalErrors");
					for (Element errornode : errornodes)
					{
						model.cartError = errornode.select("statusCode").text();
					}
				}
			}


			// isGiftVoucher becomes true if any applied promotion has the given type. If
			// promotions exist but none matches, the field is not assigned at all.
			if (!checkout.select("order > appliedOrderPromotions").isEmpty())
			{
				Elements otfvnodes = checkout.select("order > appliedOrderPromotions");
				for (Element otfvnode : otfvnodes)
				{
					if (!otfvnode.select("promotion").isEmpty() && otfvnode.select("promotion > promotionType").text().equals("Customized Order threshold free voucher"))
					{
						model.isGiftVoucher = true;
					}
				}
			}
			else
			{
				model.isGiftVoucher = false;
			}

			if (!checkout.select("order > deliveryCost").isEmpty())
			{
				model.deliveryCostValue = checkout.select("order > deliveryCost > value").text();
			}

			if (!checkout.select("order > pincodeDeliveryEstimate").isEmpty())
			{
				// For example, an estimate text "3-5" becomes "3-5 business days".
				model.delivertyPincodeMessage = checkout.select("order > pincodeDeliveryEstimate").text() + " business days";
			}
			model.totalcost = checkout.select("order > totalPrice > value").text(); //total
			return model;
		}
		
    }
	@Override
    public void onBackPressed() {
		setResult(12);
		finish();
    }


	@Override
	public void NetworkResultAvailable(LmsReqResp lmsReqResp)
	{
		if (lmsReqResp != null)
		{
			// SUCCESS or PENDING, in any case, counts as paid: the reply is parsed into the model
			// and a new cart is created. Any other status fails. A missing path yields an empty
			// string from asText, which also fails.
			if (lmsReqResp.methodName.equals("3dsecure") && lmsReqResp.respJSON != null)
			{
				String status = lmsReqResp.respJSON.path("cartValidationResponse")
						.path("authorizationResult").path("paymentStatus").asText();
				if (status != null && (status.equalsIgnoreCase("SUCCESS") || status.equalsIgnoreCase("PENDING")))
				{
					ThankyouParser parser = new ThankyouParser();
					model = parser.getThankyouDetails(lmsReqResp.respJSON);
					StandardApiReq.createCart(this, this);
				}
				else
				{
					Toast.makeText(this, "Payment Failed", Toast.LENGTH_SHORT).show();
					setResult(12);
					finish();
				}
			}
			else if (lmsReqResp.methodName.equals("deleteCart"))
			{
				// Reached on the "in" path after processHTML. A new cart is requested whatever the
				// delete reply says.
				StandardApiReq.createCart(this,this);
			}
			else if(lmsReqResp.methodName.equals("createCart") && lmsReqResp.respStatusCode == 201
					&& lmsReqResp.respJSON != null)
			{
				if(!preferences.getDataBoolean(getString(R.string.logggedin)))
				{
					preferences.deleteDataString(getString(R.string.anonymouscart));
				}
				else
				{
					preferences.deleteDataString(getString(R.string.registercart));
					preferences.deleteDataString(getString(R.string.registercartguid));
				}
				AccessToken_parser mparser = new AccessToken_parser();
				mparser.saveCreateCartInfo(this, lmsReqResp.respJSON);
				ShowHideProgressDialog.hideDialog();
				Intent thankyouIntent = new Intent(this, ThankyouPageActivity.class);
				thankyouIntent.putExtra("order",model);
				thankyouIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// This activity is not finished here. CLEAR_TOP only removes activities above an
				// existing thank-you page in the task.
				startActivity(thankyouIntent);
			}
			else
			{
				// Any other reply, including a failed createCart, just hides the progress dialog
				// and leaves this page open.
				ShowHideProgressDialog.hideDialog();
			}
		}
		else
		{
			ShowHideProgressDialog.hideDialog();
		}
	}
}
