/*
 * Performs compare-and-set on the fields a, b and c of two holder types by locking the holder
 * object, comparing the current value by reference and writing the new value only on a match. The
 * z, A, B and C methods are plain field writes with no lock.
 */
package app.support;

/**
 * Lock-based fallback for the compare-and-set operations.
 **/
public final class AtomicFieldUpdaterHelper extends com.bumptech.glide.c_2 {

    @Override
    public boolean d(t.g_2 f, t.d_2 expect, t.d_2 update) {
        // The check and write are atomic only against other code that also synchronizes on this
        // same holder.
        synchronized (f) {
            // Comparison is by identity, so an equal but distinct object makes the set fail and
            // return false without writing.
            if (f.b != expect) {
                return false;
            }
            f.b = update;
            return true;
        }
    }

    @Override
    public boolean e(w2.g_2 f, w2.c_2 expect, w2.c_2 update) {
        synchronized (f) {
            if (f.b != expect) {
                return false;
            }
            f.b = update;
            return true;
        }
    }

    @Override
    public boolean f(t.g_2 f, Object expect, Object update) {
        synchronized (f) {
            if (f.a != expect) {
                return false;
            }
            f.a = update;
            return true;
        }
    }

    @Override
    public boolean g(w2.g_2 f, Object expect, Object update) {
        synchronized (f) {
            if (f.a != expect) {
                return false;
            }
            f.a = update;
            return true;
        }
    }

    @Override
    public boolean h(t.g_2 f, t.f_2 expect, t.f_2 update) {
        synchronized (f) {
            if (f.c != expect) {
                return false;
            }
            f.c = update;
            return true;
        }
    }

    @Override
    public boolean i(w2.g_2 f, w2.f_2 expect, w2.f_2 update) {
        synchronized (f) {
            if (f.c != expect) {
                return false;
            }
            f.c = update;
            return true;
        }
    }

    @Override
    public void z(t.f_2 f, t.f_2 newWaiter) {
        // Unsynchronized write; no compare step, so it always overwrites the current value.
        f.b = newWaiter;
    }

    @Override
    public void A(w2.f_2 f, w2.f_2 newNext) {
        f.b = newNext;
    }

    @Override
    public void B(t.f_2 f, Thread thread) {
        f.a = thread;
    }

    @Override
    public void C(w2.f_2 f, Thread thread) {
        f.a = thread;
    }
}
