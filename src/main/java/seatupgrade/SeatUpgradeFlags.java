package seatupgrade;

import java.util.Map;

/**
 * The seat-upgrade request flags of MyTripsTracker.trackSeatUpgradeRequestConfirm: after the
 * "DCP" flag it has written itself, the first-class flag then the comfort-plus flag are appended
 * to the link name, comma separated ("my trips:DCP,FIRST,C+"), and each requested upgrade sets
 * its request event.
 */
public final class SeatUpgradeFlags {
    private static final String EVENT_UPGRADE_FIRST_CLASS = "firstupgrade.request";
    private static final String EVENT_UPGRADE_COMFORT_PLUS = "comfortupgrade.request";
    private static final String EVENT_UPGRADE_DCP = "dcpupgrade.request";

    private SeatUpgradeFlags() {
    }

    /** First class gives "FIRST", followed by a comma when the comfort-plus flag comes next. */
    public static void appendCheckedFlags(boolean isFirstThisFlight, boolean isComfortPlus, StringBuilder linkBuilder) {
        if (isFirstThisFlight) {
            linkBuilder.append("FIRST");
            linkBuilder.append(isComfortPlus ? "," : "");
        }
    }

    /** Comfort plus gives "C+". */
    public static void appendPassengerFlag(boolean isComfortPlus, StringBuilder linkBuilder) {
        if (isComfortPlus) {
            linkBuilder.append("C+");
        }
    }

    /** Each requested upgrade puts "1" under its request event. */
    public static void addFlagParams(boolean isFirstThisFlight, boolean isDcpThisFlight, boolean isComfortPlus,
                                     Map<String, String> eVars) {
        if (isFirstThisFlight) {
            eVars.put(EVENT_UPGRADE_FIRST_CLASS, "1");
        }
        if (isDcpThisFlight) {
            eVars.put(EVENT_UPGRADE_DCP, "1");
        }
        if (isComfortPlus) {
            eVars.put(EVENT_UPGRADE_COMFORT_PLUS, "1");
        }
    }
}
