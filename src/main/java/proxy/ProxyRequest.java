package proxy;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import util.ParcelWriter;

import creator.ParcelCreator;

/**
 * A {@link Parcelable} data structure for storing HTTP request data to be send across process.
 */
public final class ProxyRequest extends parcel.BaseParcelable {
  /** The URL to send the HTTP request to. */
  public final String url;

  /** The HTTP method to use when making the request. */
  public final int method;

  /** The request timeout. */
  public final long timeout;

  /** The content to be sent as request body. */
  public final byte[] body;

  /** Optional values. */
    public final Bundle extras;

  public final int versionCode;

  /**
   * The body array and extras are stored as passed, without copies or null checks.
   */
  public ProxyRequest(int versionCode, String url, int method, long timeout, byte[] body, Bundle extras) {
    this.versionCode = versionCode;
    this.url = url;
    this.method = method;
    this.timeout = timeout;
    this.body = body;
    this.extras = extras;
  }

    public static final Parcelable.Creator<ProxyRequest> CREATOR = new ParcelCreator(2);

  @Override public final String toString() {
    // Only the url and method are printed; the body, extras and timeout are left out.
    return "ProxyRequest[ url: " + this.url + ", method: " + this.method + " ]";
  }

  @Override public final void writeToParcel(Parcel parcel, int flags) {
    // The position returned here must be handed to finishObject once every field has been written.
    int headerPosn = ParcelWriter.beginObject(20293, parcel);
    ParcelWriter.writeString(parcel, 1, url, false);
    // Primitive fields get an explicit header whose size matches the value that follows: 4 bytes
    // for an int, 8 for a long.
    ParcelWriter.writeHeader(parcel, 2, 4);
    parcel.writeInt(method);
    ParcelWriter.writeHeader(parcel, 3, 8);
    parcel.writeLong(timeout);
    ParcelWriter.writeByteArray(parcel, 4, body, false);
    ParcelWriter.writeBundle(parcel, 5, extras, false);
    // versionCode goes last under id 1000, apart from the data fields 1 to 5.
    ParcelWriter.writeHeader(parcel, 1000, 4);
    parcel.writeInt(versionCode);
    ParcelWriter.finishObject(headerPosn, parcel);
  }
}
