/*
 * Dismisses the sales screen's promotion dialog when its close view is tapped. Every action code
 * does the same, and the icon view is clicked again only when clickNeeded is true.
 */
package app.vendas;

import android.view.View;

import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;

public final class VendaCloseClickListener implements View.OnClickListener {

    public final int action;
    public final VendaActivity_02 activity;
    public final boolean clickNeeded;

    public VendaCloseClickListener(VendaActivity_02 activity, int action) {
        this.action = action;
        this.activity = activity;
        this.clickNeeded = false;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // promocaoDialog must already exist, because dismiss is called without a null
                // check.
                this.activity.promocaoDialog.dismiss();
                if (this.clickNeeded) this.activity.binding.iconView.performClick();
                return;
            }
            default: {
                this.activity.promocaoDialog.dismiss();
                if (this.clickNeeded) this.activity.binding.iconView.performClick();
            }
        }
    }
}
