package upgrade;

/**
 * One flight of a complimentary-upgrade request: the flight's segment and leg, the cabins asked
 * for and the Comfort+ seat preferences chosen on the upgrade screen.
 */
public class UpgradeFlightData {
    private final String segmentId;
    private final String legId;
    private final boolean firstClassRequested;
    private final boolean comfortPlusRequested;
    private final boolean comfortPlusPreferencesRequested;
    private final boolean aislePreferenceRequested;
    private final boolean windowPreferenceRequested;
    private final boolean middlePreferenceRequested;

    public UpgradeFlightData(String segmentId, String legId, boolean firstClassRequested, boolean comfortPlusRequested,
                             boolean comfortPlusPreferencesRequested, boolean aislePreferenceRequested,
                             boolean windowPreferenceRequested, boolean middlePreferenceRequested) {
        this.segmentId = segmentId;
        this.legId = legId;
        this.firstClassRequested = firstClassRequested;
        this.comfortPlusRequested = comfortPlusRequested;
        this.comfortPlusPreferencesRequested = comfortPlusPreferencesRequested;
        this.aislePreferenceRequested = aislePreferenceRequested;
        this.windowPreferenceRequested = windowPreferenceRequested;
        this.middlePreferenceRequested = middlePreferenceRequested;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public String getLegId() {
        return legId;
    }

    public boolean isFirstClassRequested() {
        return firstClassRequested;
    }

    public boolean isComfortPlusRequested() {
        return comfortPlusRequested;
    }

    public boolean isComfortPlusPreferencesRequested() {
        return comfortPlusPreferencesRequested;
    }

    public boolean isAislePreferenceRequested() {
        return aislePreferenceRequested;
    }

    public boolean isWindowPreferenceRequested() {
        return windowPreferenceRequested;
    }

    public boolean isMiddlePreferenceRequested() {
        return middlePreferenceRequested;
    }
}
