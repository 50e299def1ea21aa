package app.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.melbenia.batterytemperature.R;
import com.melbenia.batterytemperature.VendaPremiumActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One object serves three billing callbacks. The action field affects only the product-details
 * callback.
 */
public final class BillingListener implements y2.t_2, y2.r_2, y2.b_2 {
	public final VendaPremiumActivity activity;
	public final int action;
	
	public BillingListener (VendaPremiumActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}
	
	@Override
	public final void d(y2.j_2 result, List list) {
		int flags = VendaPremiumActivity.NO_FLAGS;
		VendaPremiumActivity activity = this.activity;
		Log.i("ContentValues", "purchasesUpdatedListener " + result.a);
		activity.showPurchaseSuccess();
		System.out.println("billing result purchasesUpdatedListener: " + result.a);
		if (result.a == 0) {
			// A success code with a null list ends here without processing anything.
			if (list == null) return;
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				Purchase purchase = (Purchase) iterator.next();
				// State 1 goes to handlePurchase and state 2 only posts a UI update. Any other
				// state is ignored.
				if (purchase.b() == 1) {
					Log.i("ContentValues", "onPurchasesUpdated: OK");
					activity.handlePurchase(purchase);
					continue;
				}
				
				if (purchase.b() != 2) continue;
				activity.runOnUiThread(new PremiumPurchaseUiRunnable(activity, 0));
				continue;
			}
			
		} else if (result.a == 7) {
			Log.i("ContentValues", "onPurchasesUpdated: Item Already Owned");
			// Premium is granted only if not already set, so repeated already-owned callbacks skip
			// the success steps.
			if (!activity.preferences.getBoolean("premium")) {
				activity.preferences.putBoolean2("premium", true);
				activity.showPurchaseSuccess();
				activity.runOnUiThread(new androidx.activity.p_2(14, activity, "compra"));
			}
			
		} else {
			boolean canceled = result.a == 1;
			String message = canceled ? "onPurchasesUpdated: Purchase Canceled" : "onPurchasesUpdated: Error";
			Log.i("ContentValues", message);
		}
		
	}
	
	@Override
	public final void b(y2.j_2 result, List list) {
		int flags;
		VendaPremiumActivity activity;
		int action = this.action;
		switch (action) {
			case 1:
				flags = VendaPremiumActivity.NO_FLAGS;
				activity = this.activity;
				Log.i("ContentValues", result.b);
				// The list must be non-null here; only emptiness is checked.
				if (!list.isEmpty()) {
					// Only the first product, and below only its first entry, is used to build the
					// flow.
					activity.queryListener = (y2.q_2) list.get(0);
					if (activity.queryListener != null) {
						List paramsList = new ArrayList();
						m.b0_2 paramsBuilder = new m.b0_2();
						paramsBuilder.V(activity.queryListener);
						paramsBuilder.U(((y2.p_2) activity.queryListener.h.get(0)).b);
						paramsList.add(paramsBuilder.k());
						y2.f_2 flowBuilder = y2.i_2.a();
						flowBuilder.d = new ArrayList(paramsList);
						activity.billingClient.d(activity, flowBuilder.a());
					}
					
				} else {
					Log.i("ContentValues", "onProductDetailsResponse: No products");
				}
				
				break;
			default:
				flags = VendaPremiumActivity.NO_FLAGS;
				activity = this.activity;
				Log.i("ContentValues", result.b);
				if (!list.isEmpty()) {
					// Any exception from posting the runnable is swallowed, and no UI update
					// happens.
					try {
						activity.runOnUiThread(new androidx.activity.p_2(13, activity, list));
					} catch (Exception ignored) {
					}
					
				} else {
					Log.i("ContentValues", "onProductDetailsResponse: No products");
				}
				
				break;
		}
		
	}
	
	@Override
	public final void a(y2.j_2 result) {
		int flags = VendaPremiumActivity.NO_FLAGS;
		VendaPremiumActivity activity = this.activity;
		// Only code 0 grants premium. Any other code shows the error and leaves the premium flag
		// unchanged.
		if (result.a == 0) {
			// The key stores the value of loaded at the moment of validation.
			activity.preferences.putBoolean2("gastou_teste_gratis", activity.loaded);
			activity.preferences.putBoolean2("premium", true);
			activity.showPurchaseSuccess();
			activity.runOnUiThread(new androidx.activity.p_2(14, activity, "compra"));
			System.out.println("cai modal 1");
		} else {
			DialogInterface.OnClickListener listenerDismiss = new DismissDialogListener(27);
			n7.b_2 modal = new n7.b_2(activity, 0);
			modal.t(R.string.atencao);
			modal.n(R.string.ocorreu_um_erro_ao_validar_a_compra_tente_novamente);
			modal.q(R.string.OK, listenerDismiss);
			modal.m(false);
			modal.k();
			System.out.println("cai modal 2");
		}
		
	}
}
