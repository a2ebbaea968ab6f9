/*
 * Tests the grow room's actions through its buttons and lifecycle. Planting queues seeds, and a
 * background step moves them to harvestable. Harvesting turns plants into grams, and planting is
 * refused past ten in processing. Leaving through Sell or a pause returns unplanted seeds, and
 * intent extras queue seeds at creation.
 */
package com.example.dopeclicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class GrowRoomTest extends GameTestBase {

    @Test
    public void plantedSeedsTurnHarvestableAtTheQueuePace() throws Exception {
        ClickerCentral growRoom = open(ClickerCentral.class);
        assertEquals("Seeds Left: 50", text(growRoom, R.id.tvSeedsLeft));
        assertEquals("Harvestable: 0", text(growRoom, R.id.tvHarvestable));
        assertEquals("Product: 0 grams", text(growRoom, R.id.tvProduct));
        assertEquals("Cash: $0", text(growRoom, R.id.tvCash));

        // The time is taken before the first click, so the later check measures the whole drain of
        // the queue.
        long start = System.currentTimeMillis();
        click(growRoom, R.id.btnPlant);
        click(growRoom, R.id.btnPlant);
        // A click takes a seed from numSeedClicks at once, while numSeeds only drops as seeds
        // leave the queue (48 at the end).
        assertEquals(2, GlobalMethods.queueSize);
        assertEquals(48, GlobalMethods.numSeedClicks);

        waitFor(() -> GlobalMethods.numHarvestable == 2);
        // one seed leaves the queue every 0.5 s
        assertTrue(System.currentTimeMillis() - start >= 1000);
        assertEquals(48, GlobalMethods.numSeeds);
        assertEquals(0, GlobalMethods.queueSize);
        assertEquals(0, GlobalMethods.numProcessing);
        assertEquals("Harvestable: 2", text(growRoom, R.id.tvHarvestable));
        assertEquals("Seeds Left: 48", text(growRoom, R.id.tvSeedsLeft));
    }

    @Test
    public void harvestTurnsOnePlantIntoTenGrams() {
        ClickerCentral growRoom = open(ClickerCentral.class);
        // Set after opening, so the value is not overwritten by creation.
        GlobalMethods.numHarvestable = 2;

        click(growRoom, R.id.btnHarvest);

        assertEquals(1, GlobalMethods.numHarvestable);
        assertEquals(10, GlobalMethods.numProduct);
        assertEquals("Product: 10 grams", text(growRoom, R.id.tvProduct));
        assertEquals("Harvestable: 1", text(growRoom, R.id.tvHarvestable));
    }

    @Test
    public void plantingPastTenInProcessingSaysWait() {
        ClickerCentral growRoom = open(ClickerCentral.class);
        // Ten in processing is the limit at which a click is refused with a dialog and queues
        // nothing.
        GlobalMethods.numProcessing = 10;

        click(growRoom, R.id.btnPlant);

        assertEquals("Wait!", title(dialog()));
        assertEquals(0, GlobalMethods.queueSize);
        assertEquals(50, GlobalMethods.numSeedClicks);
    }

    @Test
    public void sellReturnsQueuedSeedsAndOpensTheSellingOptions() {
        ClickerCentral growRoom = open(ClickerCentral.class);
        GlobalMethods.queueSize = 3;
        // 47 clicks with 3 queued makes 50, which Sell restores to numSeedClicks.
        GlobalMethods.numSeedClicks = 47;
        GlobalMethods.numSeeds = 50;

        click(growRoom, R.id.btnSell);

        assertEquals(50, GlobalMethods.numSeedClicks);
        assertEquals(50, GlobalMethods.numSeeds);
        assertEquals(0, GlobalMethods.queueSize);
        SellBySelf options = next(growRoom, SellBySelf.class);

        // The started activities are checked in order with next(), one per click on the options
        // screen.
        click(options, R.id.btnSellOnStreet);
        next(options, SellOnStreet.class);
        click(options, R.id.btnSellAtClub);
        next(options, SellAtClub.class);
    }

    @Test
    public void pausePutsProcessingSeedsBackAndSaves() {
        // The controller is kept so the already resumed grow room can be paused.
        ActivityController<ClickerCentral> growRoom = controller(ClickerCentral.class);
        GlobalMethods.numSeeds = 40;
        GlobalMethods.numProcessing = 4;
        GlobalMethods.queueSize = 2;

        growRoom.pause();

        // 40 + 4 processing = 44. The 2 queued seeds add nothing, as they were never taken from
        // numSeeds.
        assertEquals(44, GlobalMethods.numSeeds);
        assertEquals(44, GlobalMethods.numSeedClicks);
        assertEquals(0, GlobalMethods.numProcessing);
        assertEquals(0, GlobalMethods.queueSize);
        // Mode 0 is MODE_PRIVATE. The saved count must match the restored one.
        assertEquals(44, app.getSharedPreferences("MyPrefs", 0).getInt("numSeeds", 0));
    }

    @Test
    public void seedsQueuedAtSellOrPauseStayInTheStash() throws Exception {
        ClickerCentral growRoom = open(ClickerCentral.class);
        for (int i = 0; i < 3; i++) {
            click(growRoom, R.id.btnPlant);
        }
        click(growRoom, R.id.btnSell);
        // 1700 ms covers more than three 0.5 s queue steps, so any seed still draining would show
        // up as harvestable.
        Thread.sleep(1700);
        assertEquals(50, GlobalMethods.numSeeds);
        assertEquals(50, GlobalMethods.numSeedClicks);
        assertEquals(0, GlobalMethods.queueSize);
        assertEquals(0, GlobalMethods.numHarvestable);

        ActivityController<ClickerCentral> paused = controller(ClickerCentral.class);
        for (int i = 0; i < 3; i++) {
            click(paused.get(), R.id.btnPlant);
        }
        paused.pause();
        Thread.sleep(1700);
        assertEquals(50, GlobalMethods.numSeeds);
        assertEquals(0, GlobalMethods.queueSize);
        assertEquals(0, GlobalMethods.numHarvestable);
    }

    @Test
    public void creationWithExtrasQueuesTheirSeeds() {
        // The queueSize extra is read at creation: 2 queued, and numSeedClicks down from 50 to 48.
        Intent intent = new Intent(app, ClickerCentral.class).putExtra("queueSize", 2);
        Robolectric.buildActivity(ClickerCentral.class, intent).create();
        assertEquals(2, GlobalMethods.queueSize);
        assertEquals(48, GlobalMethods.numSeedClicks);
    }
}
