/*
 * Times a tandem-stance trial against an age and gender reference time that onCreate derives from
 * the "age" and "gen" intent extras. It stores and shows that reference in norm. The start, stop
 * and reset handlers share one Chronometer plus running and pauseOffset, so a stopped trial can
 * resume. Stopping reports the elapsed seconds and how far they are from norm, and reset zeros the
 * clock and both readouts.
 */
package com.dratalio.balance_test;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class TandemStanceEO extends AppCompatActivity {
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
     * Milliseconds already counted at the last stop, subtracted from the base on restart.
     */
    private long pauseOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tandem_stance_eo);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        startbutton = findViewById(R.id.start);
        stopbutton = findViewById(R.id.stop);
        // Stop and reset start disabled; startChronometer enables them.
        stopbutton.setEnabled(false);
        resetbutton = findViewById(R.id.reset);
        resetbutton.setEnabled(false);

        Bundle extras = getIntent().getExtras();
        int age = extras.getInt("age");
        int gen = extras.getInt("gen");

        // Ages 8 to 15 share one value and ages 16 to 49 match nothing, so they get 0, as do ages
        // under 4. Gen 1 uses one band for 50 to 69, while gen 2 splits ages 60 to 79 into
        // five-year bands. A gen other than 1 or 2 leaves norm at 0.
        if (gen == 1) {
            if (age > 3 && age < 6) {
                norm = 16;
            } else if (age > 5 && age < 8) {
                norm = 30;
            } else if (age > 7 && age < 16) {
                norm = 120;
            } else if (age > 49 && age < 70) {
                norm = 60;
            } else if (age > 69 && age < 80) {
                norm = 54;
            } else if (age > 79) {
                norm = 48;
            } else {
                norm = 0;
            }
        } else if (gen == 2) {
            if (age > 3 && age < 6) {
                norm = 16;
            } else if (age > 5 && age < 8) {
                norm = 30;
            } else if (age > 7 && age < 16) {
                norm = 120;
            } else if (age > 49 && age < 60) {
                norm = 56;
            } else if (age > 59 && age < 65) {
                norm = 56.37;
            } else if (age > 64 && age < 70) {
                norm = 55.93;
            } else if (age > 69 && age < 75) {
                norm = 48.61;
            } else if (age > 74 && age < 80) {
                norm = 39.65;
            } else if (age > 79) {
                norm = 19;
            } else {
                norm = 0;
            }
        }

        normTV = findViewById(R.id.NormOutput);
        // Zero becomes "n/a sec"; otherwise e.g. 56.37 shows as "56.37 sec" and 120 as "120.0
        // sec".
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
            // Resumes an earlier count by backdating the base, e.g. a stop at 45 s restarts at
            // 0:45. The running check keeps a repeated start from moving the base.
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
            // Saves the counted milliseconds for the next start.
            pauseOffset = SystemClock.elapsedRealtime() - chronometer.getBase();
            running = false;
        }

        testtimeTV = findViewById(R.id.testingtime);
        // Seconds since the base, e.g. 45 000 ms gives 45.0.
        double testingTime = (SystemClock.elapsedRealtime() - chronometer.getBase())/1000.0;
        testtimeTV.setText(String.valueOf(testingTime));
        // For a norm of 120 and a 45.0 s trial, the label shows "75.000 sec". A zero norm makes
        // the difference equal the trial time.
        double difference = Math.abs(norm-testingTime);
        diffTV = findViewById(R.id.DifferenceOutput);
        diffTV.setText(String.format("%.3f", difference) + " sec");

    }

    public void resetChronometer(View view)
    {
        startbutton.setEnabled(true);
        stopbutton.setEnabled(false);
        // Rebasing to now zeros the display, and clearing pauseOffset makes the next start count
        // from zero. running keeps its value.
        chronometer.setBase(SystemClock.elapsedRealtime());
        pauseOffset = 0;
        testtimeTV = findViewById(R.id.testingtime);
        diffTV = findViewById(R.id.DifferenceOutput);
        testtimeTV.setText("0.00");
        diffTV.setText("0.00");
    }
}
