package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for OkGo (not served): receives a request's body as text, on the main thread.
 */
public abstract class StringCallback {

    public abstract void onSuccess(String s, Call call, Response response);

    /**
     * A failed request or an HTTP error status; response is null when no answer came.
     */
    public void onError(Call call, Response response, Exception e) {
    }
}
