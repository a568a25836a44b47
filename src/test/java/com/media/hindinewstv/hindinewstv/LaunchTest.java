/*
 * Robolectric tests of the launch path. SplashScreen fetches remote config over HTTP, fills the
 * static Constant and TVHelper fields from it, and starts StartLiveTV. Other tests cover a forced
 * update dialog, a fetch that fails, an offline start, the referrer preferences the start screen
 * keeps, and its buttons. Some tests send the fetch elsewhere by setting the remote_config.url
 * system property before the splash is built. The static flags are reset in setUp because the
 * assertions depend on the splash alone setting them.
 */
package com.media.hindinewstv.hindinewstv;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.media.hindinewstv.hindinewstv.LiveNewsPaper.LiveNewsPaper;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Scanner;

import newsbackend.NewsBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The launch: the splash screen, its Remote Config fetch, and the start screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Base URL of the server from TestHost.start; the config helper appends remote-config to it.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = TestHost.start();
        // A new process has these unset; only the splash sets them.
        Constant.Breaking_News_Flag = false;
        Constant.Embed_Live_News = false;
    }

    /**
     * Returns the whole config object as the server sends it. Some of its fields hold JSON text
     * and must be parsed a second time.
     */
    static JSONObject config(String base) throws Exception {
        try (InputStream in = new URL(base + "remote-config").openStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    private static SplashScreen splash() {
        // A MAIN intent with the LAUNCHER category matches what the launcher sends on an app
        // start.
        return Robolectric.buildActivity(SplashScreen.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    private static Intent next(Activity screen) throws Exception {
        // The splash starts the next screen only after its fetch, so the test polls. peek leaves
        // the intent in the queue, and get then takes it out.
        TestHost.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static StartLiveTV startScreen() throws Exception {
        // The start screen is built from the exact intent the splash sent, after a normal launch
        // has filled the static config fields.
        return Robolectric.buildActivity(StartLiveTV.class, next(splash())).setup().get();
    }

    private static String opens(Activity screen, int button) {
        screen.findViewById(button).performClick();
        // getNextStartedActivity removes the intent it returns, so each call in a sequence sees
        // only the intent from its own click.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchLoadsTheChannelsFromRemoteConfigAndOpensTheStartScreen() throws Exception {
        SplashScreen splash = splash();
        Intent started = next(splash);
        assertEquals(StartLiveTV.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        JSONObject config = config(base);
        // hindi_news_live is JSON held in a string field, so it is parsed again before its arrays
        // are read.
        JSONObject live = new JSONObject(config.getString("hindi_news_live"));
        JSONArray channels = live.getJSONArray("Livedetails");
        assertEquals(channels.length(), Constant.Menu.size());
        // Entries are compared by index, so order must be kept. Field names change on the way:
        // name becomes title and img becomes image, while video and live keep their names.
        for (int i = 0; i < channels.length(); i++) {
            JSONObject c = channels.getJSONObject(i);
            assertEquals(c.getString("name"), Constant.Menu.get(i).get("title"));
            assertEquals(c.getString("video"), Constant.Menu.get(i).get("video"));
            assertEquals(c.getString("img"), Constant.Menu.get(i).get("image"));
            assertEquals(c.getString("live"), Constant.Menu.get(i).get("live"));
        }
        JSONArray mobile = live.getJSONArray("mobileLive");
        assertEquals(mobile.length(), Constant.MobileVersionLive.size());
        assertEquals(mobile.getJSONObject(0).getString("name"), Constant.MobileVersionLive.get(0).get("title"));
        assertEquals(mobile.getJSONObject(0).getString("live"), Constant.MobileVersionLive.get(0).get("live"));
        JSONObject version = live.getJSONObject("version");
        assertEquals(version.getString("version"), TVHelper.getSharedInstance().getVersion());
        assertEquals(version.getString("package"), TVHelper.getSharedInstance().getPackagename());
        assertEquals(version.getBoolean("embed_all_live_news"), Constant.Embed_Live_News);
        assertEquals(config.getBoolean("breaking_news_flag"), Constant.Breaking_News_Flag);
        assertEquals(config.getString("googleInterstitial"), TVHelper.getSharedInstance().getGoogleInterstitialAd());
    }

    @Test
    public void forcedNewerVersionShowsTheUpdateDialogInsteadOfTheStartScreen() throws Exception {
        // The server's data is copied to a temporary folder. There the version is set to force an
        // update to "99.0", so the installed app counts as older.
        Path source = Paths.get(System.getProperty("backend.data", "stubs/backend/data"));
        Path data = Files.createTempDirectory("backend");
        Files.copy(source.resolve("news.json"), data.resolve("news.json"));
        JSONObject config = new JSONObject(new String(Files.readAllBytes(source.resolve("remote_config.json")), UTF_8));
        config.getJSONObject("hindi_news_live").getJSONObject("version").put("forceUpdate", true).put("version", "99.0");
        Files.write(data.resolve("remote_config.json"), config.toString().getBytes(UTF_8));
        // The property is set only for the start of this server and then put back; setProperty
        // returns the old value, or null, which must be cleared instead. Later servers then read
        // the usual data.
        String before = System.setProperty("backend.data", data.toString());
        NewsBackend forcing = NewsBackend.start(0);
        if (before == null) {
            System.clearProperty("backend.data");
        } else {
            System.setProperty("backend.data", before);
        }
        try {
            // Only this test's splash is sent to the server that forces the update.
            System.setProperty("remote_config.url", forcing.baseUrl() + "remote-config");
            SplashScreen splash = splash();
            TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("New Version Available on PlayStore Please Update",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // No activity has been started: the dialog takes the place of the start screen.
            assertNull(shadowOf(splash).getNextStartedActivity());

            // The positive button should open the app's store page. Idling runs the click's posted
            // work before the started intent is read.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.media.hindinewstv.hindinewstv", store.getDataString());
        } finally {
            forcing.stop();
        }
    }

    @Test
    public void failedFetchGoesOnWithTheDefaultsToTheStartScreen() throws Exception {
        // A socket that accepts one connection and closes it without replying makes the config
        // fetch fail. The 15000 ms timeout stops the test from hanging if the splash never
        // connects.
        try (ServerSocket server = new ServerSocket(0)) {
            System.setProperty("remote_config.url", "http://localhost:" + server.getLocalPort() + "/remote-config");
            SplashScreen splash = splash();
            server.setSoTimeout(15000);
            server.accept().close();
            assertEquals(StartLiveTV.class.getName(), next(splash).getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
        // After a failed fetch no channels are loaded, so the menu is empty.
        assertEquals(0, Constant.Menu.size());
    }

    @Test
    public void offlineLaunchShowsNoInternetConnection() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network is reported as the active one, so the splash sees no
        // connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        SplashScreen splash = splash();
        TestHost.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // Offline, the splash only shows the toast and does not move on.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void startScreenRecordsTheReferrerOnceAndAsksToNotify() throws Exception {
        StartLiveTV start = startScreen();
        // The installed version name is what the start screen stores next to the referrer result.
        String version = start.getPackageManager().getPackageInfo(start.getPackageName(), 0).versionName;
        SharedPreferences prefs = start.getSharedPreferences("HindiAdmobReferrer", Context.MODE_PRIVATE);
        // Without a Play Store the referrer client answers FEATURE_NOT_SUPPORTED: recorded as not organic.
        assertTrue(prefs.getBoolean("HindiAdmobReferrerClient", false));
        assertFalse(prefs.getBoolean("HindiAdmobReferrer", true));
        assertEquals(version, prefs.getString("HindiAdmobCurrentVersion", ""));
        // The first start also asks for the notification permission and for nothing else.
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(start).getLastRequestedPermission().requestedPermissions);

        // Not asked again: an organic record of this version survives the next start...
        prefs.edit().putBoolean("HindiAdmobReferrer", true).commit();
        // A fresh start screen built with no intent. A record marked organic for the current
        // version must not be overwritten.
        Robolectric.buildActivity(StartLiveTV.class).setup();
        assertTrue(prefs.getBoolean("HindiAdmobReferrer", false));
        // ...but one made by an older version is cleared.
        prefs.edit().putString("HindiAdmobCurrentVersion", "1.0").commit();
        // With a stored version that differs from the installed one, the flag is reset to not
        // organic and the version is updated.
        Robolectric.buildActivity(StartLiveTV.class).setup();
        assertFalse(prefs.getBoolean("HindiAdmobReferrer", true));
        assertEquals(version, prefs.getString("HindiAdmobCurrentVersion", ""));
    }

    @Test
    public void startScreenButtonsOpenTheirScreens() throws Exception {
        StartLiveTV start = startScreen();
        // The button is visible because the launch's config turned on Breaking_News_Flag.
        assertEquals(View.VISIBLE, start.findViewById(R.id.fm_radio).getVisibility());
        assertEquals(MainActivity.class.getName(), opens(start, R.id.live_tv));
        assertEquals(NewsPaperActivity.class.getName(), opens(start, R.id.news_paper));
        assertEquals(LiveNewsPaper.class.getName(), opens(start, R.id.fm_radio));

        // The flag is read when the screen is created, so a new screen built with the flag off
        // hides the button.
        Constant.Breaking_News_Flag = false;
        StartLiveTV without = Robolectric.buildActivity(StartLiveTV.class).setup().get();
        assertEquals(View.GONE, without.findViewById(R.id.fm_radio).getVisibility());
    }
}
