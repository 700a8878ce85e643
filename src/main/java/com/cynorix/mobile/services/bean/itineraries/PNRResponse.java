package com.cynorix.mobile.services.bean.itineraries;

import com.cynorix.mobile.android.basemodule.commons.serialization.CollectionTypeAdapterFactory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The wrapper a trip lookup answers with: one trip, or several for a trips list, under
 * getPnrResponse (a single object or an array). It is also the form a trip is stored in.
 */
public class PNRResponse {

    @Expose
    @SerializedName(value = "getPnrResponse", alternate = {"getPNRResponse"})
    @JsonAdapter(CollectionTypeAdapterFactory.class)
    private List<GetPNRResponse> getPnrResponse = new ArrayList<>();

    public PNRResponse() {
    }

    public PNRResponse(GetPNRResponse getPNRResponse) {
        getPnrResponse.add(getPNRResponse);
    }

    /** The trip of a single-trip answer; null when the answer holds none. */
    public GetPNRResponse getSingleTripResponse() {
        return getPnrResponse == null || getPnrResponse.isEmpty() ? null : getPnrResponse.get(0);
    }

    /** Every trip of the answer, in order. */
    public List<GetPNRResponse> getMultiTripsResponse() {
        return getPnrResponse == null ? new ArrayList<>() : getPnrResponse;
    }
}
