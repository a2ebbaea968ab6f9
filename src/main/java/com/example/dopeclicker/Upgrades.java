/*
 * Runs the upgrade shop screen of the clicker game, where every upgrade track is a level counter,
 * a next-level price and one game stat, all held in static fields on GlobalMethods. onCreate fills
 * a description label and a cost label per track and gives each buy button a listener; a purchase
 * checks the level against that track's cap and cash against the stored price, raises the level,
 * takes the money, then calls the track's switch method, which writes the stat for the new level
 * and the price of the following one. At a track's top level the switch method writes the
 * maximum-upgrade text into the cost label instead of a price. Because the state is shared with
 * the rest of the game, onPause saves it, and a background loop redraws the cash label every half
 * second while the screen is alive. Leaving by the back button or the system Back key starts
 * ClickerCentral, and a random draw can load and show an interstitial ad on entry.
 */
package com.example.dopeclicker;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;

/**
 * Each buy button below follows the same template, so a change to one track's cap has to be
 * matched in three places: the cap check when the cost label is first filled, the cap check inside
 * the click handler, and the top case of that track's switch method.
 */
public class Upgrades extends AppCompatActivity {

    /**
     * Assigned only inside the random ad branch of onCreate; on other visits it stays null. dispAd
     * is reached only through the listener attached in that same branch, so it never sees the null
     * case.
     */
    private InterstitialAd interstitialAd;
    /**
     * Built in the same ad branch and passed once to loadAd; nothing else reads it.
     */
    private AdRequest adRequest;
    /**
     * Prefix for cost labels.
     */
    final String Cost = "Cost: $";
    /**
     * Written into a cost label once its track reaches the top level, either in onCreate when the
     * saved level is already at the cap or by the top case of the switch method. The click
     * handlers check a cost label's text against this constant before showing the not-enough-money
     * dialog, so a maxed track stays silent when pressed.
     */
    final String Maxup = "Maximum Upgrade Achieved!";
    /**
     * Decor view of this activity's window; painting its background makes the green fill the whole
     * screen behind the layout.
     */
    View view;

