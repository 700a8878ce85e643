/*
 * Groups the Hilt bindings for AcknowledgeModalViewModel: BindsModule maps the concrete class to
 * ViewModel, and KeyModule supplies the class's fully qualified name as its map key string.
 */
package com.cynorix.mobile.android.booking.flightMessaging.viewmodel;

import androidx.lifecycle.ViewModel;

public final class AcknowledgeModalViewModel_HiltModules {
  private AcknowledgeModalViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(AcknowledgeModalViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.cynorix.mobile.android.booking.flightMessaging.viewmodel.AcknowledgeModalViewModel";
    }
  }
}
