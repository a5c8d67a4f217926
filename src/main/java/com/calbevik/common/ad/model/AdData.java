package com.calbevik.common.ad.model;

/**
 * One ad entry of the app's ad list: its name, placement (adNo), scene (sceneNo), remark, and the
 * app-wide and own switches, where 1 is on.
 */
public class AdData {
    private String name;
    private String adNo;
    private String sceneNo;
    private String remark;
    /**
     * Both switches stay 0, that is off, when the answer leaves them out.
     */
    private int appStatus;
    private int status;

    public String getName() {
        return name;
    }

    public String getAdNo() {
        return adNo;
    }

    public String getSceneNo() {
        return sceneNo;
    }

    public String getRemark() {
        return remark;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getStatus() {
        return status;
    }
}
