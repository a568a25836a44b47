/*
 * Robolectric tests that start several screens by intent, as the system would, and check what they
 * show and which intents they send. Each test gets the test server's base URL in setUp and clears
 * the static short news and live news fields. Tests that need config values first drive
 * MainActivity through its own fetches, so those static fields are filled before the screen under
 * test is opened. The helpers either run an activity through its full lifecycle with a given
 * intent or attach a fragment to a bare host activity. Assertions read views, the shadow's record
 * of started activities, and WebView loads.
 */
package com.media.hindinewstv.hindinewstv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.media.hindinewstv.hindinewstv.YoutubeVideo.ChannelHome;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens nothing in this version starts, each started by an intent as Android would. */
@RunWith(RobolectricTestRunner.class)
public class IntentScreensTest {

    /**
     * Base URL of the server from TestHost.start; paths such as remote-config and twitter.html are
     * appended to it directly.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = TestHost.start();
        // Static fields can keep values from an earlier test in the same run. Emptying them makes
        // each test see only what its own fetch or setup puts there.
        MainActivity.ShortNews = "";
        TVHelper.getSharedInstance().setLiveNews("");
    }

    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setClass points the caller's intent at the given type and keeps any extras already on
        // it. setup() runs the lifecycle through resume, so views and listeners exist when this
        // returns.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The main screen's own config fetches set the short news item and the live news page. */
    private static void fetchConfigThroughTheMainScreen() throws Exception {
        // The first pager fragment is found by the tag a FragmentPagerAdapter gives it:
        // "android:switcher:", the pager id, a colon and the position.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView live = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0")
                .getView().findViewById(R.id.recycler_view);
        // Both conditions must hold: ShortNews and the live page's adapter are filled by separate
        // parts of the fetch, and either could finish first.
        TestHost.waitFor(() -> !MainActivity.ShortNews.isEmpty() && live.getAdapter() != null);
    }

    private static <T extends Fragment> T host(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so getView() is non-null as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void shortNewsShowsTheConfiguredItemAndOpensTheFullStory() throws Exception {
        JSONObject item;
        // The expected values are read straight from the server. Scanner with the "\\A" delimiter
        // returns the whole stream as one token. short_news holds a JSON string that is parsed
        // again into the item.
        try (InputStream in = new URL(base + "remote-config").openStream()) {
            item = new JSONObject(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getString("short_news"));
        }
        fetchConfigThroughTheMainScreen();
        ShortNewsActivity screen = open(ShortNewsActivity.class, new Intent());
        assertEquals(item.getString("title"), ((TextView) screen.findViewById(R.id.title_txt)).getText().toString());
        assertEquals(item.getString("sub_title"), ((TextView) screen.findViewById(R.id.sub_title)).getText().toString());
        String story = item.getString("webpage_url");

        // With no Chrome package installed, the click sends a plain ACTION_VIEW with no target
        // package.
        screen.findViewById(R.id.full_news).performClick();
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(story, browser.getDataString());
        assertNull(browser.getPackage());

        // Registering a package named com.android.chrome in the shadow package manager makes the
        // same click aim the story at that package instead.
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        chrome.applicationInfo = new ApplicationInfo();
        chrome.applicationInfo.packageName = "com.android.chrome";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chrome);
        screen.findViewById(R.id.full_news).performClick();
        Intent tab = shadowOf(screen).getNextStartedActivity();
        assertEquals(story, tab.getDataString());
        assertEquals("com.android.chrome", tab.getPackage());
    }

