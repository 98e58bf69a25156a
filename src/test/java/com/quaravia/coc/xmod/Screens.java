/*
 * Test helpers that drive the app as a user would under Robolectric: build a screen, tap a view,
 * take the intent that started and build the screen it names. Each step ends by idling the main
 * looper, so the load failures the ads posted are delivered before the next step; open chains a
 * click into a start. The intent from click has to be used before the next click, because reading
 * it removes it from the shadow's queue.
 */
package com.quaravia.coc.xmod;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

/** Opens screens as the app does: from the launcher, then through a button and its interstitial. */
public final class Screens {

    public static MainActivity home() {
        // setup runs create, start, post-create, resume and visible, so the layout exists and the
        // ads are loading before the idle.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    /** Lets the main looper run what the ads posted, such as their load failures. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view, lets the interstitial fail and returns the intent of the screen it started. */
    public static Intent click(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        idle();
        // Null when the click started nothing.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the screen an intent names, as the system does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // Unchecked cast: a caller who asks for the wrong type gets a ClassCastException only at
        // its own assignment.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Passing the intent lets the new screen read its extras, such as htype.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T open(Activity from, int viewId) throws ClassNotFoundException {
        return start(click(from, viewId));
    }
}
