package com.almelio.quanjdh.model.drive;

import java.io.Serializable;

/**
 * One guide line of a driving route.
 */
public class Items implements Serializable {
    private String strguide;

    /**
     * One line of guide text, kept as the answer gives it.
     */
    public String getStrguide() {
        return strguide;
    }
}
