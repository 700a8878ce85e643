package com.cynorix.mobile.android.booking.checkout.services.model.orderparameters;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * The trips of the order.
 */
public class Itinerary implements ProguardJsonMappable {

    @Expose
    private List<Slice> slices;

    public Itinerary(List<Slice> slices) {
        this.slices = slices;
    }

    public List<Slice> getSlices() {
        return slices;
    }
}
