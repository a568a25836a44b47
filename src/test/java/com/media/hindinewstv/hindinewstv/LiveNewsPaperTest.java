/*
 * Robolectric tests of the live news paper screen. Its pager tabs list news fetched from the
 * server's news endpoint in pages of 20, selected by catid and offset by startrow. The tests fetch
 * the same pages themselves to know the expected titles, dates, counts and row order. They cover
 * scrolling to load the next page, revisiting a tab after its view is destroyed, an empty or
 * unreachable server, and taps on rows that open the video player or an article in a Chrome custom
 * tab or a plain browser. Some tests point the static List_of_News URL at their own server.
 */
package com.media.hindinewstv.hindinewstv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.media.hindinewstv.hindinewstv.LiveNewsPaper.LiveNewsPaper;

import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live news paper screen against the backend stand-in, through the app's own code. */
@RunWith(RobolectricTestRunner.class)
public class LiveNewsPaperTest {

    private String base;

    @Before
    public void setUp() throws Exception {
        base = TestHost.start();
    }

    private static JsonArray page(String base, String catId, int startRow) throws Exception {
        // startrow is the offset of the first item: 0 for the first page and 20 for the second.
        URL url = new URL(base + "news?catid=" + catId + "&startrow=" + startRow);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonArray();
        }
    }

    private static View tab(LiveNewsPaper screen, int position) {
        // Returns null once the fragment at that position has lost its view, which the revisit
        // test waits for.
        return screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    /** Waits for the Top News list and returns its recycler view. */
    private static RecyclerView topNews(LiveNewsPaper screen) throws Exception {
        RecyclerView list = tab(screen, 0).findViewById(R.id.live_recycler_view);
        // Twenty items means at least the first full page is bound.
        TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 20);
        return list;
    }

    /** Taps the row of the first item of the given type on the first page of Top News. */
    private String tapFirst(LiveNewsPaper screen, String type) throws Exception {
        RecyclerView list = topNews(screen);
        // The item's index on the server's first page is used as its list position, which assumes
        // the list keeps the server's order.
        JsonArray first = page(base, "1", 0);
        for (int i = 0; i < first.size(); i++) {
            JsonObject item = first.get(i).getAsJsonObject();
            if (item.get("news_type").getAsString().equals(type)) {
                list.scrollToPosition(i);
                TestHost.waitFor(() -> true);
                // The tap goes to the row container with the id relative, which is where the click
                // is handled.
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.relative).performClick();
                return item.get("news_fullurl").getAsString();
            }
        }
        // Fails the test when the first page has no item of the requested type.
        throw new AssertionError("no " + type + " item");
    }

    @Test
    public void tabListsFirstPageAndScrollingLoadsTheNext() throws Exception {
        LiveNewsPaper screen = Robolectric.buildActivity(LiveNewsPaper.class).setup().get();
        RecyclerView list = topNews(screen);
        JsonArray first = page(base, "1", 0);
        JsonArray second = page(base, "1", 20);
        // The first page is exactly 20 items, and the list shows only those until the user
        // scrolls.
        assertEquals(20, first.size());
        assertTrue(second.size() > 0);
        assertEquals(20, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        JsonObject item = first.get(0).getAsJsonObject();
        assertEquals(item.get("news_title").getAsString(), ((TextView) row.findViewById(R.id.text_news)).getText().toString());
        assertEquals(item.get("news_date").getAsString(), ((TextView) row.findViewById(R.id.date_text)).getText().toString());

        // Scrolling to the last row, 19, triggers the fetch at startrow 20. The count then becomes
        // 20 plus the second page's size; for example, 20 + 20 gives 40.
        list.scrollToPosition(19);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 20 + second.size());
        list.scrollToPosition(20);
        TestHost.waitFor(() -> list.findViewHolderForAdapterPosition(20) != null);
        assertEquals(second.get(0).getAsJsonObject().get("news_title").getAsString(),
                ((TextView) list.findViewHolderForAdapterPosition(20).itemView.findViewById(R.id.text_news)).getText().toString());
    }

    @Test
    public void revisitedTabPagesOnFromTheSecondPage() throws Exception {
        LiveNewsPaper screen = Robolectric.buildActivity(LiveNewsPaper.class).setup().get();
        // The expected total after the first page and exactly one more. Any duplicate or extra
        // page would make the count differ.
        int all = 20 + page(base, "1", 20).size();
        RecyclerView first = topNews(screen);
        first.scrollToPosition(19);
        TestHost.waitFor(() -> first.getAdapter().getItemCount() == all);

        ViewPager pager = screen.findViewById(R.id.pager);
        // Jumping to tab 4 without animation takes tab 0 out of the pager's kept range, so its
        // view is destroyed.
        pager.setCurrentItem(4, false);
        TestHost.waitFor(() -> tab(screen, 0) == null);
        pager.setCurrentItem(0, false);
        RecyclerView again = topNews(screen);
        again.scrollToPosition(19);
        // The rebuilt list must reach the same total by paging from the second page again, not by
        // adding a page after it.
        TestHost.waitFor(() -> again.getAdapter().getItemCount() == all);
    }

    @Test
    public void emptyCategoryEndsWithoutProgressBar() throws Exception {
        HttpServer empty = HttpServer.create(new InetSocketAddress(0), 0);
        empty.createContext("/", ex -> {
            // The content length of 2 matches the two bytes of "[]", and every path gets this
            // empty answer.
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("[]".getBytes(StandardCharsets.UTF_8));
            ex.close();
        });
        empty.start();
        try {
            // The static list URL is pointed at this server, so the first tab's fetch gets an
            // empty array.
            LiveNewsPaper.List_of_News = "http://localhost:" + empty.getAddress().getPort() + "/";
            View tab = tab(Robolectric.buildActivity(LiveNewsPaper.class).setup().get(), 0);
            // The spinner must be hidden even though no rows arrive.
            TestHost.waitFor(() -> tab.findViewById(R.id.live_progress_fm).getVisibility() == View.GONE);
        } finally {
            empty.stop(0);
        }
    }

    @Test
    public void videoItemOpensThePlayer() throws Exception {
        LiveNewsPaper screen = Robolectric.buildActivity(LiveNewsPaper.class).setup().get();
        String url = tapFirst(screen, "video");
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoWebviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("video"));
    }

    @Test
    public void articleOpensInChromeCustomTabWhenChromeIsInstalled() throws Exception {
        // A package named com.android.chrome is registered so that the tap uses the custom tab
        // path.
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        chrome.applicationInfo = new ApplicationInfo();
        chrome.applicationInfo.packageName = "com.android.chrome";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chrome);
        LiveNewsPaper screen = Robolectric.buildActivity(LiveNewsPaper.class).setup().get();
        String url = tapFirst(screen, "article");
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
        assertEquals("com.android.chrome", started.getPackage());
        // EXTRA_SESSION marks the intent as a custom tab intent rather than a plain view intent.
        assertTrue(started.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    @Test
    public void articleOpensInBrowserWithoutChrome() throws Exception {
        LiveNewsPaper screen = Robolectric.buildActivity(LiveNewsPaper.class).setup().get();
        String url = tapFirst(screen, "article");
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
        assertNull(started.getPackage());
    }

    @Test
    public void withoutNewsServerTheListStaysEmpty() throws Exception {
        int closed;
        // The port is bound and then released, so nothing is listening on it when the screen
        // connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        LiveNewsPaper.List_of_News = "http://localhost:" + closed + "/";
        LiveNewsPaper screen = Robolectric.buildActivity(LiveNewsPaper.class).setup().get();
        View tab = tab(screen, 0);
        TestHost.waitFor(() -> tab.findViewById(R.id.live_progress_fm).getVisibility() == View.GONE);
        RecyclerView list = tab.findViewById(R.id.live_recycler_view);
        // After a failed fetch the adapter may be unset or set with no items; either case counts
        // as an empty list.
        assertTrue(list.getAdapter() == null || list.getAdapter().getItemCount() == 0);
    }
}
