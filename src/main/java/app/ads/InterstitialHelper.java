package app.ads;

import android.app.Activity;
import android.content.Intent;

import app.progress.ProgressHelper;

import com.telvadex.dxultramanorbgeed.R;

import d.d.b.b.a.e_2;
import d.d.b.b.a.k;
import d.d.b.b.a.l;
import d.d.b.b.a.n;
import d.d.b.b.a.q;
import d.d.b.b.a.z.b_2;
import d.d.b.b.a.z.c_2;

public class InterstitialHelper {
    /**
     * Opens nextActivity and finishes the current one, so going back does not return here.
     */
    public static void launch(Activity context, Class nextActivity) {

        startActivityAndFinish(context, nextActivity);
    }

    public static void startActivityAndFinish(Activity context, Class nextActivity) {
        Intent intent = new Intent(context, nextActivity);
        context.startActivity(intent);
        context.finish();
    }

    /**
     * The progress dialog shown here is dismissed in all four overridden callbacks below. Three of
     * them also open startClass.
     */
    public static void showInterstitial(final Activity activity, final Class startClass) {
        ProgressHelper.showProgress(activity);

        n.a(activity, new c_2() {
            @Override
            public void a(b_2 initializationStatus) {
            }
        });
        n.d(new q.a().a());

        final k interstitialAd = new k(activity);

        interstitialAd.f(activity.getString(R.string.intersial));
        e_2.a requestBuilder = new e_2.a();
        requestBuilder.c(activity.getString(R.string.id_test));

        interstitialAd.c(requestBuilder.d());
        interstitialAd.i();

        if (!interstitialAd.b()) {
            e_2.a retryBuilder = new e_2.a();
            retryBuilder.c(activity.getString(R.string.id_test));
            retryBuilder.c(activity.getString(R.string.id_test));
            interstitialAd.c(retryBuilder.d());
        }

        interstitialAd.d(new d.d.b.b.a.c_2() {
            @Override
            public void N() {
                super.N();
                // Dismisses the dialog but does not navigate; moving on is left to the other three
                // callbacks.
                ProgressHelper.dismissProgress();
                interstitialAd.i();
            }

            @Override
            public void A() {
                // The dialog is dismissed before launch finishes the activity, so it is not left
                // on a finished window.
                ProgressHelper.dismissProgress();
                launch(activity, startClass);
                super.A();
            }

            @Override
            public void G(l loadAdError) {
                ProgressHelper.dismissProgress();
                launch(activity, startClass);
                super.G(loadAdError);
            }

            @Override
            public void r() {
                ProgressHelper.dismissProgress();
                launch(activity, startClass);
                super.r();
            }


        });


    }
}
