/*
 * Binds FM station maps to rows and ties each row to the shared player and to the bookmark store.
 * A row tap starts the station through AudioPlayerManager and then starts ExoPlayerService with
 * the station name for the playing notification. The two star icons show whether the station's
 * title is a key in the fm_bookmark preferences. Tapping one writes or removes that key and
 * rebinds the row so the other icon shows.
 */
package com.media.hindinewstv.hindinewstv;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of FM stations, each a map with "title", "live" and "image". A row tap plays the station;
 * the star icons show and toggle whether it is bookmarked.
 */
public class FmAdpater extends RecyclerView.Adapter<FmAdpater.ViewHolder> {

    private final Activity activity;
    private final ArrayList<HashMap<String, String>> stations;
    /**
     * FMBookMark reads every entry of these preferences back. Because the key is the title, two
     * stations with the same title share one bookmark.
     */
    private final SharedPreferences bookmarks;

    public FmAdpater(Activity activity, ArrayList<HashMap<String, String>> stations) {
        this.activity = activity;
        this.stations = stations;
        // Bookmarks are keyed by station name; each value is the station as JSON, so the bookmark
        // screen can list them without fetching.
        bookmarks = activity.getSharedPreferences("fm_bookmark", Activity.MODE_PRIVATE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fm_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        final HashMap<String, String> station = stations.get(i);
        final String title = station.get("title");
        holder.name.setText(title);
        Glide.with(activity).load(station.get("image")).placeholder(R.drawable.radio_icon).into(holder.image);

        boolean marked = bookmarks.contains(title);
        holder.bookmark.setVisibility(marked ? View.VISIBLE : View.GONE);
        holder.unbookmark.setVisibility(marked ? View.GONE : View.VISIBLE);

        // Storing the whole map as JSON keeps the title, live and image keys that FMBookMark reads
        // back.
        holder.unbookmark.setOnClickListener(v -> {
            bookmarks.edit().putString(title, new JSONObject(station).toString()).apply();
            // The holder's current position is used rather than i, which can be stale once rows
            // move. Rebinding re-reads the preference and swaps the two icons.
            notifyItemChanged(holder.getAdapterPosition());
        });
        holder.bookmark.setOnClickListener(v -> {
            bookmarks.edit().remove(title).apply();
            notifyItemChanged(holder.getAdapterPosition());
        });

        holder.itemView.setOnClickListener(v -> {
            AudioPlayerManager.getSharedInstance(activity).playStation(station.get("live"));
            Intent intent = new Intent(activity, ExoPlayerService.class);
            intent.putExtra("name", title);
            // On Android O and later startForegroundService obliges the service to call
            // startForeground shortly after, which ExoPlayerService does on each start command.
            ContextCompat.startForegroundService(activity, intent);
        });
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView image, bookmark, unbookmark;

        private ViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.fm_name);
            image = v.findViewById(R.id.image);
            bookmark = v.findViewById(R.id.bookmark);
            unbookmark = v.findViewById(R.id.unbookmark);
        }
    }
}
