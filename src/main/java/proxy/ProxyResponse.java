package proxy;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import util.ParcelWriter;

import creator.ParcelCreator;

/**
 * A {@link Parcelable} data structure for storing HTTP response data to be send across
 * process.
 */
public final class ProxyResponse extends parcel.BaseParcelable {
  /** The HTTP status code. */
  public final int statusCode;

  /** A PendingIntent delivered with the response. */
  public final PendingIntent pendingIntent;

  /** The result code delivered with the response. */
  public final int resultCode;

  /** Optional values. */
    public final Bundle extras;

  /** The content of the response body. */
  public final byte[] body;

  public final int versionCode;

  /**
   * The parameter order differs from the field order. versionCode comes first here but is written
   * last, under id 1000.
   */
  public ProxyResponse(
      int versionCode, int statusCode, PendingIntent pendingIntent, int resultCode,
      Bundle extras, byte[] body) {
    this.versionCode = versionCode;
    this.statusCode = statusCode;
    this.resultCode = resultCode;
    this.extras = extras;
    this.body = body;
    this.pendingIntent = pendingIntent;
  }

    public static final Parcelable.Creator<ProxyResponse> CREATOR = new ParcelCreator(3);

  @Override public final void writeToParcel(Parcel parcel, int flags) {
    // The position returned here must be passed to finishObject after the last field.
    int headerPosn = ParcelWriter.beginObject(20293, parcel);
    // The int header declares 4 bytes, which matches the writeInt after it.
    ParcelWriter.writeHeader(parcel, 1, 4);
    parcel.writeInt(statusCode);
    // The caller's flags are passed through, so pendingIntent is written with the same flags as
    // the outer parcel.
    ParcelWriter.writeParcelable(parcel, 2, pendingIntent, flags, false);
    ParcelWriter.writeHeader(parcel, 3, 4);
    parcel.writeInt(resultCode);
    ParcelWriter.writeBundle(parcel, 4, extras, false);
    ParcelWriter.writeByteArray(parcel, 5, body, false);
    // versionCode uses id 1000 and is written after the data fields 1 to 5.
    ParcelWriter.writeHeader(parcel, 1000, 4);
    parcel.writeInt(versionCode);
    ParcelWriter.finishObject(headerPosn, parcel);
  }
}
