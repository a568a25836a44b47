/*
 * Exercises the Live TV channel grid on MainActivity and the LiveYoutube player screen under
 * Robolectric, against the host that TestHost.start returns. setUp reads the expected channels
 * from the config and sets Constant.Embed_Live_News. The helpers then build the main screen, wait
 * for the grid to fill, scroll to a row, click its image and return the intent that the click
 * starts. Each test feeds that intent into LiveYoutube and checks what appears: player text for an
 * HLS stream, an embed URL in the web view, or a stream carrying a token for Zee News. Channels
 * are picked from Constant.Menu by predicate, so each predicate used must match at least one entry
 * or index throws.
 */
package com.media.hindinewstv.hindinewstv;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The Live TV tab of the main screen and the channel player it opens. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

    /**
     * A channel counts as HLS when its "live" value contains "m3u8"; a map without a "live" key
     * would throw NullPointerException here.
     */
    private static final Predicate<HashMap<String, String>> HLS = c -> c.get("live").contains("m3u8");
    /**
     * Embedded means neither HLS nor titled with a leading "Zee"; the Zee News channel takes the
     * token path that is tested on its own below.
     */
    private static final Predicate<HashMap<String, String>> EMBEDDED = c -> !HLS.test(c) && !c.get("title").startsWith("Zee");

    private String base;
    private JSONArray channels;

    @Before
    public void setUp() throws Exception {
        base = TestHost.start();
        // The config's hindi_news_live field is itself a JSON string, so it is parsed a second
        // time to reach the Livedetails array that assertOpens and the grid test compare against.
        channels = new JSONObject(LaunchTest.config(base).getString("hindi_news_live")).getJSONArray("Livedetails");
        // The splash sets this from the config's embed_all_live_news (true) before the main screen.
        Constant.Embed_Live_News = true;
    }

    /** The Live TV tab's channel grid, once loaded. */
    private static RecyclerView grid(MainActivity main) throws Exception {
        // "android:switcher:<pager id>:0" is the tag a FragmentPagerAdapter gives the page at
        // position 0, which here is the Live TV tab.
        RecyclerView grid = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":0").getView().findViewById(R.id.recycler_view);
        // Waits until the grid has an adapter with at least one item; returning earlier would
        // leave row lookups with nothing to bind.
        TestHost.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        return grid;
    }

    /**
     * Scrolls first because a RecyclerView only binds holders near the viewport, and
     * findViewHolderForAdapterPosition returns null for an unbound position, so it also waits for
     * layout to bind it.
     */
    private static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        TestHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the first Constant.Menu index whose map satisfies the predicate; the tests use it as
     * the adapter position in both the main grid and the player's side list, and fail with
     * AssertionError when nothing matches.
     */
    private static int index(Predicate<HashMap<String, String>> which) {
        for (int i = 0; i < Constant.Menu.size(); i++) {
            if (which.test(Constant.Menu.get(i))) {
                return i;
            }
        }
        throw new AssertionError("no such channel");
    }

    /** Opens the main screen and taps the first channel that matches; returns what the tap starts. */
    private static Intent tap(Predicate<HashMap<String, String>> which) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = grid(main);
        row(grid, index(which)).findViewById(R.id.imageview).performClick();
        // getNextStartedActivity removes the intent from the queue, so the caller owns it and a
        // later call sees only later starts.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Checks that the intent targets LiveYoutube and carries the config entry's name as "title",
     * its "video" and "live" values, and the tapped position; the -1 default makes a missing
     * position extra fail for any real position.
     */
    private void assertOpens(Intent started, int position) throws Exception {
        JSONObject channel = channels.getJSONObject(position);
        assertEquals(LiveYoutube.class.getName(), started.getComponent().getClassName());
        assertEquals(channel.getString("name"), started.getStringExtra("title"));
        assertEquals(channel.getString("video"), started.getStringExtra("video"));
        assertEquals(channel.getString("live"), started.getStringExtra("live"));
        assertEquals(position, started.getIntExtra("position", -1));
    }

    /**
     * The tests expect the player view's first child to be a TextView reading "Playing <url>" once
     * a stream starts, and an empty string when none did.
     */
    private static String screen(LiveYoutube tv) {
        return ((TextView) ((PlayerView) tv.findViewById(R.id.player_view)).getChildAt(0)).getText().toString();
    }

    private static String channelName(LiveYoutube tv) {
        return ((TextView) tv.findViewById(R.id.channel_name)).getText().toString();
    }

    /**
     * Expected web view URL: the youtubeEmbedded string, the video id, "?", then the autoplay
     * string; for video "abc" that is <youtubeEmbedded>abc?<autoplay>.
     */
    private static String embedded(Context context, String video) {
        return context.getString(R.string.youtubeEmbedded) + video + "?" + context.getString(R.string.autoplay);
    }

    @Test
    public void liveTabFetchesTheChannelGridAndATapOpensTheChannel() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = grid(main);
        // One row per config entry, and row i's label must equal entry i's name, so the grid keeps
        // the config's order.
        assertEquals(channels.length(), grid.getAdapter().getItemCount());
        for (int i = 0; i < channels.length(); i++) {
            assertEquals(channels.getJSONObject(i).getString("name"),
                    ((TextView) row(grid, i).findViewById(R.id.txtview)).getText().toString());
        }
        row(grid, 1).findViewById(R.id.imageview).performClick();
        assertOpens(shadowOf(main).getNextStartedActivity(), 1);
    }

    @Test
    public void withAdsTheUnfilledInterstitialStillOpensTheChannel() throws Exception {
        // commit writes synchronously, so the HindiAdmobReferrer flag is already true when
        // MainActivity is built and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("HindiAdmobReferrer", Context.MODE_PRIVATE)
                .edit().putBoolean("HindiAdmobReferrer", true).commit();
        TVHelper.getSharedInstance().setGoogleInterstitialAd(LaunchTest.config(base).getString("googleInterstitial"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = grid(main);
        row(grid, 1).findViewById(R.id.imageview).performClick();
        // With ads on, the channel start does not follow the click at once, so the test polls with
        // peekNextStartedActivity, which leaves the intent queued for assertOpens to take.
        TestHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertOpens(shadowOf(main).getNextStartedActivity(), 1);
        // After the unfilled interstitial the grid must still be showing and Constant.stop_ad must
        // be back at 0.
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(0, Constant.stop_ad);
    }

    @Test
    public void withAnAppUpdateATapShowsTheUpdateDialog() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = grid(main);
        // The update flag is set only after the grid has loaded, so the screen's setup does not
        // see it and only the tap does.
        TVHelper.getSharedInstance().setAppUpdate(true);
        row(grid, 0).findViewById(R.id.imageview).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog shows, the tap must not have started the channel.
        assertNull(shadowOf(main).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work the positive button posted, so the store intent is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=" + TVHelper.getSharedInstance().getPackagename(),
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void hlsChannelPlaysInThePlayer() throws Exception {
        Intent intent = tap(HLS);
        LiveYoutube tv = Robolectric.buildActivity(LiveYoutube.class, intent).setup().get();
        // Waits until the player shows "Playing " followed by exactly the channel's live URL from
        // the intent.
        TestHost.waitFor(() -> screen(tv).equals("Playing " + intent.getStringExtra("live")));
        assertEquals(View.VISIBLE, tv.findViewById(R.id.player_view).getVisibility());
        assertEquals(intent.getStringExtra("title"), channelName(tv));
    }

    @Test
    public void embeddedChannelLoadsInTheWebView() throws Exception {
        Intent intent = tap(EMBEDDED);
        LiveYoutube tv = Robolectric.buildActivity(LiveYoutube.class, intent).setup().get();
        WebView web = tv.findViewById(R.id.web_view);
        assertEquals(View.VISIBLE, web.getVisibility());
        // The web view must have loaded the embed URL built from the tapped channel's video id.
        assertEquals(embedded(tv, intent.getStringExtra("video")), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void zeeChannelPlaysWithATokenFromTheBackend() throws Exception {
        Intent intent = tap(c -> c.get("title").equals("Zee News"));
        LiveYoutube tv = Robolectric.buildActivity(LiveYoutube.class, intent).setup().get();
        // The URL up to "?" is fixed; whatever follows it must come from the token reply, and the
        // check only requires an acl path for zeenews in it.
        String stream = "Playing https://z5ams.akamaized.net/zeenews/index.m3u8?";
        TestHost.waitFor(() -> screen(tv).startsWith(stream));
        assertTrue(screen(tv).substring(stream.length()).contains("acl=/zeenews/"));
    }

    @Test
    public void zeeChannelClosedBeforeItsTokenArrivesStartsNoPlayer() throws Exception {
        Intent intent = tap(c -> c.get("title").equals("Zee News"));
        // Port 0 lets the OS choose a free port; this socket receives the screen's token request
        // so the test decides when the reply is sent.
        try (ServerSocket tokens = new ServerSocket(0)) {
            Constant.Stream_url = "http://localhost:" + tokens.getLocalPort() + "/token/zeenews";
            ActivityController<LiveYoutube> controller = Robolectric.buildActivity(LiveYoutube.class, intent).setup();
            // accept throws SocketTimeoutException if no request arrives within 15000 ms, failing
            // the test instead of hanging.
            tokens.setSoTimeout(15000);
            try (Socket asked = tokens.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(asked.getInputStream(), UTF_8));
                // Consumes request lines up to the blank line that ends HTTP headers; a stream
                // closed early makes readLine return null and the call throw.
                while (!request.readLine().isEmpty()) {
                }
                // The screen is paused, stopped and destroyed while its request is still open, and
                // only afterwards does the reply with a token arrive.
                controller.pause().stop().destroy();
                asked.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n{\"video_token\": \"t=1\"}".getBytes(UTF_8));
            }
            // For one second the main looper is idled every 50 ms so any callback from the late
            // reply gets the chance to run against the destroyed screen.
            long end = System.currentTimeMillis() + 1000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Empty player text means the late token started no stream.
            assertEquals("", screen(controller.get()));
        }
    }

    @Test
    public void fullscreenButtonInLandscapeGoesBackToPortrait() throws Exception {
        // "+land" adds the landscape qualifier before the screen is built, so it starts in a
        // landscape configuration.
        RuntimeEnvironment.setQualifiers("+land");
        LiveYoutube tv = Robolectric.buildActivity(LiveYoutube.class, tap(HLS)).setup().get();
        tv.findViewById(R.id.exo_fullscreen_button).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, tv.getRequestedOrientation());
    }

    @Test
    public void sideListSwitchesChannels() throws Exception {
        // Starts from an embedded channel so the web view is the visible surface before switching.
        LiveYoutube tv = Robolectric.buildActivity(LiveYoutube.class, tap(EMBEDDED)).setup().get();
        RecyclerView list = tv.findViewById(R.id.recycler_view);
        WebView web = tv.findViewById(R.id.web_view);
        HashMap<String, String> hls = Constant.Menu.get(index(HLS));
        // Side list rows are clicked on R.id.linerlayout, at the same index the channel has in
        // Constant.Menu.
        row(list, index(HLS)).findViewById(R.id.linerlayout).performClick();
        TestHost.waitFor(() -> screen(tv).equals("Playing " + hls.get("live")));
        assertEquals(View.GONE, web.getVisibility());
        // The hidden page is unloaded, so its player stops.
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        assertEquals(hls.get("title"), channelName(tv));

        // Picks an embedded channel other than the one first opened, so the second switch must
        // change both the loaded URL and the shown name.
        int other = index(c -> EMBEDDED.test(c) && !c.get("title").equals(tv.getIntent().getStringExtra("title")));
        row(list, other).findViewById(R.id.linerlayout).performClick();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, tv.findViewById(R.id.player_view).getVisibility());
        assertEquals(embedded(tv, Constant.Menu.get(other).get("video")), shadowOf(web).getLastLoadedUrl());
        assertEquals(Constant.Menu.get(other).get("title"), channelName(tv));
    }

    @Test
    public void backResumesTheRadioAndCloses() throws Exception {
        // The radio is the shared AudioPlayerManager instance, so state set here is what
        // LiveYoutube pauses and resumes.
        AudioPlayerManager radio = AudioPlayerManager.getSharedInstance(RuntimeEnvironment.getApplication());
        radio.playStation(new JSONArray(LaunchTest.config(base).getString("fm_stations")).getJSONObject(0).getString("live"));
        TestHost.waitFor(() -> playing(radio));
        Intent intent = tap(HLS);
        // The radio is already paused by the tap on the main screen, before the player screen
        // exists.
        assertFalse(playing(radio));
        LiveYoutube tv = Robolectric.buildActivity(LiveYoutube.class, intent).setup().get();
        tv.onBackPressed();
        assertTrue(playing(radio));
        assertTrue(tv.isFinishing());
        // Stops the shared player so its state does not carry into later tests in the same
        // process.
        radio.stopPlayer();
    }

    /**
     * Reads the manager's private "player" field by reflection; playing means non-null,
     * playWhenReady set and STATE_READY. A missing field turns into AssertionError.
     */
    private static boolean playing(AudioPlayerManager radio) {
        try {
            Field field = AudioPlayerManager.class.getDeclaredField("player");
            field.setAccessible(true);
            SimpleExoPlayer player = (SimpleExoPlayer) field.get(radio);
            return player != null && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
