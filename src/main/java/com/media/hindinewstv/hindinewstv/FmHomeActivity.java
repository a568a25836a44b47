/*
 * Shows the FM station list, filled from the Remote Config parameter fm_stations once a fetch
 * completes, together with the sleep-timer row. The adapter is attached at once to an empty list
 * that displayStations later refills in place and announces with a notify, so that list object
 * must stay the same. The timer row and its text are static so code outside this screen can reach
 * the most recently created instance. onResume shows the row only while Constant.runningTimer
 * holds text, and a tap on the row opens SleepingTimer.
 */
package com.media.hindinewstv.hindinewstv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * FM radio screen: the stations from the Remote Config parameter fm_stations, and the sleep-timer
 * row while a timer runs.
 */
public class FmHomeActivity extends Activity {

    public static TextView live_timer_time;
    public static LinearLayout linearLayout;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * This list is final and shared with the adapter; replacing it instead of clearing it would
     * leave the adapter showing the old list.
     */
    private final ArrayList<HashMap<String, String>> stations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_home_page);
        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progress_fm);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FmAdpater(this, stations));

        live_timer_time = findViewById(R.id.timer_time);
        linearLayout = findViewById(R.id.time_liner);
        linearLayout.setOnClickListener(v -> startActivity(new Intent(FmHomeActivity.this, SleepingTimer.class)));
        findViewById(R.id.back).setOnClickListener(v -> finish());

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0).build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        try {
            // The listener is bound to this activity, so it is dropped when the activity stops.
            // The spinner is hidden whether or not the fetch worked, but stations are listed only
            // on success, so a failed fetch leaves the list empty.
            mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                        public void onComplete(Task<Boolean> task) {
                            progressBar.setVisibility(View.GONE);
                            if (task.isSuccessful()) {
                                displayStations();
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Each fm_stations entry needs name, live and img. A missing key stops parsing there; the
     * stations parsed before it are still listed.
     */
    private void displayStations() {
        // Clearing first keeps a repeated call from listing the stations twice. The JSON name
        // field becomes the title key that FmAdpater reads.
        stations.clear();
        try {
            JSONArray array = new JSONArray(mFirebaseRemoteConfig.getString("fm_stations"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                HashMap<String, String> station = new HashMap<>();
                station.put("title", object.getString("name"));
                station.put("live", object.getString("live"));
                station.put("image", object.getString("img"));
                stations.add(station);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        // The timer row shows only while Constant.runningTimer holds text, as on the main screen.
        if (!TextUtils.isEmpty(Constant.runningTimer)) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        super.onResume();
    }
}
