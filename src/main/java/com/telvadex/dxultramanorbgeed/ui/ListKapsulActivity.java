/*
 * Builds the list once, in onCreate: the fusions are read through DatabaseHelper.getAllFusions and
 * handed to CardAdapter.
 */
package com.telvadex.dxultramanorbgeed.ui;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.mivezo.CardAdapter;
import app.mivezo.DatabaseHelper;

import com.telvadex.dxultramanorbgeed.R;

/**
 * Lists every fusion in tbl_fusen: both capsules, the card and the three names.
 */
public class ListKapsulActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_kapsul);

        ListView listView = findViewById(R.id.listview);
        // This runs while the screen opens; on the bundled data it gives three rows, one per
        // fusion.
        listView.setAdapter(new CardAdapter(this, new DatabaseHelper(this).getAllFusions()));
    }
}
