/*
 * Plays the club sales screen. Each test opens it with a set amount of product, fills the bag
 * through the first dialog, and then searches for a group that is accepted or refused or that goes
 * wrong. The checks cover how grams move from stock to bag to cash and how bad bag entries are
 * asked again. They also cover the cash level where risk begins and how bail grows with cash.
 */
package com.example.dopeclicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;

import org.junit.Test;

public class SellAtClubTest extends GameTestBase {

    /**
     * The deal-time start and end are set before the screen opens. The bag dialog must appear at
     * once, and its answer is the number of grams put in the bag.
     */
    private SellAtClub club(int product, String bag) {
        GlobalMethods.numProduct = product;
        GlobalMethods.clubTimeToDealStart = 0;
        GlobalMethods.clubTimeToDealEnd = 1;
        SellAtClub club = open(SellAtClub.class);
        assertEquals("Fill up your bag", title(dialog()));
        answer(dialog(), bag);
        return club;
    }

    @Test
    public void acceptedGroupOfferMovesGramsIntoCash() throws Exception {
        SellAtClub club = club(300, "100");
        assertEquals("Grams on hand: 100", text(club, R.id.tvGramsOnHandClub));

        AlertDialog group = search(club, R.id.btnSearchClub);
        assertEquals("A party of people appraches...", title(group));
        // The two values are used below as the grams asked for and the price, in that order.
        int[] offer = offer(group);
        press(group, AlertDialog.BUTTON_POSITIVE);

        // Accepting takes the grams from both stock and bag and adds the price to cash, which
        // started at 0.
        assertEquals(300 - offer[0], GlobalMethods.numProduct);
        assertEquals(offer[1], GlobalMethods.cash);
        assertEquals(100 - offer[0], club.gramsOnHand);
        assertEquals("Cash Made: $" + GlobalMethods.GiveNumberCommas(offer[1]), text(club, R.id.tvMoneyMadeClub));
        assertEquals("Grams on hand: " + (100 - offer[0]), text(club, R.id.tvGramsOnHandClub));
    }

    @Test
    public void emptyOrTooLargeBagAsksAgain() {
        // An empty answer brings back the same dialog, and the game stays paused until a bag of
        // valid size is given.
        club(100, "");
        assertEquals("Fill up your bag", title(dialog()));
        assertTrue(GlobalMethods.pauseThread);
        // 101 is one more than the 100 grams held.
        answer(dialog(), "101");
        assertEquals("Oops!", title(dialog()));
        answer(dialog(), "100");
        assertFalse(GlobalMethods.pauseThread);
    }

    @Test
    public void bagShorterThanTheOfferSaysUhOh() throws Exception {
        // With only 49 grams bagged, accepting the group shows "Uh oh!" and no grams or cash
        // change hands.
        SellAtClub club = club(100, "49");
        press(search(club, R.id.btnSearchClub), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Uh oh!", title(dialog()));
        assertEquals(100, GlobalMethods.numProduct);
        assertEquals(0, GlobalMethods.cash);
    }

    @Test
    public void riskStartsAtTwentyTwoThousandWithBailByTier() throws Exception {
        SellAtClub club = club(100, "5");
        GlobalMethods.chanceOfFailedSale = 67;
        // At one dollar under 22,000 a search still brings a group, but at 22,000, with this
        // failure chance, the search goes wrong.
        GlobalMethods.cash = 21999;
        AlertDialog group = search(club, R.id.btnSearchClub);
        assertEquals("A party of people appraches...", title(group));
        group.dismiss();

        GlobalMethods.cash = 22000;
        assertTrue(title(search(club, R.id.btnSearchClub)).startsWith("Oh no!"));
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        next(club, ClickerCentral.class);

        // Each pair is a starting cash and the bail expected: 199 costs nothing, 900 costs 450,
        // 5,000 costs 1,250, 50,000 costs 2,777 and 200,000,000 costs 8,000,000.
        assertEquals(0, bail(club::MuggedOrArrested, 199));
        assertEquals(450, bail(club::MuggedOrArrested, 900));
        assertEquals(1250, bail(club::MuggedOrArrested, 5000));
        assertEquals(2777, bail(club::MuggedOrArrested, 50000));
        assertEquals(8000000, bail(club::MuggedOrArrested, 200000000));
        assertEquals(0, club.gramsOnHand);
        assertEquals(0, club.cashMade);
    }

    @Test
    public void muggedOrArrestedLosesTheClubCashAndTheBag() throws Exception {
        SellAtClub club = club(300, "100");
        AlertDialog group = search(club, R.id.btnSearchClub);
        int[] offer = offer(group);
        press(group, AlertDialog.BUTTON_POSITIVE);
        // with $150 left after the seizure, an arrest charges no bail
        GlobalMethods.cash = offer[1] + 150;

        club.MuggedOrArrested();

        assertEquals(150, GlobalMethods.cash);
        // Stock falls from 300 less the grams sold to 200, so the unsold rest of the 100-gram bag
        // is lost as well. Cash drops by the takings made at the club.
        assertEquals(200, GlobalMethods.numProduct);
        assertEquals(0, club.gramsOnHand);
        assertEquals(0, club.cashMade);
    }
}
