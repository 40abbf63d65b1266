/*
 * Stand-in for OkGo's StringCallback. All calls arrive on the main looper: onStart, then
 * onSuccess with the reply's text (or onError), then onFinish.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class StringCallback {
    public void onStart(Request<String, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }

    public void downloadProgress(Progress progress) {
    }

    public void onFinish() {
    }
}
