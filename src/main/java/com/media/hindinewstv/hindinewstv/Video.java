/*
 * Fragment that lays out a fixed set of channel tiles in a three-column grid and sends each tap to
 * one of three outcomes. If TVHelper reports an app update, the tap shows a Play Store update
 * dialog. Otherwise, if the package named by Constant.DeletePackage is installed, it prompts to
 * uninstall that package. Failing both, it stores the chosen channel in Constant fields and starts
 * ChannelHome when a network connection is up. Data holds each tile's image, label and channel id,
 * and HorizontalAdapter binds them in list order.
 */
package com.media.hindinewstv.hindinewstv;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.media.hindinewstv.hindinewstv.YoutubeVideo.ChannelHome;

import java.util.ArrayList;
import java.util.List;

public class Video extends Fragment {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    HorizontalAdapter horizontalAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live, container, false);
        Log.e("viewpager", "welcome viewpager");
        // System.gc only requests a collection; the runtime is free to ignore it.
        System.gc();


        // permitAll lifts StrictMode checks, such as network or disk access on the main thread,
        // for the current thread. The policy stays in force after this fragment is gone.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        List<Data> filled = fill_with_data();

        recyclerView = view.findViewById(R.id.recycler_view);
        // Three columns, vertical scrolling, not reversed. With the 19 entries below this gives
        // six full rows and a single tile in the seventh.
        layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        horizontalAdapter = new HorizontalAdapter(filled, getActivity());
        recyclerView.setAdapter(horizontalAdapter);
        return view;
    }

    public List<Data> fill_with_data() {


        // List order is grid order, and it is also the position later stored in Constant.position.
        // Each entry passes a drawable, a label and a channel id string.
        List<Data> data = new ArrayList<>();
        data.add(new Data(R.drawable.abp, "ABP NEWS", "UCRWFSbif-RFENbBrSiez1DA"));
        data.add(new Data(R.drawable.news18_hindi, "News18 India", "UCPP3etACgdUWvizcES1dJ8Q"));
        data.add(new Data(R.drawable.zee_news, "Zee News", "UCIvaYmXn910QMdemBG3v1pQ"));
        data.add(new Data(R.drawable.ndtv_hindi, "NDTV India", "UC9CYT9gSNLevX5ey2_6CK0Q"));
        data.add(new Data(R.drawable.india_today, "India Today", "UCYPvAwZP8pZhSMW8qs7cVCw"));
        data.add(new Data(R.drawable.delhi_aaj_tak_tv, "Dilli Aajtak", "UCyyP7tUlQYhYCDmqafg7Rpg"));
        data.add(new Data(R.drawable.aajtak, "Aaj Tak", "UCt4t-jeY85JegMlZ-E5UWtA"));
        data.add(new Data(R.drawable.news_two_four, "News24", "UCuzS3rPQAYqHcLWqOFuY0pw"));
        data.add(new Data(R.drawable.dd_hindi, "DD News", "UCKwucPzHZ7zCUIf7If-Wo1g"));
        data.add(new Data(R.drawable.news_world_india, "News World India", "UCaeUO2QsqmjGFScgYmxn-qQ"));
        data.add(new Data(R.drawable.india_tv, "IndiaTV", "UCttspZesZIDEwwpVIgoZtWQ"));
        data.add(new Data(R.drawable.news_nation, "News Nation", "UCsNdeLwEZf86swPD3qJJ7Dw"));
        data.add(new Data(R.drawable.cnbc_awaaz, "CNBC Awaaz", "UCQIycDaLsBpMKjOCeaKUYVg"));
        data.add(new Data(R.drawable.lok_sabha_tv, "Lok Sabha TV", "UCrXvTLS-1ye7MmZhsi_cpOQ"));
        data.add(new Data(R.drawable.rajya_sabha_tv, "Rajya Sabha TV", "UCISgnSNwqQ2i8lhCun3KtQg"));
        data.add(new Data(R.drawable.sudarsan_tv, "Sudarshan News", "UCNBEfg_PfpSjk8DqiafJJhg"));
        data.add(new Data(R.drawable.tez, "Tez", "UCQC1wGbOOIoC23fRGxt4kbg"));
        data.add(new Data(R.drawable.janata_tv, "Janata Tv", "UCVFNatZh-fkYj8AS1rLz4VQ"));
        data.add(new Data(R.drawable.one_india_hindi, "Oneindia Hindi", "UCOjgc1p2hJ4GZi6pQQoXWYQ"));

        return data;
    }

    /**
     * Adapter over the Data list. Being an inner class lets its click handlers use the fragment's
     * getActivity, startActivity and dialog helpers.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {


        List<Data> horizontalList;
        Context context;

        HorizontalAdapter(List<Data> horizontalList, Context context) {
            this.horizontalList = horizontalList;
            this.context = context;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView txtview;

            MyViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imageview);
                txtview = view.findViewById(R.id.txtview);

            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each tile is inflated from vertical_menu, which must contain the imageview and
            // txtview ids that MyViewHolder looks up.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_menu, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.imageView.setImageResource(horizontalList.get(position).imageId);
            holder.txtview.setText(horizontalList.get(position).txt);

            // Only the image is clickable, not the label. The listener captures the position it
            // was bound with, and rebinding the holder replaces it.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The non-short-circuit & evaluates both sides. The dialog is built only when
                    // an activity is attached.
                    if (TVHelper.getSharedInstance().getAppUpdate() & getActivity() != null) {
                        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setTitle("Download New App in Play Store New App Available").setMessage("New Version Available on PlayStore Please Update").setPositiveButton("YES! Install New App", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The market: scheme opens the Play Store app. If no activity
                                // handles it, the ActivityNotFoundException falls back to the web
                                // store page for the same package name.
                                Uri uri = Uri.parse("market://details?id=" + TVHelper.getSharedInstance().getPackagename());
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                try {
                                    startActivity(goToMarket);
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + TVHelper.getSharedInstance().getPackagename())));
                                }

                            }
                        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                        alertDialog.show();
                        // getButton returns the buttons only after show(), so colouring must come
                        // after it.
                        final Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        negativeButton.setTextColor(Color.parseColor("#FF4081"));
                        final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setTextColor(Color.parseColor("#FF4081"));
                    } else {
                        boolean appInstalledOrNot;
                        if (getActivity() != null) {
                            // With no activity attached, the package check is skipped and counted
                            // as not installed, so the tap goes on to the channel.
                            appInstalledOrNot = isAppInstalled(getActivity(), Constant.DeletePackage);
                        } else {
                            appInstalledOrNot = false;
                        }
                        if (appInstalledOrNot) {
                            unInstallApp();
                        } else {
                            // The intent carries no extras. The chosen channel id, the label and,
                            // in openChannel, the position are left in Constant static fields
                            // instead.
                            Constant.Channel_id = horizontalList.get(position).channelId;
                            Constant.ChannelName = horizontalList.get(position).txt;
                            Log.e("youtube", String.valueOf(Constant.Channel_id));

                            openChannel(position);
                        }
                    }

                }
            });
        }

        /**
         * Opens ChannelHome only when getActiveNetworkInfo reports a connected network. A missing
         * activity or ConnectivityManager leaves info null, which shows the toast instead.
         */
        private void openChannel(int pos) {
            Constant.position = pos;

            NetworkInfo info = null;
            ConnectivityManager cm = null;
            if (getActivity() != null) {
                cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    info = cm.getActiveNetworkInfo();
                }
            }
            if (info != null && (info.isConnected())) {
                Intent intent = new Intent(getActivity(), ChannelHome.class);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public int getItemCount() {
            // Counts the list passed to the constructor, whose reference the adapter keeps as
            // given.
            return horizontalList.size();
        }
    }

    /**
     * The constructor order is (imageId, txt, channelId) while channelId is declared first.
     */
    public class Data {

        /**
         * channelId is copied to Constant.Channel_id on a tap, and txt serves as both the tile
         * label and Constant.ChannelName.
         */
        public int imageId;
        public String channelId, txt;

        Data(int imageId, String txt, String channelId) {
            this.imageId = imageId;
            this.txt = txt;
            this.channelId = channelId;
        }

    }

    /**
     * Shown only while an activity is attached. The positive button sends ACTION_DELETE for
     * "package:" plus Constant.DeletePackage, and any exception from starting it is ignored
     * without a message.
     */
    private void unInstallApp() {
        if(getActivity() != null) {
            AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).setTitle("Uninstall your old App").setMessage("Please uninstall your old App. Now you are using new updated version of app.").setPositiveButton("YES! UnInstall Old App", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DELETE);
                        intent.setData(Uri.parse("package:" + Constant.DeletePackage));
                        startActivity(intent);
                    } catch (Exception ignored) {

                    }
                }
            }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
            mAlertDialog.show();
            final Button negativeButton = mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setTextColor(Color.parseColor("#FF4081"));
            final Button positiveButton = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setTextColor(Color.parseColor("#FF4081"));
        }
    }

    /**
     * getApplicationInfo succeeds only for an installed package; NameNotFoundException maps to
     * false.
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
