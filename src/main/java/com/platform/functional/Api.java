package com.platform.functional;

import rx.Observable;

import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface Api {
	
	@POST("/index.php?app=capacity&ctl=api_inquiry&act=get_remindorcount")
	Observable<Messages> getMessageList(@Query("token") String mToken, @Query("type") int Type, @Query("page") int Page, @Query("pagesize") int Size);
	
	/**
	 * The message id is sent under the key data.
	 */
	@POST("/index.php?app=capacity&ctl=api_message&act=del")
	Observable<Messages> doDeleteMessage(@Query("token") String token, @Query("data") String id);
	
	@POST("/index.php?app=capacity&ctl=api_message&act=multiRead")
	Observable<Messages> setMessageRead(@Query("token") String mToken, @Query("data") String ids);

	//获取消息列表
	@POST("/index.php?app=capacity&ctl=api_message&act=lists")
	Observable<Messages> getNewMessageList(@Query("token") String mToken, @Query("user_type") String NEW_MESSAGE_X, @Query("page") int Page, @Query("pagesize") int Size);

	@POST("/index.php?app=capacity&ctl=api_agreement&act=getAgreementById")
	Observable<Agreement> getAgreement(@Query("token")String mToken,@Query("id") String Id);

	//获取大类小类信息
	@GET("/index.php?app=capacity")
	Observable<ProType> getProType(@Query("ctl")String ctl,@Query("act")String act);

}
