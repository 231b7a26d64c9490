package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

//订单详情
public interface Api$OrderDetail {
	/**
	 * order_id is passed as text. A null id drops the key from the URL.
	 */
	@POST("/index.php?app=capacity&ctl=api_order&act=order_detail")
	Observable<OrderDetailM> getOrderDetail(@Query("token") String token, @Query("order_id")String order_id);
}
