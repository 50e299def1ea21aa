/*
 * Click listener whose two branches each only read MainActivity.ZERO_VALUE into a local and
 * return, so a click leaves the screen unchanged whatever mode was given.
 */
package app.listeners;

import android.view.View;

import com.melbenia.batterytemperature.MainActivity;

public final class NoOpClickListener implements View.OnClickListener {
    public final int mode;

    public NoOpClickListener(int i) {
        this.mode = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i = MainActivity.ZERO_VALUE;
                return;
            default:
                int i2 = MainActivity.ZERO_VALUE;
                return;
        }
    }
}
