package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

//代付款
public interface Api$WaitForPay {
	/**
	 * page and pagesize are Strings here, unlike the int paging in Api.getMessageList.
	 */
	@POST("/index.php?app=capacity&ctl=api_inquiry&act=nopaid_inquiry")
	Observable<WaitPay>getWaitForPayApi(@Query("token")String token,@Query("page")String page,@Query("pagesize")String pagesize);
}
