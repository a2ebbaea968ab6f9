/*
 * Drives each game screen through its back buttons and the back key and checks which screen
 * follows. One loop walks a table in which each row pairs a screen with a button id, or the
 * BACK_KEY marker, and the screen expected next. It also checks that the title screen ignores the
 * back key. A last test checks that each screen's own refresh thread ends once the screen is
 * destroyed, finding those threads by scanning live thread stacks.
 */
package com.example.dopeclicker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NavigationTest extends GameTestBase {

    /**
     * Zero can mark the back key because Android never gives a resource id the value 0, so it
     * cannot clash with a button id in the table.
     */
    private static final int BACK_KEY = 0;

    /** Each row: the screen, the button (or the back key) and the screen it leads to. */
    private static final Object[][] ROUTES = {
        {ClickerCentral.class, R.id.btnHomeMenu, MainActivity.class},
        {ClickerCentral.class, BACK_KEY, MainActivity.class},
        {SellBySelf.class, R.id.btnBackToGrowRoom, ClickerCentral.class},
        {SellBySelf.class, BACK_KEY, ClickerCentral.class},
        {SellOnStreet.class, R.id.btnBackToGrowRoom, ClickerCentral.class},
        {SellOnStreet.class, R.id.btnBackToSellingOptions, SellBySelf.class},
        {SellOnStreet.class, BACK_KEY, SellBySelf.class},
        {SellAtClub.class, R.id.btnBackToGrowRoomClub, ClickerCentral.class},
        {SellAtClub.class, R.id.btnBackToSellingOptionsClub, SellBySelf.class},
        {SellAtClub.class, BACK_KEY, SellBySelf.class},
        {BuySeeds.class, R.id.btnBackToGrowRoomClub, ClickerCentral.class},
        {BuySeeds.class, BACK_KEY, ClickerCentral.class},
        {HireHelp.class, R.id.btnBack, ClickerCentral.class},
        {HireHelp.class, BACK_KEY, ClickerCentral.class},
        {HireProduction.class, R.id.btnBack, ClickerCentral.class},
        {HireProduction.class, BACK_KEY, ClickerCentral.class},
        {Upgrades.class, R.id.btnBack, ClickerCentral.class},
        {Upgrades.class, BACK_KEY, ClickerCentral.class},
    };

    @Test
    public void everyBackButtonAndBackKeyLeadsOn() {
        for (Object[] route : ROUTES) {
            // Each route opens a fresh screen, and asSubclass makes a wrong table entry fail at
            // once with a ClassCastException.
            Activity screen = open(((Class<?>) route[0]).asSubclass(Activity.class));
            // The Object cell holds a boxed Integer, and the int cast unboxes it for the
            // comparison with the marker.
            if ((int) route[1] == BACK_KEY) {
                screen.onBackPressed();
            } else {
                click(screen, (int) route[1]);
            }
            next(screen, ((Class<?>) route[2]).asSubclass(Activity.class));
        }
    }

    @Test
    public void backKeyIsIgnoredOnTheTitleScreen() {
        MainActivity title = open(MainActivity.class);
        title.onBackPressed();
        assertFalse(title.isFinishing());
        // The screen is not finishing and no activity was started, so the key press had no effect.
        assertNull(shadowOf(title).getNextStartedActivity());
    }

    /** The live threads running the screen's own code (its label refresh). */
    private static Set<Thread> refreshing(Class<?> screen) {
        Set<Thread> found = new HashSet<>();
        // Every live thread's stack is scanned. A thread counts if any frame belongs to a nested
        // or anonymous class of the screen, since their binary names start with the outer name
        // plus "$". Frames of the screen class itself are not matched, and a thread that matches
        // several frames is kept once by the set.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith(screen.getName() + "$")) {
                    found.add(thread.getKey());
                }
            }
        }
        return found;
    }

    @Test
    public void destroyedScreensStopRefreshingTheirLabels() throws Exception {
        Class<?>[] screens = {ClickerCentral.class, BuySeeds.class, HireHelp.class, HireProduction.class,
            Upgrades.class};
        for (Class<?> screen : screens) {
            // This snapshot, taken before creation, leaves out refresh threads from earlier
            // screens or tests, so only threads this screen starts are checked.
            Set<Thread> before = refreshing(screen);
            ActivityController<? extends Activity> controller = controller(screen.asSubclass(Activity.class));
            // The sleep gives the new thread time to enter the screen's inner code before the
            // stacks are scanned.
            Thread.sleep(100);
            Set<Thread> started = refreshing(screen);
            started.removeAll(before);
            assertFalse(screen.getSimpleName(), started.isEmpty());
            // The lifecycle runs in Android's order, and waitFor then polls until each thread
            // found above has ended.
            controller.pause().stop().destroy();
            waitFor(() -> started.stream().noneMatch(Thread::isAlive));
        }
    }
}
