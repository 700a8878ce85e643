/*
 * Gson-mapped description of a boarding zone: an internal name, a display name, two gradient
 * strings with an angle, and a flag for whether the zone is boarding. Every field is
 * `@Expose`-marked, and the class offers only getters.
 */
package com.cynorix.mobile.android.mirivik.models;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class BoardingZone implements ProguardJsonMappable {

    @Expose
    private String name;

    @Expose
    private String displayName;

    @Expose
    private String startGradient;

    @Expose
    private String endGradient;

    @Expose
    private int angle;

    /**
     * Under Gson's default naming the JSON key is the field name `isBoarding`, while the getter
     * drops nothing and is also called `isBoarding()`.
     */
    @Expose
    private boolean isBoarding;

    public BoardingZone(String name, String displayName, String startGradient, String endGradient, int angle, boolean isBoarding) {
        this.name = name;
        this.displayName = displayName;
        this.startGradient = startGradient;
        this.endGradient = endGradient;
        this.angle = angle;
        this.isBoarding = isBoarding;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getStartGradient() {
        return startGradient;
    }

    public String getEndGradient() {
        return endGradient;
    }

    public int getAngle() {
        return angle;
    }

    public boolean isBoarding() {
        return isBoarding;
    }
}
