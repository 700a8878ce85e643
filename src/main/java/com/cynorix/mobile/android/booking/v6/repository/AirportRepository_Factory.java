/*
 * Builds AirportRepository objects from a supplied Context provider: create wraps the provider in
 * a factory, and each get call asks that provider for a Context and passes it through newInstance,
 * which constructs a new repository every time.
 */
package com.cynorix.mobile.android.booking.v6.repository;

import android.content.Context;

import inject.Provider;

public final class AirportRepository_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public AirportRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AirportRepository get() {
    return newInstance(contextProvider.get());
  }

  public static AirportRepository_Factory create(Provider<Context> contextProvider) {
    return new AirportRepository_Factory(contextProvider);
  }

  /**
   * Static path that bypasses the provider, for a caller that already holds a Context.
   */
  public static AirportRepository newInstance(Context context) {
    return new AirportRepository(context);
  }
}
