/*
 * Times a tandem-stance trial and measures it against a reference time chosen in onCreate from the
 * "age" and "gen" intent extras. onCreate stores that reference in norm and displays it. The
 * start, stop and reset handlers then share one Chronometer, the running flag and pauseOffset, so
 * a stopped trial can be resumed. On stop the screen shows the elapsed seconds and their absolute
 * gap from norm, and reset returns both readouts to zero.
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

public class TandemStanceEC extends AppCompatActivity {
    /**
     * Reference seconds for the age band; 0 means no band matched and shows as n/a.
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
     * Time counted before the last stop, in milliseconds; the next start subtracts it from the
     * base to resume.
     */
    private long pauseOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tandem_stance_ec);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        resetbutton = findViewById(R.id.reset);
        // Reset and stop stay disabled until startChronometer enables them.
        resetbutton.setEnabled(false);
        stopbutton = findViewById(R.id.stop);
        stopbutton.setEnabled(false);
        startbutton = findViewById(R.id.start);

        Bundle extras = getIntent().getExtras();
        int age = extras.getInt("age");
        int gen = extras.getInt("gen");

        // Neither table has a band for ages 16 to 49, so those ages get 0, as do ages under 4. The
        // top band has no upper age. A gen other than 1 or 2 leaves norm at 0.
        if (gen == 1) {
            if (age > 3 && age < 6) {
                norm = 5;
            } else if (age > 5 && age < 8) {
                norm = 10;
            } else if (age > 7 && age < 10) {
                norm = 26;
            } else if (age > 9 && age < 12) {
                norm = 35;
            } else if (age > 11 && age < 16) {
                norm = 58;
            } else if (age > 49 && age < 60) {
                norm = 51;
            } else if (age > 59 && age < 70) {
                norm = 32;
            } else if (age > 69 && age < 80) {
                norm = 26;
            } else if (age > 79) {
                norm = 20;
            } else {
                norm = 0;
            }
        } else if (gen == 2) {
            if (age > 3 && age < 6) {
                norm = 5;
            } else if (age > 5 && age < 8) {
                norm = 10;
            } else if (age > 7 && age < 10) {
                norm = 26;
            } else if (age > 9 && age < 12) {
                norm = 35;
            } else if (age > 11 && age < 16) {
                norm = 58;
            } else if (age > 49 && age < 60) {
                // From age 60, gen 2 uses five-year bands, e.g. age 66 gets 31.58 and age 72 gets
                // 24.19.
                norm = 37;
            } else if (age > 59 && age < 65) {
                norm = 24.58;
            } else if (age > 64 && age < 70) {
                norm = 31.58;
            } else if (age > 69 && age < 75) {
                norm = 24.19;
            } else if (age > 74 && age < 80) {
                norm = 14.13;
            } else if (age > 79) {
                norm = 5;
            } else {
                norm = 0;
            }
        }

        normTV = findViewById(R.id.NormOutput);
        // Zero shows as "n/a sec"; otherwise e.g. 24.58 shows as "24.58 sec" and 26 as "26.0 sec".
        String n = norm == 0 ? "n/a" : Double.toString(norm);
        normTV.setText(n + " sec");

        chronometer = findViewById(R.id.chronometer);
    }

    public void startChronometer(View view)
    {
        resetbutton.setEnabled(true);
        stopbutton.setEnabled(true);
        startbutton.setEnabled(false);
        if (!running) {
            // Backdating the base by pauseOffset continues an earlier count: stopped at 20.0 s,
            // the clock resumes at 0:20. Without the running check, a repeated start would move
            // the base.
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
        // The millisecond gap since the base divided by 1000.0, e.g. 20 000 ms gives 20.0 s.
        double testingTime = (SystemClock.elapsedRealtime() - chronometer.getBase())/1000.0;
        testtimeTV.setText(String.valueOf(testingTime));
        // For a norm of 51 and a 20.0 s trial, the label shows "31.000 sec". With a zero norm it
        // just repeats the trial time.
        double difference = Math.abs(norm-testingTime);
        diffTV = findViewById(R.id.DifferenceOutput);
        diffTV.setText(String.format("%.3f", difference) + " sec");

    }

    public void resetChronometer(View view)
    {
        startbutton.setEnabled(true);
        stopbutton.setEnabled(false);
        // A base of now zeros the display, and pauseOffset is cleared so the next start counts
        // from zero. running is not touched.
        chronometer.setBase(SystemClock.elapsedRealtime());
        pauseOffset = 0;
        testtimeTV = findViewById(R.id.testingtime);
        diffTV = findViewById(R.id.DifferenceOutput);
        testtimeTV.setText("0.00");
        diffTV.setText("0.00");
    }
}
