package com.platform.functional;

import rx.Observable;

import retrofit.http.POST;
import retrofit.http.Query;

public interface Api$PostTest {

	/**
	 * Points at app=social instead of capacity. ctl and act come from the caller.
	 */
	@POST("/index.php?app=social")
	Observable<PerCent> getNicknameApi(@Query("ctl") String ctl, @Query("act") String act);
}
