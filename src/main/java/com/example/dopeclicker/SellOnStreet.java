/*
 * Runs the street-selling screen, where the player takes grams from the global stock and waits for
 * random customers to buy. The player first picks the grams to carry, then a button starts a
 * background wait that posts a customer offer back to the main thread. Each customer can be
 * accepted, declined or countered; at high cash a roll may instead cause a mugging or arrest.
 * Sales and losses change both this screen's own counts (gramsOnHand, cashMade) and the shared
 * totals in GlobalMethods, which are saved when the screen pauses.
 */
package com.example.dopeclicker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.util.Random;

public class SellOnStreet extends AppCompatActivity {
    View view;
    /**
     * Bound to the main looper, so the background wait thread can post view updates and dialogs
     * through runOnUI without holding the activity's own handler.
     */
    public static android.os.Handler UIHandler;
    static{ UIHandler = new android.os.Handler(android.os.Looper.getMainLooper());}
    public static void runOnUI(Runnable runnable) { UIHandler.post(runnable); }

    /**
     * True while a wait is in progress; the button ignores taps while it is set, and clearing it
     * elsewhere stops a pending wait from producing a customer.
     */
    public Boolean playerWaiting = false;
    /**
     * Grams carried for this visit only; every sale subtracts from this and from
     * GlobalMethods.numProduct together, so the two stay consistent.
     */
    public int gramsOnHand = 0;
    /**
     * Cash earned during this visit only, kept apart from GlobalMethods.cash so a mugging or
     * arrest can take back exactly this amount.
     */
    public int cashMade = 0;
    public String GramsOnHand = "Grams on hand: ";
    public String CashMade = "Cash Made: $";
    /**
     * Openers for a customer's line; the offer text appends the grams and price to the chosen
     * entry.
     */
    private String[] greetings = new String[] {"I'll take ", "Gimme ", "How about ", "Hello, sir. I would like ", "Howdy, mister. I'd like ", "Lemme get ", "I want "};
    private InterstitialAd interstitialAd;
    private AdRequest adRequest;

    /**
     * Called from the ad listener once loading finishes; the isLoaded check keeps show from
     * running on an ad that did not load.
     */
    protected void dispAd()
    {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_on_street);

        view = this.getWindow().getDecorView();
        view.setBackgroundResource(R.color.green);

        TextView street = findViewById(R.id.tvExpositionStreet);
        street.setText("After walking the streets, you find a spot to sell");

        TextView streetStats = findViewById(R.id.tvStreetStats);

        // Two fixed decimals for the failure chance, so 2.5 prints as "2.50".
        DecimalFormat df = new DecimalFormat("#.00");
        // The risk line is shown only at 10000 cash or more, the same threshold StrangerApproach
        // uses before it can roll a mugging or arrest.
        if (GlobalMethods.cash >= 10000){
            streetStats.setText("Your time to make a sale on the street:\n" + GlobalMethods.streetTimeToDealStart + " to " + GlobalMethods.streetTimeToDealEnd + " real time seconds\n\n" + "You've created enough of a presence on \n" + "the street to attract unwanted attention...\n\n" +
                    "Chance of being mugged or arrested on the street:\n" + df.format(GlobalMethods.chanceOfFailedSale) + "%");
        }
        else {
            streetStats.setText("Your time to make a sale on the street:\n" + GlobalMethods.streetTimeToDealStart + " to " + GlobalMethods.streetTimeToDealEnd + " real time seconds\n\n");
        }
        TextView moneyMade = findViewById(R.id.tvMoneyMade);
        moneyMade.setText(CashMade + GlobalMethods.GiveNumberCommas(cashMade));

        // Asks for the bag size at once, so gramsOnHand is set before any customer can show up.
        ShowDialog("Fill up your bag", "How many grams do you take with you to the street? You have " + GlobalMethods.numProduct);

