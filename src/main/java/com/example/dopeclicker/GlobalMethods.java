/*
 * Holds the whole game's mutable state as public static fields and moves it to and from the
 * private SharedPreferences file "MyPrefs". Save writes most fields under keys equal to their
 * field names and commits synchronously. Load reads the same keys back, falling back to each
 * field's current value, so a missing key keeps the in-memory number. ClearSavedData puts the
 * starting numbers back and then calls Save, so a later Load cannot bring back old progress. Three
 * small helpers format counts with grouping separators, scale prices by 1.15 and draw bounded
 * random ints.
 */
package com.example.dopeclicker;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.NumberFormat;
import java.util.Random;

/**
 * Every member is static, so there is one copy of this state per process, and every screen and
 * thread reads and writes it directly with no locking; pauseThread is the only volatile field.
 */
public class GlobalMethods {

    /**
     * The four thread flags are boxed Booleans that Save unboxes into putBoolean; Load never reads
     * them back, so after a load they keep whatever value the process already holds.
     */
    public static Boolean isRunning = false;

    /**
     * Saved and cleared like isRunning, but never restored by Load.
     */
    public static Boolean killThread = false;

    public static Boolean isDead = false;


    // volatile: the automatic thread spins on it while paused and must see the selling screens
    // clear it, or the business never resumes.
    public static volatile Boolean pauseThread = false;

    /**
     * Persisted as a long by Save and Load, and set back to 0 by ClearSavedData.
     */
    public static long reloadThreadBuffer = 0;

    /**
     * startTime and endTime are stored as longs and zeroed together on a clear; nothing in this
     * class reads them.
     */
    public static long startTime = 0;

    public static long endTime = 0;

    /**
     * Saved, loaded and reset to 500 on a clear.
     */
    public static int CycleTime = 500;

    /**
     * Save, Load and ClearSavedData never touch it, so it is true in every new process no matter
     * what was stored.
     */
    public static Boolean startUp = true;

    public static int numSeeds = 50;

    /**
     * Static initializers run top to bottom, so this copies the 50 already in numSeeds; moving
     * this line above numSeeds would make it copy 0.
     */
    public static int numSeedClicks = numSeeds;

    public static int numHarvestable = 0;

    public static int numProcessing = 0;

    public static int numProduct = 0;

    /**
     * Persisted with the other stock counts and reset to 0.
     */
    public static int queueSize = 0;

    /**
     * The three reserved amounts (grams, seeds, cash) are saved, loaded and zeroed alongside
     * numProduct, numSeeds and cash, so a reload restores both sides together.
     */
    public static int numGramsReserved = 0;

    public static int numSeedsReserved = 0;

    public static long cashReserved = 0;

    public static long cash = 0;

    /**
     * A double, which SharedPreferences cannot hold directly; Save and Load move it through its
     * long bit pattern.
     */
    public static double playerShare = 0.5;

    /**
     * This and the four street and club bounds below are persisted, and a clear sets them back to
     * these same numbers.
     */
    public static int chanceOfFailedSale = 15;

    public static int streetTimeToDealStart = 4;

    public static int streetTimeToDealEnd = 8;

    public static int clubTimeToDealStart = 10;

    public static int clubTimeToDealEnd = 14;

    public static boolean mysteryUpgraded = false;

    /**
     * Unit costs are longs while counts are ints; setPriceUP and setPriceDown take and return long
     * values, matching these cost fields.
     */
    public static long dealerCost = 25;

    public static int numDealers = 0;

    /**
     * Neither saved nor loaded, only zeroed by ClearSavedData, so it restarts at 0 in each new
     * process.
     */
    public static int numDealing = 0;

    /**
     * A cleared game starts this at 10000, the value ClearSavedData writes, not at this 2000
     * initializer.
     */
    public static int timeToDeal = 2000;

    public static int numGramsDealersTake = 1;

    public static int dealerSellPrice = 10;

    /**
     * Load reads all eight Active flags from keys of the same name; Save does not write them, and
     * ClearSavedData forces each one to false.
     */
    public static boolean dealerActive = false;


    /**
     * A cleared game starts this cost at 100, the value ClearSavedData writes, rather than this
     * 400.
     */
    public static long driverCost = 400;

    public static int numDrivers = 0;

    public static int timeToDrive = 20000;

    public static int numGramsDriversTake = 10;

    public static int driverSellPrice = 25;

    public static boolean driverActive = false;


    public static long boatCost = 5000;

    public static int numBoats = 0;

    public static int timeToBoat = 45000;

    public static int boatNumGramsTaken = 50;

    public static int boatSellPrice = 30;

    public static boolean boatActive = false;


    public static long planeCost = 100000;

    public static int numPlanes = 0;

    public static int timeToPlane = 60000;

    public static int planeNumGramsTaken = 500;

    public static int planeSellPrice = 35;

    public static boolean planeActive = false;



    public static long growerCost = 250;

    public static int numGrowers = 0;

