/*
 * Decodes one SafeParcel object: validateObjectHeader gives the offset where the object ends, then
 * the loop reads one field header at a time and uses its id to decide where the value goes.
 * Unknown ids are skipped by their recorded size, so a parcel carrying extra fields still reads.
 */
package data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads what ParcelableNamedValue.writeToParcel writes: field 1 the name, field 2 the value.
 */
public final class NamedValueCreator implements Parcelable.Creator<ParcelableNamedValue> {
    @Override
    public ParcelableNamedValue createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults for absent fields: a parcel without field 1 gives a null name, and one without
        // field 2 gives value 0.
        String name = null;
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    value = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails if reading did not stop exactly at the object's end, which catches a field whose
        // size ran past it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableNamedValue(name, value);
    }

    @Override
    public ParcelableNamedValue[] newArray(int size) {
        return new ParcelableNamedValue[size];
    }
}
