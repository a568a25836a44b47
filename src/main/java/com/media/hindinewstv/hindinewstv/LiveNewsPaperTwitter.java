/*
 * A full-screen activity shows the live news page under a "Live News" title, with a back control.
 * onCreate stores its WebView in the shared static Constant.webView, configures it and calls
 * loadView with the URL from TVHelper's shared instance. loadView applies the full settings,
 * starts the load and installs a client that toggles the progress spinner around each page load.
 * Both the on-screen back control and the system back key step back through the WebView's history
 * before closing the screen. onDestroy releases the shared field only when it still points at this
 * screen's WebView.
 */
package com.media.hindinewstv.hindinewstv;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

public class LiveNewsPaperTwitter extends Activity {

    ProgressBar progressBar;
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_live_news);
        // Overwrites any WebView a LiveNews fragment stored here. That fragment points the field
        // back at its own view the next time its tab becomes visible.
        Constant.webView = findViewById(R.id.webview);
        Constant.webView.getSettings().setLoadsImagesAutomatically(true);
        Constant.webView.getSettings().setJavaScriptEnabled(true);
        Constant.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        textView = findViewById(R.id.home_title);
        textView.setText("Live News");
        progressBar = findViewById(R.id.progress1);
        // SRC_IN recolours the spinner drawable while keeping its shape and alpha.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress), PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.VISIBLE);

        if (Constant.webView != null) {
            loadView(TVHelper.getSharedInstance().getLiveNews());
        }
        // Same rule as onBackPressed: step back in page history while there is any, otherwise
        // close the activity.
        findViewById(R.id.home_live_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.webView != null && Constant.webView.canGoBack()) {
                    Constant.webView.goBack();
                } else {
                    finish();

                }
            }
        });


    }

    /**
     * Unlike the fragment's version, this has no activity check and needs Constant.webView to be
     * non-null. onCreate calls it right after assigning the field.
     */
    public void loadView(String url) {
        Constant.webView.getSettings().setAllowFileAccess(true);
        Constant.webView.getSettings().setJavaScriptEnabled(true);
        Constant.webView.getSettings().setDefaultTextEncodingName("utf-8");
        Constant.webView.getSettings().setUseWideViewPort(true);
        Constant.webView.getSettings().setDomStorageEnabled(true);
        Constant.webView.getSettings().setBuiltInZoomControls(true);
        Constant.webView.getSettings().setDisplayZoomControls(false);
        Constant.webView.getSettings().setLoadWithOverviewMode(true);
        Constant.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        Constant.webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        // The settings above are applied before this call so the load uses them, and the client is
        // installed right after.
        Constant.webView.loadUrl(url);

        Constant.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("<==>Loading", "Loading");
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The base implementation of this overload forwards the request's URL to the
                // String overload below, so that method's false decides here too.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.setVisibility(View.VISIBLE);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                Log.d("<==>Finished", "Finished");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // False lets the WebView load every link itself instead of handing it to another
                // app.
                return false;
            }
        });
    }


    /**
     * Builds a custom tab pinned to one browser package. If no activity accepts it, the install
     * prompt is shown. A null context does nothing.
     */
    private void news(Context context, String urlEpaper) {
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        if (context != null) {
            intentBuilder.setShowTitle(true);
            intentBuilder.setStartAnimations(context, R.anim.slide_up, R.anim.slide_up_hold);
            intentBuilder.setExitAnimations(context, R.anim.slide_down_hold, R.anim.slide_down);
            intentBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
            CustomTabsIntent customTabsIntent = intentBuilder.build();
            try {
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(context, Uri.parse(urlEpaper));
            } catch (ActivityNotFoundException ex) {
                newsChrome(context);

            }
        }
    }

    /**
     * Returns true only when getApplicationInfo finds the package; NameNotFoundException falls
     * through to false.
     */
    private boolean isAppInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getApplicationInfo("com.android.chrome", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * Shows a two-button dialog whose YES button opens the browser's store listing.
     */
    private void newsChrome(final Context context) {
        if (context != null) {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle("Install Chrome browser")
                    .setMessage("Continue to  Read News Paper.Please Install Chrome")
                    .setPositiveButton("YES! Install Chrome App", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.android.chrome"));
                            // NO_HISTORY keeps the store page off the back stack, and
                            // MULTIPLE_TASK with NEW_DOCUMENT opens it as its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            try {
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException anfe) {
                                // Retries with a plain intent and no flags. This call is not
                                // caught.
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.android.chrome")));
                            }
                        }
                    })
                    .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            // Buttons are fetched after show because getButton returns null before the dialog is
            // shown.
            dialog.show();

            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negativeButton.setTextColor(Color.parseColor("#FF4081"));
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setTextColor(Color.parseColor("#FF4081"));

        }
    }

    @Override
    public void onBackPressed() {
        // Walks back one page at a time through the WebView's history, and closes the screen only
        // when there is none left.
        if (Constant.webView != null && Constant.webView.canGoBack()) {
            Constant.webView.goBack();
        } else {
            finish();
        }
    }

    /** The shared field lets go of this screen's view, which nothing may drive once it is gone. */
    @Override
    protected void onDestroy() {
        // An identity check, so a WebView that a LiveNews fragment has since stored in the field
        // is left in place.
        if (Constant.webView == findViewById(R.id.webview)) {
            Constant.webView = null;
        }
        super.onDestroy();
    }
}
