package com.calbevik.common.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Gets a request's answer on the main thread: a String callback gets the body as it came, any
 * other type the body parsed by the serializator. A failed call, a bad status or a body that does
 * not parse reaches onError.
 */
public abstract class GenericsCallback<T> {
    private final JsonGenericsSerializator serializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    public abstract void onResponse(T response, int id);

    public abstract void onError(Call call, Exception e, int id);

    @SuppressWarnings("unchecked")
    void deliver(Call call, Response response) {
        // The body is closed on every path, also when the status is bad or parsing throws.
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            String text = body.string();
            // Reads T from the subclass's declaration, so the callback must be a direct subclass
            // with a concrete type, such as new GenericsCallback<SearchModel>(...) {}; a raw
            // subclass fails this cast and goes to onError.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            T result = type == String.class ? (T) text : serializator.transform(text, type);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The id is always 0.
                    onResponse(result, 0);
                }
            });
        } catch (Exception e) {
            fail(call, e);
        }
    }

    void fail(Call call, Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onError(call, e, 0);
            }
        });
    }
}
