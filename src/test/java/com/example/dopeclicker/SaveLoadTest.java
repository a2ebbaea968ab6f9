/*
 * Checks that game state held in GlobalMethods static fields reaches the "MyPrefs" preferences and
 * comes back. Each screen saves on pause, and the grow room loads on open. Save and Load
 * round-trip each kind of value, and ClearSavedData resets both memory and storage. The last test
 * pins down the number-formatting, price and random helpers.
 */
package com.example.dopeclicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class SaveLoadTest extends GameTestBase {

    private SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return app.getSharedPreferences("MyPrefs", 0);
    }

    @Test
    public void everyScreenSavesOnPauseAndTheGrowRoomLoads() {
        Class<?>[] screens = {ClickerCentral.class, SellOnStreet.class, SellAtClub.class,
            BuySeeds.class, HireHelp.class, HireProduction.class, Upgrades.class};
        long cash = 1000;
        for (Class<?> screen : screens) {
            ActivityController<? extends Activity> controller = controller(screen.asSubclass(Activity.class));
            // Pre-incrementing gives each screen its own value, 1001 through 1007. That way a
            // value left by the previous screen's save cannot pass for this screen's.
            GlobalMethods.cash = ++cash;
            controller.pause();
            assertEquals(screen.getSimpleName(), cash, prefs().getLong("cash", 0));
        }

        // a restart: memory holds nothing of the game, the grow room loads it
        GlobalMethods.cash = 0;
        GlobalMethods.numDealers = 0;
        // commit writes synchronously, so the grow room opened next can only find 3 dealers in
        // storage, because memory was zeroed.
        prefs().edit().putInt("numDealers", 3).commit();
        ClickerCentral growRoom = open(ClickerCentral.class);
        // cash left the loop at 1007, the value saved by the last screen.
        assertEquals(cash, GlobalMethods.cash);
        assertEquals(3, GlobalMethods.numDealers);
        assertEquals("Cash: $" + GlobalMethods.GiveNumberCommas(cash), text(growRoom, R.id.tvCash));
    }

    @Test
    public void saveThenLoadBringsBackEachKindOfValue() {
        GlobalMethods.numSeeds = 7;
        // Five billion is beyond the int range, so the round trip holds only if cash is stored as
        // a long.
        GlobalMethods.cash = 5000000000L;
        GlobalMethods.mysteryUpgraded = true;
        GlobalMethods.playerShare = 0.7;
        GlobalMethods.cashReserved = 300;
        GlobalMethods.CycleTime = 400;
        GlobalMethods.Save(app);

        GlobalMethods.numSeeds = 1;
        GlobalMethods.cash = 1;
        GlobalMethods.mysteryUpgraded = false;
        GlobalMethods.playerShare = 0.1;
        GlobalMethods.cashReserved = 0;
        GlobalMethods.CycleTime = 500;
        GlobalMethods.Load(app);

        assertEquals(7, GlobalMethods.numSeeds);
        assertEquals(5000000000L, GlobalMethods.cash);
        assertTrue(GlobalMethods.mysteryUpgraded);
        // A delta of zero demands exactly the same double back.
        assertEquals(0.7, GlobalMethods.playerShare, 0);
        assertEquals(300, GlobalMethods.cashReserved);
        assertEquals(400, GlobalMethods.CycleTime);
    }

    @Test
    public void clearSavedDataResetsTheGame() {
        GlobalMethods.cash = 900;
        GlobalMethods.numSeeds = 3;
        GlobalMethods.numDealers = 4;
        GlobalMethods.playerShareUS = 2;
        GlobalMethods.numGramsReserved = 40;
        GlobalMethods.numSeedsReserved = 6;
        GlobalMethods.Save(app);

        GlobalMethods.ClearSavedData(app);

        assertEquals(0, GlobalMethods.cash);
        // A cleared game is not all zeros: seeds and seed clicks go back to 50.
        assertEquals(50, GlobalMethods.numSeeds);
        assertEquals(50, GlobalMethods.numSeedClicks);
        assertEquals(0, GlobalMethods.numDealers);
        assertEquals(0, GlobalMethods.playerShareUS);
        assertEquals(0, GlobalMethods.numGramsReserved);
        assertEquals(0, GlobalMethods.numSeedsReserved);
        // The -1 defaults make a missing key fail, so these checks prove that zeros were written
        // rather than keys removed.
        assertEquals(0, prefs().getInt("numGramsReserved", -1));
        assertEquals(0, prefs().getLong("cash", -1));
        assertEquals(0, prefs().getInt("numDealers", -1));
    }

    @Test
    public void numberAndPriceRules() {
        // The US locale makes the grouping separator a comma.
        Locale.setDefault(Locale.US);
        assertEquals("999", GlobalMethods.GiveNumberCommas(999));
        // A negative value keeps its sign, and three digits take no separator.
        assertEquals("-999", GlobalMethods.GiveNumberCommas(-999));
        assertEquals("1,234,567", GlobalMethods.GiveNumberCommas(1234567));

        // both truncate
        assertEquals(28, (long) GlobalMethods.setPriceUP(25));
        assertEquals(114, (long) GlobalMethods.setPriceUP(100));
        assertEquals(24, (long) GlobalMethods.setPriceDown(28));

        Set<Integer> drawn = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            drawn.add(GlobalMethods.RandomNumberFrom(4, 6));
        }
        // Equality with {4, 5} means 6 is never returned, and over 1000 draws both 4 and 5 turn
        // up.
        assertEquals(Set.of(4, 5), drawn);
    }
}
