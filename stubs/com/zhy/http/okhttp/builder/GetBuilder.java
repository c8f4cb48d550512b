// Stand-in for com.zhy.http.okhttp.builder.GetBuilder of the okhttputils library (not in the
// registry): a GET request whose params go into the query string.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder {

    private String url;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();
    private int id;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GetBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public GetBuilder id(int id) {
        this.id = id;
        return this;
    }

    /** An address OkHttp cannot read gives a call that fails with the reason. */
    public RequestCall build() {
        // A null url gives a failing call in this stub, unlike the library, which throws
        // IllegalArgumentException when the request is built.
        HttpUrl base = url == null ? null : HttpUrl.parse(url);
        if (base == null) {
            return RequestCall.failing(new IllegalArgumentException("unexpected url: " + url), id);
        }
        HttpUrl.Builder builder = base.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        Request request = new Request.Builder().url(builder.build()).tag(tag).get().build();
        return new RequestCall(request, id);
    }
}
