package com.dratalio.balance_test;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

/**
 * Screen for scoring errors in six stances, each count capped at 10, with a shared 20-second
 * countdown; counts and totals live only in this instance and start at zero.
 */
public class BESS extends AppCompatActivity {

    private static final long START_TIME_IN_MILLIS = 20000;

    private TextView countdowntimerTV;

    TextView dlsErrorCountFirmTV;
    TextView slsErrorCountFirmTV;
    TextView tanErrorCountFirmTV;

    TextView dlsErrorCountFoamTV;
    TextView slsErrorCountFoamTV;
    TextView tanErrorCountFoamTV;

    TextView errortotTV;
    TextView dlsfirmdiffTV;
    TextView slsfirmdiffTV;
    TextView tanfirmdiffTV;
    TextView dlsfoamdiffTV;
    TextView slsfoamdiffTV;
    TextView tanfoamdiffTV;
    TextView errordiffTV;
    TextView errornormTV;


    private CountDownTimer countdowntimer;

    private boolean timerrunning;

    private long timeleft = START_TIME_IN_MILLIS;

    int dlsErrorCountFirm;
    int slsErrorCountFirm;
    int tanErrorCountFirm;
    int dlsErrorCountFoam;
    int slsErrorCountFoam;
    int tanErrorCountFoam;
    int errortot;
    double diff;
    double errordiff;


    double norm;

    Button startbutton;
    Button resetbutton;


