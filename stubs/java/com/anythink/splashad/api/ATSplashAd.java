package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;

/**
 * Stand-in for the ad SDK (no ad service can be reached here): no ad ever fills.
 * A load answers onNoAdError on the main thread, so the screen under it stays.
 */
public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAdError(new AdError("no_fill", "no ad for placement " + placementId));
            }
        });
    }

    public void show(Activity activity, ViewGroup container, String scenarioId) {
    }
}
