package com.media.hindinewstv.hindinewstv;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Holds only the sleep-timer views that SleepingTimer updates when they are set. */
public class FMCircleActivity extends Activity {
    public static TextView live_timer_time;
    public static LinearLayout linearLayout;
}
