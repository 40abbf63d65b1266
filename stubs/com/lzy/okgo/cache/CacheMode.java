/* Stand-in for OkGo's cache modes: the stand-in caches nothing. */
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * OkGo also has other modes, such as NO_CACHE.
     */
    DEFAULT
}
