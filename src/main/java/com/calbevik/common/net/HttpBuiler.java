/*
 * Builds a GET request and runs it on one OkHttpClient shared by all instances. build must run
 * before execute, since execute sends the request that build made. execute enqueues the call and
 * hands OkHttp's failure or response to the callback, which moves the result to the main thread.
 */
package com.calbevik.common.net;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A GET request: getBuilder(url, params).build().execute(callback). The params, when given, are
 * added to the url's query.
 */
public class HttpBuiler {
    private static final OkHttpClient okHttpClient = new OkHttpClient();
    private final String url;
    private final Map<String, String> params;
    private Request request;

    private HttpBuiler(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    public static HttpBuiler getBuilder(String url, Map<String, String> params) {
        return new HttpBuiler(url, params);
    }

    public HttpBuiler build() {
        // A url that does not parse makes HttpUrl.get throw IllegalArgumentException here, on the
        // caller's thread.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Each pair is encoded and added after any query already in the url, in the map's
                // iteration order: q "a b" on a url ending in ?k=1 gives ?k=1&q=a%20b.
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        request = new Request.Builder().url(urlBuilder.build()).build();
        return this;
    }

    public void execute(GenericsCallback<?> callback) {
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures and responses both arrive off the main thread; the callback
                // posts them to it.
                callback.fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                callback.deliver(call, response);
            }
        });
    }
}
