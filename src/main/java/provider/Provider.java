package provider;

import android.content.Context;

/**
 * What a ClientProvider gives: a provider made for the context it was built from.
 */
public final class Provider {
    private final Context context;

    public Provider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
