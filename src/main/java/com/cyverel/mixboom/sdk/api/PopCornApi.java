/*
 * Retrofit service with one paged GET. access_token, page and page_size go into the query string,
 * and the body is converted into a Response wrapping an ArrayList of PopcornRecordBean, emitted
 * through an Observable.
 */
package com.cyverel.mixboom.sdk.api;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopcornRecordBean;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface PopCornApi {
    String BASE_URL = "http://popcorn.game-studio.example:8082/";

    //    爆米花游戏收支历史
    @GET("popcorn/getgamelog")
    Observable<Response<ArrayList<PopcornRecordBean>>> getPopcornRecordList(
            @Query("access_token") String access_token
            , @Query("page") int page
            , @Query("page_size") int page_size);

}
