package com.cynorix.mobile.services.bean.itineraries;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.checkin.EmergencyContact;
import com.cynorix.mobile.android.checkin.TravelDocument;
import com.cynorix.mobile.android.mirivik.models.BasePassenger;
import com.cynorix.mobile.android.mirivik.models.InfantInArms;
import com.cynorix.mobile.services.bean.checkin.BagInfo;
import com.cynorix.mobile.services.bean.checkin.EUpgradePurchaseInfo;
import com.cynorix.mobile.services.bean.checkin.PeltaNiaPassInfo;
import com.cynorix.mobile.services.bean.ssrs.SpecialService;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A passenger of a trip as the PNR service returns it: name and name numbers, loyalty accounts,
 * tickets, seats, bags and what the passenger bought.
 */
public class Passenger extends BasePassenger implements Serializable, Cloneable, Parcelable {
    @Expose
    private String id;
    @Expose
    private String customerId;
    @Expose
    private String passengerNumber;
    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private String firstNIN;
    @Expose
    private String lastNIN;
    @Expose
    private String firstNameReceipt;
    @Expose
    private String lastNameReceipt;
    @Expose
    private String skymilesNumberReceipt;
    @Expose
    private String offerId;
    @Expose
    private String offerPassengerId;
    @Expose
    private boolean infantPassenger;
    @Expose
    private boolean enrollmentEligible;
    @Expose
    private boolean hasMilitaryBags;
    @Expose
    private boolean isSpecialItem;
    @Expose
    private boolean checkedIn;
    @Expose
    private boolean hasBagsToPurchase;
    @Expose
    private boolean checkingBags;
    @Expose
    private boolean hasEUpgrade;
    @Expose
    private EUpgradePurchaseInfo eUpgradePurchaseInfo;
    @Expose
    private boolean hasPeltaNiaPass;
    @Expose
    private PeltaNiaPassInfo peltaNiaPassInfo;
    @Expose
    private boolean hasCompletedDocs;
    @Expose
    private String tsaBiometricsOptIn;
    @Expose
    private boolean nonRevenueStandby;
    @Expose
    private int currentBagCounter;
    @Expose
    private int pendingAndCheckedInBagCount;
    @Expose
    private int pendingBagsCount;
    @Expose
    private int checkedBagsCount;
    @Expose
    private double baggagePrice;
    @Expose
    private double baggagePriceInMiles;
    @Expose
    private BagInfo bagInfo;
    @Expose
    private List<FlightSeat> flightSeats = new ArrayList<>();
    @Expose
    private List<Ticket> tickets = new ArrayList<>();
    @Expose
    private List<PassengerSelectedMeal> selectedMeals = new ArrayList<>();
    @Expose
    private List<LoyaltyAccount> loyaltyAccounts = new ArrayList<>();
    @Expose
    private TravelDocument travelDocument;
    @Expose
    private EmergencyContact emergencyContact;

    public Passenger() {
    }

