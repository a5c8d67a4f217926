/*
 * Checks HttpBuiler GET requests end to end against an okhttp MockWebServer under Robolectric.
 * Each request goes through get, which builds and executes it with one of two GenericsCallback
 * instances. It then runs the main looper with Support.waitFor until a callback has added to
 * answers. Successes add the parsed response and failures add the exception. Each test removes
 * entry 0 after each call, so the next wait starts from an empty list.
 */
package com.almelio.quanjdh;

import android.os.Looper;

import com.almelio.quanjdh.model.serach.SearchModel;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpBuilerTest {
    /**
     * Filled by the callbacks and drained by the tests. get needs this list to be empty before
     * each call, because its wait ends as soon as any entry exists.
     */
    private final List<Object> answers = new ArrayList<>();

    private void get(String url, Map<String, String> params, GenericsCallback<?> callback) {
        HttpBuiler.getBuilder(url, params).build().execute(callback);
        // waitFor idles the main looper in 20 ms steps so a callback posted there can run. It
        // throws "timed out" after about 10 s with no answer.
        Support.waitFor(() -> !answers.isEmpty());
    }

    /**
     * Typed as String, so the body comes back as it is: the first test gets "<result/>" back
     * unchanged, though that text is not JSON.
     */
    private final GenericsCallback<String> text = new GenericsCallback<String>(new JsonGenericsSerializator()) {
        @Override
        public void onResponse(String response, int id) {
            // Success must be reported on the main looper's thread, not on the thread that did the
            // network call.
            assertTrue(Looper.getMainLooper().isCurrentThread());
            answers.add(response);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            assertTrue(Looper.getMainLooper().isCurrentThread());
            answers.add(e);
        }
    };

    /**
     * Typed as SearchModel, so a success is the JSON body read into the model, and a body that is
     * not JSON ends in onError.
     */
    private final GenericsCallback<SearchModel> model = new GenericsCallback<SearchModel>(new JsonGenericsSerializator()) {
        @Override
        public void onResponse(SearchModel response, int id) {
            answers.add(response);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            answers.add(e);
        }
    };

    @Test
    public void aStringGetsTheBodyAndAModelItsParse() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("<result/>"));
            // Gives status.infocode 1000 and a single poi named 国贸, which the getters below read
            // back.
            server.enqueue(new MockResponse().setBody("{\"status\":{\"infocode\":1000},\"pois\":[{\"name\":\"国贸\"}]}"));
            server.start();
            get(server.url("/drive").toString(), Map.of("tk", "k 1"), text);
            // MockWebServer serves the enqueued responses in order, so this first request gets the
            // first body.
            assertEquals("<result/>", answers.remove(0));
            // The space in the parameter value is percent-encoded: "k 1" is sent as k%201.
            assertEquals("/drive?tk=k%201", server.takeRequest().getPath());
            get(server.url("/v2/search").toString(), null, model);
            SearchModel search = (SearchModel) answers.remove(0);
            assertEquals(1000, search.getStatus().getInfocode());
            assertEquals("国贸", search.getPois().get(0).getName());
        }
    }

    @Test
    public void aBadStatusABadBodyAndNoServerReachOnError() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // The body is valid JSON, so only the 500 status can make this request end in onError.
            server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
            server.enqueue(new MockResponse().setBody("not json"));
            server.start();
            get(server.url("/").toString(), null, text);
            assertTrue(answers.remove(0) instanceof Exception);
            get(server.url("/").toString(), null, model);
            assertTrue(answers.remove(0) instanceof Exception);
        }
        // Binding port 0 and then closing the socket leaves a local port with nothing listening,
        // so the request below fails to connect and reaches onError.
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        get("http://127.0.0.1:" + port + "/", null, model);
        assertTrue(answers.remove(0) instanceof Exception);
    }
}
