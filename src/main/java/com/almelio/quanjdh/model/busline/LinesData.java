/*
 * Holds one bus plan as a mutable bean whose getters and setters do no checks, so each field stays
 * null, or 0 for stationSize, until a setter fills it. Being Serializable, a whole plan can go
 * into an Intent or Bundle extra.
 */
package com.almelio.quanjdh.model.busline;

import java.io.Serializable;
import java.util.List;

/**
 * One bus plan as the list and the detail screen show it.
 */
public class LinesData implements Serializable {
    /**
     * Serializing a plan also serializes this list, so its elements must be serializable at run
     * time or writing the plan fails.
     */
    private List<Segments> segments;
    private String ceneter;
    private String paths;
    private List<String> linesName;
    private String startStationName;
    /**
     * No setter here ties this count to the size of segments or linesName; it holds whatever was
     * set.
     */
    private int stationSize;
    /**
     * Distance and time are kept as text, as given, with no unit or format checked.
     */
    private String distance;
    private String time;

    public List<Segments> getSegments() {
        return segments;
    }

    public void setSegments(List<Segments> segments) {
        this.segments = segments;
    }

    public String getCeneter() {
        return ceneter;
    }

    public void setCeneter(String ceneter) {
        this.ceneter = ceneter;
    }

    public String getPaths() {
        return paths;
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }

    public List<String> getLinesName() {
        return linesName;
    }

    public void setLinesName(List<String> linesName) {
        this.linesName = linesName;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    public int getStationSize() {
        return stationSize;
    }

    public void setStationSize(int stationSize) {
        this.stationSize = stationSize;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
