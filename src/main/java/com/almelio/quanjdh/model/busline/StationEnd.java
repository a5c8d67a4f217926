package com.almelio.quanjdh.model.busline;

import java.io.Serializable;

/**
 * A station of a transit segment; an empty name is the route's own start or end.
 */
public class StationEnd implements Serializable {
    private String name;

    /**
     * Null if the answer leaves the name out, which differs from the empty name of the route's own
     * start or end.
     */
    public String getName() {
        return name;
    }
}
