package com.example.dopeclicker;

import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;

import java.lang.reflect.Field;

public class AdsTest extends GameTestBase {

    /** The first grow room of a saved game always asks for an ad, which loads and is shown. */
    @Test
    public void startupAdLoadsThroughTheStandIn() throws Exception {
        GlobalMethods.cash = 10;
        GlobalMethods.Save(app);
        GlobalMethods.startUp = true;

        ClickerCentral growRoom = open(ClickerCentral.class);
        idle();

        Field ad = ClickerCentral.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        assertTrue(((InterstitialAd) ad.get(growRoom)).isLoaded());
    }
}
