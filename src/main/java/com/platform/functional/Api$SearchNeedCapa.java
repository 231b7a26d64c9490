package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

public interface Api$SearchNeedCapa {
	/**
	 * Same an_search action as Api$SearchNeedOrder, but the reply is read as SearchCapM.
	 */
	@POST("/index.php?app=capacity&ctl=api_order&act=an_search")
	Observable<SearchCapM>getOrderDetail(@Query("token")String token,@Query("data")String data, @Query("type")String type);
}
