/*
 * Splash screen that gathers the app's startup settings and then either asks the user to update or
 * opens StartLiveTV. onCreate configures Remote Config and records the installed version name. A
 * background thread waits two seconds and checks connectivity; offline, it only shows a toast.
 * Online, it fetches and activates Remote Config, and displayVersionMessage copies values into
 * TVHelper and Constant. streamURL then parses the JSON held in one parameter on another thread
 * and fills the shared Constant lists. It finally calls forceUpdate on the main thread, which
 * compares versions and either shows the update dialog or moves on. onPause finishes the activity,
 * so leaving the splash in any way ends it.
 */
package com.media.hindinewstv.hindinewstv;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends Activity {

    /**
     * Version name of the installed package. It stays null if the lookup fails and is parsed as a
     * float in forceUpdate.
     */
    private String currentVersion;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();



        // A zero minimum fetch interval makes every fetchAndActivate go to the server instead of
        // reusing recently fetched values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Set default Remote Config parameter values.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);



        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersion = pInfo.versionName;
            // Also kept in Constant so other screens can read the installed version.
            Constant.currentVersion = currentVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The two-second sleep keeps the splash visible. Because the check sits in finally, it
        // still runs if the sleep is interrupted.
        Thread thread = new Thread() {
            public void run() {

                try {
                    sleep(2000);
                } catch (InterruptedException exception) {
                    exception.printStackTrace();
                } finally {
                    NetworkInfo networkinfo = null;
                    ConnectivityManager networkManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                    if (networkManager != null) {
                        networkinfo = networkManager.getActiveNetworkInfo();
                    }
                    if (networkinfo != null && networkinfo.isConnected()) {
                        // Called from this background thread. fetchAndActivate is asynchronous,
                        // and its listener is delivered on the main thread.
                        getcurrentstoreversion();
                    } else {
                        // Toasts must be shown on the UI thread. Offline, no navigation happens,
                        // so the splash stays until the user leaves it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SplashScreen.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                }
            }


        };

        thread.start();

    }

    /**
     * Any pause ends the splash, including the move to StartLiveTV, so back navigation never
     * returns to it.
     */
    @Override
    protected void onPause() {
        super.onPause();

        finish();
    }

    /**
     * json is the JSON text itself. It needs a "version" object with the flags
     * and strings read below, plus "mobileLive" and "Livedetails" arrays. Without a connection
     * nothing happens.
     */
    private void streamURL(final String json){
        NetworkInfo activeNetworkInfo = null;
        ConnectivityManager networkManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (networkManager != null) {
            activeNetworkInfo = networkManager.getActiveNetworkInfo();
        }

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // Both shared lists are cleared before parsing so a repeated run does not duplicate
            // entries.
            Constant.Menu.clear();
            Constant.MobileVersionLive.clear();


                    // Parsing runs off the UI thread, and the result is handed back through
                    // runOnUiThread below.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject jsonobj = null;
                            try {
                                jsonobj = new JSONObject(json);
                                if (jsonobj != null) {
                                    JSONObject object = jsonobj.getJSONObject("version");
                                    // Every key read here is required. The first missing one
                                    // throws JSONException and skips the rest of the parsing,
                                    // while values set before it stay.
                                    TVHelper.getSharedInstance().setAppUpdate(object.getBoolean("updateApplication"));
                                    TVHelper.getSharedInstance().setForceUpdate(object.getBoolean("forceUpdate"));
                                    TVHelper.getSharedInstance().setVersion(object.getString("version"));
                                    TVHelper.getSharedInstance().setPackagename(object.getString("package"));
                                    TVHelper.getSharedInstance().setStopStartAppAd(object.getBoolean("stopAdForStartApp"));
                                    Constant.ShortNews = object.getBoolean("short_news");
                                    Constant.OnScreenYoutube = object.getBoolean("OnScreen_Youtube");
                                    Constant.ContactPublisher =object.getBoolean("contact_publisher");
                                    Constant.Embed_Live_News =object.getBoolean("embed_all_live_news");
                                    Constant.developer_key =object.getString("key");

                                    // Each mobileLive entry becomes a map with "title" (from
                                    // "name") and "live". An empty array adds nothing.
                                    JSONArray MobileLivearray = jsonobj.getJSONArray("mobileLive");
                                    if (MobileLivearray.length() > 0) {
                                        for (int j = 0; j < MobileLivearray.length(); j++) {
                                            JSONObject menuObject = MobileLivearray.getJSONObject(j);
                                            HashMap<String, String> channel = new HashMap<String, String>();
                                            channel.put("title", menuObject.getString("name"));
                                            channel.put("live", menuObject.getString("live"));
                                            Constant.MobileVersionLive.add(channel);
                                        }
                                    }

                                    // Each Livedetails entry becomes a map with "title", "video",
                                    // "image" (from "img") and "live", appended to Constant.Menu.
                                    JSONArray menuarray = jsonobj.getJSONArray("Livedetails");
                                    if (menuarray.length() > 0) {
                                        for (int i = 0; i < menuarray.length(); i++) {
                                            JSONObject menuObject = menuarray.getJSONObject(i);
                                            HashMap<String, String> channel = new HashMap<String, String>();
                                            channel.put("title", menuObject.getString("name"));
                                            channel.put("video", menuObject.getString("video"));
                                            channel.put("image", menuObject.getString("img"));
                                            channel.put("live", menuObject.getString("live"));
                                            Constant.Menu.add(channel);
                                        }
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Runs whether or not parsing succeeded, so the flow always reaches
                            // the version check once JSON handling ends.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    forceUpdate();
                                }
                            });
                        }
                    }).start();

        }
    }

    private void forceUpdate(){

        // With no force-update flag, or no store version, the app goes straight on. If the flag is
        // set and the store version is strictly greater as a float, the dialog shows; if equal or
        // lower, the app goes on.
        if(TVHelper.getSharedInstance().getForceUpdate() && TVHelper.getSharedInstance().getVersion()!=null && !TVHelper.getSharedInstance().getVersion().isEmpty()){
                // For example, installed "1.4" against store "1.5" shows the dialog, while "1.5"
                // against "1.5" goes straight to StartLiveTV.
                if(Float.parseFloat(currentVersion)<Float.parseFloat(TVHelper.getSharedInstance().getVersion())){
                    AlertDialog alertDialog =new AlertDialog.Builder(SplashScreen.this)
                            .setTitle("Hindi News Live TV 24X7")
                            .setMessage("New Version Available on PlayStore Please Update")
                            .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                    // The store link is built from this fixed package name, not
                                    // from the package value stored in TVHelper.
                                    String packagename = "com.media.hindinewstv.hindinewstv";
                                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+packagename);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    // NO_HISTORY keeps the store page out of the back stack, and
                                    // MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate task.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                                    try {
                                        // The same three preference flags are written on both
                                        // paths, before the store page is launched.
                                        SharedPreferences admobPrefs = getSharedPreferences("HindiAdmobReferrer", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = admobPrefs.edit();
                                        editor.putBoolean("HindiAdmobUpdateApp", true);
                                        editor.putBoolean("HindiAdmobReferrer", false);
                                        editor.putBoolean("HindiAdmobReferrerClient", true);
                                        editor.apply();


                                        startActivity(intent);

                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        SharedPreferences admobPrefs = getSharedPreferences("HindiAdmobReferrer", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = admobPrefs.edit();
                                        editor.putBoolean("HindiAdmobUpdateApp", true);
                                        editor.putBoolean("HindiAdmobReferrer", false);
                                        editor.putBoolean("HindiAdmobReferrerClient", true);
                                        editor.apply();

                                        startActivity(
                                                new Intent(Intent.ACTION_VIEW,
                                                        Uri.parse("https://play.google.com/store/apps/details?id="+packagename)));
                                    }

                                }
                            }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel closes the splash without opening StartLiveTV, so the
                                    // user cannot continue without updating.
                                    dialog.dismiss();
                                    finish();
                                }
                            }).create();

                    alertDialog.show();

                    // The dialog's buttons exist only after show(), which is why they are
                    // recolored after it.
                    final Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    nbutton.setTextColor(Color.parseColor("#FF4081"));

                    final Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    button.setTextColor(Color.parseColor("#FF4081"));
                }else{
                    // The installed version is equal or newer, so the app continues.
                    startActivity(new Intent(getApplicationContext(), StartLiveTV.class));
                    finish();
                }
        }else{
            startActivity(new Intent(getApplicationContext(), StartLiveTV.class));
            finish();
        }
    }

    /**
     * The listener is bound to this activity, so it runs on the main thread and is dropped once
     * the activity stops. A failed fetch goes on with the values last activated, or the defaults;
     * a thrown exception ends the flow without navigating.
     */
    private void getcurrentstoreversion(){
        try {
            mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(@NonNull Task<Boolean> task) {
                            // Runs whether the fetch succeeded or failed, reading whatever values
                            // are active at that point.
                            displayVersionMessage();
                        }
                    });
        }catch (Exception e){}
    }

    /**
     * Copies ad units, the live-news HTML and the feature flags into TVHelper and Constant, then
     * passes the "hindi_news_live" string to streamURL as JSON text. Any exception stops the flow
     * here without navigating.
     */
    private void displayVersionMessage(){


        try {
            TVHelper.getSharedInstance().setLiveNews(mFirebaseRemoteConfig.getString("twitter_html"));
            String googleInterstitialAd= mFirebaseRemoteConfig.getString("googleInterstitial");
            TVHelper.getSharedInstance().setGoogleInterstitialAd(googleInterstitialAd);

            String googleBanner = mFirebaseRemoteConfig.getString("googleBanner");
            TVHelper.getSharedInstance().setGoogleBanner(googleBanner);
            Constant.Breaking_News_Flag = mFirebaseRemoteConfig.getBoolean("breaking_news_flag");
            Constant.IsAdmobBanner =mFirebaseRemoteConfig.getBoolean("IsAdmobBanner");
            String news = mFirebaseRemoteConfig.getString("hindi_news_live");
            streamURL(news);
        }catch (Exception e){}
    }

}
