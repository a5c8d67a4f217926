/*
 * Receives the result of a device setup as an integer code.
 */
package com.calbevik.common.myinterface;

public interface AliyunDeviceListener {
    void initDevice(int code);
}
