/*
 * Keeps a list of subfleet type codes taken from loaded aircraft data and reports whether a given
 * code is in that list. promptOnboarding starts an asynchronous load; the callback stores the
 * result and dismisses the shared progress indicator. isOptedOut reads the field that the callback
 * sets, so it returns false for every code until a load has succeeded.
 */
package com.cynorix.mobile.android.mirivik.di.impl;

import android.content.Context;

import app.aircraft.AircraftInfo;
import app.mirivik.MiriVikSettings;

import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.services.bean.ErrorResponse;

import callback.ResponseCallback;

import java.util.List;

public class EligibleFlightsLoader implements MiriVikSettings {

    /**
     * Null until the first successful load. After that, each later success replaces it with the
     * new list.
     */
    private List<String> eligibleFlights;

    @Override
    public boolean isOptedOut(String subfleetTypeCode) {
        return eligibleFlights == null ? false : eligibleFlights.contains(subfleetTypeCode);
    }

    @Override
    public void promptOnboarding(Context context) {
        AircraftInfo.loadAircraftTypes(context, new ResponseCallback<AircraftInfo, ErrorResponse>() {
            // Each promptOnboarding call creates its own callback, so each call allows one bundled
            // retry. A second failure only dismisses the progress indicator and leaves
            // eligibleFlights unchanged.
            private boolean bundledTried;

            @Override
            public void onSuccess(AircraftInfo aircraftInfo) {
                eligibleFlights = aircraftInfo.getSubfleets();
                CustomProgress.dismiss();
            }

            @Override
            public void onFailure(ErrorResponse statusFailure) {
                // Retries once with bundled types and the same callback, so a later success still
                // stores subfleets and dismisses the progress.
                if (bundledTried) {
                    CustomProgress.dismiss();
                    return;
                }
                bundledTried = true;
                AircraftInfo.loadBundledTypes(context, this);
            }
        });
    }
}
