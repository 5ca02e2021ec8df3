/*
 * Tracks the device position through Android's LocationManager: startUpdates registers this object
 * as a listener, onLocationChanged replaces the cached GpsLocation, and getLocation returns that
 * cache, seeding it from the newest last-known fix while no fix is cached. The updating flag pairs
 * start with stop, so a repeated startUpdates does not register again.
 */
package com.evrovex.data;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Keeps the device's last known position. startUpdates()/stopUpdates() follow the screen that needs
 * it; without the location permission it keeps no position and getLocation() gives null.
 */
public class GpsTracker implements LocationListener {

    /**
     * A position as the ad search and the ad form send it.
     */
    public static class GpsLocation {
        public Double latitude;
        public Double longitude;
        public float accuracy;

        public GpsLocation(double latitude, double longitude, float accuracy) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
        }
    }

    /**
     * Passed to requestLocationUpdates as the minimum time (one minute) and distance (100 m)
     * between updates.
     */
    private static final long MIN_TIME_MS = 60000;
    private static final float MIN_DISTANCE_M = 100;

    private final LocationManager locationManager;
    private GpsLocation location;
    private boolean updating;

    public GpsTracker(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    public GpsLocation getLocation() {
        // Only when no fix is cached yet; once set, the value changes only through
        // onLocationChanged.
        if (location == null) {
            Location last = getLastKnownLocation();
            if (last != null) {
                onLocationChanged(last);
            }
        }
        return location;
    }

    public void startUpdates() {
        if (updating || locationManager == null) {
            return;
        }
        try {
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                // Only providers the device has are requested; updating turns true if at least one
                // registration succeeds, and a SecurityException on the network provider skips GPS
                // as well.
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this);
                    updating = true;
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // No location permission (or provider): the tracker keeps no position.
        }
    }

    public void stopUpdates() {
        if (!updating) {
            return;
        }
        // Cleared before removal so a later startUpdates registers again even if removeUpdates
        // throws.
        updating = false;
        try {
            locationManager.removeUpdates(this);
        } catch (SecurityException e) {
            // Permission withdrawn meanwhile: nothing is registered any more.
        }
    }

    private Location getLastKnownLocation() {
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        try {
            // Enabled providers only; the fix with the latest time wins, e.g. network at 1000
            // beats GPS at 900.
            for (String provider : locationManager.getProviders(true)) {
                Location candidate = locationManager.getLastKnownLocation(provider);
                if (candidate != null && (best == null || candidate.getTime() > best.getTime())) {
                    best = candidate;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        // A new object each time, so a GpsLocation already handed out keeps its old values.
        location = new GpsLocation(newLocation.getLatitude(), newLocation.getLongitude(), newLocation.getAccuracy());
    }

    /**
     * Required by LocationListener; status and provider changes are ignored.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