    /**
     * ClearSavedData sets this to 10000, so a reset game differs from a fresh process that has
     * loaded nothing.
     */
    public static int timeToGrow = 4000;

    public static int numSeedsUsed = 3;

    public static int numProducedPerSeed = 10;

    public static int payPerSeedPlanted = 5;

    public static boolean growerActive = false;




    /**
     * The farm, supplier and msupplier groups follow the same pattern as dealers: a long cost, an
     * int count, an int time and per-unit numbers, all saved and loaded under their own names.
     */
    public static long farmCost = 5000;

    public static int numFarms = 0;

    public static int timeToFarm = 30000;

    public static int numFarmSeedsUsed = 10;

    public static int numProducedPerFarmSeed = 8;

    public static int payPerFarmSeedPlanted = 10;

    public static boolean farmActive = false;


    public static long supplierCost = 500;

    public static int numSuppliers = 0;

    public static int timeToSupply = 25000;

    public static int numSeedsSupplied = 5;

    public static int costPerSeed = 15;

    public static boolean supplierActive = false;


    public static long msupplierCost = 7500;

    public static int nummSuppliers = 0;

    public static int timeToMSupply = 40000;

    public static int numSeedsMSupplied = 15;

    public static int costPerMSeed = 20;

    public static boolean msupplierActive = false;


    /**
     * From here each counter ending in US pairs with a matching USCost int; Save and Load handle
     * both, and ClearSavedData resets each counter to 0 and each cost to a fixed number.
     */
    public static int playerShareUS = 0;

    public static int playerShareUSCost = 6500;

    public static int productionManagementUS = 0;

    /**
     * ClearSavedData resets this cost to 8000, not to this 18000 initializer, so the two starting
     * points differ.
     */
    public static int productionManagementUSCost = 18000;

    public static int playerSalesTimeUS = 0;

    public static int playerSalesTimeUSCost = 500;

    public static int playerTroubleSpottingUS = 0;

    public static int playerTroubleSpottingUSCost = 800;


    public static int dealerSellUS = 0;

    public static int dealerSellUSCost = 600;

    public static int dealerGramsTakeUS = 0;

    public static int dealerGramsTakeUSCost = 400;

    public static int dealerDealTimeUS = 0;

    public static int dealerDealTimeUSCost = 3000;


    public static int driverSellUS = 0;

    public static int driverSellUSCost = 1600;

    public static int driverGramsTakeUS = 0;

    public static int driverGramsTakeUSCost = 4500;

    public static int driverDealTimeUS = 0;

    public static int driverDealTimeUSCost = 6500;


    public static int boatSellUS = 0;

    public static int boatSellUSCost = 8000;

    public static int boatGramsTakeUS = 0;

    public static int boatGramsTakeUSCost = 7000;

    public static int boatDealTimeUS = 0;

    public static int boatDealTimeUSCost = 12000;

    public static int planeSellUS = 0;

    public static int planeSellUSCost = 25000;

    public static int planeGramsTakeUS = 0;

    public static int planeGramsTakeUSCost = 18000;

    public static int planeDealTimeUS = 0;

    public static int planeDealTimeUSCost = 18500;



    public static int growerNumGramsProducedUS = 0;

    public static int growerNumGramsProducedUSCost = 2500;

    public static int growerNumSeedsUsedUS = 0;

    public static int growerNumSeedsUsedUSCost = 4500;


    public static int growerTimeToGrowUS = 0;

    public static int growerTimeToGrowUSCost = 3000;

    public static int supplierTimeToSupplyUS = 0;

    public static int supplierTimeToSupplyUSCost = 4500;

    public static int supplierNumSeedsSuppliedUS = 0;

    public static int supplierNumSeedsSuppliedUSCost = 1450;


    public static int farmNumGramsProducedUS = 0;

    public static int farmNumGramsProducedUSCost = 9500;

    public static int farmNumSeedsUsedUS = 0;

    public static int farmNumSeedsUsedUSCost = 12000;

    public static int farmTimeToGrowUS = 0;

    public static int farmTimeToGrowUSCost = 8000;


    public static int msupplierTimeToSupplyUS = 0;

    public static int msupplierTimeToSupplyUSCost = 12500;

    public static int msupplierNumSeedsSuppliedUS = 0;

    public static int msupplierNumSeedsSuppliedUSCost = 14000;



