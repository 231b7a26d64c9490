package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

public interface Api$SearchSuppPro {
	/**
	 * Same an_sup_search request as Api$SearchSupp, but the reply is read as SearchSupProM.
	 */
	@POST("/index.php?app=capacity&ctl=api_order&act=an_sup_search")
	Observable<SearchSupProM>getSearchSuppPro(@Query("token")String token,@Query("data")String data,@Query("type")String type);
}
