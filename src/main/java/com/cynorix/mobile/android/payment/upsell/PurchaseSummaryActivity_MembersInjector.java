package com.cynorix.mobile.android.payment.upsell;

import com.cynorix.mobile.services.manager.ProfileManager;

import app.mirivik.MiriVikTripRepository;

/**
 * Sets PurchaseSummaryActivity's own injected fields; the component sets the base screens' fields
 * first.
 */
public final class PurchaseSummaryActivity_MembersInjector {

    private PurchaseSummaryActivity_MembersInjector() {
    }

    public static void injectProfileManager(PurchaseSummaryActivity instance, ProfileManager profileManager) {
        instance.profileManager = profileManager;
    }

    public static void injectTripRepository(PurchaseSummaryActivity instance, MiriVikTripRepository tripRepository) {
        instance.tripRepository = tripRepository;
    }
}