    /**
     * Writes every listed field under a key spelled exactly like the field; Load must use the same
     * spelling, since a key renamed on only one side makes Load silently keep the in-memory value.
     * Fields missing here, such as numDealing, startUp and the Active flags, are not persisted by
     * this method.
     */
    public static void Save(Context context) {
        // One editor batches all the puts; nothing reaches the file until commit runs at the end.
        SharedPreferences.Editor editor = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
        // Each put type must match the getter Load uses for that key, for example putLong with
        // getLong for the cost fields; SharedPreferences throws ClassCastException when a stored
        // key is read as another type.
        editor.putBoolean("isRunning", isRunning);
        editor.putBoolean("isDead", isDead);
        editor.putBoolean("pauseThread", pauseThread);
        editor.putBoolean("killThread", killThread);
        editor.putLong("reloadThreadBuffer", reloadThreadBuffer);
        editor.putLong("startTime", startTime);
        editor.putLong("endTime", endTime);
        editor.putInt("CycleTime", CycleTime);
        // cash is written with putLong because it is a long; an int getter on this key would fail.
        editor.putLong("cash", cash);
        editor.putInt("queueSize", queueSize);
        editor.putInt("numSeeds", numSeeds);
        editor.putInt("numSeedClicks", numSeedClicks);
        editor.putInt("numHarvestable", numHarvestable);
        editor.putInt("numProduct", numProduct);
        editor.putInt("numProcessing", numProcessing);

        // SharedPreferences has no double type, so the raw bits are stored as a long
        editor.putLong("playerShare", Double.doubleToLongBits(playerShare));
        editor.putInt("chanceOfFailedSale", chanceOfFailedSale);
        editor.putBoolean("mysteryUpgraded", mysteryUpgraded);
        editor.putInt("streetTimeToDealStart", streetTimeToDealStart);
        editor.putInt("streetTimeToDealEnd", streetTimeToDealEnd);
        editor.putInt("clubTimeToDealStart", clubTimeToDealStart);
        editor.putInt("clubTimeToDealEnd", clubTimeToDealEnd);
        editor.putLong("dealerCost", dealerCost);
        // numDealers is saved, but its in-flight counterpart numDealing is not.
        editor.putInt("numDealers", numDealers);

        editor.putInt("timeToDeal", timeToDeal);
        editor.putInt("numGramsReserved", numGramsReserved);
        editor.putInt("numSeedsReserved", numSeedsReserved);
        editor.putLong("cashReserved", cashReserved);
        editor.putInt("numGramsDealersTake", numGramsDealersTake);
        editor.putInt("dealerSellPrice", dealerSellPrice);
        editor.putLong("driverCost", driverCost);
        editor.putInt("timeToDrive", timeToDrive);
        editor.putInt("numDrivers", numDrivers);
        editor.putInt("numGramsDriversTake", numGramsDriversTake);
        editor.putInt("driverSellPrice", driverSellPrice);
        editor.putLong("boatCost", boatCost);
        editor.putInt("numBoats", numBoats);
        editor.putInt("timeToBoat", timeToBoat);
        editor.putInt("boatNumGramsTaken", boatNumGramsTaken);
        editor.putInt("boatSellPrice", boatSellPrice);
        editor.putLong("planeCost", planeCost);
        editor.putInt("numPlanes", numPlanes);
        editor.putInt("timeToPlane", timeToPlane);
        editor.putInt("planeNumGramsTaken", planeNumGramsTaken);
        editor.putInt("planeSellPrice", planeSellPrice);

        editor.putLong("growerCost", growerCost);
        editor.putInt("numGrowers", numGrowers);
        editor.putInt("timeToGrow", timeToGrow);
        editor.putInt("numSeedsUsed", numSeedsUsed);
        editor.putInt("numProducedPerSeed", numProducedPerSeed);
        editor.putInt("payPerSeedPlanted", payPerSeedPlanted);

        editor.putLong("supplierCost", supplierCost);
        editor.putInt("numSuppliers", numSuppliers);
        editor.putInt("timeToSupply", timeToSupply);
        editor.putInt("numSeedsSupplied", numSeedsSupplied);
        editor.putInt("costPerSeed", costPerSeed);

        editor.putLong("farmCost", farmCost);
        editor.putInt("numFarms", numFarms);
        editor.putInt("timeToFarm", timeToFarm);
        editor.putInt("numFarmSeedsUsed", numFarmSeedsUsed);
        editor.putInt("numProducedPerFarmSeed", numProducedPerFarmSeed);
        editor.putInt("payPerFarmSeedPlanted", payPerFarmSeedPlanted);


        editor.putLong("msupplierCost", msupplierCost);
        editor.putInt("nummSuppliers", nummSuppliers);
        editor.putInt("timeToMSupply", timeToMSupply);
        editor.putInt("numSeedsMSupplied", numSeedsMSupplied);
        editor.putInt("costPerMSeed", costPerMSeed);



        editor.putInt("playerShareUS", playerShareUS);
        editor.putInt("playerShareUSCost", playerShareUSCost);
        editor.putInt("productionManagementUS", productionManagementUS);
        editor.putInt("productionManagementUSCost", productionManagementUSCost);
        editor.putInt("playerSalesTimeUS", playerSalesTimeUS);
        editor.putInt("playerSalesTimeUSCost", playerSalesTimeUSCost);
        editor.putInt("playerTroubleSpottingUS", playerTroubleSpottingUS);
        editor.putInt("playerTroubleSpottingUSCost", playerTroubleSpottingUSCost);
        editor.putInt("dealerSellUS", dealerSellUS);
        editor.putInt("dealerSellUSCost", dealerSellUSCost);
        editor.putInt("dealerGramsTakeUS", dealerGramsTakeUS);
        editor.putInt("dealerGramsTakeUSCost", dealerGramsTakeUSCost);
        editor.putInt("dealerDealTimeUS", dealerDealTimeUS);
        editor.putInt("dealerDealTimeUSCost", dealerDealTimeUSCost);
        editor.putInt("driverSellUS", driverSellUS);
        editor.putInt("driverSellUSCost", driverSellUSCost);
        editor.putInt("driverGramsTakeUS", driverGramsTakeUS);
        editor.putInt("driverGramsTakeUSCost", driverGramsTakeUSCost);
        editor.putInt("driverDealTimeUS", driverDealTimeUS);
        editor.putInt("driverDealTimeUSCost", driverDealTimeUSCost);
        editor.putInt("boatSellUS", boatSellUS);
        editor.putInt("boatSellUSCost", boatSellUSCost);
        editor.putInt("boatGramsTakeUS", boatGramsTakeUS);
        editor.putInt("boatGramsTakeUSCost", boatGramsTakeUSCost);
        editor.putInt("boatDealTimeUS", boatDealTimeUS);
        editor.putInt("boatDealTimeUSCost", boatDealTimeUSCost);
        editor.putInt("planeSellUS", planeSellUS);
        editor.putInt("planeSellUSCost", planeSellUSCost);
        editor.putInt("planeGramsTakeUS", planeGramsTakeUS);
        editor.putInt("planeGramsTakeUSCost", planeGramsTakeUSCost);
        editor.putInt("planeDealTimeUS", planeDealTimeUS);
        editor.putInt("planeDealTimeUSCost", planeDealTimeUSCost);


        editor.putInt("growerNumGramsProducedUS", growerNumGramsProducedUS);
        editor.putInt("growerNumGramsProducedUSCost", growerNumGramsProducedUSCost);
        editor.putInt("growerNumSeedsUsedUS", growerNumSeedsUsedUS);
        editor.putInt("growerNumSeedsUsedUSCost", growerNumSeedsUsedUSCost);
        editor.putInt("growerTimeToGrowUS", growerTimeToGrowUS);
        editor.putInt("growerTimeToGrowUSCost", growerTimeToGrowUSCost);
        editor.putInt("supplierTimeToSupplyUS", supplierTimeToSupplyUS);
        editor.putInt("supplierTimeToSupplyUSCost", supplierTimeToSupplyUSCost);
        editor.putInt("supplierNumSeedsSuppliedUS", supplierNumSeedsSuppliedUS);
        editor.putInt("supplierNumSeedsSuppliedUSCost", supplierNumSeedsSuppliedUSCost);

        editor.putInt("farmNumGramsProducedUS", farmNumGramsProducedUS);
        editor.putInt("farmNumGramsProducedUSCost", farmNumGramsProducedUSCost);
        editor.putInt("farmNumSeedsUsedUS", farmNumSeedsUsedUS);
        editor.putInt("farmNumSeedsUsedUSCost", farmNumSeedsUsedUSCost);
        editor.putInt("farmTimeToGrowUS", farmTimeToGrowUS);
        editor.putInt("farmTimeToGrowUSCost", farmTimeToGrowUSCost);
        editor.putInt("msupplierTimeToSupplyUS", msupplierTimeToSupplyUS);
        editor.putInt("msupplierTimeToSupplyUSCost", msupplierTimeToSupplyUSCost);
        editor.putInt("msupplierNumSeedsSuppliedUS", msupplierNumSeedsSuppliedUS);
        editor.putInt("msupplierNumSeedsSuppliedUSCost", msupplierNumSeedsSuppliedUSCost);





        // commit writes synchronously on the calling thread, unlike apply, so once Save returns
        // the values are on disk for the next Load even if the process then dies; its boolean
        // result is ignored.
        editor.commit();

    }

