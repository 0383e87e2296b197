/*
 * Stand-in for OkGo 3's CacheMode (com.lzy.net:okgo, not served). The app sets it once; requests
 * go through OkHttp without OkGo's cache.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    FIRST_CACHE_THEN_REQUEST
}
