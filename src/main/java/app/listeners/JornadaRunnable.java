/*
 * Deferred actions for the journey screen, picked by an action code. Codes 0 to 2 do the same
 * thing: they collapse the app bar and post a ScrollRunnable to the scroll view's queue, so the
 * scroll toward the progress store's latest status index runs after pending UI work. Code 3 shows
 * the prize dialog. Any other code stops the running state, gives the first day item and its
 * adapter row status 2, then saves the statuses.
 */
package app.listeners;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.melbenia.batterytemperature.JornadaBateriaActivity;
import com.melbenia.batterytemperature.R;
import com.google.android.material.appbar.AppBarLayout;

public final class JornadaRunnable implements Runnable {

    public final int action;
    public final JornadaBateriaActivity activity;
    public JornadaRunnable(JornadaBateriaActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        JornadaBateriaActivity activity = this.activity;
        switch (action) {
            case 0:
                AppBarLayout appBar = activity.findViewById(R.id.appBar);
                NestedScrollView scrollView = activity.findViewById(R.id.nestedScroll);
                RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
                int targetPos = activity.progressStore.findLatestStatusIndex();
                // The app bar is optional in the layout, so the animated collapse is skipped when
                // findViewById returns null.
                if (appBar != null) appBar.setExpanded(false, true);
                scrollView.post(new ScrollRunnable(recyclerView, targetPos, scrollView));

                break;

            case 1:
                AppBarLayout appBar2 = activity.findViewById(R.id.appBar);
                NestedScrollView scrollView2 = activity.findViewById(R.id.nestedScroll);
                RecyclerView recyclerView2 = activity.findViewById(R.id.recyclerView);
                int targetPos2 = activity.progressStore.findLatestStatusIndex();
                if (appBar2 != null) appBar2.setExpanded(false, true);
                scrollView2.post(new ScrollRunnable(recyclerView2, targetPos2, scrollView2));

                break;

            case 2:
                AppBarLayout appBar3 = activity.findViewById(R.id.appBar);
                NestedScrollView scrollView3 = activity.findViewById(R.id.nestedScroll);
                RecyclerView recyclerView3 = activity.findViewById(R.id.recyclerView);
                int targetPos3 = activity.progressStore.findLatestStatusIndex();
                if (appBar3 != null) appBar3.setExpanded(false, true);
                scrollView3.post(new ScrollRunnable(recyclerView3, targetPos3, scrollView3));

                break;

            case 3:
                activity.showPrizeDialog();

                break;

            default:
                activity.setRunning(false);

                ((ValueHolder) activity.dayItems.get(0)).value = 2;
                activity.adapter.updateStepStatus(0, 2);

                activity.progressStore.saveStatuses();
                break;
        }
    }
}
