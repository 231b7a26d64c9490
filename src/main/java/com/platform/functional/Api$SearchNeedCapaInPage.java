package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

public interface Api$SearchNeedCapaInPage {
	/**
	 * Adds page and pagesize to Api$SearchNeedCapa. Both go as text, and null ones are left out.
	 */
	@POST("/index.php?app=capacity&ctl=api_order&act=an_search")
	Observable<SearchCapM>getSearchNeedCapaInPage(@Query("token")String token, @Query("data")String data, @Query("type")String type, @Query("page")String page, @Query("pagesize")String pagesize);
}
