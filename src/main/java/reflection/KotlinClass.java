package reflection;

/**
 * A class reference as the builder takes it; JvmClassMapping gives back its Java class.
 */
public final class KotlinClass {
    private final Class javaClass;

    public KotlinClass(Class javaClass) {
        this.javaClass = javaClass;
    }

    public Class getJClass() {
        return javaClass;
    }
}
