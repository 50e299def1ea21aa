package app.listeners;

import android.animation.ValueAnimator;

import app.tasks.ScrollToDayTask;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 Applies the current animated value to a view selected by the type code: type 0 scrolls the
 journey to the current day.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final Object owner;
    public final int type;
	
	public AnimationUpdateListener(Object owned, int type2) {
    	this.type = type2;
    	this.owner = owned;
    }

    /**
     * The animated value must be an Integer, or the cast throws.
     */
    public final void onAnimationUpdate(ValueAnimator animation)
	{
		switch(this.type) {
		case 0:
			Integer value = (Integer) animation.getAnimatedValue();
			ScrollToDayTask task = (ScrollToDayTask) owner;
		    ((ScrollRunnable) task.runnable).scrollView.scrollTo(0, value.intValue());
			break;
		}
    }
}
