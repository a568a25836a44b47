/*
 * Supplies the English newspaper entries and the screen title to NewsPaperActivity, which builds
 * and runs the grid. onCreate lets the parent set up the screen first and then relabels its title,
 * and fill_with_data overrides the parent's list builder.
 */
package com.media.hindinewstv.hindinewstv.englishNewsPaper;

import android.os.Bundle;
import android.widget.TextView;

import com.media.hindinewstv.hindinewstv.NewsPaperActivity;
import com.media.hindinewstv.hindinewstv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of English newspapers. Tiles, taps and their update, uninstall and offline checks are
 * NewsPaperActivity's; only the list and the title differ.
 */
public class EnglishNewsPaper extends NewsPaperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title view is looked up after super.onCreate, so it must already be part of the
        // layout the parent sets.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.english_title)).setText(R.string.english_news_paper);
    }

    @Override
    public List<Data> fill_with_data() {
        // A new list is built on each call. Every entry uses the same waterfall drawable, and the
        // entries keep the order in which they are added.
        List<Data> data = new ArrayList<>();
        data.add(new Data(R.drawable.waterfall, "The Times of India", "https://timesofindia.indiatimes.com/", "The Times of India"));
        data.add(new Data(R.drawable.waterfall, "Hindustan Times", "https://www.hindustantimes.com/", "Hindustan Times"));
        data.add(new Data(R.drawable.waterfall, "The Hindu", "https://www.thehindu.com/", "The Hindu"));
        data.add(new Data(R.drawable.waterfall, "The Indian Express", "https://indianexpress.com/", "The Indian Express"));
        data.add(new Data(R.drawable.waterfall, "The Economic Times", "https://economictimes.indiatimes.com/", "The Economic Times"));
        data.add(new Data(R.drawable.waterfall, "Business Standard", "https://www.business-standard.com/", "Business Standard"));
        data.add(new Data(R.drawable.waterfall, "Deccan Herald", "https://www.deccanherald.com/", "Deccan Herald"));
        data.add(new Data(R.drawable.waterfall, "The Tribune", "https://www.tribuneindia.com/", "The Tribune"));
        data.add(new Data(R.drawable.waterfall, "The Statesman", "https://www.thestatesman.com/", "The Statesman"));
        return data;
    }
}
