package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

public interface Api$SearchNeedOrder {
	/**
	 * Same request as Api$SearchNeedCapa, but here the reply is read as SearchM.
	 */
	@POST("/index.php?app=capacity&ctl=api_order&act=an_search")
	Observable<SearchM>getOrderDetail(@Query("token")String token,@Query("data")String data,@Query("type")String type);
}
