/*
 * A payment provider, held as an id and a display name.
 */
package com.weldaren.app.objects;

/** A mobile-money payment provider. */
public class ProvidersItem {
    /**
     * Kept as a string even when it looks numeric.
     */
    public String providerId;
    public String providerName;

    public ProvidersItem() {
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }
}
