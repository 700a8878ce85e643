/*
 * Extends the interactive seat-map model with a list of cabins and the index of the cabin
 * currently selected.
 */
package com.cynorix.mobile.android.seatmap.model;

import com.cynorix.mobile.android.booking.legacy.seatmap.InteractiveSeatMapModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyTripsSeatMapModel extends InteractiveSeatMapModel {
    private ArrayList<Cabin> cabinAccordions;
    private int currentCabinIndex;

    @Override
    public void update(JSONObject json) throws JSONException {
        // The parent parses its own fields first, and only then is the extra index read.
        super.update(json);
        // If the key is absent, the previous index stays, which is 0 for a fresh model.
        if (json.has("currentCabinIndex")) {
            currentCabinIndex = json.getInt("currentCabinIndex");
        }
    }

    public ArrayList<Cabin> getCabinAccordions() {
        return cabinAccordions;
    }

    public int getCurrentCabinIndex() {
        return currentCabinIndex;
    }
}
