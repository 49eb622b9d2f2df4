/*
 * Rebuilds a Transport from a parcel by reading one string and passing it to Transport.a. A
 * TransportParseException from that call is rethrown inside a RuntimeException, because
 * createFromParcel cannot declare checked exceptions.
 */
package app.fido.transport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;

public final class TransportCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        try {
            return Transport.a(parcel.readString());
        } catch (TransportParseException e) {
            throw new RuntimeException(e);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new Transport[i];
    }
}
