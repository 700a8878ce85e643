/*
 * Holds the fields of a boarding pass shown on a wearable and moves them two ways: through a
 * Parcel, so the pass can travel in an intent bundle, and into a data map request for the wearable
 * data layer. Fields are set only by the constructors and read through getters, since there are no
 * setters. Each conversion to a data map request gets a new path built from the current time.
 */
package com.cynorix.mobile.android.boardingpass.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.boardingpass.constants.BoardingPassConstants;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;

/**
 * <p>
 * Represents a boarding pass that is sent to the wearable device.
 * </p>
 */
public class WearableBoardingPass implements Parcelable {

    private String barCode;
    private String zone;
    private String origin;
    private String destination;
    private String flightNumber;
    private String seatNumber;
    private String boardingTime;
    private boolean tsaPrecheck;
    private boolean skyPriority;

    public WearableBoardingPass(String barCode, String zone, String origin,
                                String destination, String flightNumber,
                                String seatNumber, String boardingTime,
                                boolean tsaPrecheck, boolean skyPriority) {
        this.barCode = barCode;
        this.zone = zone;
        this.origin = origin;
        this.destination = destination;
        this.flightNumber = flightNumber;
        this.seatNumber = seatNumber;
        this.boardingTime = boardingTime;
        this.tsaPrecheck = tsaPrecheck;
        this.skyPriority = skyPriority;
    }

    public PutDataMapRequest toPutDataMapRequest(){
        // The path changes with the clock, so each call writes a new data item rather than
        // replacing an earlier one, unless two calls fall in the same millisecond.
        PutDataMapRequest putDataMapRequest = PutDataMapRequest.create(makeDataItemPath());
        DataMap dataMap = putDataMapRequest.getDataMap();
        dataMap.putString("BAR_CODE", barCode);
        dataMap.putString("ZONE", zone);
        dataMap.putString("ORIGIN", origin);
        dataMap.putString("DESTINATION", destination);
        dataMap.putString("FLIGHT_NUMBER", flightNumber);
        dataMap.putString("SEAT_NUMBER", seatNumber);
        dataMap.putString("BOARDING_TIME", boardingTime);
        // Booleans are stored as the strings true or false, so readers on the wearable have to
        // parse them from text.
        dataMap.putString("TSA_PRECHECK", String.valueOf(tsaPrecheck));
        dataMap.putString("SKY_PRIORITY",String.valueOf(skyPriority));
        return putDataMapRequest;
    }

    public String getBarCode(){
        return barCode;
    }

    public String getZone(){
        return zone;
    }

    public String getOrigin(){
        return origin;
    }

    public String getDestination(){
        return destination;
    }

    public String getFlightNumber(){
        return flightNumber;
    }

    public String getSeatNumber(){
        return seatNumber;
    }

    public String getBoardingTime(){
        return boardingTime;
    }

    public boolean isTsaPrecheck(){
        return tsaPrecheck;
    }

    public boolean isSkyPriority(){
        return skyPriority;
    }

    private static String makeDataItemPath() {
        long now = System.currentTimeMillis();
        // For example, now = 1000 gives /dlebp/1000/1001; the second segment is always one more
        // than the first.
        return BoardingPassConstants.BP_DATA_ITEM_PATH_PREFIX + now + "/" + (now + 1);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (origin, destination, boarding
     * time, TSA flag, zone, bar code, flight, seat, sky priority); adding or reordering a field in
     * one method without the other shifts every later value.
     */
    protected WearableBoardingPass(Parcel in) {
        origin = in.readString();
        destination = in.readString();
        boardingTime = in.readString();
        tsaPrecheck = DeltaAndroidUIUtils.readBooleanFromParcel(in);
        zone = in.readString();
        barCode = in.readString();
        flightNumber = in.readString();
        seatNumber = in.readString();
        skyPriority = DeltaAndroidUIUtils.readBooleanFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(origin);
        dest.writeString(destination);
        dest.writeString(boardingTime);
        // The boolean is written through a shared helper, and the constructor reads it back with
        // the matching helper at the same position.
        DeltaAndroidUIUtils.writeBooleanInParcel(dest, tsaPrecheck);
        dest.writeString(zone);
        dest.writeString(barCode);
        dest.writeString(flightNumber);
        dest.writeString(seatNumber);
        DeltaAndroidUIUtils.writeBooleanInParcel(dest,skyPriority);
    }

    public static final Parcelable.Creator<WearableBoardingPass> CREATOR = new Parcelable.Creator<WearableBoardingPass>() {
        @Override
        public WearableBoardingPass createFromParcel(Parcel in) {
            return new WearableBoardingPass(in);
        }

        @Override
        public WearableBoardingPass[] newArray(int size) {
            return new WearableBoardingPass[size];
        }
    };
}
