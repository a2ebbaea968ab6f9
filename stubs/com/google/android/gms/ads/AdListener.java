// Stand-in for the ad service's listener (no ad network is here): only the member the game calls.
package com.google.android.gms.ads;

/**
 * Told by InterstitialAd when an ad has loaded.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
