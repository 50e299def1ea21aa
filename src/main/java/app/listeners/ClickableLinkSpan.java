/*
 * Clickable text span whose mode picks both the click action and the link look. Mode 0 expects a
 * JornadaBateriaActivity, opens its terms dialog and keeps the default link style. Any other mode
 * expects a ListaIncidentesActivity, shows its full analysis text in a cancelable dialog and draws
 * the link underlined and bold.
 */
package app.listeners;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.history.DialogDismissListener;

import com.melbenia.batterytemperature.JornadaBateriaActivity;
import com.melbenia.batterytemperature.ListaIncidentesActivity;
import com.melbenia.batterytemperature.R;

public final class ClickableLinkSpan extends ClickableSpan {

    /**
     * Mode value that selects the terms-dialog behaviour and default styling.
     */
    public static final int DEFAULT_MODE;
    public final int mode;
    public final androidx.appcompat.app.AppCompatActivity target;

    static {
        DEFAULT_MODE = 0;
    }

    public ClickableLinkSpan(androidx.appcompat.app.AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        JornadaBateriaActivity jBaterAc;
        ListaIncidentesActivity ac1;

        switch (mode) {
            case 0:
                jBaterAc = (JornadaBateriaActivity) target;
                jBaterAc.showTermsDialog();
                break;
            default:
                // A non-zero mode paired with any other activity type fails here with a
                // ClassCastException.
                ac1 = (ListaIncidentesActivity) target;
                com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(ac1, 0);
                builder.setTitle(R.string.an_lise_completa);
                // The message is the analysis body held by the activity at click time, not at the
                // time the span was created.
                String msg2 = ac1.analysis.body;
                builder.setMessage(msg2);
                builder.setPositiveButton(R.string.entendi_alerta, new DialogDismissListener(15));
                builder.setCancelable(true);
                builder.show();
                break;
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        switch (mode) {
            case 0:
                super.updateDrawState(ds);
                return;
            default:
                super.updateDrawState(ds);
                // Added on top of the default link style that super applies.
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
                break;
        }
    }
}
