/*
 * Runs the GET on okhttp3's own threads and posts the outcome to the main looper, so a caller sees
 * it only after idling that looper.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for OkGo (not served): a GET sent through okhttp3, its outcome handed to the callback
 * on the main thread.
 */
public class GetRequest {

    private static final OkHttpClient client = new OkHttpClient();

    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    /**
     * This stand-in keeps no cache: every request reaches the network.
     */
    public GetRequest cacheKey(String cacheKey) {
        return this;
    }

    /**
     * The mode is ignored here, unlike OkGo, where it sets how the cache is used.
     */
    public GetRequest cacheMode(CacheMode cacheMode) {
        return this;
    }

    public void execute(final StringCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            callback.onSuccess(body, call, response);
                        } else {
                            callback.onError(call, response, new IOException("HTTP " + response.code() + " " + body));
                        }
                    }
                });
            }
        });
    }
}
