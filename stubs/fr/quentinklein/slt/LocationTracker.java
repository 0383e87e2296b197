/*
 * Stand-in for android-location-tracker's LocationTracker (com.github.quentin7b:
 * android-location-tracker, not served), on the platform LocationManager: startListening()
 * registers for each provider the settings allow that is enabled (GPS, network, passive; every
 * 5 min / 100 m, on the main looper); each location reaches onLocationFound until stopListening().
 * If none came within the settings' timeout, it stops listening and calls onTimeout. Needs a
 * location permission.
 */
package fr.quentinklein.slt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class LocationTracker implements LocationListener {
    private static final long TIME_BETWEEN_UPDATES = 5 * 60 * 1000;
    private static final float METERS_BETWEEN_UPDATES = 100;

    private final LocationManager mLocationManager;
    private final TrackerSettings mTrackerSettings;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mIsListening;
    private boolean mIsLocationFound;

    public LocationTracker(Context context, TrackerSettings trackerSettings) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mTrackerSettings = trackerSettings;
    }

    @SuppressLint("MissingPermission")
    public final void startListening() {
        if (mIsListening) {
            return;
        }
        mIsListening = true;
        mIsLocationFound = false;
        if (mTrackerSettings.shouldUseGPS()) {
            listen(LocationManager.GPS_PROVIDER);
        }
        if (mTrackerSettings.shouldUseNetwork()) {
            listen(LocationManager.NETWORK_PROVIDER);
        }
        if (mTrackerSettings.shouldUsePassive()) {
            listen(LocationManager.PASSIVE_PROVIDER);
        }
        if (mTrackerSettings.getTimeout() != -1) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIsListening && !mIsLocationFound) {
                        stopListening();
                        onTimeout();
                    }
                }
            }, mTrackerSettings.getTimeout());
        }
    }

    @SuppressLint("MissingPermission")
    private void listen(String provider) {
        if (mLocationManager.isProviderEnabled(provider)) {
            // The 5 min and 100 m update limits are fixed in this stub, whereas the library's
            // LocationTracker reads them from TrackerSettings, which there can set the time and
            // distance between updates.
            mLocationManager.requestLocationUpdates(provider, TIME_BETWEEN_UPDATES, METERS_BETWEEN_UPDATES, this,
                    Looper.getMainLooper());
        }
    }

    public final void stopListening() {
        if (mIsListening) {
            mLocationManager.removeUpdates(this);
            mIsListening = false;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        mIsLocationFound = true;
        onLocationFound(location);
    }

    public abstract void onLocationFound(Location location);

    public abstract void onTimeout();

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
