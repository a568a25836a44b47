// Stand-in for the Firebase Remote Config client (FirebaseRemoteConfigSettings); it is not that library.
package com.google.firebase.remoteconfig;

/** Settings of the Remote Config client. */
public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
