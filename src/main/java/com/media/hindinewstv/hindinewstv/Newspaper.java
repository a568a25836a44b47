/*
 * Shows a three-column grid of Hindi news outlets and opens the chosen outlet's website in a
 * Chrome Custom Tab. onCreateView logs an analytics event, builds the fixed list from
 * fill_with_data and hands it to the inner HorizontalAdapter, which binds a logo and a label to
 * each cell. A tap on a logo goes through a chain of checks: first an app-update prompt driven by
 * TVHelper, then a prompt to uninstall the package named by Constant.DeletePackage if it is
 * installed, then a connectivity check, and only then newspaper(). newspaper() falls back to the
 * newsChrome() install prompt when Chrome cannot be launched. newspaper, newsChrome and
 * unInstallApp do nothing while the fragment has no activity.
 */
package com.media.hindinewstv.hindinewstv;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class Newspaper extends Fragment {

    HorizontalAdapter horizontalAdapter;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Set only when the fragment has an activity at view creation, and used once there to log the
     * open event.
     */
    private FirebaseAnalytics mfirebase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.live, container, false);
        System.gc();
        // A thread policy applies to the calling thread, here the main thread, for the rest of the
        // process and not only for this fragment. It lifts every StrictMode check on that thread,
        // so disk or network work there is no longer flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        recyclerView = view.findViewById(R.id.recycler_view);

        if(getActivity()!=null)
            mfirebase = FirebaseAnalytics.getInstance(getActivity());
        // Each creation of this view logs one "NewsPaper" event with the same fixed parameters.
        // The event therefore counts view creations, not taps on individual outlets.
        Bundle data = new Bundle();
        data.putString(FirebaseAnalytics.Param.ITEM_ID, "3");
        data.putString(FirebaseAnalytics.Param.ITEM_NAME, "NewsPaper");
        data.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "NewsPaper");
        data.putString(FirebaseAnalytics.Param.VALUE, "NewsPaper");
        data.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "NewsPaper");
        mfirebase.logEvent("NewsPaper", data);
        // The list is rebuilt from scratch every time the view is created, so nothing carries over
        // from an earlier view.
        List<Data> Getdata = fill_with_data();
        // Three columns: the 49 entries fill 16 full rows plus a last row of 1, 17 rows in all.
        layoutManager = new GridLayoutManager(getActivity(),3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter stores the activity as its context, but binding and clicks call
        // getActivity() again rather than reading that field.
        horizontalAdapter = new HorizontalAdapter(Getdata, getActivity());
        recyclerView.setAdapter(horizontalAdapter);
        Log.e("viewpager", "welcome viewpager");
        return view;
    }

    /**
     * Returns a new list in display order. Each Data gets a drawable id, the label shown under the
     * logo, the URL opened on tap, and a fourth string. The five entries that use the waterfall
     * drawable are exactly the labels onBindViewHolder swaps for a remote logo. If one of those
     * labels is renamed here, the match there must change too, or the cell keeps the placeholder.
     */
    public List<Data> fill_with_data() {

        List<Data> data = new ArrayList<>();
        data.add(new Data(R.drawable.google_news, "Google News","https://news.google.com/?hl=hi&gl=IN&ceid=IN:hi","Google News"));
        data.add(new Data(R.drawable.abp, "ABP NEWS","https://abpnews.abplive.in/","ABP NEWS"));
        data.add(new Data(R.drawable.news18_hindi, "News18 India","https://hindi.news18.com/","News18 India"));
        data.add(new Data(R.drawable.zee_news, "Zee News","https://zeenews.india.com/hindi","Zee News"));
        data.add(new Data(R.drawable.ndtv_hindi, "NDTV India","https://khabar.ndtv.com/","NDTV India"));
        data.add(new Data(R.drawable.india_today, "India Today","https://www.indiatoday.in/","India Today"));
        data.add(new Data(R.drawable.aajtak, "Aaj Tak","https://aajtak.intoday.in/","Aaj Tak"));
        data.add(new Data(R.drawable.news_two_four, "News24","https://hindi.news24online.com/","News24"));
        data.add(new Data(R.drawable.india_tv, "IndiaTV","https://hindi.indiatvnews.com/","IndiaTV"));
        data.add(new Data(R.drawable.news_nation, "News Nation","https://www.newsnationtv.com/","News Nation"));
        data.add(new Data(R.drawable.cnbc_awaaz, "CNBC Awaaz","https://hindi.moneycontrol.com/","CNBC Awaaz"));
        data.add(new Data(R.drawable.sudarsan_tv, "Sudarshan News","https://www.sudarshannews.in/","Sudarshan News"));
        data.add(new Data(R.drawable.one_india_hindi, "Oneindia Hindi","https://hindi.oneindia.com/","Oneindia Hindi"));
        data.add(new Data(R.drawable.news_world_india, "News World India","https://www.newsworldindia.in/","News World India"));
        data.add(new Data(R.drawable.waterfall, "Republic TV","https://bharat.republicworld.com/","Republic TV"));
        data.add(new Data(R.drawable.waterfall, "K News","https://www.knews.in/","K News"));
        data.add(new Data(R.drawable.waterfall, "IND 24","https://www.ind24.tv/","IND 24"));
        data.add(new Data(R.drawable.waterfall, "Taazatv","http://taazatv.com/chhapte-chhapte-newspaper/","Taazatv"));
        data.add(new Data(R.drawable.waterfall, "1st TV","https://firstindianews.com/","1st TV"));
        data.add(new Data(R.drawable.jantv, "Jan Tv","http://jantv.in/","Jan Tv"));
        data.add(new Data(R.drawable.jagran, "Jagran","https://www.jagran.com/","Jagran"));
        data.add(new Data(R.drawable.hindustan_logo, "Hindustan","https://www.livehindustan.com/","Hindustan"));
        data.add(new Data(R.drawable.hari_logo, "Hari Bhoomi","https://www.haribhoomi.com/","Hari Bhoomi"));
        data.add(new Data(R.drawable.deshbandu_logo, "Deshbandhu","http://www.deshbandhu.co.in/index","Deshbandhu"));
        data.add(new Data(R.drawable.punjab_kesari_logo, "Punjab Kesari","https://punjabkesari.com/","Punjab Kesari"));
        data.add(new Data(R.drawable.nav_bharat_logo, "Nava Bharat","http://www.navabharat.com/","Nava Bharat"));
        data.add(new Data(R.drawable.prabhatkhabar_logo, "Prabhat Khabar","https://www.prabhatkhabar.com/","Prabhat Khabar"));
        data.add(new Data(R.drawable.dainiktribuneonline_logo, "Dainik Tribune","https://www.dainiktribuneonline.com/","Dainik Tribune"));
        data.add(new Data(R.drawable.amar_ujala_logo, "Amar Ujala","https://www.amarujala.com/","Amar Ujala"));
        data.add(new Data(R.drawable.bbc_hindi, "BBC Hindi","https://www.bbc.com/hindi","BBC Hindi"));
        data.add(new Data(R.drawable.dailyhindinews_logo, "Daily Hindi News","https://www.dailyhindinews.com/","Daily Hindi News"));
        data.add(new Data(R.drawable.navbharat_timees_logo, "NavBharat Times","https://navbharattimes.indiatimes.com/","NavBharat Times"));
        data.add(new Data(R.drawable.lok_tej_logo, "Lokmat Samachar","http://epaperlokmat.in/lokmatsamachar/","Lokmat Samachar"));
        data.add(new Data(R.drawable.khas_khabar_logo, "Khas Khabar","https://www.khaskhabar.com/","Khas Khabar"));
        data.add(new Data(R.drawable.divya_himachal_logo, "Divya Himachal","http://www.divyahimachal.com/","Divya Himachal"));
        data.add(new Data(R.drawable.prabhasakshi_logo, "Prabhasakshi","https://www.prabhasakshi.com/","Prabhasakshi"));
        data.add(new Data(R.drawable.deshdoot_logo, "Deshdoot","https://www.deshdoot.com/","Deshdoot"));
        data.add(new Data(R.drawable.samacharjagat_logo, "Samachar Jagat","http://www.samacharjagat.com/","Samachar Jagat"));
        data.add(new Data(R.drawable.rashtriyasahara_logo, "Rastriya Sahara","http://www.rashtriyasahara.com/","Rastriya Sahara"));
        data.add(new Data(R.drawable.hindimilap_logo, "Hindi Milap","http://www.webmilap.com/","Hindi Milap"));
        data.add(new Data(R.drawable.pratahkal_logo, "Pratahkal","http://epaper.pratahkal.com/","Pratahkal"));
        data.add(new Data(R.drawable.sanjiveenitoday_logo, "Sanjeevni Today","https://www.sanjeevnitoday.com/","Sanjeevni Today"));
        data.add(new Data(R.drawable.uttamhindu_logo, "Uttam Hindu","http://www.uttamhindu.com/","Uttam Hindu"));
        data.add(new Data(R.drawable.tehelka_hindi_logo, "Tehelka Hindi","http://tehelkahindi.com/","Tehelka Hindi"));
        data.add(new Data(R.drawable.ranchiexpress_logo, "Ranchi Express","http://ranchiexpress.com/","Ranchi Express"));
        data.add(new Data(R.drawable.sandhy_prakash_logo, "Sandhya Prakash","http://dainiksandhyaprakash.com/news/","Sandhya Prakash"));
        data.add(new Data(R.drawable.sandhya_pravakta_logo, "Sandhya Pravakta","http://sandhyapravakta.com/","Sandhya Pravakta"));
        data.add(new Data(R.drawable.patrika_logo, "Patrika","https://www.patrika.com/","Patrika"));
        data.add(new Data(R.drawable.dainikbhaskar_logo, "Dainik Bhaskar","https://www.bhaskar.com/","Dainik Bhaskar"));
        return data;
    }

    long time;

    /**
     * Styles the Custom Tab with the primary colour, a visible page title and slide animations.
     * Pinning the intent to the Chrome package means launchUrl throws ActivityNotFoundException
     * when Chrome is absent, instead of picking another browser. That case is routed to the
     * install prompt in newsChrome.
     */
    private void newspaper(String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = null;
        if (getActivity() != null) {
            builder.setShowTitle(true);
            builder.setStartAnimations(getActivity(), R.anim.slide_up, R.anim.slide_up_hold);
            builder.setExitAnimations(getActivity(), R.anim.slide_down_hold, R.anim.slide_down);
            builder.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            customTabsIntent = builder.build();
            try {
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
            } catch (ActivityNotFoundException e) {
                newsChrome();
            }
        }
    }

    /**
     * Offers to open Chrome's Play Store page. NO_HISTORY keeps the store page out of the back
     * stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
     */
    private void newsChrome() {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            AlertDialog alertDialog = builder.setTitle("Install Chrome browser").setMessage("Continue to  Read News Paper.Please Install Chrome").setPositiveButton("YES! Install Chrome App", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    String url = "https://play.google.com/store/apps/details?id=com.android.chrome";
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                        // If the flagged intent cannot start, the same URL is retried as a plain
                        // ACTION_VIEW with no extra flags.
                        try {
                            startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.android.chrome")));
                    }

                }
            }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).create();
            alertDialog.show();

            // Dialog buttons exist only once the dialog has been shown, so the colouring must come
            // after show(). Both buttons get the same colour.
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FF4081"));
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF4081"));
        }
    }
    /**
     * Binds the Data list to grid cells inflated from vertical_menu. The item count is simply the
     * list size, so an empty list gives an empty grid.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

        List<Data> horizontalList;
        Context context;

        HorizontalAdapter(List<Data> horizontalList, Context context) {
            this.horizontalList = horizontalList;
           this.context = context;
        }

        /**
         * Looks up the logo and label views once per cell, so rebinding a recycled cell needs no
         * further findViewById calls.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            TextView txtview;

            MyViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageview);
                txtview = itemView.findViewById(R.id.txtview);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView adds the cell to the grid itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_menu, parent, false);

            return new MyViewHolder(v);
        }

        /**
         * Picks the logo source by a case-insensitive match on the label, so "Republic TV" and
         * "republic tv" load the same remote image. Any label without a match uses the drawable
         * stored in Data.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // A few channels have no bundled logo and load theirs from the web
            if ("Republic TV".equalsIgnoreCase(horizontalList.get(position).txt)) {
                String url = "https://assets.example/localchannel/Hindi+images/rbharath.png";
                glideURL(url, holder.imageView);
            } else if ("K News".equalsIgnoreCase(horizontalList.get(position).txt)) {
                String url = "https://www.knews.in/assets/front_panel/images/logo.png";
                glideURL(url, holder.imageView);
            } else if ("IND 24".equalsIgnoreCase(horizontalList.get(position).txt)) {
                String url = "https://assets.example/localchannel/Hindi+images/ind_24_news.jpg";
                glideURL(url, holder.imageView);
            }else if ("khabrainabhitak".equalsIgnoreCase(horizontalList.get(position).txt)) {
                String url = "https://www.khabrainabhitak.org/wp-content/uploads/2018/04/logo-website.jpg";
                glideURL(url, holder.imageView);
            }else if ("Taazatv".equalsIgnoreCase(horizontalList.get(position).txt)) {
                String url ="http://taazatv.com/wp-content/uploads/2020/05/cropped-Taaza-TV-Site-Identity-1.jpg";
                glideURL(url, holder.imageView);
            }else if ("1st TV".equalsIgnoreCase(horizontalList.get(position).txt)) {
                String url = "https://firstindianews.com/images/logo.png";
                glideURL(url, holder.imageView);
            } else {
                // A recycled holder may still carry a Glide request from a remote-logo row.
                // Clearing it stops a late download from overwriting the bundled logo set on the
                // next line.
                Glide.with(getActivity()).clear(holder.imageView);
                holder.imageView.setImageResource(horizontalList.get(position).imageId);
            }
            holder.txtview.setText(horizontalList.get(position).txt);
            // The listener captures the position at bind time. A reused holder is rebound, so its
            // listener always refers to the row it currently shows.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The update prompt takes priority: while TVHelper reports an update, a tap
                    // never opens the outlet. Both operands of & are always evaluated.
                    if (TVHelper.getSharedInstance().getAppUpdate() & Newspaper.this.getActivity() != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Newspaper.this.getActivity());

                        AlertDialog alertDialog = builder.setTitle("Download New App in Play Store New App Available").setMessage("New Version Available on PlayStore Please Update").setPositiveButton("YES! Install New App", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {

                                // Builds the store link from the package name that TVHelper
                                // supplies. If the flagged intent cannot start, the catch below
                                // retries the same link as a plain ACTION_VIEW.
                                String url = "https://play.google.com/store/apps/details?id="+TVHelper.getSharedInstance().getPackagename();
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+TVHelper.getSharedInstance().getPackagename())));
                                }

                            }
                        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create();
                        alertDialog.show();
                        // As in newsChrome, the buttons can only be coloured after show().
                        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FF4081"));
                        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF4081"));
                    } else {
                        // The uninstall prompt replaces the page only while the package named by
                        // Constant.DeletePackage is installed. Without an activity, this check is
                        // false.
                        boolean uninstallApp = Newspaper.this.getActivity() != null ? isAppInstalled(Newspaper.this.getActivity(), Constant.DeletePackage) : false;
                        if (uninstallApp) {
                            unInstallApp();
                        } else {
                            ConnectivityManager connectivityManager = (ConnectivityManager) Newspaper.this.getActivity()
                                    .getSystemService(Context.CONNECTIVITY_SERVICE);
                            // getActiveNetworkInfo returns null when no network is active. Both
                            // the null case and a network that is present but not connected end in
                            // the toast.
                            NetworkInfo activeNetInfo = (connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null);
                            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                                // The URL comes from the Data entry's stream field.
                                newspaper(horizontalList.get(position).stream);
                            } else
                                Toast.makeText(Newspaper.this.getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();

                        }

                    }
                }
            });

        }
        /**
         * Loads a remote logo and shows the waterfall drawable while it loads. Because the request
         * is bound to the activity through Glide.with, it follows the activity's lifecycle.
         */
        private void glideURL(String url, ImageView imageView) {
            RequestBuilder<Drawable> glide = Glide.with(getActivity()).load(url);
            glide.placeholder(R.drawable.waterfall).into(imageView);
        }

        @Override
        public int getItemCount() {
            return horizontalList.size();
        }
    }
    /**
     * Holds one grid entry: imageId is a drawable resource, txt is both the label and the key
     * matched in onBindViewHolder, and stream is the URL opened on tap. Every entry in
     * fill_with_data passes the same string for tamil_text as for txt.
     */
    public class Data {

        public int imageId;
        public String txt;
        public String stream;
        String tamil_text;

        Data(int imageId, String txtId, String stream, String tamil_text) {

            this.imageId = imageId;
            this.txt = txtId;
            this.stream = stream;
            this.tamil_text = tamil_text;
        }
    }
    /**
     * Asks the user to remove the package named by Constant.DeletePackage. On confirmation, an
     * ACTION_DELETE intent with a package: URI opens the system uninstall screen.
     */
    private void unInstallApp() {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            AlertDialog alertDialog = builder.setTitle("Uninstall your old App").setMessage("Please uninstall your old App. Now you are using new updated version of app.").setPositiveButton("YES! UnInstall Old App", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    try {
                        Intent i = new Intent(Intent.ACTION_DELETE);
                        i.setData(Uri.parse("package:" + Constant.DeletePackage));
                        startActivity(i);
                    } catch (Exception e) {

                    }

                }
            }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).create();
            alertDialog.show();

            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FF4081"));
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF4081"));
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed or not
     * visible to this app, and that case maps to false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
