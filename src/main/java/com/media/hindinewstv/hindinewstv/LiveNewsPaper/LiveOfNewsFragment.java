/*
 * Shows a one-column list of news items for the category id passed in the fragment arguments: the
 * first page is fetched with Retrofit when the view is created, and further pages of 20 are
 * appended whenever the adapter asks for more. A tap stops audio and then either opens the item at
 * once or, when the ad flag and a stored preference both allow it, first loads an interstitial ad
 * and shows a continue view. In that case the item opens only after the ad is dismissed, fails to
 * show, or fails to load. Video items go to an in-app web view activity, and other items open in a
 * custom tab pinned to one browser package, with a plain VIEW intent or an install prompt as
 * fallbacks. The fields arrayList, loadMorePosition, isAdDismiss and mInterstitialAd are shared
 * across these asynchronous callbacks.
 */
package com.media.hindinewstv.hindinewstv.LiveNewsPaper;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.media.hindinewstv.hindinewstv.AudioPlayerManager;
import com.media.hindinewstv.hindinewstv.Constant;
import com.media.hindinewstv.hindinewstv.FmAdpater;
import com.media.hindinewstv.hindinewstv.R;
import com.media.hindinewstv.hindinewstv.Retrofit.ApiClient;
import com.media.hindinewstv.hindinewstv.Retrofit.ApiInterface;
import com.media.hindinewstv.hindinewstv.TVHelper;
import com.media.hindinewstv.hindinewstv.VideoWebviewActivity;
import com.media.hindinewstv.hindinewstv.YoutubeVideo.WebClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The adapter calls back into loadMore() to request the next page and into onclickNewsPaper() when
 * an item is tapped.
 */
public class LiveOfNewsFragment extends Fragment implements  ListOfNewsAdapter.loadMore {

    RecyclerView.LayoutManager layoutManager;

    RecyclerView.Adapter adapter;
    ProgressBar progressBar;
    private FmAdpater mAdapter;
    private String getRes = null;
    /**
     * Argument key under which newInstance stores the category id; onCreateView reads it back both
     * for the first fetch and as tabName for later pages.
     */
    private static final String FM_LIVE = "FM_live";
    private TextView loader, continueHere;
    private String tabName = "";
    /**
     * This same list instance is handed to the adapter in setAdapter, so rows appended here by
     * loadMore become visible once the adapter is notified.
     */
    private final List<CatFragment_Model> arrayList = new ArrayList<>();
    ProgressDialog progress;
    /**
     * Row offset of the last page requested; it is 0 for the first page and grows by 20 per extra
     * page.
     */
    private int loadMorePosition = 0;

    RecyclerView recyclerView;
    /**
     * True from the moment an interstitial loads until it is dismissed or fails. While it is true,
     * a tap that skips the ad path does nothing, so no second item can open while the continue
     * view is waiting.
     */
    private boolean isAdDismiss = false;

