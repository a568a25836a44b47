/*
 * Checks the newspaper tile grids reached from the start screen, from the main screen's second tab
 * and from the English papers drawer entry, plus the privacy policy page. Each screen is reached
 * by clicking through from StartLiveTV and building the activity from the intent the click
 * started. A tile tap is expected to start an ACTION_VIEW intent for the Chrome package with the
 * paper's URL, or else a dialog or toast when an update, the old app, a missing browser or no
 * network blocks it. Installing a package through the shadow package manager is how a test makes
 * Chrome or the old app present.
 */
package com.media.hindinewstv.hindinewstv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.media.hindinewstv.hindinewstv.englishNewsPaper.EnglishNewsPaper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The newspaper grids (start screen, main screen tab, English papers) and the privacy page. */
@RunWith(RobolectricTestRunner.class)
public class NewspaperTest {

    private static final String AAJ_TAK = "https://aajtak.intoday.in/";

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        MainActivity.ShortNews = "";
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        shadowOf(from).clearNextStartedActivities();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Registers a PackageInfo with the shadow package manager so the app's package lookups find
     * the name.
     */
    private static void install(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static StartLiveTV start() {
        return Robolectric.buildActivity(StartLiveTV.class).setup().get();
    }

    private static NewsPaperActivity papers() {
        StartLiveTV start = start();
        start.findViewById(R.id.news_paper).performClick();
        return follow(start, NewsPaperActivity.class);
    }

    /** The main screen from the start screen, once its tabs have their config. */
    private static MainActivity main() throws Exception {
        StartLiveTV start = start();
        start.findViewById(R.id.live_tv).performClick();
        MainActivity main = follow(start, MainActivity.class);
        RecyclerView live = tab(main, 0);
        // Waits for both the config fetch (ShortNews set) and the Live TV tab's adapter before any
        // tab is used.
        TestHost.waitFor(() -> !MainActivity.ShortNews.isEmpty() && live.getAdapter() != null);
        return main;
    }

    private static RecyclerView tab(MainActivity main, int position) {
        // A FragmentPagerAdapter tags the page at each position "android:switcher:<pager
        // id>:<position>".
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position)
                .getView().findViewById(R.id.recycler_view);
    }

    private static <T extends Activity> T drawer(int id, Class<T> type) throws Exception {
        MainActivity main = main();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getHeaderView(0).findViewById(id).performClick();
        return follow(main, type);
    }

    /** Taps the tile at position after checking its label. */
    private static void tap(RecyclerView grid, int position, String label) throws Exception {
        // Scrolls first because only holders near the viewport are bound; the label check guards
        // against tapping the wrong tile.
        grid.scrollToPosition(position);
        TestHost.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        View tile = grid.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(label, ((TextView) tile.findViewById(R.id.txtview)).getText().toString());
        tile.findViewById(R.id.imageview).performClick();
    }

    private static void assertChromeTab(Activity from, String url) {
        Intent tab = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        // The intent must name the Chrome package, not just any browser.
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(url, tab.getDataString());
    }

    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void paperTileOpensThePaperInAChromeTab() throws Exception {
        install("com.android.chrome");
        NewsPaperActivity screen = papers();
        RecyclerView grid = screen.findViewById(R.id.english_recycler_view);
        // The start screen's paper grid has 49 tiles, and position 6 is Aaj Tak.
        assertEquals(49, grid.getAdapter().getItemCount());
        tap(grid, 6, "Aaj Tak");
        assertChromeTab(screen, AAJ_TAK);
    }

    @Test
    public void paperTilePromptsForUpdateOldAppMissingChromeAndNoNetwork() throws Exception {
        NewsPaperActivity screen = papers();
        RecyclerView grid = screen.findViewById(R.id.english_recycler_view);
        // The checks run in order: each condition is removed in turn so the next prompt can
        // appear.
        install(Constant.DeletePackage);
        TVHelper.getSharedInstance().setAppUpdate(true);
        tap(grid, 6, "Aaj Tak");
        assertEquals("Download New App in Play Store New App Available", dialogTitle());

        TVHelper.getSharedInstance().setAppUpdate(false);
        tap(grid, 6, "Aaj Tak");
        assertEquals("Uninstall your old App", dialogTitle());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(Constant.DeletePackage);
        // checkActivities(true) makes starting an intent that no activity resolves throw, and
        // Chrome is not installed here, so the tap must prompt for Chrome.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app takes the tab
        tap(grid, 6, "Aaj Tak");
        assertEquals("Install Chrome browser", dialogTitle());

        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the tap show the toast and start nothing.
        shadowOf(network).setActiveNetworkInfo(null);
        tap(grid, 6, "Aaj Tak");
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void newspaperTabOfTheMainScreenOpensItsPaperInAChromeTab() throws Exception {
        install("com.android.chrome");
        MainActivity main = main();
        // Tab 1 of the main screen holds the same newspaper grid, with Aaj Tak again at position
        // 6.
        tap(tab(main, 1), 6, "Aaj Tak");
        assertChromeTab(main, AAJ_TAK);
    }

    @Test
    public void englishPapersAreTitledAndOpenInAChromeTab() throws Exception {
        install("com.android.chrome");
        EnglishNewsPaper screen = drawer(R.id.english_news_relative, EnglishNewsPaper.class);
        // The English papers screen is titled with the english_news_paper string.
        assertEquals(screen.getString(R.string.english_news_paper),
                ((TextView) screen.findViewById(R.id.english_title)).getText().toString());
        tap(screen.findViewById(R.id.english_recycler_view), 0, "The Times of India");
        assertChromeTab(screen, "https://timesofindia.indiatimes.com/");
    }

    @Test
    public void privacyPageLoadsHidesItsSpinnerAndWalksBackThroughItsHistory() throws Exception {
        WebViewActivity screen = drawer(R.id.privacy_policy_relative, WebViewActivity.class);
        WebView web = screen.findViewById(R.id.webview);
        String url = "https://publisher.example/privacy-policy";
        // The privacy URL is loaded when the screen is built, with the spinner still showing.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        View spinner = screen.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Calling the screen's WebViewClient directly simulates the page finishing, which must
        // hide the spinner.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, spinner.getVisibility());

        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory("https://publisher.example/terms");
        screen.onBackPressed();
        // With two history entries the first Back goes back once and keeps the page open; the
        // second Back finishes it.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
