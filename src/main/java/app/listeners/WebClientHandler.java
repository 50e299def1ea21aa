package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.adclient.AdClientRegistry;
import app.ads.AdView2;
import app.adutil.AdLogger;
import app.adutil.DisplayUtils;
import com.melbenia.batterytemperature.MaisAppsActivity;
import com.google.android.gms.internal.ads.zzavo;
import com.google.android.gms.internal.ads.zzfie;

/**
 WebView client with two modes. Type 0 serves the "more apps" page: matching links load in place,
 all others open externally. Any other type serves an ad view: "gmsg://" messages are forwarded
 to the ad listener, and ordinary links are reported as clicks and opened externally.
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
     * Returning true stops the WebView from loading the URL itself. Type 0 always returns true.
     * Other types return false only for URLs that start with adView.zzq().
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
	        		// Type 0 requires the owner to be a MaisAppsActivity, and the default branch
	        		// requires an AdView2. A wrong owner throws ClassCastException.
	        		MaisAppsActivity activity = (MaisAppsActivity) owner;
	        		activity.startActivity(intent);
		        }
	            return true;
	    	default:
	    		// Ad messages arrive as gmsg:// URLs
				AdView2 adView = (AdView2) owner;
		        if (url.startsWith(adView.zzq())) {
		            goToUrl = false;
		        } else {
		        	// The height stays 0 unless an adResized message carries a parseable height.
		        	// So "no ad" and "script failed" both collapse the view to 0.
		        	int adHeight = 0;
		            if (url.startsWith("gmsg://noAdLoaded"))
					{
						// Each listener call has its own null check and try block, so a
						// RemoteException in the first call does not skip the second.
						if (adView.adListener != null){
							try {
								adView.adListener.zzf(zzfie.zzd(3,null,null));
							} catch (RemoteException e) {
								AdLogger.error("#007 Could not call remote method.", e);
							}
						}
						if (adView.adListener != null){
							try {
								adView.adListener.zze(3);
							} catch (RemoteException e) {
								AdLogger.error("#007 Could not call remote method.", e);
							}
						}
						adView.updateHeight(adHeight);
		            } else if (url.startsWith("gmsg://scriptLoadFailed")) {
						if (adView.adListener != null){
							try {
								adView.adListener.zzf(zzfie.zzd(1,null,null));
							} catch (RemoteException e) {
								AdLogger.error("#007 Could not call remote method.", e);
							}
						}
						if (adView.adListener != null){
							try {
								adView.adListener.zze(0);
							} catch (RemoteException e) {
								AdLogger.error("#007 Could not call remote method.", e);
							}
						}
						adView.updateHeight(adHeight);
		            } else if (url.startsWith("gmsg://adResized")) {
						if (adView.adListener != null){
							try {
								adView.adListener.zzi();
							} catch (RemoteException e) {
								AdLogger.error("#007 Could not call remote method.", e);
							}
						}
						// A missing, empty or non-integer "height" leaves adHeight at 0 and still
						// calls updateHeight.
						String heightParam = Uri.parse(url).getQueryParameter("height");
						if (!TextUtils.isEmpty(heightParam)) {
							try {
								DisplayUtils displayUtils = AdClientRegistry.instance.displayUtils;
								adHeight = DisplayUtils.toPixels(adView.context, Integer.parseInt(heightParam));
							} catch (NumberFormatException e) {
							}
						}
						adView.updateHeight(adHeight);
		            } else if (url.startsWith("gmsg://")) {
		                // Other ad messages are consumed without action
		            } else {
						if (adView.adListener != null){
							try {
								adView.adListener.zzc();
								adView.adListener.zzh();
							} catch (RemoteException e) {
								AdLogger.error("#007 Could not call remote method.", e);
							}
						}
		                Uri uri = Uri.parse(url);
		                if (adView.clickHandler != null) {
		                    try {
		                        // If the click handler throws, the unmodified parsed URI is
		                        // opened.
		                        uri = adView.clickHandler.zza(uri, adView.context, null, null);
		                    } catch (zzavo e) {
							AdLogger.warning("Unable to process ad data", e);
		                    }
		                }
		                Intent intent2 = new Intent(Intent.ACTION_VIEW);
		                intent2.setData(uri);
		                adView.context.startActivity(intent2);
		                goToUrl = true;
		            }
		        }
		        return goToUrl;
	    }
    }
    
    /**
     * Only type 1 reports load errors to the ad listener. Type 0 and any other type fall through
     * to the default WebViewClient handling.
     */
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    	switch(this.type) {
    	case 1:
			AdView2 adView = (AdView2) this.owner;
			if (adView.adListener != null){
				try {
					adView.adListener.zzf(zzfie.zzd(1,null,null));
				} catch (RemoteException re) {
					AdLogger.error("#007 Could not call remote method.", re);
				}
			}
			if (adView.adListener != null){
				try {
					adView.adListener.zze(0);
				} catch (RemoteException re) {
					AdLogger.error("#007 Could not call remote method.", re);
				}
			}
    		break;
    	default:
    		super.onReceivedError(view, request, error);
    	}
    }
}
