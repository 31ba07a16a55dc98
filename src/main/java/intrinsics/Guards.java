/*
 * checkNotNullParameter throws NullPointerException naming the parameter, and areEqual passes to
 * Objects.equals, so two nulls are equal and a null against a non-null value is not.
 */
package intrinsics;

import java.util.Objects;

/**
 * The null and equality checks the library pieces use.
 */
public final class Guards {
    private Guards() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
