/*
 * Tests the seed seller screen, opened from the grow room. Prices are read from the offer buttons'
 * own text, so the tests follow whatever offers the screen shows.
 */
package com.example.dopeclicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class BuySeedsTest extends GameTestBase {

    private BuySeeds openFromGrowRoom() {
        BuySeeds seedMan = fromGrowRoom(R.id.btnBuySeeds, BuySeeds.class);
        // The dialog shown on opening is dismissed, so that dialog() returns null until the
        // purchase shows its own.
        dialog().dismiss();
        return seedMan;
    }

    /** The seeds and the price written on an offer's button. */
    private static int[] offer(BuySeeds seedMan, int button) {
        // For example, "25 seeds for $1,250" gives {25, 1250} once the commas are stripped.
        Matcher m = Pattern.compile("(\\d+) seeds for \\$([\\d,]+)").matcher(text(seedMan, button));
        assertTrue(m.matches());
        return new int[] {Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2).replace(",", ""))};
    }

    @Test
    public void cashEqualToThePriceBuysTheSeeds() {
        BuySeeds seedMan = openFromGrowRoom();
        int[] offer = offer(seedMan, R.id.btnOffer2);
        // Cash is exactly the price, the boundary at which the purchase should still go through.
        GlobalMethods.cash = offer[1];

        click(seedMan, R.id.btnOffer2);

        assertEquals(0, GlobalMethods.cash);
        // A new game starts with 50 seeds.
        assertEquals(50 + offer[0], GlobalMethods.numSeeds);
        assertEquals(50 + offer[0], GlobalMethods.numSeedClicks);
        assertEquals("Thank you for your business", message(dialog()));
        next(seedMan, ClickerCentral.class);
    }

    @Test
    public void lessCashSaysUhOh() {
        BuySeeds seedMan = openFromGrowRoom();
        int[] offer = offer(seedMan, R.id.btnOffer1);
        // One short of the price must refuse the purchase and leave cash and seeds unchanged.
        GlobalMethods.cash = offer[1] - 1;

        click(seedMan, R.id.btnOffer1);

        assertEquals("Uh oh!", title(dialog()));
        assertEquals(offer[1] - 1, GlobalMethods.cash);
        assertEquals(50, GlobalMethods.numSeeds);
    }
}
