package com.calbevik.common.model.promote;

/**
 * One promote action; status 1 is on.
 */
public class PromoteActionList {
    private String promoteNo;
    private int status;

    public String getPromoteNo() {
        return promoteNo;
    }

    /**
     * Stays 0 when the answer leaves it out.
     */
    public int getStatus() {
        return status;
    }
}
