package app.tasks;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AnimationUpdateListener;
import app.listeners.ScrollRunnable;

/**
 * Posted by ScrollRunnable once the list has moved to the current day: animates the enclosing
 * NestedScrollView so that day's card comes to the top, over the runnable's duration.
 */
public final class ScrollToDayTask implements Runnable {
    public final int kind;
    public final Runnable runnable;
    public final RecyclerView.LayoutManager layoutManager;

    public ScrollToDayTask(int kind, Runnable runnable, RecyclerView.LayoutManager layoutManager) {
        this.kind = kind;
        this.runnable = runnable;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void run() {
        ScrollRunnable scroll = (ScrollRunnable) runnable;
        View item = layoutManager.findViewByPosition(scroll.offset);
        // A day that is not laid out gives no target, and the scroll view stays where it is.
        if (item == null) {
            return;
        }
        // The list sits inside the scroll view's content, so the card's offset in the content is
        // the list's top plus the card's top in the list.
        int target = scroll.recycler.getTop() + item.getTop();
        ValueAnimator animator = ValueAnimator.ofInt(scroll.scrollView.getScrollY(), target);
        animator.setDuration(scroll.duration);
        animator.addUpdateListener(new AnimationUpdateListener(this, 0));
        animator.start();
    }
}
