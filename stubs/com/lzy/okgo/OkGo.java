/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo): only the members this app calls.
 * Requests are form POSTs sent with OkHttp; see Request.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Cancels the requests sent with this tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        Request.cancel(tag);
    }
}
