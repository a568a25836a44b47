/*
 * Shows the page named by the "video" intent extra in a WebView with JavaScript on, and keeps
 * every followed link inside it. When each page finishes loading, injected script removes the
 * first element with role="toolbar" and the spinner is hidden. Back first walks the WebView
 * history. Leaving the screen by the back key or the back button calls resumePlayer on
 * AudioPlayerManager before finishing.
 */
package com.media.hindinewstv.hindinewstv;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public class VideoWebviewActivity extends AppCompatActivity {

    WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_web_view);

        webView = findViewById(R.id.recent_web_view);
        progressBar = findViewById(R.id.recent_progress);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress), PorterDuff.Mode.SRC_IN);

        TextView textView = findViewById(R.id.recent_title);
        textView.setText(getString(R.string.recent_news_videos));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyBrowser());
        progressBar.setVisibility(View.VISIBLE);
        // requireNonNull throws NullPointerException when the "video" extra is missing, so callers
        // must always supply it.
        webView.loadUrl(Objects.requireNonNull(getIntent().getStringExtra("video")));
        findViewById(R.id.recent_back).setOnClickListener(v -> {
            AudioPlayerManager.getSharedInstance(this).resumePlayer();
            finish();
        });
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation in this WebView rather than
            // handing links to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page, including pages reached by links, so the toolbar
            // removal is applied again on each navigation.
            webView.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            AudioPlayerManager.getSharedInstance(this).resumePlayer();
            finish();
        }
    }
}
