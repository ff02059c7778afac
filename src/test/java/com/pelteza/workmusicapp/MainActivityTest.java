/*
 * Drives MainActivity under Robolectric and checks what a user can see: each of ten sound buttons
 * starts the player in the matching slot of mediaplayerforsound, two checkboxes choose whether
 * later sounds loop, Stop releases and replaces every player, and phone call states pause and
 * resume what was playing. Each test starts from the freshly set-up activity built in
 * openStartPage, then acts through tap and phone and reads back the playing slots.
 */
package com.pelteza.workmusicapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The sound buttons in the order of the players' slots. */
    static final int[] SOUND_BUTTONS = {
        R.id.beachnoisebutton, R.id.brownnoisebutton, R.id.forrestbirdsbutton, R.id.porchrelaxation,
        R.id.rainbutton, R.id.summernightrainbutton, R.id.tribaldrumsbutton, R.id.waterfallbutton,
        R.id.whitenoisebutton, R.id.pinknoisebutton};

    /**
     * Kept so a test can drive the lifecycle on to destroy; activity is the instance it set up.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void openStartPage() {
        // Stands for the device decoding each clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // setup runs create, start and resume, so the views and players exist before any test body
        // runs; MediaInfo(500, 0) gives every clip a 500 ms length and no preparation delay.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * END is the shadow state a released player ends in; indexing the saved array rather than the
     * activity's field lets a test check the old players after they were replaced.
     */
    void assertReleased(MediaPlayer[] players) {
        for (int i = 0; i < 10; i++) {
            assertEquals("player " + i, ShadowMediaPlayer.State.END, shadowOf(players[i]).getState());
        }
    }

    /**
     * The shadow passes the new state to any call-state listener the activity registered; the
     * phone number is left empty.
     */
    void phone(int state) {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(state, "");
    }

    /**
     * Slots come back in ascending order, so a test can compare them with a list such as [4, 8]
     * for rain and white noise.
     */
    List<Integer> playing() {
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            if (activity.mediaplayerforsound[i].isPlaying()) {
                slots.add(i);
            }
        }
        return slots;
    }

    boolean enabled(int id) {
        return activity.findViewById(id).isEnabled();
    }

    @Test
    public void startPageFindsItsViewsDisablesApplyAndStopAndCreatesThePlayersTillDestroyed() {
        for (int id : SOUND_BUTTONS) {
            assertNotNull(activity.findViewById(id));
        }
        assertNotNull(activity.findViewById(R.id.oneminutecheckbox));
        assertNotNull(activity.findViewById(R.id.forevercheckbox));
        assertFalse(enabled(R.id.applybutton));
        assertFalse(enabled(R.id.stopbutton));
        for (int i = 0; i < 10; i++) {
            assertNotNull("player " + i, activity.mediaplayerforsound[i]);
        }
        assertEquals(Arrays.asList(), playing());

        // Destroyed, it releases its players and no longer hears calls.
        MediaPlayer[] players = activity.mediaplayerforsound.clone();
        // pause and stop come first, the order a device uses before destroy.
        controller.pause().stop().destroy();
        assertReleased(players);
        // The slot still holds the same released player, so the ringing state caused no
        // replacement.
        phone(TelephonyManager.CALL_STATE_RINGING);
        assertSame(players[4], activity.mediaplayerforsound[4]);
    }

    @Test
    public void eachSoundButtonStartsItsOwnPlayerLoopingAndEnablesStop() {
        List<Integer> started = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            tap(SOUND_BUTTONS[i]);
            started.add(i);
            // The sounds started before keep playing beside it.
            assertEquals(started, playing());
            // With neither box touched, a new sound loops by default.
            assertTrue(activity.mediaplayerforsound[i].isLooping());
            assertTrue(enabled(R.id.stopbutton));
        }
    }

    /** Taps a box, checks Apply, then plays a sound and checks whether it loops. */
    void choose(int box, boolean applyEnabled, int button, int slot, boolean loops) {
        tap(box);
        assertEquals(applyEnabled, enabled(R.id.applybutton));
        tap(button);
        assertEquals(loops, activity.mediaplayerforsound[slot].isLooping());
    }

    @Test
    public void exactlyOneCheckedBoxEnablesApplyAndSetsTheDuration() {
        // Each box's listener in turn: one minute alone, both, forever alone, both, one minute
        // alone, none, forever alone, none. With both or none the last choice stays.
        choose(R.id.oneminutecheckbox, true, R.id.rainbutton, 4, false);
        choose(R.id.forevercheckbox, false, R.id.whitenoisebutton, 8, false);
        // Unticking one minute leaves forever alone, so brown noise in slot 1 loops.
        choose(R.id.oneminutecheckbox, true, R.id.brownnoisebutton, 1, true);
        choose(R.id.oneminutecheckbox, false, R.id.pinknoisebutton, 9, true);
        choose(R.id.forevercheckbox, true, R.id.beachnoisebutton, 0, false);
        choose(R.id.oneminutecheckbox, false, R.id.waterfallbutton, 7, false);
        choose(R.id.forevercheckbox, true, R.id.porchrelaxation, 3, true);
        tap(R.id.forevercheckbox);
        assertFalse(enabled(R.id.applybutton));
    }

    @Test
    public void stopStopsEverySoundRecreatesThePlayersAndDisablesItself() {
        tap(R.id.rainbutton);
        tap(R.id.whitenoisebutton);
        // Copied because Stop fills the field with new players, and the old ones are needed to
        // check their release.
        MediaPlayer[] players = activity.mediaplayerforsound.clone();
        tap(R.id.stopbutton);
        assertFalse(players[4].isPlaying());
        assertReleased(players);
        // Slot 4 now holds a different player.
        assertNotSame(players[4], activity.mediaplayerforsound[4]);
        assertEquals(Arrays.asList(), playing());
        assertFalse(enabled(R.id.stopbutton));

        // The new players work: rain starts again in slot 4 and Stop turns back on.
        tap(R.id.rainbutton);
        assertEquals(Arrays.asList(4), playing());
        assertTrue(enabled(R.id.stopbutton));
    }

    @Test
    public void ringingStopsTheSoundsAndIdleReplaysExactlyThose() {
        // Going idle when no ring stopped anything replays nothing.
        phone(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(Arrays.asList(), playing());

        tap(R.id.rainbutton);
        tap(R.id.whitenoisebutton);
        phone(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(Arrays.asList(), playing());

        phone(TelephonyManager.CALL_STATE_IDLE);
        // Only rain and white noise, the two stopped by the ring, start again.
        assertEquals(Arrays.asList(4, 8), playing());

        // A later call that did not ring, ending after Stop, replays nothing.
        tap(R.id.stopbutton);
        // Offhook without a ring first, so nothing was stopped by this call.
        phone(TelephonyManager.CALL_STATE_OFFHOOK);
        phone(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(Arrays.asList(), playing());
    }
}
