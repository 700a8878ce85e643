/*
 * Carries the result of a flight change purchase (header, ticket numbers, confirmation number,
 * itinerary and passengers) and moves it between Android components as a parcel. Instances come
 * either from the Builder, whose with methods call static package-level setters on one shared
 * instance, or from the parcel constructor through CREATOR. A parcel holds no field names, so
 * writeToParcel and the parcel constructor must handle the five fields in the same order.
 */
package com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.core.domain.booking.response.HeaderLink;
import com.cynorix.mobile.android.booking.flightchange.legacy.services.model.TableHeader;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.Passenger;
import com.google.gson.annotations.Expose;

import java.util.List;

public class FlightChangePurchaseConfirmationResponse implements Parcelable {
    @Expose
    private TableHeader header;

    @Expose
    private List<String> ticketNumbers;

    @Expose
    private String confirmationNumber;

    @Expose
    private ConfirmationItinerary itinerary;

    @Expose
    private List<Passenger> passengers;

    private FlightChangePurchaseConfirmationResponse() {
        // This is using the builder type beyond direct instantiation, so private
        // constructor
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public TableHeader getHeader() {
        return header;
    }

    public ConfirmationItinerary getItinerary() {
        return itinerary;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public List<String> getTicketNumbers() {
        return ticketNumbers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.header, flags);
        // String lists and typed lists are written with a length before their items, and a null
        // list is written so that reading it back gives null rather than an empty list.
        dest.writeStringList(this.ticketNumbers);
        dest.writeString(this.confirmationNumber);
        dest.writeParcelable(this.itinerary, flags);
        // writeTypedList stores each Passenger without its class name, so the reader must supply
        // Passenger.CREATOR instead of a class loader.
        dest.writeTypedList(this.passengers);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: header, ticket numbers,
     * confirmation number, itinerary, passengers.
     */
    public FlightChangePurchaseConfirmationResponse(Parcel in) {
        this.header = in.readParcelable(HeaderLink.class.getClassLoader());
        this.ticketNumbers = in.createStringArrayList();
        this.confirmationNumber = in.readString();
        this.itinerary = in.readParcelable(ConfirmationItinerary.class.getClassLoader());
        this.passengers = in.createTypedArrayList(Passenger.CREATOR);
    }

    /**
     * Lets Android rebuild instances from a parcel; newArray only allocates an array of the
     * requested size filled with nulls.
     */
    public static final Parcelable.Creator<FlightChangePurchaseConfirmationResponse> CREATOR = new Parcelable.Creator<FlightChangePurchaseConfirmationResponse>() {
        @Override
        public FlightChangePurchaseConfirmationResponse createFromParcel(Parcel source) {
            return new FlightChangePurchaseConfirmationResponse(source);
        }

        @Override
        public FlightChangePurchaseConfirmationResponse[] newArray(int size) {
            return new FlightChangePurchaseConfirmationResponse[size];
        }
    };

    /**
     * Builder type for a more fluid use of this FlightChangePurchaseConfirmationResponse type.
     */
    public static class Builder {
        private final FlightChangePurchaseConfirmationResponse confirmationResponse;

        public Builder() {
            confirmationResponse = new FlightChangePurchaseConfirmationResponse();
        }

        /**
         * Returns the Builder's single instance itself, so later with calls still change an object
         * already returned.
         */
        public FlightChangePurchaseConfirmationResponse create() {
            return confirmationResponse;
        }

        public Builder withHeader(TableHeader header) {
            setHeader(confirmationResponse, header);
            return this;
        }

        public Builder withTicketNumbers(List<String> ticketNumbers) {
            setTicketNumbers(confirmationResponse, ticketNumbers);
            return this;
        }

        public Builder withConfirmationNumber(String confirmationNumber) {
            setConfirmationNumber(confirmationResponse, confirmationNumber);
            return this;
        }

        public Builder withItinerary(ConfirmationItinerary itinerary) {
            setItinerary(confirmationResponse, itinerary);
            return this;
        }

        /**
         * The list is stored by reference, so any change the caller makes to it afterwards shows
         * in the response.
         */
        public Builder withPassengers(List<Passenger> passengers) {
            setPassengers(confirmationResponse, passengers);
            return this;
        }
    }

    /**
     * These setters are static so the nested Builder can set private fields of its instance; with
     * package access, other classes in this package can call them too.
     */
    static void setHeader(FlightChangePurchaseConfirmationResponse confirmationResponse, TableHeader header) {
        confirmationResponse.header = header;
    }

    static void setTicketNumbers(FlightChangePurchaseConfirmationResponse confirmationResponse, List<String> ticketNumbers) {
        confirmationResponse.ticketNumbers = ticketNumbers;
    }

    static void setConfirmationNumber(FlightChangePurchaseConfirmationResponse confirmationResponse, String confirmationNumber) {
        confirmationResponse.confirmationNumber = confirmationNumber;
    }

    static void setItinerary(FlightChangePurchaseConfirmationResponse confirmationResponse, ConfirmationItinerary itinerary) {
        confirmationResponse.itinerary = itinerary;
    }

    static void setPassengers(FlightChangePurchaseConfirmationResponse confirmationResponse, List<Passenger> passengers) {
        confirmationResponse.passengers = passengers;
    }
}
