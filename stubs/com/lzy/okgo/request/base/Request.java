/*
 * Stand-in for OkGo's Request. execute() posts the params as a form with OkHttp on its own
 * thread and hands the reply to the callback on the main looper.
 * A request cancelled by its tag before its callbacks have run gets none of them.
 * Setting: when the system property pptz.server is set (e.g. http://127.0.0.1:8080), the
 * request goes to that scheme, host and port instead, keeping its path and query.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** Calls whose callbacks have not run yet. */
    private static final List<Call> CALLS = new CopyOnWriteArrayList<>();
    private final String url;
    private Object tag;
    private final FormBody.Builder form = new FormBody.Builder();

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        // The mode is ignored and nothing is cached, whereas OkGo reads or writes its cache as the
        // mode says.
        return (R) this;
    }

    public R params(String key, String value) {
        form.add(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public void execute(final StringCallback callback) {
        callback.onStart((Request) this);
        HttpUrl target = HttpUrl.get(url);
        String server = System.getProperty("pptz.server");
        if (server != null) {
            HttpUrl base = HttpUrl.get(server);
            target = target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        }
        final Call sent = CLIENT.newCall(new okhttp3.Request.Builder().url(target).tag(tag).post(form.build()).build());
        CALLS.add(sent);
        sent.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // An error status, like a failure below with the exception's text, reaches onError
                // as a plain body, whereas OkGo's error Response has a null body and carries the
                // exception.
                deliver(sent, callback, response.isSuccessful(), new Response<>(response.body().string()));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                deliver(sent, callback, false, new Response<String>(e.toString()));
            }
        });
    }

    /** On the main looper, unless the call was cancelled: onSuccess or onError, then onFinish. */
    private static void deliver(final Call sent, final StringCallback callback, final boolean ok, final Response<String> reply) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CALLS.remove(sent);
                if (sent.isCanceled()) {
                    return;
                }
                if (ok) {
                    callback.onSuccess(reply);
                } else {
                    callback.onError(reply);
                }
                callback.onFinish();
            }
        });
    }

    /** Cancels the calls sent with this tag whose callbacks have not run yet. */
    public static void cancel(Object tag) {
        for (Call call : CALLS) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
