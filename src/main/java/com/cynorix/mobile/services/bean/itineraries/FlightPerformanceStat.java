package com.cynorix.mobile.services.bean.itineraries;

import android.content.res.Resources;

import com.cynorix.mobile.android.R;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * How a flight usually performs: the share of its departures that were on time, late by more than
 * thirty or sixty minutes, and cancelled (each a number, in percent). Each text getter gives the
 * shown percentage, or null when the service sent no value for it.
 */
public class FlightPerformanceStat implements Serializable {

    @Expose
    private String inTimeStat;
    @Expose
    private String delayStat;
    @Expose
    private String sixtyMinutesDelayStat;
    @Expose
    private String cancellationsStat;

    public String getOnTimePercent(Resources resources) {
        return format(resources, R.string.on_time_percentage, inTimeStat);
    }

    /** Late by more than thirty minutes. */
    public String getDelayStat(Resources resources) {
        return format(resources, R.string.plus_thirty_minutes_stats, delayStat);
    }

    public String getSixtyMinDelayedStat(Resources resources) {
        return format(resources, R.string.plus_sixty_minutes_stats_percent, sixtyMinutesDelayStat);
    }

    public String getCancellationsStat(Resources resources) {
        return format(resources, R.string.flight_cancellations_percentage, cancellationsStat);
    }

    private static String format(Resources resources, int stringId, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        return resources.getString(stringId, value, "%");
    }
}
