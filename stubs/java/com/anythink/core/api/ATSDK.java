package com.anythink.core.api;

import android.content.Context;

/**
 * Stand-in for the ad SDK (no ad service can be reached here): no ad ever fills.
 * Starting the SDK has nothing to set up.
 */
public class ATSDK {

    public static void init(Context context, String appId, String appKey) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void start() {
    }
}
