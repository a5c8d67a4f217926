/*
 * Each instance keeps its own request and target view. loadNativeAd asks the SDK for an ad of the
 * entry's placement at the given size and remembers the view. The caller's network listener learns
 * when the ad arrives, after which showNativeAd renders it into that view.
 */
package com.calbevik.common.ad.util;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.NativeListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the native ad of a named ad entry, when CApplication lets that entry show, and renders it
 * into the given ad view.
 */
public class NativeAdUtil {
    private ATNative atNative;
    private ATNativeAdView atNativeAdView;

    public void loadNativeAd(Context context, String name, int width, int height,
                             ATNativeAdView atNativeAdView, ATNativeNetworkListener listener) {
        if (!CApplication.getInstance().isShowAd(name)) {
            return;
        }
        this.atNativeAdView = atNativeAdView;
        atNative = new ATNative(context, CApplication.getInstance().getPlacementId(name), listener);
        Map<String, Object> localExtra = new HashMap<>();
        // The size reaches the SDK only as local extras under these two keys.
        localExtra.put("width", width);
        localExtra.put("height", height);
        atNative.setLocalExtra(localExtra);
        atNative.makeAdRequest();
    }

    /**
     * Must follow a loadNativeAd that got past the show check, because it reads the atNative that
     * call created.
     */
    public void showNativeAd(String name, NativeListener nativeListener) {
        NativeAd nativeAd = atNative.getNativeAd();
        // With no ad loaded yet, the view is left as it was.
        if (nativeAd == null) {
            return;
        }
        // The close button's click is passed on with its view, so the caller decides how to remove
        // the ad.
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                nativeListener.onCloseAd(view, atAdInfo);
            }
        });
        nativeAd.renderAdContainer(atNativeAdView);
    }
}
