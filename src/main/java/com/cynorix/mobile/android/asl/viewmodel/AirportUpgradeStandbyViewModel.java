package com.cynorix.mobile.android.asl.viewmodel;

import com.cynorix.mobile.android.asl.mapper.ASLResponseToModelMapper;
import com.cynorix.mobile.android.asl.response.ASLResponse;

public class AirportUpgradeStandbyViewModel {
    private ASLUpgradeViewModel upgradeViewModel;
    private ASLStandbyViewModel standbyViewModel;

    /**
     * One mapper builds both child view models from the same response. The availability checks
     * below simply delegate to them.
     */
    public AirportUpgradeStandbyViewModel(ASLResponse aslResponse) {
        ASLResponseToModelMapper mapper = new ASLResponseToModelMapper();
        upgradeViewModel = new ASLUpgradeViewModel(mapper.toASLUpgradeModel(aslResponse));
        standbyViewModel = new ASLStandbyViewModel(mapper.toASLStandbyModel(aslResponse));
    }

    public boolean isUpgradeAvailable() {
        return upgradeViewModel.isUpgradeAvailable();
    }

    public boolean isStandbyAvailable() {
        return standbyViewModel.isStandbyAvailable();
    }

    public ASLUpgradeViewModel getUpgradeViewModel() {
        return upgradeViewModel;
    }

    public ASLStandbyViewModel getStandbyViewModel() {
        return standbyViewModel;
    }

}
