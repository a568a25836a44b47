/*
 * The fragment keeps its WebView in the static field Constant.webView, and every later step
 * reaches the page through that field rather than through a reference of its own. onCreateView
 * inflates the layout, stores the WebView there, applies basic settings and shows a tinted
 * progress spinner. Each time the tab becomes visible, the field is pointed back at this view and
 * loadView runs with the URL from TVHelper's shared instance. loadView applies the full WebView
 * settings, starts the load and installs a client that shows the spinner when a page starts and
 * hides it when the page finishes. news and newsChrome open a URL in a custom tab tied to one
 * browser package, and show an install prompt when no activity can take it.
 */
package com.media.hindinewstv.hindinewstv;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Fragment that shows the live news page in the WebView held in the static Constant.webView.
 * LiveNewsPaperTwitter assigns the same field, so each load first points it back at this
 * fragment's own view.
 */
public class LiveNews extends Fragment {

    /**
     * Set in onCreateView and null before that, which is why the client callbacks check it before
     * use.
     */
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.live_news, container, false);

        // loadView and its client act on whatever this static field holds when they run, not on a
        // reference kept by this fragment.
        Constant.webView = view.findViewById(R.id.webview);
        Constant.webView.getSettings().setLoadsImagesAutomatically(true);
        Constant.webView.getSettings().setJavaScriptEnabled(true);
        Constant.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


        progressBar = view.findViewById(R.id.progress1);
        // SRC_IN keeps the spinner drawable's shape and alpha but replaces its colour with the
        // progress colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress), PorterDuff.Mode.SRC_IN);
        // Starts visible so a spinner shows before the first page begins, and stays up until
        // onPageFinished hides it.
        progressBar.setVisibility(View.VISIBLE);

        return view;

    }

    /**
     * Runs on every visibility change and reloads the page each time the tab is shown, in this
     * fragment's own view. This hint can arrive before onCreateView. The null check skips loading
     * while this fragment has no view yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            Constant.webView = getView().findViewById(R.id.webview);
            loadView(TVHelper.getSharedInstance().getLiveNews());
        }
    }


    public void loadView(String url) {
        // getActivity is null while the fragment is detached, and then nothing is configured or
        // loaded.
        if (getActivity() != null) {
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


            // The settings above are applied before this call, so this load already uses them.
            Constant.webView.loadUrl(url);


            // Each call installs a new client, which replaces the one set by any earlier call.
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
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Makes the WebView visible once any page finishes, whatever visibility the
                    // layout gave it.
                    view.setVisibility(View.VISIBLE);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    Log.d("<==>Finished", "Finished");

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets the WebView load every link itself, so navigation stays
                    // in this view and is not handed to another app.
                    return false;
                }
            });
        }

    }

    /**
     * Builds a custom tab with a title, slide animations and the primary toolbar colour, then
     * launches it pinned to one browser package. A null context does nothing.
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
                // With the package pinned, launchUrl throws ActivityNotFoundException when that
                // browser is absent, and the catch below turns that into the install prompt.
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(context, Uri.parse(urlEpaper));
            } catch (ActivityNotFoundException ex) {
                newsChrome(context);

            }


        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, so
     * reaching the return inside the try means it is present; flag 0 asks for no extra info.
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
     * Shows a two-button dialog. YES opens the browser's store listing and CANCEL only dismisses.
     */
    private void newsChrome(final Context context) {
        if (context != null) {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle("Install Chrome browser")
                    .setMessage("Continue to  Read News Paper.Please Install Chrome")
                    .setPositiveButton("YES! Install Chrome App", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.android.chrome"));
                            // NO_HISTORY keeps the opened page off the back stack, and
                            // MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            try {
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException anfe) {
                                // Retries with a plain intent and no flags. This call is not
                                // caught, so a missing handler here throws.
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
            // AlertDialog.getButton returns null until the dialog has been shown, so the button
            // colours are set only after show.
            dialog.show();

            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negativeButton.setTextColor(Color.parseColor("#FF4081"));
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setTextColor(Color.parseColor("#FF4081"));

        }
    }
}
