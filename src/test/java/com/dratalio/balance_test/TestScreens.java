package com.dratalio.balance_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;

/** Opens a test screen with the extras that the start screen sends, and drives it as a user would. */
final class TestScreens {

    static <T extends Activity> T open(Class<T> screen, int age, int gen) {
        // Frames then wait for time to pass, so that a redraw does not move the clock on.
        ShadowChoreographer.setPaused(true);
        Bundle extras = new Bundle();
        extras.putInt("age", age);
        extras.putInt("gen", gen);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        // setup() takes the screen through create, start and resume, so its views are laid out and
        // can be clicked.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks a view that a user can reach, i.e. an enabled one. */
    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks the one control that shows this string. */
    static void clickLabel(Activity activity, int stringId) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found,
                activity.getString(stringId), View.FIND_VIEWS_WITH_TEXT);
        // A label shown on two views, or on none, fails the test rather than clicking a guess.
        assertEquals(1, found.size());
        click(found.get(0));
    }

    private static void click(View view) {
        // Asserting here means a test cannot press a control that a user could not reach.
        assertTrue("enabled", view.isEnabled());
        view.performClick();
    }

    static String text(Activity activity, int id) {
        // The id must name a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Times one attempt on a screen with start and stop buttons: Start, the given time, Stop. */
    static void timeAttempt(Activity screen, long millis) {
        click(screen, R.id.start);
        elapse(millis);
        click(screen, R.id.stop);
    }

    /** Lets time pass on the main looper, running the chronometer and timer callbacks due. */
    static void elapse(long millis) {
        // Moves the looper clock on by exactly this much and runs every task that falls due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
