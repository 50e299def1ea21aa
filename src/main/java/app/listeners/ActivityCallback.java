/*
 * Grid span-size lookup used by JornadaBateriaActivity that gives every position a width of one
 * span.
 */
package app.listeners;

import com.melbenia.batterytemperature.JornadaBateriaActivity;

public final class ActivityCallback extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {

    public final JornadaBateriaActivity activity;

    public ActivityCallback(JornadaBateriaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        // The adapter's view type is read when an adapter exists, but the value returned is 1 in
        // every case.
        if (activity.adapter != null) {
            activity.adapter.getItemViewType(position);
        }
        return 1;
    }
}
