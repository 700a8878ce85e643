/*
 * Lists the modes the passenger information screen can open in, each paired with a display label;
 * for example, EDITINFO gives "Edit Info".
 */
package com.cynorix.mobile.android.booking.passengerinformation;

public enum PassengerLaunchMode {
    ADDINFO(PassengerLaunchModeLabel.ADD_INFO),
    EDITINFO(PassengerLaunchModeLabel.EDIT_INFO),
    IAMNOTTRAVELING(PassengerLaunchModeLabel.IAM_NOT_TRAVELING);

    private final String launchModeType;

    PassengerLaunchMode(String launchModeType) {
        this.launchModeType = launchModeType;
    }

    public String getPassengerLaunchModeLabel() {
        return launchModeType;
    }

    public static class PassengerLaunchModeLabel {
        /**
         * These are private, but the enclosing enum can still read them because the class is
         * nested inside it.
         */
        private static final String ADD_INFO = "Add Info";
        private static final String EDIT_INFO = "Edit Info";
        private static final String IAM_NOT_TRAVELING = "Not Traveling";
    }

}
