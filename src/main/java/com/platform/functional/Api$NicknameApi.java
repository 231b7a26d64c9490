package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

public interface Api$NicknameApi {

	/**
	 * Shares personal_set. Each call sends only the nickname key.
	 */
	@POST("/index.php?app=capacity&ctl=api_user&act=personal_set")
	Observable<PerCent> getNicknameApi(@Query("token") String token, @Query("nickname")String nickname);
}
