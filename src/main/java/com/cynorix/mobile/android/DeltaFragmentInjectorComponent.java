package com.cynorix.mobile.android;

import com.cynorix.mobile.android.airportmaps.AirportMapsFragmentInjector;
import com.cynorix.mobile.android.appupdate.view.AppUpdateFragmentInjector;
import com.cynorix.mobile.android.baggage.BaggagePassengerSelectionInjector;
import com.cynorix.mobile.android.baggage.BaggageTrackerFragmentInjector;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseViewFragmentInjector;
import com.cynorix.mobile.android.booking.flightbooking.FlightBookingFragment_GeneratedInjector;
import com.cynorix.mobile.android.booking.flightbooking.v6.CheckoutFragment_GeneratedInjector;
import com.cynorix.mobile.android.booking.flightbooking.v6.FlightSearchResultsFragment_GeneratedInjector;
import com.cynorix.mobile.android.booking.flightbooking.v6.GenericProductModalFragment_GeneratedInjector;
import com.cynorix.mobile.android.booking.flightbooking.v6.InternalReferenceNumberFragment_GeneratedInjector;
import com.cynorix.mobile.android.booking.flightbooking.v6.PurchaseConfirmationFragment_GeneratedInjector;
import com.cynorix.mobile.android.booking.flightbooking.v6.UpgradeCertificateRequestFragment_GeneratedInjector;
import com.cynorix.mobile.android.booking.flightdetails.FlightDetailsFragment_GeneratedInjector;
import com.cynorix.mobile.android.booking.legacy.seatmap.SeatMapDialogFragment_GeneratedInjector;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.view.TripsSeatMapCheckoutFragment_GeneratedInjector;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.view.TripsSeatMapPurchaseConfirmationFragment_GeneratedInjector;
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.UpgradeCertificateFragment_GeneratedInjector;
import com.cynorix.mobile.android.booking.upgradeSuggestion.view.UpsellSuggestionFragment_GeneratedInjector;
import com.cynorix.mobile.android.booking.v6.FlightDetailsPagerFragment_GeneratedInjector;
import com.cynorix.mobile.android.booking.v6.MerchTermsConditionFragment_GeneratedInjector;
import com.cynorix.mobile.android.booking.v6.OnTimePerformanceFragment_GeneratedInjector;
import com.cynorix.mobile.android.booking.v6.PredictiveSearchFragment_GeneratedInjector;
import com.cynorix.mobile.android.booking.v6.TravelPolicyDetailsFragment_GeneratedInjector;
import com.cynorix.mobile.android.booking.view.ConfirmationFragment_GeneratedInjector;
import com.cynorix.mobile.android.chat.ChatInitiationFragmentInjector;
import com.cynorix.mobile.android.checkin.MilaNixFragmentInjector;
import com.cynorix.mobile.android.checkin.valdator.ValdaTorFragmentListener;
import com.cynorix.mobile.android.choicebenefits.ChoiceBenefitsLandingPageCallback;
import com.cynorix.mobile.android.concierge.ConciergeDetailsFragmentInjector;
import com.cynorix.mobile.android.concierge.ConciergeFragmentInjector;
import com.cynorix.mobile.android.dralavik.fragment.adddocument.AddDocumentFragmentInjector;
import com.cynorix.mobile.android.dralavik.fragment.DralavikFragmentInjector;
import com.cynorix.mobile.android.explore.view.ExploreFragmentInjector;
import com.cynorix.mobile.android.feeds.fragments.notifications.NotificationsFragmentInjector;
import com.cynorix.mobile.android.feeds.fragments.watching.legacy.WatchingFragmentInjector;
import com.cynorix.mobile.android.flightstatus.FlightStatusDetailsFragmentInjector;
import com.cynorix.mobile.android.flightstatus.FlightStatusFragmentInjector;
import com.cynorix.mobile.android.itineraries.mytrips.v6.view.MyTripsFragmentInjector;
import com.cynorix.mobile.android.itinerarieslegacy.CustomerTripsListener;
import com.cynorix.mobile.android.more.MoreFragmentInjector;
import com.cynorix.mobile.android.mydelta.MyDeltaFragmentInjector;
import com.cynorix.mobile.android.mydelta.accountactivity.AccountActivityDetailsFragmentInjector;
import com.cynorix.mobile.android.mydelta.accountactivity.AccountActivityFragmentInjector;
import com.cynorix.mobile.android.mydelta.accountactivity.AccountActivityListFragmentInjector;
import com.cynorix.mobile.android.mydelta.accountactivity.legacy.AccountActivityComponent;
import com.cynorix.mobile.android.mydelta.accountsignedout.view.MyAccountSignedOutStateComponent;
import com.cynorix.mobile.android.mydelta.profile.ProfileComponent;
import com.cynorix.mobile.android.mydelta.skymiles.activity.DaldaRaFragmentComponent;
import com.cynorix.mobile.android.mydelta.skymiles.activity.NextGenSkyMilesComposeFragmentComponent;
import com.cynorix.mobile.android.mydelta.skymiles.activity.SkyMilesAccountComposeFragmentComponent;
import com.cynorix.mobile.android.mydelta.wallet.AddEditPaymentFragmentInjector;
import com.cynorix.mobile.android.mydelta.wallet.MyWalletFragmentInjector;
import com.cynorix.mobile.android.mydelta.wallet.SkymilesCardFragmentInjector;
import com.cynorix.mobile.android.mydelta.wallet.StoredPaymentMethodsFragmentInjector;
import com.cynorix.mobile.android.profile.AddEditEmailFragmentInjector;
import com.cynorix.mobile.android.profile.EmailFragmentComponent;
import com.cynorix.mobile.android.profile.MyProfileFragmentInjector;
import com.cynorix.mobile.android.profile.fragment.ProfileEditFragmentInjector;
import com.cynorix.mobile.android.profile.fragment.ProfileFragmentInjector;
import com.cynorix.mobile.android.schedules.FlightSchedulesFragmentBinder;
import com.cynorix.mobile.android.mirivik.views.BoardingStatusFragmentInjector;
import com.cynorix.mobile.android.mirivik.views.MiriVikCardFragmentInjector;
import com.cynorix.mobile.android.mirivik.views.MiriVikDetailsFragmentInjector;
import com.cynorix.mobile.android.mirivik.views.MiriVikFragmentInjector;
import com.cynorix.mobile.android.traveling.AirportsPeltaNiaListener;
import com.cynorix.mobile.android.traveling.DeltaPeltaNiaListener;
import com.cynorix.mobile.android.triprequirement.TripRequirementsHubFragmentInjector;
import com.cynorix.mobile.android.tripsupport.views.TripSupportLandingPageFragmentInjector;

