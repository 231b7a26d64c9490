/*
 * Sends user feedback to the shop admin capacity API. submitFeedback posts the stored token and
 * the text as Param entries through RequestDispatcher under the tag "addfeedback", and the reply
 * goes to the given callback.
 */
package com.platform.request;

import com.platform.base.AppConfig;
import com.platform.base.SharedPrefs;
import com.platform.callback.ResultCallback;
import com.platform.entity.Param;
import com.platform.log.LogUtil;

import java.util.ArrayList;

public class FeedbackRequest {
    private static final String feedbackUrl = AppConfig.getShopAdminUrl() + "app=capacity&ctl=api_feedback";

    public void submitFeedback(ResultCallback callback,String content){
        String url = feedbackUrl + "&act=feedback_add";
        ArrayList<Param> params = new ArrayList<>();
        params.add(new Param("token",SharedPrefs.getString("token","")));
        params.add(new Param("content",content));
        RequestDispatcher.postRequest("addfeedback",callback,url,params);
        // The log line appends the content to the URL for reading, but leaves the token out.
        LogUtil.log("FeedbackRequest",url+"&content="+content);
    }

}
