/*
 * Scrolls a RecyclerView to a stored position, then queues a ScrollToDayTask that carries this
 * runnable. AnimationUpdateListener later reaches the enclosing NestedScrollView through that
 * task.
 */
package app.listeners;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import app.tasks.ScrollToDayTask;

/**
 Moves the list to the given position and then posts a follow-up task
 that works with the enclosing scroll view.
 */
public final class ScrollRunnable implements Runnable
{
	public final RecyclerView recycler;
	public final int offset;
	public final int duration;
	public final NestedScrollView scrollView;
	
	public ScrollRunnable(RecyclerView recycler, int offset, NestedScrollView nestedScrollView) {
		this.recycler = recycler;
		this.offset = offset;
		this.scrollView = nestedScrollView;
		// The duration is the same 200 for every instance and is not taken from the caller.
		this.duration = 200;
	}
	
	public final void run() {
		RecyclerView recyclerView = recycler;
		LayoutManager layoutManager = recyclerView.getLayoutManager();
		// With any other layout manager, run does nothing: it neither scrolls nor posts the task.
		// Posting after scrollToPosition defers the task to a later turn of the view's message
		// queue.
		if (layoutManager instanceof LinearLayoutManager) {
    		recyclerView.scrollToPosition(offset);
    		recyclerView.post(new ScrollToDayTask(20, this, layoutManager));
    	}
	}
}
