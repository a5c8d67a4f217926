package com.anythink.splashad.api;

import com.anythink.core.api.AdError;

/**
 * Stand-in for the ad SDK (no ad service can be reached here): no ad ever fills.
 */
public interface ATSplashAdListener {
    void onAdLoaded(boolean isTimeout);

    void onNoAdError(AdError adError);
}