    @Test
    public void fullStoryThatNoAppOpensLeavesTheScreenUp() throws Exception {
        MainActivity.ShortNews = new JSONObject().put("img_url", "").put("title", "Rain").put("sub_title", "")
                .put("webpage_url", "https://news.example.com/story").toString();
        ShortNewsActivity screen = open(ShortNewsActivity.class, new Intent());
        // With checking on, starting an intent that no activity resolves throws. The test asserts
        // that the screen survives that and does not finish.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no browser here
        screen.findViewById(R.id.full_news).performClick();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void pushedVideoPlaysAndBackGoesToTheMainScreen() {
        PushYoutube screen = open(PushYoutube.class, new Intent().putExtra("video", "Xy12AbC"));
        // Idling the main looper runs work the screen posted during setup, so the player view's
        // content is in place before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        YouTubePlayerView player = screen.findViewById(R.id.youtube_view);
        // The expected label is built from the "video" extra put on the intent.
        assertEquals("YouTube video Xy12AbC", ((TextView) player.getChildAt(0)).getText().toString());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveNewsPageLoadsTheConfiguredPageAndWalksBackThroughItsHistory() throws Exception {
        fetchConfigThroughTheMainScreen();
        LiveNewsPaperTwitter screen = open(LiveNewsPaperTwitter.class, new Intent());
        WebView web = screen.findViewById(R.id.webview);
        // The page URL comes from config that the main screen fetched, which points at
        // twitter.html on the test server.
        assertEquals(base + "twitter.html", shadowOf(web).getLastLoadedUrl());
        View spinner = screen.findViewById(R.id.progress1);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // onPageFinished is called by hand because nothing is loaded for real here. It should hide
        // the spinner that was shown while loading.
        shadowOf(web).getWebViewClient().onPageFinished(web, base + "twitter.html");
        assertEquals(View.GONE, spinner.getVisibility());

        // Two history entries let the WebView go back. The back button must then call goBack once
        // rather than close the screen.
        shadowOf(web).pushEntryToHistory(base + "twitter.html");
        shadowOf(web).pushEntryToHistory("https://news.example.com/story");
        screen.findViewById(R.id.home_live_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void liveNewsTabLoadsTheSamePageWhenShown() throws Exception {
        fetchConfigThroughTheMainScreen();
        LiveNews tab = host(new LiveNews());
        // The page is loaded when the tab is made visible, not when it is attached.
        tab.setUserVisibleHint(true);
        assertEquals(base + "twitter.html",
                shadowOf((WebView) tab.getView().findViewById(R.id.webview)).getLastLoadedUrl());

        // Another page that shares the view field leaves the hidden tab, and keeps its own page.
        WebView other = open(LiveNewsPaperTwitter.class, new Intent()).findViewById(R.id.webview);
        // The other screen's client is saved first, so the check after hiding the tab proves that
        // the same object is still installed.
        WebViewClient client = shadowOf(other).getWebViewClient();
        tab.setUserVisibleHint(false);
        assertSame(client, shadowOf(other).getWebViewClient());
    }

    @Test
    public void videoTabChannelOpensItsYoutubeVideosPage() throws Exception {
        Video tab = host(new Video());
        RecyclerView grid = tab.getView().findViewById(R.id.recycler_view);
        // Position 6 may be off screen. Scrolling and waiting until its holder exists makes sure
        // the row is bound before its label is read.
        grid.scrollToPosition(6);
        TestHost.waitFor(() -> grid.findViewHolderForAdapterPosition(6) != null);
        View tile = grid.findViewHolderForAdapterPosition(6).itemView;
        assertEquals("Aaj Tak", ((TextView) tile.findViewById(R.id.txtview)).getText().toString());
        tile.findViewById(R.id.imageview).performClick();
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ChannelHome.class.getName(), next.getComponent().getClassName());
        // The channel screen is built from the intent the tap actually sent, so the URL it loads
        // comes from that intent's extras.
        ChannelHome home = Robolectric.buildActivity(ChannelHome.class, next).setup().get();
        assertEquals("https://m.youtube.com/channel/UCt4t-jeY85JegMlZ-E5UWtA/videos",
                shadowOf((WebView) home.findViewById(R.id.recent_web_view)).getLastLoadedUrl());
    }
}
