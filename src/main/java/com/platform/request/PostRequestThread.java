/*
 * Runs one form-encoded POST on its own thread and reports the outcome through a MessageHandler.
 * Each Param becomes a form field, or an empty body is sent when params is null, and the call runs
 * synchronously on the supplied OkHttpClient. The response text goes to the callback with code
 * 200. A non-2xx status or an IOException sends 300 with an empty string. Each instance makes one
 * request, and RequestDispatcher builds a new thread for every call.
 */
package com.platform.request;

import android.os.HandlerThread;

import com.platform.callback.MessageHandler;
import com.platform.entity.Param;
import com.platform.log.LogUtil;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;

final class PostRequestThread extends HandlerThread {

    final ArrayList<Param> params;
    final OkHttpClient client;
    final String url;
    final MessageHandler callback;

    PostRequestThread(String threadName, ArrayList<Param> params, String url, OkHttpClient okhttpclient, MessageHandler callback) {
        super(threadName);
        this.params = params;
        this.url = url;
        this.client = okhttpclient;
        this.callback = callback;
    }

    @Override
    public void run() {

        Request request = null;

        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params != null) {
            for (int i = 0; i < params.size(); i++) {
                // only the key is logged, values may hold passwords or tokens
                LogUtil.log("SimplePostRequest", params.get(i).key);
                builder.add(params.get(i).key, params.get(i).value);
            }
            RequestBody formBody = builder.build();
            // Both branches send the same User-Agent and Accept headers and differ only in the
            // body.
            request = new Request.Builder().url(url).header("User-Agent", "capcity").addHeader("Accept", "application/json; q=0.5").post(formBody).build();
        } else {
            // With null params a zero-length body is still posted, so the request stays a POST.
            request = new Request.Builder().url(url).header("User-Agent", "capcity").addHeader("Accept", "application/json; q=0.5").post(RequestBody.create(null, new byte[0])).build();
        }
        Response response;
        try {
            response = client.newCall(request).execute();
            // isSuccessful covers 2xx codes only; any other status ends the call with 300 and an
            // empty string, and the body is never read.
            if (!response.isSuccessful()) {
                callback.sendResult(300, "");
                return;
            }
            String json = response.body().string();
            LogUtil.log("SimplePostRequest", "json " + json);
            callback.sendResult(200, json);
        } catch (IOException e) {
            callback.sendResult(300, "");
            e.printStackTrace();
        }
    }

}
