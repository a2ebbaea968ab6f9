/*
 * Runs the club selling screen. The player first picks how many grams to carry in a numeric
 * dialog, then taps search, which sleeps a background thread for a random number of seconds before
 * posting a buyer's offer to the main thread. Accepting an offer takes the grams from this
 * screen's counters and the shared GlobalMethods totals, and adds the cash to both. Once global
 * cash reaches 22000, an approach may instead end in a mugging or arrest that strips the visit's
 * takings and sends the player home. The playerWaiting flag is shared by the worker thread and the
 * UI, so leaving the screen cancels a pending approach.
 */
package com.example.dopeclicker;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.util.Random;

public class SellAtClub extends AppCompatActivity {
    /**
     * Bound to the main looper in the static initializer, so it exists before any instance.
     * runOnUI posts through it so that view changes started on the search thread run on the main
     * thread.
     */
    public static Handler UIHandler ;

    static
    {
        UIHandler = new Handler(Looper.getMainLooper());
    }
    public static void runOnUI(Runnable runnable) {
        UIHandler.post(runnable);
    }

    /**
     * Written by both the click handlers and the search thread. True while a search is sleeping;
     * clearing it before the sleep ends makes the thread skip the offer.
     */
    public Boolean playerWaiting = false;
    /**
     * Only the OK handler of ShowDialog sets this. After Cancel it stays 0, and since every offer
     * is at least 50 grams, every accepted offer then fails with the not-enough-grams message.
     */
    public int gramsOnHand = 0;
    /**
     * Cash earned during this visit only. It is added to GlobalMethods.cash as it is earned, and
     * that amount is taken back in MuggedOrArrested.
     */
    public int cashMade = 0;

    public String GramsOnHand = "Grams on hand: ";
    public String CashMade = "Cash Made: $";

    private String[] greetings = {"Hey man! We'll take ", "Sup bro! Give us ", "We're looking to party hard. We need "};
    View view;

    private InterstitialAd interstitialAd;
    private AdRequest adRequest;

