package com.cynorix.mobile.android;

import com.cynorix.bridge.WebViewActivity_GeneratedInjector;
import com.cynorix.form.builder.WizardInjector;
import com.cynorix.mobile.android.asl.AslActivityInjector;
import com.cynorix.mobile.android.authentication.view.AuthenticationActivityInjector;
import com.cynorix.mobile.android.authentication.view.AuthenticationDialogActivityInjector;
import com.cynorix.mobile.android.authentication.view.AuthenticationWebActivityInjector;
import com.cynorix.mobile.android.baggage.BaggageSelectionInjector;
import com.cynorix.mobile.android.baggage.SelectBaggageActivityInjector;
import com.cynorix.mobile.android.basemodule.commons.scanner.view.ScannerActivityInjector;
import com.cynorix.mobile.android.basemodule.uikit.ActivityInjector;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseViewActivityInjector;
import com.cynorix.mobile.android.booking.FlightSearchActivity_GeneratedInjector;
import com.cynorix.mobile.android.booking.flightchange.legacy.checkout.view.FlightChangeCheckoutActivity_GeneratedInjector;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.view.FlightChangeSearchResultsActivity_GeneratedInjector;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.view.FlightChangePurchaseConfirmationActivity_GeneratedInjector;
import com.cynorix.mobile.android.booking.flightdetails.FlightDetailsActivity_GeneratedInjector;
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.ConfirmationActivity_GeneratedInjector;
import com.cynorix.mobile.android.booking.legacy.checkout.CheckoutActivity_GeneratedInjector;
import com.cynorix.mobile.android.booking.legacy.flightsearch.AddPassengerActivity_GeneratedInjector;
import com.cynorix.mobile.android.booking.legacy.flightsearch.FlightSearchResultsActivity_GeneratedInjector;
import com.cynorix.mobile.android.booking.passengerinformation.PassengerInformationActivity_GeneratedInjector;
import com.cynorix.mobile.android.booking.payment.CreditCardEntryActivity_GeneratedInjector;
import com.cynorix.mobile.android.booking.payment.PaymentInfoForPurchaserActivity_GeneratedInjector;
import com.cynorix.mobile.android.booking.seatmap.lopa.LOPASupportingSeatMapActivity_GeneratedInjector;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.TripsSeatMapActivity_GeneratedInjector;
import com.cynorix.mobile.android.bottombar.BottomNavigationBarComponent;
import com.cynorix.mobile.android.bottombar.BottomSheetContainerComponent;
import com.cynorix.mobile.android.checkin.CheckInPolarisInjector;
import com.cynorix.mobile.android.checkin.PassportActivityInjector;
import com.cynorix.mobile.android.checkin.TravelAdvisoryActivityInjector;
import com.cynorix.mobile.android.checkin.UpgradeOfferActivityInjector;
import com.cynorix.mobile.android.checkin.nonrevcheckin.NonRevenueCheckInActivityInjector;
import com.cynorix.mobile.android.citydetail.CityDetailPeltaNiaActivityInjector;
import com.cynorix.mobile.android.citydetail.CityWeatherComponent;
import com.cynorix.mobile.android.dralavik.DralavikActivityInjector;
import com.cynorix.mobile.android.flightstatus.FlightStatusActivityInjector;
import com.cynorix.mobile.android.flightstatus.legacy.FlightStatusResultActivityInjector;
import com.cynorix.mobile.android.cybedex.DorveVexInjector;
import com.cynorix.mobile.android.cybedex.CybeDexInjector;
import com.cynorix.mobile.android.inFlightMenu.latest.InFlightMenuActivityInjector;
import com.cynorix.mobile.android.itineraries.ItinerariesActivityInjector;
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.TripDetailsActivityInjector;
import com.cynorix.mobile.android.itinerarieslegacy.CustomerFindTripsCallback;
import com.cynorix.mobile.android.itinerarieslegacy.FlightDetailsListener2;
import com.cynorix.mobile.android.itinerarieslegacy.TripOverviewCallback;
import com.cynorix.mobile.android.itinerarieslegacy.UpgradeRequestInjector;
import com.cynorix.mobile.android.legacycsm.LegacyCsmActivityInjector;
import com.cynorix.mobile.android.login.LoginActivityComponent;
import com.cynorix.mobile.android.login.legacy.ReshopVerifyAccountComponent;
import com.cynorix.mobile.android.mydelta.accountactivity.AccountActivityDetailsInjector;
import com.cynorix.mobile.android.mydelta.accountactivity.AccountActivityScreenInjector;
import com.cynorix.mobile.android.mydelta.MyReceiptsListener;
import com.cynorix.mobile.android.mydelta.ReceiptDetailsActivityInjector;
import com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.UpgradePreferenceActivityComponent;
import com.cynorix.mobile.android.mydelta.profile.legacy.UpgradePreferenceLegacyComponent;
import com.cynorix.mobile.android.mydelta.wallet.MyWalletActivityInjector;
import com.cynorix.mobile.android.oauth.view.LoginActivityInjector;
import com.cynorix.mobile.android.payment.CheckInPurchaseSummaryInjector;
import com.cynorix.mobile.android.payment.legacy.LegacyPaymentActivityInjector;
import com.cynorix.mobile.android.payment.legacy.LegacyPaymentReviewActivityInjector;
import com.cynorix.mobile.android.payment.upsell.PurchaseSummaryActivity_GeneratedInjector;
import com.cynorix.mobile.android.productModalPages.genericProductModal.ui.GenericProductModalActivityInjector;
import com.cynorix.mobile.android.profile.AddEditAddressActivityInjector;
import com.cynorix.mobile.android.profile.AddEditLoyaltyActivityInjector;
import com.cynorix.mobile.android.profile.AddEditPhoneNumberActivityInjector;
import com.cynorix.mobile.android.profile.AirLoyaltyActivityComponent;
import com.cynorix.mobile.android.profile.UsernameActivityInjector;
import com.cynorix.mobile.android.profile.BusinessLoyaltyProgramsActivityComponent;
import com.cynorix.mobile.android.profile.EmergencyContactInfoActivityComponent;
import com.cynorix.mobile.android.profile.NewsAndSpecialOffersActivityComponent;
import com.cynorix.mobile.android.profile.PassportInfoActivityComponent;
import com.cynorix.mobile.android.profile.PasswordActivityComponent;
import com.cynorix.mobile.android.profile.ProfileAddressActivityInjector;
import com.cynorix.mobile.android.profile.ProfilePhoneNumberActivityInjector;
import com.cynorix.mobile.android.profile.ProfilePreferencesActivityComponent;
import com.cynorix.mobile.android.profile.RetrieveProfileActivityComponent;
import com.cynorix.mobile.android.profile.SecureFlightInfoActivityComponent;
import com.cynorix.mobile.android.skyMilesEnrollment.EnrollmentActivityAware;
import com.cynorix.mobile.android.ssrs.AddSpecialServicesInjector;
import com.cynorix.mobile.android.ssrs.SSRActivityInjector;
import com.cynorix.mobile.android.mirivik.GoogleWalletComponent;
import com.cynorix.mobile.android.mirivik.views.ConnectedCabinActivityComponent;
import com.cynorix.mobile.android.mirivik.views.MiriVikActivityInjector;
import com.cynorix.mobile.android.tripsupport.views.TripSupportActivityInjector;
import com.cynorix.mobile.android.upsell.UpsellPurchaseSummaryListener;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWebInjector;
import com.cynorix.mobile.trips.irop.view.IropActivityInjector;

