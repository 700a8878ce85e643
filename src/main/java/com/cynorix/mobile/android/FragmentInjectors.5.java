package com.cynorix.mobile.android;

import auth.MfaSessionProvider;
import com.cynorix.form.builder.viewModel.FeedMessagesViewModel;
import com.cynorix.form.builder.viewModel.WizardViewModel;
import com.cynorix.mobile.android.appupdate.viewmodel.AppUpdateViewModel;
import com.cynorix.mobile.android.asl.viewmodel.AirportStandbyListViewModel;
import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel;
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel;
import com.cynorix.mobile.android.authentication.viewmodel.MfaViewModel;
import com.cynorix.mobile.android.booking.businessTravelPolicy.SPATravelPolicyViewModel;
import com.cynorix.mobile.android.booking.businessTravelPolicy.TravelPolicyViewModel;
import com.cynorix.mobile.android.booking.flightMessaging.viewmodel.AcknowledgeModalViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CheckoutViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightSearchResultsViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.InternalReferenceNumberViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.ProductExperienceViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.SearchSharedViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.UpgradeCertificateRequestViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.confirmation.PurchaseConfirmationViewModel;
import com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewModel.PerformanceStatViewModel;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapCheckoutViewModel;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapPurchaseConfirmationViewModel;
import com.cynorix.mobile.android.booking.v6.AddPassengerScreenViewModel;
import com.cynorix.mobile.android.booking.v6.FlightBookingViewModel;
import com.cynorix.mobile.android.booking.v6.viewmodel.FlightBookingBaseViewModel;
import com.cynorix.mobile.android.booking.v6.viewmodel.FlightDetailsPagerViewModel;
import com.cynorix.mobile.android.booking.v6.viewmodel.PolicyDetailsViewModel;
import com.cynorix.mobile.android.booking.v6.viewmodel.PredictiveSearchViewModel;
import com.cynorix.mobile.android.booking.viewmodel.CompareExperienceViewModel;
import com.cynorix.mobile.android.bottombar.viewmodel.BottomNavigationBarViewModel;
import com.cynorix.mobile.android.checkin.valdator.viewmodels.ValdaTorViewModel;
import com.cynorix.mobile.android.checkin.viewmodel.CheckInPolarisViewModel;
import com.cynorix.mobile.android.checkin.viewmodel.DorveVexViewmodel;
import com.cynorix.mobile.android.choicebenefits.viewmodel.ChoiceBenefitsLandingPageViewModel;
import com.cynorix.mobile.android.citydetail.viewmodel.ArrivalCityDetailsViewModel;
import com.cynorix.mobile.android.citydetail.viewmodel.CityPeltaNiaViewModel;
import com.cynorix.mobile.android.citydetail.viewmodel.CityTransitDetailsViewModel;
import com.cynorix.mobile.android.citydetail.viewmodel.WeatherInfoViewModel;
import com.cynorix.mobile.android.concierge.viewmodel.ChatViewModel;
import com.cynorix.mobile.android.concierge.viewmodel.ConciergeViewModel;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetAccountActivityDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetAddEditEmailDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetConciergeDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetDefaultAndLookupsDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetFormWizardDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetGoogleWalletDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetPurchaseCalculatorDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetWeatherInfoDataSourceFactory;
import com.cynorix.mobile.android.dralavik.viewmodel.EDocSearchViewModel;
import com.cynorix.mobile.android.explore.viewmodel.ExploreViewModel;
import com.cynorix.mobile.android.flightschedules.viewmodel.FlightSchedulesViewModel;
import com.cynorix.mobile.android.flydeltaui.mpc.viewmodel.MpcExperienceViewModel;
import com.cynorix.mobile.android.flydeltaui.peltania.viewmodel.PeltaNiaExperienceViewModel;
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripDetailsViewModel;
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripsDetailsDataViewModel;
import com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel.MyTripsFragmentViewModel;
import com.cynorix.mobile.android.login.viewmodel.LoginViewModel;
import com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.viewmodel.PeltaNiaTrackerViewModelV2;
import com.cynorix.mobile.android.mydelta.accountactivity.viewmodel.AccountActivityViewModel;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.LoyaltyDashboardViewModel;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenSkyMilesStatusTrackerViewModel;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenWelcomeBannerViewModel;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.PeltaNiaTrackerViewModel;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesCreditCardViewModel;
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesHeaderViewModel;
import com.cynorix.mobile.android.profile.viewmodel.AirLoyaltyViewModel;
import com.cynorix.mobile.android.profile.viewmodel.EmailActionViewModel;
import com.cynorix.mobile.android.profile.viewmodel.EmailListViewModel;
import com.cynorix.mobile.android.profile.viewmodel.ProfileViewModel;
import com.cynorix.mobile.android.peltania.viewmodel.PeltaNiaDensityResultsViewModel;
import com.cynorix.mobile.android.ssrs.viewmodel.AddSpecialServicesViewModel;
import com.cynorix.mobile.android.ssrs.viewmodel.SSRViewModel;
import com.cynorix.mobile.android.mirivik.viewmodels.FlightBoardingStatusViewModel;
import com.cynorix.mobile.android.mirivik.viewmodels.GoogleWalletViewModel;
import com.cynorix.mobile.android.traveling.viewmodel.PeltaNiaViewModel;
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsBannerViewModel;
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel;
import com.cynorix.mobile.android.tripsupport.viewmodel.TripSupportLandingPageViewModel;
import app.di.AddressFieldsDataSourceFactory;
import app.di.AirportStandbyListRepositoryFactory;
import app.di.BoardingDataSourceFactory;
import app.di.CatalogRepositoryFactory;
import app.di.CheckInPolarisDataSourceFactory;
import app.di.CompareExperiencesRepositoryFactory;
import app.di.DorveVexDataSourceFactory;
import app.di.EDocSearchTextAuthenticationDataSourceFactory;
import app.di.GenericProductDataSourceFactory;
import app.di.ZaltaFenManagerFactory;
import app.di.LoungeAmexVisitReportRepositoryFactory;
import app.di.MessagesRequestDataSourceFactory;
import di.MyTripsDataSourceFactory;
import app.di.NextGenSkyMilesRepositoryFactory;
import app.di.PerformanceStatRepositoryFactory;
import app.di.TravelPolicyDataSourceFactory;
import app.di.TripRequirementsDataSourceFactory;
import javax.inject.Provider;

