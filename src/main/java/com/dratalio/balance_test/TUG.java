/*
 * Times one trial and, on stop, shows the elapsed seconds, their distance from a reference time
 * and a toast chosen by time band. onCreate does not pick the reference. It keeps age and gen in
 * fields, and norm stays 0 until a view calls normRB or fapRB, each of which computes norm by its
 * own rule and shows it. The start, stop and reset handlers share running and pauseOffset so a
 * stopped trial can resume.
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

public class TUG extends AppCompatActivity {
    double norm;
    /**
     * Kept as fields because normRB and fapRB read them after onCreate has returned.
     */
    int age, gen;
    private AdView mAdView;
    TextView normTV;
    TextView testtimeTV;
    TextView diffTV;
    Button startbutton;
    Button stopbutton;
    Button resetbutton;
    private Chronometer chronometer;
    private boolean running;
    private long pauseOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tug);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        startbutton = findViewById(R.id.start);
        stopbutton = findViewById(R.id.stop);
        stopbutton.setEnabled(false);
        resetbutton = findViewById(R.id.reset);
        resetbutton.setEnabled(false);

        Bundle extras = getIntent().getExtras();
        age = extras.getInt("age");
        gen = extras.getInt("gen");

        chronometer = findViewById(R.id.chronometer);
    }

    public void startChronometer(View view)
    {
        startbutton.setEnabled(false);
        stopbutton.setEnabled(true);
        resetbutton.setEnabled(true);
        if (!running) {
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
            pauseOffset = SystemClock.elapsedRealtime() - chronometer.getBase();
            running = false;
        }

        testtimeTV = findViewById(R.id.testingtime);
        // Seconds counted so far, e.g. 12 340 ms after the base gives 12.34.
        double testingTime = (SystemClock.elapsedRealtime() - chronometer.getBase())/1000.0;
        testtimeTV.setText(String.valueOf(testingTime));
        // If neither normRB nor fapRB has run, norm is 0 and the difference equals the trial time.
        // Choosing a norm later does not update this label until the next stop.
        double difference = Math.abs(norm-testingTime);
        diffTV = findViewById(R.id.DifferenceOutput);
        diffTV.setText(String.format("%.3f", difference));

        // The bands are up to 10 s, over 10 and under 14, 14 to 20 inclusive, and over 20 up to
        // 30, so 14.0 lands in the third band. Above 30 s no toast appears.
        if (testingTime <= 10) {
            Toast.makeText(this, "Normal.", Toast.LENGTH_LONG).show();
        } else if (testingTime < 14 && testingTime > 10) {
            Toast.makeText(this, "Good mobility. Mobile without gait aid.", Toast.LENGTH_LONG).show();
        } else if (testingTime <= 20 && testingTime >= 14) {
            Toast.makeText(this, "Good mobility. Mobile without gait aid. Has been shown to indicate high risk for falls.", Toast.LENGTH_LONG).show();
        } else if (testingTime <= 30) {
            Toast.makeText(this, "Problematic. Cannot go outside alone. Requires gait aid. Has been shown to indicate high risk for falls.", Toast.LENGTH_LONG).show();
        }

    }

    public void resetChronometer(View view)
    {
        startbutton.setEnabled(true);
        stopbutton.setEnabled(false);
        // Rebasing to now zeros the display and clearing pauseOffset makes the next start count
        // from zero. running keeps its value.
        chronometer.setBase(SystemClock.elapsedRealtime());
        pauseOffset = 0;
        testtimeTV = findViewById(R.id.testingtime);
        diffTV = findViewById(R.id.DifferenceOutput);
        testtimeTV.setText("0.00");
        diffTV.setText("0.00");
    }

    /**
     * Bands are ages 60–69, 70–79 and 80–99, and any other age gets 0. For example, age 75 gives
     * 9.2, shown as "9.200", while age 50 shows "n/a".
     */
    public void normRB(View view) {
        if (59 < age && age < 70) {
            norm = 8.1;
        } else if (69 < age && age < 80) {
            norm = 9.2;
        } else if (79 < age && age < 100) {
            norm = 11.3;
        } else {
            norm = 0;
        }
        normTV = findViewById(R.id.NormOutput);
        if (norm > 0) {
            normTV.setText(String.format("%.3f", norm));
        } else {
            normTV.setText("n/a");
        }
    }

    /**
     * For gen 1 at age 70: 0.06 × 70 + 2.523 = 6.723. For gen 2 at age 70: 0.077 × 70 + 2.211 =
     * 7.601. Any other gen leaves norm at its previous value, 0 or whatever normRB set. Unlike
     * normRB, zero is shown as "0.000" rather than "n/a".
     */
    public void fapRB(View view) {
        // Norm is a linear function of age, with gender-specific coefficients
        if (gen == 1) {
            norm = 0.06*age + 2.523;
        } else if (gen == 2) {
            norm = 0.077*age + 2.211;
        }
        normTV = findViewById(R.id.NormOutput);
        normTV.setText(String.format("%.3f", norm));
    }
}
