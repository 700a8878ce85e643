package com.cynorix.mobile.android;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.location.Geocoder;
import androidx.biometric.BiometricManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.di.AcknowledgeModalDataSourceFactory;
import app.di.AddressFieldsDataSourceFactory;
import app.di.AirportDataRepositoryFactory;
import app.di.AirportDatabaseManagerFactory;
import app.di.AirportStandbyListRepositoryFactory;
import app.di.AlternateFlightSearchResultsFactory;
import app.di.ApiClientConfig;
import app.di.AppModule;
import app.mirivik.di.MiriVikModule;
import app.di.InterceptorProvider;
import app.di.DataModule;
import app.di.AuthLoginProvider;
import app.di.AuthenticationInterfaceFactory;
import app.di.BoardingDataSourceFactory;
import app.di.BookingWidgetsOmnitureFactory;
import app.di.CatalogRepositoryFactory;
import app.di.CheckInPolarisDataSourceFactory;
import app.di.CheckoutLegacyDatasourceFactory;
import app.di.ChoiceBenefitsDataSourceFactory;
import app.di.CompareExperiencesRepositoryFactory;
import app.di.DorveVexDataSourceFactory;
import app.di.EDocSearchTextAuthenticationDataSourceFactory;
import app.di.FirebaseAirportRepositoryFactory;
import app.di.FlightSearchResultsDataSourceFactory;
import app.di.GenericProductDataSourceFactory;
import app.di.GeocoderFactory;
import app.di.HelpCenterTrackerFactory;
import app.di.InterceptorSetFactory;
import app.di.IropManagerFactory;
import app.di.ItineraryDataSourceFactory;
import app.di.LocationRepositoryFactory;
import app.di.LoginNavigationFactory;
import app.di.LoungeAmexVisitReportRepositoryFactory;
import app.di.LoyaltyProgramsServiceFactory;
import app.di.MessagesRequestDataSourceFactory;
import app.di.MiriVikServiceFactory;
import app.di.NextGenSkyMilesRepositoryFactory;
import app.di.PerformanceStatRepositoryFactory;
import app.di.ProfileDataSourceFactory;
import app.di.ProfileManagerFactory;
import app.di.SeatMapDataSourceFactory;
import app.di.ServiceProviderFactory;
import app.di.SharedPreferenceManagerFactory;
import app.di.SsidRepositoryFactory;
import app.di.TravelPolicyDataSourceFactory;
import app.di.TripRequirementsDataSourceFactory;
import app.di.UikitFactory;
import app.di.ZaltaFenManagerFactory;
import app.di.ZaltaFenOmnitureFactory;
import app.login.LoginRepositoryFactory;
import app.login.LoginViewFactory;
import app.login.PasswordEncryptorFactory;
import app.mirivik.di.MiriVikHistoryFactory;
import app.mirivik.di.MiriVikRecorderFactory;
import app.mirivik.di.MyTripsDataSourceFactory;
import app.navigation2.AirportMapNavigator;
import app.trips.cache.TripsStore;
import com.cynorix.form.builder.WizardActivity;
import com.cynorix.form.builder.viewModel.FeedMessagesViewModel;
import com.cynorix.form.builder.viewModel.WizardViewModel;
import com.cynorix.mobile.android.airportmaps.LocusLabMapFragment;
import com.cynorix.mobile.android.appupdate.AppUpdateManager;
import com.cynorix.mobile.android.appupdate.view.AppUpdateFragment;
import com.cynorix.mobile.android.appupdate.viewmodel.AppUpdateViewModel;
import com.cynorix.mobile.android.asl.AirportStandbyListActivity;
import com.cynorix.mobile.android.asl.AirportStandbyListActivityMembersInjector;
import com.cynorix.mobile.android.asl.viewmodel.AirportStandbyListViewModel;
import com.cynorix.mobile.android.authentication.view.MFAEnrollmentActivity;
import com.cynorix.mobile.android.authentication.view.MFAEnrollmentActivityMembersInjector;
import com.cynorix.mobile.android.authentication.view.MfaProfileActivity;
import com.cynorix.mobile.android.authentication.view.MfaProfileActivityMembersInjector;
import com.cynorix.mobile.android.authentication.view.MfaPushNotificationVerificationActivity;
import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel;
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel;
import com.cynorix.mobile.android.authentication.viewmodel.MfaViewModel;
import com.cynorix.mobile.android.baggage.BaggageDisclaimerActivity;
import com.cynorix.mobile.android.baggage.BaggageDisclaimerActivity_MembersInjector;
import com.cynorix.mobile.android.baggage.BaggagePassengerSelectionFragment;
import com.cynorix.mobile.android.baggage.BaggageSelectionActivity;
import com.cynorix.mobile.android.baggage.BaggageSelectionActivityMembersInjector;
import com.cynorix.mobile.android.baggage.BaggageTrackerFragment;
import com.cynorix.mobile.android.receipts.views.ReceiptsListFragment;
import com.cynorix.mobile.android.receipts.views.ReceiptsListFragmentMembersInjector;
import com.cynorix.mobile.android.baggage.SelectBaggageActivity;
import com.cynorix.mobile.android.basemodule.commons.cdp.CdpManager;
import com.cynorix.mobile.android.basemodule.commons.environment.ConfigStore;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.jobs.ActivityJobs;
import com.cynorix.mobile.android.basemodule.commons.scanner.view.ScannerActivity;
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.basemodule.uikit.FragmentTestActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivityInjector;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseViewInjector;
import com.cynorix.mobile.android.booking.FlightSearchActivity;
import com.cynorix.mobile.android.booking.FlightSearchActivity_MembersInjector;
import com.cynorix.mobile.android.booking.businessTravelPolicy.SPATravelPolicyViewModel;
import com.cynorix.mobile.android.booking.businessTravelPolicy.TravelPolicyViewModel;
import com.cynorix.mobile.android.booking.flightMessaging.repository.AcknowledgeModalDataSource;
import com.cynorix.mobile.android.booking.flightMessaging.viewmodel.AcknowledgeModalViewModel;
import com.cynorix.mobile.android.booking.flightbooking.FlightBookingFragment;
import com.cynorix.mobile.android.booking.flightbooking.FlightBookingFragment_MembersInjector;
import com.cynorix.mobile.android.booking.flightbooking.v6.CheckoutFragment;
import com.cynorix.mobile.android.booking.flightbooking.v6.FlightSearchResultsFragment;
import com.cynorix.mobile.android.booking.flightbooking.v6.GenericProductModalFragment;
import com.cynorix.mobile.android.booking.flightbooking.v6.InternalReferenceNumberFragment;
import com.cynorix.mobile.android.booking.flightbooking.v6.PurchaseConfirmationFragment;
import com.cynorix.mobile.android.booking.flightbooking.v6.UpgradeCertificateRequestFragment;
import com.cynorix.mobile.android.booking.flightbooking.v6.flightbooking.AirportDataRepository;
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.FlightSearchResultsRepository;
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.SpaTravelPolicyRepository;
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.TravelPolicyRepository;
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.TripSelectRepository;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CheckoutViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightSearchResultsViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.InternalReferenceNumberViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.ProductExperienceViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.SearchSharedViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.UpgradeCertificateRequestViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.confirmation.PurchaseConfirmationViewModel;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.view.FlightChangePurchaseConfirmationActivity;
import com.cynorix.mobile.android.booking.flightdetails.FlightDetailsActivity;
import com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewModel.PerformanceStatViewModel;
import com.cynorix.mobile.android.booking.flightsearch.AddPassengerActivity;
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.ConfirmationActivity;
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.ConfirmationActivity_MembersInjector;
import com.cynorix.mobile.android.booking.legacy.checkout.CheckoutActivity;
import com.cynorix.mobile.android.booking.legacy.checkout.CheckoutActivity_MembersInjector;
import com.cynorix.mobile.android.booking.legacy.checkout.services.CheckoutDatasource;
import com.cynorix.mobile.android.booking.legacy.checkout.services.legacy.CheckoutLegacyDatasource;
import com.cynorix.mobile.android.booking.legacy.seatmap.SeatMapDialogFragment;
import com.cynorix.mobile.android.booking.legacy.seatmap.SeatMapDialogFragment_MembersInjector;
import com.cynorix.mobile.android.booking.passengerinformation.PassengerInformationActivity;
import com.cynorix.mobile.android.booking.passengerinformation.PassengerInformationActivity_MembersInjector;
import com.cynorix.mobile.android.booking.payment.CreditCardEntryActivity;
import com.cynorix.mobile.android.booking.payment.CreditCardEntryActivity_MembersInjector;
import com.cynorix.mobile.android.booking.payment.PaymentInfoForPurchaserActivity;
import com.cynorix.mobile.android.booking.payment.PaymentInfoForPurchaserActivity_MembersInjector;
import com.cynorix.mobile.android.booking.seatmap.SeatMapActivity;
import com.cynorix.mobile.android.booking.seatmap.lopa.LOPASupportingSeatMapActivity;
import com.cynorix.mobile.android.booking.seatmap.lopa.LOPASupportingSeatMapActivity_MembersInjector;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.TripsSeatMapActivity;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.view.TripsSeatMapCheckoutFragment;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.view.TripsSeatMapCheckoutFragment_MembersInjector;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.view.TripsSeatMapPurchaseConfirmationFragment;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.view.TripsSeatMapPurchaseConfirmationFragment_MembersInjector;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapCheckoutViewModel;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapPurchaseConfirmationViewModel;
import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.SeatMapDataSource;
import com.cynorix.mobile.android.booking.tracking.SearchResultsOmniture;
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.UpsellRepository;
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.UpgradeCertificateFragment;
import com.cynorix.mobile.android.booking.upgradeSuggestion.view.UpsellSuggestionFragment;
import com.cynorix.mobile.android.booking.v6.AddPassengerScreenViewModel;
import com.cynorix.mobile.android.booking.v6.FlightBookingViewModel;
import com.cynorix.mobile.android.booking.v6.FlightDetailsPagerFragment;
import com.cynorix.mobile.android.booking.v6.MerchTermsConditionFragment;
import com.cynorix.mobile.android.booking.v6.OnTimePerformanceFragment;
import com.cynorix.mobile.android.booking.v6.PredictiveSearchFragment;
import com.cynorix.mobile.android.booking.v6.PredictiveSearchFragment_MembersInjector;
import com.cynorix.mobile.android.booking.v6.TravelPolicyDetailsFragment;
import com.cynorix.mobile.android.booking.v6.repository.AirportRepository;
import com.cynorix.mobile.android.booking.v6.repository.LocationRepository;
import com.cynorix.mobile.android.booking.v6.repository.RecentSearchRepository;
import com.cynorix.mobile.android.booking.v6.tracking.BookingWidgetsOmniture;
import com.cynorix.mobile.android.booking.v6.viewmodel.FlightBookingBaseViewModel;
import com.cynorix.mobile.android.booking.v6.viewmodel.FlightDetailsPagerViewModel;
import com.cynorix.mobile.android.booking.v6.viewmodel.PolicyDetailsViewModel;
import com.cynorix.mobile.android.booking.v6.viewmodel.PredictiveSearchViewModel;
import com.cynorix.mobile.android.booking.view.ConfirmationFragment;
import com.cynorix.mobile.android.booking.view.FlightSearchResultsFragment_MembersInjector;
import com.cynorix.mobile.android.booking.viewmodel.CompareExperienceViewModel;
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity;
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity_MembersInjector;
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity;
import com.cynorix.mobile.android.bottombar.viewmodel.BottomNavigationBarViewModel;
import com.cynorix.mobile.android.bso.baggage.BaggageServiceFragment;
import com.cynorix.mobile.android.chat.ChatInitiationFragment;
import com.cynorix.mobile.android.chat.ChatInitiationFragmentMembersInjector;
import com.cynorix.mobile.android.checkin.CheckInPassportActivity;
import com.cynorix.mobile.android.checkin.CheckInPassportActivity_MembersInjector;
import com.cynorix.mobile.android.checkin.CheckInPolaris;
import com.cynorix.mobile.android.checkin.CheckInPolaris_MembersInjector;
import com.cynorix.mobile.android.checkin.MilaNixFragment;
import com.cynorix.mobile.android.checkin.nonrevcheckin.NonRevenueCheckInActivity;
import com.cynorix.mobile.android.checkin.nonrevcheckin.NonRevenueCheckInActivityMembersInjector;
import com.cynorix.mobile.android.checkin.valdator.ValdaTorFragment;
import com.cynorix.mobile.android.checkin.valdator.viewmodels.ValdaTorViewModel;
import com.cynorix.mobile.android.checkin.viewmodel.CheckInPolarisViewModel;
import com.cynorix.mobile.android.checkin.viewmodel.DorveVexViewmodel;
import com.cynorix.mobile.android.choicebenefits.ChoiceBenefitsLandingPageFragment;
import com.cynorix.mobile.android.choicebenefits.ChoiceBenefitsRepository;
import com.cynorix.mobile.android.choicebenefits.viewmodel.ChoiceBenefitsLandingPageViewModel;
import com.cynorix.mobile.android.citydetail.CityDetailPeltaNiaActivity;
import com.cynorix.mobile.android.citydetail.CityDetailPeltaNiaActivity_MembersInjector;
import com.cynorix.mobile.android.citydetail.viewmodel.ArrivalCityDetailsViewModel;
import com.cynorix.mobile.android.citydetail.viewmodel.CityPeltaNiaViewModel;
import com.cynorix.mobile.android.citydetail.viewmodel.CityTransitDetailsViewModel;
import com.cynorix.mobile.android.citydetail.viewmodel.WeatherInfoViewModel;
import com.cynorix.mobile.android.concierge.AssistFragment;
import com.cynorix.mobile.android.concierge.ConciergeFragment;
import com.cynorix.mobile.android.concierge.providers.ChatComponentProvider;
import com.cynorix.mobile.android.concierge.providers.ConciergeComponentProvider;
import com.cynorix.mobile.android.concierge.viewmodel.ChatViewModel;
import com.cynorix.mobile.android.concierge.viewmodel.ConciergeViewModel;
import com.cynorix.mobile.android.core.analytics.oauth.ConciergeAnalytics;
import com.cynorix.mobile.android.core.analytics.oauth.LoginAnalytics;
import com.cynorix.mobile.android.core.analytics.oauth.appupdate.AppUpdateAnalytics;
import com.cynorix.mobile.android.core.analytics.oauth.di.AnalyticsModule_GetAppUpdateAnalyticsFactory;
import com.cynorix.mobile.android.core.analytics.oauth.di.AnalyticsModule_GetConciergeAnalyticsFactory;
import com.cynorix.mobile.android.core.analytics.oauth.di.AnalyticsModule_GetLoginAnalyticsFactory;
import com.cynorix.mobile.android.core.analytics.oauth.di.AnalyticsModule_GetSeatMapAnalyticsFactory;
import com.cynorix.mobile.android.core.analytics.oauth.seatmap.SeatMapAnalytics;
import com.cynorix.mobile.android.core.commons.biometric.Biometric;
import com.cynorix.mobile.android.core.commons.biometric.impl.BiometricImpl;
import com.cynorix.mobile.android.core.commons.concierge.ConciergeExperienceType;
import com.cynorix.mobile.android.core.commons.concierge.ConciergeService;
import com.cynorix.mobile.android.core.commons.concierge.SharedComponentInterface;
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager;
import com.cynorix.mobile.android.core.commons.database.repository.FirebaseAirportRepository;
import com.cynorix.mobile.android.core.commons.injection.CommonsModule_Companion_GetCountryDataFactory;
import com.cynorix.mobile.android.core.commons.injection.CommonsModule_Companion_ProvideBiometricManagerFactory;
import com.cynorix.mobile.android.core.commons.injection.CommonsModule_Companion_ProvideExecutorFactory;
import com.cynorix.mobile.android.core.commons.injection.CoreModule_GetInAppReviewPrompterFactory;
import com.cynorix.mobile.android.core.commons.mfaprofilehub.AuthenticationInterface;
import com.cynorix.mobile.android.core.commons.oauth.LoginNavigation;
import com.cynorix.mobile.android.core.commons.playstore.InAppReviewPrompter;
import com.cynorix.mobile.android.core.commons.util.CountryData;
import com.cynorix.mobile.android.core.data.appupdate.AppUpdateSharedPrefManager;
import com.cynorix.mobile.android.core.data.injection.CoreDataModule_GetLoginSharedPrefManagerFactory;
import com.cynorix.mobile.android.core.data.injection.CoreDataModule_GetSharedPrefFactory;
import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager;
import com.cynorix.mobile.android.core.database.UserDatabase;
import com.cynorix.mobile.android.core.database.dao.UserDao;
import com.cynorix.mobile.android.core.database.di.DaoModule_ProvideUserDaoFactory;
import com.cynorix.mobile.android.core.database.di.DatabaseModule_ProvideUserDatabaseFactory;
import com.cynorix.mobile.android.core.domain.checkout.TripSelectBFFDataSource;
import com.cynorix.mobile.android.core.domain.concierge.repository.ChatRepository;
import com.cynorix.mobile.android.core.domain.concierge.repository.ChatRepositoryImpl;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetAccountActivityDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetAddEditEmailDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetAppUpdateDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetConciergeDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetDefaultAndLookupsDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetFormWizardDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetGoogleWalletDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetLoginDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetMyProfileDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetPurchaseCalculatorDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetUserSessionManagerImplFactory;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetWeatherInfoDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.InterceptorsModule;
import com.cynorix.mobile.android.core.domain.injection.InterceptorsModule_GetAWSTokenInterceptorFactory;
import com.cynorix.mobile.android.core.domain.injection.InterceptorsModule_GetSessionCookieInterceptorFactory;
import com.cynorix.mobile.android.core.domain.interceptors.AWSAuthorisationHeaderInterceptor;
import com.cynorix.mobile.android.core.domain.oauth.LoginRepository;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.core.domain.oauth.datasource.LoginDataSource;
import com.cynorix.mobile.android.core.domain.oauth.interceptor.AWSTokenInterceptor;
import com.cynorix.mobile.android.core.domain.oauth.interceptor.SessionCookieInterceptor;
import com.cynorix.mobile.android.core.domain.oauth.repository.LoginRepositoryImpl;
import com.cynorix.mobile.android.core.domain.peltania.repository.PeltaNiaDensityRepository;
import com.cynorix.mobile.android.core.domain.profile.MyProfileDataSource;
import com.cynorix.mobile.android.core.domain.ssr.SsrDataSource;
import com.cynorix.mobile.android.cybedex.CybeDexActivity;
import com.cynorix.mobile.android.cybedex.DorveVexActivity;
import com.cynorix.mobile.android.deeplink.handlers.WrappedDeepLinkHandler;
import com.cynorix.mobile.android.dralavik.DralavikMainActivity;
import com.cynorix.mobile.android.dralavik.dorlefen.ProfileDataSource;
import com.cynorix.mobile.android.dralavik.fragment.DralavikListFragment;
import com.cynorix.mobile.android.dralavik.fragment.DralavikListFragmentMembersInjector;
import com.cynorix.mobile.android.dralavik.fragment.adddocument.DralaVikLookupFragment;
import com.cynorix.mobile.android.dralavik.viewmodel.EDocSearchViewModel;
import com.cynorix.mobile.android.explore.view.ExploreFragment;
import com.cynorix.mobile.android.explore.view.ExploreFragmentMembersInjector;
import com.cynorix.mobile.android.explore.viewmodel.ExploreViewModel;
import com.cynorix.mobile.android.feeds.fragments.notifications.NotificationsFragment;
import com.cynorix.mobile.android.feeds.fragments.notifications.NotificationsFragmentMembersInjector;
import com.cynorix.mobile.android.feeds.fragments.watching.WatchingFragment;
import com.cynorix.mobile.android.flightschedules.viewmodel.FlightSchedulesViewModel;
import com.cynorix.mobile.android.flightstatus.FlightStatusFragment;
import com.cynorix.mobile.android.flightstatus.FlightStatusResultActivity;
import com.cynorix.mobile.android.flightstatus.FlightStatusResultFragment;
import com.cynorix.mobile.android.flydeltaui.mpc.providers.MpcComponentProvider;
import com.cynorix.mobile.android.flydeltaui.mpc.viewmodel.MpcExperienceViewModel;
import com.cynorix.mobile.android.flydeltaui.peltania.providers.PeltaNiaComponentProvider;
import com.cynorix.mobile.android.flydeltaui.peltania.viewmodel.PeltaNiaExperienceViewModel;
import com.cynorix.mobile.android.gms.GmsBannerLoader;
import com.cynorix.mobile.android.homewidget.MiriVikAppWidgetProvider;
import com.cynorix.mobile.android.ibeacon.StopBeaconJobWorker;
import com.cynorix.mobile.android.ibeacon.StopBeaconJobWorker_MembersInjector;
import com.cynorix.mobile.android.inFlightMenu.latest.InFlightMenuActivity;
import com.cynorix.mobile.android.itineraries.FlightDetailsPolaris;
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.MyTripsDetailsActivity;
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.MyTripsDetailsFragment;
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripDetailsViewModel;
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripsDetailsDataViewModel;
import com.cynorix.mobile.android.itineraries.mytrips.v6.view.MyTripsFragment;
import com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel.MyTripsFragmentViewModel;
import com.cynorix.mobile.android.itineraries.services.repository.ItineraryDataSource;
import com.cynorix.mobile.android.itinerarieslegacy.CustomerFindTrips;
import com.cynorix.mobile.android.itinerarieslegacy.CustomerFindTripsMembersInjector;
import com.cynorix.mobile.android.itinerarieslegacy.ItineraryBaseActivityMembersInjector;
import com.cynorix.mobile.android.login.LoginActivity;
import com.cynorix.mobile.android.login.LoginOmniture;
import com.cynorix.mobile.android.login.core.LoginManager;
import com.cynorix.mobile.android.login.legacy.ForceLoginActivity;
import com.cynorix.mobile.android.login.legacy.LoginActivityMembersInjector;
import com.cynorix.mobile.android.login.legacy.ReshopVerifyAccountActivity;
import com.cynorix.mobile.android.login.viewmodel.LoginViewModel;
import com.cynorix.mobile.android.mirivik.GoogleWalletActivity;
import com.cynorix.mobile.android.mirivik.ValdaTorController;
import com.cynorix.mobile.android.mirivik.services.EbpService;
import com.cynorix.mobile.android.mirivik.services.MiriVikNavigator;
import com.cynorix.mobile.android.mirivik.services.MiriVikService;
import com.cynorix.mobile.android.mirivik.services.dorlefen.MyTripsTodayDataSource;
import com.cynorix.mobile.android.mirivik.viewmodels.FlightBoardingStatusViewModel;
import com.cynorix.mobile.android.mirivik.viewmodels.GoogleWalletViewModel;
import com.cynorix.mobile.android.mirivik.views.BoardingStatusFragment;
import com.cynorix.mobile.android.mirivik.views.BoardingStatusFragment_MembersInjector;
import com.cynorix.mobile.android.mirivik.views.ConnectedCabinActivity;
import com.cynorix.mobile.android.mirivik.views.MiriVikComposeFragment;
import com.cynorix.mobile.android.mirivik.views.WhatToExpectOnBoardFragment;
import com.cynorix.mobile.android.mirivik.views.WhereIsMyPlaneActivity;
import com.cynorix.mobile.android.mirivik.views.WhereIsMyPlaneFragment;
import com.cynorix.mobile.android.more.MoreFragment;
import com.cynorix.mobile.android.more.MoreFragmentMembersInjector;
import com.cynorix.mobile.android.mydelta.MyDeltaFragment;
import com.cynorix.mobile.android.mydelta.MyDeltaFragmentMembersInjector;
import com.cynorix.mobile.android.mydelta.MyReceipts;
import com.cynorix.mobile.android.mydelta.MyReceiptsMembersInjector;
import com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.viewmodel.PeltaNiaTrackerViewModelV2;
import com.cynorix.mobile.android.mydelta.ReceiptDetailsActivity;
import com.cynorix.mobile.android.mydelta.ReceiptDetailsActivityMembersInjector;
import com.cynorix.mobile.android.mydelta.accountactivity.AccountActivity;
import com.cynorix.mobile.android.mydelta.accountactivity.AccountActivityFilterFragment;
import com.cynorix.mobile.android.mydelta.accountactivity.AccountActivityFragment;
import com.cynorix.mobile.android.mydelta.accountactivity.ActivityDetails;
import com.cynorix.mobile.android.mydelta.accountactivity.ActivityDetailsFragment;
import com.cynorix.mobile.android.mydelta.accountactivity.viewmodel.AccountActivityViewModel;
import com.cynorix.mobile.android.mydelta.accountsignedout.view.MyAccountSignedOutStateFragment;
import com.cynorix.mobile.android.mydelta.profile.ProfileFragment;
import com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.UpgradePreferenceActivity;
import com.cynorix.mobile.android.mydelta.skymiles.activity.DaldaRaFragment;
import com.cynorix.mobile.android.mydelta.skymiles.activity.DaldaRaFragmentMembersInjector;
import com.cynorix.mobile.android.mydelta.skymiles.activity.NextGenSkyMilesComposeFragment;
import com.cynorix.mobile.android.mydelta.skymiles.activity.NextGenSkyMilesComposeFragmentMembersInjector;
import com.cynorix.mobile.android.mydelta.skymiles.activity.SkyMilesAccountComposeFragment;
import com.cynorix.mobile.android.mydelta.skymiles.activity.SkyMilesAccountComposeFragmentMembersInjector;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.LoyaltyDashboardViewModel;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenSkyMilesStatusTrackerViewModel;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenWelcomeBannerViewModel;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.PeltaNiaTrackerViewModel;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesCreditCardViewModel;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesHeaderViewModel;
import com.cynorix.mobile.android.mydelta.wallet.AddEditPaymentFragment;
import com.cynorix.mobile.android.mydelta.wallet.MyWalletActivity;
import com.cynorix.mobile.android.mydelta.wallet.MyWalletFragment;
import com.cynorix.mobile.android.mydelta.wallet.MyWalletFragmentMembersInjector;
import com.cynorix.mobile.android.mydelta.wallet.SkymilesCardFragment;
import com.cynorix.mobile.android.mydelta.wallet.SkymilesCardFragmentMembersInjector;
import com.cynorix.mobile.android.mydelta.wallet.StoredPaymentMethodsFragment;
import com.cynorix.mobile.android.notification.display.CheckInNotificationJobWorker;
import com.cynorix.mobile.android.notificationbanner.NotificationBannerJobWorker;
import com.cynorix.mobile.android.oauth.view.LoginActivityInjector;
import com.cynorix.mobile.android.oauth.view.LoginActivity_MembersInjector;
import com.cynorix.mobile.android.payment.repository.PaymentDataSource;
import com.cynorix.mobile.android.peltania.viewmodel.PeltaNiaDensityResultsViewModel;
import com.cynorix.mobile.android.productModalPages.genericProductModal.ui.GenericProductModalActivity;
import com.cynorix.mobile.android.profile.AddEditAddressActivity;
import com.cynorix.mobile.android.profile.AddEditAddressMembersInjector;
import com.cynorix.mobile.android.profile.AddEditEmailFragment;
import com.cynorix.mobile.android.profile.AddEditLoyaltyActivity;
import com.cynorix.mobile.android.profile.AddEditLoyaltyMembersInjector;
import com.cynorix.mobile.android.profile.AddEditPhoneNumberActivity;
import com.cynorix.mobile.android.profile.AddEditPhoneNumberActivityMembersInjector;
import com.cynorix.mobile.android.profile.AirLoyaltyActivity;
import com.cynorix.mobile.android.profile.BusinessLoyaltyProgramsActivity;
import com.cynorix.mobile.android.profile.BusinessLoyaltyProgramsActivityMembersInjector;
import com.cynorix.mobile.android.profile.EmailFragment;
import com.cynorix.mobile.android.profile.EmailFragmentMembersInjector;
import com.cynorix.mobile.android.profile.EmergencyContactInfoActivity;
import com.cynorix.mobile.android.profile.MyProfileFragment;
import com.cynorix.mobile.android.profile.MyProfileFragmentMembersInjector;
import com.cynorix.mobile.android.profile.NewsAndSpecialOffersActivity;
import com.cynorix.mobile.android.profile.NewsAndSpecialOffersActivityMembersInjector;
import com.cynorix.mobile.android.profile.PassportInfoActivity;
import com.cynorix.mobile.android.profile.PasswordActivity;
import com.cynorix.mobile.android.profile.PasswordActivityMembersInjector;
import com.cynorix.mobile.android.profile.ProfileAddressActivity;
import com.cynorix.mobile.android.profile.ProfileAddressMembersInjector;
import com.cynorix.mobile.android.profile.ProfilePhoneNumberActivity;
import com.cynorix.mobile.android.profile.ProfilePreferencesActivity;
import com.cynorix.mobile.android.profile.RetrieveProfileActivity;
import com.cynorix.mobile.android.profile.RetrieveProfileActivityMembersInjector;
import com.cynorix.mobile.android.profile.SecureFlightInfoActivity;
import com.cynorix.mobile.android.profile.SecureFlightInfoActivityMembersInjector;
import com.cynorix.mobile.android.profile.UsernameActivity;
import com.cynorix.mobile.android.profile.UsernameActivityInjector;
import com.cynorix.mobile.android.profile.apiclient.LoyaltyProgramsService;
import com.cynorix.mobile.android.profile.fragment.PassportInfoBaseFragment;
import com.cynorix.mobile.android.profile.fragment.PassportInfoBaseFragment_MembersInjector;
import com.cynorix.mobile.android.profile.fragment.PassportInfoEditableFragment;
import com.cynorix.mobile.android.profile.fragment.PassportInfoEditableFragment_MembersInjector;
import com.cynorix.mobile.android.profile.viewmodel.AirLoyaltyViewModel;
import com.cynorix.mobile.android.profile.viewmodel.EmailActionViewModel;
import com.cynorix.mobile.android.profile.viewmodel.EmailListViewModel;
import com.cynorix.mobile.android.profile.viewmodel.ProfileViewModel;
import com.cynorix.mobile.android.schedules.FlightSchedulesFragment;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.android.ssrs.AddSpecialServices;
import com.cynorix.mobile.android.ssrs.SSRActivity;
import com.cynorix.mobile.android.ssrs.viewmodel.AddSpecialServicesViewModel;
import com.cynorix.mobile.android.ssrs.viewmodel.SSRViewModel;
import com.cynorix.mobile.android.traveling.DeltaPeltaNiaFragment;
import com.cynorix.mobile.android.traveling.repository.PeltaNiaRepository;
import com.cynorix.mobile.android.traveling.viewmodel.PeltaNiaViewModel;
import com.cynorix.mobile.android.triprequirement.TripRequirementsHubFragment;
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsBannerViewModel;
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel;
import com.cynorix.mobile.android.tripsupport.viewmodel.TripSupportLandingPageViewModel;
import com.cynorix.mobile.android.tripsupport.views.TripSupportActivity;
import com.cynorix.mobile.android.tripsupport.views.TripSupportLandingPageFragment;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.android.whatsnew.ActivityInjector;
import com.cynorix.mobile.android.whatsnew.WhatsNewActivity;
import com.cynorix.mobile.android.whatsnew.WhatsNewActivityMembersInjector;
import com.cynorix.mobile.android.wifihelper.view.WiFiHelperActivity;
import com.cynorix.mobile.services.manager.IropManager;
import com.cynorix.mobile.services.manager.ProfileManager;
import com.cynorix.mobile.services.notification.CustomAppNotificationJobWorker;
import com.cynorix.mobile.services.notification.CustomAppNotificationJobWorker_MembersInjector;
import com.cynorix.mobile.services.notification.EbpNotificationJobWorker;
import com.cynorix.mobile.services.notification.EbpNotificationJobWorker_MembersInjector;
import com.cynorix.mobile.services.notification.RichNotificationJobWorker;
import com.cynorix.mobile.services.notification.VirtualQueueNotificationJobWorker;
import com.google.common.collect.ImmutableMap;
import concierge.ConciergeLauncher;
import crypto.RsaKeyProvider;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.internal.LazyClassKeyMap;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import helpcenter.HelpCenterTracker;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import app.login.LoginModule;
import analytics.GlobalMessagingOmniture;
import okhttp3.Interceptor;
import startup.AppInitializer2;
import toggles.FeatureFlagChecker;
import app.startup.OmnitureTracker;