public final class FragmentInjectors {

  /**
   * Scope object for one set of view models. It holds one Provider per view model and hands
   * itself, with the application-wide component, to each provider so constructors can draw on
   * scope-level values such as the SavedStateHandle.
   */
  private static final class ViewModelCImpl extends ViewModelC {
    /**
     * These fields hold Providers, not instances, so nothing is constructed until get() is called
     * on one of them.
     */
    private Provider<EmailListViewModel> emailListViewModelProvider;
    private Provider<ExploreViewModel> exploreViewModelProvider;
    private Provider<FlightBookingViewModel> flightBookingViewModelProvider;
    private Provider<FlightDetailsPagerViewModel> flightDetailsPagerViewModelProvider;
    private Provider<FlightSearchResultsViewModel> flightSearchResultsViewModelProvider;
    private Provider<GoogleWalletViewModel> googleWalletViewModelProvider;
    private Provider<InternalReferenceNumberViewModel> internalReferenceNumberViewModelProvider;
    private Provider<LoginViewModel> loginViewModelProvider;
    /**
     * Two LoginViewModel classes live in different packages. The simple name already belongs to
     * the imported login.viewmodel class, so the oauth one must stay fully qualified.
     */
    private Provider<com.cynorix.mobile.android.oauth.viewmodel.LoginViewModel> oauthLoginViewModelProvider;
    private Provider<MfaProfileViewModel> mfaProfileViewModelProvider;
    private Provider<MfaViewModel> mfaViewModelProvider;
    private Provider<MpcExperienceViewModel> mpcExperienceViewModelProvider;
    private Provider<MyTripsFragmentViewModel> myTripsFragmentViewModelProvider;
    private Provider<NextGenSkyMilesStatusTrackerViewModel> nextGenSkyMilesStatusTrackerViewModelProvider;
    private Provider<NextGenWelcomeBannerViewModel> nextGenWelcomeBannerViewModelProvider;
    private Provider<PerformanceStatViewModel> performanceStatViewModelProvider;
    /**
     * Same name clash as the login providers: this is the booking.v6 PerformanceStatViewModel, a
     * different class from the performanceStat one above, with its own case id.
     */
    private Provider<com.cynorix.mobile.android.booking.v6.viewmodel.PerformanceStatViewModel> bookingPerformanceStatViewModelProvider;
    private Provider<PolicyDetailsViewModel> policyDetailsViewModelProvider;
    private Provider<PredictiveSearchViewModel> predictiveSearchViewModelProvider;
    private Provider<ProductExperienceViewModel> productExperienceViewModelProvider;
    private Provider<ProfileViewModel> profileViewModelProvider;
    private Provider<PurchaseConfirmationViewModel> purchaseConfirmationViewModelProvider;
    private Provider<SPATravelPolicyViewModel> spaTravelPolicyViewModelProvider;
    private Provider<SearchSharedViewModel> searchSharedViewModelProvider;
    private Provider<AccountActivityViewModel> accountActivityViewModelProvider;
    private Provider<PeltaNiaDensityResultsViewModel> peltaNiaDensityResultsViewModelProvider;
    private Provider<AcknowledgeModalViewModel> acknowledgeModalViewModelProvider;
    private Provider<PeltaNiaExperienceViewModel> peltaNiaExperienceViewModelProvider;
    private Provider<AddPassengerScreenViewModel> addPassengerScreenViewModelProvider;
    private Provider<AddSpecialServicesViewModel> addSpecialServicesViewModelProvider;
    private Provider<PeltaNiaTrackerViewModel> peltaNiaTrackerViewModelProvider;
    private Provider<AirLoyaltyViewModel> airLoyaltyViewModelProvider;
    private Provider<AirportStandbyListViewModel> airportStandbyListViewModelProvider;
    private Provider<TravelPolicyViewModel> travelPolicyViewModelProvider;
    private Provider<TripDetailsViewModel> tripDetailsViewModelProvider;
    private Provider<TripRequirementsHubViewModel> tripRequirementsHubViewModelProvider;
    private Provider<TripSupportLandingPageViewModel> tripSupportLandingPageViewModelProvider;
    private Provider<TripsSeatMapCheckoutViewModel> tripsSeatMapCheckoutViewModelProvider;
    private Provider<TripsSeatMapPurchaseConfirmationViewModel> tripsSeatMapPurchaseConfirmationViewModelProvider;
    private Provider<UpgradeCertificateRequestViewModel> upgradeCertificateRequestViewModelProvider;
    private Provider<DorveVexViewmodel> dorveVexViewmodelProvider;
    /**
     * Keeps the scope reachable by name, so code in this class can pass it exactly as the
     * providers receive it.
     */
    private final ViewModelCImpl viewModelCImpl = this;
    /**
     * Application-wide component shared by every provider built from this scope. Its Provider
     * fields supply the collaborators several view models share, such as the user session manager
     * and the feature flag checker.
     */
    private final ApplicationComponentImpl componentImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * One Provider class serves every view model in this scope. The int id chosen at creation
     * picks which constructor runs, so a single class stands in for seventy separate providers.
     * The id is final and never changes after construction.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl componentImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects the case in get(), currently 0 through 69. Changing the number assigned to a view
       * model changes what every provider created with that number builds, so ids and case labels
       * must be edited together.
       */
      private final int id;

