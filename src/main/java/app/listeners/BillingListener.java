/*
 * Handles the Play Billing callbacks for the premium sales screen and passes every outcome to the
 * VendaPremiumActivity it was built with. For a product details answer, action 1 launches the
 * purchase flow for the first returned product, and any other action posts the list to the screen.
 * Purchase updates send completed purchases to activity.handlePurchase and pending ones to a UI
 * runnable. An already-owned answer sets the "premium" preference directly. A successful
 * acknowledgement also sets "premium" and posts a screen task, and a failed one shows a blocking
 * error dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.melbenia.batterytemperature.R;
import com.melbenia.batterytemperature.VendaPremiumActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import app.tasks.ScreenTaskWithArgument;

public final class BillingListener implements PurchasesUpdatedListener, ProductDetailsResponseListener, AcknowledgePurchaseResponseListener {
	public final VendaPremiumActivity activity;
	/**
	 * Only onProductDetailsResponse reads this; the other two callbacks behave the same for any
	 * value.
	 */
	public final int action;
	
	public BillingListener (VendaPremiumActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}
	
	/**
	 * Receives the result of the purchase flow launched from onProductDetailsResponse; the
	 * response code picks one of three branches.
	 */
	@Override
	public final void onPurchasesUpdated(BillingResult result, List list) {
		int flags = VendaPremiumActivity.NO_FLAGS;
		VendaPremiumActivity activity = this.activity;
		Log.i("ContentValues", "purchasesUpdatedListener " + result.getResponseCode());
		activity.showPurchaseSuccess();
		System.out.println("billing result purchasesUpdatedListener: " + result.getResponseCode());
		if (result.getResponseCode() == 0) {
			// Even with code 0 (OK) the purchase list may be null, and then nothing is handled.
			if (list == null) return;
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				Purchase purchase = (Purchase) iterator.next();
				// In the billing library, state 1 is PURCHASED and 2 is PENDING; a purchase in any
				// other state is passed over without action.
				if (purchase.getPurchaseState() == 1) {
					Log.i("ContentValues", "onPurchasesUpdated: OK");
					activity.handlePurchase(purchase);
					continue;
				}
				
				if (purchase.getPurchaseState() != 2) continue;
				// Posted through runOnUiThread so the activity's views are touched on the main
				// thread.
				activity.runOnUiThread(new PremiumPurchaseUiRunnable(activity, 0));
				continue;
			}
			
		} else if (result.getResponseCode() == 7) {
			Log.i("ContentValues", "onPurchasesUpdated: Item Already Owned");
			// Code 7 means the item is already owned. Once "premium" is stored, this check stops a
			// repeated answer from showing success and posting the screen task again.
			if (!activity.preferences.getBoolean("premium")) {
				activity.preferences.putBoolean2("premium", true);
				activity.showPurchaseSuccess();
				activity.runOnUiThread(new ScreenTaskWithArgument(14, activity, "compra"));
			}
			
		} else {
			// Code 1 is a user cancel; cancels and all other errors are only logged, and the user
			// sees no message.
			boolean canceled = result.getResponseCode() == 1;
			String message = canceled ? "onPurchasesUpdated: Purchase Canceled" : "onPurchasesUpdated: Error";
			Log.i("ContentValues", message);
		}
		
	}
	
	@Override
	public final void onProductDetailsResponse(BillingResult result, List list) {
		int flags;
		VendaPremiumActivity activity;
		int action = this.action;
		switch (action) {
			case 1:
				flags = VendaPremiumActivity.NO_FLAGS;
				activity = this.activity;
				Log.i("ContentValues", result.getDebugMessage());
				// The list is used without a null check, so the library must pass a list here.
				if (!list.isEmpty()) {
					activity.productDetails = (ProductDetails) list.get(0);
					if (activity.productDetails != null) {
						List paramsList = new ArrayList();
						BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
						paramsBuilder.setProductDetails(activity.productDetails);
						// Uses the token of the first subscription offer, so the product must be a
						// subscription with at least one offer.
						paramsBuilder.setOfferToken(activity.productDetails.getSubscriptionOfferDetails().get(0).getOfferToken());
						paramsList.add(paramsBuilder.build());
						BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
						flowBuilder.setProductDetailsParamsList(new ArrayList(paramsList));
						activity.billingClient.launchBillingFlow(activity, flowBuilder.build());
					}
					
				} else {
					Log.i("ContentValues", "onProductDetailsResponse: No products");
				}
				
				break;
			default:
				flags = VendaPremiumActivity.NO_FLAGS;
				activity = this.activity;
				Log.i("ContentValues", result.getDebugMessage());
				if (!list.isEmpty()) {
					try {
						// Any exception thrown while posting the task is swallowed.
						activity.runOnUiThread(new ScreenTaskWithArgument(13, activity, list));
					} catch (Exception ignored) {
					}
					
				} else {
					Log.i("ContentValues", "onProductDetailsResponse: No products");
				}
				
				break;
		}
		
	}
	
	/**
	 * Called when an acknowledgement request completes; code 0 means the purchase was
	 * acknowledged.
	 */
	@Override
	public final void onAcknowledgePurchaseResponse(BillingResult result) {
		int flags = VendaPremiumActivity.NO_FLAGS;
		VendaPremiumActivity activity = this.activity;
		if (result.getResponseCode() == 0) {
			// The free-trial flag is written from activity.loaded, not from a constant.
			activity.preferences.putBoolean2("gastou_teste_gratis", activity.loaded);
			activity.preferences.putBoolean2("premium", true);
			activity.showPurchaseSuccess();
			activity.runOnUiThread(new ScreenTaskWithArgument(14, activity, "compra"));
			System.out.println("cai modal 1");
		} else {
			DialogInterface.OnClickListener listenerDismiss = new DismissDialogListener(27);
			MaterialAlertDialogBuilder modal = new MaterialAlertDialogBuilder(activity, 0);
			modal.setTitle(R.string.atencao);
			modal.setMessage(R.string.ocorreu_um_erro_ao_validar_a_compra_tente_novamente);
			modal.setPositiveButton(R.string.OK, listenerDismiss);
			// The dialog is not cancelable, so it closes only through its OK button.
			modal.setCancelable(false);
			modal.show();
			System.out.println("cai modal 2");
		}
		
	}
}
