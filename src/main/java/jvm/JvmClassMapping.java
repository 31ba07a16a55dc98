package jvm;

import reflection.KotlinClass;

public final class JvmClassMapping {
    private JvmClassMapping() {
    }

    /**
     * The Java class that the given KotlinClass stands for.
     */
    public static Class getJavaClass(KotlinClass kotlinClass) {
        return kotlinClass.getJClass();
    }
}
