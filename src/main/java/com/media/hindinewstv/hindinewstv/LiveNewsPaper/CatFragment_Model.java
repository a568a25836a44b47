package com.media.hindinewstv.hindinewstv.LiveNewsPaper;

import com.google.gson.annotations.SerializedName;

/**
 * One news item as the news server sends it. news_type "video" is played in the app, anything
 * else is opened as a web page.
 */
public class CatFragment_Model {

    @SerializedName("news_title")
    private String newsTitle;
    @SerializedName("news_id")
    private String newsId;
    @SerializedName("news_img")
    private String newsImg;
    @SerializedName("news_date")
    private String newsDate;
    @SerializedName("news_fullurl")
    private String newsFullurl;
    @SerializedName("news_type")
    private String newsType;
    @SerializedName("news_username")
    private String newsUsername;

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsImg() {
        return newsImg;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public String getNewsFullurl() {
        return newsFullurl;
    }

    public String getNewsType() {
        return newsType;
    }
}
