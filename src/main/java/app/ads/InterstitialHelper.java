/*
 * Moves from the current screen to another activity, either directly or after an interstitial ad.
 * launch and startActivityAndFinish start the target and finish the current activity.
 * showInterstitial shows the shared progress dialog, initializes the Mobile Ads SDK, requests an
 * ad and then hands control to its listener. A loaded ad is shown. Closing the ad, a load failure
 * or leaving the app dismisses the progress and calls launch.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;

import app.progress.ProgressHelper;

import com.telvadex.dxultramanorbgeed.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class InterstitialHelper {
    /**
     * Only forwards to startActivityAndFinish, so no ad is shown on this path.
     */
    public static void launch(Activity context, Class nextActivity) {

        startActivityAndFinish(context, nextActivity);
    }

    public static void startActivityAndFinish(Activity context, Class nextActivity) {
        Intent intent = new Intent(context, nextActivity);
        context.startActivity(intent);
        // Because the current activity finishes after startActivity, back navigation from
        // nextActivity does not return to this screen.
        context.finish();
    }

    public static void showInterstitial(final Activity activity, final Class startClass) {
        // The progress dialog stays up until one of the listener callbacks below dismisses it.
        ProgressHelper.showProgress(activity);

        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());

        final InterstitialAd interstitialAd = new InterstitialAd(activity);

        interstitialAd.setAdUnitId(activity.getString(R.string.intersial));
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice(activity.getString(R.string.id_test));

        interstitialAd.loadAd(requestBuilder.build());
        interstitialAd.show();

        if (!interstitialAd.isLoaded()) {
            AdRequest.Builder retryBuilder = new AdRequest.Builder();
            retryBuilder.addTestDevice(activity.getString(R.string.id_test));
            retryBuilder.addTestDevice(activity.getString(R.string.id_test));
            interstitialAd.loadAd(retryBuilder.build());
        }

        // Within showInterstitial, navigation to startClass happens only in these callbacks:
        // onAdClosed, onAdFailedToLoad and onAdLeftApplication each dismiss the progress first and
        // then call launch.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                ProgressHelper.dismissProgress();
                // The ad is shown from onAdLoaded, so display waits for a finished load.
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                ProgressHelper.dismissProgress();
                launch(activity, startClass);
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                ProgressHelper.dismissProgress();
                launch(activity, startClass);
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLeftApplication() {
                ProgressHelper.dismissProgress();
                launch(activity, startClass);
                super.onAdLeftApplication();
            }


        });


    }
}
