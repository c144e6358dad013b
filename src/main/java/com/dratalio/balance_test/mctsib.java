/*
 * Runs a timed four-condition standing balance test (eyes open and closed, on a firm and then a
 * foam surface), each with up to three trials. Layout buttons call a start, stop and reset handler
 * for each condition. Start runs that condition's chronometer, and either a stop press or a tick
 * listener that fires at 00:30 records the trial time, adds it to a running sum and shows the
 * average. Conditions unlock in order through button enabling, all four share one running flag,
 * and the last condition adds the four averages into a total out of 120.
 */
package com.dratalio.balance_test;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Each public handler below takes one View and returns void, the form that an android:onClick
 * attribute in a layout binds to.
 */
public class mctsib extends AppCompatActivity {

    /**
     * msg1 to msg4 hold the impairment text for each condition, the avg views show sum divided by
     * trial count, and totaltimeTV shows the four averages added with a "/120" suffix.
     */
    TextView msg1,msg2,msg3,msg4,avgeofirmTV,avgeofoamTV,avgecfirmTV,avgecfoamTV,totaltimeTV;
    /**
     * There is one chronometer per condition; its base is set to the current elapsedRealtime on
     * start and on reset, and a trial's elapsed time is read as now minus base.
     */
    Chronometer chronometereofirms,chronometerecfirms,chronometereofoams,chronometerecfoams;
    //next set of textviews are for trial number outputs
    TextView trialeofirmTV,trialecfirmTV,trialeofoamTV,trialecfoamTV;
    //next set of textviews are for time outputs
    TextView timeeofirmTV,timeecfirmTV,timeeofoamTV,timeecfoamTV;
    private AdView mAdView;
    /**
     * There is a start, stop and reset button per condition; the handlers enable and disable them
     * to force the order of trials and of conditions.
     */
    Button starteofirm,startecfirm,starteofoam,startecfoam,reseteofirm,resetecfirm,reseteofoam,resetecfoam,stopeofirm,stopecfirm,stopeofoam,stopecfoam;
    /**
     * One flag covers all four chronometers. It becomes true on a start and false on any stop,
     * reset or 30-second auto stop, and a start only restarts a chronometer while it is false.
     */
    boolean running;
    /**
     * These trial counters are raised on each start press and set to 0 by reset. They serve both
     * as the trial number shown and as the divisor of each average.
     */
    int trialeofirm, trialecfirm, trialeofoam, trialecfoam;
    /**
     * The sum fields hold running sums of trial seconds; averages are computed when shown.
     */
    double timeeofirm, timeecfirm, timeeofoam, timeecfoam, sumeofirm, sumecfirm, sumeofoam, sumecfoam,totaltime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mctsib);
        // Initialises the mobile ads SDK with the app ID before the banner below builds and loads
        // its request.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        //chronometer for the tests
        chronometereofirms=findViewById(R.id.chronometereofirms);
        chronometerecfirms=findViewById(R.id.chronometerecfirms);
        chronometereofoams=findViewById(R.id.chronometereofoams);
        chronometerecfoams=findViewById(R.id.chronometerecfoams);

        //buttons for the timers
        starteofirm=findViewById(R.id.starteofirms);
        startecfirm=findViewById(R.id.startecfirms);
        starteofoam=findViewById(R.id.starteofoams);
        startecfoam=findViewById(R.id.startecfoams);
        // Only the eyes-open firm start begins enabled, so a fresh screen opens with that
        // condition; each later start is enabled only when the condition before it finishes.
        startecfirm.setEnabled(false);
        starteofoam.setEnabled(false);
        startecfoam.setEnabled(false);

        //buttons for stopping the timers
        stopeofirm=findViewById(R.id.stopeofirms);
        stopecfirm=findViewById(R.id.stopecfirms);
        stopeofoam=findViewById(R.id.stopeofoams);
        stopecfoam=findViewById(R.id.stopecfoams);
        // Stop buttons stay disabled until their own start is pressed, so a stop can't read a time
        // from a chronometer that never began.
        stopeofirm.setEnabled(false);
        stopecfirm.setEnabled(false);
        stopeofoam.setEnabled(false);
        stopecfoam.setEnabled(false);

        //buttons for resetting the timers
        reseteofirm=findViewById(R.id.reseteofirms);
        resetecfirm=findViewById(R.id.resetecfirms);
        reseteofoam=findViewById(R.id.reseteofoams);
        resetecfoam=findViewById(R.id.resetecfoams);
        // Reset buttons are enabled only when their condition is started, and they are disabled
        // again when the following condition starts.
        reseteofirm.setEnabled(false);
        resetecfirm.setEnabled(false);
        reseteofoam.setEnabled(false);
        resetecfoam.setEnabled(false);

        //next set of textviews for trial number output
        trialeofirmTV=findViewById(R.id.trialoutputeofirms);
        trialecfirmTV=findViewById(R.id.trialoutputecfirms);
        trialeofoamTV=findViewById(R.id.trialoutputeofoams);
        trialecfoamTV=findViewById(R.id.trialoutputecfoams);

        //next set of textviews for the Time output
        timeeofirmTV=findViewById(R.id.time_trial_Outputeofirms);
        timeecfirmTV=findViewById(R.id.trialtimeOutputecfirms);

        timeeofoamTV=findViewById(R.id.trialtimeoutputeofoams);
        timeecfoamTV=findViewById(R.id.trialtimeOutputecfoams);

        //next set of textviews for the average output
        avgeofirmTV=findViewById(R.id.avg_Outputeofirms);
        avgecfirmTV=findViewById(R.id.avgtimeOutputecfirms);
        avgeofoamTV=findViewById(R.id.avgOutputeofoams);
        avgecfoamTV=findViewById(R.id.avgOutputecfoams);

        //total time
        totaltimeTV=findViewById(R.id.total_maxtotal_value);

        //the 4 messages
        msg1=findViewById(R.id.eofirmsimp);
        msg2=findViewById(R.id.ecfirmsimp);
        msg3=findViewById(R.id.eofoamsimp);
        msg4=findViewById(R.id.ecfoamsimp);


    }//end of OnCreate Method


    //************************************************************************
    //the following is EYES OPEN ON A FIRM SURFACE methods
    public void startChronometereofirms(View v) {
        // Reset becomes available from the first start of this condition and stays so until the
        // eyes-closed firm condition starts.
        reseteofirm.setEnabled(true);
        // The counter is raised before timing begins, so the first press is trial 1. The tick
        // listener reads this field on every tick, so it always sees the trial now running.
        trialeofirm++;
        starteofirm.setEnabled(false);
       // The base is reset only when no chronometer is running, so each trial counts from 00:00.
       if (!running) {
            chronometereofirms.setBase(SystemClock.elapsedRealtime());
            chronometereofirms.start();
            running = true;
        }
        stopeofirm.setEnabled(true);

       // Each start installs a new listener that replaces the old one. Every tick compares the
       // displayed text with "00:30", which a chronometer's default minutes:seconds format reaches
       // at 30 s. The trial then ends without a stop press and is recorded as exactly 30.00 rather
       // than as a measured time.
       chronometereofirms.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
           @Override
           public void onChronometerTick(Chronometer chro) {
               // A first trial that reaches 30 s ends the whole condition. The sum is set to 30
               // and the count stays 1, so the average is 30 / 1 = 30.00. This start stays
               // disabled, so trials 2 and 3 are skipped, and the eyes-closed firm start is
               // enabled.
               if(trialeofirm ==1 && chro.getText().toString().equalsIgnoreCase("00:30"))
               {
                   chronometereofirms.stop();
                   stopeofirm.setEnabled(false);
                   starteofirm.setEnabled(false);
                   trialeofirmTV.setText(String.valueOf(1));
                   timeeofirmTV.setText("30.00");
                   avgeofirmTV.setText("30.00");
                   sumeofirm=30.00;//initial value of sumeofirm
                   //here I would add the amount reached which is 30 for trial 1
                   startecfirm.setEnabled(true);//enabling starting the next cycle
                   running = false;
                   // A new ToneGenerator is created for each alert; its tone plays for 1000 ms at full
                   // volume on the notification stream, and the generator is then released.
                   ToneGenerator toneGenerator= new ToneGenerator(AudioManager.STREAM_NOTIFICATION,ToneGenerator.MAX_VOLUME);
                   toneGenerator.startTone(ToneGenerator.TONE_CDMA_LOW_L,1000);
                   new Handler().postDelayed(toneGenerator::release, 1000);
               }
               else if (trialeofirm ==2 && chro.getText().toString().equalsIgnoreCase("00:30"))
               {
                   // When the second trial reaches 30 s, 30 is added to the sum and this start is
                   // re-enabled so that trial 3 can run.
                   chronometereofirms.stop();
                   stopeofirm.setEnabled(false);
                   starteofirm.setEnabled(true);
                   running = false;
                   trialeofirmTV.setText(String.valueOf(2));

                   timeeofirmTV.setText("30.00");
                   // The shown average is sum / trial count, e.g. 30 + 30 = 60, 60 / 2 = 30.00.
                   sumeofirm=sumeofirm+30.00;
                   avgeofirmTV.setText(String.format("%.2f",sumeofirm/trialeofirm));

                   // Puts the stopped display back to 00:00 so it doesn't keep showing 00:30 while
                   // trial 3 waits to start.
                   chro.setText("00:00");
                   ToneGenerator toneGenerator= new ToneGenerator(AudioManager.STREAM_NOTIFICATION,ToneGenerator.MAX_VOLUME);
                   toneGenerator.startTone(ToneGenerator.TONE_CDMA_LOW_L,1000);
                   new Handler().postDelayed(toneGenerator::release, 1000);
               }
               else if (trialeofirm ==3 && chro.getText().toString().equalsIgnoreCase("00:30"))
               {
                   // When the third trial reaches 30 s, the condition closes as a stop of trial 3
                   // would: this start is disabled, the next condition's start is enabled and the
                   // impairment text appears.
                   chronometereofirms.stop();
                   stopeofirm.setEnabled(false);
                   starteofirm.setEnabled(false);
                   startecfirm.setEnabled(true);
                   running = false;
                   trialeofirmTV.setText(String.valueOf(3));

                   timeeofirmTV.setText("30.00");
                   sumeofirm=sumeofirm+30.00;
                   avgeofirmTV.setText(String.format("%.2f",sumeofirm/trialeofirm));
                   msg1.setText("Possible Impairments: 1)Poor gaze stabilization. 2)Poor use of surface cues. 3)Lower body weakness.");
                   ToneGenerator toneGenerator= new ToneGenerator(AudioManager.STREAM_NOTIFICATION,ToneGenerator.MAX_VOLUME);
                   toneGenerator.startTone(ToneGenerator.TONE_CDMA_LOW_L,1000);
                   new Handler().postDelayed(toneGenerator::release, 1000);
               }
           }
       });
    }
    /**
     * Ends a trial by hand. It measures the elapsed time, adds it to the sum and shows the new
     * average, then re-enables start for the next trial unless this was trial 3.
     */
    public void stopChronometereofirms(View v) {
        starteofirm.setEnabled(true);
        if (running) {
            chronometereofirms.stop();
            running = false;
        }
        trialeofirmTV.setText(Integer.toString(trialeofirm));//shows the current trial number

        // Elapsed milliseconds are now minus the base set on start; for example, base 100000 and
        // now 112500 give 12500 ms.
        timeeofirm = SystemClock.elapsedRealtime() - chronometereofirms.getBase();
        // The field is a double, so dividing by 1000 keeps the fraction: 12500 becomes 12.5, shown
        // as "12.50".
        timeeofirm = timeeofirm / 1000;
        timeeofirmTV.setText(String.format("%.2f", timeeofirm));

        // For example, trials of 12.5 s and 20.0 s give a sum of 32.5 and an average of 32.5 / 2 =
        // 16.25.
        sumeofirm = sumeofirm + timeeofirm;
        avgeofirmTV.setText(String.format("%.2f", (sumeofirm / trialeofirm)));

        stopeofirm.setEnabled(false);

        // A third trial completes the condition, so its start is locked, the eyes-closed firm
        // start opens and the impairment message is shown.
        if (trialeofirm ==3)
        {
            starteofirm.setEnabled(false);
            startecfirm.setEnabled(true);
            msg1.setText("Possible Impairments: 1)Poor gaze stabilization. 2)Poor use of surface cues. 3)Lower body weakness.");
        }
    }
    /**
     * Reset stops a trial still timing, clears the count, last time and sum for this condition and
     * disables the next condition's start, so the sequence must be resumed from here.
     */
    public void resetChronometereofirms(View v) {
        // Setting the base to now also resets the chronometer's display to 00:00 before the
        // counters are cleared.
        chronometereofirms.setBase(SystemClock.elapsedRealtime());
        if (running) {
            chronometereofirms.stop();
            running = false;
        }
        stopeofirm.setEnabled(false);
        trialeofirm =0;
        trialeofirmTV.setText(Integer.toString(trialeofirm));
        timeeofirm =0;
        timeeofirmTV.setText(String.format("%.2f", timeeofirm));
        sumeofirm =0;
        avgeofirmTV.setText(String.format("%.2f", sumeofirm));
        starteofirm.setEnabled(true);
        startecfirm.setEnabled(false);
        msg1.setText("");
    }

    //****************************************************************************
    //the following is Eyes Closed On A Firm Surface methods
    public void startChronometerecfirms(View v) {
        // Starting this condition locks the eyes-open firm reset, so that condition's count and
        // sum stay as recorded for the final total; this condition's reset is unlocked instead.
        reseteofirm.setEnabled(false);
        resetecfirm.setEnabled(true);
        trialecfirm++;
        startecfirm.setEnabled(false);
        if (!running) {
            chronometerecfirms.setBase(SystemClock.elapsedRealtime());
            chronometerecfirms.start();
            running = true;
        }
        stopecfirm.setEnabled(true);

        // Uses the same 30-second auto stop as the eyes-open firm listener, applied to this
        // condition's fields; finishing here unlocks the eyes-open foam start.
        chronometerecfirms.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronoC) {
                // A 30 s first trial sets the sum to 30, skips trials 2 and 3 and moves straight
                // on to the eyes-open foam condition.
                if (trialecfirm ==1 && chronoC.getText().toString().equalsIgnoreCase("00:30"))
                {
                    chronometerecfirms.stop();
                    stopecfirm.setEnabled(false);
                    startecfirm.setEnabled(false);
                    trialecfirmTV.setText(String.valueOf(1));
                    timeecfirmTV.setText("30.00");
                    avgecfirmTV.setText("30.00");
                    sumecfirm = 30.00;//initial value of sumecfirm
                    //here I would add the amount reached which is 30 for trial 1
                    starteofoam.setEnabled(true);//enabling starting the next cycle
                    running = false;
                    ToneGenerator toneGenerator= new ToneGenerator(AudioManager.STREAM_NOTIFICATION,ToneGenerator.MAX_VOLUME);
                    toneGenerator.startTone(ToneGenerator.TONE_CDMA_LOW_L,1000);
                    new Handler().postDelayed(toneGenerator::release, 1000);
                }
                else if (trialecfirm ==2 && chronoC.getText().toString().equalsIgnoreCase("00:30"))
                {
                    chronometerecfirms.stop();
                    stopecfirm.setEnabled(false);
                    startecfirm.setEnabled(true);
                    running = false;
                    trialecfirmTV.setText(String.valueOf(2));
                    timeecfirmTV.setText("30.00");
                    sumecfirm = sumecfirm + 30.00;
                    avgecfirmTV.setText(String.format("%.2f",sumecfirm/trialecfirm));
                    chronoC.setText("00:00");
                    ToneGenerator toneGenerator= new ToneGenerator(AudioManager.STREAM_NOTIFICATION,ToneGenerator.MAX_VOLUME);
                    toneGenerator.startTone(ToneGenerator.TONE_CDMA_LOW_L,1000);
                    new Handler().postDelayed(toneGenerator::release, 1000);
                }
                else if (trialecfirm ==3 && chronoC.getText().toString().equalsIgnoreCase("00:30"))
                {
                    // Third trial at 30 s: this start is locked, the eyes-open foam start opens
                    // and msg2 is filled.
                    chronometerecfirms.stop();
                    stopecfirm.setEnabled(false);
                    startecfirm.setEnabled(false);
                    starteofoam.setEnabled(true);
                    running = false;
                    trialecfirmTV.setText(String.valueOf(3));
                    timeecfirmTV.setText("30.00");
                    sumecfirm = sumecfirm + 30.00;
                    avgecfirmTV.setText(String.format("%.2f",sumecfirm/trialecfirm));
                    msg2.setText("Somatosensory primary/vestibular secondary. Possible Impairments: 1)Fear of falling. 2)Poor use of surface cues. 3)Lower body weakness.");
                    ToneGenerator toneGenerator= new ToneGenerator(AudioManager.STREAM_NOTIFICATION,ToneGenerator.MAX_VOLUME);
                    toneGenerator.startTone(ToneGenerator.TONE_CDMA_LOW_L,1000);
                    new Handler().postDelayed(toneGenerator::release, 1000);
                }
            }
        });
    }
    /**
     * Follows the same steps as the eyes-open firm stop, using this condition's fields; trial 3
     * unlocks the eyes-open foam start and fills msg2.
     */
    public void stopChronometerecfirms(View v) {
        startecfirm.setEnabled(true);
        if (running) {
            chronometerecfirms.stop();
            running = false;
        }
        trialecfirmTV.setText(Integer.toString(trialecfirm));

        // Elapsed ms since the start's base, converted to seconds with a fraction kept.
        timeecfirm = SystemClock.elapsedRealtime() - chronometerecfirms.getBase();
        timeecfirm = timeecfirm / 1000;
        timeecfirmTV.setText(String.format("%.2f", timeecfirm));

        sumecfirm = sumecfirm + timeecfirm;
        avgecfirmTV.setText(String.format("%.2f",sumecfirm/trialecfirm));

        stopecfirm.setEnabled(false);
        if (trialecfirm ==3)
        {
            startecfirm.setEnabled(false);
            starteofoam.setEnabled(true);
            msg2.setText("Somatosensory primary/vestibular secondary. Possible Impairments: 1)Fear of falling. 2)Poor use of surface cues. 3)Lower body weakness.");
        }
    }
    /**
     * Clears only this condition's count, time and sum. The eyes-open firm results are kept, and
     * the eyes-open foam start is locked until this condition finishes again.
     */
    public void resetChronometerecfirms(View v) {
        chronometerecfirms.setBase(SystemClock.elapsedRealtime());
        if (running) {
            chronometerecfirms.stop();
            running = false;
        }
        stopecfirm.setEnabled(false);
        trialecfirm =0;
        trialecfirmTV.setText(Integer.toString(trialecfirm));
        timeecfirm =0;
        timeecfirmTV.setText(String.format("%.2f", timeecfirm));
        sumecfirm =0;
        avgecfirmTV.setText(String.format("%.2f", sumecfirm));
        startecfirm.setEnabled(true);
        starteofoam.setEnabled(false);
        msg2.setText("");
    }

    //************************************************************************
    //the following is Eyes Open On A Foam Surface methods
    public void startChronometereofoams(View v) {
        // Starting eyes-open foam locks the eyes-closed firm reset and unlocks this condition's
        // reset.
        resetecfirm.setEnabled(false);
        reseteofoam.setEnabled(true);
        trialeofoam++;
        starteofoam.setEnabled(false);
        if (!running) {
            chronometereofoams.setBase(SystemClock.elapsedRealtime());
            chronometereofoams.start();
            running = true;
        }
        stopeofoam.setEnabled(true);

        // Same 30-second auto stop on this condition's chronometer; completing the condition
        // unlocks the eyes-closed foam start.
        chronometereofoams.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chroO) {
                // A 30 s first trial records 30.00, skips the remaining trials and opens the
                // eyes-closed foam condition.
                if(trialeofoam ==1 && chroO.getText().toString().equalsIgnoreCase("00:30"))
                {
                    chronometereofoams.stop();
                    stopeofoam.setEnabled(false);
                    starteofoam.setEnabled(false);
                    trialeofoamTV.setText(String.valueOf(1));
                    timeeofoamTV.setText("30.00");
                    avgeofoamTV.setText("30.00");
                    sumeofoam=30.00;//initial value of sumeofoam
                    //here I would add the amount reached which is 30 for trial 1
                    startecfoam.setEnabled(true);//enabling starting the next cycle
                    running = false;
                    ToneGenerator toneGenerator= new ToneGenerator(AudioManager.STREAM_NOTIFICATION,ToneGenerator.MAX_VOLUME);
                    toneGenerator.startTone(ToneGenerator.TONE_CDMA_LOW_L,1000);
                    new Handler().postDelayed(toneGenerator::release, 1000);
                }
                else if (trialeofoam ==2 && chroO.getText().toString().equalsIgnoreCase("00:30"))
                {
                    chronometereofoams.stop();
                    stopeofoam.setEnabled(false);
                    starteofoam.setEnabled(true);
                    running = false;
                    trialeofoamTV.setText(String.valueOf(2));
                    timeeofoamTV.setText("30.00");
                    sumeofoam=sumeofoam+30.00;
                    avgeofoamTV.setText(String.format("%.2f",sumeofoam/trialeofoam));

                    chroO.setText("00:00");
                    ToneGenerator toneGenerator= new ToneGenerator(AudioManager.STREAM_NOTIFICATION,ToneGenerator.MAX_VOLUME);
                    toneGenerator.startTone(ToneGenerator.TONE_CDMA_LOW_L,1000);
                    new Handler().postDelayed(toneGenerator::release, 1000);
                }
                else if (trialeofoam ==3 && chroO.getText().toString().equalsIgnoreCase("00:30"))
                {
                    chronometereofoams.stop();
                    stopeofoam.setEnabled(false);
                    starteofoam.setEnabled(false);
                    startecfoam.setEnabled(true);
                    running = false;
                    trialeofoamTV.setText(String.valueOf(3));
                    timeeofoamTV.setText("30.00");
                    sumeofoam=sumeofoam+30.00;
                    avgeofoamTV.setText(String.format("%.2f",sumeofoam/trialeofoam));
                    msg3.setText("Visual primary/vestibular secondary. Possible Impairments: 1)Poor use of vision. 2)Poor COG control. 3)Lower body weakness.");
                    ToneGenerator toneGenerator= new ToneGenerator(AudioManager.STREAM_NOTIFICATION,ToneGenerator.MAX_VOLUME);
                    toneGenerator.startTone(ToneGenerator.TONE_CDMA_LOW_L,1000);
                    new Handler().postDelayed(toneGenerator::release, 1000);
                }
            }
        });
    }
    /**
     * Manual stop for eyes-open foam; trial 3 unlocks the eyes-closed foam start and fills msg3.
     */
    public void stopChronometereofoams(View v) {
        starteofoam.setEnabled(true);
        if (running) {
            chronometereofoams.stop();
            running = false;
        }
        trialeofoamTV.setText(Integer.toString(trialeofoam));
        timeeofoam = SystemClock.elapsedRealtime() - chronometereofoams.getBase();
        timeeofoam = timeeofoam / 1000;
        timeeofoamTV.setText(String.format("%.2f", timeeofoam));

        sumeofoam = sumeofoam + timeeofoam;
        avgeofoamTV.setText(String.format("%.2f", (sumeofoam / trialeofoam)));

        stopeofoam.setEnabled(false);
        if (trialeofoam ==3)
        {
            starteofoam.setEnabled(false);
            startecfoam.setEnabled(true);
            msg3.setText("Visual primary/vestibular secondary. Possible Impairments: 1)Poor use of vision. 2)Poor COG control. 3)Lower body weakness.");
        }
    }
    /**
     * Clears this condition's count, time and sum and locks the eyes-closed foam start again;
     * earlier conditions are left as they are.
     */
    public void resetChronometereofoams(View v) {
        chronometereofoams.setBase(SystemClock.elapsedRealtime());
        if (running) {
            chronometereofoams.stop();
            running = false;
        }
        stopeofoam.setEnabled(false);
        trialeofoam =0;
        trialeofoamTV.setText(Integer.toString(trialeofoam));
        timeeofoam =0;
        timeeofoamTV.setText(String.format("%.2f", timeeofoam));
        sumeofoam =0;
        avgeofoamTV.setText(String.format("%.2f", sumeofoam));
        starteofoam.setEnabled(true);
        startecfoam.setEnabled(false);
        msg3.setText("");
    }

    //****************************************************************************
    //the following is Eyes Closed On A Foam Surface methods
    public void startChronometerecfoams(View v) {
        // Starting the last condition locks the eyes-open foam reset, so the first three
        // conditions are fixed for the total.
        reseteofoam.setEnabled(false);
        resetecfoam.setEnabled(true);
        trialecfoam++;
        startecfoam.setEnabled(false);
        if (!running) {
            chronometerecfoams.setBase(SystemClock.elapsedRealtime());
            chronometerecfoams.start();
            running = true;
        }
        stopecfoam.setEnabled(true);

        // This listener auto-stops at 30 s like the others, but it has no next condition to
        // unlock. Instead, ending the condition computes the total score.
        chronometerecfoams.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

            @Override
            public void onChronometerTick(Chronometer chroC) {
                // A 30 s first trial ends the test: the sum is 30 and the count is 1, and the
                // total is built from all four averages at once.
                if (trialecfoam == 1 && chroC.getText().toString().equalsIgnoreCase("00:30"))
                {
                    chronometerecfoams.stop();
                    stopecfoam.setEnabled(false);
                    startecfoam.setEnabled(false);
                    trialecfoamTV.setText(String.valueOf(1));
                    timeecfoamTV.setText("30.00");
                    avgecfoamTV.setText("30.00");
                    sumecfoam = 30.00;//initial value of sumecfoam
                    //here I would add the amount reached which is 30 for trial 1
                    double avgtimeeofirm,avgtimeecfirm,avgtimeeofoam,avgtimeecfoam;
                    // Each average is sum divided by count for one condition. A condition whose
                    // count is 0 with a sum of 0 would give 0.0 / 0, which is NaN and is shown as
                    // such.
                    avgtimeeofirm=(sumeofirm/trialeofirm);
                    avgtimeecfirm=(sumecfirm/trialecfirm);
                    avgtimeeofoam=(sumeofoam/trialeofoam);
                    avgtimeecfoam=(sumecfoam/trialecfoam);
                    // For example, averages of 30, 30, 25 and 30 add to 115, shown as
                    // "115.00/120"; 120 is four conditions times the 30-second auto-stop limit.
                    totaltime = avgtimeeofirm + avgtimeecfirm + avgtimeeofoam + avgtimeecfoam;
                    totaltimeTV.setText(String.format("%.2f",totaltime)+"/120");
                    running = false;
                    ToneGenerator toneGenerator= new ToneGenerator(AudioManager.STREAM_NOTIFICATION,ToneGenerator.MAX_VOLUME);
                    toneGenerator.startTone(ToneGenerator.TONE_CDMA_LOW_L,1000);
                    new Handler().postDelayed(toneGenerator::release, 1000);

                }
                else if (trialecfoam == 2 && chroC.getText().toString().equalsIgnoreCase("00:30"))
                {
                    chronometerecfoams.stop();
                    stopecfoam.setEnabled(false);
                    startecfoam.setEnabled(true);
                    running = false;
                    trialecfoamTV.setText(String.valueOf(2));
                    timeecfoamTV.setText("30.00");
                    sumecfoam = sumecfoam + 30.00;
                    avgecfoamTV.setText(String.format("%.2f",sumecfoam/trialecfoam));
                    // Clears the stopped 00:30 display while trial 3 waits.
                    chroC.setText("00:00");
                    ToneGenerator toneGenerator= new ToneGenerator(AudioManager.STREAM_NOTIFICATION,ToneGenerator.MAX_VOLUME);
                    toneGenerator.startTone(ToneGenerator.TONE_CDMA_LOW_L,1000);
                    new Handler().postDelayed(toneGenerator::release, 1000);
                }
                else if (trialecfoam == 3 && chroC.getText().toString().equalsIgnoreCase("00:30"))
                {
                    // Third trial at 30 s ends the last condition; only the reset is left enabled
                    // here.
                    chronometerecfoams.stop();
                    stopecfoam.setEnabled(false);
                    startecfoam.setEnabled(false);
                    running = false;
                    trialecfoamTV.setText(String.valueOf(3));
                    timeecfoamTV.setText("30.00");
                    sumecfoam = sumecfoam + 30.00;
                    avgecfoamTV.setText(String.format("%.2f",sumecfoam/trialecfoam));
                    msg4.setText("Vestibular. Possible Impairments: 1)Poor use of vestibular input. 2)Fear of falling(high sway). 3)Lower body weakness.");
                    //final graded output
                    double avgtimeeofirm,avgtimeecfirm,avgtimeeofoam,avgtimeecfoam;
                    avgtimeeofirm=(sumeofirm/trialeofirm);
                    avgtimeecfirm=(sumecfirm/trialecfirm);
                    avgtimeeofoam=(sumeofoam/trialeofoam);
                    avgtimeecfoam=(sumecfoam/trialecfoam);
                    // This matches the total built in the trial-1 branch and in the manual stop,
                    // so the score is the same whichever way the last trial ends.
                    totaltime = avgtimeeofirm + avgtimeecfirm + avgtimeeofoam + avgtimeecfoam;
                    totaltimeTV.setText(String.format("%.2f",totaltime)+"/120");
                    ToneGenerator toneGenerator= new ToneGenerator(AudioManager.STREAM_NOTIFICATION,ToneGenerator.MAX_VOLUME);
                    toneGenerator.startTone(ToneGenerator.TONE_CDMA_LOW_L,1000);
                    new Handler().postDelayed(toneGenerator::release, 1000);
                }
            }
        });
    }
    /**
     * Manual stop for eyes-closed foam. A third trial also produces the final total, because no
     * later condition exists.
     */
    public void stopChronometerecfoams(View v) {
        startecfoam.setEnabled(true);
        if (running) {
            chronometerecfoams.stop();
            running = false;
        }
        trialecfoamTV.setText(Integer.toString(trialecfoam));

        timeecfoam = SystemClock.elapsedRealtime() - chronometerecfoams.getBase();
        timeecfoam = timeecfoam / 1000;
        timeecfoamTV.setText(String.format("%.2f", timeecfoam));

        sumecfoam = sumecfoam + timeecfoam;
        avgecfoamTV.setText(String.format("%.2f",sumecfoam/trialecfoam));

        stopecfoam.setEnabled(false);
        // The total is computed only here, at trial 3 or in the listener's trial-1 and trial-3
        // branches; stopping trial 1 or 2 by hand leaves the total unchanged.
        if (trialecfoam ==3)
        {
            startecfoam.setEnabled(false);
            //final graded output
            double avgtimeeofirm,avgtimeecfirm,avgtimeeofoam,avgtimeecfoam;
            avgtimeeofirm=(sumeofirm/trialeofirm);
            avgtimeecfirm=(sumecfirm/trialecfirm);
            avgtimeeofoam=(sumeofoam/trialeofoam);
            avgtimeecfoam=(sumecfoam/trialecfoam);
            // Adds the four condition averages, each at most about 30 when trials end by the auto
            // stop, into the score shown out of 120.
            totaltime = avgtimeeofirm + avgtimeecfirm + avgtimeeofoam + avgtimeecfoam;
            totaltimeTV.setText(String.format("%.2f",totaltime)+"/120");
            msg4.setText("Vestibular. Possible Impairments: 1)Poor use of vestibular input. 2)Fear of falling(high sway). 3)Lower body weakness.");
        }
    }
    /**
     * Clears this condition's count, time and sum and re-enables its start so the condition can be
     * run again from trial 1.
     */
    public void resetChronometerecfoams(View v) {
        chronometerecfoams.setBase(SystemClock.elapsedRealtime());
        if (running) {
            chronometerecfoams.stop();
            running = false;
        }
        stopecfoam.setEnabled(false);
        trialecfoam =0;
        trialecfoamTV.setText(Integer.toString(trialecfoam));
        timeecfoam =0;
        timeecfoamTV.setText(String.format("%.2f", timeecfoam));
        sumecfoam =0;
        avgecfoamTV.setText(String.format("%.2f", sumecfoam));
        startecfoam.setEnabled(true);
        msg4.setText("");
        // The total depends on this condition's average, so it is blanked back to just the "/120"
        // suffix until the condition finishes again.
        totaltimeTV.setText("/120");
    }

}//end of App
