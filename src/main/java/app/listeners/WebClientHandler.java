package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melbenia.batterytemperature.MaisAppsActivity;

/**
 WebView client. Type 0 serves the "more apps" page: matching links load in place, all others
 open externally. Any other type stops the WebView from loading every link.
 */
public final class WebClientHandler extends WebViewClient
{
    public final Object owner;
    public final int type;
	
	public WebClientHandler(Object owned, int type2)
	{
		this.type = type2;
		this.owner = owned;
	}
	   
    /**
     * Returning true stops the WebView from loading the URL itself, as every type does.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		boolean goToUrl = true;
	    switch(this.type) {
	    	case 0:
	    		// A substring match: any URL containing "vendorsite" loads in this view, and every
	    		// other URL goes to an external ACTION_VIEW intent.
	    		if(url.contains("vendorsite")) {
	            	view.loadUrl(url);
	            } else {
	        		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	        		// Type 0 requires the owner to be a MaisAppsActivity. A wrong owner throws
	        		// ClassCastException.
	        		MaisAppsActivity activity = (MaisAppsActivity) owner;
	        		activity.startActivity(intent);
		        }
	            return true;
	    	default:
		        return goToUrl;
	    }
    }
    
    /**
     * Every type falls through to the default WebViewClient handling.
     */
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    	switch(this.type) {
    	default:
    		super.onReceivedError(view, request, error);
    	}
    }
}
