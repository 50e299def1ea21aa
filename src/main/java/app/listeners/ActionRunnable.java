/*
 * Runnable whose run method branches on a mode fixed at construction; modes 0 and 2 read a static
 * value from MainActivity or OnboardingActivity into a local, and every mode then returns.
 */
package app.listeners;

import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.Onboarding.OnboardingActivity;

public final class ActionRunnable implements Runnable {
    public final int mode;

    public ActionRunnable(int i) {
        this.mode = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                int i = MainActivity.ZERO_VALUE;
                return;
            case 1:
                return;
            case 2:
                int i3 = OnboardingActivity.START_INDEX;
                return;
            default:
                return;
        }
    }
}
