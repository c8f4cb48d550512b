// Stand-in for com.zhy.http.okhttp.callback.StringCallback of the okhttputils library (not in
// the registry): receives the body of an answer as text. The library runs the methods on the
// main thread: onBefore when the request is sent, then onResponse or onError, then onAfter.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;

public abstract class StringCallback {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /** A failed connection or an answer with a status outside 200-299. */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
