package com.example.dopeclicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared steps for the game's tests: a fresh game before each test, opening screens the way the
 * app starts them, reading labels and answering dialogs. Each test class runs in a JVM of its own
 * (surefire forks), as the game's threads never end and share static state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    protected Application app;

    @Before
    public void newGame() {
        app = RuntimeEnvironment.getApplication();
        GlobalMethods.ClearSavedData(app);
    }

    protected <T extends Activity> ActivityController<T> controller(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup();
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return controller(screen).get();
    }

    /** Opens the screen that `from` started last, after checking that it is `screen`. */
    protected <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the grow room and presses one of its buttons, which leads to `screen`. */
    protected <T extends Activity> T fromGrowRoom(int button, Class<T> screen) {
        ClickerCentral growRoom = open(ClickerCentral.class);
        click(growRoom, button);
        return next(growRoom, screen);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Polls a condition that the game's background threads bring about, for up to 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
        idle();
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    protected static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    protected static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    protected static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    /** Types into the dialog's number fields, in order, and presses its Ok. */
    protected static void answer(AlertDialog dialog, String... typed) {
        List<EditText> fields = new ArrayList<>();
        fields(dialog.getWindow().getDecorView(), fields);
        for (int i = 0; i < typed.length; i++) {
            fields.get(i).setText(typed[i]);
        }
        press(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    private static void fields(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fields(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Presses the screen's search button and waits for what comes to the player. */
    protected static AlertDialog search(Activity screen, int button) throws Exception {
        click(screen, button);
        waitFor(() -> dialog() != null && !text(screen, button).equals("SEARCHING..."));
        return dialog();
    }

    /** The grams and the price of a buyer's offer. */
    protected static int[] offer(AlertDialog dialog) {
        Matcher m = Pattern.compile("(\\d+|a) grams? for \\$(\\d+)$").matcher(message(dialog));
        assertTrue(message(dialog), m.find());
        return new int[] {m.group(1).equals("a") ? 1 : Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
    }

    /**
     * Rolls the risk until it comes out as an arrest and gives the bail paid from `cash`; the
     * muggings on the way must change no totals.
     */
    protected static long bail(Runnable muggedOrArrested, long cash) {
        for (int i = 0; i < 500; i++) {
            GlobalMethods.cash = cash;
            GlobalMethods.numProduct = 100;
            muggedOrArrested.run();
            idle();
            String title = title(dialog());
            dialog().dismiss();
            if (!title.contains("mugged")) {
                return cash - GlobalMethods.cash;
            }
            assertEquals(cash, GlobalMethods.cash);
            assertEquals(100, GlobalMethods.numProduct);
        }
        throw new AssertionError("never arrested");
    }
}
