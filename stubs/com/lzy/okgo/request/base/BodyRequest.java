/* Stand-in for OkGo's BodyRequest: a request whose params go in a form body. */
package com.lzy.okgo.request.base;

public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    protected BodyRequest(String url) {
        super(url);
    }
}
