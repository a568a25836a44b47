/*
 * Shows the privacy policy page in a WebView with a spinner over it until the page finishes
 * loading. The on-screen back control closes the screen, while the system back key first steps
 * back through pages visited inside the view.
 */
package com.media.hindinewstv.hindinewstv;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's privacy policy page. The progress bar shows until the page has finished loading.
 */
public class WebViewActivity extends AppCompatActivity {

    WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);

        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressBar);
        // Tints the spinner with the app's progress colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress), PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // This runs after every page load, including links followed inside the view. The
            // spinner is made visible only once, before the first load, so it never reappears for
            // later pages.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl("https://publisher.example/privacy-policy");
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    /**
     * Back walks the page history first and closes the screen only when none is left.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
