package app.listeners;

import com.melbenia.batterytemperature.JornadaBateriaActivity;

public final class ActivityCallback extends x1.v_2 {

    public final JornadaBateriaActivity activity;

    public ActivityCallback(JornadaBateriaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int c(int position) {
        if (activity.adapter != null) {
            activity.adapter.handlePosition(position);
        }
        // Returns 1 for every position, even when adapter is null and nothing is forwarded.
        return 1;
    }
}
