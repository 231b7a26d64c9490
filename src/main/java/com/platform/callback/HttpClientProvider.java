/*
 * Holds shared OkHttp clients with a 5 second connect timeout and 10 second read and write
 * timeouts, plus a copy that does not retry failed connections. Each enum constant builds its own
 * pair, but both static getters always return the NETPPROVIDER instances.
 */
package com.platform.callback;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

public enum HttpClientProvider {

    NETPPROVIDER,
    OkHttpClientProvider;

    private final OkHttpClient client;
    private final OkHttpClient noRetryClient;
    HttpClientProvider() {
        client = new OkHttpClient();
        client.setConnectTimeout(5, TimeUnit.SECONDS);
        client.setWriteTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(10, TimeUnit.SECONDS);
        // Cloned after the timeouts are set, so the copy keeps them; only the retry setting
        // differs.
        noRetryClient = client.clone();
        noRetryClient.setRetryOnConnectionFailure(false);
    }
    public static   OkHttpClient getClient(){
        return NETPPROVIDER.client;
    }

    public static OkHttpClient getNoRetryClient (){

        return NETPPROVIDER.noRetryClient;
    }


}
