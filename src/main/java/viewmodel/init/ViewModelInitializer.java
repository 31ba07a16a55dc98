/*
 * Pairs a ViewModel class with the Initializer that InitializerViewModelFactory invokes, passing
 * the creation extras, when that class is requested.
 */
package viewmodel.init;

import functions.Initializer;

public final class ViewModelInitializer {
    private final Class clazz;
    private final Initializer initializer;

    public ViewModelInitializer(Class clazz, Initializer initializer) {
        this.clazz = clazz;
        this.initializer = initializer;
    }

    public final Class getClazz() {
        return clazz;
    }

    public final Initializer getInitializer() {
        return initializer;
    }
}
