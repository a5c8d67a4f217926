package com.almelio.quanjdh.model.serach;

import java.util.List;

/**
 * Tianditu's search answer: its status and the places found.
 */
public class SearchModel {
    private Status status;
    private List<Pois> pois;

    public Status getStatus() {
        return status;
    }

    /**
     * Null, not empty, when the answer carries no pois field.
     */
    public List<Pois> getPois() {
        return pois;
    }
}
