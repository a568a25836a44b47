/*
 * Launch screen that offers three entry points and, once per install, records where the install
 * came from. On creation it requests the notification permission on Android 13 and later, and
 * stores the app's version name in Constant.Current_Version. It then either starts an asynchronous
 * Play install-referrer query or, when a referrer was already recorded, checks whether the app has
 * been upgraded since. The referrer callbacks and onCreate share the "HindiAdmobReferrer"
 * preferences file. In it, "HindiAdmobReferrerClient" marks the query as done,
 * "HindiAdmobReferrer" is set true only when the referrer matched Constant.Organic, and
 * "HindiAdmobCurrentVersion" holds the version name at the time of recording.
 */
package com.media.hindinewstv.hindinewstv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.media.hindinewstv.hindinewstv.LiveNewsPaper.LiveNewsPaper;

public class StartLiveTV extends Activity implements InstallReferrerStateListener {

    /**
     * Built and connected only when no referrer has been recorded yet; each path in
     * onInstallReferrerSetupFinished ends its connection.
     */
    private InstallReferrerClient referrerClient;
    private String currentVersion;
    /**
     * Request codes attached to notification-permission requests;
     * LIVE_TV_NOTIFICATION_PERMISSION_REQUEST_CODE has the same value, 1, as the local
     * NOTIFICATION_PERMISSION_CODE used below.
     */
    private static final int LIVE_TV_NOTIFICATION_PERMISSION_REQUEST_CODE =1,NEWS_PAPER_NOTIFICATION_PERMISSION_REQUEST_CODE=2,FM_RADIO_NOTIFICATION_PERMISSION_REQUEST_CODE=3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_live_tv);
        // isFreshInstall is true only when the app was never updated. So this branch runs
        // after an update, or when the package lookup fails, and marks the referrer as already
        // handled so the query below is skipped.
        if (!isFreshInstall(StartLiveTV.this)) {
            // No version string is written here, so the version comparison further down runs only
            // once a referrer callback or an earlier upgrade has stored one.
            SharedPreferences preferences = getSharedPreferences("HindiAdmobReferrer", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("HindiAdmobReferrer", false);
            editor.putBoolean("HindiAdmobReferrerClient", true);
            editor.putBoolean("HindiAdmobUpdateApp", false);
            editor.apply();
        }
        // Constant.Breaking_News_Flag decides whether the third button, which opens LiveNewsPaper,
        // is shown at all.
        if(Constant.Breaking_News_Flag){
            findViewById(R.id.fm_radio).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.fm_radio).setVisibility(View.GONE);
        }
        int NOTIFICATION_PERMISSION_CODE = 1;
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU); earlier
        // versions skip the request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if(ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.POST_NOTIFICATIONS)!= PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,new String[]
                        {android.Manifest.permission.POST_NOTIFICATIONS},NOTIFICATION_PERMISSION_CODE);
            }
        }
        try {
            // The referrer callbacks write Constant.Current_Version to preferences. If the lookup
            // fails, currentVersion stays null and Constant.Current_Version keeps whatever it held
            // before.
            PackageInfo packageInfo = StartLiveTV.this.getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersion = packageInfo.versionName;
            Constant.Current_Version = currentVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SharedPreferences referrer = getSharedPreferences("HindiAdmobReferrer", Context.MODE_PRIVATE);
        // Defaults to false, so a fresh install with no stored flags takes the referrer-query
        // path.
        boolean referrerRecorded = referrer.getBoolean("HindiAdmobReferrerClient", false);

        if (! referrerRecorded)
        {
            referrerClient = InstallReferrerClient.newBuilder(StartLiveTV.this).build();
            // startConnection returns immediately. The outcome arrives later in
            // onInstallReferrerSetupFinished or onInstallReferrerServiceDisconnected on this
            // activity.
            referrerClient.startConnection(StartLiveTV.this);
        }
        else {
            // The comparison happens only when both the running and the stored version names are
            // non-empty; otherwise the preferences stay as they are.
            if (! TextUtils.isEmpty(Constant.Current_Version) && ! TextUtils.isEmpty(referrer.getString("HindiAdmobCurrentVersion", "")))
            {
                String storedVersion = referrer.getString("HindiAdmobCurrentVersion", "");

                // Both names are parsed as floats. For example, stored "1.4" and current "1.5"
                // give 1.4 < 1.5, so the flags are reset and "1.5" is stored. A name that is not a
                // plain number makes parseFloat throw NumberFormatException.
                float version = Float.parseFloat(storedVersion);
                float api_version = Float.parseFloat(Constant.Current_Version);


                // An equal or higher stored version leaves the preferences untouched.
                if (version < api_version)
                {
                    SharedPreferences preferences = getSharedPreferences("HindiAdmobReferrer", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("HindiAdmobReferrer", false);
                    editor.putBoolean("HindiAdmobReferrerClient", true);
                    editor.putBoolean("HindiAdmobUpdateApp", false);
                    editor.putString("HindiAdmobCurrentVersion", Constant.Current_Version);
                    editor.apply();
                }


            }
        }

        // On Android 13 and later this request is made whatever the current grant state, after the
        // conditional request above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(StartLiveTV.this,
                    new String[]{android.Manifest.permission.POST_NOTIFICATIONS},
                    LIVE_TV_NOTIFICATION_PERMISSION_REQUEST_CODE);
        }
        // Each button starts its own activity; this screen stays on the back stack because none of
        // the listeners call finish.
        findViewById(R.id.live_tv).setOnClickListener(view -> startActivity(new Intent(StartLiveTV.this,MainActivity.class)));
        findViewById(R.id.news_paper).setOnClickListener(view -> startActivity(new Intent(StartLiveTV.this,NewsPaperActivity.class)));
        findViewById(R.id.fm_radio).setOnClickListener(view -> startActivity(new Intent(StartLiveTV.this, LiveNewsPaper.class)));
    }


    /**
     * Called once the connection attempt completes. Every outcome sets
     * "HindiAdmobReferrerClient" true and stores the current version, so onCreate does not query
     * again.
     */
    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                SharedPreferences referrer;
                String referrerUrl;
                try {
                    referrer = getSharedPreferences("HindiAdmobReferrer", Context.MODE_PRIVATE);
                    // Response from Install Referrer is OK

                    // Read the referrer and save the result to Shared Preferences
                    referrerUrl = referrerClient.getInstallReferrer().getInstallReferrer();

                    // An organic match sets "HindiAdmobReferrer" true and leaves
                    // "HindiAdmobUpdateApp" unchanged. A stored true "HindiAdmobUpdateApp" sends
                    // even a matching referrer to the else branch.
                    if (!TextUtils.isEmpty(referrerUrl) && referrerUrl.equalsIgnoreCase(Constant.Organic) && ! referrer.getBoolean("HindiAdmobUpdateApp", false))
                    {
                        SharedPreferences.Editor editor = referrer.edit();
                        editor.putBoolean("HindiAdmobReferrer", true);
                        editor.putBoolean("HindiAdmobReferrerClient", true);
                        editor.putString("HindiAdmobCurrentVersion", Constant.Current_Version);
                        editor.apply();

                        referrerClient.endConnection();

                    }
                    else {
                        // An empty or non-matching referrer clears the flags but still marks the
                        // query as done, so it is not retried on later launches.
                        SharedPreferences.Editor editor = referrer.edit();
                        editor.putBoolean("HindiAdmobReferrer", false);
                        editor.putBoolean("HindiAdmobReferrerClient", true);
                        editor.putBoolean("HindiAdmobUpdateApp", false);
                        editor.putString("HindiAdmobCurrentVersion", Constant.Current_Version);
                        editor.apply();

                        referrerClient.endConnection();
                    }
                }

                catch (RemoteException e) {
                    // getInstallReferrer can throw RemoteException; that failure is recorded
                    // exactly like a non-matching referrer.
                    Log.e("fail", "failed");
                    referrer = getSharedPreferences("HindiAdmobReferrer", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = referrer.edit();
                    editor.putBoolean("HindiAdmobReferrer", false);
                    editor.putBoolean("HindiAdmobReferrerClient", true);
                    editor.putBoolean("HindiAdmobUpdateApp", false);
                    editor.putString("HindiAdmobCurrentVersion", Constant.Current_Version);
                    editor.apply();

                    referrerClient.endConnection();
                }
                break;
            // These codes, and any other, give up without a referrer: the same defaults as a
            // non-matching referrer are stored and the connection is ended.
            default:
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
            case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                SharedPreferences referrer3 = getSharedPreferences("HindiAdmobReferrer", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = referrer3.edit();
                editor.putBoolean("HindiAdmobReferrer", false);
                editor.putBoolean("HindiAdmobReferrerClient", true);
                editor.putBoolean("HindiAdmobUpdateApp", false);
                editor.putString("HindiAdmobCurrentVersion", Constant.Current_Version);
                editor.apply();

                referrerClient.endConnection();
                break;
        }
    }

    /**
     * Called if the referrer service drops the connection. It stores the same defaults as a failed
     * query but, unlike the setup callback, does not call endConnection.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {
        SharedPreferences referrer3 = getSharedPreferences("HindiAdmobReferrer", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = referrer3.edit();
        editor.putBoolean("HindiAdmobReferrer", false);
        editor.putBoolean("HindiAdmobReferrerClient", true);
        editor.putBoolean("HindiAdmobUpdateApp", false);
        editor.putString("HindiAdmobCurrentVersion", Constant.Current_Version);
        editor.apply();
    }

    /**
     * Each timestamp comes from its own getPackageInfo call on this package. A
     * NameNotFoundException leaves result false, which onCreate handles the same way as an updated
     * app.
     */
    private boolean isFreshInstall(Context context) {
        boolean result = false;
        try {
            result = (context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime ==
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }
}
