/*
 * Lets the user pick a clock time and counts down to it, then stops playback, the player service
 * and the app's notifications. The set button works out the milliseconds from now to the chosen
 * time today and starts one shared static CountDownTimer. Each second the timer writes the
 * remaining time into Constant.runningTimer, into this screen's label and into the static labels
 * of three other activities when they exist. On finish it clears that string, hides those
 * activities' layouts and stops audio. Whether Constant.runningTimer is empty decides if a
 * reopened screen offers set or cancel.
 */
package com.media.hindinewstv.hindinewstv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class SleepingTimer extends Activity {

    TimePicker timePicker;
    /**
     * Static, so onCreate of each new instance repoints them, and a running countdown writes to
     * the views of the latest screen opened.
     */
    public static TextView timer,cancel_timer;
    TextView settimer,title;
    /**
     * Static so the countdown outlives this activity and a later instance can cancel it; it stays
     * null until the first countdown is set.
     */
    public static CountDownTimer countDownTimer;
    private RelativeLayout relativeLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sleeper_timer);
        timePicker = findViewById(R.id.timePicker);
        title = findViewById(R.id.title);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle firebase_Analytics = new Bundle();
        firebase_Analytics.putString(FirebaseAnalytics.Param.ITEM_ID, "3");
        firebase_Analytics.putString(FirebaseAnalytics.Param.ITEM_NAME, "SleeperTimer");
        firebase_Analytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "SleeperTimer");
        firebase_Analytics.putString(FirebaseAnalytics.Param.VALUE, "SleeperTimer");
        firebase_Analytics.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "SleeperTimer");
        mFirebaseAnalytics.logEvent("SleeperTimer", firebase_Analytics);




        timePicker.setIs24HourView(false);
        timer = findViewById(R.id.timer_time);
        cancel_timer = findViewById(R.id.cancel_time);
        settimer = findViewById(R.id.set_reamainder);
        relativeLayout=findViewById(R.id.relative);
        Typeface typeface = Typeface.createFromAsset(getAssets(),"Lato-Regular.ttf");
        settimer.setTypeface(typeface);
        title.setTypeface(typeface);
        cancel_timer.setTypeface(typeface);


        // Constant.runningTimer is refilled on every tick and emptied on cancel or finish, so a
        // non-empty value means a countdown is running and the screen offers cancel instead of
        // set.
        if(!TextUtils.isEmpty(Constant.runningTimer)){
            settimer.setVisibility(View.GONE);
            cancel_timer.setVisibility(View.VISIBLE);
        }

        else {
            cancel_timer.setVisibility(View.GONE);
            settimer.setVisibility(View.VISIBLE);
        }





        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });




        // Captured when the screen opens; only its minute is used, for the log in the click
        // handler. Each countdown is measured from the click.
        final Calendar calendar = Calendar.getInstance();

        final int currentMinute = calendar.get(Calendar.MINUTE);
        // Cancelling restores the set button, stops the shared timer and empties
        // Constant.runningTimer, so the next visit shows the set button again.
        cancel_timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel_timer.setVisibility(View.GONE);
                settimer.setVisibility(View.VISIBLE);
                countDownTimer.cancel();
                Constant.runningTimer ="";
                timer.setText("");
            }
        });
        settimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getCurrentHour gives 0 to 23 even though the picker shows a 12-hour clock, which
                // is what HOUR_OF_DAY below expects.
                int hour = timePicker.getCurrentHour();
                int minute = timePicker.getCurrentMinute();

                int totalTimeinMin = currentMinute + hour;
                Log.e("name", String.valueOf(totalTimeinMin));
                // The target is today at the chosen hour and minute, with seconds and milliseconds
                // zeroed. At 22:15:30, picking 23:00 gives diff = 2,670,000 ms (44 min 30 s),
                // while picking 21:00 or any time after midnight gives a negative diff.
                final Calendar setcalendar = Calendar.getInstance();
                setcalendar.set(Calendar.HOUR_OF_DAY, hour);
                setcalendar.set(Calendar.MINUTE, minute);
                setcalendar.set(Calendar.SECOND, 0);
                setcalendar.set(Calendar.MILLISECOND, 0);

                long mCurrentTime = Calendar.getInstance().getTimeInMillis();
                long mStoredTime = setcalendar.getTimeInMillis();
                long diff = mStoredTime - mCurrentTime;

                // These whole-unit figures come from integer division and are used only for the
                // console output below.
                long seconds = diff/1000;
                long minutes = diff / (60 * 1000);
                long hours = diff / (60 * 60 * 1000);
                long days = diff / (24 * 60 * 60 * 1000);


                System.out.println("In milliseconds: " + diff + " milliseconds.");
                System.out.println("In seconds: " + seconds + " seconds.");
                System.out.println("In minutes: " + minutes + " minutes.");
                System.out.println("In hours: " + hours + " hours.");
                System.out.println("In days: " + days + " days.");

                    // A time already passed today cancels any running countdown and shows a
                    // warning. A diff of zero still takes the else branch.
                    if (diff < 0) {
                        if(countDownTimer!=null)
                        countDownTimer.cancel();
                        setSnackbar();
                    } else {
                        // Assigns a new timer to the shared field without cancelling one already
                        // stored there.
                        setSettimer(diff);
                    }



            }
        });





    }

    /**
     * Counts down time milliseconds with a tick every 1000 ms, storing the timer in the static
     * field so the cancel button and stopNotification can reach it.
     */
    private void setSettimer(long time){

        countDownTimer = new CountDownTimer(time,1000) {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long l) {
                settimer.setVisibility(View.GONE);
                cancel_timer.setVisibility(View.VISIBLE);
                // Splits the remaining ms into whole hours, minutes within the hour and seconds
                // within the minute. For l = 2,670,000: 0 hours, 44 − 0 = 44 min, 2670 − 2640 = 30
                // sec, giving "0 hour 44 min 30 sec ".
                Constant.runningTimer = String.format("%d hour %d min %d sec ",
                        TimeUnit.MILLISECONDS.toHours(l),
                        TimeUnit.MILLISECONDS.toMinutes(l) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)),
                        TimeUnit.MILLISECONDS.toSeconds(l)
                                -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l)));

                timer.setText(String.format("%d hour %d min %d sec ",
                        TimeUnit.MILLISECONDS.toHours(l),
                        TimeUnit.MILLISECONDS.toMinutes(l) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)),
                        TimeUnit.MILLISECONDS.toSeconds(l) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))));

                // The other screens' labels are static and written only when not null, so the
                // countdown can show on whichever of them exists.
                if(MainActivity.live_timer_time!=null)
                    MainActivity.live_timer_time.setText(String.format("%d hour %d min %d sec ",
                            TimeUnit.MILLISECONDS.toHours(l),
                            TimeUnit.MILLISECONDS.toMinutes(l) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)),
                            TimeUnit.MILLISECONDS.toSeconds(l) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))));


                if(FMCircleActivity.live_timer_time!=null)
                    FMCircleActivity.live_timer_time.setText(String.format("%d hour %d min %d sec ",
                            TimeUnit.MILLISECONDS.toHours(l),
                            TimeUnit.MILLISECONDS.toMinutes(l) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)),
                            TimeUnit.MILLISECONDS.toSeconds(l) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))));

                if(FmHomeActivity.live_timer_time!=null)
                    FmHomeActivity.live_timer_time.setText(String.format("%d hour %d min %d sec ",
                            TimeUnit.MILLISECONDS.toHours(l),
                            TimeUnit.MILLISECONDS.toMinutes(l) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)),
                            TimeUnit.MILLISECONDS.toSeconds(l) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))));
            }


            @Override
            public void onFinish() {
                // Emptying the string here makes the next visit to this screen show the set
                // button.
                Constant.runningTimer = "";
                timer.setText("");
                 if(MainActivity.linearLayout!=null)
                MainActivity.linearLayout.setVisibility(View.GONE);
                 if(FMCircleActivity.linearLayout!=null)
                 FMCircleActivity.linearLayout.setVisibility(View.GONE);
                 if(FmHomeActivity.linearLayout!=null)
                 FmHomeActivity.linearLayout.setVisibility(View.GONE);
                 // Stops the player through the activity that started the timer, then
                 // stopNotification stops it again, stops the service and clears notifications.
                 AudioPlayerManager.getSharedInstance(SleepingTimer.this).stopPlayer();
                stopNotification();
            }
        }.start();

    }

    /**
     * Stops audio, cancels any stored countdown and empties the running-timer text, stops
     * ExoPlayerService, and removes every notification this app has posted.
     */
    public void stopNotification(){
        AudioPlayerManager.getSharedInstance(this).stopPlayer();
        if(countDownTimer!=null) {
            countDownTimer.cancel();
            Constant.runningTimer = "";
        }
        stopService(new Intent(this, ExoPlayerService.class));
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /**
     * The snackbar is anchored on the screen's root layout. Its message text is recolored only if
     * the Material snackbar_text view is found.
     */
    private void setSnackbar(){

        Snackbar snackbar = Snackbar

                .make(this.relativeLayout, "Choose correct time", Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.WHITE);
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
        if (textView != null) {
            textView.setTextColor(Color.YELLOW);
        }

        snackbar.show();
    }
}
