/*
 * Turns each request into a background thread. Every call wraps host and action in a
 * MessageHandler from createHandler, builds a PostRequestThread or UploadThread, and starts it at
 * once. The methods return before any network work, and results arrive only through that handler.
 */
package com.platform.request;

import android.content.Context;

import com.platform.callback.HandlerFactory;
import com.platform.callback.HttpClientProvider;
import com.platform.callback.MessageHandler;
import com.platform.callback.ResultCallback;
import com.platform.entity.Param;
import com.platform.util.CommonUtils;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;

public class RequestDispatcher extends HandlerFactory {

    public static void uploadFile(String action, ResultCallback host, Context context, String url, String token, String column, String filePath, String fileName) {
        MessageHandler callback = createHandler(host, action);
        UploadThread uploadThread = new UploadThread(action, url, token, filePath, fileName, column, callback, context);
        uploadThread.start();
    }

    public static void postRequest(String action, ResultCallback host, String url, ArrayList<Param> params) {
        // Posts use the no-retry client from HttpClientProvider and pass the URL through
        // encodeSpaces first; uploads bypass OkHttp and use HttpURLConnection.
        OkHttpClient noRetryClient = HttpClientProvider.getNoRetryClient();
        String encodedUrl = CommonUtils.encodeSpaces(url);
        MessageHandler callback = createHandler(host, action);
        PostRequestThread postRequestThread = new PostRequestThread(action, params, encodedUrl, noRetryClient, callback);
        postRequestThread.start();
    }

}
