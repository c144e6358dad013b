/*
 * Times the walk test with start and stop, then checks its norm, difference and toast verdict. The
 * norm comes either from a formula or from an age table, chosen by a labelled button. The
 * difference is the timed value minus the norm, and a stop may show a toast for the band the time
 * falls in.
 */
package com.dratalio.balance_test;

import static com.dratalio.balance_test.TestScreens.click;
import static com.dratalio.balance_test.TestScreens.clickLabel;
import static com.dratalio.balance_test.TestScreens.open;
import static com.dratalio.balance_test.TestScreens.text;
import static com.dratalio.balance_test.TestScreens.timeAttempt;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TUGTest {

    @Test
    public void timesAWalkAgainstTheChosenNorm() {
        Activity screen = open(TUG.class, 70, 1);
        clickLabel(screen, R.string.norm_by_formula);
        // Age 70 gives 6.723 by the formula and 9.200 from the age table.
        assertEquals("6.723", text(screen, R.id.NormOutput));
        clickLabel(screen, R.string.norm_by_age);
        assertEquals("9.200", text(screen, R.id.NormOutput));

        timeAttempt(screen, 12000);
        assertEquals("12.0", text(screen, R.id.testingtime));
        // 12.0 - 9.200 = 2.800.
        assertEquals("2.800", text(screen, R.id.DifferenceOutput));
        assertEquals("Good mobility. Mobile without gait aid.", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.reset);
        // Reset zeroes both the time and the difference.
        assertEquals("0.00", text(screen, R.id.testingtime));
        assertEquals("0.00", text(screen, R.id.DifferenceOutput));
    }

    @Test
    public void bandEdges() {
        Activity screen = open(TUG.class, 80, 2);
        timeAttempt(screen, 10000);
        assertEquals("Normal.", ShadowToast.getTextOfLatestToast());
        // A second attempt adds to the first: 10 s plus 1 ms reads 10.001 and falls in the next
        // band, so exactly 10 s still counts as Normal.
        timeAttempt(screen, 1);
        assertEquals("10.001", text(screen, R.id.testingtime));
        assertEquals("Good mobility. Mobile without gait aid.", ShadowToast.getTextOfLatestToast());
        timeAttempt(screen, 20000);
        assertEquals("30.001", text(screen, R.id.testingtime));
        // Reaching 30.001 s shows no further toast, leaving two in all.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void normByAgeHasNoneBelowSixty() {
        Activity screen = open(TUG.class, 59, 1);
        clickLabel(screen, R.string.norm_by_age);
        // Below age 60 the age table gives n/a.
        assertEquals("n/a", text(screen, R.id.NormOutput));
    }
}
