package com.cynorix.mobile.android.mirivik.models.international;

import com.cynorix.mobile.android.checkin.TravelDocument;

import java.io.Serializable;

/**
 * A passenger chosen for international (ValdaTor) check-in, carried in
 * InternationalCheckinRequestParams' selected passenger list, with the travel document the
 * passport screens show.
 */
public class ValdaTorSelectedPassenger implements Serializable {

    private final TravelDocument travelDocument;

    public ValdaTorSelectedPassenger(TravelDocument travelDocument) {
        this.travelDocument = travelDocument;
    }

    public TravelDocument getTravelDocument() {
        return travelDocument;
    }
}