    /**
     * Rebuilds a new-game state in memory and then persists it with Save, so the stored file and
     * the fields agree when it returns.
     */
    public static void ClearSavedData(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        cash = prefs.getLong("cash", cash);
        queueSize = prefs.getInt("queueSize", queueSize);

        numSeeds =prefs.getInt("numSeeds", numSeeds);
        numSeedClicks = prefs.getInt("numSeedClicks", numSeedClicks);
        numProduct = prefs.getInt("numProduct", numProduct);
        numProcessing = prefs.getInt("numProcessing", numProcessing);
        numHarvestable = prefs.getInt("numHarvestable",numHarvestable);

        // Every producer and seller is switched off before counts and costs are reset, so no
        // Active flag outlives the reset.
        dealerActive = false;
        driverActive = false;
        boatActive = false;
        planeActive = false;
        growerActive = false;
        farmActive = false;
        supplierActive = false;
        msupplierActive = false;


        // Upgrade levels go back to 0 and their costs to fixed starting numbers; a cleared game
        // starts from these values, which in a few cases differ from the field initializers.
        msupplierTimeToSupplyUS = 0;
        msupplierTimeToSupplyUSCost = 12500;
        msupplierNumSeedsSuppliedUS = 0;
        msupplierNumSeedsSuppliedUSCost = 14000;


        farmNumGramsProducedUS = 0;
        farmNumGramsProducedUSCost = 9500;
        farmNumSeedsUsedUS = 0;
        farmNumSeedsUsedUSCost = 12000;
        farmTimeToGrowUS = 0;
        farmTimeToGrowUSCost = 8000;


        supplierTimeToSupplyUS = 0;
        supplierTimeToSupplyUSCost = 4500;
        supplierNumSeedsSuppliedUS = 0;
        supplierNumSeedsSuppliedUSCost = 1450;


        growerNumGramsProducedUS = 0;
        growerNumGramsProducedUSCost = 2500;
        growerNumSeedsUsedUS = 0;
        growerNumSeedsUsedUSCost = 4500;
        growerTimeToGrowUS = 0;
        growerTimeToGrowUSCost = 3000;




        planeDealTimeUS = 0;
        planeDealTimeUSCost = 18500;
        planeGramsTakeUS = 0;
        planeGramsTakeUSCost = 18000;
        planeSellUS = 0;
        planeSellUSCost = 25000;



        boatDealTimeUS = 0;
        boatDealTimeUSCost = 12000;
        boatGramsTakeUS = 0;
        boatGramsTakeUSCost = 7000;
        boatSellUS = 0;
        boatSellUSCost = 8000;


        driverSellUS = 0;
        driverSellUSCost = 1600;
        driverGramsTakeUS = 0;
        driverGramsTakeUSCost = 4500;
        driverDealTimeUS = 0;
        driverDealTimeUSCost = 6500;


        dealerSellUS = 0;
        dealerSellUSCost = 600;
        dealerGramsTakeUS = 0;
        dealerGramsTakeUSCost = 400;
        dealerDealTimeUS = 0;
        dealerDealTimeUSCost = 3000;




        playerShareUS = 0;
        playerShareUSCost = 6500;
        productionManagementUS = 0;
        // 8000 here against the 18000 initializer, so the starting cost depends on whether the
        // game was cleared.
        productionManagementUSCost = 8000;
        playerSalesTimeUS = 0;
        playerSalesTimeUSCost = 500;
        playerTroubleSpottingUS = 0;
        playerTroubleSpottingUSCost = 800;

        // Cost, count, time and yield for each unit type are restored together, so no unit count
        // survives with a changed price or time.
        supplierCost = 500;
        numSuppliers = 0;
        timeToSupply = 25000;
        numSeedsSupplied = 5;
        costPerSeed = 15;

        growerCost = 250;
        numGrowers = 0;
        // 10000 here against the 4000 initializer.
        timeToGrow = 10000;
        numSeedsUsed = 3;
        numProducedPerSeed = 10;
        payPerSeedPlanted = 5;

        farmCost = 5000;
        numFarms = 0;
        timeToFarm = 30000;
        numFarmSeedsUsed = 10;
        numProducedPerFarmSeed = 8;
        payPerFarmSeedPlanted = 10;

        msupplierCost = 7500;
        nummSuppliers = 0;
        timeToMSupply = 40000;
        numSeedsMSupplied = 15;
        costPerMSeed = 20;

        planeCost = 100000;
        planeSellPrice = 35;
        numPlanes = 0;
        planeNumGramsTaken = 500;
        timeToPlane = 60000;

        boatCost = 5000;
        timeToBoat = 45000;
        numBoats = 0;
        boatNumGramsTaken = 50;
        boatSellPrice = 30;

        // 100 here against the 400 initializer.
        driverCost = 100;
        numDrivers = 0;
        timeToDrive = 20000;
        numGramsDriversTake = 10;
        driverSellPrice = 25;

        dealerCost = 25;
        numDealers = 0;
        // numDealing is zeroed here because neither Save nor Load handles it.
        numDealing = 0;
        // 10000 here against the 2000 initializer.
        timeToDeal = 10000;
        numGramsDealersTake = 1;
        dealerSellPrice = 10;


        // Clearing pauseThread is a volatile write, so a thread spinning on it sees the change and
        // is not left paused after the reset.
        isRunning = false;
        killThread = false;
        isDead = false;
        pauseThread = false;
        reloadThreadBuffer = 0;



        startTime = 0;

        endTime = 0;

        CycleTime = 500;

        // These assignments replace the values read from prefs at the top of the method, so the
        // cleared game always begins with 0 cash, 50 seeds and empty stock.
        cash = 0;
        queueSize = 0;

        numSeeds = 50;

        // Runs after numSeeds is reset, so both end at 50; swapping the two lines would copy the
        // old seed count.
        numSeedClicks = numSeeds;

        numProduct = 0;

        numProcessing = 0;

        numHarvestable = 0;



        playerShare = 0.5;

        chanceOfFailedSale = 15;

        streetTimeToDealStart = 4;

        streetTimeToDealEnd = 8;

        clubTimeToDealStart = 10;

        clubTimeToDealEnd = 14;

        mysteryUpgraded = false;

        cashReserved = 0;

        numGramsReserved = 0;

        numSeedsReserved = 0;

        // Must come last: without it the file still holds the old game, and the next Load would
        // restore it over these reset values.
        Save(context);
    }

