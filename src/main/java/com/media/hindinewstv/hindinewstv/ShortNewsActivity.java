/*
 * Shows one short news item parsed from the JSON text in MainActivity.ShortNews: an image, a title
 * and a subtitle. It also keeps the item's "webpage_url" for the full-news button. When Chrome is
 * installed the button opens that page in a Chrome Custom Tab, otherwise through any app that
 * handles ACTION_VIEW. fullUrl is the only state shared between shortNews, which writes it during
 * onCreate, and the click handler, which reads it.
 */
package com.media.hindinewstv.hindinewstv;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

public class ShortNewsActivity extends Activity {

    private TextView title;
    private TextView subTitle;
    private ImageView imageView;
    /**
     * Stays empty when the key is missing or the JSON fails to parse, and an empty value makes the
     * full-news button do nothing.
     */
    private String fullUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.short_news);
        title = findViewById(R.id.title_txt);
        subTitle=findViewById(R.id.sub_title);
        imageView=findViewById(R.id.flash_img);

        shortNews();
        findViewById(R.id.full_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(fullUrl) ) {
                    if (isAppInstalled(ShortNewsActivity.this)) {
                        news(ShortNewsActivity.this, fullUrl);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException anf) {
                            /* no app opens this address: the tap has no effect */
                        }
                    }
                }
            }
        });
        findViewById(R.id.shorr_back).setOnClickListener(view -> finish());
    }

    private void shortNews(){
        try {
            // Text that is not a JSON object throws here; the trace is printed and every view
            // keeps its layout default.
            JSONObject shortNews=new JSONObject(MainActivity.ShortNews);
            // shortNews is called from onCreate on the main thread, so runOnUiThread runs this
            // block at once, before the click listener is set.
            ShortNewsActivity.this.runOnUiThread(() -> {
                // A missing key reads as empty, so it leaves only its own field blank.
                try {
                    // optString yields "" for a missing key, which picks the "" branch; for
                    // example {"title":"X"} sets the title to "X", clears the subtitle and gives
                    // Glide an empty source.
                    Glide.with(ShortNewsActivity.this)
                            .load(!TextUtils.isEmpty(shortNews.optString("img_url")) ? shortNews.getString("img_url") : "")
                            .into(imageView);
                    title.setText(!TextUtils.isEmpty(shortNews.optString("title")) ? shortNews.getString("title") : "");
                    subTitle.setText(!TextUtils.isEmpty(shortNews.optString("sub_title")) ? shortNews.getString("sub_title") : "");
                    fullUrl = !TextUtils.isEmpty(shortNews.optString("webpage_url")) ? shortNews.getString("webpage_url") : "";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    private boolean isAppInstalled(Context context) {
        try {
            // Only the presence of the Chrome package is probed; flag 0 asks for no extra
            // information.
            context.getPackageManager().getApplicationInfo("com.android.chrome", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }



    private void news(Context context,String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // A null context leaves the builder unused, so nothing opens.
        if (null != context) {
            builder.setShowTitle(true);
            // The tab slides up on entry and slides down on exit, each paired with a hold
            // animation for the screen it leaves behind.
            builder.setStartAnimations(context, R.anim.slide_up, R.anim.slide_up_hold);
            builder.setExitAnimations(context, R.anim.slide_down_hold, R.anim.slide_down);
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
            CustomTabsIntent customTab = builder.build();
            try {
                // Pinning the intent to Chrome means a missing or disabled Chrome throws
                // ActivityNotFoundException, which is swallowed, so there is no fallback to
                // another browser from here.
                customTab.intent.setPackage("com.android.chrome");
                customTab.launchUrl(context, Uri.parse(url));
            } catch (ActivityNotFoundException anf) {
                /* no-op */
            }
        }
    }
}
