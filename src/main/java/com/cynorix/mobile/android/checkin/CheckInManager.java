/*
 * Holds the state of one check-in flow in a single process-wide instance: identifiers, responses
 * from each service step, passenger lists, bag statuses and flags. Screens write values through
 * setters and read them back through getters; no setter or getter copies, so lists and maps passed
 * in or out are shared with the caller. resetInstance swaps in a fresh instance, after which
 * getInstance returns the new one while references already held keep the old state. Bag statuses
 * are merged in through putAllBagStatuses and read back through getBagStatuses or getNumberOfBags.
 */
package com.cynorix.mobile.android.checkin;

import app.travel.UpgradeEligibility;
import app.travel.UpgradeFlightSource;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;
import com.cynorix.mobile.android.core.domain.checkin.response.CheckInResponse;
import com.cynorix.mobile.android.payment.CreditCardInfo;
import com.cynorix.mobile.services.bean.baggage.model.response.BagStatus;
import com.cynorix.mobile.services.bean.checkin.ProcessBaggageResponse;
import com.cynorix.mobile.services.bean.checkin.ProcessCheckinResponse;
import com.cynorix.mobile.services.bean.internationalcheckin.RetrieveTravelDocumentsResponse;
import com.cynorix.mobile.services.bean.internationalcheckin.USAddress;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class keeps track of checkin state globally for all checkin activities.
 */
public class CheckInManager {

    private String checkInId;
    private String recordLocator;
    private CheckInResponse checkInResponse;
    private CreditCardInfo creditCardInfo;
    private UpgradeEligibility tripSession;
    private EmergencyContact emergencyContact;

    /**
     * Starts empty so getNumberOfBags works before any statuses arrive; putAllBagStatuses merges
     * into it and never clears it.
     */
    private Map<String, BagStatus> bagStatuses = new HashMap<>();
    private boolean bypassSeatSelection = false;
    private boolean requiresTsaConsent = false;

    private ArrayList<Passenger> selectedPassengers;
    private List<Passenger> travelers;

    /** All process checkin responses for this check in attempt. */
    private ArrayList<ProcessCheckinResponse> processCheckinResponses;
    private ArrayList<ProcessBaggageResponse> processBaggageResponses;

    private ArrayList<RetrieveTravelDocumentsResponse> travelDocumentResponses;
    private String lastName;
    private int passengerIndex;

    private UpgradeFlightSource seatMap;
    private Passenger currentPassenger;
    private ArrayList<Passenger> eligiblePassengers;
    /**
     * removePassenger sets both fields to the same filtered list.
     */
    private List<Passenger> checkedPassengers,filteredPassengers;
    private ArrayList<Passenger> pendingPassengers;

    private String boardingGate;
    private USAddress usAddress;
    private boolean hasLoadedBags = false;
    private String segmentId;
    private boolean i94Required = false;
    /**
     * These lists start empty rather than null, though their setters, where present, accept null.
     */
    private ArrayList<Passenger> selectedMilitaryPassengers = new ArrayList<>();
    private ArrayList<Passenger> passengersWithVisaAlert = new ArrayList<>();
    private ArrayList<Passenger> passengersWithPassportAlert = new ArrayList<>();
    private ArrayList<Passenger> passengersPurchasedPeltaNia = new ArrayList<>();

    /**
     * Private, so instances come only from InstanceHolder and resetInstance.
     */
    private CheckInManager() {

    }

    /**
     * Puts a bag status into the bag statuses map.
     */
    private void putBagStatus(Map.Entry<String, BagStatus> entry) {
        // Replaces any status already stored under the same key.
        bagStatuses.put(entry.getKey(), entry.getValue());
    }

    /**
     * Returns a matcher that matches passengers not matching the provided number.
     */
    private Matcher2<Passenger> differentPassengerNumber(final String passengerNumber) {
        // Used by removePassenger with CollectionUtils2.filterList, keeping every passenger whose
        // number differs.
        return new Matcher2<Passenger>() {
            public boolean match(Passenger item) {
                return isDifferentPassengerNumber(passengerNumber, item);
            }
        };
    }

    /**
     * The holder class is loaded on first access, which creates the instance then; the field is
     * not final so resetInstance can replace it.
     */
    private static class InstanceHolder {
        private static CheckInManager instance = new CheckInManager();
    }

