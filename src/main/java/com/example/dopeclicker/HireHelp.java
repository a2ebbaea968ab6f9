/*
 * Shows the hiring screen, where the player spends cash to hire or fire dealers, drivers, boat
 * drivers and planes, and may show an interstitial ad on entry. All game state (cash, staff
 * counts, next prices, sale stats) lives in static fields of GlobalMethods, which this activity
 * reads to fill its labels and changes in Hire and Fire. Button listeners pass a fixed key string
 * to Hire or Fire, which adjust the count and next price, then redraw that staff row. A background
 * thread started by updateCashLoop refreshes the cash label until the activity is destroyed, and
 * onPause hands the state to GlobalMethods.Save.
 */
package com.example.dopeclicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class HireHelp extends AppCompatActivity {

    /**
     * Holds the window's decor view, used only to paint the whole window background green.
     */
    View view;

    /**
     * Created only in the random branch of onCreate and otherwise left null; dispAd is reached
     * only from this ad's own listener, so it never runs against a null ad.
     */
    private InterstitialAd interstitialAd;
    private AdRequest adRequest;

    /**
     * Shows the interstitial only if it has finished loading, so a call made before the ad is
     * ready does nothing.
     */
    protected void dispAd(){
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hire_help);

        // The ad is built and requested only when GlobalMethods.RandomNumberFrom(0,100) returns a
        // value below 6; on every other visit no ad object exists.
        if(GlobalMethods.RandomNumberFrom(0,100) < 6) {
            adRequest = new AdRequest.Builder().build();

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            interstitialAd.loadAd(adRequest);
            // onAdLoaded calls dispAd, so the interstitial appears as soon as loading completes
            // rather than at a fixed point in this screen's setup.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    dispAd();
                }
            });
        }


        view = this.getWindow().getDecorView();
        view.setBackgroundResource(R.color.green);

        TextView tvPercent = findViewById(R.id.tvPlayerShare);
        // playerShare is scaled by 100.0 to show a fraction as a percent, so a share of 0.25
        // displays as 25.0.
        tvPercent.setText("You currently take " + "\n" + GlobalMethods.playerShare * 100.0 + "% of all sales");

        TextView tvDealer = findViewById(R.id.tvDealer);
        // Counts and costs come straight from the shared GlobalMethods fields, so they show
        // whatever state earlier screens or sessions left behind.
        tvDealer.setText("Dealer: " + GlobalMethods.numDealers + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.dealerCost));

        Button btnHireDealer = findViewById(R.id.btnHireDealer);
        // Each button passes a literal key to Hire or Fire; the key must match a case label there
        // exactly, or the click changes nothing.
        btnHireDealer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hire("dealer");
            }
        });
        Button btnFireDealer = findViewById(R.id.btnFireDealer);
        btnFireDealer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fire("dealer");
            }
        });


        TextView stats = findViewById(R.id.tvDealerStats);
        stats.setText("Takes " + GlobalMethods.numGramsDealersTake + " grams -> Sells for $" + GlobalMethods.dealerSellPrice + "/ea");


        TextView tvDriver = findViewById(R.id.tvDriver);
        tvDriver.setText("Driver: " + GlobalMethods.numDrivers + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.driverCost));
        Button btnHireDriver = findViewById(R.id.btnHireDriver);
        btnHireDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hire("driver");
            }
        });
        Button btnFireDriver = findViewById(R.id.btnFireDriver);
        btnFireDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fire("driver");
            }
        });

        // The same TextView variable is reused for each staff type's stats label, since each is
        // only written once here.
        stats = findViewById(R.id.tvDriverStats);
        // The drive time is shown divided by 1000, which the label presents as seconds.
        stats.setText(
                "Takes: " + GlobalMethods.numGramsDriversTake +
                        " grams -> Sells for $" + GlobalMethods.driverSellPrice + "/ea \n" +
                        "Drive time: " + GlobalMethods.timeToDrive / 1000 + " actual time seconds");




        TextView tvBoat = findViewById(R.id.tvBoat);
        tvBoat.setText("Boat Driver: " + GlobalMethods.numBoats + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.boatCost));
        Button btnHireBoat = findViewById(R.id.btnHireBoat);
        btnHireBoat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hire("boat");
            }
        });
        Button btnFireBoat = findViewById(R.id.btnFireBoat);
        btnFireBoat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fire("boat");
            }
        });

        stats = findViewById(R.id.tvBoatStats);
        stats.setText(
                "Takes: " + GlobalMethods.boatNumGramsTaken +
                        " grams -> Sells for $" + GlobalMethods.boatSellPrice + "/ea \n" +
                        "Boat drive time: " + GlobalMethods.timeToBoat / 1000 + " actual time seconds");



        TextView tvPlane = findViewById(R.id.tvPlane);
        tvPlane.setText("Plane: " + GlobalMethods.numPlanes + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.planeCost));
        Button btnHirePlane = findViewById(R.id.btnHirePlane);
        btnHirePlane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hire("plane");
            }
        });
        Button btnFirePlane = findViewById(R.id.btnFirePlane);
        btnFirePlane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fire("plane");
            }
        });

        stats = findViewById(R.id.tvPlaneStats);
        stats.setText(
                "Takes: " + GlobalMethods.planeNumGramsTaken +
                        " grams -> Sells for $" + GlobalMethods.planeSellPrice + "/ea \n" +
                        "Flight time: " + GlobalMethods.timeToPlane / 1000 + " actual time seconds");

        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ClickerCentral as a new activity.
                Intent intent = new Intent(getApplicationContext(), ClickerCentral.class);
                startActivity(intent);
            }
        });



        // Started last, after setContentView, because the loop looks up tvCashHire in this layout.
        updateCashLoop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, ClickerCentral is started explicitly, so back always
        // leads to that screen.
        startActivity(new Intent(this, ClickerCentral.class));
    }

    /**
     * The loop runs on its own thread, which is why the text is set through
     * ClickerCentral.runOnUI: Android views may only be changed on the UI thread. With a 500 ms
     * sleep, the cash shown refreshes about twice per second, until this screen is destroyed.
     */
    protected void updateCashLoop(){
        Thread t = new Thread(new Runnable(){
            @Override
            public void run() {
                // The cash view is found once before the loop and held as final so the UI runnable
                // below can capture it.
                final TextView tvCash = findViewById(R.id.tvCashHire);
                // isDestroyed is checked on every pass, so the thread ends within about one sleep
                // after the activity is destroyed.
                while (!isDestroyed()) {
                    // An interrupt is swallowed and the loop simply continues polling.
                    try {
                        Thread.sleep(500);
                        ClickerCentral.runOnUI(new Runnable() {
                            @Override
                            public void run() {
                                //update cash
                                tvCash.setText("Cash: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.cash));
                            }
                        });
                    } catch (InterruptedException ignored) {}
                }
            }
        });
        t.start();

    }

    /**
     * Handles a hire for the staff type named by item; an unmatched key falls through the switch
     * and does nothing. Each case spends the current price, adds one to the count, raises the next
     * price and redraws only that row, leaving the cash label to the refresh loop, which catches
     * up within about 500 ms.
     */
    public void Hire(String item){
        switch (item){
            case "dealer":
                // Cash must strictly exceed the price, so having exactly the price buys nothing.
                // With 500 cash, 3 dealers and a price of 400, cash drops to 100, dealers become 4
                // and the next price doubles to 800.
                if(GlobalMethods.cash > GlobalMethods.dealerCost){
                    GlobalMethods.cash -= GlobalMethods.dealerCost;
                    GlobalMethods.numDealers++;
                    // The new count decides the growth: while it is below 10 the price doubles,
                    // and from the 10th dealer on GlobalMethods.setPriceUP sets it instead.
                    if(GlobalMethods.numDealers < 10){
                        GlobalMethods.dealerCost = GlobalMethods.dealerCost * 2;
                    }else{
                        GlobalMethods.dealerCost = GlobalMethods.setPriceUP(GlobalMethods.dealerCost);
                    }

                    TextView tvDealers = findViewById(R.id.tvDealer);
                    tvDealers.setText("Dealer: " + GlobalMethods.numDealers + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.dealerCost));
                }
                break;
            case "driver":
                if(GlobalMethods.cash > GlobalMethods.driverCost){
                    GlobalMethods.cash -= GlobalMethods.driverCost;
                    GlobalMethods.numDrivers++;
                    // Drivers use the same rule as dealers: doubling below 10, setPriceUP from the
                    // 10th on.
                    if(GlobalMethods.numDrivers < 10){
                        GlobalMethods.driverCost = GlobalMethods.driverCost * 2;
                    }else{
                        GlobalMethods.driverCost = GlobalMethods.setPriceUP(GlobalMethods.driverCost);
                    }

                    TextView tvDrivers = findViewById(R.id.tvDriver);
                    tvDrivers.setText("Driver: " + GlobalMethods.numDrivers + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.driverCost));
                }
                break;
            case "boat":
                if(GlobalMethods.cash > GlobalMethods.boatCost){
                    GlobalMethods.cash -= GlobalMethods.boatCost;
                    GlobalMethods.numBoats++;
                    // Boats switch from doubling to setPriceUP earlier, once the new count reaches
                    // 8.
                    if(GlobalMethods.numBoats < 8){
                        GlobalMethods.boatCost = GlobalMethods.boatCost * 2;
                    }else{
                        GlobalMethods.boatCost = GlobalMethods.setPriceUP(GlobalMethods.boatCost);
                    }

                    TextView tvBoat = findViewById(R.id.tvBoat);
                    tvBoat.setText("Boat Driver: " + GlobalMethods.numBoats + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.boatCost));
                }
                break;
            case "plane":
                if(GlobalMethods.cash > GlobalMethods.planeCost){
                    GlobalMethods.cash -= GlobalMethods.planeCost;
                    GlobalMethods.numPlanes++;
                    // Planes share the boat threshold: doubling below 8, setPriceUP from the 8th
                    // plane on.
                    if(GlobalMethods.numPlanes < 8){
                        GlobalMethods.planeCost = GlobalMethods.planeCost * 2;
                    }else{
                        GlobalMethods.planeCost = GlobalMethods.setPriceUP(GlobalMethods.planeCost);
                    }

                    TextView tvPlane = findViewById(R.id.tvPlane);
                    tvPlane.setText("Plane: " + GlobalMethods.numPlanes + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.planeCost));
                }
                break;
        }
    }

    /**
     * Handles a fire for the staff type named by item, only ever lowering a count and resetting
     * that type's next price; cash is left unchanged. An unmatched key, or a count already at 0,
     * leaves everything as it was.
     */
    public void Fire(String item){
        switch (item){
            case "dealer":
                // The guard keeps the count from going below zero.
                if(GlobalMethods.numDealers > 0){
                    GlobalMethods.cash += GlobalMethods.dealerCost * 0; //no refunds
                    GlobalMethods.numDealers--;
                    // Above the threshold, setPriceDown undoes the growth. At exactly the
                    // threshold and one below it, the price those counts had is restored. Below
                    // that, halving undoes the doubling: with 3 dealers at a cost of 400, firing
                    // one leaves 2 at 200.
                    if(GlobalMethods.numDealers > 10) {
                        GlobalMethods.dealerCost = GlobalMethods.setPriceDown(GlobalMethods.dealerCost);
                    }else{
                        if(GlobalMethods.numDealers == 10) {
                            GlobalMethods.dealerCost = 14719;
                        }else if(GlobalMethods.numDealers == 9) {
                            GlobalMethods.dealerCost = 12800;
                        }else {
                            GlobalMethods.dealerCost /= 2;
                        }
                    }
                    TextView tvDealers = findViewById(R.id.tvDealer);
                    tvDealers.setText("Dealer: " + GlobalMethods.numDealers + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.dealerCost));
                }
                break;
            case "driver":
                if(GlobalMethods.numDrivers > 0){
                    GlobalMethods.cash += GlobalMethods.driverCost * 0; //no refunds
                    GlobalMethods.numDrivers--;
                    // Drivers follow the same three bands as dealers around a threshold of 10,
                    // with their own fixed prices at 10 and 9.
                    if(GlobalMethods.numDrivers > 10) {
                        GlobalMethods.driverCost = GlobalMethods.setPriceDown(GlobalMethods.driverCost);
                    }else{
                        if(GlobalMethods.numDrivers == 10) {
                            GlobalMethods.driverCost = 58879;
                        }else if(GlobalMethods.numDrivers == 9) {
                            GlobalMethods.driverCost = 51200;
                        }else {
                            GlobalMethods.driverCost /= 2;
                        }
                    }
                    TextView tvDrivers = findViewById(R.id.tvDriver);
                    tvDrivers.setText("Driver: " + GlobalMethods.numDrivers + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.driverCost));
                }
                break;
            case "boat":
                if(GlobalMethods.numBoats > 0){
                    GlobalMethods.cash += GlobalMethods.boatCost * 0; //no refunds
                    GlobalMethods.numBoats--;
                    // Boats use a threshold of 8: setPriceDown above it, fixed prices at 8 and 7,
                    // and halving below, so 4 boats at a next price of 1600 become 3 at 800.
                    if(GlobalMethods.numBoats > 8) {
                        GlobalMethods.boatCost = GlobalMethods.setPriceDown(GlobalMethods.boatCost);
                    }else{
                        if(GlobalMethods.numBoats == 8) {
                            GlobalMethods.boatCost = 736000;
                        }else if(GlobalMethods.numBoats == 7) {
                            GlobalMethods.boatCost = 640000;
                        }else {
                            GlobalMethods.boatCost /= 2;
                        }
                    }

                    TextView tvBoat = findViewById(R.id.tvBoat);
                    tvBoat.setText("Boat Driver: " + GlobalMethods.numBoats + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.boatCost));
                }
                break;
            case "plane":
                if(GlobalMethods.numPlanes > 0){
                    GlobalMethods.cash += GlobalMethods.planeCost * 0; //no refunds
                    GlobalMethods.numPlanes--;
                    // Planes use the same bands as boats around 8, with their own fixed prices at
                    // 8 and 7.
                    if(GlobalMethods.numPlanes > 8) {
                        GlobalMethods.planeCost = GlobalMethods.setPriceDown(GlobalMethods.planeCost);
                    }else{
                        if(GlobalMethods.numPlanes == 8) {
                            GlobalMethods.planeCost = 14719999;
                        }else if(GlobalMethods.numPlanes == 7) {
                            GlobalMethods.planeCost = 12800000;
                        }else {
                            // Below the fixed-price counts the plane price halves, so 3 planes at
                            // a next price of 1200 become 2 at 600.
                            GlobalMethods.planeCost = GlobalMethods.planeCost / 2;
                        }
                    }

                    TextView tvPlane = findViewById(R.id.tvPlane);
                    tvPlane.setText("Plane: " + GlobalMethods.numPlanes + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.planeCost));
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called on every pause, so hires and fires made on this screen are passed to
        // GlobalMethods.Save whenever it leaves the foreground.
        GlobalMethods.Save(this);
    }
}
