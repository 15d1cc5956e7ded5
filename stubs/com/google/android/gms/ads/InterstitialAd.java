/*
 * Stand-in for the ads SDK's InterstitialAd. It never fills: loadAd reports onAdFailedToLoad to
 * the listener later, on the main thread, and a loadAd while one is pending is ignored. isLoaded
 * is always false and show does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener adListener;
    private boolean pending;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (pending) {
            return;
        }
        pending = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                pending = false;
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError());
                }
            }
        });
    }

    /**
     * The SDK's returns true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * The SDK's opens the loaded ad full screen.
     */
    public void show() {
    }
}
