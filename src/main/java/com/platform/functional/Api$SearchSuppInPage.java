package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

public interface Api$SearchSuppInPage {
	/**
	 * Paged form of Api$SearchSupp. page and pagesize travel as text in the URL.
	 */
	@POST("/index.php?app=capacity&ctl=api_order&act=an_sup_search")
	Observable<SearchSupOrderM>getSearchSuppOrder( @Query("token")String token, @Query("data")String data, @Query("type")String type, @Query("page")String page, @Query("pagesize")String pagesize);
}