    private AdView mAdView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bess);


        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);


        //access startbutton
        startbutton =  findViewById(R.id.startbutton);

        //access resetbutton
        resetbutton =  findViewById(R.id.resetbutton);

        //don't allow access to resetbutton until timer has finished
        resetbutton.setEnabled(false);

        //access countdowntimer display
        countdowntimerTV = findViewById(R.id.countdowntimer);

        //initialize DLS firm display
        dlsErrorCountFirmTV=findViewById(R.id.error_dls_firm_total_value);

        //initialize SLS firm display
        slsErrorCountFirmTV=findViewById(R.id.error_sls_firm_total_value);

        //initialize Tandem firm display
        tanErrorCountFirmTV=findViewById(R.id.error_tandem_firm_total_value);

        //initialize DLS foam display
        dlsErrorCountFoamTV=findViewById(R.id.error_dls_foam_total_value);

        //initialize SLS foam display
        slsErrorCountFoamTV=findViewById(R.id.error_sls_foam_total_value);

        //initialize Tandem foam display
        tanErrorCountFoamTV=findViewById(R.id.error_tandem_foam_total_value);

        //initialize total errors display
        errortotTV=findViewById(R.id.error_total_value);

        //initialize DLS firm diff display
        dlsfirmdiffTV=findViewById(R.id.error_dls_firm_diff_value);

        //initialize SLS firm diff display
        slsfirmdiffTV=findViewById(R.id.error_sls_firm_diff_value);

        //initialize Tandem firm diff display
        tanfirmdiffTV=findViewById(R.id.error_tandem_firm_diff_value);

        //initialize DLS foam diff display
        dlsfoamdiffTV=findViewById(R.id.error_dls_foam_diff_value);

        //initialize SLS foam diff display
        slsfoamdiffTV=findViewById(R.id.error_sls_foam_diff_value);

        //initialize Tandem foam diff display
        tanfoamdiffTV=findViewById(R.id.error_tandem_foam_diff_value);

        errornormTV=findViewById(R.id.error_norm_value);

        //initialize error diff display
        errordiffTV=findViewById(R.id.error_diff_value);

        //catch intent bundle
        Bundle extras = getIntent().getExtras();

        //extract age and gender from bundle
        int age = extras.getInt("age");
        // Both extras are read with getInt, so a missing key yields 0 and falls through to the "no
        // norm" case below; extras itself must not be null.
        int gen = extras.getInt("gen");

        // gen is 1 or 2 as set by the radio buttons on the main screen; any other value leaves
        // norm at 0.
        if (gen == 1){

            // Each band is an open range, so 20 to 29 inclusive is the first band; ages under 20
            // or over 69 get no norm.
            if (age >19 && age <30){
                norm =10.4;
            } else if (age >29 && age <40){
                norm =11.5;
            }else if (age >39 && age <50){
                norm =12.4;
            }else if (age >49 && age <55){
                norm =13.6;
            }else if (age >54 && age <60){
                norm =16.4;
            }else if (age >59 && age <65){
                norm =17.2;
            }else if (age >64 && age <70){
                norm =20.0;
            }else{
                norm =0;
            }

        }else if (gen == 2){

            if (age >19 && age <30){
                norm =11.9;
            } else if (age >29 && age <40){
                norm =11.4;
            }else if (age >39 && age <50){
                norm =12.7;
            }else if (age >49 && age <55){
                norm =15.1;
            }else if (age >54 && age <60){
                norm =16.7;
            }else if (age >59 && age <65){
                norm =19.3;
            }else if (age >64 && age <70){
                norm =19.9;
            }else{
                norm = 0;
            }

        }

        //send error norm to display

        String strnorm = "";

        // A norm of 0 marks "no value for this age and gender", so the display shows n/a rather
        // than 0.0.
        if (norm == 0) {
            strnorm = "n/a";
        } else {
            strnorm = Double.toString(norm);
        }

        errornormTV.setText(strnorm);


    }

    /**
     * Every error handler follows the same order: bump the stance count and the total together
     * (only while under 10), then refresh both, then the stance diff, then the diff against the
     * norm.
     */
    public void DLSfirmError (View view) {

        // Caps the stance at 10 errors; further taps still refresh the displays but change
        // nothing, so the total never exceeds 60.
        if (dlsErrorCountFirm <10) {
            //increase error count by 1
            dlsErrorCountFirm++;
            errortot++;


        }

        //update text view with new error count
        dlsErrorCountFirmTV.setText(Integer.toString(dlsErrorCountFirm));

        //update total error display
        errortotTV.setText(Integer.toString(errortot));

        //update diff display
        diff = Math.abs(dlsErrorCountFirm-0.009);
        // Shows the distance of this stance count from its reference value, e.g. 3 errors gives |3
        // - 0.009| = 2.991.
        dlsfirmdiffTV.setText(String.format("%.3f", diff));

        //update error diff display
        errordiff = Math.abs(errortot-norm);
        // When norm is 0 (no norm available) this just shows the total itself, e.g. 7 errors gives
        // 7.0.
        errordiffTV.setText(String.format("%.1f", errordiff));


    }

    public void SLSfirmError (View view){

        if (slsErrorCountFirm <10) {
            //increase error count by 1
            slsErrorCountFirm++;
            errortot++;

        }

        //update text view with new error count
        slsErrorCountFirmTV.setText(Integer.toString(slsErrorCountFirm));

        //update total error display
        errortotTV.setText(Integer.toString(errortot));

        //update diff display
        diff = Math.abs(slsErrorCountFirm-2.45);
        // Two decimals here since the reference has two, e.g. 4 errors gives |4 - 2.45| = 1.55.
        slsfirmdiffTV.setText(String.format("%.2f",diff));

        //update error diff display
        errordiff = Math.abs(errortot-norm);
        errordiffTV.setText(String.format("%.1f", errordiff));



    }

    public void TANfirmError (View view){
        if (tanErrorCountFirm <10) {
            //increase error count by 1
            tanErrorCountFirm++;
            errortot++;

        }

        //update text view with new error count
        tanErrorCountFirmTV.setText(Integer.toString(tanErrorCountFirm));

        //update total error display
        errortotTV.setText(Integer.toString(errortot));

        //update diff display
        diff = Math.abs(tanErrorCountFirm-0.91);
        tanfirmdiffTV.setText(String.format("%.2f",diff));

        //update error diff display
        errordiff = Math.abs(errortot-norm);
        errordiffTV.setText(String.format("%.1f", errordiff));

    }

    public void DLSfoamError (View view){
        if (dlsErrorCountFoam <10) {
            //increase error count by 1
            dlsErrorCountFoam++;
            errortot++;

        }

        //update text view with new error count
        dlsErrorCountFoamTV.setText(Integer.toString(dlsErrorCountFoam));

        //update total error display
        errortotTV.setText(Integer.toString(errortot));

        //update diff display
        diff = Math.abs(dlsErrorCountFoam-0.33);
        dlsfoamdiffTV.setText(String.format("%.2f",diff));

        //update error diff display
        errordiff = Math.abs(errortot-norm);
        errordiffTV.setText(String.format("%.1f", errordiff));

    }

    public void SLSfoamError (View view){
        if (slsErrorCountFoam <10) {
            //increase error count by 1
            slsErrorCountFoam++;
            errortot++;

        }

        //update text view with new error count
        slsErrorCountFoamTV.setText(Integer.toString(slsErrorCountFoam));

        //update total error display
        errortotTV.setText(Integer.toString(errortot));

        //update diff display
        diff = Math.abs(slsErrorCountFoam-5.06);
        slsfoamdiffTV.setText(String.format("%.2f",diff));

        //update error diff display
        errordiff = Math.abs(errortot-norm);
        errordiffTV.setText(String.format("%.1f", errordiff));

    }

    public void TANfoamError (View view){
        if (tanErrorCountFoam <10) {
            //increase error count by 1
            tanErrorCountFoam++;
            errortot++;

        }

        //update text view with new error count
        tanErrorCountFoamTV.setText(Integer.toString(tanErrorCountFoam));

        //update total error display
        errortotTV.setText(Integer.toString(errortot));

        //update diff display
        diff = Math.abs(tanErrorCountFoam-3.26);
        tanfoamdiffTV.setText(String.format("%.2f",diff));

        //update error diff display
        errordiff = Math.abs(errortot-norm);
        errordiffTV.setText(String.format("%.1f", errordiff));

    }

    /**
     * Disables start first so a second tap cannot launch an overlapping timer; start stays off
     * until reset.
     */
    public void startCountdown (View view) {

        //don't allow access to start button until timer has finished
        startbutton.setEnabled(false);

        // Starts from timeleft, which reset restores to 20 s; ticks every 10 ms so the tenths
        // digit updates smoothly.
        countdowntimer = new CountDownTimer(timeleft, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeleft = millisUntilFinished;
                updateCountdownTV();
            }

            @Override
            public void onFinish() {
                // Reset is enabled only here, so it is unavailable until the full countdown has
                // run out.
                timerrunning = false;

                //signal to participant that timer has finished
                ToneGenerator toneG = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
                toneG.startTone(ToneGenerator.TONE_CDMA_LOW_L, 1000);
                new Handler().postDelayed(toneG::release, 1000);

                //give access to reset button when timer finishes
                resetbutton.setEnabled(true);

            }
        }.start();

        timerrunning = true;

    }

    @Override
    protected void onDestroy() {
        // A countdown still running when the screen goes would otherwise go on to touch its views.
        if (countdowntimer != null) {
            countdowntimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Only restores the time and start button; error counts and totals are left as they are.
     */
    public void resetCountdown (View view){

        //give access to start button on reset
        startbutton.setEnabled(true);

        //display time on reset
        timeleft = START_TIME_IN_MILLIS;
        updateCountdownTV();

    }

    /**
     * Formats as seconds and tenths, e.g. 12345 ms gives "12.3" and 5000 ms gives "05.0".
     */
    public void updateCountdownTV (){
        int seconds = (int) (timeleft / 1000);
        int tenths = (int) (timeleft % 1000)/100;
        String timeleftformatted = String.format(Locale.getDefault(), "%02d.%d", seconds, tenths);

        countdowntimerTV.setText(timeleftformatted);

    }
}
