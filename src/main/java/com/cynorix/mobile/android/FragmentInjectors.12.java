package com.cynorix.mobile.android;

import android.app.Activity;
import android.app.Service;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import com.cynorix.mobile.android.airportmaps.LocusLabMapFragment;
import com.cynorix.mobile.android.baggage.BaggagePassengerSelectionFragment;
import com.cynorix.mobile.android.baggage.BagsSearchFragment;
import com.cynorix.mobile.android.booking.flightbooking.FlightBookingFragment;
import com.cynorix.mobile.android.booking.flightbooking.v6.CheckoutFragment;
import com.cynorix.mobile.android.booking.flightbooking.v6.FlightSearchResultsFragment;
import com.cynorix.mobile.android.booking.flightbooking.v6.GenericProductModalFragment;
import com.cynorix.mobile.android.booking.flightbooking.v6.InternalReferenceNumberFragment;
import com.cynorix.mobile.android.booking.flightbooking.v6.PurchaseConfirmationFragment;
import com.cynorix.mobile.android.booking.flightbooking.v6.UpgradeCertificateRequestFragment;
import com.cynorix.mobile.android.booking.flightdetails.FlightDetailsFragment;
import com.cynorix.mobile.android.booking.legacy.seatmap.SeatMapDialogFragment;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.view.TripsSeatMapCheckoutFragment;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.view.TripsSeatMapPurchaseConfirmationFragment;
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.UpgradeCertificateFragment;
import com.cynorix.mobile.android.booking.upgradeSuggestion.view.UpsellSuggestionFragment;
import com.cynorix.mobile.android.booking.v6.FlightDetailsPagerFragment;
import com.cynorix.mobile.android.booking.v6.MerchTermsConditionFragment;
import com.cynorix.mobile.android.booking.v6.OnTimePerformanceFragment;
import com.cynorix.mobile.android.booking.v6.PredictiveSearchFragment;
import com.cynorix.mobile.android.booking.v6.TravelPolicyDetailsFragment;
import com.cynorix.mobile.android.booking.view.ConfirmationFragment;
import com.cynorix.mobile.android.bso.baggage.BaggageServiceFragment;
import com.cynorix.mobile.android.chat.ChatInitiationFragment;
import com.cynorix.mobile.android.choicebenefits.ChoiceBenefitsLandingPageFragment;
import com.cynorix.mobile.android.concierge.AssistFragment;
import com.cynorix.mobile.android.concierge.ConciergeFragment;
import com.cynorix.mobile.android.dralavik.fragment.adddocument.DralaVikLookupFragment;
import com.cynorix.mobile.android.explore.view.ExploreFragment;
import com.cynorix.mobile.android.feeds.fragments.NewsFragment;
import com.cynorix.mobile.android.feeds.fragments.notifications.NotificationsFragment;
import com.cynorix.mobile.android.flightstatus.FlightStatusFragment;
import com.cynorix.mobile.android.flightstatus.FlightStatusResultFragment;
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.MyTripsDetailsFragment;
import com.cynorix.mobile.android.itineraries.mytrips.v6.view.MyTripsFragment;
import com.cynorix.mobile.android.itinerarieslegacy.CustomerTripsContainer;
import com.cynorix.mobile.android.mydelta.MyDeltaFragment;
import com.cynorix.mobile.android.mydelta.accountactivity.ActivityDetailsFragment;
import com.cynorix.mobile.android.mydelta.accountsignedout.view.MyAccountSignedOutStateFragment;
import com.cynorix.mobile.android.mydelta.skymiles.activity.NextGenSkyMilesComposeFragment;
import com.cynorix.mobile.android.mydelta.skymiles.activity.SkyMilesAccountComposeFragment;
import com.cynorix.mobile.android.mydelta.wallet.AddEditPaymentFragment;
import com.cynorix.mobile.android.mydelta.wallet.SkymilesCardFragment;
import com.cynorix.mobile.android.mydelta.wallet.StoredPaymentMethodsFragment;
import com.cynorix.mobile.android.profile.AddEditEmailFragment;
import com.cynorix.mobile.android.profile.EmailFragment;
import com.cynorix.mobile.android.profile.MyProfileFragment;
import com.cynorix.mobile.android.profile.fragment.PassportInfoEditableFragment;
import com.cynorix.mobile.android.schedules.FlightSchedulesFragment;
import com.cynorix.mobile.android.mirivik.views.BoardingStatusFragment;
import com.cynorix.mobile.android.mirivik.views.MiriVikComposeFragment;
import com.cynorix.mobile.android.mirivik.views.WhatToExpectOnBoardFragment;
import com.cynorix.mobile.android.mirivik.views.WhereIsMyPlaneFragment;
import com.cynorix.mobile.android.traveling.AirportsPeltaNiaFragment;
import com.cynorix.mobile.android.triprequirement.TripRequirementsHubFragment;
import com.cynorix.mobile.android.tripsupport.views.TripSupportLandingPageFragment;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;
import app.di.AuthLoginProvider;

