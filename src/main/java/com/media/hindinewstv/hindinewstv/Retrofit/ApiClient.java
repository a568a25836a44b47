package com.media.hindinewstv.hindinewstv.Retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the news server. Each call builds a new one for the given base
 * URL, which must end with a slash.
 */
public class ApiClient {

    public static Retrofit getClient(String baseUrl) {
        // Callbacks touch views, so they run on the main thread. Retrofit does this by default
        // only when it detects the Android runtime; naming it here keeps it so on any host.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