      /**
       * Nothing is checked here. A wrong id surfaces only when get() is first called, not when the
       * provider is created.
       */
      SwitchingProvider(ApplicationComponentImpl componentImpl, ViewModelCImpl viewModelCImpl,
          int id) {
        this.componentImpl = componentImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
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
          return (T) new AcknowledgeModalViewModel(componentImpl.acknowledgeModalProvider.get());

          case 2: // com.cynorix.mobile.android.booking.v6.AddPassengerScreenViewModel
          // Takes no arguments, like cases 22, 38 and 51. Giving any of these a constructor
          // parameter means supplying the argument here as well.
          return (T) new AddPassengerScreenViewModel();

          case 3: // com.cynorix.mobile.android.ssrs.viewmodel.AddSpecialServicesViewModel
          return (T) new AddSpecialServicesViewModel(componentImpl.ssrDataSource());

          case 4: // com.cynorix.mobile.android.profile.viewmodel.AirLoyaltyViewModel
          return (T) new AirLoyaltyViewModel(componentImpl.userSessionManagerProvider.get(), componentImpl.profileService(), componentImpl.loyaltyProgramsService());

          case 5: // com.cynorix.mobile.android.asl.viewmodel.AirportStandbyListViewModel
          // The repository is built by an appModule factory call on every get(), not read from a
          // Provider field.
          return (T) new AirportStandbyListViewModel(AirportStandbyListRepositoryFactory.provideAirportStandbyListRepository(componentImpl.appModule), componentImpl.analytics(), componentImpl.featureFlagCheckerProvider.get());

          case 6: // com.cynorix.mobile.android.appupdate.viewmodel.AppUpdateViewModel
          return (T) new AppUpdateViewModel(componentImpl.appUpdateAnalytics(), componentImpl.appUpdateProvider.get(), componentImpl.biometric(), componentImpl.checkInStore(), componentImpl.userSessionManagerProvider.get());

          case 7: // com.cynorix.mobile.android.citydetail.viewmodel.ArrivalCityDetailsViewModel
          return (T) new ArrivalCityDetailsViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), componentImpl.sharedPrefManager(), componentImpl.peltaNiaRepository());

