/*
 * Parcelable value carrying a boolean flag, an optional service interface and a binder. The
 * constructor wraps the service binder as an interface. writeToParcel turns it back into a binder
 * for field 2, with the flag in field 1 and the other binder in field 3.
 */
package app.media;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import b5.x0_2;
import b5.y0_2;

import j4.m_2;

public final class ServiceParcel extends e6.a_2 {
    public static final Parcelable.Creator<ServiceParcel> CREATOR = new d.a_2(14);

    public final boolean enabled;

    public final y0_2 service;

    public final IBinder binder;

    public ServiceParcel(boolean enabled, IBinder serviceBinder, IBinder binder) {
        this.enabled = enabled;
        // A null service binder leaves service null rather than wrapping it.
        this.service = serviceBinder != null ? x0_2.zzd(serviceBinder) : null;
        this.binder = binder;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = m_2.B(20293, parcel);
        m_2.H(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        IInterface service = this.service;
        // A null service writes a null binder under field 2, which keeps the field numbering
        // stable.
        m_2.r(parcel, 2, service == null ? null : service.asBinder());
        m_2.r(parcel, 3, this.binder);
        m_2.F(start, parcel);
    }
}
