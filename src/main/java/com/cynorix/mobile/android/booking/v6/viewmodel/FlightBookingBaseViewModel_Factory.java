/*
 * Supplies FlightBookingBaseViewModel instances whose only dependency is a BookingWidgetsOmniture
 * object. The factory stores that provider once, and each get call pulls a value from it and
 * builds a fresh view model through newInstance.
 */
package com.cynorix.mobile.android.booking.v6.viewmodel;

import com.cynorix.mobile.android.booking.v6.tracking.BookingWidgetsOmniture;

import inject.Provider;

public final class FlightBookingBaseViewModel_Factory implements Provider {
  private final Provider<BookingWidgetsOmniture> bookingWidgetsOmnitureProvider;

  public FlightBookingBaseViewModel_Factory(
      Provider<BookingWidgetsOmniture> bookingWidgetsOmnitureProvider) {
    this.bookingWidgetsOmnitureProvider = bookingWidgetsOmnitureProvider;
  }

  @Override
  public FlightBookingBaseViewModel get() {
    return newInstance(bookingWidgetsOmnitureProvider.get());
  }

  public static FlightBookingBaseViewModel_Factory create(
      Provider<BookingWidgetsOmniture> bookingWidgetsOmnitureProvider) {
    return new FlightBookingBaseViewModel_Factory(bookingWidgetsOmnitureProvider);
  }

  /**
   * Static construction path usable without any provider, for example when the caller already owns
   * a BookingWidgetsOmniture instance.
   */
  public static FlightBookingBaseViewModel newInstance(
      BookingWidgetsOmniture bookingWidgetsOmniture) {
    return new FlightBookingBaseViewModel(bookingWidgetsOmniture);
  }
}
