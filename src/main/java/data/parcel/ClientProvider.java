/*
 * Contract for an object that hands out a Provider instance.
 */
package data.parcel;

import provider.Provider;

public interface ClientProvider {
    public abstract Provider getProvider();
}