    /**
     * Each getter passes the current field as its default, so a key that was never written, as on
     * first launch, leaves the field's value unchanged. The thread flags, startUp and numDealing
     * are not read, and the order of reads does not matter because no read depends on another
     * field.
     */
    public static void Load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        reloadThreadBuffer = prefs.getLong("reloadThreadBuffer", reloadThreadBuffer);
        startTime = prefs.getLong("startTime", startTime);
        endTime = prefs.getLong("endTime", endTime);
        CycleTime = prefs.getInt("CycleTime", CycleTime);


        // These keys fall back to the current flags when absent; after ClearSavedData that current
        // value is false.
        dealerActive = prefs.getBoolean("dealerActive", dealerActive);
        driverActive = prefs.getBoolean("driverActive", driverActive);
        boatActive = prefs.getBoolean("boatActive", boatActive);
        planeActive = prefs.getBoolean("planeActive", planeActive);
        growerActive = prefs.getBoolean("growerActive", growerActive);
        farmActive = prefs.getBoolean("farmActive", farmActive);
        supplierActive = prefs.getBoolean("supplierActive", supplierActive);
        msupplierActive = prefs.getBoolean("msupplierActive", msupplierActive);

        // cash is read with getLong to match the putLong in Save.
        cash = prefs.getLong("cash", cash);
        queueSize = prefs.getInt("queueSize", queueSize);
        numSeeds =prefs.getInt("numSeeds", numSeeds);
        numSeedClicks = prefs.getInt("numSeedClicks", numSeedClicks);


