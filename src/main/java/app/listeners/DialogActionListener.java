/*
 * Closes its dialog on click: action 0 cancels it, which also runs any cancel listener, and every
 * other action only dismisses it.
 */
package app.listeners;

import android.view.View;

import com.melbenia.batterytemperature.JornadaBateriaActivity;

public final class DialogActionListener implements View.OnClickListener {
	public final int action;
	public final androidx.appcompat.app.AlertDialog dialog;
	
	public DialogActionListener (androidx.appcompat.app.AlertDialog dialog, int action) {
		this.action = action;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0:
				dialog.cancel();
				break;
			default:
				int state = JornadaBateriaActivity.DEFAULT_STATE;
				dialog.dismiss();
				break;
		}
	}
}
