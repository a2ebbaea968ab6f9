/*
 * Tests the grow room's background thread through GlobalMethods' static fields. Each test sets
 * staff and stock, saves, and opens ClickerCentral. It then either waits until cash, product and
 * seeds stop changing, or polls for one exact value. Before each test every wait is shortened.
 * After each test the thread is stopped through its kill flag, because the fields are shared with
 * whichever thread still runs. The expected sums follow the per-batch prices, yields and fees
 * these tests assume.
 */
package com.example.dopeclicker;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The grow room's automatic thread. Staff are set and saved before the grow room opens, as when
 * the app is opened again with a saved game.
 */
public class AutomaticThreadTest extends GameTestBase {

    private ClickerCentral growRoom;

    @Before
    public void shortWaits() {
        // Each staff kind's wait is set to 10 before the grow room opens, so that several rounds
        // fit inside settle's 1.5 s sample and waitFor's 10 s limit.
        GlobalMethods.timeToDeal = 10;
        GlobalMethods.timeToDrive = 10;
        GlobalMethods.timeToBoat = 10;
        GlobalMethods.timeToPlane = 10;
        GlobalMethods.timeToGrow = 10;
        GlobalMethods.timeToFarm = 10;
        GlobalMethods.timeToSupply = 10;
        GlobalMethods.timeToMSupply = 10;
    }

    /** Ends the thread through the game's own kill flag, so that the next test has only its own. */
    @After
    public void stopThread() throws Exception {
        // Any pause is lifted before the kill flag is set, so that a test which left the thread
        // paused does not leave it waiting.
        GlobalMethods.pauseThread = false;
        GlobalMethods.killThread = true;
        // The test takes the thread's reset of killThread as the sign that it has ended. The wait
        // fails after 10 s.
        waitFor(() -> !GlobalMethods.killThread);
    }

    private void openGrowRoom() {
        // Saves the fields the test has just set, so the grow room starts from them as it would
        // from a saved game.
        GlobalMethods.Save(app);
        growRoom = open(ClickerCentral.class);
    }

    /** Opens the grow room and lets the thread run until the values stop changing. */
    private void runUntilSettled() throws Exception {
        openGrowRoom();
        settle();
    }

    /**
     * Ends once two samples taken 1.5 s apart are equal. There is no time limit, and a pause
     * longer than 1.5 s between changes ends it early. The final idle() runs UI updates the thread
     * posted, so labels can be checked next.
     */
    private void settle() throws Exception {
        String state;
        do {
            // The three values are joined into one string, so a single comparison covers them all.
            state = GlobalMethods.cash + "/" + GlobalMethods.numProduct + "/" + GlobalMethods.numSeeds;
            Thread.sleep(1500);
        } while (!state.equals(GlobalMethods.cash + "/" + GlobalMethods.numProduct + "/" + GlobalMethods.numSeeds));
        idle();
    }

    @Test
    public void dealersSellProductForTheirShareOfCash() throws Exception {
        // One dealer with 2 grams sells twice at 7 × 0.5. Each deal casts 3.5 down to 3, giving 6
        // cash and 0 product.
        GlobalMethods.numDealers = 1;
        GlobalMethods.numProduct = 2;
        GlobalMethods.dealerSellPrice = 7;
        GlobalMethods.playerShare = 0.5;

        runUntilSettled();

        // 7 x 1 gram x 0.5 is 3.5, cast to 3 a deal
        assertEquals(0, GlobalMethods.numProduct);
        assertEquals(6, GlobalMethods.cash);
        // The label shows the thread's result only because settle() idled the main looper.
        assertEquals("Cash: $6", text(growRoom, R.id.tvCash));
        assertEquals("Product: 0 grams", text(growRoom, R.id.tvProduct));
    }

    @Test
    public void driversBoatsAndPlanesLeaveTheReservedGrams() throws Exception {
        GlobalMethods.numDrivers = 1;
        GlobalMethods.numBoats = 1;
        GlobalMethods.numPlanes = 1;
        GlobalMethods.numGramsReserved = 100;
        // The product is the 100 reserved grams, plus one batch each for driver (10), boat (50)
        // and plane (500), plus 5 grams too few for another batch.
        GlobalMethods.numProduct = 100 + 10 + 50 + 500 + 5;

        runUntilSettled();

        assertEquals(105, GlobalMethods.numProduct);
        // The expected cash is 125 + 750 + 8750 = 9625, each batch at its price per gram times
        // half. 105 grams stay, as 5 above the reserve fills no batch.
        assertEquals(25 * 10 / 2 + 30 * 50 / 2 + 35 * 500 / 2, GlobalMethods.cash);
    }

    @Test
    public void growersAndFarmsTurnSeedsIntoProductForAFee() throws Exception {
        GlobalMethods.numGrowers = 1;
        GlobalMethods.numFarms = 1;
        // The grower plants 3 seeds and the farm 10, leaving 2 seeds, which fit neither batch.
        GlobalMethods.numSeeds = 3 + 10 + 2;
        GlobalMethods.payPerSeedPlanted = 5;
        GlobalMethods.payPerFarmSeedPlanted = 5;
        GlobalMethods.cash = 100;

        runUntilSettled();

        assertEquals(2, GlobalMethods.numSeeds);
        assertEquals(3 * 10 + 10 * 8, GlobalMethods.numProduct);
        // The fee of 5 is charged per planting, not per seed, so two plantings take 100 down to
        // 90.
        assertEquals(90, GlobalMethods.cash);
    }