/**
 * Entry point that assembles the application-wide object graph; callers obtain a component only
 * through newBuilder().
 */
public final class FragmentInjectors {

    /**
     * The scope types the builders hand out. Each implements the injector interface of every
     * screen (or worker) whose Hilt_ base class casts the component to it, so a screen injects
     * through the component of its own scope. Each is a GeneratedComponent too: Hilt's
     * EntryPoints.get (used by the component managers to reach the builders) refuses any other.
     */
    abstract static class ActivityRetainedC implements ActivityRetainedComponent, dagger.hilt.internal.GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    }

    abstract static class ActivityC implements ActivityComponent, dagger.hilt.internal.GeneratedComponent,
            com.cynorix.mobile.android.payment.CheckInPurchaseSummaryInjector,
            DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            com.cynorix.mobile.android.basemodule.uikit.ActivityInjector,
            LoginSessionActivityInjector,
            com.cynorix.mobile.android.mirivik.views.WhereIsMyPlaneActivity_GeneratedInjector,
            SplashScreenInjector,
            com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.MyTripsDetailsActivityInjector,
            com.cynorix.mobile.android.baggage.BaggageDisclaimerActivityInjector,
            com.cynorix.mobile.android.login.LoginActivityComponent,
            com.cynorix.mobile.android.login.legacy.LoginActivityComponent,
            com.cynorix.mobile.android.booking.seatmap.postpurchase.TripsSeatMapActivity_GeneratedInjector,
            com.cynorix.mobile.android.booking.seatmap.lopa.LOPASupportingSeatMapActivity_GeneratedInjector,
            com.cynorix.mobile.android.booking.seatmap.SeatMapActivity_GeneratedInjector,
            com.cynorix.mobile.android.booking.legacy.checkout.CheckoutActivity_GeneratedInjector,
            com.cynorix.mobile.android.payment.upsell.PurchaseSummaryActivity_GeneratedInjector,
            com.cynorix.mobile.android.productModalPages.genericProductModal.ui.GenericProductModalActivity_GeneratedInjector,
            com.cynorix.mobile.android.asl.AirportStandbyListActivityInjector,
            com.cynorix.mobile.android.basemodule.commons.scanner.view.ScannerActivityInjector,
            com.cynorix.mobile.android.mydelta.MyReceiptsInjector,
            com.cynorix.mobile.android.inFlightMenu.latest.InFlightMenuActivityInjector,
            com.cynorix.mobile.android.booking.payment.PaymentInfoForPurchaserActivity_GeneratedInjector,
            com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.view.FlightChangePurchaseConfirmationActivity_GeneratedInjector,
            com.cynorix.mobile.android.mydelta.accountactivity.ActivityDetailsComponent,
            com.cynorix.mobile.android.booking.passengerinformation.PassengerInformationActivity_GeneratedInjector,
            com.cynorix.mobile.android.booking.flightdetails.FlightDetailsActivity_GeneratedInjector,
            com.cynorix.mobile.android.booking.FlightSearchActivity_GeneratedInjector,
            com.cynorix.mobile.android.bottombar.BottomNavigationBarComponent,
            com.cynorix.mobile.android.webview.DeltaEmbeddedWebInjector,
            com.cynorix.mobile.android.mydelta.accountactivity.AccountActivityScreenInjector,
            com.cynorix.mobile.android.profile.ProfilePhoneNumberActivityInjector,
            com.cynorix.mobile.android.profile.EmergencyContactInfoActivityComponent,
            com.cynorix.mobile.android.profile.ProfileAddressActivityInjector,
            com.cynorix.mobile.android.login.legacy.ForceLoginComponent,
            com.cynorix.mobile.android.profile.BusinessLoyaltyProgramsActivityComponent,
            com.cynorix.mobile.android.profile.SecureFlightInfoActivityComponent,
            com.cynorix.mobile.android.profile.PasswordActivityComponent,
            com.cynorix.mobile.android.authentication.view.MfaPushNotificationVerificationActivity_GeneratedInjector,
            com.cynorix.mobile.android.checkin.nonrevcheckin.NonRevenueCheckInActivityInjector,
            com.cynorix.mobile.android.oauth.view.LoginActivityInjector,
            com.cynorix.mobile.android.whatsnew.ActivityInjector,
            com.cynorix.mobile.android.mydelta.ReceiptDetailsActivityInjector,
            com.cynorix.mobile.android.profile.AddEditLoyaltyActivityInjector,
            com.cynorix.mobile.android.bottombar.BottomSheetContainerComponent,
            com.cynorix.form.builder.WizardInjector,
            com.cynorix.mobile.android.mydelta.profile.legacy.UpgradePreferenceLegacyComponent,
            com.cynorix.mobile.android.wifihelper.view.WiFiHelperActivityComponent,
            com.cynorix.mobile.android.profile.RetrieveProfileActivityComponent,
            com.cynorix.mobile.android.profile.PassportInfoActivityComponent,
            com.cynorix.mobile.android.profile.UsernameActivityInjector,
            com.cynorix.mobile.android.citydetail.CityDetailPeltaNiaActivityInjector,
            com.cynorix.mobile.android.dralavik.DralavikMainActivityInjector,
            com.cynorix.mobile.android.mirivik.GoogleWalletComponent,
            com.cynorix.mobile.android.baggage.BaggageSelectionInjector,
            com.cynorix.mobile.android.booking.payment.CreditCardEntryActivity_GeneratedInjector,
            com.cynorix.mobile.android.authentication.view.MFAEnrollmentActivity_GeneratedInjector,
            com.cynorix.mobile.android.authentication.view.MfaProfileActivity_GeneratedInjector,
            com.cynorix.mobile.android.booking.legacy.bookingconfirmation.ConfirmationActivity_GeneratedInjector,
            com.cynorix.mobile.android.checkin.PassportActivityInjector,
            com.cynorix.mobile.android.checkin.TravelAdvisoryActivityInjector,
            com.cynorix.mobile.android.checkin.UpgradeOfferActivityInjector,
            com.cynorix.mobile.android.cybedex.CybeDexInjector,
            com.cynorix.mobile.android.cybedex.DorveVexInjector,
            com.cynorix.mobile.android.itinerarieslegacy.FlightDetailsListener2,
            com.cynorix.mobile.android.itinerarieslegacy.UpgradeRequestInjector,
            com.cynorix.mobile.android.itinerarieslegacy.CustomerFindTripsCallback,
            com.cynorix.mobile.android.itinerarieslegacy.TripOverviewCallback,
            com.cynorix.mobile.android.mirivik.views.ConnectedCabinActivity_GeneratedInjector,
            com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.UpgradePreferenceActivityComponent,
            com.cynorix.mobile.android.mydelta.wallet.MyWalletActivityInjector,
            com.cynorix.mobile.android.profile.AddEditAddressActivityInjector,
            com.cynorix.mobile.android.profile.AddEditPhoneNumberActivityInjector,
            com.cynorix.mobile.android.profile.AirLoyaltyActivityComponent,
            com.cynorix.mobile.android.profile.EmailActivityInjector,
            com.cynorix.mobile.android.profile.NewsAndSpecialOffersActivityComponent,
            com.cynorix.mobile.android.profile.ProfilePreferencesActivityComponent,
            com.cynorix.mobile.android.skyMilesEnrollment.EnrollmentActivityAware,
            com.cynorix.mobile.android.ssrs.AddSpecialServicesInjector,
            com.cynorix.mobile.android.ssrs.SSRActivityInjector,
            com.cynorix.mobile.android.tripsupport.views.TripSupportActivityInjector,
            com.cynorix.mobile.android.baggage.SelectBaggageActivityInjector,
            com.cynorix.mobile.android.checkin.CheckInPolarisInjector,
            com.cynorix.mobile.android.checkin.InternationalCheckInPolarisActivityInjector,
            com.cynorix.mobile.android.checkin.complimentaryupgrade.ComplimentaryUpgradeActivityInjector,
            com.cynorix.mobile.android.booking.upgradeSuggestion.latest.UpsellSuggestionActivityInjector,
            com.cynorix.mobile.android.itineraries.mytrips.complimentaryupgrade.MyTripsComplimentaryUpgradeActivityInjector,
            com.cynorix.mobile.android.baggage.BaggageTrackingActivityInjector,
            com.cynorix.mobile.android.mirivik.views.TodayTripsListActivity_GeneratedInjector,
            com.cynorix.mobile.android.frequentflier.FrequentFlyerNumber_GeneratedInjector,
            com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity_GeneratedInjector,
            com.cynorix.mobile.android.login.legacy.ReshopVerifyAccountComponent {
    }

    abstract static class FragmentC implements FragmentComponent, dagger.hilt.internal.GeneratedComponent, CustomerSettingsFragmentInjector, com.cynorix.mobile.android.mydelta.wallet.MyWalletFragmentInjector, com.cynorix.mobile.android.mydelta.skymiles.activity.DaldaRaFragmentComponent, com.cynorix.mobile.android.profile.fragment.PassportInfoBaseFragmentInjector, com.cynorix.mobile.android.profile.fragment.PassportInfoEditableFragmentInjector,
        com.cynorix.mobile.android.choicebenefits.ChoiceBenefitsLandingPageFragment_GeneratedInjector,
        com.cynorix.mobile.android.triprequirement.TripRequirementsHubFragmentInjector,
        com.cynorix.mobile.android.booking.legacy.seatmap.SeatMapDialogFragment_GeneratedInjector,
        com.cynorix.mobile.android.booking.upgradeSuggestion.v6.UpgradeCertificateFragment_GeneratedInjector,
        com.cynorix.mobile.android.booking.upgradeSuggestion.view.UpsellSuggestionFragment_GeneratedInjector,
        com.cynorix.mobile.android.baggage.BaggageTrackerFragmentInjector,
        com.cynorix.mobile.android.receipts.views.ReceiptsListFragmentInjector,
        com.cynorix.mobile.android.mirivik.views.WhereIsMyPlaneFragment_GeneratedInjector,
        com.cynorix.mobile.android.mirivik.views.WhatToExpectOnBoardFragment_GeneratedInjector,
        com.cynorix.mobile.android.mirivik.views.MiriVikComposeFragment_GeneratedInjector,
        com.cynorix.mobile.android.traveling.DeltaPeltaNiaFragment_GeneratedInjector,
        com.cynorix.mobile.android.concierge.ConciergeFragmentInjector, com.cynorix.mobile.android.concierge.AssistFragmentInjector,
        com.cynorix.mobile.android.flightstatus.FlightStatusResultFragmentInjector,
        com.cynorix.mobile.android.schedules.FlightSchedulesFragmentBinder,
        com.cynorix.mobile.android.mydelta.skymiles.activity.SkyMilesAccountComposeFragmentComponent,
        com.cynorix.mobile.android.checkin.valdator.ValdaTorFragmentListener,
        com.cynorix.mobile.android.baggage.BaggagePassengerSelectionInjector,
        com.cynorix.mobile.android.mydelta.MyDeltaFragmentInjector,
        com.cynorix.mobile.android.itineraries.mytrips.v6.view.MyTripsFragmentInjector,
        com.cynorix.mobile.android.dralavik.fragment.adddocument.DralaVikLookupFragmentInjector,
        com.cynorix.mobile.android.explore.view.ExploreFragmentInjector,
            DefaultViewModelFactories.FragmentEntryPoint,
            com.cynorix.mobile.android.bso.baggage.BaggageServiceFragmentInjector, com.cynorix.mobile.android.airportmaps.AirportMapsFragmentInjector,
            com.cynorix.mobile.android.profile.MyProfileFragmentInjector,
            com.cynorix.mobile.android.profile.AddEditEmailFragmentInjector,
            com.cynorix.mobile.android.booking.flightbooking.v6.CheckoutFragment_GeneratedInjector,
            com.cynorix.mobile.android.booking.view.ConfirmationFragment_GeneratedInjector,
            com.cynorix.mobile.android.booking.flightbooking.FlightBookingFragment_GeneratedInjector,
            com.cynorix.mobile.android.booking.flightbooking.v6.FlightBookingFragment_GeneratedInjector,
            com.cynorix.mobile.android.booking.v6.FlightDetailsFragment_GeneratedInjector,
            com.cynorix.mobile.android.booking.v6.FlightDetailsPagerFragment_GeneratedInjector,
            com.cynorix.mobile.android.booking.flightbooking.v6.FlightSearchResultsFragment_GeneratedInjector,
            com.cynorix.mobile.android.booking.view.FlightSearchResultsFragment_GeneratedInjector,
            com.cynorix.mobile.android.booking.flightbooking.v6.GenericProductModalFragment_GeneratedInjector,
            com.cynorix.mobile.android.booking.flightbooking.v6.InternalReferenceNumberFragment_GeneratedInjector,
            com.cynorix.mobile.android.booking.v6.MerchTermsConditionFragment_GeneratedInjector,
            com.cynorix.mobile.android.booking.v6.OnTimePerformanceFragment_GeneratedInjector,
            com.cynorix.mobile.android.booking.v6.PredictiveSearchFragment_GeneratedInjector,
            com.cynorix.mobile.android.booking.flightbooking.v6.PurchaseConfirmationFragment_GeneratedInjector,
            com.cynorix.mobile.android.booking.v6.TravelPolicyDetailsFragment_GeneratedInjector,
            com.cynorix.mobile.android.booking.seatmap.postpurchase.view.TripsSeatMapCheckoutFragment_GeneratedInjector,
            com.cynorix.mobile.android.booking.seatmap.postpurchase.view.TripsSeatMapPurchaseConfirmationFragment_GeneratedInjector,
            com.cynorix.mobile.android.booking.flightbooking.v6.UpgradeCertificateRequestFragment_GeneratedInjector,
            com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.TripDetailsFragmentInjector,
            com.cynorix.mobile.android.profile.EmailFragmentComponent,
            com.cynorix.mobile.android.mydelta.accountactivity.AccountActivityDetailsFragmentInjector,
            com.cynorix.mobile.android.tripsupport.views.TripSupportLandingPageFragmentInjector,
            com.cynorix.mobile.android.mydelta.accountactivity.AccountActivityListFragmentInjector,
            com.cynorix.mobile.android.mydelta.accountactivity.AccountActivityFragmentInjector,
            com.cynorix.mobile.android.checkin.MilaNixFragmentInjector,
            com.cynorix.mobile.android.more.MoreFragmentInjector,
            com.cynorix.mobile.android.appupdate.view.AppUpdateFragmentInjector,
            com.cynorix.mobile.android.mydelta.accountactivity.legacy.AccountActivityComponent,
            com.cynorix.mobile.android.mydelta.profile.ProfileComponent,
            com.cynorix.mobile.android.mydelta.wallet.SkymilesCardFragmentInjector,
            com.cynorix.mobile.android.mydelta.wallet.StoredPaymentMethodsFragmentInjector,
            com.cynorix.mobile.android.mydelta.wallet.AddEditPaymentFragmentInjector,
            com.cynorix.mobile.android.mydelta.accountsignedout.view.MyAccountSignedOutStateComponent,
            com.cynorix.mobile.android.mydelta.skymiles.activity.NextGenSkyMilesComposeFragmentComponent,
            com.cynorix.mobile.android.feeds.fragments.notifications.NotificationsFragmentInjector,
            com.cynorix.mobile.android.mirivik.views.BoardingStatusFragmentInjector,
            com.cynorix.mobile.android.chat.ChatInitiationFragmentInjector,
            com.cynorix.mobile.android.flightstatus.FlightStatusFragmentInjector,
            com.cynorix.mobile.android.feeds.fragments.watching.WatchingFragmentInjector,
            com.cynorix.mobile.android.dralavik.fragment.DralavikListFragmentInjector,
            com.cynorix.mobile.android.receipts.views.ReceiptDetailsFragmentInjector {
    }

    abstract static class ServiceC implements ServiceComponent, dagger.hilt.internal.GeneratedComponent,
            com.cynorix.mobile.services.notification.CustomAppNotificationJobWorker_GeneratedInjector,
            com.cynorix.mobile.services.notification.EbpNotificationJobWorker_GeneratedInjector,
            com.cynorix.mobile.services.notification.RichNotificationJobWorker_GeneratedInjector,
            com.cynorix.mobile.services.notification.VirtualQueueNotificationJobWorker_GeneratedInjector,
            com.cynorix.mobile.android.serversidetoggles.ServerSideTogglesJobWorker_GeneratedInjector,
            com.cynorix.mobile.android.ibeacon.BeaconServiceInjector {
    }

    abstract static class ViewModelC implements ViewModelComponent, dagger.hilt.internal.GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Collects module instances before the component is built. Only the application context module
     * must be supplied; every other module falls back to a default instance in build().
     */
    public static final class Builder {
        private AppModule appModule;

        private ApplicationContextModule applicationContextModule;

        private DataModule flyDeltaModule;

        private InterceptorsModule interceptorsModule;

        private LoginModule loginModuleProvider;

        private InterceptorProvider networkInjectionModule;

        private MiriVikModule miriVikInitializerModule;

        private Builder() {
        }

        /**
         * A null argument fails here with a NullPointerException, so the error points at the
         * caller rather than at build().
         */
        public Builder applicationContext(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        /**
         * Each call returns a new component with its own set of cached singletons. Two components
         * built from one Builder share module objects but not cached instances.
         */
        public DeltaAppEntryComponent build() {
            if (appModule == null) {
                appModule = new AppModule();
            }
            // This is the one module without a default. If applicationContext(...) was never
            // called, build() throws IllegalStateException before any component is created.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            if (flyDeltaModule == null) {
                flyDeltaModule = new DataModule();
            }
            if (interceptorsModule == null) {
                interceptorsModule = new InterceptorsModule();
            }
            if (loginModuleProvider == null) {
                loginModuleProvider = new LoginModule();
            }
            if (networkInjectionModule == null) {
                networkInjectionModule = new InterceptorProvider();
            }
            if (miriVikInitializerModule == null) {
                miriVikInitializerModule = new MiriVikModule();
            }
            // The argument order must match the ApplicationComponentImpl constructor parameters.
            // Several parameters share no common type, but swapping two of the same type would
            // compile and silently mix up modules.
            return new ApplicationComponentImpl(appModule, applicationContextModule, flyDeltaModule, interceptorsModule, loginModuleProvider, networkInjectionModule, miriVikInitializerModule);
        }
    }

    /**
     * Holds the modules and one Provider per binding. Providers wrapped in DoubleCheck hand out
     * one shared instance per component. The create* methods build a new object on every call.
     */
    private static final class ApplicationComponentImpl extends DeltaAppEntryComponent
            implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        /**
         * Passed to every SwitchingProvider in configureModules.
         */
        private final ApplicationComponentImpl self = this;

        private final LoginModule loginModule;

        private final ApplicationContextModule applicationContextModule;

        private final DataModule flyDeltaModule;

        private final AppModule appModule;

        private final InterceptorsModule interceptorsModule;

        private final InterceptorProvider networkInjectionModule;

        private final MiriVikModule miriVikInitializerModule;

        private Provider<PaymentDataSource> paymentDataSourceProvider;

        private Provider<ApiClientConfig> environmentProvider;

        private Provider<UserDatabase> userDatabaseProvider;

        private Provider<LoginSharedPrefManager> loginSharedPrefManagerProvider;

        private Provider<CdpManager> cdpProvider;

        private Provider<UserSessionManager> userSessionManagerProvider;

        private Provider<LoginRepositoryImpl> loginRepositoryImpl;

        private Provider<LoginRepository> loginRepositoryProvider;


        private Provider<Set<AppInitializer2>> commonsProviderSet;

        private Provider<ConfigStore> appSessionProvider;

        private Provider<preferences.SharedPreferenceStore> preferenceStoreProvider;

        private Provider<ConciergeLauncher> conciergeLauncherProvider;

        private Provider<AppUpdateManager> appUpdateProvider;

        private Provider<ValdaTorController> miriVikProvider;

        private Provider<NameValidator> nameValidatorProvider;

        private Provider<LoginOmniture> loginOmnitureProvider;

        private Provider<LocationNotificationPrefs> locationNotificationPrefsProvider;

        private Provider<ChatComponentProvider> conciergeProvider;

        private Provider<ConciergeComponentProvider> conciergeProviderRef;

        private Provider<AcknowledgeModalDataSource> acknowledgeModalDataSourceProvider;

        private Provider<ChatRepositoryImpl> chatRepositoryImpl;

        private Provider<ChatRepository> chatRepositoryProvider;

        private Provider<CheckoutLegacyDatasource> checkoutLegacyProvider;

        private Provider<CheckoutDatasource> checkoutDatasourceProvider;

        private Provider<preferences.SharedPreferenceStore> sharedPreferenceStoreProvider;

        private Provider<OmnitureTracker> omnitureTrackerProvider;

        /** The Choice Benefits screens' tracker; a new one for each view model. */
        private Provider<analytics.OmnitureTracker> choiceBenefitsTrackerProvider;

        private Provider<BookingWidgetsOmniture> bookingWidgetsProvider;

        private Provider<UpsellRepository> upsellProvider;

        private Provider<TripSelectBFFDataSource> tripSelectProvider;

        private Provider<SearchResultsOmniture> searchResultsProvider;

        private Provider<TripsStore> trips;

        private Provider<GmsBannerLoader> gmsProvider;

        private Provider<RecentSearchRepository> recentSearchRepositoryProvider;

        private Provider<LocationRepository> locationRepositoryProvider;

        private Provider<AirportRepository> airportRepositoryProvider;

        private Provider<AirportMapNavigator> airportMapNavigator;

        private Provider<FeatureFlagChecker> featureFlagCheckerProvider;

        private EbpService createMiriVikService() {
            return MiriVikServiceFactory.provideMiriVikService(appModule, context(), provideInterceptors());
        }

        /**
         * Takes the context from the application context module directly rather than through
         * context().
         */
        private Executor createExecutor() {
            return CommonsModule_Companion_ProvideExecutorFactory.provideExecutor(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        private FirebaseAirportRepository createFirebaseAirportRepository() {
            return FirebaseAirportRepositoryFactory.provideFirebaseAirportRepository(flyDeltaModule, context());
        }

        private Geocoder createGeocoder() {
            return GeocoderFactory.provideGeocoder(appModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        private HelpCenterTracker createHelpCenterTracker() {
            return HelpCenterTrackerFactory.provideHelpCenterTracker(appModule, context());
        }

        private IAirportDatabaseManager createAirportDatabaseManager() {
            return AirportDatabaseManagerFactory.provideAirportDatabaseManager(appModule, context());
        }

        /**
         * Wraps each binding's SwitchingProvider in DoubleCheck.provider. DoubleCheck memoizes on
         * first get() with double-checked locking, so the instance is shared and built once even
         * under concurrent access. Nothing is constructed here; assignment order only matters in
         * that every field must be set before any get() runs. The integer passed with self is all
         * that tells these SwitchingProvider instances apart, so each binding keeps its own
         * number.
         */
        private void configureModules(final AppModule appModuleParam,
                                      final ApplicationContextModule applicationContextModuleParam,
                                      final DataModule flyDeltaModuleParam, final InterceptorsModule interceptorsModuleParam,
                                      final LoginModule loginModuleProviderParam, final InterceptorProvider networkInjectionModuleParam,
                                      final MiriVikModule miriVikInitializerModuleParam) {
            this.paymentDataSourceProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<PaymentDataSource>(
                                    self, 1));
            this.environmentManagerProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<ToggleManager>(
                                    self, 4));
            this.userDatabaseProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<UserDatabase>(
                                    self, 6));
            this.loginSharedPrefManagerProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<LoginSharedPrefManager>(
                                    self, 7));
            this.cdpProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<CdpManager>(
                                    self, 8));
            this.userSessionManagerProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<UserSessionManager>(
                                    self, 5));
            // loginRepositoryImpl keeps the unwrapped provider while loginRepositoryProvider wraps
            // it. A get() on loginRepositoryImpl bypasses the DoubleCheck cache and is not
            // guaranteed to return the shared LoginRepository instance.
            this.loginRepositoryProvider = DoubleCheck
                    .provider((Provider) (this.loginRepositoryImpl = new SwitchingProvider<LoginRepositoryImpl>(self, 9)));
            this.environmentProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<ApiClientConfig>(
                                    self, 3));
            {
                // Not wrapped in DoubleCheck, so the set of initializers is not cached here. Each
                // get() goes straight to the SwitchingProvider.
                this.commonsProviderSet = new SwitchingProvider<Set<AppInitializer2>>(self,
                        0);
            }
            this.appSessionProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<ConfigStore>(
                                    self, 11));
            this.preferenceStoreProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<preferences.SharedPreferenceStore>(
                                    self, 12));
            this.conciergeLauncherProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<ConciergeLauncher>(
                                    self, 13));
            this.appUpdateProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<AppUpdateManager>(
                                    self, 14));
            {
                // Also left unwrapped, so ValdaTorController is not cached by this component.
                // Callers should not rely on receiving the same controller twice.
                this.miriVikProvider = new SwitchingProvider<ValdaTorController>(
                        self, 15);
            }
            this.nameValidatorProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<NameValidator>(
                                    self, 16));
            this.loginOmnitureProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<LoginOmniture>(
                                    self, 17));
            this.locationNotificationPrefsProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<LocationNotificationPrefs>(
                                    self, 18));
            this.conciergeProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<ChatComponentProvider>(
                                    self, 20));
            this.conciergeProviderRef = DoubleCheck
                    .provider(
                            new SwitchingProvider<ConciergeComponentProvider>(
                                    self, 19));
            this.acknowledgeModalDataSourceProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<AcknowledgeModalDataSource>(
                                    self, 21));
            // Same split as the login repository. chatRepositoryImpl skips the cache, and only
            // chatRepositoryProvider yields the shared ChatRepository.
            this.chatRepositoryProvider = DoubleCheck
                    .provider((Provider) (this.chatRepositoryImpl = new SwitchingProvider<ChatRepositoryImpl>(self, 22)));
            this.checkoutLegacyProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<CheckoutLegacyDatasource>(
                                    self, 23));
            this.checkoutDatasourceProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<CheckoutDatasource>(
                                    self, 24));
            // A second store binding (CoreDataModule's); both read the app's default preferences
            // file.
            this.sharedPreferenceStoreProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<preferences.SharedPreferenceStore>(
                                    self, 25));
            this.omnitureTrackerProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<OmnitureTracker>(
                                    self, 26));
            this.bookingWidgetsProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<BookingWidgetsOmniture>(
                                    self, 27));
            this.upsellProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<UpsellRepository>(
                                    self, 28));
            this.tripSelectProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<TripSelectBFFDataSource>(
                                    self, 29));
            this.searchResultsProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<SearchResultsOmniture>(
                                    self, 30));
            this.trips = DoubleCheck
                    .provider(
                            new SwitchingProvider<TripsStore>(
                                    self, 31));
            this.gmsProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<GmsBannerLoader>(
                                    self, 32));
            this.recentSearchRepositoryProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<RecentSearchRepository>(
                                    self, 33));
            this.locationRepositoryProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<LocationRepository>(
                                    self, 34));
            this.airportRepositoryProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<AirportRepository>(
                                    self, 35));
            this.airportMapNavigator = DoubleCheck
                    .provider(
                            new SwitchingProvider<AirportMapNavigator>(
                                    self, 36));
            this.featureFlagCheckerProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<FeatureFlagChecker>(
                                    self, 37));
            this.choiceBenefitsTrackerProvider = new SwitchingProvider<analytics.OmnitureTracker>(self, 38);
        }

        /**
         * Fills the application's injected members and returns the same instance for chaining.
         */
        private DeltaApplication injectApplicationMembers(DeltaApplication instance) {
            // Wrapped in DoubleCheck.lazy, so the initializer set is not built until the
            // application first calls get() on the Lazy. That first result is then kept for all
            // later calls.
            HiltApplicationInjector.injectSynchronousModuleInitializers(instance, DoubleCheck.lazy(commonsProviderSet));
            // Resolved eagerly. This is the same cached UserSessionManager that
            // createSessionTracker and createZaltaFenOmniture receive.
            HiltApplicationInjector.injectSessionManager(instance, userSessionManagerProvider.get());
            return instance;
        }

        private IropManager createIropManager() {
            return IropManagerFactory.provideIropManager(appModule, context());
        }

        private ItineraryDataSource createItineraryDataSource() {
            return ItineraryDataSourceFactory.provideItineraryDataSource(appModule, featureFlagCheckerProvider.get());
        }

        private LoginAnalytics createLoginAnalytics() {
            return AnalyticsModule_GetLoginAnalyticsFactory.getLoginAnalytics(context());
        }

        private LoginDataSource createLoginDataSource() {
            return DomainModule_GetLoginDataSourceFactory.getLoginDataSource(featureFlagCheckerProvider.get());
        }

        private LoyaltyProgramsService createLoyaltyProgramsService() {
            return LoyaltyProgramsServiceFactory.provideLoyaltyProgramsService(appModule, context());
        }

        /**
         * ImmutableMap.of rejects null values and duplicate keys. A null from
         * conciergeProvider.get() throws NullPointerException, and repeating an experience type
         * throws IllegalArgumentException. Iteration follows insertion order: CHAT, MPC, SKY_CLUB.
         */
        private Map<ConciergeExperienceType, SharedComponentInterface> createConciergeProviders() {
            // The CHAT entry is the component-wide cached ChatComponentProvider. The MPC and
            // SKY_CLUB providers are new objects on each call, so two returned maps share only the
            // chat entry.
            return ImmutableMap.of(ConciergeExperienceType.CHAT, conciergeProvider.get(), ConciergeExperienceType.MPC,
                    new MpcComponentProvider(), ConciergeExperienceType.SKY_CLUB,
                    new PeltaNiaComponentProvider());
        }

        private MyProfileDataSource createMyProfileDataSource() {
            return DomainModule_GetMyProfileDataSourceFactory.getMyProfileDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        private MyTripsTodayDataSource createMyTripsTodayDataSource() {
            return app.mirivik.di.MyTripsDataSourceFactory.createMyTripsDataSource(miriVikInitializerModule, featureFlagCheckerProvider.get());
        }

        private ProfileDataSource createProfileDataSource() {
            return ProfileDataSourceFactory.provideProfileDataSource(flyDeltaModule, context());
        }

        private ProfileManager createProfileManager() {
            return ProfileManagerFactory.provideProfileManager(appModule, context());
        }

        private GlobalMessagingOmniture createZaltaFenOmniture() {
            return ZaltaFenOmnitureFactory.provideZaltaFenOmniture(appModule, context());
        }

        private ActivityJobs createActivityJobs() {
            return app.di.JobsFactory.provideJobs(appModule, context());
        }

        private SeatMapAnalytics createSeatMapAnalytics() {
            return AnalyticsModule_GetSeatMapAnalyticsFactory.getSeatMapAnalytics(context());
        }

        private SeatMapDataSource createSeatMapDataSource() {
            return SeatMapDataSourceFactory.provideSeatMapDataSource(appModule, featureFlagCheckerProvider.get());
        }

        /**
         * Uses the login module rather than appModule, so replacing AppModule does not change how
         * the encryptor is built.
         */
        private RsaKeyProvider createPasswordEncryptor() {
            return PasswordEncryptorFactory.providePasswordEncryptor(loginModule, context());
        }

        private SharedPreferenceManager createSharedPreferenceManager() {
            return SharedPreferenceManagerFactory.provideSharedPreferenceManager(appModule, context());
        }
        private Provider<ToggleManager> environmentManagerProvider;

        /**
         * A new interceptor on every call, like the other private no-argument helpers here. Only
         * values obtained through a provider field can be shared between calls; everything else is
         * rebuilt each time.
         */
        private AWSAuthorisationHeaderInterceptor awsAuthorisationHeaderInterceptor() {
            return new AWSAuthorisationHeaderInterceptor(userSessionManagerProvider.get());
        }

        private PeltaNiaRepository peltaNiaRepository() {
            return app.di.PeltaNiaRepositoryFactory.providePeltaNiaRepository(appModule, featureFlagCheckerProvider.get());
        }

        /**
         * The static get...(component) accessors take the component as an argument because
         * SwitchingProvider is a static nested class with no outer instance. Each one only
         * forwards to the matching private method or field.
         */
        static AirportDataRepository getAirportDataRepository(ApplicationComponentImpl component) {
            return component.airportDataRepository();
        }

        static Provider<FeatureFlagChecker> getFeatureFlagCheckerProvider(ApplicationComponentImpl component) {
            return component.featureFlagCheckerProvider;
        }

        static Provider<ToggleManager> getEnvironmentManagerProvider(ApplicationComponentImpl component) {
            return component.environmentManagerProvider;
        }

        @Override
        public ConfigStore getEnvironment() {
            return appSessionProvider.get();
        }

        @Override
        public FeatureFlagChecker getTogglesManager() {
            return featureFlagCheckerProvider.get();
        }

        @Override
        public app.networkcache.NetworkCache getApiClient() {
            return com.cynorix.mobile.android.basemodule.network.injection.ApplicationProvider.provideRepository(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
        }

        static Provider<UserSessionManager> getUserSessionManagerProvider(ApplicationComponentImpl component) {
            return component.userSessionManagerProvider;
        }

        static Provider<LoginSharedPrefManager> getLoginSharedPrefManagerProvider(ApplicationComponentImpl component) {
            return component.loginSharedPrefManagerProvider;
        }

        static Provider<CdpManager> getCdpProvider(ApplicationComponentImpl component) {
            return component.cdpProvider;
        }

        static DataModule getFlyDeltaModule(ApplicationComponentImpl component) {
            return component.flyDeltaModule;
        }

        static LoginModule getLoginModule(ApplicationComponentImpl component) {
            return component.loginModule;
        }

        static UserDao getUserDao(ApplicationComponentImpl component) {
            return component.userDao();
        }

        static AWSTokenInterceptor getAwsTokenInterceptor(ApplicationComponentImpl component) {
            return component.awsTokenInterceptor();
        }

        static AWSAuthorisationHeaderInterceptor getAwsAuthorisationHeaderInterceptor(ApplicationComponentImpl component) {
            return component.awsAuthorisationHeaderInterceptor();
        }

        static Provider<ConciergeComponentProvider> getConciergeProviderRef(ApplicationComponentImpl component) {
            return component.conciergeProviderRef;
        }

        static Provider<ValdaTorController> getMiriVikProvider(ApplicationComponentImpl component) {
            return component.miriVikProvider;
        }

        static LoginDataSource getLoginDataSource(ApplicationComponentImpl component) {
            return component.createLoginDataSource();
        }

        static app.analytics.AnalyticsFacade getOmniture(ApplicationComponentImpl component) {
            return app.di.AnalyticsFacadeFactory.provideAnalyticsFacade(component.appModule, component.context());
        }

        /** The analytics facade as a provider: the standby-list screen resolves it when it tracks. */
        static javax.inject.Provider<app.analytics.AnalyticsFacade> getAnalyticsProvider(ApplicationComponentImpl component) {
            return () -> getOmniture(component);
        }

        static SharedPreferenceManager getSharedPreferenceManager(ApplicationComponentImpl component) {
            return component.createSharedPreferenceManager();
        }

        static Provider<TripSelectBFFDataSource> getTripSelectBFFDataSourceProvider(ApplicationComponentImpl component) {
            return component.tripSelectProvider;
        }

        static Map<ConciergeExperienceType, SharedComponentInterface> getConciergeComponentMap(ApplicationComponentImpl component) {
            return component.createConciergeProviders();
        }

        static LoginAnalytics getLoginAnalyticsProvider(ApplicationComponentImpl component) {
            return component.createLoginAnalytics();
        }

        static Biometric getBiometric(ApplicationComponentImpl component) {
            return component.biometric();
        }

        static ProfileDataSource getProfileDataSource(ApplicationComponentImpl component) {
            return component.createProfileDataSource();
        }

        /**
         * Resolves three providers on every call. Anything that builds this interceptor therefore
         * pulls in the login repository, the user session manager and the service client first.
         */
        private AWSTokenInterceptor awsTokenInterceptor() {
            return InterceptorsModule_GetAWSTokenInterceptorFactory.getAWSTokenInterceptor(interceptorsModule,
                    loginRepositoryProvider.get(), userSessionManagerProvider.get(), featureFlagCheckerProvider.get());
        }

        private ssid.SsidRepository ssidRepository() {
            return SsidRepositoryFactory.provideSsidRepository(flyDeltaModule, context());
        }

        static AppUpdateAnalytics getAppUpdateAnalytics(ApplicationComponentImpl component) {
            return component.appUpdateAnalytics();
        }

        private AirportDataRepository airportDataRepository() {
            return AirportDataRepositoryFactory.provideAirportDataRepository(flyDeltaModule, createFirebaseAirportRepository(), context());
        }

        private SsrDataSource ssrDataSource() {
            return app.di.SsrDataSourceFactory.provideSsrDataSource(appModule, featureFlagCheckerProvider.get());
        }

        static AppUpdateSharedPrefManager getAppUpdateSharedPrefManager(ApplicationComponentImpl component) {
            return component.appUpdateSharedPrefManager();
        }

        private AppUpdateAnalytics appUpdateAnalytics() {
            return AnalyticsModule_GetAppUpdateAnalyticsFactory.getAppUpdateAnalytics(context());
        }

        static BiometricImpl getBiometricImpl(ApplicationComponentImpl component) {
            return component.biometricImpl();
        }

        /**
         * Built fresh each time, but over whatever store sharedPreferenceStoreProvider returns.
         */
        private servicelocator.ComponentLocator componentLocator() {
            return miriVikInitializerModule.provideComponentLocator(
                    app.di.ContextInterceptorServiceFactory.provideInterceptorService(appModule, context(), provideInterceptors()));
        }

        private startupinit.StartupInitializer startupInitializer() {
            return appModule.startupInitializer(context());
        }

        private com.cynorix.mobile.android.mirivik.MiriVikInitializer miriVikInitializer() {
            return app.mirivik.di.MiriVikViewModelFactory.createMiriVikViewModel(miriVikInitializerModule, getMiriVikService(),
                    app.mirivik.di.MiriVikDataMapperFactory.createMiriVikDataMapper(miriVikInitializerModule),
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), jobScheduler());
        }

        private AppUpdateSharedPrefManager appUpdateSharedPrefManager() {
            return new AppUpdateSharedPrefManager(sharedPreferenceStoreProvider.get());
        }

        private EbpService ebpService() {
            return createMiriVikService();
        }

        /**
         * biometric() returns this directly, so every call to biometric() yields a separate
         * BiometricImpl.
         */
        private BiometricImpl biometricImpl() {
            return new BiometricImpl(biometricManager(), sharedPreferenceStoreProvider.get(), createExecutor(), context());
        }

        private BiometricManager biometricManager() {
            return CommonsModule_Companion_ProvideBiometricManagerFactory.provideBiometricManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        private MiriVikNavigator miriVikNavigator() {
            return app.mirivik.di.MiriVikCacheServiceFactory.createMiriVikCacheService(miriVikInitializerModule,
                    ((DeltaApplication) ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule)).getItineraryManager());
        }

        static ConciergeAnalytics getConciergeAnalytics(ApplicationComponentImpl component) {
            return component.conciergeAnalytics();
        }

        static Context getContext(ApplicationComponentImpl component) {
            return component.context();
        }

        private ConciergeAnalytics conciergeAnalytics() {
            return AnalyticsModule_GetConciergeAnalyticsFactory.getConciergeAnalytics(context());
        }

        static AppModule getAppModule(ApplicationComponentImpl component) {
            return component.appModule;
        }

        static CountryData getCountryData(ApplicationComponentImpl component) {
            return component.countryData();
        }

        private UserDao userDao() {
            return DaoModule_ProvideUserDaoFactory.provideUserDao(userDatabaseProvider.get());
        }

        /**
         * Derived again from applicationContextModule on every call. The many helpers that call
         * this never keep the result.
         */
        private Context context() {
            return com.cynorix.mobile.android.basemodule.network.injection.ContextProvider.provideContext(
                    ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        private app.wifisetup.WifiSetupHelper wifiSetupHelper() {
            return app.di.ModuleContextFactory.provideModuleContext(flyDeltaModule, context(), ssidRepository(),
                    sharedPreferenceStoreProvider.get());
        }

        static ApplicationContextModule getApplicationContextModule(ApplicationComponentImpl component) {
            return component.applicationContextModule;
        }

        private CountryData countryData() {
            return CommonsModule_Companion_GetCountryDataFactory.getCountryData(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Builds a new LoginManager each call. The login core is built again each time, while
         * the shared-pref manager and session manager come from their providers.
         */
        public LoginManager loginManager() {
            return app.login.LoginSessionFactory.provideLoginSession(loginModule, context(), loginSharedPrefManagerProvider.get(),
                    app.login.LoginCoreFactory.provideLoginCore(loginModule, context()), userSessionManagerProvider.get());
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceCBuilder(self);
        }

        @Override
        public Biometric biometric() {
            return biometricImpl();
        }

        @Override
        public ConciergeService conciergeService() {
            return conciergeLauncherProvider.get();
        }

        @Override
        public void inject(MiriVikAppWidgetProvider widgetProvider) {}

        /**
         * Every call builds a new service and evaluates all of its dependencies again, including a
         * new EbpService.
         */
        @Override
        public MiriVikService getMiriVikService() {
            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
            return app.mirivik.di.MiriVikServiceProvider.createMiriVikService(miriVikInitializerModule, componentLocator(), componentLocator(),
                    miriVikNavigator(),
                    environmentManagerProvider.get(), application, createMyTripsTodayDataSource(), featureFlagCheckerProvider.get());
        }

        @Override
        public app.mirivik.MiriVikBoardingPassRepository getMiriVikConfig() {
            return app.mirivik.di.MiriVikRepositoryFactory.createMiriVikRepository(miriVikInitializerModule, ebpService(),
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
        }

        /** The trip repository reads the itinerary manager that DeltaApplication creates. */
        @Override
        public app.mirivik.MiriVikTripRepository getMiriVikSettings() {
            return app.mirivik.di.MiriVikLocalizerFactory.createMiriVikLocalizer(miriVikInitializerModule,
                    ((DeltaApplication) ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule)).getItineraryManager());
        }

        @Override
        public com.cynorix.mobile.android.notification.PushMessageHandler getPushHandler() {
            return app.di.NotificationControllerFactory.provideNotificationController(appModule, jobScheduler(), createActivityJobs());
        }

        private app.notify.JobScheduler2 jobScheduler() {
            return ServiceProviderFactory.provideService(appModule);
        }

        @Override
        public com.cynorix.mobile.android.basemodule.commons.cdp.CdpManager getCdp() {
            return cdpProvider.get();
        }

        @Override
        public PaymentDataSource providePaymentDataSource() {
            return app.di.PaymentDataSourceFactory.providePaymentDataSource(appModule, environmentManagerProvider.get());
        }

        /**
         * A new set from the network module on each call. Adding to the set a caller receives does
         * not change what the next call returns.
         */
        @Override
        public Set<Interceptor> provideInterceptors() {
            return InterceptorSetFactory.provideInterceptorSet(networkInjectionModule, context());
        }

        /**
         * Read by every Hilt_ fragment (FragmentGetContextFix) through EntryPoints.get on the
         * application. No module contributes to the set, so it is empty and the fix stays on: a
         * fragment's getContext() returns null once it is detached, as Hilt does by default.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return java.util.Collections.emptySet();
        }

        @Override
        public LoginRepository loginRepository() {
            return loginRepositoryProvider.get();
        }

        @Override
        public ToggleManager getEnvironmentManager() {
            return environmentManagerProvider.get();
        }

        @Override
        public AppUpdateManager provideAppUpdateManager() {
            return appUpdateProvider.get();
        }

        @Override
        public WrappedDeepLinkHandler provideDeepLinkHandler() {
            return new WrappedDeepLinkHandler(app.di.UnwrapDeepLinkDataSourceFactory.provideUnwrapDeepLinkDataSource(appModule));
        }

        @Override
        public void injectApplication(DeltaApplication application) {
            injectApplicationMembers(application);
        }

        /**
         * Built per call. SwitchingProvider case 3 also calls this method, so the
         * ApiClientConfig it builds gets its own cookie interceptor.
         */
        @Override
        public SessionCookieInterceptor sessionCookieInterceptor() {
            return InterceptorsModule_GetSessionCookieInterceptorFactory.getSessionCookieInterceptor(interceptorsModule,
                    loginRepositoryProvider.get(), userSessionManagerProvider.get());
        }

        @Override
        public UserSessionManager userSessionManager() {
            return userSessionManagerProvider.get();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedCBuilder(self);
        }

        /**
         * The module fields are assigned before configureModules() runs. Anything it or a
         * provider reads through them is therefore already set.
         */
        private ApplicationComponentImpl(AppModule appModuleParam, ApplicationContextModule applicationContextModuleParam,
                DataModule flyDeltaModuleParam, InterceptorsModule interceptorsModuleParam,
                LoginModule loginModuleProviderParam,
                InterceptorProvider networkInjectionModuleParam,
                MiriVikModule miriVikInitializerModuleParam) {
            appModule = appModuleParam;
            applicationContextModule = applicationContextModuleParam;
            miriVikInitializerModule = miriVikInitializerModuleParam;
            interceptorsModule = interceptorsModuleParam;
            networkInjectionModule = networkInjectionModuleParam;
            loginModule = loginModuleProviderParam;
            flyDeltaModule = flyDeltaModuleParam;
            configureModules(appModuleParam, applicationContextModuleParam, flyDeltaModuleParam, interceptorsModuleParam,
                    loginModuleProviderParam, networkInjectionModuleParam, miriVikInitializerModuleParam);
        }

        // Builds the binding that this provider's id stands for.
        private static final class SwitchingProvider<T> implements Provider<T> {
            /**
             * Every dependency is read through this component, so all the providers sharing one
             * component see the same provider fields.
             */
            private final ApplicationComponentImpl singletonCImpl;
            /**
             * Selects the branch in get(). Ids 0 through 37 have a branch, except 2 and 10.
             */
            private final int id;

            SwitchingProvider(ApplicationComponentImpl singletonCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.id = id;
            }

            /**
             * Keeps no instance: each call runs the branch and its dependency lookups again. The
             * cast to T is unchecked, so an id paired with the wrong field type fails with
             * ClassCastException where the result is used, not here.
             */
            @Override
            public T get() {
                ApplicationComponentImpl c = singletonCImpl;
                switch (id) {
                    // Each case builds the type of the provider field that configureModules gives
                    // this id (see the field declarations).
                    case 0:
                        return (T) c.appModule.appInitializers(c.startupInitializer(), c.miriVikInitializer(),
                                new app.di.ModuleAppInitializer(c.environmentProvider.get()));
                    case 1:
                        return (T) c.providePaymentDataSource();
                    case 3:
                        return (T) new ApiClientConfig(c.context(), c.environmentManagerProvider.get(),
                                c.userSessionManagerProvider.get(), c.awsTokenInterceptor(), c.sessionCookieInterceptor());
                    case 4:
                        return (T) com.cynorix.mobile.android.basemodule.network.injection.EnvironmentConfigProvider.provideEnvironmentConfig(c.context());
                    case 5:
                        return (T) DomainModule_GetUserSessionManagerImplFactory.getUserSessionManagerImpl(c.context(), c.userDao(),
                                c.loginSharedPrefManagerProvider.get(), c.cdpProvider.get());
                    case 6:
                        return (T) DatabaseModule_ProvideUserDatabaseFactory.provideUserDatabase(c.context());
                    case 7:
                        return (T) CoreDataModule_GetLoginSharedPrefManagerFactory.getLoginSharedPrefManager(c.context());
                    case 8:
                        return (T) app.di.CdpFactory.provideCdp(c.appModule);
                    case 9:
                        return (T) new LoginRepositoryImpl(c.createLoginDataSource(), c.loginSharedPrefManagerProvider.get(),
                                c.userDao(), c.userSessionManagerProvider.get(), c.featureFlagCheckerProvider.get());
                    case 11:
                        return (T) com.cynorix.mobile.android.basemodule.network.injection.EnvironmentProvider.provideEnvironment(c.context());
                    case 12:
                        return (T) preferences.SharedPreferenceStore.getInstance(c.context());
                    case 13:
                        return (T) new ConciergeLauncher(c.environmentManagerProvider.get(), c.userSessionManagerProvider.get());
                    case 14:
                        return (T) app.di.AppUpdateManagerFactory.provideAppUpdateManager(c.appModule,
                                DomainModule_GetAppUpdateDataSourceFactory.getAppUpdateDataSource(), c.appUpdateSharedPrefManager(),
                                app.di.AppInfoFactory.provideAppInfo(c.appModule));
                    case 15:
                        return (T) app.di.MiriVikFactory.provideMiriVik(c.appModule);
                    case 16:
                        return (T) com.cynorix.mobile.android.basemodule.network.injection.PreferencesProvider.providePreferences(
                                c.featureFlagCheckerProvider.get());
                    case 17:
                        return (T) app.login.LoginOmnitureFactory.provideLoginOmniture(c.loginModule, c.context());
                    case 18:
                        return (T) app.di.LocationNotificationPrefsFactory.provideLocationNotificationPrefs(c.flyDeltaModule, c.context());
                    case 19:
                        return (T) new ConciergeComponentProvider(c.createConciergeProviders());
                    case 20:
                        return (T) new ChatComponentProvider();
                    case 21:
                        return (T) AcknowledgeModalDataSourceFactory.provideAcknowledgeModalDataSource(c.flyDeltaModule);
                    case 22:
                        return (T) new ChatRepositoryImpl(DomainModule_GetConciergeDataSourceFactory.getConciergeDataSource(),
                                c.userSessionManagerProvider.get(), kotlinx.coroutines.Dispatchers.getIO());
                    case 23:
                        return (T) CheckoutLegacyDatasourceFactory.provideCheckoutLegacyDatasource(c.flyDeltaModule,
                                kotlinx.coroutines.Dispatchers.getIO());
                    case 24:
                        return (T) app.di.CheckoutDatasourceFactory.provideCheckoutDatasource(c.flyDeltaModule,
                                kotlinx.coroutines.Dispatchers.getIO(), c.awsAuthorisationHeaderInterceptor());
                    case 25:
                        return (T) CoreDataModule_GetSharedPrefFactory.getSharedPref(c.context());
                    case 26:
                        return (T) app.di.OmnitureTrackerFactory.provideOmnitureTracker(c.flyDeltaModule, c.context());
                    case 27:
                        return (T) BookingWidgetsOmnitureFactory.provideBookingWidgetsOmniture(c.flyDeltaModule, c.context());
                    case 28:
                        return (T) app.di.UpsellRepositoryFactory.provideUpsellRepository(c.flyDeltaModule);
                    case 29:
                        return (T) app.di.TripSelectBFFDataSourceFactory.provideTripSelectBFFDataSource(c.flyDeltaModule);
                    case 30:
                        return (T) app.di.SearchResultsOmnitureFactory.provideSearchResultsOmniture(c.flyDeltaModule, c.context());
                    case 31:
                        return (T) app.di.TripsStoreFactory.provideTripsStore(c.appModule, c.context());
                    case 32:
                        return (T) app.di.GmsFactory.provideGms(c.appModule, c.context());
                    case 33:
                        return (T) app.di.RecentSearchRepositoryFactory.provideRecentSearchRepository(c.flyDeltaModule, c.context());
                    case 34:
                        return (T) LocationRepositoryFactory.provideLocationRepository(c.flyDeltaModule, c.context(),
                                c.locationNotificationPrefsProvider.get());
                    case 35:
                        return (T) app.di.AirportRepositoryFactory.provideAirportRepository(c.flyDeltaModule, c.context());
                    case 36:
                        return (T) new AirportMapNavigator();
                    case 37:
                        return (T) com.cynorix.mobile.android.basemodule.network.injection.SettingsProvider.provideSettings(c.context());
                    case 38:
                        return (T) new analytics.OmnitureTracker(
                                new com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext(c.context()));
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

  /**
   * Retained-activity component: it holds the application component and a single provider, and
   * creates activity component builders on request.
   */
  private static final class ActivityRetainedCImpl extends ActivityRetainedC {
    private final ApplicationComponentImpl singletonComponent;

    /**
     * This field initializer runs before the constructor body, so selfComponent is already
     * non-null when the constructor calls initialize and passes it to SwitchingProvider.
     */
    private final ActivityRetainedCImpl selfComponent = this;

    private Provider<ActivityRetainedLifecycle> componentProvider;

    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Built once, when the component is constructed. An id other than 0 would not fail here; it
      // fails later, on the first get(), with an AssertionError carrying that id.
      componentProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, selfComponent, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder is created on each call. It carries both the application component and this
      // retained component into every activity component built from it.
      return new ActivityCBuilder(singletonComponent, selfComponent);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // componentProvider is set during construction, so b() never sees a null provider. It
      // returns whatever that provider supplies.
      return componentProvider.get();
    }

    private ActivityRetainedCImpl(ApplicationComponentImpl singletonComponent,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      // This must be assigned before initialize runs, because initialize passes singletonComponent
      // into the SwitchingProvider. Swapping these two lines would capture null.
      this.singletonComponent = singletonComponent;
      initialize(savedStateHandleHolderParam);
    }

    /**
     * The id is fixed at construction, and get() picks what to return from it. A provider built
     * with an id that get() does not handle fails only when it is first used.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(ApplicationComponentImpl singletonC, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      // Only id 0 is bound in this component.
      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        if (id == 0) {
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
        }
        // Reached for any id but 0. The error message is the offending id, which points straight
        // at the provider that was built with the wrong number.
        throw new AssertionError(id);
      }
    }
  }

  /**
   * View-model component: it holds one provider per view model, all assigned in
   * initializeViewModels, plus the SavedStateHandle it was created with.
   */
  private static final class ViewModelCImpl extends ViewModelC {
    private final ApplicationComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl self = this;

    private final SavedStateHandle savedStateHandle;

    private Provider<EmailListViewModel> emailListViewModelProvider;

    private Provider<AcknowledgeModalViewModel> acknowledgeModalViewModelProvider;

    private Provider<AddPassengerScreenViewModel> addPassengerScreenViewModelProvider;

    private Provider<AddSpecialServicesViewModel> addSpecialServicesViewModelProvider;

    private Provider<AirLoyaltyViewModel> airLoyaltyViewModelProvider;

    private Provider<AirportStandbyListViewModel> airportStandbyListViewModelProvider;

    private Provider<AppUpdateViewModel> appUpdateViewModel;

    private Provider<ArrivalCityDetailsViewModel> arrivalCityDetailsViewModel;

    private Provider<ValdaTorViewModel> valdaTorViewModel;

    private Provider<BottomNavigationBarViewModel> bottomNavigationBarViewModel;

    private Provider<ChatViewModel> chatViewModel;

    private Provider<CheckInPolarisViewModel> checkInPolarisViewModel;

    private Provider<CheckoutViewModel> checkoutViewModel;

    private Provider<ChoiceBenefitsLandingPageViewModel> choiceBenefitsLandingPageViewModel;

    private Provider<CityPeltaNiaViewModel> cityPeltaNiaViewModel;

    private Provider<CityTransitDetailsViewModel> cityTransitDetailsViewModel;

    private Provider<CompareExperienceViewModel> compareExperienceViewModel;

    private Provider<ConciergeViewModel> conciergeViewModel;

    private Provider<DorveVexViewmodel> dorveVexViewmodelProvider;

    private Provider<EDocSearchViewModel> eDocSearchViewModel;

    private Provider<EmailActionViewModel> emailActionViewModel;

    private Provider<AccountActivityViewModel> accountActivityViewModelProvider;

    private Provider<ExploreViewModel> exploreViewModelProvider;

    private Provider<FeedMessagesViewModel> feedMessagesViewModel;

    private Provider<FlightBoardingStatusViewModel> flightBoardingStatusViewModel;

    private Provider<FlightBookingBaseViewModel> flightBookingBaseViewModel;

    private Provider<FlightBookingViewModel> flightBookingViewModelProvider;

    private Provider<FlightDetailsPagerViewModel> flightDetailsPagerViewModelProvider;

    private Provider<FlightSchedulesViewModel> flightSchedulesViewModel;

    private Provider<FlightSearchResultsViewModel> flightSearchResultsViewModelProvider;

    private Provider<GoogleWalletViewModel> googleWalletViewModelProvider;

    private Provider<InternalReferenceNumberViewModel> internalReferenceNumberViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<com.cynorix.mobile.android.oauth.viewmodel.LoginViewModel> oauthLoginViewModelProvider;

    private Provider<LoyaltyDashboardViewModel> loyaltyDashboardViewModel;

    private Provider<MFAEnrollmentViewModel> mfaEnrollmentViewModel;

    private Provider<MfaProfileViewModel> mfaProfileViewModelProvider;

    private Provider<MfaViewModel> mfaViewModelProvider;

    private Provider<MpcExperienceViewModel> mpcExperienceViewModelProvider;

    private Provider<MyTripsFragmentViewModel> myTripsFragmentViewModelProvider;

    private Provider<NextGenSkyMilesStatusTrackerViewModel> nextGenSkyMilesStatusTrackerViewModelProvider;

    private Provider<NextGenWelcomeBannerViewModel> nextGenWelcomeBannerViewModelProvider;

    private Provider<PerformanceStatViewModel> performanceStatViewModelProvider;

    private Provider<com.cynorix.mobile.android.booking.v6.viewmodel.PerformanceStatViewModel> bookingPerformanceStatViewModelProvider;

    private Provider<PolicyDetailsViewModel> policyDetailsViewModelProvider;

    private Provider<PredictiveSearchViewModel> predictiveSearchViewModelProvider;

    private Provider<ProductExperienceViewModel> productExperienceViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<PurchaseConfirmationViewModel> purchaseConfirmationViewModelProvider;

    private Provider<SPATravelPolicyViewModel> spaTravelPolicyViewModelProvider;

    private Provider<SSRViewModel> ssrViewModel;

    private Provider<SearchSharedViewModel> searchSharedViewModelProvider;

    private Provider<PeltaNiaDensityResultsViewModel> peltaNiaDensityResultsViewModelProvider;

    private Provider<PeltaNiaExperienceViewModel> peltaNiaExperienceViewModelProvider;

    private Provider<PeltaNiaTrackerViewModelV2> peltaNiaTrackerViewModelV2;

    private Provider<PeltaNiaTrackerViewModel> peltaNiaTrackerViewModelProvider;

    private Provider<PeltaNiaViewModel> peltaNiaViewModel;

    private Provider<SkyMilesCreditCardViewModel> skyMilesCreditCardViewModel;

    private Provider<SkyMilesHeaderViewModel> skyMilesHeaderViewModel;

    private Provider<TravelPolicyViewModel> travelPolicyViewModelProvider;

    private Provider<TripDetailsViewModel> tripDetailsViewModelProvider;

    private Provider<TripRequirementsBannerViewModel> tripRequirementsBannerViewModel;

    private Provider<TripRequirementsHubViewModel> tripRequirementsHubViewModelProvider;

    private Provider<TripSupportLandingPageViewModel> tripSupportLandingPageViewModelProvider;

    private Provider<TripsDetailsDataViewModel> tripsDetailsDataViewModel;

    private Provider<TripsSeatMapCheckoutViewModel> tripsSeatMapCheckoutViewModelProvider;

    private Provider<TripsSeatMapPurchaseConfirmationViewModel> tripsSeatMapPurchaseConfirmationViewModelProvider;

    private Provider<UpgradeCertificateRequestViewModel> upgradeCertificateRequestViewModelProvider;

    private Provider<WeatherInfoViewModel> weatherInfoViewModel;

    private Provider<WizardViewModel> wizardViewModel;

    // Accessors used by the view-model providers.
    static SavedStateHandle getSavedStateHandle(ViewModelCImpl viewModelCImpl) {
      // The handle is a final field, so every call on the same component returns the same
      // SavedStateHandle.
      return viewModelCImpl.savedStateHandle;
    }

    static ChoiceBenefitsRepository getChoiceBenefitsRepository(ViewModelCImpl viewModelCImpl) {
      // Each call yields a separate ChoiceBenefitsRepository, because choiceBenefitsRepository()
      // constructs one every time.
      return viewModelCImpl.choiceBenefitsRepository();
    }

    static FlightSearchResultsRepository getFlightSearchResultsRepository(ViewModelCImpl viewModelCImpl) {
      // Each call yields a separate FlightSearchResultsRepository, for the same reason.
      return viewModelCImpl.flightSearchResultsRepository();
    }

    static PeltaNiaDensityRepository getPeltaNiaDensityRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.createPeltaNiaDensityRepository();
    }

    static SpaTravelPolicyRepository getSpaTravelPolicyRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.createSpaTravelPolicyRepository();
    }

    static TravelPolicyRepository getTravelPolicyRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.createTravelPolicyRepository();
    }

    static TripSelectRepository getTripSelectRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.createTripSelectRepository();
    }

    /**
     * A new repository and a new data source are built on every call. Nothing is cached on this
     * component, so two callers never share an instance.
     */
    private ChoiceBenefitsRepository choiceBenefitsRepository() {
      return new ChoiceBenefitsRepository(
          ChoiceBenefitsDataSourceFactory.provideChoiceBenefitsDataSource(ApplicationComponentImpl.getFlyDeltaModule(componentImpl)));
    }

    /**
     * Builds a fresh repository on each call, as choiceBenefitsRepository does; no instance is
     * kept between calls.
     */
    private FlightSearchResultsRepository flightSearchResultsRepository() {
      // The data module is fetched twice, once for the main results source and once for the
      // alternate one. The feature-flag checker is read from its provider on every call. The cast
      // narrows that provider's result; a binding of any other type throws ClassCastException
      // here, when the repository is built.
      return new FlightSearchResultsRepository(
          FlightSearchResultsDataSourceFactory.provideFlightSearchResultsDataSource(ApplicationComponentImpl.getFlyDeltaModule(componentImpl)),
          AlternateFlightSearchResultsFactory.provideAlternateFlightSearchResults(ApplicationComponentImpl.getFlyDeltaModule(componentImpl)),
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(componentImpl).get());
    }

    /**
     * The number given to each provider must stay within the ids the provider's get() handles;
     * here they run from 0 to 69 with no gaps.
     */
    private void initializeViewModels(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Every provider below gets the same three component arguments, so the trailing number alone
      // decides what each field hands out. Each field needs its own number; reusing one would make
      // two fields produce the same kind of object.
      this.emailListViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 21);
      this.acknowledgeModalViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 1);
      this.addPassengerScreenViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 2);
      this.addSpecialServicesViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 3);
      this.airLoyaltyViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 4);
      this.airportStandbyListViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 5);
      this.appUpdateViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 6);
      this.arrivalCityDetailsViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 7);
      this.valdaTorViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 8);
      this.bottomNavigationBarViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 9);
      this.chatViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 10);
      this.checkInPolarisViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 11);
      this.checkoutViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 12);
      this.choiceBenefitsLandingPageViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 13);
      this.cityPeltaNiaViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 14);
      this.cityTransitDetailsViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 15);
      this.compareExperienceViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 16);
      this.conciergeViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 17);
      this.dorveVexViewmodelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 18);
      this.eDocSearchViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 19);
      this.emailActionViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 20);
      // The numbers do not follow field order. This field takes 0 and emailListViewModelProvider
      // takes 21, so match a field by its number, not by its position in the list.
      this.accountActivityViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 0);
      this.exploreViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 22);
      this.feedMessagesViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 23);
      this.flightBoardingStatusViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 24);
      this.flightBookingBaseViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 25);
      this.flightBookingViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 26);
      this.flightDetailsPagerViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 27);
      this.flightSchedulesViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 28);
      this.flightSearchResultsViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 29);
      this.googleWalletViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 30);
      this.internalReferenceNumberViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 31);
      this.loginViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 32);
      this.oauthLoginViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 33);
      this.loyaltyDashboardViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 34);
      this.mfaEnrollmentViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 35);
      this.mfaProfileViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 36);
      this.mfaViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 37);
      this.mpcExperienceViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 38);
      this.myTripsFragmentViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 39);
      this.nextGenSkyMilesStatusTrackerViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 40);
      this.nextGenWelcomeBannerViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 41);
      this.performanceStatViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 42);
      this.bookingPerformanceStatViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 43);
      this.policyDetailsViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 44);
      this.predictiveSearchViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 45);
      this.productExperienceViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 46);
      this.profileViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 47);
      this.purchaseConfirmationViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 48);
      this.spaTravelPolicyViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 49);
      this.ssrViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 50);
      this.searchSharedViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 51);
      this.peltaNiaDensityResultsViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 52);
      this.peltaNiaExperienceViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 53);
      this.peltaNiaTrackerViewModelV2 = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 54);
      this.peltaNiaTrackerViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 55);
      this.peltaNiaViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 56);
      this.skyMilesCreditCardViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 57);
      this.skyMilesHeaderViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 58);
      this.travelPolicyViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 59);
      this.tripDetailsViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 60);
      this.tripRequirementsBannerViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 61);
      this.tripRequirementsHubViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 62);
      this.tripSupportLandingPageViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 63);
      this.tripsDetailsDataViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 64);
      this.tripsSeatMapCheckoutViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 65);
      this.tripsSeatMapPurchaseConfirmationViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 66);
      this.upgradeCertificateRequestViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 67);
      this.weatherInfoViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 68);
      this.wizardViewModel = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, self, 69);
    }

        /**
         * Each call makes a new repository but gets the service through the application provider.
         * The cast is needed because the provider getter is not typed.
         */
        private PeltaNiaDensityRepository createPeltaNiaDensityRepository() {
            return new PeltaNiaDensityRepository(
                    ApplicationComponentImpl.getFeatureFlagCheckerProvider(componentImpl).get());
        }

        /**
         * Same data source factory and service module as createTravelPolicyRepository. Only the
         * repository type differs, and each call asks the factory again.
         */
        private SpaTravelPolicyRepository createSpaTravelPolicyRepository() {
            return new SpaTravelPolicyRepository(TravelPolicyDataSourceFactory.provideTravelPolicyDataSource(
                    ApplicationComponentImpl.getAppModule(componentImpl)));
        }

        private TravelPolicyRepository createTravelPolicyRepository() {
            return new TravelPolicyRepository(TravelPolicyDataSourceFactory.provideTravelPolicyDataSource(
                    ApplicationComponentImpl.getAppModule(componentImpl)));
        }

        /**
         * Both dependencies come from application scope providers and are cast from their untyped
         * getters. The repository itself is new on every call.
         */
        private TripSelectRepository createTripSelectRepository() {
            return new TripSelectRepository(
                    ApplicationComponentImpl.getTripSelectBFFDataSourceProvider(componentImpl).get(),
                    ApplicationComponentImpl.getUserSessionManagerProvider(componentImpl).get());
        }

        /**
         * Keys must equal the fully qualified class name of the requested view model exactly. A
         * typo or a simple name means that class is never found. Simple names would also collide
         * for the two LoginViewModel and the two PerformanceStatViewModel classes. Guava's
         * ImmutableMap builder rejects null keys and values, so every provider field must be
         * assigned before this runs, or building the map fails. The 70 is the number of provider
         * fields and entries here; it only sizes the builder, so a wrong count does not change the
         * result. The raw Map cast lets the per class Provider types stand in for
         * Provider<ViewModel>. That is unchecked, so a provider stored under the wrong key would
         * only fail when its result is used as that class.
         */
        public Map<String, Provider<ViewModel>> viewModelProviderMap() {
            return (Map) ImmutableMap.builderWithExpectedSize(70).put("com.cynorix.mobile.android.mydelta.accountactivity.viewmodel.AccountActivityViewModel",accountActivityViewModelProvider)
                    .put("com.cynorix.mobile.android.booking.flightMessaging.viewmodel.AcknowledgeModalViewModel",acknowledgeModalViewModelProvider).put("com.cynorix.mobile.android.booking.v6.AddPassengerScreenViewModel",addPassengerScreenViewModelProvider).put("com.cynorix.mobile.android.ssrs.viewmodel.AddSpecialServicesViewModel",addSpecialServicesViewModelProvider).put("com.cynorix.mobile.android.profile.viewmodel.AirLoyaltyViewModel",airLoyaltyViewModelProvider).put("com.cynorix.mobile.android.asl.viewmodel.AirportStandbyListViewModel",airportStandbyListViewModelProvider).put("com.cynorix.mobile.android.appupdate.viewmodel.AppUpdateViewModel",appUpdateViewModel).put("com.cynorix.mobile.android.citydetail.viewmodel.ArrivalCityDetailsViewModel",arrivalCityDetailsViewModel).put("com.cynorix.mobile.android.checkin.valdator.viewmodels.ValdaTorViewModel",valdaTorViewModel).put("com.cynorix.mobile.android.bottombar.viewmodel.BottomNavigationBarViewModel",bottomNavigationBarViewModel).put("com.cynorix.mobile.android.concierge.viewmodel.ChatViewModel",chatViewModel).put("com.cynorix.mobile.android.checkin.viewmodel.CheckInPolarisViewModel",checkInPolarisViewModel).put("com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CheckoutViewModel",checkoutViewModel).put("com.cynorix.mobile.android.choicebenefits.viewmodel.ChoiceBenefitsLandingPageViewModel",choiceBenefitsLandingPageViewModel).put("com.cynorix.mobile.android.citydetail.viewmodel.CityPeltaNiaViewModel",cityPeltaNiaViewModel).put("com.cynorix.mobile.android.citydetail.viewmodel.CityTransitDetailsViewModel",cityTransitDetailsViewModel).put("com.cynorix.mobile.android.booking.viewmodel.CompareExperienceViewModel",compareExperienceViewModel).put("com.cynorix.mobile.android.concierge.viewmodel.ConciergeViewModel",conciergeViewModel).put("com.cynorix.mobile.android.checkin.viewmodel.DorveVexViewmodel",dorveVexViewmodelProvider).put("com.cynorix.mobile.android.dralavik.viewmodel.EDocSearchViewModel",eDocSearchViewModel).put("com.cynorix.mobile.android.profile.viewmodel.EmailActionViewModel",emailActionViewModel).put("com.cynorix.mobile.android.profile.viewmodel.EmailListViewModel",emailListViewModelProvider).put("com.cynorix.mobile.android.explore.viewmodel.ExploreViewModel",exploreViewModelProvider).put("com.cynorix.form.builder.viewModel.FeedMessagesViewModel",feedMessagesViewModel).put("com.cynorix.mobile.android.mirivik.viewmodels.FlightBoardingStatusViewModel",flightBoardingStatusViewModel).put("com.cynorix.mobile.android.booking.v6.viewmodel.FlightBookingBaseViewModel",flightBookingBaseViewModel).put("com.cynorix.mobile.android.booking.v6.FlightBookingViewModel",flightBookingViewModelProvider).put("com.cynorix.mobile.android.booking.v6.viewmodel.FlightDetailsPagerViewModel",flightDetailsPagerViewModelProvider).put("com.cynorix.mobile.android.flightschedules.viewmodel.FlightSchedulesViewModel",flightSchedulesViewModel).put("com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightSearchResultsViewModel",flightSearchResultsViewModelProvider).put("com.cynorix.mobile.android.mirivik.viewmodels.GoogleWalletViewModel",googleWalletViewModelProvider).put("com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.InternalReferenceNumberViewModel",internalReferenceNumberViewModelProvider).put("com.cynorix.mobile.android.login.viewmodel.LoginViewModel",loginViewModelProvider).put("com.cynorix.mobile.android.oauth.viewmodel.LoginViewModel",oauthLoginViewModelProvider).put("com.cynorix.mobile.android.mydelta.skymiles.viewmodel.LoyaltyDashboardViewModel",loyaltyDashboardViewModel).put("com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel",mfaEnrollmentViewModel).put("com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel",mfaProfileViewModelProvider).put("com.cynorix.mobile.android.authentication.viewmodel.MfaViewModel",mfaViewModelProvider).put("com.cynorix.mobile.android.flydeltaui.mpc.viewmodel.MpcExperienceViewModel",mpcExperienceViewModelProvider).put("com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel.MyTripsFragmentViewModel",myTripsFragmentViewModelProvider).put("com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenSkyMilesStatusTrackerViewModel",nextGenSkyMilesStatusTrackerViewModelProvider).put("com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenWelcomeBannerViewModel",nextGenWelcomeBannerViewModelProvider).put("com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewModel.PerformanceStatViewModel",performanceStatViewModelProvider).put("com.cynorix.mobile.android.booking.v6.viewmodel.PerformanceStatViewModel",bookingPerformanceStatViewModelProvider).put("com.cynorix.mobile.android.booking.v6.viewmodel.PolicyDetailsViewModel",policyDetailsViewModelProvider).put("com.cynorix.mobile.android.booking.v6.viewmodel.PredictiveSearchViewModel",predictiveSearchViewModelProvider).put("com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.ProductExperienceViewModel",productExperienceViewModelProvider).put("com.cynorix.mobile.android.profile.viewmodel.ProfileViewModel",profileViewModelProvider).put("com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.confirmation.PurchaseConfirmationViewModel",purchaseConfirmationViewModelProvider).put("com.cynorix.mobile.android.booking.businessTravelPolicy.SPATravelPolicyViewModel",spaTravelPolicyViewModelProvider).put("com.cynorix.mobile.android.ssrs.viewmodel.SSRViewModel",ssrViewModel).put("com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.SearchSharedViewModel",searchSharedViewModelProvider).put("com.cynorix.mobile.android.peltania.viewmodel.PeltaNiaDensityResultsViewModel",peltaNiaDensityResultsViewModelProvider).put("com.cynorix.mobile.android.flydeltaui.peltania.viewmodel.PeltaNiaExperienceViewModel",peltaNiaExperienceViewModelProvider).put("com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.viewmodel.PeltaNiaTrackerViewModelV2",peltaNiaTrackerViewModelV2).put("com.cynorix.mobile.android.mydelta.skymiles.viewmodel.PeltaNiaTrackerViewModel",peltaNiaTrackerViewModelProvider).put("com.cynorix.mobile.android.traveling.viewmodel.PeltaNiaViewModel",peltaNiaViewModel).put("com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesCreditCardViewModel",skyMilesCreditCardViewModel).put("com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesHeaderViewModel",skyMilesHeaderViewModel).put("com.cynorix.mobile.android.booking.businessTravelPolicy.TravelPolicyViewModel",travelPolicyViewModelProvider).put("com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripDetailsViewModel",tripDetailsViewModelProvider).put("com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsBannerViewModel",tripRequirementsBannerViewModel).put("com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel",tripRequirementsHubViewModelProvider).put("com.cynorix.mobile.android.tripsupport.viewmodel.TripSupportLandingPageViewModel",tripSupportLandingPageViewModelProvider).put("com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripsDetailsDataViewModel",tripsDetailsDataViewModel).put("com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapCheckoutViewModel",tripsSeatMapCheckoutViewModelProvider).put("com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapPurchaseConfirmationViewModel",tripsSeatMapPurchaseConfirmationViewModelProvider).put("com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.UpgradeCertificateRequestViewModel",upgradeCertificateRequestViewModelProvider).put("com.cynorix.mobile.android.citydetail.viewmodel.WeatherInfoViewModel",weatherInfoViewModel).put("com.cynorix.form.builder.viewModel.WizardViewModel",wizardViewModel).build();
        }

        /**
         * No extras are bound in this scope. The returned map is an immutable empty one, so
         * callers cannot add to it.
         */
        public Map<String, Object> emptyExtrasMap() {
            return ImmutableMap.of();
        }

        /**
         * HiltViewModelFactory looks a view model up by its class; the map answers by the class's
         * name from viewModelProviderMap, the same names as ActivityCImpl.getViewModelKeys.
         */
        @Override
        public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            return (Map) LazyClassKeyMap.of(viewModelProviderMap());
        }

        /** No view model here is assisted-injected. */
        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return LazyClassKeyMap.of(emptyExtrasMap());
        }

        /**
         * The lifecycle handle is only passed on to initialization and not kept as a field. The
         * saved state handle is both kept and passed on.
         */
        private ViewModelCImpl(ApplicationComponentImpl componentImpl,
                               ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
            // These three assignments must come before initializeViewModels. Providers made there
            // may call the create helpers, which read componentImpl, and a provider used before
            // these are set would see null.
            this.componentImpl = componentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.savedStateHandle = savedStateHandleParam;
            // Runs last so that every reference the providers close over is already assigned.
            initializeViewModels(savedStateHandleParam, viewModelLifecycleParam);
        }

        /**
         * One provider class covers many bindings, and id picks which object a given instance
         * builds. It holds the application, activity retained and view model components, so it can
         * reach a dependency at any of those scopes. Two instances with the same id serve the same
         * binding.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ApplicationComponentImpl componentImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final ViewModelCImpl viewModelCImpl;

            /**
             * Fixed at construction and never changed, so an instance always builds the same
             * binding.
             */
            private final int id;

            SwitchingProvider(ApplicationComponentImpl componentImpl,
                              ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
                this.componentImpl = componentImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

      /**
       * Nothing is checked here. A wrong id surfaces only when get() is first called, not when the
       * provider is created.
       */
      SwitchingProvider(ApplicationComponentImpl componentImpl, ViewModelCImpl viewModelCImpl,
          int id) {
        this(componentImpl, viewModelCImpl.activityRetainedCImpl, viewModelCImpl, id);
      }

      /**
       * The cast to T is unchecked. If a provider typed for one view model is created with another
       * view model's id, erasure lets the cast pass here, and the ClassCastException appears later
       * in the caller that receives the value.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every case builds a fresh instance with new and nothing is cached here, so two calls to
        // get() on the same provider return two different view models. Any reuse has to come from
        // whoever holds the provider. Dependencies are also resolved at this moment: each injected
        // Provider's get() and each component factory method runs once per view model built, so
        // their cost is paid on every call.
        switch (id) {
          // Arguments in every case are positional and must follow the constructor's parameter
          // order. Swapping two parameters of the same type would still compile and pass each
          // dependency into the wrong slot.
          case 0: // com.cynorix.mobile.android.mydelta.accountactivity.viewmodel.AccountActivityViewModel
          // The SavedStateHandle comes from a static helper on the scope that is given the scope
          // instance, not from the application component. Every case that needs one gets it the
          // same way.
          return (T) new AccountActivityViewModel(DomainModule_GetAccountActivityDataSourceFactory.getAccountActivityDataSource(), componentImpl.featureFlagCheckerProvider.get(), componentImpl.userSessionManagerProvider.get(), ViewModelCImpl.getSavedStateHandle(viewModelCImpl));

          case 1: // com.cynorix.mobile.android.booking.flightMessaging.viewmodel.AcknowledgeModalViewModel
          // acknowledgeModalProvider also feeds FlightSearchResultsViewModel in case 29, so both
          // view models receive whatever that provider returns.
          return (T) new AcknowledgeModalViewModel(componentImpl.acknowledgeModalDataSourceProvider.get());

          case 2: // com.cynorix.mobile.android.booking.v6.AddPassengerScreenViewModel
          // Takes no arguments, like cases 22, 38 and 51. Giving any of these a constructor
          // parameter means supplying the argument here as well.
          return (T) new AddPassengerScreenViewModel();

          case 3: // com.cynorix.mobile.android.ssrs.viewmodel.AddSpecialServicesViewModel
          return (T) new AddSpecialServicesViewModel(componentImpl.ssrDataSource());

          case 4: // com.cynorix.mobile.android.profile.viewmodel.AirLoyaltyViewModel
          return (T) new AirLoyaltyViewModel(componentImpl.userSessionManagerProvider.get(), componentImpl.createProfileManager(), componentImpl.createLoyaltyProgramsService());

          case 5: // com.cynorix.mobile.android.asl.viewmodel.AirportStandbyListViewModel
          // The repository is built by an appModule factory call on every get(), not read from a
          // Provider field.
          return (T) new AirportStandbyListViewModel(AirportStandbyListRepositoryFactory.provideAirportStandbyListRepository(componentImpl.appModule), ApplicationComponentImpl.getOmniture(componentImpl), componentImpl.featureFlagCheckerProvider.get());

          case 6: // com.cynorix.mobile.android.appupdate.viewmodel.AppUpdateViewModel
          return (T) new AppUpdateViewModel(componentImpl.appUpdateAnalytics(), componentImpl.appUpdateProvider.get(), componentImpl.biometric(), app.di.BoardingPassDaoFactory.provideBoardingPassDao(componentImpl.appModule, componentImpl.context()), componentImpl.userSessionManagerProvider.get());

          case 7: // com.cynorix.mobile.android.citydetail.viewmodel.ArrivalCityDetailsViewModel
          return (T) new ArrivalCityDetailsViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), componentImpl.createSharedPreferenceManager(), componentImpl.peltaNiaRepository());

          case 8: // com.cynorix.mobile.android.checkin.valdator.viewmodels.ValdaTorViewModel
          // Cases 8 and 11 call the same factory method for the check-in data source. Whether they
          // end up sharing an instance is decided by that factory, not here.
          return (T) new ValdaTorViewModel(CheckInPolarisDataSourceFactory.provideCheckInPolarisDataSource(componentImpl.appModule));

          case 9: // com.cynorix.mobile.android.bottombar.viewmodel.BottomNavigationBarViewModel
          return (T) new BottomNavigationBarViewModel(app.di.BoardingPassDaoFactory.provideBoardingPassDao(componentImpl.appModule, componentImpl.context()), componentImpl.loginRepositoryProvider.get(), componentImpl.cdpProvider.get(), componentImpl.createSharedPreferenceManager(), componentImpl.appSessionProvider.get(), componentImpl.userSessionManagerProvider.get(), componentImpl.featureFlagCheckerProvider.get(), componentImpl.wifiSetupHelper());

          case 10: // com.cynorix.mobile.android.concierge.viewmodel.ChatViewModel
          return (T) new ChatViewModel(componentImpl.chatRepositoryProvider.get());

          case 11: // com.cynorix.mobile.android.checkin.viewmodel.CheckInPolarisViewModel
          return (T) new CheckInPolarisViewModel(CheckInPolarisDataSourceFactory.provideCheckInPolarisDataSource(componentImpl.appModule), componentImpl.featureFlagCheckerProvider.get());

          case 12: // com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CheckoutViewModel
          // The SPA travel policy repository comes from a scope helper; cases 29 and 48 obtain it
          // the same way. purchaseStateProvider is shared with case 48.
          return (T) new CheckoutViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), componentImpl.checkoutLegacyProvider.get(), componentImpl.checkoutDatasourceProvider.get(), componentImpl.paymentDataSourceProvider.get(), componentImpl.userSessionManagerProvider.get(), componentImpl.featureFlagCheckerProvider.get(), ViewModelCImpl.getSpaTravelPolicyRepository(viewModelCImpl), componentImpl.preferenceStoreProvider.get());

          case 13: // com.cynorix.mobile.android.choicebenefits.viewmodel.ChoiceBenefitsLandingPageViewModel
          return (T) new ChoiceBenefitsLandingPageViewModel(ViewModelCImpl.getChoiceBenefitsRepository(viewModelCImpl), componentImpl.featureFlagCheckerProvider.get(), componentImpl.choiceBenefitsTrackerProvider.get());

          case 14: // com.cynorix.mobile.android.citydetail.viewmodel.CityPeltaNiaViewModel
          return (T) new CityPeltaNiaViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), new app.lounges.PeltaNiaDataStore(componentImpl.context()));

          case 15: // com.cynorix.mobile.android.citydetail.viewmodel.CityTransitDetailsViewModel
          return (T) new CityTransitDetailsViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), app.di.JsonConfigFactory.provideJsonConfig(componentImpl.appModule, componentImpl.context()), componentImpl.createAirportDatabaseManager(), app.di.ContextServiceFactory.provideContextService(componentImpl.appModule, componentImpl.context()), new location.GeocoderLookup(app.di.GeocoderFactory.provideGeocoder(componentImpl.appModule, componentImpl.context())));

          case 16: // com.cynorix.mobile.android.booking.viewmodel.CompareExperienceViewModel
          return (T) new CompareExperienceViewModel(CompareExperiencesRepositoryFactory.provideCompareExperiencesRepository(componentImpl.appModule));

          case 17: // com.cynorix.mobile.android.concierge.viewmodel.ConciergeViewModel
          return (T) new ConciergeViewModel(DomainModule_GetConciergeDataSourceFactory.getConciergeDataSource(), componentImpl.userSessionManagerProvider.get(), componentImpl.conciergeAnalytics());

          case 18: // com.cynorix.mobile.android.checkin.viewmodel.DorveVexViewmodel
          return (T) new DorveVexViewmodel(DorveVexDataSourceFactory.provideDorveVexDataSource(componentImpl.appModule));

          case 19: // com.cynorix.mobile.android.dralavik.viewmodel.EDocSearchViewModel
          return (T) new EDocSearchViewModel(EDocSearchTextAuthenticationDataSourceFactory.provideEDocSearchTextAuthenticationDataSource(componentImpl.appModule));

          case 20: // com.cynorix.mobile.android.profile.viewmodel.EmailActionViewModel
          return (T) new EmailActionViewModel(DomainModule_GetAddEditEmailDataSourceFactory.getAddEditEmailDataSource());

          case 21: // com.cynorix.mobile.android.profile.viewmodel.EmailListViewModel
          return (T) new EmailListViewModel(componentImpl.createProfileManager());

          case 22: // com.cynorix.mobile.android.explore.viewmodel.ExploreViewModel
          return (T) new ExploreViewModel();

          case 23: // com.cynorix.form.builder.viewModel.FeedMessagesViewModel
          return (T) new FeedMessagesViewModel(MessagesRequestDataSourceFactory.provideMessagesRequestDataSource(componentImpl.appModule));

          case 24: // com.cynorix.mobile.android.mirivik.viewmodels.FlightBoardingStatusViewModel
          return (T) new FlightBoardingStatusViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), BoardingDataSourceFactory.provideBoardingDataSource(componentImpl.flyDeltaModule), componentImpl.featureFlagCheckerProvider.get());

          case 25: // com.cynorix.mobile.android.booking.v6.viewmodel.FlightBookingBaseViewModel
          return (T) new FlightBookingBaseViewModel(componentImpl.bookingWidgetsProvider.get());

          case 26: // com.cynorix.mobile.android.booking.v6.FlightBookingViewModel
          return (T) new FlightBookingViewModel(com.cynorix.mobile.android.core.domain.injection.DomainModule_GetDefaultAndLookupsDataSourceFactory.getDefaultAndLookupsDataSource(), componentImpl.airportDataRepository(), componentImpl.bookingWidgetsProvider.get(), componentImpl.sharedPreferenceStoreProvider.get());

          case 27: // com.cynorix.mobile.android.booking.v6.viewmodel.FlightDetailsPagerViewModel
          return (T) new FlightDetailsPagerViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl));

          case 28: // com.cynorix.mobile.android.flightschedules.viewmodel.FlightSchedulesViewModel
          return (T) new FlightSchedulesViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), componentImpl.featureFlagCheckerProvider.get());

          case 29: // com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightSearchResultsViewModel
          // Eleven positional arguments, the longest constructor here. The SPA and regular travel
          // policy repositories both come from scope helpers and sit next to each other, so their
          // order must match the constructor's.
          return (T) new FlightSearchResultsViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), componentImpl.featureFlagCheckerProvider.get(), componentImpl.environmentManagerProvider.get(), ViewModelCImpl.getFlightSearchResultsRepository(viewModelCImpl), componentImpl.acknowledgeModalDataSourceProvider.get(), componentImpl.upsellProvider.get(), ViewModelCImpl.getSpaTravelPolicyRepository(viewModelCImpl), ViewModelCImpl.getTravelPolicyRepository(viewModelCImpl), ViewModelCImpl.getTripSelectRepository(viewModelCImpl), componentImpl.searchResultsProvider.get(), componentImpl.userSessionManagerProvider.get());

          case 30: // com.cynorix.mobile.android.mirivik.viewmodels.GoogleWalletViewModel
          return (T) new GoogleWalletViewModel(DomainModule_GetGoogleWalletDataSourceFactory.getGoogleWalletDataSource(), componentImpl.featureFlagCheckerProvider.get(), ViewModelCImpl.getSavedStateHandle(viewModelCImpl));

          case 31: // com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.InternalReferenceNumberViewModel
          return (T) new InternalReferenceNumberViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl));

          case 32: // com.cynorix.mobile.android.login.viewmodel.LoginViewModel
          // Builds the login.viewmodel LoginViewModel. Case 33 builds the oauth one, which takes a
          // different set of collaborators.
          return (T) new LoginViewModel(componentImpl.loginManager(), componentImpl.featureFlagCheckerProvider.get(), componentImpl.loginOmnitureProvider.get(), app.login.LoginCoreFactory.provideLoginCore(componentImpl.loginModule, componentImpl.context()), componentImpl.loginSharedPrefManagerProvider.get(), componentImpl.userSessionManagerProvider.get(), componentImpl.biometric(), app.login.LoginReshopFactory.provideReshopGateway(componentImpl.loginModule, componentImpl.loginModule.provideReshopRetrofit(componentImpl.context(), componentImpl.provideInterceptors())), componentImpl.createPasswordEncryptor());

          case 33: // com.cynorix.mobile.android.oauth.viewmodel.LoginViewModel
          // Written out in full because the imported LoginViewModel, built in case 32, already
          // uses the simple name.
          return (T) new com.cynorix.mobile.android.oauth.viewmodel.LoginViewModel(componentImpl.userSessionManagerProvider.get(), componentImpl.loginRepositoryProvider.get(), componentImpl.featureFlagCheckerProvider.get(), componentImpl.createPasswordEncryptor(), componentImpl.createLoginAnalytics(), componentImpl.biometric());

          case 34: // com.cynorix.mobile.android.mydelta.skymiles.viewmodel.LoyaltyDashboardViewModel
          return (T) new LoyaltyDashboardViewModel(NextGenSkyMilesRepositoryFactory.provideNextGenSkyMilesRepository(componentImpl.appModule));

          case 35: // com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel
          // Each view model gets its own Ping authentication data source; cases 35, 36, 37 and 47
          // each build one.
          return (T) new MFAEnrollmentViewModel(new com.cynorix.mobile.android.core.domain.authentication.PingAuthenticationApiDataSource(), componentImpl.createMyProfileDataSource(), componentImpl.userSessionManagerProvider.get(), componentImpl.loginRepositoryProvider.get(), componentImpl.countryData());

          case 36: // com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
          return (T) new MfaProfileViewModel(new com.cynorix.mobile.android.core.domain.authentication.PingAuthenticationApiDataSource(), componentImpl.countryData(), componentImpl.userSessionManagerProvider.get(), componentImpl.loginRepositoryProvider.get());

          case 37: // com.cynorix.mobile.android.authentication.viewmodel.MfaViewModel
          return (T) new MfaViewModel(new com.cynorix.mobile.android.core.domain.authentication.PingAuthenticationApiDataSource(), componentImpl.userSessionManagerProvider.get(), componentImpl.countryData(), componentImpl.loginRepositoryProvider.get());

          case 38: // com.cynorix.mobile.android.flydeltaui.mpc.viewmodel.MpcExperienceViewModel
          return (T) new MpcExperienceViewModel();

          case 39: // com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel.MyTripsFragmentViewModel
          return (T) new MyTripsFragmentViewModel(componentImpl.createItineraryDataSource(), componentImpl.trips.get(), componentImpl.environmentManagerProvider.get(), componentImpl.userSessionManagerProvider.get(), app.di.PnrRequestBuilderFactory.providePnrRequestBuilder(componentImpl.appModule), componentImpl.gmsProvider.get());

          case 40: // com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenSkyMilesStatusTrackerViewModel
          // Makes two separate appModule factory calls in one constructor, one for the global
          // messaging manager and one for the SkyMiles repository. The repository call is the same
          // one case 34 makes.
          return (T) new NextGenSkyMilesStatusTrackerViewModel(ZaltaFenManagerFactory.provideZaltaFenManager(componentImpl.appModule), componentImpl.gmsProvider.get(), NextGenSkyMilesRepositoryFactory.provideNextGenSkyMilesRepository(componentImpl.appModule), componentImpl.featureFlagCheckerProvider.get(), componentImpl.userSessionManagerProvider.get());

          case 41: // com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenWelcomeBannerViewModel
          return (T) new NextGenWelcomeBannerViewModel(componentImpl.preferenceStoreProvider.get(), componentImpl.userSessionManagerProvider.get());

          case 42: // com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewModel.PerformanceStatViewModel
          return (T) new PerformanceStatViewModel(PerformanceStatRepositoryFactory.providePerformanceStatRepository(componentImpl.appModule));

          case 43: // com.cynorix.mobile.android.booking.v6.viewmodel.PerformanceStatViewModel
          // Fully qualified for the same clash as case 33. Unlike case 42 it also receives a
          // SavedStateHandle and the feature flag checker, but its repository comes from the same
          // factory call.
          return (T) new com.cynorix.mobile.android.booking.v6.viewmodel.PerformanceStatViewModel(PerformanceStatRepositoryFactory.providePerformanceStatRepository(componentImpl.appModule), ViewModelCImpl.getSavedStateHandle(viewModelCImpl), componentImpl.featureFlagCheckerProvider.get());

          case 44: // com.cynorix.mobile.android.booking.v6.viewmodel.PolicyDetailsViewModel
          return (T) new PolicyDetailsViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl));

          case 45: // com.cynorix.mobile.android.booking.v6.viewmodel.PredictiveSearchViewModel
          return (T) new PredictiveSearchViewModel(componentImpl.recentSearchRepositoryProvider.get(), componentImpl.locationRepositoryProvider.get(), componentImpl.airportRepositoryProvider.get());

          case 46: // com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.ProductExperienceViewModel
          return (T) new ProductExperienceViewModel(GenericProductDataSourceFactory.provideGenericProductDataSource(componentImpl.appModule), ViewModelCImpl.getSavedStateHandle(viewModelCImpl), CatalogRepositoryFactory.provideCatalogRepository(componentImpl.appModule));

          case 47: // com.cynorix.mobile.android.profile.viewmodel.ProfileViewModel
          return (T) new ProfileViewModel(componentImpl.featureFlagCheckerProvider.get(), componentImpl.createMyProfileDataSource(), componentImpl.userSessionManagerProvider.get(), new com.cynorix.mobile.android.core.domain.authentication.PingAuthenticationApiDataSource());

          case 48: // com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.confirmation.PurchaseConfirmationViewModel
          return (T) new PurchaseConfirmationViewModel(ViewModelCImpl.getSpaTravelPolicyRepository(viewModelCImpl), componentImpl.sharedPreferenceStoreProvider.get());

          case 49: // com.cynorix.mobile.android.booking.businessTravelPolicy.SPATravelPolicyViewModel
          return (T) new SPATravelPolicyViewModel(TravelPolicyDataSourceFactory.provideTravelPolicyDataSource(componentImpl.appModule));

          case 50: // com.cynorix.mobile.android.ssrs.viewmodel.SSRViewModel
          return (T) new SSRViewModel(componentImpl.ssrDataSource());

          case 51: // com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.SearchSharedViewModel
          return (T) new SearchSharedViewModel();

          case 52: // com.cynorix.mobile.android.peltania.viewmodel.PeltaNiaDensityResultsViewModel
          // The sky club density repository comes from a scope helper, shared in form with case
          // 53.
          return (T) new PeltaNiaDensityResultsViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), ViewModelCImpl.getPeltaNiaDensityRepository(viewModelCImpl));

          case 53: // com.cynorix.mobile.android.flydeltaui.peltania.viewmodel.PeltaNiaExperienceViewModel
          return (T) new PeltaNiaExperienceViewModel(com.cynorix.mobile.android.core.domain.peltania.repository.PeltaNiaDensityRepository_Factory.newInstance(componentImpl.featureFlagCheckerProvider.get()), componentImpl.userSessionManagerProvider.get(), componentImpl.airportMapNavigator.get());

          case 54: // com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.viewmodel.PeltaNiaTrackerViewModelV2
          // Cases 54 and 55 pass the same arguments in the same order but build different classes
          // from different packages. An edit to one does not carry over to the other.
          return (T) new PeltaNiaTrackerViewModelV2(componentImpl.featureFlagCheckerProvider.get(), LoungeAmexVisitReportRepositoryFactory.provideLoungeAmexVisitReportRepository(componentImpl.appModule));

          case 55: // com.cynorix.mobile.android.mydelta.skymiles.viewmodel.PeltaNiaTrackerViewModel
          return (T) new PeltaNiaTrackerViewModel(componentImpl.featureFlagCheckerProvider.get(), LoungeAmexVisitReportRepositoryFactory.provideLoungeAmexVisitReportRepository(componentImpl.appModule));

          case 56: // com.cynorix.mobile.android.traveling.viewmodel.PeltaNiaViewModel
          return (T) new PeltaNiaViewModel(componentImpl.createSharedPreferenceManager(), componentImpl.peltaNiaRepository());

          case 57: // com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesCreditCardViewModel
          return (T) new SkyMilesCreditCardViewModel(componentImpl.createProfileManager(), componentImpl.userSessionManagerProvider.get());

          case 58: // com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesHeaderViewModel
          return (T) new SkyMilesHeaderViewModel(componentImpl.userSessionManagerProvider.get());

          case 59: // com.cynorix.mobile.android.booking.businessTravelPolicy.TravelPolicyViewModel
          return (T) new TravelPolicyViewModel(TravelPolicyDataSourceFactory.provideTravelPolicyDataSource(componentImpl.appModule));

          case 60: // com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripDetailsViewModel
          return (T) new TripDetailsViewModel(((DeltaApplication) ApplicationContextModule_ProvideApplicationFactory.provideApplication(componentImpl.applicationContextModule)).getItineraryManager(), componentImpl.createIropManager(), componentImpl.gmsProvider.get(), componentImpl.createZaltaFenOmniture(), componentImpl.featureFlagCheckerProvider.get(), componentImpl.userSessionManagerProvider.get(), ViewModelCImpl.getSavedStateHandle(viewModelCImpl));

          case 61: // com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsBannerViewModel
          // The trip requirements data source is made by the same factory call as in case 62. Each
          // case makes its own call on every get().
          return (T) new TripRequirementsBannerViewModel(TripRequirementsDataSourceFactory.provideTripRequirementsDataSource(componentImpl.appModule), componentImpl.countryData(), componentImpl.trips.get(), componentImpl.featureFlagCheckerProvider.get());

          case 62: // com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel
          // Seven positional arguments, with two different appModule factory calls in the second
          // and fourth positions. Keep them in constructor order.
          return (T) new TripRequirementsHubViewModel(componentImpl.countryData(), app.di.AddressFieldsDataSourceFactory.provideAddressFieldsDataSource(componentImpl.appModule), componentImpl.environmentManagerProvider.get(), app.di.TripRequirementsDataSourceFactory.provideTripRequirementsDataSource(componentImpl.appModule), componentImpl.trips.get(), app.di.TripRequirementFactory.provideTripRequirement(componentImpl.appModule, componentImpl.context()), componentImpl.featureFlagCheckerProvider.get());

          case 63: // com.cynorix.mobile.android.tripsupport.viewmodel.TripSupportLandingPageViewModel
          return (T) new TripSupportLandingPageViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), componentImpl.trips.get(), componentImpl.featureFlagCheckerProvider.get(), componentImpl.createHelpCenterTracker());

          case 64: // com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripsDetailsDataViewModel
          return (T) new TripsDetailsDataViewModel(componentImpl.trips.get(), ViewModelCImpl.getSavedStateHandle(viewModelCImpl));

          case 65: // com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapCheckoutViewModel
          // The purchase calculator data source is the only DomainModule call here that is not a
          // trip or seat map service. The seat map data source and analytics are also used by case
          // 66.
          return (T) new TripsSeatMapCheckoutViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), componentImpl.createSeatMapDataSource(), DomainModule_GetPurchaseCalculatorDataSourceFactory.getPurchaseCalculatorDataSource(), componentImpl.paymentDataSourceProvider.get(), componentImpl.userSessionManagerProvider.get(), componentImpl.createSeatMapAnalytics(), componentImpl.trips.get());

          case 66: // com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapPurchaseConfirmationViewModel
          // Reuses componentImpl.tripDetailsService(), the same service passed to
          // TripDetailsViewModel in case 60.
          return (T) new TripsSeatMapPurchaseConfirmationViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), componentImpl.createSeatMapDataSource(), componentImpl.createSeatMapAnalytics(), ((DeltaApplication) ApplicationContextModule_ProvideApplicationFactory.provideApplication(componentImpl.applicationContextModule)).getItineraryManager());

          case 67: // com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.UpgradeCertificateRequestViewModel
          return (T) new UpgradeCertificateRequestViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), componentImpl.checkoutDatasourceProvider.get());

          case 68: // com.cynorix.mobile.android.citydetail.viewmodel.WeatherInfoViewModel
          return (T) new WeatherInfoViewModel(com.cynorix.mobile.android.core.domain.injection.DomainModule_GetWeatherInfoDataSourceFactory.getWeatherInfoDataSource(), app.di.AnalyticsFacadeFactory.provideAnalyticsFacade(componentImpl.appModule, componentImpl.context()));

          case 69: // com.cynorix.form.builder.viewModel.WizardViewModel
          return (T) new WizardViewModel(DomainModule_GetFormWizardDataSourceFactory.getFormWizardDataSource(), componentImpl.featureFlagCheckerProvider.get());

          // An unknown id throws AssertionError carrying the id. It is an Error, not an Exception,
          // so a catch (Exception e) around get() will not catch it.
          default: throw new AssertionError(id);
        }
      }
        }

  }

  /**
   * The service component keeps only the application component; the Service argument is not
   * stored. Everything injected below therefore comes from application-level bindings.
   */
  private static final class ServiceCImpl extends ServiceC {
    private final ApplicationComponentImpl singletonCImpl;

    private final ServiceCImpl self = this;

    private ServiceCImpl(ApplicationComponentImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Empty body: this component sets no members on CheckInNotificationJobWorker, so the worker
     * must not depend on injected fields.
     */
    public void injectCheckInNotificationJob(CheckInNotificationJobWorker checkInNotificationJob) {
    }

    /**
     * Empty body: no members are set on NotificationBannerJobWorker.
     */
    public void injectNotificationBannerJob(NotificationBannerJobWorker notificationBannerJob) {
    }

    @Override
    public void injectStopBeaconJob(StopBeaconJobWorker stopBeaconJob) {
      injectStopBeaconMembers(stopBeaconJob);
    }

    @Override
    public void injectCustomAppNotificationJobWorker(
        CustomAppNotificationJobWorker customAppNotificationJobWorker) {
      injectCustomAppNotificationJobWorker2(customAppNotificationJobWorker);
    }

    private CustomAppNotificationJobWorker injectCustomAppNotificationJobWorker2(CustomAppNotificationJobWorker instance) {
      CustomAppNotificationJobWorker_MembersInjector.injectOmniture(instance, ApplicationComponentImpl.getOmniture(singletonCImpl));
      return instance;
    }

    @Override
    public void injectEbpNotificationJobWorker(EbpNotificationJobWorker ebpNotificationJobWorker) {
      injectEbpNotificationJobWorker2(ebpNotificationJobWorker);
    }

    /**
     * Empty body: no members are set on RichNotificationJobWorker.
     */
    @Override
    public void injectRichNotificationJobWorker(RichNotificationJobWorker richNotificationJobWorker) {
    }

    /**
     * Empty body: no members are set on VirtualQueueNotificationJobWorker.
     */
    @Override
    public void injectVirtualQueueNotificationJobWorker(
        VirtualQueueNotificationJobWorker virtualQueueNotificationJobWorker) {
    }

    @Override
    public void injectServerSideTogglesJobWorker(
        com.cynorix.mobile.android.serversidetoggles.ServerSideTogglesJobWorker instance) {
      com.cynorix.mobile.android.serversidetoggles.ServerSideTogglesJobWorker_MembersInjector.injectServerSideTogglesUtil(instance,
          com.cynorix.mobile.android.serversidetoggles.services.FeatureTogglesManager.create((DeltaApplication) ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)));
    }

    /**
     * Sets six members on the worker, all taken from the application component. It returns the
     * same instance it received, so callers can chain on it or ignore the result.
     */
    private EbpNotificationJobWorker injectEbpNotificationJobWorker2(
        EbpNotificationJobWorker instance) {
      EbpNotificationJobWorker_MembersInjector.injectItineraryRepository(instance,
          app.di.MessageIdSourceFactory.provideMessageIdSource(singletonCImpl.appModule, singletonCImpl.context()));
      EbpNotificationJobWorker_MembersInjector.injectUpcomingItineraryManager(instance,
          app.di.ItineraryFlightFilterFactory.provideItineraryFlightFilter(singletonCImpl.appModule, ((DeltaApplication) ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)).getItineraryManager()));
      EbpNotificationJobWorker_MembersInjector.injectOmniture(instance, ApplicationComponentImpl.getOmniture(singletonCImpl));
      EbpNotificationJobWorker_MembersInjector.injectMiriVikItineraryProvider(instance, singletonCImpl.getMiriVikSettings());
      EbpNotificationJobWorker_MembersInjector.injectEbpManager(instance, singletonCImpl.createMiriVikService());
      // The cast narrows the provider result to EnvironmentsManager. A binding of another type
      // throws ClassCastException during injection, not later when the worker reads the field.
      EbpNotificationJobWorker_MembersInjector.injectEnvironmentsManager(instance,
          ApplicationComponentImpl.getEnvironmentManagerProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * The context is the only member injected into this worker.
     */
    private StopBeaconJobWorker injectStopBeaconMembers(StopBeaconJobWorker instance) {
      StopBeaconJobWorker_MembersInjector.injectContext(instance, ApplicationComponentImpl.getContext(singletonCImpl));
      return instance;
    }
  }

    /**
     * Activity-level component. It holds its parent application and retained components plus the
     * Activity it was created for, and injects members into each supported activity type through
     * one override per type.
     */
    private static final class ActivityCImpl extends ActivityC {
        private final AuthLoginProvider activityModule;
        private final ApplicationComponentImpl component;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final Activity activity;

        /**
         * Keys of the view models that can be created in this activity scope: the class names that
         * ViewModelCImpl.viewModelProviderMap builds, in the same order, so each key has its
         * provider. Looked up by class through LazyClassKeyMap, which compares class names.
         */
        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(70)
                    .put("com.cynorix.mobile.android.mydelta.accountactivity.viewmodel.AccountActivityViewModel", true)
                    .put("com.cynorix.mobile.android.booking.flightMessaging.viewmodel.AcknowledgeModalViewModel", true)
                    .put("com.cynorix.mobile.android.booking.v6.AddPassengerScreenViewModel", true)
                    .put("com.cynorix.mobile.android.ssrs.viewmodel.AddSpecialServicesViewModel", true)
                    .put("com.cynorix.mobile.android.profile.viewmodel.AirLoyaltyViewModel", true)
                    .put("com.cynorix.mobile.android.asl.viewmodel.AirportStandbyListViewModel", true)
                    .put("com.cynorix.mobile.android.appupdate.viewmodel.AppUpdateViewModel", true)
                    .put("com.cynorix.mobile.android.citydetail.viewmodel.ArrivalCityDetailsViewModel", true)
                    .put("com.cynorix.mobile.android.checkin.valdator.viewmodels.ValdaTorViewModel", true)
                    .put("com.cynorix.mobile.android.bottombar.viewmodel.BottomNavigationBarViewModel", true)
                    .put("com.cynorix.mobile.android.concierge.viewmodel.ChatViewModel", true)
                    .put("com.cynorix.mobile.android.checkin.viewmodel.CheckInPolarisViewModel", true)
                    .put("com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CheckoutViewModel", true)
                    .put("com.cynorix.mobile.android.choicebenefits.viewmodel.ChoiceBenefitsLandingPageViewModel", true)
                    .put("com.cynorix.mobile.android.citydetail.viewmodel.CityPeltaNiaViewModel", true)
                    .put("com.cynorix.mobile.android.citydetail.viewmodel.CityTransitDetailsViewModel", true)
                    .put("com.cynorix.mobile.android.booking.viewmodel.CompareExperienceViewModel", true)
                    .put("com.cynorix.mobile.android.concierge.viewmodel.ConciergeViewModel", true)
                    .put("com.cynorix.mobile.android.checkin.viewmodel.DorveVexViewmodel", true)
                    .put("com.cynorix.mobile.android.dralavik.viewmodel.EDocSearchViewModel", true)
                    .put("com.cynorix.mobile.android.profile.viewmodel.EmailActionViewModel", true)
                    .put("com.cynorix.mobile.android.profile.viewmodel.EmailListViewModel", true)
                    .put("com.cynorix.mobile.android.explore.viewmodel.ExploreViewModel", true)
                    .put("com.cynorix.form.builder.viewModel.FeedMessagesViewModel", true)
                    .put("com.cynorix.mobile.android.mirivik.viewmodels.FlightBoardingStatusViewModel", true)
                    .put("com.cynorix.mobile.android.booking.v6.viewmodel.FlightBookingBaseViewModel", true)
                    .put("com.cynorix.mobile.android.booking.v6.FlightBookingViewModel", true)
                    .put("com.cynorix.mobile.android.booking.v6.viewmodel.FlightDetailsPagerViewModel", true)
                    .put("com.cynorix.mobile.android.flightschedules.viewmodel.FlightSchedulesViewModel", true)
                    .put("com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightSearchResultsViewModel", true)
                    .put("com.cynorix.mobile.android.mirivik.viewmodels.GoogleWalletViewModel", true)
                    .put("com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.InternalReferenceNumberViewModel", true)
                    .put("com.cynorix.mobile.android.login.viewmodel.LoginViewModel", true)
                    .put("com.cynorix.mobile.android.oauth.viewmodel.LoginViewModel", true)
                    .put("com.cynorix.mobile.android.mydelta.skymiles.viewmodel.LoyaltyDashboardViewModel", true)
                    .put("com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel", true)
                    .put("com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel", true)
                    .put("com.cynorix.mobile.android.authentication.viewmodel.MfaViewModel", true)
                    .put("com.cynorix.mobile.android.flydeltaui.mpc.viewmodel.MpcExperienceViewModel", true)
                    .put("com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel.MyTripsFragmentViewModel", true)
                    .put("com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenSkyMilesStatusTrackerViewModel", true)
                    .put("com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenWelcomeBannerViewModel", true)
                    .put("com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewModel.PerformanceStatViewModel", true)
                    .put("com.cynorix.mobile.android.booking.v6.viewmodel.PerformanceStatViewModel", true)
                    .put("com.cynorix.mobile.android.booking.v6.viewmodel.PolicyDetailsViewModel", true)
                    .put("com.cynorix.mobile.android.booking.v6.viewmodel.PredictiveSearchViewModel", true)
                    .put("com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.ProductExperienceViewModel", true)
                    .put("com.cynorix.mobile.android.profile.viewmodel.ProfileViewModel", true)
                    .put("com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.confirmation.PurchaseConfirmationViewModel", true)
                    .put("com.cynorix.mobile.android.booking.businessTravelPolicy.SPATravelPolicyViewModel", true)
                    .put("com.cynorix.mobile.android.ssrs.viewmodel.SSRViewModel", true)
                    .put("com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.SearchSharedViewModel", true)
                    .put("com.cynorix.mobile.android.peltania.viewmodel.PeltaNiaDensityResultsViewModel", true)
                    .put("com.cynorix.mobile.android.flydeltaui.peltania.viewmodel.PeltaNiaExperienceViewModel", true)
                    .put("com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.viewmodel.PeltaNiaTrackerViewModelV2", true)
                    .put("com.cynorix.mobile.android.mydelta.skymiles.viewmodel.PeltaNiaTrackerViewModel", true)
                    .put("com.cynorix.mobile.android.traveling.viewmodel.PeltaNiaViewModel", true)
                    .put("com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesCreditCardViewModel", true)
                    .put("com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesHeaderViewModel", true)
                    .put("com.cynorix.mobile.android.booking.businessTravelPolicy.TravelPolicyViewModel", true)
                    .put("com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripDetailsViewModel", true)
                    .put("com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsBannerViewModel", true)
                    .put("com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel", true)
                    .put("com.cynorix.mobile.android.tripsupport.viewmodel.TripSupportLandingPageViewModel", true)
                    .put("com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripsDetailsDataViewModel", true)
                    .put("com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapCheckoutViewModel", true)
                    .put("com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapPurchaseConfirmationViewModel", true)
                    .put("com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.UpgradeCertificateRequestViewModel", true)
                    .put("com.cynorix.mobile.android.citydetail.viewmodel.WeatherInfoViewModel", true)
                    .put("com.cynorix.form.builder.viewModel.WizardViewModel", true)
                    .build());
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelCBuilder(component, activityRetainedCImpl);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
                    new ViewModelCBuilder(component, activityRetainedCImpl));
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder(component, activityRetainedCImpl, this);
        }

        /**
         * Deliberately empty: FragmentTestActivity receives no members from this component. A
         * field marked for injection in that activity would stay unset until a body is added here.
         */
        @Override
        public void injectFragmentTestActivity(FragmentTestActivity instance) {
        }

        public void injectDralavikMainActivityMembers(DralavikMainActivity instance) {
            injectDralavikMainActivity(instance);
        }

        @Override
        public void injectMembers(com.cynorix.mobile.android.payment.CheckInPurchaseSummaryActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            com.cynorix.mobile.android.payment.CheckInPurchaseSummaryMembersInjector.injectEnvironmentsManager(instance,
                    component.environmentManagerProvider.get());
            com.cynorix.mobile.android.payment.CheckInPurchaseSummaryMembersInjector.injectSessionManager(instance,
                    component.userSessionManagerProvider.get());
        }

        private DralavikMainActivity injectDralavikMainActivity(DralavikMainActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            com.cynorix.mobile.android.dralavik.DralavikMainActivityMembersInjector.injectSessionManager(instance,
                    component.userSessionManagerProvider.get());
            return instance;
        }

        /**
         * Fully qualified to tell the legacy UpgradePreferenceActivity apart from the imported
         * mydelta.profile.complementaryupgrade one handled further down. Both types need their own
         * override.
         */
        public void injectLegacyUpgradePreferenceActivityMembers(
                com.cynorix.mobile.android.mydelta.profile.legacy.UpgradePreferenceActivity instance) {
            injectLegacyUpgradePreferenceActivity(instance);
        }

        private com.cynorix.mobile.android.mydelta.profile.legacy.UpgradePreferenceActivity injectLegacyUpgradePreferenceActivity(
                com.cynorix.mobile.android.mydelta.profile.legacy.UpgradePreferenceActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            com.cynorix.mobile.android.mydelta.profile.legacy.UpgradePreferenceLegacyMembersInjector.injectSessionManager(instance,
                    component.userSessionManagerProvider.get());
            return instance;
        }

        public void injectDorveVexActivityMembers(DorveVexActivity instance) {
            injectDorveVexActivity2(instance);
        }

        @Override
        public void injectLoginSessionActivityMembers(LoginSessionActivity instance) {
            injectLoginSessionActivity2(instance);
        }

        @Override
        public void injectTripsSeatMapActivity(TripsSeatMapActivity instance) {
            injectTripsSeatMapActivity2(instance);
        }

        @Override
        public void injectFlightChangePurchaseConfirmationActivity(FlightChangePurchaseConfirmationActivity instance) {
            injectFlightChangePurchaseConfirmationActivity2(instance);
        }

        @Override
        public void injectLOPASupportingSeatMapActivity(LOPASupportingSeatMapActivity instance) {
            injectLOPASupportingSeatMap(instance);
        }

        @Override
        public void injectSeatMapActivity(SeatMapActivity instance) {
            injectSeatMapActivity2(instance);
        }

        @Override
        public void injectCheckoutActivity(CheckoutActivity instance) {
            injectCheckoutActivity2(instance);
        }

        @Override
        public void injectPurchaseSummaryActivity(com.cynorix.mobile.android.payment.upsell.PurchaseSummaryActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            LoginSessionActivityInjector2.injectSessionCookieInterceptor(instance, component.sessionCookieInterceptor());
            LoginSessionActivityInjector2.injectSessionManager(instance, component.userSessionManagerProvider.get());
            com.cynorix.mobile.android.payment.upsell.PurchaseSummaryActivity_MembersInjector.injectProfileManager(instance, component.createProfileManager());
            com.cynorix.mobile.android.payment.upsell.PurchaseSummaryActivity_MembersInjector.injectTripRepository(instance, component.getMiriVikSettings());
        }


        public void injectConfirmationActivity(ConfirmationActivity instance) {
            injectConfirmationActivity2(instance);
        }

        @Override
        public void injectPaymentInfoForPurchaserActivity(PaymentInfoForPurchaserActivity instance) {
            injectPaymentInfoForPurchaserActivity2(instance);
        }

        @Override
        public void injectCreditCardEntryActivity(CreditCardEntryActivity instance) {
            injectCreditCardEntryActivity2(instance);
        }

        @Override
        public void injectPassengerInformationActivity(PassengerInformationActivity instance) {
            injectPassengerInformationActivity2(instance);
        }

        public void injectAddPassengerActivity(AddPassengerActivity instance) {
            injectAddPassengerActivity2(instance);
        }

        @Override
        public void injectFlightDetailsActivity(FlightDetailsActivity instance) {
            injectFlightDetails(instance);
        }

        @Override
        public void injectFlightSearchActivity(FlightSearchActivity instance) {
            injectFlightSearch(instance);
        }

        @Override
        public void injectBottomNavigationBarActivity(BottomNavigationBarActivity instance) {
            injectBottomNavigationBarActivity2(instance);
        }

        @Override
        public void injectDeltaEmbeddedWeb(DeltaEmbeddedWeb instance) {
            injectDeltaEmbeddedWeb2(instance);
        }

        /**
         * This is the imported complementaryupgrade UpgradePreferenceActivity, not the legacy one
         * injected through injectLegacyUpgradePreferenceActivityMembers.
         */
        @Override
        public void inject(UpgradePreferenceActivity instance) {
            injectUpgradePreferenceActivity2(instance);
        }

        @Override
        public void injectAccountActivity(AccountActivity instance) {
            injectAccount(instance);
        }

        @Override
        public void inject(SplashScreenActivity activity) {
            injectSplashScreenActivity2(activity);
        }

        @Override
        public void injectMyTripsDetailsActivity(MyTripsDetailsActivity instance) {
            injectMyTripsDetailsActivity2(instance);
        }

        @Override
        public void injectBaggageDisclaimerActivity(BaggageDisclaimerActivity instance) {
            injectBaggageDisclaimerActivity2(instance);
        }

        @Override
        public void injectProfilePhoneNumberActivity(ProfilePhoneNumberActivity instance) {
            injectProfilePhoneNumberActivity2(instance);
        }

        public void injectTripSupportActivity(TripSupportActivity instance) {
            // Its base (Hilt_TripSupportActivity) is a BaseActivity; the activity has no members of its own.
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
        }

        @Override
        public void injectEmergencyContactInfoActivity(EmergencyContactInfoActivity instance) {
            injectEmergencyContactInfoActivity2(instance);
        }

        @Override
        public void injectProfileAddressActivity(ProfileAddressActivity instance) {
            injectProfileAddressActivity2(instance);
        }

        /**
         * The parameter here is named forceLoginActivity rather than instance; it is passed
         * through unchanged.
         */
        @Override
        public void injectForceLoginActivity(ForceLoginActivity forceLoginActivity) {
            injectForceLogin(forceLoginActivity);
        }

        @Override
        public void injectBusinessLoyaltyProgramsActivity(BusinessLoyaltyProgramsActivity instance) {
            injectBusinessLoyaltyProgramsActivity2(instance);
        }

        public void injectCityDetailPeltaNiaActivity(CityDetailPeltaNiaActivity instance) {
            injectCityDetailPeltaNiaActivity2(instance);
        }

        @Override
        public void injectSecureFlightInfoActivity(SecureFlightInfoActivity instance) {
            injectSecureFlightInfoActivity2(instance);
        }

        @Override
        public void injectWhereIsMyPlaneActivity(WhereIsMyPlaneActivity instance) {
            injectWhereIsMyPlane(instance);
        }

        @Override
        public void injectPasswordActivity(PasswordActivity instance) {
            injectPasswordActivity2(instance);
        }

        @Override
        public void injectMfaPushNotificationVerificationActivity(MfaPushNotificationVerificationActivity instance) {
            injectMfaPushNotificationVerificationActivity2(instance);
        }

        public void injectWizardActivity(WizardActivity instance) {
            injectWizard(instance);
        }

        @Override
        public void injectNonRevenueCheckInActivity(NonRevenueCheckInActivity instance) {
            injectNonRevenueCheckInActivity2(instance);
        }

        @Override
        public void injectGenericProductModalActivity(GenericProductModalActivity instance) {
            injectGenericProductModal(instance);
        }

        /**
         * Two LoginActivity types exist, legacy and oauth. Each is fully qualified and has its own
         * override and helper, so neither can be mistaken for the other.
         */
        public void injectLegacyLoginActivity(com.cynorix.mobile.android.login.legacy.LoginActivity loginActivity) {
            injectLegacyLogin(loginActivity);
        }

        public void injectCheckInPassportActivity(CheckInPassportActivity instance) {
            injectCheckInPassportActivity2(instance);
        }

        /**
         * The oauth LoginActivity, distinct from the legacy one above.
         */
        public void injectOauthLoginActivity(com.cynorix.mobile.android.oauth.view.LoginActivity instance) {
            injectOauthLoginActivity2(instance);
        }

        @Override
        public void injectLoginActivity(com.cynorix.mobile.android.oauth.view.LoginActivity instance) {
            injectOauthLoginActivity2(instance);
        }

        @Override
        public void injectLoginActivity(com.cynorix.mobile.android.login.LoginActivity instance) {
            injectLogin(instance);
        }

        @Override
        public void injectLoginActivity(com.cynorix.mobile.android.login.legacy.LoginActivity instance) {
            injectLegacyLogin(instance);
        }

        @Override
        public void inject(WhatsNewActivity instance) {
            injectWhatsNew(instance);
        }

        @Override
        public void injectReceiptDetailsActivity(ReceiptDetailsActivity instance) {
            injectReceiptDetailsActivity2(instance);
        }

        @Override
        public void injectAddEditLoyaltyActivity(AddEditLoyaltyActivity instance) {
            injectAddEditLoyaltyActivity2(instance);
        }

        @Override
        public void injectBottomSheetContainerActivity(BottomSheetContainerActivity instance) {
            injectBottomSheetContainerActivity2(instance);
        }

        @Override
        public void injectMyReceipts(MyReceipts instance) {
            injectMyReceipts2(instance);
        }

        @Override
        public void injectAirportStandbyListActivity(AirportStandbyListActivity instance) {
            injectAirportStandbyListActivity2(instance);
        }

        @Override
        public void injectScannerActivity(ScannerActivity instance) {
            injectScannerActivity2(instance);
        }

        @Override
        public void injectInFlightMenuActivity(InFlightMenuActivity instance) {
            injectInFlightMenu(instance);
        }

        @Override
        public void inject(ActivityDetails instance) {
            injectActivityDetails(instance);
        }

        public void injectSelectBaggageActivity(SelectBaggageActivity instance) {
            injectSelectBaggageActivity2(instance);
        }

        @Override
        public void inject(SelectBaggageActivity instance) {
            injectSelectBaggageActivity2(instance);
        }

        @Override
        public void injectCheckInPolaris(CheckInPolaris instance) {
            injectCheckInPolaris2(instance);
        }

        @Override
        public void injectReshopVerifyAccountActivity(ReshopVerifyAccountActivity instance) {
            injectReshopVerifyAccountActivity2(instance);
        }

        public void injectBaggageSelectionActivity(BaggageSelectionActivity instance) {
            injectBaggageSelectionActivity2(instance);
        }

        /**
         * The parameter named singletonCImpl is stored in the field named component; code in this
         * class reads the application component through that field.
         */
        private ActivityCImpl(ApplicationComponentImpl singletonCImpl,
                              ActivityRetainedCImpl activityRetainedCImpl, AuthLoginProvider activityModule, Activity activity) {

            this.component = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityModule = activityModule;
            this.activity = activity;

            // Keep all four assignments ahead of initialize. Anything created there that reads
            // these fields would otherwise see null.
            initialize(activityModule, activity);
        }

        /**
         * Provider for the activity's in-app review prompter, keyed by a numeric id. The prompter
         * is built from this activity component's Activity, so it must not outlive that activity.
         */
        private static final class InAppReviewPrompterProvider<T> implements Provider<T> {
            private final ApplicationComponentImpl singletonCImpl;
            private final ActivityRetainedCImpl activityRetainedCImpl;
            private final ActivityCImpl activityCImpl;
            private final int id;

            @Override
            public T get() {
                // Each get() calls the factory again. Nothing in this provider keeps the result,
                // so two calls can return two different prompters.
                switch (id) {
                    case 0:
                        // The cast to T is unchecked. A caller that asks for a T other than the
                        // prompter type gets no error here, only a ClassCastException where the
                        // value is first used.
                        return (T) CoreModule_GetInAppReviewPrompterFactory.getInAppReviewPrompter(
                                ActivityCImpl.getActivity(activityCImpl));
                    default:
                        // Only id 0 has a case. Any other id means this provider was built with an
                        // id the switch does not know, so it fails loudly with that id as the
                        // message rather than returning null.
                        throw new AssertionError(id);
                }
            }

            InAppReviewPrompterProvider(ApplicationComponentImpl singletonCImpl,
                                        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.activityCImpl = activityCImpl;
                this.id = id;
            }

        }

    private Provider<InAppReviewPrompter> inAppReviewPrompterProvider;

    /**
     * Alias of this, handed to providers created in initialize so they can reach this component.
     */
    private final ActivityCImpl selfInstance = this;


    private FlightSearchActivity injectFlightSearch(FlightSearchActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance,
          component.environmentManagerProvider.get());
      FlightSearchActivity_MembersInjector.injectSessionManager(instance,
          component.userSessionManagerProvider.get());
      return instance;
    }


    private FlightDetailsPolaris injectFlightDetailsPolaris(FlightDetailsPolaris instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance,
          component.environmentManagerProvider.get());
      ItineraryBaseActivityMembersInjector.injectSessionManager(instance, component.userSessionManagerProvider.get());
      return instance;
    }

    private UsernameActivity injectUsername(UsernameActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance,
          component.environmentManagerProvider.get());
      // The feature flag checker is also set above for the base class. Each field gets its own
      // get() result, so changing one injection does not change the other.
      com.cynorix.mobile.android.profile.UsernameActivity_MembersInjector.injectSessionManager(instance,
          component.userSessionManagerProvider.get());
      com.cynorix.mobile.android.profile.UsernameMembersInjector.injectTogglesManager(instance,
          component.featureFlagCheckerProvider.get());
      return instance;
    }

    /**
     * Only the base-activity fields; this activity takes nothing else from the component.
     */
    private FlightDetailsActivity injectFlightDetails(FlightDetailsActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance,
          component.environmentManagerProvider.get());
      return instance;
    }

    private WizardActivity injectWizard(WizardActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance,
          component.environmentManagerProvider.get());
      return instance;
    }

    private GoogleWalletActivity injectGoogleWallet(GoogleWalletActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance,
          component.environmentManagerProvider.get());
      return instance;
    }

    private FlightStatusResultActivity injectFlightStatusResult(
        FlightStatusResultActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance,
          component.environmentManagerProvider.get());
      return instance;
    }

    private WhatsNewActivity injectWhatsNew(WhatsNewActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance,
          component.environmentManagerProvider.get());
      WhatsNewActivityMembersInjector.injectSessionManager(instance,
          component.userSessionManagerProvider.get());
      return instance;
    }

    /**
     * Fully qualified because the newer FlightStatusResultActivity is imported under the same
     * simple name. Swapping the two would inject the wrong class.
     */
    private com.cynorix.mobile.android.flightstatus.legacy.FlightStatusResultActivity injectLegacyFlightStatusResult(
        com.cynorix.mobile.android.flightstatus.legacy.FlightStatusResultActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance,
          component.environmentManagerProvider.get());
      return instance;
    }

    /**
     * Same sequence as injectLegacyLogin, through the legacy LoginActivityMembersInjector. A change to one
     * list of legacy login fields usually needs the same change in the other.
     */
    /**
     * ForceLoginActivity is the legacy LoginActivity shown again: it takes every member of that
     * screen (the biometric prompt, navigator, footer listener and reshop gateway that onCreate
     * reads included), so it injects through the same method.
     */
    private ForceLoginActivity injectForceLogin(ForceLoginActivity instance) {
      injectLegacyLogin(instance);
      return instance;
    }

    private CybeDexActivity injectCybeDex(CybeDexActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance,
          component.environmentManagerProvider.get());
      return instance;
    }

    private WhereIsMyPlaneActivity injectWhereIsMyPlane(WhereIsMyPlaneActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance,
          component.environmentManagerProvider.get());
      instance.setEnvironmentsManager(component.environmentManagerProvider.get());
      instance.setMiriVikOmniture(app.mirivik.di.MiriVikLocationTrackerFactory.createMiriVikLocationTracker(component.miriVikInitializerModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule), component.environmentManagerProvider.get()));
      instance.setMiriVikOutwardNavigator(app.mirivik.di.MiriVikProviders.provideAnalyticsProvider());
      instance.setMiriVikWIMPDependencyUtils(app.mirivik.di.MiriVikRecorderFactory.createMiriVikRecorder(component.miriVikInitializerModule));
      return instance;
    }

    private InFlightMenuActivity injectInFlightMenu(InFlightMenuActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance,
          component.environmentManagerProvider.get());
      instance.setTogglesManager(component.featureFlagCheckerProvider.get());
      return instance;
    }

    private LoginActivity injectLogin(LoginActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance,
          component.environmentManagerProvider.get());
      instance.setAppThemeManager(app.di.UikitFactory.provideUikit(component.appModule));
      instance.setBiometric(component.biometric());
      instance.setEnvironmentsManager(component.environmentManagerProvider.get());
      instance.setLoginOutwardNavigator(app.login.LoginRepositoryFactory.provideLoginRepository(component.loginModule));
      instance.setOmniture(component.loginOmnitureProvider.get());
      instance.setClickListener(app.login.LoginViewFactory.provideLoginView(component.loginModule));
      return instance;
    }

    private LOPASupportingSeatMapActivity injectLOPASupportingSeatMap(
        LOPASupportingSeatMapActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance,
          component.environmentManagerProvider.get());
      // The seat map data source is the only field beyond the base three.
      LOPASupportingSeatMapActivity_MembersInjector.injectSeatMapDataSource(instance,
          component.createSeatMapDataSource());
      return instance;
    }

    private TripsSeatMapActivity injectTripsSeatMapActivity2(TripsSeatMapActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
      BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
      com.cynorix.mobile.android.booking.seatmap.postpurchase.TripsSeatMapActivity_MembersInjector.injectSeatMapDataSource(instance,
          component.createSeatMapDataSource());
      com.cynorix.mobile.android.booking.seatmap.postpurchase.TripsSeatMapActivity_MembersInjector.injectItineraryManager(instance,
          ((DeltaApplication) ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)).getItineraryManager());
      com.cynorix.mobile.android.booking.seatmap.postpurchase.TripsSeatMapActivity_MembersInjector.injectSeatMapAnalytics(instance,
          component.createSeatMapAnalytics());
      return instance;
    }

    private AccountActivity injectAccount(AccountActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance,
          component.environmentManagerProvider.get());
      return instance;
    }

    private ActivityDetails injectActivityDetails(ActivityDetails instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance,
          component.environmentManagerProvider.get());
      return instance;
    }

    /**
     * Fully qualified: the imported LoginActivity is the non-legacy one.
     */
    private com.cynorix.mobile.android.login.legacy.LoginActivity injectLegacyLogin(
        com.cynorix.mobile.android.login.legacy.LoginActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance,
          component.environmentManagerProvider.get());
      com.cynorix.mobile.android.login.legacy.LoginActivityMembersInjector.injectLoginService(instance,
          component.loginManager());
      com.cynorix.mobile.android.login.legacy.LoginActivityMembersInjector.injectAppThemeManager(instance,
          UikitFactory.provideUikit(ApplicationComponentImpl.getAppModule(component)));
      com.cynorix.mobile.android.login.legacy.LoginActivityMembersInjector.injectSessionManager(instance,
          component.userSessionManagerProvider.get());
      com.cynorix.mobile.android.login.legacy.LoginActivityMembersInjector.injectBiometric(instance, component.biometric());
      com.cynorix.mobile.android.login.legacy.LoginActivityMembersInjector.injectLoginNavigator(instance,
          LoginRepositoryFactory.provideLoginRepository(component.loginModule));
      com.cynorix.mobile.android.login.legacy.LoginActivityMembersInjector.injectClickListener(instance,
          LoginViewFactory.provideLoginView(component.loginModule));
      com.cynorix.mobile.android.login.legacy.LoginActivityMembersInjector.injectReshopVerificationProvider(instance,
          app.login.LoginReshopFactory.provideReshopGateway(component.loginModule,
              component.loginModule.provideReshopRetrofit(component.context(), component.provideInterceptors())));
      return instance;
    }

    private GenericProductModalActivity injectGenericProductModal(
        GenericProductModalActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance,
          component.environmentManagerProvider.get());
      // The session cookie interceptor comes from an instance method on the component.
      LoginSessionActivityInjector2.injectSessionCookieInterceptor(instance,
          component.sessionCookieInterceptor());
      LoginSessionActivityInjector2.injectSessionManager(instance,
          component.userSessionManagerProvider.get());
      return instance;
    }

    private WiFiHelperActivity injectWiFiHelper(WiFiHelperActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance,
          component.environmentManagerProvider.get());
      // The tools navigator is the only activity-specific field.
      com.cynorix.mobile.android.wifihelper.view.WiFiHelperActivityMembersInjector.injectWifiConfigManager(instance,
          component.wifiSetupHelper());
      return instance;
    }

    private void initialize(final AuthLoginProvider activityScopedModuleParam,
        final Activity activityParam) {
      // The only place the prompter provider is created, which is why that field is not final.
      // Built once per component, so every caller of getInAppReviewPrompterProvider gets this same
      // provider object. Before initialize runs, the field is null.
      this.inAppReviewPrompterProvider = DoubleCheck.provider(new InAppReviewPrompterProvider<InAppReviewPrompter>(component, activityRetainedCImpl, selfInstance, 0));
    }

    /**
     * The repository and view handed to the factory are produced fresh on each call from
     * loginModule.
     */
    private LoginNavigation createLoginNavigation() {
      return LoginNavigationFactory.provideLoginNavigation(activityModule, activity,
          LoginRepositoryFactory.provideLoginRepository(component.loginModule),
          LoginViewFactory.provideLoginView(component.loginModule));
    }

    /**
     * Each call builds a new interceptor wrapping the session manager that the provider returns at
     * that moment.
     */
    private AWSAuthorisationHeaderInterceptor createAwsAuthorisationHeaderInterceptor() {
      return new AWSAuthorisationHeaderInterceptor(
          component.userSessionManagerProvider.get());
    }

    /**
     * Needs the held activity and module, so it can only come from this activity-level component.
     */
    private AuthenticationInterface createAuthenticationInterface() {
      return AuthenticationInterfaceFactory.provideAuthenticationInterface(activityModule, activity,
          component.userSessionManagerProvider.get());
    }

    // Accessors used by the other component classes.
    static Activity getActivity(ActivityCImpl activityCImpl) {
      // Static so the other component classes can read the private activity field given an
      // instance.
      return activityCImpl.activity;
    }

    /**
     * Returns null if called before initialize has run, since the field is set nowhere else.
     */
    static Provider getInAppReviewPrompterProvider(ActivityCImpl activityCImpl) {
      return activityCImpl.inAppReviewPrompterProvider;
    }

    /**
     * Nothing is stored, so each call runs LoginNavigationFactory.provide again with the held
     * module and activity.
     */
    static LoginNavigation getLoginNavigation(ActivityCImpl activityCImpl) {
      return activityCImpl.createLoginNavigation();
    }

    /**
     * Base members are set first, then the login-specific ones. Biometric and login analytics are
     * passed as providers rather than values, so the activity does the lookup only when it calls
     * get(). Navigation and the theme manager are built again on every call to this method.
     */
    private com.cynorix.mobile.android.oauth.view.LoginActivity injectOauthLoginActivity2(final com.cynorix.mobile.android.oauth.view.LoginActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      // The provider result is cast without a compile-time check. If the provider yields another
      // type, the cast throws ClassCastException and later members stay unset, leaving the
      // activity half injected.
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      LoginActivity_MembersInjector.injectBiometric(instance, ApplicationComponentImpl.getBiometric(component));
      LoginActivity_MembersInjector.injectLoginAnalytics(instance, ApplicationComponentImpl.getLoginAnalyticsProvider(component));
      LoginActivity_MembersInjector.injectLoginNavigation(instance, createLoginNavigation());
      LoginActivity_MembersInjector.injectAppThemeManager(instance, UikitFactory.provideUikit(ApplicationComponentImpl.getAppModule(component)));
      // userSessionManagerProvider is the only source of UserSessionManager in this class, so
      // changing what it yields changes the session manager of every activity injected here.
      LoginActivity_MembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(component).get());
      return instance;
    }

    /**
     * Base members plus the session manager. The same shape is used for the loyalty, phone number,
     * receipts, news, password, baggage selection, business loyalty and profile address
     * activities.
     */
    private AddEditAddressActivity injectAddEditAddressActivity2(
        final AddEditAddressActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      AddEditAddressMembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(component).get());
      return instance;
    }

    /**
     * Besides the session manager, this activity gets the component's session cookie interceptor.
     * PaymentInfoForPurchaserActivity receives the same two members through
     * LoginSessionActivityInjector2, so a member added here probably belongs there too.
     */
    private LoginSessionActivity injectLoginSessionActivity2(
        final LoginSessionActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      LoginSessionActivityInjector2.injectSessionCookieInterceptor(instance, component.sessionCookieInterceptor());
      LoginSessionActivityInjector2.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(component).get());
      return instance;
    }

    private AddEditLoyaltyActivity injectAddEditLoyaltyActivity2(
        final AddEditLoyaltyActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      AddEditLoyaltyMembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(component).get());
      return instance;
    }

    /**
     * The MFA activities get an authentication interface instead of a session manager.
     * provideAuthenticationInterface runs once for each injection, so each activity gets its own
     * result.
     */
    private MFAEnrollmentActivity injectMFAEnrollmentActivity2(
        final MFAEnrollmentActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      MFAEnrollmentActivityMembersInjector.injectAuthenticationInterface(instance, createAuthenticationInterface());
      return instance;
    }

    private AddEditPhoneNumberActivity injectAddEditPhoneNumberActivity2(
        final AddEditPhoneNumberActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      AddEditPhoneNumberActivityMembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(component).get());
      return instance;
    }

    private MfaProfileActivity injectMfaProfileActivity2(
        final MfaProfileActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      MfaProfileActivityMembersInjector.injectAuthenticationInterface(instance, createAuthenticationInterface());
      return instance;
    }

    /**
     * Only the three base members are set. Nothing else is injected into this activity, so any
     * other member it declares stays unset.
     */
    private AddPassengerActivity injectAddPassengerActivity2(
        final AddPassengerActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      return instance;
    }

    /**
     * Only the base members are set, even though this is an MFA activity; it gets no
     * authentication interface, unlike the enrollment and profile activities.
     */
    private MfaPushNotificationVerificationActivity injectMfaPushNotificationVerificationActivity2(
        final MfaPushNotificationVerificationActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      return instance;
    }

    private AddSpecialServices injectAddSpecialServicesActivity2(
        final AddSpecialServices instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      return instance;
    }

    private MyReceipts injectMyReceipts2(final MyReceipts instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      MyReceiptsMembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(component).get());
      return instance;
    }

    private AirLoyaltyActivity injectAirLoyaltyActivity2(final AirLoyaltyActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      return instance;
    }

    /**
     * The session manager goes through ItineraryBaseActivityMembersInjector rather than an
     * injector specific to this activity. A change there affects every activity that uses it.
     */
    private MyTripsDetailsActivity injectMyTripsDetailsActivity2(
        final MyTripsDetailsActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      ItineraryBaseActivityMembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(component).get());
      return instance;
    }

    /**
     * Analytics is passed as a provider, so the activity resolves it when needed and not at
     * injection time.
     */
    private AirportStandbyListActivity injectAirportStandbyListActivity2(
        final AirportStandbyListActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      AirportStandbyListActivityMembersInjector.injectAnalytics(instance, ApplicationComponentImpl.getAnalyticsProvider(component));
      return instance;
    }

    /**
     * The session manager goes through RetrieveProfileActivityMembersInjector, which is named for
     * a different activity. Keep the two in step when changing either one.
     */
    private MyWalletActivity injectMyWalletActivity2(final MyWalletActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      RetrieveProfileActivityMembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(component).get());
      return instance;
    }

    private NewsAndSpecialOffersActivity injectNewsAndSpecialOffersActivity2(
        final NewsAndSpecialOffersActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      NewsAndSpecialOffersActivityMembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(component).get());
      return instance;
    }

    private BaggageDisclaimerActivity injectBaggageDisclaimerActivity2(
        final BaggageDisclaimerActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      BaggageDisclaimerActivity_MembersInjector.injectValdaTorFeature(instance, ApplicationComponentImpl.getMiriVikProvider(component).get());
      return instance;
    }

    private NonRevenueCheckInActivity injectNonRevenueCheckInActivity2(
        final NonRevenueCheckInActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      NonRevenueCheckInActivityMembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(component).get());
      return instance;
    }

    private BaggageSelectionActivity injectBaggageSelectionActivity2(
        final BaggageSelectionActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      BaggageSelectionActivityMembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(component).get());
      return instance;
    }

    /**
     * Two extra members: the session manager and a NameValidator, whose value is cast from
     * getCommonsUtilProvider. A wrong type there fails injection only after the session manager is
     * already set.
     */
    private PassengerInformationActivity injectPassengerInformationActivity2(
        final PassengerInformationActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      PassengerInformationActivity_MembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(component).get());
      PassengerInformationActivity_MembersInjector.injectNameFieldValidator(instance, component.nameValidatorProvider.get());
      return instance;
    }

    /**
     * Injects only the members every BaseActivity-based screen shares. The methods above repeat
     * these three calls first and then add their own members.
     */
    private BaseActivity injectBaseActivity2(final BaseActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      return instance;
    }

    private PassportInfoActivity injectPassportInfoActivity2(final PassportInfoActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      return instance;
    }

    /**
     * This method never calls BaseActivityInjector, so no activity dependency or environment
     * config is set here. The feature flag checker is set through this activity's own injector.
     * Login analytics and the today-mode component are passed as providers, so they are resolved
     * later.
     */
    private BottomNavigationBarActivity injectBottomNavigationBarActivity2(
        final BottomNavigationBarActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
      BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
      BottomNavigationBarActivity_MembersInjector.injectFeedNotificationDisplayHelper(instance,
          app.di.FeedNotificationDisplayHelperFactory.provideFeedNotificationDisplayHelper(component.appModule));
      BottomNavigationBarActivity_MembersInjector.injectConciergeService(instance, component.conciergeService());
      BottomNavigationBarActivity_MembersInjector.injectSessionManager(instance, component.userSessionManagerProvider.get());
      BottomNavigationBarActivity_MembersInjector.injectLoginAnalytics(instance, ApplicationComponentImpl.getLoginAnalyticsProvider(component));
      BottomNavigationBarActivity_MembersInjector.injectMiriVikOmniture(instance,
          app.mirivik.di.MiriVikLocationTrackerFactory.createMiriVikLocationTracker(component.miriVikInitializerModule,
              ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule),
              component.environmentManagerProvider.get()));
      BottomNavigationBarActivity_MembersInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
      return instance;
    }

    private PasswordActivity injectPasswordActivity2(final PasswordActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      PasswordActivityMembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(component).get());
      return instance;
    }

    /**
     * This activity's base (BaseComposeActivity) has no injected members, so it gets only its own
     * session manager and feature flag checker.
     */
    private BottomSheetContainerActivity injectBottomSheetContainerActivity2(
        final BottomSheetContainerActivity instance) {
      instance.setSessionManager(component.userSessionManagerProvider.get());
      instance.setTogglesManager(component.featureFlagCheckerProvider.get());
      return instance;
    }

    /**
     * The order is base members, then the login-session pair, then the authorisation header
     * interceptor. createAwsAuthorisationHeaderInterceptor runs on every injection, so each
     * activity gets the result of its own call.
     */
    private PaymentInfoForPurchaserActivity injectPaymentInfoForPurchaserActivity2(
        final PaymentInfoForPurchaserActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      LoginSessionActivityInjector2.injectSessionCookieInterceptor(instance, component.sessionCookieInterceptor());
      LoginSessionActivityInjector2.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(component).get());
      PaymentInfoForPurchaserActivity_MembersInjector.injectAuthorisationHeaderInterceptor(instance, createAwsAuthorisationHeaderInterceptor());
      return instance;
    }

    private BusinessLoyaltyProgramsActivity injectBusinessLoyaltyProgramsActivity2(
        final BusinessLoyaltyProgramsActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      BusinessLoyaltyProgramsActivityMembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(component).get());
      return instance;
    }

    private ProfileAddressActivity injectProfileAddressActivity2(
        final ProfileAddressActivity instance) {
      BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
      BaseActivityInjector.injectTogglesManager(instance, ApplicationComponentImpl.getFeatureFlagCheckerProvider(component).get());
      BaseActivityInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(component).get());
      ProfileAddressMembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(component).get());
      return instance;
    }

        /**
         * Every method below sets members on the instance it is given and returns that same
         * instance, so a caller can inject and use the result in one expression. None of them
         * creates an activity.
         */
        private SplashScreenActivity injectSplashScreenActivity2(SplashScreenActivity instance) {
            // The three base activity members are always set first, so anything the activity's own
            // injector writes is applied last. The same order holds in every method here.
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            // The user session manager comes from a provider get(); the itinerary manager is the
            // one the application creates, and the biometric helper a method call on the component.
            SplashScreenActivityInjector.injectSessionManager(instance, component.userSessionManagerProvider.get());
            SplashScreenActivityInjector.injectItineraryManager(instance, ((DeltaApplication) instance.getApplicationContext()).getItineraryManager());
            SplashScreenActivityInjector.injectBiometric(instance, component.biometric());
            return instance;
        }

        private DeltaEmbeddedWeb injectDeltaEmbeddedWeb2(DeltaEmbeddedWeb instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            // DeltaEmbeddedWeb, SeatMapActivity, ConfirmationActivity and CheckoutActivity
            // share LoginSessionActivityInjector2. Each gets a
            // session cookie interceptor from sessionCookieInterceptor() and a user session
            // manager from its provider.
            LoginSessionActivityInjector2.injectSessionCookieInterceptor(instance, component.sessionCookieInterceptor());
            LoginSessionActivityInjector2.injectSessionManager(instance, component.userSessionManagerProvider.get());
            return instance;
        }

        private CustomerFindTrips injectCustomerFindTrips2(CustomerFindTrips instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            // The user session manager is set through the itinerary base injector, before this
            // activity's own name validator.
            ItineraryBaseActivityMembersInjector.injectSessionManager(instance, component.userSessionManagerProvider.get());
            CustomerFindTripsMembersInjector.injectNameFieldValidator(instance, component.nameValidatorProvider.get());
            return instance;
        }

        private SelectBaggageActivity injectSelectBaggageActivity2(SelectBaggageActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            instance.setTogglesManager(component.featureFlagCheckerProvider.get());
            instance.setSessionManager(component.userSessionManagerProvider.get());
            return instance;
        }

        private CreditCardEntryActivity injectCreditCardEntryActivity2(CreditCardEntryActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            // The authorisation header interceptor comes from this component's
            // createAwsAuthorisationHeaderInterceptor(), not from the application component. It is
            // called once per injection.
            CreditCardEntryActivity_MembersInjector.injectAuthorisationHeaderInterceptor(instance, createAwsAuthorisationHeaderInterceptor());
            return instance;
        }

        private SecureFlightInfoActivity injectSecureFlightInfoActivity2(SecureFlightInfoActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            SecureFlightInfoActivityMembersInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            return instance;
        }

        /**
         * DorveVexActivity receives only the three base members. A member added to this
         * activity stays unset unless a matching call is added here. The same holds for
         * ScannerActivity and SSRActivity.
         */
        private DorveVexActivity injectDorveVexActivity2(DorveVexActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            return instance;
        }

        private SeatMapActivity injectSeatMapActivity2(SeatMapActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            return instance;
        }

        private ConnectedCabinActivity injectConnectedCabinActivity2(ConnectedCabinActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            instance.setEnvironmentManager(component.environmentManagerProvider.get());
            instance.setMiriVikOutwardNavigator(app.mirivik.di.MiriVikProviders.provideAnalyticsProvider());
            instance.setMiriVikItineraryService(component.miriVikNavigator());
            instance.setSessionManager(component.userSessionManagerProvider.get());
            instance.setNameFieldValidator(component.nameValidatorProvider.get());
            return instance;
        }

        private ScannerActivity injectScannerActivity2(ScannerActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            return instance;
        }

        /** The flight-change confirmation screen has only the base screen's members. */
        private FlightChangePurchaseConfirmationActivity injectFlightChangePurchaseConfirmationActivity2(
                FlightChangePurchaseConfirmationActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            return instance;
        }

        private ConfirmationActivity injectConfirmationActivity2(ConfirmationActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            LoginSessionActivityInjector2.injectSessionCookieInterceptor(instance, component.sessionCookieInterceptor());
            LoginSessionActivityInjector2.injectSessionManager(instance, component.userSessionManagerProvider.get());
            // ConfirmationActivity gets both the session cookie interceptor and the user session
            // manager through the login-session injector. The authorisation header interceptor is
            // set after them.
            ConfirmationActivity_MembersInjector.injectAuthorisationHeaderInterceptor(instance, createAwsAuthorisationHeaderInterceptor());
            return instance;
        }

        private SSRActivity injectSSRActivity2(SSRActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            return instance;
        }

        private RetrieveProfileActivity injectRetrieveProfileActivity2(RetrieveProfileActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            RetrieveProfileActivityMembersInjector.injectSessionManager(instance, component.userSessionManagerProvider.get());
            return instance;
        }

        private CityDetailPeltaNiaActivity injectCityDetailPeltaNiaActivity2(CityDetailPeltaNiaActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            CityDetailPeltaNiaActivity_MembersInjector.injectSessionManager(instance, component.userSessionManagerProvider.get());
            return instance;
        }

        private ReshopVerifyAccountActivity injectReshopVerifyAccountActivity2(ReshopVerifyAccountActivity instance) {
            // The reshop screen is the legacy sign-in screen with another entry: it takes the same members.
            injectLegacyLogin(instance);
            return instance;
        }

        private CheckoutActivity injectCheckoutActivity2(CheckoutActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            LoginSessionActivityInjector2.injectSessionCookieInterceptor(instance, component.sessionCookieInterceptor());
            LoginSessionActivityInjector2.injectSessionManager(instance, component.userSessionManagerProvider.get());
            // As with ConfirmationActivity, the authorisation header interceptor is set after the
            // two login-session members.
            CheckoutActivity_MembersInjector.injectAuthorisationHeaderInterceptor(instance, createAwsAuthorisationHeaderInterceptor());
            return instance;
        }

        private ReceiptDetailsActivity injectReceiptDetailsActivity2(ReceiptDetailsActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            ReceiptDetailsActivityMembersInjector.injectSessionManager(instance, component.userSessionManagerProvider.get());
            return instance;
        }


        private CheckInPolaris injectCheckInPolaris2(CheckInPolaris instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            CheckInPolaris_MembersInjector.injectSessionManager(instance, component.userSessionManagerProvider.get());
            return instance;
        }

        private ProfilePhoneNumberActivity injectProfilePhoneNumberActivity2(ProfilePhoneNumberActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            instance.setSessionManager(component.userSessionManagerProvider.get());
            return instance;
        }

        private UpgradePreferenceActivity injectUpgradePreferenceActivity2(UpgradePreferenceActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.UpgradePreferenceActivity_MembersInjector
                    .injectSessionManager(instance, component.userSessionManagerProvider.get());
            return instance;
        }

        private EmergencyContactInfoActivity injectEmergencyContactInfoActivity2(EmergencyContactInfoActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            com.cynorix.mobile.android.profile.EmergencyContactInfoActivityMembersInjector
                    .injectSessionManager(instance, component.userSessionManagerProvider.get());
            return instance;
        }

        private ProfilePreferencesActivity injectProfilePreferencesActivity2(ProfilePreferencesActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            instance.setSessionManager(component.userSessionManagerProvider.get());
            return instance;
        }

        private CheckInPassportActivity injectCheckInPassportActivity2(CheckInPassportActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            // The feature flag checker and toggle manager are set again by this activity's
            // injector after the base ones, each from a fresh get().
            CheckInPassportActivity_MembersInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            CheckInPassportActivity_MembersInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            CheckInPassportActivity_MembersInjector.injectNameFieldValidator(instance, component.nameValidatorProvider.get());
            CheckInPassportActivity_MembersInjector.injectSessionManager(instance, component.userSessionManagerProvider.get());
            return instance;
        }

    
        @Override
        public void inject(com.cynorix.form.builder.WizardActivity instance) {
            injectWizardActivity(instance);
        }

        @Override
        public void inject(com.cynorix.mobile.android.mydelta.profile.legacy.UpgradePreferenceActivity instance) {
            injectLegacyUpgradePreferenceActivityMembers(instance);
        }

        @Override
        public void inject(com.cynorix.mobile.android.wifihelper.view.WiFiHelperActivity instance) {
            injectWiFiHelper(instance);
        }

        @Override
        public void injectRetrieveProfileActivity(com.cynorix.mobile.android.profile.RetrieveProfileActivity instance) {
            injectRetrieveProfileActivity2(instance);
        }

        @Override
        public void injectPassportInfoActivity(com.cynorix.mobile.android.profile.PassportInfoActivity instance) {
            injectPassportInfoActivity2(instance);
        }

        @Override
        public void injectUsernameActivity(com.cynorix.mobile.android.profile.UsernameActivity instance) {
            injectUsername(instance);
        }

        @Override
        public void injectPeltaNiaActivity(com.cynorix.mobile.android.citydetail.CityDetailPeltaNiaActivity instance) {
            injectCityDetailPeltaNiaActivity(instance);
        }

        @Override
        public void injectMainActivity(com.cynorix.mobile.android.dralavik.DralavikMainActivity instance) {
            injectDralavikMainActivityMembers(instance);
        }

        @Override
        public void injectMFAEnrollmentActivity(MFAEnrollmentActivity instance) {
            injectMFAEnrollmentActivity2(instance);
        }

        @Override
        public void injectMfaProfileActivity(MfaProfileActivity instance) {
            injectMfaProfileActivity2(instance);
        }

        @Override
        public void injectPassportActivity(CheckInPassportActivity instance) {
            injectCheckInPassportActivity2(instance);
        }

        @Override
        public void injectCybeDexActivity(CybeDexActivity instance) {
            injectCybeDex(instance);
        }

        @Override
        public void injectDorveVexActivity(DorveVexActivity instance) {
            injectDorveVexActivity2(instance);
        }

        @Override
        public void onFlightDetailsLoaded(FlightDetailsPolaris instance) {
            injectFlightDetailsPolaris(instance);
        }

        @Override
        public void onCustomerFindTripsLoaded(CustomerFindTrips instance) {
            injectCustomerFindTrips2(instance);
        }

        @Override
        public void inject(ConnectedCabinActivity instance) {
            injectConnectedCabinActivity2(instance);
        }

        @Override
        public void inject(MyWalletActivity instance) {
            injectMyWalletActivity2(instance);
        }


        @Override
        public void injectAddEditAddressActivity(AddEditAddressActivity instance) {
            injectAddEditAddressActivity2(instance);
        }

        @Override
        public void injectAddEditPhoneNumberActivity(AddEditPhoneNumberActivity instance) {
            injectAddEditPhoneNumberActivity2(instance);
        }

        @Override
        public void injectAirLoyaltyActivity(AirLoyaltyActivity instance) {
            injectAirLoyaltyActivity2(instance);
        }

        @Override
        public void injectNewsAndSpecialOffersActivity(NewsAndSpecialOffersActivity instance) {
            injectNewsAndSpecialOffersActivity2(instance);
        }

        @Override
        public void injectProfilePreferencesActivity(ProfilePreferencesActivity instance) {
            injectProfilePreferencesActivity2(instance);
        }

        @Override
        public void inject(AddSpecialServices instance) {
            injectAddSpecialServicesActivity2(instance);
        }

        @Override
        public void inject(SSRActivity instance) {
            injectSSRActivity2(instance);
        }

        @Override
        public void injectTravelAdvisoryActivity(com.cynorix.mobile.android.checkin.TravelAdvisoryActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
        }

        @Override
        public void injectUpgradeOfferActivity(com.cynorix.mobile.android.checkin.UpgradeOfferActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            instance.setSessionManager(component.userSessionManagerProvider.get());
        }

        @Override
        public void injectInternationalCheckInPolarisActivity(com.cynorix.mobile.android.checkin.InternationalCheckInPolarisActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
        }

        @Override
        public void injectComplimentaryUpgradeActivity(com.cynorix.mobile.android.checkin.complimentaryupgrade.ComplimentaryUpgradeActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
        }

        @Override
        public void injectUpsellSuggestionActivity(com.cynorix.mobile.android.booking.upgradeSuggestion.latest.UpsellSuggestionActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
        }

        @Override
        public void injectBaggageTrackingActivity(com.cynorix.mobile.android.baggage.BaggageTrackingActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
        }

        @Override
        public void injectMyTripsComplimentaryUpgradeActivity(com.cynorix.mobile.android.itineraries.mytrips.complimentaryupgrade.MyTripsComplimentaryUpgradeActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            ItineraryBaseActivityMembersInjector.injectSessionManager(instance, component.userSessionManagerProvider.get());
        }

        @Override
        public void inject(com.cynorix.mobile.android.itinerarieslegacy.UpgradeRequestActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            ItineraryBaseActivityMembersInjector.injectSessionManager(instance, component.userSessionManagerProvider.get());
        }

        @Override
        public void onTripOverviewLoaded(com.cynorix.mobile.android.itineraries.TripOverview instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            ItineraryBaseActivityMembersInjector.injectSessionManager(instance, component.userSessionManagerProvider.get());
        }

        @Override
        public void injectEmailActivity(com.cynorix.mobile.android.profile.EmailActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
        }

        @Override
        public void onActivityReady(com.cynorix.mobile.android.skyMilesEnrollment.EnrollmentConfirmationActivity instance) {
            BaseActivityInjector.injectAppInterceptors(instance, component.provideInterceptors());
            BaseActivityInjector.injectTogglesManager(instance, component.featureFlagCheckerProvider.get());
            BaseActivityInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
            com.cynorix.mobile.android.skyMilesEnrollment.EnrollmentActivityInjector.injectLoginRepository(instance, component.loginRepository());
            com.cynorix.mobile.android.skyMilesEnrollment.EnrollmentActivityInjector.injectSessionManager(instance, component.userSessionManagerProvider.get());
        }

        @Override
        public void inject(com.cynorix.mobile.android.mirivik.GoogleWalletActivity instance) {
            injectGoogleWallet(instance);
        }

        @Override
        public void inject(com.cynorix.mobile.android.baggage.BaggageSelectionActivity instance) {
            injectBaggageSelectionActivity(instance);
        }

        @Override
        public void injectTodayTripsListActivity(com.cynorix.mobile.android.mirivik.views.TodayTripsListActivity instance) {
            com.cynorix.mobile.android.mirivik.views.TodayTripsListActivity_MembersInjector.injectMiriVikService(instance, component.getMiriVikService());
            com.cynorix.mobile.android.mirivik.views.TodayTripsListActivity_MembersInjector.injectOmniture(instance, new com.cynorix.mobile.android.mirivik.MiriVikOmniture(instance));
            com.cynorix.mobile.android.mirivik.views.TodayTripsListActivity_MembersInjector.injectEnvironmentsManager(instance, component.environmentManagerProvider.get());
        }

        @Override
        public void injectFrequentFlyerNumber(com.cynorix.mobile.android.frequentflier.FrequentFlyerNumber instance) {
            injectBaseActivity2(instance);
            ItineraryBaseActivityMembersInjector.injectSessionManager(instance, component.userSessionManagerProvider.get());
        }

        @Override
        public void injectBaseActivity(BaseActivity instance) {
            injectBaseActivity2(instance);
        }
}

  // Fragment component: each inject method hands the fragment to its members-injection helper.
  private static final class FragmentCImpl extends FragmentC {
    /**
     * Parent components this fragment component was built under; they are fixed for its lifetime.
     */
    private final ApplicationComponentImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Used to delegate getHiltInternalFactoryFactory to the host activity's component.
     */
    private final ActivityCImpl activityCImpl;

    public void injectLegacyAccountActivityFragment(
        com.cynorix.mobile.android.mydelta.accountactivity.legacy.AccountActivityFragment arg0) {
      injectLegacyAccountActivityFragmentMembers(arg0);
    }

    @Override
    public void injectMiriVikComposeFragment(MiriVikComposeFragment arg0) {
      injectMiriVikComposeFragment2(arg0);
    }

    @Override
    public void injectBaggageServiceFragment(BaggageServiceFragment baggageServiceFragment) {
      injectBaggageServiceFragment2(baggageServiceFragment);
    }

    @Override
    public void injectMyProfileFragment(MyProfileFragment arg0) {
      injectMyProfileFragment2(arg0);
    }

    @Override
    public void injectBaggagePassengerSelectionFragment(BaggagePassengerSelectionFragment arg0) {
      injectBaggagePassengerSelectionFragment2(arg0);
    }

    @Override
    public void injectFlightStatusResultFragment(FlightStatusResultFragment arg0) {
      injectFlightStatusResultFragmentMembers(arg0);
    }

    public void injectNextGenSkyMilesComposeFragment(
        NextGenSkyMilesComposeFragment arg0) {
      injectNextGenSkyMilesComposeFragment2(arg0);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    public void injectLocusLabMapFragment(LocusLabMapFragment arg0) {
      injectLocusLabMapFragmentMembers(arg0);
    }

    public void injectTripRequirementsHubFragment(TripRequirementsHubFragment arg0) {
      injectTripRequirementsHubFragment2(arg0);
    }

    @Override
    public void injectFragment(TripRequirementsHubFragment arg0) {
      injectTripRequirementsHubFragment2(arg0);
    }

    @Override
    public void injectAssistFragment(AssistFragment arg0) {
      injectAssistFragment2(arg0);
    }

    @Override
    public void injectSkyMilesAccountComposeFragment(
        SkyMilesAccountComposeFragment arg0) {
      injectSkyMilesAccountComposeFragment2(arg0);
    }

    @Override
    public void injectMyDeltaFragment(MyDeltaFragment arg0) {
      injectMyDeltaFragmentMembers(arg0);
    }

    @Override
    public void injectExploreFragment(ExploreFragment arg0) {
      injectExploreFragmentMembers(arg0);
    }

    @Override
    public void injectConciergeFragment(ConciergeFragment arg0) {
      injectConciergeFragment2(arg0);
    }

    public void injectNotificationsFragment(NotificationsFragment arg0) {
      injectNotificationsFragment2(arg0);
    }

    public void injectMyAccountSignedOutStateFragment(MyAccountSignedOutStateFragment arg0) {
      injectMyAccountSignedOutStateFragmentMembers(arg0);
    }

    public void injectBoardingStatusFragment(BoardingStatusFragment arg0) {
      injectBoardingStatusFragment2(arg0);
    }

    /** The receipt detail fragments take only the two BaseViewInjector fields. */
    @Override
    public void injectReceiptDetailsFragment(com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment instance) {
      BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    }

    /** BoardingStatusFragmentInjector's entry (Hilt_BoardingStatusFragment). */
    @Override
    public void inject(BoardingStatusFragment arg0) {
      injectBoardingStatusFragment2(arg0);
    }

    @Override
    public void injectAddEditEmailFragment(AddEditEmailFragment arg0) {
      injectAddEditEmailFragment2(arg0);
    }

    public void injectAddEditPaymentFragment(AddEditPaymentFragment arg0) {
      injectAddEditPaymentFragment2(arg0);
    }

    @Override
    public void injectCheckoutFragment(CheckoutFragment arg0) {
      injectCheckoutFragment2(arg0);
    }

    @Override
    public void injectConfirmationFragment(ConfirmationFragment arg0) {
      injectConfirmationFragment2(arg0);
    }

    /**
     * Same method name as the v6 overload further down; the package of the imported
     * FlightBookingFragment decides which one this is.
     */
    @Override
    public void injectFlightBookingFragment(FlightBookingFragment arg0) {
      injectFlightBookingFragment2(arg0);
    }

    @Override
    public void injectFlightDetailsPagerFragment(FlightDetailsPagerFragment arg0) {
      injectFlightDetailsPagerFragment2(arg0);
    }

    @Override
    public void injectFlightSearchResultsFragment(
        FlightSearchResultsFragment arg0) {
      injectFlightSearchResultsFragment2(arg0);
    }

    @Override
    public void injectGenericProductModalFragment(GenericProductModalFragment arg0) {
      injectGenericProductModalFragment2(arg0);
    }

    @Override
    public void injectInternalReferenceNumberFragment(
        InternalReferenceNumberFragment arg0) {
      injectInternalReferenceNumberFragment2(arg0);
    }

    @Override
    public void injectMerchTermsConditionFragment(MerchTermsConditionFragment arg0) {
      injectMerchTermsConditionFragment2(arg0);
    }

    @Override
    public void injectOnTimePerformanceFragment(OnTimePerformanceFragment arg0) {
      injectOnTimePerformanceFragment2(arg0);
    }

    @Override
    public void injectPredictiveSearchFragment(PredictiveSearchFragment arg0) {
      injectPredictiveSearchFragment2(arg0);
    }

    @Override
    public void injectPurchaseConfirmationFragment(
        PurchaseConfirmationFragment arg0) {
      injectPurchaseConfirmationFragment2(arg0);
    }

    @Override
    public void injectSeatMapDialogFragment(SeatMapDialogFragment arg0) {
      injectSeatMapDialogFragment2(arg0);
    }

    @Override
    public void injectTravelPolicyDetailsFragment(TravelPolicyDetailsFragment arg0) {
      injectTravelPolicyDetailsFragment2(arg0);
    }

    @Override
    public void injectTripsSeatMapCheckoutFragment(TripsSeatMapCheckoutFragment arg0) {
      injectTripsSeatMapCheckoutFragment2(arg0);
    }

    @Override
    public void injectTripsSeatMapPurchaseConfirmationFragment(
        TripsSeatMapPurchaseConfirmationFragment arg0) {
      injectTripsSeatMapPurchaseConfirmationFragment2(arg0);
    }

    @Override
    public void injectUpgradeCertificateFragment(
        UpgradeCertificateFragment arg0) {
      injectUpgradeCertificateFragment2(arg0);
    }

    @Override
    public void injectUpgradeCertificateRequestFragment(
        UpgradeCertificateRequestFragment arg0) {
      injectUpgradeCertificateRequestFragment2(arg0);
    }

    @Override
    public void injectUpsellSuggestionFragment(
        UpsellSuggestionFragment arg0) {
      injectUpsellSuggestionFragment2(arg0);
    }

    @Override
    public void injectMyTripsDetailsFragment(MyTripsDetailsFragment arg0) {
      injectMyTripsDetailsFragmentMembers(arg0);
    }

    @Override
    public void injectEmailFragment(EmailFragment arg0) {
      injectEmailFragmentMembers(arg0);
    }

    public void injectStoredPaymentMethodsFragment(StoredPaymentMethodsFragment arg0) {
      injectStoredPaymentMethodsFragment2(arg0);
    }

    public void injectSkymilesCardFragment(SkymilesCardFragment arg0) {
      injectSkymilesCardFragment2(arg0);
    }

    @Override
    public void injectMyTripsFragment(MyTripsFragment arg0) {
      injectMyTripsFragmentMembers(arg0);
    }

    @Override
    public void injectActivityDetailsFragment(ActivityDetailsFragment arg0) {
      injectActivityDetailsFragmentMembers(arg0);
    }

    public void injectFlightStatusFragment(FlightStatusFragment arg0) {
      injectFlightStatusFragmentMembers(arg0);
    }

    @Override
    public void injectTripSupportLandingPageFragment(
        TripSupportLandingPageFragment arg0) {
      injectTripSupportLandingPageFragment2(arg0);
    }

    @Override
    public void bindFragment(FlightSchedulesFragment arg0) {
      injectFlightSchedulesFragmentMembers(arg0);
    }

    public void injectPassportInfoEditableFragment(
        PassportInfoEditableFragment arg0) {
      injectPassportInfoEditableFragmentMembers(arg0);
    }

    public void injectChatInitiationFragment(ChatInitiationFragment arg0) {
      injectChatInitiationFragment2(arg0);
    }

    /** ChatInitiationFragmentInjector's entry (Hilt_ChatInitiationFragment), FlavorChatInitiationFragment included. */
    @Override
    public void inject(ChatInitiationFragment arg0) {
      injectChatInitiationFragment2(arg0);
    }

    @Override
    public void injectChoiceBenefitsLandingPageFragment(
        ChoiceBenefitsLandingPageFragment arg0) {
      injectChoiceBenefitsLandingPageFragment2(arg0);
    }

    @Override
    public void injectWhatToExpectOnBoardFragment(WhatToExpectOnBoardFragment arg0) {
      injectWhatToExpectOnBoardFragmentMembers(arg0);
    }

    @Override
    public void injectWhereIsMyPlaneFragment(WhereIsMyPlaneFragment arg0) {
      injectWhereIsMyPlaneFragmentMembers(arg0);
    }

    @Override
    public void injectDralaVikLookupFragment(DralaVikLookupFragment arg0) {
      injectDralaVikLookupFragmentMembers(arg0);
    }

    private FragmentCImpl(ApplicationComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * A second injectFlightBookingFragment overload takes the class from booking.flightbooking.
     * Java picks the overload by the argument's static type, so each class reaches its own helper.
     * A reference typed only as Fragment matches neither overload.
     */
    @Override
    public void injectFlightBookingFragment(
        com.cynorix.mobile.android.booking.flightbooking.v6.FlightBookingFragment arg0) {
      injectV6FlightBookingFragment(arg0);
    }

    /**
     * This overload takes the booking.v6 FlightDetailsFragment; the other takes the one from
     * booking.flightdetails. Changing an import above can silently swap which helper a call site
     * reaches.
     */
    @Override
    public void injectFlightDetailsFragment(
        com.cynorix.mobile.android.booking.v6.FlightDetailsFragment arg0) {
      injectV6FlightDetailsFragment(arg0);
    }

    /**
     * This overload takes the booking.view FlightSearchResultsFragment; the other takes the one
     * from flightbooking.v6. The helper names keep the two apart, so rename them together with the
     * parameter types.
     */
    @Override
    public void injectFlightSearchResultsFragment(
        com.cynorix.mobile.android.booking.view.FlightSearchResultsFragment arg0) {
      injectViewFlightSearchResultsFragment(arg0);
    }
        /**
         * Refers to this same instance, not to a separate component.
         */
        private final FragmentCImpl fragmentCImpl = this;

        /**
         * Fills the base fragment's members, then the environments manager, and returns the same
         * instance so the call can be chained.
         */
        private com.cynorix.mobile.android.booking.view.ConfirmationFragment injectConfirmationFragment2(com.cynorix.mobile.android.booking.view.ConfirmationFragment instance) {
            BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
            BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
            // ConfirmationFragment here is the booking.view class, not the ConfirmationActivity
            // imported from booking.legacy.bookingconfirmation.
            com.cynorix.mobile.android.booking.view.ConfirmationFragment_MembersInjector.injectEnvironmentsManager(instance,
                    ApplicationComponentImpl.getEnvironmentManagerProvider(singletonCImpl).get());
            return instance;
        }

    /**
     * Sets the two members every BaseViewInjector fragment receives: the feature-flag checker and
     * the app interceptors. Every method in this class works the same way: it fills fields on
     * the fragment it is given and returns that same instance. It never creates a fragment.
     */
    private UpsellSuggestionFragment injectUpsellSuggestionFragment2(
        UpsellSuggestionFragment instance) {
      // The provider result is cast to FeatureFlagChecker. If the provider ever yields another
      // type, this throws ClassCastException during injection, before the fragment can read the
      // field.
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      return instance;
    }

    /**
     * Receives only the base pair of members; nothing specific to parking.
     */
    private CustomerParkingFragment injectCustomerParkingFragment(
        CustomerParkingFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      return instance;
    }

    private WatchingFragment injectWatchingFragment2(WatchingFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      return instance;
    }

    /**
     * Settings takes five members on top of the base pair.
     */
    private CustomerSettingsFragment injectCustomerSettingsFragment(
        CustomerSettingsFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      CustomerSettingsFragmentInjector2.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(singletonCImpl).get());
      // getBiometric returns the value itself rather than a provider, so there is no get() or cast
      // here. MyProfileFragment receives it the same way.
      CustomerSettingsFragmentInjector2.injectBiometric(instance, ApplicationComponentImpl.getBiometric(singletonCImpl));
      CustomerSettingsFragmentInjector2.injectDomainInitializer(instance, singletonCImpl.environmentProvider.get());
      // userSessionManagerProvider supplies the UserSessionManager here and in every other
      // session-manager injection in this class. Changing what that provider yields changes all of
      // them at once.
      CustomerSettingsFragmentInjector2.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(singletonCImpl).get());
      CustomerSettingsFragmentInjector2.injectSharedPref(instance, singletonCImpl.preferenceStoreProvider.get());
      return instance;
    }

    private WhatToExpectOnBoardFragment injectWhatToExpectOnBoardFragmentMembers(
        WhatToExpectOnBoardFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      return instance;
    }

    /**
     * Gets a today-mode recorder and the environments manager in addition to the base pair.
     */
    private WhereIsMyPlaneFragment injectWhereIsMyPlaneFragmentMembers(
        WhereIsMyPlaneFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      instance.setEnvironmentsManager(singletonCImpl.environmentManagerProvider.get());
      instance.setMiriVikWIMPDependencyUtils(app.mirivik.di.MiriVikRecorderFactory.createMiriVikRecorder(singletonCImpl.miriVikInitializerModule));
      return instance;
    }

    private DeltaPeltaNiaFragment injectDeltaPeltaNiaFragment(DeltaPeltaNiaFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      return instance;
    }

    /**
     * Lookup needs the session manager and the profile data source; the list fragment below needs
     * only the session manager.
     */
    private DralaVikLookupFragment injectDralaVikLookupFragmentMembers(DralaVikLookupFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      instance.setSessionManager(singletonCImpl.userSessionManagerProvider.get());
      instance.setProfileDataSource(singletonCImpl.createProfileDataSource());
      return instance;
    }

    private DralavikListFragment injectDralavikListFragment(DralavikListFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      DralavikListFragmentMembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(singletonCImpl).get());
      return instance;
    }

    private EmailFragment injectEmailFragmentMembers(EmailFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      EmailFragmentMembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(singletonCImpl).get());
      return instance;
    }

    private ExploreFragment injectExploreFragmentMembers(ExploreFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      // injectExploreSessionInfo receives the value of getHttpApi directly, with no provider or
      // cast.
      ExploreFragmentMembersInjector.injectExploreSessionInfo(instance,
          app.di.TokenStoreFactory.provideTokenStore(singletonCImpl.appModule, singletonCImpl.userSessionManagerProvider.get()));
      // This is the only dependency in this class taken from the activity component rather than
      // the application component.
      ExploreFragmentMembersInjector.injectLoginNavigation(instance, ActivityCImpl.getLoginNavigation(activityCImpl));
      return instance;
    }

    /**
     * This is the pre-v6 FlightBookingFragment from the import. It gets the session manager, which
     * the v6 variant below does not.
     */
    private FlightBookingFragment injectFlightBookingFragment2(FlightBookingFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      FlightBookingFragment_MembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Named in full because the v6 FlightBookingFragment shares its simple name with the imported
     * one. The same applies to the v6 FlightDetailsFragment, the booking.view
     * FlightSearchResultsFragment and the legacy AccountActivityFragment. Any change to the
     * imports must keep each pair distinct.
     */
    private com.cynorix.mobile.android.booking.flightbooking.v6.FlightBookingFragment injectV6FlightBookingFragment(
        com.cynorix.mobile.android.booking.flightbooking.v6.FlightBookingFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      return instance;
    }

    private com.cynorix.mobile.android.booking.v6.FlightDetailsFragment injectV6FlightDetailsFragment(
        com.cynorix.mobile.android.booking.v6.FlightDetailsFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      return instance;
    }

    private FlightDetailsPagerFragment injectFlightDetailsPagerFragment2(
        FlightDetailsPagerFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      return instance;
    }

    private FlightSchedulesFragment injectFlightSchedulesFragmentMembers(FlightSchedulesFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      return instance;
    }

    /**
     * The imported FlightSearchResultsFragment is the v6 one and receives only the base pair.
     */
    private FlightSearchResultsFragment injectFlightSearchResultsFragment2(
        FlightSearchResultsFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      return instance;
    }

    /**
     * The booking.view FlightSearchResultsFragment also receives the session manager. It uses the
     * FlightSearchResultsFragment_MembersInjector imported from booking.view.
     */
    private com.cynorix.mobile.android.booking.view.FlightSearchResultsFragment injectViewFlightSearchResultsFragment(
        com.cynorix.mobile.android.booking.view.FlightSearchResultsFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      FlightSearchResultsFragment_MembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(singletonCImpl).get());
      return instance;
    }

    private FlightStatusFragment injectFlightStatusFragmentMembers(FlightStatusFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      return instance;
    }

    private FlightStatusResultFragment injectFlightStatusResultFragmentMembers(
        FlightStatusResultFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      return instance;
    }

    private GenericProductModalFragment injectGenericProductModalFragment2(
        GenericProductModalFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      return instance;
    }

    private InternalReferenceNumberFragment injectInternalReferenceNumberFragment2(
        InternalReferenceNumberFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      return instance;
    }

    private LocusLabMapFragment injectLocusLabMapFragmentMembers(LocusLabMapFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      return instance;
    }

    private MerchTermsConditionFragment injectMerchTermsConditionFragment2(
        MerchTermsConditionFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      return instance;
    }

    private MoreFragment injectMoreFragment2(MoreFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      MoreFragmentMembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(singletonCImpl).get());
      return instance;
    }

    private MyAccountSignedOutStateFragment injectMyAccountSignedOutStateFragmentMembers(
        MyAccountSignedOutStateFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      return instance;
    }

    /**
     * MyDelta receives the environments manager before the session manager. DaldaRaFragment
     * follows the same order.
     */
    private MyDeltaFragment injectMyDeltaFragmentMembers(MyDeltaFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      MyDeltaFragmentMembersInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(singletonCImpl).get());
      MyDeltaFragmentMembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * The profile fragment takes biometric and profile data source values directly from the
     * application component; neither passes through a provider.
     */
    private MyProfileFragment injectMyProfileFragment2(MyProfileFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      MyProfileFragmentMembersInjector.injectBiometric(instance, ApplicationComponentImpl.getBiometric(singletonCImpl));
      MyProfileFragmentMembersInjector.injectProfileDataSource(instance, ApplicationComponentImpl.getProfileDataSource(singletonCImpl));
      return instance;
    }

    private DaldaRaFragment injectDaldaRaFragment2(DaldaRaFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      DaldaRaFragmentMembersInjector.injectEnvironmentsManager(instance, ApplicationComponentImpl.getEnvironmentManagerProvider(singletonCImpl).get());
      DaldaRaFragmentMembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(singletonCImpl).get());
      return instance;
    }

    private MyTripsDetailsFragment injectMyTripsDetailsFragmentMembers(MyTripsDetailsFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      return instance;
    }

    /**
     * MyTripsFragment takes the most dependencies in this class: five on top of the base pair.
     */
    private MyTripsFragment injectMyTripsFragmentMembers(MyTripsFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      instance.setUpcomingItineraryManager(app.di.ItineraryFlightFilterFactory.provideItineraryFlightFilter(singletonCImpl.appModule, ((DeltaApplication) ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)).getItineraryManager()));
      instance.setConciergeService(singletonCImpl.conciergeService());
      instance.setSessionManager(singletonCImpl.userSessionManagerProvider.get());
      instance.setNameFieldValidator(singletonCImpl.nameValidatorProvider.get());
      instance.setEnvironmentsManager(singletonCImpl.environmentManagerProvider.get());
      return instance;
    }

    private MyWalletFragment injectMyWalletFragment2(MyWalletFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      MyWalletFragmentMembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(singletonCImpl).get());
      return instance;
    }

    private AccountActivityFilterFragment injectAccountActivityFilterFragment2(
        AccountActivityFilterFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      return instance;
    }

    /**
     * This is the current AccountActivityFragment from the import. The legacy class with the same
     * simple name is handled further down.
     */
    private AccountActivityFragment injectAccountActivityFragment3(AccountActivityFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      instance.setSessionManager(singletonCImpl.userSessionManagerProvider.get());
      return instance;
    }

    private NextGenSkyMilesComposeFragment injectNextGenSkyMilesComposeFragment2(
        NextGenSkyMilesComposeFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      NextGenSkyMilesComposeFragmentMembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Legacy AccountActivityFragment. It receives the same members as the current one, through its
     * own injector.
     */
    private com.cynorix.mobile.android.mydelta.accountactivity.legacy.AccountActivityFragment injectLegacyAccountActivityFragmentMembers(
        com.cynorix.mobile.android.mydelta.accountactivity.legacy.AccountActivityFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      com.cynorix.mobile.android.mydelta.accountactivity.legacy.AccountActivityFragment_MembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Notifications receives the session manager in addition to the base pair.
     */
    private NotificationsFragment injectNotificationsFragment2(NotificationsFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      NotificationsFragmentMembersInjector.injectSessionManager(instance, ApplicationComponentImpl.getUserSessionManagerProvider(singletonCImpl).get());
      return instance;
    }

    private ActivityDetailsFragment injectActivityDetailsFragmentMembers(ActivityDetailsFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      return instance;
    }

    private OnTimePerformanceFragment injectOnTimePerformanceFragment2(
        OnTimePerformanceFragment instance) {
      BaseViewInjector.injectTogglesManager(instance,
          ApplicationComponentImpl.getFeatureFlagCheckerProvider(singletonCImpl).get());
      BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
      return instance;
    }

/**
 * Fields declared on the shared base view are set first, then the ones declared on the fragment
 * itself. The same order is kept in every helper below.
 */
private AddEditEmailFragment injectAddEditEmailFragment2(AddEditEmailFragment instance) {
    // Each helper calls get() on the provider every time it runs. Injecting the same instance
    // twice replaces the field with whatever the provider returns on the second call.
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    com.cynorix.mobile.android.profile.AddEditEmailFragmentMembersInjector.injectSessionManager(instance, singletonCImpl.userSessionManagerProvider.get());
    return instance;
  }

/**
 * This fragment type uses its own members injector instead of BaseViewInjector. It receives a
 * feature flag checker and a name validator but no app interceptors.
 */
private PassportInfoBaseFragment injectPassportInfoBaseFragment(PassportInfoBaseFragment instance) {
    PassportInfoBaseFragment_MembersInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    PassportInfoBaseFragment_MembersInjector.injectNameValidator(instance, singletonCImpl.nameValidatorProvider.get());
    return instance;
  }

/**
 * The payment data source and sfHelper also appear in injectStoredPaymentMethodsFragment2. Changes
 * to how either is obtained affect both payment screens.
 */
private AddEditPaymentFragment injectAddEditPaymentFragment2(AddEditPaymentFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    instance.setPaymentDataSource(singletonCImpl.paymentDataSourceProvider.get());
    instance.setSessionManager(singletonCImpl.userSessionManagerProvider.get());
    instance.setProfileRepository(app.di.UserSessionServiceFactory.provideUserSessionService(singletonCImpl.appModule, singletonCImpl.context(), singletonCImpl.userSessionManagerProvider.get()));
    instance.setNameFieldValidator(singletonCImpl.nameValidatorProvider.get());
    return instance;
  }

/**
 * Repeats both of the base fragment's setters before adding its own toggle manager. A field added
 * to injectPassportInfoBaseFragment has to be added here too, or the editable subclass is left
 * without it.
 */
private PassportInfoEditableFragment injectPassportInfoEditableFragmentMembers(
      PassportInfoEditableFragment instance) {
    PassportInfoBaseFragment_MembersInjector.injectFeatureFlagChecker(instance, singletonCImpl.featureFlagCheckerProvider.get());
    PassportInfoBaseFragment_MembersInjector.injectNameValidator(instance, singletonCImpl.nameValidatorProvider.get());
    PassportInfoEditableFragment_MembersInjector.injectToggleManager(instance, singletonCImpl.environmentManagerProvider.get());
    return instance;
  }


private PredictiveSearchFragment injectPredictiveSearchFragment2(PredictiveSearchFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    PredictiveSearchFragment_MembersInjector.injectCustomerSettingsRepository(instance, singletonCImpl.locationNotificationPrefsProvider.get());
    return instance;
  }

private AppUpdateFragment injectAppUpdateFragment(AppUpdateFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    return instance;
  }

/**
 * Receives a profile component provider object rather than a resolved component. The fragment
 * decides when to obtain the component from it.
 */
private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    instance.setProfileDataSource(singletonCImpl.createProfileDataSource());
    instance.setBiometric(singletonCImpl.biometric());
    instance.setSessionManager(singletonCImpl.userSessionManagerProvider.get());
    return instance;
  }

/**
 * The settings object comes from a singletonCImpl method, not from a provider field. How often it
 * is created depends on that method.
 */
private AssistFragment injectAssistFragment2(AssistFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    instance.setConciergeAnalytics(singletonCImpl.conciergeAnalytics());
    return instance;
  }

private PurchaseConfirmationFragment injectPurchaseConfirmationFragment2(
      PurchaseConfirmationFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    return instance;
  }

private ValdaTorFragment injectValdaTorFragment(ValdaTorFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    return instance;
  }

/**
 * Goes through neither BaseViewInjector setter, so the feature flag checker and app interceptors
 * are never set by this helper. The fragment gets only its session manager and seat map analytics.
 */
private SeatMapDialogFragment injectSeatMapDialogFragment2(SeatMapDialogFragment instance) {
    SeatMapDialogFragment_MembersInjector.injectSessionManager(instance, singletonCImpl.userSessionManagerProvider.get());
    SeatMapDialogFragment_MembersInjector.injectSeatMapAnalytics(instance, singletonCImpl.createSeatMapAnalytics());
    return instance;
  }

private BaggagePassengerSelectionFragment injectBaggagePassengerSelectionFragment2(
      BaggagePassengerSelectionFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    return instance;
  }

private SkyMilesAccountComposeFragment injectSkyMilesAccountComposeFragment2(
      SkyMilesAccountComposeFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    SkyMilesAccountComposeFragmentMembersInjector.injectEnvironmentsManager(instance, singletonCImpl.environmentManagerProvider.get());
    SkyMilesAccountComposeFragmentMembersInjector.injectSessionManager(instance, singletonCImpl.userSessionManagerProvider.get());
    return instance;
  }

private BaggageServiceFragment injectBaggageServiceFragment2(BaggageServiceFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    instance.setEnvironmentsManager(singletonCImpl.environmentManagerProvider.get());
    return instance;
  }

private SkymilesCardFragment injectSkymilesCardFragment2(SkymilesCardFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    SkymilesCardFragmentMembersInjector.injectSessionManager(instance, singletonCImpl.userSessionManagerProvider.get());
    return instance;
  }

private BaggageTrackerFragment injectBaggageTrackerFragment(BaggageTrackerFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    return instance;
  }

private ReceiptsListFragment injectReceiptsListFragment(ReceiptsListFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    ReceiptsListFragmentMembersInjector.injectSessionManager(instance, singletonCImpl.userSessionManagerProvider.get());
    return instance;
  }

private StoredPaymentMethodsFragment injectStoredPaymentMethodsFragment2(
      StoredPaymentMethodsFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    instance.setPaymentDataSource(singletonCImpl.paymentDataSourceProvider.get());
    instance.setProfileRepository(app.di.UserSessionServiceFactory.provideUserSessionService(singletonCImpl.appModule, singletonCImpl.context(), singletonCImpl.userSessionManagerProvider.get()));
    return instance;
  }

/**
 * This screen takes the most dependencies. Several come from the MiriVik module's factories
 * rather than from fields of singletonCImpl. One comes from activityCImpl rather than the
 * application graph. Its miriVikOutwardNavigator is the MiriVik navigator that ConnectedCabinActivity
 * and WhereIsMyPlaneActivity get too.
 */
private MiriVikComposeFragment injectMiriVikComposeFragment2(MiriVikComposeFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    instance.setMiriVikItineraryModificationNotifier(app.mirivik.di.MiriVikProviders.provideLocationProvider());
    instance.setEnvironmentsManager(singletonCImpl.environmentManagerProvider.get());
    instance.setSessionManager(singletonCImpl.userSessionManagerProvider.get());
    instance.setMiriVikOmniture(app.mirivik.di.MiriVikLocationTrackerFactory.createMiriVikLocationTracker(singletonCImpl.miriVikInitializerModule,
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.environmentManagerProvider.get()));
    // providers.Provider has no abstract method (inject.Provider gives get() a default), so no lambda.
    instance.setValdaTorFeatureProvider(new providers.Provider<ValdaTorController>() {
      @Override
      public ValdaTorController get() {
        return singletonCImpl.miriVikProvider.get();
      }
    });
    instance.setEbpService(singletonCImpl.getMiriVikConfig());
    instance.setMiriVikItineraryService(singletonCImpl.miriVikNavigator());
    instance.setMiriVikAirportService(app.mirivik.di.MiriVikProviders.provideAirportDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)));
    instance.setMiriVikItineraryProvider(singletonCImpl.getMiriVikSettings());
    instance.setAirCraftTypesAndLayoutService(app.mirivik.di.MiriVikHistoryFactory.createMiriVikHistory(singletonCImpl.miriVikInitializerModule));
    // Comes from the activity graph: a fragment injected through another activity's component
    // gets that activity's prompter.
    instance.setInAppReviewPrompter(activityCImpl.inAppReviewPrompterProvider.get());
    instance.setConnectedCabinService(app.mirivik.di.MiriVikFlightStatusFactory.createFlightStatusService(singletonCImpl.miriVikInitializerModule,
        singletonCImpl.componentLocator()));
    instance.setMiriVikService(singletonCImpl.getMiriVikService());
    instance.setMiriVikOutwardNavigator(app.mirivik.di.MiriVikProviders.provideAnalyticsProvider());
    return instance;
  }

