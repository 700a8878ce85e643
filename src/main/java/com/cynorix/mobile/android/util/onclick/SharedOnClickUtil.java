package com.cynorix.mobile.android.util.onclick;

import android.content.Context;
import android.view.View;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.R;

import java.util.HashMap;
import java.util.Map;

import maps.MapManager;

/**
 * The shared tap on an airport name, terminal or gate of a flight: it opens that airport's map,
 * on the gate when the view is tagged with one. The screens tag the views with the airport code,
 * the location type ("GATE") and the gate, each screen under its own pair of tag ids.
 */
public class SharedOnClickUtil {

    /** Airport code, location type and gate tag ids, in the sets the screens use. */
    private static final int[][] TAG_IDS = {
            {AppResourceIds.facilityAirportIdTag, AppResourceIds.buildingTypeTag, AppResourceIds.mappedFacilityTypeTag},
            {AppResourceIds.tagAirportCode, AppResourceIds.tagLocationType, AppResourceIds.tagGate},
            {R.id.departure_or_arrival_airport_code_tag_id, R.id.gate_number_tag_id_mapenable, R.id.gate_number_tag_id},
    };

    private final MapManager mapManager;

    public final View.OnClickListener mapClickListener = this::openMap;

    /** The context is the screen's; the map manager opens the map for it. */
    public SharedOnClickUtil(Context context, MapManager mapManager) {
        this.mapManager = mapManager;
    }

    private void openMap(View view) {
        for (int[] ids : TAG_IDS) {
            Object airportCode = view.getTag(ids[0]);
            if (airportCode == null) {
                continue;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("locationCode", airportCode.toString());
            Object locationType = view.getTag(ids[1]);
            Object gate = view.getTag(ids[2]);
            if (locationType != null && gate != null) {
                params.put("locationType", locationType.toString());
                params.put("locationVal", gate.toString());
            }
            mapManager.prepare();
            mapManager.showLocation(params);
            mapManager.launch();
            return;
        }
    }
}
