/*
 * Supplies AddPassengerScreenViewModel through a no-argument Provider. get delegates to
 * newInstance, which builds a fresh view model on each call, while create returns one shared
 * factory held in a lazily loaded holder class.
 */
package com.cynorix.mobile.android.booking.v6;

import providers.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddPassengerScreenViewModel_Factory implements Provider<AddPassengerScreenViewModel> {
  @Override
  public AddPassengerScreenViewModel get() {
    return newInstance();
  }

  public static AddPassengerScreenViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddPassengerScreenViewModel newInstance() {
    return new AddPassengerScreenViewModel();
  }

  private static final class InstanceHolder {
    private static final AddPassengerScreenViewModel_Factory INSTANCE = new AddPassengerScreenViewModel_Factory();
  }
}