private TravelPolicyDetailsFragment injectTravelPolicyDetailsFragment2(
      TravelPolicyDetailsFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    return instance;
  }

/**
 * Sets just the two fields every BaseViewInjector-based screen shares. A fragment routed here gets
 * nothing beyond the feature flag checker and app interceptors.
 */
private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    return instance;
  }

private TripRequirementsHubFragment injectTripRequirementsHubFragment2(
      TripRequirementsHubFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    return instance;
  }

/**
 * Shares miriVikLocaleUtil with the compose-based today-mode screen. A change to that accessor
 * affects both.
 */
private BoardingStatusFragment injectBoardingStatusFragment2(BoardingStatusFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    BoardingStatusFragment_MembersInjector.injectBoardingStatusService(instance,
        app.mirivik.di.MiriVikServiceFactory.createDorleFenService(singletonCImpl.miriVikInitializerModule, singletonCImpl.componentLocator()));
    BoardingStatusFragment_MembersInjector.injectEnvironmentsManager(instance, singletonCImpl.environmentManagerProvider.get());
    BoardingStatusFragment_MembersInjector.injectOmniture(instance,
        app.mirivik.di.MiriVikLocationTrackerFactory.createMiriVikLocationTracker(singletonCImpl.miriVikInitializerModule,
            ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
            singletonCImpl.environmentManagerProvider.get()));
    return instance;
  }

