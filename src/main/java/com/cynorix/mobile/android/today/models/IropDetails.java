package com.cynorix.mobile.android.today.models;

import android.content.Context;

import com.cynorix.mobile.android.ResourceIds3;

/**
 * Turns an irop type code into a user-facing message. Each constant keeps its code and overrides
 * getMessage to pick a string resource, and getIrop finds a constant by code.
 */
public enum IropDetails {

    CANCELLED("CXLD") {
        @Override
        public String getMessage(Context context, boolean isGateDisplayed) {
            // Passing true selects the alternate cancelled message; the delayed constant makes the
            // same choice.
            return context.getString(isGateDisplayed ? ResourceIds3.irop_case_cancelled_message_alt : ResourceIds3.irop_case_cancelled_message);
        }
    },
    DELAYED("DLYD") {
        @Override
        public String getMessage(Context context, boolean isGateDisplayed) {
            return context.getString(isGateDisplayed ? ResourceIds3.irop_case_delayed_message_alt : ResourceIds3.irop_case_delayed_message);
        }
    },
    CANCELLED_CLEANED("CXLD_CLEANED") {
        @Override
        public String getMessage(Context context, boolean isGateDisplayed) {
            // The cleaned variants ignore the flag and always return one message each.
            return context.getString(ResourceIds3.irop_cleaned_cancelled_message);
        }
    },
    DELAYED_CLEANED("DLYD_CLEANED") {
        @Override
        public String getMessage(Context context, boolean isGateDisplayed) {
            return context.getString(ResourceIds3.irop_cleaned_delayed_message);
        }
    };

    private String type;

    public static IropDetails getIrop(String iropType) {
        for (IropDetails transform : IropDetails.values()) {
            // Matching ignores case, so "dlyd" yields DELAYED; a null or unknown code matches
            // nothing and the method returns null.
            if (transform.type.equalsIgnoreCase(iropType)) {
                return transform;
            }
        }
        return null;
    }

    public abstract String getMessage(Context context, boolean isGateCode4chars);

    IropDetails(String type) {
        this.type = type;
    }
}
