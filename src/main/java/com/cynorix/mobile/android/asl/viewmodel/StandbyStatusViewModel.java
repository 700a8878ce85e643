/*
 * Turns one passenger's standby status into a localized sentence, using the flight-wide wait-list
 * total that the parent view model passes in.
 */
package com.cynorix.mobile.android.asl.viewmodel;

import com.cynorix.mobile.android.asl.model.ASLStatus;
import com.cynorix.mobile.android.asl.model.PassengerStatus;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.util.ResourceHelper;

public class StandbyStatusViewModel {

    private PassengerStatus passengerStatus;
    private int standbyTotalWaitList;

    public StandbyStatusViewModel(PassengerStatus passengerStatus, int standbyTotalWaitList) {
        this.passengerStatus = passengerStatus;
        this.standbyTotalWaitList = standbyTotalWaitList;
    }

    public String getPassengerName() {
        return passengerStatus.getPassengerName();
    }

    /**
     * A cleared status shows its seat; any other status shows its position out of the total. For
     * example, position 4 with a total of 9 fills the format with 4 and 9.
     */
    public String describeStatus(ResourceHelper resourceHelper) {
        ASLStatus aslStatus = passengerStatus.getStandbyStatus();
        String status;
        if (aslStatus.isCleared()) {
            status = resourceHelper.getFormattedString(StringResources.asl_standby_cleared_seat, aslStatus.getSeat());
        } else {
            status = resourceHelper.getFormattedString(StringResources.asl_waitlist_position_of_total, aslStatus.getCurrentPosition(), standbyTotalWaitList);
        }
        return status;
    }
}
