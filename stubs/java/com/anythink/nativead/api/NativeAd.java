package com.anythink.nativead.api;

/**
 * Stand-in for the ad SDK (no ad service can be reached here): no ad ever fills.
 * A filled native ad; the stand-in never makes one.
 */
public class NativeAd {

    private NativeAd() {
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    public void renderAdContainer(ATNativeAdView view) {
    }
}
