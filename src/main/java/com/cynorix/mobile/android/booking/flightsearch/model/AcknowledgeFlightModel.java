/*
 * Carries a request path and a payload string read from the JSON keys "href" and "payload", with
 * unknown JSON fields ignored. It passes both strings between Android components as a Parcelable.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AcknowledgeFlightModel implements Parcelable, ProguardJsonMappable {

    /**
     * This field is mapped from the JSON "href" key, not "requestPath".
     */
    @JsonProperty("href")
    private String requestPath;

    @JsonProperty("payload")
    private String payload;

    public static final Creator<AcknowledgeFlightModel> CREATOR = new Creator<AcknowledgeFlightModel>() {
        public AcknowledgeFlightModel createFromParcel(final Parcel in) {
            return new AcknowledgeFlightModel(in);
        }

        public AcknowledgeFlightModel[] newArray(final int size) {
            return new AcknowledgeFlightModel[size];
        }
    };

    public AcknowledgeFlightModel() {
    }

    /**
     * Payload is read before requestPath, matching the order writeToParcel writes them. Changing
     * one order without the other would swap the two fields.
     */
    protected AcknowledgeFlightModel(final Parcel parcel) {
        payload = parcel.readString();
        requestPath = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(payload);
        dest.writeString(requestPath);
    }

    public String getRequestPath() {
        return requestPath;
    }

    public String getPayload() {
        return payload;
    }
}
