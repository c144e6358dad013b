/*
 * Runs a five-question yes/no falls-risk screen. onRadioButtonClicked receives each radio click,
 * stores that answer as 1 or 0 in its own field, and shows or clears the matching advice text.
 * calculateButton adds up the five fields and writes either a higher-risk or a lower-risk verdict
 * into resultTV. Both handlers use views that onCreate looks up, so they depend on onCreate having
 * run first; onCreate also requests a banner ad.
 */
package com.dratalio.balance_test;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class frat extends AppCompatActivity {

    /**
     * Each answer field holds 1 for yes and 0 for no. An unanswered question keeps the int default
     * of 0, so it counts as no in the total.
     */
    int fallAnswer;
    int medsAnswer;
    int parkinsonAnswer;
    int balanceAnswer;
    int riseAnswer;
    int yestot;

    /**
     * Dispatches on the clicked button's id, and the view is cast to RadioButton. Only one of the
     * five switches can match; the others find no case and do nothing. A yes button sets its field
     * to 1 and shows that question's advice, and a no button sets 0 and clears it.
     */
    public void onRadioButtonClicked(View view) {
        // checking if something has been entered

        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.radio_group_fall_y:
                if (checked)
                    fallAnswer = 1;
                advice1.setText("Talk to your GP, practice nurse, or other Health & Social Care Professional about fall and how it has affected you, as a healthier lifestyle reduces your risk of falls.");
                break;
            case R.id.radio_group_fall_n:
                if (checked)
                    fallAnswer = 0;
                advice1.setText("");
                break;
        }

        // checking if something has been entered
        switch (view.getId()) {
            case R.id.radio_group_meds_y:
                if (checked)
                    medsAnswer = 1;
                advice2.setText("Have your medicine reviewed each year by GP. Ask your pharmacist about a medicine use review. Some medicines affect your balance.");
                break;
            case R.id.radio_group_meds_n:
                if (checked)
                    medsAnswer = 0;
                advice2.setText("");
                break;
        }

        // checking if something has been entered
        switch (view.getId()) {
            case R.id.radio_group_cva_park_y:
                if (checked)
                    parkinsonAnswer = 1;
                advice3.setText("Talk to your GP or healthcare team about changes in your condition such as worsening of your balance, more difficulty moving, or loss of strength. Physiotherapy or exercise may help you to deal with the way you move around.");
                break;
            case R.id.radio_group_cva_park_n:
                if (checked)
                    parkinsonAnswer = 0;
                advice3.setText("");
                break;
        }

        // checking if something has been entered
        switch (view.getId()) {
            case R.id.radio_group_balance_y:
                if (checked)
                    balanceAnswer = 1;
                advice4.setText("Talk to your GP, practice nurse, or other Health & Social Care Professional about your balance. Physiotherapy, exercise, or a medication review may help you improve this.");
                break;
            case R.id.radio_group_balance_n:
                if (checked)
                    balanceAnswer = 0;
                advice4.setText("");
                break;
        }

        // checking if something has been entered
        switch (view.getId()) {
            case R.id.radio_group_rise_y:
                if (checked)
                    riseAnswer = 1;
                advice5.setText("Consider exercise to improve your strength and balance.");
                break;
            case R.id.radio_group_rise_n:
                if (checked)
                    riseAnswer = 0;
                advice5.setText("");
                break;
        }
    }

    private AdView mAdView;

    /**
     * One advice view per question, in the same order as the five switches above: fall, meds,
     * cva_park, balance and rise.
     */
    TextView advice1, advice2, advice3, advice4, advice5;
    TextView resultTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, or the findViewById calls below cannot find the ad,
        // advice and result views.
        setContentView(R.layout.activity_frat);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // These lookups must finish before any radio click is handled, because
        // onRadioButtonClicked calls setText on these fields.
        advice1 = findViewById(R.id.fall_advice);

        advice2 = findViewById(R.id.meds_advice);

        advice3 = findViewById(R.id.cva_park_advice);

        advice4 = findViewById(R.id.balance_advice);

        advice5 = findViewById(R.id.rise_advice);


        resultTV = findViewById(R.id.result_text);

    }

    /**
     * Adds the five 0/1 answers into yestot, so the total runs from 0 to 5.
     */
    public void calculateButton(View view) {

        yestot = fallAnswer + medsAnswer + parkinsonAnswer + balanceAnswer + riseAnswer;
        // Three or more yes answers give the higher-risk message. For example, fall, medicines and
        // balance answered yes sum to 3, which is higher risk; with only two yes answers the sum
        // is 2, which gives the lower-risk message.
        if (yestot > 2)
            resultTV.setText("HIGHER FALLS RISK. Complete full falls risk assessment. Consult health and social care professionals. Complete provider self assessment.");
        else
            resultTV.setText("LOWER RISK. If the person has mobility problems, consider referral to Therapy Services. Carry out exercises with the individual.");


    }


}
