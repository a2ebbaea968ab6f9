/*
 * Exercises the upgrades screen, where each track has a price label, a description and a buy
 * button, all named by one pattern. The tests set levels through GlobalMethods fields before
 * opening the screen, because the labels are checked right away. They then buy with ample or short
 * cash. The checks cover the cash charged against the shown price, the value and next price a
 * purchase sets, the "Oops!" dialog on short money, and that tracks at their top show "Maximum
 * Upgrade Achieved!" and take nothing.
 */
package com.example.dopeclicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UpgradesTest extends GameTestBase {

    /**
     * Each name fills the view-id patterns tvUpgrade<name>Cost, tvdescUpgrade<name> and
     * btnUpgrade<name>.
     */
    private static final String[] TRACKS = {"SM", "PM", "PSalesTime", "TroubleSpotting", "DealerSell",
        "DealerGramsTaken", "DealerSellTime", "DriverSell", "DriverGramsTaken", "DriverSellTime", "BoatSell",
        "BoatGramsTaken", "BoatSellTime", "PlaneSell", "PlaneGramsTaken", "PlaneSellTime", "GrowerNumGramsProduced",
        "GrowerNumSeedsUsed", "GrowerProductionTime", "FarmNumGramsProduced", "FarmNumSeedsUsed",
        "FarmProductionTime", "SupplierNumSeeds", "SupplierSupplyTime", "MassSupplierNumSeeds",
        "MassSupplierSupplyTime"};

    private int id(String name) {
        // Looks up a view id by its resource name at run time; getIdentifier returns 0 when no
        // such id exists.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    @Test
    public void everyTrackSellsItsNextLevelAtItsShownPrice() {
        // The screen is reached through the grow room's button rather than opened directly.
        Upgrades upgrades = fromGrowRoom(R.id.btnUpgrades, Upgrades.class);
        long start = 10000000;
        GlobalMethods.cash = start;
        long spent = 0;

        for (String track : TRACKS) {
            String shown = text(upgrades, id("tvUpgrade" + track + "Cost"));
            String description = text(upgrades, id("tvdescUpgrade" + track));
            // Stripping "Cost: $" and the commas turns "Cost: $25,000" into 25000, which is added
            // to a running total.
            spent += Long.parseLong(shown.replace("Cost: $", "").replace(",", ""));

            click(upgrades, id("btnUpgrade" + track));

            // Cash must equal the start less every price so far, so each click charged exactly the
            // price shown before it.
            assertEquals(track, start - spent, GlobalMethods.cash);
            // A purchase must change the price label, the description, or both.
            assertTrue(track, !shown.equals(text(upgrades, id("tvUpgrade" + track + "Cost")))
                    || !description.equals(text(upgrades, id("tvdescUpgrade" + track))));
        }
        // No dialog means that no track found the 10,000,000 short.
        assertNull(dialog());
    }

    @Test
    public void purchaseSetsTheNewValueAndTheNextPrice() {
        Upgrades upgrades = open(Upgrades.class);
        GlobalMethods.cash = 10000;

        click(upgrades, R.id.btnUpgradeSM);

        // 10,000 less 6,500 leaves 3,500, so the first level cost 6,500 and raised the player's
        // share from level 0 to 60%.
        assertEquals(3500, GlobalMethods.cash);
        assertEquals(1, GlobalMethods.playerShareUS);
        assertEquals(0.6, GlobalMethods.playerShare, 0);
        assertEquals("Cost: $25,000", text(upgrades, R.id.tvUpgradeSMCost));
        assertEquals("You currently take \n60.0% of all sales", text(upgrades, R.id.tvdescUpgradeSM));
    }

    @Test
    public void shortMoneySaysOopsButNotAtTheTop() {
        GlobalMethods.playerTroubleSpottingUS = 5;
        Upgrades upgrades = open(Upgrades.class);
        GlobalMethods.cash = 6500;

        // 6,500 cash is not enough for SM here, so "Oops!" appears and the level stays at 0.
        click(upgrades, R.id.btnUpgradeSM);
        assertEquals("Oops!", title(dialog()));
        assertEquals(0, GlobalMethods.playerShareUS);
        dialog().dismiss();

        // Level 5 is the top for trouble spotting, and a click with no cash shows no dialog at
        // all.
        assertEquals("Maximum Upgrade Achieved!", text(upgrades, R.id.tvUpgradeTroubleSpottingCost));
        GlobalMethods.cash = 0;
        click(upgrades, R.id.btnUpgradeTroubleSpotting);
        assertNull(dialog());
    }

    @Test
    public void topLevelIsReachedThroughPurchases() {
        Upgrades upgrades = open(Upgrades.class);
        GlobalMethods.cash = 1000000;
        for (int level = 0; level < 3; level++) {
            click(upgrades, R.id.btnUpgradePM);
        }
        // Three purchases, costing 8,000, 35,000 and 85,000 in turn, take PM to its top.
        assertEquals(2, GlobalMethods.payPerSeedPlanted);
        assertEquals(5, GlobalMethods.payPerFarmSeedPlanted);
        assertEquals("Maximum Upgrade Achieved!", text(upgrades, R.id.tvUpgradePMCost));
        assertEquals(1000000 - 8000 - 35000 - 85000, GlobalMethods.cash);
    }

    @Test
    public void mysteryRowWantsTenTrillionAndTakesNothing() {
        Upgrades upgrades = open(Upgrades.class);
        GlobalMethods.cash = 9999999999999L;
        // The cash here is one dollar short of ten trillion.
        click(upgrades, R.id.btnUpgradeMystery);
        assertEquals("Nice try!", title(dialog()));
        assertEquals("Cost: $10,000,000,000,000", text(upgrades, R.id.tvUpgradeMysteryCost));

        GlobalMethods.cash = 10000000000000L;
        click(upgrades, R.id.btnUpgradeMystery);
        assertEquals("Congrats!", title(dialog()));
        assertTrue(GlobalMethods.mysteryUpgraded);
        // The purchase leaves cash untouched.
        assertEquals(10000000000000L, GlobalMethods.cash);
        assertEquals("Well... You dared.", text(upgrades, R.id.tvdescUpgradeMystery));
    }

    @Test
    public void topLevelsTakeNoMoreMoney() {
        // Each field is set to its track's top level: 5 for most tracks, 3 for production
        // management and 10 for dealer sales.
        GlobalMethods.playerShareUS = 5;
        GlobalMethods.productionManagementUS = 3;
        GlobalMethods.playerSalesTimeUS = 5;
        GlobalMethods.playerTroubleSpottingUS = 5;
        GlobalMethods.dealerSellUS = 10;
        GlobalMethods.dealerGramsTakeUS = 5;
        GlobalMethods.dealerDealTimeUS = 5;
        GlobalMethods.growerNumSeedsUsedUS = 5;
        GlobalMethods.growerTimeToGrowUS = 5;
        GlobalMethods.supplierTimeToSupplyUS = 5;
        Upgrades upgrades = open(Upgrades.class);
        GlobalMethods.cash = 1000000000;

        for (String track : new String[] {"SM", "PM", "PSalesTime", "TroubleSpotting", "DealerSell",
                "DealerGramsTaken", "DealerSellTime", "GrowerNumSeedsUsed", "GrowerProductionTime",
                "SupplierSupplyTime"}) {
            assertEquals(track, "Maximum Upgrade Achieved!", text(upgrades, id("tvUpgrade" + track + "Cost")));
            click(upgrades, id("btnUpgrade" + track));
            assertEquals(track, 1000000000, GlobalMethods.cash);
        }
        // Dealer sales stays at its top of 10 after the click.
        assertEquals(10, GlobalMethods.dealerSellUS);
        assertNull(dialog());
    }

    @Test
    public void levelBelowASixthShowsItsPriceAndSellsIt() {
        // Most of these tracks sit at 5, and driverDealTimeUS sits at 4; for each of them, one
        // purchase reaches the top.
        GlobalMethods.driverSellUS = 5;
        GlobalMethods.driverGramsTakeUS = 5;
        GlobalMethods.driverDealTimeUS = 4;
        GlobalMethods.boatSellUS = 5;
        GlobalMethods.boatGramsTakeUS = 5;
        GlobalMethods.boatDealTimeUS = 5;
        GlobalMethods.planeSellUS = 5;
        GlobalMethods.planeGramsTakeUS = 5;
        GlobalMethods.planeDealTimeUS = 5;
        GlobalMethods.growerNumGramsProducedUS = 5;
        GlobalMethods.farmNumGramsProducedUS = 5;
        GlobalMethods.farmNumSeedsUsedUS = 5;
        GlobalMethods.farmTimeToGrowUS = 5;
        GlobalMethods.supplierNumSeedsSuppliedUS = 5;
        GlobalMethods.msupplierNumSeedsSuppliedUS = 5;
        GlobalMethods.msupplierTimeToSupplyUS = 5;
        Upgrades upgrades = open(Upgrades.class);
        GlobalMethods.cash = 1000000000;

        for (String track : new String[] {"DriverSell", "DriverGramsTaken", "DriverSellTime", "BoatSell",
                "BoatGramsTaken", "BoatSellTime", "PlaneSell", "PlaneGramsTaken", "PlaneSellTime",
                "GrowerNumGramsProduced", "FarmNumGramsProduced", "FarmNumSeedsUsed", "FarmProductionTime",
                "SupplierNumSeeds", "MassSupplierNumSeeds", "MassSupplierSupplyTime"}) {
            assertTrue(track, text(upgrades, id("tvUpgrade" + track + "Cost")).startsWith("Cost: $"));
            click(upgrades, id("btnUpgrade" + track));
            assertEquals(track, "Maximum Upgrade Achieved!", text(upgrades, id("tvUpgrade" + track + "Cost")));
        }
    }

    @Test
    public void shownPriceAfterAPurchaseIsTheNextOne() {
        // Both tracks start at level 4, so the price shown after one purchase is the price of the
        // level after that.
        GlobalMethods.growerNumGramsProducedUS = 4;
        GlobalMethods.msupplierNumSeedsSuppliedUS = 4;
        Upgrades upgrades = open(Upgrades.class);
        GlobalMethods.cash = 1000000000;

        click(upgrades, R.id.btnUpgradeGrowerNumGramsProduced);
        assertEquals("Cost: $19,500", text(upgrades, R.id.tvUpgradeGrowerNumGramsProducedCost));
        click(upgrades, R.id.btnUpgradeMassSupplierNumSeeds);
        assertEquals("Cost: $65,001", text(upgrades, R.id.tvUpgradeMassSupplierNumSeedsCost));

        // Starting from level 0, two purchases show the prices 24,500 and then 42,500.
        click(upgrades, R.id.btnUpgradePlaneGramsTaken);
        assertEquals("Cost: $24,500", text(upgrades, R.id.tvUpgradePlaneGramsTakenCost));
        click(upgrades, R.id.btnUpgradePlaneGramsTaken);
        assertEquals("Cost: $42,500", text(upgrades, R.id.tvUpgradePlaneGramsTakenCost));
    }
}
