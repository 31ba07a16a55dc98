// Stand-in for Google Play services' Task, always complete: listeners run as they are added.
package s1;

import android.app.Activity;

public final class i_2 {
    private final Object result;
    private final Exception exception;

    private i_2(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** A task that has ended with the result, or with the exception when it is not null. */
    public static i_2 completed(Object result, Exception exception) {
        return new i_2(result, exception);
    }

    public i_2 g(Activity activity, g_2 listener) {
        if (exception == null) {
            listener.b(result);
        }
        return this;
    }

    public i_2 e(Activity activity, f_2 listener) {
        if (exception != null) {
            listener.c(exception);
        }
        return this;
    }

    public i_2 b(Activity activity, e_2 listener) {
        listener.a(this);
        return this;
    }
}
