/*
 * Reconciles stored check-in notifications with the current trips. syncNotifications drops PNRs
 * for which isUmnrEligible is true, expands each remaining PNR into one PassengerEntry per
 * itinerary tagged with the PNR's confirmation number, and keeps entries whose itinerary
 * needsAction. Each kept entry becomes a candidate notification: a candidate that matches a stored
 * one is struck off the list returned by getAll, an unmatched one goes to the scheduler, and
 * whatever stays in that list is cancelled. scheduleAllNotifications and cancelAllNotifications
 * instead pass every stored notification to the scheduler.
 */
package app.checkin.notify;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Mapper;
import com.cynorix.mobile.android.notification.model.CheckInNotification;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.PnrInfo;

import app.checkin.storage.CheckInNotificationStore;

import java.util.List;
import java.util.stream.Collectors;

public class CheckInNotificationSync {

    /**
     * Pairs one itinerary with the record locator of the PNR it came from, so the locator survives
     * when the per-PNR lists are flattened together.
     */
    static class PassengerEntry {
        private final ItineraryInfo passenger;
        private final String recordLocator;

        public PassengerEntry(ItineraryInfo passenger, String recordLocator) {
            this.passenger = passenger;
            this.recordLocator = recordLocator;
        }

        public String getRecordLocator() {
            return recordLocator;
        }

        public ItineraryInfo getPassenger() {
            return passenger;
        }

        static ItineraryInfo passengerOf(PassengerEntry entry) {
            return entry.passenger;
        }

    }

    private CheckInNotificationScheduler scheduler;
    private CheckInNotificationStore notificationStore;

    public CheckInNotificationSync(CheckInNotificationScheduler scheduler,
                                   CheckInNotificationStore notificationStore) {
        this.scheduler = scheduler;
        this.notificationStore = notificationStore;
    }

    private static Mapper<PnrInfo, List<PassengerEntry>> passengerMapper() {
        return CheckInNotificationSync::passengerEntries;
    }

    private List<PnrInfo> filterTrips(List<PnrInfo> pnrs) {
        return CollectionUtils2.filterList(CheckInNotificationSync::isNotCompleted, pnrs);
    }

    private static PassengerEntry newPassengerEntry(PnrInfo parent, ItineraryInfo passenger) {
        return new PassengerEntry(passenger, parent.getConfirmationNumber3());
    }

    /**
     * Returns a raw List; passengerMapper relies on it holding one PassengerEntry per itinerary
     * from getItineraries2.
     */
    private static List passengerEntries(PnrInfo you) {
        Mapper<ItineraryInfo, PassengerEntry> mapPassengerTo = info -> newPassengerEntry(you, info);
        return CollectionUtils2.mapList(mapPassengerTo, you.getItineraries2());
    }

    private static boolean isNotCompleted(PnrInfo pnr) {
        return !pnr.isUmnrEligible();
    }

    private static boolean isEligible(PassengerEntry pnr) {
        return PassengerEntry.passengerOf(pnr).needsAction();
    }

    /**
     * remove relies on CheckInNotification.equals and removes one occurrence per call. With stored
     * [A, B] and candidates A and C, A is struck off and not new, C is new, and B is left to be
     * cancelled.
     */
    private boolean isNewNotification(List<CheckInNotification> toBeRemoved, CheckInNotification place) {
        return !(toBeRemoved.remove(place));
    }

    /**
     * The last constructor argument is always null here; the other fields come from the itinerary
     * and the entry's locator.
     */
    private CheckInNotification toNotification(PassengerEntry passenger, ItineraryInfo toItinerary) {
        return new CheckInNotification(
                toItinerary.getOriginCode(),
                toItinerary.getDestinationCode(),
                passenger.getRecordLocator(),
                toItinerary.getDepartureDateTimeString(),
                null);
    }

    public void syncNotifications(List<PnrInfo> pnrs) {

        List<PnrInfo> pnrsFiltered = filterTrips(pnrs);

        // The per-PNR lists are flattened first, so the needsAction filter runs over all
        // passengers of all kept PNRs.
        List<PassengerEntry> targetItineraries =
                CollectionUtils2.flatten(
                        CollectionUtils2.mapList(
                                passengerMapper(),
                                pnrsFiltered))
                        .stream().filter(CheckInNotificationSync::isEligible)
                        .collect(Collectors.toList());

        // This list starts with all stored notifications; the loop removes each one still wanted,
        // leaving only the ones to cancel.
        List<CheckInNotification> obsolete = notificationStore.getAll();

        for (PassengerEntry entry : targetItineraries) {
            CheckInNotification notificationCandidate = toNotification(entry, entry.getPassenger());
            if (isNewNotification(obsolete, notificationCandidate)) {
                scheduler.scheduleNotification(notificationCandidate);
            }
        }

        // Cancelling must come after the loop, because before it the list still holds
        // notifications that match current trips.
        cancelNotifications(obsolete);
    }

    private void cancelNotifications(List<CheckInNotification> toBeRemoved) {
        for (CheckInNotification toBeRemovedSingular : toBeRemoved) {
            scheduler.cancelNotification(toBeRemovedSingular);
        }
    }

    public void scheduleAllNotifications() {
        for (CheckInNotification notification : notificationStore.getAll()) {
            scheduler.scheduleNotification(notification);
        }
    }

    public void cancelAllNotifications() {
        for (CheckInNotification notification : notificationStore.getAll()) {
            scheduler.cancelNotification(notification);
        }
    }
}
