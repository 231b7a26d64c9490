/*
 * Builds Retrofit service proxies that share the HttpClientProvider client, parse JSON with Gson
 * and return RxJava observables, and manages CompositeSubscription lifetimes. createApi builds a
 * new Retrofit on every call. Callers clear their composite with unsubscribeIfNotNull and ask
 * getNewCompositeSubIfUnsubscribed for a usable one before adding again, because an unsubscribed
 * composite does not keep new subscriptions.
 */
package com.platform.functional;

import com.platform.base.AppConfig;
import com.platform.callback.HttpClientProvider;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;
import rx.subscriptions.CompositeSubscription;

/**
 * Retrofit 接口的创建，以及订阅的取消与重建。
 */
public class RxUtils {

    public static <T> T createApi(Class<T> service) {
        return createApi(service, AppConfig.baseUrl);
    }

    public static <T> T createApi(Class<T> service, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpClientProvider.getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }

    public static void unsubscribeIfNotNull(CompositeSubscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public static CompositeSubscription getNewCompositeSubIfUnsubscribed(CompositeSubscription subscription) {
        // A null composite counts as unusable too, so the first call always yields a fresh one.
        if (subscription == null || subscription.isUnsubscribed()) {
            return new CompositeSubscription();
        }
        return subscription;
    }
}
