/*
 * Collects the user's age and gender, then opens whichever balance test is picked from a drop-down
 * and passes both values along. Input unlocks one step at a time. Typing in the age field enables
 * the gender radio buttons and reset. Choosing a gender parses the age, locks the field and
 * enables the test spinner, and picking a spinner entry launches the matching activity. The age
 * and gen fields are shared by the radio handler, the spinner listener and the reset handler, and
 * an interstitial requested once at creation is shown before a test starts if it has loaded.
 */
package com.dratalio.balance_test;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    Button resetbutton;
    EditText ageInput;
    RadioButton male;
    RadioButton female;
    Spinner selectbalancetest;
    /**
     * Parsed from the age field when a gender button is clicked; it is 0 before that and after
     * reset.
     */
    int age;
    /**
     * 1 for the male button and 2 for the female button, 0 until one is checked or after reset;
     * BESS combines it with age to pick its norm.
     */
    int gen;
    private InterstitialAd mInterstitialAd;

    private AdView mAdView;


    /**
     * Records the gender, takes the age from the text field and moves the user on to test
     * selection; the two cases differ only in the gen value.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.male:
                // gen changes only when the click leaves the button checked, but the age is parsed
                // either way.
                if (checked) {

                    gen = 1;
                }
                // parseInt throws on text that isn't an integer; the radios are enabled only while
                // the field holds some text.
                age = Integer.parseInt(ageInput.getText().toString());
                selectbalancetest.setEnabled(true);
                // Locking the field keeps the shown age equal to the parsed value until
                // resetButton unlocks it.
                ageInput.setEnabled(false);
                break;
            case R.id.female:
                if (checked) {

                    gen = 2;
                }
                age = Integer.parseInt(ageInput.getText().toString());
                selectbalancetest.setEnabled(true);
                ageInput.setEnabled(false);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        // The ad is requested only here in onCreate, and each test launch below checks whether
        // this request has loaded.
        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        //request ads be loaded
        AdRequest adRequeststart = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequeststart);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        //register reset button
        resetbutton = findViewById(R.id.reset);
        // Stays disabled until the age field first holds text; the watcher enables it and no shown
        // code disables it again.
        resetbutton.setEnabled(false);


        //register age input
        ageInput = findViewById(R.id.age);

        // Runs after every edit, including the clear done by resetButton; only afterTextChanged
        // does any work.
        ageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text unlocks reset and the gender buttons; clearing the field
                // locks the gender buttons again.
                if(s!=null&&s.length()>0){
                    // The male and female fields are first assigned in this branch, and reset is
                    // enabled at the same moment, so resetButton never runs with them unset.
                    resetbutton.setEnabled(true);
                    male = findViewById(R.id.male);
                    female = findViewById(R.id.female);
                    male.setEnabled(true);
                    female.setEnabled(true);
                }
                else {
                    // findViewById is used here, so the buttons can be disabled even before the
                    // fields have been assigned.
                    findViewById(R.id.male).setEnabled(false);
                    findViewById(R.id.female).setEnabled(false);
                }
            }
        });

        //register select balance test spinner
        selectbalancetest = findViewById(R.id.selectbalancetest);
        // Only onRadioButtonClicked enables it, so a test can be picked only after age and gender
        // are fixed.
        selectbalancetest.setEnabled(false);

        //set up a drop down to select balance test
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.balancetest,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectbalancetest.setAdapter(adapter);

        //send age and gender to the selected balance test activity

        selectbalancetest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Each selection gets a fresh bundle that carries the age and gen values held at
                // that moment.
                Bundle extras = new Bundle();


                // Moves the spinner back to its first entry so the same test can be picked again
                // later. The switch still reads the position that was passed in, and entry 0
                // matches no case, so it launches nothing.
                selectbalancetest.setSelection(0);
                // Positions 1 to 9 each open one test activity, so reordering the balancetest
                // array entries changes which activity each entry opens; any other position does
                // nothing.
                switch (position) {
                    case 1: {
                        final Intent intent = new Intent(MainActivity.this, SingleLegEO.class);
                        // BESS reads these keys with getInt. For example, age 35 with gen 1 gives
                        // it a norm of 11.5, while age 72 gives 0 and it shows n/a.
                        extras.putInt("age", age);
                        extras.putInt("gen", gen);
                        intent.putExtras(extras);

                        // When the interstitial has loaded, it is shown and the test starts from
                        // onAdClosed; otherwise the test starts at once, so there is no wait for
                        // an ad that is not ready.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();

                            // Listen for ad close event
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(intent);
                                }
                            });
                        } else {
                            startActivity(intent);
                        }
                        break;
                    }

                    case 2: {
                        // Same steps as position 1, here opening SingleLegEC.
                        final Intent intent = new Intent(MainActivity.this, SingleLegEC.class);
                        extras.putInt("age", age);
                        extras.putInt("gen", gen);
                        intent.putExtras(extras);
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();

                            // Listen for ad close event
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(intent);
                                }
                            });
                        } else {
                            startActivity(intent);
                        }
                        break;
                    }

                    case 3: {
                        // Same steps as position 1, here opening TandemStanceEO.
                        final Intent intent = new Intent(MainActivity.this, TandemStanceEO.class);
                        extras.putInt("age", age);
                        extras.putInt("gen", gen);
                        intent.putExtras(extras);
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();

                            // Listen for ad close event
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(intent);
                                }
                            });
                        } else {
                            startActivity(intent);
                        }
                        break;
                    }

                    case 4: {
                        // Same steps as position 1, here opening TandemStanceEC.
                        final Intent intent = new Intent(MainActivity.this, TandemStanceEC.class);
                        extras.putInt("age", age);
                        extras.putInt("gen", gen);
                        intent.putExtras(extras);
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();

                            // Listen for ad close event
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(intent);
                                }
                            });
                        } else {
                            startActivity(intent);
                        }
                        break;
                    }

                    case 5: {
                        // Opens BESS, which reads age and gen from this bundle in its onCreate to
                        // choose its norm.
                        final Intent intent = new Intent(MainActivity.this, BESS.class);
                        extras.putInt("age", age);
                        extras.putInt("gen", gen);
                        intent.putExtras(extras);
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();

                            // Listen for ad close event
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(intent);
                                }
                            });
                        } else {
                            startActivity(intent);
                        }
                        break;
                    }

                    case 6: {
                        // Same steps as position 1, here opening TUG.
                        final Intent intent = new Intent(MainActivity.this, TUG.class);
                        extras.putInt("age", age);
                        extras.putInt("gen", gen);
                        intent.putExtras(extras);
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();

                            // Listen for ad close event
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(intent);
                                }
                            });
                        } else {
                            startActivity(intent);
                        }
                        break;
                    }

                    case 7: {
                        // Same steps as position 1, here opening mctsib.
                        final Intent intent = new Intent(MainActivity.this, mctsib.class);
                        extras.putInt("age", age);
                        extras.putInt("gen", gen);
                        intent.putExtras(extras);
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();

                            // Listen for ad close event
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(intent);
                                }
                            });
                        } else {
                            startActivity(intent);
                        }
                        break;
                    }

                    case 8: {
                        // Same steps as position 1, here opening frat.
                        final Intent intent = new Intent(MainActivity.this, frat.class);
                        extras.putInt("age", age);
                        extras.putInt("gen", gen);
                        intent.putExtras(extras);
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();

                            // Listen for ad close event
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(intent);
                                }
                            });
                        } else {
                            startActivity(intent);
                        }
                        break;
                    }

                    case 9: {
                        // Same steps as position 1, here opening predictfirst.
                        final Intent intent = new Intent(MainActivity.this, predictfirst.class);
                        extras.putInt("age", age);
                        extras.putInt("gen", gen);
                        intent.putExtras(extras);
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();

                            // Listen for ad close event
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(intent);
                                }
                            });
                        } else {
                            startActivity(intent);
                        }
                        break;
                    }
                }


            }

            public void onClick(View v) {


            }

            // Nothing to undo when the selection clears, because launches happen only in
            // onItemSelected.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Returns the screen to its starting state: values cleared, age field editable, gender buttons
     * unchecked and locked, and the spinner locked.
     */
    public void resetButton (View view){

        //reset age and gen variables
        age = 0;
        gen = 0;

        //make age input available again
        ageInput.setText("");
        // Clearing the text triggers the watcher's empty branch, which also disables the gender
        // buttons; the explicit calls below repeat that step directly.
        ageInput.setEnabled(true);

        //reset gender buttons when reset button is pressed
        male.setChecked(false);
        // Unchecking both buttons means the next click leaves one checked, so onRadioButtonClicked
        // sets gen again.
        female.setChecked(false);

        //don't allow gender input until age is entered
        male.setEnabled(false);
        female.setEnabled(false);

        //don't allow balance test selection until gender has been selected
        selectbalancetest.setEnabled(false);


    }
}
