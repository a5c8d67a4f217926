package com.anythink.core.api;

/**
 * Stand-in for the ad SDK (no ad service can be reached here): no ad ever fills.
 * Why a load failed.
 */
public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getFullErrorInfo() {
        return "code:" + code + ",desc:" + desc;
    }
}
