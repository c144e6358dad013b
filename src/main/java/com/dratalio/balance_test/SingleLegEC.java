/*
 * Times a single-leg balance trial and compares it with a reference time picked once in onCreate
 * from the "age" and "gen" intent extras. onCreate stores that reference in norm and shows it,
 * then the start, stop and reset handlers drive one Chronometer. These handlers share running and
 * pauseOffset, so a stopped trial resumes from where it stopped. Stopping shows the elapsed
 * seconds and their absolute distance from norm, and reset zeros the clock and both readouts.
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

public class SingleLegEC extends AppCompatActivity {
    /**
     * Reference time in seconds for the matched age band; 0 means no band matched and is shown as
     * n/a.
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
     * Milliseconds counted before the last stop, kept so the next start can continue the count
     * instead of restarting at zero.
     */
    private long pauseOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_leg_ec);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        startbutton = findViewById(R.id.start);
        stopbutton = findViewById(R.id.stop);
        // Stop and reset begin disabled; startChronometer enables them, so the first possible
        // action is start.
        stopbutton.setEnabled(false);
        resetbutton = findViewById(R.id.reset);
        resetbutton.setEnabled(false);

        Bundle extras = getIntent().getExtras();
        int age = extras.getInt("age");
        int gen = extras.getInt("gen");

        // gen 1 and gen 2 each have a table, and ages 4 to 15 get the same values in both. Any
        // other gen skips both tables and leaves norm at its default 0.
        if (gen == 1) {
            if (age > 3 && age < 6) {
                norm = 3;
            } else if(age > 5 && age < 8) {
                norm = 7.5;
            } else if(age > 7 && age < 10) {
                norm = 16;
            } else if(age > 9 && age < 12) {
                norm = 38;
            } else if(age > 11 && age < 16) {
                norm = 62;
            } else if(age > 17 && age < 40) {
                norm = 16.9;
            } else if(age > 39 && age < 50) {
                norm = 12;
            } else if(age > 49 && age < 60) {
                norm = 8.6;
            } else if(age > 59 && age < 70) {
                norm = 5.1;
            } else if(age > 69 && age < 80) {
                norm = 2.6;
            } else if(age > 79 && age < 100) {
                norm = 1.8;
            } else {
                norm = 0;
            }
        } else if (gen == 2) {
            if (age > 3 && age < 6) {
                norm = 3;
            } else if(age > 5 && age < 8) {
                norm = 7.5;
            } else if(age > 7 && age < 10) {
                norm = 16;
            } else if(age > 9 && age < 12) {
                norm = 38;
            } else if(age > 11 && age < 16) {
                norm = 62;
            } else if(age > 17 && age < 40) {
                norm = 13.1;
            } else if(age > 39 && age < 50) {
                norm = 13.5;
            } else if(age > 49 && age < 60) {
                norm = 7.9;
            } else if(age > 59 && age < 70) {
                norm = 3.6;
            } else if(age > 69 && age < 80) {
                norm = 3.7;
            } else if(age > 79 && age < 100) {
                norm = 2.1;
            } else {
                norm = 0;
            }
        }

        normTV = findViewById(R.id.NormOutput);
        // Double.toString renders 7.5 as "7.5" and 3 as "3.0", so the label reads "7.5 sec"; a
        // zero norm reads "n/a sec".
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
            // Backdating the base by pauseOffset resumes the count: after a stop at 12.5 s,
            // pauseOffset is 12500, so the display restarts at 0:12. The running check keeps a
            // repeated start from moving the base.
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
            // Stores the time counted so far for the next startChronometer call.
            pauseOffset = SystemClock.elapsedRealtime() - chronometer.getBase();
            running = false;
        }

        testtimeTV = findViewById(R.id.testingtime);
        // Taken right after the stop, this is about pauseOffset in seconds, e.g. 12500 ms gives
        // 12.5.
        double testingTime = (SystemClock.elapsedRealtime() - chronometer.getBase())/1000.0;
        testtimeTV.setText(String.valueOf(testingTime) + " sec");
        // With norm 16.9 and a 12.5 s trial, |16.9 − 12.5| is shown as 4.400. When norm is 0, the
        // difference is just the trial time.
        double difference = Math.abs(norm-testingTime);
        diffTV = findViewById(R.id.DifferenceOutput);
        diffTV.setText(String.format("%.3f", difference));

    }

    public void resetChronometer(View view)
    {
        startbutton.setEnabled(true);
        stopbutton.setEnabled(false);
        // A base of now makes the display read zero, and clearing pauseOffset makes the next start
        // count from zero. running is not changed, so a clock still ticking keeps counting from
        // zero.
        chronometer.setBase(SystemClock.elapsedRealtime());
        pauseOffset = 0;
        testtimeTV = findViewById(R.id.testingtime);
        diffTV = findViewById(R.id.DifferenceOutput);
        testtimeTV.setText("0.00");
        diffTV.setText("0.00");
    }
}
