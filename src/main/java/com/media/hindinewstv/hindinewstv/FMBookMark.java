/*
 * Lists the FM stations that were bookmarked from the station rows. Each stored preference value
 * is a station as JSON, which is turned back into the title, live and image map that FmAdpater
 * expects and shown with that same adapter, so a tap plays it. With no bookmarks the list is
 * hidden and the empty-favourites text shows instead.
 */
package com.media.hindinewstv.hindinewstv;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The bookmarked FM stations, read from the preferences FmAdpater writes. A tap plays one.
 */
public class FMBookMark extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_home_page);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        // Stations come from local preferences rather than a fetch, so the loading spinner of the
        // shared layout is hidden at once.
        findViewById(R.id.progress_fm).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(v -> finish());

        ArrayList<HashMap<String, String>> stations = new ArrayList<>();
        for (Object value : getSharedPreferences("fm_bookmark", MODE_PRIVATE).getAll().values()) {
            // The try sits inside the loop, so a value that fails to parse or lacks title or live
            // is skipped on its own and the other bookmarks still list. A missing image becomes an
            // empty string.
            try {
                JSONObject object = new JSONObject((String) value);
                HashMap<String, String> station = new HashMap<>();
                station.put("title", object.getString("title"));
                station.put("live", object.getString("live"));
                station.put("image", object.optString("image"));
                stations.add(station);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        if (stations.isEmpty()) {
            TextView noItem = findViewById(R.id.no_favorite_item);
            noItem.setText(getString(R.string.no_favourite_item));
            noItem.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new FmAdpater(this, stations));
        }
    }
}
