/*
 * Seed shop screen: each time it is created it offers three random seed bundles of rising size,
 * each priced as seed count × a random per-seed price. Buying one deducts the cost from cash, adds
 * the seeds, shows a thank-you and opens ClickerCentral; a tap without enough cash only shows a
 * message. While the screen is open, a helper thread refreshes the cash label every 500 ms, state
 * is saved on each pause, and now and then an interstitial ad is loaded and shown as soon as it
 * arrives.
 */
package com.example.dopeclicker;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import static com.example.dopeclicker.GlobalMethods.*;

public class BuySeeds extends AppCompatActivity {

    View view;

    // AdMob
    private AdRequest adRequest;
    private InterstitialAd interstitialAd;

    /**
     * Called only from the ad listener; interstitialAd exists only when the random check in
     * onCreate chose to load an ad.
     */
    protected void dispAd() {
        if (interstitialAd.isLoaded())
            interstitialAd.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_seeds);

        // AdMob
        if (GlobalMethods.RandomNumberFrom(0,100) < 3) {
            adRequest = new AdRequest.Builder().build();
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {

                public void onAdLoaded() {
                    super.onAdLoaded();
                    dispAd();
                }
            });
        }


        view = this.getWindow().getDecorView();
        view.setBackgroundResource(R.color.green);

        Message("","The Seed Man welcomes you. He makes his offer...");

        TextView tvCash = findViewById(R.id.tvCash);
        tvCash.setText("Cash: $"+GiveNumberCommas(cash));

        Button btnBackToHome = findViewById(R.id.btnBackToGrowRoomClub);
        btnBackToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(v.getContext(), ClickerCentral.class);
                startActivity(myIntent);
            }
        });


        // OFFERS
        Button btnOffer1 = findViewById(R.id.btnOffer1);
        // Example: 5 seeds at $40 each give finalCost1 = 200 and the label "5 seeds for $200".
        // Offers are rolled once per onCreate, so they change each time the screen is opened.
        int ofrNumSeeds1 = RandomNumberFrom(3, 7);
        int ofrSeedPrice1 = RandomNumberFrom(35, 60);
        final int finalCost1 = ofrSeedPrice1*ofrNumSeeds1;
        btnOffer1.setText(ofrNumSeeds1+" seeds for $"+GiveNumberCommas(finalCost1));
        btnOffer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cash equal to the cost is enough: $200 buys the $200 offer and leaves 0. The
                // captured offer values stay fixed even while cash changes in the background.
                if (finalCost1 <= cash) {
                    numSeeds = numSeeds + ofrNumSeeds1;
                    cash -= finalCost1;
                    SuccessfulSale();
                }
                else {
                    Message("Uh oh!","You don't have enough cash!");
                }
            }
        });

        Button btnOffer2 = findViewById(R.id.btnOffer2);
        int ofrNumSeeds2 = RandomNumberFrom(15, 45);
        int ofrSeedPrice2 = RandomNumberFrom(65, 110);
        final int finalCost2 = ofrSeedPrice2*ofrNumSeeds2;
        btnOffer2.setWidth(btnOffer1.getWidth());
        btnOffer2.setText(ofrNumSeeds2+" seeds for $"+GiveNumberCommas(finalCost2));
        btnOffer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalCost2 <= cash) {
                    numSeeds = numSeeds + ofrNumSeeds2;
                    cash -= finalCost2;
                    SuccessfulSale();
                }
                else {
                    Message("Uh oh!","You don't have enough cash!");
                }
            }
        });

        Button btnOffer3 = findViewById(R.id.btnOffer3);
        int ofrNumSeeds3 = RandomNumberFrom(70, 140);
        int ofrSeedPrice3 = RandomNumberFrom(90, 130);
        final int finalCost3 = ofrSeedPrice3*ofrNumSeeds3;
        btnOffer3.setWidth(btnOffer1.getWidth());
        btnOffer3.setText(ofrNumSeeds3+" seeds for $"+GiveNumberCommas(finalCost3));
        btnOffer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalCost3 <= cash) {
                    numSeeds = numSeeds + ofrNumSeeds3;
                    cash -= finalCost3;
                    SuccessfulSale();
                }
                else {
                    Message("Uh oh!","You don't have enough cash!");
                }
            }
        });

        updateCashLoop();
    }

    /**
     * The automatic thread changes cash in the background, so the label is refreshed every 500 ms
     * from a separate thread until this screen is destroyed.
     */
    protected void updateCashLoop() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                TextView tvCash = findViewById(R.id.tvCash);
                // The destroyed check runs once per 500 ms pass, so one more label update may be
                // posted after the screen closes.
                while (!isDestroyed()) {
                    try {
                        Thread.sleep(500);
                        ClickerCentral.runOnUI(new Runnable() {
                            @Override
                            public void run() {
                                tvCash.setText("Cash: $"+GiveNumberCommas(cash));
                            }
                        });
                    }
                    catch(InterruptedException ex) {
                        // keep refreshing
                    }
                }
            }
        }).start();
    }
    @Override
    public void onBackPressed() {
        // super finishes this screen, and ClickerCentral is then started explicitly.
        super.onBackPressed();
        Intent myIntent = new Intent(this, ClickerCentral.class);
        startActivity(myIntent);
    }

    /**
     * Dialog with a single Ok button that only closes it; used for the welcome, shortfall and
     * thank-you messages.
     */
    public void Message(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setMessage(message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing.
            }
        });
        builder.show();
    }

    public void SuccessfulSale() {
        Message("","Thank you for your business");
        Intent myIntent = new Intent(this, ClickerCentral.class);
        // numSeedClicks is set to the new seed total before ClickerCentral opens.
        numSeedClicks = numSeeds;
        startActivity(myIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs whenever the screen leaves the foreground, including right after a purchase opens
        // ClickerCentral, so Save is called with the new seed and cash totals.
        Save(this);
    }

}
