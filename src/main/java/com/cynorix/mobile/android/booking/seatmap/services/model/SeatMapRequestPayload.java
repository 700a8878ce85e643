/*
 * Holds the body of a seat map request: page, app, channel, device, currency, customer, cart and
 * trigger values, the passenger count, a disable list and the flight legs. The Builder fills it
 * from either a booking link payload or a shopping response payload. It turns each of their legs
 * into a FlightLegRequestModel through a matching private overload. The result is marked for Gson
 * and can be parcelled, with its legs parcelled as a typed list. flightIndex and deviceType can
 * still be changed afterwards through their setters.
 */
package com.cynorix.mobile.android.booking.seatmap.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.api.booking.FlightLegPayloadModel;
import com.cynorix.mobile.android.basemodule.commons.api.booking.Payload;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.google.gson.annotations.Expose;

import java.util.List;

public class SeatMapRequestPayload implements Parcelable, ProguardJsonMappable {
    @Expose
    private String pageId;
    @Expose
    private String appId;
    @Expose
    private String channelId;
    @Expose
    private String currencyCode;
    @Expose
    private String customerRefId;
    @Expose
    private String flightIndex;
    @Expose
    private String numberOfPassengers;
    @Expose
    private String triggerSourceId;
    @Expose
    private String cartId;
    @Expose
    private List<String> disableList;
    /**
     * Null when a shopping payload has no flight list.
     */
    @Expose
    private List<FlightLegRequestModel> flightList;
    @Expose
    private String deviceType;

    /**
     * Used by the Builder; every field starts null.
     */
    public SeatMapRequestPayload() {

    }