        numProduct = prefs.getInt("numProduct", numProduct);
        numProcessing = prefs.getInt("numProcessing", numProcessing);
        numHarvestable = prefs.getInt("numHarvestable",numHarvestable);

        // Reverses the bit packing from Save; the default is the current value turned into bits,
        // so a missing key returns playerShare unchanged, and 0.5 round-trips exactly because the
        // bit pattern is stored as is.
        playerShare = Double.longBitsToDouble(prefs.getLong("playerShare", Double.doubleToLongBits(playerShare)));

        // The reserved amounts are restored alongside the stock they belong with, so after a load
        // the two halves match what Save wrote.
        numGramsReserved = prefs.getInt("numGramsReserved", numGramsReserved);
        numSeedsReserved = prefs.getInt("numSeedsReserved", numSeedsReserved);
        cashReserved = prefs.getLong("cashReserved", cashReserved);



        chanceOfFailedSale = prefs.getInt("chanceOfFailedSale", chanceOfFailedSale);
        streetTimeToDealStart = prefs.getInt("streetTimeToDealStart", streetTimeToDealStart);
        streetTimeToDealEnd = prefs.getInt("streetTimeToDealEnd", streetTimeToDealEnd);
        clubTimeToDealStart = prefs.getInt("clubTimeToDealStart", clubTimeToDealStart);
        clubTimeToDealEnd = prefs.getInt("clubTimeToDealEnd", clubTimeToDealEnd);


        mysteryUpgraded = prefs.getBoolean("mysteryUpgraded", mysteryUpgraded);

        // Costs are read with getLong and counts, times and prices with getInt, mirroring the put
        // calls in Save key for key.
        numDealers = prefs.getInt("numDealers", numDealers);
        dealerCost = prefs.getLong("dealerCost", dealerCost);
        timeToDeal = prefs.getInt("timeToDeal", timeToDeal);
        numGramsDealersTake = prefs.getInt("numGramsDealersTake", numGramsDealersTake);
        dealerSellPrice = prefs.getInt("dealerSellPrice", dealerSellPrice);

        numDrivers = prefs.getInt("numDrivers", numDrivers);
        driverCost = prefs.getLong("driverCost", driverCost);
        timeToDrive = prefs.getInt("timeToDrive", timeToDrive);
        numGramsDriversTake = prefs.getInt("numGramsDriversTake", numGramsDriversTake);
        driverSellPrice = prefs.getInt("driverSellPrice", driverSellPrice);

        numBoats = prefs.getInt("numBoats", numBoats);
        boatCost = prefs.getLong("boatCost", boatCost);
        timeToBoat = prefs.getInt("timeToBoat", timeToBoat);
        boatNumGramsTaken = prefs.getInt("boatNumGramsTaken", boatNumGramsTaken);
        boatSellPrice = prefs.getInt("boatSellPrice", boatSellPrice);

        numPlanes = prefs.getInt("numPlanes", numPlanes);
        planeCost = prefs.getLong("planeCost", planeCost);
        timeToPlane = prefs.getInt("timeToPlane", timeToPlane);
        planeNumGramsTaken = prefs.getInt("planeNumGramsTaken", planeNumGramsTaken);
        planeSellPrice = prefs.getInt("planeSellPrice", planeSellPrice);



