/*
 * Dispatches clicks from the temperature monitor screen by a type code fixed at construction. The
 * actions are going back, confirming a unit change, showing a loading dialog before a delayed
 * task, confirming a reset, opening the saved list, or building a save dialog. Confirmations use
 * DialogClickListener for the positive button, whose type decides what is saved, and
 * DismissDialogListener for cancel. Every case reaches into the activity's preferences, binding or
 * monitor, so the activity must be set up before any click.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Date;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.history.ShowDialogListener;
import androidx.appcompat.app.AlertDialog;
import app.util.AppUtils;
import com.melbenia.batterytemperature.MonitorTemperaturaActivity;
import com.melbenia.batterytemperature.R;
import com.melbenia.batterytemperature.SavedActivity;
import app.tasks.ScreenTaskWithArgument;

public final class MonitorClickListener implements View.OnClickListener
{
    public final int type;
	public final MonitorTemperaturaActivity activity;

	public MonitorClickListener(MonitorTemperaturaActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
		switch (this.type) {
		case 0:
			int jobCode = MonitorTemperaturaActivity.DEFAULT_CODE;
			activity.onBackPressed();
			break;
		case 1:
			// The Fahrenheit prompt appears only while the stored unit is Celsius, so tapping
			// Fahrenheit when it is already selected does nothing. Case 2 is the mirror image.
			if(!activity.prefs.getBoolean("fahrenheit")) {
				MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(activity, 0);
				alertDialog.setTitle(R.string.atencao);
				alertDialog.setMessage(R.string.deseja_alterar_a_unidade_de_c_para_f);
				alertDialog.setCancelable(true);
				// Type 1 makes the confirmation store Fahrenheit; case 2 passes 2, which
				// DialogClickListener treats as its Celsius default.
				alertDialog.setPositiveButton(R.string.sim, new DialogClickListener(activity, 1));
				alertDialog.setNegativeButton(R.string.cancelar, new DismissDialogListener(20));
				alertDialog.show();
			}
			break;
		case 2:
			if(activity.prefs.getBoolean("fahrenheit")) {
				MaterialAlertDialogBuilder alertDialog2 = new MaterialAlertDialogBuilder(activity, 0);
				alertDialog2.setTitle(R.string.atencao);
				alertDialog2.setMessage(R.string.deseja_alterar_a_unidade_de_f_para_c);
				alertDialog2.setCancelable(true);
				alertDialog2.setPositiveButton(R.string.sim, new DialogClickListener(activity, 2));
				alertDialog2.setNegativeButton(R.string.cancelar, new DismissDialogListener(22));
				alertDialog2.show();
			}
			break;
		case 3:
			jobCode = MonitorTemperaturaActivity.DEFAULT_CODE;
			activity.getClass();
			ProgressBar progressBar = new ProgressBar(activity);
			progressBar.setIndeterminate(true);
			LinearLayout.LayoutParams progressBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			progressBarParams.gravity = Gravity.CENTER;
			progressBar.setLayoutParams(progressBarParams);
			FrameLayout frameLayout = new FrameLayout(activity);
			// Converts 25 dp to pixels for the top and bottom padding; at density 2.0 this is 50
			// px, with any fraction dropped by the cast.
			int y50 = (int) (25 * activity.getResources().getDisplayMetrics().density);
			frameLayout.setPadding(0, y50, 0, y50);
			frameLayout.addView(progressBar);
			MaterialAlertDialogBuilder loadingDialog = new MaterialAlertDialogBuilder(activity, 0);
			loadingDialog.setView(frameLayout);
			loadingDialog.setCancelable(true);
			AlertDialog loadDialog = loadingDialog.show();
			// The sections are hidden while the spinner shows. The loading dialog is handed to the
			// task posted on the main looper, which runs 2000 ms later.
			activity.binding.firstSection.setVisibility(View.GONE);
			activity.binding.secondSection.setVisibility(View.GONE);
			activity.binding.scrollView.setVerticalScrollBarEnabled(false);
			new Handler(Looper.getMainLooper()).postDelayed(new ScreenTaskWithArgument(11, activity, loadDialog), 2000);
			break;
		case 4:
			jobCode = MonitorTemperaturaActivity.DEFAULT_CODE;
			activity.getClass();
			MaterialAlertDialogBuilder deleteValuesDialog = new MaterialAlertDialogBuilder(activity, 0);
			deleteValuesDialog.setTitle(R.string.atencao);
			deleteValuesDialog.setMessage(R.string.os_valores_de_m_ximo_m_nimo_e_m_dia_ser_o_resetados_deseja_continuar);
			deleteValuesDialog.setCancelable(true);
			deleteValuesDialog.setPositiveButton(R.string.sim, new DialogClickListener(activity, 0));
			deleteValuesDialog.setNegativeButton(R.string.cancelar, new DismissDialogListener(19));
			deleteValuesDialog.show();
			break;
		case 5:
			jobCode = MonitorTemperaturaActivity.DEFAULT_CODE;
			activity.getClass();
			activity.startActivity(new Intent(activity, SavedActivity.class));
			break;
		default:
			jobCode = MonitorTemperaturaActivity.DEFAULT_CODE;
			activity.getClass();
			MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
			View saveLayout = activity.getLayoutInflater().inflate(R.layout.save_layout, null);
			Date dateFormat = new Date();
			// The label joins the integer reading with the unit text, so 38 and " ºC" give "38
			// ºC". The date label is formatted from the same Date object that is later passed to
			// ShowDialogListener.
			int value = activity.monitor.getCurrentValue();
			TextView valueText = saveLayout.findViewById(R.id.value);
			TextView dateText = saveLayout.findViewById(R.id.date);
			valueText.setText(value + activity.binding.unitText.getText().toString());
			dateText.setText(AppUtils.formatDate(activity, dateFormat.getTime()));
			builder.setView(saveLayout);
			builder.setNegativeButton(R.string.cancelar, new DismissDialogListener(21));
			// A null listener still creates the Save button.
			builder.setPositiveButton(R.string.salvar, null);
			// create() is used instead of show() so the show listener can be attached before the
			// dialog appears; a listener set after show() would miss this showing.
			AlertDialog dialog = builder.create();
			ShowDialogListener listener = new ShowDialogListener(value, 2, saveLayout, dialog, activity, dateFormat);
			dialog.setOnShowListener(listener);
			dialog.show();
		}	
	}
}
