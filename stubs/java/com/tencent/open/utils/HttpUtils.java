package com.tencent.open.utils;

/**
 * Stand-in for the QQ share SDK (not served): the two exceptions IRequestListener names.
 */
public class HttpUtils {

    public static class NetworkUnavailableException extends Exception {
        public NetworkUnavailableException(String message) {
            super(message);
        }
    }

    public static class HttpStatusException extends Exception {
        public HttpStatusException(String message) {
            super(message);
        }
    }
}
