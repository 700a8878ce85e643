/*
 * Exposes a cleared passenger's fields for display, reading through to the ASLPassenger on each
 * call. It maps the raw class of service to a display name using the cabin map that its parent
 * view model passes in.
 */
package com.cynorix.mobile.android.asl.viewmodel;

import com.cynorix.mobile.android.asl.model.ASLPassenger;
import com.cynorix.mobile.android.asl.model.SeatNumber;

import java.util.Map;

public class ClearedPassengerViewModel {
    private final ASLPassenger passenger;
    private final Map<String, String> cabinClassMap;

    public ClearedPassengerViewModel(ASLPassenger passenger, Map<String, String> cabinClassMap) {
        this.passenger = passenger;
        this.cabinClassMap = cabinClassMap;
    }

    public String getClassOfService() {
        return passenger.getClassOfService();
    }

    public SeatNumber getSeatNumber() {
        return passenger.getSeatNumber();
    }

    public String getPassengerName() {
        return passenger.getPassengerName();
    }

    public String getSeat() {
        return passenger.getSeat();
    }

    /**
     * Falls back to the raw class code when the map has no entry. For example, a map without "J"
     * leaves "J" on screen.
     */
    public String getDisplayClassOfService() {
        String classOfService = passenger.getClassOfService();
        String displayClass = cabinClassMap.get(classOfService);

        return displayClass != null ? displayClass : classOfService;
    }

    public String getZone() {
        return String.valueOf(passenger.getZone());
    }

    public boolean isCurrentPassenger() {
        return passenger.isCurrentPassenger();
    }
}
