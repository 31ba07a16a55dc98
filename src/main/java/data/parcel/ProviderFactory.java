/*
 * Static factory returning a new ClientProviderImpl for the given context.
 */
package data.parcel;

import android.content.Context;

import client.ClientProviderImpl;

public abstract class ProviderFactory {
    public static ClientProvider create(Context ctx) {
        return new ClientProviderImpl(ctx);
    }
}
