// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.LoadAdError); it is not that library.
package com.google.android.gms.ads;

/** Why an ad did not load. */
public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
