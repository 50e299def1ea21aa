package app.listeners;

import android.content.DialogInterface;
import android.widget.TextView;

import com.melbenia.batterytemperature.MainActivity;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

/**
 Fills the threshold dialog with the stored discharge (type 0) or charge alert value,
 if one is set, and attaches the confirm button handler when the dialog is shown.
 */

public final class ThresholdDialogShowListener implements DialogInterface.OnShowListener
{
    public final MaterialSwitch modeSwitch;
    public final TextInputLayout layout;
	public final MainActivity activity;
	public final int type;
	
	public ThresholdDialogShowListener(MainActivity activity, TextInputLayout layout, MaterialSwitch materialSwitch, int type) {
		this.type = type;
		this.activity = activity;
		this.layout = layout;
		this.modeSwitch = materialSwitch;
	}
	
	public final void onShow(DialogInterface dialogInterface) {
		switch (type) {
		case 0:
		    // -1 means no stored threshold, and then the field keeps its current text. Type 0
		    // reads the discharge key; every other type reads the charge key.
		    if(activity.prefs.getInt("valor_alerta_descarga") != -1) {
		    	TextView tvThreshold = layout.getEditText();
		    	// Throws NullPointerException if the layout has no EditText.
		    	Objects.requireNonNull(tvThreshold);
			    tvThreshold.setText(String.valueOf(activity.prefs.getInt("valor_alerta_descarga")));
		    }
		    // The confirm button is handled by the threshold save listener
			activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ThresholdSaveClickListener(activity, layout, modeSwitch, 0));
			break;
		default:
		    if(activity.prefs.getInt("valor_alerta_carga") != -1) {
		    	TextView tvThreshold = layout.getEditText();
		    	Objects.requireNonNull(tvThreshold);
			    tvThreshold.setText(String.valueOf(activity.prefs.getInt("valor_alerta_carga")));
		    }
		    // The confirm button is handled by the threshold save listener
			activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ThresholdSaveClickListener(activity, layout, modeSwitch, 1));
		}
	}
}
