/*
 * Wraps one cabin's seats-remaining record and exposes its class of service and its remaining
 * count as text for display.
 */
package com.cynorix.mobile.android.asl.viewmodel;

import com.cynorix.mobile.android.mirivik.models.UpgradeSeatRemaining;

public class UpgradeSeatRemainingViewModel {
    private UpgradeSeatRemaining seatRemaining;

    public UpgradeSeatRemainingViewModel(UpgradeSeatRemaining seatRemaining) {
        this.seatRemaining = seatRemaining;
    }

    public String getClassOfService() {
        return seatRemaining.getClassOfService();
    }

    public String getSeatsRemainingText() {
        return String.valueOf(seatRemaining.getSeatsRemaining());
    }
}
