/*
 * Both constructors pass straight to AbsSavedState: one wraps the parent's state when saving, the
 * other reads it back from a parcel using the given class loader.
 */
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * androidx's AbsSavedState under the name ExtendableSavedState extends.
 */
public abstract class SavedStateBase extends AbsSavedState {
    protected SavedStateBase(Parcelable superState) {
        super(superState);
    }

    protected SavedStateBase(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
