/*
 * Builds a new APIService on every call from a new Retrofit instance. The instance uses the base
 * URL from SDKTools, Gson for conversion, RxJava2 for call adaptation and a fresh OkHttp client
 * with 30-second timeouts.
 */
package cn.priridex.bvnextsdk.webservice

import android.content.Context
import android.content.pm.ApplicationInfo

import cn.priridex.bvnextsdk.utils.SDKTools

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object APITools {


    fun getApiService(context: Context): APIService {

        // Retrofit's baseUrl throws on an empty or malformed URL. A base URL with a path needs a
        // trailing slash for the relative endpoint paths to resolve under it.
        val baseUrl = SDKTools.getBaseUrl(context)

        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getOkHttpClient(context))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        return retrofit.create(APIService::class.java)
    }

    fun getOkHttpClient(context: Context):OkHttpClient{
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30,TimeUnit.SECONDS)//设置超时时间
        builder.readTimeout(30,TimeUnit.SECONDS)//设置读取超时时间
        builder.writeTimeout(30,TimeUnit.SECONDS)//设置写入超时时间
        // Passes true to LoggerInterceptor only when the app is marked debuggable; for example,
        // flags with FLAG_DEBUGGABLE set give a nonzero AND, so the result is true.
        builder.addInterceptor(LoggerInterceptor(context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0))
        return builder.build()
    }

}
