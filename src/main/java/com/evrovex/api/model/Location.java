/*
 * Parcelable pair of double latitude and longitude; the empty constructor leaves both at 0.0.
 */
package com.evrovex.api.model;

import org.parceler.Parcel;

@Parcel
public class Location {

    double lat;
    double lon;

    public Location() {
    }

    public Location(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }
}
