/*
 * Writable creation extras. The no-argument constructor starts from CreationExtras.Empty.INSTANCE
 * through the mask form, the copy constructor copies every entry of another extras map, and put
 * stores one value under a key through getMap().
 */
package viewmodel.init;

import intrinsics.DefaultMarker;
import intrinsics.Guards;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
        this((CreationExtras) null, 1, (DefaultMarker) null);
    }

    public final void put(CreationExtras.Key key, Object value) {
        Guards.checkNotNullParameter(key, "key");
        getMap().put(key, value);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        Guards.checkNotNullParameter(initialExtras, "initialExtras");
        getMap().putAll(initialExtras.getMap());
    }

    public MutableCreationExtras(CreationExtras initialExtras, int mask, DefaultMarker marker) {
        // Bit 1 of mask selects CreationExtras.Empty.INSTANCE in place of initialExtras.
        this((mask & 1) != 0 ? CreationExtras.Empty.INSTANCE : initialExtras);
    }
}