          case 8: // com.cynorix.mobile.android.checkin.valdator.viewmodels.ValdaTorViewModel
          // Cases 8 and 11 call the same factory method for the check-in data source. Whether they
          // end up sharing an instance is decided by that factory, not here.
          return (T) new ValdaTorViewModel(CheckInPolarisDataSourceFactory.provideCheckInPolarisDataSource(componentImpl.appModule));

          case 9: // com.cynorix.mobile.android.bottombar.viewmodel.BottomNavigationBarViewModel
          return (T) new BottomNavigationBarViewModel(componentImpl.checkInStore(), componentImpl.loginRepositoryProvider.get(), componentImpl.cdpProvider.get(), componentImpl.sharedPrefManager(), componentImpl.environmentProvider.get(), componentImpl.userSessionManagerProvider.get(), componentImpl.featureFlagCheckerProvider.get(), componentImpl.bottomBarRepository());

          case 10: // com.cynorix.mobile.android.concierge.viewmodel.ChatViewModel
          return (T) new ChatViewModel(componentImpl.chatRepositoryProvider.get());

          case 11: // com.cynorix.mobile.android.checkin.viewmodel.CheckInPolarisViewModel
          return (T) new CheckInPolarisViewModel(CheckInPolarisDataSourceFactory.provideCheckInPolarisDataSource(componentImpl.appModule), componentImpl.featureFlagCheckerProvider.get());

