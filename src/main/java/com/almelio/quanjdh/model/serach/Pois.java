package com.almelio.quanjdh.model.serach;

import java.io.Serializable;

/**
 * A place of a Tianditu search answer; lonlat is "longitude,latitude".
 */
public class Pois implements Serializable {
    private String name;
    private String address;
    private String lonlat;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Longitude comes first, so split at the comma and swap before building a Points, which takes
     * latitude first.
     */
    public String getLonlat() {
        return lonlat;
    }
}
