// Stand-in for the ad service's request (no ad network is here): only the members the game calls.
package com.google.android.gms.ads;

/**
 * A request for an ad; it carries nothing, as no ad network is asked.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
