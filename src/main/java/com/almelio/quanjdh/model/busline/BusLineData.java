package com.almelio.quanjdh.model.busline;

import java.util.List;

/**
 * One result of a transit answer and its plans.
 */
public class BusLineData {
    /**
     * Filled by parsing the answer; null when the answer carries no lines.
     */
    private List<Lines> lines;

    public List<Lines> getLines() {
        return lines;
    }
}
