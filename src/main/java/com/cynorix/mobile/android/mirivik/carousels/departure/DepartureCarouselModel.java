/*
 * Extends CarouselModel with the leg and upgrade params that departure carousels need, and derives
 * origin, destination and segment id from the leg.
 */
package com.cynorix.mobile.android.mirivik.carousels.departure;

import com.cynorix.mobile.android.mirivik.carousels.CarouselModel;
import com.cynorix.mobile.android.mirivik.models.AirportMapLaunchParams;
import com.cynorix.mobile.android.mirivik.models.Leg;
import com.cynorix.mobile.android.mirivik.models.Passenger;
import com.cynorix.mobile.android.mirivik.models.UpgradeStandbyParams;

public class DepartureCarouselModel extends CarouselModel {
    private UpgradeStandbyParams upgradeParams;
    private Leg leg;


    public DepartureCarouselModel(String confirmationNumber, final Leg leg, final Passenger passenger, UpgradeStandbyParams upgradeParams, AirportMapLaunchParams airportMapParams, boolean isCheckinEligible) {
        // The leg is dereferenced before any field is set, so it must be non-null; the base class
        // receives origin first, matching its parameter order.
        super(leg.getOriginCode(), leg.getDestinationCode(), passenger, airportMapParams, isCheckinEligible, confirmationNumber, leg.getSegmentId());
        this.leg = leg;
        this.upgradeParams = upgradeParams;
    }

    public UpgradeStandbyParams getUpgradeParams(){
        return upgradeParams;
    }

    public Leg getLeg() {
        return leg;
    }
}
