/*
 * Constructs the data sources, repositories and tracking objects the app needs, with one provider
 * method per type. The class has no fields and caches nothing, so every call yields a newly built
 * object. Some providers need the output of others: provideAirportDataRepository needs a
 * FirebaseAirportRepository, provideLocationRepository needs the LocationNotificationPrefs from
 * provideCustomerSettingsRepository, and provideSsidSessionRepository needs an SsidRepository, so
 * those inputs must be built first. A caller that wants one shared instance has to keep the first
 * result itself.
 */
package app.di

import android.content.Context

import com.cynorix.mobile.android.LocationNotificationPrefs
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.booking.flightMessaging.repository.AcknowledgeModalDataSource
import com.cynorix.mobile.android.booking.flightbooking.v6.flightbooking.AirportDataRepository
import com.cynorix.mobile.android.booking.flightbooking.v6.interfaces.FlightSearchResultsDataSource
import com.cynorix.mobile.android.booking.flightbooking.v6.interfaces.NativeFlightSearchResultsAnnotation
import com.cynorix.mobile.android.booking.flightbooking.v6.interfaces.SFAFFlightSearchResultsAnnotation
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.NativeFlightSearchResultsDataSource
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.SFAFFlightSearchResultsDataSource
import com.cynorix.mobile.android.booking.legacy.checkout.services.CheckoutDatasource
import com.cynorix.mobile.android.booking.legacy.checkout.services.legacy.CheckoutLegacyDatasource
import com.cynorix.mobile.android.booking.tracking.SearchResultsOmniture
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.UpsellRepository
import com.cynorix.mobile.android.booking.v6.repository.AirportRepository
import com.cynorix.mobile.android.booking.v6.repository.LocationRepository
import com.cynorix.mobile.android.booking.v6.repository.RecentSearchRepository
import com.cynorix.mobile.android.booking.v6.tracking.BookingWidgetsOmniture
import com.cynorix.mobile.android.core.commons.database.repository.FirebaseAirportRepository
import com.cynorix.mobile.android.core.domain.boarding.BoardingDataSource
import com.cynorix.mobile.android.core.domain.checkout.TripSelectBFFDataSource
import com.cynorix.mobile.android.core.domain.choicebenefits.ChoiceBenefitsDataSource
import com.cynorix.mobile.android.core.domain.interceptors.AWSAuthorisationHeaderInterceptor
import com.cynorix.mobile.android.dralavik.dorlefen.ProfileDataSource

import ssid.SsidRepository
import ssid.SsidRepositoryImpl
import app.wifisetup.WifiSetupHelper
import app.startup.OmnitureTracker
import preferences.SharedPreferenceStore

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provides data-related dependencies for the application.
 */
class DataModule {

    fun provideAcknowledgeModalDataSource(): AcknowledgeModalDataSource {
        return AcknowledgeModalDataSource()
    }

    fun provideFirebaseAirportRepository(context: Context): FirebaseAirportRepository {
        // The object built here is the input that provideAirportDataRepository expects.
        return FirebaseAirportRepository(context = context)
    }

    fun provideAirportDataRepository(
        firebaseAirportRepository: FirebaseAirportRepository,
        context: Context
    ): AirportDataRepository {
        // Wraps the Firebase-backed repository passed in rather than building its own, so the
        // caller decides whether several AirportDataRepository objects share one
        // FirebaseAirportRepository.
        return AirportDataRepository(
            firebaseAirportRepository = firebaseAirportRepository,
            context = context
        )
    }

    fun provideAirportRepository(context: Context): AirportRepository {
        return AirportRepository(context)
    }

    fun provideBoardingDataSource(): BoardingDataSource {
        return BoardingDataSource()
    }

    fun provideBookingWidgetsOmniture(context: Context): BookingWidgetsOmniture {
        // Each tracking provider wraps the raw context in a new TrackingContext, so two calls
        // never share one.
        return BookingWidgetsOmniture(TrackingContext(context))
    }

    fun provideCheckoutDatasource(
        ioDispatcher: CoroutineDispatcher,
        authHeaderInterceptor: AWSAuthorisationHeaderInterceptor
    ): CheckoutDatasource {
        // Only this checkout data source receives the AWS authorisation header interceptor, while
        // the legacy one below gets just the dispatcher.
        return CheckoutDatasource(ioDispatcher, authHeaderInterceptor)
    }

    fun provideCheckoutLegacyDatasource(ioDispatcher: CoroutineDispatcher): CheckoutLegacyDatasource {
        return CheckoutLegacyDatasource(ioDispatcher)
    }

    fun provideChoiceBenefitsDataSource(): ChoiceBenefitsDataSource {
        return ChoiceBenefitsDataSource()
    }

    fun provideOmnitureTracker(context: Context): OmnitureTracker {
        // Unlike the other tracking providers, this one also passes a fixed string literal as the
        // second constructor argument, so every OmnitureTracker built here carries that same
        // value.
        return OmnitureTracker(TrackingContext(context), "skymiles")
    }

    /**
     * Despite the method name, the result is a LocationNotificationPrefs, which
     * provideLocationRepository takes as its customerSettingsRepository argument.
     */
    fun provideCustomerSettingsRepository(context: Context): LocationNotificationPrefs {
        return LocationNotificationPrefs(context)
    }

    /**
     * Both this method and provideSfafFlightSearchResultsDataSource return the
     * FlightSearchResultsDataSource type. They differ only in the implementation constructed and
     * the annotation each carries.
     */
    @NativeFlightSearchResultsAnnotation
    fun provideNativeFlightSearchResultsDataSource(): FlightSearchResultsDataSource {
        return NativeFlightSearchResultsDataSource()
    }

    /**
     * Takes the prefs object as a parameter instead of calling provideCustomerSettingsRepository,
     * so the caller must supply it.
     */
    fun provideLocationRepository(
        context: Context,
        customerSettingsRepository: LocationNotificationPrefs
    ): LocationRepository {
        return LocationRepository(
            context = context,
            customerSettingsRepository = customerSettingsRepository
        )
    }

    fun provideProfileDataSource(context: Context): ProfileDataSource {
        return ProfileDataSource(context)
    }

    fun provideRecentSearchRepository(context: Context): RecentSearchRepository {
        return RecentSearchRepository(context)
    }

    @SFAFFlightSearchResultsAnnotation
    fun provideSfafFlightSearchResultsDataSource(): FlightSearchResultsDataSource {
        return SFAFFlightSearchResultsDataSource()
    }

    fun provideSearchResultsOmniture(context: Context): SearchResultsOmniture {
        return SearchResultsOmniture(TrackingContext(context))
    }

    fun provideSsidRepository(context: Context): SsidRepository {
        // Callers see only the SsidRepository interface, and SsidRepositoryImpl is the concrete
        // type built from the context.
        return SsidRepositoryImpl(context = context)
    }

    fun provideTripSelectBFFDataSource(): TripSelectBFFDataSource {
        return TripSelectBFFDataSource()
    }

    fun provideUpsellRepository(): UpsellRepository {
        return UpsellRepository()
    }

    /**
     * Despite the name, this returns a WifiSetupHelper built from the context, an SsidRepository
     * such as the one provideSsidRepository returns, and a SharedPreferenceStore supplied by the
     * caller.
     */
    fun provideSsidSessionRepository(
        context: Context,
        ssidRepository: SsidRepository,
        sharedPref: SharedPreferenceStore
    ): WifiSetupHelper {
        return WifiSetupHelper(context, ssidRepository, sharedPref)
    }
}
