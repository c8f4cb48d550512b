// Stand-in for com.netease.nimlib.sdk.InvocationFuture of the IM client library (not usable
// here): the outcome of a request to the in-process IM service; setCallback hands it to a
// callback on the main thread.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class InvocationFuture<T> {

    private final T result;
    private final int failCode;
    private final Throwable exception;

    private InvocationFuture(T result, int failCode, Throwable exception) {
        this.result = result;
        this.failCode = failCode;
        this.exception = exception;
    }

    static <T> InvocationFuture<T> success(T result) {
        return new InvocationFuture<>(result, 0, null);
    }

    static <T> InvocationFuture<T> failed(int code) {
        return new InvocationFuture<>(null, code, null);
    }

    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // No factory here sets an exception, so onException is never called in this stub,
                // unlike the library.
                if (exception != null) {
                    callback.onException(exception);
                } else if (failCode != 0) {
                    callback.onFailed(failCode);
                } else {
                    callback.onSuccess(result);
                }
            }
        });
    }
}
