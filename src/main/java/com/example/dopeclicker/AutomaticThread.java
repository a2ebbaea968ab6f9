/*
 * Runs the game's automatic economy on one background thread that repeats a round every CycleTime
 * milliseconds, reading counts, prices, timings and flags from GlobalMethods. In each round every
 * worker group whose active flag is clear takes a turn. Dealers, growers, farms and both supplier
 * kinds start one thread per worker, while drivers, boats and planes sell one by one on the loop
 * thread, so their sleeps delay the rest of the round. Stock, seeds and cash change under a lock
 * on GlobalMethods.class, and labels on the ClickerCentral screen are refreshed through runOnUI.
 * runThread starts the loop and stopThread asks it to end.
 */
package com.example.dopeclicker;

import android.content.Context;
import android.widget.TextView;

import static com.example.dopeclicker.ClickerCentral.runOnUI;
import static com.example.dopeclicker.GlobalMethods.*;

/**
 * Holds one loop thread per instance. A Java Thread can be started only once, so each instance
 * supports a single runThread call, and after stopThread ends the loop a new instance is needed to
 * run it again.
 */
public class AutomaticThread {

    /**
     * Every UI update casts this to ClickerCentral to find its views, so it must be that activity
     * or the posted updates fail with a ClassCastException.
     */
    Context context;
    /**
     * Only stores the context; nothing runs until runThread.
     */
    public AutomaticThread(Context context){
        this.context = context;
    }



    // Index of the last worker each round started, or -1 when it started none. The worker with
    // that index clears its group's flag.
    volatile int lastDealer, lastGrower, lastFarm, lastSupplier, lastMSupplier;

