package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

public interface Api$SearchSuppInPagePro {
	/**
	 * Paged form of Api$SearchSuppPro. Null page or pagesize values are left out of the URL.
	 */
	@POST("/index.php?app=capacity&ctl=api_order&act=an_sup_search")
	Observable<SearchSupProM>getSearchSuppPro(@Query("token")String token, @Query("data")String data, @Query("type")String type, @Query("page")String page, @Query("pagesize")String pagesize);
}
