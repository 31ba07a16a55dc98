/*
 * Immutable pair of a string name and an int value, written to a Parcel as one safeparcel object
 * with the name under field id 1 and the value under field id 2.
 */
package data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

public final class ParcelableNamedValue extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableNamedValue> CREATOR = new NamedValueCreator();
    private final String name;
    private final int value;

    public ParcelableNamedValue(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned header position is passed to finishObjectHeader, so both fields must be
        // written between these two calls.
        int header = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeString(dest, 1, this.name, false);
        ParcelWriter.writeInt(dest, 2, this.value);
        ParcelWriter.finishObjectHeader(dest, header);
    }
}
