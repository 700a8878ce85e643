/*
 * Exposes a waiting passenger's name and position as text, and chooses a color resource that
 * highlights the current passenger.
 */
package com.cynorix.mobile.android.asl.viewmodel;

import androidx.annotation.ColorRes;

import com.cynorix.mobile.android.asl.model.ASLPassenger;

import resources.ColorIds;

public class WaitingPassengerViewModel {
    private final ASLPassenger passenger;

    public WaitingPassengerViewModel(ASLPassenger passenger) {
        this.passenger = passenger;
    }

    public String getPassengerName() {
        return passenger.getPassengerName();
    }

    /**
     * Decimal text of the position; the sorting code parses it back into a number.
     */
    public String getPositionText() {
        return String.valueOf(passenger.getPosition());
    }

    /**
     * Returns current_passenger for the current passenger and other_passenger for everyone else.
     */
    @ColorRes
    public int getStatusColor() {
        return passenger.isCurrentPassenger() ? ColorIds.current_passenger : ColorIds.other_passenger;
    }

    public boolean isCurrentPassenger() {
        return passenger.isCurrentPassenger();
    }
}
