/*
 * Main screen of the app: it hosts a two-page tabbed ViewPager, a navigation drawer of shortcuts,
 * an optional banner ad, an in-app update card and the sleep-timer row. onCreate sets things up in
 * order: Remote Config settings and defaults, a version fetch when online, the update card, the ad
 * and click handlers, and, only if a network is connected, the toolbar, pager, drawer header and
 * messaging topic. Several entry handlers share one gate: a true TVHelper update flag opens the
 * store dialog from setUpdateApp, an installed Constant.DeletePackage opens the uninstall dialog,
 * and otherwise the target screen starts. State is shared through static fields here and in
 * Constant, through SharedPreferences files and through the shared AudioPlayerManager. onDestroy
 * stops that player, the timer, the player service and the app's notifications.
 */
package com.media.hindinewstv.hindinewstv;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.media.hindinewstv.hindinewstv.LiveNewsPaper.LiveNewsPaper;
import com.media.hindinewstv.hindinewstv.englishNewsPaper.EnglishNewsPaper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NotificationListener {

    /**
     * Public and static so code outside this activity can reach the sleep-timer row and its time
     * label; onResume rebinds both to this screen's views.
     */
    public static LinearLayout linearLayout;
    public static TextView live_timer_time;
    TabLayout tabLayout;
    ViewPager viewPager;
    ProgressBar progressBar;

    private InstallReferrerClient referrerClient;
    private RelativeLayout adInVisible;
    private CardView hideUpdateView;
    /**
     * Local version string, compared in updateView against the remote version and written into
     * feedback emails.
     */
    private String currentVersion = Constant.currentVersion;
    private TextView updateNow, later;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Static banner view, found in onCreate and shown or hidden there according to isValidAdMob
     * and Constant.IsAdmobBanner.
     */
    static AdView mAdView;
    /**
     * Holds the remote config value short_news; it stays empty until a fetch succeeds and
     * displayVersionMessage copies the value in.
     */
    public static String ShortNews = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of zero lets every fetchAndActivate call go to the server
        // instead of reusing a cached result, while the XML defaults answer getString before any
        // fetch completes.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // The remote fetch runs only when the active network reports connected; offline, ShortNews
        // keeps whatever value it already held.
        ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = null;
        if (conMgr != null) {
            netInfo = conMgr.getActiveNetworkInfo();
        }
        if (netInfo != null && netInfo.isConnected()) {
            getcurrentstoreversion();
        }

        hideUpdateView = findViewById(R.id.card_view1);
        later = findViewById(R.id.later);
        updateNow = findViewById(R.id.update_now);

        overridePendingTransition(R.anim.right, R.anim.right_leave);

        // The banner loads only after MobileAds finishes initializing, and only when both the
        // stored referrer flag read by isValidAdMob and the Constant.IsAdmobBanner switch are
        // true; otherwise it is removed from layout with GONE.
        mAdView = findViewById(R.id.main_adView);
        if (isValidAdMob() && Constant.IsAdmobBanner) {
            MobileAds.initialize(this, initializationStatus -> {
                mAdView.setVisibility(View.VISIBLE);
                final AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                mAdView.setVisibility(View.VISIBLE);
            });
        } else {
            mAdView.setVisibility(View.GONE);
        }

        // updateView touches hideUpdateView, so the card's views must already be found above this
        // call.
        updateView();
        if (Constant.Breaking_News_Flag) {
            findViewById(R.id.news_paper).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.news_paper).setVisibility(View.GONE);
        }

        // Same gate as the other feature entries: a pending app update wins and opens the store
        // dialog, then an installed Constant.DeletePackage opens the uninstall prompt, and only
        // when neither holds does the newspaper screen open.
        findViewById(R.id.news_paper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TVHelper.getSharedInstance().getAppUpdate()) {
                    setUpdateApp();
                } else {
                    if (isAppInstalled(MainActivity.this, Constant.DeletePackage)) {
                        unInstallApp();
                    } else {
                        startActivity(new Intent(MainActivity.this, LiveNewsPaper.class));
                    }
                }
            }
        });

        updateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateNowPlayStore();
            }
        });

        // Later hides the card only for this activity instance; the next onCreate runs updateView
        // again and shows it if the local version is still lower.
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideUpdateView.setVisibility(View.GONE);
            }
        });

        adInVisible = findViewById(R.id.ad_load);

        live_timer_time = findViewById(R.id.timer_time);
        linearLayout = findViewById(R.id.time_liner);
        // Tapping the timer row opens the sleep timer screen; onResume decides whether the row is
        // visible at all.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SleepingTimer.class));
            }
        });

        System.gc();
        // A permit-all thread policy stops StrictMode from flagging disk or network work done on
        // this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Second connectivity check: everything below, from the toolbar to the drawer, is built
        // only when online. Offline the activity only shows a toast, so toolbar, viewPager and
        // tabLayout stay unset and onResume must null-check viewPager.
        ConnectivityManager conMgr2 = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo2 = null;
        if (conMgr2 != null) {
            netInfo2 = conMgr2.getActiveNetworkInfo();
        }
        if (netInfo2 != null && netInfo2.isConnected()) {
            progressBar = findViewById(R.id.progress);
            // SRC_IN keeps the shape of the spinner's indeterminate drawable and replaces its
            // color with the progress color.
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress), PorterDuff.Mode.SRC_IN);
            Toolbar toolbar = findViewById(R.id.toolbar);
            ImageView radio = findViewById(R.id.radio);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            viewPager = findViewById(R.id.pager);
            tabLayout = findViewById(R.id.tab_layout);
            // Linking the tabs before the adapter exists is enough: the tabs fill from
            // getPageTitle once setupViewPager sets the adapter, giving tab 0 Live TV and tab 1
            // News Paper.
            tabLayout.setupWithViewPager(viewPager);
            setupViewPager(viewPager);
            viewPager.setOffscreenPageLimit(0);

            radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TVHelper.getSharedInstance().getAppUpdate()) {
                        setUpdateApp();
                    } else {
                        if (isAppInstalled(MainActivity.this, Constant.DeletePackage)) {
                            unInstallApp();
                        } else {
                            startActivity(new Intent(MainActivity.this, FmHomeActivity.class));
                        }
                    }
                }
            });

            // Subscribes this install to the MyHindi messaging topic on every online onCreate; the
            // notification switch below only stores a preference and does not change this
            // subscription.
            subscribeTopic();
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Selecting a tab moves the pager to the same index, so the tab order must match the
            // order of the addFragment calls.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
            });

            NavigationView navigationView = findViewById(R.id.navigation_view);
            View header = navigationView.getHeaderView(0);
            RelativeLayout contactus = header.findViewById(R.id.contact_us);
            // Constant.ContactPublisher decides whether the contact entry appears in the drawer
            // header.
            if (Constant.ContactPublisher) {
                contactus.setVisibility(View.VISIBLE);
            } else {
                contactus.setVisibility(View.GONE);
            }

            final SwitchCompat switchCompat = header.findViewById(R.id.swit);
            // The preference file and its key are both named hindi_push; a missing value counts as
            // enabled, so a fresh install shows the switch on.
            Constant.notification_pref = getSharedPreferences("hindi_push", MODE_PRIVATE);
            if (Constant.notification_pref != null) {
                if (Constant.notification_pref.getBoolean("hindi_push", true)) {
                    switchCompat.setChecked(true);
                } else {
                    switchCompat.setChecked(false);
                }
            }

            // Stores the new switch state under the same file and key, keeping the editor in
            // Constant.set_notification_permission; apply writes to disk in the background.
            switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        Constant.notification_pref = getSharedPreferences("hindi_push", MODE_PRIVATE);
                        Constant.set_notification_permission = Constant.notification_pref.edit();
                        Constant.set_notification_permission.putBoolean("hindi_push", true);
                        Constant.set_notification_permission.apply();

                    } else {
                        Constant.notification_pref = getSharedPreferences("hindi_push", MODE_PRIVATE);
                        Constant.set_notification_permission = Constant.notification_pref.edit();
                        Constant.set_notification_permission.putBoolean("hindi_push", false);
                        Constant.set_notification_permission.apply();
                    }
                }
            });

            header.findViewById(R.id.privacy_policy_relative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                    startActivity(intent);
                }
            });

            // The English newspaper, contact, recent video and breaking news entries check only
            // the update flag, not the old package.
            header.findViewById(R.id.english_news_relative).setOnClickListener(v -> {
                if (TVHelper.getSharedInstance().getAppUpdate()) {
                    setUpdateApp();
                } else {
                    startActivity(new Intent(MainActivity.this, EnglishNewsPaper.class));
                }
            });

            // Launches MainActivity again with no intent flags.
            header.findViewById(R.id.home_relative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            });

            header.findViewById(R.id.holy_relative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    feedback();
                }
            });

            header.findViewById(R.id.contact_us).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TVHelper.getSharedInstance().getAppUpdate()) {
                        setUpdateApp();
                    } else {
                        startActivity(new Intent(MainActivity.this, PublisherContact.class));
                    }
                }
            });

            header.findViewById(R.id.recent_video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TVHelper.getSharedInstance().getAppUpdate()) {
                        setUpdateApp();
                    } else {
                        startActivity(new Intent(MainActivity.this, HindiFragment.class));
                    }
                }
            });

            header.findViewById(R.id.breaking_news_relative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TVHelper.getSharedInstance().getAppUpdate()) {
                        setUpdateApp();
                    } else {
                        startActivity(new Intent(MainActivity.this, LiveNewsPaper.class));
                    }
                }
            });

            header.findViewById(R.id.rating_relative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.media.hindinewstv.hindinewstv"));
                    startActivity(intent);
                }
            });

            header.findViewById(R.id.audio_relative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Html.fromHtml turns the br tags into line breaks, and joining the result
                    // with an empty string drops the bold span. The shared text is therefore
                    // plain: a heading line, a blank line, then the listing URL.
                    String link_main = "<b>Download Hindi News Live TV:</b><br><br>https://play.google.com/store/apps/details?id=com.media.hindinewstv.hindinewstv<br><br>";
                    String text = "" + Html.fromHtml(link_main);
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hindi News Live TV");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                    startActivity(Intent.createChooser(shareIntent, "Share app link"));
                }
            });

            header.findViewById(R.id.fm_radio_relative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TVHelper.getSharedInstance().getAppUpdate()) {
                        setUpdateApp();
                    } else {
                        if (isAppInstalled(MainActivity.this, Constant.DeletePackage)) {
                            unInstallApp();
                        } else {
                            startActivity(new Intent(MainActivity.this, FmHomeActivity.class));
                        }
                    }
                }
            });

            header.findViewById(R.id.sleeper_relative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TVHelper.getSharedInstance().getAppUpdate()) {
                        setUpdateApp();
                    } else {
                        if (isAppInstalled(MainActivity.this, Constant.DeletePackage)) {
                            unInstallApp();
                        } else {
                            startActivity(new Intent(MainActivity.this, SleepingTimer.class));
                        }
                    }
                }
            });

            // Opens the bookmark screen with a title extra, behind the same three-way gate as the
            // FM entries.
            header.findViewById(R.id.favorite_fm_relative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (TVHelper.getSharedInstance().getAppUpdate()) {
                        setUpdateApp();
                    } else {
                        if (isAppInstalled(MainActivity.this, Constant.DeletePackage)) {
                            unInstallApp();
                        } else {
                            Intent intent = new Intent(MainActivity.this, FMBookMark.class);
                            intent.putExtra("title", "FM Radio Favorite");
                            startActivity(intent);
                        }
                    }
                }
            });

            // Returning false leaves menu items unselected; drawer actions come from the header
            // click listeners above.
            navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                    return false;
                }
            });

            DrawerLayout drawer = findViewById(R.id.drawer);
            // Ties the drawer to the toolbar's menu icon; syncState sets the icon to match whether
            // the drawer is currently open or closed.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.openDrawer, R.string.closeDrawer) {
                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                }
            };
            drawer.setDrawerListener(toggle);
            toggle.syncState();
        } else {
            Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the update card only when both version strings are non-empty and the local one parses
     * to a smaller float. For example, local 2.3 and remote 2.4 give 2.3 < 2.4, so the card shows,
     * while an equal or higher local value hides it. Both strings are expected to be numeric text.
     */
    private void updateView() {
        if (!TextUtils.isEmpty(currentVersion) && TVHelper.getSharedInstance().getVersion() != null && !TVHelper.getSharedInstance().getVersion().isEmpty()) {
            if (Float.parseFloat(currentVersion) < Float.parseFloat(TVHelper.getSharedInstance().getVersion())) {
                hideUpdateView.setVisibility(View.VISIBLE);
            } else {
                hideUpdateView.setVisibility(View.GONE);
            }
        } else {
            hideUpdateView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks PackageManager for the application info: a NameNotFoundException means the package is
     * absent, and any returned info means it is installed.
     */
    public static boolean isAppInstalled(@NonNull Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The positive button sends ACTION_DELETE with a package: URI for Constant.DeletePackage,
     * asking the system to uninstall that app; an exception from starting it is ignored.
     */
    private void unInstallApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("Uninstall your old App");
        builder.setMessage("Please uninstall your old App. Now you are using new updated version of app.");
        builder.setPositiveButton("YES! UnInstall Old App",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_DELETE);
                            intent.setData(Uri.parse("package:" + Constant.DeletePackage));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                });

        builder.setNegativeButton("CANCEL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Dialog buttons exist only after show, because getButton returns null before that, so the
        // colors are set afterwards.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FF4081"));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF4081"));
    }

    /**
     * Keeps fragments and titles in two parallel lists; addFragment appends to both, so index i in
     * each belongs to the same page.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter asks for a position only when no fragment is attached for it yet; a
         * position outside the list throws IndexOutOfBoundsException.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Registers exactly two pages, Live at index 0 and Newspaper at index 1, before the adapter is
     * set.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Live(), "Live TV");
        adapter.addFragment(new Newspaper(), "News Paper");
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {

        // The shared row fields point at this screen's views again, as another main screen may
        // have taken them.
        live_timer_time = findViewById(R.id.timer_time);
        linearLayout = findViewById(R.id.time_liner);
        // Constant.runningTimer is non-empty while a sleep timer runs, so the row shows only then;
        // onDestroy and stopNotification clear the value when they cancel the timer.
        if (!TextUtils.isEmpty(Constant.runningTimer)) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }

        if (adInVisible != null) {
            adInVisible.setVisibility(View.GONE);
        }

        // viewPager stays null when onCreate ran without a connection.
        if (viewPager != null) {
            viewPager.setVisibility(View.VISIBLE);
        }
        if (mAdView != null) {
            mAdView.setVisibility(View.VISIBLE);
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the shared player and cancels the timer. stopNotification then repeats those
        // steps, stops ExoPlayerService and clears the app's notifications.
        AudioPlayerManager.getSharedInstance(MainActivity.this).stopPlayer();
        if (SleepingTimer.countDownTimer != null) {
            SleepingTimer.countDownTimer.cancel();
            Constant.runningTimer = "";
        }
        stopNotification();
        super.onDestroy();
    }

    /**
     * NotificationListener callback, also called from onDestroy. Cancelling the timer clears
     * Constant.runningTimer, so the next onResume hides the timer row.
     */
    @Override
    public void stopNotification() {
        AudioPlayerManager.getSharedInstance(MainActivity.this).stopPlayer();
        if (SleepingTimer.countDownTimer != null) {
            SleepingTimer.countDownTimer.cancel();
            Constant.runningTimer = "";
        }
        Intent intent = new Intent(this, ExoPlayerService.class);
        stopService(intent);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /**
     * Builds the store URL from TVHelper.getPackagename: for a package com.example.app the URL
     * ends in id=com.example.app. NO_HISTORY keeps the store out of the back stack, and
     * NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task. If no activity takes the flagged
     * intent, a plain VIEW intent for the same URL is tried.
     */
    private void setUpdateApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Download New App in Play Store New App Available");
        builder.setMessage("New Version Available on PlayStore Please Update");
        builder.setPositiveButton("YES! Install New App", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String appPackageName = TVHelper.getSharedInstance().getPackagename();
                final Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                        + appPackageName);
                final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(rateAppIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                            + TVHelper.getSharedInstance().getPackagename())));
                }
            }
        });

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FF4081"));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF4081"));
    }

    /**
     * Back presses go first to the shared Constant.webView, stepping back through its history;
     * only when it cannot go back does the activity finish with the exit animation.
     */
    @Override
    public void onBackPressed() {

        if (Constant.webView != null && Constant.webView.canGoBack()) {
            Constant.webView.goBack();
        } else {

            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.animation_leave);
        }

    }

    private void subscribeTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("MyHindi");
    }

    // feedback send code for email direct from app to publisher
    private void feedback() {

        // The device details follow fifteen blank lines so the user types above them. The body
        // lists OS VERSION from Build.VERSION.RELEASE, APP VERSION from currentVersion and DEVICE
        // from Build.MODEL.
        String app_name = " APP NAME: " + " Hindi News Live TV 24X7 Feedback \n ";
        String mobile_os = "OS VERSION: " + Build.VERSION.RELEASE + ",\n APP VERSION: " + currentVersion + "," +
                "\n DEVICE: " + Build.MODEL;
        String emailText = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\nDon't delete this contents , Please enter your feedback on above of this contents ( " + app_name + mobile_os + " ) ";
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Hindi News Live TV 24X7 Feedback");
        // The intent is typed image/jpg, and queryIntentActivities below lists the activities that
        // accept it.
        emailIntent.setType("image/jpg");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@newsapp.example"});
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailText);
        ResolveInfo best = null;
        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
        // Every match is checked and the last one passing the package-suffix or activity-name test
        // wins: for matches A, B and C where only A and C pass, C is used. With no passing match,
        // setClassName is skipped and the system resolves the intent.
        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                best = info;
            }
        }
        if (best != null) {
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        }
        startActivity(emailIntent);
    }

    /**
     * Exit finishes the activity with the exit animation. Review Now sets UpdateApp in the
     * Referrer preferences before opening the store listing, and falls back to a plain VIEW intent
     * when the flagged one finds no activity.
     */
    private void onBack() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit Hindi News Live TV App?");
        builder.setMessage("Please rate us serve you better");
        builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
                overridePendingTransition(R.anim.left_to_right, R.anim.animation_leave);
            }
        });
        builder.setNegativeButton("Review Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String appPackageName = "com.media.hindinewstv.hindinewstv";
                final Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                        + appPackageName);
                final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    SharedPreferences.Editor editor = getSharedPreferences("Referrer", MODE_PRIVATE).edit();
                    editor.putBoolean("UpdateApp", true);
                    editor.apply();
                    startActivity(rateAppIntent);
                } catch (ActivityNotFoundException e) {
                    SharedPreferences.Editor editor = getSharedPreferences("Referrer", MODE_PRIVATE).edit();
                    editor.putBoolean("UpdateApp", true);
                    editor.apply();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FF4081"));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF4081"));
    }

    /**
     * Writes three flags to HindiAdmobReferrer before opening the store. Setting
     * HindiAdmobReferrer to false makes isValidAdMob return false, so later onCreate calls keep
     * the banner hidden. The same writes run in the fallback path, so the flags are stored even
     * when the first intent fails.
     */
    private void updateNowPlayStore() {
        final String appPackageName = "com.media.hindinewstv.hindinewstv";
        final Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                + appPackageName);
        final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
        rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            SharedPreferences.Editor editor = getSharedPreferences("HindiAdmobReferrer", Context.MODE_PRIVATE).edit();
            editor.putBoolean("HindiAdmobUpdateApp", true);
            editor.putBoolean("HindiAdmobReferrer", false);
            editor.putBoolean("HindiAdmobReferrerClient", true);
            editor.apply();
            startActivity(rateAppIntent);

        } catch (ActivityNotFoundException e) {
            SharedPreferences.Editor editor = getSharedPreferences("HindiAdmobReferrer", Context.MODE_PRIVATE).edit();
            editor.putBoolean("HindiAdmobUpdateApp", true);
            editor.putBoolean("HindiAdmobReferrer", false);
            editor.putBoolean("HindiAdmobReferrerClient", true);
            editor.apply();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Fetches and activates remote values. The listener is bound to this activity, and only a
     * successful task goes on to read short_news. An exception from starting the fetch is ignored.
     */
    private void getcurrentstoreversion() {
        try {
            mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(@NonNull Task<Boolean> task) {
                            if (task.isSuccessful()) {
                                displayVersionMessage();
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }


    /**
     * Copies short_news into the static ShortNews; on an exception the previous value stays.
     */
    private void displayVersionMessage() {
        try {
            ShortNews = mFirebaseRemoteConfig.getString("short_news");
        } catch (Exception e) {
        }
    }

    /**
     * True only when the HindiAdmobReferrer file holds true under the key of the same name; an
     * absent key reads as false.
     */
    public boolean isValidAdMob() {
        SharedPreferences mSharedPreference = getSharedPreferences("HindiAdmobReferrer", MODE_PRIVATE);
        return mSharedPreference != null && mSharedPreference.getBoolean("HindiAdmobReferrer", false);
    }

}
