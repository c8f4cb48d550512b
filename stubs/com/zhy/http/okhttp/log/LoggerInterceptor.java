// Stand-in for com.zhy.http.okhttp.log.LoggerInterceptor of the okhttputils library (not in the
// registry): an OkHttp interceptor that writes each request and its answer status to logcat.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggerInterceptor implements Interceptor {

    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only the method and url are logged in this stub; the library's interceptor also logs the
        // headers and text bodies.
        Log.d(tag, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d(tag, response.code() + " " + request.url());
        return response;
    }
}
