package com.cynorix.mobile.android.asl.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

/**
 * One flight leg for the airport standby / upgrade list: the flight (airline, number, origin,
 * destination), its departure date (yyyy-MM-dd) and the trip's confirmation number with the name
 * of the passenger it is looked up for. Handed to the list screens as a parcel.
 */
public class FlightLegDetailDto implements Parcelable {

    private final String airlineCode;
    private final String flightNumber;
    private final String originCode;
    private final String destinationCode;
    private final String departureDate;
    private final String firstName;
    private final String lastName;
    private final String recordLocator;

    public FlightLegDetailDto(Flight flight, String departureDate, Passenger passenger, String recordLocator) {
        this.airlineCode = flight.getAirline() != null ? flight.getAirline().getCode() : null;
        this.flightNumber = flight.getFlightNo();
        this.originCode = flight.getOrigin() != null ? flight.getOrigin().getCode() : null;
        this.destinationCode = flight.getDestination() != null ? flight.getDestination().getCode() : null;
        this.departureDate = departureDate;
        this.firstName = passenger != null ? passenger.getFirstName() : null;
        this.lastName = passenger != null ? passenger.getLastName() : null;
        this.recordLocator = recordLocator;
    }

    protected FlightLegDetailDto(Parcel in) {
        airlineCode = in.readString();
        flightNumber = in.readString();
        originCode = in.readString();
        destinationCode = in.readString();
        departureDate = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        recordLocator = in.readString();
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(airlineCode);
        dest.writeString(flightNumber);
        dest.writeString(originCode);
        dest.writeString(destinationCode);
        dest.writeString(departureDate);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(recordLocator);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlightLegDetailDto> CREATOR = new Creator<FlightLegDetailDto>() {
        @Override
        public FlightLegDetailDto createFromParcel(Parcel in) {
            return new FlightLegDetailDto(in);
        }

        @Override
        public FlightLegDetailDto[] newArray(int size) {
            return new FlightLegDetailDto[size];
        }
    };
}
