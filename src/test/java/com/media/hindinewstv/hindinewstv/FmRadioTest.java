/*
 * Robolectric tests that drive the FM screens as a user would and check the results in the shared
 * player, the started service, its notification and the bookmark store. setUp takes the test
 * host's base URL and reads the expected stations from its remote-config JSON, and the assertions
 * compare the rows against them. The first test follows a station from a tap until the sleep timer
 * ends; the second bookmarks a station and plays it from favourites. Both wait through row for the
 * asynchronous Remote Config fetch to fill the list.
 */
package com.media.hindinewstv.hindinewstv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Calendar;
import java.util.Scanner;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** The FM screens, the radio player, its notification and the sleep timer's end. */
@RunWith(RobolectricTestRunner.class)
public class FmRadioTest {

    /**
     * This is captured when the test instance is built, before setUp runs, so tearDown can put
     * back the default zone that setUp's helper may change.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private JSONArray stations;

    @Before
    public void setUp() throws Exception {
        TestHost.useZoneAt(10, 0);
        String base = TestHost.start();
        try (InputStream in = new URL(base + "remote-config").openStream()) {
            // Scanner with the \A delimiter reads the whole stream as one token. fm_stations is
            // itself a JSON string holding the array, so it is parsed twice.
            stations = new JSONArray(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getString("fm_stations"));
        }
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** Whether the shared radio player has a station ready and not paused. */
    private static boolean playing() throws Exception {
        // The helper reads the private player field by reflection, so renaming that field in
        // AudioPlayerManager breaks it. STATE_READY with playWhenReady set means the stream loaded
        // and is not paused, while a null player means stopped.
        Field field = AudioPlayerManager.class.getDeclaredField("player");
        field.setAccessible(true);
        SimpleExoPlayer player = (SimpleExoPlayer) field.get(AudioPlayerManager.getSharedInstance(RuntimeEnvironment.getApplication()));
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY;
    }

    /** Waits for the station list and returns the row at position. */
    private View row(FmHomeActivity screen, int position) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waits for both the full station count and a laid-out holder at position, because the
        // list fills only after the asynchronous fetch.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == stations.length()
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tappedStationPlaysWithNotificationUntilTheSleepTimerEnds() throws Exception {
        ActivityController<FmHomeActivity> home = Robolectric.buildActivity(FmHomeActivity.class).setup();
        FmHomeActivity screen = home.get();
        String name = stations.getJSONObject(0).getString("name");
        View row = row(screen, 0);
        assertEquals(name, ((TextView) row.findViewById(R.id.fm_name)).getText().toString());
        row.performClick();
        // Runs the posted main-thread work so the player's state has updated before playing() is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(playing());

        Intent started = shadowOf(screen).getNextStartedService();
        assertEquals(ExoPlayerService.class.getName(), started.getComponent().getClassName());
        // The service is built from the very intent the row tap sent, so its name extra becomes
        // the notification title checked below.
        ServiceController<ExoPlayerService> service = Robolectric.buildService(ExoPlayerService.class, started).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(name, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(screen.getString(R.string.default_notification_channel_id), notification.getChannelId());

        // The timer row opens the sleep timer; a timer set there shows the row on return.
        assertEquals(View.GONE, FmHomeActivity.linearLayout.getVisibility());
        FmHomeActivity.linearLayout.performClick();
        assertEquals(SleepingTimer.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        home.pause();
        SleepingTimer timer = Robolectric.buildActivity(SleepingTimer.class).setup().get();
        Calendar end = Calendar.getInstance();
        // The picker takes only the hour and minute, so the seconds are dropped from the
        // two-minute target. The three minutes idled below leave room past that end.
        end.add(Calendar.MINUTE, 2);
        TimePicker picker = timer.findViewById(R.id.timePicker);
        picker.setCurrentHour(end.get(Calendar.HOUR_OF_DAY));
        picker.setCurrentMinute(end.get(Calendar.MINUTE));
        timer.findViewById(R.id.set_reamainder).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // home was paused before the timer screen opened, so resuming it reruns onResume, which
        // now finds Constant.runningTimer set.
        home.resume();
        assertEquals(View.VISIBLE, FmHomeActivity.linearLayout.getVisibility());
        assertTrue(FmHomeActivity.live_timer_time.getText().toString().contains("min"));

        // Once the timer has ended, the player must be stopped, the row hidden again and
        // ExoPlayerService stopped from the timer screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertFalse(playing());
        assertEquals(View.GONE, FmHomeActivity.linearLayout.getVisibility());
        assertEquals(ExoPlayerService.class.getName(), shadowOf(timer).getNextStoppedService().getComponent().getClassName());
        // Destroying the service runs onDestroy, whose stopForeground(true) removes the
        // notification.
        service.destroy();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void bookmarkedStationShowsInFavourites() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FMBookMark.class).putExtra("title", "FM Radio Favorite");
        FMBookMark empty = Robolectric.buildActivity(FMBookMark.class, intent).setup().get();
        TextView none = empty.findViewById(R.id.no_favorite_item);
        // With no fm_bookmark entries yet, the empty text shows and the list is hidden.
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(empty.getString(R.string.no_favourite_item), none.getText().toString());
        assertEquals(View.GONE, empty.findViewById(R.id.recycler_view).getVisibility());

        FmHomeActivity screen = Robolectric.buildActivity(FmHomeActivity.class).setup().get();
        View row = row(screen, 1);
        assertEquals(View.GONE, row.findViewById(R.id.bookmark).getVisibility());
        row.findViewById(R.id.unbookmark).performClick();
        // The tapped holder may be rebound after notifyItemChanged, so the row is fetched again
        // before its icons are checked.
        View marked = row(screen, 1);
        TestHost.waitFor(() -> marked.findViewById(R.id.bookmark).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, marked.findViewById(R.id.unbookmark).getVisibility());

        // A fresh favourites screen rereads the preferences, so it now lists the one station
        // bookmarked above.
        FMBookMark favourites = Robolectric.buildActivity(FMBookMark.class, intent).setup().get();
        assertEquals("FM Radio Favorite", ((TextView) favourites.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, favourites.findViewById(R.id.no_favorite_item).getVisibility());
        RecyclerView list = favourites.findViewById(R.id.recycler_view);
        TestHost.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        View favourite = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(stations.getJSONObject(1).getString("name"), ((TextView) favourite.findViewById(R.id.fm_name)).getText().toString());
        favourite.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Playing from favourites takes the same adapter path as the home list: the player is
        // started first, then ExoPlayerService.
        assertTrue(playing());
        assertEquals(ExoPlayerService.class.getName(), shadowOf(favourites).getNextStartedService().getComponent().getClassName());
    }
}
