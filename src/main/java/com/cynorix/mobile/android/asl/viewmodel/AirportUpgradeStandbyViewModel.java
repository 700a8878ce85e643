/*
 * Splits one ASL response into an upgrade view model and a standby view model through a mapper,
 * and answers the availability questions by delegating to those two models.
 */
package com.cynorix.mobile.android.asl.viewmodel;

import app.asl.ASLResponseMapper;
import com.cynorix.mobile.android.asl.response.ASLResponse;

public class AirportUpgradeStandbyViewModel {
    private AirportStandbyListUpgradeViewModel upgradeViewModel;
    private AirportStandbyListStandbyViewModel standbyViewModel;

    /**
     * Both child view models are built eagerly here, so once construction succeeds the getters
     * never return null. One mapper instance serves both conversions.
     */
    public AirportUpgradeStandbyViewModel(ASLResponse aslResponse) {
        ASLResponseMapper mapper = new ASLResponseMapper();
        upgradeViewModel = new AirportStandbyListUpgradeViewModel(mapper.toUpgrade(aslResponse));
        standbyViewModel = new AirportStandbyListStandbyViewModel(mapper.toStandby(aslResponse));
    }

    public boolean isUpgradeAvailable() {
        return upgradeViewModel.isUpgradeAvailable();
    }

    public boolean isStandbyAvailable() {
        return standbyViewModel.isStandbyAvailable();
    }

    public AirportStandbyListUpgradeViewModel getUpgradeViewModel() {
        return upgradeViewModel;
    }

    public AirportStandbyListStandbyViewModel getStandbyViewModel() {
        return standbyViewModel;
    }

}
