package net.security.device.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Stand-in for the device-risk SDK (no such service can be reached here): a start answers
 * onInitFinish on the main thread with code 0, as nothing is there to refuse it.
 */
public class SecurityDevice {
    public static final int NO_IDENTIFY_DEVICE_DATA = 1;
    private static SecurityDevice securityDevice;

    public static SecurityDevice getInstance() {
        if (securityDevice == null) {
            securityDevice = new SecurityDevice();
        }
        return securityDevice;
    }

    public void initWithOptions(Context context, String key, Map<String, String> options, SecurityInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitFinish(0);
            }
        });
    }
}
