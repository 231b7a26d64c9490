package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

public interface Api$EmailApi {
	/**
	 * Shares personal_set. The value is sent only under the key email.
	 */
	@POST("/index.php?app=capacity&ctl=api_user&act=personal_set")
	Observable<PerCent> getEmailApi(@Query("token") String token, @Query("email")String company);
}