    @Test
    public void suppliersSpendCashOnlyDownToTheReserve() throws Exception {
        GlobalMethods.numSuppliers = 1;
        GlobalMethods.nummSuppliers = 1;
        GlobalMethods.cashReserved = 100;
        GlobalMethods.cash = 500;
        GlobalMethods.numSeeds = 0;

        runUntilSettled();

        // The supplier buys 5 seeds for 75 and the mass supplier 15 seeds for 300, leaving 125. A
        // second buy of 75 would leave 50, below the 100 reserve, so none follows.
        assertEquals(500 - 5 * 15 - 15 * 20, GlobalMethods.cash);
        assertEquals(5 + 15, GlobalMethods.numSeeds);
    }

    @Test
    public void pausedThreadDoesNothing() throws Exception {
        // The pause is set before the grow room opens, so the thread's first rounds already see
        // it.
        GlobalMethods.pauseThread = true;
        GlobalMethods.numDealers = 1;
        GlobalMethods.numProduct = 5;
        openGrowRoom();
        Thread.sleep(1500);
        assertEquals(5, GlobalMethods.numProduct);
        assertEquals(0, GlobalMethods.cash);

        GlobalMethods.pauseThread = false;
        // Lifting the pause must let the dealer sell again, which shows the thread resumed and did
        // not end.
        waitFor(() -> GlobalMethods.numProduct < 5);
    }

    /** Staff that a cycle finds missing, or short of stock, work once they are hired or stocked. */
    @Test
    public void staffHiredOrStockedLaterStillWork() throws Exception {
        openGrowRoom();
        // The 700 ms waits let rounds run while the staff count or the stock is still zero, so
        // each kind is first met missing and then short.
        Thread.sleep(700);

        GlobalMethods.numDealers = 1;
        Thread.sleep(700);
        GlobalMethods.numProduct = 1;
        // One gram is expected to sell for 5. Each kind's count is zeroed afterwards, so the next
        // kind is measured alone.
        waitFor(() -> GlobalMethods.cash == 5);
        GlobalMethods.numDealers = 0;

        GlobalMethods.numDrivers = 1;
        Thread.sleep(700);
        GlobalMethods.numProduct = 10;
        // One driver batch of 10 grams adds 125, making 130. The boat adds 750 (880) and the plane
        // 8750 (9630).
        waitFor(() -> GlobalMethods.cash == 5 + 125);
        GlobalMethods.numDrivers = 0;

        GlobalMethods.numBoats = 1;
        Thread.sleep(700);
        GlobalMethods.numProduct = 50;
        waitFor(() -> GlobalMethods.cash == 130 + 750);
        GlobalMethods.numBoats = 0;

        GlobalMethods.numPlanes = 1;
        Thread.sleep(700);
        GlobalMethods.numProduct = 500;
        waitFor(() -> GlobalMethods.cash == 880 + 8750);
        GlobalMethods.numPlanes = 0;

        GlobalMethods.numGrowers = 1;
        Thread.sleep(700);
        GlobalMethods.numSeeds = 3;
        waitFor(() -> GlobalMethods.numProduct == 30);
        GlobalMethods.numGrowers = 0;

        GlobalMethods.numFarms = 1;
        Thread.sleep(700);
        GlobalMethods.numSeeds = 10;
        waitFor(() -> GlobalMethods.numProduct == 30 + 80);
        GlobalMethods.numFarms = 0;

        GlobalMethods.numSuppliers = 1;
        // Cash is zeroed so the supplier first finds it short. 75 is exactly one order of 5 seeds.
        GlobalMethods.cash = 0;
        Thread.sleep(700);
        GlobalMethods.cash = 75;
        waitFor(() -> GlobalMethods.numSeeds == 5);
        GlobalMethods.numSuppliers = 0;

        GlobalMethods.nummSuppliers = 1;
        Thread.sleep(700);
        // 300 is exactly one mass order of 15 seeds, bringing the seeds to 20.
        GlobalMethods.cash = 300;
        waitFor(() -> GlobalMethods.numSeeds == 5 + 15);
    }

    /** Staff started in one round each take their own stock: what covers one share serves one. */
    @Test
    public void staffStartedTogetherShareTheStock() throws Exception {
        // Three dealers and one gram: only one sale happens, for 5.
        GlobalMethods.numDealers = 3;
        GlobalMethods.numProduct = 1;
        runUntilSettled();
        assertEquals(0, GlobalMethods.numProduct);
        assertEquals(5, GlobalMethods.cash);
        GlobalMethods.numDealers = 0;

        GlobalMethods.numGrowers = 3;
        GlobalMethods.numSeeds = 3;
        GlobalMethods.cash = 100;
        // settle() is reused without reopening, since the same thread keeps running. Three growers
        // and 3 seeds yield one batch of 30 for one fee of 5.
        settle();
        assertEquals(0, GlobalMethods.numSeeds);
        assertEquals(30, GlobalMethods.numProduct);
        assertEquals(95, GlobalMethods.cash);
        GlobalMethods.numGrowers = 0;

        GlobalMethods.numSuppliers = 3;
        GlobalMethods.cash = 75;
        settle();
        assertEquals(0, GlobalMethods.cash);
        assertEquals(5, GlobalMethods.numSeeds);
    }
}
