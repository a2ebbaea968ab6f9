/*
 * Finds the launcher activity through the package manager, starts it with the launch intent, and
 * checks that it is the title screen showing the three button labels of a new game.
 */
package com.example.dopeclicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends GameTestBase {

    /** Android's launcher intent opens the title screen; a new game offers to start. */
    @Test
    public void launcherOpensTitleScreen() throws Exception {
        // Clearing the saved file makes this a new game, which the "Start Game!" label depends on.
        app.getSharedPreferences("MyPrefs", 0).edit().clear().commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume.
        Activity title = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(MainActivity.class, title.getClass());
        assertEquals("Start Game!", text(title, R.id.btnStart));
        assertEquals("Clear Saved Data", text(title, R.id.btnClearSavedData));
        assertEquals("Help", text(title, R.id.btnHelp));
    }
}
