package viewmodel.init;

import java.util.Map;

/**
 * Extras handed to a view-model factory, keyed by androidx's CreationExtras.Key, so that
 * ViewModelProvider and its factories take them.
 */
public abstract class CreationExtras extends androidx.lifecycle.viewmodel.CreationExtras {
    public final Map getMap() {
        return getMap$lifecycle_viewmodel_release();
    }

    @Override
    public Object get(Key key) {
        return getMap().get(key);
    }

    /**
     * Extras with no entries.
     */
    public static final class Empty extends CreationExtras {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }
}
