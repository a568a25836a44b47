package com.media.hindinewstv.hindinewstv.Retrofit;

import com.media.hindinewstv.hindinewstv.LiveNewsPaper.CatFragment_Model;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    /** One page of up to 20 news items of the category, starting at row startRow. */
    @GET("news")
    Call<List<CatFragment_Model>> getNews(@Query("catid") String catId, @Query("startrow") int startRow);
}
