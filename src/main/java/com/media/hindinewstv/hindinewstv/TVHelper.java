/*
 * Process-wide holder of settings that screens read and write: an update flag and package name
 * used to offer a Play Store update, a force-update flag, a version, ad unit ids, a filtered list
 * of Details and a live-news string. All state lives in one lazily created instance reached
 * through getSharedInstance, so every caller sees the same values.
 */
package com.media.hindinewstv.hindinewstv;

import java.util.List;

public class TVHelper {
    /**
     * Created on the first getSharedInstance call and then returned to every later caller; the
     * method takes no lock.
     */
    private static TVHelper mInstance = null;
    private boolean forceUpdate = false;
    private boolean appUpdate = false;
    private boolean isStopStartAppAd = false;
    private boolean contactPublisher = false;
    private List<Details> mFilteredList;
    /**
     * liveNews starts as an empty string, while version and packagename stay null until their
     * setters run.
     */
    private String liveNews = "",version,packagename;
    private String googleInterstitialAd,googleBanner;

    public String getPackagename() {
        return packagename;
    }

    /**
     * Video builds its market and web store links from this name, so it must be set before the
     * update dialog's install button is pressed.
     */
    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getLiveNews() {
        return liveNews;
    }

    public void setLiveNews(String newsUrl) {
        this.liveNews = newsUrl;
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * While this is true, Video shows its update dialog instead of opening a channel.
     */
    public boolean getAppUpdate() {
        return appUpdate;
    }

    public void setAppUpdate(boolean appUpdate) {
        this.appUpdate = appUpdate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    public static TVHelper getSharedInstance()
    {
        if (mInstance == null)
        {
            mInstance = new TVHelper();
        }
        return mInstance;
    }


    public List<Details> getmFilteredList() {
        return mFilteredList;
    }

    public void setmFilteredList(List<Details> mFilteredList) {
        this.mFilteredList = mFilteredList;
    }

    public boolean isStopStartAppAd() {
        return isStopStartAppAd;
    }

    public void setStopStartAppAd(boolean stopStartAppAd) {
        isStopStartAppAd = stopStartAppAd;
    }

    public boolean isContactPublisher() {
        return contactPublisher;
    }

    public void setContactPublisher(boolean contactPublisher) {
        this.contactPublisher = contactPublisher;
    }

    public void setGoogleInterstitialAd(String Interstitial) {
        this.googleInterstitialAd = Interstitial;
    }
    public String getGoogleInterstitialAd() {
        return googleInterstitialAd;
    }

    public void setGoogleBanner(String googleBanner) {
        this.googleBanner = googleBanner;
    }

    public String getGoogleBanner() {
        return googleBanner;
    }

}
