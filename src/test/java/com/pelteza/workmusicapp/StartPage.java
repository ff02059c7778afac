/*
 * Runs the activity once with no assertions: it builds and prints the start page, then applies
 * each step from the steps system property and, after each, prints the playing slots, whether each
 * loops, and whether Apply and Stop are enabled.
 */
package com.pelteza.workmusicapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The README's example: Robolectric, as the Android host, launches MainActivity, prints the start
 * page, then takes the taps and call states given in -Dsteps and prints what each one left playing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPage {

    MainActivity activity;

    @Test
    public void run() {
        // Stands for the device decoding each clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(activity.findViewById(android.R.id.content));
        // An empty or absent property yields no steps; for example -Dsteps="rainbutton, ring,
        // idle" gives three steps, each trimmed of spaces.
        String steps = System.getProperty("steps", "");
        for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
            take(step.trim());
        }
    }

    void print(View view) {
        // Buttons and checkboxes are TextView subclasses, so their labels print here too, marked
        // when disabled.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText() + (view.isEnabled() ? "" : " (disabled)"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    void take(String step) {
        if (step.equals("ring")) {
            phone(TelephonyManager.CALL_STATE_RINGING);
        } else if (step.equals("offhook")) {
            phone(TelephonyManager.CALL_STATE_OFFHOOK);
        } else if (step.equals("idle")) {
            phone(TelephonyManager.CALL_STATE_IDLE);
        } else {
            // Any step other than the three call states is taken as a view id name, looked up by
            // name in the app's package and clicked.
            activity.findViewById(activity.getResources().getIdentifier(step, "id", activity.getPackageName()))
                    .performClick();
        }
        StringBuilder playing = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            if (activity.mediaplayerforsound[i].isPlaying()) {
                // Entries are separated by single spaces, such as "4 loop 8 once".
                playing.append(playing.length() == 0 ? "" : " ").append(i)
                        .append(activity.mediaplayerforsound[i].isLooping() ? " loop" : " once");
            }
        }
        // After tapping rain on a fresh page this prints "rainbutton: playing [4 loop] apply false
        // stop true".
        System.out.println(step + ": playing [" + playing + "] apply " + activity.findViewById(R.id.applybutton).isEnabled()
                + " stop " + activity.findViewById(R.id.stopbutton).isEnabled());
    }

    void phone(int state) {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(state, "");
    }
}
