/*
 * Plain holder for a driving route result: duration, distance and several other string fields,
 * plus nested Routes and MapInfo objects. Unlike the bus line types, it does not implement
 * Serializable.
 */
package com.almelio.quanjdh.model.drive;

public class Result {

    /**
     * Duration and distance are kept as strings, so any arithmetic needs the caller to parse them
     * first. Each stays null until its setter is called.
     */
    private String duration;
    private Routes routes;
    private MapInfo mapinfo;
    private String distance;
    private String orig;
    private String mid;
    private String routelatlon;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Routes getRoutes() {
        return routes;
    }

    public void setRoutes(Routes routes) {
        this.routes = routes;
    }

    public MapInfo getMapinfo() {
        return mapinfo;
    }

    public void setMapinfo(MapInfo mapinfo) {
        this.mapinfo = mapinfo;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getOrig() {
        return orig;
    }

    public void setOrig(String orig) {
        this.orig = orig;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getRoutelatlon() {
        return routelatlon;
    }

    public void setRoutelatlon(String routelatlon) {
        this.routelatlon = routelatlon;
    }
}
