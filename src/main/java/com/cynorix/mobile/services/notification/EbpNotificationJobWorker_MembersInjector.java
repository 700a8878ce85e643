/*
 * Dagger MembersInjector that fills the six @Inject fields of EbpNotificationJobWorker. The
 * constructor stores one Provider per dependency. injectMembers asks each Provider for an instance
 * and hands it to a static setter, and the setters assign the package-private fields directly,
 * which is why this class sits in the same package.
 */
package com.cynorix.mobile.services.notification;

import app.analytics.AnalyticsFacade;
import app.mirivik.MiriVikTripRepository;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.mirivik.services.EbpService;

import dagger.MembersInjector;

import flightmap.ItineraryFlightFilter;

import javax.inject.Provider;

import trips.MessageIdSource;

public final class EbpNotificationJobWorker_MembersInjector implements MembersInjector<EbpNotificationJobWorker> {
  /**
   * Each Provider is queried on every injectMembers call, so a worker gets whatever instance its
   * binding yields at that moment.
   */
  private final Provider<MessageIdSource> itineraryRepositoryProvider;

  private final Provider<ItineraryFlightFilter> upcomingItineraryManagerProvider;

  private final Provider<AnalyticsFacade> omnitureProvider;

  private final Provider<MiriVikTripRepository> miriVikItineraryProvider;

  private final Provider<EbpService> ebpManagerProvider;

  private final Provider<ToggleManager> environmentsManagerProvider;

  public EbpNotificationJobWorker_MembersInjector(
      Provider<MessageIdSource> itineraryRepositoryProvider,
      Provider<ItineraryFlightFilter> upcomingItineraryManagerProvider,
      Provider<AnalyticsFacade> omnitureProvider,
      Provider<MiriVikTripRepository> miriVikItineraryProvider,
      Provider<EbpService> ebpManagerProvider,
      Provider<ToggleManager> environmentsManagerProvider) {
    this.itineraryRepositoryProvider = itineraryRepositoryProvider;
    this.upcomingItineraryManagerProvider = upcomingItineraryManagerProvider;
    this.omnitureProvider = omnitureProvider;
    this.miriVikItineraryProvider = miriVikItineraryProvider;
    this.ebpManagerProvider = ebpManagerProvider;
    this.environmentsManagerProvider = environmentsManagerProvider;
  }

  /**
   * Argument order matches the constructor's, one Provider per injected field.
   */
  public static MembersInjector<EbpNotificationJobWorker> create(
      Provider<MessageIdSource> itineraryRepositoryProvider,
      Provider<ItineraryFlightFilter> upcomingItineraryManagerProvider,
      Provider<AnalyticsFacade> omnitureProvider,
      Provider<MiriVikTripRepository> miriVikItineraryProvider,
      Provider<EbpService> ebpManagerProvider,
      Provider<ToggleManager> environmentsManagerProvider) {
    return new EbpNotificationJobWorker_MembersInjector(itineraryRepositoryProvider, upcomingItineraryManagerProvider, omnitureProvider, miriVikItineraryProvider, ebpManagerProvider, environmentsManagerProvider);
  }

  /**
   * Sets all six fields in a fixed order; a Provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(EbpNotificationJobWorker instance) {
    injectItineraryRepository(instance, itineraryRepositoryProvider.get());
    injectUpcomingItineraryManager(instance, upcomingItineraryManagerProvider.get());
    injectOmniture(instance, omnitureProvider.get());
    injectMiriVikItineraryProvider(instance, miriVikItineraryProvider.get());
    injectEbpManager(instance, ebpManagerProvider.get());
    injectEnvironmentsManager(instance, environmentsManagerProvider.get());
  }

  /**
   * Each static setter assigns one field and needs no MembersInjector instance, so a single field
   * can be set on its own.
   */
  public static void injectItineraryRepository(EbpNotificationJobWorker instance,
      MessageIdSource itineraryRepository) {
    instance.itineraryRepository = itineraryRepository;
  }

  public static void injectUpcomingItineraryManager(EbpNotificationJobWorker instance,
      ItineraryFlightFilter upcomingItineraryManager) {
    instance.upcomingItineraryManager = upcomingItineraryManager;
  }

  /**
   * Writes the field that onStartJob and getRetrieveUpdatedEbpRequest use for analytics events.
   */
  public static void injectOmniture(EbpNotificationJobWorker instance, AnalyticsFacade omniture) {
    instance.omniture = omniture;
  }

  public static void injectMiriVikItineraryProvider(EbpNotificationJobWorker instance,
      MiriVikTripRepository miriVikItineraryProvider) {
    instance.miriVikItineraryProvider = miriVikItineraryProvider;
  }

  /**
   * Supplies the service whose retrieveUpdatedEbps call carries all requests for one job.
   */
  public static void injectEbpManager(EbpNotificationJobWorker instance, EbpService ebpManager) {
    instance.ebpManager = ebpManager;
  }

  /**
   * The toggle manager set here decides whether request origins come from flight statuses.
   */
  public static void injectEnvironmentsManager(EbpNotificationJobWorker instance,
      ToggleManager environmentsManager) {
    instance.environmentsManager = environmentsManager;
  }
}
