/*
 * Drives the error-scoring stance screen by clicks and simulated clock time, and checks the text
 * it shows. Errors counted per stance add up to a total, which is compared with an age norm. A
 * separate 20-second countdown ends with one tone, and resetting it leaves the error counts in
 * place.
 */
package com.dratalio.balance_test;

import static com.dratalio.balance_test.TestScreens.click;
import static com.dratalio.balance_test.TestScreens.clickLabel;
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
public class BESSTest {

    @Test
    public void scoresErrorsAndRunsTheCountdown() {
        // Age 25 has a norm, shown as 10.4; clickLabel fails unless exactly one enabled control
        // shows the label.
        Activity screen = open(BESS.class, 25, 1);
        assertEquals("10.4", text(screen, R.id.error_norm_value));
        for (int i = 0; i < 2; i++) clickLabel(screen, R.string.dls_firm_error);
        for (int i = 0; i < 3; i++) clickLabel(screen, R.string.sls_firm_error);
        clickLabel(screen, R.string.tandem_foam_error);

        assertEquals("2", text(screen, R.id.error_dls_firm_total_value));
        assertEquals("1.991", text(screen, R.id.error_dls_firm_diff_value));
        assertEquals("3", text(screen, R.id.error_sls_firm_total_value));
        assertEquals("0.55", text(screen, R.id.error_sls_firm_diff_value));
        assertEquals("1", text(screen, R.id.error_tandem_foam_total_value));
        assertEquals("2.26", text(screen, R.id.error_tandem_foam_diff_value));
        // Six errors in all against the norm of 10.4 give the gap of 4.4 shown below.
        assertEquals("6", text(screen, R.id.error_total_value));
        assertEquals("4.4", text(screen, R.id.error_diff_value));

        assertEquals("20.0", text(screen, R.id.countdowntimer));
        click(screen, R.id.startbutton);
        assertFalse(screen.findViewById(R.id.startbutton).isEnabled());
        // At 10.05 s in, 9.95 s remain and the display reads 09.9, not 10.0.
        elapse(10050);
        assertEquals("09.9", text(screen, R.id.countdowntimer));
        elapse(9900);
        assertEquals("00.0", text(screen, R.id.countdowntimer));
        // At 19.95 s the display already reads 00.0 and reset is locked, but the tone sounds only
        // once the full 20 s has passed, 100 ms later.
        assertFalse(screen.findViewById(R.id.resetbutton).isEnabled());
        assertEquals(0, ShadowToneGenerator.getPlayedTones().size());
        elapse(100);
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());

        click(screen, R.id.resetbutton);
        assertEquals("20.0", text(screen, R.id.countdowntimer));
        assertTrue(screen.findViewById(R.id.startbutton).isEnabled());
        // Resetting the countdown keeps the error score.
        assertEquals("6", text(screen, R.id.error_total_value));
    }

    @Test
    public void aStanceCountsAtMostTenErrors() {
        Activity screen = open(BESS.class, 45, 2);
        // The eleventh click adds nothing, because each stance counts at most 10 errors.
        for (int i = 0; i < 11; i++) clickLabel(screen, R.string.sls_foam_error);
        assertEquals("10", text(screen, R.id.error_sls_foam_total_value));
        // Ten errors give 4.94 for this stance and 2.7 for the whole, measured against the age 45
        // norms.
        assertEquals("4.94", text(screen, R.id.error_sls_foam_diff_value));
        assertEquals("10", text(screen, R.id.error_total_value));
        assertEquals("2.7", text(screen, R.id.error_diff_value));
    }

    @Test
    public void withoutANormTheDiffIsTheTotal() {
        Activity screen = open(BESS.class, 70, 1);
        // At age 70 no norm is shown, so one error gives a diff of 1.0, the total itself.
        assertEquals("n/a", text(screen, R.id.error_norm_value));
        clickLabel(screen, R.string.tandem_firm_error);
        assertEquals("1.0", text(screen, R.id.error_diff_value));
    }
}
