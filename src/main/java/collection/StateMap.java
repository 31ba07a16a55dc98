package collection;

import androidx.collection.SimpleArrayMap;

/**
 * androidx's SimpleArrayMap under the name ExtendableSavedState keeps its states in.
 */
public class StateMap extends SimpleArrayMap {
    public StateMap() {
        super();
    }

    public StateMap(int capacity) {
        super(capacity);
    }
}
