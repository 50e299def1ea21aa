/*
 * Tracks a time-limited free period in PrefsStore for non-premium users, using a start timestamp
 * "data_inicio" and the flags "limitado" and "em_periodo_anuncio". refreshTrialStatus records the
 * start on first use. Later it sets "limitado" once the whole elapsed days reach 5 during an ad
 * period, or 10 otherwise. startAdPeriod restarts the clock, opens an ad period and counts it.
 * showRatingDialog shows a yes/no dialog wired to RatingClickListener.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.melbenia.batterytemperature.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;

public final class TrialManager {
	public Context context;
	public PrefsStore prefs;
	
	public TrialManager (Context context, int mode) {
		if (mode != 2) {
			this.context = context;
			prefs = new PrefsStore(context);
			return;
		}
		this.context = context;
		prefs = new PrefsStore(context);
	}
	
	/**
	 * Leaves context and prefs null; both must be assigned before any method runs, because each
	 * method reads them.
	 */
	public TrialManager () {}
	
	public final void startAdPeriod () {
		if (this.prefs.getBoolean("premium")) return;
		long atual = System.currentTimeMillis();
		this.prefs.putLong2("data_inicio", atual);
		this.prefs.putBoolean2("limitado", false);
		this.prefs.putBoolean2("em_periodo_anuncio", true);
		// putInt2 takes the value before the key, unlike putLong2 and putBoolean2.
		this.prefs.putInt2(this.prefs.getInt("count_ads_assistidos") + 1, "count_ads_assistidos");
	}
	
	public final void showRatingDialog () {
		MaterialAlertDialogBuilder modalAvaliacao = new MaterialAlertDialogBuilder(this.context, R.style.AlertDialogCustom);
		LayoutInflater inflater = LayoutInflater.from(this.context);
		View view = inflater.inflate(R.layout.modal_avaliacao2, null);
		modalAvaliacao.setView(view);
		final AlertDialog alert = modalAvaliacao.create();
		// Taps outside the dialog don't close it. The yes button gets action 0 and the no button
		// action 1.
		alert.setCanceledOnTouchOutside(false);
		MaterialButton btn_no = (MaterialButton) view.findViewById(R.id.no);
		MaterialButton btn_yes = (MaterialButton) view.findViewById(R.id.yes);
		btn_yes.setOnClickListener(new RatingClickListener(this, alert, 0));
		btn_no.setOnClickListener(new RatingClickListener(this, alert, 1));
		alert.show();
	}
	
	public final void refreshTrialStatus () {
		if (this.prefs.getBoolean("premium")) return;
		long dataIds = this.prefs.getLong("data_inicio");
		// A start of 0 is treated as not started, and "contagem_iniciada" lets the start be
		// recorded only once.
		if (dataIds == 0L) {
			this.prefs.putBoolean2("limitado", false);
			this.prefs.putBoolean2("em_periodo_anuncio", false);
			if (!this.prefs.getBoolean("premium") && !this.prefs.getBoolean("contagem_iniciada")) {
				long atual = System.currentTimeMillis();
				this.prefs.putLong2("data_inicio", atual);
				this.prefs.putBoolean2("limitado", false);
				this.prefs.putBoolean2("em_periodo_anuncio", false);
				this.prefs.putBoolean2("contagem_iniciada", true);
			}
			return;
		}
		// Whole days since the start; the ad period allows 5 days, otherwise 10
		long dias = (System.currentTimeMillis() - dataIds) / 86400000L;
		// Example: started 6 days ago during an ad period, 6 >= 5 sets "limitado" and ends the
		// period; outside an ad period, 6 < 10 keeps it cleared. The division floors, so 4.9 days
		// counts as 4.
		long limite = (long) (this.prefs.getBoolean("em_periodo_anuncio") ? 5 : 10);
		if (dias >= limite) {
			this.prefs.putBoolean2("limitado", true);
			this.prefs.putBoolean2("em_periodo_anuncio", false);
		} else {
			this.prefs.putBoolean2("limitado", false);
		}
		
		boolean limitado = this.prefs.getBoolean("limitado");
	}
}
