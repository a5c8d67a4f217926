package com.almelio.quanjdh.map.data;

/**
 * A position as the Tianditu URLs take it: latitude and longitude as text.
 */
public class Points {
    private final String latitude;
    private final String longitude;

    /**
     * Both values stay text, in the form the URLs take, and are never parsed here.
     */
    public Points(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
