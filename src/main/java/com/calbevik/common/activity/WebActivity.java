/*
 * Displays a web page inside the app. setView finds the WebView, and setData, which BaseActivity
 * runs after setView, reads the "title" and "url" extras and loads the page.
 */
package com.calbevik.common.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calbevik.common.R;
import com.calbevik.common.base.BaseActivity;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class WebActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void setView() {
        setBack();
        webView = fvbi(R.id.webview1);
    }

    @Override
    protected void setData() {
        setTitle(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps the links the page follows inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected String getPlacementId() {
        return null;
    }

    @Override
    protected String getScenarioId() {
        return null;
    }

    @Override
    protected String getPlacementName() {
        return "";
    }

    /**
     * With no splash ad on this screen, BaseActivity never reads the null placement and scenario
     * above.
     */
    @Override
    protected boolean isShowAd() {
        return false;
    }
}
