package com.media.hindinewstv.hindinewstv.YoutubeVideo;

import android.os.Bundle;

import com.media.hindinewstv.hindinewstv.Constant;
import com.media.hindinewstv.hindinewstv.VideoWebviewActivity;

/**
 * The videos page of the channel in Constant.Channel_id, shown in the recent-videos web screen.
 */
public class ChannelHome extends VideoWebviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("video", "https://m.youtube.com/channel/" + Constant.Channel_id + "/videos");
        super.onCreate(savedInstanceState);
    }
}