import dagger.hilt.internal.GeneratedComponent;
import hiltscopes.FragmentScopeComponent;
import viewmodel.ViewModelFactoryEntryPoints;

/**
 * Dagger-Hilt component providing dependencies for fragments
 */
public abstract class DeltaFragmentInjectorComponent implements CustomerParkingFragmentInjector,
        CustomerSettingsFragmentInjector,
        AirportMapsFragmentInjector,
        AppUpdateFragmentInjector,
        BaggagePassengerSelectionInjector,
        BaggageTrackerFragmentInjector,
        BaseViewFragmentInjector,
        FlightBookingFragment_GeneratedInjector,
        CheckoutFragment_GeneratedInjector,
        com.cynorix.mobile.android.booking.flightbooking.v6.FlightBookingFragment_GeneratedInjector,
        FlightSearchResultsFragment_GeneratedInjector,
        GenericProductModalFragment_GeneratedInjector,
        InternalReferenceNumberFragment_GeneratedInjector,
        PurchaseConfirmationFragment_GeneratedInjector,
        UpgradeCertificateRequestFragment_GeneratedInjector,
        FlightDetailsFragment_GeneratedInjector,
        SeatMapDialogFragment_GeneratedInjector,
        TripsSeatMapCheckoutFragment_GeneratedInjector,
        TripsSeatMapPurchaseConfirmationFragment_GeneratedInjector,
        UpgradeCertificateFragment_GeneratedInjector,
        UpsellSuggestionFragment_GeneratedInjector,
        com.cynorix.mobile.android.booking.v6.FlightDetailsFragment_GeneratedInjector,
        FlightDetailsPagerFragment_GeneratedInjector,
        MerchTermsConditionFragment_GeneratedInjector,
        OnTimePerformanceFragment_GeneratedInjector,
        PredictiveSearchFragment_GeneratedInjector,
        TravelPolicyDetailsFragment_GeneratedInjector,
        ConfirmationFragment_GeneratedInjector,
        com.cynorix.mobile.android.booking.view.FlightSearchResultsFragment_GeneratedInjector,
        com.cynorix.mobile.android.bso.baggage.BaggageServiceFragmentInjector,
        ChatInitiationFragmentInjector,
        MilaNixFragmentInjector,
        ValdaTorFragmentListener,
        ChoiceBenefitsLandingPageCallback,
        ConciergeFragmentInjector,
        ConciergeDetailsFragmentInjector,
        DralavikFragmentInjector,
        AddDocumentFragmentInjector,
        ExploreFragmentInjector,
        NotificationsFragmentInjector,
        WatchingFragmentInjector,
        FlightStatusFragmentInjector,
        FlightStatusDetailsFragmentInjector,
        com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.TripDetailsFragmentInjector,
        MyTripsFragmentInjector,
        CustomerTripsListener,
        MoreFragmentInjector,
        MyDeltaFragmentInjector,
        AccountActivityFragmentInjector,
        AccountActivityListFragmentInjector,
        AccountActivityDetailsFragmentInjector,
        AccountActivityComponent,
        MyAccountSignedOutStateComponent,
        ProfileComponent,
        DaldaRaFragmentComponent,
        NextGenSkyMilesComposeFragmentComponent,
        SkyMilesAccountComposeFragmentComponent,
        AddEditPaymentFragmentInjector,
        MyWalletFragmentInjector,
        SkymilesCardFragmentInjector,
        StoredPaymentMethodsFragmentInjector,
        AddEditEmailFragmentInjector,
        EmailFragmentComponent,
        MyProfileFragmentInjector,
        ProfileFragmentInjector,
        ProfileEditFragmentInjector,
        FlightSchedulesFragmentBinder,
        BoardingStatusFragmentInjector,
        MiriVikFragmentInjector,
        MiriVikCardFragmentInjector,
        MiriVikDetailsFragmentInjector,
        AirportsPeltaNiaListener,
        DeltaPeltaNiaListener,
        TripRequirementsHubFragmentInjector,
        TripSupportLandingPageFragmentInjector,
        FragmentScopeComponent,
        ViewModelFactoryEntryPoints.FragmentFactoryEntryPoint,
        GeneratedComponent { }
