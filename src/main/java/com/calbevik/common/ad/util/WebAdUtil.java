/*
 * One shared instance sets up the given WebView and loads the promote link with three query
 * parameters added. The view is sized to the full screen, JavaScript and DOM storage are switched
 * on, and the view is made visible before the load.
 */
package com.calbevik.common.ad.util;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the promote page in a WebView, telling it which app, channel and app name it shows in.
 */
public class WebAdUtil {
    private static WebAdUtil webAdUtil;

    public static WebAdUtil getInstance() {
        if (webAdUtil == null) {
            webAdUtil = new WebAdUtil();
        }
        return webAdUtil;
    }

    /**
     * The caller's displayMetrics object is overwritten with the screen's metrics, so it also
     * holds the screen size afterwards; the WebView must already have layout params.
     */
    public void initWebView(WebView webView, Context context, DisplayMetrics displayMetrics,
                            String putLink, String appId, String channel, String appName) {
        // The page is laid out for the whole screen.
        displayMetrics.setTo(context.getResources().getDisplayMetrics());
        webView.getLayoutParams().width = displayMetrics.widthPixels;
        webView.getLayoutParams().height = displayMetrics.heightPixels;
        // Uri's builder encodes each value and keeps any query already on the link: a link ending
        // in ?a=1, with appId 7, channel x and appName "My Map", ends in
        // ?a=1&appId=7&channel=x&appName=My%20Map.
        String url = Uri.parse(putLink).buildUpon()
                .appendQueryParameter("appId", appId)
                .appendQueryParameter("channel", channel)
                .appendQueryParameter("appName", appName)
                .build().toString();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }
}
