// Stand-in for com.netease.nimlib.sdk.RequestCallback of the IM client library (not usable
// here): the result of a request to the in-process IM service, given on the main thread.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {

    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
