/*
 * Supplies an AcknowledgeModalDataSource by calling provideAcknowledgeModalDataSource on the given
 * DataModule; Dagger's Preconditions turns a null result into NullPointerException.
 */
package app.di;

import com.cynorix.mobile.android.booking.flightMessaging.repository.AcknowledgeModalDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

public final class AcknowledgeModalDataSourceFactory implements Provider {
  public static AcknowledgeModalDataSource provideAcknowledgeModalDataSource(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAcknowledgeModalDataSource());
  }
}
