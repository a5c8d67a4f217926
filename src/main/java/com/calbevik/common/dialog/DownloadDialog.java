package com.calbevik.common.dialog;

import android.app.Activity;
import android.net.Uri;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calbevik.common.R;
import com.calbevik.common.myinterface.DownloadListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Bottom sheet that starts downloading as soon as it is built, shows percent progress, and reports
 * the saved file path or a failure to the listener on the UI thread.
 */
public class DownloadDialog extends BottomSheetDialog {

    private NumberProgressBar npb;
    private int progress  = 0;
    private String downloadUrl;
    private String path ;
    private Activity context;
    private String name;
    private DownloadListener downloadListener;

    public DownloadDialog(Activity context, String downloadUrl, String fileDir,
                          String name, DownloadListener downloadListener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_download_layout);
        this.downloadListener = downloadListener;
        this.context = context;
        this.downloadUrl = downloadUrl;
        // The text after the last dot in the URL path's last segment becomes the file extension;
        // for "a/b.apk?v=2" the file is name + ".apk", and a segment without a dot adds none.
        String[] split = String.valueOf(Uri.parse(this.downloadUrl).getLastPathSegment()).split("\\.");
        if (split.length > 1) {
            name += ("."+split[split.length-1] );
        }

        npb=findViewById(R.id.npb_download);
        path=String .format("%s/%s",fileDir,name);
        downloadFile();
        // Cannot be dismissed by touch or back, so it closes only through the download callbacks.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void downloadFile() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(downloadUrl).build();
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks run on a background thread, so dialog and listener calls are
                // posted to the UI thread.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        downloadListener.downlaodFail();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // An error status such as 404 is a failed download, not a file.
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // contentLength is -1 when the server sends no length, which makes the computed
                // percent negative, so the end of the stream reports success below.
                long total = response.body().contentLength();
                int len;
                byte[] bytes = new byte[1024 * 100];
                try(InputStream inputStream = response.body().byteStream();
                    FileOutputStream fileOutputStream = new FileOutputStream(path)){
                    int currentIndex = 0;
                    while ((len=inputStream.read(bytes)) != -1) {
                        fileOutputStream.write(bytes, 0, len);
                        currentIndex += len;
                        // The fraction is computed in float: 51200 of 204800 bytes gives
                        // (int)(0.25 * 100) = 25.
                        progress=(int) ((currentIndex * 1.0f / total) * 100);
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                npb.setProgress(progress);
                            }
                        });
                        // Success is reported when the percent reaches 100 while the dialog is
                        // still showing, so it fires once; a stream that ends below 100 reports it
                        // after the loop.
                        if (progress == 100&&isShowing()){
                            dismiss();
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    downloadListener.downloadSuccess(path);
                                }
                            });

                        }
                    }
                    if (progress != 100) {
                        dismiss();
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                downloadListener.downloadSuccess(path);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
