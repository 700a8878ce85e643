/*
 * Holds two nested holders for TripsSeatMapCheckoutViewModel: one declares it as a ViewModel
 * binding, the other returns its fully qualified class name as a string key.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel;

import androidx.lifecycle.ViewModel;

public final class TripsSeatMapCheckoutViewModel_HiltModules {
  private TripsSeatMapCheckoutViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TripsSeatMapCheckoutViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapCheckoutViewModel";
    }
  }
}
