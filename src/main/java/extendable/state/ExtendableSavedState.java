/*
 * Saved view state that carries, next to its parent's state, a map of string keys to Bundles.
 * writeToParcel writes the parent state, then the entry count, then all keys as one string array
 * and all bundles as one typed array. The parcel constructor reads them back in exactly that order
 * and pairs keys[i] with bundles[i]. CREATOR passes a class loader to the parent when one is
 * given, and null otherwise.
 */
package extendable.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import collection.StateMap;
import savedstate.SavedStateBase;

public class ExtendableSavedState extends SavedStateBase {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR;
    public final StateMap states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new StateMap();
    }

    private ExtendableSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // The count must be read first because both arrays are sized from it before their contents
        // are read.
        int count = parcel.readInt();
        String[] keys = new String[count];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[count];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new StateMap(count);
        // Index i of keys matches index i of bundles, so entries a and b are rebuilt as put(a,
        // bundleA) and put(b, bundleB).
        for (int index = 0; ; index++) {
            if (index >= count)
                return;
            this.states.put(keys[index], bundles[index]);
        }
    }

    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        int i = this.states.size();
        parcel.writeInt(i);
        String[] keys = new String[i];
        Bundle[] bundles = new Bundle[i];
        // Copies entries by position into the two parallel arrays and writes both once the loop
        // passes the last index; an empty map writes a count of 0 and two empty arrays.
        for (int j = 0; ; j++) {
            if (j >= i) {
                parcel.writeStringArray(keys);
                parcel.writeTypedArray(bundles, 0);
                return;
            }
            keys[j] = ((String) this.states.keyAt(j));
            bundles[j] = ((Bundle) this.states.valueAt(j));
        }
    }

    static {
        CREATOR = new Parcelable.ClassLoaderCreator() {
            public ExtendableSavedState createFromParcel(Parcel parcel) {
                return new ExtendableSavedState(parcel, null);
            }

            public ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader loader) {
                return new ExtendableSavedState(parcel, loader);
            }

            public ExtendableSavedState[] newArray(int size) {
                return new ExtendableSavedState[size];
            }
        };
    }
}
