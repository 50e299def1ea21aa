/*
 * Runs handed-in runnables on the next draw of the activity's decor view, serving as an Executor.
 * execute stores the runnable; if this is already a draw listener it invalidates the view,
 * otherwise it posts a k_2 to the next animation frame. onDraw runs and clears the pending
 * runnable. Listening ends, via a posted run that removes the listener, once the reporter's flag
 * reads true, or when a draw with nothing pending comes after the deadline.
 */
package androidx.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

public final class l_2 implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
    /**
     * Deadline of 10000 ms of uptime after construction; past it, an idle draw ends listening.
     */
    public final long a = SystemClock.uptimeMillis() + 10000;
    public final q_2 d;
    /**
     * True while registered as a draw listener, so a(view) never adds it twice.
     */
    public boolean c;
    public Runnable b;

    public final void a(View view) {
        if (!c) {
            c = true;
            view.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    @Override
    public final void onDraw() {
        Runnable runnable = b;
        if (runnable != null) {
            runnable.run();
            b = null;
            t_2 reporter = (t_2) d.t.a();
            boolean drawn;
            // The flag is read under the reporter's lock b.
            synchronized (reporter.b) {
                drawn = reporter.c;
            }
            if (drawn) {
                c = false;
                // Removal is posted because ViewTreeObserver forbids removing an OnDrawListener
                // during onDraw.
                d.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        if (SystemClock.uptimeMillis() > a) {
            c = false;
            d.getWindow().getDecorView().post(this);
        }
    }

    public l_2(q_2 activity) {
        this.d = activity;
    }

    @Override
    public final void execute(Runnable runnable) {
        h8.j_2.w(runnable, "runnable");
        b = runnable;
        View decorView = d.getWindow().getDecorView();
        h8.j_2.v(decorView, "window.decorView");
        if (c) {
            // Direct invalidate works only on the main thread; other threads need postInvalidate.
            if (h8.j_2.e(Looper.myLooper(), Looper.getMainLooper())) {
                decorView.invalidate();
            } else {
                decorView.postInvalidate();
            }
        } else {
            decorView.postOnAnimation(new k_2(this, 0));
        }
    }

    @Override
    public final void run() {
        d.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
