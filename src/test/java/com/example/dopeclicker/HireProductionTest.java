/*
 * Tests the production staff hiring screen, following the same price rules as the sales staff. The
 * cash paid is the starting price of each kind. Farms switch rules at eight, and firing mass
 * suppliers steps back through the prices they were hired at.
 */
package com.example.dopeclicker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HireProductionTest extends GameTestBase {

    @Test
    public void hiresAndFiresEachKindOfProductionStaff() {
        HireProduction screen = fromGrowRoom(R.id.btnHireProduction, HireProduction.class);
        GlobalMethods.cash = 100000;
        // The grow room's thread runs on: with all cash and seeds held back, the new staff buy and
        // plant nothing while the hiring prices are counted.
        GlobalMethods.cashReserved = 100000;
        GlobalMethods.numSeeds = 0;

        click(screen, R.id.btnHireGrower);
        click(screen, R.id.btnHireSupplier);
        click(screen, R.id.btnHireFarm);
        click(screen, R.id.btnHireMassSupplier);
        assertEquals("Grower: 1 Cost: $500", text(screen, R.id.tvGrower));
        assertEquals("Supplier: 1 Cost: $1,000", text(screen, R.id.tvSupplier));
        assertEquals("Farm: 1 Cost: $10,000", text(screen, R.id.tvFarm));
        assertEquals("Mass Supplier: 1 Cost: $15,000", text(screen, R.id.tvMassSupplier));
        // The four hires cost 250 + 500 + 5000 + 7500. Firing refunds nothing, so cash stays the
        // same below.
        assertEquals(100000 - 250 - 500 - 5000 - 7500, GlobalMethods.cash);

        click(screen, R.id.btnFireGrower);
        click(screen, R.id.btnFireSupplier);
        click(screen, R.id.btnFireFarm);
        click(screen, R.id.btnFireMassSupplier);
        assertEquals("Grower: 0 Cost: $250", text(screen, R.id.tvGrower));
        assertEquals("Supplier: 0 Cost: $500", text(screen, R.id.tvSupplier));
        assertEquals("Farm: 0 Cost: $5,000", text(screen, R.id.tvFarm));
        assertEquals("Mass Supplier: 0 Cost: $7,500", text(screen, R.id.tvMassSupplier));
        assertEquals(100000 - 250 - 500 - 5000 - 7500, GlobalMethods.cash);
    }

    @Test
    public void farmPriceRulesAroundItsThresholdOfEight() {
        // Opened directly, without the grow room.
        HireProduction screen = open(HireProduction.class);
        GlobalMethods.cash = 10000000;
        GlobalMethods.numFarms = 7;
        // 640000 is 5000 doubled seven times. The eighth farm is expected to cost 736000, not
        // 1280000.
        GlobalMethods.farmCost = 640000;

        click(screen, R.id.btnHireFarm);
        assertEquals(736000, GlobalMethods.farmCost);

        GlobalMethods.numFarms = 10;
        click(screen, R.id.btnFireFarm);
        // Firing from 10 to 9 gives 640000, and to 8 pins 736000. Below that the prices go back to
        // 640000 and then halve to 320000.
        assertEquals(640000, GlobalMethods.farmCost);
        click(screen, R.id.btnFireFarm);
        assertEquals(8, GlobalMethods.numFarms);
        assertEquals(736000, GlobalMethods.farmCost);
        click(screen, R.id.btnFireFarm);
        assertEquals(640000, GlobalMethods.farmCost);
        click(screen, R.id.btnFireFarm);
        assertEquals(320000, GlobalMethods.farmCost);
    }

    @Test
    public void firingMassSuppliersRestoresThePricesTheyWereHiredAt() {
        HireProduction screen = open(HireProduction.class);
        GlobalMethods.cash = 100000000;
        for (int i = 0; i < 9; i++) {
            click(screen, R.id.btnHireMassSupplier);
        }

        click(screen, R.id.btnFireMassSupplier);
        // Firing the ninth gives 1104000. Firing the eighth gives 960000, which is 7500 doubled
        // seven times.
        assertEquals(1104000, GlobalMethods.msupplierCost);
        click(screen, R.id.btnFireMassSupplier);
        assertEquals(960000, GlobalMethods.msupplierCost);
        assertEquals("Mass Supplier: 7 Cost: $960,000", text(screen, R.id.tvMassSupplier));
    }
}