    /**
     * Called from onAdLoaded; the isLoaded check means an unloaded ad is skipped rather than
     * shown.
     */
    protected void dispAd()
    {
        if (interstitialAd.isLoaded())
        {
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_at_club);

        view = this.getWindow().getDecorView();
        view.setBackgroundResource(R.color.green);

        TextView stats = findViewById(R.id.tvClubStats);
        TextView cashOnHand = findViewById(R.id.tvMoneyMadeClub);

        // Shows the failure chance as a percentage out of the 0..67 roll used in GroupApproach.
        // For example, chanceOfFailedSale 5 gives 5/67*100 = 7.46, displayed as "7.46".
        double clubFailChance = (GlobalMethods.chanceOfFailedSale / 67.0) * 100.0;
        DecimalFormat percent = new DecimalFormat("#.00");

        // Uses the same 22000 cash threshold that GroupApproach checks, so the risk warning
        // appears only when muggings and arrests can happen.
        if (GlobalMethods.cash >= 22000)
        {
            stats.setText("Your time to make a sale at the club:\n" + GlobalMethods.clubTimeToDealStart + " to " + GlobalMethods.clubTimeToDealEnd + " real time seconds\n\nYou've created enough of a presence at \nthe club to attract unwanted attention...\n\nChance of being mugged or arrested at the club:\n" + percent.format(clubFailChance) + "%");
        }
        else
        {
            stats.setText("Your time to make a sale at the club:\n" + GlobalMethods.clubTimeToDealStart + " to " + GlobalMethods.clubTimeToDealEnd + " real time seconds\n\n");
        }

        cashOnHand.setText(CashMade + GlobalMethods.GiveNumberCommas(cashMade));

        ShowDialog("Fill up your bag", "How many grams do you take with you to the club? You have " + GlobalMethods.numProduct);

        playerWaiting = false;

        final Button btnSearchClub = findViewById(R.id.btnSearchClub);
        btnSearchClub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps while a search is pending are ignored, so only one search thread runs per
                // wait.
                if (playerWaiting == false)
                {
                    // Set before the thread starts, so a second quick tap finds it set.
                    playerWaiting = true;
                    // The result is in seconds and is multiplied by 1000 for Thread.sleep. For
                    // example, 7 becomes a 7000 ms wait.
                    final int timeToWait = GlobalMethods.RandomNumberFrom(GlobalMethods.clubTimeToDealStart, GlobalMethods.clubTimeToDealEnd);
                    btnSearchClub.setText("SEARCHING...");
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try
                            {
                                Thread.sleep(timeToWait * 1000);

                                if (playerWaiting) // make sure player didnt cancel
                                {
                                    runOnUI(new Runnable() {
                                        @Override
                                        public void run() {
                                            GroupApproach();
                                        }
                                    });
                                }

                                // Cleared whether or not an offer was shown, so the button works
                                // again. The label reset is posted to the main thread because this
                                // code runs on the worker thread.
                                playerWaiting = false;
                                runOnUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        btnSearchClub.setText("SEARCH CLUB FOR BUYERS");
                                    }
                                });
                            }
                            catch (InterruptedException e)
                            {
                                // On interrupt the flag is cleared, but the button label is not
                                // restored.
                                System.out.println("Search club thread interrupted");
                                playerWaiting = false;
                            }
                        }
                    });
                    thread.start();
                }
            }
        });

        Button btnBackToGrowRoom = findViewById(R.id.btnBackToGrowRoomClub);
        btnBackToGrowRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag before leaving makes a sleeping search thread skip
                // GroupApproach when it wakes.
                playerWaiting = false;
                Intent myIntent = new Intent(view.getContext(), ClickerCentral.class);
                startActivity(myIntent);
            }
        });

        Button btnBackToSellingOptions = findViewById(R.id.btnBackToSellingOptionsClub);
        btnBackToSellingOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerWaiting = false;
                Intent myIntent = new Intent(view.getContext(), SellBySelf.class);
                startActivity(myIntent);
            }
        });
    }

    /**
     * Asks for the grams to carry in a non-cancellable dialog and calls itself again until valid
     * input or Cancel. A valid OK also may load an interstitial ad.
     */
    public void ShowDialog(final String title, final String message)
    {
        // Stays true through any re-prompts. Only a valid OK or Cancel clears it.
        GlobalMethods.pauseThread = true;

        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(input)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        try
                        {
                            gramsOnHand = Integer.parseInt(input.getText().toString());
                        }
                        catch (NumberFormatException e)
                        {
                            // empty or out-of-range input: ask again
                            ShowDialog(title, message);
                            return;
                        }

                        // For example, entering 300 with 120 in stock re-prompts with the "Oops!"
                        // title. A later parse failure keeps that title, because the title passed
                        // in is reused.
                        if (gramsOnHand > GlobalMethods.numProduct)
                        {
                            ShowDialog("Oops!", "You don't have that many grams. \nYou have " + GlobalMethods.numProduct);
                            return;
                        }

                        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        // toggleSoftInput flips the keyboard state rather than hiding it outright,
                        // so this relies on the keyboard shown at the end of ShowDialog still
                        // being up.
                        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);

                        TextView tv = findViewById(R.id.tvGramsOnHandClub);
                        tv.setText(GramsOnHand + GlobalMethods.GiveNumberCommas(gramsOnHand));

                        GlobalMethods.pauseThread = false;

                        // Roughly one valid OK in six builds and loads an interstitial. The
                        // listener shows it once loading finishes.
                        if (GlobalMethods.RandomNumberFrom(0, 100) < 17) {
                            adRequest = new AdRequest.Builder().build();
                            interstitialAd = new InterstitialAd(getApplicationContext());
                            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                            interstitialAd.loadAd(adRequest);
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    dispAd();
                                }
                            });
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        GlobalMethods.pauseThread = false;
                    }
                })
                .show();

        // Focuses the field and toggles the keyboard so the number can be typed at once.
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
    }

    @Override
    public void onBackPressed() {
        // Calls super first, then opens SellBySelf; the flag is cleared so a pending search
        // produces no offer.
        super.onBackPressed();
        playerWaiting = false;
        Intent myIntent = new Intent(this, SellBySelf.class);
        startActivity(myIntent);
    }

    public void GroupApproach()
    {
        final Random random = new Random();
        // A roll at or below chanceOfFailedSale counts as failure, but only once global cash is at
        // least 22000.
        int failRoll = GlobalMethods.RandomNumberFrom(0, 67);

        if (failRoll <= GlobalMethods.chanceOfFailedSale  && GlobalMethods.cash >= 22000)
        {
            MuggedOrArrested();
        }
        else
        {
            // nextInt(51) gives 0..50, so every group buys 50 to 100 grams.
            final int numGramsToBuy = random.nextInt(51) + 50;
            int pricePerGram;
            // priceRoll is 1..1000 and picks the price per gram: 931-1000 (7%) pays 35, 801-930
            // (13%) pays 25, 551-800 (25%) pays 20, 301-550 (25%) pays 15, 1-300 (30%) pays 10.
            int priceRoll = random.nextInt(1000) + 1;

            if (priceRoll > 930)
            {pricePerGram = 35;}
            else if (priceRoll > 800)
            {pricePerGram = 25;}
            else if (priceRoll > 550)
            {pricePerGram = 20;}
            else if (priceRoll > 300)
            {pricePerGram = 15;}
            else
            {pricePerGram = 10;}

            // For example, 70 grams at 20 per gram costs 1400.
            final int totalCost = pricePerGram * numGramsToBuy;
            // Picks the opening line shown before the amount and price.
            int greetingIndex = GlobalMethods.RandomNumberFrom(0, greetings.length);
            String msg = greetings[greetingIndex] + numGramsToBuy + " grams for $" + totalCost;

            new AlertDialog.Builder(this)
                    .setTitle("A party of people appraches...")
                    .setCancelable(false)
                    .setMessage(msg)
                    .setPositiveButton("Accept offer", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Checked against the grams brought to the club, not the global stock,
                            // so a group wanting more than the bag holds is refused.
                            if (numGramsToBuy <= gramsOnHand)
                            {
                                // The grams and cash change both locally and globally. The local
                                // copies are what a mugging or arrest later reverses.
                                gramsOnHand -= numGramsToBuy;
                                GlobalMethods.numProduct -= numGramsToBuy;
                                cashMade += totalCost;
                                GlobalMethods.cash += totalCost;

                                TextView cashOnHand = findViewById(R.id.tvMoneyMadeClub);
                                TextView gramsView = findViewById(R.id.tvGramsOnHandClub);
                                cashOnHand.setText(CashMade + GlobalMethods.GiveNumberCommas(cashMade));
                                gramsView.setText(GramsOnHand + GlobalMethods.GiveNumberCommas(gramsOnHand));
                            }
                            else
                            {
                                ErrorMessage("Uh oh!", "You don't have enough grams");
                            }
                        }
                    })
                    .setNegativeButton("Decline offer", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    })
                    .show();
        }
    }

    public void MuggedOrArrested()
    {
        // An outcome of 1 means arrest; any other value means mugging.
        int outcome = GlobalMethods.RandomNumberFrom(0, 5);
        // Either way the cash made at the club and the grams on hand are taken from the totals.
        GlobalMethods.cash -= cashMade;
        GlobalMethods.numProduct -= gramsOnHand;
        gramsOnHand = 0;
        cashMade = 0;
        if (outcome == 1) {

            // Checked after the seizure above, so the bail depends on what cash remains.
            if (GlobalMethods.cash < 200) {
                SendBack("Oh no!", "The customer turned out to be an undercover cop! \nThe cash you collected at the club along with the grams you had on hand have been seized. \n\nLuckily, you have been bailed out free of charge, as a warning.");
                return;
            }

            long bail;

            // Bail is a fraction of the remaining cash with integer division. For example, 5000
            // gives 1250 (a quarter), and 50000 gives 2777 (an eighteenth, truncated).
            if (GlobalMethods.cash < 1000) {
                bail = GlobalMethods.cash / 2;
            } else if (GlobalMethods.cash < 10000) {
                bail = GlobalMethods.cash / 4;
            } else if (GlobalMethods.cash < 100000000) {
                bail = GlobalMethods.cash / 18;
            } else {
                bail = GlobalMethods.cash / 25;
            }

            GlobalMethods.cash -= bail;

            SendBack("Oh no! You've been arrested", "The customer turned out to be an undercover cop! \nThe cash you collected at the club along with the grams you had on hand have been seized. \n\nYou bailed yourself out for $" + bail);
        }
        else
        {
            SendBack("Oh no! You've been mugged!", "The customer beat you up, taking the cash you made at the club  along with the grams you brought. \nWhen you wake up, you take yourself back home.");
        }
    }

    /**
     * Non-cancellable dialog; its OK clears the search flag and returns to ClickerCentral.
     */
    public void SendBack(String head, String msg)
    {
        new AlertDialog.Builder(this)
                .setTitle(head)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        playerWaiting = false;
                        Intent myIntent = new Intent(getApplicationContext(), ClickerCentral.class);
                        SellAtClub.this.startActivity(myIntent);
                    }
                })
                .show();
    }

    /**
     * Informational dialog that leaves the player on the club screen; its OK does nothing else.
     */
    public void ErrorMessage(String head, String msg)
    {
        new AlertDialog.Builder(this)
                .setTitle(head)
                .setMessage(msg)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves on every pause, including when this screen starts another activity, so club sales
        // and losses are persisted.
        GlobalMethods.Save(this);
    }
}
