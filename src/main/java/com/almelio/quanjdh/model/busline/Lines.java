package com.almelio.quanjdh.model.busline;

import java.util.List;

/**
 * One transit plan, made of segments.
 */
public class Lines {
    private List<Segments> segments;

    /**
     * Null when the parsed plan carries no segments field.
     */
    public List<Segments> getSegments() {
        return segments;
    }
}