    /**
     * Every caller shares this one instance until resetInstance replaces it.
     */
    public static CheckInManager getInstance() {
        return InstanceHolder.instance;
    }

    private static boolean isDifferentPassengerNumber(String passengerNumber, Passenger passenger) {
        // Case-insensitive; the list item's number must be non-null, while a null argument counts
        // as different.
        return !passenger.getPassengerNumber().equalsIgnoreCase(passengerNumber);
    }

    /**
     * Removes a passenger from the list of currently checked passengers.
     *
     * @param passenger
     *            to remove from the list
     */
    public void removePassenger(Passenger passenger) {
        // Passengers whose number equals this one in any case are filtered out of
        // checkedPassengers.
        filteredPassengers = checkedPassengers = CollectionUtils2.filterList(differentPassengerNumber(passenger.getPassengerNumber()),
                        checkedPassengers);
    }

    public void resetInstance() {
        // References obtained from earlier getInstance calls are not updated and keep the old
        // state.
        InstanceHolder.instance = new CheckInManager();
    }

    public void setCheckInId(String checkInId) {
        this.checkInId = checkInId;
    }

    public void setCheckInResponse(CheckInResponse checkInResponse) {
        this.checkInResponse = checkInResponse;
    }

    public void setRecordLocator(String recordLocator) {
        this.recordLocator = recordLocator;
    }

    public void setCreditCardInfo(CreditCardInfo creditCardInfo) {
        this.creditCardInfo = creditCardInfo;
    }

    public void setTripSession(UpgradeEligibility tripSession) {
        this.tripSession = tripSession;
    }

