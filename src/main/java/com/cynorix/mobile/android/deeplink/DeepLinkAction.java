package com.cynorix.mobile.android.deeplink;

import android.content.res.Resources;

/**
 * What a deep link's "action" query parameter asks for once its trip is found: "preselectMeals"
 * opens meal preselection, "flightDetails" the trip's flight details. Any other value is UNKNOWN.
 */
public enum DeepLinkAction {
    PRESELECT_MEALS_ACTION("preselectMeals"),
    FLIGHT_DETAILS_ACTION("flightDetails"),
    UNKNOWN(null);

    private final String linkAction;

    DeepLinkAction(String linkAction) {
        this.linkAction = linkAction;
    }

    /** Never null: an absent or unrecognised action gives UNKNOWN. Case is ignored. */
    public static DeepLinkAction getDeepLinkAction(String action, Resources resources) {
        for (DeepLinkAction deepLinkAction : values()) {
            if (deepLinkAction.linkAction != null && deepLinkAction.linkAction.equalsIgnoreCase(action)) {
                return deepLinkAction;
            }
        }
        return UNKNOWN;
    }

    /** The action parameter value this constant stands for; null for UNKNOWN. */
    public String getLinkAction(Resources resources) {
        return linkAction;
    }
}
