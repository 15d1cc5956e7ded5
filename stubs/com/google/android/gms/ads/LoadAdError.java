/*
 * Stand-in for the ads SDK's LoadAdError: the error that a stand-in InterstitialAd reports
 * when it has no ad to fill.
 */
package com.google.android.gms.ads;

/**
 * Carries no code or message, unlike the SDK's error.
 */
public class LoadAdError {
}
