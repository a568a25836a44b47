/*
 * Shows live channels from the static list Constant.Menu in a three-column grid. A tap on a
 * channel leads to an update prompt, an interstitial ad or the channel itself. When the list is
 * empty and a network is connected, onCreateView fetches Remote Config, displayVersionMessage
 * passes its JSON to streamURL, and a background thread fills Constant.Menu,
 * Constant.MobileVersionLive and the TVHelper version fields before the grid is rebuilt on the UI
 * thread. A channel opens either in the LiveYoutube activity or, through mobileVersion and news,
 * in a custom tab. The ad path, the continue button and the ad callbacks share isAdDismiss,
 * mInterstitialAd and the visibility of the loader, the continue button and the grid.
 */
package com.media.hindinewstv.hindinewstv;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The views recyclerView, continueHere and loader are assigned in onCreateView, and the tap
 * handler and every ad callback use them, so all of these rely on onCreateView having run first.
 */
public class Live extends Fragment {
    /**
     * A new ChannelAdapter is attached each time the grid is set up; the adapter reads
     * Constant.Menu directly and keeps no copy of the entries.
     */
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    private InterstitialAd mInterstitialAd;
    private FirebaseAnalytics mfirebase;
    /**
     * continueHere appears once an interstitial has loaded and shows that ad when clicked; loader
     * is visible while the ad is loading. Both are hidden again whenever the grid comes back.
     */
    private TextView continueHere, loader;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Set true the first time setUserVisibleHint reports the fragment as visible, and never set
     * back to false.
     */
    private boolean isFragmentLoaded = false;
    /**
     * True from the moment an interstitial loads until it is dismissed or fails to show or load.
     * While it is true and no update or ad branch applies, a channel tap opens nothing.
     */
    private boolean isAdDismiss = false;
    public static String Package_URL;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.live, container, false);
        System.gc();
        // Allows every operation on the calling thread, which is the main thread here, so
        // StrictMode reports no disk or network access made on it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        if (getActivity() != null) {
            mfirebase = FirebaseAnalytics.getInstance(getActivity());
        }


        // This event is logged each time the view is created, with the fixed item id "3" and the
        // text Live in every other field.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "3");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Live");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Live");
        bundle.putString(FirebaseAnalytics.Param.VALUE, "Live");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Live");
        mfirebase.logEvent("Live", bundle);

        recyclerView = rootView.findViewById(R.id.recycler_view);

        continueHere = rootView.findViewById(R.id.continu);
        loader = rootView.findViewById(R.id.loader);

        // Shows the loaded interstitial, if there is one, and puts the grid back. Opening the
        // chosen channel is left to onAdDismissedFullScreenContent, which still holds the tapped
        // position.
        continueHere.setOnClickListener(v -> {
            if (MainActivity.mAdView != null) {
                MainActivity.mAdView.setVisibility(View.GONE);
            }

            if (mInterstitialAd != null) {
                mInterstitialAd.show(getActivity());
            }
            continueHere.setVisibility(View.GONE);
            loader.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        });

        // Constant.Menu is static, so a list filled by an earlier instance of this fragment is
        // reused as it is, with no fetch. Only an empty list leads to the connectivity check and
        // the Remote Config fetch.
        if (Constant.Menu.size() > 0) {
            // Three columns: for example, 7 channels give rows of 3, 3 and 1 cells.
            layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ChannelAdapter();
            recyclerView.setAdapter(adapter);
        } else {
            ConnectivityManager conMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = null;
            if (conMgr != null) {
                netInfo = conMgr.getActiveNetworkInfo();
            }

            // Without a connected network nothing is fetched and the grid gets no adapter; the
            // user only sees a short toast.
            if (netInfo != null && netInfo.isConnected()) {
                getcurrentstoreversion();
            } else {
                // onCreateView already runs on the main thread, so runOnUiThread runs this toast
                // at once instead of posting it.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(isFragmentVisible_);

        if (isFragmentVisible_ && !isFragmentLoaded) {
            isFragmentLoaded = true;
        }
    }

    /**
     * Shown instead of opening a channel whenever TVHelper's app-update flag is set; streamURL
     * copies that flag from the config's "updateApplication" value.
     */
    private void setUpdateApp() {
        if (getActivity() != null) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("Download New App in Play Store New App Available")
                    .setMessage("New Version Available on PlayStore Please Update")
                    .setPositiveButton("YES! Install New App", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The store link uses the package name that streamURL stored from the
                            // config's "package" value.
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+TVHelper.getSharedInstance().getPackagename());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            // These flags open the store page as its own document in a separate
                            // task and keep it out of the back history.
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                // If no activity accepts the flagged intent, the same URI is
                                // started again without the flags.
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id="+TVHelper.getSharedInstance().getPackagename())));
                            }
                        }
                    })
                    .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            dialog.show();
            // An AlertDialog builds its buttons only when show() runs, so the button colours can
            // be set only after that call.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FF4081"));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF4081"));
        }
    }

    /**
     * json is the "hindi_news_live" Remote Config string. With no connected network the method
     * does nothing and both shared lists keep their contents. Otherwise both lists are cleared
     * here, on the calling thread, before the background thread starts adding to them.
     */
    private void streamURL(final String json) {
        if (getActivity() != null) {
            ConnectivityManager conMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = null;
            if (conMgr != null) {
                netInfo = conMgr.getActiveNetworkInfo();
            }

            if (netInfo != null && netInfo.isConnected()) {
                Constant.Menu.clear();
                Constant.MobileVersionLive.clear();
                // Parsing runs on a new thread; only the adapter rebuild is posted back to the UI
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The argument is the JSON text taken from Remote Config. The
                            // "version" object needs updateApplication, forceUpdate,
                            // version, package and key. Each "mobileLive" entry needs name and
                            // live. Each "Livedetails" entry needs name, video, img and live. A
                            // missing key throws, which stops parsing at that point. Entries added
                            // before the failure are kept, and the grid is still rebuilt with
                            // them.
                            JSONObject config = new JSONObject(json);
                            JSONObject version = config.getJSONObject("version");
                            // The tap handler later reads the update flag through getAppUpdate,
                            // and the store dialog reads the package name through getPackagename.
                            TVHelper.getSharedInstance().setAppUpdate(version.getBoolean("updateApplication"));
                            TVHelper.getSharedInstance().setForceUpdate(version.getBoolean("forceUpdate"));
                            TVHelper.getSharedInstance().setVersion(version.getString("version"));
                            TVHelper.getSharedInstance().setPackagename(version.getString("package"));
                            Constant.developer_key = version.getString("key");


                            // Each entry keeps only title and live. mobileVersion later matches a
                            // tapped channel's title against these titles to find the URL for the
                            // custom tab.
                            JSONArray mobileMenu = config.getJSONArray("mobileLive");
                            if (mobileMenu.length() > 0) {
                                for (int i = 0; i < mobileMenu.length(); i++) {
                                    JSONObject menuObject = mobileMenu.getJSONObject(i);
                                    HashMap<String, String> channel = new HashMap<>();
                                    channel.put("title", menuObject.getString("name"));
                                    channel.put("live", menuObject.getString("live"));
                                    Constant.MobileVersionLive.add(channel);
                                }
                            }

                            // Each channel becomes a map with the keys title, video, image and
                            // live, taken from the JSON keys name, video, img and live. The
                            // adapter and all three open paths read these keys.
                            JSONArray Mainmenu = config.getJSONArray("Livedetails");
                            if (Mainmenu.length() > 0) {
                                for (int i = 0; i < Mainmenu.length(); i++) {
                                    JSONObject menuObject = Mainmenu.getJSONObject(i);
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
                        // The rebuild runs even after a JSONException. It is skipped if the
                        // fragment has been detached while parsing ran.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // A fresh layout manager and adapter are attached instead of
                                    // notifying the old adapter, so the item count is read again
                                    // from Constant.Menu.size().
                                    layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
                                    recyclerView.setLayoutManager(layoutManager);
                                    adapter = new ChannelAdapter();
                                    recyclerView.setAdapter(adapter);

                                }
                            });
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Asks the system uninstall screen to remove the package named by Constant.DeletePackage. Any
     * exception from starting it is caught, and the tap then simply does nothing.
     */
    private void unInstallApp() {
        if (getActivity() != null) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("Uninstall your old App")
                    .setMessage("Please uninstall your old App. Now you are using new updated version of app.")
                    .setPositiveButton("YES! UnInstall Old App", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_DELETE);
                                intent.setData(Uri.parse("package:" + Constant.DeletePackage));
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                    })
                    .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            dialog.show();
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FF4081"));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF4081"));
        }
    }

    /**
     * Checks only the fixed package com.android.chrome, which is also the package that news
     * targets. A NameNotFoundException means the package is absent and gives false.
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
     * Called before every channel opens, to pause the player of the shared AudioPlayerManager.
     */
    public void stopNotification() {
        AudioPlayerManager.getSharedInstance(getActivity()).pausePlayer();
    }

    /**
     * Binds each entry of Constant.Menu to a vertical_menu cell. The item count is
     * Constant.Menu.size(), so a change to that list shows up in the grid only once the adapter is
     * replaced or notified.
     */
    class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            // attachToRoot is false because RecyclerView adds each cell to the parent itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_menu, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int i) {
            // Glide loads the entry's image URL into the cell and shows R.drawable.waterfall until
            // the image arrives.
            Glide.with(getActivity()).load(Constant.Menu.get(i).get("image")).placeholder(R.drawable.waterfall).into(holder.imageView);

            holder.textView.setText(Constant.Menu.get(i).get("title"));


            // The listener captures i from this bind, so a tap refers to the index the cell had
            // when it was bound.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MainActivity.mAdView != null) {
                        MainActivity.mAdView.setVisibility(View.GONE);
                    }

                    stopNotification();

                    // The branch order matters: the update prompt comes before everything else,
                    // then the ad, and only then the direct open. For example, stop_ad 1, a true
                    // referrer flag and a non-empty ad unit id start an ad load. After the ad
                    // loads or fails, stop_ad is 0, so a later tap opens the channel directly
                    // unless isAdDismiss is still true.
                    if (TVHelper.getSharedInstance().getAppUpdate()) {
                        setUpdateApp();
                    } else if ((Constant.stop_ad == 1) && (isValidAdMob()) && (!TextUtils.isEmpty(TVHelper.getSharedInstance().getGoogleInterstitialAd()))) {
                        adMobInterstital(Constant.Menu, i);
                        // The grid is hidden while the ad loads, so a second tap cannot start
                        // another load.
                        loader.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else if (!isAdDismiss) {


                        // The chosen URL and index are kept in Constant's static fields as well as
                        // being put into the intent below.
                        Constant.Stream_url = Constant.Menu.get(i).get("live");
                        Constant.position = i;

                        Log.e("youtube", String.valueOf(Constant.stopyoutube));
                        // A live value containing m3u8, or Embed_Live_News being true, sends the
                        // channel to LiveYoutube. Otherwise it opens in a custom tab only when
                        // mobileLive entries exist and com.android.chrome is installed; if either
                        // is missing, the tap opens nothing.
                        if ((((Constant.Menu.get(i).get("live").contains("m3u8")) || (Constant.Embed_Live_News)))) {
                            Intent youtube = new Intent(getActivity(), LiveYoutube.class);
                            youtube.putExtra("title", Constant.Menu.get(i).get("title"));
                            youtube.putExtra("video", Constant.Menu.get(i).get("video"));
                            youtube.putExtra("live", Constant.Menu.get(i).get("live"));
                            youtube.putExtra("position", i);
                            startActivity(youtube);
                            if (getActivity() != null) {
                                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_up_hold);
                            }
                        } else if (Constant.MobileVersionLive.size() > 0) {
                            if (getActivity() != null) {
                                if (isAppInstalled(getActivity())) {
                                    mobileVersion(Constant.Menu.get(i).get("title"));
                                }
                            }
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return Constant.Menu.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView textView;

            /**
             * Looks up the image and title views once per cell, so binding does not search the
             * layout again.
             */
            private ViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageview);
                textView = itemView.findViewById(R.id.txtview);
            }
        }
    }

    /**
     * With a minimum fetch interval of 0, every fetch goes to the server instead of reusing a
     * cached result. Defaults come from R.xml.remote_config_defaults.
     */
    private void getcurrentstoreversion() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0).build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        if (getActivity() != null) {
            try {
                // The listener is bound to the activity, so it is removed when that activity
                // stops. Only a successful fetch calls displayVersionMessage; a failed fetch
                // leaves the grid empty and shows no message.
                mFirebaseRemoteConfig.fetchAndActivate()
                        .addOnCompleteListener(getActivity(), new OnCompleteListener<Boolean>() {
                            public void onComplete(Task<Boolean> task) {
                                if (task.isSuccessful()) {
                                    displayVersionMessage();
                                }

                            }
                        });
            } catch (Exception e) {
            }
        }


    }

    /**
     * Copies the "twitter_html" value into TVHelper and hands the "hindi_news_live" JSON to
     * streamURL. Any exception from either step is caught and ignored.
     */
    private void displayVersionMessage() {
        try {
            TVHelper.getSharedInstance().setLiveNews(mFirebaseRemoteConfig.getString("twitter_html"));
            streamURL(mFirebaseRemoteConfig.getString("hindi_news_live"));
        } catch (Exception e) {
        }
    }

    /**
     * Initialises the Mobile Ads SDK, then loads an interstitial for TVHelper's ad unit id in the
     * completion callback. The channel at position opens after the ad is dismissed or, if loading
     * fails, at once.
     */
    private void adMobInterstital(final ArrayList<HashMap<String, String>> Menu, final int position) {
        if (getActivity() != null) {
            MobileAds.initialize(getActivity(), initializationStatus -> {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(getActivity(), TVHelper.getSharedInstance().getGoogleInterstitialAd(), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                // The ad is not shown here; it waits for the continue button.
                                // isAdDismiss stays true until the ad is dismissed or fails to
                                // show.
                                mInterstitialAd = interstitialAd;
                                isAdDismiss = true;
                                loader.setVisibility(View.GONE);
                                continueHere.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                // stop_ad is reset to 0 both on load and on failure, so the next
                                // tap skips the ad branch.
                                Constant.stop_ad = 0;
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        if (MainActivity.mAdView != null) {
                                            MainActivity.mAdView.setVisibility(View.GONE);
                                        }
                                        // The grid is restored before the channel opens, so it is
                                        // visible again when the user comes back.
                                        loader.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        isAdDismiss = false;

                                        stopNotification();


                                        Constant.position = position;

                                        // Repeats the direct-open routing of the click handler for
                                        // the stored position, reading Constant.Menu again at this
                                        // point.
                                        Constant.Stream_url = Constant.Menu.get(position).get("live");
                                        Log.e("youtube", String.valueOf(Constant.stopyoutube));
                                        if ((((Constant.Menu.get(position).get("live").contains("m3u8")) || (Constant.Embed_Live_News)))) {
                                            Intent youtube = new Intent(getActivity(), LiveYoutube.class);
                                            youtube.putExtra("title", Constant.Menu.get(position).get("title"));
                                            youtube.putExtra("video", Constant.Menu.get(position).get("video"));
                                            youtube.putExtra("live", Constant.Menu.get(position).get("live"));
                                            youtube.putExtra("position", position);
                                            startActivity(youtube);
                                            if (getActivity() != null) {
                                                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_up_hold);
                                            }
                                        } else if (Constant.MobileVersionLive.size() > 0) {
                                            if (getActivity() != null) {
                                                if (isAppInstalled(getActivity())) {
                                                    mobileVersion(Constant.Menu.get(position).get("title"));
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show. Taps
                                        // open channels again.
                                        mInterstitialAd = null;
                                        isAdDismiss = false;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        // Called when a click is recorded for an ad.
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        // Called when an impression is recorded for an ad.
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Handle the error
                                if (MainActivity.mAdView != null) {
                                    MainActivity.mAdView.setVisibility(View.GONE);
                                }
                                // A load failure hides the loader and the continue button,
                                // restores the grid and opens the channel straight away, using the
                                // same routing as a direct tap.
                                mInterstitialAd = null;
                                loader.setVisibility(View.GONE);
                                isAdDismiss = false;
                                continueHere.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                Constant.stop_ad = 0;
                                stopNotification();

                                Constant.position = position;
                                Constant.Stream_url = Constant.Menu.get(position).get("live");
                                Log.e("youtube", String.valueOf(Constant.stopyoutube));
                                if ((((Constant.Menu.get(position).get("live").contains("m3u8")) || (Constant.Embed_Live_News)))) {
                                    Intent youtube = new Intent(getActivity(), LiveYoutube.class);
                                    youtube.putExtra("title", Constant.Menu.get(position).get("title"));
                                    youtube.putExtra("video", Constant.Menu.get(position).get("video"));
                                    youtube.putExtra("live", Constant.Menu.get(position).get("live"));
                                    youtube.putExtra("position", position);
                                    startActivity(youtube);
                                    if (getActivity() != null) {
                                        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_up_hold);
                                    }
                                } else if (Constant.MobileVersionLive.size() > 0) {
                                    if (getActivity() != null) {
                                        if (isAppInstalled(getActivity())) {
                                            mobileVersion(Constant.Menu.get(position).get("title"));
                                        }
                                    }
                                }
                            }
                        });
            });
        }
    }


    /**
     * title is a channel title, compared case-insensitively with mobileLive names. Every match
     * opens a tab, so two entries with the same name open two tabs. No match opens nothing.
     */
    private void mobileVersion(String title) {
        if (Constant.MobileVersionLive.size() > 0) {
            for (int i = 0; i < Constant.MobileVersionLive.size(); i++) {
                if (title.equalsIgnoreCase(Constant.MobileVersionLive.get(i).get("title"))) {
                    // news receives getActivity(), which is null once the fragment is detached; in
                    // that case news opens nothing.
                    news(getActivity(), Constant.MobileVersionLive.get(i).get("live"));
                }
            }
        }
    }

    /**
     * Builds a custom tab with a title, slide animations and a colorPrimary toolbar. A null
     * context opens nothing.
     */
    private void news(Context context, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        if (context != null) {
            builder.setShowTitle(true);
            builder.setStartAnimations(context, R.anim.slide_up, R.anim.slide_up_hold);
            builder.setExitAnimations(context, R.anim.slide_down_hold, R.anim.slide_down);
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
            CustomTabsIntent customTabsIntent = builder.build();
            try {
                // With the package fixed to com.android.chrome, a missing browser throws
                // ActivityNotFoundException. The exception is caught, so the tap simply has no
                // effect.
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(context, Uri.parse(url));
            } catch (ActivityNotFoundException ex) {

            }
        }
    }

    /**
     * Reads the boolean "HindiAdmobReferrer" from the private preferences file of the same name. A
     * missing key, null preferences or a detached fragment all give false, and with false the tap
     * handler never takes the ad branch.
     */
    public boolean isValidAdMob() {
        if (getActivity() != null) {
            SharedPreferences preferences = getActivity().getSharedPreferences("HindiAdmobReferrer", Context.MODE_PRIVATE);
            if (preferences != null) {
                return preferences.getBoolean("HindiAdmobReferrer", false);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
