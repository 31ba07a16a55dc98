/*
 * Same header-and-field loop as the named-value reader, for two strings: each header's id picks
 * the slot, a repeated id overwrites the earlier value, and ids other than 1 and 2 are skipped by
 * size.
 */
package data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads what ParcelableStringPair.writeToParcel writes: fields 1 and 2, the two strings.
 */
public final class StringPairCreator implements Parcelable.Creator<ParcelableStringPair> {
    @Override
    public ParcelableStringPair createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both strings start as null and stay null when their field is absent; the pair is then
        // built with those nulls.
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    first = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    second = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Reading must end exactly at the end offset taken from the object header, or this throws
        // instead of returning a pair.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableStringPair(first, second);
    }

    @Override
    public ParcelableStringPair[] newArray(int size) {
        return new ParcelableStringPair[size];
    }
}
