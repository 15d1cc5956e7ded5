/*
 * Opens the fusion list on the copied bundled database and checks it through the adapter rather
 * than laid-out rows. Row text is there at once, while images load off the main thread and are
 * polled with waitUntil. Row 1 is the second fusion, Hero 2 with Hero 3. Row 0's capsules and card
 * are kapsul1, kapsul2 and kartu1.
 */
package com.telvadex.dxultramanorbgeed.ui;

import static com.telvadex.dxultramanorbgeed.AppTestSupport.showsAsset;
import static com.telvadex.dxultramanorbgeed.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telvadex.dxultramanorbgeed.AppTestSupport;
import com.telvadex.dxultramanorbgeed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The fusion list, on the bundled data. */
@RunWith(RobolectricTestRunner.class)
public class ListKapsulActivityTest {
    private ListView list;

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
        AppTestSupport.copyBundledDatabase();
        // Built after the copy, so getAllFusions reads the bundled rows.
        list = Robolectric.buildActivity(ListKapsulActivity.class).setup().get().findViewById(R.id.listview);
    }

    /**
     * Throws ClassCastException if the id does not name a TextView in the row.
     */
    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowPerFusionWithCapsulesCardAndNames() throws Exception {
        // Three fusions in the bundled table, one row each.
        assertEquals(3, list.getAdapter().getCount());
        // A fresh row, with no recycled view passed, so it reflects only the adapter's binding.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Fusion 2", text(row, R.id.tv1));
        assertEquals("Hero 2", text(row, R.id.tv2));
        assertEquals("Hero 3", text(row, R.id.tv3));
        waitUntil(() -> showsAsset(row.findViewById(R.id.img1), "kapsul/kapsul2.png")
                && showsAsset(row.findViewById(R.id.img2), "kapsul/kapsul3.png")
                && showsAsset(row.findViewById(R.id.img3), "kartu/kartu2.png"));
    }

    @Test
    public void tappedImageOpensInDialogThatOkCloses() throws Exception {
        View row = list.getAdapter().getView(0, null, list);
        int[] images = {R.id.img1, R.id.img2, R.id.img3};
        String[] paths = {"kapsul/kapsul1.png", "kapsul/kapsul2.png", "kartu/kartu1.png"};
        // Each image of row 0 is tapped in turn, and the dialog must show the same asset. It must
        // close on OK before the next tap, so getLatestDialog returns the new dialog each round.
        for (int i = 0; i < images.length; i++) {
            row.findViewById(images[i]).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ImageView shown = dialog.findViewById(R.id.imageView);
            // Copied into a local so the lambda can capture it; the loop index is not effectively
            // final.
            String path = paths[i];
            waitUntil(() -> showsAsset(shown, path));

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitUntil(() -> !dialog.isShowing());
        }
    }
}
