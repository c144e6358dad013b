/*
 * Answers the two fall-risk questionnaires by clicking their labelled buttons, then checks the
 * advice, the risk rating and the probability. The first questionnaire shows advice under each yes
 * and clears it when the answer becomes no. It rates three yes answers as higher risk and two as
 * lower. The second shows its probability as a toast after calculate.
 */
package com.dratalio.balance_test;

import static com.dratalio.balance_test.TestScreens.clickLabel;
import static com.dratalio.balance_test.TestScreens.open;
import static com.dratalio.balance_test.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    /**
     * Clicks each label in turn; each label must match exactly one enabled control.
     */
    private static void answer(Activity screen, int... labels) {
        for (int label : labels) clickLabel(screen, label);
    }

    @Test
    public void fratAdvisesOnEachYesAndRatesTheRisk() {
        Activity screen = open(frat.class, 80, 2);
        answer(screen, R.string.fall_y, R.string.meds_y, R.string.cva_park_n, R.string.balance_y, R.string.rise_n);
        assertTrue(text(screen, R.id.fall_advice).startsWith("Talk to your GP"));
        assertTrue(text(screen, R.id.meds_advice).startsWith("Have your medicine reviewed"));
        // A no leaves its advice empty.
        assertEquals("", text(screen, R.id.cva_park_advice));
        assertTrue(text(screen, R.id.balance_advice).startsWith("Talk to your GP"));
        assertEquals("", text(screen, R.id.rise_advice));
        clickLabel(screen, R.string.calculate);
        assertTrue(text(screen, R.id.result_text).startsWith("HIGHER FALLS RISK"));
    }

    @Test
    public void fratTwoYesIsLowerRiskAndThreeHigher() {
        Activity screen = open(frat.class, 80, 2);
        answer(screen, R.string.fall_y, R.string.meds_y, R.string.rise_y);
        // Changing rise to no removes its advice and drops the count of yes answers to two.
        answer(screen, R.string.rise_n);
        assertEquals("", text(screen, R.id.rise_advice));
        clickLabel(screen, R.string.calculate);
        assertTrue(text(screen, R.id.result_text).startsWith("LOWER RISK"));

        // A third yes, followed by calculate again, moves the rating to higher risk.
        answer(screen, R.string.cva_park_y, R.string.calculate);
        assertTrue(text(screen, R.id.result_text).startsWith("HIGHER FALLS RISK"));
    }

    @Test
    public void predictFirstGivesTheProbabilityForTheScore() {
        Activity screen = open(predictfirst.class, 80, 1);
        // The gen extra is 1 here, but gender is also answered on the screen.
        answer(screen, R.string.gender_male, R.string.cns_y, R.string.pf_fall_y, R.string.toileting_n,
                R.string.tandem_y, R.string.calculate);
        assertEquals("18% probability of falling.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void predictFirstScoresTandemStanceTheOtherWayRound() {
        Activity screen = open(predictfirst.class, 80, 2);
        answer(screen, R.string.gender_female, R.string.tandem_n, R.string.calculate);
        assertEquals("4% probability of falling.", ShadowToast.getTextOfLatestToast());
        // Answering tandem yes gives a lower probability, 2%, than answering no, 4%.
        answer(screen, R.string.tandem_y, R.string.calculate);
        assertEquals("2% probability of falling.", ShadowToast.getTextOfLatestToast());
    }
}
