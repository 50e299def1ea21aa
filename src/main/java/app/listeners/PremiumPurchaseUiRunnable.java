/*
 * Drives the purchase screen's dialogs, with the action number choosing one of three steps. Action
 * 0 shows a non-cancelable spinner dialog, stores it on the activity and schedules a delayed
 * runnable after 5 seconds. Action 1 closes that dialog if it is showing. Any other action shows a
 * payment error dialog whose OK button goes to PremiumExitListener.
 */
package app.listeners;

import android.app.Dialog;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.receiver.DelayedActivityRunnable;
import com.melbenia.batterytemperature.R;
import com.melbenia.batterytemperature.VendaPremiumActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class PremiumPurchaseUiRunnable implements Runnable {
    public final int action;

    public final VendaPremiumActivity activity;

    public PremiumPurchaseUiRunnable(VendaPremiumActivity vendaPremiumActivity, int i) {
        this.action = i;
        this.activity = vendaPremiumActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Show a non-cancelable progress dialog while the purchase is processed
                ProgressBar progressBar = new ProgressBar(this.activity);
                progressBar.setIndeterminate(true);
                
                // -1 is MATCH_PARENT width, -2 is WRAP_CONTENT height, and gravity 17 is
                // Gravity.CENTER.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.gravity = 17;
                progressBar.setLayoutParams(params);

                FrameLayout container = new FrameLayout(this.activity);
                float density = this.activity.getResources().getDisplayMetrics().density;
                // 25 dp converted to pixels: at density 2.0 this pads 50 px above and below the
                // spinner.
                int padding = (int) (25.0f * density);
                container.setPadding(0, padding, 0, padding);
                container.addView(progressBar);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.activity, 0);
                builder.setView(container);
                builder.setCancelable(false);
                // Kept on the activity so action 1 can dismiss it later.
                this.activity.progressDialog = builder.show();

                this.activity.state = 0;
                // Clearing the handler first leaves only this one delayed runnable pending, even
                // if action 0 runs again.
                this.activity.handler.removeCallbacksAndMessages(null);
                this.activity.handler.postDelayed(new DelayedActivityRunnable(this.activity, 19), 5000);
                return;

            case 1:
                Dialog dialog = this.activity.progressDialog;
                // The null check covers a dismiss request that comes before action 0 ever ran.
                if (dialog != null && dialog.isShowing()) {
                    this.activity.progressDialog.dismiss();
                }
                return;

            default:
                MaterialAlertDialogBuilder builder2 = new MaterialAlertDialogBuilder(this.activity, 0);
                builder2.setTitle(R.string.atencao);
                builder2.setMessage(R.string.ocorreu_um_erro_ao_processar_seu_pagamento_por_favor_tente_novamente);
                builder2.setCancelable(false);
                builder2.setPositiveButton(R.string.OK, new PremiumExitListener(this.activity, 2));
                
                builder2.show();
                return;
        }
    }
}