    public static LiveOfNewsFragment newInstance(String catId) {
        LiveOfNewsFragment fragment = new LiveOfNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FM_LIVE, catId);
        fragment.setArguments(bundle);
        return fragment;
    }
    private InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_news_fragment, group, false);
        progressBar = view.findViewById(R.id.live_progress_fm);
        recyclerView = view.findViewById(R.id.live_recycler_view);
        // Tints the indeterminate spinner drawable with the app's progress colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress), PorterDuff.Mode.SRC_IN);
        if (getArguments() != null) {
              // Starts the first-page request; retrofit() empties the list and resets the offset
              // before it enqueues.
              retrofit(getArguments().getString(FM_LIVE));

        }
        // Kept so later page requests from the adapter reuse the same category.
        tabName = getArguments().getString(FM_LIVE);
        // Replaces the calling thread's StrictMode policy with one that permits every operation,
        // so blocking disk or network work on that thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        loader = view.findViewById(R.id.loader);
        continueHere=view.findViewById(R.id.continu);
        // The continue view appears only after an interstitial has loaded. Tapping it shows the ad
        // and restores the list; the item itself opens later, from the ad's dismiss or
        // show-failure callback.
        continueHere.setOnClickListener(view1 -> {
            if(getActivity() ==null)
                return;

            // If the ad reference was cleared, the tap only hides the continue view and shows the
            // list again.
            if(mInterstitialAd != null){
                mInterstitialAd.show(getActivity());
            }
            continueHere.setVisibility(View.GONE);
            loader.setVisibility(View.GONE);
             recyclerView.setVisibility(View.VISIBLE);

        });
        return view;
    }

    /**
     * Fetches the first page with a blocking GET on a new thread and parses each JSON element into
     * a map of seven string fields in the shared Constant list. That list is cleared first, even
     * when the device is offline.
     */
    private void loadNews(String catId) {
        Constant.LIST_OF_NEWS_FRAGMENT.clear();
        if(getActivity()==null)return;

            progressBar.setVisibility(View.VISIBLE);
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // With no connected network, no request is made and a short toast is shown instead.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            WebClient webClient = new WebClient();
                            try {
                                getRes = webClient.doGetReq(LiveNewsPaper.List_of_News + "catid=" + catId + "&startrow=0");

                                // A null body ends the thread and leaves the shared list empty.
                                if (getRes == null) {
                                    return;
                                }
                                JSONArray jSonArrayMain = new JSONArray(getRes);
                                if (jSonArrayMain.length() > 0) {
                                    for (int i = 0; i < jSonArrayMain.length(); i++) {
                                        // getString throws if any of the seven keys is absent; the
                                        // outer catch then stops parsing, keeping the rows already
                                        // added.
                                        JSONObject jsonObject = jSonArrayMain.getJSONObject(i);
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        hashMap.put("news_title", jsonObject.getString("news_title"));
                                        hashMap.put("news_id", jsonObject.getString("news_id"));
                                        hashMap.put("news_img", jsonObject.getString("news_img"));
                                        hashMap.put("news_date", jsonObject.getString("news_date"));
                                        hashMap.put("news_fullurl", jsonObject.getString("news_fullurl"));
                                        hashMap.put("news_type", jsonObject.getString("news_type"));
                                        hashMap.put("news_username", jsonObject.getString("news_username"));
                                        Constant.LIST_OF_NEWS_FRAGMENT.add(hashMap);
                                    }
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                            }

                                        });
                                    } else {
                                        return;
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
                Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            }

    }

    private void loadMore(final String catId) {
        // The offset is advanced before the request, so page sizes of 20 give startrow 20, 40, 60
        // and so on. retrofit() resets it when the first page is reloaded.
        loadMorePosition += 20;
        progressBar.setVisibility(View.VISIBLE);
        // When the base URL is empty, no request is made, but the offset has already moved on.
        if (!TextUtils.isEmpty(LiveNewsPaper.List_of_News)) {
            Retrofit retrofit = ApiClient.getClient(LiveNewsPaper.List_of_News);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);
            Call<List<CatFragment_Model>> call = apiInterface.getNews(catId, loadMorePosition);
            call.enqueue(new Callback<List<CatFragment_Model>>() {
                @Override
                public void onResponse(Call<List<CatFragment_Model>> call, final Response<List<CatFragment_Model>> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        arrayList.addAll(response.body());
                        if (response.body().size() > 0) {
                            // With 20 existing rows and 20 new ones the list holds 40, so the
                            // insert position is 40 - 20 = 20; notifyDataSetChanged then rebinds
                            // every row.
                            adapter.notifyItemInserted(arrayList.size() - 20);
                            adapter.notifyDataSetChanged();
                        }
                        progressBar.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailure(Call<List<CatFragment_Model>> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Loads page 0 for the category and rebuilds the adapter. If the page comes back empty, no
     * adapter is set, so the recycler shows nothing.
     */
    private void retrofit(final String catId) {
        arrayList.clear();
        loadMorePosition = 0;
        progressBar.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(LiveNewsPaper.List_of_News)) {
            Retrofit retrofit = ApiClient.getClient(LiveNewsPaper.List_of_News);
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);
            Call<List<CatFragment_Model>> call = apiInterface.getNews(catId, 0);
            call.enqueue(new Callback<List<CatFragment_Model>>() {
                @Override
                public void onResponse(Call<List<CatFragment_Model>> call, final Response<List<CatFragment_Model>> response) {
                    progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful() && response.body() != null) {
                        // Cleared again because the response arrives asynchronously, after the
                        // clear at the start of this method.
                        arrayList.clear();
                        arrayList.addAll(response.body());
                        if (arrayList.size() > 0)
                            setAdapter(arrayList);
                     }

                }

                @Override
                public void onFailure(Call<List<CatFragment_Model>> call, Throwable t) {

                    progressBar.setVisibility(View.GONE);

                }
            });
        }
    }

    /**
     * Adapter callback for the next page, reusing the category taken from the arguments.
     */
    @Override
    public void loadMore() {
        loadMore(tabName);
    }

    /**
     * The ad path runs only when Constant.stop_ad is 1 and the stored preference is true. A load
     * or a load failure sets stop_ad to 0, so later taps go straight to the item unless stop_ad is
     * set to 1 again.
     */
    @Override
    public void onclickNewsPaper(CatFragment_Model catFragment_model) {
        stopNotification();
        // The list is hidden behind the loader until the ad's load callback decides what to show.
        if (Constant.stop_ad == 1 && isValidAdMob()) {
            if (LiveNewsPaper.adView != null)
                LiveNewsPaper.adView.setVisibility(View.GONE);

            adMobInterstital(catFragment_model);
            loader.setVisibility(View.VISIBLE);
             recyclerView.setVisibility(View.GONE);
        } else {
            // Skipped while an ad has loaded and the continue view is still waiting, so taps on
            // other items during that time are ignored.
            if (!isAdDismiss) {
                if (LiveNewsPaper.adView != null)
                    LiveNewsPaper.adView.setVisibility(View.GONE);
                loader.setVisibility(View.GONE);
                 recyclerView.setVisibility(View.VISIBLE);

                navigateActivity(catFragment_model);
            }
        }
    }

    /**
     * Opens one item. The type is compared case-insensitively with "video"; a video with an empty
     * URL does nothing, and any other type opens its URL as a web page.
     */
    private void navigateActivity(CatFragment_Model catFragment_model) {
        stopNotification();
        if (getActivity() == null)
            return;
        if (catFragment_model.getNewsType().equalsIgnoreCase("video")) {
            if (!TextUtils.isEmpty(catFragment_model.getNewsFullurl())) {
                // Pauses the shared player before the video activity starts, after
                // stopNotification has already stopped it.
                AudioPlayerManager.getSharedInstance(getActivity()).pausePlayer();
                Intent intent = new Intent(getActivity(), VideoWebviewActivity.class);
                intent.putExtra("video", catFragment_model.getNewsFullurl());
                intent.putExtra("live_news", true);
                if (getActivity() != null)
                    getActivity().startActivity(intent);
            }
        } else {
            if (getActivity() == null) return;
            // If the pinned browser package is installed the page opens in a custom tab; otherwise
            // any app that handles a VIEW intent for the URL is started.
            if (isAppInstalled(getActivity())) {
                news(catFragment_model.getNewsFullurl(), getActivity());
            } else {
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(catFragment_model.getNewsFullurl())));
            }
        }

    }

    /**
     * Stops the shared audio player so playback does not continue under the opened item.
     */
    private void stopNotification() {
        AudioPlayerManager.getSharedInstance(getActivity()).stopPlayer();
    }

    /**
     * Returns true only when the package manager finds the named package; NameNotFoundException
     * means it is absent and yields false.
     */
    private boolean isAppInstalled(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            packageManager.getApplicationInfo("com.android.chrome", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds a custom tab with the page title shown, slide enter and exit animations, and the
     * primary colour on the toolbar. setPackage pins it to one browser, and if no activity can
     * handle that, the install dialog is shown. A null context does nothing.
     */
    private void news(String linkUrl, Context mContext) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        if (mContext != null) {
            builder.setShowTitle(true);
            builder.setStartAnimations(mContext, R.anim.slide_up, R.anim.slide_up_hold);
            builder.setExitAnimations(mContext, R.anim.slide_down_hold, R.anim.slide_down);
            builder.setToolbarColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            CustomTabsIntent customTabsIntent = builder.build();
            try {
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(mContext, Uri.parse(linkUrl));
            } catch (ActivityNotFoundException e) {
                newsChrome();
            }
        }
    }

    /**
     * Offers to open the browser's store page; the negative button just dismisses the dialog.
     */
    private void newsChrome() {

        if (getActivity() == null)
            return;
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("Install Chrome browser")
                .setMessage("Continue to  Read News Paper.Please Install Chrome")
                .setPositiveButton("YES! Install Chrome App", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.android.chrome");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // Opens the store page as a separate document in a new task, kept out of
                        // the back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        if (getActivity() != null) {
                            try {
                                getActivity().startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // Retries with a plain VIEW intent without the task flags.
                                getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.android.chrome")));
                            }
                        }
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        // The dialog's button views are only available once it has been shown, so the colours are
        // applied after show().
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(Color.parseColor("#FF4081"));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(Color.parseColor("#FF4081"));
    }

    /**
     * Initializes the ads SDK, then loads an interstitial using the unit id from TVHelper. The
     * tapped item is captured here so that whichever callback finishes can open it.
     */
    private void adMobInterstital(CatFragment_Model catFragment_model) {
        if(getActivity()==null)return;
        MobileAds.initialize(getActivity(), initializationStatus -> {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(getActivity(), TVHelper.getSharedInstance().getGoogleInterstitialAd(), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // On load the UI swaps to the continue view and waits for the user;
                            // the ad is shown from that view's click handler, not here.
                            mInterstitialAd = interstitialAd;
                            isAdDismiss = true;
                            loader.setVisibility(View.GONE);
                            continueHere.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            // Turning the flag off stops the next tap from taking the ad path
                            // again.
                            Constant.stop_ad = 0;
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                @Override
                                public void onAdClicked() {
                                    // Called when a click is recorded for an ad.
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Once the ad is closed, the list is restored, the waiting
                                    // flag is cleared, and the captured item opens.
                                    if (LiveNewsPaper.adView != null) {
                                        LiveNewsPaper.adView.setVisibility(View.GONE);
                                    }
                                    loader.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    isAdDismiss = false;
                                    navigateActivity(catFragment_model);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    // The item opens as if the ad had been dismissed.
                                    mInterstitialAd = null;
                                    isAdDismiss = false;
                                    navigateActivity(catFragment_model);
                                }

                                @Override
                                public void onAdImpression() {
                                    // Called when an impression is recorded for an ad.
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // When loading fails, the list is restored and the item opens straight
                            // away, so the tap still has an effect.
                            if (LiveNewsPaper.adView != null) {
                                LiveNewsPaper.adView.setVisibility(View.GONE);
                            }
                            mInterstitialAd = null;
                            loader.setVisibility(View.GONE);
                            isAdDismiss = false;
                            continueHere.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                            Constant.stop_ad = 0;
                            navigateActivity(catFragment_model);
                        }
                    });
        });
    }

    /**
     * Creates a fresh single-column grid layout manager and adapter on every first-page load, both
     * bound to the list that was passed in.
     */
    private void setAdapter(final List<CatFragment_Model> arrayList) {
        layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ListOfNewsAdapter(getActivity(), arrayList, this);
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }
    /**
     * Reads a boolean from private preferences, with false as the default. Without an attached
     * activity it returns false, so the ad path is skipped.
     */
    public boolean isValidAdMob() {
        return getActivity() != null && getActivity().getSharedPreferences("HindiAdmobReferrer",
                Context.MODE_PRIVATE).getBoolean("HindiAdmobReferrer", false);
    }


}
