package com.media.hindinewstv.hindinewstv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.media.hindinewstv.hindinewstv.LiveNewsPaper.LiveNewsPaper;

import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import newsbackend.NewsBackend;

import org.robolectric.RuntimeEnvironment;

/**
 * The host's part for the tests: what a device does before the app's code runs (Firebase's init
 * provider), the backend stand-in the app's settings point at, and a clean process state.
 */
public final class TestHost {
    private static NewsBackend backend;

    private TestHost() {
    }

    /** Starts the backend once per run, points the settings at it and initialises Firebase. */
    public static synchronized String start() throws Exception {
        if (backend == null) {
            backend = NewsBackend.start(0);
        }
        System.setProperty("remote_config.url", backend.baseUrl() + "remote-config");
        LiveNewsPaper.List_of_News = backend.baseUrl();
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        resetProcessState();
        return backend.baseUrl();
    }

    /** A new process starts with these statics unset; Robolectric keeps them between tests. */
    private static void resetProcessState() {
        Constant.Menu.clear();
        Constant.MobileVersionLive.clear();
        Constant.runningTimer = "";
        Constant.Breaking_News_Flag = false;
        Constant.Embed_Live_News = false;
        Constant.stop_ad = 1;
        Constant.webView = null;
        Constant.currentVersion = null;
        TVHelper.getSharedInstance().setAppUpdate(false);
        TVHelper.getSharedInstance().setForceUpdate(false);
        TVHelper.getSharedInstance().setVersion(null);
        TVHelper.getSharedInstance().setPackagename(null);
        TVHelper.getSharedInstance().setGoogleInterstitialAd(null);
        if (SleepingTimer.countDownTimer != null) {
            SleepingTimer.countDownTimer.cancel();
            SleepingTimer.countDownTimer = null;
        }
    }

    /**
     * SleepingTimer counts to a clock time of today: a zone in which it is now hour:minute:30
     * keeps a run independent of the hour it runs at.
     */
    public static void useZoneAt(int hour, int minute) {
        long offset = Math.floorMod((hour * 60 + minute) * 60000L + 30000 - System.currentTimeMillis(), 86400000L);
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43200000 ? offset - 86400000 : offset), "test"));
    }

    /** Runs the main looper until the condition holds, for work that other threads finish. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 15 s");
            }
            Thread.sleep(50);
        }
    }
}
