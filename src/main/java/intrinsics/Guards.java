package intrinsics;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and equality checks the library pieces use, handed on to kotlin-stdlib.
 */
public final class Guards {
    private Guards() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
