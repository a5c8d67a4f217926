/*
 * Serializable bean describing one line within a transit segment: a point string, time and
 * distance values, names, a direction and an end-time string. Every field is set and read only
 * through plain accessors, with no validation or conversion. Segments holds a list of these.
 */
package com.almelio.quanjdh.model.busline;

import java.io.Serializable;

public class SegmentLine implements Serializable {

    /**
     * linePoint : 116.38306,39.913326;116.383018,39.911913,116.383122,39.911686
     * segmentTime : 75
     * segmentName : 步行1275米
     * byuuid : f0cf8ab3e5034e6f92d113973c0a7e83
     * SEndTime : 17:51
     * lineName : 地铁1号线
     * segmentDistance : 1275.0
     * segmentTransferTime : 78
     * segmentStationCount : null
     * direction : 西单 -->
     */

    private String linePoint;
    /**
     * segmentTime and segmentTransferTime are whole numbers, while segmentDistance is a double, so
     * a distance such as 1275.0 keeps its fractional part.
     */
    private int segmentTime;
    private String segmentName;
    private String byuuid;
    private String SEndTime;
    private String lineName;
    private double segmentDistance;
    private int segmentTransferTime;
    /**
     * Typed as Object so it can hold any assigned value, including null. Java serialization of a
     * SegmentLine succeeds only if the value held here is itself serializable.
     */
    private Object segmentStationCount;
    private String direction;

    /**
     * Returns the raw coordinate text unparsed; splitting it into points is left to callers.
     */
    public String getLinePoint() {
        return linePoint;
    }

    public void setLinePoint(String linePoint) {
        this.linePoint = linePoint;
    }

    public int getSegmentTime() {
        return segmentTime;
    }

    public void setSegmentTime(int segmentTime) {
        this.segmentTime = segmentTime;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }

    public String getByuuid() {
        return byuuid;
    }

    public void setByuuid(String byuuid) {
        this.byuuid = byuuid;
    }

    /**
     * Accessor names follow the field name SEndTime exactly. The value is kept as text and not
     * parsed into a time.
     */
    public String getSEndTime() {
        return SEndTime;
    }

    public void setSEndTime(String SEndTime) {
        this.SEndTime = SEndTime;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public double getSegmentDistance() {
        return segmentDistance;
    }

    public void setSegmentDistance(double segmentDistance) {
        this.segmentDistance = segmentDistance;
    }

    public int getSegmentTransferTime() {
        return segmentTransferTime;
    }

    public void setSegmentTransferTime(int segmentTransferTime) {
        this.segmentTransferTime = segmentTransferTime;
    }

    public Object getSegmentStationCount() {
        return segmentStationCount;
    }

    public void setSegmentStationCount(Object segmentStationCount) {
        this.segmentStationCount = segmentStationCount;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
