package app.listeners;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.util.ActivityHelper;
import com.melbenia.batterytemperature.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

/**
 Switch listener for the settings screen. Types 0 and 1 enable or disable an input field
 and clear its error state; any other type shows or hides a container. Each change
 ends with a screen refresh.
 */	

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
	 public final MainActivity activity;
	 public final LinearLayout view;
	 public final int type;
	
	 public CheckedChangeListener(MainActivity activity, LinearLayout view, int type)
	 {
		this.type = type;
		this.activity = activity;
		this.view = view;
	 }
	 
	/**
	 * Types 0 and 1 must be given a TextInputLayout as the view; other types, a plain
	 * LinearLayout.
	 */
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		switch (this.type) {
		case 0:
		    TextInputLayout tlticket = (TextInputLayout) view;
			int jobCode = MainActivity.DEFAULT_CODE;
			activity.getClass();
			tlticket.setEnabled(isChecked);
			// Clearing the error on every toggle keeps an old validation message from lingering on
			// the field.
			tlticket.setErrorEnabled(false);
			ActivityHelper.onUserAction(activity);
			break;
		case 1:
		    TextInputLayout tlname = (TextInputLayout) view;
			jobCode = MainActivity.DEFAULT_CODE;
			activity.getClass();
			tlname.setEnabled(isChecked);
			tlname.setErrorEnabled(false);
			ActivityHelper.onUserAction(activity);
			break;
		default:
		    LinearLayout llsubcheckbox = (LinearLayout) view;
			jobCode = MainActivity.DEFAULT_CODE;
			activity.getClass();
			if(isChecked) {
				llsubcheckbox.setVisibility(View.VISIBLE);
			} else {
				// GONE, not INVISIBLE, so the hidden container takes no layout space.
				llsubcheckbox.setVisibility(View.GONE);
			}
			// The refresh runs on every change, for both checked and unchecked.
			ActivityHelper.onUserAction(activity);
		
		}
	}
}
