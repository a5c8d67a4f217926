package com.almelio.quanjdh.model.busline;

import java.util.List;

/**
 * Tianditu's transit answer; resultCode 0 is a found plan.
 */
public class BusLineModel {
    private int resultCode;
    private List<BusLineData> results;

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Null, not empty, when the answer has no results field.
     */
    public List<BusLineData> getResults() {
        return results;
    }
}
