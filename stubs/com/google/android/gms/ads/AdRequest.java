// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdRequest): the Mobile Ads SDK is not
// served here. Written from the app's calls; only the members the app uses. The stand-in serves
// no ad network, so the extras the app adds (e.g. "npa" = "1") are accepted and not read.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    protected AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
