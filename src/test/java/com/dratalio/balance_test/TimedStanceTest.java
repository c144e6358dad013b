/*
 * Checks the four timed stance screens. Each screen shows a norm for the given age and gender, and
 * the difference is that norm minus the time held. A second start resumes the clock, so times add
 * up, and reset zeroes both time and difference. The expected strings fix each screen's own
 * formatting, including where " sec" appears.
 */
package com.dratalio.balance_test;

import static com.dratalio.balance_test.TestScreens.click;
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
public class TimedStanceTest {

    /** Shows the norm, times 6 s, resumes for 1.5 s more, then resets. */
    private static void timeAndResume(Activity screen, String norm, String time, String diff,
                                      String resumedTime, String resumedDiff) {
        assertEquals(norm, text(screen, R.id.NormOutput));
        // For example, on the first screen 33.8 - 6.0 = 27.800.
        timeAttempt(screen, 6000);
        assertEquals(time, text(screen, R.id.testingtime));
        assertEquals(diff, text(screen, R.id.DifferenceOutput));

        // Another 1.5 s resumes the clock from 6.0 to 7.5, so the first screen shows 33.8 - 7.5 =
        // 26.300.
        timeAttempt(screen, 1500);
        assertEquals(resumedTime, text(screen, R.id.testingtime));
        assertEquals(resumedDiff, text(screen, R.id.DifferenceOutput));

        click(screen, R.id.reset);
        assertEquals("0.00", text(screen, R.id.testingtime));
        assertEquals("0.00", text(screen, R.id.DifferenceOutput));
    }

    @Test
    public void singleLegEyesOpen() {
        timeAndResume(open(SingleLegEO.class, 65, 1), "33.8 sec", "6.0", "27.800 sec", "7.5", "26.300 sec");
    }

    @Test
    public void singleLegEyesClosed() {
        // On this screen " sec" is shown with the time rather than with the difference.
        timeAndResume(open(SingleLegEC.class, 30, 2), "13.1 sec", "6.0 sec", "7.100", "7.5 sec", "5.600");
    }

    @Test
    public void tandemStanceEyesOpen() {
        timeAndResume(open(TandemStanceEO.class, 72, 2), "48.61 sec", "6.0", "42.610 sec", "7.5", "41.110 sec");
    }

    @Test
    public void tandemStanceEyesClosed() {
        timeAndResume(open(TandemStanceEC.class, 55, 1), "51.0 sec", "6.0", "45.000 sec", "7.5", "43.500 sec");
    }

    @Test
    public void agesAndGendersWithoutANormShowNa() {
        // Age 16, age 100, a male aged 30 on tandem eyes open, and gen 0 each have no norm.
        assertEquals("n/a sec", text(open(SingleLegEO.class, 16, 1), R.id.NormOutput));
        assertEquals("n/a sec", text(open(SingleLegEC.class, 100, 2), R.id.NormOutput));
        assertEquals("n/a sec", text(open(TandemStanceEO.class, 30, 1), R.id.NormOutput));
        assertEquals("n/a sec", text(open(TandemStanceEC.class, 70, 0), R.id.NormOutput));
    }

    @Test
    public void eyesOpenWarnsAtFiveSecondsOrLessOnly() {
        Activity screen = open(SingleLegEO.class, 65, 2);
        // Holding for 5 s, the limit, shows the warning toast.
        timeAttempt(screen, 5000);
        assertEquals("2.13 times more likely to have an injurious fall than control groups.",
                ShadowToast.getTextOfLatestToast());

        timeAttempt(screen, 100);
        assertEquals("5.1", text(screen, R.id.testingtime));
        // Resumed to 5.1 s, the screen shows no second toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
