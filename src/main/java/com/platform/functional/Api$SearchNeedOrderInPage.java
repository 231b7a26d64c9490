package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

public interface Api$SearchNeedOrderInPage {
	/**
	 * Paged form of Api$SearchNeedOrder. page and pagesize are passed as Strings, and null ones
	 * are left out.
	 */
	@POST("/index.php?app=capacity&ctl=api_order&act=an_search")
	Observable<SearchM>getOrderDetail(@Query("token")String token, @Query("data")String data, @Query("type")String type, @Query("page")String page, @Query("pagesize")String pagesize);
}
