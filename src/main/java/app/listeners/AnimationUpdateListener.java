package app.listeners;

import android.animation.ValueAnimator;

import app.animation.AnimationUtils2;
import app.carousel.CarouselView;
import app.drawables.ScaleDrawable;
import app.sheet.SheetCallback;
import app.tasks.Task2;
import app.viewcompat.ViewTags;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 Applies the current animated value to a view selected by the type code:
 scroll position, scrim alpha, sheet offset, carousel drawables or text input state.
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
     * The animated value must match the case: Integer for types 0 and 1, Float for the rest.
     * Otherwise the cast throws.
     */
    public final void onAnimationUpdate(ValueAnimator animation)
	{
		switch(this.type) {
		case 0:
			Integer value = (Integer) animation.getAnimatedValue();
			Task2 task2 = (Task2) owner;
		    ((ScrollRunnable) task2.runnable).scrollView.scrollTo(0, value.intValue());
			break;
		case 1:
			CollapsingToolbarLayout collapsingLayout = (CollapsingToolbarLayout) owner;
	        collapsingLayout.setScrimAlpha((Integer)animation.getAnimatedValue());
			break;
		case 2:
			float value2 = ((Float) animation.getAnimatedValue()).floatValue();
			BottomSheetBehavior behavior = (BottomSheetBehavior) owner;
		    SheetCallback callback = behavior.i;
		    // With no sheet callback, the slide offset is dropped.
		    if (callback != null)
			{
		        callback.onSlide(value2);
		    }
			break;
		case 3:
			float offset = ((Float) animation.getAnimatedValue()).floatValue();
			CarouselView carousel = (CarouselView) owner;
			
	        // Every drawable gets the same fraction and a fixed scale of 1.2. Only the eased
	        // fraction goes through the interpolator.
	        for (ScaleDrawable drawable : (ArrayList<ScaleDrawable>) carousel.drawables) {
				drawable.scale = 1.2f;
	            drawable.startFraction = offset;
	            drawable.endFraction = offset;
	            drawable.easedFraction = AnimationUtils2.interpolate(0.0f, 1.0f, 0.19f, 1.0f, offset);
	            drawable.invalidateSelf();
	        }
	        WeakHashMap weakHashMap = ViewTags.tags;
			// Schedules one carousel redraw on the next frame after all drawables are updated.
			carousel.postInvalidateOnAnimation();
			
			break;
		default:
			TextInputLayout textInput = (TextInputLayout) owner;
			textInput.I0.p(((Float) animation.getAnimatedValue()).floatValue());
		}
    }
}
