package com.media.hindinewstv.hindinewstv;

import android.content.SharedPreferences;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Process-wide state shared between the screens: the channel lists parsed from Remote Config, the
 * flags read with them, the channel being played and the running sleep timer.
 */
public class Constant {
    public static ArrayList<HashMap<String, String>> Menu = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> MobileVersionLive = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> LIST_OF_NEWS_FRAGMENT = new ArrayList<>();

    public static boolean Breaking_News_Flag, IsAdmobBanner, ShortNews, OnScreenYoutube, ContactPublisher, Embed_Live_News;

    public static String Stream_url = "", developer_key = "", runningTimer = "";
    public static String Channel_id, ChannelName, currentVersion, Current_Version;
    /** The referrer Google Play reports for an install that came from no campaign. */
    public static String Organic = "utm_source=google-play&utm_medium=organic";
    /** The publisher's older app, whose removal the screens ask for while it is still installed. */
    public static String DeletePackage = "com.media.hindinewstv";

    /** 1 until an interstitial was tried in this run. */
    public static int stop_ad = 1;
    public static int position, Position, LiveArray, stopyoutube;

    public static WebView webView;

    public static SharedPreferences notification_pref;
    public static SharedPreferences.Editor set_notification_permission;
}
