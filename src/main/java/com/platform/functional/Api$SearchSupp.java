package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

//搜索我的订单
public interface Api$SearchSupp {

	/**
	 * Uses an_sup_search. The same action backs the Mission and Pro variants, which read the reply
	 * as other types.
	 */
	@POST("/index.php?app=capacity&ctl=api_order&act=an_sup_search")
	Observable<SearchSupOrderM>getSearchSuppOrder(@Query("token")String token,@Query("data")String data,@Query("type")String type);
}
