/*
 * Identifies a passenger by last name, first name and confirmation number, compared without regard
 * to case, for use where keys are matched or hashed. Ticket number, segment count, passenger index
 * and itinerary id are stored and readable but take no part in equals or hashCode. Every field
 * stays mutable through public setters.
 */
package app.checkin;

import java.util.Locale;

public class PassengerKey {


    private String lastName;
    private String firstName;
    private String confirmationNumber;
    private String ticketNumber;
    private int segmentCount;
    private int passengerIndex;
    private String itineraryId;

    /**
     * Every argument goes through its setter, and the setters only assign, so their order here has
     * no effect.
     */
    public PassengerKey(String lastName, String firstName, String confirmationNumber, String ticketNumber, int segmentCount, int passengerIndex, String itineraryId) {
        setLastName(lastName);
        setFirstName(firstName);
        setConfirmationNumber(confirmationNumber);
        setSegmentCount(segmentCount);
        setTicketNumber(ticketNumber);
        setPassengerIndex(passengerIndex);
        setItineraryId(itineraryId);
    }


    public String getFirstName() {
        return firstName;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public String getLastName() {
        return lastName;
    }

    public String getItineraryId() {
        return itineraryId;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }



    /**
     * Two keys are equal when their confirmation numbers match ignoring case and both names match
     * ignoring case. When both confirmation numbers are null, matching names alone decide.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            return true;
        }
            
        if (obj == null){
            return false;
        }
            
        // Compares exact classes, so a subclass instance never equals a PassengerKey.
        if (getClass() != obj.getClass()){
            return false;
        }
            
        PassengerKey other = (PassengerKey) obj;
        // Without a confirmation number on either side, matching names are enough
        if (this.getConfirmationNumber() == null) {
            if (other.getConfirmationNumber() != null){
                return false;
            } else if (this.getLastName().equalsIgnoreCase(other.getLastName()) && this.getFirstName().equalsIgnoreCase(other.getFirstName())){
                return true;
            }
        } else if (!this.getConfirmationNumber().equalsIgnoreCase(other.getConfirmationNumber())){
            return false;
        }

        if (this.getLastName() == null) {
            if (other.getLastName() != null){
                return false;
            }
        } else if (!this.getLastName().equalsIgnoreCase(other.getLastName())) {
            return false;
        }


        if (this.getFirstName() == null) {
            if (other.getFirstName() != null) {
                return false;
            }
        } else if (!this.getFirstName().equalsIgnoreCase(other.getFirstName())) {
            return false;
        }
            
        return true;

    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public int getPassengerIndex() {
        return passengerIndex;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Hashes the same three fields that equals compares, with 31 as the multiplier and 0 for a
     * null part. Example: last name a (hash 97) with a null first name and a null confirmation
     * number gives 31 * (31 * 97 + 0) + 0 = 93217.
     */
    @Override
    public int hashCode() {
        final String leadString = getLastName();
        final String secondString = getFirstName();
        final String thirdString = getConfirmationNumber();

        // equals ignores case, so each part is hashed in lower case.
        final int leadHash = leadString != null ? leadString.toLowerCase(Locale.ROOT).hashCode() : 0;
        final int secondHash = secondString != null ? secondString.toLowerCase(Locale.ROOT).hashCode() : 0;
        final int tertiaryHash = thirdString != null ? thirdString.toLowerCase(Locale.ROOT).hashCode() : 0;

        return (31 * (31 * leadHash + secondHash)) + tertiaryHash;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    /**
     * Changing the last name, first name or confirmation number of a key held in a HashMap or
     * HashSet changes its hash, so lookups for that key would then miss.
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setItineraryId(String itineraryId) {
        this.itineraryId = itineraryId;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public void setPassengerIndex(int passengerIndex) {
        this.passengerIndex = passengerIndex;
    }
}