private TripSupportLandingPageFragment injectTripSupportLandingPageFragment2(
      TripSupportLandingPageFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    instance.setIropRequestManager(singletonCImpl.createIropManager());
    instance.setItineraryManager(((DeltaApplication) ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)).getItineraryManager());
    return instance;
  }

private ChatInitiationFragment injectChatInitiationFragment2(ChatInitiationFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    ChatInitiationFragmentMembersInjector.injectSessionManager(instance, singletonCImpl.userSessionManagerProvider.get());
    return instance;
  }

/**
 * Seat map analytics is obtained the same way for the seat map dialog, checkout and
 * purchase-confirmation fragments. All three follow any change to createSeatMapAnalytics().
 */
private TripsSeatMapCheckoutFragment injectTripsSeatMapCheckoutFragment2(
      TripsSeatMapCheckoutFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    TripsSeatMapCheckoutFragment_MembersInjector.injectSeatMapAnalytics(instance, singletonCImpl.createSeatMapAnalytics());
    return instance;
  }

private CheckoutFragment injectCheckoutFragment2(CheckoutFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    return instance;
  }

private TripsSeatMapPurchaseConfirmationFragment injectTripsSeatMapPurchaseConfirmationFragment2(
      TripsSeatMapPurchaseConfirmationFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    TripsSeatMapPurchaseConfirmationFragment_MembersInjector.injectSeatMapAnalytics(instance, singletonCImpl.createSeatMapAnalytics());
    return instance;
  }

