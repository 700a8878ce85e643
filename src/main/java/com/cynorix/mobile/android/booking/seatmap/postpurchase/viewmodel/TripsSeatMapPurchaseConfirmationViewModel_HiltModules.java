/*
 * Pairs TripsSeatMapPurchaseConfirmationViewModel with two holders: an abstract method that
 * exposes it as a ViewModel, and a key method that returns its fully qualified class name as a
 * literal, which is not updated automatically if the class moves.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel;

import androidx.lifecycle.ViewModel;

public final class TripsSeatMapPurchaseConfirmationViewModel_HiltModules {
  private TripsSeatMapPurchaseConfirmationViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TripsSeatMapPurchaseConfirmationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapPurchaseConfirmationViewModel";
    }
  }
}
