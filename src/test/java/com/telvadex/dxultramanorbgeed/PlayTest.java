/*
 * Drives the menu and PlayActivity through their views on a copy of the bundled database with four
 * heroes, checking visibility, played sounds, picked ids and images that load off the main thread.
 * setUp resets static state, copies the database and builds the play screen, then reports dxon as
 * loaded and clears the played list. Each test therefore sees only the sounds its own taps cause.
 * The clock is moved by hand: idleFor steps the paused main looper, and waitUntil also gives image
 * loading real time. fuse replays the whole tap sequence and records the wait sound's stream,
 * which the attack must later stop.
 */
package com.telvadex.dxultramanorbgeed;

import static android.os.Looper.getMainLooper;
import static com.telvadex.dxultramanorbgeed.AppTestSupport.showsAsset;
import static com.telvadex.dxultramanorbgeed.AppTestSupport.startedBy;
import static com.telvadex.dxultramanorbgeed.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.SoundPool;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.mivezo.DatabaseHelper;

import com.cunoraz.gifview.library.GifView;
import com.google.android.gms.ads.AdView;
import com.telvadex.dxultramanorbgeed.ui.ListKapsulActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The menu and the play screen, on the bundled data. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayTest.StreamSoundPool.class)
public class PlayTest {
    private PlayActivity play;
    private StreamSoundPool sounds;
    /**
     * Stream of the last sound the glasses tap played, read by fuse before the device tap; the win
     * test expects exactly this stream to be stopped.
     */
    private int waitStream;

    /**
     * Robolectric's SoundPool answers every play with stream 1 and keeps no stop: this one
     * numbers the streams from 101 and keeps the stopped ones.
     */
    @Implements(SoundPool.class)
    public static class StreamSoundPool extends ShadowSoundPool {
        /**
         * Each shadow instance keeps its own count, so the numbering starts again with every
         * SoundPool the activity creates.
         */
        int lastStream = 100;
        final List<Integer> stopped = new ArrayList<>();

        @Implementation
        protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerId) {
            // The super call still records the play, which wasResourcePlayed and clearPlayed rely
            // on; only the returned stream id is replaced.
            super._play(soundId, left, right, priority, loop, rate, playerId);
            return ++lastStream;
        }

