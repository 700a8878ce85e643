package com.cynorix.mobile.android.citydetail.viewmodel;

import android.view.View;

/**
 * The map key screen (CityAirportMapKey) is reachable only through this button, so the button is
 * always shown.
 */
public class AirportKeyViewModelImpl implements AirportKeyViewModel {

    @Override
    public int getKeyVisibility() {
        return View.VISIBLE;
    }
}
