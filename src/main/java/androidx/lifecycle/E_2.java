package androidx.lifecycle;

/**
 * Factory.create(Class) for a factory that can only create view models from CreationExtras.
 */
public final class E_2 {
    private E_2() {
    }

    public static ViewModel a(ViewModelProvider.Factory factory, Class modelClass) {
        throw new UnsupportedOperationException(factory.getClass().getName()
                + " requires CreationExtras: call create(Class, CreationExtras) for " + modelClass.getName());
    }
}
