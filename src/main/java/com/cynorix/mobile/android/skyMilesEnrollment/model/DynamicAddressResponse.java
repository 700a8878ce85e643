/*
 * Response wrapper whose addressFields JSON object is converted by AddressFieldAdapter instead of
 * Gson's field reflection, yielding a DynamicAddressData with the address fields and the resident
 * alert.
 */
package com.cynorix.mobile.android.skyMilesEnrollment.model;

import enrollmentdata.DynamicAddressData;

import com.cynorix.mobile.android.skyMilesEnrollment.parser.AddressFieldAdapter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class DynamicAddressResponse {

    @SerializedName("addressFields")
    @Expose
    @JsonAdapter(AddressFieldAdapter.class)
    private DynamicAddressData dynamicAddressData;

    public DynamicAddressData getDynamicAddressData() {
        return dynamicAddressData;
    }
}
