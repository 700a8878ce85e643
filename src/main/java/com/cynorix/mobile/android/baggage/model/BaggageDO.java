package com.cynorix.mobile.android.baggage.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A bag lookup's result: the bags found, their history (newest event first), the tracker phase and
 * status, and the delayed-bag file (World Tracer number) when one exists.
 */
public class BaggageDO implements ProguardJsonMappable {

    /** The bag status that marks a delayed bag; it wins over the tracker phase. */
    public static final String STATUS_DELAYED = "DELAYED";

    @Expose
    private String bagTagNumber;

    @Expose
    private List<Bag> bags;

    @Expose
    private ArrayList<BagStatus> bagHistory;

    @Expose
    private String bagStatus;

    @Expose
    private String currentTrackerPhase;

    @Expose
    private boolean allowFileCreation;

    @Expose
    private String worldTraceNbr;

    @Expose
    private String lastName;

    @Expose
    private String encryptedRecordLocator;

    public String getBagTagNumber() {
        return bagTagNumber;
    }

    public List<Bag> getBags() {
        return bags;
    }

    /** The tag number of each bag, in order; empty when there are none. */
    public List<String> getBagTagNumbers() {
        List<String> tags = new ArrayList<>();
        if (bags != null) {
            for (Bag bag : bags) {
                tags.add(bag.getTagNumber());
            }
        }
        return tags;
    }

    public ArrayList<BagStatus> getBagHistory() {
        return bagHistory != null ? bagHistory : new ArrayList<>();
    }

    /** The history events that carry a position, in history order, for the map. */
    public ArrayList<BagStatus> getHistoryEventsWithGeoPositions() {
        ArrayList<BagStatus> events = new ArrayList<>();
        for (BagStatus status : getBagHistory()) {
            if (status.getGeoPosition() != null) {
                events.add(status);
            }
        }
        return events;
    }

    public boolean hasGeoPositionTracking() {
        return !getHistoryEventsWithGeoPositions().isEmpty();
    }

    public String getBagStatus() {
        return bagStatus;
    }

    public boolean isDelayed() {
        return STATUS_DELAYED.equalsIgnoreCase(bagStatus);
    }

    /** The tracker phase ("CHECKED", "ENROUTE", "ARRIVED"), or null when missing or unknown. */
    public BagTrackingPhase getCurrentTrackerPhase() {
        if (currentTrackerPhase == null) return null;
        try {
            return BagTrackingPhase.valueOf(currentTrackerPhase.trim().toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public boolean isFileCreationAllowed() {
        return allowFileCreation;
    }

    public String getWorldTraceNbr() {
        return worldTraceNbr;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEncryptedRecordLocator() {
        return encryptedRecordLocator;
    }
}