private ChoiceBenefitsLandingPageFragment injectChoiceBenefitsLandingPageFragment2(
      ChoiceBenefitsLandingPageFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    return instance;
  }

private UpgradeCertificateFragment injectUpgradeCertificateFragment2(
      UpgradeCertificateFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    return instance;
  }

/**
 * Sets only the concierge component provider. No BaseViewInjector setter is called for this
 * fragment type.
 */
private ConciergeFragment injectConciergeFragment2(ConciergeFragment instance) {
    instance.setConciergeComponentProvider(singletonCImpl.conciergeProviderRef.get());
    return instance;
  }

private UpgradeCertificateRequestFragment injectUpgradeCertificateRequestFragment2(
      UpgradeCertificateRequestFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, singletonCImpl.featureFlagCheckerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, singletonCImpl.provideInterceptors());
    return instance;
  }

/**
 * The public methods below implement FragmentC. Each one only hands the instance to the matching
 * private helper and discards the returned reference. The public names must keep matching
 * FragmentC even where they differ from the helper names, for example a trailing "2" or "Members".
 */
  public void injectDaldaRaFragment(DaldaRaFragment daldaRaFragment) {
    injectDaldaRaFragment2(daldaRaFragment);
  }

  public void injectWatchingFragment(WatchingFragment watchingFragment) {
    injectWatchingFragment2(watchingFragment);
  }

