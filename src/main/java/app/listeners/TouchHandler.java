package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.melbenia.batterytemperature.MainActivity;

/**
 * Mode 0 expects a MainActivity as target; any other mode leaves the event to other handlers. A
 * mismatched target makes the cast throw.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final Object target;
    public final int mode;

    public TouchHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                int i = MainActivity.ZERO_VALUE;
                mainActivity.getClass();
                // Action 1 is ACTION_UP. Returning true for every event consumes the whole
                // gesture, so the dialog opens once per release.
                if (motionEvent.getAction() == 1) {
                    mainActivity.showPremiumRequired();
                    return true;
                }
                return true;
            default:
                return false;
        }
    }
}
