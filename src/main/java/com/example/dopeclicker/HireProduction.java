/*
 * Lets the player spend shared cash to hire or fire four kinds of staff: growers, suppliers, farms
 * and mass suppliers. Every count, price and the cash total live in static fields of
 * GlobalMethods. onCreate fills the labels from those fields and wires each hire and fire button
 * to Hire or Fire with a string key. Those methods change the count and price and rewrite the
 * matching label. A background thread refreshes the cash label until the screen is destroyed,
 * onPause saves the shared state, and now and then an interstitial ad is loaded and shown.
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

public class HireProduction extends AppCompatActivity {

    View view;
    private AdRequest adRequest;
    /**
     * Stays null unless the ad branch in onCreate runs, so nothing may touch it outside that
     * branch's flow.
     */
    private InterstitialAd interstitialAd;

    /**
     * Shows the ad only once it has finished loading. It relies on interstitialAd having been
     * created, which holds when it is reached through the onAdLoaded listener set in onCreate.
     */
    protected void dispAd()
    {
        if(interstitialAd.isLoaded())
        {
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hire_production);

        // The ad is set up only when RandomNumberFrom(0,100) returns below 5, so most visits to
        // this screen load no ad at all.
        if(GlobalMethods.RandomNumberFrom(0,100) < 5)
        {
            adRequest = new AdRequest.Builder().build();
            interstitialAd = new InterstitialAd(HireProduction.this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            interstitialAd.loadAd(adRequest);
            // The ad is shown from onAdLoaded, so it appears as soon as loading completes rather
            // than at a point chosen by the screen.
            interstitialAd.setAdListener(new AdListener()
            {
                public void onAdLoaded()
                {
                    super.onAdLoaded();
                    dispAd();
                }
            });
        }
        view = this.getWindow().getDecorView();
        view.setBackgroundResource(R.color.green);

        final TextView tvGrower = findViewById(R.id.tvGrower);
        tvGrower.setText("Grower: " + GlobalMethods.numGrowers + " Cost: $" + GlobalMethods.growerCost);
        Button btnHireGrower = findViewById(R.id.btnHireGrower);
        btnHireGrower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key must match a case label in Hire and Fire exactly, because neither switch
                // has a default and an unknown key changes nothing.
                HireProduction.this.Hire("grower");
            }
        });
        Button btnFireGrower = findViewById(R.id.btnFireGrower);
        btnFireGrower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HireProduction.this.Fire("grower");
            }
        });
        TextView tvGrowerStats = findViewById(R.id.tvGrowerStats);
        // Stats labels are built once here, and Hire and Fire never rewrite them, so they stay as
        // they were when the screen opened.
        tvGrowerStats.setText("Takes " + GlobalMethods.numSeedsUsed + " seeds -> " + GlobalMethods.numProducedPerSeed + " grams produced/ea \n" + "Get paid $" + GlobalMethods.payPerSeedPlanted + " per seed planted");

        final TextView tvSupplier = findViewById(R.id.tvSupplier);
        tvSupplier.setText("Supplier: " + GlobalMethods.numSuppliers + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.supplierCost));
        Button btnHireSupplier = findViewById(R.id.btnHireSupplier);
        btnHireSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HireProduction.this.Hire("supplier");
            }
        });
        Button btnFireSupplier = findViewById(R.id.btnFireSupplier);
        btnFireSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HireProduction.this.Fire("supplier");
            }
        });
        TextView tvSupplierStats = findViewById(R.id.tvSupplierStats);
        // The price shown is the seed count times the per-seed cost. For example, 10 seeds at $2
        // each reads "Gives 10 seeds for $20".
        tvSupplierStats.setText("Gives " + GlobalMethods.numSeedsSupplied + " seeds" + " for $" + GlobalMethods.numSeedsSupplied * GlobalMethods.costPerSeed);

        final TextView tvFarm = findViewById(R.id.tvFarm);
        tvFarm.setText("Farm: " + GlobalMethods.numFarms + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.farmCost));
        Button btnHireFarm = findViewById(R.id.btnHireFarm);
        btnHireFarm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                HireProduction.this.Hire("farm");
            }
        });
        Button btnFireFarm = findViewById(R.id.btnFireFarm);
        btnFireFarm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                HireProduction.this.Fire("farm");
            }
        });
        TextView tvFarmStats = findViewById(R.id.tvFarmStats);
        tvFarmStats.setText("Takes " + GlobalMethods.numFarmSeedsUsed + " seeds -> " + GlobalMethods.numProducedPerFarmSeed + " grams produced/ea \n" + "Get paid $" + GlobalMethods.payPerFarmSeedPlanted + " per seed planted");

        final TextView tvMassSupplier = findViewById(R.id.tvMassSupplier);
        tvMassSupplier.setText("Mass Supplier: " + GlobalMethods.nummSuppliers + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.msupplierCost));
        Button btnHireMassSupplier = findViewById(R.id.btnHireMassSupplier);
        btnHireMassSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HireProduction.this.Hire("mass supplier");
            }
        });
        Button btnFireMassSupplier = findViewById(R.id.btnFireMassSupplier);
        btnFireMassSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HireProduction.this.Fire("mass supplier");
            }
        });
        TextView tvMassSupplierStats = findViewById(R.id.tvMassSupplierStats);
        tvMassSupplierStats.setText("Gives " + GlobalMethods.numSeedsMSupplied + " seeds" + " for $" + GlobalMethods.numSeedsMSupplied * GlobalMethods.costPerMSeed);

        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back starts a fresh ClickerCentral instead of finishing this screen, so the
                // player lands on the main clicker screen each time.
                Intent intent = new Intent(HireProduction.this.getApplicationContext(), ClickerCentral.class);
                HireProduction.this.startActivity(intent);
            }
        });
        // Started last, after setContentView, because the worker thread looks up tvCashHireProd
        // and needs the layout in place.
        updateCashLoop();
    }
    /**
     * Starts a background thread that refreshes the cash label every 500 ms. The label is written
     * through ClickerCentral.runOnUI because views may only be changed on the main thread. It
     * ends once this screen is destroyed.
     */
    protected void updateCashLoop()
    {
        new Thread(new Runnable()
        {
            public void run()
            {
                final TextView tvCash = findViewById(R.id.tvCashHireProd);
                // isDestroyed is checked only between 500 ms sleeps, so one more label update can
                // be posted after the screen is destroyed before the loop ends.
                while (!isDestroyed()) {
                    try
                    {
                        // The sleep comes before the first update, so the cash label keeps its
                        // layout text for the first half second.
                        Thread.sleep(500);
                        ClickerCentral.runOnUI(new Runnable()
                        {
                            public void run()
                            {
                                tvCash.setText("Cash: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.cash));
                            }
                        });
                    }
                    catch (InterruptedException e) {}
                }
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen, and a new ClickerCentral is then started on
        // top.
        super.onBackPressed();
        Intent intent = new Intent(this, ClickerCentral.class);
        startActivity(intent);
    }

    /**
     * Buys one unit of the named kind only when cash is strictly greater than its cost, so cash
     * exactly equal to the price is not enough. The price grows from the count after the hire: it
     * doubles below 10 (8 for farms and mass suppliers), otherwise GlobalMethods.setPriceUP sets
     * it. For example, growerCost 100 with cash 150 leaves cash 50, one grower and a new price of
     * 200.
     */
    public void Hire(String person) {
        switch (person) {
            case "grower": {
                if (GlobalMethods.cash > GlobalMethods.growerCost) {
                    GlobalMethods.cash -= GlobalMethods.growerCost;
                    GlobalMethods.numGrowers += 1;
                    // The new count decides the rule, so the hire that brings growers to 10
                    // already uses setPriceUP instead of doubling.
                    if(GlobalMethods.numGrowers < 10){GlobalMethods.growerCost = GlobalMethods.growerCost * 2;}
                    else
                    {
                        GlobalMethods.growerCost = GlobalMethods.setPriceUP(GlobalMethods.growerCost);
                    }
                    // Only this kind's label is rewritten. The cash label catches up on the next
                    // tick of updateCashLoop.
                    final TextView tvGrower = findViewById(R.id.tvGrower);
                    tvGrower.setText("Grower: " + GlobalMethods.numGrowers + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.growerCost));
                }
                break;
            }
            case "supplier": {
                if (GlobalMethods.cash > GlobalMethods.supplierCost) {
                    GlobalMethods.cash -= GlobalMethods.supplierCost;
                    GlobalMethods.numSuppliers++;
                    if(GlobalMethods.numSuppliers < 10){GlobalMethods.supplierCost = GlobalMethods.supplierCost * 2;}
                    else {
                        GlobalMethods.supplierCost = GlobalMethods.setPriceUP(GlobalMethods.supplierCost);
                    }
                    final TextView tvSupplier = findViewById(R.id.tvSupplier);
                    tvSupplier.setText("Supplier: " + GlobalMethods.numSuppliers + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.supplierCost));
                }
                break;
            }
            case "farm": {
                if (GlobalMethods.cash > GlobalMethods.farmCost) {
                    GlobalMethods.cash -= GlobalMethods.farmCost;
                    GlobalMethods.numFarms++;
                    // Farms and mass suppliers switch from doubling to setPriceUP at 8 rather than
                    // 10.
                    if(GlobalMethods.numFarms < 8){GlobalMethods.farmCost = GlobalMethods.farmCost * 2;}
                    else {
                        GlobalMethods.farmCost = GlobalMethods.setPriceUP(GlobalMethods.farmCost);
                    }
                    final TextView tvFarm = findViewById(R.id.tvFarm);
                    tvFarm.setText("Farm: " + GlobalMethods.numFarms + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.farmCost));
                }
                break;
            }
            case "mass supplier":
            {
                if (GlobalMethods.cash > GlobalMethods.msupplierCost) {
                    GlobalMethods.cash -= GlobalMethods.msupplierCost;
                    GlobalMethods.nummSuppliers++;
                    if(GlobalMethods.nummSuppliers < 8){GlobalMethods.msupplierCost = GlobalMethods.msupplierCost * 2;}
                    else {
                        GlobalMethods.msupplierCost = GlobalMethods.setPriceUP(GlobalMethods.msupplierCost);
                    }
                    final TextView tvMassSupplier = findViewById(R.id.tvMassSupplier);
                    tvMassSupplier.setText("Mass Supplier: " + GlobalMethods.nummSuppliers + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.msupplierCost));
                }
                break;
            }
        }
    }

    /**
     * Removes one unit of the named kind. The count check keeps it from going below zero, and an
     * unknown key or a zero count does nothing. No cash comes back, since the amount added is the
     * cost times zero. The price is then rolled back by the rules in each case. For example, 2
     * growers at a price of 400 become 1 grower at 200.
     */
    public void Fire(String person)
    {
        switch (person) {
            case "grower":
            {
                if (GlobalMethods.numGrowers > 0) {
                    GlobalMethods.cash += GlobalMethods.growerCost * 0;
                    GlobalMethods.numGrowers--;
                    // These thresholds mirror Hire. Above 10 remaining, setPriceDown sets the
                    // price. At exactly 10 and 9 it is pinned to the price those counts had when
                    // hired. Below 9 it is halved. Doubling always gives an even number, so
                    // halving after a hire below the threshold restores the earlier price exactly.
                    if(GlobalMethods.numGrowers > 10){GlobalMethods.growerCost = GlobalMethods.setPriceDown(GlobalMethods.growerCost);}
                    else if(GlobalMethods.numGrowers == 10){GlobalMethods.growerCost = 147200;}
                    else if(GlobalMethods.numGrowers == 9){GlobalMethods.growerCost = 128000;}
                    else {GlobalMethods.growerCost /= 2;}
                    final TextView tvGrower = findViewById(R.id.tvGrower);
                    tvGrower.setText("Grower: " + GlobalMethods.numGrowers + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.growerCost));
                }
                break;
            }
            case "supplier":
            {
                if (GlobalMethods.numSuppliers > 0) {
                    GlobalMethods.cash += GlobalMethods.supplierCost * 0;
                    GlobalMethods.numSuppliers--;
                    // Suppliers use the same thresholds as growers, with their own fixed prices
                    // when the remaining count is exactly 10 or 9.
                    if(GlobalMethods.numSuppliers > 10){GlobalMethods.supplierCost = GlobalMethods.setPriceDown(GlobalMethods.supplierCost);}
                    else if(GlobalMethods.numSuppliers == 10){GlobalMethods.supplierCost = 294400;}
                    else if(GlobalMethods.numSuppliers == 9){GlobalMethods.supplierCost = 256000;}
                    else{GlobalMethods.supplierCost /= 2;}
                    final TextView tvSupplier = findViewById(R.id.tvSupplier);
                    tvSupplier.setText("Supplier: " + GlobalMethods.numSuppliers + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.supplierCost));
                }
                break;
            }
            case "farm":
            {
                if (GlobalMethods.numFarms > 0) {
                    GlobalMethods.cash += GlobalMethods.farmCost * 0;
                    GlobalMethods.numFarms--;
                    // Farms switch at 8. setPriceDown applies above 8, fixed prices are used at
                    // exactly 8 and 7, and the price is halved below that.
                    if(GlobalMethods.numFarms > 8){GlobalMethods.farmCost = GlobalMethods.setPriceDown(GlobalMethods.farmCost);}
                    else if(GlobalMethods.numFarms == 8){GlobalMethods.farmCost = 736000;}
                    else if(GlobalMethods.numFarms == 7){GlobalMethods.farmCost = 640000;}
                    else{GlobalMethods.farmCost /= 2;}
                    final TextView tvFarm = findViewById(R.id.tvFarm);
                    tvFarm.setText("Farm: " + GlobalMethods.numFarms + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.farmCost));
                }
                break;
            }
            case "mass supplier":
            {
                if (GlobalMethods.nummSuppliers > 0) {
                    GlobalMethods.cash += GlobalMethods.msupplierCost * 0;
                    GlobalMethods.nummSuppliers--;
                    // Mass suppliers also switch at 8, with their own fixed prices at exactly 8 and 7.
                    if(GlobalMethods.nummSuppliers > 8){GlobalMethods.msupplierCost= GlobalMethods.setPriceDown(GlobalMethods.msupplierCost);}
                    else if(GlobalMethods.nummSuppliers == 8){GlobalMethods.msupplierCost = 1104000;}
                    else if(GlobalMethods.nummSuppliers == 7){GlobalMethods.msupplierCost = 960000;}
                    else{GlobalMethods.msupplierCost /= 2;}
                    final TextView tvMassSupplier = findViewById(R.id.tvMassSupplier);
                    tvMassSupplier.setText("Mass Supplier: " + GlobalMethods.nummSuppliers + " Cost: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.msupplierCost));
                }
                break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause stores the hires whenever the screen leaves the foreground,
        // including through the Back button or the system back key.
        GlobalMethods.Save(this);
    }
}