    /**
     * Read order must match writeToParcel field for field. The lists come back through
     * createStringArrayList and createTypedArrayList, which return null where a null list was
     * written.
     */
    public SeatMapRequestPayload(Parcel in) {
        pageId = in.readString();
        appId = in.readString();
        channelId = in.readString();
        currencyCode = in.readString();
        customerRefId = in.readString();
        flightIndex = in.readString();
        numberOfPassengers = in.readString();
        triggerSourceId = in.readString();
        cartId = in.readString();
        disableList = in.createStringArrayList();
        flightList = in.createTypedArrayList(FlightLegRequestModel.CREATOR);
        deviceType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageId);
        dest.writeString(appId);
        dest.writeString(channelId);
        dest.writeString(currencyCode);
        dest.writeString(customerRefId);
        dest.writeString(flightIndex);
        dest.writeString(numberOfPassengers);
        dest.writeString(triggerSourceId);
        dest.writeString(cartId);
        dest.writeStringList(disableList);
        // Writes each leg through FlightLegRequestModel.writeToParcel, so the legs' advisory
        // models are not carried.
        dest.writeTypedList(flightList);
        dest.writeString(deviceType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPageId() {
        return pageId;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCustomerRefId() {
        return customerRefId;
    }

    public String getFlightIndex() {
        return flightIndex;
    }

    public String getNumberOfPassengers() {
        return numberOfPassengers;
    }

    public String getTriggerSourceId() {
        return triggerSourceId;
    }

    public String getCartId() {
        return cartId;
    }

    public List<String> getDisableList() {
        return disableList;
    }

    public List<FlightLegRequestModel> getFlightList() {
        return flightList;
    }

    /**
     * One of only two setters, so flightIndex can be replaced on a payload that is already built.
     */
    public void setFlightIndex(String flightIndex) {
        this.flightIndex = flightIndex;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public static final Creator<SeatMapRequestPayload> CREATOR = new Creator<SeatMapRequestPayload>() {
        @Override
        public SeatMapRequestPayload createFromParcel(Parcel in) {
            return new SeatMapRequestPayload(in);
        }

        @Override
        public SeatMapRequestPayload[] newArray(int size) {
            return new SeatMapRequestPayload[size];
        }
    };

    /**
     * One instance per Builder, which build returns itself. Calling both with methods on one
     * Builder overwrites the fields they share. deviceType and cartId are set only by
     * withLinkPayload.
     */
    public static class Builder {

        private SeatMapRequestPayload seatMapRequestPayload = new SeatMapRequestPayload();

        /**
         * Expects a non-null payload; each getter result is stored as returned.
         */
        public Builder withLinkPayload(Payload payload) {
            seatMapRequestPayload.pageId = payload.getPageID();
            seatMapRequestPayload.appId = payload.getAppID();
            seatMapRequestPayload.deviceType = payload.getDeviceType();
            seatMapRequestPayload.cartId = payload.getCartId();
            seatMapRequestPayload.channelId = payload.getChannelID();
            seatMapRequestPayload.currencyCode = payload.getCurrencyCode();
            seatMapRequestPayload.customerRefId = payload.getCustomerRefId();
            seatMapRequestPayload.disableList = payload.getDisableList();
            seatMapRequestPayload.flightIndex = payload.getFlightIndex();
            seatMapRequestPayload.numberOfPassengers = payload.getNumberOfPassengers();
            seatMapRequestPayload.triggerSourceId = payload.getTriggerSourceId();
            // Java picks the buildFlightLegRequestModel overload whose parameter fits the list's
            // element type, here FlightLegPayloadModel.
            seatMapRequestPayload.flightList = CollectionUtilities.map(this::buildFlightLegRequestModel, payload.getFlightList());
            return this;
        }

        /**
         * Same fields as withLinkPayload, read from a shopping response payload.
         */
        public Builder withShoppingPayload(com.cynorix.mobile.android.core.domain.booking.response.Payload payload) {
            seatMapRequestPayload.pageId = payload.getPageId();
            seatMapRequestPayload.appId = payload.getAppId();
            seatMapRequestPayload.channelId = payload.getChannelId();
            seatMapRequestPayload.currencyCode = payload.getCurrencyCode();
            seatMapRequestPayload.customerRefId = payload.getCustomerRefId();
            seatMapRequestPayload.disableList = payload.getDisableList();
            seatMapRequestPayload.flightIndex = payload.getFlightIndex();
            seatMapRequestPayload.numberOfPassengers = payload.getNumberOfPassengers();
            seatMapRequestPayload.triggerSourceId = payload.getTriggerSourceId();
            // A missing flight list stays null instead of being mapped; each element of a present
            // list goes through the FlightList overload.
            seatMapRequestPayload.flightList = payload.getFlightList() == null ? null
                    : CollectionUtilities.map(this::buildFlightLegRequestModel, payload.getFlightList());
            return this;
        }

        /**
         * Returns the instance without validation; fields never set stay null.
         */
        public SeatMapRequestPayload build() {
            return seatMapRequestPayload;
        }

        /**
         * Copies each string field of the leg one to one, taking the trip, segment and leg ids as
         * given even when empty; no advisory model is set.
         */
        private FlightLegRequestModel buildFlightLegRequestModel(FlightLegPayloadModel flightLegPayloadModel) {
            return new FlightLegRequestModel.Builder()
                    .withLegId(flightLegPayloadModel.getLegId())
                    .withArrivalCity(flightLegPayloadModel.getArrivalCity())
                    .withDepartureCity(flightLegPayloadModel.getDepartureCity())
                    .withFlightInfoIndex(flightLegPayloadModel.getFlightInfoIndex())
                    .withLocalArrivalDate(flightLegPayloadModel.getLocalArrivalDate())
                    .withLocalArrivalTime(flightLegPayloadModel.getLocalArrivalTime())
                    .withLocalDepartureDate(flightLegPayloadModel.getLocalDepartureDate())
                    .withLocalDepartureTime(flightLegPayloadModel.getLocalDepartureTime())
                    .withMarketingAirlineCode(flightLegPayloadModel.getMarketingAirlineCode())
                    .withMarketingClassOfServiceCode(flightLegPayloadModel.getMarketingClassOfServiceCode())
                    .withMarketingFlightNumber(flightLegPayloadModel.getMarketingFlightNumber())
                    .withOperatingAirlineCode(flightLegPayloadModel.getOperatingAirlineCode())
                    .withSegmentNumber(flightLegPayloadModel.getSegmentNumber())
                    .withTripId(flightLegPayloadModel.getTripId())
                    .withAdvisoryMessage(flightLegPayloadModel.getAdvisoryMessage())
                    .withFareBrandId(flightLegPayloadModel.getFareBrandID())
                    .withEquipmentCode(flightLegPayloadModel.getEquipmentCode())
                    .withEquipmentDescription(flightLegPayloadModel.getEquipmentDescription())
                    .build();

        }

        /**
         * Same field-by-field copy as the overload above, read from a shopping response leg. A
         * field added to FlightLegRequestModel stays null on this path until it is copied here as
         * well.
         */
        private FlightLegRequestModel buildFlightLegRequestModel(com.cynorix.mobile.android.core.domain.booking.response.FlightList flight) {
            return new FlightLegRequestModel.Builder()
                    .withLegId(flight.getLegId())
                    .withArrivalCity(flight.getArrivalCity())
                    .withDepartureCity(flight.getDepartureCity())
                    .withFlightInfoIndex(flight.getFlightInfoIndex())
                    .withLocalArrivalDate(flight.getLocalArrivalDate())
                    .withLocalArrivalTime(flight.getLocalArrivalTime())
                    .withLocalDepartureDate(flight.getLocalDepartureDate())
                    .withLocalDepartureTime(flight.getLocalDepartureTime())
                    .withMarketingAirlineCode(flight.getMarketingAirlineCode())
                    .withMarketingClassOfServiceCode(flight.getMarketingClassOfServiceCode())
                    .withMarketingFlightNumber(flight.getMarketingFlightNumber())
                    .withOperatingAirlineCode(flight.getOperatingAirlineCode())
                    .withSegmentNumber(flight.getSegmentNumber())
                    .withTripId(flight.getTripId())
                    .withAdvisoryMessage(flight.getAdvisoryMessage())
                    .withFareBrandId(flight.getFareBrandID())
                    .withEquipmentCode(flight.getEquipmentCode())
                    .withEquipmentDescription(flight.getEquipmentDescription())
                    .build();
        }

    }

}
