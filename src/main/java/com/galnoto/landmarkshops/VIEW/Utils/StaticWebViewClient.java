/*
 * Routes link clicks in the app's WebViews. Phone and mail links go to dialer and mail apps.
 * Account, return-policy and home URLs become fragment changes through FragmentCallback. Links
 * outside the site go to other apps. Site URLs that FragmentRouter knows open as native fragments.
 * After a site page finishes loading, the injectCSS string is loaded into it. HTTP auth is
 * answered with the credentials in AppConfig. Main-frame load errors stop the page, hide the
 * shared progress dialog and show a toast.
 */
package com.galnoto.landmarkshops.VIEW.Utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;

public class StaticWebViewClient extends WebViewClient
{
	Context ctx = null;
    FragmentCallback callback = null;
    String injectCSS = null;

    public StaticWebViewClient(Context ctx, FragmentCallback callback, String injectCSS)
	{
		super();

		this.ctx = ctx;
        this.callback = callback;
		this.injectCSS = injectCSS;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Defaults to true, so every branch that doesn't reset it keeps the WebView from loading
		// the URL. This includes branches that end up doing nothing, such as a tel: link with no
		// dialer installed or an account link with a null callback.
		boolean taken = true;

		// take care of phone and email links and such like
        // check scheme
        if (url.startsWith("tel:"))
		{
            // phone-number URI scheme: it requires "tel:" prefix
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));

            // Verify it was resolved
            PackageManager pm = ctx.getPackageManager();
            // A null result means no app handles the intent. Starting it anyway would throw
            // ActivityNotFoundException.
            ResolveInfo activ = pm.resolveActivity(intent, 0);
            if (activ != null)
			{
                ctx.startActivity(intent);
            }
        }
		else
		if (url.startsWith("mailto:"))
		{
            // mailto URI scheme: it requires "mailto:" prefix
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));

            // Verify it was resolved
            PackageManager pm = ctx.getPackageManager();
            ResolveInfo activ = pm.resolveActivity(intent, 0);
            if (activ != null)
			{
                ctx.startActivity(Intent.createChooser(intent, "Send email..."));
            }
        }
		else
		if(url.contains("/my-account/loyalty"))
		{
			// Account links open the native screen only for logged-in users. Otherwise a toast is
			// shown and the page stays where it is.
			if (callback != null)
			{
				ApplicationPreferences preferences = new ApplicationPreferences(ctx);

				if (preferences.getDataBoolean(ctx.getString(R.string.logggedin)))
				{
					callback.changeFragmentUsingReplace("/shukranMyAccount");
				}
				else
				{
					Toast.makeText(ctx, "Please login to link your loyalty account", Toast.LENGTH_SHORT).show();
				}
			}
		}
		else if(url.contains("/returnpolicy"))
		{
			if (callback != null)
			{
				callback.changeFragmentUsingReplace("/returnpolicy");
			}
		}
		else if (url.contains("/my-account/fastPay"))
		{
			if (callback != null)
			{
				ApplicationPreferences preferences = new ApplicationPreferences(ctx);

				if (preferences.getDataBoolean(ctx.getString(R.string.logggedin)))
				{
					callback.changeFragmentUsingReplace("/fastpay");
				}
				else
				{
					Toast.makeText(ctx, "Please login for fastpay", Toast.LENGTH_SHORT).show();
				}
			}
		}
		else if (url.equals("http://www.landmarkshops.in/"))
		{
			Fragment fragment = new FragmentRouter().getFragment("/HomePage");

			if (fragment != null && callback != null)
			{
				callback.changeFragmentUsingReplace(fragment);
			}
			else
			{
				taken = false;
			}
		}
		else
        if (!url.contains("landmarkshops") && url.contains("://"))
        {
            openExternalApp(url);
        }
		else
		if (callback != null)
		{
			FragmentRouter fr = new FragmentRouter();
			Fragment fg = fr.getFragment(url);

			// A known route opens natively only when its fragment carries arguments. A route
			// without arguments lets the WebView load the page itself, and an unknown URL is sent
			// to an external app.
			if (fg != null)
			{
				if (fg.getArguments() != null && callback != null)
				{
					callback.changeFragmentUsingReplace(url);
				}
				else
				{
					taken = false;
				}
			}
			else
            {
                openExternalApp(url);
            }
		}
		else
		{
			taken = false;
		}

		return (taken);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        super.onPageStarted(view, url, favicon);
    }

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);

		// The string is passed to loadUrl unchanged, so it has to be a javascript: URL to change
		// the loaded page rather than navigate away.
		if (url.contains("landmarkshops") && injectCSS != null && !injectCSS.isEmpty())
		{
			view.loadUrl(injectCSS);
		}
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView view,
										  HttpAuthHandler handler, String host, String realm) {
         // Both credentials must be non-null. Otherwise the default WebViewClient handling cancels
         // the auth request.
         if ((AppConfig.httpUser != null) && (AppConfig.httpPasswd != null))
		 {
			 handler.proceed(AppConfig.httpUser, AppConfig.httpPasswd);
		 }
		 else
		 {
			 super.onReceivedHttpAuthRequest(view, handler, host, realm);
		 }
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
	{
		// Errors for subresources such as images or scripts are ignored. Only a failed main page
		// is cleared and reported.
		if (!request.isForMainFrame())
		{
			return;
		}
		view.stopLoading();
		view.clearView();
		ShowHideProgressDialog.hideDialog();
		Toast.makeText(ctx, "Error connecting server !", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		// This deprecated form carries no frame information, so any error it reports clears the
		// view and shows the toast.
		super.onReceivedError(view, errorCode, description, failingUrl);
		view.stopLoading();
		view.clearView();
		ShowHideProgressDialog.hideDialog();
		Toast.makeText(ctx, "Error connecting server !", Toast.LENGTH_SHORT).show();
	}

    private void openExternalApp(String linkUrl)
    {
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
        // If no installed app can handle the link, it is dropped silently.
        if (myIntent.resolveActivity(ctx.getPackageManager()) != null)
        {
            ctx.startActivity(myIntent);
        }
    }
}
