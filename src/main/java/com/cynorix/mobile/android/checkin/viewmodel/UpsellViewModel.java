/*
 * Concrete upsell view model that adds an empty placeholder text and a fixed item limit to the
 * shared fare display logic.
 */
package com.cynorix.mobile.android.checkin.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;

public class UpsellViewModel extends AbstractUpsellViewModel {
    public UpsellViewModel(AlaCarteUpsellFare fare, double priceA, double priceB,
                           boolean useAlternateText, UserSessionManager userSessionManager) {
        super(fare, priceA, priceB, useAlternateText, userSessionManager);
    }

    @SuppressLint("VisibleForTests")
    public String getEmptyText(Context context) {
        // Ignores the context and returns an empty string.
        return "";
    }

    public int getMaxItems() {
        // Fixed cap of eight items.
        return 8;
    }
}