          case 12: // com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CheckoutViewModel
          // The SPA travel policy repository comes from a scope helper; cases 29 and 48 obtain it
          // the same way. purchaseStateProvider is shared with case 48.
          return (T) new CheckoutViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), componentImpl.checkoutLegacyProvider.get(), componentImpl.checkoutDatasourceProvider.get(), componentImpl.getAnalyticsDataProvider(), componentImpl.userSessionManagerProvider.get(), componentImpl.featureFlagCheckerProvider.get(), ViewModelCImpl.getSpaTravelPolicyRepository(viewModelCImpl), componentImpl.purchaseStateProvider.get());

          case 13: // com.cynorix.mobile.android.choicebenefits.viewmodel.ChoiceBenefitsLandingPageViewModel
          return (T) new ChoiceBenefitsLandingPageViewModel(ViewModelCImpl.getChoiceBenefitsRepository(viewModelCImpl), componentImpl.featureFlagCheckerProvider.get(), componentImpl.choiceBenefitsTrackerProvider.get());

          case 14: // com.cynorix.mobile.android.citydetail.viewmodel.CityPeltaNiaViewModel
          return (T) new CityPeltaNiaViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), componentImpl.bookingDataStore());

          case 15: // com.cynorix.mobile.android.citydetail.viewmodel.CityTransitDetailsViewModel
          return (T) new CityTransitDetailsViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), componentImpl.bookingStore(), componentImpl.airportDatabaseManager(), componentImpl.preferenceStore(), ViewModelCImpl.getCoreRepository(viewModelCImpl));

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
          return (T) new EmailListViewModel(componentImpl.profileService());

          case 22: // com.cynorix.mobile.android.explore.viewmodel.ExploreViewModel
          return (T) new ExploreViewModel();

          case 23: // com.cynorix.form.builder.viewModel.FeedMessagesViewModel
          return (T) new FeedMessagesViewModel(MessagesRequestDataSourceFactory.provideMessagesRequestDataSource(componentImpl.appModule));

          case 24: // com.cynorix.mobile.android.mirivik.viewmodels.FlightBoardingStatusViewModel
          return (T) new FlightBoardingStatusViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), BoardingDataSourceFactory.provideBoardingDataSource(componentImpl.flyDeltaModule), componentImpl.featureFlagCheckerProvider.get());

          case 25: // com.cynorix.mobile.android.booking.v6.viewmodel.FlightBookingBaseViewModel
          return (T) new FlightBookingBaseViewModel(componentImpl.bookingWidgetsProvider.get());

          case 26: // com.cynorix.mobile.android.booking.v6.FlightBookingViewModel
          return (T) new FlightBookingViewModel(DomainModule_GetDefaultAndLookupsDataSourceFactory.getDefaultAndLookupsDataSource(), componentImpl.airportDataRepository(), componentImpl.bookingWidgetsProvider.get(), componentImpl.appStateProvider.get());

          case 27: // com.cynorix.mobile.android.booking.v6.viewmodel.FlightDetailsPagerViewModel
          return (T) new FlightDetailsPagerViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl));

          case 28: // com.cynorix.mobile.android.flightschedules.viewmodel.FlightSchedulesViewModel
          return (T) new FlightSchedulesViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), componentImpl.featureFlagCheckerProvider.get());

          case 29: // com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightSearchResultsViewModel
          // Eleven positional arguments, the longest constructor here. The SPA and regular travel
          // policy repositories both come from scope helpers and sit next to each other, so their
          // order must match the constructor's.
          return (T) new FlightSearchResultsViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), componentImpl.featureFlagCheckerProvider.get(), componentImpl.environmentSettingsProvider.get(), ViewModelCImpl.getFlightSearchResultsRepository(viewModelCImpl), componentImpl.acknowledgeModalProvider.get(), componentImpl.upsellProvider.get(), ViewModelCImpl.getSpaTravelPolicyRepository(viewModelCImpl), ViewModelCImpl.getTravelPolicyRepository(viewModelCImpl), ViewModelCImpl.getTripSelectRepository(viewModelCImpl), componentImpl.searchResultsProvider.get(), componentImpl.userSessionManagerProvider.get());

          case 30: // com.cynorix.mobile.android.mirivik.viewmodels.GoogleWalletViewModel
          return (T) new GoogleWalletViewModel(DomainModule_GetGoogleWalletDataSourceFactory.getGoogleWalletDataSource(), componentImpl.featureFlagCheckerProvider.get(), ViewModelCImpl.getSavedStateHandle(viewModelCImpl));

          case 31: // com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.InternalReferenceNumberViewModel
          return (T) new InternalReferenceNumberViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl));

          case 32: // com.cynorix.mobile.android.login.viewmodel.LoginViewModel
          // Builds the login.viewmodel LoginViewModel. Case 33 builds the oauth one, which takes a
          // different set of collaborators.
          return (T) new LoginViewModel(componentImpl.createLoginHandler(), componentImpl.featureFlagCheckerProvider.get(), componentImpl.loginOmnitureProvider.get(), componentImpl.loginCore(), componentImpl.loginPrefProvider.get(), componentImpl.userSessionManagerProvider.get(), componentImpl.biometric(), componentImpl.loginSupport(), componentImpl.authenticationSupport());

          case 33: // com.cynorix.mobile.android.oauth.viewmodel.LoginViewModel
          // Written out in full because the imported LoginViewModel, built in case 32, already
          // uses the simple name.
          return (T) new com.cynorix.mobile.android.oauth.viewmodel.LoginViewModel(componentImpl.userSessionManagerProvider.get(), componentImpl.loginRepositoryProvider.get(), componentImpl.featureFlagCheckerProvider.get(), componentImpl.authenticationSupport(), componentImpl.loginAnalytics(), componentImpl.biometric());

          case 34: // com.cynorix.mobile.android.mydelta.skymiles.viewmodel.LoyaltyDashboardViewModel
          return (T) new LoyaltyDashboardViewModel(NextGenSkyMilesRepositoryFactory.provideNextGenSkyMilesRepository(componentImpl.appModule));

          case 35: // com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel
          // MfaSessionProvider.provideSession() is called each time a view model is constructed.
          // Cases 35, 36, 37 and 47 each make this call separately.
          return (T) new MFAEnrollmentViewModel(MfaSessionProvider.provideSession(), componentImpl.myProfileDataSource(), componentImpl.userSessionManagerProvider.get(), componentImpl.loginRepositoryProvider.get(), componentImpl.countryData());

          case 36: // com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
          return (T) new MfaProfileViewModel(MfaSessionProvider.provideSession(), componentImpl.countryData(), componentImpl.userSessionManagerProvider.get(), componentImpl.loginRepositoryProvider.get());

          case 37: // com.cynorix.mobile.android.authentication.viewmodel.MfaViewModel
          return (T) new MfaViewModel(MfaSessionProvider.provideSession(), componentImpl.userSessionManagerProvider.get(), componentImpl.countryData(), componentImpl.loginRepositoryProvider.get());

          case 38: // com.cynorix.mobile.android.flydeltaui.mpc.viewmodel.MpcExperienceViewModel
          return (T) new MpcExperienceViewModel();

          case 39: // com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel.MyTripsFragmentViewModel
          return (T) new MyTripsFragmentViewModel(componentImpl.itineraryDataSource(), componentImpl.tripsStoreProvider.get(), componentImpl.environmentSettingsProvider.get(), componentImpl.userSessionManagerProvider.get(), MyTripsDataSourceFactory.provideMyTripsDataSource(componentImpl.appModule), componentImpl.gmsProvider.get());

          case 40: // com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenSkyMilesStatusTrackerViewModel
          // Makes two separate appModule factory calls in one constructor, one for the global
          // messaging manager and one for the SkyMiles repository. The repository call is the same
          // one case 34 makes.
          return (T) new NextGenSkyMilesStatusTrackerViewModel(ZaltaFenManagerFactory.provideZaltaFenManager(componentImpl.appModule), componentImpl.gmsProvider.get(), NextGenSkyMilesRepositoryFactory.provideNextGenSkyMilesRepository(componentImpl.appModule), componentImpl.featureFlagCheckerProvider.get(), componentImpl.userSessionManagerProvider.get());

          case 41: // com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenWelcomeBannerViewModel
          return (T) new NextGenWelcomeBannerViewModel(componentImpl.appStateProvider.get(), componentImpl.userSessionManagerProvider.get());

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
          return (T) new ProfileViewModel(componentImpl.featureFlagCheckerProvider.get(), componentImpl.myProfileDataSource(), componentImpl.userSessionManagerProvider.get(), MfaSessionProvider.provideSession());

          case 48: // com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.confirmation.PurchaseConfirmationViewModel
          return (T) new PurchaseConfirmationViewModel(ViewModelCImpl.getSpaTravelPolicyRepository(viewModelCImpl), componentImpl.purchaseStateProvider.get());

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
          return (T) new PeltaNiaExperienceViewModel(ViewModelCImpl.getPeltaNiaDensityRepository(viewModelCImpl), componentImpl.userSessionManagerProvider.get(), componentImpl.mapNavigationServiceProvider.get());

          case 54: // com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.viewmodel.PeltaNiaTrackerViewModelV2
          // Cases 54 and 55 pass the same arguments in the same order but build different classes
          // from different packages. An edit to one does not carry over to the other.
          return (T) new PeltaNiaTrackerViewModelV2(componentImpl.featureFlagCheckerProvider.get(), LoungeAmexVisitReportRepositoryFactory.provideLoungeAmexVisitReportRepository(componentImpl.appModule));

          case 55: // com.cynorix.mobile.android.mydelta.skymiles.viewmodel.PeltaNiaTrackerViewModel
          return (T) new PeltaNiaTrackerViewModel(componentImpl.featureFlagCheckerProvider.get(), LoungeAmexVisitReportRepositoryFactory.provideLoungeAmexVisitReportRepository(componentImpl.appModule));

          case 56: // com.cynorix.mobile.android.traveling.viewmodel.PeltaNiaViewModel
          return (T) new PeltaNiaViewModel(componentImpl.sharedPrefManager(), componentImpl.peltaNiaRepository());

          case 57: // com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesCreditCardViewModel
          return (T) new SkyMilesCreditCardViewModel(componentImpl.profileService(), componentImpl.userSessionManagerProvider.get());

          case 58: // com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesHeaderViewModel
          return (T) new SkyMilesHeaderViewModel(componentImpl.userSessionManagerProvider.get());

          case 59: // com.cynorix.mobile.android.booking.businessTravelPolicy.TravelPolicyViewModel
          return (T) new TravelPolicyViewModel(TravelPolicyDataSourceFactory.provideTravelPolicyDataSource(componentImpl.appModule));

          case 60: // com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripDetailsViewModel
          return (T) new TripDetailsViewModel(componentImpl.tripDetailsService(), componentImpl.managerService(), componentImpl.gmsProvider.get(), componentImpl.dataService(), componentImpl.featureFlagCheckerProvider.get(), componentImpl.userSessionManagerProvider.get(), ViewModelCImpl.getSavedStateHandle(viewModelCImpl));

          case 61: // com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsBannerViewModel
          // The trip requirements data source is made by the same factory call as in case 62. Each
          // case makes its own call on every get().
          return (T) new TripRequirementsBannerViewModel(TripRequirementsDataSourceFactory.provideTripRequirementsDataSource(componentImpl.appModule), componentImpl.requirementsBannerService(), componentImpl.countryData(), componentImpl.tripsStoreProvider.get(), componentImpl.featureFlagCheckerProvider.get());

          case 62: // com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel
          // Seven positional arguments, with two different appModule factory calls in the second
          // and fourth positions. Keep them in constructor order.
          return (T) new TripRequirementsHubViewModel(componentImpl.countryData(), AddressFieldsDataSourceFactory.provideAddressFieldsDataSource(componentImpl.appModule), componentImpl.environmentSettingsProvider.get(), TripRequirementsDataSourceFactory.provideTripRequirementsDataSource(componentImpl.appModule), componentImpl.tripsStoreProvider.get(), componentImpl.tripRequirementService(), componentImpl.featureFlagCheckerProvider.get());

          case 63: // com.cynorix.mobile.android.tripsupport.viewmodel.TripSupportLandingPageViewModel
          return (T) new TripSupportLandingPageViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), componentImpl.tripsStoreProvider.get(), componentImpl.featureFlagCheckerProvider.get(), componentImpl.tripSupportService());

          case 64: // com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripsDetailsDataViewModel
          return (T) new TripsDetailsDataViewModel(componentImpl.tripsStoreProvider.get(), ViewModelCImpl.getSavedStateHandle(viewModelCImpl));

          case 65: // com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapCheckoutViewModel
          // The purchase calculator data source is the only DomainModule call here that is not a
          // trip or seat map service. The seat map data source and analytics are also used by case
          // 66.
          return (T) new TripsSeatMapCheckoutViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), componentImpl.seatMapDataSource(), DomainModule_GetPurchaseCalculatorDataSourceFactory.getPurchaseCalculatorDataSource(), componentImpl.getAnalyticsDataProvider(), componentImpl.userSessionManagerProvider.get(), componentImpl.seatMapAnalytics(), componentImpl.tripsStoreProvider.get());

          case 66: // com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapPurchaseConfirmationViewModel
          // Reuses componentImpl.tripDetailsService(), the same service passed to
          // TripDetailsViewModel in case 60.
          return (T) new TripsSeatMapPurchaseConfirmationViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), componentImpl.seatMapDataSource(), componentImpl.seatMapAnalytics(), componentImpl.tripDetailsService());

          case 67: // com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.UpgradeCertificateRequestViewModel
          return (T) new UpgradeCertificateRequestViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl), componentImpl.checkoutDatasourceProvider.get());

          case 68: // com.cynorix.mobile.android.citydetail.viewmodel.WeatherInfoViewModel
          return (T) new WeatherInfoViewModel(DomainModule_GetWeatherInfoDataSourceFactory.getWeatherInfoDataSource(), componentImpl.analytics());

          case 69: // com.cynorix.form.builder.viewModel.WizardViewModel
          return (T) new WizardViewModel(DomainModule_GetFormWizardDataSourceFactory.getFormWizardDataSource(), componentImpl.featureFlagCheckerProvider.get());

          // An unknown id throws AssertionError carrying the id. It is an Error, not an Exception,
          // so a catch (Exception e) around get() will not catch it.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
