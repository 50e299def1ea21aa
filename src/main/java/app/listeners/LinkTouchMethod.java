/*
 * Touch handling for a linked text view. Only a finger lift is inspected; its screen coordinates
 * are converted into a text offset through the layout. One reserved link URL is consumed here and
 * calls the activity, and all other events keep the superclass behaviour.
 */
package app.listeners;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.melbenia.batterytemperature.JornadaBateriaActivity;

/**
 Link movement method that finds the URLSpan under a released touch. A tap on the
 "myapp://ler_termo_completo" link is handed to the activity; everything else goes
 to the default link handling.
 @see JornadaBateriaActivity
 @see LinkMovementMethod
 */
public final class LinkTouchMethod extends LinkMovementMethod
{
	public final JornadaBateriaActivity activity;
	
	public LinkTouchMethod(JornadaBateriaActivity activity) {
		this.activity = activity;
	}
	
	public final boolean onTouchEvent(TextView view, Spannable spannable, MotionEvent event)
	{
		boolean flag;
		
		// Down and move events always go to LinkMovementMethod unchanged; only the lift decides
		// which link was tapped.
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
            int x = (int)event.getX();
            int y = (int)event.getY();
            
            // Shifts view-relative coordinates into layout coordinates: a tap at x=120 with 16 px
            // left padding and no horizontal scroll lands at 104.
            x -= view.getTotalPaddingLeft();
            y -= view.getTotalPaddingTop();
            
            x += view.getScrollX();
            y += view.getScrollY();
            
            Layout layout = view.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            
            // A zero-width range returns the spans covering that single offset; only the first
            // match is compared.
            URLSpan[] link = (URLSpan[])spannable.getSpans(off, off, URLSpan.class);
            
            if(link.length > 0 && "myapp://ler_termo_completo".equals(link[0].getURL())) {
            	int jobCode = JornadaBateriaActivity.DEFAULT_STATE;
            	activity.showTermsDialog();
            	flag = true;
            } else {
            	flag = super.onTouchEvent(view, spannable, event);
            }
        } else {
        	flag = super.onTouchEvent(view, spannable, event);
        }
		
		return flag;
	}
}
