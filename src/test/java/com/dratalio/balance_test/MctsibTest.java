/*
 * Plays four timed stance conditions on one screen. Each condition has start, stop and reset
 * buttons whose ids are a prefix followed by the condition name. A trial ends at stop or at a
 * 30-second cap, which plays a tone. Three trials show the condition's impairment text and open
 * the next condition's start, and the screen sums the four averages into a total out of 120.
 */
package com.dratalio.balance_test;

import static com.dratalio.balance_test.TestScreens.click;
import static com.dratalio.balance_test.TestScreens.elapse;
import static com.dratalio.balance_test.TestScreens.open;
import static com.dratalio.balance_test.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class MctsibTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh screen.
     */
    private final Activity screen = open(mctsib.class, 70, 1);

    private int id(String name) {
        // Looks up a view id by its resource name, so a prefix can be joined to a condition name.
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }

    /** Starts a trial of condition c and lets the chronometer tick for the given time. */
    private void run(String c, long millis) {
        click(screen, id("start" + c));
        // Advances the clock one second at a time and then by the remainder; for example, 6500 ms
        // runs as six 1 s steps and then 500 ms.
        for (; millis >= 1000; millis -= 1000) elapse(1000);
        elapse(millis);
    }

    private void stop(String c) {
        click(screen, id("stop" + c));
    }

    private void assertCondition(String c, String trials, String time, String avg, int timeId, int avgId) {
        assertEquals(trials, text(screen, id("trialoutput" + c)));
        assertEquals(time, text(screen, timeId));
        assertEquals(avg, text(screen, avgId));
    }

    private boolean startEnabled(String c) {
        return screen.findViewById(id("start" + c)).isEnabled();
    }

    @Test
    public void runsTheFourConditionsInOrderToATotal() {
        // Eyes-closed firm stays locked until eyes-open firm has three trials.
        assertFalse(startEnabled("ecfirms"));
        run("eofirms", 20000);
        stop("eofirms");
        assertCondition("eofirms", "1", "20.00", "20.00", R.id.time_trial_Outputeofirms, R.id.avg_Outputeofirms);
        run("eofirms", 25000);
        stop("eofirms");
        // (20 + 25) / 2 = 22.50, and two trials do not yet open the next condition.
        assertCondition("eofirms", "2", "25.00", "22.50", R.id.time_trial_Outputeofirms, R.id.avg_Outputeofirms);
        assertFalse(startEnabled("ecfirms"));
        // With no stop, the trial ends itself at 30.00 s and the average becomes (20 + 25 + 30) /
        // 3 = 25.00; the single tone comes from that cap.
        run("eofirms", 31000);
        assertCondition("eofirms", "3", "30.00", "25.00", R.id.time_trial_Outputeofirms, R.id.avg_Outputeofirms);
        assertFalse(startEnabled("eofirms"));
        assertTrue(text(screen, R.id.eofirmsimp).startsWith("Possible Impairments"));
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());

        // A single trial that reaches the cap plays a second tone and locks this condition's
        // start.
        run("ecfirms", 31000);
        assertCondition("ecfirms", "1", "30.00", "30.00", R.id.trialtimeOutputecfirms, R.id.avgtimeOutputecfirms);
        assertFalse(startEnabled("ecfirms"));
        assertEquals(2, ShadowToneGenerator.getPlayedTones().size());

        for (int seconds = 10; seconds <= 14; seconds += 2) {
            run("eofoams", seconds * 1000);
            stop("eofoams");
        }
        // (10 + 12 + 14) / 3 = 12.00.
        assertCondition("eofoams", "3", "14.00", "12.00", R.id.trialtimeoutputeofoams, R.id.avgOutputeofoams);
        assertTrue(text(screen, R.id.eofoamsimp).startsWith("Visual primary"));

        run("ecfoams", 6500);
        stop("ecfoams");
        run("ecfoams", 31000);
        // (6.5 + 30) / 2 = 18.25; although the second trial hit the cap, a third trial may still
        // start.
        assertCondition("ecfoams", "2", "30.00", "18.25", R.id.trialtimeOutputecfoams, R.id.avgOutputecfoams);
        run("ecfoams", 9000);
        stop("ecfoams");
        // (6.5 + 30 + 9) / 3 = 15.17 after rounding.
        assertCondition("ecfoams", "3", "9.00", "15.17", R.id.trialtimeOutputecfoams, R.id.avgOutputecfoams);
        assertTrue(text(screen, R.id.ecfoamsimp).startsWith("Vestibular"));
        // 25.00 + 30.00 + 12.00 + 15.17 = 82.17, out of a maximum of four times 30 s.
        assertEquals("82.17/120", text(screen, R.id.total_maxtotal_value));

        click(screen, R.id.resetecfoams);
        assertCondition("ecfoams", "0", "0.00", "0.00", R.id.trialtimeOutputecfoams, R.id.avgOutputecfoams);
        // With one condition cleared, the total is left blank before /120.
        assertEquals("/120", text(screen, R.id.total_maxtotal_value));
    }

    @Test
    public void resetDuringATrialStopsItsTimer() {
        // Conditions run in this order because each one's start opens only after the one before it
        // has three trials.
        for (String c : new String[] {"eofirms", "ecfirms", "eofoams", "ecfoams"}) {
            run(c, 5000);
            click(screen, id("reset" + c));
            assertFalse(screen.findViewById(id("stop" + c)).isEnabled());
            // Time that passes after a reset must not leak into the trials that follow.
            elapse(3000);
            for (int trial = 0; trial < 3; trial++) {
                run(c, 2000);
                stop(c);
            }
        }
        // Four averages of 2.00 make 8.00, so no time from the reset trials was counted.
        assertEquals("8.00/120", text(screen, R.id.total_maxtotal_value));
    }

    @Test
    public void resetClearsAConditionAndClosesTheNext() {
        for (int trial = 0; trial < 3; trial++) {
            run("eofirms", 5000);
            stop("eofirms");
        }
        assertTrue(startEnabled("ecfirms"));

        click(screen, R.id.reseteofirms);
        assertCondition("eofirms", "0", "0.00", "0.00", R.id.time_trial_Outputeofirms, R.id.avg_Outputeofirms);
        // Reset also clears the impairment text, reopens this condition and locks the next one
        // again.
        assertEquals("", text(screen, R.id.eofirmsimp));
        assertTrue(startEnabled("eofirms"));
        assertFalse(startEnabled("ecfirms"));
    }
}
