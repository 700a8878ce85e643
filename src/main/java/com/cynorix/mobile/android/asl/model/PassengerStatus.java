package com.cynorix.mobile.android.asl.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * One passenger of the booking looked up: the standby status and the upgrade status for each
 * cabin the passenger is listed for.
 */
public class PassengerStatus implements Serializable, ProguardJsonMappable {

    @Expose
    private String passengerName;
    @Expose
    private ASLStatus standbyStatus;
    @Expose
    private List<UpgradeStatus> upgradeStatuses;

    public String getPassengerName() {
        return passengerName;
    }

    public ASLStatus getStandbyStatus() {
        return standbyStatus;
    }

    /**
     * The upgrade status for the given class of service, or null when the passenger is not listed
     * for it.
     */
    public UpgradeStatus upgradeStatusFor(String classOfService) {
        if (upgradeStatuses != null) {
            for (UpgradeStatus status : upgradeStatuses) {
                if (status.getClassOfService() != null && status.getClassOfService().equals(classOfService)) {
                    return status;
                }
            }
        }
        return null;
    }
}
