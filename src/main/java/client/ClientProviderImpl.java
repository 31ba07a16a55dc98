/*
 * Builds one Provider from the context given at construction and hands back that same instance on
 * every getProvider call.
 */
package client;

import android.content.Context;

import data.parcel.ClientProvider;
import provider.Provider;

public final class ClientProviderImpl implements ClientProvider {
    private final Provider provider;

    public ClientProviderImpl(Context context) {
        this.provider = new Provider(context);
    }

    @Override
    public Provider getProvider() {
        return provider;
    }
}
