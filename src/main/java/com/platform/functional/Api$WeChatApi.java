package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

public interface Api$WeChatApi {

	/**
	 * Shares personal_set. The value goes only under the key weixin.
	 */
	@POST("/index.php?app=capacity&ctl=api_user&act=personal_set")
	Observable<PerCent> getWeChatApi(@Query("token")String token,@Query("weixin")String weixin);
}
