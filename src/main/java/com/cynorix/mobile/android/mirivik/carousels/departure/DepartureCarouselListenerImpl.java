/*
 * Completes BaseDepartureCarouselListenerImpl for departure carousels by routing the bag search,
 * bag tracking and airport map callbacks to the outward navigator with the inherited Context. The
 * upgrade-standby and add-bags callbacks launch nothing.
 */
package com.cynorix.mobile.android.mirivik.carousels.departure;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.mirivik.di.contract.MiriVikOutwardNavigator;
import com.cynorix.mobile.android.mirivik.models.AirportMapLaunchParams;
import com.cynorix.mobile.android.mirivik.models.BagTrackFlowParams;
import com.cynorix.mobile.android.mirivik.models.UpgradeStandbyParams;

public class DepartureCarouselListenerImpl extends BaseDepartureCarouselListenerImpl{
    public DepartureCarouselListenerImpl(Context context, Fragment fragment, MiriVikOutwardNavigator outwardNavigator) {
        super(context, fragment, outwardNavigator);
    }

    @Override
    public void startBagSearchFlow() {
        outwardNavigator.navigateToBagSearch(context);
    }

    @Override
    public void startBagsViewFlow(BagTrackFlowParams params) {
        outwardNavigator.navigateToBagTrack(context, params);
    }

    @Override
    public void startUpgradeStandbyFlow(UpgradeStandbyParams upgradeStandbyParams) {

    }

    @Override
    public void startAirportMapFlow(AirportMapLaunchParams airportMapParams) {
        outwardNavigator.navigateToAirportMaps(context, airportMapParams);
    }

    @Override
    public void startAddBagsFlow(String confirmationNumber, String originCode, String segmentId) {
        // do nothing
    }
}
