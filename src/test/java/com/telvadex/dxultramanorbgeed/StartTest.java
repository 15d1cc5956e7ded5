/*
 * Runs the launcher against a local config server, one answer per test. A good config leads to the
 * menu and a stop value to a maintenance dialog. A dead server gives a toast and the menu, and a
 * malformed or incomplete config leaves the launcher waiting. Each test serves its config before
 * building SplashActivity, because onCreate starts the fetch at once. tearDown stops the server
 * and clears the URL property so that no test reaches another's server. Waits poll on the wall
 * clock because the HTTP exchange runs on the server's own thread.
 */
package com.telvadex.dxultramanorbgeed;

import static com.telvadex.dxultramanorbgeed.AppTestSupport.serveConfig;
import static com.telvadex.dxultramanorbgeed.AppTestSupport.startedBy;
import static com.telvadex.dxultramanorbgeed.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.mivezo.MivezoItem;
import app.progress.ProgressHelper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** The launcher: bundled database, remote config and where each answer leads. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Null in any test that never served a config, since JUnit builds a new instance for each
     * test.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty("mivezo.config.url");
    }

    /**
     * Serves first, then builds the activity, because onCreate begins the fetch straight away.
     */
    private SplashActivity launch(String config) throws Exception {
        server = serveConfig(config.getBytes(StandardCharsets.UTF_8));
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void launchCopiesDatabaseAndReachesMenu() throws Exception {
        // The path is resolved against the working directory the tests run in; the file's content
        // decides what this path checks.
        SplashActivity splash = launch(Files.readString(Path.of("stubs/configv2.json")));
        // Checked right after setup, because onCreate shows the dialog before any answer arrives.
        assertTrue(ProgressHelper.progressDialog.isShowing());

        assertEquals(MainActivity.class.getName(), startedBy(splash));
        assertTrue(splash.isFinishing());

        // No copyBundledDatabase call here: four heroes read by a later PlayActivity show that the
        // launch itself copied the database.
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class).setup().get();
        List<String> names = new ArrayList<>();
        for (MivezoItem item : play.mivezoItems) {
            names.add(item.getNama());
        }
        assertEquals(List.of("Hero 1", "Hero 2", "Hero 3", "Hero 4"), names);
    }

    @Test
    public void stopConfigShowsMaintenanceDialogWhoseOkFinishes() throws Exception {
        // A url_praker of stop is the answer that brings up the maintenance dialog.
        SplashActivity splash = launch("{\"configparse\":[{\"id\":\"1\",\"url_praker\":\"stop\",\"token\":\"t\"}]}");

        // The progress dialog stays the latest until the maintenance dialog replaces it, so this
        // waits for the config's answer.
        waitUntil(() -> ShadowDialog.getLatestDialog() != ProgressHelper.progressDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Perbaikan", shadowOf(dialog).getTitle().toString());
        // Not cancelable, so back cannot dismiss it; the OK button is the way out.
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polled, because the finish may follow later on the looper.
        waitUntil(splash::isFinishing);
    }

    @Test
    public void unreachableServerToastsAndOpensMenu() throws Exception {
        server = serveConfig(new byte[0]);
        // Stopping the server right after starting it leaves the property pointing at a port with
        // no listener, so the fetch fails to connect.
        server.stop(0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), startedBy(splash));
        assertEquals("Not Connections", ShadowToast.getTextOfLatestToast());
        // The dialog is dismissed, but the field still refers to it.
        assertFalse(ProgressHelper.progressDialog.isShowing());
    }

    @Test
    public void malformedConfigOrMissingKeyKeepsUserOnLauncher() throws Exception {
        // Two bad answers: text that is not JSON, and a row without url_praker.
        for (String config : new String[]{"{configparse", "{\"configparse\":[{\"id\":\"1\",\"token\":\"t\"}]}"}) {
            SplashActivity splash = launch(config);
            // Nothing happens in this case, so there is no event to wait for; 1.5 s of real time
            // is ample for a local answer.
            long end = System.currentTimeMillis() + 1500;
            waitUntil(() -> System.currentTimeMillis() > end);
            assertNull(shadowOf(splash).peekNextStartedActivity());
            assertFalse(splash.isFinishing());
            assertTrue(ProgressHelper.progressDialog.isShowing());
            // Stops this round's server before the next round serves another one on a new port.
            server.stop(0);
        }
    }
}