    /**
     * Created with the instance but idle until runThread. Its run method only returns through the
     * killThread branch of the cycle wait; an interrupt during that wait is caught and the loop
     * carries on with the next round.
     */
    final Thread thread = new Thread(new Runnable() {
        public void run() {
            Boolean keepRunning = true;
            // Each pass is one round: the groups take their turns in a fixed order (dealer,
            // driver, boat, plane, grower, farm, supplier, msupplier), then the cycle wait
            // follows.
            while (true) {
                // While paused the loop keeps spinning until resumed
                if (!pauseThread && keepRunning) {

                    // Shared loop index. Threads started inside a loop copy it into workerIndex
                    // because the index changes after they start.
                    int i;
                    // The flag is set before any dealer starts. It is cleared by the last dealer
                    // thread started, by an interrupted one, or right after the loop when none
                    // started, so no new dealer round begins until then.
                    if (!dealerActive) {
                        // RUN DEALER

                        dealerActive = true;
                        // Reset to -1 so the check after the loop can tell that no dealer started
                        // this round.
                        lastDealer = -1;
                        // Example: with 3 dealers, 25 grams and numGramsDealersTake 10, dealers 0
                        // and 1 each take 10 and start, leaving 5; dealer 2 fails the check and
                        // breaks, so lastDealer is 1. Unlike later groups, dealers ignore
                        // numGramsReserved and stop at the first shortfall.
                        for (i = 0; i < numDealers; i++) {
                            final int workerIndex = i;
                            // CHECK: IF there isn't enough product in stockpile, stop dealing
                            if (numProduct < numGramsDealersTake) {
                                runOnUI(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                                break;
                            }
                            // Taken here, before the next dealer's check, so the grams stay out of
                            // stock for the whole deal and no two dealers sell the same grams.
                            synchronized (GlobalMethods.class) {
                                numProduct -= numGramsDealersTake;
                            }
                            // Written on the loop thread while earlier dealers are already
                            // running; the field is volatile, so each dealer reads the final index
                            // when its sleep ends.
                            lastDealer = i;
                            // One thread per dealer, so all dealers started this round deal at the
                            // same time; each posts the reduced stock, sleeps timeToDeal and then
                            // pays out.
                            final Thread dealerThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        runOnUI(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The runnable reads numProduct when the UI thread
                                                // runs it, not when it was posted, so the label may
                                                // already include changes made by other workers in
                                                // between.
                                                TextView tvProduct = ((ClickerCentral) context).findViewById(R.id.tvProduct);
                                                tvProduct.setText("Product: " + GiveNumberCommas(numProduct) + " grams");
                                            }
                                        });
                                        // Sleeping only delays this dealer's payout; the loop
                                        // thread has already moved on to the next dealer and the
                                        // other groups.
                                        Thread.sleep(timeToDeal);
                                        // Computed after the sleep, so prices or playerShare
                                        // changed during the deal apply to it. If the product is
                                        // fractional, the (int) cast drops the fraction, so 37.5
                                        // becomes 37.
                                        int dealSales = (int) (dealerSellPrice*numGramsDealersTake*playerShare);
                                        // Every change to numProduct, numSeeds and cash in this
                                        // file is made under this one class lock, so updates from
                                        // concurrent workers here are applied one at a time.
                                        synchronized (GlobalMethods.class) {
                                            cash += dealSales;
                                        }
                                        runOnUI(new Runnable() {
                                            @Override
                                            public void run() {
                                                TextView tvCash = ((ClickerCentral) context).findViewById(R.id.tvCash);
                                                tvCash.setText("Cash: $" + GiveNumberCommas(cash));
                                            }
                                        });
                                        // Only the last dealer started releases the round. Dealers
                                        // start in index order with the same sleep, so it is
                                        // normally among the last to finish.
                                        if (workerIndex == lastDealer) {
                                            dealerActive = false;
                                        }
                                    } catch (InterruptedException ex) {
                                        dealerActive = false;
                                        System.out.println("Dealer thread interrupted");
                                    }
                                }
                            });
                            dealerThread.start();
                        }
                        // No dealer started (zero dealers, or too little stock for the first), so
                        // no dealer thread would clear the flag; it is cleared here so the next
                        // round can try again.
                        if (lastDealer < 0) {
                            dealerActive = false;
                        }
                    }
                    // The driver, boat and plane flags are set and cleared within the same turn on
                    // this thread, so they never hold back a later round.
                    if (!driverActive) {
                        // RUN DRIVER
                        driverActive = true;
                        // Drivers run in turn on the loop thread: each one that passes the check
                        // blocks for timeToDrive before the next is checked, so n drivers can hold
                        // up the round for n × timeToDrive.
                        for (i = 0; i < numDrivers; i++) {
                            // Check if there's enough to drive right now
                            if (numProduct >= numGramsDriversTake && (numProduct - numGramsDriversTake) >= numGramsReserved) {
                                // Can Drive
                                try {
                                    synchronized (GlobalMethods.class) {
                                        numProduct -= numGramsDriversTake;
                                    }

                                    // Posted before the sleep so the label shows the reduced stock
                                    // while the sale is under way.
                                    runOnUI(new Runnable() {
                                        @Override
                                        public void run() {
                                            TextView tvProduct = ((ClickerCentral) context).findViewById(R.id.tvProduct);
                                            tvProduct.setText("Product: " + GiveNumberCommas(numProduct) + " grams");
                                        }
                                    });
                                    // Sleeping here pauses the whole loop, while dealer threads
                                    // started earlier keep running in the background.
                                    Thread.sleep(timeToDrive);
                                    // Example: driverSellPrice 12, 30 grams and playerShare 0.5
                                    // give sales of 180.
                                    int driveSales = (int) (driverSellPrice * numGramsDriversTake * playerShare);
                                    synchronized (GlobalMethods.class) {
                                        cash += driveSales;
                                    }
                                    runOnUI(new Runnable() {
                                        @Override
                                        public void run() {
                                            TextView tvCash = ((ClickerCentral) context).findViewById(R.id.tvCash);
                                            tvCash.setText("Cash: $" + GiveNumberCommas(cash));
                                        }
                                    });

                                    // Cleared here when the last driver index drives, and after
                                    // the loop when it does not.
                                    if (i == numDrivers - 1) {
                                        driverActive = false;
                                    }

                                } catch (InterruptedException e) {
                                    driverActive = false;
                                    System.out.println("Driver thread stopped");
                                }
                            }
                        }
                        driverActive = false;
                    }
                    if (!boatActive) {
                        // RUN BOAT LOOP
                        boatActive = true;
                        // Boats follow the driver pattern with boat amounts and timing, share the
                        // same numGramsReserved floor and also block the loop thread for
                        // timeToBoat per sailing.
                        for (i = 0; i < numBoats; i++) {

                            // Check if there's enough to Boat right now
                            if (numProduct >= boatNumGramsTaken && (numProduct - boatNumGramsTaken) >= numGramsReserved) {
                                // Can Boat
                                try {
                                    synchronized (GlobalMethods.class) {
                                        numProduct -= boatNumGramsTaken;
                                    }
                                    runOnUI(new Runnable() {
                                        @Override
                                        public void run() {
                                            TextView tvProduct = ((ClickerCentral) context).findViewById(R.id.tvProduct);
                                            tvProduct.setText("Product: " + GiveNumberCommas(numProduct) + " grams");
                                        }
                                    });
                                    Thread.sleep(timeToBoat);
                                    int boatSales = (int) (boatSellPrice * boatNumGramsTaken * playerShare);
                                    synchronized (GlobalMethods.class) {
                                        cash += boatSales;
                                    }
                                    runOnUI(new Runnable() {
                                        @Override
                                        public void run() {
                                            TextView tvCash = ((ClickerCentral) context).findViewById(R.id.tvCash);
                                            tvCash.setText("Cash: $" + GiveNumberCommas(cash));
                                        }
                                    });

                                    if (i == numBoats - 1) {
                                        boatActive = false;
                                    }

                                } catch (InterruptedException e) {
                                    boatActive = false;
                                    System.out.println("Boat thread stopped");
                                }
                            }
                        }
                        boatActive = false;
                    }
                    if (!planeActive) {
                        // RUN PLANE LOOP
                        planeActive = true;
                        // Planes repeat the pattern with plane amounts and timeToPlane; as the
                        // last selling group they see stock already reduced by this round's
                        // dealers, drivers and boats.
                        for (i = 0; i < numPlanes; i++) {

                            // Check if there's enough to Plane right now
                            if (numProduct >= planeNumGramsTaken && (numProduct - planeNumGramsTaken) >= numGramsReserved) {
                                // Can Plane
                                try {
                                    synchronized (GlobalMethods.class) {
                                        numProduct -= planeNumGramsTaken;
                                    }
                                    runOnUI(new Runnable() {
                                        @Override
                                        public void run() {
                                            TextView tvProduct = ((ClickerCentral) context).findViewById(R.id.tvProduct);
                                            tvProduct.setText("Product: " + GiveNumberCommas(numProduct) + " grams");
                                        }
                                    });
                                    Thread.sleep(timeToPlane);
                                    int planeSales = (int) (planeSellPrice * planeNumGramsTaken * playerShare);
                                    synchronized (GlobalMethods.class) {
                                        cash += planeSales;
                                    }
                                    runOnUI(new Runnable() {
                                        @Override
                                        public void run() {
                                            TextView tvCash = ((ClickerCentral) context).findViewById(R.id.tvCash);
                                            tvCash.setText("Cash: $" + GiveNumberCommas(cash));
                                        }
                                    });

                                    if (i == numPlanes - 1) {
                                        planeActive = false;
                                    }

                                } catch (InterruptedException e) {
                                    planeActive = false;
                                    System.out.println("BOat thread stopped");
                                }
                            }
                        }
                        planeActive = false;
                    }
                    if (!growerActive) {
                        // RUN GROWER LOOP
                        growerActive = true;
                        lastGrower = -1;
                        // Growers check numSeedsReserved, not the gram reserve. Example: 10 seeds,
                        // numSeedsUsed 4, reserve 2: grower 0 leaves 6, grower 1 leaves 2, grower
                        // 2 fails because 2 < 4. The loop keeps checking later growers rather than
                        // breaking.
                        for (i = 0; i < numGrowers; i++) {
                            // CHECK: IF there are enough seeds in stockpile, plant them

                            if (numSeeds >= numSeedsUsed && (numSeeds - numSeedsUsed) >= numSeedsReserved ) {
                                // ENOUGH TO PLANT RIGHT NOW
                                // CREATE NEW THREAD TO RUN
                                final int workerIndex = i;
                                // Seeds are removed here, before the grow sleep and before the
                                // next grower's check, so no two growers plant the same seeds.
                                synchronized (GlobalMethods.class) {
                                    numSeeds -= numSeedsUsed;
                                }
                                // Set only after the seeds are taken, so lastGrower names the last
                                // grower that actually planted, even when later growers fail the
                                // check.
                                lastGrower = i;

                                final Thread growerThread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            runOnUI(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TextView tvSeedsLeft = ((ClickerCentral) context).findViewById(R.id.tvSeedsLeft);
                                                    tvSeedsLeft.setText("Seeds left: " + GiveNumberCommas(numSeeds));
                                                }
                                            });
                                            // The seeds are gone from the label and the stock for
                                            // the whole grow; product appears only when the sleep
                                            // ends.
                                            Thread.sleep(timeToGrow);

                                            // Yield is seeds × per-seed output. For example, 2
                                            // seeds × 15 gives 30 grams.
                                            // A flat payPerSeedPlanted per planting, whatever
                                            // numSeedsUsed is. It is charged after the harvest
                                            // with no cash check, so cash can go below zero.
                                            synchronized (GlobalMethods.class) {
                                                numProduct += numSeedsUsed * numProducedPerSeed;
                                                cash -= payPerSeedPlanted;
                                            }
                                            runOnUI(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TextView tvProduct = ((ClickerCentral) context).findViewById(R.id.tvProduct);
                                                    tvProduct.setText("Product: " + GiveNumberCommas(numProduct) + " grams");

                                                    TextView tvCash = ((ClickerCentral) context).findViewById(R.id.tvCash);
                                                    tvCash.setText("Cash: $" + GiveNumberCommas(cash));
                                                }
                                            });

                                            // Same release rule as dealers: only the last grower
                                            // started, or an interrupted one, clears growerActive.
                                            if (workerIndex == lastGrower) {
                                                growerActive = false;
                                            }
                                        } catch (InterruptedException ex) {
                                            growerActive = false;
                                            System.out.println("Grower thread interrupted");
                                        }
                                    }
                                });
                                growerThread.start();
                            }
                        }
                        // Same fallback as dealers: with no grower started, the flag is cleared
                        // here.
                        if (lastGrower < 0) {
                            growerActive = false;
                        }
                    }
                    if (!farmActive) {
                        // RUN FARM LOOP
                        farmActive = true;
                        lastFarm = -1;
                        // Farms mirror growers but use numFarmSeedsUsed and timeToFarm, drawing on
                        // the same seed stock after growers have taken theirs this round.
                        for (i = 0; i < numFarms; i++) {
                            // CHECK: IF there are enough seeds in stockpile, plant them

                            if (numSeeds >= numFarmSeedsUsed && (numSeeds - numFarmSeedsUsed) >= numSeedsReserved ) {
                                // ENOUGH TO PLANT RIGHT NOW
                                // CREATE NEW THREAD TO RUN
                                final int workerIndex = i;
                                synchronized (GlobalMethods.class) {
                                    numSeeds -= numFarmSeedsUsed;
                                }
                                lastFarm = i;

                                final Thread farmThread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            runOnUI(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TextView tvSeedsLeft = ((ClickerCentral) context).findViewById(R.id.tvSeedsLeft);
                                                    tvSeedsLeft.setText("Seeds left: " + GiveNumberCommas(numSeeds));
                                                }
                                            });
                                            Thread.sleep(timeToFarm);

                                            synchronized (GlobalMethods.class) {
                                                // Example: numFarmSeedsUsed 20 and
                                                // numProducedPerFarmSeed 5 add 100 grams. The charge
                                                // is the same payPerSeedPlanted as a grower's, once
                                                // per farm planting.
                                                numProduct += numFarmSeedsUsed * numProducedPerFarmSeed;
                                                cash -= payPerSeedPlanted;
                                            }

                                            runOnUI(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TextView tvProduct = ((ClickerCentral) context).findViewById(R.id.tvProduct);
                                                    tvProduct.setText("Product: " + GiveNumberCommas(numProduct) + " grams");

                                                    TextView tvCash = ((ClickerCentral) context).findViewById(R.id.tvCash);
                                                    tvCash.setText("Cash: $" + GiveNumberCommas(cash));
                                                }
                                            });

                                            if (workerIndex == lastFarm) {
                                                farmActive = false;
                                            }
                                        } catch (InterruptedException ex) {
                                            farmActive = false;
                                            System.out.println("Grower thread interrupted");
                                        }
                                    }
                                });
                                farmThread.start();
                            }
                        }
                        if (lastFarm < 0) {
                            farmActive = false;
                        }
                    }
                    // SUPPLIERS
                    if (!supplierActive) {
                        // RUN SUPPLIER LOOP
                        supplierActive = true;
                        lastSupplier = -1;
                        for (i = 0; i < numSuppliers; i++) {
                            // CHECK: IF there's enough cash in bank, take care of it

                            final int costPerSupply = (numSeedsSupplied * costPerSeed);
                            // Keeps cashReserved in the bank. Example: cash 500, cost 200, reserve
                            // 150: supplier 0 pays, leaving 300; supplier 1 would leave 100 and is
                            // skipped, and the loop goes on checking the rest.
                            if (cash >= costPerSupply  && (cash - costPerSupply) >= cashReserved) {
                                // ENOUGH TO SUPPLY RIGHT NOW
                                // CREATE NEW THREAD TO RUN
                                final int workerIndex = i;
                                // Paid up front, before the next supplier's check. The seeds
                                // arrive only after timeToSupply.
                                synchronized (GlobalMethods.class) {
                                    cash -= costPerSupply;
                                }
                                lastSupplier = i;

                                final Thread supplierThread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            runOnUI(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TextView tvCash = ((ClickerCentral) context).findViewById(R.id.tvCash);
                                                    tvCash.setText("Cash: $" + GiveNumberCommas(cash));
                                                }
                                            });
                                            // The cash label already shows the payment during this
                                            // sleep, before any seeds arrive.
                                            Thread.sleep(timeToSupply);

                                            synchronized (GlobalMethods.class) {
                                                // Seeds enter the shared stock only now, so any
                                                // grower or farm check that runs after this point
                                                // can plant them.
                                                numSeeds += numSeedsSupplied;
                                            }
                                            runOnUI(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TextView tvSeedsLeft = ((ClickerCentral) context).findViewById(R.id.tvSeedsLeft);
                                                    tvSeedsLeft.setText("Seeds left: " + GiveNumberCommas(numSeeds));
                                                }
                                            });

                                            if (workerIndex == lastSupplier) {
                                                supplierActive = false;
                                            }
                                        } catch (InterruptedException ex) {
                                            supplierActive = false;
                                            System.out.println("Supplier thread interrupted");
                                        }
                                    }
                                });
                                supplierThread.start();
                            }
                        }
                        // No supplier could pay this round, so the flag is cleared here; suppliers
                        // retry on a later round when cash may have grown.
                        if (lastSupplier < 0) {
                            supplierActive = false;
                        }
                    }
                    if (!msupplierActive) {
                        // RUN SUPPLIER LOOP
                        msupplierActive = true;
                        lastMSupplier = -1;
                        // The msupplier group repeats the supplier pattern with numSeedsMSupplied,
                        // costPerMSeed and timeToMSupply; it shares cashReserved and sees cash
                        // already spent by this round's suppliers.
                        for (i = 0; i < nummSuppliers; i++) {
                            // CHECK: IF there's enough cash in bank, take care of it
                            final int costPerSupply = (numSeedsMSupplied * costPerMSeed);
                            if (cash >= costPerSupply  && (cash - costPerSupply) >= cashReserved) {
                                // ENOUGH TO SUPPLY RIGHT NOW
                                // CREATE NEW THREAD TO RUN
                                final int workerIndex = i;
                                synchronized (GlobalMethods.class) {
                                    cash -= costPerSupply;
                                }
                                lastMSupplier = i;

                                final Thread msupplierThread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            runOnUI(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TextView tvCash = ((ClickerCentral) context).findViewById(R.id.tvCash);
                                                    tvCash.setText("Cash: $" + GiveNumberCommas(cash));
                                                }
                                            });
                                            Thread.sleep(timeToMSupply);

                                            synchronized (GlobalMethods.class) {
                                                numSeeds += numSeedsMSupplied;
                                            }
                                            runOnUI(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TextView tvSeedsLeft = ((ClickerCentral) context).findViewById(R.id.tvSeedsLeft);
                                                    tvSeedsLeft.setText("Seeds left: " + GiveNumberCommas(numSeeds));
                                                }
                                            });

                                            if (workerIndex == lastMSupplier) {
                                                msupplierActive = false;
                                            }
                                        } catch (InterruptedException ex) {
                                            msupplierActive = false;
                                            System.out.println("Supplier thread interrupted");
                                        }
                                    }
                                });
                                msupplierThread.start();
                            }
                        }
                        if (lastMSupplier < 0) {
                            msupplierActive = false;
                        }
                    }

                    // Regular cycle wait

                    try {
                        // Timing starts here so reloadThreadBuffer holds how far into this wait
                        // the loop got when it was stopped or interrupted.
                        startTime = System.nanoTime();
                        int msWaited;
                        // Sleeping 1 ms CycleTime times instead of once lets killThread be checked
                        // every millisecond. Each sleep can last longer than 1 ms, so the wait
                        // runs at least CycleTime ms and often more.
                        for(msWaited=0;msWaited<CycleTime;msWaited++) {
                            Thread.sleep(1);
                            if (killThread == true) {
                                // Example: stopped 250 ms into the wait, the difference is about
                                // 250,000,000 ns, stored as 250.
                                endTime = System.nanoTime();
                                // Milliseconds, as on the interrupt path below.
                                reloadThreadBuffer = (endTime - startTime) / 1000000L;
                                keepRunning = false;
                                Thread.currentThread().interrupt();
                                // killThread goes back to false so a later request starts from a
                                // clear flag; isDead and isRunning tell other code the loop has
                                // ended.
                                killThread = false;
                                isDead = true;
                                isRunning = false;
                                return;
                            }
                        }
                    } catch (InterruptedException e) {
                        // Interrupted mid-wait: the elapsed time is recorded, but unlike the
                        // killThread branch the loop does not end, and the next round starts at
                        // once.
                        endTime = System.nanoTime();
                        reloadThreadBuffer = (endTime - startTime) / 1000000L;
                        System.out.println("HIRE THREAD ENDED");
                    }
                }
            }

        }
    });
    public void runThread(){
        // isRunning is set before start so it is already true when this returns. A second call on
        // the same instance would make Thread.start throw IllegalThreadStateException.
        isRunning = true;
        thread.start();
    }
    /**
     * Asks for the killThread path, which ends the thread within about 1 ms of its cycle wait.
     * Thread.stop is not supported on Android.
     */
    public void stopThread(){
        // Only the cycle wait reads killThread, so while pauseThread is set, or while the loop
        // sleeps through driver, boat or plane sales, the stop takes effect only once the next
        // wait begins. Worker threads already started keep running.
        killThread = true;
    }
}
