/*
 * Plays the street sales screen. A test fills the bag from the product held, waits for a customer,
 * and accepts, refuses, makes its own offer, or is caught. The checks cover how grams move from
 * stock to bag to cash and which bag entries and offers are asked again or declined. They also
 * cover the cash level at which a sale can go wrong and the bail charged at each level of cash.
 */
package com.example.dopeclicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;

import org.junit.Test;

public class SellOnStreetTest extends GameTestBase {

    /**
     * Stock and the deal-time range are set before opening, because the bag dialog must be showing
     * as soon as the screen opens.
     */
    private SellOnStreet street(int product, String bag) {
        GlobalMethods.numProduct = product;
        GlobalMethods.streetTimeToDealStart = 0;
        GlobalMethods.streetTimeToDealEnd = 1;
        SellOnStreet street = open(SellOnStreet.class);
        assertEquals("Fill up your bag", title(dialog()));
        answer(dialog(), bag);
        return street;
    }

    @Test
    public void acceptedOfferMovesGramsIntoCash() throws Exception {
        SellOnStreet street = street(100, "7");
        assertEquals("Grams on hand: 7", text(street, R.id.tvGramsOnHand));
        // A valid bag unpauses the game.
        assertFalse(GlobalMethods.pauseThread);

        AlertDialog customer = search(street, R.id.btnWaitOnStreet);
        assertEquals("A potential customer approaches... Do you accept?", title(customer));
        int[] offer = offer(customer);
        press(customer, AlertDialog.BUTTON_POSITIVE);

        // Stock and bag both lose the grams asked for, and cash, which started at 0, gains the
        // price.
        assertEquals(100 - offer[0], GlobalMethods.numProduct);
        assertEquals(offer[1], GlobalMethods.cash);
        assertEquals(7 - offer[0], street.gramsOnHand);
        assertEquals("Cash Made: $" + GlobalMethods.GiveNumberCommas(offer[1]), text(street, R.id.tvMoneyMade));
        assertEquals("Grams on hand: " + (7 - offer[0]), text(street, R.id.tvGramsOnHand));
    }

    @Test
    public void emptyBagOrBagOfMoreGramsThanHeldAsksAgain() {
        // With 10 grams held, 11 is refused with "Oops!" while the game stays paused, and 10 is
        // accepted.
        street(10, "");
        assertEquals("Fill up your bag", title(dialog()));
        answer(dialog(), "11");
        assertEquals("Oops!", title(dialog()));
        assertTrue(GlobalMethods.pauseThread);
        answer(dialog(), "10");
        assertFalse(GlobalMethods.pauseThread);
    }

    @Test
    public void shortBagSaysUhOh() throws Exception {
        // A bag of 0 grams cannot cover any offer, so accepting shows "Uh oh!" and stock and cash
        // stay as they were.
        SellOnStreet street = street(100, "0");
        press(search(street, R.id.btnWaitOnStreet), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Uh oh!", title(dialog()));
        assertEquals(100, GlobalMethods.numProduct);
        assertEquals(0, GlobalMethods.cash);
    }

    @Test
    public void ownOfferOverNineThousandOrOverTheBagIsDeclined() throws Exception {
        SellOnStreet street = street(100, "5");
        // The neutral button opens the player's own offer, answered with grams first and then the
        // price.
        press(search(street, R.id.btnWaitOnStreet), AlertDialog.BUTTON_NEUTRAL);
        assertEquals("Your offer", title(dialog()));
        // 5 grams fits the bag, so the refusal comes from the price of 9,001.
        answer(dialog(), "5", "9001");
        assertEquals("The customer declined your offer.", message(dialog()));

        // MakeOffer is called directly to reopen the offer dialog for each further case.
        street.MakeOffer();
        // 6 grams is one more than the 5 in the bag.
        answer(dialog(), "6", "60");
        assertEquals("You don't enough grams for that offer.", message(dialog()));

        // an empty field or zero grams asks again
        street.MakeOffer();
        answer(dialog(), "", "60");
        assertEquals("Your offer", title(dialog()));
        answer(dialog(), "0", "60");
        assertEquals("Your offer", title(dialog()));
        // None of the refused or repeated offers moved stock or cash.
        assertEquals(100, GlobalMethods.numProduct);
        assertEquals(0, GlobalMethods.cash);
    }

    @Test
    public void riskStartsAtTenThousandWithBailByTier() throws Exception {
        SellOnStreet street = street(100, "5");
        GlobalMethods.chanceOfFailedSale = 100;
        GlobalMethods.cash = 9999;
        AlertDialog customer = search(street, R.id.btnWaitOnStreet);
        assertEquals("A potential customer approaches... Do you accept?", title(customer));
        customer.dismiss();

        // 9,999 still brings a customer, but from 10,000 cash, with a certain failure chance, the
        // search goes wrong.
        GlobalMethods.cash = 10000;
        assertTrue(title(search(street, R.id.btnWaitOnStreet)).startsWith("Oh no!"));
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        next(street, ClickerCentral.class);

        // Each pair is a starting cash and the bail expected: 199 costs nothing, 900 costs 300,
        // 5,000 costs 1,000, 50,000 costs 2,000 and 200,000,000 costs 6,060,606. Above the lowest
        // tier, each of these is less than the club charges for the same cash.
        assertEquals(0, bail(street::MuggedOrArrested, 199));
        assertEquals(300, bail(street::MuggedOrArrested, 900));
        assertEquals(1000, bail(street::MuggedOrArrested, 5000));
        assertEquals(2000, bail(street::MuggedOrArrested, 50000));
        assertEquals(6060606, bail(street::MuggedOrArrested, 200000000));
        assertEquals(0, street.gramsOnHand);
        assertEquals(0, street.cashMade);
    }

    @Test
    public void muggedOrArrestedLosesTheStreetCashAndTheBag() throws Exception {
        SellOnStreet street = street(100, "7");
        AlertDialog customer = search(street, R.id.btnWaitOnStreet);
        int[] offer = offer(customer);
        press(customer, AlertDialog.BUTTON_POSITIVE);
        // with $150 left after the seizure, an arrest charges no bail
        GlobalMethods.cash = offer[1] + 150;

        street.MuggedOrArrested();

        assertEquals(150, GlobalMethods.cash);
        // Stock is 100 less the 7-gram bag, so the unsold part of the bag is lost along with the
        // street takings.
        assertEquals(93, GlobalMethods.numProduct);
        assertEquals(0, street.gramsOnHand);
        assertEquals(0, street.cashMade);
    }
}
