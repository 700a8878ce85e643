package com.cynorix.mobile.android.booking.flightchange.legacy.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.Carrier;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.api.booking.Link;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * One flight of a trip: its airports, the marketing and operating carriers, the flight number, the
 * layover after it and its links (such as the logical seat map).
 */
public class FlightSegment implements Parcelable, ProguardJsonMappable {

    @Expose private String originAirportCode;
    @Expose private String destinationAirportCode;
    @Expose private Carrier marketingCarrier;
    @Expose private Carrier operatingCarrier;
    @Expose private String marketingFlightNum;
    @Expose private Layover layover;
    @Expose private List<Link> links = new ArrayList<>();

    public FlightSegment() {
    }

    protected FlightSegment(Parcel in) {
        originAirportCode = in.readString();
        destinationAirportCode = in.readString();
        marketingCarrier = in.readParcelable(Carrier.class.getClassLoader());
        operatingCarrier = in.readParcelable(Carrier.class.getClassLoader());
        marketingFlightNum = in.readString();
        layover = in.readParcelable(Layover.class.getClassLoader());
        links = in.createTypedArrayList(Link.CREATOR);
    }

    public static final Creator<FlightSegment> CREATOR = new Creator<FlightSegment>() {
        @Override
        public FlightSegment createFromParcel(Parcel in) {
            return new FlightSegment(in);
        }

        @Override
        public FlightSegment[] newArray(int size) {
            return new FlightSegment[size];
        }
    };

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    public Carrier getMarketingCarrier() {
        return marketingCarrier;
    }

    public Carrier getOperatingCarrier() {
        return operatingCarrier;
    }

    public String getMarketingFlightNum() {
        return marketingFlightNum;
    }

    public Layover getLayover() {
        return layover;
    }

    public List<Link> getLinks() {
        return links;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originAirportCode);
        dest.writeString(destinationAirportCode);
        dest.writeParcelable(marketingCarrier, flags);
        dest.writeParcelable(operatingCarrier, flags);
        dest.writeString(marketingFlightNum);
        dest.writeParcelable(layover, flags);
        dest.writeTypedList(links);
    }
}
