package com.cynorix.mobile.android;

import android.app.Activity;

import com.cynorix.bridge.WebViewActivity;
import com.cynorix.form.builder.WizardActivity;
import com.cynorix.mobile.android.authentication.view.MfaPushNotificationVerificationActivity;
import com.cynorix.mobile.android.baggage.BaggageSelectionActivity;
import com.cynorix.mobile.android.baggage.SelectBaggageActivity;
import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.basemodule.uikit.FragmentTestActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseViewInjector;
import com.cynorix.mobile.android.booking.FlightSearchActivity;
import com.cynorix.mobile.android.booking.businessTravelPolicy.SPATravelPolicyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cynorix.mobile.android.booking.businessTravelPolicy.TravelPolicyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cynorix.mobile.android.booking.expresscheckout.ExpressCheckoutActivity;
import com.cynorix.mobile.android.booking.flightMessaging.viewmodel.AcknowledgeModalViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CheckoutViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightSearchResultsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.InternalReferenceNumberViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.ProductExperienceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.SearchSharedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.UpgradeCertificateRequestViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.confirmation.PurchaseConfirmationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cynorix.mobile.android.booking.flightchange.legacy.checkout.view.FlightChangeCheckoutActivity;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.view.FlightChangeSearchResultsActivity;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.view.FlightChangePurchaseConfirmationActivity;
import com.cynorix.mobile.android.booking.flightdetails.FlightDetailsActivity;
import com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewModel.PerformanceStatViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.ConfirmationActivity;
import com.cynorix.mobile.android.booking.legacy.checkout.CheckoutActivity;
import com.cynorix.mobile.android.booking.flightsearch.AddPassengerActivity;
import com.cynorix.mobile.android.booking.legacy.flightsearch.FlightSearchResultsActivity;
import com.cynorix.mobile.android.booking.passengerinformation.PassengerInformationActivity;
import com.cynorix.mobile.android.booking.payment.CreditCardEntryActivity;
import com.cynorix.mobile.android.booking.payment.PaymentInfoForPurchaserActivity;
import com.cynorix.mobile.android.booking.seatmap.lopa.LOPASupportingSeatMapActivity;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.TripsSeatMapActivity;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapCheckoutViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapPurchaseConfirmationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cynorix.mobile.android.booking.v6.AddPassengerScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cynorix.mobile.android.booking.v6.FlightBookingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cynorix.mobile.android.booking.v6.viewmodel.FlightBookingBaseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cynorix.mobile.android.booking.v6.viewmodel.FlightDetailsPagerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cynorix.mobile.android.booking.v6.viewmodel.PolicyDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cynorix.mobile.android.booking.v6.viewmodel.PredictiveSearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cynorix.mobile.android.booking.viewmodel.CompareExperienceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity;
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity;
import com.cynorix.mobile.android.checkin.CheckInPassportActivity;
import com.cynorix.mobile.android.checkin.legacy.CheckinIntercept;
import com.cynorix.mobile.android.checkin.nonrevcheckin.NonRevenueCheckInActivity;
import com.cynorix.mobile.android.citydetail.CityDetailPeltaNiaActivity;
import com.cynorix.mobile.android.citydetail.CityWeather;
import com.cynorix.mobile.android.core.commons.injection.CoreModule_GetInAppReviewPrompterFactory;
import com.cynorix.mobile.android.dralavik.DralavikMainActivity;
import com.cynorix.mobile.android.cybedex.DorveVexActivity;
import com.cynorix.mobile.android.login.legacy.ForceLoginActivity;
import com.cynorix.mobile.android.mydelta.MyReceipts;
import com.cynorix.mobile.android.mydelta.ReceiptDetailsActivity;
import com.cynorix.mobile.android.mydelta.accountactivity.AccountActivity;
import com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.UpgradePreferenceActivity;
import com.cynorix.mobile.android.productModalPages.genericProductModal.ui.GenericProductModalActivity;
import com.cynorix.mobile.android.profile.AddEditLoyaltyActivity;
import com.cynorix.mobile.android.profile.BusinessLoyaltyProgramsActivity;
import com.cynorix.mobile.android.profile.EmergencyContactInfoActivity;
import com.cynorix.mobile.android.profile.PasswordActivity;
import com.cynorix.mobile.android.profile.ProfileAddressActivity;
import com.cynorix.mobile.android.profile.ProfilePhoneNumberActivity;
import com.cynorix.mobile.android.profile.SecureFlightInfoActivity;
import com.cynorix.mobile.android.mirivik.views.WhereIsMyPlaneActivity;
import com.cynorix.mobile.android.tripsupport.views.TripSupportActivity;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.google.common.collect.ImmutableSet;
import java.util.Set;

