/*
 * Checks how the start screen gates and launches the tests. Entering an age unlocks the gender
 * buttons, and choosing a gender unlocks the test spinner. Picking a spinner entry starts the
 * matching screen with "age" and "gen" extras. Reset, or clearing the age, locks gender and
 * spinner again.
 */
package com.dratalio.balance_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Index i holds the screen that spinner position i + 1 opens; position 0 opens nothing.
     */
    private static final Class<?>[] TESTS = {SingleLegEO.class, SingleLegEC.class,
            TandemStanceEO.class, TandemStanceEC.class, BESS.class, TUG.class, mctsib.class,
            frat.class, predictfirst.class};

    @Test
    public void eachSpinnerPositionOpensItsTestWithAgeAndGender() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.age)).setText("72");
        RadioButton female = activity.findViewById(R.id.female);
        assertTrue(female.isEnabled());
        female.performClick();
        Spinner spinner = activity.findViewById(R.id.selectbalancetest);
        assertTrue(spinner.isEnabled());

        // Each pass selects one entry and checks the launch it causes, so every listed screen is
        // started once.
        for (int position = 1; position <= TESTS.length; position++) {
            spinner.setSelection(position);
            // Runs the selection callback posted to the main looper; until it runs no activity has
            // been started.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(TESTS[position - 1].getName(), started.getComponent().getClassName());
            assertEquals(72, started.getIntExtra("age", -1));
            // Choosing female sends gen 2.
            assertEquals(2, started.getIntExtra("gen", -1));
            // After each launch the spinner is back at position 0.
            assertEquals(0, spinner.getSelectedItemPosition());
        }
    }

    @Test
    public void resetClearsInputAndLocksGenderAndTest() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        EditText age = activity.findViewById(R.id.age);
        RadioButton male = activity.findViewById(R.id.male);
        RadioButton female = activity.findViewById(R.id.female);
        age.setText("65");
        male.performClick();
        // Once an age is typed and a gender chosen, the age field is locked.
        assertFalse(age.isEnabled());

        // Reset empties and unlocks the age, unchecks the gender, and locks both gender buttons
        // and the spinner.
        activity.findViewById(R.id.reset).performClick();

        assertEquals("", age.getText().toString());
        assertTrue(age.isEnabled());
        assertFalse(male.isChecked());
        assertFalse(male.isEnabled());
        assertFalse(female.isEnabled());
        assertFalse(activity.findViewById(R.id.selectbalancetest).isEnabled());
    }

    @Test
    public void clearedAgeLocksGenderAgain() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        EditText age = activity.findViewById(R.id.age);
        age.setText("72");
        // Typing an age and then deleting it leaves both gender buttons and the spinner locked.
        age.setText("");
        assertFalse(activity.findViewById(R.id.male).isEnabled());
        assertFalse(activity.findViewById(R.id.female).isEnabled());
        assertFalse(activity.findViewById(R.id.selectbalancetest).isEnabled());
    }
}
