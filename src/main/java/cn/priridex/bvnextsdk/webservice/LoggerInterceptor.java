/*
 * Logs an outgoing OkHttp request when debug is on, then passes it down the chain unchanged and
 * returns the chain's response.
 */
package cn.priridex.bvnextsdk.webservice;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

class LoggerInterceptor implements Interceptor {

    /**
     * Static and reassigned by the two-argument constructor, so the newest tag applies to every
     * instance. The one-argument constructor reuses whatever tag is current.
     */
    private static String TAG = "LoggerInterceptor";
    private boolean isDebug = false;

    public LoggerInterceptor(boolean isDebug) {
        this(TAG, isDebug);
    }

    public LoggerInterceptor(String tag, boolean isDebug) {
        this.isDebug = isDebug;
        TAG = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (isDebug) {
            Log.i(TAG, String.format(
                    "发送请求:%s on %s%n%s%n%s",
                    "request.url()=" + request.url(),
                    "chain.connection()=" + chain.connection(),
                    "request.headers()=" + request.headers(),
                    ",request.body()="
            ));

            if (request.body() != null) {
                Buffer requestBuffer = new Buffer();
                request.body().writeTo(requestBuffer);
                // The body is copied into an in-memory buffer and printed to standard output as
                // UTF-8, not through Log.
                System.out.println("Request Body: " + requestBuffer.readUtf8());
            }
        }
        Response response = chain.proceed(request);
        return response;
    }
}
