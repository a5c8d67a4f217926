package com.calbevik.common.model.promote;

/**
 * The promote page opened by default: its link, shown when mediaSwitch is 1.
 */
public class PromoteWebData {
    private int mediaSwitch;
    private String putLink;

    /**
     * Stays 0 when the answer leaves it out, so the page is not shown.
     */
    public int getMediaSwitch() {
        return mediaSwitch;
    }

    public String getPutLink() {
        return putLink;
    }
}
