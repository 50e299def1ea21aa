/*
 * Dialog button handler for the premium screen: action 1 restarts MainActivity, while action 0 and
 * any other value only finish the activity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.VendaPremiumActivity;

public final class PremiumExitListener implements DialogInterface.OnClickListener {
	public final int action;
	public final VendaPremiumActivity activity;
	
	public PremiumExitListener (VendaPremiumActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (action) {
			case 0:
				int closeFlags = VendaPremiumActivity.NO_FLAGS;
				activity.finish();
				break;
			case 1:
				int restartFlags = VendaPremiumActivity.NO_FLAGS;
				// Does nothing when the activity is already finishing.
				if (!activity.isFinishing()) {
					Intent intent = new Intent(activity, MainActivity.class);
					// NEW_TASK together with CLEAR_TASK clears the existing task's activities, so
					// MainActivity becomes the only activity in the new task.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					activity.startActivity(intent);
					activity.finish();
				}
				
				break;
			default:
				int defaultFlags = VendaPremiumActivity.NO_FLAGS;
				activity.finish();
				break;
		}
	}
}
