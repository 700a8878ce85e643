/*
 * Models one alternate travel option: its endpoint airports, stop and travel-time text, cabin,
 * departure and arrival times, and its ordered flight segments and layovers. Jackson fills it from
 * JSON, reading both times as ISO 8601 without a time zone. It moves between Android components as
 * a Parcelable, whose constructor and writeToParcel must keep one field order. Segments and
 * layovers are parcelled as typed lists through their own CREATORs.
 */
package com.cynorix.mobile.trips.irop.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.apiclient.ISO8601DateTimeWithoutTimeZoneDeserializer;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonDeserialize;

public class IropAlternateItinerary implements Parcelable, ProguardJsonMappable {
    private String id;
    private IropAirport origin;
    private IropAirport destination;
    private String stops;
    private String travelTime;
    private String cabinType;
    @JsonDeserialize(using = ISO8601DateTimeWithoutTimeZoneDeserializer.class)
    private Date arrivalDateTime;

    @JsonDeserialize(using = ISO8601DateTimeWithoutTimeZoneDeserializer.class)
    private Date departureDateTime;
    /**
     * Both lists start empty so the parcel constructor can fill them in place. An object built by
     * Jackson from JSON that lacks these keys then returns empty lists instead of null.
     */
    private List<IropAlternateFlightSegment> flightSegments = new ArrayList<>();
    private List<IropLayover> layovers = new ArrayList<>();

    public IropAlternateItinerary() {
    }

    /**
     * Fields are read in writeToParcel's order, with both lists last.
     */
    protected IropAlternateItinerary(Parcel in) {
        id = in.readString();
        origin = in.readParcelable(IropAirport.class.getClassLoader());
        destination = in.readParcelable(IropAirport.class.getClassLoader());
        stops = in.readString();
        travelTime = in.readString();
        cabinType = in.readString();
        // Times are rebuilt from the epoch milliseconds that writeToParcel wrote. After
        // unparcelling both dates are non-null, even when the writer's milliseconds came from a
        // default value.
        arrivalDateTime = new Date(in.readLong());
        departureDateTime = new Date(in.readLong());
        // readTypedList fills the list objects created by the field initialisers, and each element
        // is rebuilt by its own CREATOR.
        in.readTypedList(flightSegments, IropAlternateFlightSegment.CREATOR);
        in.readTypedList(layovers, IropLayover.CREATOR);
    }

    public IropAlternateItinerary(String id, IropAirport origin, IropAirport destination, String stops, String travelTime, String cabinType,
                                  Date arrivalDateTime, Date departureDateTime, List<IropAlternateFlightSegment> flightSegments, List<IropLayover> layovers) {
        this.id = id;
        this.origin = origin;
        this.destination = destination;
        this.stops = stops;
        this.travelTime = travelTime;
        this.cabinType = cabinType;
        this.arrivalDateTime = arrivalDateTime;
        this.departureDateTime = departureDateTime;
        // The lists are stored as given, so later changes by the caller to those lists show up in
        // this object.
        this.flightSegments = flightSegments;
        this.layovers = layovers;
    }

    public static final Creator<IropAlternateItinerary> CREATOR = new Creator<IropAlternateItinerary>() {
        @Override
        public IropAlternateItinerary createFromParcel(Parcel in) {
            return new IropAlternateItinerary(in);
        }

        @Override
        public IropAlternateItinerary[] newArray(int size) {
            return new IropAlternateItinerary[size];
        }
    };

    public String getId() {
        return id;
    }

    /**
     * Returns null when the airport is absent rather than throwing; the same holds for
     * getDestinationCode.
     */
    public String getOriginCode() {
        return origin == null ? null : origin.getAirportCode();
    }

    public String getDestinationCode() {
        return destination == null ? null : destination.getAirportCode();
    }

    public String getStops() {
        return stops;
    }

    public String getTravelTime() {
        return travelTime;
    }

    public String getCabinType() {
        return cabinType;
    }

    public Date getArrivalDateTime() {
        return arrivalDateTime;
    }

    public Date getDepartureDateTime() {
        return departureDateTime;
    }

    public List<IropAlternateFlightSegment> getFlightSegments() {
        return flightSegments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(origin, flags);
        dest.writeParcelable(destination, flags);
        dest.writeString(stops);
        dest.writeString(travelTime);
        dest.writeString(cabinType);
        // getTime needs both dates to be set before parcelling. Times are written as millisecond
        // counts here, not as Serializable objects as in the segment class.
        dest.writeLong(arrivalDateTime.getTime());
        dest.writeLong(departureDateTime.getTime());
        // Each segment and layover is written by its own writeToParcel, in list order.
        dest.writeTypedList(flightSegments);
        dest.writeTypedList(layovers);
    }

    public List<IropLayover> getLayovers() {
        return layovers;
    }

    /** The kind of option the service offers, as its JSON gives it ("S" for a nonstop one). Not parcelled. */
    private String optionType;

    public String getOptionType() {
        return optionType;
    }
}
