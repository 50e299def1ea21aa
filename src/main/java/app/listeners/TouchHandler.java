package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.melbenia.batterytemperature.MainActivity;
import app.view.FadeLayer;

/**
 * Mode 0 expects a MainActivity as target and any other mode a FadeLayer. A mismatched target
 * makes the cast throw.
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
                    mainActivity.showLimitedVersionDialog();
                    return true;
                }
                return true;
            default:
                FadeLayer fadeLayer = (FadeLayer) this.target;
                fadeLayer.getClass();
                if (motionEvent.getAction() == 1) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long j = fadeLayer.lastTapTime;
                    // A tap outside the 300 ms window after the last one is not a double tap
                    if (currentTimeMillis - j < 0 || currentTimeMillis - j > 300) {
                        fadeLayer.pressed = false;
                    }
                    // pressed is still true here only for a second tap within 300 ms, e.g. taps at
                    // 1000 and 1250 ms. Returning false leaves the event to other handlers.
                    fadeLayer.onTapped();
                    fadeLayer.pressed = true;
                    fadeLayer.lastTapTime = System.currentTimeMillis();
                    return false;
                }
                return false;
        }
    }
}