    public void setEmergencyContact(EmergencyContact emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public void setRequiresTsaConsent(boolean requiresTsaConsent) {
        this.requiresTsaConsent = requiresTsaConsent;
    }

    public void setBypassSeatSelection(boolean bypassSeatSelection) {
        this.bypassSeatSelection = bypassSeatSelection;
    }

    public void setSelectedPassengers(ArrayList<Passenger> selectedPassengers) {
        this.selectedPassengers = selectedPassengers;
    }

    public void setTravelers(List<Passenger> travelers) {
        this.travelers = travelers;
    }

    public void setProcessBaggageResponses(ArrayList<ProcessBaggageResponse> processBaggageResponses) {
        this.processBaggageResponses = processBaggageResponses;
    }

    public void setProcessCheckinResponses(ArrayList<ProcessCheckinResponse> processCheckinResponses) {
        this.processCheckinResponses = processCheckinResponses;
    }

    public void setTravelDocumentResponses(ArrayList<RetrieveTravelDocumentsResponse> travelDocumentResponses) {
        this.travelDocumentResponses = travelDocumentResponses;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPassengerIndex(int passengerIndex) {
        this.passengerIndex = passengerIndex;
    }

    public void setSeatMap(UpgradeFlightSource seatMap) {
        this.seatMap = seatMap;
    }

    public void setCurrentPassenger(Passenger currentPassenger) {
        this.currentPassenger = currentPassenger;
    }

    public void setEligiblePassengers(ArrayList<Passenger> eligiblePassengers) {
        this.eligiblePassengers = eligiblePassengers;
    }

    public void setCheckedPassengers(List<Passenger> checkedPassengers) {
        this.checkedPassengers = checkedPassengers;
    }

    public void setBoardingGate(String boardingGate) {
        this.boardingGate = boardingGate;
    }
    public void setUsAddress(USAddress usAddress) {
        this.usAddress = usAddress;
    }

    public void putAllBagStatuses(Map<String, BagStatus> bagStatuses) {
        // Adds or overwrites entries one by one, keeping statuses whose keys are absent from the
        // new map.
        CollectionUtils2.forEachEntry(entry -> putBagStatus(entry), bagStatuses);
    }

    public void setSegmentId(String segmentId) {
        this.segmentId = segmentId;
    }

    public void setI94Required(boolean i94Required) {
        this.i94Required = i94Required;
    }

    public void setSelectedMilitaryPassengers(ArrayList<Passenger> selectedMilitaryPassengers) {
        this.selectedMilitaryPassengers = selectedMilitaryPassengers;
    }

    public void setPassengersWithPassportAlert(ArrayList<Passenger> passengersWithPassportAlert) {
        this.passengersWithPassportAlert = passengersWithPassportAlert;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public boolean isI94Required() {
        return i94Required;
    }

    public ArrayList<Passenger> getSelectedMilitaryPassengers() {
        return selectedMilitaryPassengers;
    }

    public ArrayList<Passenger> getPassengersWithVisaAlert() {
        return passengersWithVisaAlert;
    }

    public ArrayList<Passenger> getPassengersWithPassportAlert() {
        return passengersWithPassportAlert;
    }

    public ArrayList<Passenger> getPassengersPurchasedPeltaNia() {
        return passengersPurchasedPeltaNia;
    }

    public ArrayList<ProcessBaggageResponse> getProcessBaggageResponses() {
        return processBaggageResponses;
    }

    /** Bags still to be checked, summed over every passenger's bag status. */
    public int getNumberOfBags() {
        // Pending counts "2" and "1" give 3; statuses with a null count are skipped, and a
        // non-numeric count throws NumberFormatException.
        int numberOfBags = 0;
        for (BagStatus bagStatus : bagStatuses.values()) {
            if (bagStatus.getNumberOfPendingBags() != null) {
                numberOfBags += Integer.parseInt(bagStatus.getNumberOfPendingBags());
            }
        }
        return numberOfBags;
    }

    /** Whether a passenger with the same passenger number is in the list; a null list holds none. */
    public static boolean containsPassenger(List<Passenger> passengers, Passenger passenger) {
        // Compares passenger numbers case-insensitively; passenger must be non-null.
        if (passengers != null) {
            for (Passenger item : passengers) {
                if (!isDifferentPassengerNumber(passenger.getPassengerNumber(), item)) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getCheckInId() {
        return checkInId;
    }

    public CheckInResponse getCheckInResponse() {
        return checkInResponse;
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    public CreditCardInfo getCreditCardInfo() {
        return creditCardInfo;
    }

    public UpgradeEligibility getTripSession() {
        return tripSession;
    }

    public EmergencyContact getEmergencyContact() {
        return emergencyContact;
    }

    public Map<String, BagStatus> getBagStatuses() {
        // Returns the live map, so callers such as BagOfferHelper.updateCheckingBagFlags see
        // current contents and any change they make is kept.
        return bagStatuses;
    }

    public ArrayList<Passenger> getSelectedPassengers() {
        return selectedPassengers;
    }

    public ArrayList<Passenger> getPendingPassengers() {
        return pendingPassengers;
    }

    public List<Passenger> getTravelers() {
        return travelers;
    }

    public ArrayList<ProcessCheckinResponse> getProcessCheckinResponses() {
        return processCheckinResponses;
    }

    public ArrayList<RetrieveTravelDocumentsResponse> getTravelDocumentResponses() {
        return travelDocumentResponses;
    }

    public String getLastName() {
        return lastName;
    }

    public int getPassengerIndex() {
        return passengerIndex;
    }

    public UpgradeFlightSource getSeatMap() {
        return seatMap;
    }

    public Passenger getCurrentPassenger() {
        return currentPassenger;
    }

    public ArrayList<Passenger> getEligiblePassengers() {
        return eligiblePassengers;
    }

    public List<Passenger> getCheckedPassengers() {
        return checkedPassengers;
    }

    /** The passengers taking part in this check-in: the checked ones. */
    public List<Passenger> getPassengers() {
        return checkedPassengers;
    }

    public String getBoardingGate() {
        return boardingGate;
    }

    public USAddress getUsAddress() {
        return this.usAddress;
    }

    /**
     * Returns true if all checked passengers had their docs completed
     */
    public boolean allDocsCompleted() {

        // checkedPassengers must be set before this call; an empty list gives true.
        for(Passenger pax: checkedPassengers) {
            if(!pax.isHasCompletedDocs()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true if more than one booker/infant pair is selected for travel
     */
    public boolean hasAdditionalPassengers() {

        // an adult traveling with an infant counts as two checked passengers

        if(currentPassenger.getInfantAssociationInfo() != null) {
            // currentPassenger must be set. With an infant linked, 2 checked passengers give false
            // and 3 give true; without one, 2 already give true.
            return checkedPassengers.size() > 2;
        }

        return checkedPassengers.size() > 1;
    }
}
