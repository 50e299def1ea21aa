/*
 * Handles clicks on a day item in the journey list, and the stored index picks the reaction. Index
 * 0 opens a "day locked" alert whose message depends on whether the journey is already running.
 * Every other index forwards the tap to the holder's card view, so the card's own click handling
 * runs.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.history.DialogDismissListener;
import com.melbenia.batterytemperature.JornadaBateriaActivity;
import com.melbenia.batterytemperature.R;

public final class DayClickListener implements View.OnClickListener {
	public final int index;
	public final DayViewHolder owner;

	public DayClickListener(DayViewHolder owner, int index){
		this.index = index;
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		int index = this.index;
		DayViewHolder owner = this.owner;
		switch (index){
			case 0:
				JourneyAdapter journeyAdapter = owner.adapter;
				String title = ((JornadaBateriaActivity) journeyAdapter.context).getString(R.string.dia_bloqueado);
				String message = ((JornadaBateriaActivity) journeyAdapter.context).getString(R.string.inicie_a_jornada_para_come_ar_a_desbloquear_os_dias_e_receber_as_recompensas);
				// A running journey replaces the default "start the journey" text with the "meet
				// the goals and wait" text, while the title stays the same.
				if (((JornadaBateriaActivity) journeyAdapter.context).progressStore.isJourneyInProgress()){
					message = ((JornadaBateriaActivity) journeyAdapter.context).getString(R.string.cumpra_as_metas_e_aguarde_a_libera_o_dos_dias);
				}

				MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(((JornadaBateriaActivity) journeyAdapter.context), 0);
				builder.setTitle(title);
				builder.setMessage(message);
				builder.setPositiveButton(R.string.entendi, new DialogDismissListener(13));
				// The alert is cancelable, so tapping outside or pressing back also closes it
				// without the button.
				builder.setCancelable(true);
				
				builder.show();
			break;
			
			// Indexes 1, 2 and any other value all act the same way and simulate a tap on the card
			// view.
			case 1:
				owner.cardView.performClick();
			break;
			
			case 2:
				owner.cardView.performClick();
			break;
			
			default:
				owner.cardView.performClick();
		}
	}
}
