/*
 * Tests the sales staff hiring screen. A hire costs the shown price and doubles it, and a firing
 * halves it back without a refund. Around a threshold of ten staff other prices apply, and firing
 * restores the price that count was hired at.
 */
package com.example.dopeclicker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HireHelpTest extends GameTestBase {

    @Test
    public void hiresAndFiresEachKindOfSalesStaff() {
        HireHelp screen = fromGrowRoom(R.id.btnHireSales, HireHelp.class);
        GlobalMethods.cash = 1000000;

        click(screen, R.id.btnHireDealer);
        click(screen, R.id.btnHireDriver);
        click(screen, R.id.btnHireBoat);
        click(screen, R.id.btnHirePlane);
        assertEquals("Dealer: 1 Cost: $50", text(screen, R.id.tvDealer));
        assertEquals("Driver: 1 Cost: $200", text(screen, R.id.tvDriver));
        assertEquals("Boat Driver: 1 Cost: $10,000", text(screen, R.id.tvBoat));
        assertEquals("Plane: 1 Cost: $200,000", text(screen, R.id.tvPlane));
        // The four hires cost 25 + 100 + 5000 + 100000 at their starting prices.
        assertEquals(1000000 - 25 - 100 - 5000 - 100000, GlobalMethods.cash);

        click(screen, R.id.btnFireDealer);
        click(screen, R.id.btnFireDriver);
        click(screen, R.id.btnFireBoat);
        click(screen, R.id.btnFirePlane);
        assertEquals("Dealer: 0 Cost: $25", text(screen, R.id.tvDealer));
        assertEquals("Driver: 0 Cost: $100", text(screen, R.id.tvDriver));
        assertEquals("Boat Driver: 0 Cost: $5,000", text(screen, R.id.tvBoat));
        assertEquals("Plane: 0 Cost: $100,000", text(screen, R.id.tvPlane));
        // no refunds
        assertEquals(1000000 - 25 - 100 - 5000 - 100000, GlobalMethods.cash);
    }

    @Test
    public void priceRulesAroundTheThreshold() {
        HireHelp screen = fromGrowRoom(R.id.btnHireSales, HireHelp.class);

        // cash equal to the price does not hire
        GlobalMethods.cash = 25;
        // Hiring needs cash strictly above the price.
        click(screen, R.id.btnHireDealer);
        assertEquals(0, GlobalMethods.numDealers);
        assertEquals(25, GlobalMethods.cash);

        // zero staff cannot be fired
        click(screen, R.id.btnFireDealer);
        assertEquals(0, GlobalMethods.numDealers);
        assertEquals(25, GlobalMethods.dealerCost);

        // from the threshold on, setPriceUP sets the price
        GlobalMethods.cash = 1000000;
        GlobalMethods.numDealers = 9;
        // 12800 is 25 doubled nine times. The tenth hire is expected to give 14719, not a doubling
        // to 25600.
        GlobalMethods.dealerCost = 12800;
        click(screen, R.id.btnHireDealer);
        assertEquals(10, GlobalMethods.numDealers);
        assertEquals(14719, GlobalMethods.dealerCost);

        // above the threshold firing steps the price down
        GlobalMethods.numDealers = 12;
        GlobalMethods.dealerCost = 20000;
        click(screen, R.id.btnFireDealer);
        // From 20000 the expected price is 17391, a smaller step than halving.
        assertEquals(17391, GlobalMethods.dealerCost);

        // at the threshold firing pins the price
        click(screen, R.id.btnFireDealer);
        assertEquals(10, GlobalMethods.numDealers);
        assertEquals(14719, GlobalMethods.dealerCost);
        assertEquals("Dealer: 10 Cost: $14,719", text(screen, R.id.tvDealer));

        // one below it, the price that count was hired at
        click(screen, R.id.btnFireDealer);
        assertEquals(12800, GlobalMethods.dealerCost);
    }

    @Test
    public void firingTheNinthPlaneRestoresItsThresholdPrice() {
        HireHelp screen = fromGrowRoom(R.id.btnHireSales, HireHelp.class);
        // Half of Long.MAX_VALUE keeps nine plane hires from ever running short of cash.
        GlobalMethods.cash = Long.MAX_VALUE / 2;
        for (int i = 0; i < 9; i++) {
            click(screen, R.id.btnHirePlane);
        }
        // The price after nine hires. Firing one must restore 14719999, the price after eight.
        assertEquals(16927998, GlobalMethods.planeCost);

        click(screen, R.id.btnFirePlane);

        assertEquals(8, GlobalMethods.numPlanes);
        assertEquals(14719999, GlobalMethods.planeCost);
        assertEquals("Plane: 8 Cost: $14,719,999", text(screen, R.id.tvPlane));
    }
}
