/*
 * Shows the publisher's contact details from fixed strings and closes when the back control is
 * tapped. It also holds two helpers: one opens the publisher's home page in a Chrome Custom Tab,
 * and the other offers Chrome's Play Store page in a dialog when Chrome is missing. Both helpers
 * take the Context to use and do nothing when it is null.
 */
package com.media.hindinewstv.hindinewstv;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

public class PublisherContact extends Activity {
  TextView gmail,website,address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);
        gmail = findViewById(R.id.gmail);
        website = findViewById(R.id.website);
        address = findViewById(R.id.address);

        // The text is set in code, so on every creation it replaces whatever text the contact_us
        // layout gives these views.
        gmail.setText("contact@publisher.example");
        website.setText("https://publisher.example/home");
        address.setText("1 Sample Street, Example Town - 000000");


        // Back only finishes this activity, which returns to whatever screen launched it.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    /**
     * Opens the fixed home-page URL in a Custom Tab pinned to Chrome, with the same styling as the
     * news screens. When Chrome is absent, launchUrl throws ActivityNotFoundException, and that is
     * handed to newsChrome with the same context.
     */
    private void news(Context context) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = null;
        if (context != null) {
            builder.setShowTitle(true);
            builder.setStartAnimations(context, R.anim.slide_up, R.anim.slide_up_hold);
            builder.setExitAnimations(context, R.anim.slide_down_hold, R.anim.slide_down);
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
            customTabsIntent = builder.build();

            try {
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(context, Uri.parse("https://publisher.example/home"));
            } catch (ActivityNotFoundException e) {
                newsChrome(context);
            }
        }
    }
    /**
     * Shows the Chrome install prompt, starting activities through the given context. NO_HISTORY
     * keeps the store page out of the back stack, and a plain ACTION_VIEW of the same URL is tried
     * if the flagged intent cannot start.
     */
    private void newsChrome(Context context) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            AlertDialog alertDialog = builder.setTitle("Install Chrome browser").setMessage("Continue to  Read News Paper.Please Install Chrome").setPositiveButton("YES! Install Chrome App", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    String url = "https://play.google.com/store/apps/details?id=com.android.chrome";
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.android.chrome")));
                    }

                }
            }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).create();
            // The buttons exist only after show(), so colouring them must come after it.
            alertDialog.show();

            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FF4081"));
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF4081"));
        }
    }

}
