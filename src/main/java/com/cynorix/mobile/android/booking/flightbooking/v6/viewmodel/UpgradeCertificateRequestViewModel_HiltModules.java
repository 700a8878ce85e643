/*
 * Binds UpgradeCertificateRequestViewModel to the ViewModel type and pairs it with a string key
 * naming that class. Neither nested holder can be instantiated.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel;

import androidx.lifecycle.ViewModel;

public final class UpgradeCertificateRequestViewModel_HiltModules {

    private UpgradeCertificateRequestViewModel_HiltModules() {}

    public static abstract class BindsModule {

        private BindsModule() {}

        /**
         * Maps the concrete view model to its ViewModel supertype. It is abstract and has no body
         * to run.
         */
        public abstract ViewModel binds(UpgradeCertificateRequestViewModel vm);
    }

    public static final class KeyModule {

        private KeyModule() {}

        /**
         * The key is the view model's fully qualified class name as a literal, so it must change
         * by hand if that class moves.
         */
        public static String provide() {
            return "com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.UpgradeCertificateRequestViewModel";
        }
    }
}
