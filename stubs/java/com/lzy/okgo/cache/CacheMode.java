package com.lzy.okgo.cache;

/**
 * Stand-in for OkGo (not served): this stand-in keeps no cache, so every request reaches the
 * network.
 */
public enum CacheMode {
    /**
     * Only NO_CACHE here; OkGo's own CacheMode has further modes.
     */
    NO_CACHE
}
