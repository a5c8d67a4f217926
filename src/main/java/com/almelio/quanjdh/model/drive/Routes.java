package com.almelio.quanjdh.model.drive;

import java.io.Serializable;
import java.util.List;

/**
 * The guide items of a driving route.
 */
public class Routes implements Serializable {
    private List<Items> item;

    /**
     * Null when the route has no item field; the name must match the answer's key.
     */
    public List<Items> getItem() {
        return item;
    }
}
