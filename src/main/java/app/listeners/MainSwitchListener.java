/*
 * Handles checked-state changes for a set of switches on the main screen. Each switch gets its own
 * index, but every branch, including the default, makes the same ActivityHelper.onUserAction call
 * on the main activity. The result is that any toggle counts as one user action, whichever switch
 * it was.
 */
package app.listeners;

import android.widget.CompoundButton;

import app.util.ActivityHelper;
import com.melbenia.batterytemperature.MainActivity;

public final class MainSwitchListener implements CompoundButton.OnCheckedChangeListener {
	/**
	 * The index sets which case runs, but it has no effect on the outcome because all cases call
	 * the same method.
	 */
	public final int index;
	public final MainActivity activity;

	public MainSwitchListener(MainActivity activity, int index){
		this.index = index;
		this.activity = activity;
	}
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int index = this.index;
		MainActivity activity = this.activity;
		// Every switch triggers the same action
		switch (index){
			case 0:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 1:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 2:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 3:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 4:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 5:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 6:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 7:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 8:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 9:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 10:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 11:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 12:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 13:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 14:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 15:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 16:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 17:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 18:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 19:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 20:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 21:
				ActivityHelper.onUserAction(activity);
			break;
			
			case 22:
				ActivityHelper.onUserAction(activity);
			break;
			
			// Indexes outside 0 to 22 also end up here and behave exactly like the listed cases.
			default:
				ActivityHelper.onUserAction(activity);
		}
	}
}
