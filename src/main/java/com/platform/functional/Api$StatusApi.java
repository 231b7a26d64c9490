package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

//获取所有状态
public interface Api$StatusApi {
	/**
	 * inquiry_id is sent as text. The reply fills AllStatusDetails and its all_status list.
	 */
	@POST("/index.php?app=capacity&ctl=api_inquiry&act=get_all_status")
	Observable<AllStatusDetails> getAllStatus(@Query("token") String mToken, @Query("inquiry_id") String InquiryId);
}
