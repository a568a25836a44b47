/*
 * Shows news channels in a three-column grid from the shared Constant.Menu list, filling that list
 * from Firebase Remote Config when it is empty. onCreate attaches the adapter at once if the list
 * already has entries; otherwise it fetches remote config, and on success displayVersionMessage
 * hands the channel JSON to streamURL. streamURL parses the JSON on a worker thread, storing
 * update flags in TVHelper and channel maps in Constant.Menu, then attaches a new adapter on the
 * UI thread. Tapping a channel pauses the shared audio player, records the channel in Constant,
 * maps its title to a YouTube videos page and opens VideoWebviewActivity with it.
 */
package com.media.hindinewstv.hindinewstv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter reads Constant.Menu on every bind and count, so this screen and any other code using
 * that static list see the same entries.
 */
public class HindiFragment extends Activity {

    RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Set by the click handler just before the intent is built; each tap overwrites it.
     */
    String videoURL;
    private FirebaseAnalytics mfirebase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.recent_videos_hindi);
        recyclerView = findViewById(R.id.recent_recycler_view);

        // A non-empty shared list means channels were already loaded, so no fetch is made; with an
        // empty list the RecyclerView has no adapter until the fetch and parse finish.
        if(Constant.Menu.size() > 0)
        {
            layoutManager = new GridLayoutManager(this, 3);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ChannelAdapter();
            recyclerView.setAdapter(adapter);
        }
        else {
            // Starts the remote config fetch; if it fails, or the device is offline, the grid
            // stays empty.
            getcurrentstoreversion();
        }
        // The back control just closes this activity and leaves Constant.Menu filled for the next
        // visit.
        findViewById(R.id.recent_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



    }
     /**
      * Parses the channel JSON only when the active network reports connected; with no network
      * nothing is cleared or shown.
      */
     private void streamURL(String json)
    {

        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {

            // Clearing first makes a repeated call replace the channels instead of appending a
            // second copy.
            Constant.Menu.clear();
            Thread thread = new Thread(() -> {

                try {
                    // Expects an object holding a "version" object and a "Livedetails" array. A
                    // JSONException stops parsing at that point, but entries already added stay;
                    // for example, if the third channel lacks "img", the first two still appear
                    // because the adapter is attached below anyway.
                    JSONObject obj = new JSONObject(json);
                    JSONObject jsonObject = obj.getJSONObject("version");
                    // The update flags, version string and package name go into the TVHelper
                    // singleton for use outside this screen.
                    TVHelper.getSharedInstance().setAppUpdate(jsonObject.getBoolean("updateApplication"));
                    TVHelper.getSharedInstance().setForceUpdate(jsonObject.getBoolean("forceUpdate"));
                    TVHelper.getSharedInstance().setVersion(jsonObject.getString("version"));
                    TVHelper.getSharedInstance().setPackagename(jsonObject.getString("package"));
                    // The "key" value is kept in the static Constant.developer_key.
                    Constant.developer_key = jsonObject.getString("key");
                    JSONArray channels = obj.getJSONArray("Livedetails");
                    // An empty "Livedetails" array leaves the list empty, so the grid shows no
                    // items.
                    if(channels.length() > 0) {
                        for (int i = 0; i < channels.length(); i++) {
                            JSONObject menuObject = channels.getJSONObject(i);
                            // Each channel becomes a map with keys title, video, image and live;
                            // the JSON names "name" and "img" are renamed to "title" and "image"
                            // here, and the adapter reads the renamed keys.
                            HashMap<String, String> channel = new HashMap<>();
                            channel.put("title", menuObject.getString("name"));
                            channel.put("video", menuObject.getString("video"));
                            channel.put("image", menuObject.getString("img"));
                            channel.put("live", menuObject.getString("live"));
                            Constant.Menu.add(channel);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Views may only be touched on the UI thread, so the adapter is rebuilt there;
                // this runs whether or not parsing succeeded.
                runOnUiThread(() -> {

                    layoutManager = new GridLayoutManager(HindiFragment.this, 3);
                    recyclerView.setLayoutManager(layoutManager);
                    adapter = new ChannelAdapter();
                    recyclerView.setAdapter(adapter);
                });
            });
            thread.start();
        }
    }
    private void getcurrentstoreversion() {

        // A zero minimum fetch interval lets every fetch go to the server instead of reusing
        // throttled cached values; the XML defaults apply until fetched values are activated.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings userConfig = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0).build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(userConfig);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        try {
            // The listener is registered with this activity, so it is scoped to the activity's
            // lifecycle; only a successful fetch-and-activate moves on to parsing.
            mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(HindiFragment.this, new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(Task<Boolean> task) {
                            // Success holds even when no new values were activated, so previously
                            // activated values are still read.
                            if (task.isSuccessful()) {

                                displayVersionMessage();


                            }
                        }
                    });
        }
        catch(Exception e)
        {


        }

    }
    private void displayVersionMessage() {
        try
        {
            // The "twitter_html" string is stored in TVHelper; this screen does not use it
            // further.
            TVHelper.getSharedInstance().setLiveNews(mFirebaseRemoteConfig.getString("twitter_html"));
            // "hindi_news_live" holds the whole channel JSON that streamURL parses.
            String newStream = mFirebaseRemoteConfig.getString("hindi_news_live");
            streamURL(newStream);

        }
        catch (Exception e){

        }
    }

    /**
     * Binds one grid cell per entry of Constant.Menu; it keeps no copy of the data.
     */
    class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {

            // Inflated with attachToRoot false because the RecyclerView adds the cell itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vertical_menu, viewGroup, false);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            // Glide loads the "image" URL into the cell, showing the waterfall drawable until it
            // arrives.
            Glide.with(HindiFragment.this).load(Constant.Menu.get(position).get("image")).placeholder( R.drawable.waterfall ).into(viewHolder.imageView);
            viewHolder.textView.setText(Constant.Menu.get(position).get("title"));
            // The listener captures the position at bind time and looks the entry up again in
            // Constant.Menu when tapped.
            viewHolder.imageView.setOnClickListener(v -> {
                stopNotification();
                // The channel's "live" value and its index are stored in static Constant fields
                // for later screens.
                Constant.Stream_url = Constant.Menu.get(position).get("live");
                Constant.position = position;
                // Logs the Constant.stopyoutube flag at error level.
                Log.e("youtube",String.valueOf(Constant.stopyoutube));
                // A missing or empty title stays the empty string, which matches no case and falls
                // to the default page.
                String title = "";
                if(Constant.Menu != null && Constant.Menu.size() > 0)
                {
                    if(!TextUtils.isEmpty(Constant.Menu.get(position).get("title"))) {
                        title = Constant.Menu.get(position).get("title");
                    }
                }

                // Map the channel title to its YouTube videos page
                switch (title) {
                    // Titles are matched exactly and case-sensitively; for example "Aaj Tak"
                    // selects its page but "aaj tak" falls to the default. "Samachar Today" and
                    // "Aaj Tak" map to the same page.
                    case "Samachar Today":
                        videoURL = "https://m.youtube.com/c/aajtak/videos";
                        break;
                    case "Pluse 24 News":
                        videoURL = "https://m.youtube.com/c/PULSE24NEWS/videos";
                        break;
                    case "Bharath Samachar":
                        videoURL = "https://m.youtube.com/channel/UC8Xb-hkR53QVN4GlUHi1iZg/videos";
                        break;
                    case "TV9 Bharatvarsh":
                        videoURL = "https://m.youtube.com/c/TV9Bharatvarsh/videos";
                        break;
                    case "Samay National":
                        videoURL = "https://m.youtube.com/c/SAMAYNATIONAL/videos";
                        break;
                    case "Sudarshan News":
                        videoURL = "https://m.youtube.com/c/SudarshanNewsTV/videos";
                        break;
                    case "TNI Awaaz":
                        videoURL = "https://m.youtube.com/channel/UC6T8PoastniNKUeyaLFDJww/videos";
                        break;
                    case "CNBC Awaaz":
                        videoURL = "https://m.youtube.com/c/cnbcawaaz/videos";
                        break;
                    case "Samay Bihar":
                        videoURL = "https://m.youtube.com/c/SAHARABIHARJHARKHANDNEWSNETWORK/videos";
                        break;
                    case "IBC24":
                        videoURL = "https://m.youtube.com/c/IBC24InNews/videos";
                        break;
                    case "Prime News":
                        videoURL = "https://m.youtube.com/c/PrimeNewsLiveTv/videos";
                        break;
                     case "NewsX":
                        videoURL = "https://m.youtube.com/c/newsxlive/videos";
                        break;
                    case "Taaza TV":
                        videoURL = "https://m.youtube.com/user/taazatv/videos";
                        break;
                    case "Aaj Tak":
                        videoURL = "https://m.youtube.com/c/aajtak/videos";
                        break;
                    case "Samay Rajastan":
                        videoURL = "https://m.youtube.com/channel/UCJYBaZ1zAIbNeWU63MKkfcQ/videos";
                        break;
                    case "TotalTv":
                        videoURL = "https://m.youtube.com/channel/UCx0k4v6bbID9NkTDVy8cKdw/videos";
                        break;
                    case "Samay UP":
                        videoURL = "https://m.youtube.com/channel/UCey3QklyOCutyP8moOIlCgg";
                        break;
                    case "Jan TV":
                        videoURL = "https://m.youtube.com/c/JANTVindia/videos";
                        break;
                    case "Lok Sabha TV":
                        videoURL = "https://m.youtube.com/channel/UCrXvTLS-1ye7MmZhsi_cpOQ/videos";
                        break;
                    case "News Indian 24X7":
                        videoURL = "https://m.youtube.com/c/NewsIndiaNims/videos";
                        break;
                    case "Patrika":
                        videoURL = "https://m.youtube.com/c/RajasthanPatrikaTV/videos";
                        break;
                    case "India Punjab":
                        videoURL = "https://m.youtube.com/c/IndiaNewsPunjabLive/videos";
                        break;
                    case "Khabrain AbhiTak":
                        videoURL = "https://m.youtube.com/c/KhabrainAbhiTakTv/videos";
                        break;
                    case "Republic World":
                        videoURL = "https://m.youtube.com/c/RepublicTVBharat/videos";
                        break;
                    case "DD News":
                        videoURL = "https://m.youtube.com/c/ddnews/videos";
                        break;
                    case "Lokmanch News":
                        videoURL = "https://m.youtube.com/c/LokmanchNEWS/videos";
                        break;
                    // These three titles fall through to one shared page.
                    case "India News UP":
                    case "India News MP":
                    case "India News":
                        videoURL = "https://m.youtube.com/c/IndiaNewsUPUttarakhandlive/videos";
                        break;
                    case "News18 India":
                        videoURL = "https://m.youtube.com/c/news18India/videos";
                        break;
                    case "IndiaTV":
                        videoURL = "https://m.youtube.com/c/IndiaTV/videos";
                        break;
                    case "Kashish News":
                        videoURL = "https://m.youtube.com/channel/UCBdxSSyIlnwo3Aj5O0c6RWQ/videos";
                        break;
                    case "VIP News":
                        videoURL = "https://m.youtube.com/c/VIPNewslive/videos";
                        break;
                    case "Hindi Khabar":
                        videoURL = "https://m.youtube.com/c/HindiKhabarTV/videos";
                        break;
                    case "India Gujarat":
                        videoURL = "https://m.youtube.com/c/IndiaNewsGujarat/videos";
                        break;
                    case "India News Haryana":
                        videoURL = "https://m.youtube.com/c/Indianewsharyana/videos";
                        break;
                    case "India News Rajastan":
                        videoURL = "https://m.youtube.com/c/IndiaNewsRajasthan/videos";
                        break;
                    case "Janata Tv":
                        videoURL = "https://m.youtube.com/c/jantatvnews/videos";
                        break;
                    case "K News":
                        videoURL = "https://m.youtube.com/user/Knews24x7/videos";
                        break;
                    case "Tez":
                        videoURL = "https://m.youtube.com/c/TezOfficial/videos";
                        break;
                    case "News Nation":
                        videoURL = "https://m.youtube.com/c/NewsNationTV/videos";
                        break;
                    case "NDTV India":
                        videoURL = "https://m.youtube.com/user/ndtvindia/videos";
                        break;
                    case "Amar Ujala":
                        videoURL = "https://m.youtube.com/c/amarujala/videos";
                        break;
                    case "Rajya Sabha TV":
                        videoURL = "https://m.youtube.com/c/rajyasabhatv/videos";
                        break;
                    case "DD Kisan":
                        videoURL = "https://m.youtube.com/c/DDKisan/videos";
                        break;
                    case "ABP NEWS":
                        videoURL = "https://m.youtube.com/c/abpnews/videos";
                        break;
                    case "News24":
                        videoURL = "https://m.youtube.com/c/News24youtube/videos";
                        break;
                    case "News 1 India":
                        videoURL = "https://m.youtube.com/c/News1India/videos";
                        break;
                    case "First India News":
                        videoURL = "https://m.youtube.com/c/Firstindianews/videos";
                        break;

                    // Any title not listed above, including the empty string, opens this page.
                    default:
                        videoURL = "https://m.youtube.com/c/abpnews/videos";

                }
                // Pausing the shared player keeps its audio from playing over the video page.
                AudioPlayerManager.getSharedInstance(HindiFragment.this).pausePlayer();
                // The chosen page is passed under the "video" extra key.
                Intent intent = new Intent(HindiFragment.this, VideoWebviewActivity.class);
                intent.putExtra("video", videoURL);
                startActivity(intent);
            });
        }
        @Override
        public int getItemCount() {
            // While Constant.Menu is empty the grid draws nothing.
            return Constant.Menu.size();
        }

        /**
         * Holds the cell's image and text views, found once per inflated cell and reused on each
         * rebind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView textView;

            private ViewHolder(View v) {
                super(v);
                imageView = v.findViewById(R.id.imageview);
                textView = v.findViewById(R.id.txtview);
            }
        }
        /**
         * Pauses the shared AudioPlayerManager tied to this activity; the click handler calls it
         * before storing the selection.
         */
        public void stopNotification()
        {
            AudioPlayerManager.getSharedInstance(HindiFragment.this).pausePlayer();

        }
    }


}
