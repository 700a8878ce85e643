package com.cynorix.mobile.android.booking.legacy.checkout.services.model;

import android.net.Uri;

/**
 * Constants of the legacy checkout services.
 */
public final class Constants {

    private Constants() {
    }

    /**
     * Status of a card application made from the checkout's card offer. The application page
     * reports it in the respCode query parameter of its close URL.
     */
    public static final class AmexCardApplicationStatus {

        public static final String RESPONSE_CODE_PARAMETER = "respCode";

        private AmexCardApplicationStatus() {
        }

        /** True when the close URL carries a non-empty respCode parameter. */
        public static boolean isApplicationResponseCodePresent(String closeUrl) {
            if (closeUrl == null || closeUrl.isEmpty()) {
                return false;
            }
            Uri uri = Uri.parse(closeUrl);
            if (!uri.isHierarchical()) {
                return false;
            }
            String responseCode = uri.getQueryParameter(RESPONSE_CODE_PARAMETER);
            return responseCode != null && !responseCode.isEmpty();
        }
    }
}
