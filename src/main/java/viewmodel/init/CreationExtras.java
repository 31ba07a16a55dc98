package viewmodel.init;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extras handed to a view-model factory, keyed by androidx's CreationExtras.Key, so that
 * ViewModelProvider and its factories take them.
 */
public abstract class CreationExtras extends androidx.lifecycle.viewmodel.CreationExtras {
    private final Map map = new LinkedHashMap();

    public final Map getMap() {
        return map;
    }

    @Override
    public Object get(Key key) {
        return map.get(key);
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
