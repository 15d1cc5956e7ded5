/*
 * Startup order matters: the progress dialog goes up first, the database copy completes, and only
 * after copyDatabaseFromAssets returns does fetchConfig begin. Whatever screen the config answer
 * leads to therefore finds the copied tables already in place.
 */
package com.telvadex.dxultramanorbgeed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.mivezo.ConfigChecker;
import app.mivezo.DatabaseCopier;
import app.mivezo.DatabaseHelper;
import app.progress.ProgressHelper;

/**
 * Launcher: copies the bundled mivezo.sqlite into the databases folder, then fetches the remote
 * config, which opens MainActivity and finishes this screen, or shows the maintenance dialog.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog stays up while the config is fetched; StartTest shows it dismissed after a
        // connection failure.
        ProgressHelper.showProgress(this);

        // The constructor sets DatabaseHelper.databasePath, and opening the helper once makes
        // the databases folder that the copy writes into.
        DatabaseHelper db = new DatabaseHelper(this);
        db.getReadableDatabase();
        db.close();
        DatabaseCopier.copyDatabaseFromAssets(this);

        ConfigChecker.fetchConfig(this);
    }
}
