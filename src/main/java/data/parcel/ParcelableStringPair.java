/*
 * Immutable pair of two strings, written to a Parcel as one safeparcel object with the first under
 * field id 1 and the second under field id 2; reading back goes through StringPairCreator.
 */
package data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

public final class ParcelableStringPair extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableStringPair> CREATOR = new StringPairCreator();
    private final String first;
    private final String second;

    public ParcelableStringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields are written between the begin and finish calls, which share the returned header
        // position.
        int header = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeString(dest, 1, this.first, false);
        ParcelWriter.writeString(dest, 2, this.second, false);
        ParcelWriter.finishObjectHeader(dest, header);
    }
}
