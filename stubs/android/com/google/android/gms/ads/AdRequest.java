// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdRequest); it is not that library.
package com.google.android.gms.ads;

/** A request for an ad. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
