/*
 * Models one flown leg of a segment: operating and marketing carriers, aircraft, origin and
 * destination airports with terminals, scheduled local departure and arrival timestamps, and
 * duration. It also carries flags for the dominant leg, owner-airline operation and red-eye. Gson
 * fills it from the JSON keys given in the annotations, several of which differ from the field
 * names, and it travels between Android components as a Parcelable. Nested models (carriers,
 * aircraft, duration, terminals) are written with writeParcelable, so each of them must itself be
 * Parcelable. Timestamps stay as the strings received; nothing here parses them.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.Carrier;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.core.domain.booking.flightdetails.TerminalInfoModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlightLeg implements Parcelable, ProguardJsonMappable {

    @Expose
    private Carrier operatingCarrier;

    @Expose
    private Carrier marketingCarrier;

    /**
     * The JSON flag operatedByOwnerAirline lands here, and isOwnerAirline returns it.
     */
    @Expose
    @SerializedName("operatedByOwnerAirline")
    private boolean isOwnerAirline;

    @Expose
    @SerializedName("aircraft")
    private AircraftModel  aircraftModel;

    /**
     * Filled from the JSON key id and exposed as getLegId.
     */
    @Expose
    @SerializedName("id")
    private int legId;

    @Expose
    private boolean dominantLeg;

    @Expose
    private String originAirportCode;

    @Expose
    private String originAirportFullName;

    @Expose
    private String destAirportCode;

    @Expose
    private String destAirportFullName;

    /**
     * The scheduled local times are kept as raw strings, with no time zone or parsing applied in
     * this class.
     */
    @Expose
    @SerializedName("schedArrivalLocalTs")
    private String scheduleArrivalLocalTimestamp;

    @Expose
    @SerializedName("schedDepartLocalTs")
    private String scheduleDepartureLocalTimestamp;

    @Expose
    @SerializedName("duration")
    private DurationModel  durationModel;

    @Expose
    private TerminalInfoModel originTerminal;

    @Expose
    private TerminalInfoModel destinationTerminal;

    /** Whether the leg flies overnight (a red-eye). */
    @Expose
    private boolean redEye;

    /**
     * Reads all sixteen fields in the exact order writeToParcel writes them, since a mismatch
     * corrupts every later field. Nested parcelables get their own class loaders so readParcelable
     * can find their CREATORs.
     */
    protected FlightLeg(Parcel in) {
        operatingCarrier = in.readParcelable(Carrier.class.getClassLoader());
        marketingCarrier = in.readParcelable(Carrier.class.getClassLoader());
        // Booleans travel as one byte; writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        isOwnerAirline = in.readByte() != 0;
        aircraftModel = in.readParcelable(AircraftModel.class.getClassLoader());
        legId = in.readInt();
        dominantLeg = in.readByte() != 0;
        originAirportCode = in.readString();
        originAirportFullName = in.readString();
        destAirportCode = in.readString();
        destAirportFullName = in.readString();
        scheduleArrivalLocalTimestamp = in.readString();
        scheduleDepartureLocalTimestamp = in.readString();
        durationModel = in.readParcelable(DurationModel.class.getClassLoader());
        originTerminal = in.readParcelable(TerminalInfoModel.class.getClassLoader());
        destinationTerminal = in.readParcelable(TerminalInfoModel.class.getClassLoader());
        redEye = in.readByte() != 0;
    }

    public Carrier getOperatingCarrier() {
        return operatingCarrier;
    }

    public boolean isOwnerAirline() {
        return isOwnerAirline;
    }

    public int getLegId() {
        return legId;
    }

    public boolean isRedEye() {
        return redEye;
    }

    public boolean isDominantLeg() {
        return dominantLeg;
    }

    public Carrier getMarketingCarrier() {
        return marketingCarrier;
    }

    public AircraftModel getAircraftModel() {
        return aircraftModel;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public String getOriginAirportFullName() {
        return originAirportFullName;
    }

    public String getDestAirportCode() {
        return destAirportCode;
    }

    public String getDestAirportFullName() {
        return destAirportFullName;
    }

    public String getScheduleArrivalLocalTimestamp() {
        return scheduleArrivalLocalTimestamp;
    }

    public String getScheduleDepartureLocalTimestamp() {
        return scheduleDepartureLocalTimestamp;
    }

    public DurationModel getDurationModel() {return durationModel;}

    public TerminalInfoModel getOriginTerminal() {
        return originTerminal;
    }

    public TerminalInfoModel getDestinationTerminal() {
        return destinationTerminal;
    }

    /**
     * Returns the same CREATOR instance that the Parcelable machinery uses.
     */
    public static Creator<FlightLeg> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlightLeg> CREATOR = new Creator<FlightLeg>() {
        @Override
        public FlightLeg createFromParcel(Parcel in) {
            return new FlightLeg(in);
        }

        @Override
        public FlightLeg[] newArray(int size) {
            return new FlightLeg[size];
        }
    };

    /**
     * Writes carriers, owner flag, aircraft, id, dominant flag, the four airport strings, both
     * timestamps, duration, terminals and red-eye flag in that order. A new field must be written
     * and read at the same position here and in the constructor. Nested objects are passed the
     * caller's flags, and a null nested object reads back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(operatingCarrier, i);
        parcel.writeParcelable(marketingCarrier, i);
        parcel.writeByte((byte) (isOwnerAirline ? 1 : 0));
        parcel.writeParcelable(aircraftModel, i);
        parcel.writeInt(legId);
        parcel.writeByte((byte) (dominantLeg ? 1 : 0));
        parcel.writeString(originAirportCode);
        parcel.writeString(originAirportFullName);
        parcel.writeString(destAirportCode);
        parcel.writeString(destAirportFullName);
        parcel.writeString(scheduleArrivalLocalTimestamp);
        parcel.writeString(scheduleDepartureLocalTimestamp);
        parcel.writeParcelable(durationModel, i);
        parcel.writeParcelable(originTerminal, i);
        parcel.writeParcelable(destinationTerminal, i);
        parcel.writeByte((byte) (redEye ? 1 : 0));
    }

}
