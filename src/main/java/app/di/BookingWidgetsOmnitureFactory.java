/*
 * Gets a BookingWidgetsOmniture from the DataModule's provideBookingWidgetsOmniture, passing the
 * context through; checkNotNullFromProvides rejects a null result with NullPointerException.
 */
package app.di;

import android.content.Context;

import com.cynorix.mobile.android.booking.v6.tracking.BookingWidgetsOmniture;

import dagger.internal.Preconditions;

import inject.Provider;

public final class BookingWidgetsOmnitureFactory implements Provider {
  public static BookingWidgetsOmniture provideBookingWidgetsOmniture(DataModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideBookingWidgetsOmniture(context));
  }
}
