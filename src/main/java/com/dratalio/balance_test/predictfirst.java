/*
 * Scores five yes/no risk factors and reports a probability of falling. Radio clicks reach
 * onRadioButtonClicked, which stores each answer as 0 or 1 in its own field. calculateButtonPF
 * adds the five fields into yestot and shows a toast whose percentage depends on that total.
 * onCreate only inflates the layout and requests a banner ad, so the answers live only in these
 * fields.
 */
package com.dratalio.balance_test;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class predictfirst extends AppCompatActivity {

    /**
     * A value of 1 marks the answer that adds risk. An unanswered question keeps the int default
     * of 0 and adds nothing to the total.
     */
    int genderAnswer;
    int cnsAnswer;
    int fallAnswer;
    int toiletingAnswer;
    int tandemAnswer;

    public void onRadioButtonClicked(View view) {
        // checking if something has been entered

        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            // Male scores 1 and female scores 0.
            case R.id.radio_group_gender_male:
                if (checked)
                    genderAnswer = 1;
                break;
            case R.id.radio_group_gender_female:
                if (checked)
                    genderAnswer = 0;
                break;
        }

        // checking if something has been entered
        switch (view.getId()) {
            case R.id.radio_group_cns_y:
                if (checked)
                    cnsAnswer = 1;
                break;
            case R.id.radio_group_cns_n:
                if (checked)
                    cnsAnswer = 0;
                break;
        }

        // checking if something has been entered
        switch (view.getId()) {
            case R.id.radio_group_fall_y:
                if (checked)
                    fallAnswer = 1;
                break;
            case R.id.radio_group_fall_n:
                if (checked)
                    fallAnswer = 0;
                break;
        }

        // checking if something has been entered
        switch (view.getId()) {
            case R.id.radio_group_toileting_y:
                if (checked)
                    toiletingAnswer = 1;
                break;
            case R.id.radio_group_toileting_n:
                if (checked)
                    toiletingAnswer = 0;
                    break;
        }

        // checking if something has been entered
        switch (view.getId()) {
            // Scoring is reversed here: yes stores 0 and no stores 1, so answering no is what
            // raises the total.
            case R.id.radio_group_tandem_y:
                if (checked)
                    tandemAnswer = 0;
                break;
            case R.id.radio_group_tandem_n:
                if (checked)
                    tandemAnswer = 1;
                break;
        }
    }

    private AdView mAdView;

    /**
     * Holds the total from the last calculateButtonPF call, in the range 0 to 5.
     */
    int yestot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_predictfirst);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }



    /**
     * Each field is 0 or 1, so the sum is 0 through 5 and exactly one branch below runs. For
     * example, male, a fall answered yes and tandem answered no give 1 + 1 + 1 = 3, which shows
     * the 18% toast.
     */
    public void calculateButtonPF(View view) {

        yestot = genderAnswer + cnsAnswer + fallAnswer + toiletingAnswer + tandemAnswer;

        if (yestot == 0) {
            Toast.makeText(this, "2% probability of falling.", Toast.LENGTH_LONG).show();
        }

        else if (yestot == 1) {
            Toast.makeText(this, "4% probability of falling.", Toast.LENGTH_LONG).show();
        }

        else if (yestot == 2) {
            Toast.makeText(this, "9% probability of falling.", Toast.LENGTH_LONG).show();
        }

        else if (yestot == 3) {
            Toast.makeText(this, "18% probability of falling.", Toast.LENGTH_LONG).show();
        }

        else if (yestot == 4) {
            Toast.makeText(this, "33% probability of falling.", Toast.LENGTH_LONG).show();
        }

        else if (yestot == 5) {
            Toast.makeText(this, "52% probability of falling.", Toast.LENGTH_LONG).show();
        }
    }

}