/**
 * Holds the fragment component and the builders that create each child component from its parents.
 * Every builder checks its required input on set and again on build.
 */
public final class FragmentInjectors {

  // Fragment component: each inject method hands the fragment to its members-injection helper.
  private static final class FragmentCImpl extends DeltaApplication_HiltComponents.FragmentC {
    /**
     * Parent components this fragment component was built under; they are fixed for its lifetime.
     */
    private final ApplicationComponentImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Used to delegate getHiltInternalFactoryFactory to the host activity's component.
     */
    private final ActivityCImpl activityCImpl;

    @Override
    public void injectBagsSearchFragment(BagsSearchFragment arg0) {
      injectBagsSearchFragmentMembers(arg0);
    }

    @Override
    public void injectLegacyAccountActivityFragment(
        com.cynorix.mobile.android.mydelta.accountactivity.legacy.AccountActivityFragment arg0) {
      injectLegacyAccountActivityFragmentMembers(arg0);
    }

    @Override
    public void injectMiriVikComposeFragment(MiriVikComposeFragment arg0) {
      injectMiriVikComposeFragmentMembers(arg0);
    }

    @Override
    public void injectBaggageServiceFragment(BaggageServiceFragment baggageServiceFragment) {
      injectBaggageServiceFragmentMembers(baggageServiceFragment);
    }

    @Override
    public void injectMyProfileFragment(MyProfileFragment arg0) {
      injectMyProfileFragmentMembers(arg0);
    }

    @Override
    public void injectBaggagePassengerSelectionFragment(BaggagePassengerSelectionFragment arg0) {
      injectBaggagePassengerSelectionFragmentMembers(arg0);
    }

    @Override
    public void injectFlightStatusResultFragment(FlightStatusResultFragment arg0) {
      injectFlightStatusResultFragmentMembers(arg0);
    }

