/*
 * Covers the title screen's buttons. Help opens an info dialog, and Clear Saved Data asks first
 * and resets the game only on OK. Start reads "Continue" when a save exists and opens the grow
 * room with that save. A save of 10 seeds and no cash is treated as a new game and is overwritten
 * when the screen opens.
 */
package com.example.dopeclicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;

import org.junit.Test;

public class TitleScreenTest extends GameTestBase {

    /**
     * 500 cash and 20 seeds differ from a fresh game's 0 and 50, so this save reads as a game in
     * progress.
     */
    private void savedGame() {
        GlobalMethods.cash = 500;
        GlobalMethods.numSeeds = 20;
        GlobalMethods.Save(app);
    }

    @Test
    public void helpShowsTheInfoDialog() {
        MainActivity title = open(MainActivity.class);
        click(title, R.id.btnHelp);
        assertEquals("INFO", title(dialog()));
        assertTrue(message(dialog()).contains("SELL SOLO"));
    }

    @Test
    public void clearingSavedDataOnOkResetsTheGame() {
        savedGame();
        MainActivity title = open(MainActivity.class);
        assertEquals("Continue", text(title, R.id.btnStart));

        click(title, R.id.btnClearSavedData);
        assertEquals("WARNING: This will delete your previous saved data", title(dialog()));
        press(dialog(), AlertDialog.BUTTON_POSITIVE);

        // OK resets both memory and storage, and it relabels the button at once.
        assertEquals("Start Game!", text(title, R.id.btnStart));
        assertEquals(50, GlobalMethods.numSeeds);
        assertEquals(0, GlobalMethods.cash);
        assertEquals(50, app.getSharedPreferences("MyPrefs", 0).getInt("numSeeds", 0));
    }

    @Test
    public void cancelKeepsTheSavedGame() {
        savedGame();
        MainActivity title = open(MainActivity.class);
        click(title, R.id.btnClearSavedData);
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);

        // Cancel leaves both the label and the saved values as they were.
        assertEquals("Continue", text(title, R.id.btnStart));
        assertEquals(20, GlobalMethods.numSeeds);
        assertEquals(500, app.getSharedPreferences("MyPrefs", 0).getLong("cash", 0));
    }

    @Test
    public void continueOpensTheGrowRoomWithTheSavedGame() {
        savedGame();
        // the grow room loads the saved game over what is in memory
        GlobalMethods.cash = 0;
        MainActivity title = open(MainActivity.class);
        assertEquals("Continue", text(title, R.id.btnStart));

        click(title, R.id.btnStart);
        ClickerCentral growRoom = next(title, ClickerCentral.class);
        // The 500 shown comes from storage, because memory was set to 0 before the screen opened.
        assertEquals("Cash: $500", text(growRoom, R.id.tvCash));
        assertEquals("Seeds Left: 20", text(growRoom, R.id.tvSeedsLeft));
    }

    @Test
    public void savedGameOfTenSeedsAndNoCashIsWipedAndReadsStartGame() {
        GlobalMethods.numSeeds = 10;
        GlobalMethods.Save(app);

        MainActivity title = open(MainActivity.class);

        assertEquals("Start Game!", text(title, R.id.btnStart));
        // Opening the title screen rewrote the save with a fresh game's 50 seeds.
        assertEquals(50, app.getSharedPreferences("MyPrefs", 0).getInt("numSeeds", 0));
    }
}