import dependencies.BaseViewDependency;
import app.di.AuthLoginProvider;

/**
 * Holds the activity and fragment component implementations used to inject activities and
 * fragments.
 */
public final class FragmentInjectors {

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

        // Keys of the view models that can be created in this activity scope.
        @Override
        public Set<String> getViewModelKeys() {
            // ImmutableSet.of rejects null elements with a NullPointerException and silently drops
            // duplicates, so every provide() call here must return a non-null key distinct from
            // the others. Two PerformanceStatViewModel factories appear, one imported and one
            // fully qualified from booking.v6.viewmodel; both are kept because they come from
            // different packages. Iteration follows the order written here, which is alphabetical
            // by class name; keeping that order makes an added or missing entry easy to spot.
            return ImmutableSet.of(
                    com.cynorix.mobile.android.mydelta.accountactivity.viewmodel.AccountActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    AcknowledgeModalViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    AddPassengerScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.ssrs.viewmodel.AddSpecialServiceRequestViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.profile.viewmodel.AddressViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.asl.viewmodel.AirportStandbyListViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    appconfig.AppConfigViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.citydetail.viewmodel.ArrivalCityViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.checkin.valdator.viewmodels.ValdaTorViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.bottombar.viewmodel.BottomNavigationViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.concierge.viewmodel.ChatViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.checkin.viewmodel.CheckInViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    CheckoutViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.choicebenefits.viewmodel.ChoiceBenefitsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.citydetail.viewmodel.CityDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.citydetail.viewmodel.CityGuideViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    CompareExperienceViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.concierge.viewmodel.ConciergeViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.checkin.viewmodel.ConfirmationViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.dralavik.viewmodel.DralavikViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.profile.viewmodel.EmergencyContactViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.profile.viewmodel.FamilyAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    feedback.FeedbackViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.form.builder.viewModel.FieldViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.mirivik.viewmodels.FlightBoardViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    FlightBookingBaseViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    FlightBookingViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    FlightDetailsPagerViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.flightschedules.viewmodel.FlightSchedulesViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    FlightSearchResultsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.mirivik.viewmodels.FlightStatusViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    InternalReferenceNumberViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.login.viewmodel.LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.oauth.viewmodel.LoginWebViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.mydelta.skymiles.viewmodel.MedallionViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.authentication.viewmodel.MfaPushNotificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.authentication.viewmodel.MfaVerificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.authentication.viewmodel.MfaViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    account.MyAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel.MyTripsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.mydelta.skymiles.viewmodel.OffersViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.mydelta.skymiles.viewmodel.PartnersViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    PerformanceStatViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.booking.v6.viewmodel.PerformanceStatViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    PolicyDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    PredictiveSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    ProductExperienceViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.profile.viewmodel.ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    PurchaseConfirmationViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    SPATravelPolicyViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.ssrs.viewmodel.SSRViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    SearchSharedViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.peltania.viewmodel.PeltaNiaDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.flydeltaui.peltania.viewmodel.PeltaNiaListViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.viewmodel.PeltaNiaVisitTrackerViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.traveling.viewmodel.TimelineViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.mydelta.skymiles.viewmodel.TransactionsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.mydelta.skymiles.viewmodel.TransferViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    TravelPolicyViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.tripsupport.viewmodel.TripSupportViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripUpdatesViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    TripsSeatMapCheckoutViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    TripsSeatMapPurchaseConfirmationViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    UpgradeCertificateRequestViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.mobile.android.citydetail.viewmodel.WeatherViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.cynorix.form.builder.viewModel.WizardViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        }

        /**
         * Deliberately empty: FragmentTestActivity receives no members from this component. A
         * field marked for injection in that activity would stay unset until a body is added here.
         */
        @Override
        public void injectFragmentTestActivity(FragmentTestActivity instance) {
        }

        @Override
        public void injectDralavikMainActivityMembers(DralavikMainActivity instance) {
            // This override's name already ends in Members, so the helper can keep the plain name
            // without clashing.
            injectDralavikMainActivity(instance);
        }

        /**
         * Fully qualified to tell the legacy UpgradePreferenceActivity apart from the imported
         * mydelta.profile.complementaryupgrade one handled further down. Both types need their own
         * override.
         */
        @Override
        public void injectLegacyUpgradePreferenceActivityMembers(
                com.cynorix.mobile.android.mydelta.profile.legacy.UpgradePreferenceActivity instance) {
            injectLegacyUpgradePreferenceActivity(instance);
        }

        @Override
        public void injectDorveVexActivityMembers(DorveVexActivity instance) {
            injectDorveVexActivity(instance);
        }

        @Override
        public void injectLoginSessionActivityMembers(LoginSessionActivity instance) {
            injectLoginSessionActivity(instance);
        }

        @Override
        public void injectExpressCheckoutActivity(ExpressCheckoutActivity instance) {
            // The private helper carries a 2 suffix because a method with this same name and
            // parameter type would clash with this override. The same pattern applies to every
            // override below whose helper ends in 2.
            injectExpressCheckoutActivity2(instance);
        }

        @Override
        public void injectTripsSeatMapActivity(TripsSeatMapActivity instance) {
            injectTripsSeatMapActivity2(instance);
        }

        @Override
        public void injectFlightChangeCheckoutActivity(FlightChangeCheckoutActivity instance) {
            injectFlightChangeCheckoutActivity2(instance);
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
        public void injectCheckoutActivity(CheckoutActivity instance) {
            injectCheckoutActivity2(instance);
        }


        @Override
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

        @Override
        public void injectAddPassengerActivity(AddPassengerActivity instance) {
            injectAddPassengerActivity2(instance);
        }

        @Override
        public void injectWebViewActivity(WebViewActivity instance) {
            injectWebView(instance);
        }

        @Override
        public void injectFlightDetailsActivity(FlightDetailsActivity instance) {
            injectFlightDetails(instance);
        }

        @Override
        public void injectFlightSearchResultsActivity(FlightSearchResultsActivity instance) {
            injectFlightSearchResults(instance);
        }

        @Override
        public void injectFlightChangeSearchResultsActivity(FlightChangeSearchResultsActivity instance) {
            injectFlightChangeSearchResultsActivity2(instance);
        }

        @Override
        public void injectFlightSearchActivity(FlightSearchActivity instance) {
            injectFlightSearch(instance);
        }

        /**
         * Fully qualified because only the payment.upsell PurchaseSummaryActivity is injected
         * here.
         */
        @Override
        public void injectPurchaseSummaryActivity(com.cynorix.mobile.android.payment.upsell.PurchaseSummaryActivity instance) {
            injectUpsellPurchaseSummaryActivity(instance);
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
        public void injectUpgradePreferenceActivity(UpgradePreferenceActivity instance) {
            injectUpgradePreferenceActivity2(instance);
        }

        @Override
        public void injectAccountActivity(AccountActivity instance) {
            injectAccountActivity2(instance);
        }

        @Override
        public void injectProfilePhoneNumberActivity(ProfilePhoneNumberActivity instance) {
            injectProfilePhoneNumberActivity2(instance);
        }

        @Override
        public void injectTripSupportActivity(TripSupportActivity instance) {
            injectTripSupportActivity2(instance);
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
            injectForceLoginActivity2(forceLoginActivity);
        }

        @Override
        public void injectBusinessLoyaltyProgramsActivity(BusinessLoyaltyProgramsActivity instance) {
            injectBusinessLoyaltyProgramsActivity2(instance);
        }

        @Override
        public void injectCityWeather(CityWeather instance) {
            injectCityWeather2(instance);
        }

        @Override
        public void injectCityDetailPeltaNiaActivity(CityDetailPeltaNiaActivity instance) {
            injectCityDetailPeltaNiaActivity2(instance);
        }

        @Override
        public void injectSecureFlightInfoActivity(SecureFlightInfoActivity instance) {
            injectSecureFlightInfoActivity2(instance);
        }

        @Override
        public void injectWhereIsMyPlaneActivity(WhereIsMyPlaneActivity instance) {
            injectWhereIsMyPlaneActivity2(instance);
        }

        @Override
        public void injectPasswordActivity(PasswordActivity instance) {
            injectPasswordActivity2(instance);
        }

        @Override
        public void injectMfaPushNotificationVerificationActivity(MfaPushNotificationVerificationActivity instance) {
            injectMfaPushNotificationVerificationActivity2(instance);
        }

        @Override
        public void injectCheckinIntercept(CheckinIntercept instance) {
            injectCheckinIntercept2(instance);
        }

        @Override
        public void injectWizardActivity(WizardActivity instance) {
            injectWizardActivity2(instance);
        }

        @Override
        public void injectNonRevenueCheckInActivity(NonRevenueCheckInActivity instance) {
            injectNonRevenueCheckInActivity2(instance);
        }

        @Override
        public void injectGenericProductModalActivity(GenericProductModalActivity instance) {
            injectGenericProductModalActivity2(instance);
        }

        /**
         * Two LoginActivity types exist, legacy and oauth. Each is fully qualified and has its own
         * override and helper, so neither can be mistaken for the other.
         */
        @Override
        public void injectLegacyLoginActivity(com.cynorix.mobile.android.login.legacy.LoginActivity loginActivity) {
            injectLegacyLoginActivity2(loginActivity);
        }

        @Override
        public void injectCheckInPassportActivity(CheckInPassportActivity instance) {
            injectCheckInPassportActivity2(instance);
        }

        /**
         * The oauth LoginActivity, distinct from the legacy one above.
         */
        @Override
        public void injectOauthLoginActivity(com.cynorix.mobile.android.oauth.view.LoginActivity instance) {
            injectOauthLoginActivity2(instance);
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
        public void injectSelectBaggageActivity(SelectBaggageActivity instance) {
            injectSelectBaggageActivity2(instance);
        }

        @Override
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
        private static final class InAppReviewPrompterProvider<T> implements wn.a_2<T> {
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
    }

    /**
     * Fragment-level component. It holds the application, retained and activity components it was
     * created under and uses them to inject fragments.
     */
    private static final class FragmentCImpl extends FragmentC {
        private final ApplicationComponentImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;
        /**
         * Refers to this same instance, not to a separate component.
         */
        private final FragmentCImpl fragmentCImpl = this;

        /**
         * Fills the three members in a fixed order, base view dependency, base view helper, then
         * environments manager, and returns the same instance so the call can be chained. The two
         * casts on provider results fail with a ClassCastException if the provider is bound to a
         * different type.
         */
        private com.cynorix.mobile.android.booking.view.ConfirmationFragment injectConfirmationFragment2(com.cynorix.mobile.android.booking.view.ConfirmationFragment instance) {
            // Cast needed because the provider's get() is not typed as BaseViewDependency.
            BaseViewInjector.injectBaseViewDependency(instance,
                    (BaseViewDependency) ApplicationComponentImpl.getBaseViewDependencyProvider(singletonCImpl).get());
            BaseViewInjector.injectBaseViewHelper(instance,
                    singletonCImpl.baseViewHelper());
            // ConfirmationFragment here is the booking.view class, not the ConfirmationActivity
            // imported from booking.legacy.bookingconfirmation.
            com.cynorix.mobile.android.booking.view.ConfirmationFragment_MembersInjector.injectEnvironmentsManager(instance,
                    (EnvironmentsManager) ApplicationComponentImpl.getEnvironmentFProvider(singletonCImpl).get());
            return instance;
        }

    }
}