        numGrowers = prefs.getInt("numGrowers", numGrowers);
        growerCost = prefs.getLong("growerCost", growerCost);
        timeToGrow = prefs.getInt("timeToGrow", timeToGrow);
        numSeedsUsed = prefs.getInt("numSeedsUsed", numSeedsUsed);
        numProducedPerSeed = prefs.getInt("numProducedPerSeed", numProducedPerSeed);
        payPerSeedPlanted = prefs.getInt("payPerSeedPlanted", payPerSeedPlanted);

        numSuppliers = prefs.getInt("numSuppliers", numSuppliers);
        supplierCost = prefs.getLong("supplierCost", supplierCost);
        timeToSupply = prefs.getInt("timeToSupply", timeToSupply);
        numSeedsSupplied = prefs.getInt("numSeedsSupplied", numSeedsSupplied);
        costPerSeed = prefs.getInt("costPerSeed", costPerSeed);

        farmCost = prefs.getLong("farmCost", farmCost);
        numFarms = prefs.getInt("numFarms", numFarms);
        timeToFarm = prefs.getInt("timeToFarm", timeToFarm);
        numFarmSeedsUsed = prefs.getInt("numFarmSeedsUsed", numFarmSeedsUsed);
        numProducedPerFarmSeed = prefs.getInt("numProducedPerFarmSeed", numProducedPerFarmSeed);
        payPerFarmSeedPlanted = prefs.getInt("payPerFarmSeedPlanted", payPerFarmSeedPlanted);

        msupplierCost = prefs.getLong("msupplierCost", msupplierCost);
        nummSuppliers = prefs.getInt("nummSuppliers", nummSuppliers);
        timeToMSupply = prefs.getInt("timeToMSupply", timeToMSupply);
        numSeedsMSupplied = prefs.getInt("numSeedsMSupplied", numSeedsMSupplied);
        costPerMSeed = prefs.getInt("costPerMSeed", costPerMSeed);




        // The US counters and their costs are read in pairs; if one key of a pair is missing, only
        // that field keeps its in-memory value.
        playerShareUS = prefs.getInt("playerShareUS",playerShareUS);
        playerShareUSCost = prefs.getInt("playerShareUSCost", playerShareUSCost);
        productionManagementUS = prefs.getInt("productionManagementUS", productionManagementUS);
        productionManagementUSCost = prefs.getInt("productionManagementUSCost", productionManagementUSCost);
        playerSalesTimeUS = prefs.getInt("playerSalesTimeUS", playerSalesTimeUS);
        playerSalesTimeUSCost = prefs.getInt("playerSalesTimeUSCost", playerSalesTimeUSCost);
        playerTroubleSpottingUS = prefs.getInt("playerTroubleSpottingUS", playerTroubleSpottingUS);
        playerTroubleSpottingUSCost = prefs.getInt("playerTroubleSpottingUSCost", playerTroubleSpottingUSCost);

        dealerSellUS = prefs.getInt("dealerSellUS", dealerSellUS);
        dealerSellUSCost = prefs.getInt("dealerSellUSCost", dealerSellUSCost);
        dealerGramsTakeUS = prefs.getInt("dealerGramsTakeUS", dealerGramsTakeUS);
        dealerGramsTakeUSCost = prefs.getInt("dealerGramsTakeUSCost", dealerGramsTakeUSCost);
        dealerDealTimeUS = prefs.getInt("dealerDealTimeUS", dealerDealTimeUS);
        dealerDealTimeUSCost = prefs.getInt("dealerDealTimeUSCost", dealerDealTimeUSCost);



        driverSellUS = prefs.getInt("driverSellUS", driverSellUS);
        driverSellUSCost = prefs.getInt("driverSellUSCost", driverSellUSCost);
        driverGramsTakeUS = prefs.getInt("driverGramsTakeUS", driverGramsTakeUS);
        driverGramsTakeUSCost = prefs.getInt("driverGramsTakeUSCost", driverGramsTakeUSCost);
        driverDealTimeUS = prefs.getInt("driverDealTimeUS", driverDealTimeUS);
        driverDealTimeUSCost = prefs.getInt("driverDealTimeUSCost", driverDealTimeUSCost);


        boatSellUS = prefs.getInt("boatSellUS", boatSellUS);
        boatSellUSCost = prefs.getInt("boatSellUSCost", boatSellUSCost);
        boatGramsTakeUS = prefs.getInt("boatGramsTakeUS", boatGramsTakeUS);
        boatGramsTakeUSCost = prefs.getInt("boatGramsTakeUSCost", boatGramsTakeUSCost);
        boatDealTimeUS = prefs.getInt("boatDealTimeUS", boatDealTimeUS);
        boatDealTimeUSCost = prefs.getInt("boatDealTimeUSCost", boatDealTimeUSCost);


