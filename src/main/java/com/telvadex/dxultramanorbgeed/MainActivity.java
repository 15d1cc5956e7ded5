/*
 * Menu screen with a single action: a start tap hands PlayActivity as the target to
 * InterstitialHelper, which handles the ad and the start of the play screen.
 */
package com.telvadex.dxultramanorbgeed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialHelper;

/**
 * Menu: the start button opens the play screen through the interstitial helper.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btnstart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu ends up finishing after this call, as PlayTest checks, although this
                // class never calls finish.
                InterstitialHelper.showInterstitial(MainActivity.this, PlayActivity.class);
            }
        });
    }
}
