/*
 * One shared instance holds the latest interstitial and the activity it was loaded for. loadAd
 * builds the ad and passes the SDK's loaded, failed and closed events to the caller's listener.
 * showAd then shows it on that same activity. If the entry may not show, loadAd returns at once
 * and the listener is never called.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;

/**
 * Loads the interstitial of a named ad entry, when CApplication lets that entry show, and shows
 * it once it is ready.
 */
public class InterstitialAdUtil {
    private static InterstitialAdUtil interstitialAdUtil;
    private ATInterstitial atInterstitial;
    /**
     * The activity from the last loadAd; showAd shows the ad on it, so a later loadAd from another
     * screen moves where the ad appears.
     */
    private Activity activity;

    public static InterstitialAdUtil getInstance() {
        if (interstitialAdUtil == null) {
            interstitialAdUtil = new InterstitialAdUtil();
        }
        return interstitialAdUtil;
    }

    public void loadAd(Activity activity, String name, IntersititialAdListener listener) {
        if (!CApplication.getInstance().isShowAd(name)) {
            return;
        }
        this.activity = activity;
        // Each loadAd replaces the previous ad object, so showAd shows only the newest one.
        atInterstitial = new ATInterstitial(activity, CApplication.getInstance().getPlacementId(name));
        atInterstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                listener.adLoaded();
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                listener.adLoadFail(adError);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                listener.adClose();
            }
        });
        atInterstitial.load();
    }

    /**
     * Does nothing before any load or while the ad is not ready, so an early call shows nothing.
     */
    public void showAd() {
        if (atInterstitial != null && atInterstitial.isAdReady()) {
            atInterstitial.show(activity);
        }
    }
}
