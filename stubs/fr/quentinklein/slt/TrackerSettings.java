/*
 * Stand-in for android-location-tracker's TrackerSettings (com.github.quentin7b:
 * android-location-tracker, not served): which providers LocationTracker listens to and how long
 * it waits for a first location (ms; -1 for no limit).
 */
package fr.quentinklein.slt;

public class TrackerSettings {
    private boolean useGPS = true;
    private boolean useNetwork = true;
    private boolean usePassive = true;
    private int timeout = -1;

    public TrackerSettings setUseGPS(boolean useGPS) {
        this.useGPS = useGPS;
        return this;
    }

    public TrackerSettings setUseNetwork(boolean useNetwork) {
        this.useNetwork = useNetwork;
        return this;
    }

    public TrackerSettings setUsePassive(boolean usePassive) {
        this.usePassive = usePassive;
        return this;
    }

    public TrackerSettings setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    boolean shouldUseGPS() {
        return useGPS;
    }

    boolean shouldUseNetwork() {
        return useNetwork;
    }

    boolean shouldUsePassive() {
        return usePassive;
    }

    int getTimeout() {
        return timeout;
    }
}