        planeSellUS = prefs.getInt("planeSellUS", planeSellUS);
        planeSellUSCost = prefs.getInt("planeSellUSCost", planeSellUSCost);
        planeGramsTakeUS = prefs.getInt("planeGramsTakeUS", planeGramsTakeUS);
        planeGramsTakeUSCost = prefs.getInt("planeGramsTakeUSCost", planeGramsTakeUSCost);
        planeDealTimeUS = prefs.getInt("planeDealTimeUS", planeDealTimeUS);
        planeDealTimeUSCost = prefs.getInt("planeDealTimeUSCost", planeDealTimeUSCost);



        growerNumGramsProducedUS = prefs.getInt("growerNumGramsProducedUS", growerNumGramsProducedUS);
        growerNumGramsProducedUSCost = prefs.getInt("growerNumGramsProducedUSCost", growerNumGramsProducedUSCost);
        growerNumSeedsUsedUS = prefs.getInt("growerNumSeedsUsedUS", growerNumSeedsUsedUS);
        growerNumSeedsUsedUSCost = prefs.getInt("growerNumSeedsUsedUSCost", growerNumSeedsUsedUSCost);
        growerTimeToGrowUS = prefs.getInt("growerTimeToGrowUS", growerTimeToGrowUS);
        growerTimeToGrowUSCost = prefs.getInt("growerTimeToGrowUSCost", growerTimeToGrowUSCost);

        supplierTimeToSupplyUS = prefs.getInt("supplierTimeToSupplyUS", supplierTimeToSupplyUS);
        supplierTimeToSupplyUSCost = prefs.getInt("supplierTimeToSupplyUSCost", supplierTimeToSupplyUSCost);
        supplierNumSeedsSuppliedUS = prefs.getInt("supplierNumSeedsSuppliedUS", supplierNumSeedsSuppliedUS);
        supplierNumSeedsSuppliedUSCost = prefs.getInt("supplierNumSeedsSuppliedUSCost", supplierNumSeedsSuppliedUSCost);


        farmNumGramsProducedUS = prefs.getInt("farmNumGramsProducedUS", farmNumGramsProducedUS);
        farmNumGramsProducedUSCost = prefs.getInt("farmNumGramsProducedUSCost", farmNumGramsProducedUSCost);
        farmNumSeedsUsedUS = prefs.getInt("farmNumSeedsUsedUS", farmNumSeedsUsedUS);
        farmNumSeedsUsedUSCost = prefs.getInt("farmNumSeedsUsedUSCost", farmNumSeedsUsedUSCost);
        farmTimeToGrowUS = prefs.getInt("farmTimeToGrowUS", farmTimeToGrowUS);
        farmTimeToGrowUSCost = prefs.getInt("farmTimeToGrowUSCost", farmTimeToGrowUSCost);


        msupplierTimeToSupplyUS = prefs.getInt("msupplierTimeToSupplyUS", msupplierTimeToSupplyUS);
        msupplierTimeToSupplyUSCost = prefs.getInt("msupplierTimeToSupplyUSCost", msupplierTimeToSupplyUSCost);
        msupplierNumSeedsSuppliedUS = prefs.getInt("msupplierNumSeedsSuppliedUS", msupplierNumSeedsSuppliedUS);
        msupplierNumSeedsSuppliedUSCost = prefs.getInt("msupplierNumSeedsSuppliedUSCost", msupplierNumSeedsSuppliedUSCost);


    }

    /**
     * Uses the device's default locale, so the separator can be a comma, a period or a space; for
     * example 1234567 becomes "1,234,567" under an English locale.
     */
    public static String GiveNumberCommas(long number) {
        // Numbers whose decimal text is under four characters (0 to 999, and -99 to -1) are
        // returned unformatted; -100 has four characters and goes through the formatter, which
        // still prints it without a separator.
        if(Long.toString(number).length() < 4) {
            return Long.toString(number);
        }
        // A new formatter is made on each call, so callers on different threads do not share one
        // NumberFormat instance.
        final NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);
        return nf.format(number);
    }

    /**
     * Multiplies in double and truncates toward zero on the cast; for example 25 gives 28.75,
     * returned as 28, and any value up to 6 comes back unchanged because 6 times 1.15 is below 7.
     * Results above Long.MAX_VALUE clamp to it under Java's double-to-long narrowing.
     */
    public static Long setPriceUP(long number){
        return (long)(number * 1.15);
    }

    /**
     * Also truncates, so it does not undo setPriceUP exactly: 25 raised to 28 comes back as 24,
     * since 28 divided by 1.15 is about 24.35.
     */
    public static Long setPriceDown(long number){
        return (long)(number / 1.15);
    }

    /**
     * Returns a value from low up to but not including high; for example (4, 8) yields 4, 5, 6 or
     * 7. high must be greater than low, because nextInt throws IllegalArgumentException for a
     * bound of zero or less, and high minus low must fit in an int.
     */
    public static int RandomNumberFrom(int low, int high) {
        // A new Random is built on each call instead of being kept in a field.
        Random r = new Random();
        return r.nextInt(high-low) + low;
    }
}
