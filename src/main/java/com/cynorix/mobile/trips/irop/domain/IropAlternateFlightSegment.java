/*
 * Describes one flight leg of an alternate itinerary: its endpoints as IropAirport objects, cabin,
 * flight number, airline fields, departure and arrival times, and flags for whether each airport
 * changed. Jackson fills it from JSON, reading both times with an ISO 8601 deserializer that takes
 * no time zone. It is passed between Android components as a Parcelable, so the parcel constructor
 * and writeToParcel must handle the fields in one shared order. The city getters read through the
 * nested airport objects.
 */
package com.cynorix.mobile.trips.irop.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.apiclient.ISO8601DateTimeWithoutTimeZoneDeserializer;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;

import java.util.Date;

import org.codehaus.jackson.map.annotate.JsonDeserialize;

public class IropAlternateFlightSegment implements Parcelable, ProguardJsonMappable {

    private IropAirport origin;
    private IropAirport destination;
    private String cabin;
    private String flightNumber;
    /**
     * Both timestamps are parsed from ISO 8601 text carrying no zone offset, through this
     * deserializer rather than Jackson's own Date handling.
     */
    @JsonDeserialize(using = ISO8601DateTimeWithoutTimeZoneDeserializer.class)
    private Date arrivalDateTime;
    @JsonDeserialize(using = ISO8601DateTimeWithoutTimeZoneDeserializer.class)
    private Date departureDateTime;
    /**
     * These flags are set only by JSON or the full constructor, and are read through
     * hasOriginAirportChanged and hasDestinationAirportChanged.
     */
    private boolean hasDestinationAirportChanged;
    private boolean hasOriginAirportChanged;
    private String operatingAirlineName;
    private String marketingAirlineCode;

    public IropAlternateFlightSegment() {
    }

    public IropAlternateFlightSegment(boolean hasOriginAirportChanged, boolean hasDestinationAirportChanged, IropAirport origin, IropAirport destination,
                                      String cabin, String marketingAirlineCode, String operatingAirlineName, Date arrivalDateTime,
                                      Date departureDateTime, String flightNumber) {
        this.hasOriginAirportChanged = hasOriginAirportChanged;
        this.hasDestinationAirportChanged = hasDestinationAirportChanged;
        this.origin = origin;
        this.destination = destination;
        this.cabin = cabin;
        this.marketingAirlineCode = marketingAirlineCode;
        this.operatingAirlineName = operatingAirlineName;
        this.arrivalDateTime = arrivalDateTime;
        this.departureDateTime = departureDateTime;
        this.flightNumber = flightNumber;
    }

    /**
     * The read order must mirror writeToParcel exactly: both flags, both airports, cabin,
     * marketing code, airline name, arrival, departure, then flight number. Parcel is positional,
     * so this order need not follow the field declarations, but it must match the writer.
     */
    protected IropAlternateFlightSegment(Parcel in) {
        // The boolean flags go through the same helper pair on read and write, so both sides share
        // one encoding.
        hasOriginAirportChanged = DeltaAndroidUIUtils.readBooleanFromParcel(in);
        hasDestinationAirportChanged = DeltaAndroidUIUtils.readBooleanFromParcel(in);
        // Passing IropAirport's class loader lets Parcel find the nested type's CREATOR when
        // unmarshalling.
        origin = in.readParcelable(IropAirport.class.getClassLoader());
        destination = in.readParcelable(IropAirport.class.getClassLoader());
        cabin = in.readString();
        marketingAirlineCode = in.readString();
        operatingAirlineName = in.readString();
        // The dates were written with writeSerializable, so a null date comes back as null. The
        // cast restores the Date type.
        arrivalDateTime = (Date) in.readSerializable();
        departureDateTime = (Date) in.readSerializable();
        flightNumber = in.readString();
    }

    public static final Creator<IropAlternateFlightSegment> CREATOR = new Creator<IropAlternateFlightSegment>() {
        @Override
        public IropAlternateFlightSegment createFromParcel(Parcel in) {
            return new IropAlternateFlightSegment(in);
        }

        @Override
        public IropAlternateFlightSegment[] newArray(int size) {
            return new IropAlternateFlightSegment[size];
        }
    };

    public String getFlightNumber() {
        return flightNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        DeltaAndroidUIUtils.writeBooleanInParcel(dest, hasOriginAirportChanged);
        DeltaAndroidUIUtils.writeBooleanInParcel(dest, hasDestinationAirportChanged);
        // Each nested airport writes itself through its own writeToParcel, with the same flags
        // passed on.
        dest.writeParcelable(origin, flags);
        dest.writeParcelable(destination, flags);
        dest.writeString(cabin);
        dest.writeString(marketingAirlineCode);
        dest.writeString(operatingAirlineName);
        dest.writeSerializable(arrivalDateTime);
        dest.writeSerializable(departureDateTime);
        dest.writeString(flightNumber);
    }

    public Date getDepartureDateTime() {
        return departureDateTime;
    }

    public Date getArrivalDateTime() {
        return arrivalDateTime;
    }

    /**
     * The four city getters dereference origin or destination directly, so they need both airports
     * set. Unlike the itinerary's code getters, they have no null guard.
     */
    public String getDepartureCity() {
        return origin.getAirportName();
    }

    public String getArrivalCity() {
        return destination.getAirportName();
    }

    public String getDepartureCityCode() {
        return origin.getAirportCode();
    }

    public String getArrivalCityCode() {
        return destination.getAirportCode();
    }

    public String getMarketingAirlineCode() {
        return marketingAirlineCode;
    }

    public String getOperatingAirlineName() {
        return operatingAirlineName;
    }

    public boolean hasOriginAirportChanged() {
        return hasOriginAirportChanged;
    }

    public boolean hasDestinationAirportChanged() {
        return hasDestinationAirportChanged;
    }
}
