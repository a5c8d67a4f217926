package com.almelio.quanjdh.model.drive;

/**
 * Map information of a driving route; center is "longitude,latitude".
 */
public class MapInfo {
    private String center;

    /**
     * Split at the comma; longitude comes first, the reverse of Points' order.
     */
    public String getCenter() {
        return center;
    }
}
