/*
 * Concrete upgrade view model that adds two fixed view values to the shared cabin list logic: a
 * constant GONE visibility and a default radio button state.
 */
package com.cynorix.mobile.android.checkin.viewmodel;

import android.view.View;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState;
import com.cynorix.mobile.android.basemodule.uikit.util.display.ViewStateBuilder;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import app.travel.UpgradeEligibility;

import java.util.List;

public class DefaultUpgradeViewModel extends AbstractUpgradeViewModel {

    public DefaultUpgradeViewModel(@NonNull UpgradeEligibility sources, List<Passenger> passengers, ResourceHelper resourceProvider, int selectedItem) {
        super(sources, passengers, resourceProvider, selectedItem);
    }

    public int getGoneVisibility() {
        return View.GONE;
    }

    /**
     * Each cabin row shows its radio button.
     */
    public ViewState getRadioButtonState() {
        // No option is set on the builder, so the state is whatever ViewStateBuilder builds by
        // default.
        return new ViewStateBuilder().build();
    }
}
