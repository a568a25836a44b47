/*
 * Plays one live news channel in a screen that switches between three players: an ExoPlayer for
 * HLS streams, the YouTube player view, and a WebView that loads an embed URL, with a channel list
 * below them. onCreate and the list's item clicks both pick the player from the channel entry.
 * Three fixed titles first fetch a token and build an HLS URL, entries whose URL contains "m3u8"
 * go straight to ExoPlayer, and the rest go to the WebView or a browser tab. The static
 * Constant.Stream_url is shared state: each path writes the URL or video id there before starting
 * a player, and the view-source link reads it at click time. Token and LiveVideo do their network
 * work on background threads and return to the main thread through runOnUiThread, which checks
 * isDestroyed before starting a player.
 */
package com.media.hindinewstv.hindinewstv;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.media.hindinewstv.hindinewstv.YoutubeVideo.WebClient;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends YouTubeBaseActivity because the YouTube Player API needs a YouTubePlayerView to live in
 * such an activity before initialize can succeed.
 */
public class LiveYoutube extends YouTubeBaseActivity {
    private RelativeLayout player_cntin;
    private YouTubePlayerView youTubePlayerView;
    private YouTubePlayer youTubePlayer;
    private WebView webView;
    /**
     * Filled by m3u8(position) from a fixed table and opened by the view-source link only while
     * the current stream URL contains "m3u8".
     */
    private String viewSourceURL;
    private boolean onBackClick = false;
    private TextView view_source, channel_name;
    private ImageView fullscreen_img;
    /**
     * Captured once in onCreate, before any rotation, so returning to portrait restores the layout
     * file's own sizing rather than the landscape params.
     */
    private ViewGroup.LayoutParams originalContainerLayoutParams;
    private PlayerView simpleExoPlayerView;
    private SimpleExoPlayer player;
    private ImageView exopause, exoresume;
    /**
     * Compared against MobileVersionLive titles in mobileVersion and onVideoStarted; it is
     * assigned only on the non-HLS paths of onCreate and of a list click.
     */
    private String channelTitle;
    FrameLayout fullscreen_btn;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    ProgressBar progressBar;
    RecyclerView.Adapter adapter;
    /**
     * Kept as a field so the error listener can prepare the same source again without rebuilding
     * it.
     */
    private MediaSource videoSource;
    /**
     * Static, so every track selector built by loadexoplayer shares one meter and its bandwidth
     * estimate within the process.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity);
        channel_name = findViewById(R.id.channel_name);
        view_source = findViewById(R.id.view_soruce);
        progressBar =  findViewById(R.id.progress);
        player_cntin =  findViewById(R.id.player_cntin);
        fullscreen_img = findViewById(R.id.exo_fullscreen_icon);
        webView =  findViewById(R.id.web_view);
        simpleExoPlayerView = findViewById(R.id.player_view);
        youTubePlayerView = findViewById(R.id.youtube_view);

        // These ids come from the ExoPlayer UI library, so the lookups find the controller's own
        // pause and play buttons; onPause and onResume press them programmatically.
        exopause = findViewById(com.google.android.exoplayer2.ui.R.id.exo_pause);
        exoresume = findViewById(com.google.android.exoplayer2.ui.R.id.exo_play);
        // Must run before any orientation change; later reads of getLayoutParams would return the
        // landscape params.
        originalContainerLayoutParams = player_cntin.getLayoutParams();
        fullscreen_btn = findViewById(R.id.exo_fullscreen_button);
        fullscreen_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button acts on the current orientation. In portrait it only requests
                // landscape and leaves resizing to onConfigurationChanged; in landscape it
                // restores the container itself before asking for portrait.
                if (fullscreen_img != null) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        fullscreen_img.setImageResource(R.drawable.ic_fullscreen_skrink);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        player_cntin.setLayoutParams(originalContainerLayoutParams);
                        fullscreen_img.setImageResource(R.drawable.ic_fullscreen_expand);
                        // Requesting portrait first forces the rotation back. Switching to
                        // SENSOR_PORTRAIT afterwards lets the device turn between both portrait
                        // sides, while a device held sideways stays out of landscape.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }
                }
            }
        });

        // Stops the screen from sleeping while a stream plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Logs one analytics event per screen opening, with fixed values in every parameter.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "3");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "LiveYoutube");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "LiveYoutube");
        bundle.putString(FirebaseAnalytics.Param.VALUE, "LiveYoutube");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "LiveYoutube");
        mFirebaseAnalytics.logEvent("LiveYoutube", bundle);

        System.gc();
        // Lifts every StrictMode thread check for the main thread, so disk or network access there
        // raises no StrictMode penalty.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Tints the indeterminate spinner with the app's progress colour; SRC_IN keeps the
        // drawable's shape and replaces its colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress), PorterDuff.Mode.SRC_IN);

        recyclerView = findViewById(R.id.recycler_view);
        // Player selection sits inside this check, so with an empty Constant.Menu no player starts
        // and only the channel name and view-source link are set.
        if (Constant.Menu.size() > 0) {
            layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ChannelAdapter();


            recyclerView.setAdapter(adapter);

            // Compares the list size with Constant.Position (capital P) but scrolls using
            // Constant.position. For example, with position 4 and no size match, the list scrolls
            // to item 5.
            if (Constant.Menu.size() == Constant.Position) {
                if (recyclerView.getLayoutManager() != null) {
                    recyclerView.getLayoutManager().scrollToPosition(0);
                }
            } else if (recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().scrollToPosition((Constant.position + 1));
            }
            // A missing or empty "title" extra turns into "" and matches none of the three titles.
            // Each matching title calls Token with the current Constant.Stream_url as the token
            // endpoint and a fixed path segment.
            if ("Zee News".equalsIgnoreCase(!TextUtils.isEmpty(getIntent().getStringExtra("title")) ? getIntent().getStringExtra("title") : "")) {
                Token(Constant.Stream_url, "zeenews");
            } else if ("Zee Business".equalsIgnoreCase(!TextUtils.isEmpty(getIntent().getStringExtra("title")) ? getIntent().getStringExtra("title") : "")) {
                Token(Constant.Stream_url, "zeebusiness");
            } else if ("Zee Hindustan".equalsIgnoreCase(!TextUtils.isEmpty(getIntent().getStringExtra("title")) ? getIntent().getStringExtra("title") : "")) {
                Token(Constant.Stream_url, "hindustan");
            } else if (Constant.Stream_url.contains("m3u8")) {
                loadexoplayer();
            } else {
                // On the embed path the "video" extra overwrites Constant.Stream_url, so the
                // view-source link later builds its watch URL from this id.
                channelTitle = getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("title")) ? getIntent().getStringExtra("title") : "";
                Constant.Stream_url = getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("video")) ? getIntent().getStringExtra("video") : "";
                webView(Constant.Stream_url);

            }
        }
        // Uses the same empty-string fallback as the title checks above, so a missing extra shows
        // a blank name.
        channel_name.setText(getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("title")) ? getIntent().getStringExtra("title") : "");
        // Positions without a case in m3u8 leave viewSourceURL unchanged, so the view source link
        // may still point at an earlier channel.
        m3u8(getIntent().getIntExtra("position", 0));

    }




    /**
     * Opens the "live" URL of every MobileVersionLive entry whose title matches channelTitle,
     * ignoring case. finish() does not end the loop, so several matches open several tabs.
     * channelTitle must be set before this runs.
     */
    private void mobileVersion() {
        if (Constant.MobileVersionLive.size() > 0) {
            for (int i = 0; i < Constant.MobileVersionLive.size(); i++) {
                if (channelTitle.equalsIgnoreCase(Constant.MobileVersionLive.get(i).get("title"))) {
                    news(LiveYoutube.this, Constant.MobileVersionLive.get(i).get("live"));
                finish();

                }
            }

        }
    }


