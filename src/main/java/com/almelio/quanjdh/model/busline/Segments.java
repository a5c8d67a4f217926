/*
 * Serializable holder for one transit segment: its start and end stations, its list of SegmentLine
 * entries and an integer type. BusLineInfoData reads the two station names to pick a list item
 * type.
 */
package com.almelio.quanjdh.model.busline;

import java.io.Serializable;
import java.util.List;

public class Segments implements Serializable {
    private StationEnd stationEnd;
    private List<SegmentLine> segmentLine;
    private int segmentType;
    /**
     * The start station uses the same StationEnd type as stationEnd.
     */
    private StationEnd stationStart;

    public StationEnd getStationEnd() {
        return stationEnd;
    }

    public void setStationEnd(StationEnd stationEnd) {
        this.stationEnd = stationEnd;
    }

    /**
     * Returns the stored list itself, which is null until setSegmentLine is called.
     */
    public List<SegmentLine> getSegmentLine() {
        return segmentLine;
    }

    public void setSegmentLine(List<SegmentLine> segmentLine) {
        this.segmentLine = segmentLine;
    }

    public int getSegmentType() {
        return segmentType;
    }

    public void setSegmentType(int segmentType) {
        this.segmentType = segmentType;
    }

    public StationEnd getStationStart() {
        return stationStart;
    }

    public void setStationStart(StationEnd stationStart) {
        this.stationStart = stationStart;
    }
}
