// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.FullScreenContentCallback); it is not that library.
package com.google.android.gms.ads;

/** Hears what happens to a full-screen ad. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
