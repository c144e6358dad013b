/*
 * Times a single-leg balance trial against a reference time chosen in onCreate from the "age" and
 * "gen" intent extras. The reference is held in norm and shown once. After that the start, stop
 * and reset handlers work one Chronometer through the shared running flag and pauseOffset. On stop
 * the elapsed seconds and their distance from norm are shown, and a short trial also raises a
 * toast warning. Reset returns the clock and readouts to zero.
 */
package com.dratalio.balance_test;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class SingleLegEO extends AppCompatActivity {
    /**
     * Reference seconds for the matched band; 0 stands for no band and is displayed as n/a.
     */
    double norm;
    private AdView mAdView;
    TextView normTV;
    TextView testtimeTV;
    TextView diffTV;
    Button startbutton;
    Button stopbutton;
    Button resetbutton;
    private Chronometer chronometer;
    private boolean running;
    /**
     * Milliseconds already counted when the clock was last stopped, used to continue the count on
     * the next start.
     */
    private long pauseOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_leg_eo);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        startbutton = findViewById(R.id.start);
        stopbutton = findViewById(R.id.stop);
        // Only start is enabled at first; startChronometer turns on stop and reset.
        stopbutton.setEnabled(false);
        resetbutton = findViewById(R.id.reset);
        resetbutton.setEnabled(false);

        Bundle extras = getIntent().getExtras();
        int age = extras.getInt("age");
        int gen = extras.getInt("gen");

        // Both gen tables give the same values for ages 4 to 15 and differ from 18 upward. Ages 16
        // and 17, ages under 4 and ages from 100 get 0. A gen other than 1 or 2 leaves norm at 0.
        if (gen == 1) {
            if (age > 3 && age < 6) {
                norm = 5;
            } else if(age > 5 && age < 8) {
                norm = 16;
            } else if(age > 7 && age < 10) {
                norm = 35;
            } else if(age > 9 && age < 12) {
                norm = 96;
            } else if(age > 11 && age < 16) {
                norm = 120;
            } else if(age > 17 && age < 40) {
                norm = 44.4;
            } else if(age > 39 && age < 50) {
                norm = 41.6;
            } else if(age > 49 && age < 60) {
                norm = 41.5;
            } else if(age > 59 && age < 70) {
                norm = 33.8;
            } else if(age > 69 && age < 80) {
                norm = 25.9;
            } else if(age > 79 && age < 100) {
                norm = 8.7;
            } else {
                norm = 0;
            }
        } else if (gen == 2) {
            if (age > 3 && age < 6) {
                norm = 5;
            } else if(age > 5 && age < 8) {
                norm = 16;
            } else if(age > 7 && age < 10) {
                norm = 35;
            } else if(age > 9 && age < 12) {
                norm = 96;
            } else if(age > 11 && age < 16) {
                norm = 120;
            } else if(age > 17 && age < 40) {
                norm = 45.1;
            } else if(age > 39 && age < 50) {
                norm = 42.1;
            } else if(age > 49 && age < 60) {
                norm = 40.9;
            } else if(age > 59 && age < 70) {
                norm = 30.4;
            } else if(age > 69 && age < 80) {
                norm = 16.7;
            } else if(age > 79 && age < 100) {
                norm = 10.6;
            } else {
                norm = 0;
            }
        }

        normTV = findViewById(R.id.NormOutput);
        // A zero norm shows as "n/a sec"; otherwise Double.toString gives e.g. "44.4 sec" or
        // "120.0 sec".
        String n = norm == 0 ? "n/a" : Double.toString(norm);
        normTV.setText(n + " sec");

        chronometer = findViewById(R.id.chronometer);
    }

    public void startChronometer(View view)
    {
        startbutton.setEnabled(false);
        stopbutton.setEnabled(true);
        resetbutton.setEnabled(true);
        if (!running) {
            // Subtracting pauseOffset from now makes the chronometer show the time already
            // counted, e.g. 8000 ms resumes at 0:08. The running check stops a second start from
            // moving the base.
            chronometer.setBase(SystemClock.elapsedRealtime() - pauseOffset);
            chronometer.start();
            running = true;
        }
    }

    public void stopChronometer(View view)
    {
        startbutton.setEnabled(true);
        stopbutton.setEnabled(false);
        if (running) {
            chronometer.stop();
            // Captures the counted time so that the next start can resume from it.
            pauseOffset = SystemClock.elapsedRealtime() - chronometer.getBase();
            running = false;
        }

        testtimeTV = findViewById(R.id.testingtime);
        // Milliseconds since the base divided by 1000.0 gives seconds with a fraction, e.g. 4300
        // ms becomes 4.3.
        double testingTime = (SystemClock.elapsedRealtime() - chronometer.getBase())/1000.0;
        testtimeTV.setText(String.valueOf(testingTime));
        // For a 44.4 s norm and a 30 s trial, the label shows "14.400 sec". If norm is 0, the
        // difference equals the trial time.
        double difference = Math.abs(norm-testingTime);
        diffTV = findViewById(R.id.DifferenceOutput);
        diffTV.setText(String.format("%.3f", difference) + " sec");
        // The toast is shown for trials of 5 s or less, including exactly 5.0. It is also shown
        // whenever stop is pressed with almost no time counted.
        if (testingTime <= 5) {
            Toast.makeText(this, "2.13 times more likely to have an injurious fall than control groups.", Toast.LENGTH_LONG).show();
        }

    }

    public void resetChronometer(View view)
    {
        startbutton.setEnabled(true);
        stopbutton.setEnabled(false);
        // Rebasing to now zeros the display, and pauseOffset is cleared so the next start counts
        // from zero. running is left unchanged.
        chronometer.setBase(SystemClock.elapsedRealtime());
        pauseOffset = 0;
        testtimeTV = findViewById(R.id.testingtime);
        diffTV = findViewById(R.id.DifferenceOutput);
        testtimeTV.setText("0.00");
        diffTV.setText("0.00");
    }
}