    /** The infant in arms that the given passenger carries, as a passenger of its own. */
    public Passenger(InfantInArms infantInArms, Passenger carrier) {
        this.id = infantInArms.getCustomerId();
        this.customerId = infantInArms.getCustomerId();
        this.firstName = infantInArms.getFirstName();
        this.lastName = infantInArms.getLastName();
        this.firstNIN = infantInArms.getFirstNIN();
        this.lastNIN = infantInArms.getLastNIN();
        this.infantPassenger = true;
        this.checkedIn = carrier != null && carrier.checkedIn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getPassengerNumber() {
        return passengerNumber;
    }

    public void setPassengerNumber(String passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstNIN() {
        return firstNIN;
    }

    public void setFirstNIN(String firstNIN) {
        this.firstNIN = firstNIN;
    }

    public String getLastNIN() {
        return lastNIN;
    }

    public void setLastNIN(String lastNIN) {
        this.lastNIN = lastNIN;
    }

    public String getFirstNameReceipt() {
        return firstNameReceipt;
    }

    public void setFirstNameReceipt(String firstNameReceipt) {
        this.firstNameReceipt = firstNameReceipt;
    }

    public String getLastNameReceipt() {
        return lastNameReceipt;
    }

    public void setLastNameReceipt(String lastNameReceipt) {
        this.lastNameReceipt = lastNameReceipt;
    }

    public String getSkymilesNumberReceipt() {
        return skymilesNumberReceipt;
    }

    public void setSkymilesNumberReceipt(String skymilesNumberReceipt) {
        this.skymilesNumberReceipt = skymilesNumberReceipt;
    }

    /** The currency of what the passenger buys at check-in: the bags', else the Sky Club pass's or the e-upgrade's. */
    public String getPurchaseCurrency() {
        if (hasBagsToPurchase && bagInfo != null && bagInfo.getCurrency() != null) return bagInfo.getCurrency();
        if (hasPeltaNiaPass && peltaNiaPassInfo != null) return peltaNiaPassInfo.getCurrency();
        return hasEUpgrade && eUpgradePurchaseInfo != null ? eUpgradePurchaseInfo.getCurrency() : null;
    }

    /**
     * What the passenger buys at check-in, added up: the bags to purchase (the price that their bag info holds), the
     * Sky Club pass and the e-upgrade.
     */
    public double getTotalCostOfPurchases() {
        double total = 0;
        String bags = bagInfo == null ? null : bagInfo.getBaggagePrice();
        if (hasBagsToPurchase && bags != null && !bags.isEmpty() && !"null".equalsIgnoreCase(bags)) total += Double.parseDouble(bags);
        if (hasPeltaNiaPass && peltaNiaPassInfo != null && peltaNiaPassInfo.getPrice() != null) total += peltaNiaPassInfo.getPrice();
        if (hasEUpgrade && eUpgradePurchaseInfo != null && eUpgradePurchaseInfo.getPrice() != null) total += eUpgradePurchaseInfo.getPrice();
        return total;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getOfferPassengerId() {
        return offerPassengerId;
    }

    public void setOfferPassengerId(String offerPassengerId) {
        this.offerPassengerId = offerPassengerId;
    }

    public boolean isInfantPassenger() {
        return infantPassenger;
    }

    public void setInfantPassenger(boolean infantPassenger) {
        this.infantPassenger = infantPassenger;
    }

    public boolean isHasMilitaryBags() {
        return hasMilitaryBags;
    }

    public void setHasMilitaryBags(boolean hasMilitaryBags) {
        this.hasMilitaryBags = hasMilitaryBags;
    }

    public boolean isSpecialItem() {
        return isSpecialItem;
    }

    public void setSpecialItem(boolean isSpecialItem) {
        this.isSpecialItem = isSpecialItem;
    }

    public boolean isCheckedIn() {
        return checkedIn;
    }

    public void setCheckedIn(boolean checkedIn) {
        this.checkedIn = checkedIn;
    }

    public boolean isHasBagsToPurchase() {
        return hasBagsToPurchase;
    }

    public void setHasBagsToPurchase(boolean hasBagsToPurchase) {
        this.hasBagsToPurchase = hasBagsToPurchase;
    }

    public boolean isCheckingBags() {
        return checkingBags;
    }

    public void setCheckingBags(boolean checkingBags) {
        this.checkingBags = checkingBags;
    }

    public boolean isHasEUpgrade() {
        return hasEUpgrade;
    }

    public void setHasEUpgrade(boolean hasEUpgrade) {
        this.hasEUpgrade = hasEUpgrade;
    }

    /** The e-upgrade this passenger is buying; null when none. */
    public EUpgradePurchaseInfo geteUpgradePurchaseInfo() {
        return eUpgradePurchaseInfo;
    }

    public void seteUpgradePurchaseInfo(EUpgradePurchaseInfo eUpgradePurchaseInfo) {
        this.eUpgradePurchaseInfo = eUpgradePurchaseInfo;
    }

    public boolean isHasPeltaNiaPass() {
        return hasPeltaNiaPass;
    }

    public void setHasPeltaNiaPass(boolean hasPeltaNiaPass) {
        this.hasPeltaNiaPass = hasPeltaNiaPass;
    }

    /** The Sky Club pass offered or bought at check-in; null when none. */
    public PeltaNiaPassInfo getPeltaNiaPassInfo() {
        return peltaNiaPassInfo;
    }

    public void setPeltaNiaPassInfo(PeltaNiaPassInfo peltaNiaPassInfo) {
        this.peltaNiaPassInfo = peltaNiaPassInfo;
    }

    public boolean isHasCompletedDocs() {
        return hasCompletedDocs;
    }

    public void setHasCompletedDocs(boolean hasCompletedDocs) {
        this.hasCompletedDocs = hasCompletedDocs;
    }

    public boolean isTsaBiometricsOptIn() {
        return Boolean.parseBoolean(tsaBiometricsOptIn);
    }

    /** The TSA biometrics consent as sent to check-in ("true"/"false"); null when none was asked. */
    public String getTsaBiometricsOptIn() {
        return tsaBiometricsOptIn;
    }

    public boolean hasTsaBiometricsOptIn() {
        return tsaBiometricsOptIn != null;
    }

    public void setTsaBiometricsOptIn(String tsaBiometricsOptIn) {
        this.tsaBiometricsOptIn = tsaBiometricsOptIn;
    }

    public int getCurrentBagCounter() {
        return currentBagCounter;
    }

    public void setCurrentBagCounter(int currentBagCounter) {
        this.currentBagCounter = currentBagCounter;
    }

    public int getPendingAndCheckedInBagCount() {
        return pendingAndCheckedInBagCount;
    }

    public void setPendingAndCheckedInBagCount(int pendingAndCheckedInBagCount) {
        this.pendingAndCheckedInBagCount = pendingAndCheckedInBagCount;
    }

    public int getPendingBagsCount() {
        return pendingBagsCount;
    }

    public void setPendingBagsCount(int pendingBagsCount) {
        this.pendingBagsCount = pendingBagsCount;
    }

    public int getCheckedBagsCount() {
        return checkedBagsCount;
    }

    public void setCheckedBagsCount(int checkedBagsCount) {
        this.checkedBagsCount = checkedBagsCount;
    }

    public double getBaggagePrice() {
        return baggagePrice;
    }

    public void setBaggagePrice(double baggagePrice) {
        this.baggagePrice = baggagePrice;
    }

    public BagInfo getBagInfo() {
        return bagInfo;
    }

    public void setBagInfo(BagInfo bagInfo) {
        this.bagInfo = bagInfo;
    }

    public List<FlightSeat> getFlightSeats() {
        return flightSeats;
    }

    public void setFlightSeats(List<FlightSeat> flightSeats) {
        this.flightSeats = flightSeats;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    /** The meals this passenger already picked, one per leg and segment. */
    public List<PassengerSelectedMeal> getSelectedMeals() {
        return selectedMeals;
    }

    public List<LoyaltyAccount> getLoyaltyAccounts() {
        return loyaltyAccounts;
    }

    public void setLoyaltyAccounts(List<LoyaltyAccount> loyaltyAccounts) {
        this.loyaltyAccounts = loyaltyAccounts;
    }

    /** The passenger can still enroll in the loyalty program. */
    public boolean isEnrollmentEligible() {
        return enrollmentEligible;
    }

    public boolean getHasBagsToPurchase() {
        return hasBagsToPurchase;
    }

    public double getBaggagePriceInMiles() {
        return baggagePriceInMiles;
    }

    public void setBaggagePriceInMiles(double baggagePriceInMiles) {
        this.baggagePriceInMiles = baggagePriceInMiles;
    }

    public boolean getCheckedIn() {
        return checkedIn;
    }

    /** Name shown for the passenger: first and last name. */
    public String getDisplayName() {
        if (firstName == null) return lastName == null ? "" : lastName;
        return lastName == null ? firstName : firstName + " " + lastName;
    }

    /** The same person: the same first and last name numbers (NINs). */
    public boolean hasSameNIN(Passenger other) {
        return other != null && Objects.equals(firstNIN, other.firstNIN) && Objects.equals(lastNIN, other.lastNIN);
    }

    public FlightSeat getFlightSeat(String segmentId, String legId) {
        if (flightSeats == null) return null;
        for (FlightSeat seat : flightSeats) {
            if (Objects.equals(seat.getSegmentId(), segmentId) && Objects.equals(seat.getLegId(), legId)) return seat;
        }
        return null;
    }

    public FlightSeat getFlightSeatBySegmentId(String segmentId) {
        if (flightSeats == null) return null;
        for (FlightSeat seat : flightSeats) {
            if (Objects.equals(seat.getSegmentId(), segmentId)) return seat;
        }
        return null;
    }

    public FlightSeat getSeatFor(Flight flight) {
        return flight == null ? null : getFlightSeat(flight.getSegmentId(), flight.getLegId());
    }

    /** Checked in on every one of the given flights (its seat on each is checked in). */
    public boolean isPassengerCheckedIn(List<Flight> flights) {
        if (flights == null || flights.isEmpty()) return false;
        for (Flight flight : flights) {
            FlightSeat seat = getSeatFor(flight);
            if (seat == null || !seat.isCheckedIn()) return false;
        }
        return true;
    }

    public TravelDocument getTravelDocument() {
        return travelDocument;
    }

    public void setTravelDocument(TravelDocument travelDocument) {
        this.travelDocument = travelDocument;
    }

    public EmergencyContact getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(EmergencyContact emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    @Override
    public Passenger clone() {
        return (Passenger) super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Parcelled through its Serializable form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<Passenger> CREATOR = new Creator<Passenger>() {
        @Override
        public Passenger createFromParcel(Parcel source) {
            return (Passenger) source.readSerializable();
        }

        @Override
        public Passenger[] newArray(int size) {
            return new Passenger[size];
        }
    };

    /** The passenger's special service requests, one per code and segment. */
    @Expose
    private List<SSR> ssrs = new ArrayList<>();

    public List<SSR> getSsrs() {
        return ssrs;
    }

    /** Whether the passenger travels as a non-revenue standby (employee or pass rider). */
    public boolean isNonRevenueStandby() {
        return nonRevenueStandby;
    }

    /** The special services the passenger may request or holds on the flight (SSR screens). */
    @Expose
    private List<SpecialService> availableSSR = new ArrayList<>();

    public List<SpecialService> getAvailableSSR() {
        return availableSSR;
    }

    public void setAvailableSSR(List<SpecialService> availableSSR) {
        this.availableSSR = availableSSR;
    }

    /** Whether the service lets this passenger request special services (meals) on the flight. */
    @Expose
    private boolean eligibleForSSR;

    public boolean isEligibleForSSR() {
        return eligibleForSSR;
    }

    /** Whether one of the passenger's loyalty accounts carries a Skymiles number. */
    public boolean hasSkymilesLoyaltyAccount() {
        if (loyaltyAccounts != null) {
            for (LoyaltyAccount account : loyaltyAccounts) {
                if (account != null && account.getSkymilesNumber() != null && !account.getSkymilesNumber().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether the passenger holds a loyalty account at all: one with a Skymiles number, or one
     * known only by its account id (as an account just added to the passenger comes back).
     */
    public boolean isSkymilesLoyaltyAccountPresent() {
        if (hasSkymilesLoyaltyAccount()) {
            return true;
        }
        if (loyaltyAccounts != null) {
            for (LoyaltyAccount account : loyaltyAccounts) {
                if (account != null && account.getId() != null && !account.getId().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }
}
