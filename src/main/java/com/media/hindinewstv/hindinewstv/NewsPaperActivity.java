/*
 * Shows a three-column grid of news sites, each tile a logo and a label, and opens the tapped
 * site's URL in a Custom Tab. fill_with_data builds the list of Data entries once in onCreate and
 * passes it to HorizontalAdapter. The adapter binds each tile's image and text and, on a tap, runs
 * the checks in a fixed order. First comes the update flag read from TVHelper's shared instance,
 * then whether the package in Constant.DeletePackage is installed, then network connectivity, and
 * only then newspaper(url). newspaper pins the tab to the Chrome package and falls back to an
 * install prompt when no activity can take the intent.
 */
package com.media.hindinewstv.hindinewstv;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain Activity rather than an AppCompat one; the dialogs still use the androidx AlertDialog
 * builder with this activity as their context.
 */
public class NewsPaperActivity extends Activity {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    HorizontalAdapter horizontalAdapter;
    TextView title;
    ProgressBar progressBar;
    long time;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.english_news_paper );

        title = findViewById( R.id.english_title );
        title.setText( "News Paper" );

        // The header's back control just finishes this activity, returning to whatever started it.
        findViewById( R.id.english_back ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                finish();
            }
        } );

        System.gc();
        // Replaces the main thread's StrictMode policy with one that permits everything, so no
        // StrictMode check reports disk or network work done on this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy( policy );

        progressBar = findViewById( R.id.english_progress );
        // Hidden from the start because the grid data is built synchronously, and nothing in this
        // class makes the bar visible again.
        progressBar.setVisibility( View.GONE );
        recyclerView = findViewById( R.id.english_recycler_view );

        final FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance( this );

        // One "NewsPaper" event is logged per onCreate, so a recreated activity (for example after
        // rotation) logs it again.
        Bundle bundle = new Bundle();
        bundle.putString( FirebaseAnalytics.Param.ITEM_ID, "3" );
        bundle.putString( FirebaseAnalytics.Param.ITEM_NAME, "NewsPaper" );
        bundle.putString( FirebaseAnalytics.Param.CONTENT_TYPE, "NewsPaper" );
        bundle.putString( FirebaseAnalytics.Param.VALUE, "NewsPaper" );
        bundle.putString( FirebaseAnalytics.Param.ITEM_CATEGORY, "NewsPaper" );
        mFirebaseAnalytics.logEvent( "NewsPaper", bundle );

        List<Data> createList = fill_with_data();
        // Three-column vertical grid. The 49 entries in fill_with_data fill 16 full rows plus one
        // row of 1, giving 17 rows.
        layoutManager = new GridLayoutManager( this, 3, GridLayoutManager.VERTICAL, false );
        recyclerView.setLayoutManager( layoutManager );
        // The adapter keeps this same list instance, and its item count is always that list's
        // size; the activity is passed as its context.
        horizontalAdapter = new HorizontalAdapter( createList, this );
        recyclerView.setAdapter( horizontalAdapter );
        Log.e( "viewpager", "welcome viewpager" );
    }

    /**
     * Returns a fresh list on each call, in the order the tiles appear. Each entry holds a bundled
     * drawable id, the label in txt, the site URL in stream and a fourth string equal to the
     * label. The five entries using R.drawable.waterfall are exactly the labels that
     * onBindViewHolder matches to load a logo from the web. Renaming one of those labels makes it
     * fall through to the else branch and show the bundled drawable instead.
     */
    public List<Data> fill_with_data() {
        List<Data> data = new ArrayList<>();

        data.add( new Data( R.drawable.google_news, "Google News", "https://news.google.com/?hl=hi&gl=IN&ceid=IN:hi", "Google News" ) );
        data.add( new Data( R.drawable.abp, "ABP NEWS", "https://abpnews.abplive.in/", "ABP NEWS" ) );
        data.add( new Data( R.drawable.news18_hindi, "News18 India", "https://hindi.news18.com/", "News18 India" ) );
        data.add( new Data( R.drawable.zee_news, "Zee News", "https://zeenews.india.com/hindi", "Zee News" ) );
        data.add( new Data( R.drawable.ndtv_hindi, "NDTV India", "https://khabar.ndtv.com/", "NDTV India" ) );
        data.add( new Data( R.drawable.india_today, "India Today", "https://www.indiatoday.in/", "India Today" ) );
        data.add( new Data( R.drawable.aajtak, "Aaj Tak", "https://aajtak.intoday.in/", "Aaj Tak" ) );
        data.add( new Data( R.drawable.news_two_four, "News24", "https://hindi.news24online.com/", "News24" ) );
        data.add( new Data( R.drawable.india_tv, "IndiaTV", "https://hindi.indiatvnews.com/", "IndiaTV" ) );
        data.add( new Data( R.drawable.news_nation, "News Nation", "https://www.newsnationtv.com/", "News Nation" ) );
        data.add( new Data( R.drawable.cnbc_awaaz, "CNBC Awaaz", "https://hindi.moneycontrol.com/", "CNBC Awaaz" ) );
        data.add( new Data( R.drawable.sudarsan_tv, "Sudarshan News", "https://www.sudarshannews.in/", "Sudarshan News" ) );
        data.add( new Data( R.drawable.one_india_hindi, "Oneindia Hindi", "https://hindi.oneindia.com/", "Oneindia Hindi" ) );
        data.add( new Data( R.drawable.news_world_india, "News World India", "https://www.newsworldindia.in/", "News World India" ) );
        data.add( new Data( R.drawable.waterfall, "Republic TV", "https://bharat.republicworld.com/", "Republic TV" ) );
        data.add( new Data( R.drawable.waterfall, "K News", "https://www.knews.in/", "K News" ) );
        data.add( new Data( R.drawable.waterfall, "IND 24", "https://www.ind24.tv/", "IND 24" ) );
        data.add( new Data( R.drawable.waterfall, "Taazatv", "http://taazatv.com/chhapte-chhapte-newspaper/", "Taazatv" ) );
        data.add( new Data( R.drawable.waterfall, "1st TV", "https://firstindianews.com/", "1st TV" ) );
        data.add( new Data( R.drawable.jantv, "Jan Tv", "http://jantv.in/", "Jan Tv" ) );
        data.add( new Data( R.drawable.jagran, "Jagran", "https://www.jagran.com/", "Jagran" ) );
        data.add( new Data( R.drawable.hindustan_logo, "Hindustan", "https://www.livehindustan.com/", "Hindustan" ) );
        data.add( new Data( R.drawable.hari_logo, "Hari Bhoomi", "https://www.haribhoomi.com/", "Hari Bhoomi" ) );
        data.add( new Data( R.drawable.deshbandu_logo, "Deshbandhu", "http://www.deshbandhu.co.in/index", "Deshbandhu" ) );
        data.add( new Data( R.drawable.punjab_kesari_logo, "Punjab Kesari", "https://punjabkesari.com/", "Punjab Kesari" ) );
        data.add( new Data( R.drawable.nav_bharat_logo, "Nava Bharat", "http://www.navabharat.com/", "Nava Bharat" ) );
        data.add( new Data( R.drawable.prabhatkhabar_logo, "Prabhat Khabar", "https://www.prabhatkhabar.com/", "Prabhat Khabar" ) );
        data.add( new Data( R.drawable.dainiktribuneonline_logo, "Dainik Tribune", "https://www.dainiktribuneonline.com/", "Dainik Tribune" ) );
        data.add( new Data( R.drawable.amar_ujala_logo, "Amar Ujala", "https://www.amarujala.com/", "Amar Ujala" ) );
        data.add( new Data( R.drawable.bbc_hindi, "BBC Hindi", "https://www.bbc.com/hindi", "BBC Hindi" ) );
        data.add( new Data( R.drawable.dailyhindinews_logo, "Daily Hindi News", "https://www.dailyhindinews.com/", "Daily Hindi News" ) );
        data.add( new Data( R.drawable.navbharat_timees_logo, "NavBharat Times", "https://navbharattimes.indiatimes.com/", "NavBharat Times" ) );
        data.add( new Data( R.drawable.lok_tej_logo, "Lokmat Samachar", "http://epaperlokmat.in/lokmatsamachar/", "Lokmat Samachar" ) );
        data.add( new Data( R.drawable.khas_khabar_logo, "Khas Khabar", "https://www.khaskhabar.com/", "Khas Khabar" ) );
        data.add( new Data( R.drawable.divya_himachal_logo, "Divya Himachal", "http://www.divyahimachal.com/", "Divya Himachal" ) );
        data.add( new Data( R.drawable.prabhasakshi_logo, "Prabhasakshi", "https://www.prabhasakshi.com/", "Prabhasakshi" ) );
        data.add( new Data( R.drawable.deshdoot_logo, "Deshdoot", "https://www.deshdoot.com/", "Deshdoot" ) );
        data.add( new Data( R.drawable.samacharjagat_logo, "Samachar Jagat", "http://www.samacharjagat.com/", "Samachar Jagat" ) );
        data.add( new Data( R.drawable.rashtriyasahara_logo, "Rastriya Sahara", "http://www.rashtriyasahara.com/", "Rastriya Sahara" ) );
        data.add( new Data( R.drawable.hindimilap_logo, "Hindi Milap", "http://www.webmilap.com/", "Hindi Milap" ) );
        data.add( new Data( R.drawable.pratahkal_logo, "Pratahkal", "http://epaper.pratahkal.com/", "Pratahkal" ) );
        data.add( new Data( R.drawable.sanjiveenitoday_logo, "Sanjeevni Today", "https://www.sanjeevnitoday.com/", "Sanjeevni Today" ) );
        data.add( new Data( R.drawable.uttamhindu_logo, "Uttam Hindu", "http://www.uttamhindu.com/", "Uttam Hindu" ) );
        data.add( new Data( R.drawable.tehelka_hindi_logo, "Tehelka Hindi", "http://tehelkahindi.com/", "Tehelka Hindi" ) );
        data.add( new Data( R.drawable.ranchiexpress_logo, "Ranchi Express", "http://ranchiexpress.com/", "Ranchi Express" ) );
        data.add( new Data( R.drawable.sandhy_prakash_logo, "Sandhya Prakash", "http://dainiksandhyaprakash.com/news/", "Sandhya Prakash" ) );
        data.add( new Data( R.drawable.sandhya_pravakta_logo, "Sandhya Pravakta", "http://sandhyapravakta.com/", "Sandhya Pravakta" ) );
        data.add( new Data( R.drawable.patrika_logo, "Patrika", "https://www.patrika.com/", "Patrika" ) );
        data.add( new Data( R.drawable.dainikbhaskar_logo, "Dainik Bhaskar", "https://www.bhaskar.com/", "Dainik Bhaskar" ) );
        return data;
    }

    /**
     * Builds a Custom Tab showing the page title, with slide animations and a toolbar in the app's
     * primary colour, then launches the URL. Uri.parse does no validation, so a malformed stream
     * string reaches the launch unchanged.
     */
    private void newspaper( String url ) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle( true );
        // The entering tab slides up while this activity holds still; the exit animations reverse
        // that when the tab closes.
        builder.setStartAnimations( this, R.anim.slide_up, R.anim.slide_up_hold );
        builder.setExitAnimations( this, R.anim.slide_down_hold, R.anim.slide_down );
        builder.setToolbarColor( ContextCompat.getColor( this, R.color.colorPrimary ) );
        CustomTabsIntent mcustom = builder.build();
        try {
            // Restricting the intent to this one package means the system won't pick another
            // browser. If that package is missing or disabled, launchUrl throws
            // ActivityNotFoundException and the Chrome install prompt is shown instead.
            mcustom.intent.setPackage( "com.android.chrome" );
            mcustom.launchUrl( this, Uri.parse( url ) );
        } catch (ActivityNotFoundException ex) {
            newsChrome();
        }
    }

    /**
     * Prompts the user to install Chrome. The positive button opens the Play Store page for it and
     * the negative button only dismisses the dialog.
     */
    private void newsChrome() {
        AlertDialog dialog = new AlertDialog.Builder( this )
                .setTitle( "Install Chrome browser" )
                .setMessage( "Continue to  Read News Paper.Please Install Chrome" )
                .setPositiveButton( "YES! Install Chrome App", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialogInterface, int i ) {

                        Uri uri = Uri.parse( "https://play.google.com/store/apps/details?id=com.android.chrome" );
                        Intent gotoplay = new Intent( Intent.ACTION_VIEW, uri );
                        // NO_HISTORY drops the store page from the back stack once the user leaves
                        // it. NEW_DOCUMENT together with MULTIPLE_TASK opens it as a separate task
                        // in recents.
                        gotoplay.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK );
                        try {
                            startActivity( gotoplay );
                        } catch (ActivityNotFoundException e) {
                            // Retries the same store URL as a plain VIEW intent without the extra
                            // flags; a second ActivityNotFoundException here is not caught.
                            startActivity( new Intent( Intent.ACTION_VIEW,
                                    Uri.parse( "https://play.google.com/store/apps/details?id=com.android.chrome" ) ) );
                        }
                    }
                } ).setNegativeButton( "CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialogInterface, int i ) {
                        dialogInterface.dismiss();
                    }
                } ).create();
        dialog.show();
        // The dialog's buttons only exist once the dialog has been shown, so the colour is set
        // after show(); getButton would return null before it.
        dialog.getButton( AlertDialog.BUTTON_NEGATIVE ).setTextColor( Color.parseColor( "#FF4081" ) );
        dialog.getButton( AlertDialog.BUTTON_POSITIVE ).setTextColor( Color.parseColor( "#FF4081" ) );
    }

    /**
     * Asks the system uninstaller to remove the package named by Constant.DeletePackage via an
     * ACTION_DELETE intent with a "package:" URI. Any exception from starting it is caught and
     * dropped, so the tap then has no visible effect.
     */
    private void unInstallApp() {
        AlertDialog dialog = new AlertDialog.Builder( this )
                .setTitle( "Uninstall your old App" )
                .setMessage( "Please uninstall your old App. Now you are using new updated version of app." )
                .setPositiveButton( "YES! UnInstall Old App", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialogInterface, int i ) {
                        try {
                            Intent intent = new Intent( Intent.ACTION_DELETE );
                            intent.setData( Uri.parse( "package:" + Constant.DeletePackage ) );
                            startActivity( intent );
                        } catch (Exception ignored) {

                        }
                    }
                } ).setNegativeButton( "CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialogInterface, int i ) {
                        dialogInterface.dismiss();
                    }
                } ).create();
        dialog.show();
        dialog.getButton( AlertDialog.BUTTON_NEGATIVE ).setTextColor( Color.parseColor( "#FF4081" ) );
        dialog.getButton( AlertDialog.BUTTON_POSITIVE ).setTextColor( Color.parseColor( "#FF4081" ) );
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is not installed or not
     * visible to this app, which maps to false. Any successful lookup means true; flags 0 requests
     * no extra metadata.
     */
    public static boolean isAppInstalled( Context context, String packageName ) {
        try {
            context.getPackageManager().getApplicationInfo( packageName, 0 );
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Inner, non-static class, so it can call the activity's newspaper, unInstallApp and
     * startActivity directly. The list and context it is given are stored as references, not
     * copies.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {
        List<Data> horizontalList;
        Context context;

        HorizontalAdapter( List<Data> horizontalList, Context context ) {
            this.horizontalList = horizontalList;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
            // Inflated against the parent with attachToRoot false, so the parent's layout params
            // apply while RecyclerView itself attaches the view.
            View itemView = LayoutInflater.from( parent.getContext() )
                    .inflate( R.layout.vertical_menu, parent, false );
            return new MyViewHolder( itemView );
        }

        @Override
        public void onBindViewHolder( final MyViewHolder holder, final int position ) {

            // Some channels load their logo from the web instead of a bundled drawable
            if ("Republic TV".equalsIgnoreCase( horizontalList.get( position ).txt )) {
                String url = "https://media-bucket.example/localchannel/Hindi+images/rbharath.png";
                glideURL( url, holder.imageView );
            } else if ("K News".equalsIgnoreCase( horizontalList.get( position ).txt )) {
                String url = "https://www.knews.in/assets/front_panel/images/logo.png";
                glideURL( url, holder.imageView );
            } else if ("IND 24".equalsIgnoreCase( horizontalList.get( position ).txt )) {
                String url = "https://media-bucket.example/localchannel/Hindi+images/ind_24_news.jpg";
                glideURL( url, holder.imageView );
            } else if ("khabrainabhitak".equalsIgnoreCase( horizontalList.get( position ).txt )) {
                String url = "https://www.khabrainabhitak.org/wp-content/uploads/2018/04/logo-website.jpg";
                glideURL( url, holder.imageView );
            } else if ("Taazatv".equalsIgnoreCase( horizontalList.get( position ).txt )) {
                String url = "http://taazatv.com/wp-content/uploads/2020/05/cropped-Taaza-TV-Site-Identity-1.jpg";
                glideURL( url, holder.imageView );
            } else if ("1st TV".equalsIgnoreCase( horizontalList.get( position ).txt )) {
                String url = "https://firstindianews.com/images/logo.png";
                glideURL( url, holder.imageView );
            } else {
                // Every bind sets both image and text, so a recycled holder shows this row's
                // drawable and label; a logo still loading for its last row is cancelled first.
                Glide.with( NewsPaperActivity.this ).clear( holder.imageView );
                holder.imageView.setImageResource( horizontalList.get( position ).imageId );
            }
            // Set on every path, so a recycled holder never keeps the previous row's label.
            holder.txtview.setText( horizontalList.get( position ).txt );
            // Example: tapping the first tile with the update flag false, Constant.DeletePackage
            // not installed and an active connected network opens that entry's stream URL. If any
            // earlier check fires instead, a dialog or toast appears and no page opens.
            holder.imageView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    // The update flag is read at tap time, not bind time, so a change in TVHelper
                    // takes effect without rebinding.
                    if (TVHelper.getSharedInstance().getAppUpdate()) {
                        AlertDialog dialog = new AlertDialog.Builder( NewsPaperActivity.this )
                                .setTitle( "Download New App in Play Store New App Available" )
                                .setMessage( "New Version Available on PlayStore Please Update" )
                                .setPositiveButton( "YES! Install New App", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick( DialogInterface dialogInterface, int i ) {

                                        // The store page is built from TVHelper's package name, so
                                        // it points at whichever app that value names rather than
                                        // at this activity's own package.
                                        Uri uri = Uri.parse( "https://play.google.com/store/apps/details?id=" + TVHelper.getSharedInstance().getPackagename() );
                                        Intent gotoplay = new Intent( Intent.ACTION_VIEW, uri );
                                        gotoplay.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY |
                                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK );
                                        try {
                                            startActivity( gotoplay );
                                        } catch (ActivityNotFoundException e) {
                                            // Same fallback as in the Chrome prompt: retries
                                            // without the extra flags, and a second failure is not
                                            // caught.
                                            startActivity( new Intent( Intent.ACTION_VIEW,
                                                    Uri.parse( "https://play.google.com/store/apps/details?id=" + TVHelper.getSharedInstance().getPackagename() ) ) );
                                        }
                                    }
                                } ).setNegativeButton( "CANCEL", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick( DialogInterface dialogInterface, int i ) {
                                        dialogInterface.dismiss();
                                    }
                                } ).create();
                        dialog.show();
                        dialog.getButton( AlertDialog.BUTTON_NEGATIVE ).setTextColor( Color.parseColor( "#FF4081" ) );
                        dialog.getButton( AlertDialog.BUTTON_POSITIVE ).setTextColor( Color.parseColor( "#FF4081" ) );
                    } else {
                        // Until that package is removed, every tap shows the uninstall prompt and
                        // no site opens.
                        if (isAppInstalled( NewsPaperActivity.this, Constant.DeletePackage )) {
                            unInstallApp();
                        } else {
                            // getSystemService may return null, and getActiveNetworkInfo returns
                            // null when there is no default network. Both cases end in the "No
                            // Internet Connection" toast.
                            ConnectivityManager cm = (ConnectivityManager) getSystemService( Context.CONNECTIVITY_SERVICE );
                            NetworkInfo activeNetwork = null;
                            if (cm != null) {
                                activeNetwork = cm.getActiveNetworkInfo();
                            }
                            if (activeNetwork != null && activeNetwork.isConnected()) {
                                // Uses the stream field of the entry at the bound position as the
                                // URL to open.
                                newspaper( horizontalList.get( position ).stream );
                            } else {
                                Toast.makeText( NewsPaperActivity.this, "No Internet Connection", Toast.LENGTH_SHORT ).show();
                            }
                        }
                    }
                }
            } );
        }

        /**
         * Glide ties the request to this activity's lifecycle and shows R.drawable.waterfall until
         * the download finishes or fails. into() cancels any earlier request still pending on the
         * same ImageView, so a quickly recycled tile doesn't get the wrong logo.
         */
        private void glideURL( String url, ImageView imgview ) {
            Glide.with( NewsPaperActivity.this ).load( url ).placeholder( R.drawable.waterfall ).into( imgview );
        }

        @Override
        public int getItemCount() {
            return horizontalList.size();
        }

        /**
         * Looks up the image and text views once per inflated item, so binding reuses them without
         * searching the layout again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView txtview;

            MyViewHolder( View view ) {
                super( view );
                imageView = view.findViewById( R.id.imageview );
                txtview = view.findViewById( R.id.txtview );
            }
        }
    }

    /**
     * Inner, non-static class, so each instance needs an enclosing NewsPaperActivity, which
     * fill_with_data supplies implicitly. txt is both the displayed label and the key
     * onBindViewHolder uses to choose a web logo.
     */
    public class Data {
        public int imageId;
        public String txt;
        public String stream;
        String tamil_text;

        public Data( int imageId, String txt, String stream, String tamil_text ) {
            this.imageId = imageId;
            this.txt = txt;
            this.stream = stream;
            this.tamil_text = tamil_text;
        }
    }
}
