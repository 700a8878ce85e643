package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.google.gson.annotations.Expose;

/**
 * One flight leg of an airport mode (today) response. Times are ISO strings
 * (yyyy-MM-dd'T'HH:mm:ss); the boarding time offset is in milliseconds.
 */
public class Leg implements Parcelable {

    @Expose
    private String legId;
    @Expose
    private String segmentId;
    @Expose
    private String originCode;
    @Expose
    private String destinationCode;
    @Expose
    private String flightNumber;
    @Expose
    private String flightNumberWithoutAirlineCode;
    @Expose
    private String departureDate;
    @Expose
    private String departureTime;
    @Expose
    private String arrivalTime;
    @Expose
    private String scheduledDepartureTime;
    @Expose
    private String scheduledArrivalTime;
    @Expose
    private String flightStatus;
    @Expose
    private String gate;
    @Expose
    private String terminal;
    @Expose
    private String operatedBy;
    @Expose
    private String iropType;
    @Expose
    private long boardingTimeOffset;
    @Expose
    private boolean boarding;
    @Expose
    private boolean standby;
    @Expose
    private CabinInfo cabinInfo;
    @Expose
    private InboundFlightStatus inboundFlightStatus;
    @Expose
    private UpgradeStandbyModel upgradeStandbyModel;
    @Expose
    private String timeZoneId;
    @Expose
    private String iropDepartureDate;
    @Expose
    private String originCityName;
    @Expose
    private String originRegion;
    @Expose
    private String destinationCityName;
    @Expose
    private String destinationRegion;
    @Expose
    private String standbyColor;

