/*
 * Tests call resetApp first because the app and Picasso keep static state that would otherwise
 * carry over between tests: ProgressHelper's dialog field, Picasso's singleton and the config URL
 * property. The helpers then prepare data the way the launcher does and compare image views with
 * bundled assets. Main-looper time is advanced by hand, while image loading and the test HTTP
 * server run on real threads. For that reason waitUntil, and startedBy built on it, poll on the
 * wall clock and move the paused looper between checks.
 */
package com.telvadex.dxultramanorbgeed;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.mivezo.DatabaseCopier;
import app.mivezo.DatabaseHelper;
import app.progress.ProgressHelper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the host does for the app between tests, the bundled database copy and the waits. */
public final class AppTestSupport {

    /**
     * Clears the app's and Picasso's static state and installs Picasso's provider. Frames wait
     * for the clock, as on a device, so that the endless shakes don't hold the looper.
     */
    public static void resetApp() {
        ShadowChoreographer.setPaused(true);
        // Cleared so that each test sees only the dialog its own launch creates; StartTest
        // compares dialogs against this field.
        ProgressHelper.progressDialog = null;
        // Clearing Picasso's static instance makes the next Picasso.get() build a new one from the
        // context that PicassoProvider captured. The provider is therefore set up again for each
        // test's fresh application.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** The launcher's database steps: the helper makes the folder, then the asset is copied. */
    public static void copyBundledDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        // Same order as SplashActivity.onCreate, minus the config fetch, so tests that build other
        // activities directly find the copied tables.
        DatabaseHelper db = new DatabaseHelper(context);
        db.getReadableDatabase();
        db.close();
        DatabaseCopier.copyDatabaseFromAssets(context);
    }

    /** Whether the view shows the bundled image at path (each placeholder has its own colour). */
    public static boolean showsAsset(ImageView view, String path) {
        // A view with no drawable, or a non-bitmap one, gives false, so waitUntil keeps polling
        // while a load is still under way.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            // Only the top-left pixel is compared, which is enough to tell apart images that each
            // have their own colour, whatever size the loaded bitmap was scaled to.
            int expected = BitmapFactory.decodeStream(in).getPixel(0, 0);
            return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) == expected;
        } catch (IOException e) {
            // A missing asset path fails the test at once instead of reading as "not shown yet".
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper, with real time for worker threads, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The limit is ten seconds of wall-clock time rather than looper time, because the threads
        // being waited on run in real time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each round moves the paused clock 50 ms and runs whatever falls due; a task posted
            // for 1000 ms runs after 20 rounds. The sleep then gives background threads a moment
            // before the next check.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** Waits for the activity to start another one and returns that one's class name. */
    public static String startedBy(Activity activity) throws InterruptedException {
        // peek leaves the intent in place so the next line can take it; get removes it, so a
        // second startedBy on the same activity waits for a further start.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Serves body as the remote config on this machine and points the app at it. */
    public static HttpServer serveConfig(byte[] body) throws IOException {
        // Port 0 lets the system choose a free port, which is read back below for the URL; the
        // second 0 asks for the default backlog.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/configv2.json", exchange -> {
            // Every request to this path gets the same body with status 200, whatever its method.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set only after start, so the chosen port is known; it stays set until cleared, as
        // StartTest's tearDown does.
        System.setProperty("mivezo.config.url",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/configv2.json");
        return server;
    }
}
