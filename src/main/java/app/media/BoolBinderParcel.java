/*
 * Parcelable value carrying a boolean flag and an IBinder. writeToParcel writes the flag as the
 * int 1 or 0 under field number 1 and the binder under field number 2. Both are placed between the
 * helper's start call and its closing call.
 */
package app.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import j4.m_2;

public final class BoolBinderParcel extends e6.a_2 {
    public static final Parcelable.Creator<BoolBinderParcel> CREATOR = new d.a_2(13);

    public final boolean enabled;

    public final IBinder binder;

    public BoolBinderParcel(boolean enabled, IBinder binder) {
        this.enabled = enabled;
        this.binder = binder;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position is passed to the closing call at the end of the method.
        int start = m_2.B(20293, parcel);
        m_2.H(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        m_2.r(parcel, 2, this.binder);
        m_2.F(start, parcel);
    }
}
