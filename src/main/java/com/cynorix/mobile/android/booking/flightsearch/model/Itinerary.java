/*
 * Represents one flight option in search results: stops and layover airports, duration, departure
 * and arrival times, origin and destination airports, badges, fares, notes, seat-map links, an
 * acknowledgement model and an outbound flag. Jackson fills it from JSON and ignores unknown keys.
 * The annotated private lists are bound to the keys "badges", "fares" and "logicalSeatMapLinks".
 * It travels between Android components as a Parcelable whose constructor reads the thirteen
 * fields, nested objects included, in the same order writeToParcel writes them, so both methods
 * must change together.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLink;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Itinerary implements Parcelable {

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public String stops;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public String layoverAirports;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public String duration;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public String departTime;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    public String arriveTime;

    /**
     * Starts as an empty list, so a new instance built without badges still has a list to read;
     * the parcel constructor replaces it, and a list written as null comes back null.
     */
    @JsonProperty (value = "badges")
    private ArrayList<Badge> badgesArrayList = new ArrayList<>();

    public Airport origin;

    public Airport destination;

    @JsonProperty (value = "fares")
    private ArrayList<Fare> fares;

    public AdditionalNotes additionalNotes;

    /**
     * Has no annotation of its own; besides setOutbound, it is carried in the parcel as one byte,
     * 1 for true.
     */
    private boolean outbound;

    @JsonProperty (value = "logicalSeatMapLinks")
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private ArrayList<SeatMapLink> seatMapLinkList;

    /**
     * Bound to the JSON key "acknowledgeModal", which differs from the field name.
     */
    @JsonProperty(value = "acknowledgeModal")
    private AcknowledgeFlightModel acknowledgeFlightModel;

    public Itinerary() {
    }

    public Itinerary(Parcel in) {
        stops = in.readString();
        layoverAirports = in.readString();
        duration = in.readString();
        departTime = in.readString();
        arriveTime = in.readString();
        // Each nested Parcelable is read with its own class's loader, so the parcel can resolve
        // the class name that writeParcelable stored.
        origin = in.readParcelable(Airport.class.getClassLoader());
        destination = in.readParcelable(Airport.class.getClassLoader());
        badgesArrayList = in.createTypedArrayList(Badge.CREATOR);
        fares = in.createTypedArrayList(Fare.CREATOR);
        additionalNotes = in.readParcelable(AdditionalNotes.class.getClassLoader());
        outbound = in.readByte() != 0;
        seatMapLinkList = in.createTypedArrayList(SeatMapLink.CREATOR);
        acknowledgeFlightModel = in.readParcelable(AcknowledgeFlightModel.class.getClassLoader());
    }

    public String getStops() {
        return stops;
    }

    public String getLayoverAirports() {
        return layoverAirports;
    }

    public String getDuration() {
        return duration;
    }

    public String getDepartTime() {
        return departTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public ArrayList<Badge> getBadgesArrayList() {
        return badgesArrayList;
    }

    public void setBadgesArrayList(ArrayList<Badge> badgesArrayList) {
        this.badgesArrayList = badgesArrayList;
    }

    public ArrayList<Fare> getFares() {
        return fares;
    }

    public void setFares(ArrayList<Fare> fares) {
        this.fares = fares;
    }

    /**
     * The Boolean argument is unboxed on assignment, so it must not be null or a
     * NullPointerException is thrown.
     */
    public void setOutbound(Boolean outbound) {
        this.outbound = outbound;
    }

    public boolean isOutbound() {
        return outbound;
    }

    public ArrayList<SeatMapLink> getSeatMapLinkList() {
        return seatMapLinkList;
    }

    public AcknowledgeFlightModel getAcknowledgeFlightModel() {
        return acknowledgeFlightModel;
    }

    /**
     * Lets Android recreate an Itinerary, or an array of them, from a parcel.
     */
    public static final Creator<Itinerary> CREATOR = new Creator<Itinerary>() {
        @Override
        public Itinerary createFromParcel(Parcel in) {
            return new Itinerary(in);
        }

        @Override
        public Itinerary[] newArray(int size) {
            return new Itinerary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stops);
        dest.writeString(layoverAirports);
        dest.writeString(duration);
        dest.writeString(departTime);
        dest.writeString(arriveTime);
        dest.writeParcelable(origin, flags);
        dest.writeParcelable(destination, flags);
        dest.writeTypedList(badgesArrayList);
        dest.writeTypedList(fares);
        dest.writeParcelable(additionalNotes, flags);
        dest.writeByte((byte) (outbound ? 1 : 0));
        dest.writeTypedList(seatMapLinkList);
        dest.writeParcelable(acknowledgeFlightModel, flags);
    }

}
