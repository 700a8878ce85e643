/*
 * Holds one layover between two flights of an itinerary. Gson fills it from JSON through the
 * @Expose fields, and it moves between Android components as a Parcelable. writeToParcel writes
 * the thirteen fields in a fixed sequence, and the private Parcel constructor reads them back in
 * that same sequence. The two lists must change together: adding, removing or reordering a field
 * on one side only shifts every later read onto the wrong value. Apart from layoverAirportName,
 * which has a setter, fields are set only by deserialization or by parcel reading.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class LayoverModel implements Parcelable, ProguardJsonMappable {
    @Expose
    private String arrivalFlightNum;
    @Expose
    private String departFlightNum;
    @Expose
    private String destAirportCode;
    @Expose
    private String layoverAirportCode;
    @Expose
    private String layoverCityName;
    @Expose
    private String layoverCityRegion;
    @Expose
    private String originAirportCode;
    @Expose
    private String schedArrivalLocalTs;
    @Expose
    private String schedDepartLocalTs;
    @Expose
    private DurationModel duration;
    @Expose
    private String changeOfAirport;
    @Expose
    private boolean equipmentChange;
    @Expose
    private String layoverAirportName;

    public String getArrivalFlightNum() {
        return arrivalFlightNum;
    }

    public String getDepartFlightNum() {
        return departFlightNum;
    }

    public String getDestAirportCode() {
        return destAirportCode;
    }

    public String getLayoverAirportCode() {
        return layoverAirportCode;
    }

    public String getLayoverCityName() {
        return layoverCityName;
    }

    public String getLayoverCityRegion() {
        return layoverCityRegion;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public String getSchedArrivalLocalTs() {
        return schedArrivalLocalTs;
    }

    public String getSchedDepartLocalTs() {
        return schedDepartLocalTs;
    }

    public DurationModel getDuration() {
        return duration;
    }

    public boolean isEquipmentChange() {
        return equipmentChange;
    }

    public String getLayoverAirportName() {
        return layoverAirportName;
    }

    public void setLayoverAirportName(String layoverAirportName) {
        this.layoverAirportName = layoverAirportName;
    }

    private LayoverModel(Parcel in) {
        arrivalFlightNum = in.readString();
        departFlightNum = in.readString();
        destAirportCode = in.readString();
        layoverAirportCode = in.readString();
        layoverCityName = in.readString();
        layoverCityRegion = in.readString();
        originAirportCode = in.readString();
        schedArrivalLocalTs = in.readString();
        schedDepartLocalTs = in.readString();
        // A duration written as null reads back as null, since writeParcelable stores a null
        // marker for it. The DurationModel class loader lets the nested type be found.
        duration = in.readParcelable(DurationModel.class.getClassLoader());
        changeOfAirport = in.readString();
        // The boolean travels as an int. 1 reads back as true and any other value as false,
        // matching the 1 or 0 that writeToParcel writes.
        equipmentChange = in.readInt() == 1;
        layoverAirportName = in.readString();
    }

    /**
     * The empty constructor lets code and deserialization create an instance with every field null
     * or false.
     */
    public LayoverModel() {

    }

    public static final Creator<LayoverModel> CREATOR = new Creator<LayoverModel>() {
        @Override
        public LayoverModel createFromParcel(final Parcel in) {
            return new LayoverModel(in);
        }

        @Override
        public LayoverModel[] newArray(final int size) {
            return new LayoverModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The order here must match the reads in the Parcel constructor one to one. Null strings
        // are allowed and come back as null.
        dest.writeString(arrivalFlightNum);
        dest.writeString(departFlightNum);
        dest.writeString(destAirportCode);
        dest.writeString(layoverAirportCode);
        dest.writeString(layoverCityName);
        dest.writeString(layoverCityRegion);
        dest.writeString(originAirportCode);
        dest.writeString(schedArrivalLocalTs);
        dest.writeString(schedDepartLocalTs);
        dest.writeParcelable(duration, flags);
        dest.writeString(changeOfAirport);
        dest.writeInt(equipmentChange ? 1 : 0);
        dest.writeString(layoverAirportName);
    }
}
