package com.almelio.quanjdh.model.drive;

/**
 * Tianditu's driving answer, converted from XML to JSON.
 */
public class DriveModel {
    private Result result;

    /**
     * Null when the converted answer has no result element.
     */
    public Result getResult() {
        return result;
    }
}
