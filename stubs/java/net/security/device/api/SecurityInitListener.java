package net.security.device.api;

/**
 * Stand-in for the device-risk SDK (no such service can be reached here).
 */
public interface SecurityInitListener {
    void onInitFinish(int code);
}