    /**
     * Returns true only when Constant.currentVersion is non-empty, the "Referrer" flag in the
     * "Referrer" preferences is true, and the stored "currentVersion" equals it, ignoring case.
     * With currentVersion "2.0", a stored "2.0" and the flag set, the result is true; a stored
     * "1.9" gives false.
     */
    public boolean isValidAdMob() {

        SharedPreferences sharedpreferences = getSharedPreferences("Referrer", Context.MODE_PRIVATE);
        if (!TextUtils.isEmpty(Constant.currentVersion)) {
            if ((sharedpreferences != null) && sharedpreferences.getBoolean("Referrer", false) && sharedpreferences.getString("currentVersion", "").equalsIgnoreCase(Constant.currentVersion)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // The landscape branch sets params twice: first match-parent params from Utill, then
        // display-sized RelativeLayout params. The second call at setLayoutParams(params) is the
        // one that stays.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (player_cntin != null) {
                player_cntin.setLayoutParams(Utill.getLayoutParamsBasedOnParent(player_cntin, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                Display display = getWindowManager().getDefaultDisplay();
                // The display's current width and height in pixels, read after the rotation, so
                // they are the landscape size.
                int width = display.getWidth();
                int height = display.getHeight();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                if (fullscreen_img != null) {
                    fullscreen_img.setImageResource(R.drawable.ic_fullscreen_skrink);
                }

                player_cntin.setLayoutParams(params);
                // Hiding the channel list leaves the full screen to the player; the portrait
                // branch makes it visible again.
                recyclerView.setVisibility(View.GONE);
            }


        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            recyclerView.setVisibility(View.VISIBLE);
            if (player_cntin != null) {
                if (fullscreen_img != null) {
                    fullscreen_img.setImageResource(R.drawable.ic_fullscreen_expand);
                    // Restoring the params happens only when fullscreen_img was found, because it
                    // sits inside that null check.
                    player_cntin.setLayoutParams(originalContainerLayoutParams);
                }

            }


        }


        super.onConfigurationChanged(newConfig);
    }

    /**
     * Turns off the other two players, then builds a fresh SimpleExoPlayer for Constant.Stream_url
     * as an HLS source. Both Token's callback and list clicks on "m3u8" entries end here, so
     * Stream_url must be set before the call.
     */
    public void loadexoplayer() {

        if (youTubePlayer != null) {
            youTubePlayer.release();
        }
        if (webView != null) {
            // Loading a blank page stops whatever the embed was playing; hiding the view alone
            // would leave its audio running.
            webView.loadUrl("about:blank");
            webView.setVisibility(View.GONE);
        }
        youTubePlayerView.removeAllViews();
        youTubePlayerView.setVisibility(View.GONE);
        onStop();

        try {
            // Releases the earlier instance before the field is overwritten by the new one below,
            // so at most one ExoPlayer is held.
            if (player != null) {
                player.stop();
                player.release();
            }


            // Adaptive selection chooses among the HLS variants using the shared bandwidth meter's
            // estimate.
            TrackSelection.Factory adaptiveTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);

            // Create the player
            player = ExoPlayerFactory.newSimpleInstance(LiveYoutube.this, new DefaultTrackSelector(adaptiveTrackSelectionFactory));
            simpleExoPlayerView.setVisibility(View.VISIBLE);
            player.addListener(new Player.EventListener() {

                @Override
                public void onLoadingChanged(boolean isLoading) {
                }


                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                }


                @Override
                public void onPositionDiscontinuity(int reason) {
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }


                @Override
                public void onSeekProcessed() {
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                    // Only the spinner reacts: BUFFERING shows it and READY hides it, while ENDED
                    // and IDLE leave it as it was.
                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                            progressBar.setVisibility(View.VISIBLE);
                            break;
                        case Player.STATE_ENDED:

                            break;
                        case Player.STATE_IDLE:

                            break;
                        case Player.STATE_READY:
                            progressBar.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }


                @Override
                public void onPlayerError(ExoPlaybackException error) {

                    // Prepares the stored source again and resumes on each reported error, so a
                    // dropped live stream retries by itself.
                    player.prepare(videoSource);
                    player.setPlayWhenReady(true);

                }
            });

            // playWhenReady is set before prepare, so playback starts as soon as the source
            // finishes preparing.
            player.stop();
            player.setPlayWhenReady(true);
            simpleExoPlayerView.requestFocus();

            simpleExoPlayerView.setPlayer(player);


            // With a null URL the player is still created and shown, but it is never prepared and
            // so plays nothing.
            if (Constant.Stream_url != null) {
                Uri videoUri = Uri.parse(Constant.Stream_url);


                DefaultBandwidthMeter bandwidthMeterA = new DefaultBandwidthMeter();
                DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), "exoplayer2example"), bandwidthMeterA);
                // Chunkless preparation lets ExoPlayer prepare from the playlists alone when they
                // describe the formats, without downloading media segments first.
                videoSource = new HlsMediaSource.Factory(dataSourceFactory)
                        .setAllowChunklessPreparation(true)
                        .createMediaSource(videoUri);
                player.prepare(videoSource);
                player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            Log.e("error", "error");
        }

    }


    @Override
    public void onResume() {
        // Presses the ExoPlayer play button so a stream paused in onPause continues; the YouTube
        // player is not resumed here.
        if (exoresume != null) {
            exoresume.callOnClick();

        }
        super.onResume();
    }


    @Override
    public void onDestroy() {
        // Clears the YouTube view and releases the ExoPlayer before the activity goes away, so the
        // player's resources are freed with the screen.
        if (this.youTubePlayerView != null) {
            this.youTubePlayerView.removeAllViews();
        }
        if (player != null) {
            player.release();
        }

        super.onDestroy();
    }

    /**
     * Checks for an active connection, then fetches URL on a new thread and expects JSON with an
     * "items" array. The first item's id.videoId becomes Constant.Stream_url, and youTubePlayer is
     * started on the UI thread.
     */
    private void LiveVideo(final String URL, final String video) {
        progressBar.setVisibility(View.VISIBLE);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (cm != null) {
            networkInfo = cm.getActiveNetworkInfo();
        }
        if (networkInfo != null && networkInfo.isConnected()) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        WebClient webClient = new WebClient();

                        try {
                            String response = webClient.doGetReq(URL);
                            Log.d("Home_page_Array :", String.valueOf(response));

                            if (response != null) {

                                JSONObject json = new JSONObject(response);
                                Log.e("getresponse", response);
                                // An "error" object only queues a UI update that hides the spinner
                                // and sets Stream_url to the fallback id in video. Parsing then
                                // goes on, and if "items" is missing, getJSONArray throws into the
                                // outer catch.
                                if (json.has("error") && json.getJSONObject("error") != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            Constant.Stream_url = video;
                                        }
                                    });

                                }
                                JSONArray items = json.getJSONArray("items");

                                if (items.length() > 0) {

                                    // Every pass reads index 0, so Stream_url ends up holding the
                                    // first item's videoId when it has one.
                                    for (int i = 0; i < items.length(); i++) {
                                        JSONObject item = items.getJSONObject(0);
                                        if (item.has("id")) {
                                            JSONObject jsonObject = item.getJSONObject("id");
                                            if (jsonObject.has("videoId")) {
                                                Constant.Stream_url = jsonObject.getString("videoId");
                                            }
                                        }
                                    }
                                    // The YouTube player starts only when "items" is non-empty; an
                                    // empty array leaves the current player untouched.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A screen closed meanwhile starts no player.
                                            if (isDestroyed()) return;
                                            progressBar.setVisibility(View.GONE);
                                            youTubePlayer();
                                        }
                                    });
                                }

                            }

                        } catch (IOException e) {
                            e.printStackTrace();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
            thread.start();

        } else {
            // Without a connection the user only sees a toast, and no request or player change
            // happens.
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops (but keeps) the ExoPlayer, releases any earlier YouTube player, swaps the visible
     * views, and initializes the YouTube view. The new player is stored in youTubePlayer only in
     * the success callback.
     */
    private void youTubePlayer() {
        if (player != null) {
            player.stop();
        }
        if (youTubePlayer != null) {
            youTubePlayer.release();
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        simpleExoPlayerView.setVisibility(View.GONE);
        youTubePlayerView.setVisibility(View.VISIBLE);

        YouTubePlayer.OnInitializedListener onInitializedListener = new YouTubePlayer.OnInitializedListener() {

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                /** add listeners to YouTubePlayer instance **/
                youTubePlayer = player;
                youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
                youTubePlayer.setPlaybackEventListener(playbackEventListener);
                youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                // A restored player resumes its own state, so Constant.Stream_url is loaded as a
                // video id only on a fresh initialization.
                if (!wasRestored) {
                    player.loadVideo(Constant.Stream_url);
                }
                youTubePlayer.setShowFullscreenButton(true);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
            }
        };

        /** initialize YouTubePlayer instance with API_KEY **/
        youTubePlayerView.initialize(Constant.developer_key, onInitializedListener);
        youTubePlayerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);

    }

    /**
     * Every callback is empty; the listener is attached only so the player has one.
     */
    private final YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {

        @Override
        public void onBuffering(boolean b) {

        }

        @Override
        public void onPlaying() {

        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onSeekTo(int i) {

        }
    };

    private final YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {

        @Override
        public void onLoading() {

        }

        @Override
        public void onLoaded(String s) {

        }

        @Override
        public void onAdStarted() {

        }

        // On any player error the spinner is hidden. If MobileVersionLive has entries and the
        // fixed browser package is installed, the channel is handed to mobileVersion to open in a
        // browser tab.
        @Override
        public void onError(YouTubePlayer.ErrorReason reason) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (Constant.MobileVersionLive.size() > 0) {
                if (isAppInstalled(LiveYoutube.this)) {
                    mobileVersion();
                }
            }
        }

        @Override
        public void onVideoStarted() {
            // Acts only when the started video reports a non-zero duration. It then opens the
            // channel's "live" page (through mobileVersion if the browser package is present,
            // otherwise with a plain ACTION_VIEW intent for each title match), and finish always
            // closes this screen.
            if (youTubePlayer.getDurationMillis() != 0) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (isAppInstalled(LiveYoutube.this)) {
                    mobileVersion();
                } else if (Constant.MobileVersionLive.size() > 0) {
                    for (int i = 0; i < Constant.MobileVersionLive.size(); i++) {
                        if (channelTitle.equalsIgnoreCase(Constant.MobileVersionLive.get(i).get("title"))) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.MobileVersionLive.get(i).get("live"))));
                            finish();

                        }
                    }
                }
                finish();
            }
        }

        @Override
        public void onVideoEnded() {

        }
    };

    /**
     * Fetches URL on a new thread, reads "video_token" from the JSON response, and builds the HLS
     * URL from zeeNetwork and the token. It then calls loadexoplayer on the UI thread. A missing
     * "video_token" throws into the outer catch and no player starts.
     */
    private void Token(final String URL, final String zeeNetwork) {
        progressBar.setVisibility(View.VISIBLE);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (cm != null) {
            networkInfo = cm.getActiveNetworkInfo();
        }
        if (networkInfo != null && networkInfo.isConnected()) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        WebClient webClient = new WebClient();

                        try {
                            String response = webClient.doGetReq(URL);
                            Log.d("Home_page_Array :", String.valueOf(response));

                            if (response != null) {

                                JSONObject json = new JSONObject(response);
                                String token = json.getString("video_token");
                                // The token is appended as the whole query string. For example,
                                // zeeNetwork "x" and token "t=1" give a URL ending in
                                // "/x/index.m3u8?t=1".
                                Constant.Stream_url = "https://z5ams.akamaized.net/" + zeeNetwork + "/index.m3u8?" + token;
                            }
                            // This also runs when the response is null; Stream_url is then
                            // unchanged and loadexoplayer plays whatever it already held.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A screen closed meanwhile builds no player that nothing
                                    // would release.
                                    if (isDestroyed()) return;
                                    progressBar.setVisibility(View.GONE);
                                    loadexoplayer();
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
            thread.start();

        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onPause() {

        if (exopause != null) {
            // Pressing the controller's pause button pauses the ExoPlayer through its own UI path.
            exopause.callOnClick();
        }
        if (youTubePlayer != null && youTubePlayerView != null) {
            try {
                // If pausing throws IllegalStateException, the YouTube player is released instead.
                youTubePlayer.pause();
            } catch (IllegalStateException e) {
                youTubePlayer.release();
            }
        }


        super.onPause();
    }


    private void m3u8ViewSource() {
        try {
            // Opens viewSourceURL with ACTION_VIEW; when no app can handle it, the
            // ActivityNotFoundException is caught and nothing happens.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(!TextUtils.isEmpty(viewSourceURL) ? viewSourceURL : "")));
        } catch (ActivityNotFoundException anf) {

        }

    }

    /**
     * Keys source pages by list position, so any reordering of Constant.Menu has to be mirrored in
     * these cases.
     */
    private void m3u8(int position) {

        switch (position) {
            case 0:
                viewSourceURL = "https://www.abplive.com/";
                break;
            case 2:
                viewSourceURL = "https://zeenews.india.com/hindi";
                break;
            case 3:
                viewSourceURL = "https://khabar.ndtv.com/";
                break;

            case 6:
                viewSourceURL = "https://www.indiatoday.in/dilliaajtak-livetv";
                break;


            case 7:
                viewSourceURL = "https://aajtak.intoday.in/livetv/";
                break;


            case 8:
                viewSourceURL = "https://bharat.republicworld.com/";
                break;
            case 9:
                viewSourceURL = "https://hindi.news24online.com/";
                break;
            case 11:
                viewSourceURL = "https://hindi.indiatvnews.com/";
                break;

            case 13:
                viewSourceURL = "http://loksabhatv.nic.in/";
                break;


            case 14:
                viewSourceURL = "https://rstv.nic.in/live-tv";
                break;


            case 15:
                viewSourceURL = "http://sudarshannews.in/";
                break;

            case 16:
                viewSourceURL = "https://aajtak.intoday.in/teztv.php";
                break;


            case 17:
                viewSourceURL = "https://www.jantatv.com/livetv";
                break;


            case 18:
                viewSourceURL = "https://www.newsx.com/live-tv/newsx-live-tv-watch-online-india-news/";
                break;
            case 19:
                viewSourceURL = "http://totaltv.in/user/livetv";
                break;
            case 20:
                viewSourceURL = "https://www.zeebiz.com/live-tv";
                break;
            case 22:
                viewSourceURL = "https://zeenews.india.com/hindi/zee-hindustan";
                break;
            case 23:
                viewSourceURL = "https://www.amarujala.com/";
                break;
        }
    }

    private void youtubeViewSource() {
        try {
            // Treats Constant.Stream_url as a video id and appends it to the watch-page prefix; an
            // HLS URL here would give an invalid page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + Constant.Stream_url)));
        } catch (ActivityNotFoundException anf) {

        }

    }


    /**
     * Renders Constant.Menu as rows of image and title. A click reruns the same player selection
     * as onCreate, using the entry's "live" or "video" value.
     */
    class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {


        @Override
        public ChannelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_player_item, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // With the flag on, the banner row shows at positions 1, 6, 11 and so on (position % 5
            // == 1); position 6 shows it and position 0 hides it. With the flag off, visibility is
            // not touched and the recycled row keeps its last state.
            if (TVHelper.getSharedInstance().isStopStartAppAd()) {
                if (position == 0) {
                    holder.linearStartApp.setVisibility(View.GONE);
                } else if (position % 5 == 1) {
                    holder.linearStartApp.setVisibility(View.VISIBLE);
                } else {
                    holder.linearStartApp.setVisibility(View.GONE);
                }
            }

            Glide.with(getApplicationContext())
                    .load(Constant.Menu.get(position).get("image"))
                    .placeholder(R.drawable.waterfall)
                    .into(holder.imageView);

            // view_source belongs to the activity, so every bind replaces its listener with an
            // equivalent one. The choice between the two source pages is made at click time from
            // Stream_url.
            view_source.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Constant.Stream_url.contains("m3u8")) {
                        m3u8ViewSource();
                    } else {
                        youtubeViewSource();
                    }

                }
            });

            holder.txtview.setText(Constant.Menu.get(position).get("title"));
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constant.position = position;
                    channel_name.setText(Constant.Menu.get(position).get("title"));

                    // If the clicked row equals Constant.LiveArray - 1, the list scrolls to the
                    // top; otherwise it scrolls two rows past the click, so clicking row 3 scrolls
                    // to row 5.
                    if (Constant.LiveArray - 1 == position) {

                        if (recyclerView.getLayoutManager() != null) {
                            recyclerView.getLayoutManager().scrollToPosition(0);
                        }
                    } else if (recyclerView.getLayoutManager() != null) {
                        recyclerView.getLayoutManager().scrollToPosition((position + 2));
                    }

                    if (Constant.Menu != null && Constant.Menu.size() > 0) {
                        // The three fixed titles call Token with the entry's "live" value as the
                        // token endpoint, unlike onCreate, which passes the current Stream_url.
                        switch (Constant.Menu.get(position).get("title")) {
                            case "Zee News":
                                Token(Constant.Menu.get(position).get("live"), "zeenews");
                                break;
                            case "Zee Business":
                                Token(Constant.Menu.get(position).get("live"), "zeebusiness");
                                break;
                            case "Zee Hindustan":
                                Token(Constant.Menu.get(position).get("live"), "hindustan");
                                break;

                            default:
                                // HLS entries play in ExoPlayer. Other entries take the "video" id
                                // and use the WebView when Embed_Live_News is set. Otherwise they
                                // open a browser tab through mobileVersion, but only if
                                // MobileVersionLive has entries and the browser package is
                                // installed; if not, nothing new plays.
                                if (Constant.Menu.get(position).get("live").contains("m3u8")) {
                                    Constant.Stream_url = Constant.Menu.get(position).get("live");

                                    loadexoplayer();
                                } else {

                                    Constant.Stream_url = Constant.Menu.get(position).get("video");
                                    channelTitle = Constant.Menu.get(position).get("title");
                                    if (Constant.Embed_Live_News) {
                                        webView(Constant.Stream_url);
                                    }else if (Constant.MobileVersionLive.size() > 0) {

                                        if (isAppInstalled(LiveYoutube.this)) {
                                            mobileVersion();
                                        }
                                    }

                                }
                                break;
                        }
                    }

                    // Refreshes the view-source page after every click, using the same position
                    // table as onCreate.
                    m3u8(position);

                    // Rebinds every row, which also reapplies the banner visibility rule.
                    notifyDataSetChanged();
                }
            });
        }


        @Override
        public int getItemCount() {
            return Constant.Menu.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout linearLayout, linearStartApp;
            ImageView imageView;
            TextView txtview;

            private ViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imageview);
                txtview = view.findViewById(R.id.txtview);
                linearLayout = view.findViewById(R.id.linerlayout);
                linearStartApp = view.findViewById(R.id.linerStartAppBanner);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Resumes the app's shared audio player before leaving, so background audio continues
        // after the live screen closes.
        AudioPlayerManager.getSharedInstance(LiveYoutube.this).resumePlayer();
        overridePendingTransition(R.anim.slide_down_hold, R.anim.slide_down);
        finish();
    }


    /**
     * Opens url in a Custom Tab styled with the app's toolbar colour and slide animations, bound
     * to one fixed browser package. Without that browser, ActivityNotFoundException is swallowed;
     * a null context opens nothing.
     */
    private void news(Context context, String url) {


        CustomTabsIntent.Builder customTabsIntentBuilder = new CustomTabsIntent.Builder();
        if (context != null) {
            customTabsIntentBuilder.setShowTitle(true);
            customTabsIntentBuilder.setStartAnimations(context, R.anim.slide_up, R.anim.slide_up_hold);
            customTabsIntentBuilder.setExitAnimations(context, R.anim.slide_down_hold, R.anim.slide_down);
            customTabsIntentBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));

            // launch the desired Url with CustomTabsIntent.launchUrl()
            CustomTabsIntent customTabsIntent = customTabsIntentBuilder.build();

            try {
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(context, Uri.parse(url));
            } catch (ActivityNotFoundException ex) {
            }
        }
    }


    /**
     * Returns true only when the PackageManager knows the one fixed browser package; the context
     * is used only to reach the PackageManager.
     */
    private boolean isAppInstalled(Context context) {
        try {
            context.getPackageManager().getApplicationInfo("com.android.chrome", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Looks up the WebView again, stops (but keeps) the ExoPlayer, and shows the WebView. It then
     * loads the embed URL built from string resources; for video "abc" the URL is youtubeEmbedded
     * + "abc?" + autoplay.
     */
    private void webView(String video) {
        webView = findViewById(R.id.web_view);
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        if (player != null) {
            player.stop();
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (simpleExoPlayerView != null) {
            simpleExoPlayerView.setVisibility(View.GONE);
        }
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Lets the embedded video start playing without a tap, which the autoplay parameter relies
        // on.
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Serves any cached copy, even an expired one, before going to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        String url = getString(R.string.youtubeEmbedded) + video + "?" + getString(R.string.autoplay);
        webView.loadUrl(url);
    }
}
