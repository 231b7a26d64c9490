package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

public interface Api$ProductsOrder {
	/**
	 * page and pagesize are Strings here, so callers convert the numbers before calling.
	 */
	@POST("/index.php?app=capacity&ctl=api_order&act=my_order")
	Observable<ProOrder> getProductsOrderApi(@Query("token")String token, @Query("page")String page, @Query("pagesize")String pagesize);
}
