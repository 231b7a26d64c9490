package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

 //搜索按照项目分类
public interface Api$SearchSuppMission {
	/**
	 * Same an_sup_search request as Api$SearchSupp, but the reply is read as SearchSupMisM.
	 */
	@POST("/index.php?app=capacity&ctl=api_order&act=an_sup_search")
	Observable<SearchSupMisM>getSearchSuppOrder(@Query("token")String token,@Query("data")String data,@Query("type")String type);

}
