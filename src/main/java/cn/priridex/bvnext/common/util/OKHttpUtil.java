/*
 * Builds the shared OkHttp client with 50-second connect and read timeouts and a logging
 * interceptor, and installs it through OkHttpUtils.initClient.
 */
package cn.priridex.bvnext.common.util;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * @Description 请求网络初始化工具类
 */

public class OKHttpUtil {
    public static void initOKHttp() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(50000L, TimeUnit.MILLISECONDS)
                .readTimeout(50000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new LoggerInterceptor("TAG"))
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }
}
