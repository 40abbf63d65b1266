/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo): only the members this app calls.
 * Requests are form POSTs sent with OkHttp; see Request.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
