package com.media.hindinewstv.hindinewstv.LiveNewsPaper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.media.hindinewstv.hindinewstv.Constant;
import com.media.hindinewstv.hindinewstv.MainActivity;
import com.media.hindinewstv.hindinewstv.R;

/**
 * Live news paper screen: one tab per news category, each a LiveOfNewsFragment that pages its
 * items from the news server, and a banner that the fragments hide when an item is opened.
 */
public class LiveNewsPaper extends AppCompatActivity {

    // Base URL of the news server; by default the backend stand-in on this machine.
    public static String List_of_News = System.getProperty("news_server.url", "http://localhost:8090/");
    public static AdView adView;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_news_paper);

        TextView title = findViewById(R.id.title);
        title.setText("Live News Paper");
        findViewById(R.id.back).setOnClickListener(v -> finish());

        adView = findViewById(R.id.live_adView);
        if (isValidAdMob() && Constant.IsAdmobBanner) {
            // As on the main screen, the banner is requested only once the SDK is initialised.
            MobileAds.initialize(this, initializationStatus -> {
                adView.setVisibility(View.VISIBLE);
                adView.loadAd(new AdRequest.Builder().build());
            });
        } else {
            adView.setVisibility(View.GONE);
        }

        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tab_layout);
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
    }

    /** The category ids are the ones the news server files its items under. */
    private void setupViewPager(ViewPager viewPager) {
        MainActivity.ViewPagerAdapter adapter = new MainActivity.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(LiveOfNewsFragment.newInstance("1"), "Top News");
        adapter.addFragment(LiveOfNewsFragment.newInstance("2"), "India");
        adapter.addFragment(LiveOfNewsFragment.newInstance("3"), "World");
        adapter.addFragment(LiveOfNewsFragment.newInstance("4"), "Business");
        adapter.addFragment(LiveOfNewsFragment.newInstance("5"), "Sports");
        viewPager.setAdapter(adapter);
    }

    /** Banners show only when the referrer flag was stored as true. */
    private boolean isValidAdMob() {
        SharedPreferences mSharedPreference = getSharedPreferences("HindiAdmobReferrer", MODE_PRIVATE);
        return mSharedPreference.getBoolean("HindiAdmobReferrer", false);
    }
}
