/*
 * Builds each API lazily on first request and caches it in a static field, so later calls return
 * the same object. All APIs share one OkHttpClient. Retrofit APIs come from create(), which
 * chooses the override URL or the API's own BASE_URL. Socket APIs instead have their static
 * BASE_URL overwritten before construction. Every getter is static synchronized, so two threads
 * asking at once still build only one instance.
 */
package com.cyverel.mixboom.sdk.retrofit;

import com.cyverel.mixboom.sdk.api.ChatApi;
import com.cyverel.mixboom.sdk.api.DeviceApi;
import com.cyverel.mixboom.sdk.api.GeneralApi;
import com.cyverel.mixboom.sdk.api.PaymentApi;
import com.cyverel.mixboom.sdk.api.PopCornApi;
import com.cyverel.mixboom.sdk.api.PushCoinApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out one instance of each server API: the Retrofit interfaces and the three sockets.
 *
 * Each API talks to the host in its own BASE_URL. When the Java system property "mixboom.server"
 * is set (e.g. "http://127.0.0.1:8080/"), every Retrofit API is built on that URL instead, and the
 * sockets use its ws:// form (https gives wss://) with these paths:
 *   device socket     ws://HOST:PORT/
 *   chat socket       ws://HOST:PORT/chat
 *   push-coin socket  ws://HOST:PORT/pushcoin
 */
public class RetrofitFactory {
    private static final String SERVER_PROPERTY = "mixboom.server";

    /**
     * Shared by all APIs so connections and threads are pooled in one place; a connection or read
     * that takes longer than 10 seconds fails.
     */
    private static final OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private static GeneralApi mGeneralApi;
    private static PaymentApi mPaymentApi;
    private static PopCornApi mPopCornApi;
    private static DeviceApi mDeviceApi;
    private static ChatApi mChatApi;
    private static PushCoinApi mPushCoinApi;

    /**
     * The property is read only when the instance is first built; an instance created before the
     * property was set keeps its original URL for the life of the process.
     */
    public static synchronized GeneralApi getGeneralApi() {
        if (mGeneralApi == null) {
            mGeneralApi = create(GeneralApi.class, GeneralApi.BASE_URL);
        }
        return mGeneralApi;
    }

    public static synchronized PaymentApi getPaymentApi() {
        if (mPaymentApi == null) {
            mPaymentApi = create(PaymentApi.class, PaymentApi.BASE_URL);
        }
        return mPaymentApi;
    }

    public static synchronized PopCornApi getPopCornApi() {
        if (mPopCornApi == null) {
            mPopCornApi = create(PopCornApi.class, PopCornApi.BASE_URL);
        }
        return mPopCornApi;
    }

    public static synchronized DeviceApi getDeviceApi() {
        if (mDeviceApi == null) {
            // DeviceApi reads BASE_URL when it is constructed.
            if (socketServer() != null) {
                DeviceApi.BASE_URL = socketServer();
            }
            mDeviceApi = new DeviceApi(mOkHttpClient);
        }
        return mDeviceApi;
    }

    public static synchronized ChatApi getChatApi() {
        if (mChatApi == null) {
            if (socketServer() != null) {
                // As with DeviceApi, the override must be assigned before the constructor runs;
                // the static field stays changed afterwards.
                ChatApi.BASE_URL = socketServer();
            }
            mChatApi = new ChatApi(mOkHttpClient);
        }
        return mChatApi;
    }

    public static synchronized PushCoinApi getPsuhCoinApi() {
        if (mPushCoinApi == null) {
            if (socketServer() != null) {
                PushCoinApi.BASE_URL = socketServer();
            }
            mPushCoinApi = new PushCoinApi(mOkHttpClient);
        }
        return mPushCoinApi;
    }

    private static <T> T create(Class<T> api, String baseUrl) {
        String server = System.getProperty(SERVER_PROPERTY);
        return new Retrofit.Builder()
                .baseUrl(server != null ? server : baseUrl)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(api);
    }

    /**
     * The ws:// form of "mixboom.server", or null when the property is not set.
     */
    private static String socketServer() {
        // Read again on every call, so each getter sees the property's current value.
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null) {
            return null;
        }
        return server.replaceFirst("^http", "ws");
    }
}