        playerWaiting = false;
        final Button btnWaitOnStreet = findViewById(R.id.btnWaitOnStreet);
        btnWaitOnStreet.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                if (!playerWaiting) {
                    // Set before the thread starts, so a second quick tap finds it set.
                    playerWaiting = true;
                    // Picks the wait in whole seconds from the configured range; it is scaled to
                    // milliseconds for the sleep below.
                    final int timeToWait = GlobalMethods.RandomNumberFrom(GlobalMethods.streetTimeToDealStart, GlobalMethods.streetTimeToDealEnd); //real time seconds
                    btnWaitOnStreet.setText("SEARCHING...");
                    // The sleep runs off the main thread so the screen stays responsive; only the
                    // posted Runnables touch views.
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(timeToWait * 1000);
                                // Re-checked after waking because the back buttons or SendBack may
                                // have cleared the flag, in which case no customer appears.
                                if (playerWaiting) {
                                    runOnUI(new Runnable() {
                                        public void run() {
                                            StrangerApproach();
                                        }
                                    });
                                }
                                // Cleared even when no customer was posted, so the button accepts
                                // a new tap once the label is reset.
                                playerWaiting=false;
                                runOnUI(new Runnable() {
                                    public void run() {
                                        btnWaitOnStreet.setText("WAIT ON STREET");
                                    }
                                });
                            } catch (InterruptedException e) {
                                System.out.println("Wait on street thread interrupted");
                                playerWaiting = false;
                            }
                        }
                    }).start();
                }
            }
        });

        Button btnBacktoGrowroom = findViewById(R.id.btnBackToGrowRoom);
        btnBacktoGrowroom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clearing the flag before leaving stops a still-sleeping wait thread from posting
                // a customer dialog.
                playerWaiting = false;
                Intent intent = new Intent(view.getContext(), ClickerCentral.class);
                startActivity(intent);
            }
        });

        Button btnBacktoSellingOptions = findViewById(R.id.btnBackToSellingOptions);
        btnBacktoSellingOptions.setOnClickListener(new View.OnClickListener()  {
            public void onClick(View view) {
                playerWaiting = false;
                Intent intent = new Intent(view.getContext(), SellBySelf.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Shows a non-cancelable numeric prompt for how many grams to carry, holding
     * GlobalMethods.pauseThread set while it is open. A valid answer within stock, or Cancel,
     * clears the pause again. Input that fails to parse shows the same prompt again, and a count
     * above stock shows a new prompt. Any exception while building the dialog saves progress and
     * sends the player to SellBySelf.
     */
    public void ShowDialog(String title, String message){
        try {
            GlobalMethods.pauseThread = true;
            final EditText input = new EditText(this);
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setView(input)
                    .setMessage(message).setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Integer.parseInt throws on an empty field or a value beyond int
                                // range; both lead to the retry below.
                                gramsOnHand = Integer.parseInt(input.getText().toString());
                            } catch (NumberFormatException e) {
                                // empty or out-of-range input: ask again
                                ShowDialog(title, message);
                                return;
                            }
                            if (gramsOnHand > GlobalMethods.numProduct)
                            {
                                ShowDialog("Oops!", "You don't have that many grams. \nYou have " + GlobalMethods.numProduct);
                            }
                            else
                            {
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                // Toggles the keyboard that was forced open when the prompt
                                // appeared, so it closes with the dialog.
                                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                                TextView gramsOnHandView = findViewById(R.id.tvGramsOnHand);
                                gramsOnHandView.setText(GramsOnHand + GlobalMethods.GiveNumberCommas(gramsOnHand));
                                GlobalMethods.pauseThread = false;
                                // Roughly a one-in-six chance per confirmed bag to request an
                                // interstitial; it is shown from onAdLoaded, not here, because
                                // loading finishes later.
                                if (GlobalMethods.RandomNumberFrom(0, 100) < 17)
                                {
                                    adRequest = new AdRequest.Builder().build();
                                    interstitialAd = new InterstitialAd(getApplicationContext());
                                    interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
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
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            GlobalMethods.pauseThread = false;
                        }
                    });

            builder.show();
            // Focus goes to the field before the keyboard is forced open, so typing reaches the
            // grams box.
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
        catch (Exception e){
            GlobalMethods.Save(SellOnStreet.this);
            playerWaiting = false;
            startActivity(new Intent(SellOnStreet.this, SellBySelf.class));
        }
    }
    /**
     * Runs on the main thread after a wait ends. It first rolls for failure, which can only happen
     * at 10000 cash or more, and otherwise builds a random offer dialog. Quantity is 1 to 7 grams.
     * Price per gram comes from a roll of 1 to 1000: above 950 pays 35, 901 to 950 pays 25, 701 to
     * 900 pays 20, 351 to 700 pays 15, and the rest pay 10. For example, a roll of 800 with 4
     * grams offers 4 × 20 = $80.
     */
    public void StrangerApproach(){
        Random rand = new Random();
        int failedSale = GlobalMethods.RandomNumberFrom(0, 100);
        // With chanceOfFailedSale at 5, rolls from 0 to 5 fail, but only once the player holds at
        // least 10000 cash.
        if ((failedSale <= GlobalMethods.chanceOfFailedSale) && (GlobalMethods.cash >= 10000))
        {
            MuggedOrArrested();
        }
        else {
            final int numGramsToBuy = rand.nextInt(7) + 1;
            final int priceOfGram;
            int pickGoodCustomer = rand.nextInt(1000) + 1;
            if (pickGoodCustomer > 950)
                priceOfGram = 35;
            else if (pickGoodCustomer > 900)
                priceOfGram = 25;
            else if (pickGoodCustomer > 700)
                priceOfGram = 20;
            else if (pickGoodCustomer > 350)
                priceOfGram = 15;
            else
                priceOfGram = 10;

            final int totalCost = numGramsToBuy * priceOfGram;
            int greetingIndex = GlobalMethods.RandomNumberFrom(0, greetings.length);
            AlertDialog.Builder buyMessage = new AlertDialog.Builder(this)
                    .setTitle("A potential customer approaches... Do you accept?")
                    .setMessage(greetings[greetingIndex] + numGramsToBuy + " grams for $" + totalCost).setCancelable(false)
                    .setPositiveButton("Accept offer", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Grams are checked when the offer is accepted, since earlier sales
                            // may have emptied the bag after the dialog was built.
                            if (numGramsToBuy <= gramsOnHand) {
                                gramsOnHand -= numGramsToBuy;
                                GlobalMethods.numProduct -= numGramsToBuy;
                                cashMade += totalCost;
                                GlobalMethods.cash += totalCost;
                                TextView moneyMadeView = findViewById(R.id.tvMoneyMade);
                                TextView gramsOnHandView = findViewById(R.id.tvGramsOnHand);
                                moneyMadeView.setText(CashMade + GlobalMethods.GiveNumberCommas(cashMade));
                                gramsOnHandView.setText(GramsOnHand + GlobalMethods.GiveNumberCommas(gramsOnHand));
                            } else {
                                ErrorMessage("Uh oh!", "You don't have enough grams");
                            }
                        }
                    })
                    .setNeutralButton("Make your own offer", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            MakeOffer();
                        }
                    })
                    .setNegativeButton("Decline offer", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

            if (numGramsToBuy == 1) {
                // Replaces the message set above, so one gram reads "a gram" instead of "1 grams".
                buyMessage.setMessage(greetings[greetingIndex] + "a gram for $" + totalCost);
            }
            buyMessage.show();
        }
    }
    /**
     * Shows a single-button notice that only dismisses itself; it is also used for the success
     * note in OfferSuccess.
     */
    public void ErrorMessage(String title, String message)
    {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }
    /**
     * Lets the player name grams and a total price; the customer's answer depends on the integer
     * price per gram and on the total. Empty fields or zero grams reopen the form. Totals over
     * 9000, or grams beyond the bag, are declined outright. Below 36 per gram, acceptance is a
     * 1-in-n roll, where n grows with the total price and is larger in higher price bands. At 36
     * or more per gram the offer is always declined.
     */
    public void MakeOffer() {
        // The base context only builds the input views; the dialog itself uses the activity so it
        // can be displayed.
        Context context = getBaseContext();
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        final EditText etGrams = new EditText(context);
        etGrams.setInputType(InputType.TYPE_CLASS_NUMBER);
        etGrams.setHint("Grams");
        layout.addView(etGrams);

        TextView separator = new TextView(context);
        separator.setText("    for");
        layout.addView(separator);

        final EditText etPrice = new EditText(context);
        etPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
        etPrice.setHint("Price");
        layout.addView(etPrice);

        AlertDialog.Builder builder = new AlertDialog.Builder(SellOnStreet.this)
                .setView(layout)
                .setCancelable(false)
                .setTitle("Your offer")
                .setMessage("I'll give you...")
                .setPositiveButton("Make offer", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Random rand = new Random();
                        int enteredGrams, enteredPrice, priceEachGram;
                        try {
                            enteredGrams = Integer.parseInt(etGrams.getText().toString());
                            enteredPrice = Integer.parseInt(etPrice.getText().toString());
                            // Integer division, so 50 for 3 grams gives 16 per gram and falls in
                            // the under-20 band.
                            priceEachGram = enteredPrice / enteredGrams;
                        } catch (NumberFormatException | ArithmeticException e) {
                            // an empty field or zero grams: ask again
                            MakeOffer();
                            return;
                        }
                        // offers above what a customer can pay are declined
                        if (enteredPrice > 9000)
                        {
                            ErrorMessage("Oops!", "The customer declined your offer.");
                        }
                        else if (enteredGrams > gramsOnHand)
                        {
                            ErrorMessage("Oops!", "You don't enough grams for that offer.");
                        }
                        else if (priceEachGram < 15)
                        {
                            // nextInt(n) == 1 succeeds with chance 1/n; for example 5 grams for
                            // $60 gives 12 per gram and n = 60/80 + 3 = 3, so one in three.
                            if (rand.nextInt((enteredPrice / 80) + 3) == 1)
                                OfferSuccess(enteredGrams, enteredPrice);
                            else
                                ErrorMessage("Oops!", "The customer declined your offer.");
                        }
                        else if (priceEachGram < 20)
                        {
                            // For example 3 grams for $50 gives 16 per gram and n = 50/70 + 5 = 5,
                            // so one in five.
                            if (rand.nextInt((enteredPrice / 70) + 5) == 1)
                                OfferSuccess(enteredGrams, enteredPrice);
                            else
                                ErrorMessage("Oops!", "The customer declined your offer.");
                        }
                        else if (priceEachGram < 25)
                        {
                            // For example 7 grams for $140 gives 20 per gram and n = 140/50 + 7 =
                            // 9, so one in nine.
                            if (rand.nextInt((enteredPrice / 50) + 7) == 1)
                                OfferSuccess(enteredGrams, enteredPrice);
                            else
                                ErrorMessage("Oops!", "The customer declined your offer.");
                        }
                        else if (priceEachGram < 36)
                        {
                            // The steepest band: 2 grams for $60 gives 30 per gram and n = 60/35 +
                            // 9 = 10, so one in ten.
                            if (rand.nextInt((enteredPrice / 35) + 9) == 1)
                                OfferSuccess(enteredGrams, enteredPrice);
                            else
                                ErrorMessage("Oops!", "The customer declined your offer.");
                        }
                        else
                        {
                            ErrorMessage("Oops!", "The customer declined your offer.");
                        }
                    }
                });
        builder.show();
    }
    /**
     * Takes this visit's earnings and carried grams back out of the global totals and resets both
     * session counts, then reports a mugging or an arrest. Either way it ends at SendBack, which
     * returns the player home.
     */
    public void MuggedOrArrested() {
        int outcome = GlobalMethods.RandomNumberFrom(0, 5);
        // Only a roll of 1 is an arrest; every other roll is a mugging.
        // Either way the cash made on the street and the grams on hand are taken from the totals.
        GlobalMethods.cash -= cashMade;
        GlobalMethods.numProduct -= gramsOnHand;
        gramsOnHand = 0;
        cashMade = 0;
        if (outcome == 1) // arrested
        {
            // if players cash is less than 200 make them get bailed out free
            if (GlobalMethods.cash < 200) {
                SendBack("Oh no!", "The customer turned out to be an undercover cop! \nThe cash you collected on the street along with the grams you had on hand have been seized. \n\nLuckily, you have been bailed out free of charge, as a warning.");
            }
            else {
                // Bail is a share of the remaining cash that shrinks as cash grows: 5000 gives
                // 5000/5 = 1000 bail, leaving 4000; 200000 gives 200000/25 = 8000.
                long bail;
                if (GlobalMethods.cash < 1000)
                    bail = GlobalMethods.cash / 3;
                else if (GlobalMethods.cash < 10000)
                    bail = GlobalMethods.cash / 5;
                else if (GlobalMethods.cash < 100000000)
                    bail = GlobalMethods.cash / 25;
                else
                    bail = GlobalMethods.cash / 33;
                GlobalMethods.cash -= bail;
                SendBack("Oh no! You've been arrested", "The customer turned out to be an undercover cop! \nThe cash you collected on the street along with the grams you had on hand have been seized. \n\nYou bailed yourself out for $" + bail);
            }
        } else {
            SendBack("Oh no! You've been mugged!", "The customer beat you up, taking the cash you made on the street along with the grams you brought. \nWhen you wake up, you take yourself back home.");
        }
    }
    /**
     * Non-cancelable, so the player must press Ok. That press clears the wait flag and goes to
     * ClickerCentral, ending the visit.
     */
    public void SendBack(String title, String message){
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        playerWaiting = false;
                        Intent intent = new Intent(getApplicationContext(), ClickerCentral.class);
                        startActivity(intent);
                    }
                }).show();
    }
    /**
     * Applies an accepted counter-offer the same way the accept button applies a customer's offer:
     * both session and global counts change, then the labels refresh. MakeOffer has already
     * checked that the grams fit in the bag.
     */
    public void OfferSuccess(int enteredGrams, int enteredPrice)
    {
        gramsOnHand -= enteredGrams;
        cashMade += enteredPrice;
        GlobalMethods.cash += enteredPrice;
        GlobalMethods.numProduct -= enteredGrams;
        TextView gramsOnHandView = findViewById(R.id.tvGramsOnHand);
        TextView moneyMadeView = findViewById(R.id.tvMoneyMade);
        gramsOnHandView.setText(GramsOnHand + GlobalMethods.GiveNumberCommas(gramsOnHand));
        moneyMadeView.setText(CashMade + GlobalMethods.GiveNumberCommas(cashMade));
        ErrorMessage("Hooray!", "The customer accepted the offer!");
    }
    @Override
    public void onBackPressed() {
        // super finishes this screen; SellBySelf is then started explicitly, with the wait flag
        // cleared first so a sleeping thread posts no customer.
        super.onBackPressed();
        playerWaiting = false;
        Intent intent = new Intent(getApplicationContext(), SellBySelf.class);
        startActivity(intent);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause keeps the global cash and product changes from street sales even
        // if the process is later killed.
        GlobalMethods.Save(SellOnStreet.this);
    }
}