import dagger.hilt.internal.GeneratedComponent;
import hiltscopes.ActivityScopeComponent;
import viewmodel.ActivityViewModelCreatorEntryPoint;
import viewmodel.ViewModelFactoryEntryPoints;

/**
 * Dagger-Hilt component providing dependencies for activities
 */
public abstract class DeltaActivityComponent implements WebViewActivity_GeneratedInjector,
        WizardInjector,
        LoginSessionActivityInjector,
        SplashScreenInjector,
        AslActivityInjector,
        AuthenticationActivityInjector,
        AuthenticationDialogActivityInjector,
        AuthenticationWebActivityInjector,
        BaggageSelectionInjector,
        SelectBaggageActivityInjector,
        com.cynorix.mobile.android.baggage.legacy.LegacyBaggageActivityInjector,
        ScannerActivityInjector,
        ActivityInjector,
        BaseViewActivityInjector,
        FlightSearchActivity_GeneratedInjector,
        FlightChangeCheckoutActivity_GeneratedInjector,
        FlightChangeSearchResultsActivity_GeneratedInjector,
        FlightChangePurchaseConfirmationActivity_GeneratedInjector,
        FlightDetailsActivity_GeneratedInjector,
        ConfirmationActivity_GeneratedInjector,
        CheckoutActivity_GeneratedInjector,
        AddPassengerActivity_GeneratedInjector,
        FlightSearchResultsActivity_GeneratedInjector,
        PassengerInformationActivity_GeneratedInjector,
        CreditCardEntryActivity_GeneratedInjector,
        PaymentInfoForPurchaserActivity_GeneratedInjector,
        LOPASupportingSeatMapActivity_GeneratedInjector,
        TripsSeatMapActivity_GeneratedInjector,
        BottomNavigationBarComponent,
        BottomSheetContainerComponent,
        PassportActivityInjector,
        CheckInPolarisInjector,
        TravelAdvisoryActivityInjector,
        UpgradeOfferActivityInjector,
        com.cynorix.mobile.android.checkin.legacy.LegacyCheckInActivityInjector,
        NonRevenueCheckInActivityInjector,
        CityDetailPeltaNiaActivityInjector,
        CityWeatherComponent,
        DralavikActivityInjector,
        FlightStatusActivityInjector,
        FlightStatusResultActivityInjector,
        DorveVexInjector,
        CybeDexInjector,
        InFlightMenuActivityInjector,
        ItinerariesActivityInjector,
        TripDetailsActivityInjector,
        CustomerFindTripsCallback,
        FlightDetailsListener2,
        TripOverviewCallback,
        UpgradeRequestInjector,
        LegacyCsmActivityInjector,
        LoginActivityComponent,
        com.cynorix.mobile.android.login.legacy.ForceLoginComponent,
        com.cynorix.mobile.android.login.legacy.LoginActivityComponent,
        ReshopVerifyAccountComponent,
        MyReceiptsListener,
        ReceiptDetailsActivityInjector,
        AccountActivityScreenInjector,
        AccountActivityDetailsInjector,
        UpgradePreferenceActivityComponent,
        UpgradePreferenceLegacyComponent,
        MyWalletActivityInjector,
        LoginActivityInjector,
        CheckInPurchaseSummaryInjector,
        LegacyPaymentActivityInjector,
        LegacyPaymentReviewActivityInjector,
        PurchaseSummaryActivity_GeneratedInjector,
        GenericProductModalActivityInjector,
        AddEditAddressActivityInjector,
        AddEditLoyaltyActivityInjector,
        AddEditPhoneNumberActivityInjector,
        AirLoyaltyActivityComponent,
        BusinessLoyaltyProgramsActivityComponent,
        EmergencyContactInfoActivityComponent,
        NewsAndSpecialOffersActivityComponent,
        PassportInfoActivityComponent,
        PasswordActivityComponent,
        ProfileAddressActivityInjector,
        ProfilePhoneNumberActivityInjector,
        ProfilePreferencesActivityComponent,
        RetrieveProfileActivityComponent,
        SecureFlightInfoActivityComponent,
        UsernameActivityInjector,
        EnrollmentActivityAware,
        AddSpecialServicesInjector,
        SSRActivityInjector,
        GoogleWalletComponent,
        ConnectedCabinActivityComponent,
        MiriVikActivityInjector,
        TripSupportActivityInjector,
        UpsellPurchaseSummaryListener,
        DeltaEmbeddedWebInjector,
        com.cynorix.mobile.android.whatsnew.ActivityInjector,
        com.cynorix.mobile.android.wifihelper.view.WiFiHelperActivityComponent,
        IropActivityInjector,
        ActivityScopeComponent,
        ViewModelFactoryEntryPoints.ActivityFactoryEntryPoint,
        ActivityViewModelCreatorEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent { }
