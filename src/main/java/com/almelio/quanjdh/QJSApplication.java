/*
 * Runs the base application startup, then sets versionCode to 3.
 */
package com.almelio.quanjdh;

import com.calbevik.common.CApplication;

public class QJSApplication extends CApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        versionCode = 3;
    }
}
