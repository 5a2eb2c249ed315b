// Stand-in for Google's AdRequest (Google Mobile Ads SDK, an ad service): the network extras of a request.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private final Map<String, Bundle> extras;

    private AdRequest(Map<String, Bundle> extras) {
        this.extras = extras;
    }

    @Override
    public String toString() {
        return extras.toString();
    }

    public static class Builder {
        private final Map<String, Bundle> extras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
            extras.put(adapter.getSimpleName(), networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new HashMap<>(extras));
        }
    }
}