/**
 * The base passport fragment has no BaseViewInjector fields set. See
 * injectPassportInfoBaseFragment.
 */
  public void injectPassportInfoBaseFragmentMembers(
      PassportInfoBaseFragment passportInfoBaseFragment) {
    injectPassportInfoBaseFragment(passportInfoBaseFragment);
  }

@Override
  public void injectAccountActivityFilterFragment(
      AccountActivityFilterFragment accountActivityFilterFragment) {
    injectAccountActivityFilterFragment2(accountActivityFilterFragment);
  }

  public void injectCustomerParkingFragment2(CustomerParkingFragment customerParkingFragment) {
    injectCustomerParkingFragment(customerParkingFragment);
  }

  @Override
  public void injectValdaTorFragmentMembers(ValdaTorFragment valdaTorFragment) {
    injectValdaTorFragment(valdaTorFragment);
  }

  @Override
  public void injectCustomerSettings(CustomerSettingsFragment customerSettingsFragment) {
    injectCustomerSettingsFragment(customerSettingsFragment);
  }

@Override
  public void injectAccountActivityFragment(AccountActivityFragment accountActivityFragment) {
    injectAccountActivityFragment3(accountActivityFragment);
  }

  public void injectDralavikListFragment2(DralavikListFragment dralavikListFragment) {
    injectDralavikListFragment(dralavikListFragment);
  }

  public void injectProfileFragmentMembers(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  public void injectMyWalletFragment(MyWalletFragment myWalletFragment) {
    injectMyWalletFragment2(myWalletFragment);
  }

/**
 * The entry point for fragments that need only the shared base-view fields.
 */
  public void injectBaseFragmentMembers(BaseFragment baseFragment) {
    injectBaseFragment(baseFragment);
  }

@Override
  public void injectDeltaPeltaNiaFragment2(DeltaPeltaNiaFragment deltaPeltaNiaFragment) {
    injectDeltaPeltaNiaFragment(deltaPeltaNiaFragment);
  }

@Override
  public void injectBaggageTrackerFragmentMembers(BaggageTrackerFragment baggageTrackerFragment) {
    injectBaggageTrackerFragment(baggageTrackerFragment);
  }

@Override
  public void injectReceiptsListFragmentMembers(ReceiptsListFragment receiptsListFragment) {
    injectReceiptsListFragment(receiptsListFragment);
  }

/**
 * The method body is empty, so no field of the passed fragment is set here.
 */
@Override
  public void injectMilaNixFragment(MilaNixFragment milaNixFragment) {
  }

@Override
  public void injectMoreFragment(MoreFragment moreFragment) {
    injectMoreFragment2(moreFragment);
  }

@Override
  public void injectAppUpdateFragmentMembers(AppUpdateFragment appUpdateFragment) {
    injectAppUpdateFragment(appUpdateFragment);
  }
  
        @Override
        public void inject(com.cynorix.mobile.android.mydelta.accountactivity.legacy.AccountActivityFragment instance) {
            injectLegacyAccountActivityFragment(instance);
        }

        @Override
        public void inject(com.cynorix.mobile.android.mydelta.profile.ProfileFragment instance) {
            injectProfileFragmentMembers(instance);
        }

        @Override
        public void inject(com.cynorix.mobile.android.mydelta.wallet.SkymilesCardFragment instance) {
            injectSkymilesCardFragment(instance);
        }

        @Override
        public void inject(com.cynorix.mobile.android.mydelta.wallet.StoredPaymentMethodsFragment instance) {
            injectStoredPaymentMethodsFragment(instance);
        }

        @Override
        public void inject(com.cynorix.mobile.android.mydelta.wallet.AddEditPaymentFragment instance) {
            injectAddEditPaymentFragment(instance);
        }

        @Override
        public void inject(com.cynorix.mobile.android.mydelta.accountsignedout.view.MyAccountSignedOutStateFragment instance) {
            injectMyAccountSignedOutStateFragment(instance);
        }

        @Override
        public void inject(com.cynorix.mobile.android.mydelta.skymiles.activity.NextGenSkyMilesComposeFragment instance) {
            injectNextGenSkyMilesComposeFragment(instance);
        }

        @Override
        public void inject(com.cynorix.mobile.android.feeds.fragments.notifications.NotificationsFragment instance) {
            injectNotificationsFragment(instance);
        }
}

  /**
   * A service component needs only the application component and the Service. No activity or
   * retained parent is involved.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private Service service;

    private final ApplicationComponentImpl singletonCImpl;

    @Override
    public ServiceC build() {
      // Throws IllegalStateException when service(...) was never called before build.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Only the application component is fixed at construction; the service is supplied through the
     * setter before build.
     */
    private ServiceCBuilder(ApplicationComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Hangs off the activity-retained component, not the activity one. A ViewModel component
   * therefore never holds an ActivityCImpl.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private final ApplicationComponentImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public ViewModelC build() {
      // Both inputs are checked before construction; if both are missing, the SavedStateHandle
      // failure is the one reported.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle,
          viewModelLifecycle);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    private ViewModelCBuilder(ApplicationComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  /**
   * Carries all three parent components, because a fragment component sits below the activity
   * component.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private Fragment fragment;

    private final ApplicationComponentImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    @Override
    public FragmentC build() {
      // Fails with IllegalStateException when fragment(...) was skipped, even though the parents
      // are already set.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Each build returns a new FragmentCImpl. Two fragments under one activity share the same
      // parent instances.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * All three parents are fixed at construction; only the fragment varies between builds from
     * the same builder.
     */
    private FragmentCBuilder(ApplicationComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Has no ActivityCImpl of its own; the activity component sits directly under the retained and
   * application components.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private Activity activity;

    private final ApplicationComponentImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityC build() {
      // Throws IllegalStateException if activity(...) was never called, so a missing activity
      // fails here and not later inside the component.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // A new AuthLoginProvider is created on every build, so each activity component gets its own
      // instance rather than sharing one.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, new AuthLoginProvider(),
          activity);
    }

    private ActivityCBuilder(ApplicationComponentImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  /**
   * The retained component is built from a SavedStateHandleHolder and the application component
   * only.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private SavedStateHandleHolder savedStateHandleHolder;

    private final ApplicationComponentImpl singletonCImpl;

    @Override
    public ActivityRetainedC build() {
      // Fails at build time when savedStateHandleHolder(...) was skipped, before any retained
      // component exists.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    private ActivityRetainedCBuilder(ApplicationComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }
  }}