    /**
     * Shows the interstitial only if its load has finished; it is called from onAdLoaded, so in
     * practice the ad appears as soon as it arrives.
     */
    protected void dispAd() {
        if(interstitialAd.isLoaded()) { interstitialAd.show(); }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before any findViewById call below, otherwise each lookup
        // would return null and the first setText would throw.
        setContentView(R.layout.activity_upgrades);

        // The ad is requested only when GlobalMethods.RandomNumberFrom(0,100) returns a value
        // below 8; on every other visit the screen opens with no ad work at all.
        if (GlobalMethods.RandomNumberFrom(0,100) < 8) {
            // Ad load procedure
            adRequest = new AdRequest.Builder().build();
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // loadAd starts an asynchronous load; the listener set on the next statement still
            // receives onAdLoaded because the callback arrives later on the main thread.
            interstitialAd.loadAd(adRequest);
            // The listener shows the interstitial the moment loading completes, over whatever the
            // player is doing on this screen, instead of waiting for a user action.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    dispAd();
                }
            });
        }

        // The decor view is the root of the whole window, so its background covers the
        // status-bar-free area the layout does not fill.
        view = this.getWindow().getDecorView();

        view.setBackgroundResource(R.color.green);

        // The mystery labels are final so the anonymous click listener can capture them and
        // rewrite them after a purchase.
        final TextView tvUpgradeMystery = findViewById(R.id.tvUpgradeMystery);
        final TextView tvMysteryUpgrades = findViewById(R.id.tvMysteryUpgrades);
        // Applied before the branch below, so the mystery heading is bold whichever branch runs;
        // the second branch applies it again.
        tvMysteryUpgrades.setTypeface(null, Typeface.BOLD);
        final TextView tvdescUpgradeMystery = findViewById(R.id.tvdescUpgradeMystery);
        final TextView tvUpgradeMysteryCost = findViewById(R.id.tvUpgradeMysteryCost);

        // Two label states depend on GlobalMethods.mysteryUpgraded: before the purchase the
        // description dares the player and the cost shows the threshold, afterwards the cost line
        // becomes a joke text. Because the flag is global, reopening the screen shows the bought
        // state again.
        if (GlobalMethods.mysteryUpgraded == false) {
            tvUpgradeMystery.setText("???");
            tvMysteryUpgrades.setText("???");
            tvdescUpgradeMystery.setText("You wouldn't dare.");
            // The threshold needs the L suffix because 10,000,000,000,000 is far above the int
            // range of 2,147,483,647; GiveNumberCommas then renders it with digit grouping.
            tvUpgradeMysteryCost.setText(Cost + GlobalMethods.GiveNumberCommas(10000000000000L));
        }
        else {
            tvMysteryUpgrades.setTypeface(null, Typeface.BOLD);
            tvMysteryUpgrades.setText("???");
            tvUpgradeMystery.setText("???");
            tvdescUpgradeMystery.setText("Well... You dared.");
            tvUpgradeMysteryCost.setText("Cost: Self-disappointment, \nfrustration, and tired thumbs.");
        }

        Button btnUpgradeMystery = findViewById(R.id.btnUpgradeMystery);

        btnUpgradeMystery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Accepts when cash is at least the threshold (>=, unlike the strict > used by
                // every other track) or when the flag is already set. Because of the second
                // condition, pressing the button again after buying re-runs this branch and shows
                // the congratulations dialog each time.
                if (GlobalMethods.cash >= 10000000000000L || GlobalMethods.mysteryUpgraded == true) {
                    // Setting the global flag is what makes onCreate pick the bought labels on
                    // later visits, and onPause saves it with the rest of GlobalMethods.
                    GlobalMethods.mysteryUpgraded = true;
                    tvdescUpgradeMystery.setText("Well... You dared.");
                    tvUpgradeMysteryCost.setText("Cost: Self-disappointment, \nfrustration, and tired thumbs.");
                    Message("Congrats!", "I didn't think anyone would get this far...\n\nUhhh... five stars please?");
                }
                else { Message("Nice try!", "Come back when you've earned it."); }

            }
        });

        final TextView tvdescUpgradeSM = findViewById(R.id.tvdescUpgradeSM);
        // playerShare is a fraction (it is assigned values such as .50 and 1.0), so multiplying by
        // 100 gives a percentage; a share of 0.5 prints as 50.0 because the double is concatenated
        // as is.
        tvdescUpgradeSM.setText("You currently take \n" + GlobalMethods.playerShare * 100 + "% of all sales");

        final TextView tvUpgradeSMCost = findViewById(R.id.tvUpgradeSMCost);
        // The street-share track caps at level 5. Below the cap the label shows the stored next
        // price; at the cap it shows the Maxup text, and the click handler then never changes this
        // label again.
        if (GlobalMethods.playerShareUS < 5) { tvUpgradeSMCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.playerShareUSCost)); }
        else { tvUpgradeSMCost.setText(Maxup); }

        Button btnUpgradeSM = findViewById(R.id.btnUpgradeSM);

        // Street-share purchase, the template for the other tracks.
        btnUpgradeSM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Buys only when the level is under 5 and cash is strictly greater than the stored
                // price. Example: level 2, stored price 75000, cash 80000 passes, the level
                // becomes 3, cash drops to 5000 and UpgradeSM case 3 sets a share of .80 and a
                // next price of 250000; cash of exactly 75000 fails. When this test fails, the
                // dialog appears only if the cost label's text is not the Maxup constant.
                if (GlobalMethods.playerShareUS < 5 && GlobalMethods.cash > GlobalMethods.playerShareUSCost) {
                    // The level is raised before UpgradeSM runs because the switch there picks its
                    // case from the new level.
                    GlobalMethods.playerShareUS++;
                    // The money is taken before UpgradeSM runs, since UpgradeSM overwrites
                    // playerShareUSCost with the next level's price; doing it afterwards would
                    // charge the higher price for this level.
                    GlobalMethods.cash -= GlobalMethods.playerShareUSCost;
                    UpgradeSM();

                    // Under the cap, show the price UpgradeSM just stored; at level 5 UpgradeSM
                    // has already written Maxup here, and skipping this line keeps it.
                    if (GlobalMethods.playerShareUS < 5) { tvUpgradeSMCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.playerShareUSCost)); }

                    // Redrawn after the switch so the percentage reflects the share set for the
                    // new level.
                    tvdescUpgradeSM.setText("You currently take \n" + GlobalMethods.playerShare * 100 + "% of all sales");
                }
                else if (tvUpgradeSMCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradePM = findViewById(R.id.tvdescUpgradePM);
        // This description is fixed text, so unlike the other tracks the handler below does not
        // redraw it after a purchase.
        tvdescUpgradePM.setText("Upgrade to decrease costs of production");

        final TextView tvUpgradePMCost = findViewById(R.id.tvUpgradePMCost);
        // Production management has the shortest track, capped at level 3, matching the top case
        // of UpgradePM.
        if (GlobalMethods.productionManagementUS < 3) { tvUpgradePMCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.productionManagementUSCost)); }
        else { tvUpgradePMCost.setText(Maxup); }

        Button btnUpgradePM = findViewById(R.id.btnUpgradePM);

        btnUpgradePM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same buy sequence as the street-share track with a cap of 3: raise the level,
                // subtract the price stored for it, then let UpgradePM set the new seed costs and
                // the next price.
                if (GlobalMethods.productionManagementUS < 3 && GlobalMethods.cash > GlobalMethods.productionManagementUSCost) {
                    GlobalMethods.productionManagementUS++;
                    GlobalMethods.cash -= GlobalMethods.productionManagementUSCost;
                    UpgradePM();

                    // At level 3 UpgradePM has put Maxup in this label, so the price is written
                    // only below the cap.
                    if (GlobalMethods.productionManagementUS < 3) {
                        tvUpgradePMCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.productionManagementUSCost));
                    }
                }
                else if (tvUpgradePMCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradePSalesTime = findViewById(R.id.tvdescUpgradePSalesTime);
        // Shows both sale-time ranges from the four start and end fields that UpgradePSalesTime
        // sets together, one line for the street and one for the club.
        tvdescUpgradePSalesTime.setText("Your time to make a sale:" +
                "\nOn the street: " + GlobalMethods.streetTimeToDealStart + " to " + GlobalMethods.streetTimeToDealEnd + " real time seconds" +
                "\nAt the club: " + GlobalMethods.clubTimeToDealStart + " to " + GlobalMethods.clubTimeToDealEnd + " real time seconds");

        final TextView tvUpgradePSalesTimeCost = findViewById(R.id.tvUpgradePSalesTimeCost);
        // Personal sales time caps at level 5.
        if (GlobalMethods.playerSalesTimeUS < 5) { tvUpgradePSalesTimeCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.playerSalesTimeUSCost)); }
        else { tvUpgradePSalesTimeCost.setText(Maxup); }

        Button btnUpgradePSalesTime = findViewById(R.id.btnUpgradePSalesTime);

        btnUpgradePSalesTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Level under 5 and cash strictly above the stored price; the increment comes
                // first so UpgradePSalesTime reads the new level, and the subtraction precedes it
                // so the old price is charged.
                if (GlobalMethods.playerSalesTimeUS < 5 && GlobalMethods.cash > GlobalMethods.playerSalesTimeUSCost) {
                    GlobalMethods.playerSalesTimeUS++;
                    GlobalMethods.cash -= GlobalMethods.playerSalesTimeUSCost;
                    // Sets all four range bounds at once, so the description below always shows a
                    // consistent pair of ranges.
                    UpgradePSalesTime();

                    if (GlobalMethods.playerSalesTimeUS < 5) { tvUpgradePSalesTimeCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.playerSalesTimeUSCost)); }

                    // Rebuilt with the same text as at startup, now reading the ranges for the new
                    // level.
                    tvdescUpgradePSalesTime.setText("Your time to make a sale:" +
                            "\nOn the street: " + GlobalMethods.streetTimeToDealStart + " to " + GlobalMethods.streetTimeToDealEnd + " real time seconds" +
                            "\nAt the club: " + GlobalMethods.clubTimeToDealStart + " to " + GlobalMethods.clubTimeToDealEnd + " real time seconds");
                }
                else if (tvUpgradePSalesTimeCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradeTroubleSpotting = findViewById(R.id.tvdescUpgradeTroubleSpotting);
        // The club figure is derived from the street chance scaled by 100/67. Example: a street
        // chance of 15 gives 15 / 67.0 * 100.0 = 22.388..., shown as 22.39; a chance of 3 gives
        // 4.477..., shown as 4.48. The 67.0 literal makes the division floating point whatever
        // type the field has.
        double clubFailChance = GlobalMethods.chanceOfFailedSale / 67.0 * 100.0;
        // The pattern always prints two decimals and makes the integer digit optional, so 15
        // prints as 15.00 and 0 prints as .00. It is final so the click listener can reuse it.
        final DecimalFormat numberFormat = new DecimalFormat("#.00");
        tvdescUpgradeTroubleSpotting.setText("Chance of being mugged or arrested:\n" + numberFormat.format(GlobalMethods.chanceOfFailedSale) + "% on the street\n" +
            numberFormat.format(clubFailChance) + "% at the club");

        final TextView tvUpgradeTroubleSpottingCost = findViewById(R.id.tvUpgradeTroubleSpottingCost);
        // Trouble spotting caps at level 5, where UpgradeTroubleSpotting sets the street chance to
        // 0.
        if (GlobalMethods.playerTroubleSpottingUS < 5) { tvUpgradeTroubleSpottingCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.playerTroubleSpottingUSCost)); }
        else { tvUpgradeTroubleSpottingCost.setText(Maxup); }

        Button btnUpgradeTroubleSpotting = findViewById(R.id.btnUpgradeTroubleSpotting);

        btnUpgradeTroubleSpotting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same buy sequence as the other tracks, with a cap of 5 and a strict
                // cash-above-price test.
                if (GlobalMethods.playerTroubleSpottingUS < 5 && GlobalMethods.cash > GlobalMethods.playerTroubleSpottingUSCost) {
                    GlobalMethods.playerTroubleSpottingUS++;
                    GlobalMethods.cash -= GlobalMethods.playerTroubleSpottingUSCost;
                    UpgradeTroubleSpotting();

                    if (GlobalMethods.playerTroubleSpottingUS < 5) { tvUpgradeTroubleSpottingCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.playerTroubleSpottingUSCost)); }

                    // Recomputed from the chance UpgradeTroubleSpotting just set; the value
                    // computed in onCreate was taken before the purchase and would show the old
                    // figure.
                    double clubFailChance = GlobalMethods.chanceOfFailedSale / 67.0 * 100.0;
                    tvdescUpgradeTroubleSpotting.setText("Chance of being mugged or arrested:\n" + numberFormat.format(GlobalMethods.chanceOfFailedSale) + "% on the street\n" +
                            numberFormat.format(clubFailChance) + "% at the club");
                }
                else if (tvUpgradeTroubleSpottingCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradeDealerSell = findViewById(R.id.tvdescUpgradeDealerSell);
        // The price is concatenated without GiveNumberCommas; its largest value is 35, so no
        // grouping separator would appear anyway.
        tvdescUpgradeDealerSell.setText("Your dealers currently sell each gram for $" + GlobalMethods.dealerSellPrice);

        final TextView tvUpgradeDealerSellCost = findViewById(R.id.tvUpgradeDealerSellCost);
        // Dealer sell price is the longest track, running to level 10.
        if (GlobalMethods.dealerSellUS < 10) { tvUpgradeDealerSellCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.dealerSellUSCost)); }
        else { tvUpgradeDealerSellCost.setText(Maxup); }

        Button btnUpgradeDealerSell = findViewById(R.id.btnUpgradeDealerSell);

        btnUpgradeDealerSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The level cap here is 10, not 5, because UpgradeDealerSell has cases up to 10.
                if (GlobalMethods.dealerSellUS < 10 && GlobalMethods.cash > GlobalMethods.dealerSellUSCost) {
                    // Raised first so UpgradeDealerSell picks the case for the level just bought.
                    GlobalMethods.dealerSellUS++;
                    // Charged before the switch overwrites dealerSellUSCost with the price of the
                    // following level.
                    GlobalMethods.cash -= GlobalMethods.dealerSellUSCost;
                    UpgradeDealerSell();

                    // At level 10 UpgradeDealerSell has already written Maxup into this label, so
                    // only lower levels get a new price.
                    if (GlobalMethods.dealerSellUS < 10) {
                        tvUpgradeDealerSellCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.dealerSellUSCost));
                    }

                    tvdescUpgradeDealerSell.setText("Your dealers currently sell each gram for $" + GlobalMethods.dealerSellPrice);
                }
                else if (tvUpgradeDealerSellCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradeDealerGramsTaken = findViewById(R.id.tvdescUpgradeDealerGramsTaken);
        // Shows how many grams each dealer cycle takes, as set by UpgradeDealerGramsTaken.
        tvdescUpgradeDealerGramsTaken.setText("Your dealers currently take \n" + GlobalMethods.numGramsDealersTake + " grams to sell each cycle");

        final TextView tvUpgradeDealerGramsTakenCost = findViewById(R.id.tvUpgradeDealerGramsTakenCost);
        // Dealer grams taken caps at level 5.
        if (GlobalMethods.dealerGramsTakeUS < 5) { tvUpgradeDealerGramsTakenCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.dealerGramsTakeUSCost)); }
        else { tvUpgradeDealerGramsTakenCost.setText(Maxup); }

        Button btnUpgradeDealerGramsTaken = findViewById(R.id.btnUpgradeDealerGramsTaken);

        btnUpgradeDealerGramsTaken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Level under 5 and cash strictly above the price; the same increment, charge,
                // switch order as the other tracks.
                if (GlobalMethods.dealerGramsTakeUS < 5 && GlobalMethods.cash > GlobalMethods.dealerGramsTakeUSCost) {
                    GlobalMethods.dealerGramsTakeUS++;
                    GlobalMethods.cash -= GlobalMethods.dealerGramsTakeUSCost;
                    UpgradeDealerGramsTaken();

                    // Skipped at level 5 so the Maxup text written by the switch stays.
                    if (GlobalMethods.dealerGramsTakeUS < 5) { tvUpgradeDealerGramsTakenCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.dealerGramsTakeUSCost)); }

                    tvdescUpgradeDealerGramsTaken.setText("Your dealers currently take \n" + GlobalMethods.numGramsDealersTake + " grams to sell each cycle");
                }
                else if (tvUpgradeDealerGramsTakenCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradeDealerSellTime = findViewById(R.id.tvdescUpgradeDealerSellTime);
        // The stored deal time is in milliseconds, so dividing by 1000 shows seconds; a value of
        // 9000 shows as 9.
        tvdescUpgradeDealerSellTime.setText("Your dealers currently take \n" + GlobalMethods.timeToDeal / 1000 + " real time seconds to deal");

        final TextView tvUpgradeDealerSellTimeCost = findViewById(R.id.tvUpgradeDealerSellTimeCost);
        // Dealer deal time caps at level 5, matching the top case of UpgradeDealerTime.
        if (GlobalMethods.dealerDealTimeUS < 5) { tvUpgradeDealerSellTimeCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.dealerDealTimeUSCost)); }
        else { tvUpgradeDealerSellTimeCost.setText(Maxup); }

        Button btnUpgradeDealerSellTime = findViewById(R.id.btnUpgradeDealerSellTime);

        btnUpgradeDealerSellTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same buy sequence, cap 5; note the switch method for this track is
                // UpgradeDealerTime.
                if (GlobalMethods.dealerDealTimeUS < 5 && GlobalMethods.cash > GlobalMethods.dealerDealTimeUSCost) {
                    GlobalMethods.dealerDealTimeUS++;
                    GlobalMethods.cash -= GlobalMethods.dealerDealTimeUSCost;
                    // Lowers timeToDeal by 1000 ms per level and stores the next price, or writes
                    // Maxup at level 5.
                    UpgradeDealerTime();

                    if (GlobalMethods.dealerDealTimeUS < 5) { tvUpgradeDealerSellTimeCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.dealerDealTimeUSCost)); }

                    // Redrawn from the new timeToDeal, again converted from milliseconds to
                    // seconds.
                    tvdescUpgradeDealerSellTime.setText("Your dealers currently take \n" + GlobalMethods.timeToDeal / 1000 + " real time seconds to deal");
                }
                else if (tvUpgradeDealerSellTimeCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradeDriverSell = findViewById(R.id.tvdescUpgradeDriverSell);
        // The price is grouped with GiveNumberCommas here, while the refresh after a purchase
        // concatenates the raw value; with prices no higher than 50 both print the same digits.
        tvdescUpgradeDriverSell.setText("Your drivers currently sell each gram for $" + GlobalMethods.GiveNumberCommas(GlobalMethods.driverSellPrice));

        final TextView tvUpgradeDriverSellCost = findViewById(R.id.tvUpgradeDriverSellCost);
        // Driver sell price caps at level 6.
        if (GlobalMethods.driverSellUS < 6) { tvUpgradeDriverSellCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.driverSellUSCost)); }
        else { tvUpgradeDriverSellCost.setText(Maxup); }

        Button btnUpgradeDriverSell = findViewById(R.id.btnUpgradeDriverSell);

        btnUpgradeDriverSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Level under 6 and cash strictly above the stored price; the increment, charge
                // and switch follow the same order as every other track.
                if (GlobalMethods.driverSellUS < 6 && GlobalMethods.cash > GlobalMethods.driverSellUSCost) {
                    GlobalMethods.driverSellUS++;
                    GlobalMethods.cash -= GlobalMethods.driverSellUSCost;
                    // Sets driverSellPrice for the new level and the next price, or Maxup at level
                    // 6.
                    UpdateDriverSellPrice();

                    if (GlobalMethods.driverSellUS < 6) { tvUpgradeDriverSellCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.driverSellUSCost)); }

                    tvdescUpgradeDriverSell.setText("Your drivers currently sell each gram for $" + GlobalMethods.driverSellPrice);
                }
                else if (tvUpgradeDriverSellCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradeDriverGramsTaken = findViewById(R.id.tvdescUpgradeDriverGramsTaken);
        // Shows the grams per drive that UpgradeDriverGramsTaken sets.
        tvdescUpgradeDriverGramsTaken.setText("Your drivers currently take \n" + GlobalMethods.numGramsDriversTake + " grams on each drive");

        final TextView tvUpgradeDriverGramsTakenCost = findViewById(R.id.tvUpgradeDriverGramsTakenCost);
        // Driver grams taken caps at level 6.
        if (GlobalMethods.driverGramsTakeUS < 6) { tvUpgradeDriverGramsTakenCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.driverGramsTakeUSCost)); }
        else { tvUpgradeDriverGramsTakenCost.setText(Maxup); }

        Button btnUpgradeDriverGramsTaken = findViewById(R.id.btnUpgradeDriverGramsTaken);

        btnUpgradeDriverGramsTaken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same buy sequence with a cap of 6.
                if (GlobalMethods.driverGramsTakeUS < 6 && GlobalMethods.cash > GlobalMethods.driverGramsTakeUSCost) {
                    GlobalMethods.driverGramsTakeUS++;
                    GlobalMethods.cash -= GlobalMethods.driverGramsTakeUSCost;
                    UpgradeDriverGramsTaken();

                    // Under the cap, show the next price just stored; at level 6 the switch has
                    // written Maxup here.
                    if (GlobalMethods.driverGramsTakeUS < 6) {
                        tvUpgradeDriverGramsTakenCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.driverGramsTakeUSCost));
                    }

                    tvdescUpgradeDriverGramsTaken.setText("Your drivers currently take \n" + GlobalMethods.numGramsDriversTake + " grams on each drive");
                }
                else if (tvUpgradeDriverGramsTakenCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradeDriverSellTime = findViewById(R.id.tvdescUpgradeDriverSellTime);
        // timeToDrive is held in milliseconds; dividing by 1000 shows the interval in seconds, so
        // 20000 shows as 20.
        tvdescUpgradeDriverSellTime.setText("Your drivers currently make a sale every \n" + GlobalMethods.timeToDrive / 1000 + " real time seconds");

        // This track caps at level 5, one lower than the other driver and boat tracks, matching
        // the top case of UpgradeDriverSellTime.
        final TextView tvUpgradeDriverSellTimeCost = findViewById(R.id.tvUpgradeDriverSellTimeCost);
        // The driver time track shows prices through level 4.
        if (GlobalMethods.driverDealTimeUS < 5) { tvUpgradeDriverSellTimeCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.driverDealTimeUSCost)); }
        else { tvUpgradeDriverSellTimeCost.setText(Maxup); }

        Button btnUpgradeDriverSellTime = findViewById(R.id.btnUpgradeDriverSellTime);

        btnUpgradeDriverSellTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Level under 5 and cash strictly above the stored price, then the usual
                // increment, charge and switch.
                if (GlobalMethods.driverDealTimeUS < 5 && GlobalMethods.cash > GlobalMethods.driverDealTimeUSCost) {
                    GlobalMethods.driverDealTimeUS++;
                    GlobalMethods.cash -= GlobalMethods.driverDealTimeUSCost;
                    UpgradeDriverSellTime();

                    // At level 5 the switch has set Maxup, so the price is written only below it.
                    if (GlobalMethods.driverDealTimeUS < 5) {
                        tvUpgradeDriverSellTimeCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.driverDealTimeUSCost));
                    }

                    // Redrawn from the new timeToDrive in seconds.
                    tvdescUpgradeDriverSellTime.setText("Your drivers currently make a sale every \n" + GlobalMethods.timeToDrive / 1000 + " real time seconds");
                }
                else if (tvUpgradeDriverSellTimeCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradeBoatSell = findViewById(R.id.tvdescUpgradeBoatSell);
        // Boat sell price as set by UpdateBoatSellPrice.
        tvdescUpgradeBoatSell.setText("Your boat drivers currently sell each gram for $" + GlobalMethods.boatSellPrice);

        final TextView tvUpgradeBoatSellCost = findViewById(R.id.tvUpgradeBoatSellCost);
        // Boat sell price caps at level 6.
        if (GlobalMethods.boatSellUS < 6) { tvUpgradeBoatSellCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.boatSellUSCost)); }
        else { tvUpgradeBoatSellCost.setText(Maxup); }

        Button btnUpgradeBoatSell = findViewById(R.id.btnUpgradeBoatSell);

        btnUpgradeBoatSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same buy sequence, cap 6.
                if (GlobalMethods.boatSellUS < 6 && GlobalMethods.cash > GlobalMethods.boatSellUSCost) {
                    GlobalMethods.boatSellUS++;
                    GlobalMethods.cash -= GlobalMethods.boatSellUSCost;
                    UpdateBoatSellPrice();

                    // Skipped at level 6 so the Maxup text written by UpdateBoatSellPrice stays.
                    if (GlobalMethods.boatSellUS < 6) {
                        tvUpgradeBoatSellCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.boatSellUSCost));
                    }

                    tvdescUpgradeBoatSell.setText("Your boat drivers currently sell each gram for $" + GlobalMethods.boatSellPrice);
                }
                else if (tvUpgradeBoatSellCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradeBoatGramsTaken = findViewById(R.id.tvdescUpgradeBoatGramsTaken);
        // Grams per boat drive as set by UpgradeBoatGramsTaken.
        tvdescUpgradeBoatGramsTaken.setText("Your boat drivers currently take \n" + GlobalMethods.boatNumGramsTaken + " grams on each drive");

        final TextView tvUpgradeBoatGramsTakenCost = findViewById(R.id.tvUpgradeBoatGramsTakenCost);
        // Boat grams taken caps at level 6.
        if (GlobalMethods.boatGramsTakeUS < 6) { tvUpgradeBoatGramsTakenCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.boatGramsTakeUSCost)); }
        else { tvUpgradeBoatGramsTakenCost.setText(Maxup); }

        Button btnUpgradeBoatGramsTaken = findViewById(R.id.btnUpgradeBoatGramsTaken);

        btnUpgradeBoatGramsTaken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same buy sequence, cap 6.
                if (GlobalMethods.boatGramsTakeUS < 6 && GlobalMethods.cash > GlobalMethods.boatGramsTakeUSCost) {
                    GlobalMethods.boatGramsTakeUS++;
                    GlobalMethods.cash -= GlobalMethods.boatGramsTakeUSCost;
                    UpgradeBoatGramsTaken();

                    if (GlobalMethods.boatGramsTakeUS < 6) { tvUpgradeBoatGramsTakenCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.boatGramsTakeUSCost)); }

                    // Redrawn with the grams set for the new level.
                    tvdescUpgradeBoatGramsTaken.setText("Your boat drivers currently take \n" + GlobalMethods.boatNumGramsTaken + " grams on each drive");
                }
                else if (tvUpgradeBoatGramsTakenCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradeBoatSellTime = findViewById(R.id.tvdescUpgradeBoatSellTime);
        // timeToBoat is in milliseconds; 45000 shows as 45 seconds.
        tvdescUpgradeBoatSellTime.setText("Your boat drivers currently make a sale every \n" + GlobalMethods.timeToBoat / 1000 + " real time seconds");

        final TextView tvUpgradeBoatSellTimeCost = findViewById(R.id.tvUpgradeBoatSellTimeCost);
        // Boat sell time caps at level 6.
        if (GlobalMethods.boatDealTimeUS < 6) { tvUpgradeBoatSellTimeCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.boatDealTimeUSCost)); }
        else { tvUpgradeBoatSellTimeCost.setText(Maxup); }

        Button btnUpgradeBoatSellTime = findViewById(R.id.btnUpgradeBoatSellTime);

        btnUpgradeBoatSellTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same buy sequence, cap 6.
                if (GlobalMethods.boatDealTimeUS < 6 && GlobalMethods.cash > GlobalMethods.boatDealTimeUSCost) {
                    GlobalMethods.boatDealTimeUS++;
                    GlobalMethods.cash -= GlobalMethods.boatDealTimeUSCost;
                    UpgradeBoatSellTime();

                    if (GlobalMethods.boatDealTimeUS < 6) {
                        tvUpgradeBoatSellTimeCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.boatDealTimeUSCost));
                    }

                    // Redrawn from the new timeToBoat in seconds.
                    tvdescUpgradeBoatSellTime.setText("Your boat drivers currently make a sale every \n" + GlobalMethods.timeToBoat / 1000 + " real time seconds");
                }
                else if (tvUpgradeBoatSellTimeCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradeplaneSell = findViewById(R.id.tvdescUpgradePlaneSell);
        // Plane sell price as set by UpdatePlaneSellPrice.
        tvdescUpgradeplaneSell.setText("Your pilots currently sell each gram for $" + GlobalMethods.planeSellPrice);

        final TextView tvUpgradeplaneSellCost = findViewById(R.id.tvUpgradePlaneSellCost);
        // Plane sell price caps at level 6.
        if (GlobalMethods.planeSellUS < 6) { tvUpgradeplaneSellCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.planeSellUSCost)); }
        else { tvUpgradeplaneSellCost.setText(Maxup); }

        Button btnUpgradePlaneSell = findViewById(R.id.btnUpgradePlaneSell);

        btnUpgradePlaneSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same buy sequence, cap 6, with the strict cash-above-price test.
                if (GlobalMethods.planeSellUS < 6 && GlobalMethods.cash > GlobalMethods.planeSellUSCost) {
                    GlobalMethods.planeSellUS++;
                    GlobalMethods.cash -= GlobalMethods.planeSellUSCost;
                    UpdatePlaneSellPrice();

                    // At level 6 UpdatePlaneSellPrice has written Maxup, so only lower levels get
                    // a new price.
                    if (GlobalMethods.planeSellUS < 6) {
                        tvUpgradeplaneSellCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.planeSellUSCost));
                    }

                    tvdescUpgradeplaneSell.setText("Your plane drivers currently sell each gram for $" + GlobalMethods.planeSellPrice); }
                else if (tvUpgradeplaneSellCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradePlaneGramsTaken = findViewById(R.id.tvdescUpgradePlaneGramsTaken);
        // Grams per flight as set by UpgradePlaneGramsTaken.
        tvdescUpgradePlaneGramsTaken.setText("Your pilots currently take \n" + GlobalMethods.planeNumGramsTaken + " grams on each flight");

        final TextView tvUpgradePlaneGramsTakenCost = findViewById(R.id.tvUpgradePlaneGramsTakenCost);
        // Plane grams taken caps at level 6.
        if (GlobalMethods.planeGramsTakeUS < 6) { tvUpgradePlaneGramsTakenCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.planeGramsTakeUSCost)); }
        else { tvUpgradePlaneGramsTakenCost.setText(Maxup); }

        Button btnUpgradePlaneGramsTaken = findViewById(R.id.btnUpgradePlaneGramsTaken);

        btnUpgradePlaneGramsTaken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same buy sequence, cap 6.
                if (GlobalMethods.planeGramsTakeUS < 6 && GlobalMethods.cash > GlobalMethods.planeGramsTakeUSCost) {
                    GlobalMethods.planeGramsTakeUS++;
                    GlobalMethods.cash -= GlobalMethods.planeGramsTakeUSCost;
                    UpgradePlaneGramsTaken();

                    if (GlobalMethods.planeGramsTakeUS < 6) { tvUpgradePlaneGramsTakenCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.planeGramsTakeUSCost)); }

                    // Redrawn with the grams for the new level.
                    tvdescUpgradePlaneGramsTaken.setText("Your pilots currently take \n" + GlobalMethods.planeNumGramsTaken + " grams on each flight");
                }
                else if (tvUpgradePlaneGramsTakenCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradePlaneSellTime = findViewById(R.id.tvdescUpgradePlaneSellTime);
        // timeToPlane is in milliseconds; 60000 shows as 60 seconds.
        tvdescUpgradePlaneSellTime.setText("Your pilots currently make a sale every \n" + GlobalMethods.timeToPlane / 1000 + " real time seconds");

        final TextView tvUpgradePlaneSellTimeCost = findViewById(R.id.tvUpgradePlaneSellTimeCost);
        // Plane sell time caps at level 6.
        if (GlobalMethods.planeDealTimeUS < 6) { tvUpgradePlaneSellTimeCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.planeDealTimeUSCost)); }
        else { tvUpgradePlaneSellTimeCost.setText(Maxup); }

        Button btnUpgradePlaneSellTime = findViewById(R.id.btnUpgradePlaneSellTime);

        btnUpgradePlaneSellTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same buy sequence, cap 6.
                if (GlobalMethods.planeDealTimeUS < 6 && GlobalMethods.cash > GlobalMethods.planeDealTimeUSCost) {
                    GlobalMethods.planeDealTimeUS++;
                    GlobalMethods.cash -= GlobalMethods.planeDealTimeUSCost;
                    UpgradePlaneSellTime();

                    if (GlobalMethods.planeDealTimeUS < 6) {
                        tvUpgradePlaneSellTimeCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.planeDealTimeUSCost));
                    }

                    // Redrawn from the new timeToPlane in seconds.
                    tvdescUpgradePlaneSellTime.setText("Your pilots currently make a sale every \n" + GlobalMethods.timeToPlane / 1000 + " real time seconds");
                }
                else if (tvUpgradePlaneSellTimeCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradeGrowerNumGramsProduced = findViewById(R.id.tvdescUpgradeGrowerNumGramsProduced);
        // Grams produced per seed by growers, as set by UpgradeGrowerProduction.
        tvdescUpgradeGrowerNumGramsProduced.setText("Your growers currently produce \n" + GlobalMethods.numProducedPerSeed + " grams per seed planted");

        final TextView tvUpgradeGrowerNumGramsProducedCost = findViewById(R.id.tvUpgradeGrowerNumGramsProducedCost);
        // Grower grams produced caps at level 6.
        if (GlobalMethods.growerNumGramsProducedUS < 6) { tvUpgradeGrowerNumGramsProducedCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.growerNumGramsProducedUSCost)); }
        else { tvUpgradeGrowerNumGramsProducedCost.setText(Maxup); }

        Button btnUpgradeGrowerNumGramsProduced = findViewById(R.id.btnUpgradeGrowerNumGramsProduced);

        btnUpgradeGrowerNumGramsProduced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same buy sequence, cap 6.
                if (GlobalMethods.growerNumGramsProducedUS < 6 && GlobalMethods.cash > GlobalMethods.growerNumGramsProducedUSCost) {
                    GlobalMethods.growerNumGramsProducedUS++;
                    GlobalMethods.cash -= GlobalMethods.growerNumGramsProducedUSCost;
                    // Sets numProducedPerSeed for the new level and the next price, or Maxup at
                    // level 6.
                    UpgradeGrowerProduction();

                    // Grower grams: levels below 6 show the new price, and level 6 is the top case.
                    if (GlobalMethods.growerNumGramsProducedUS < 6) { tvUpgradeGrowerNumGramsProducedCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.growerNumGramsProducedUSCost)); }

                    // Redrawn with the yield for the new level.
                    tvdescUpgradeGrowerNumGramsProduced.setText("Your growers currently produce \n" + GlobalMethods.numProducedPerSeed + " grams per seed planted");
                }
                else if (tvUpgradeGrowerNumGramsProducedCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradeGrowerNumSeedsUsed = findViewById(R.id.tvdescUpgradeGrowerNumSeedsUsed);
        // Seeds planted per grower cycle, as set by UpgradeGrowerNumSeeds.
        tvdescUpgradeGrowerNumSeedsUsed.setText("Your growers currently plant " + GlobalMethods.numSeedsUsed + " seeds per cycle");

        final TextView tvUpgradeGrowerNumSeedsUsedCost = findViewById(R.id.tvUpgradeGrowerNumSeedsUsedCost);
        // Grower seeds caps at level 5, so case 5 of UpgradeGrowerNumSeeds is its top level.
        if (GlobalMethods.growerNumSeedsUsedUS < 5) { tvUpgradeGrowerNumSeedsUsedCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.growerNumSeedsUsedUSCost)); }
        else { tvUpgradeGrowerNumSeedsUsedCost.setText(Maxup); }

        Button btnUpgradeGrowerNumSeeds = findViewById(R.id.btnUpgradeGrowerNumSeedsUsed);

        btnUpgradeGrowerNumSeeds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same buy sequence with a cap of 5.
                if (GlobalMethods.growerNumSeedsUsedUS < 5 && GlobalMethods.cash > GlobalMethods.growerNumSeedsUsedUSCost) {
                    GlobalMethods.growerNumSeedsUsedUS++;
                    GlobalMethods.cash -= GlobalMethods.growerNumSeedsUsedUSCost;
                    // At level 5 this stores a price and also writes Maxup; since the cap check
                    // here stops at 5, that stored price is never shown or charged by this screen.
                    UpgradeGrowerNumSeeds();

                    // Only below level 5 does the label get a price; at 5 the Maxup text from the
                    // switch stays.
                    if (GlobalMethods.growerNumSeedsUsedUS < 5) {
                        tvUpgradeGrowerNumSeedsUsedCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.growerNumSeedsUsedUSCost));
                    }

                    tvdescUpgradeGrowerNumSeedsUsed.setText("Your growers currently plant " + GlobalMethods.numSeedsUsed + " seeds per cycle");
                }
                else if (tvUpgradeGrowerNumSeedsUsedCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradeGrowerProductionTime = findViewById(R.id.tvdescUpgradeGrowerProductionTime);
        // timeToGrow is in milliseconds; 10000 shows as 10 seconds.
        tvdescUpgradeGrowerProductionTime.setText("Your growers' plants currently yield product \nevery " + GlobalMethods.timeToGrow / 1000 + " real time seconds");

        final TextView tvUpgradeGrowerProductionTimeCost = findViewById(R.id.tvUpgradeGrowerProductionTimeCost);
        // Grower production time caps at level 5.
        if (GlobalMethods.growerTimeToGrowUS < 5) { tvUpgradeGrowerProductionTimeCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.growerTimeToGrowUSCost)); }
        else { tvUpgradeGrowerProductionTimeCost.setText(Maxup); }

        Button btnUpgradeGrowerProductionTime = findViewById(R.id.btnUpgradeGrowerProductionTime);

        btnUpgradeGrowerProductionTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same buy sequence, cap 5.
                if (GlobalMethods.growerTimeToGrowUS < 5 && GlobalMethods.cash > GlobalMethods.growerTimeToGrowUSCost) {
                    GlobalMethods.growerTimeToGrowUS++;
                    GlobalMethods.cash -= GlobalMethods.growerTimeToGrowUSCost;
                    // Lowers timeToGrow by 1000 ms per level from 10000 down to 5000 at level 5.
                    UpgradeGrowerProductionTime();

                    if (GlobalMethods.growerTimeToGrowUS < 5) {
                        tvUpgradeGrowerProductionTimeCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.growerTimeToGrowUSCost));
                    }

                    // Redrawn from the new timeToGrow in seconds.
                    tvdescUpgradeGrowerProductionTime.setText("Your growers' plants currently yield product \nevery " + GlobalMethods.timeToGrow / 1000 + " real time seconds");
                }
                else if (tvUpgradeGrowerProductionTimeCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradefarmNumGramsProduced = findViewById(R.id.tvdescUpgradeFarmNumGramsProduced);
        // Grams produced per farm seed, as set by UpgradeFarmProduction.
        tvdescUpgradefarmNumGramsProduced.setText("Your farms currently produce \n" + GlobalMethods.numProducedPerFarmSeed + " grams per seed planted");

        final TextView tvUpgradefarmNumGramsProducedCost = findViewById(R.id.tvUpgradeFarmNumGramsProducedCost);
        // Farm grams produced caps at level 6.
        if (GlobalMethods.farmNumGramsProducedUS < 6) { tvUpgradefarmNumGramsProducedCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.farmNumGramsProducedUSCost)); }
        else { tvUpgradefarmNumGramsProducedCost.setText(Maxup); }

        Button btnUpgradefarmNumGramsProduced = findViewById(R.id.btnUpgradeFarmNumGramsProduced);

        btnUpgradefarmNumGramsProduced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same buy sequence, cap 6.
                if (GlobalMethods.farmNumGramsProducedUS < 6 && GlobalMethods.cash > GlobalMethods.farmNumGramsProducedUSCost) {
                    GlobalMethods.farmNumGramsProducedUS++;
                    GlobalMethods.cash -= GlobalMethods.farmNumGramsProducedUSCost;
                    UpgradeFarmProduction();

                    // At level 6 the switch has written Maxup, so the price is set only below the
                    // cap.
                    if (GlobalMethods.farmNumGramsProducedUS < 6) {
                        tvUpgradefarmNumGramsProducedCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.farmNumGramsProducedUSCost));
                    }

                    tvdescUpgradefarmNumGramsProduced.setText("Your farms currently produce \n" + GlobalMethods.numProducedPerFarmSeed + " grams per seed planted");
                }
                else if (tvUpgradefarmNumGramsProducedCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradefarmNumSeedsUsed = findViewById(R.id.tvdescUpgradeFarmNumSeedsUsed);
        // Seeds planted per farm cycle, as set by UpgradeFarmNumSeeds.
        tvdescUpgradefarmNumSeedsUsed.setText("Your farms currently plant " + GlobalMethods.numFarmSeedsUsed + " seeds per cycle");

        final TextView tvUpgradefarmNumSeedsUsedCost = findViewById(R.id.tvUpgradeFarmNumSeedsUsedCost);
        // Farm seeds caps at level 6.
        if (GlobalMethods.farmNumSeedsUsedUS < 6) { tvUpgradefarmNumSeedsUsedCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.farmNumSeedsUsedUSCost)); }
        else { tvUpgradefarmNumSeedsUsedCost.setText(Maxup); }

        Button btnUpgradefarmNumSeeds = findViewById(R.id.btnUpgradeFarmNumSeedsUsed);

        btnUpgradefarmNumSeeds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same buy sequence, cap 6.
                if (GlobalMethods.farmNumSeedsUsedUS < 6 && GlobalMethods.cash > GlobalMethods.farmNumSeedsUsedUSCost) {
                    GlobalMethods.farmNumSeedsUsedUS++;
                    GlobalMethods.cash -= GlobalMethods.farmNumSeedsUsedUSCost;
                    UpgradeFarmNumSeeds();

                    if (GlobalMethods.farmNumSeedsUsedUS < 6) { tvUpgradefarmNumSeedsUsedCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.farmNumSeedsUsedUSCost)); }

                    // Redrawn with the seed count for the new level.
                    tvdescUpgradefarmNumSeedsUsed.setText("Your farms currently plant " + GlobalMethods.numFarmSeedsUsed + " seeds per cycle");
                    }
                    else if (tvUpgradefarmNumSeedsUsedCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradeFarmProductionTime = findViewById(R.id.tvdescUpgradeFarmProductionTime);
        // timeToFarm is in milliseconds; 30000 shows as 30 seconds.
        tvdescUpgradeFarmProductionTime.setText("Your Farms' plants currently yield product \nevery " + GlobalMethods.timeToFarm / 1000 + " real time seconds");

        final TextView tvUpgradeFarmProductionTimeCost = findViewById(R.id.tvUpgradeFarmProductionTimeCost);
        // Farm production time caps at level 6.
        if (GlobalMethods.farmTimeToGrowUS < 6) { tvUpgradeFarmProductionTimeCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.farmTimeToGrowUSCost)); }
        else { tvUpgradeFarmProductionTimeCost.setText(Maxup); }

        Button btnUpgradeFarmProductionTime = findViewById(R.id.btnUpgradeFarmProductionTime);

        btnUpgradeFarmProductionTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same buy sequence, cap 6.
                if (GlobalMethods.farmTimeToGrowUS < 6 && GlobalMethods.cash > GlobalMethods.farmTimeToGrowUSCost) {
                    GlobalMethods.farmTimeToGrowUS++;
                    GlobalMethods.cash -= GlobalMethods.farmTimeToGrowUSCost;
                    UpgradeFarmProductionTime();

                    if (GlobalMethods.farmTimeToGrowUS < 6) { tvUpgradeFarmProductionTimeCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.farmTimeToGrowUSCost)); }

                    // Redrawn from the new timeToFarm in seconds.
                    tvdescUpgradeFarmProductionTime.setText("Your Farms' plants currently yield product \nevery " + GlobalMethods.timeToFarm / 1000 + " real time seconds");
                }
                else if (tvUpgradeFarmProductionTimeCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradeSupplierNumSeeds = findViewById(R.id.tvdescUpgradeSupplierNumSeeds);
        // Seeds delivered per supplier cycle, as set by UpgradeSupplierSupply.
        tvdescUpgradeSupplierNumSeeds.setText("Your suppliers currently provide " + GlobalMethods.numSeedsSupplied + " seeds per cycle");

        final TextView tvUpgradeSupplierNumSeedsCost = findViewById(R.id.tvUpgradeSupplierNumSeedsCost);
        // Supplier seeds caps at level 6.
        if (GlobalMethods.supplierNumSeedsSuppliedUS < 6) { tvUpgradeSupplierNumSeedsCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.supplierNumSeedsSuppliedUSCost)); }
        else { tvUpgradeSupplierNumSeedsCost.setText(Maxup); }

        Button btnUpgradeSupplierNumSeeds = findViewById(R.id.btnUpgradeSupplierNumSeeds);

        btnUpgradeSupplierNumSeeds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same buy sequence, cap 6.
                if (GlobalMethods.supplierNumSeedsSuppliedUS < 6 && GlobalMethods.cash > GlobalMethods.supplierNumSeedsSuppliedUSCost) {
                    GlobalMethods.supplierNumSeedsSuppliedUS++;
                    GlobalMethods.cash -= GlobalMethods.supplierNumSeedsSuppliedUSCost;
                    UpgradeSupplierSupply();

                    // At level 6 the switch has written Maxup, so the price is set only below it.
                    if (GlobalMethods.supplierNumSeedsSuppliedUS < 6) {
                        tvUpgradeSupplierNumSeedsCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.supplierNumSeedsSuppliedUSCost));
                    }

                    tvdescUpgradeSupplierNumSeeds.setText("Your suppliers currently provide " + GlobalMethods.numSeedsSupplied + " seeds per cycle");
                }
                else if (tvUpgradeSupplierNumSeedsCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradeSupplierSupplyTime = findViewById(R.id.tvdescUpgradeSupplierSupplyTime);
        // timeToSupply is in milliseconds; 25000 shows as 25 seconds.
        tvdescUpgradeSupplierSupplyTime.setText("Your suppliers currently provide a load \nevery " + GlobalMethods.timeToSupply / 1000 + " real time seconds");

        final TextView tvUpgradeSupplierSupplyTimeCost = findViewById(R.id.tvUpgradeSupplierSupplyTimeCost);
        // Supplier supply time caps at level 5, one lower than the mass-supplier time track.
        if (GlobalMethods.supplierTimeToSupplyUS < 5) { tvUpgradeSupplierSupplyTimeCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.supplierTimeToSupplyUSCost)); }
        else { tvUpgradeSupplierSupplyTimeCost.setText(Maxup); }

        Button btnUpgradeSupplierSupplyTime = findViewById(R.id.btnUpgradeSupplierSupplyTime);

        btnUpgradeSupplierSupplyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same buy sequence, cap 5.
                if (GlobalMethods.supplierTimeToSupplyUS < 5 && GlobalMethods.cash > GlobalMethods.supplierTimeToSupplyUSCost) {
                    GlobalMethods.supplierTimeToSupplyUS++;
                    GlobalMethods.cash -= GlobalMethods.supplierTimeToSupplyUSCost;
                    UpgradeSupplyTime();

                    if (GlobalMethods.supplierTimeToSupplyUS < 5) {
                        tvUpgradeSupplierSupplyTimeCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.supplierTimeToSupplyUSCost));
                    }

                    // Redrawn from the new timeToSupply in seconds.
                    tvdescUpgradeSupplierSupplyTime.setText("Your suppliers currently provide a load \nevery " + GlobalMethods.timeToSupply / 1000 + " real time seconds");
                }
                else if (tvUpgradeSupplierSupplyTimeCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgrademassSupplierNumSeeds = findViewById(R.id.tvdescUpgradeMassSupplierNumSeeds);
        // Seeds delivered per mass-supplier cycle, as set by UpgradeMassSupplierSupply.
        tvdescUpgrademassSupplierNumSeeds.setText("Your Mass Suppliers currently provide \n" + GlobalMethods.numSeedsMSupplied + " seeds per cycle");

        final TextView tvUpgrademassSupplierNumSeedsCost = findViewById(R.id.tvUpgradeMassSupplierNumSeedsCost);
        // Mass supplier seeds caps at level 6.
        if (GlobalMethods.msupplierNumSeedsSuppliedUS < 6) { tvUpgrademassSupplierNumSeedsCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.msupplierNumSeedsSuppliedUSCost)); }
        else { tvUpgrademassSupplierNumSeedsCost.setText(Maxup); }

        Button btnUpgrademassSupplierNumSeeds = findViewById(R.id.btnUpgradeMassSupplierNumSeeds);

        btnUpgrademassSupplierNumSeeds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same buy sequence, cap 6.
                if (GlobalMethods.msupplierNumSeedsSuppliedUS < 6 && GlobalMethods.cash > GlobalMethods.msupplierNumSeedsSuppliedUSCost) {
                    GlobalMethods.msupplierNumSeedsSuppliedUS++;
                    GlobalMethods.cash -= GlobalMethods.msupplierNumSeedsSuppliedUSCost;
                    UpgradeMassSupplierSupply();

                    // Mass supplier seeds: levels below 6 show the new price, and level 6 is the top
                    // case.
                    if (GlobalMethods.msupplierNumSeedsSuppliedUS < 6) {
                        tvUpgrademassSupplierNumSeedsCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.msupplierNumSeedsSuppliedUSCost));
                    }
                    // Redrawn with the seed count for the new level.
                    tvdescUpgrademassSupplierNumSeeds.setText("Your Mass Suppliers currently provide \n" + GlobalMethods.numSeedsMSupplied + " seeds per cycle");
                }
                else if (tvUpgrademassSupplierNumSeedsCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        final TextView tvdescUpgradeMassSupplierSupplyTime = findViewById(R.id.tvdescUpgradeMassSupplierSupplyTime);
        // timeToMSupply is in milliseconds; 40000 shows as 40 seconds.
        tvdescUpgradeMassSupplierSupplyTime.setText("Your Mass Suppliers currently provide a load \nevery " + GlobalMethods.timeToMSupply / 1000 + " real time seconds");

        final TextView tvUpgradeMassSupplierSupplyTimeCost = findViewById(R.id.tvUpgradeMassSupplierSupplyTimeCost);
        // Mass supplier supply time caps at level 6.
        if (GlobalMethods.msupplierTimeToSupplyUS < 6) { tvUpgradeMassSupplierSupplyTimeCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.msupplierTimeToSupplyUSCost)); }
        else { tvUpgradeMassSupplierSupplyTimeCost.setText(Maxup); }

        Button btnUpgradeMassSupplierSupplyTime = findViewById(R.id.btnUpgradeMassSupplierSupplyTime);

        btnUpgradeMassSupplierSupplyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same buy sequence, cap 6.
                if (GlobalMethods.msupplierTimeToSupplyUS < 6 && GlobalMethods.cash > GlobalMethods.msupplierTimeToSupplyUSCost) {
                    GlobalMethods.msupplierTimeToSupplyUS++;
                    GlobalMethods.cash -= GlobalMethods.msupplierTimeToSupplyUSCost;
                    UpgradeMassSupplyTime();

                    if (GlobalMethods.msupplierTimeToSupplyUS < 6) {
                        tvUpgradeMassSupplierSupplyTimeCost.setText(Cost + GlobalMethods.GiveNumberCommas(GlobalMethods.msupplierTimeToSupplyUSCost));
                    }

                    // Redrawn from the new timeToMSupply in seconds.
                    tvdescUpgradeMassSupplierSupplyTime.setText("Your Mass Suppliers currently provide a load \nevery " + GlobalMethods.timeToMSupply / 1000 + " real time seconds");
                }
                else if (tvUpgradeMassSupplierSupplyTimeCost.getText() != Maxup) { Message("Oops!", "You don't have enough money for this upgrade."); }
            }
        });

        Button btnBack = findViewById(R.id.btnBack);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts ClickerCentral with a plain intent built on the application context; this
                // activity is not finished here, so it stays on the back stack until the system
                // destroys it.
                Intent intent = new Intent(Upgrades.this.getApplicationContext(), ClickerCentral.class);
                Upgrades.this.startActivity(intent);
            }
        });

        // Started last, after every label has been set up, so the first refresh has the cash view
        // ready.
        updateCashLoop();
    }

    /**
     * Refreshes the cash label every 500 ms from a background thread, so income earned elsewhere
     * shows up while this screen is open. The loop ends once the screen is destroyed. An interrupt
     * is caught and ignored, and the next sleep begins.
     */
    protected void updateCashLoop() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Looked up once before the loop; the view reference is then only touched inside
                // the runnable posted to the UI thread.
                final TextView tvCashUpgrades = findViewById(R.id.tvCashUpgrades);
                // isDestroyed is checked once per pass, so after the screen is destroyed the loop
                // can still post one more refresh before it stops.
                while (!isDestroyed()) {
                    try {
                        // The sleep comes before the update, so the first redraw of the cash label
                        // happens about half a second after the screen opens.
                        Thread.sleep(500);
                        // Views may only be changed on the main thread, so the text update is
                        // handed to ClickerCentral.runOnUI instead of being set from this
                        // background thread.
                        ClickerCentral.runOnUI(new Runnable() { @Override public void run() { tvCashUpgrades.setText("Cash: $" + GlobalMethods.GiveNumberCommas(GlobalMethods.cash)); } });
                    } catch (InterruptedException e) { }
                }
            }
        });

        thread.start();
    }

    /**
     * Street-share table keyed by the level the handler just raised: levels 0 to 5 give shares .50
     * up to 1.0 in steps of .10, with next prices 6500, 25000, 75000, 250000 and 1000000. Each
     * call here follows an increment, so a level that starts at 0 lands on case 1 first. Example:
     * reaching level 4 sets a share of .90 and stores 1000000 as the price of level 5.
     */
    protected void UpgradeSM() {
        switch (GlobalMethods.playerShareUS) {
            case 0:
                GlobalMethods.playerShare = .50;
                GlobalMethods.playerShareUSCost = 6500;
                break;
            case 1:
                GlobalMethods.playerShare = .60;
                GlobalMethods.playerShareUSCost = 25000;
                break;
            case 2:
                GlobalMethods.playerShare = .70;
                GlobalMethods.playerShareUSCost = 75000;
                break;
            case 3:
                GlobalMethods.playerShare = .80;
                GlobalMethods.playerShareUSCost = 250000;
                break;
            case 4:
                GlobalMethods.playerShare = .90;
                GlobalMethods.playerShareUSCost = 1000000;
                break;
            case 5:
                // The top level stores no further price; instead the cost label gets the Maxup
                // text, which the handler leaves in place because its cap check skips the price
                // redraw.
                GlobalMethods.playerShare = 1.0;
                ((TextView) findViewById(R.id.tvUpgradeSMCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Production management table for levels 0 to 3: pay per seed planted goes 5, 4, 3, 2 and pay
     * per farm seed 10, 9, 8, 5, with next prices 8000, 35000 and 85000. Example: reaching level 2
     * sets 3 and 8 and stores 85000 for level 3.
     */
    protected void UpgradePM() {
        switch (GlobalMethods.productionManagementUS) {
            case 0:
                GlobalMethods.payPerSeedPlanted = 5;
                GlobalMethods.payPerFarmSeedPlanted = 10;
                GlobalMethods.productionManagementUSCost = 8000;
                break;
            case 1:
                GlobalMethods.payPerSeedPlanted = 4;
                GlobalMethods.payPerFarmSeedPlanted = 9;
                GlobalMethods.productionManagementUSCost = 35000;
                break;
            case 2:
                GlobalMethods.payPerSeedPlanted = 3;
                GlobalMethods.payPerFarmSeedPlanted = 8;
                GlobalMethods.productionManagementUSCost = 85000;
                break;
            case 3:
                GlobalMethods.payPerSeedPlanted = 2;
                GlobalMethods.payPerFarmSeedPlanted = 5;
                ((TextView) findViewById(R.id.tvUpgradePMCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Trouble-spotting table for levels 0 to 5: the street failure chance goes 15, 12, 10, 7, 3,
     * 0, with next prices 800, 1500, 2650, 5000 and 7500. The handler derives the club figure from
     * this chance, so at level 5 both lines read .00.
     */
    protected void UpgradeTroubleSpotting() {

        switch (GlobalMethods.playerTroubleSpottingUS) {

            case 0:
                GlobalMethods.chanceOfFailedSale = 15;
                GlobalMethods.playerTroubleSpottingUSCost = 800;
                break;
            case 1:
                GlobalMethods.chanceOfFailedSale = 12;
                GlobalMethods.playerTroubleSpottingUSCost = 1500;
                break;
            case 2:
                GlobalMethods.chanceOfFailedSale = 10;
                GlobalMethods.playerTroubleSpottingUSCost = 2650;
                break;
            case 3:
                GlobalMethods.chanceOfFailedSale = 7;
                GlobalMethods.playerTroubleSpottingUSCost = 5000;
                break;
            case 4:
                GlobalMethods.chanceOfFailedSale = 3;
                GlobalMethods.playerTroubleSpottingUSCost = 7500;
                break;
            case 5:
                // At level 5 the chance becomes 0 and the cost label switches to Maxup instead of
                // a new price.
                GlobalMethods.chanceOfFailedSale = 0;
                ((TextView) findViewById(R.id.tvUpgradeTroubleSpottingCost)).setText(Maxup);
                break;

        }
    }

    /**
     * Sales-time table for levels 0 to 5; each case sets all four bounds together. The street
     * range shrinks from 4 to 8 down to 2 to 5 seconds and the club range from 10 to 14 down to 5
     * to 9, with next prices 500, 2350, 6750, 13000 and 25000.
     */
    protected void UpgradePSalesTime() {

        switch (GlobalMethods.playerSalesTimeUS) {

            case 0:
                GlobalMethods.streetTimeToDealStart = 4;
                GlobalMethods.streetTimeToDealEnd = 8;
                GlobalMethods.clubTimeToDealStart = 10;
                GlobalMethods.clubTimeToDealEnd = 14;
                GlobalMethods.playerSalesTimeUSCost = 500;
                break;

            case 1:
                GlobalMethods.streetTimeToDealStart = 4;
                GlobalMethods.streetTimeToDealEnd = 7;
                GlobalMethods.clubTimeToDealStart = 9;
                GlobalMethods.clubTimeToDealEnd = 13;
                GlobalMethods.playerSalesTimeUSCost = 2350;
                break;

            case 2:
                GlobalMethods.streetTimeToDealStart = 3;
                GlobalMethods.streetTimeToDealEnd = 7;
                GlobalMethods.clubTimeToDealStart = 8;
                GlobalMethods.clubTimeToDealEnd = 12;
                GlobalMethods.playerSalesTimeUSCost = 6750;
                break;

            case 3:
                GlobalMethods.streetTimeToDealStart = 3;
                GlobalMethods.streetTimeToDealEnd = 6;
                GlobalMethods.clubTimeToDealStart = 7;
                GlobalMethods.clubTimeToDealEnd = 11;
                GlobalMethods.playerSalesTimeUSCost = 13000;
                break;

            case 4:
                GlobalMethods.streetTimeToDealStart = 2;
                GlobalMethods.streetTimeToDealEnd = 6;
                GlobalMethods.clubTimeToDealStart = 6;
                GlobalMethods.clubTimeToDealEnd = 10;
                GlobalMethods.playerSalesTimeUSCost = 25000;
                break;

            case 5:
                // The top level sets the tightest ranges and writes Maxup into the cost label
                // without storing another price.
                GlobalMethods.streetTimeToDealStart = 2;
                GlobalMethods.streetTimeToDealEnd = 5;
                GlobalMethods.clubTimeToDealStart = 5;
                GlobalMethods.clubTimeToDealEnd = 9;
                ((TextView) findViewById(R.id.tvUpgradePSalesTimeCost)).setText(Maxup);
                break;

        }

    }

    /**
     * Dealer sell-price table for levels 0 to 10: prices 10, 12, 15, 18, 20, 22, 25, 28, 30, 32
     * and 35 per gram, with next prices rising from 600 to 25000. Example: reaching level 9 sets
     * 32 and stores 25000 as the price of level 10.
     */
    protected void UpgradeDealerSell() {
        switch (GlobalMethods.dealerSellUS) {
            case 0:
                GlobalMethods.dealerSellPrice = 10;
                GlobalMethods.dealerSellUSCost = 600;
                break;
            case 1:
                GlobalMethods.dealerSellPrice = 12;
                GlobalMethods.dealerSellUSCost = 800;
                break;
            case 2:
                GlobalMethods.dealerSellPrice = 15;
                GlobalMethods.dealerSellUSCost = 1200;
                break;
            case 3:
                GlobalMethods.dealerSellPrice = 18;
                GlobalMethods.dealerSellUSCost = 1800;
                break;
            case 4:
                GlobalMethods.dealerSellPrice = 20;
                GlobalMethods.dealerSellUSCost = 2500;
                break;
            case 5:
                GlobalMethods.dealerSellPrice = 22;
                GlobalMethods.dealerSellUSCost = 3500;
                break;
            case 6:
                GlobalMethods.dealerSellPrice = 25;
                GlobalMethods.dealerSellUSCost = 5500;
                break;
            case 7:
                GlobalMethods.dealerSellPrice = 28;
                GlobalMethods.dealerSellUSCost = 8500;
                break;
            case 8:
                GlobalMethods.dealerSellPrice = 30;
                GlobalMethods.dealerSellUSCost = 12500;
                break;
            case 9:
                GlobalMethods.dealerSellPrice = 32;
                GlobalMethods.dealerSellUSCost = 25000;
                break;
            case 10:
                // At level 10 the price per gram becomes 35 and the cost label switches to Maxup.
                GlobalMethods.dealerSellPrice = 35;
                ((TextView) findViewById(R.id.tvUpgradeDealerSellCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Dealer grams table for levels 0 to 5: grams per cycle go 1, 2, 5, 8, 14, 20, with next
     * prices 400, 2000, 4500, 9000 and 17500.
     */
    protected void UpgradeDealerGramsTaken() {

        switch (GlobalMethods.dealerGramsTakeUS) {
            case 0:
                GlobalMethods.numGramsDealersTake = 1;
                GlobalMethods.dealerGramsTakeUSCost = 400;
                break;
            case 1:
                GlobalMethods.numGramsDealersTake = 2;
                GlobalMethods.dealerGramsTakeUSCost = 2000;
                break;
            case 2:
                GlobalMethods.numGramsDealersTake = 5;
                GlobalMethods.dealerGramsTakeUSCost = 4500;
                break;
            case 3:
                GlobalMethods.numGramsDealersTake = 8;
                GlobalMethods.dealerGramsTakeUSCost = 9000;
                break;
            case 4:
                GlobalMethods.numGramsDealersTake = 14;
                GlobalMethods.dealerGramsTakeUSCost = 17500;
                break;
            case 5:
                // At level 5 dealers take 20 grams and the cost label shows Maxup.
                GlobalMethods.numGramsDealersTake = 20;
                ((TextView) findViewById(R.id.tvUpgradeDealerGramsTakenCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Dealer time table for levels 0 to 5: timeToDeal drops from 10000 to 5000 ms in 1000 ms
     * steps, with next prices 3000, 8000, 24000, 36000 and 68000. The handler shows these values
     * divided by 1000, so level 3 reads as 7 seconds.
     */
    protected void UpgradeDealerTime() {
        switch (GlobalMethods.dealerDealTimeUS) {
            case 0:
                GlobalMethods.timeToDeal = 10000;
                GlobalMethods.dealerDealTimeUSCost = 3000;
                break;
            case 1:
                GlobalMethods.timeToDeal = 9000;
                GlobalMethods.dealerDealTimeUSCost = 8000;
                break;
            case 2:
                GlobalMethods.timeToDeal = 8000;
                GlobalMethods.dealerDealTimeUSCost = 24000;
                break;
            case 3:
                GlobalMethods.timeToDeal = 7000;
                GlobalMethods.dealerDealTimeUSCost = 36000;
                break;
            case 4:
                GlobalMethods.timeToDeal = 6000;
                GlobalMethods.dealerDealTimeUSCost = 68000;
                break;
            case 5:
                // At level 5 the deal takes 5000 ms and the cost label shows Maxup.
                GlobalMethods.timeToDeal = 5000;
                ((TextView) findViewById(R.id.tvUpgradeDealerSellTimeCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Driver sell-price table for levels 0 to 6: prices 25, 28, 32, 36, 40, 44, 50 per gram, with
     * next prices 1600, 3500, 5500, 9500, 18000 and 30000.
     */
    protected void UpdateDriverSellPrice() {
        switch (GlobalMethods.driverSellUS) {
            case 0:
                GlobalMethods.driverSellPrice = 25;
                GlobalMethods.driverSellUSCost = 1600;
                break;
            case 1:
                GlobalMethods.driverSellPrice = 28;
                GlobalMethods.driverSellUSCost = 3500;
                break;
            case 2:
                GlobalMethods.driverSellPrice = 32;
                GlobalMethods.driverSellUSCost = 5500;
                break;
            case 3:
                GlobalMethods.driverSellPrice = 36;
                GlobalMethods.driverSellUSCost = 9500;
                break;
            case 4:
                GlobalMethods.driverSellPrice = 40;
                GlobalMethods.driverSellUSCost = 18000;
                break;
            case 5:
                GlobalMethods.driverSellPrice = 44;
                GlobalMethods.driverSellUSCost = 30000;
                break;
            case 6:
                // At level 6 drivers sell at 50 and the cost label shows Maxup.
                GlobalMethods.driverSellPrice = 50;
                ((TextView) findViewById(R.id.tvUpgradeDriverSellCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Driver grams table for levels 0 to 6: grams per drive 10, 18, 25, 32, 39, 45, 60, with next
     * prices from 4500 up to 45000.
     */
    protected void UpgradeDriverGramsTaken() {
        switch (GlobalMethods.driverGramsTakeUS) {
            case 0:
                GlobalMethods.numGramsDriversTake = 10;
                GlobalMethods.driverGramsTakeUSCost = 4500;
                break;
            case 1:
                GlobalMethods.numGramsDriversTake = 18;
                GlobalMethods.driverGramsTakeUSCost = 9500;
                break;
            case 2:
                GlobalMethods.numGramsDriversTake = 25;
                GlobalMethods.driverGramsTakeUSCost = 16500;
                break;
            case 3:
                GlobalMethods.numGramsDriversTake = 32;
                GlobalMethods.driverGramsTakeUSCost = 25000;
                break;
            case 4:
                GlobalMethods.numGramsDriversTake = 39;
                GlobalMethods.driverGramsTakeUSCost = 33000;
                break;
            case 5:
                GlobalMethods.numGramsDriversTake = 45;
                GlobalMethods.driverGramsTakeUSCost = 45000;
                break;
            case 6:
                // At level 6 drivers take 60 grams and the cost label shows Maxup.
                GlobalMethods.numGramsDriversTake = 60;
                ((TextView) findViewById(R.id.tvUpgradeDriverGramsTakenCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Driver time table for levels 0 to 5, matching this track's cap of 5: timeToDrive drops from
     * 20000 to 10000 ms in 2000 ms steps, with next prices 6500, 11000, 21500, 30000 and 42500.
     */
    protected void UpgradeDriverSellTime() {
        switch (GlobalMethods.driverDealTimeUS) {
            case 0:
                GlobalMethods.timeToDrive = 20000;
                GlobalMethods.driverDealTimeUSCost = 6500;
                break;
            case 1:
                GlobalMethods.timeToDrive = 18000;
                GlobalMethods.driverDealTimeUSCost = 11000;
                break;
            case 2:
                GlobalMethods.timeToDrive = 16000;
                GlobalMethods.driverDealTimeUSCost = 21500;
                break;
            case 3:
                GlobalMethods.timeToDrive = 14000;
                GlobalMethods.driverDealTimeUSCost = 30000;
                break;
            case 4:
                GlobalMethods.timeToDrive = 12000;
                GlobalMethods.driverDealTimeUSCost = 42500;
                break;
            case 5:
                // At level 5 a drive takes 10000 ms and the cost label shows Maxup.
                GlobalMethods.timeToDrive = 10000;
                ((TextView) findViewById(R.id.tvUpgradeDriverSellTimeCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Boat sell-price table for levels 0 to 6: prices 28, 31, 34, 37, 40, 46, 52 per gram, with
     * next prices from 8000 up to 45000.
     */
    protected void UpdateBoatSellPrice() {
        switch (GlobalMethods.boatSellUS) {
            case 0:
                GlobalMethods.boatSellPrice = 28;
                GlobalMethods.boatSellUSCost = 8000;
                break;
            case 1:
                GlobalMethods.boatSellPrice = 31;
                GlobalMethods.boatSellUSCost = 12500;
                break;
            case 2:
                GlobalMethods.boatSellPrice = 34;
                GlobalMethods.boatSellUSCost = 17500;
                break;
            case 3:
                GlobalMethods.boatSellPrice = 37;
                GlobalMethods.boatSellUSCost = 24500;
                break;
            case 4:
                GlobalMethods.boatSellPrice = 40;
                GlobalMethods.boatSellUSCost = 34000;
                break;
            case 5:
                GlobalMethods.boatSellPrice = 46;
                GlobalMethods.boatSellUSCost = 45000;
                break;
            case 6:
                // At level 6 the boat price is 52 and the cost label shows Maxup.
                GlobalMethods.boatSellPrice = 52;
                ((TextView) findViewById(R.id.tvUpgradeBoatSellCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Boat grams table for levels 0 to 6: grams per drive 50, 65, 80, 110, 135, 170, 215, with
     * next prices from 7000 up to 55000.
     */
    protected void UpgradeBoatGramsTaken() {
        switch (GlobalMethods.boatGramsTakeUS) {
            case 0:
                GlobalMethods.boatNumGramsTaken = 50;
                GlobalMethods.boatGramsTakeUSCost = 7000;
                break;
            case 1:
                GlobalMethods.boatNumGramsTaken = 65;
                GlobalMethods.boatGramsTakeUSCost = 13000;
                break;
            case 2:
                GlobalMethods.boatNumGramsTaken = 80;
                GlobalMethods.boatGramsTakeUSCost = 19500;
                break;
            case 3:
                GlobalMethods.boatNumGramsTaken = 110;
                GlobalMethods.boatGramsTakeUSCost = 23000;
                break;
            case 4:
                GlobalMethods.boatNumGramsTaken = 135;
                GlobalMethods.boatGramsTakeUSCost = 32000;
                break;
            case 5:
                GlobalMethods.boatNumGramsTaken = 170;
                GlobalMethods.boatGramsTakeUSCost = 55000;
                break;
            case 6:
                // At level 6 boats carry 215 grams and the cost label shows Maxup.
                GlobalMethods.boatNumGramsTaken = 215;
                ((TextView) findViewById(R.id.tvUpgradeBoatGramsTakenCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Boat time table for levels 0 to 6: timeToBoat goes 45000, 42000, 39000, 37000, 35000, 33000,
     * 30000 ms, with next prices from 12000 up to 41500.
     */
    protected void UpgradeBoatSellTime() {
        switch (GlobalMethods.boatDealTimeUS) {
            case 0:
                GlobalMethods.timeToBoat = 45000;
                GlobalMethods.boatDealTimeUSCost = 12000;
                break;
            case 1:
                GlobalMethods.timeToBoat = 42000;
                GlobalMethods.boatDealTimeUSCost = 15000;
                break;
            case 2:
                GlobalMethods.timeToBoat = 39000;
                GlobalMethods.boatDealTimeUSCost = 21000;
                break;
            case 3:
                GlobalMethods.timeToBoat = 37000;
                GlobalMethods.boatDealTimeUSCost = 27500;
                break;
            case 4:
                GlobalMethods.timeToBoat = 35000;
                GlobalMethods.boatDealTimeUSCost = 31000;
                break;
            case 5:
                GlobalMethods.timeToBoat = 33000;
                GlobalMethods.boatDealTimeUSCost = 41500;
                break;
            case 6:
                // At level 6 a boat run takes 30000 ms and the cost label shows Maxup.
                GlobalMethods.timeToBoat = 30000;
                ((TextView) findViewById(R.id.tvUpgradeBoatSellTimeCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Plane sell-price table for levels 0 to 6: prices 30, 34, 38, 42, 46, 50, 60 per gram, with
     * next prices from 25000 up to 125000.
     */
    protected void UpdatePlaneSellPrice() {
        switch (GlobalMethods.planeSellUS) {
            case 0:
                GlobalMethods.planeSellPrice = 30;
                GlobalMethods.planeSellUSCost = 25000;
                break;
            case 1:
                GlobalMethods.planeSellPrice = 34;
                GlobalMethods.planeSellUSCost = 31500;
                break;
            case 2:
                GlobalMethods.planeSellPrice = 38;
                GlobalMethods.planeSellUSCost = 42590;
                break;
            case 3:
                GlobalMethods.planeSellPrice = 42;
                GlobalMethods.planeSellUSCost = 54678;
                break;
            case 4:
                GlobalMethods.planeSellPrice = 46;
                GlobalMethods.planeSellUSCost = 75000;
                break;
            case 5:
                GlobalMethods.planeSellPrice = 50;
                GlobalMethods.planeSellUSCost = 125000;
                break;
            case 6:
                // At level 6 the plane price is 60 and the cost label shows Maxup.
                GlobalMethods.planeSellPrice = 60;
                ((TextView) findViewById(R.id.tvUpgradePlaneSellCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Plane grams table for levels 0 to 6: grams per flight 500, 700, 850, 1000, 1150, 1300, 1500,
     * with next prices from 18000 up to 125000.
     */
    protected void UpgradePlaneGramsTaken() {
        switch (GlobalMethods.planeGramsTakeUS) {
            case 0:
                GlobalMethods.planeNumGramsTaken = 500;
                GlobalMethods.planeGramsTakeUSCost = 18000;
                break;
            case 1:
                GlobalMethods.planeNumGramsTaken = 700;
                GlobalMethods.planeGramsTakeUSCost = 24500;
                break;
            case 2:
                GlobalMethods.planeNumGramsTaken = 850;
                GlobalMethods.planeGramsTakeUSCost = 42500;
                break;
            case 3:
                GlobalMethods.planeNumGramsTaken = 1000;
                GlobalMethods.planeGramsTakeUSCost = 62500;
                break;
            case 4:
                GlobalMethods.planeNumGramsTaken = 1150;
                GlobalMethods.planeGramsTakeUSCost = 82500;
                break;
            case 5:
                GlobalMethods.planeNumGramsTaken = 1300;
                GlobalMethods.planeGramsTakeUSCost = 125000;
                break;
            case 6:
                // At level 6 planes carry 1500 grams and the cost label shows Maxup.
                GlobalMethods.planeNumGramsTaken = 1500;
                ((TextView) findViewById(R.id.tvUpgradePlaneGramsTakenCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Plane time table for levels 0 to 6: timeToPlane drops from 60000 to 45000 ms in 3000 ms
     * steps, then to 40000 at the top, with next prices from 18500 up to 115000.
     */
    protected void UpgradePlaneSellTime() {
        switch (GlobalMethods.planeDealTimeUS) {
            case 0:
                GlobalMethods.timeToPlane = 60000;
                GlobalMethods.planeDealTimeUSCost = 18500;
                break;
            case 1:
                GlobalMethods.timeToPlane = 57000;
                GlobalMethods.planeDealTimeUSCost = 24500;
                break;
            case 2:
                GlobalMethods.timeToPlane = 54000;
                GlobalMethods.planeDealTimeUSCost = 36000;
                break;
            case 3:
                GlobalMethods.timeToPlane = 51000;
                GlobalMethods.planeDealTimeUSCost = 56000;
                break;
            case 4:
                GlobalMethods.timeToPlane = 48000;
                GlobalMethods.planeDealTimeUSCost = 75800;
                break;
            case 5:
                GlobalMethods.timeToPlane = 45000;
                GlobalMethods.planeDealTimeUSCost = 115000;
                break;
            case 6:
                // At level 6 a flight takes 40000 ms and the cost label shows Maxup.
                GlobalMethods.timeToPlane = 40000;
                ((TextView) findViewById(R.id.tvUpgradePlaneSellTimeCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Grower yield table for levels 0 to 6: grams per seed 10, 13, 15, 18, 20, 23, 25, with next
     * prices from 2500 up to 19500.
     */
    protected void UpgradeGrowerProduction() {
        switch (GlobalMethods.growerNumGramsProducedUS) {
            case 0:
                GlobalMethods.numProducedPerSeed = 10;
                GlobalMethods.growerNumGramsProducedUSCost = 2500;
                break;
            case 1:
                GlobalMethods.numProducedPerSeed = 13;
                GlobalMethods.growerNumGramsProducedUSCost = 4000;
                break;
            case 2:
                GlobalMethods.numProducedPerSeed = 15;
                GlobalMethods.growerNumGramsProducedUSCost = 6500;
                break;
            case 3:
                GlobalMethods.numProducedPerSeed = 18;
                GlobalMethods.growerNumGramsProducedUSCost = 9000;
                break;
            case 4:
                GlobalMethods.numProducedPerSeed = 20;
                GlobalMethods.growerNumGramsProducedUSCost = 11500;
                break;
            case 5:
                GlobalMethods.numProducedPerSeed = 23;
                GlobalMethods.growerNumGramsProducedUSCost = 19500;
                break;
            case 6:
                // At level 6 each seed yields 25 grams and the cost label shows Maxup.
                GlobalMethods.numProducedPerSeed = 25;
                ((TextView) findViewById(R.id.tvUpgradeGrowerNumGramsProducedCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Grower seed table for levels 0 to 5: seeds per cycle go 3, 5, 7, 9, 11, 13, with next prices
     * 4500, 5690, 7500, 12500 and 22000.
     */
    protected void UpgradeGrowerNumSeeds() {
        switch (GlobalMethods.growerNumSeedsUsedUS) {
            case 0:
                GlobalMethods.numSeedsUsed = 3;
                GlobalMethods.growerNumSeedsUsedUSCost = 4500;
                break;
            case 1:
                GlobalMethods.numSeedsUsed = 5;
                GlobalMethods.growerNumSeedsUsedUSCost = 5690;
                break;
            case 2:
                GlobalMethods.numSeedsUsed = 7;
                GlobalMethods.growerNumSeedsUsedUSCost = 7500;
                break;
            case 3:
                GlobalMethods.numSeedsUsed = 9;
                GlobalMethods.growerNumSeedsUsedUSCost = 12500;
                break;
            case 4:
                GlobalMethods.numSeedsUsed = 11;
                GlobalMethods.growerNumSeedsUsedUSCost = 22000;
                break;
            case 5:
                // Unlike the other top cases, level 5 here stores a price of 26500 as well as
                // writing Maxup; the handler's cap of 5 keeps that price from being shown or
                // charged.
                GlobalMethods.numSeedsUsed = 13;
                GlobalMethods.growerNumSeedsUsedUSCost = 26500;
                ((TextView) findViewById(R.id.tvUpgradeGrowerNumSeedsUsedCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Grower time table for levels 0 to 5: timeToGrow drops from 10000 to 5000 ms in 1000 ms
     * steps, with next prices 3000, 4500, 7500, 16000 and 24500.
     */
    protected void UpgradeGrowerProductionTime() {
        switch (GlobalMethods.growerTimeToGrowUS) {
            case 0:
                GlobalMethods.timeToGrow = 10000;
                GlobalMethods.growerTimeToGrowUSCost = 3000;
                break;
            case 1:
                GlobalMethods.timeToGrow = 9000;
                GlobalMethods.growerTimeToGrowUSCost = 4500;
                break;
            case 2:
                GlobalMethods.timeToGrow = 8000;
                GlobalMethods.growerTimeToGrowUSCost = 7500;
                break;
            case 3:
                GlobalMethods.timeToGrow = 7000;
                GlobalMethods.growerTimeToGrowUSCost = 16000;
                break;
            case 4:
                GlobalMethods.timeToGrow = 6000;
                GlobalMethods.growerTimeToGrowUSCost = 24500;
                break;
            case 5:
                // At level 5 growing takes 5000 ms and the cost label shows Maxup.
                GlobalMethods.timeToGrow = 5000;
                ((TextView) findViewById(R.id.tvUpgradeGrowerProductionTimeCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Farm time table for levels 0 to 6: timeToFarm goes 30000, 27000, 25000, 22000, 20000, 16000,
     * 13000 ms, with next prices from 8000 up to 69001.
     */
    protected void UpgradeFarmProductionTime() {
        switch (GlobalMethods.farmTimeToGrowUS) {
            case 0:
                GlobalMethods.timeToFarm = 30000;
                GlobalMethods.farmTimeToGrowUSCost = 8000;
                break;
            case 1:
                GlobalMethods.timeToFarm = 27000;
                GlobalMethods.farmTimeToGrowUSCost = 11000;
                break;
            case 2:
                GlobalMethods.timeToFarm = 25000;
                GlobalMethods.farmTimeToGrowUSCost = 21500;
                break;
            case 3:
                GlobalMethods.timeToFarm = 22000;
                GlobalMethods.farmTimeToGrowUSCost = 30500;
                break;
            case 4:
                GlobalMethods.timeToFarm = 20000;
                GlobalMethods.farmTimeToGrowUSCost = 43500;
                break;
            case 5:
                GlobalMethods.timeToFarm = 16000;
                GlobalMethods.farmTimeToGrowUSCost = 69001;
                break;
            case 6:
                // At level 6 a farm cycle takes 13000 ms and the cost label shows Maxup.
                GlobalMethods.timeToFarm = 13000;
                ((TextView) findViewById(R.id.tvUpgradeFarmProductionTimeCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Farm seed table for levels 0 to 6: seeds per cycle 10, 12, 14, 16, 20, 23, 28, with next
     * prices from 12000 up to 75000.
     */
    protected void UpgradeFarmNumSeeds() {
        switch (GlobalMethods.farmNumSeedsUsedUS) {
            case 0:
                GlobalMethods.numFarmSeedsUsed = 10;
                GlobalMethods.farmNumSeedsUsedUSCost = 12000;
                break;
            case 1:
                GlobalMethods.numFarmSeedsUsed = 12;
                GlobalMethods.farmNumSeedsUsedUSCost = 21000;
                break;
            case 2:
                GlobalMethods.numFarmSeedsUsed = 14;
                GlobalMethods.farmNumSeedsUsedUSCost = 24500;
                break;
            case 3:
                GlobalMethods.numFarmSeedsUsed = 16;
                GlobalMethods.farmNumSeedsUsedUSCost = 30500;
                break;
            case 4:
                GlobalMethods.numFarmSeedsUsed = 20;
                GlobalMethods.farmNumSeedsUsedUSCost = 42580;
                break;
            case 5:
                GlobalMethods.numFarmSeedsUsed = 23;
                GlobalMethods.farmNumSeedsUsedUSCost = 75000;
                break;
            case 6:
                // At level 6 farms plant 28 seeds and the cost label shows Maxup.
                GlobalMethods.numFarmSeedsUsed = 28;
                ((TextView) findViewById(R.id.tvUpgradeFarmNumSeedsUsedCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Farm yield table for levels 0 to 6: grams per farm seed 8, 11, 14, 17, 20, 25, 30, with next
     * prices from 9500 up to 67500.
     */
    protected void UpgradeFarmProduction() {
        switch (GlobalMethods.farmNumGramsProducedUS) {
            case 0:
                GlobalMethods.numProducedPerFarmSeed = 8;
                GlobalMethods.farmNumGramsProducedUSCost = 9500;
                break;
            case 1:
                GlobalMethods.numProducedPerFarmSeed = 11;
                GlobalMethods.farmNumGramsProducedUSCost = 17560;
                break;
            case 2:
                GlobalMethods.numProducedPerFarmSeed = 14;
                GlobalMethods.farmNumGramsProducedUSCost = 21200;
                break;
            case 3:
                GlobalMethods.numProducedPerFarmSeed = 17;
                GlobalMethods.farmNumGramsProducedUSCost = 34500;
                break;
            case 4:
                GlobalMethods.numProducedPerFarmSeed = 20;
                GlobalMethods.farmNumGramsProducedUSCost = 45000;
                break;
            case 5:
                GlobalMethods.numProducedPerFarmSeed = 25;
                GlobalMethods.farmNumGramsProducedUSCost = 67500;
                break;
            case 6:
                // At level 6 each farm seed yields 30 grams and the cost label shows Maxup.
                GlobalMethods.numProducedPerFarmSeed = 30;
                ((TextView) findViewById(R.id.tvUpgradeFarmNumGramsProducedCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Supplier seed table for levels 0 to 6: seeds per cycle 5, 7, 9, 11, 13, 15, 18, with next
     * prices from 4500 up to 36700.
     */
    protected void UpgradeSupplierSupply() {
        switch (GlobalMethods.supplierNumSeedsSuppliedUS) {
            case 0:
                GlobalMethods.numSeedsSupplied = 5;
                GlobalMethods.supplierNumSeedsSuppliedUSCost = 4500;
                break;
            case 1:
                GlobalMethods.numSeedsSupplied = 7;
                GlobalMethods.supplierNumSeedsSuppliedUSCost = 7500;
                break;
            case 2:
                GlobalMethods.numSeedsSupplied = 9;
                GlobalMethods.supplierNumSeedsSuppliedUSCost = 11600;
                break;
            case 3:
                GlobalMethods.numSeedsSupplied = 11;
                GlobalMethods.supplierNumSeedsSuppliedUSCost = 17500;
                break;
            case 4:
                GlobalMethods.numSeedsSupplied = 13;
                GlobalMethods.supplierNumSeedsSuppliedUSCost = 24500;
                break;
            case 5:
                GlobalMethods.numSeedsSupplied = 15;
                GlobalMethods.supplierNumSeedsSuppliedUSCost = 36700;
                break;
            case 6:
                // At level 6 suppliers deliver 18 seeds and the cost label shows Maxup.
                GlobalMethods.numSeedsSupplied = 18;
                ((TextView) findViewById(R.id.tvUpgradeSupplierNumSeedsCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Supplier time table for levels 0 to 5, matching this track's cap of 5: timeToSupply drops
     * from 25000 to 15000 ms in 2000 ms steps, with next prices 1450, 2500, 5600, 12000 and 21000.
     */
    protected void UpgradeSupplyTime() {
        switch (GlobalMethods.supplierTimeToSupplyUS) {
            case 0:
                GlobalMethods.timeToSupply = 25000;
                GlobalMethods.supplierTimeToSupplyUSCost = 1450;
                break;
            case 1:
                GlobalMethods.timeToSupply = 23000;
                GlobalMethods.supplierTimeToSupplyUSCost = 2500;
                break;
            case 2:
                GlobalMethods.timeToSupply = 21000;
                GlobalMethods.supplierTimeToSupplyUSCost = 5600;
                break;
            case 3:
                GlobalMethods.timeToSupply = 19000;
                GlobalMethods.supplierTimeToSupplyUSCost = 12000;
                break;
            case 4:
                GlobalMethods.timeToSupply = 17000;
                GlobalMethods.supplierTimeToSupplyUSCost = 21000;
                break;
            case 5:
                // At level 5 a supply run takes 15000 ms and the cost label shows Maxup.
                GlobalMethods.timeToSupply = 15000;
                ((TextView) findViewById(R.id.tvUpgradeSupplierSupplyTimeCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Mass-supplier seed table for levels 0 to 6: seeds per cycle 15, 19, 23, 28, 32, 36, 40, with
     * next prices from 14000 up to 65001.
     */
    protected void UpgradeMassSupplierSupply() {
        switch (GlobalMethods.msupplierNumSeedsSuppliedUS) {
            case 0:
                GlobalMethods.numSeedsMSupplied = 15;
                GlobalMethods.msupplierNumSeedsSuppliedUSCost = 14000;
                break;
            case 1:
                GlobalMethods.numSeedsMSupplied = 19;
                GlobalMethods.msupplierNumSeedsSuppliedUSCost = 18000;
                break;
            case 2:
                GlobalMethods.numSeedsMSupplied = 23;
                GlobalMethods.msupplierNumSeedsSuppliedUSCost = 26500;
                break;
            case 3:
                GlobalMethods.numSeedsMSupplied = 28;
                GlobalMethods.msupplierNumSeedsSuppliedUSCost = 31500;
                break;
            case 4:
                GlobalMethods.numSeedsMSupplied = 32;
                GlobalMethods.msupplierNumSeedsSuppliedUSCost = 46500;
                break;
            case 5:
                GlobalMethods.numSeedsMSupplied = 36;
                GlobalMethods.msupplierNumSeedsSuppliedUSCost = 65001;
                break;
            case 6:
                // At level 6 mass suppliers deliver 40 seeds and the cost label shows Maxup.
                GlobalMethods.numSeedsMSupplied = 40;
                ((TextView) findViewById(R.id.tvUpgradeMassSupplierNumSeedsCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Mass-supplier time table for levels 0 to 6: timeToMSupply drops from 40000 to 22000 ms in
     * 3000 ms steps, with next prices from 12500 up to 87000.
     */
    protected void UpgradeMassSupplyTime() {
        switch (GlobalMethods.msupplierTimeToSupplyUS) {
            case 0:
                GlobalMethods.timeToMSupply = 40000;
                GlobalMethods.msupplierTimeToSupplyUSCost = 12500;
                break;
            case 1:
                GlobalMethods.timeToMSupply = 37000;
                GlobalMethods.msupplierTimeToSupplyUSCost = 18500;
                break;
            case 2:
                GlobalMethods.timeToMSupply = 34000;
                GlobalMethods.msupplierTimeToSupplyUSCost = 21500;
                break;
            case 3:
                GlobalMethods.timeToMSupply = 31000;
                GlobalMethods.msupplierTimeToSupplyUSCost = 27500;
                break;
            case 4:
                GlobalMethods.timeToMSupply = 28000;
                GlobalMethods.msupplierTimeToSupplyUSCost = 34500;
                break;
            case 5:
                GlobalMethods.timeToMSupply = 25000;
                GlobalMethods.msupplierTimeToSupplyUSCost = 87000;
                break;
            case 6:
                // At level 6 a mass supply run takes 22000 ms and the cost label shows Maxup.
                GlobalMethods.timeToMSupply = 22000;
                ((TextView) findViewById(R.id.tvUpgradeMassSupplierSupplyTimeCost)).setText(Maxup);
                break;
        }
    }

    /**
     * Shows a one-button dialog with the given title and text; the OK listener does nothing
     * because the dialog dismisses itself when a button is pressed. Used for the mystery results
     * and the not-enough-money notice.
     */
    public void Message(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on pause covers every way off this screen, including the back button and Back key
        // that start ClickerCentral, so purchases made here are written out before the next screen
        // runs.
        GlobalMethods.Save(this);
    }

    @Override
    public void onBackPressed()
    {
        // The default handling finishes this activity; the intent below then opens ClickerCentral
        // as a fresh screen.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), ClickerCentral.class); // set the next screen
        startActivity(intent); //proceed with that screen
    }

}
