/*
 * Drives the main screen the way a user reaches it (launcher, splash, start screen, Live TV) with
 * the local time set to 10:00 by TestHost.useZoneAt, and checks the drawer entries, the update
 * card, the sleep timer and Back. follow takes the next started intent, clears the queue, checks
 * the target class and builds that activity, so every step goes through the intent the previous
 * screen issued. launch builds the splash and start screen once per test and reuses that start
 * screen on later calls. tearDown restores the time zone that was default when the test instance
 * was created.
 */
package com.media.hindinewstv.hindinewstv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen reached from the launcher: its drawer, update card, sleep timer and Back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=com.media.hindinewstv.hindinewstv";
    /**
     * Captured at field initialisation, before setUp changes the default zone, so tearDown can put
     * it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private StartLiveTV start;

    @Before
    public void setUp() throws Exception {
        TestHost.useZoneAt(10, 0);
        TestHost.start();
        // Cleared so that launch's wait on ShortNews becoming non-empty reflects the current
        // launch's config fetch.
        MainActivity.ShortNews = "";
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Clearing the queue leaves later checks to see only starts that happen after this step.
        shadowOf(from).clearNextStartedActivities();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Launcher -> splash -> start screen -> Live TV: the main screen, its config fetch done. */
    private ActivityController<MainActivity> launch() throws Exception {
        // The splash runs only on the first launch in a test; a second launch clicks Live TV again
        // on the same start screen.
        if (start == null) {
            Activity splash = Robolectric.buildActivity(SplashScreen.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            // The splash starts the next screen asynchronously, so the test polls until an intent
            // is queued.
            TestHost.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
            start = follow(splash, StartLiveTV.class).get();
        }
        start.findViewById(R.id.live_tv).performClick();
        ActivityController<MainActivity> main = follow(start, MainActivity.class);
        // ShortNews becoming non-empty marks the main screen's config fetch as done.
        TestHost.waitFor(() -> !MainActivity.ShortNews.isEmpty());
        return main;
    }

    private static View drawer(MainActivity main, int id) {
        // Drawer entries are views inside the NavigationView's first header, not menu items.
        return ((NavigationView) main.findViewById(R.id.navigation_view)).getHeaderView(0).findViewById(id);
    }

    /** Checks the prompt shown instead of a screen and returns what its positive button starts. */
    private static Intent confirm(String title, Activity from) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Before the positive button is tapped, nothing may have been started.
        assertNull(shadowOf(from).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs work the button posted so its intent is queued before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Depth-first search of the view tree; true as soon as any TextView's text equals the given
     * text. contentEquals compares the CharSequence, so styled text still matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Sets the timer's picker to hour:minute, taps "set" and lets two seconds pass. */
    private static void set(SleepingTimer timer, int hour, int minute) {
        TimePicker picker = timer.findViewById(R.id.timePicker);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        timer.findViewById(R.id.set_reamainder).performClick();
        // idleFor advances Robolectric's main looper clock by two seconds, running delayed tasks
        // due in that window, such as a countdown tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static SleepingTimer timer(MainActivity main) {
        // Opens the timer through its drawer entry and builds the SleepingTimer that the click
        // started.
        drawer(main, R.id.sleeper_relative).performClick();
        return follow(main, SleepingTimer.class).get();
    }

    @Test
    public void notificationSwitchIsPersistedAndContactOpensThePublisher() throws Exception {
        MainActivity main = launch().get();
        SwitchCompat swit = (SwitchCompat) drawer(main, R.id.swit);
        // The notification switch starts checked when nothing is stored.
        assertTrue(swit.isChecked());
        swit.performClick();
        // The click stores false under hindi_push; a second launch must then build the switch
        // unchecked.
        assertFalse(main.getSharedPreferences("hindi_push", Context.MODE_PRIVATE).getBoolean("hindi_push", true));
        assertFalse(((SwitchCompat) drawer(launch().get(), R.id.swit)).isChecked());

        View contact = drawer(main, R.id.contact_us);
        assertEquals(View.VISIBLE, contact.getVisibility());
        contact.performClick();
        // follow asserts that the contact entry starts PublisherContact.
        follow(main, PublisherContact.class);
    }

    @Test
    public void recentVideosGridOpensTheChannelsVideosPage() throws Exception {
        MainActivity main = launch().get();
        drawer(main, R.id.recent_video).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        Constant.Menu.clear(); // a process restarted on this screen: the grid fetches the config
        HindiFragment screen = Robolectric.buildActivity(HindiFragment.class, next).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recent_recycler_view);
        // Waits for the tile at position 1 to be bound, which needs the config fetch triggered by
        // the cleared Constant.Menu.
        TestHost.waitFor(() -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(1) != null);
        View tile = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Aaj Tak", ((TextView) tile.findViewById(R.id.txtview)).getText().toString());
        tile.findViewById(R.id.imageview).performClick();
        VideoWebviewActivity videos = follow(screen, VideoWebviewActivity.class).get();
        // The tapped channel's videos page must be the URL the web view loaded.
        assertEquals("https://m.youtube.com/c/aajtak/videos",
                shadowOf((WebView) videos.findViewById(R.id.recent_web_view)).getLastLoadedUrl());
    }

    @Test
    public void gatedEntriesAskForTheUpdateOrTheOldAppsRemovalInstead() throws Exception {
        MainActivity main = launch().get();
        // With the update flag set, a drawer entry shows the store prompt, and its positive button
        // opens the store page.
        TVHelper.getSharedInstance().setAppUpdate(true);
        drawer(main, R.id.recent_video).performClick();
        assertEquals(STORE, confirm("Download New App in Play Store New App Available", main).getDataString());

        TVHelper.getSharedInstance().setAppUpdate(false);
        PackageInfo old = new PackageInfo();
        old.packageName = Constant.DeletePackage;
        old.applicationInfo = new ApplicationInfo();
        old.applicationInfo.packageName = Constant.DeletePackage;
        // Registering a package named Constant.DeletePackage makes the old app present, so the
        // sleep timer entry asks for its removal with ACTION_DELETE on "package:<name>".
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(old);
        drawer(main, R.id.sleeper_relative).performClick();
        Intent delete = confirm("Uninstall your old App", main);
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + Constant.DeletePackage, delete.getDataString());
    }

    @Test
    public void updateCardShowsOnlyForANewerStoreVersion() throws Exception {
        // The config's store version equals the installed one.
        assertEquals(View.GONE, launch().get().findViewById(R.id.card_view1).getVisibility());
        // With a store version of 1.8 the next launch must show the update card.
        TVHelper.getSharedInstance().setVersion("1.8");
        MainActivity main = launch().get();
        View card = main.findViewById(R.id.card_view1);
        assertEquals(View.VISIBLE, card.getVisibility());
        // "Update now" opens the store page; "later" then hides the card.
        main.findViewById(R.id.update_now).performClick();
        assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.later).performClick();
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void sleepTimerCountsDownOnTheMainRowUntilItEnds() throws Exception {
        ActivityController<MainActivity> main = launch();
        View row = main.get().findViewById(R.id.time_liner);
        assertEquals(View.GONE, row.getVisibility());
        SleepingTimer timer = timer(main.get());
        // The main screen is paused while the timer is set and resumed afterwards, as when
        // returning from the timer screen; the row is checked only after the resume.
        main.pause();
        set(timer, 10, 2);
        main.resume();
        assertEquals(View.VISIBLE, row.getVisibility());
        String left = ((TextView) main.get().findViewById(R.id.timer_time)).getText().toString();
        // The clock reads 10:00 and the target is 10:02, so after the two idle seconds under two
        // minutes remain and the row reads "0 hour 1 min N sec ".
        assertTrue(left, left.matches("0 hour 1 min \\d+ sec "));
        // Constant.runningTimer holds the same text that the row shows.
        assertEquals(Constant.runningTimer, left);

        // Idling two minutes passes 10:02, after which the timer text is cleared and the row
        // hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("", Constant.runningTimer);
        assertEquals(View.GONE, row.getVisibility());
    }

    @Test
    public void sleepTimerCancelsAndRejectsAPastTime() throws Exception {
        ActivityController<MainActivity> main = launch();
        SleepingTimer timer = timer(main.get());
        set(timer, 10, 2);
        // After cancel and five idle seconds no timer text remains, and a pause and resume of the
        // main screen keeps the row hidden.
        timer.findViewById(R.id.cancel_time).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("", Constant.runningTimer);
        main.pause().resume();
        assertEquals(View.GONE, main.get().findViewById(R.id.time_liner).getVisibility());

        set(timer, 9, 59);
        // 9:59 is before the 10:00 clock, so the screen shows "Choose correct time", starts no
        // timer and keeps the set button visible.
        assertTrue(shows(timer.getWindow().getDecorView(), "Choose correct time"));
        assertEquals("", Constant.runningTimer);
        assertEquals(View.VISIBLE, timer.findViewById(R.id.set_reamainder).getVisibility());
    }

    @Test
    public void sleepTimerCountsAnEveningTimeFromNow() throws Exception {
        // At 22:30 a 23:00 target is 30 minutes ahead; after the two idle seconds fewer than 30
        // remain, so the text must start "0 hour 29 min ".
        TestHost.useZoneAt(22, 30);
        set(timer(launch().get()), 23, 0);
        assertTrue(Constant.runningTimer, Constant.runningTimer.startsWith("0 hour 29 min "));
    }

    @Test
    public void sleepTimerCountsFromTheTapNotFromOpeningTheScreen() throws Exception {
        SleepingTimer timer = timer(launch().get());
        // A real four-second wait moves the system clock between opening the screen and tapping
        // set.
        Thread.sleep(4000);
        Calendar target = Calendar.getInstance();
        target.set(Calendar.HOUR_OF_DAY, 10);
        target.set(Calendar.MINUTE, 2);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);
        // Time left to 10:02:00.000 today, measured just before the tap.
        long left = target.getTimeInMillis() - System.currentTimeMillis();
        set(timer, 10, 2);
        String[] shown = Constant.runningTimer.split(" ");
        // Splitting "H hour M min S sec" on spaces puts H, M and S at indexes 0, 2 and 4; "0 hour
        // 1 min 30 sec " gives (0*60+1)*60+30 = 90 seconds.
        long seconds = (Long.parseLong(shown[0]) * 60 + Long.parseLong(shown[2])) * 60 + Long.parseLong(shown[4]);
        // Counting from when the screen opened would show about four seconds more than the time
        // left measured at the tap.
        assertTrue(Constant.runningTimer, seconds * 1000 <= left);
    }

    @Test
    public void backStepsBackInTheSharedWebViewBeforeClosing() throws Exception {
        MainActivity main = launch().get();
        // The live news page is the screen that shares its web view.
        Robolectric.buildActivity(LiveNewsPaperTwitter.class).setup();
        // Two history entries let the shared web view go back once.
        shadowOf(Constant.webView).pushEntryToHistory("https://news.example.com/");
        shadowOf(Constant.webView).pushEntryToHistory("https://news.example.com/story");
        main.onBackPressed();
        // The first Back steps back in that web view exactly once and keeps the main screen open;
        // the second finds no more history and finishes it.
        assertEquals(1, shadowOf(Constant.webView).getGoBackInvocations());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