    @Override
    public void injectNextGenSkyMilesComposeFragment(
        NextGenSkyMilesComposeFragment arg0) {
      injectNextGenSkyMilesComposeFragmentMembers(arg0);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectLocusLabMapFragment(LocusLabMapFragment arg0) {
      injectLocusLabMapFragmentMembers(arg0);
    }

    @Override
    public void injectTripRequirementsHubFragment(TripRequirementsHubFragment arg0) {
      injectTripRequirementsHubFragmentMembers(arg0);
    }

    @Override
    public void injectAssistFragment(AssistFragment arg0) {
      injectAssistFragmentMembers(arg0);
    }

    @Override
    public void injectSkyMilesAccountComposeFragment(
        SkyMilesAccountComposeFragment arg0) {
      injectSkyMilesAccountComposeFragmentMembers(arg0);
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
      injectConciergeFragmentMembers(arg0);
    }

    @Override
    public void injectNotificationsFragment(NotificationsFragment arg0) {
      injectNotificationsFragmentMembers(arg0);
    }

    @Override
    public void injectMyAccountSignedOutStateFragment(MyAccountSignedOutStateFragment arg0) {
      injectMyAccountSignedOutStateFragmentMembers(arg0);
    }

    @Override
    public void injectAirportsPeltaNiaFragment(AirportsPeltaNiaFragment arg0) {
      injectAirportsPeltaNiaFragmentMembers(arg0);
    }

    @Override
    public void injectBoardingStatusFragment(BoardingStatusFragment arg0) {
      injectBoardingStatusFragmentMembers(arg0);
    }

    @Override
    public void injectAddEditEmailFragment(AddEditEmailFragment arg0) {
      injectAddEditEmailFragmentMembers(arg0);
    }

    @Override
    public void injectAddEditPaymentFragment(AddEditPaymentFragment arg0) {
      injectAddEditPaymentFragmentMembers(arg0);
    }

    @Override
    public void injectCheckoutFragment(CheckoutFragment arg0) {
      injectCheckoutFragmentMembers(arg0);
    }

    @Override
    public void injectConfirmationFragment(ConfirmationFragment arg0) {
      injectConfirmationFragmentMembers(arg0);
    }

    /**
     * Same method name as the v6 overload further down; the package of the imported
     * FlightBookingFragment decides which one this is.
     */
    @Override
    public void injectFlightBookingFragment(FlightBookingFragment arg0) {
      injectFlightBookingFragmentMembers(arg0);
    }

    @Override
    public void injectFlightDetailsFragment(FlightDetailsFragment arg0) {
      injectFlightDetailsFragmentMembers(arg0);
    }

    @Override
    public void injectFlightDetailsPagerFragment(FlightDetailsPagerFragment arg0) {
      injectFlightDetailsPagerFragmentMembers(arg0);
    }

    @Override
    public void injectFlightSearchResultsFragment(
        FlightSearchResultsFragment arg0) {
      injectFlightSearchResultsFragmentMembers(arg0);
    }

    @Override
    public void injectGenericProductModalFragment(GenericProductModalFragment arg0) {
      injectGenericProductModalFragmentMembers(arg0);
    }

    @Override
    public void injectInternalReferenceNumberFragment(
        InternalReferenceNumberFragment arg0) {
      injectInternalReferenceNumberFragmentMembers(arg0);
    }

    @Override
    public void injectMerchTermsConditionFragment(MerchTermsConditionFragment arg0) {
      injectMerchTermsConditionFragmentMembers(arg0);
    }

    @Override
    public void injectOnTimePerformanceFragment(OnTimePerformanceFragment arg0) {
      injectOnTimePerformanceFragmentMembers(arg0);
    }

    @Override
    public void injectPredictiveSearchFragment(PredictiveSearchFragment arg0) {
      injectPredictiveSearchFragmentMembers(arg0);
    }

    @Override
    public void injectPurchaseConfirmationFragment(
        PurchaseConfirmationFragment arg0) {
      injectPurchaseConfirmationFragmentMembers(arg0);
    }

    @Override
    public void injectSeatMapDialogFragment(SeatMapDialogFragment arg0) {
      injectSeatMapDialogFragmentMembers(arg0);
    }

    @Override
    public void injectTravelPolicyDetailsFragment(TravelPolicyDetailsFragment arg0) {
      injectTravelPolicyDetailsFragmentMembers(arg0);
    }

    @Override
    public void injectTripsSeatMapCheckoutFragment(TripsSeatMapCheckoutFragment arg0) {
      injectTripsSeatMapCheckoutFragmentMembers(arg0);
    }

    @Override
    public void injectTripsSeatMapPurchaseConfirmationFragment(
        TripsSeatMapPurchaseConfirmationFragment arg0) {
      injectTripsSeatMapPurchaseConfirmationFragmentMembers(arg0);
    }

    @Override
    public void injectUpgradeCertificateFragment(
        UpgradeCertificateFragment arg0) {
      injectUpgradeCertificateFragmentMembers(arg0);
    }

    @Override
    public void injectUpgradeCertificateRequestFragment(
        UpgradeCertificateRequestFragment arg0) {
      injectUpgradeCertificateRequestFragmentMembers(arg0);
    }

    @Override
    public void injectUpsellSuggestionFragment(
        UpsellSuggestionFragment arg0) {
      injectUpsellSuggestionFragmentMembers(arg0);
    }

    @Override
    public void injectMyTripsDetailsFragment(MyTripsDetailsFragment arg0) {
      injectMyTripsDetailsFragmentMembers(arg0);
    }

    @Override
    public void injectEmailFragment(EmailFragment arg0) {
      injectEmailFragmentMembers(arg0);
    }

    @Override
    public void injectStoredPaymentMethodsFragment(StoredPaymentMethodsFragment arg0) {
      injectStoredPaymentMethodsFragmentMembers(arg0);
    }

    @Override
    public void injectCustomerTripsContainer(CustomerTripsContainer arg0) {
      injectCustomerTripsContainerMembers(arg0);
    }

    @Override
    public void injectSkymilesCardFragment(SkymilesCardFragment arg0) {
      injectSkymilesCardFragmentMembers(arg0);
    }

    @Override
    public void injectMyTripsFragment(MyTripsFragment arg0) {
      injectMyTripsFragmentMembers(arg0);
    }

    @Override
    public void injectActivityDetailsFragment(ActivityDetailsFragment arg0) {
      injectActivityDetailsFragmentMembers(arg0);
    }

    @Override
    public void injectFlightStatusFragment(FlightStatusFragment arg0) {
      injectFlightStatusFragmentMembers(arg0);
    }

    @Override
    public void injectTripSupportLandingPageFragment(
        TripSupportLandingPageFragment arg0) {
      injectTripSupportLandingPageFragmentMembers(arg0);
    }

    @Override
    public void injectFlightSchedulesFragment(FlightSchedulesFragment arg0) {
      injectFlightSchedulesFragmentMembers(arg0);
    }

    @Override
    public void injectPassportInfoEditableFragment(
        PassportInfoEditableFragment arg0) {
      injectPassportInfoEditableFragmentMembers(arg0);
    }

    @Override
    public void injectChatInitiationFragment(ChatInitiationFragment arg0) {
      injectChatInitiationFragmentMembers(arg0);
    }

    @Override
    public void injectChoiceBenefitsLandingPageFragment(
        ChoiceBenefitsLandingPageFragment arg0) {
      injectChoiceBenefitsLandingPageFragmentMembers(arg0);
    }

    @Override
    public void injectWhatToExpectOnBoardFragment(WhatToExpectOnBoardFragment arg0) {
      injectWhatToExpectOnBoardFragmentMembers(arg0);
    }

    @Override
    public void injectNewsFragment(NewsFragment arg0) {
      injectNewsFragmentMembers(arg0);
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
      injectV6FlightBookingFragmentMembers(arg0);
    }

    /**
     * This overload takes the booking.v6 FlightDetailsFragment; the other takes the one from
     * booking.flightdetails. Changing an import above can silently swap which helper a call site
     * reaches.
     */
    @Override
    public void injectFlightDetailsFragment(
        com.cynorix.mobile.android.booking.v6.FlightDetailsFragment arg0) {
      injectV6FlightDetailsFragmentMembers(arg0);
    }

    /**
     * This overload takes the booking.view FlightSearchResultsFragment; the other takes the one
     * from flightbooking.v6. The helper names keep the two apart, so rename them together with the
     * parameter types.
     */
    @Override
    public void injectFlightSearchResultsFragment(
        com.cynorix.mobile.android.booking.view.FlightSearchResultsFragment arg0) {
      injectViewFlightSearchResultsFragmentMembers(arg0);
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
    public DeltaApplication_HiltComponents.ServiceC build() {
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
    public DeltaApplication_HiltComponents.ViewModelC build() {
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
    public DeltaApplication_HiltComponents.FragmentC build() {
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
    public DeltaApplication_HiltComponents.ActivityC build() {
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
    public DeltaApplication_HiltComponents.ActivityRetainedC build() {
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
  }
}
