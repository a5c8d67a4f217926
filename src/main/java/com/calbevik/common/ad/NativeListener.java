/*
 * Told when a native ad's close button is clicked, with its view.
 */
package com.calbevik.common.ad;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;

public interface NativeListener {
    void onCloseAd(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo);
}
