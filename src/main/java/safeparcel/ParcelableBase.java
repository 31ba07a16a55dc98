/*
 * Lets the parcelables inherit AbstractSafeParcelable's behaviour through a base in this package.
 */
package safeparcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class ParcelableBase extends AbstractSafeParcelable {
}
