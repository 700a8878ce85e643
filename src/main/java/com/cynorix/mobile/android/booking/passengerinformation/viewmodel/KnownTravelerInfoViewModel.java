/*
 * Exposes one bindable visibility for known-traveler information that is always GONE, keeping the
 * bound views hidden.
 */
package com.cynorix.mobile.android.booking.passengerinformation.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class KnownTravelerInfoViewModel extends BaseObservable {

    @Bindable
    public int getKnownTravelerInfoVisibility() {
        return View.GONE;
    }

    public KnownTravelerInfoViewModel() {
    }
}