    public String getLegId() {
        return legId;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getFlightNumberWithoutAirlineCode() {
        return flightNumberWithoutAirlineCode;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    /** Present only when the departure moved from its schedule. */
    public Optional<String> getScheduledDepartureTime() {
        return Optional.fromNullable(scheduledDepartureTime);
    }

    /** Present only when the arrival moved from its schedule. */
    public Optional<String> getScheduledArrivalTime() {
        return Optional.fromNullable(scheduledArrivalTime);
    }

    public String getFlightStatus() {
        return flightStatus;
    }

    public String getGate() {
        return gate;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getOperatedBy() {
        return operatedBy;
    }

    /** IROP (irregular operation) type such as DLYD or CXLD; absent when the leg runs normally. */
    public Optional<String> getIropType() {
        return Optional.fromNullable(iropType);
    }

    public long getBoardingTimeOffset() {
        return boardingTimeOffset;
    }

    public boolean isBoarding() {
        return boarding;
    }

    public boolean isStandby() {
        return standby;
    }

    public Optional<CabinInfo> getCabinInfo() {
        return Optional.fromNullable(cabinInfo);
    }

    public Optional<InboundFlightStatus> getInboundFlightStatus() {
        return Optional.fromNullable(inboundFlightStatus);
    }

    public UpgradeStandbyModel getUpgradeStandbyModel() {
        return upgradeStandbyModel;
    }

    /** Time zone id (e.g. America/New_York) of the departure airport. */
    public String fetchTimeZoneId() {
        return timeZoneId;
    }

    /** Departure date of the flight as changed by an IROP. */
    public String getIROPDepartureDate() {
        return iropDepartureDate;
    }

    public String getOriginCityName() {
        return originCityName;
    }

    /** State or region of the origin city, e.g. GA. */
    public String getOriginRegion() {
        return originRegion;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    /** State or region of the destination city. */
    public String getDestinationRegion() {
        return destinationRegion;
    }

    /** Colour (hex) of the leg's standby status. */
    public String getStandbyColor() {
        return standbyColor;
    }

    public Leg() {
    }

    /**
     * Builds a leg from a flight-status (operating leg) lookup, in the argument order that
     * WhereIsMyPlaneViewModel passes. Parameters the model has no field for (the second carrier
     * code, the departure city, the display date, the trailing flags) are accepted and not held.
     */
    public Leg(String originCode, String destinationCode, String flightNumber,
               String departureTime, String arrivalTime,
               String scheduledDepartureTime, String scheduledArrivalTime,
               String flightStatus, long boardingTimeOffset, String gate, String terminal,
               String operatedBy, String iropType, CabinInfo cabinInfo,
               InboundFlightStatus inboundFlightStatus, UpgradeStandbyModel upgradeStandbyModel,
               String timeZoneId, boolean boarding, String carrierCode, boolean standby,
               String iropDepartureDate, boolean flag1, String standbyColor,
               String departureCityName, String displayDate, String originCityName,
               String originRegion, boolean flag2, boolean flag3) {
        this.originCode = originCode;
        this.destinationCode = destinationCode;
        this.flightNumber = flightNumber;
        this.departureTime = departureTime;
        this.arrivalTime = arrivalTime;
        this.scheduledDepartureTime = scheduledDepartureTime;
        this.scheduledArrivalTime = scheduledArrivalTime;
        this.flightStatus = flightStatus;
        this.boardingTimeOffset = boardingTimeOffset;
        this.gate = gate;
        this.terminal = terminal;
        this.operatedBy = operatedBy;
        this.iropType = iropType;
        this.cabinInfo = cabinInfo;
        this.inboundFlightStatus = inboundFlightStatus;
        this.upgradeStandbyModel = upgradeStandbyModel;
        this.timeZoneId = timeZoneId;
        this.boarding = boarding;
        this.standby = standby;
        this.iropDepartureDate = iropDepartureDate;
        this.standbyColor = standbyColor;
        this.originCityName = originCityName;
        this.originRegion = originRegion;
    }

    protected Leg(Parcel in) {
        legId = in.readString();
        segmentId = in.readString();
        originCode = in.readString();
        destinationCode = in.readString();
        flightNumber = in.readString();
        flightNumberWithoutAirlineCode = in.readString();
        departureDate = in.readString();
        departureTime = in.readString();
        arrivalTime = in.readString();
        scheduledDepartureTime = in.readString();
        scheduledArrivalTime = in.readString();
        flightStatus = in.readString();
        gate = in.readString();
        terminal = in.readString();
        operatedBy = in.readString();
        iropType = in.readString();
        boardingTimeOffset = in.readLong();
        boarding = in.readByte() == 1;
        standby = in.readByte() == 1;
        cabinInfo = in.readParcelable(CabinInfo.class.getClassLoader());
        inboundFlightStatus = in.readParcelable(InboundFlightStatus.class.getClassLoader());
        upgradeStandbyModel = in.readParcelable(UpgradeStandbyModel.class.getClassLoader());
        timeZoneId = in.readString();
        iropDepartureDate = in.readString();
        originCityName = in.readString();
        originRegion = in.readString();
        destinationCityName = in.readString();
        destinationRegion = in.readString();
        standbyColor = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(legId);
        dest.writeString(segmentId);
        dest.writeString(originCode);
        dest.writeString(destinationCode);
        dest.writeString(flightNumber);
        dest.writeString(flightNumberWithoutAirlineCode);
        dest.writeString(departureDate);
        dest.writeString(departureTime);
        dest.writeString(arrivalTime);
        dest.writeString(scheduledDepartureTime);
        dest.writeString(scheduledArrivalTime);
        dest.writeString(flightStatus);
        dest.writeString(gate);
        dest.writeString(terminal);
        dest.writeString(operatedBy);
        dest.writeString(iropType);
        dest.writeLong(boardingTimeOffset);
        dest.writeByte((byte) (boarding ? 1 : 0));
        dest.writeByte((byte) (standby ? 1 : 0));
        dest.writeParcelable(cabinInfo, flags);
        dest.writeParcelable(inboundFlightStatus, flags);
        dest.writeParcelable(upgradeStandbyModel, flags);
        dest.writeString(timeZoneId);
        dest.writeString(iropDepartureDate);
        dest.writeString(originCityName);
        dest.writeString(originRegion);
        dest.writeString(destinationCityName);
        dest.writeString(destinationRegion);
        dest.writeString(standbyColor);
    }

    public static final Creator<Leg> CREATOR = new Creator<Leg>() {
        @Override
        public Leg createFromParcel(Parcel source) {
            return new Leg(source);
        }

        @Override
        public Leg[] newArray(int size) {
            return new Leg[size];
        }
    };
}
