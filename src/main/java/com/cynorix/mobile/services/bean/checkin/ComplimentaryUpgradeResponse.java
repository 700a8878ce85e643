package com.cynorix.mobile.services.bean.checkin;

import com.cynorix.mobile.android.checkin.model.UpgradeSegment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The complimentary upgrades open at check-in, per flight segment. Travels to the upgrade screen
 * as JSON text ({@link #toJSON()} / {@link #fromJSON(String)}).
 */
public class ComplimentaryUpgradeResponse {

    private static final Gson GSON = new Gson();

    private List<UpgradeSegment> upgradeSegments = new ArrayList<>();

    public static ComplimentaryUpgradeResponse fromJSON(String json) {
        return GSON.fromJson(json, ComplimentaryUpgradeResponse.class);
    }

    public String toJSON() {
        return GSON.toJson(this);
    }

    public List<UpgradeSegment> getUpgradeSegments() {
        return upgradeSegments;
    }

    public void setUpgradeSegments(List<UpgradeSegment> upgradeSegments) {
        this.upgradeSegments = upgradeSegments;
    }
}
