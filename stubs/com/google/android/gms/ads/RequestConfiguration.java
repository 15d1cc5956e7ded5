/*
 * Stand-in for the ads SDK's RequestConfiguration: an empty configuration, built and ignored.
 */
package com.google.android.gms.ads;

public class RequestConfiguration {

    public static class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