        @Implementation
        protected void stop(int streamId) {
            // Records the stream without calling super, so stopping has no other effect here, and
            // a stream stopped twice appears twice.
            stopped.add(streamId);
        }
    }

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
        AppTestSupport.copyBundledDatabase();
        // setup() runs create, start and resume, so the layout and its click listeners exist
        // before any tap.
        play = Robolectric.buildActivity(PlayActivity.class).setup().get();
        // The cast works only because the @Config above installs StreamSoundPool; with
        // Robolectric's default shadow it would throw ClassCastException.
        sounds = (StreamSoundPool) shadowOf(play.mainSoundPool);
        // Fires the SoundPool's load-complete callback for dxon, as a device would once that sound
        // has loaded.
        sounds.notifyResourceLoaded(R.raw.dxon, true);
        sounds.clearPlayed();
    }

    /** Advances the clock in steps, so that delays posted by delayed tasks run too. */
    private void idleFor(long millis) {
        // The time is rounded up to a multiple of 100 ms: idleFor(950) advances 1000 ms in 10
        // steps. For 9000 ms there are 90 steps. A task due at 8950 ms runs in the last step, and
        // anything it posts for 100 ms later waits for a further call.
        for (long step = 0; step < millis; step += 100) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Opens a slot's picker and picks the hero at position. */
    private void pick(View slot, int position) {
        slot.performClick();
        // The latest dialog is the picker that the click just opened; its grid lists the heroes.
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
        // The row view passed is null, so the activity's item listener receives only the position;
        // position 0 is Hero 1.
        grid.performItemClick(null, position, 0);
    }

    /** Glasses, device, both picks and the fusion tap, then the fusion sequence's 9 s. */
    private void fuse(int position1, int position2) {
        play.imgpakaikaca.performClick();
        // Read between the glasses tap and the device tap, so it holds the stream of the glasses
        // tap's last sound, the wait sound.
        waitStream = sounds.lastStream;
        play.imgalatsetengah.performClick();
        pick(play.lkapsul1, position1);
        pick(play.lkapsul2, position2);
        play.tvFusion.performClick();
        // The fusion tests check the sequence's end state right after these 9000 ms.
        idleFor(9000);
    }

    @Test
    public void menuStartOpensPlayScreenThroughInterstitial() throws Exception {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.btnstart).performClick();
        // startedBy polls, so this holds whether the play screen starts at once or only after the
        // interstitial's callback.
        assertEquals(PlayActivity.class.getName(), startedBy(menu));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void playScreenOpensWithHeroesBannerAndGif() {
        // Four heroes come from the copied bundled database, Hero 1 to Hero 4 as StartTest shows.
        assertEquals(4, play.mivezoItems.size());
        assertTrue(play.findViewById(R.id.adView) instanceof AdView);
        GifView gif = play.findViewById(R.id.gif1);
        assertEquals(R.drawable.geedprimitive, gif.getGifResource());
        assertEquals(View.VISIBLE, gif.getVisibility());
        assertNotNull(gif.getDrawable());
        // The device stays hidden until the glasses are tapped.
        assertEquals(View.GONE, play.imgalatsetengah.getVisibility());
    }

    @Test
    public void glassesTapPlaysSoundsAndShowsDeviceOnce() {
        play.imgpakaikaca.performClick();
        assertTrue(sounds.wasResourcePlayed(R.raw.dxon));
        assertTrue(sounds.wasResourcePlayed(R.raw.tunggu));
        assertEquals(View.VISIBLE, play.imgkkaca.getVisibility());
        assertEquals(View.VISIBLE, play.imgalatsetengah.getVisibility());
        // After the first tap the glasses become unclickable, which is how the sounds and the
        // device come only once.
        assertFalse(play.imgpakaikaca.isClickable());
    }

    @Test
    public void deviceTapOpensDeviceAndSlotOne() {
        play.imgpakaikaca.performClick();
        play.imgalatsetengah.performClick();
        assertTrue(sounds.wasResourcePlayed(R.raw.dxopen));
        assertEquals(View.VISIBLE, play.imgfalat.getVisibility());
        assertEquals(View.GONE, play.imgalatsetengah.getVisibility());
        assertEquals(View.VISIBLE, play.lkapsul1.getVisibility());
    }

    @Test
    public void slotPickersSetIdsShowCapsulesAndLockSlotOne() throws Exception {
        // No glasses or device tap comes first, so slot one's picker opens straight from the fresh
        // screen.
        play.lkapsul1.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        GridView grid = picker.findViewById(R.id.gridview);
        assertEquals(4, grid.getAdapter().getCount());
        // A fresh cell made by the adapter, not one on screen, so its label shows only the
        // adapter's binding.
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("Hero 1", ((TextView) cell.findViewById(R.id.text)).getText().toString());
        grid.performItemClick(null, 0, 0);

        // Picking position 0 stores the hero's id as text, closes the picker and reveals slot two.
        assertEquals("1", play.id1);
        assertFalse(picker.isShowing());
        assertEquals(View.VISIBLE, play.lkapsul2.getVisibility());
        // The hero image appears only after a delay that falls within this second.
        idleFor(1000);
        assertEquals(View.VISIBLE, play.imgfultra1.getVisibility());
        // Capsule and hero images load off the main thread, so waitUntil polls until both views
        // show the expected assets.
        waitUntil(() -> showsAsset(play.imgfcah1, "kapsul/kapsul1.png") && showsAsset(play.imgfultra1, "ultra1/hero1.png"));

        play.lkapsul2.performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.close).performClick();
        assertFalse(second.isShowing());
        // Slot two's picker was closed with its own button; tapping slot one now opens no new
        // dialog, because slot one is locked after its pick.
        play.lkapsul1.performClick();
        assertSame(second, ShadowDialog.getLatestDialog());

        // Position 1 is Hero 2, so id2 becomes "2" and the fusion button appears.
        pick(play.lkapsul2, 1);
        assertEquals("2", play.id2);
        assertEquals(View.VISIBLE, play.tvFusion.getVisibility());
        idleFor(1000);
        waitUntil(() -> showsAsset(play.imgfcah2, "kapsul/kapsul2.png") && showsAsset(play.imgfultra2, "ultra1/hero2.png"));
    }

    @Test
    public void knownPairFusesSummonsAndWinsCardThenRestarts() throws Exception {
        // Heroes 1 and 2 form a pair found in the bundled fusion table; its result image is
        // fusion1.png and its card kartu1.png.
        fuse(0, 1);
        assertTrue(sounds.wasResourcePlayed(R.raw.effect_card));
        assertEquals(View.GONE, play.lkapsul2.getVisibility());
        assertEquals(View.VISIBLE, play.tvmoster.getVisibility());
        waitUntil(() -> showsAsset(play.imgultrafusion, "ultra1/fusion1.png"));

        play.tvmoster.performClick();
        assertEquals(View.VISIBLE, play.imgmonster.getVisibility());
        // getCreatedFromResId gives the drawable resource the monster image was made from; it must
        // be one entry of imgmons, chosen at random.
        int monster = shadowOf(play.imgmonster.getDrawable()).getCreatedFromResId();
        assertTrue(Arrays.asList(play.imgmons).contains(monster));
        assertEquals(View.VISIBLE, play.tvattack.getVisibility());

        play.tvattack.performClick();
        idleFor(7000);
        // Exactly one stream is stopped within 7 s of the attack: the wait sound that fuse
        // recorded.
        assertEquals(List.of(waitStream), sounds.stopped);
        assertEquals(View.GONE, play.imgmonster.getVisibility());
        assertEquals(View.VISIBLE, play.relwinner.getVisibility());
        waitUntil(() -> showsAsset(play.imgkarturazia, "kartu/kartu1.png"));

        // Tapping the win panel starts a new play screen and finishes this one.
        play.relwinner.performClick();
        assertEquals(PlayActivity.class.getName(), startedBy(play));
        assertTrue(play.isFinishing());
    }

    @Test
    public void unknownPairShowsFailPanelWhoseImageRestarts() throws Exception {
        // Heroes 1 and 4 have no row in the fusion table, so the fail panel shows and relayw stays
        // hidden.
        fuse(0, 3);
        assertEquals(View.VISIBLE, play.relfail.getVisibility());
        assertEquals(View.GONE, play.relayw.getVisibility());
        play.imgfail.performClick();
        assertEquals(PlayActivity.class.getName(), startedBy(play));
    }

    @Test
    public void closeButtonStopsWaitSoundAndGoesBackToMenu() throws Exception {
        play.imgpakaikaca.performClick();
        play.btnclose.performClick();
        // Closing right after the glasses tap stops only the last stream played, the wait sound.
        assertEquals(List.of(sounds.lastStream), sounds.stopped);
        assertEquals(MainActivity.class.getName(), startedBy(play));
        assertTrue(play.isFinishing());
    }

    @Test
    public void capsuleAreaOpensFusionList() throws Exception {
        play.lkapsul.performClick();
        assertEquals(ListKapsulActivity.class.getName(), startedBy(play));
    }

    @Test
    public void randomBetweenIsInclusiveAndRefusesEmptyRange() {
        Set<Integer> drawn = new HashSet<>();
        // 500 draws over 0 to 5 make a miss very unlikely: each value is absent with probability
        // (5/6)^500.
        for (int i = 0; i < 500; i++) {
            drawn.add(PlayActivity.randomBetween(0, 5));
        }
        assertEquals(Set.of(0, 1, 2, 3, 4, 5), drawn);
        // min equal to max is an empty range here and throws IllegalArgumentException instead of
        // returning min.
        assertThrows(IllegalArgumentException.class, () -> PlayActivity.randomBetween(3, 3));
    }

    @Test
    public void databaseFindsPairsResultAndCardOrNothing() {
        DatabaseHelper db = new DatabaseHelper(play);
        // Lookups use the ordered pair: ("2","3") finds fusion2.png and kartu2.png, while
        // ("3","2") finds nothing and gives an empty string, not null.
        assertEquals("fusion2.png", db.findResult("2", "3"));
        assertEquals("kartu2.png", db.findCard("2", "3"));
        assertEquals("", db.findResult("3", "2"));
        assertEquals("", db.findCard("3", "2"));
    }
}
