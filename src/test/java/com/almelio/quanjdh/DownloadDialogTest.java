/*
 * Checks that a shown DownloadDialog fetches its URL into a directory and reports through
 * DownloadListener. reports collects each callback as the saved path or "failed". On success the
 * body is saved as the given name plus the extension of the URL path's last segment, or the bare
 * name when that segment has no dot. A refused connection, an error status and an unwritable
 * directory each report a failure. The download finishes asynchronously, so each test waits on
 * reports.
 */
package com.almelio.quanjdh;

import android.app.Activity;

import com.calbevik.common.dialog.DownloadDialog;
import com.calbevik.common.myinterface.DownloadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> reports = new ArrayList<>();
    /**
     * Appends the saved path on success and the literal "failed" otherwise, so a test can compare
     * the whole sequence of outcomes at once.
     */
    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void downloadSuccess(String path) {
            reports.add(path);
        }

        @Override
        public void downlaodFail() {
            reports.add("failed");
        }
    };

    @Test
    public void aDownloadIsSavedAsNameDotTheUrlsExtension() throws Exception {
        // 300 * 1024 = 307200 bytes, all 7, compared byte for byte with the saved file.
        byte[] content = new byte[300 * 1024];
        Arrays.fill(content, (byte) 7);
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(content)));
            server.start();
            String dir = activity.getCacheDir().getPath();
            // The path's directory holds a dot (v1.2), yet only the last segment's extension is
            // used: map plus .apk.
            DownloadDialog dialog = new DownloadDialog(activity, server.url("/files/v1.2/map.apk").toString(), dir, "map", listener);
            dialog.show();
            Support.waitFor(() -> !reports.isEmpty());
            assertEquals(List.of(dir + "/map.apk"), reports);
            assertArrayEquals(content, Files.readAllBytes(new File(dir, "map.apk").toPath()));
            // The dialog is checked only after pending work runs, since it closes after the
            // success callback.
            Support.idle(100);
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void aDownloadFromWhereNothingListensReportsTheFailure() throws Exception {
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so the connection is refused.
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        DownloadDialog dialog = new DownloadDialog(activity, "http://127.0.0.1:" + port + "/map.apk", activity.getCacheDir().getPath(), "map", listener);
        dialog.show();
        Support.waitFor(() -> !reports.isEmpty());
        assertEquals(List.of("failed"), reports);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aDownloadWithoutALengthOrWithAQueryIsSavedWhole() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // The first response is chunked and so has no Content-Length; the second is plain. The
            // query ?v=2 stays out of the extension, and /download has no dot, so that file is
            // saved as plain guide.
            server.enqueue(new MockResponse().setChunkedBody("chunked map", 4));
            server.enqueue(new MockResponse().setBody("plain map"));
            server.start();
            String dir = activity.getCacheDir().getPath();
            new DownloadDialog(activity, server.url("/files/map.apk?v=2").toString(), dir, "map", listener).show();
            // Waiting before the second dialog keeps the two requests in the order their responses
            // were enqueued.
            Support.waitFor(() -> reports.size() == 1);
            new DownloadDialog(activity, server.url("/download").toString(), dir, "guide", listener).show();
            Support.waitFor(() -> reports.size() == 2);
            assertEquals(List.of(dir + "/map.apk", dir + "/guide"), reports);
            assertEquals("chunked map", new String(Files.readAllBytes(new File(dir, "map.apk").toPath())));
            assertEquals("plain map", new String(Files.readAllBytes(new File(dir, "guide").toPath())));
        }
    }

    @Test
    public void anErrorStatusOrAFileThatCannotBeWrittenReportsTheFailure() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // A 404 reports failure and leaves no missing.apk behind; writing into a directory
            // that does not exist also fails.
            server.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));
            server.enqueue(new MockResponse().setBody("map"));
            server.start();
            String dir = activity.getCacheDir().getPath();
            DownloadDialog missing = new DownloadDialog(activity, server.url("/missing.apk").toString(), dir, "missing", listener);
            missing.show();
            Support.waitFor(() -> reports.size() == 1);
            DownloadDialog unwritable = new DownloadDialog(activity, server.url("/map.apk").toString(), dir + "/no-such-dir", "map", listener);
            unwritable.show();
            Support.waitFor(() -> reports.size() == 2);
            assertEquals(List.of("failed", "failed"), reports);
            assertFalse(new File(dir, "missing.apk").exists());
            Support.idle(100);
            assertFalse(missing.isShowing());
            assertFalse(unwritable.isShowing());
        }
    }
}
