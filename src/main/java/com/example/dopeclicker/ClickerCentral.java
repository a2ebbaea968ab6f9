package com.example.dopeclicker;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ClickerCentral extends AppCompatActivity
{
    //For accessing the UI thread
    public static Handler UIHandler;

    static
    {
        // Built once at class load on the main looper, so anything posted through it runs on the
        // UI thread, whichever thread calls runOnUI.
        UIHandler = new Handler(Looper.getMainLooper());
    }

    public static void runOnUI(Runnable r)
    {
        UIHandler.post(r);
    }

    /**
     * Holds a strain name, which is set only for seeds planted with the Plant button.
     */
    public class Seed
    {
        private String strain;
    }

    SharedPreferences settings;
    View view;
    public String Cash = "Cash: $";
    final String SeedsLeft = "Seeds Left: ";
    final String Harvestable = "Harvestable: ";
    final String Product = "Product: ";
    private InterstitialAd interstitialAd;
    private AdRequest adRequest;
    public Boolean isGrowing = false;
    public Boolean saveProgress = false;

    protected void dispAd()
    {
        // Only reached from the load listener, where interstitialAd has already been created.
        if(interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //shared preferences file to store many different things...
        //TODO implement numProcessing to be saved [?]

        setContentView(R.layout.activity_clicker_central);

        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        long cash = prefs.getLong("cash", 0);
        int nSeeds = prefs.getInt("numSeeds", 0);
        // Load runs unless the stored cash is 0 or less and the stored seed count is exactly 50.
        // With nothing stored, nSeeds defaults to 0, so Load still runs.
        if(cash > 0 || nSeeds != 50)
        {
            GlobalMethods.Load(this);

            //play ad lmao
            // An ad is requested on a low random draw, or always while startUp is set.
            if(GlobalMethods.RandomNumberFrom(0, 100) < 12 || GlobalMethods.startUp)
            {
                adRequest = new AdRequest.Builder().build();
                interstitialAd = new InterstitialAd(this);

                if (GlobalMethods.startUp)
                    interstitialAd.setAdUnitId("YOUR_STARTUP_AD_UNIT_ID");
                else
                    interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

                interstitialAd.loadAd(adRequest);

                interstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The ad is shown as soon as it finishes loading, not on a later user
                        // action.
                        dispAd();
                    }
                });
            }
        }

        settings = getSharedPreferences("NewsTweetSettings", MODE_PRIVATE);

        view = this.getWindow().getDecorView();
        view.setBackgroundResource(R.color.green);

        //the queue that holds all of the seeds that have been planted
        //needs to get the position / index relative to the field so we
        //can know whos done and isn't done
        //needs a soil cost that doesn't go away ??

        //have a grid for visual representation and then when it is full just queue by
        //changing the pictures of the plants

        //textView that shows how many are left
        final TextView tvSeedsLeft = findViewById(R.id.tvSeedsLeft);
        //textView that shows the number harvestable at any time
        final TextView tvHarvestable = findViewById(R.id.tvHarvestable);
        //how much product we have
        final TextView tvProduct = findViewById(R.id.tvProduct);
        //and cash that we have
        TextView tvCash = findViewById(R.id.tvCash);

        // Reset on every creation so planting works again after Sell set it to true.
        saveProgress = false;

        //store the extras so we can enqueue the correct amount when coming back to this activity
        Bundle extras = getIntent().getExtras();

        //put some things in the textviews
        tvSeedsLeft.setText(SeedsLeft + GlobalMethods.GiveNumberCommas(GlobalMethods.numSeeds));
        tvHarvestable.setText(Harvestable + GlobalMethods.GiveNumberCommas(GlobalMethods.numHarvestable));
        tvCash.setText(Cash + GlobalMethods.GiveNumberCommas(GlobalMethods.cash));
        tvProduct.setText(Product + GlobalMethods.GiveNumberCommas(GlobalMethods.numProduct));

        //TODO: implement this away from the UI thread
        //this will count down from the last queued up seed until the time is "up"
        //and then it will just dispense the seeds at a rate so that the player can't just queue up and go similar to cookie clicker
        class MyList<T>
        {
            private ArrayList<T> list = new ArrayList<>();

            //adds the parameter object to the list and increments the user defined seeds + the queue size variable
            private void add(final T obj)
            {
                // Under the same lock as the worker's removal, so the list and the counters are
                // never changed by both threads at once.
                synchronized (GlobalMethods.class) {
                    list.add(obj);
                    GlobalMethods.queueSize++;
                    // The seed leaves numSeedClicks as soon as it is queued, but numSeeds drops only
                    // when it leaves the queue in remove, so numSeeds still counts the seeds waiting
                    // in the queue.
                    GlobalMethods.numSeedClicks--;

                    // The worker thread is started only when the list goes from empty to one item.
                    // Later adds are drained by the loop that is already running.
                    if(list.size() == 1)
                    {
                        //if the list was empty before the add, then start the "remove" thread
                        emptyQueue();
                    }
                }
            }

            private void emptyQueue()
            {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while(!list.isEmpty())
                        {
                            try
                            {
                                // One seed leaves the queue every 500 ms, so ten queued seeds take
                                // about 5 seconds to reach processing.
                                Thread.sleep(500);
                                // Sell and onPause zero queueSize and put the queued seeds back
                                // in the stash, so the rest of the list is dropped, not planted.
                                synchronized (GlobalMethods.class) {
                                    if (GlobalMethods.queueSize > 0) remove(0);
                                    else list.clear();
                                }
                            }catch(InterruptedException ee){System.out.println("Plant thread interrupted");}
                        }
                    }
                }).start();
            }

            private void remove(final int index)
            {
                GlobalMethods.numProcessing++;
                GlobalMethods.numSeeds--;

                //change the text of the seedsleft textview
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        tvSeedsLeft.setText(SeedsLeft + GlobalMethods.numSeeds);
                    }
                });

                // A count of exactly 1 means no grow thread is running, because the grow loop
                // stops only once the count reaches 0.
                if(GlobalMethods.numProcessing == 1)
                {
                    growQueue(index);

                }

                list.remove(index);
                GlobalMethods.queueSize--;
            }

            private void growQueue(final int index)
            {
                isGrowing = true;

                //"grow" the seeds and make them harvestable a short time later
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while(GlobalMethods.numProcessing > 0)
                        {
                            try
                            {
                                // One seed turns harvestable every 200 ms. That is faster than the
                                // 500 ms queue pace, so the count usually falls back to 0 between
                                // removals, and each removal then starts a new grow thread.
                                Thread.sleep(200);
                                synchronized (GlobalMethods.class) {
                                    GlobalMethods.numProcessing--;
                                    GlobalMethods.numHarvestable++;
                                }

                                // Views may only be touched on the main thread, so the text update
                                // is posted there.
                                runOnUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvHarvestable.setText(Harvestable + GlobalMethods.numHarvestable);
                                    }
                                });
                            }
                            catch (InterruptedException ee)
                            {
                                System.out.println("Grow thread interrupted");
                            }
                        }
                        isGrowing = false;
                    }
                })).start();

            }

            public Boolean isEmpty()
            {
                return list.isEmpty();
            }
        }

        final MyList HarvestReadyQueue = new MyList();

        // The queue is refilled only when the activity was started with extras.
        if(extras != null)
        {
            //add up to "queueSize" number of "seeds" to the queue
            Seed seed = new Seed();
            for(int i = 0; i < extras.getInt("queueSize"); i++)
            {
                HarvestReadyQueue.add(seed);
                //update the textfield
                tvSeedsLeft.setText(SeedsLeft + GlobalMethods.numSeeds);
            }
        }

        //fill the textboxes in with the right data
        tvSeedsLeft.setText(SeedsLeft + GlobalMethods.GiveNumberCommas(GlobalMethods.numSeeds));
        tvHarvestable.setText(Harvestable + GlobalMethods.GiveNumberCommas(GlobalMethods.numHarvestable));
        tvProduct.setText(Product + GlobalMethods.GiveNumberCommas(GlobalMethods.numProduct) + " grams");

        final Button harvest = findViewById(R.id.btnHarvest);
        final Button plant = findViewById(R.id.btnPlant);

        plant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Planting is accepted only while 9 or fewer seeds are in processing.
                if(GlobalMethods.numProcessing <= 9) //limit the amount of seeds they can "plant"
                {
                    // Once Sell sets saveProgress, no more seeds can be queued from this screen.
                    if(GlobalMethods.numSeedClicks > 0 && !saveProgress)
                    {
                        Seed seed = new Seed();
                        seed.strain = "Reg"; //TODO: gen strain

                        //enqueue
                        HarvestReadyQueue.add(seed);
                        tvSeedsLeft.setText(SeedsLeft + GlobalMethods.GiveNumberCommas(GlobalMethods.numSeeds));
                    }
                    else if(GlobalMethods.numSeeds == 0)
                    {
                        //stop the user from hitting the button repeatedly and just lose their progress
                        //on the field
                        System.out.println("No seeds left");
                    }
                    else
                    {
                        //need to wait for them to be done
                        System.out.println("Wait.");
                    }
                }
                else
                {
                    Message("Wait!", "You can only have 10 seeds queued up for planting");
                }
            }
        });

        harvest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(GlobalMethods.numHarvestable > 0)
                {
                    synchronized (GlobalMethods.class) {
                        GlobalMethods.numHarvestable--;
                        // Each harvested plant adds 10 grams of product.
                        GlobalMethods.numProduct+= 10;
                    }
                    tvHarvestable.setText(Harvestable + GlobalMethods.GiveNumberCommas(GlobalMethods.numHarvestable));
                    tvProduct.setText(Product +
                            GlobalMethods.GiveNumberCommas(GlobalMethods.numProduct) + " grams");
                }
            }
        });

        final Button sell = findViewById(R.id.btnSell);
        sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                saveProgress = true;

                // Seeds still waiting in the queue go back to the clickable stash, and numSeeds is
                // reset to match it, with the seeds in processing back in it too.
                synchronized (GlobalMethods.class) {
                    GlobalMethods.numSeedClicks += GlobalMethods.queueSize;
                    GlobalMethods.numSeeds = GlobalMethods.numSeedClicks + GlobalMethods.numProcessing;
                    GlobalMethods.queueSize = 0;
                    // Zeroing numProcessing ends the grow loop on its next pass, since that loop runs
                    // only while the count is above zero.
                    GlobalMethods.numProcessing = 0;
                }

                GoToSell();
            }
        });

        final Button buySeeds = findViewById(R.id.btnBuySeeds);
        buySeeds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuySeeds();
            }
        });

        final Button homeMenu = findViewById(R.id.btnHomeMenu);
        homeMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoHomeMenu();
            }
        });

        final Button hireSales = findViewById(R.id.btnHireSales);
        hireSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoToHireSales();
            }
        });

        final Button btnUpgrades = findViewById(R.id.btnUpgrades);
        btnUpgrades.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoToUpgrades();
            }
        });

        final Button btnHireProduction = findViewById(R.id.btnHireProduction);
        btnHireProduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoToHireProduction();
            }
        });

        // Set to false so later reads of the Boolean never unbox a null.
        if(GlobalMethods.isRunning == null)
            GlobalMethods.isRunning = false;

        updateCashLoop();
    }

    //constantly updates the amount of cash that the user has
    protected void updateCashLoop() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final TextView tvCash = findViewById(R.id.tvCash);
                final TextView tvProduct = findViewById(R.id.tvProduct);
                final TextView tvSeedsLeft = findViewById(R.id.tvSeedsLeft);

                // Refreshes cash, seeds and product every 500 ms from values that other threads
                // change, posting the view updates to the UI thread, until this screen is
                // destroyed.
                while(!isDestroyed()) {
                    try {
                        Thread.sleep(500);
                        runOnUI(new Runnable() {
                            @Override
                            public void run() {
                                tvCash.setText(Cash + GlobalMethods.GiveNumberCommas(GlobalMethods.cash));
                                tvSeedsLeft.setText(SeedsLeft + GlobalMethods.GiveNumberCommas(GlobalMethods.numSeeds));
                                tvProduct.setText(Product + GlobalMethods.GiveNumberCommas(GlobalMethods.numProduct) + " grams");
                            }
                        });
                    }
                    catch (InterruptedException ee)
                    {
                        //try again
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        long cash = prefs.getLong("cash", 0);
        int nSeeds = prefs.getInt("numSeeds", 0);
        if(cash > 0 || nSeeds != 50 || nSeeds != 10)
        {
            GlobalMethods.Load(this);
        }
        final TextView tvSeedsLeft = findViewById(R.id.tvSeedsLeft);
        tvSeedsLeft.setText(SeedsLeft + GlobalMethods.GiveNumberCommas(GlobalMethods.numSeeds));

        TextView tvHarvestable = findViewById(R.id.tvHarvestable);
        tvHarvestable.setText(Harvestable + GlobalMethods.GiveNumberCommas(GlobalMethods.numHarvestable));

        TextView tvProduct = findViewById(R.id.tvProduct);

        TextView tvCash = findViewById(R.id.tvCash);
        tvCash.setText(Cash + GlobalMethods.GiveNumberCommas(GlobalMethods.cash));

        tvProduct.setText(Product + GlobalMethods.GiveNumberCommas(GlobalMethods.numProduct) + " grams");

        AutomaticThread at = new AutomaticThread(this);
        at.runThread();

        // Cleared after the first resume. onCreate runs before onResume, so only the first
        // creation uses the startup ad unit and forces an ad.
        GlobalMethods.startUp = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling finishes this screen, MainActivity is opened explicitly.
        startActivity(new Intent(ClickerCentral.this, MainActivity.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        //put the seeds they were trying to plant [?] into their stash
        synchronized (GlobalMethods.class) {
            GlobalMethods.numSeeds += GlobalMethods.numProcessing;
            // The counters are synced and the in-flight counts zeroed before Save, so the stored state
            // holds no half-grown seeds.
            GlobalMethods.numSeedClicks = GlobalMethods.numSeeds;
            GlobalMethods.queueSize = 0;
            GlobalMethods.numProcessing = 0;
        }
        GlobalMethods.Save(this);
        //TODO: save in realtime not just after possessing the seeds
    }

    public void GoToSell()
    {
        Intent sellBySelf = new Intent(ClickerCentral.this, SellBySelf.class);
        PrepareIntent(sellBySelf);
        startActivity(sellBySelf);
    }

    public void BuySeeds()
    {
        Intent intent = new Intent(ClickerCentral.this, BuySeeds.class);
        PrepareIntent(intent);
        startActivity(intent);
    }

    public void GoHomeMenu()
    {
        Intent intent = new Intent(ClickerCentral.this, MainActivity.class);
        PrepareIntent(intent);
        startActivity(intent);
    }

    public void GoToHireSales()
    {
        Intent intent = new Intent(ClickerCentral.this, HireHelp.class);
        PrepareIntent(intent);
        startActivity(intent);
    }

    public void GoToHireProduction()
    {
        Intent intent = new Intent(ClickerCentral.this, HireProduction.class);
        PrepareIntent(intent);
        startActivity(intent);
    }

    public void GoToUpgrades()
    {
        Intent intent = new Intent(ClickerCentral.this, Upgrades.class);
        PrepareIntent(intent);
        startActivity(intent);
    }

    /**
     * Copies the current counters into the intent so the next activity starts from the same cycle
     * state.
     */
    public void PrepareIntent(final Intent intent)
    {
        //add a bunch of extras to store the current variables
        //so the user doesnt lose the state of their current cycle
        intent.putExtra("cash", GlobalMethods.cash);
        intent.putExtra("queueSize", GlobalMethods.queueSize);
        intent.putExtra("numSeeds", GlobalMethods.numSeeds);
        intent.putExtra("numSeedClicks",GlobalMethods.numSeedClicks);
        intent.putExtra("numHarvestable",GlobalMethods.numHarvestable);
        intent.putExtra("numProduct", GlobalMethods.numProduct);
        intent.putExtra("numProcessing", GlobalMethods.numProcessing);
    }

    public void Message(final String title, final String message)
    {
        // One-button dialog. Ok only dismisses it.
        new AlertDialog.Builder(ClickerCentral.this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //nothing
                    }
                })
                .show();
    }
}
