package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

/**
 * Stand-in for OkGo (not served): requests are handed on to okhttp3.
 */
public class OkGo {

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
