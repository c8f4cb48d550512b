// Stand-in for com.zhy.http.okhttp.request.RequestCall of the okhttputils library (not in the
// registry): runs one built request on the shared OkHttp client.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestCall {

    private final Request request;
    private final int id;
    private final Exception buildError;

    public RequestCall(Request request, int id) {
        this(request, id, null);
    }

    private RequestCall(Request request, int id, Exception buildError) {
        this.request = request;
        this.id = id;
        this.buildError = buildError;
    }

    /** A call that was not built: execute reports error to the callback. */
    public static RequestCall failing(Exception error, int id) {
        return new RequestCall(null, id, error);
    }

    /**
     * Sends the request in the background. On the main thread the callback gets onBefore, then
     * onResponse with the body of a 2xx answer or onError, then onAfter; a cancelled call gets
     * nothing more.
     */
    public void execute(final StringCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        if (buildError != null) {
            utils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(null, buildError, id);
                        callback.onAfter(id);
                    }
                }
            });
            return;
        }
        if (callback != null) {
            callback.onBefore(request, id);
        }
        utils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // A cancelled call gets no callback at all in this stub; the library instead
                // reports cancellation to onError with an IOException.
                if (call.isCanceled()) {
                    return;
                }
                deliverError(utils, callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A cancelled call gets no callback at all in this stub; the library instead
                    // reports cancellation to onError with an IOException.
                    if (call.isCanceled()) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        deliverError(utils, callback, call, new IOException("request failed, response code " + response.code()));
                        return;
                    }
                    final String text = body == null ? "" : body.string();
                    utils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null && !call.isCanceled()) {
                                callback.onResponse(text, id);
                                callback.onAfter(id);
                            }
                        }
                    });
                } catch (IOException e) {
                    deliverError(utils, callback, call, e);
                }
            }
        });
    }

    private void deliverError(OkHttpUtils utils, final StringCallback callback, final Call call, final Exception e) {
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null && !call.isCanceled()) {
                    callback.onError(call, e, id);
                    callback.onAfter(id);
                }
            }
        });
    }
}
