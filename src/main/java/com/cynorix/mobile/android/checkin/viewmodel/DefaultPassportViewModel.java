package com.cynorix.mobile.android.checkin.viewmodel;

import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

/**
 * Both hooks return false: the eligibility notice stays hidden and canProceed always returns
 * false.
 */
public class DefaultPassportViewModel extends PassportViewModel {

    public DefaultPassportViewModel(ResourceHelper resourceProvider) {
        super(resourceProvider);
    }

    @Override
    boolean isSkymilesRequired() {
        return false;
    }

    @Override
    protected boolean isPassengerEligible(Passenger passenger) {
        return false;
    }
}
