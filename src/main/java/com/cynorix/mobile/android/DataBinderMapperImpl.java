/*
 * Maps each data-binding layout this module inflates to the ViewDataBinding class that binds it,
 * and converts layout tags and binding variable ids to and from their names. getDataBinder looks
 * the layout id up in INTERNAL_LAYOUT_ID_LOOKUP, reads the root view's tag and passes the
 * resulting internal index to one of eight group methods, each covering a block of fifty indexes.
 * In that method a switch compares the tag string and calls the matching binding constructor.
 * getLayoutId reverses a tag through LayoutIds2, convertBrIdToString names a variable id through
 * BrIdLookup, and collectDependencies lists the mappers of other modules. The static tables are
 * filled once and only read afterwards.
 */
package com.cynorix.mobile.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.AcceptFlightDialogFragmentBinding;
import com.cynorix.mobile.android.databinding.ActivityBagSelectionBindingImpl;
import app.databinding.ActivityBaggageRecentSearchBinding;
import com.cynorix.mobile.android.databinding.ActivityBiometricsConsentFormBinding;
import app.databinding.ActivityCheckInPassportComposeBinding;
import com.cynorix.mobile.android.databinding.ActivityCheckinAdvisoryBinding;
import com.cynorix.mobile.android.databinding.ActivityCheckoutBindingImpl;
import app.databinding.ActivityCompanionListBinding;
import app.databinding.ActivityCompanionSearchBinding;
import com.cynorix.mobile.android.databinding.ActivityConfirmationBinding;
import app.databinding.ActivityCriticalAlertBinding;
import com.cynorix.mobile.android.databinding.ActivityCybeDexBindingImpl;
import app.databinding.ActivityExpressCheckoutBinding;
import app.databinding.ActivityFlightChangeCheckoutBinding;
import app.databinding.ActivityFlightChangePurchaseConfirmationBinding;
import app.databinding.ActivityFlightChangeSearchResultsBinding;
import com.cynorix.mobile.android.databinding.ActivityFlightDetailsBindingImpl;
import app.databinding.ActivityFlightDetailsNewBinding;
import app.databinding.ActivityForceAppUpdateBinding;
import app.databinding.ActivityMilesBannerBinding;
import app.databinding.ActivityOnTimePerformanceBinding;
import app.databinding.ActivityPaymentInfoForPurchaserBinding;
import com.cynorix.mobile.android.databinding.RedeemPromoCodeVoucherBindingImpl;
import app.databinding.ActivityReportConfirmationBinding;
import app.databinding.ActivitySeatmapBinding;
import app.databinding.SecureFlightInfoBinding;
import com.cynorix.mobile.android.databinding.UpgradeRequestActivityBindingImpl;
import app.databinding.WiFiHelperBinding;
import com.cynorix.mobile.android.databinding.AddPassengerTravelInfoStatusBinding;
import app.databinding.AirFareDetailsBinding;
import app.databinding.AirFareFragmentBinding;
import app.databinding.AlaCarteAmenityItemBinding;
import app.databinding.AmexCompanionBannerViewItemRowBinding;
import app.databinding.AmexCompanionCertificateBannerBinding;
import app.databinding.AmountDescriptionItemBinding;
import app.databinding.AppliedECertificateItemBinding;
import app.databinding.AppliedECreditItemBinding;
import app.databinding.AppliedGiftCardItemBinding;
import app.databinding.BagDisclaimerBinding;
import app.databinding.BagMapInfoContentBinding;
import app.databinding.BagTagDropdownBinding;
import app.databinding.BaggageClaimStatusSectionHeaderBinding;
import app.databinding.BaggagePassengerSelectionBinding;
import app.databinding.BaggageReceiptDetailsBinding;
import app.databinding.BalanceInfoBinding;
import app.databinding.BrandInfoBinding;
import app.databinding.BulletListItemBinding;
import app.databinding.CarReceiptDetailsBinding;
import app.databinding.CarReceiptListBinding;
import app.databinding.CarrierSurchargeBinding;
import app.databinding.CartPurchaseSummarySkymilesBinding;
import app.databinding.CartPurchaseSummaryUnknownModuleBinding;
import app.databinding.CheckInAdvisoryDialogBinding;
import com.cynorix.mobile.android.databinding.CheckinInterceptBinding;
import app.databinding.CheckinInterceptPromoFlightInfoBinding;
import app.databinding.CheckoutAmenityItemBinding;
import app.databinding.CheckoutBusinessTripBinding;
import app.databinding.CheckoutCardItemBinding;
import app.databinding.CheckoutCarrierSurchargeItemBinding;
import app.databinding.CheckoutCompanionCertsSectionBinding;
import app.databinding.CheckoutCostPerPaxItemBinding;
import com.cynorix.mobile.android.databinding.CheckoutEcreditsSectionBinding;
import com.cynorix.mobile.android.databinding.CheckoutFareDetailBindingImpl;
import com.cynorix.mobile.android.databinding.CheckoutFlightDetailsBinding;
import app.databinding.CheckoutGiftCardsSectionBinding;
import app.databinding.CheckoutIrnSectionBinding;
import app.databinding.CheckoutOutofpolicyReasonBinding;
import com.cynorix.mobile.android.databinding.CheckoutPassengerFareItemBindingImpl;
import com.cynorix.mobile.android.databinding.CheckoutPaxDetailsBinding;
import com.cynorix.mobile.android.databinding.CheckoutPaxDetailsItemBindingImpl;
import app.databinding.CheckoutPaymentBindingImpl;
import com.cynorix.mobile.android.databinding.CheckoutFlightCellViewBinding;
import com.cynorix.mobile.android.databinding.CheckoutSeatsBinding;
import com.cynorix.mobile.android.databinding.PaxViewHolderLayoutBinding;
import app.databinding.CheckoutSelectedSeatItemBinding;
import com.cynorix.mobile.android.databinding.CheckoutSelectedSeatLineItemBindingImpl;
import app.databinding.CheckoutStaticContentBindingImpl;
import app.databinding.CheckoutTaxBreakdownBaseFareBinding;
import com.cynorix.mobile.android.databinding.CheckoutTaxBreakdownDialogBindingImpl;
import com.cynorix.mobile.android.databinding.CheckoutTaxBreakdownDialogItemBindingImpl;
import app.databinding.CheckoutUpgradePreferenceActivityBinding;
import app.databinding.CityDetailBinding;
import app.databinding.ClickableBulletBindingImpl;
import app.databinding.CompanionChickletBinding;
import app.databinding.CompanionSearchBinding;
import app.databinding.CompanionSearchItemBinding;
import app.databinding.CompareExperienceCellBinding;
import app.databinding.CompareExperiencesChickletBinding;
import app.databinding.CompareExperiencesHeaderCellBinding;
import app.databinding.CompareExperiencesTopHeaderCellBinding;
import app.databinding.CompareTermsBinding;
import app.databinding.ComparisonHeaderBinding;
import app.databinding.ComplimentaryPreferredSeatmapDialogBinding;
import app.databinding.ComposeCardBinding;
import app.databinding.ComposeViewBinding2;
import app.databinding.ConfirmationBaggageFeesBinding;
import app.databinding.ConfirmationBaggageFeesItemBinding;
import app.databinding.ConfirmationActivityBindingImpl;
import app.databinding.ConfirmationAppliedEcreditsBindingImpl;
import app.databinding.ConfirmationReshopEcreditBindingImpl;
import app.databinding.ConfirmationReshopPriceBindingImpl;
import app.databinding.ConfirmationSummaryBindingImpl;
import app.databinding.ConfirmationFlightsBinding;
import app.databinding.ConfirmationReshopPriceSummaryListItemBinding;
import app.databinding.ConfirmationReshopSkyMilesRefundBinding;
import app.databinding.ConfirmationSeatItemBinding;
import app.databinding.ConfirmationSeatsViewBinding;
import app.databinding.CreditCardBinding;
import app.databinding.CreditCardEntryBinding;
import app.databinding.CreditCardSecurityMessageNativePopupBinding;
import com.cynorix.mobile.android.databinding.CreditCardSecurityMessagePopupBinding;
import app.databinding.CriticalAlertBodyItemBinding;
import app.databinding.CustomBulletListItemBinding;
import app.databinding.DetailSummaryBinding;
import app.databinding.DeviceBiometricInfoBinding;
import app.databinding.DralavikBinding;
import app.databinding.DralavikDetailsTermsAndConditionsIncludeBinding;
import app.databinding.DualLinkBindingImpl;
import app.databinding.DynamicSeatKeyItemBinding;
import app.databinding.DynamicSeatmapKeyDialogBinding;
import com.cynorix.mobile.android.databinding.ViewDralavikItemEcertificateBindingImpl;
import com.cynorix.mobile.android.databinding.AlaCarteUpsellPromoBindingImpl;
import app.databinding.FlightDetailsHeaderBindingImpl;
import app.databinding.FlightDetailsTabsBindingImpl;
import app.databinding.EdocCheckoutTripProtectionBinding;
import app.databinding.EmergencyContactPaxBinding;
import app.databinding.EntertainmentPreferenceBinding;
import app.databinding.ExpressCheckoutAmenityItemBinding;
import app.databinding.ExpressCheckoutCardItemBinding;
import app.databinding.ExpressCheckoutFlightBinding;
import app.databinding.ExpressCheckoutFlightDetailsBinding;
import app.databinding.ExpressCheckoutPaymentBinding;
import app.databinding.ExpressCheckoutPopupBinding;
import app.databinding.ExpressCheckoutPromoViewBinding;
import app.databinding.ExpressCheckoutPromoViewFlipperBinding;
import com.cynorix.mobile.android.databinding.ExpressCheckoutTripProtectionBinding;
import app.databinding.ExpressCheckoutUpsellPopupBinding;
import app.databinding.ExpressCheckoutUpsellPopupLineItemBinding;
import app.databinding.ExpresscheckoutFareDetailsBinding;
import app.databinding.FareBreakdownBinding;
import app.databinding.FeedsBinding;
import com.cynorix.mobile.android.databinding.FlightBookingMultiCityBinding;
import com.cynorix.mobile.android.databinding.FlightBookingMultiCityFlightItemBinding;
import app.databinding.FlightBookingOriginDestinationDateBinding;
import com.cynorix.mobile.android.databinding.FlightBookingRoundTripOneWayBinding;
import app.databinding.FlightBookingToggleBinding;
import app.databinding.FlightChangeFlightDetailsBinding;
import app.databinding.FlightChangeHeaderBinding2;
import app.databinding.FlightChangeInformationSectionBinding;
import com.cynorix.mobile.android.databinding.FlightDetailsItineraryBinding;
import app.databinding.FlightDetailsLayoverItemBinding;
import app.databinding.FlightInfoListItemBinding;
import app.databinding.FlightLegDetailsBinding2;
import app.databinding.FlightMessagingItemsBinding;
import app.databinding.FlightMessagingLinksBinding;
import app.databinding.FlightMessagingModalBinding;
import app.databinding.ReceiptDetailsBinding;
import app.databinding.FlightReceiptListBinding;
import app.databinding.FlightSearchAgeCategoriesItemBinding;
import app.databinding.FlightSearchPassengerItemBinding;
import app.databinding.FlightSelectionBinding;
import app.databinding.FlightSpecificProductModalBinding2;
import app.databinding.ReshopEditTextBinding;
import app.databinding.FormHeaderBinding;
import app.databinding.FormLinkBinding;
import app.databinding.FormMultipleSelectionChildBinding;
import app.databinding.FormPasswordInputBinding;
import app.databinding.FormReviewBodyBinding;
import app.databinding.FormSelectionHeaderBinding;
import com.cynorix.mobile.android.databinding.FragmentAddPassengersBinding;
import com.cynorix.mobile.android.databinding.FragmentAgeCategoryBinding;
import app.databinding.FragmentBaggagePassengerSelectionBinding;
import app.databinding.FragmentChatInitiationBinding;
import app.databinding.FragmentChatResultBinding;
import app.databinding.FragmentDralavikListBinding;
import app.databinding.FragmentDralavikLookupBinding;
import app.databinding.FragmentDralavikTermsSummaryBinding;
import com.cynorix.mobile.android.databinding.FragmentFlightDetailsBindingImpl;
import app.databinding.FragmentViewDralavikListAdditionalLoyaltyBinding;
import com.cynorix.mobile.android.databinding.FragmentViewDralavikListBindingImpl;
import app.databinding.FormItemBinding;
import app.databinding.FrameLayoutBinding;
import app.databinding.FspmActionbarViewBinding;
import app.databinding.FspmActivityBinding;
import app.databinding.FspmMealViewBinding;
import app.databinding.CabinBinding;
import app.databinding.FspmTripTypeListItemBinding;
import app.databinding.GenericProductModalBinding2;
import app.databinding.GenericReceiptDetailsBinding;
import app.databinding.GenericReceiptListItemBinding;
import app.databinding.HotelReceiptDetailsBinding;
import app.databinding.HotelReceiptListBinding;
import app.databinding.IconListItemBinding;
import app.databinding.InfantSeatedBinding;
import app.databinding.ItineraryRightFlightDetailsBinding;
import app.databinding.JoinSkymilesBannerBinding;
import app.databinding.LabeledTextBinding;
import app.databinding.LegInfoBinding;
import app.databinding.LineItemBinding2;
import app.databinding.LinkWithArrowBinding;
import app.databinding.MediaExperienceBinding;
import app.databinding.MileageDetailsBindingImpl;
import com.cynorix.mobile.android.databinding.CheckoutMileageEstimateBindingImpl;
import app.databinding.MilesUpsellBinding;
import app.databinding.MinimalEbpLayoutBinding;
import app.databinding.MinimalEbpListBinding;
import app.databinding.MinimalEbpListItemBinding;
import app.databinding.MultiCouponsReceiptDetailsBinding;
import app.databinding.MultiproductReceiptDetailsFooterBinding;
import app.databinding.MultiproductReceiptDetailsPassengerBinding;
import app.databinding.OnBoardUpdatesItemBinding;
import app.databinding.ParkingBinding;
import app.databinding.PassengerBagsSelectBinding;
import app.databinding.PassengerContactInfoBinding;
import app.databinding.PassengerCorporateInfoBinding;
import app.databinding.PassengerDateOfBirthBinding;
import app.databinding.PassengerInfoBinding;
import com.cynorix.mobile.android.databinding.PassengerInfoBusinessBannerBinding;
import com.cynorix.mobile.android.databinding.PassengerInfoCompanionBannerBinding;
import app.databinding.PassengerInfoFormBinding;
import app.databinding.PassengerInformationBinding2;
import app.databinding.PassengerKnownTravelerBinding;
import app.databinding.PassengerSaveCompanionInfoBinding;
import app.databinding.PassengerSeatBinding;
import app.databinding.PassengerSecureFlightBinding;
import app.databinding.PassengerUpsellBinding;
import com.cynorix.mobile.android.databinding.PassportInfoBindingImpl;
import com.cynorix.mobile.android.databinding.PassportStatusLayoutBinding;
import app.databinding.PcrPassengerBagsInfoBinding;
import app.databinding.PlanItChangeStateModalBinding;
import app.databinding.PlanItSectionBinding;
import app.databinding.PlanItTermsAndConditionsBinding;
import app.databinding.PlanItTotalPriceSectionBinding;
import app.databinding.PreSelectMealBinding;
import app.databinding.PreSelectMealPassengerBinding;
import app.databinding.PreSelectMealsSelectionsSavedDialogBinding;
import app.databinding.ProductModalBinding;
import app.databinding.ProfileBannerBinding;
import app.databinding.ProfileBinding2;
import com.cynorix.mobile.android.databinding.PassportWarningLayoutBinding;
import app.databinding.PurchaseConfirmationBinding2;
import app.databinding.PurchaseConfirmationProductBinding;
import app.databinding.PurchaseDetailsBinding2;
import app.databinding.PurchaseDetailsBinding3;
import app.databinding.PurchaseErrorSwitchToMoneyDialogBinding;
import app.databinding.PurchaseSummaryPassengerTotalBinding;
import app.databinding.ReceiptBinding;
import app.databinding.ReceiptFlightBinding;
import app.databinding.ReceiptLineBinding;
import app.databinding.ReceiptSummaryBinding2;
import app.databinding.ReceiptSummaryBinding3;
import app.databinding.ReceiptsSummaryBinding;
import app.databinding.RecyclerScrollBinding;
import app.databinding.ReshopCardTripBinding;
import app.databinding.ReshopContactBinding;
import com.cynorix.mobile.android.databinding.ReshopCreditInfoCardBinding;
import app.databinding.ReshopEcreditContainerBinding;
import app.databinding.ReshopEmergencyContactInfoBinding;
import app.databinding.ReshopFlightInfoBinding;
import com.cynorix.mobile.android.databinding.ReshopNewItineraryBindingImpl;
import com.cynorix.mobile.android.databinding.ReshopNewItineraryFlightItemBindingImpl;
import com.cynorix.mobile.android.databinding.ReshopNewItineraryItemBindingImpl;
import app.databinding.ReshopTaxIdBinding2;
import app.databinding.ReshopUpgradePreferenceBinding2;
import app.databinding.ReviewAndPurchaseBinding;
import app.databinding.ReviewReportFragmentBinding;
import app.databinding.SeatDetailsListItemBinding;
import app.databinding.SeatExperienceBinding;
import app.databinding.SelectionBinding;
import app.databinding.TotalLineItemsDialogBinding2;
import app.databinding.SeatRestrictionsBinding;
import app.databinding.SeatRestrictionsDialogBinding;
import app.databinding.SeatmapExitRowQualificationBinding;
import app.databinding.SeatmapExitRowQualificationItemBinding;
import app.databinding.SeatmapFlightSegmentHeaderBinding;
import app.databinding.SkymilesCardBinding;
import com.cynorix.mobile.android.databinding.SkymilesEnrollmentConfirmationActivityBindingImpl;
import app.databinding.SpannedTextBinding;
import app.databinding.StyledEditTextFormBinding;
import app.databinding.SummaryTextBinding;
import app.databinding.TaxBreakdownDialogBinding2;
import app.databinding.TaxBreakdownGroupBinding;
import app.databinding.TaxInfoBinding;
import app.databinding.TermsAndConditionListItemBinding;
import app.databinding.TextCardBinding;
import app.databinding.TravelingWithUsAircraftListBinding;
import app.databinding.UpgradePriceItemBinding2;
import app.databinding.UpgradePriceItemBinding3;
import app.databinding.UpgradePricingPopoverBinding;
import app.databinding.UpgradeStandbyFlightSelectionBinding;
import app.databinding.UpgradeSuggestionModalBinding;
import app.databinding.UpgradeSuggestionModalComparisonFooterBinding;
import app.databinding.UpgradeSuggestionModalListContentItemBinding;
import app.databinding.UpgradeSuggestionModalTermsAndConditionBinding;
import app.databinding.UpsellPurchaseSummaryHeaderBinding;
import app.databinding.ValdaTorBinding2;
import app.databinding.ViewDralavikItemECreditBinding;
import app.databinding.ViewDralavikItemGiftCardBinding;
import app.databinding.ViewEdocSelectPassengerItemBinding;
import app.databinding.WalletBalanceBinding;
import app.databinding.WatchingFlightFragmentBinding;
import app.databinding.WhatsNewContentBinding;
import app.databinding.WifiReceiptDetailsBinding;
import app.databinding.ZenroTraAdvisoryDialogBinding;
import com.cynorix.mobile.android.databinding.ZenroTraAdvisoryTermsDialogBinding;
import bindings.FormCheckboxBinding;
import app.databinding.FormFieldBinding3;
import bindings.FormNavigationBinding;
import bindings.FormReviewItemBinding;
import bindings.FormSelectionErrorBinding;
import bindings.FormSingleSelectionChildBinding;
import bindings.FormTextViewBinding;
import bindings.FragmentAddGiftCardBinding;
import bindings.FragmentContainerBinding;
import bindings.FragmentEdocsViewDetailsBinding;
import com.cynorix.mobile.android.databinding.FragmentFlightBookingBindingImpl;
import bindings.FragmentInternationalPassportInfoEditableBinding;
import bindings.FragmentInternationalPassportInfoReadOnlyBinding;
import com.cynorix.mobile.android.databinding.FragmentModifyFlightBindingImpl;
import com.cynorix.mobile.android.databinding.FragmentReshopChangeFlightBinding;
import com.cynorix.mobile.android.databinding.FrequentFlyerInfoBindingImpl;
import app.databinding.FlightBookingBindingImpl;
import app.databinding.FlightInfoBinding2;
import com.cynorix.mobile.android.databinding.CustomBridgeDialogBindingImpl;
import com.cynorix.mobile.android.databinding.DateFilterSelectionBindingImpl;
import com.cynorix.mobile.android.databinding.PurchaseSummaryToggleBindingImpl;
import com.cynorix.mobile.android.databinding.RedesignUpsellPromoBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class holds no instance fields, so every instance behaves the same: each method either reads
 * the static tables or builds new objects. The static block below fills INTERNAL_LAYOUT_ID_LOOKUP
 * when this class initialises. LayoutIds2 and BrIdLookup are nested classes, and Java runs their
 * initialisers only when getLayoutId or convertBrIdToString first touches them. A call to
 * getLayoutId(null) returns before touching LayoutIds2, so it leaves that table unbuilt.
 */
public class DataBinderMapperImpl extends DataBinderMapper {


  // Maps each layout resource id to this mapper's internal layout index.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(326);

  static {
    // Internal indices run from 1 through 326, with no gaps and no repeats, and 0 is never
    // assigned. SparseIntArray.get(key) returns 0 for an absent key, so a result of 0 can only
    // mean the layout id is not in this table. Each index is the case number of the layout's
    // binding in the createLayoutBinding ... bindLayouts301To350 switches below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.accept_flight_dialog_fragment, 1);
    // Keys are the R.layout values and values are internal indexes. A later put with the same key
    // would replace the earlier index, so each key appears once. An index may still sit under more
    // than one key, as 150 and 259 do further down, and then both keys lead to the same case and
    // the same tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bag_selection, 2);
    // Index 3's case returns null when the tag matches. If this entry were taken out, the lookup
    // would yield 0 and getDataBinder would return null without reading the tag at all. With the
    // entry present, a null tag raises "view must have a tag" and a wrong tag raises
    // IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_baggage_claim_status, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_baggage_recent_search, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_biometrics_consent_form, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_in_passport_compose, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkin_advisory, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkout, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_companion_list, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_companion_search, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirmation, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit_card_entry, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_critical_alert, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_express_checkout, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flight_change_checkout, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flight_change_purchase_confirmation, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flight_change_search_results, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flight_details, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flight_details_new, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flight_search_results_redesign, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_force_app_update, 21);
    // activity_health_form is index 22, and createLayoutBinding answers it with
    // ActivityCybeDexBindingImpl. The lookup stores only the number, so which class belongs to
    // which layout is settled entirely by the case that carries this number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_form, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_international_passport_info, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_miles_banner, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_on_time_performance, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_passenger_info, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_info_for_purchaser, 27);
    // Index 28's case builds RedeemPromoCodeVoucherBindingImpl, whose name drops the layout's
    // activity_ prefix. When you trace a layout, search the switches by index or by tag string
    // rather than by class name, because several classes here are named after other screens.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_redeem_promo_code_voucher, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_confirmation, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_seatmap, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secure_flight_info, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade_request, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_helper, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_passenger_travel_info_status, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.air_fare_details, 35);
    // Index 36's case builds StyledEditTextFormBinding, a class whose name has nothing in common
    // with the layout's. Renaming either one means editing the tag string, the error message and
    // the constructor in that case together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.airports_skyclubs_landing_page, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ala_carte_amenity_item, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ala_carte_upsell_promo_view, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.amex_companion_banner_view_item_row, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.amex_companion_certificate_banner, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.amount_description_item, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.applied_ecertificate_item, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.applied_ecredit_item, 43);
    // The constant for index 44 is LAYOUT_APPLIEDEDOCSDIALOG, but the layout stored here and the
    // tag its case checks both read applied_dralavik_dialog. Only the numeric value 44 ties the
    // constant to this entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.applied_dralavik_dialog, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.applied_gift_card_item, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bag_disclaimer, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bag_map_info_content, 47);
    // bag_tag, index 48, is bound by DetailSummaryBinding, while bag_tag_dropdown on the next
    // line, index 49, gets BagTagDropdownBinding. Layouts that look alike can still need unrelated
    // classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bag_tag, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bag_tag_dropdown, 49);
    // Index 50 is the last in the first group: (50 - 1) / 50 = 0, so getDataBinder still sends it
    // to createLayoutBinding. Index 51 on the next line gives 50 / 50 = 1 and goes to
    // createBinding. Moving a layout across such a boundary means moving its case into the other
    // method as well.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baggage_claim_status_section_body, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baggage_claim_status_section_header, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baggage_passenger_selection, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baggage_receipt_details, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baggage_recent_search_item, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baggage_tracking_event, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baggage_tracking_phase, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.balance_info, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brand_info, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bullet_list_item, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_receipt_details, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_receipt_list, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_purchase_summary_logged_in_new_module, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_purchase_summary_skymiles, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_purchase_summary_unknown_module, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_in_advisory_dialog, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_intercept, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_intercept_promo_flight_info, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_amenity_item, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_business_trip, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_card_item, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_carrier_surcharge_item, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_companion_certs_section, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_cost_per_pax_item, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_ecredits_section, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_fare_detail, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_flight_details, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_gift_cards_section, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_irn_section, 78);
    // Index 79 belongs to createBinding, because (79 - 1) / 50 = 1. Its case builds
    // CheckoutMileageEstimateBindingImpl. The comment on that case names the screens that cast the
    // included view to this class, so changing the class breaks those casts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_mileage_estimate, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_outofpolicy_reason, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_passenger_fare_item, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_pax_details, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_pax_details_item, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_payment, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_seats, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_selected_seat_item, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_selected_seat_line_item, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_static_content, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_tax_breakdown_base_fare, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_tax_breakdown_dialog, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_tax_breakdown_dialog_item, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_total_carrier_surcharge_item, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_upgrade_preference_activity, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_proximity_advisory_dialog, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_proximity_advisory_terms_dialog, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.city_detail, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clickable_bullet_list_item, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.companion_chicklet, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.companion_search, 99);
    // Index 100 closes the createBinding group. Index 101 on the next line starts the block that
    // createBinding2 serves, since (101 - 1) / 50 = 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.companion_search_item, 100);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.compare_experience_cell, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.compare_experiences_chicklet, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.compare_experiences_header_cell, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.compare_experiences_terms_conditions, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.compare_experiences_top_header_cell, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.complimentary_preferred_seatmap_dialog, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_baggage_fees, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_baggage_fees_item, 108);
    // Index 109, confirmation_dialog, is answered by DualLinkBindingImpl, and index 111,
    // confirmation_fare_detail, by ConfirmationSummaryBindingImpl. Both come from case labels in
    // createBinding2 that use the LAYOUT_ constants declared just above that method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_dialog, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_ecredits_section, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_fare_detail, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_flights, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_reshop_price_summary_list_item, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_reshop_sky_miles_refund, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_seat_item, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_seats_view, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_us, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.corporate_program_info, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_card_security_message_native_popup, 119);
    // Indexes 119 and 120 are the two credit card security message layouts. Index 334, further
    // down, maps a third layout onto the same CreditCardSecurityMessagePopupBinding class that 120
    // uses, so one class serves two tags.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_card_security_message_popup, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.critical_alert_body_item, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_bridge_dialog, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_bullet_list_item, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_biometric_info, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_seat_key_item, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_seatmap_key_dialog, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edoc_checkout_trip_protection, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dralavik_details_include, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dralavik_details_terms_and_conditions_include, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.efirst_purchase_confirmation, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.express_checkout_amenity_item, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.express_checkout_card_item, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.express_checkout_flight_details, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.express_checkout_mileage_estimate_popup, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.express_checkout_payment, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.express_checkout_popup, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.express_checkout_promo_view, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.express_checkout_promo_view_flipper, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.express_checkout_trip_protection, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.express_checkout_upsell_popup, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.express_checkout_upsell_popup_line_item, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expresscheckout_fare_details, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_booking_multi_city, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_booking_multi_city_flight_item, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_booking_origin_destination_date, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_booking_round_trip_one_way, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_change_flight_details, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_change_header, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_change_information_section, 149);
    // Index 150 is the last that createBinding2 handles: (150 - 1) / 50 = 2. The alias that
    // follows shares it, so a lookup of either key returns 150 and reaches the same case, where
    // the tag must be the flight_details_item one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_details_item, 150);
    // FlightLegDetailsViewModel names the same layout under this alias.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_leg_details_presentation, 150);
    // Numbering goes on at 151 because the alias above reuses 150 instead of taking a new number.
    // 151 gives (151 - 1) / 50 = 3, the first index that getDataBinderForLayouts151To200 handles.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_details_itinerary, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_details_layover_item, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_info_list_item, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_messaging_items, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_messaging_links, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_messaging_modal, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_receipt_details, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_receipt_list, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_search_age_categories_item, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_search_passenger_item, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_selection, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_specific_product_modal, 162);
    // Indexes 163 to 177 hold form and fragment layouts whose bindings come from two import
    // packages, bindings and app.databinding. For example, 163 gets bindings.FormCheckboxBinding
    // and 164 gets app.databinding.FormFieldBinding3. The package makes no difference to the
    // lookup or to the tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_checkbox, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_custom_data_input, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_edit_text, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_header, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_link, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_multiple_selection_child, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_navigation, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_password_input, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_review_body, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_review_item, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_selection_error, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_selection_header, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_single_selection_child, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_textview, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_gift_card, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_passengers, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_age_category, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_baggage_passenger_selection, 180);
    // Index 181's case throws on a wrong tag like every other case, but returns null when the tag
    // matches. A caller must be ready for a null binding even after a successful lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_baggage_tracking, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_initiation, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_result, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_container, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dralavik_lookup, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dralavik_terms_summary, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dralavik_view_details, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_flight_booking, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_flight_details, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_international_passport_info_editable, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_international_passport_info_read_only, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_flight, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reshop_change_flight, 193);
    // fragment_view_dralavik_list is index 194. fragment_dralavik_list is a different layout,
    // stored later as 331, with its own case and its own binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_dralavik_list, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_dralavik_list_additional_loyalty, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frequent_flyer_info, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fspm_actionbar_view, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fspm_activity, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fspm_flight_info, 199);
    // Index 200 is the last one getDataBinderForLayouts151To200 takes: (200 - 1) / 50 = 3. Index
    // 201 on the next line gives 200 / 50 = 4 and goes to createBinding4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fspm_meal_view, 200);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fspm_price_info, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fspm_segment_popup_list_item, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fspm_tabpage_indicator_layout, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fspm_trip_type_list_item, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_product_fragment, 205);
    // Index 206 is stored under a layout whose name differs from its case constant,
    // LAYOUT_GENERICRECEIPTDETAILS. The case compares the tag built from the stored layout's name,
    // not from the constant's name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sky_miles_receipt_details_layout, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_receipt_list_item, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gpm_activity, 208);
    // Indexes 209, 213 and 225 use three line_item_main layouts. createBinding4 pairs them with
    // HotelReceiptDetailsBinding, ReceiptSummaryBinding3 and MultiCouponsReceiptDetailsBinding.
    // Their case constants are named after hotel, insurance and multi-coupon receipts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.line_item_main_hotel, 209);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotel_receipt_list, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_list_item, 211);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.infant_seat_info, 212);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.line_item_main_insurance, 213);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_auto_checkin_passport_modal, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.itinerary_right_flight_details, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.join_skymiles_banner, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.known_traveler_info, 217);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.known_traveler_info_popup, 218);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.link_with_arrow, 219);
    // Index 220 is the only layout that both getDataBinder overloads handle. The single-view path
    // wraps the view in a one-element array, and the View[] overload passes its array straight to
    // WalletBalanceBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_card_details, 220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_info, 221);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.minimal_ebp_layout, 222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.minimal_ebp_list, 223);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.minimal_ebp_list_item, 224);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.line_item_main, 225);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multiproduct_receipt_details, 226);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multiproduct_receipt_details_footer, 227);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multiproduct_receipt_details_passenger, 228);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multiproduct_receipt_list_item, 229);
    // Index 230's case, labelled LAYOUT_DALDARA, returns null on a matching tag and throws on any
    // other. The label's name does not appear in the tag string it compares.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_skymiles, 230);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mytrip_receipt_footer, 231);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_feeds, 232);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_fragment, 233);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.on_board_updates_item, 234);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking, 235);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passenger_bags_select, 236);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passenger_contact_info, 237);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passenger_date_birth_info, 238);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passenger_info_business_banner, 239);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passenger_info_companion_banner, 240);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passenger_initials_info, 241);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passenger_selection_control_item, 242);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passport_status_layout, 243);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passport_warning_layout, 244);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pcr_passenger_bags_info, 245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pcr_passenger_info, 246);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_business_toggle, 247);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_it_change_state_modal, 248);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_it_confirmation_total_price_section, 249);
    // Index 250 closes the createBinding4 group. The next line's 251 gives (251 - 1) / 50 = 5 and
    // is handled by bindingForLayoutId.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_it_section, 250);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_it_terms_and_conditions, 251);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_it_total_price_section, 252);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pre_select_meal_menu, 253);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pre_select_meal_passenger, 254);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pre_select_meals_selections_saved_dialog, 255);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_entertainment_preferences, 256);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_passport_info, 257);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_confirmation_extras, 258);
    // Index 259 is shared with the alias below. Whichever of the two keys is looked up,
    // bindingForLayoutId's case 259 runs, checks the purchase_confirmation_group tag and on a
    // match builds LegInfoBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_confirmation_group, 259);
    // LegViewModel names the same layout under this alias.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leg, 259);
    // Numbering resumes at 260 after the 259 alias, with no index skipped. Each number from here
    // to 326 keeps its place in alphabetical order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_confirmation_partial_error, 260);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_confirmation_product, 261);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_error_switch_to_money_dialog, 262);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_summary_passenger_total, 263);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_summary_toggle, 264);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receipt_list_filter_date_range, 265);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.redesign_express_checkout_card_item, 266);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.redesign_upsell_promo_view, 267);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reshop_card_itinerary_item, 268);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reshop_contact_info, 269);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reshop_credit_info_card, 270);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reshop_ecredit_container, 271);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reshop_emergency_contact_info, 272);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reshop_emergency_contact_pax_item, 273);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reshop_flight_details_item, 274);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reshop_new_itinerary, 275);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reshop_new_itinerary_flight_item, 276);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reshop_new_itinerary_item, 277);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reshop_tax_id_item, 278);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reshop_tax_info, 279);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reshop_upgrade_request, 280);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_and_purchase, 281);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_purchase_line_item, 282);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_report_fragment, 283);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seat_details_list_item, 284);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seat_experience, 285);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seat_restrictions_dialog, 286);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seat_restrictions_dialog_item, 287);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seatmap_exit_row_qualification, 288);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seatmap_exit_row_qualification_item, 289);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seatmap_flight_segment_header, 290);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seatmap_upsell_miles_dialog, 291);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seatmap_upsell_miles_dialog_item, 292);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.secure_flight_passenger_data, 293);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_fee_details_list_item, 294);
    // Index 295 is answered by ProfileBinding2. The lookup keeps no class name; the pairing lives
    // only in the bindingForLayoutId case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peltania_card, 295);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skymiles_card, 296);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skymiles_enrollment_confirmation_activity, 297);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tax_breadkdown_dialog_group_container, 298);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tax_breakdown_dialog, 299);
    // Index 300 is the last in bindingForLayoutId: (300 - 1) / 50 = 5. Index 301 on the next line
    // moves to bindLayouts301To350.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tax_details, 300);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.terms_and_condition_list_item, 301);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.track_bags_fragment, 302);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.traveling_with_us_aircraft_list, 303);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.traveller_info, 304);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upgrade_certificate_request_card_layout, 305);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upgrade_pricing_item_horizontal, 306);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upgrade_pricing_item_vertical, 307);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upgrade_pricing_popover, 308);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upgrade_standby_flight_selection, 309);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upgrade_suggestion_modal, 310);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upgrade_suggestion_modal_comparison_footer, 311);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upgrade_suggestion_modal_comparison_header, 312);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upgrade_suggestion_modal_list_content_item, 313);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upgrade_suggestion_modal_terms_and_condition, 314);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upsell_purchase_summary_footer, 315);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upsell_purchase_summary_header, 316);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upsell_purchase_summary_line_item, 317);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upsell_purchase_summary_passenger, 318);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vacation_receipt_list, 319);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_edoc_select_passenger_item, 320);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dralavik_item_ecertificate, 321);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dralavik_item_ecredit, 322);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dralavik_item_gift_card, 323);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.watching_flight_fragment, 324);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.whats_new_content, 325);
    // 326 is the last index of the alphabetical list. Every number from 1 to 326 is assigned here,
    // with 150 and 259 also stored under an alias key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_receipt_details, 326);
    // Two layouts that first-commit bindings inflate (FlightDetailsTabsBinding.inflate and its
    // included header) come after the alphabetical list.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flight_details_tabs, 327);
    // Indexes 327 and 328 follow the alphabetical block. Both are below 351, so (327 - 1) / 50 = 6
    // and (328 - 1) / 50 = 6 send them to bindLayouts301To350, where cases 327 and 328 build
    // FlightDetailsTabsBindingImpl and FlightDetailsHeaderBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_details_header, 328);
    // Layouts that screens inflate with DataBindingUtil and that the list above missed.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receipt_details, 329);
    // Index 330 builds FlightBookingBindingImpl from app.databinding. fragment_flight_booking, at
    // 188, builds a different class, FragmentFlightBookingBindingImpl, so the two layouts cannot
    // share a case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_booking_base, 330);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dralavik_list, 331);
    // activity_baggage_selection, index 332, is a different layout from activity_bag_selection at
    // index 2. Case 332 builds SelectionBinding and case 2 builds ActivityBagSelectionBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_baggage_selection, 332);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.total_line_items_dialog, 333);
    // Index 334 reuses CreditCardSecurityMessagePopupBinding, the class that case 120 builds. The
    // two cases differ only in the tag they accept and in their error message.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_card_security_message_dialog, 334);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passport_info, 335);
    // Index 336 builds MileageDetailsBindingImpl, the same class case 134 builds for the popup
    // layout. A change to that class's constructor or view lookup affects both layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mileage_details_dialog, 336);
    // form_navigate, index 337, is separate from form_navigation at 169. Case 337 builds
    // FormItemBinding and case 169 builds FormNavigationBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_navigate, 337);
    // The upsell purchase summary's passenger, flight row and total (PassengerRenderer).
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passenger_summary, 338);
    // Index 339 builds app.databinding.SeatSelectionItemBinding. The comment on case 317 points
    // the upsell summary's flight rows at this layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_summary, 339);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.total_fare, 340);
    // The legacy booking confirmation screen and two sections it includes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_activity, 348);
    // Indexes 348 to 350 are stored before 341 and 342. Put order does not matter, because
    // SparseIntArray keeps its keys sorted and looks them up by binary search. What matters is
    // that each stored number matches a case label in bindLayouts301To350.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_reshop_ecredit, 349);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_reshop_price, 350);
    // The card images of the card entry form and the purchaser screen's saved-card item.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_card_image, 341);
    // 341 and 342 also belong to bindLayouts301To350, since (341 - 1) / 50 = 6 and (342 - 1) / 50
    // = 6. Their cases name their classes with the full app.databinding package instead of an
    // import.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_info_for_purchaser, 342);
    // Layouts from 351 on: bindLayouts351To400.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_dialog, 351);
    // 352 gives (352 - 1) / 50 = 7, so getDataBinder sends it to bindLayouts351To400, the last
    // group method. The comment just above marks 351 as that method's first index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_edit_text_control, 352);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_details, 353);
    // Indexes 354 and 355 build classes from the mirivik module's databinding package, written
    // with full names in their cases. That module's own mapper also appears in
    // collectDependencies.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.today_trips_list_fragment, 354);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.today_trip_row, 355);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_us_fragment, 356);
    // data_bound_dialog, index 357, builds app.databinding.DialogBindingImpl. Its case matches
    // only the data_bound_dialog tag and throws for any other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bound_dialog, 357);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.air_fare, 358);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receipt_footer, 359);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer, 360);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receipt_section_row, 361);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_window, 362);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_flight_cell_view, 363);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pax_view_holder_layout, 364);
    // Indexes 365 and 366 both build app.databinding.EdocSummaryRowBinding. The layout ids differ,
    // yet both cases call the same constructor, each after checking its own tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.status_summary_until_consumed, 365);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dralavik_amount_text, 366);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_tile_flight_receipt, 367);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receipt_row, 368);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_detailed_flight_passenger, 369);
    // traveller_info_item, 370, builds AirFareBindingImpl, the same class as air_fare at 358.
    // traveller_info at 304 builds AirFareFragmentBinding instead.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.traveller_info_item, 370);
    // 371 is the highest index stored. getDataBinder would send anything up to 400 to
    // bindLayouts351To400, whose default returns null for a number without a case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.companion_nav_item_layout, 371);
  }



  /**
   * The LAYOUT_ constants give names to case labels; they are compile-time constants, which Java
   * requires for switch labels. Each value must equal the index stored for its layout in
   * INTERNAL_LAYOUT_ID_LOOKUP, or a lookup would land on a different case and fail the tag check.
   * Only indexes 1 to 50, 101 to 150 and 201 to 250 have named constants; the other groups use
   * literal numbers.
   */
  private static final int LAYOUT_ACCEPTFLIGHTDIALOGFRAGMENT = 1;

  private static final int LAYOUT_ACTIVITYBAGSELECTION = 2;

  private static final int LAYOUT_ACTIVITYBAGGAGECLAIMSTATUS = 3;

  private static final int LAYOUT_ACTIVITYBAGGAGERECENTSEARCH = 4;

  private static final int LAYOUT_ACTIVITYBIOMETRICSCONSENTFORM = 5;

  private static final int LAYOUT_ACTIVITYCHECKINPASSPORTCOMPOSE = 6;

  private static final int LAYOUT_ACTIVITYCHECKINADVISORY = 7;

  private static final int LAYOUT_ACTIVITYCHECKOUT = 8;

  private static final int LAYOUT_ACTIVITYCOMPANIONLIST = 9;

  private static final int LAYOUT_ACTIVITYCOMPANIONSEARCH = 10;

  private static final int LAYOUT_ACTIVITYCONFIRMATION = 11;

  private static final int LAYOUT_ACTIVITYCREDITCARDENTRY = 12;

  private static final int LAYOUT_ACTIVITYCRITICALALERT = 13;

  private static final int LAYOUT_ACTIVITYEXPRESSCHECKOUT = 14;

  private static final int LAYOUT_ACTIVITYFLIGHTCHANGECHECKOUT = 15;

  private static final int LAYOUT_ACTIVITYFLIGHTCHANGEPURCHASECONFIRMATION = 16;

  private static final int LAYOUT_ACTIVITYFLIGHTCHANGESEARCHRESULTS = 17;

  private static final int LAYOUT_ACTIVITYFLIGHTDETAILS = 18;

  private static final int LAYOUT_ACTIVITYFLIGHTDETAILSNEW = 19;

  /**
   * LAYOUT_ACTIVITYFLIGHTSEARCHRESULTSREDESIGN is index 20, and its case returns null for a
   * matching tag. Removing the constant would mean giving the case a literal label 20 so the value
   * still matches the lookup table.
   */
  private static final int LAYOUT_ACTIVITYFLIGHTSEARCHRESULTSREDESIGN = 20;

  private static final int LAYOUT_ACTIVITYFORCEAPPUPDATE = 21;

  private static final int LAYOUT_ACTIVITYHEALTHFORM = 22;

  private static final int LAYOUT_ACTIVITYINTERNATIONALPASSPORTINFO = 23;

  private static final int LAYOUT_ACTIVITYMILESBANNER = 24;

  private static final int LAYOUT_ACTIVITYONTIMEPERFORMANCE = 25;

  private static final int LAYOUT_ACTIVITYPASSENGERINFO = 26;

  private static final int LAYOUT_ACTIVITYPAYMENTINFOFORPURCHASER = 27;

  private static final int LAYOUT_ACTIVITYREDEEMPROMOCODEVOUCHER = 28;

  private static final int LAYOUT_ACTIVITYREPORTCONFIRMATION = 29;

  private static final int LAYOUT_ACTIVITYSEATMAP = 30;

  private static final int LAYOUT_ACTIVITYSECUREFLIGHTINFO = 31;

  private static final int LAYOUT_ACTIVITYUPGRADEREQUEST = 32;

  private static final int LAYOUT_ACTIVITYWIFIHELPER = 33;

  private static final int LAYOUT_ADDPASSENGERTRAVELINFOSTATUS = 34;

  private static final int LAYOUT_AIRFAREDETAILS = 35;

  private static final int LAYOUT_AIRPORTSSKYCLUBSLANDINGPAGE = 36;

  private static final int LAYOUT_ALACARTEAMENITYITEM = 37;

  private static final int LAYOUT_ALACARTEUPSELLPROMOVIEW = 38;

  private static final int LAYOUT_AMEXCOMPANIONBANNERVIEWITEMROW = 39;

  private static final int LAYOUT_AMEXCOMPANIONCERTIFICATEBANNER = 40;

  private static final int LAYOUT_AMOUNTDESCRIPTIONITEM = 41;

  private static final int LAYOUT_APPLIEDECERTIFICATEITEM = 42;

  private static final int LAYOUT_APPLIEDECREDITITEM = 43;

  /**
   * LAYOUT_APPLIEDEDOCSDIALOG keeps a name that differs from the layout it labels,
   * applied_dralavik_dialog. Renaming the constant changes nothing at run time, because only its
   * value 44 is compared.
   */
  private static final int LAYOUT_APPLIEDEDOCSDIALOG = 44;

  private static final int LAYOUT_APPLIEDGIFTCARDITEM = 45;

  private static final int LAYOUT_BAGDISCLAIMER = 46;

  private static final int LAYOUT_BAGMAPINFOCONTENT = 47;

  private static final int LAYOUT_BAGTAG = 48;

  private static final int LAYOUT_BAGTAGDROPDOWN = 49;

  /**
   * LAYOUT_BAGGAGECLAIMSTATUSSECTIONBODY, 50, is the last named constant of this block. Indexes 51
   * to 100 are written as plain numbers inside createBinding.
   */
  private static final int LAYOUT_BAGGAGECLAIMSTATUSSECTIONBODY = 50;


  /**
   * Builds the binding for internal indexes 1 to 50. Each case compares the root tag with the
   * single string its layout carries, made of "layout/", the layout name and "_0". Calling equals
   * on the literal means a null tag fails the match instead of raising NullPointerException. A
   * match returns a new binding over the view, and a mismatch throws IllegalArgumentException
   * naming the layout and echoing the received tag.
   */
  private final ViewDataBinding createLayoutBinding(DataBindingComponent component, View view, int layoutId, Object tag) {
    switch(layoutId) {
      // Example: index 1 with tag "layout/accept_flight_dialog_fragment_0" returns a new
      // AcceptFlightDialogFragmentBinding. The same index with
      // "layout/accept_flight_dialog_fragment_1" throws, and the message ends "Received:
      // layout/accept_flight_dialog_fragment_1".
      case  LAYOUT_ACCEPTFLIGHTDIALOGFRAGMENT: {
        if ("layout/accept_flight_dialog_fragment_0".equals(tag)) {
          return new AcceptFlightDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for accept_flight_dialog_fragment is invalid. Received: " + tag);
      }
      // ActivityBagSelectionBindingImpl comes from the module's own databinding package, while the
      // neighbouring cases use app.databinding classes. The import decides which class is meant,
      // so two classes with the same simple name could not both be imported here.
      case  LAYOUT_ACTIVITYBAGSELECTION: {
        if ("layout/activity_bag_selection_0".equals(tag)) {
          return new ActivityBagSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bag_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBAGGAGECLAIMSTATUS: {
        if ("layout/activity_baggage_claim_status_0".equals(tag)) {
          // The class built in a case does not have to share the layout's name. The id, the tag
          // string and the constructor are paired by hand in each case, so when a layout or class
          // is renamed, all three in that case need checking together.
          // PriceSummaryBinding binds a screen of another version that stays out (README): nothing
          // inflates this layout, and the variable types it needs exist nowhere.
          return null;
        }
        // The throw still runs when the tag differs, so index 3 fails loudly on a wrong tag even
        // though a matching tag produces no binding. The caller sees null only for the exact
        // activity_baggage_claim_status tag.
        throw new IllegalArgumentException("The tag for activity_baggage_claim_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBAGGAGERECENTSEARCH: {
        if ("layout/activity_baggage_recent_search_0".equals(tag)) {
          return new ActivityBaggageRecentSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_baggage_recent_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBIOMETRICSCONSENTFORM: {
        if ("layout/activity_biometrics_consent_form_0".equals(tag)) {
          return new ActivityBiometricsConsentFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_biometrics_consent_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKINPASSPORTCOMPOSE: {
        if ("layout/activity_check_in_passport_compose_0".equals(tag)) {
          return new ActivityCheckInPassportComposeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_in_passport_compose is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKINADVISORY: {
        if ("layout/activity_checkin_advisory_0".equals(tag)) {
          return new ActivityCheckinAdvisoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_checkin_advisory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKOUT: {
        if ("layout/activity_checkout_0".equals(tag)) {
          return new ActivityCheckoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPANIONLIST: {
        if ("layout/activity_companion_list_0".equals(tag)) {
          return new ActivityCompanionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_companion_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPANIONSEARCH: {
        if ("layout/activity_companion_search_0".equals(tag)) {
          return new ActivityCompanionSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_companion_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONFIRMATION: {
        if ("layout/activity_confirmation_0".equals(tag)) {
          return new ActivityConfirmationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREDITCARDENTRY: {
        // activity_credit_card_entry is bound by CreditCardEntryBinding, without the activity
        // prefix. The layout name in the message and the class name are separate choices, so
        // search for the tag string to find this case.
        if ("layout/activity_credit_card_entry_0".equals(tag)) {
          return new CreditCardEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_card_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCRITICALALERT: {
        if ("layout/activity_critical_alert_0".equals(tag)) {
          return new ActivityCriticalAlertBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_critical_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXPRESSCHECKOUT: {
        if ("layout/activity_express_checkout_0".equals(tag)) {
          return new ActivityExpressCheckoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_express_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFLIGHTCHANGECHECKOUT: {
        if ("layout/activity_flight_change_checkout_0".equals(tag)) {
          return new ActivityFlightChangeCheckoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_flight_change_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFLIGHTCHANGEPURCHASECONFIRMATION: {
        if ("layout/activity_flight_change_purchase_confirmation_0".equals(tag)) {
          return new ActivityFlightChangePurchaseConfirmationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_flight_change_purchase_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFLIGHTCHANGESEARCHRESULTS: {
        if ("layout/activity_flight_change_search_results_0".equals(tag)) {
          return new ActivityFlightChangeSearchResultsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_flight_change_search_results is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFLIGHTDETAILS: {
        if ("layout/activity_flight_details_0".equals(tag)) {
          return new ActivityFlightDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_flight_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFLIGHTDETAILSNEW: {
        if ("layout/activity_flight_details_new_0".equals(tag)) {
          return new ActivityFlightDetailsNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_flight_details_new is invalid. Received: " + tag);
      }
      // Index 20 behaves like index 3: a matching tag returns null and any other tag throws. Code
      // that calls DataBindingUtil on this layout would receive null and has to check for it
      // before using the binding.
      case  LAYOUT_ACTIVITYFLIGHTSEARCHRESULTSREDESIGN: {
        if ("layout/activity_flight_search_results_redesign_0".equals(tag)) {
          // AmexCompanionBannerBinding2 binds a screen of another version that stays out (README):
          // nothing inflates this layout, and the view model it binds (EdocFieldViewModel) needs
          // DralavikUtils members that exist nowhere.
          return null;
        }
        throw new IllegalArgumentException("The tag for activity_flight_search_results_redesign is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORCEAPPUPDATE: {
        if ("layout/activity_force_app_update_0".equals(tag)) {
          return new ActivityForceAppUpdateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_force_app_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHFORM: {
        if ("layout/activity_health_form_0".equals(tag)) {
          // ActivityCybeDexBindingImpl is built for activity_health_form. The class name follows
          // neither the layout name nor the case constant, so this case is the one place where the
          // three meet.
          return new ActivityCybeDexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTERNATIONALPASSPORTINFO: {
        // The matching tag for index 23 returns null, while a wrong tag throws with the
        // activity_international_passport_info message below. The check keeps an unexpected layout
        // from being silently accepted.
        if ("layout/activity_international_passport_info_0".equals(tag)) {
          // ProfilePassportBinding binds a screen of another version that stays out (README): nothing
          // inflates this layout, and the variable types it needs exist nowhere.
          return null;
        }
        throw new IllegalArgumentException("The tag for activity_international_passport_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMILESBANNER: {
        if ("layout/activity_miles_banner_0".equals(tag)) {
          return new ActivityMilesBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_miles_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONTIMEPERFORMANCE: {
        if ("layout/activity_on_time_performance_0".equals(tag)) {
          return new ActivityOnTimePerformanceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_on_time_performance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSENGERINFO: {
        if ("layout/activity_passenger_info_0".equals(tag)) {
          // activity_passenger_info is bound by PassengerSaveCompanionInfoBinding. The binding
          // holds references to the views of this layout, so the layout's views must be those that
          // class expects.
          return new PassengerSaveCompanionInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_passenger_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTINFOFORPURCHASER: {
        if ("layout/activity_payment_info_for_purchaser_0".equals(tag)) {
          return new ActivityPaymentInfoForPurchaserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_info_for_purchaser is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREDEEMPROMOCODEVOUCHER: {
        if ("layout/activity_redeem_promo_code_voucher_0".equals(tag)) {
          return new RedeemPromoCodeVoucherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_redeem_promo_code_voucher is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORTCONFIRMATION: {
        if ("layout/activity_report_confirmation_0".equals(tag)) {
          return new ActivityReportConfirmationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEATMAP: {
        if ("layout/activity_seatmap_0".equals(tag)) {
          return new ActivitySeatmapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_seatmap is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSECUREFLIGHTINFO: {
        if ("layout/activity_secure_flight_info_0".equals(tag)) {
          // activity_secure_flight_info builds SecureFlightInfoBinding, whose name drops the
          // activity prefix, as do the classes for 32 and 33 below.
          return new SecureFlightInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_secure_flight_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPGRADEREQUEST: {
        if ("layout/activity_upgrade_request_0".equals(tag)) {
          return new UpgradeRequestActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_upgrade_request is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWIFIHELPER: {
        if ("layout/activity_wifi_helper_0".equals(tag)) {
          // activity_wifi_helper builds WiFiHelperBinding from app.databinding, a name spelt with
          // a capital F that differs from the lower-case layout name.
          return new WiFiHelperBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi_helper is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDPASSENGERTRAVELINFOSTATUS: {
        if ("layout/add_passenger_travel_info_status_0".equals(tag)) {
          return new AddPassengerTravelInfoStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_passenger_travel_info_status is invalid. Received: " + tag);
      }
      case  LAYOUT_AIRFAREDETAILS: {
        if ("layout/air_fare_details_0".equals(tag)) {
          return new AirFareDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for air_fare_details is invalid. Received: " + tag);
      }
      case  LAYOUT_AIRPORTSSKYCLUBSLANDINGPAGE: {
        if ("layout/airports_skyclubs_landing_page_0".equals(tag)) {
          // Index 36 builds StyledEditTextFormBinding from the view. Only the tag string on the
          // line above links this class to its layout, so changing the layout's root tag without
          // this string makes every inflation throw.
          return new StyledEditTextFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for airports_skyclubs_landing_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ALACARTEAMENITYITEM: {
        if ("layout/ala_carte_amenity_item_0".equals(tag)) {
          return new AlaCarteAmenityItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ala_carte_amenity_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ALACARTEUPSELLPROMOVIEW: {
        if ("layout/ala_carte_upsell_promo_view_0".equals(tag)) {
          // AlaCarteUpsellPromoBindingImpl, from the module's own databinding package, serves
          // ala_carte_upsell_promo_view. The _view suffix of the layout is not part of the class
          // name.
          return new AlaCarteUpsellPromoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ala_carte_upsell_promo_view is invalid. Received: " + tag);
      }
      case  LAYOUT_AMEXCOMPANIONBANNERVIEWITEMROW: {
        if ("layout/amex_companion_banner_view_item_row_0".equals(tag)) {
          return new AmexCompanionBannerViewItemRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for amex_companion_banner_view_item_row is invalid. Received: " + tag);
      }
      case  LAYOUT_AMEXCOMPANIONCERTIFICATEBANNER: {
        if ("layout/amex_companion_certificate_banner_0".equals(tag)) {
          return new AmexCompanionCertificateBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for amex_companion_certificate_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_AMOUNTDESCRIPTIONITEM: {
        if ("layout/amount_description_item_0".equals(tag)) {
          return new AmountDescriptionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for amount_description_item is invalid. Received: " + tag);
      }
      case  LAYOUT_APPLIEDECERTIFICATEITEM: {
        if ("layout/applied_ecertificate_item_0".equals(tag)) {
          return new AppliedECertificateItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for applied_ecertificate_item is invalid. Received: " + tag);
      }
      case  LAYOUT_APPLIEDECREDITITEM: {
        if ("layout/applied_ecredit_item_0".equals(tag)) {
          return new AppliedECreditItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for applied_ecredit_item is invalid. Received: " + tag);
      }
      case  LAYOUT_APPLIEDEDOCSDIALOG: {
        if ("layout/applied_dralavik_dialog_0".equals(tag)) {
          // The applied_dralavik_dialog layout is bound by DralavikBinding. The tag in the
          // condition and in the message must both change if the layout is renamed.
          return new DralavikBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for applied_dralavik_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_APPLIEDGIFTCARDITEM: {
        if ("layout/applied_gift_card_item_0".equals(tag)) {
          return new AppliedGiftCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for applied_gift_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BAGDISCLAIMER: {
        if ("layout/bag_disclaimer_0".equals(tag)) {
          return new BagDisclaimerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bag_disclaimer is invalid. Received: " + tag);
      }
      case  LAYOUT_BAGMAPINFOCONTENT: {
        if ("layout/bag_map_info_content_0".equals(tag)) {
          return new BagMapInfoContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bag_map_info_content is invalid. Received: " + tag);
      }
      case  LAYOUT_BAGTAG: {
        if ("layout/bag_tag_0".equals(tag)) {
          // bag_tag builds DetailSummaryBinding. Code that casts the result of inflating bag_tag
          // must cast to this class, not to a class named after the layout.
          return new DetailSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bag_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_BAGTAGDROPDOWN: {
        if ("layout/bag_tag_dropdown_0".equals(tag)) {
          return new BagTagDropdownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bag_tag_dropdown is invalid. Received: " + tag);
      }
      case  LAYOUT_BAGGAGECLAIMSTATUSSECTIONBODY: {
        if ("layout/baggage_claim_status_section_body_0".equals(tag)) {
          // baggage_claim_status_section_body, the last case of this group, builds
          // SpannedTextBinding. Index 51, its header counterpart, lives in createBinding.
          return new SpannedTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for baggage_claim_status_section_body is invalid. Received: " + tag);
      }
    }
    // Reached when layoutId matches none of the cases 1 to 50. getDataBinder returns this null
    // unchanged to its caller.
    return null;
  }



  // Creates the binding for layout ids 51 to 100 after checking the view's layout tag.
  private final ViewDataBinding createBinding(DataBindingComponent component, View view, int internalId, Object tag) {
    // internalId arrives in 51..100 from getDataBinder. The labels here are literal numbers rather
    // than named constants, so they have to be checked against INTERNAL_LAYOUT_ID_LOOKUP by value.
    switch(internalId) {
      case  51: {
        if ("layout/baggage_claim_status_section_header_0".equals(tag)) {
          return new BaggageClaimStatusSectionHeaderBinding(component, view);
        }
        // java.lang.IllegalArgumentException, written out in full in this group, is the same class
        // the other groups throw by its simple name. Callers can catch both the same way.
        throw new java.lang.IllegalArgumentException("The tag for baggage_claim_status_section_header is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/baggage_passenger_selection_0".equals(tag)) {
          return new BaggagePassengerSelectionBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for baggage_passenger_selection is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/baggage_receipt_details_0".equals(tag)) {
          return new BaggageReceiptDetailsBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for baggage_receipt_details is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/baggage_recent_search_item_0".equals(tag)) {
          // baggage_recent_search_item, index 54, builds SummaryTextBinding. The binding class is
          // chosen by the tag, so the generic-looking name is the one this list-item layout really
          // uses.
          return new SummaryTextBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for baggage_recent_search_item is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/baggage_tracking_event_0".equals(tag)) {
          // HtmlImageTextBinding binds a screen of another version that stays out (README): nothing
          // inflates this layout, and the variable types it needs exist nowhere.
          return null;
        }
        // For index 55 the matching tag returns null, while a wrong tag reaches this throw with a
        // message naming baggage_tracking_event.
        throw new java.lang.IllegalArgumentException("The tag for baggage_tracking_event is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/baggage_tracking_phase_0".equals(tag)) {
          // BaggageTrackingPhaseBinding2 binds a screen of another version that stays out (README): nothing
          // inflates this layout, and the variable types it needs exist nowhere.
          return null;
        }
        // Index 56 follows the same pattern as 55: null on the exact tag, IllegalArgumentException
        // on any other, including a tag of a different baggage layout.
        throw new java.lang.IllegalArgumentException("The tag for baggage_tracking_phase is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/balance_info_0".equals(tag)) {
          return new BalanceInfoBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for balance_info is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/brand_info_0".equals(tag)) {
          return new BrandInfoBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for brand_info is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/bullet_list_item_0".equals(tag)) {
          return new BulletListItemBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for bullet_list_item is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/car_receipt_details_0".equals(tag)) {
          return new CarReceiptDetailsBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for car_receipt_details is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/car_receipt_list_0".equals(tag)) {
          return new CarReceiptListBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for car_receipt_list is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/cart_purchase_summary_logged_in_new_module_0".equals(tag)) {
          // cart_purchase_summary_logged_in_new_module, index 62, builds CreditCardBinding. The
          // class name comes from elsewhere, and only this case joins the two.
          return new CreditCardBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for cart_purchase_summary_logged_in_new_module is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/cart_purchase_summary_skymiles_0".equals(tag)) {
          return new CartPurchaseSummarySkymilesBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for cart_purchase_summary_skymiles is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/cart_purchase_summary_unknown_module_0".equals(tag)) {
          return new CartPurchaseSummaryUnknownModuleBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for cart_purchase_summary_unknown_module is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/check_in_advisory_dialog_0".equals(tag)) {
          return new CheckInAdvisoryDialogBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for check_in_advisory_dialog is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/checkin_intercept_0".equals(tag)) {
          return new CheckinInterceptBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkin_intercept is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/checkin_intercept_promo_flight_info_0".equals(tag)) {
          return new CheckinInterceptPromoFlightInfoBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkin_intercept_promo_flight_info is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/checkout_amenity_item_0".equals(tag)) {
          return new CheckoutAmenityItemBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_amenity_item is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/checkout_business_trip_0".equals(tag)) {
          return new CheckoutBusinessTripBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_business_trip is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/checkout_card_item_0".equals(tag)) {
          return new CheckoutCardItemBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_card_item is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/checkout_carrier_surcharge_item_0".equals(tag)) {
          return new CheckoutCarrierSurchargeItemBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_carrier_surcharge_item is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/checkout_companion_certs_section_0".equals(tag)) {
          return new CheckoutCompanionCertsSectionBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_companion_certs_section is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/checkout_cost_per_pax_item_0".equals(tag)) {
          return new CheckoutCostPerPaxItemBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_cost_per_pax_item is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/checkout_ecredits_section_0".equals(tag)) {
          return new CheckoutEcreditsSectionBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_ecredits_section is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/checkout_fare_detail_0".equals(tag)) {
          // CheckoutFareDetailBindingImpl comes from the module's own databinding package and is
          // built straight from the view. It has no separate base-class factory step here, because
          // each case calls one constructor.
          return new CheckoutFareDetailBindingImpl(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_fare_detail is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/checkout_flight_details_0".equals(tag)) {
          return new CheckoutFlightDetailsBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_flight_details is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/checkout_gift_cards_section_0".equals(tag)) {
          return new CheckoutGiftCardsSectionBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_gift_cards_section is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/checkout_irn_section_0".equals(tag)) {
          return new CheckoutIrnSectionBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_irn_section is invalid. Received: " + tag);
      }
      // The layout checkout_mileage_estimate is bound by CheckoutMileageEstimateBindingImpl, the class that
      // ActivityCheckoutBindingImpl and ExpressCheckoutBindingBase cast this include to.
      case  79: {
        if ("layout/checkout_mileage_estimate_0".equals(tag)) {
          // The constructor receives the same component and view that getDataBinder passed in. The
          // binding keeps them, so the include's root view must be the one inflated from
          // checkout_mileage_estimate.
          return new CheckoutMileageEstimateBindingImpl(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_mileage_estimate is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/checkout_outofpolicy_reason_0".equals(tag)) {
          return new CheckoutOutofpolicyReasonBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_outofpolicy_reason is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/checkout_passenger_fare_item_0".equals(tag)) {
          return new CheckoutPassengerFareItemBindingImpl(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_passenger_fare_item is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/checkout_pax_details_0".equals(tag)) {
          return new CheckoutPaxDetailsBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_pax_details is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/checkout_pax_details_item_0".equals(tag)) {
          return new CheckoutPaxDetailsItemBindingImpl(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_pax_details_item is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/checkout_payment_0".equals(tag)) {
          // CheckoutPaymentBindingImpl is imported from app.databinding, while the other
          // *BindingImpl classes near it, such as those for 81, 83 and 87, come from the module's
          // own databinding package.
          return new CheckoutPaymentBindingImpl(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_payment is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/checkout_seats_0".equals(tag)) {
          return new CheckoutSeatsBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_seats is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/checkout_selected_seat_item_0".equals(tag)) {
          return new CheckoutSelectedSeatItemBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_selected_seat_item is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/checkout_selected_seat_line_item_0".equals(tag)) {
          return new CheckoutSelectedSeatLineItemBindingImpl(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_selected_seat_line_item is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/checkout_static_content_0".equals(tag)) {
          return new CheckoutStaticContentBindingImpl(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_static_content is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/checkout_tax_breakdown_base_fare_0".equals(tag)) {
          return new CheckoutTaxBreakdownBaseFareBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_tax_breakdown_base_fare is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/checkout_tax_breakdown_dialog_0".equals(tag)) {
          return new CheckoutTaxBreakdownDialogBindingImpl(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_tax_breakdown_dialog is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/checkout_tax_breakdown_dialog_item_0".equals(tag)) {
          return new CheckoutTaxBreakdownDialogItemBindingImpl(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_tax_breakdown_dialog_item is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/checkout_total_carrier_surcharge_item_0".equals(tag)) {
          // checkout_total_carrier_surcharge_item, 92, builds CarrierSurchargeBinding, while
          // checkout_carrier_surcharge_item, 71, builds CheckoutCarrierSurchargeItemBinding. The
          // two tags differ only by "total_", so a wrong match would throw rather than cross over.
          return new CarrierSurchargeBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_total_carrier_surcharge_item is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/checkout_upgrade_preference_activity_0".equals(tag)) {
          return new CheckoutUpgradePreferenceActivityBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_upgrade_preference_activity is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/child_proximity_advisory_dialog_0".equals(tag)) {
          // The two child_proximity layouts, 94 and 95, build ZenroTraAdvisoryDialogBinding from
          // app.databinding and ZenroTraAdvisoryTermsDialogBinding from the module's own package.
          // The two classes come from different import packages.
          return new ZenroTraAdvisoryDialogBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for child_proximity_advisory_dialog is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/child_proximity_advisory_terms_dialog_0".equals(tag)) {
          return new ZenroTraAdvisoryTermsDialogBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for child_proximity_advisory_terms_dialog is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/city_detail_0".equals(tag)) {
          return new CityDetailBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for city_detail is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/clickable_bullet_list_item_0".equals(tag)) {
          return new ClickableBulletBindingImpl(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for clickable_bullet_list_item is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/companion_chicklet_0".equals(tag)) {
          return new CompanionChickletBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for companion_chicklet is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/companion_search_0".equals(tag)) {
          return new CompanionSearchBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for companion_search is invalid. Received: " + tag);
      }
      case  100: {
        if ("layout/companion_search_item_0".equals(tag)) {
          return new CompanionSearchItemBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for companion_search_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId outside 51..100. getDataBinder passes the null on to its
    // caller.
    return null;
  }



  private static final int LAYOUT_COMPAREEXPERIENCECELL = 101;

  private static final int LAYOUT_COMPAREEXPERIENCESCHICKLET = 102;

  private static final int LAYOUT_COMPAREEXPERIENCESHEADERCELL = 103;

  private static final int LAYOUT_COMPAREEXPERIENCESTERMSCONDITIONS = 104;

  private static final int LAYOUT_COMPAREEXPERIENCESTOPHEADERCELL = 105;

  private static final int LAYOUT_COMPLIMENTARYPREFERREDSEATMAPDIALOG = 106;

  private static final int LAYOUT_CONFIRMATIONBAGGAGEFEES = 107;

  private static final int LAYOUT_CONFIRMATIONBAGGAGEFEESITEM = 108;

  private static final int LAYOUT_CONFIRMATIONDIALOG = 109;

  private static final int LAYOUT_CONFIRMATIONECREDITSSECTION = 110;

  private static final int LAYOUT_CONFIRMATIONFAREDETAIL = 111;

  private static final int LAYOUT_CONFIRMATIONFLIGHTS = 112;

  private static final int LAYOUT_CONFIRMATIONRESHOPPRICESUMMARYLISTITEM = 113;

  private static final int LAYOUT_CONFIRMATIONRESHOPSKYMILESREFUND = 114;

  private static final int LAYOUT_CONFIRMATIONSEATITEM = 115;

  private static final int LAYOUT_CONFIRMATIONSEATSVIEW = 116;

  private static final int LAYOUT_CONTACTUS = 117;

  private static final int LAYOUT_CORPORATEPROGRAMINFO = 118;

  private static final int LAYOUT_CREDITCARDSECURITYMESSAGENATIVEPOPUP = 119;

  private static final int LAYOUT_CREDITCARDSECURITYMESSAGEPOPUP = 120;

  private static final int LAYOUT_CRITICALALERTBODYITEM = 121;

  private static final int LAYOUT_CUSTOMBRIDGEDIALOG = 122;

  private static final int LAYOUT_CUSTOMBULLETLISTITEM = 123;

  private static final int LAYOUT_DEVICEBIOMETRICINFO = 124;

  private static final int LAYOUT_DYNAMICSEATKEYITEM = 125;

  private static final int LAYOUT_DYNAMICSEATMAPKEYDIALOG = 126;

  private static final int LAYOUT_EDOCCHECKOUTTRIPPROTECTION = 127;

  private static final int LAYOUT_EDOCSDETAILSINCLUDE = 128;

  private static final int LAYOUT_EDOCSDETAILSTERMSANDCONDITIONSINCLUDE = 129;

  private static final int LAYOUT_EFIRSTPURCHASECONFIRMATION = 130;

  private static final int LAYOUT_EXPRESSCHECKOUTAMENITYITEM = 131;

  private static final int LAYOUT_EXPRESSCHECKOUTCARDITEM = 132;

  private static final int LAYOUT_EXPRESSCHECKOUTFLIGHTDETAILS = 133;

  private static final int LAYOUT_EXPRESSCHECKOUTMILEAGEESTIMATEPOPUP = 134;

  private static final int LAYOUT_EXPRESSCHECKOUTPAYMENT = 135;

  private static final int LAYOUT_EXPRESSCHECKOUTPOPUP = 136;

  private static final int LAYOUT_EXPRESSCHECKOUTPROMOVIEW = 137;

  private static final int LAYOUT_EXPRESSCHECKOUTPROMOVIEWFLIPPER = 138;

  private static final int LAYOUT_EXPRESSCHECKOUTTRIPPROTECTION = 139;

  private static final int LAYOUT_EXPRESSCHECKOUTUPSELLPOPUP = 140;

  private static final int LAYOUT_EXPRESSCHECKOUTUPSELLPOPUPLINEITEM = 141;

  private static final int LAYOUT_EXPRESSCHECKOUTFAREDETAILS = 142;

  private static final int LAYOUT_FLIGHTBOOKINGMULTICITY = 143;

  private static final int LAYOUT_FLIGHTBOOKINGMULTICITYFLIGHTITEM = 144;

  private static final int LAYOUT_FLIGHTBOOKINGORIGINDESTINATIONDATE = 145;

  private static final int LAYOUT_FLIGHTBOOKINGROUNDTRIPONEWAY = 146;

  private static final int LAYOUT_FLIGHTCHANGEFLIGHTDETAILS = 147;

  private static final int LAYOUT_FLIGHTCHANGEHEADER = 148;

  private static final int LAYOUT_FLIGHTCHANGEINFORMATIONSECTION = 149;

  private static final int LAYOUT_FLIGHTDETAILSITEM = 150;

  /**
   * Builds bindings for internal indexes 101 to 150. viewId is the internal index, not a view id.
   * Every case works as in the other groups: the exact tag returns a new binding, any other tag
   * throws IllegalArgumentException, and an index without a case returns null at the end.
   */
  private final ViewDataBinding createBinding2(DataBindingComponent com, View view,
      int viewId, Object tag) {
    switch (viewId) {
          case  LAYOUT_COMPAREEXPERIENCECELL: {
          if ("layout/compare_experience_cell_0".equals(tag)) {
            return new CompareExperienceCellBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for compare_experience_cell is invalid. Received: " + tag);
        }
          case  LAYOUT_COMPAREEXPERIENCESCHICKLET: {
          if ("layout/compare_experiences_chicklet_0".equals(tag)) {
            return new CompareExperiencesChickletBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for compare_experiences_chicklet is invalid. Received: " + tag);
        }
          case  LAYOUT_COMPAREEXPERIENCESHEADERCELL: {
          if ("layout/compare_experiences_header_cell_0".equals(tag)) {
            return new CompareExperiencesHeaderCellBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for compare_experiences_header_cell is invalid. Received: " + tag);
        }
          case  LAYOUT_COMPAREEXPERIENCESTERMSCONDITIONS: {
          if ("layout/compare_experiences_terms_conditions_0".equals(tag)) {
            // compare_experiences_terms_conditions builds CompareTermsBinding, a shorter name than
            // the layout's. The constant LAYOUT_COMPAREEXPERIENCESTERMSCONDITIONS carries the
            // index 104.
            return new CompareTermsBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for compare_experiences_terms_conditions is invalid. Received: " + tag);
        }
          case  LAYOUT_COMPAREEXPERIENCESTOPHEADERCELL: {
          if ("layout/compare_experiences_top_header_cell_0".equals(tag)) {
            return new CompareExperiencesTopHeaderCellBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for compare_experiences_top_header_cell is invalid. Received: " + tag);
        }
          case  LAYOUT_COMPLIMENTARYPREFERREDSEATMAPDIALOG: {
          if ("layout/complimentary_preferred_seatmap_dialog_0".equals(tag)) {
            return new ComplimentaryPreferredSeatmapDialogBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for complimentary_preferred_seatmap_dialog is invalid. Received: " + tag);
        }
          case  LAYOUT_CONFIRMATIONBAGGAGEFEES: {
          if ("layout/confirmation_baggage_fees_0".equals(tag)) {
            return new ConfirmationBaggageFeesBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for confirmation_baggage_fees is invalid. Received: " + tag);
        }
          case  LAYOUT_CONFIRMATIONBAGGAGEFEESITEM: {
          if ("layout/confirmation_baggage_fees_item_0".equals(tag)) {
            return new ConfirmationBaggageFeesItemBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for confirmation_baggage_fees_item is invalid. Received: " + tag);
        }
          case  LAYOUT_CONFIRMATIONDIALOG: {
          if ("layout/confirmation_dialog_0".equals(tag)) {
            // confirmation_dialog builds DualLinkBindingImpl. A dialog that inflates this layout
            // through data binding receives this class.
            return new DualLinkBindingImpl(com, view);
          }
          throw new IllegalArgumentException("The tag for confirmation_dialog is invalid. Received: " + tag);
        }
          case  LAYOUT_CONFIRMATIONECREDITSSECTION: {
          if ("layout/confirmation_ecredits_section_0".equals(tag)) {
            // confirmation_ecredits_section builds ConfirmationAppliedEcreditsBindingImpl, and
            // confirmation_fare_detail just below builds ConfirmationSummaryBindingImpl. Neither
            // name follows its layout.
            return new ConfirmationAppliedEcreditsBindingImpl(com, view);
          }
          throw new IllegalArgumentException("The tag for confirmation_ecredits_section is invalid. Received: " + tag);
        }
          case  LAYOUT_CONFIRMATIONFAREDETAIL: {
          if ("layout/confirmation_fare_detail_0".equals(tag)) {
            return new ConfirmationSummaryBindingImpl(com, view);
          }
          throw new IllegalArgumentException("The tag for confirmation_fare_detail is invalid. Received: " + tag);
        }
          case  LAYOUT_CONFIRMATIONFLIGHTS: {
          if ("layout/confirmation_flights_0".equals(tag)) {
            return new ConfirmationFlightsBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for confirmation_flights is invalid. Received: " + tag);
        }
          case  LAYOUT_CONFIRMATIONRESHOPPRICESUMMARYLISTITEM: {
          if ("layout/confirmation_reshop_price_summary_list_item_0".equals(tag)) {
            return new ConfirmationReshopPriceSummaryListItemBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for confirmation_reshop_price_summary_list_item is invalid. Received: " + tag);
        }
          case  LAYOUT_CONFIRMATIONRESHOPSKYMILESREFUND: {
          if ("layout/confirmation_reshop_sky_miles_refund_0".equals(tag)) {
            return new ConfirmationReshopSkyMilesRefundBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for confirmation_reshop_sky_miles_refund is invalid. Received: " + tag);
        }
          case  LAYOUT_CONFIRMATIONSEATITEM: {
          if ("layout/confirmation_seat_item_0".equals(tag)) {
            return new ConfirmationSeatItemBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for confirmation_seat_item is invalid. Received: " + tag);
        }
          case  LAYOUT_CONFIRMATIONSEATSVIEW: {
          if ("layout/confirmation_seats_view_0".equals(tag)) {
            return new ConfirmationSeatsViewBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for confirmation_seats_view is invalid. Received: " + tag);
        }
          case  LAYOUT_CONTACTUS: {
          if ("layout/contact_us_0".equals(tag)) {
            // contact_us, index 117, builds FareBreakdownBinding. contact_us_fragment at 356 is a
            // separate layout with its own class, ContactUsFragmentBindingImpl.
            return new FareBreakdownBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for contact_us is invalid. Received: " + tag);
        }
          case  LAYOUT_CORPORATEPROGRAMINFO: {
          if ("layout/corporate_program_info_0".equals(tag)) {
            // corporate_program_info builds PassengerCorporateInfoBinding. The switch label
            // LAYOUT_CORPORATEPROGRAMINFO is 118, the value stored for this layout.
            return new PassengerCorporateInfoBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for corporate_program_info is invalid. Received: " + tag);
        }
          case  LAYOUT_CREDITCARDSECURITYMESSAGENATIVEPOPUP: {
          if ("layout/credit_card_security_message_native_popup_0".equals(tag)) {
            return new CreditCardSecurityMessageNativePopupBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for credit_card_security_message_native_popup is invalid. Received: " + tag);
        }
          case  LAYOUT_CREDITCARDSECURITYMESSAGEPOPUP: {
          if ("layout/credit_card_security_message_popup_0".equals(tag)) {
            // The class built for index 120 is built again by case 334 for a different tag.
            // Changing its constructor touches both layouts.
            return new CreditCardSecurityMessagePopupBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for credit_card_security_message_popup is invalid. Received: " + tag);
        }
          case  LAYOUT_CRITICALALERTBODYITEM: {
          if ("layout/critical_alert_body_item_0".equals(tag)) {
            return new CriticalAlertBodyItemBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for critical_alert_body_item is invalid. Received: " + tag);
        }
          case  LAYOUT_CUSTOMBRIDGEDIALOG: {
          if ("layout/custom_bridge_dialog_0".equals(tag)) {
            // This binding class is imported from com.cynorix.mobile.android.databinding. Every
            // other binding here comes from app.databinding.
            return new CustomBridgeDialogBindingImpl(com, view);
          }
          throw new IllegalArgumentException("The tag for custom_bridge_dialog is invalid. Received: " + tag);
        }
          case  LAYOUT_CUSTOMBULLETLISTITEM: {
          if ("layout/custom_bullet_list_item_0".equals(tag)) {
            return new CustomBulletListItemBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for custom_bullet_list_item is invalid. Received: " + tag);
        }
          case  LAYOUT_DEVICEBIOMETRICINFO: {
          if ("layout/device_biometric_info_0".equals(tag)) {
            return new DeviceBiometricInfoBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for device_biometric_info is invalid. Received: " + tag);
        }
          case  LAYOUT_DYNAMICSEATKEYITEM: {
          if ("layout/dynamic_seat_key_item_0".equals(tag)) {
            return new DynamicSeatKeyItemBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_seat_key_item is invalid. Received: " + tag);
        }
          case  LAYOUT_DYNAMICSEATMAPKEYDIALOG: {
          if ("layout/dynamic_seatmap_key_dialog_0".equals(tag)) {
            return new DynamicSeatmapKeyDialogBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_seatmap_key_dialog is invalid. Received: " + tag);
        }
          case  LAYOUT_EDOCCHECKOUTTRIPPROTECTION: {
          if ("layout/edoc_checkout_trip_protection_0".equals(tag)) {
            return new EdocCheckoutTripProtectionBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for edoc_checkout_trip_protection is invalid. Received: " + tag);
        }
          case  LAYOUT_EDOCSDETAILSINCLUDE: {
          // Index 128 returns null on its exact tag. A wrong tag still throws with the
          // dralavik_details_include message.
          if ("layout/dralavik_details_include_0".equals(tag)) {
            // DralavikDetailsIncludeBindingImpl binds a screen of another version that stays out (README): nothing
            // inflates this layout, and the variable types it needs exist nowhere.
            return null;
          }
          throw new IllegalArgumentException("The tag for dralavik_details_include is invalid. Received: " + tag);
        }
          case  LAYOUT_EDOCSDETAILSTERMSANDCONDITIONSINCLUDE: {
          if ("layout/dralavik_details_terms_and_conditions_include_0".equals(tag)) {
            return new DralavikDetailsTermsAndConditionsIncludeBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for dralavik_details_terms_and_conditions_include is invalid. Received: " + tag);
        }
          case  LAYOUT_EFIRSTPURCHASECONFIRMATION: {
          if ("layout/efirst_purchase_confirmation_0".equals(tag)) {
            // efirst_purchase_confirmation builds PurchaseDetailsBinding3. The numbered suffix
            // separates it from PurchaseDetailsBinding2, which cases 258 and 353 build; the two
            // are distinct types.
            return new PurchaseDetailsBinding3(com, view);
          }
          throw new IllegalArgumentException("The tag for efirst_purchase_confirmation is invalid. Received: " + tag);
        }
          case  LAYOUT_EXPRESSCHECKOUTAMENITYITEM: {
          if ("layout/express_checkout_amenity_item_0".equals(tag)) {
            return new ExpressCheckoutAmenityItemBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for express_checkout_amenity_item is invalid. Received: " + tag);
        }
          case  LAYOUT_EXPRESSCHECKOUTCARDITEM: {
          if ("layout/express_checkout_card_item_0".equals(tag)) {
            return new ExpressCheckoutCardItemBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for express_checkout_card_item is invalid. Received: " + tag);
        }
          case  LAYOUT_EXPRESSCHECKOUTFLIGHTDETAILS: {
          if ("layout/express_checkout_flight_details_0".equals(tag)) {
            return new ExpressCheckoutFlightDetailsBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for express_checkout_flight_details is invalid. Received: " + tag);
        }
          case  LAYOUT_EXPRESSCHECKOUTMILEAGEESTIMATEPOPUP: {
          if ("layout/express_checkout_mileage_estimate_popup_0".equals(tag)) {
            // express_checkout_mileage_estimate_popup builds MileageDetailsBindingImpl, the same
            // class that mileage_details_dialog builds at 336. Each case still accepts only its
            // own tag.
            return new MileageDetailsBindingImpl(com, view);
          }
          throw new IllegalArgumentException("The tag for express_checkout_mileage_estimate_popup is invalid. Received: " + tag);
        }
          case  LAYOUT_EXPRESSCHECKOUTPAYMENT: {
          if ("layout/express_checkout_payment_0".equals(tag)) {
            return new ExpressCheckoutPaymentBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for express_checkout_payment is invalid. Received: " + tag);
        }
          case  LAYOUT_EXPRESSCHECKOUTPOPUP: {
          if ("layout/express_checkout_popup_0".equals(tag)) {
            return new ExpressCheckoutPopupBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for express_checkout_popup is invalid. Received: " + tag);
        }
          case  LAYOUT_EXPRESSCHECKOUTPROMOVIEW: {
          if ("layout/express_checkout_promo_view_0".equals(tag)) {
            return new ExpressCheckoutPromoViewBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for express_checkout_promo_view is invalid. Received: " + tag);
        }
          case  LAYOUT_EXPRESSCHECKOUTPROMOVIEWFLIPPER: {
          if ("layout/express_checkout_promo_view_flipper_0".equals(tag)) {
            return new ExpressCheckoutPromoViewFlipperBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for express_checkout_promo_view_flipper is invalid. Received: " + tag);
        }
          case  LAYOUT_EXPRESSCHECKOUTTRIPPROTECTION: {
          if ("layout/express_checkout_trip_protection_0".equals(tag)) {
            // ExpressCheckoutTripProtectionBinding comes from the module's own databinding
            // package, while EdocCheckoutTripProtectionBinding in case 127 comes from
            // app.databinding.
            return new ExpressCheckoutTripProtectionBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for express_checkout_trip_protection is invalid. Received: " + tag);
        }
          case  LAYOUT_EXPRESSCHECKOUTUPSELLPOPUP: {
          if ("layout/express_checkout_upsell_popup_0".equals(tag)) {
            return new ExpressCheckoutUpsellPopupBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for express_checkout_upsell_popup is invalid. Received: " + tag);
        }
          case  LAYOUT_EXPRESSCHECKOUTUPSELLPOPUPLINEITEM: {
          if ("layout/express_checkout_upsell_popup_line_item_0".equals(tag)) {
            return new ExpressCheckoutUpsellPopupLineItemBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for express_checkout_upsell_popup_line_item is invalid. Received: " + tag);
        }
          case  LAYOUT_EXPRESSCHECKOUTFAREDETAILS: {
          if ("layout/expresscheckout_fare_details_0".equals(tag)) {
            return new ExpresscheckoutFareDetailsBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for expresscheckout_fare_details is invalid. Received: " + tag);
        }
          case  LAYOUT_FLIGHTBOOKINGMULTICITY: {
          if ("layout/flight_booking_multi_city_0".equals(tag)) {
            return new FlightBookingMultiCityBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for flight_booking_multi_city is invalid. Received: " + tag);
        }
          case  LAYOUT_FLIGHTBOOKINGMULTICITYFLIGHTITEM: {
          if ("layout/flight_booking_multi_city_flight_item_0".equals(tag)) {
            return new FlightBookingMultiCityFlightItemBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for flight_booking_multi_city_flight_item is invalid. Received: " + tag);
        }
          case  LAYOUT_FLIGHTBOOKINGORIGINDESTINATIONDATE: {
          if ("layout/flight_booking_origin_destination_date_0".equals(tag)) {
            return new FlightBookingOriginDestinationDateBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for flight_booking_origin_destination_date is invalid. Received: " + tag);
        }
          case  LAYOUT_FLIGHTBOOKINGROUNDTRIPONEWAY: {
          if ("layout/flight_booking_round_trip_one_way_0".equals(tag)) {
            return new FlightBookingRoundTripOneWayBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for flight_booking_round_trip_one_way is invalid. Received: " + tag);
        }
          case  LAYOUT_FLIGHTCHANGEFLIGHTDETAILS: {
          if ("layout/flight_change_flight_details_0".equals(tag)) {
            return new FlightChangeFlightDetailsBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for flight_change_flight_details is invalid. Received: " + tag);
        }
          case  LAYOUT_FLIGHTCHANGEHEADER: {
          if ("layout/flight_change_header_0".equals(tag)) {
            // flight_change_header builds FlightChangeHeaderBinding2. The suffix 2 is part of the
            // class name as imported, so the plain name would be a different class.
            return new FlightChangeHeaderBinding2(com, view);
          }
          throw new IllegalArgumentException("The tag for flight_change_header is invalid. Received: " + tag);
        }
          case  LAYOUT_FLIGHTCHANGEINFORMATIONSECTION: {
          if ("layout/flight_change_information_section_0".equals(tag)) {
            return new FlightChangeInformationSectionBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for flight_change_information_section is invalid. Received: " + tag);
        }
          case  LAYOUT_FLIGHTDETAILSITEM: {
          if ("layout/flight_details_item_0".equals(tag)) {
            // Both the flight_details_item key and its alias reach this case with index 150, and
            // both must present the flight_details_item tag to get a FlightLegDetailsBinding2.
            return new FlightLegDetailsBinding2(com, view);
          }
          throw new IllegalArgumentException("The tag for flight_details_item is invalid. Received: " + tag);
        }
      }
      // The closing return handles indexes outside 101..150, which leave the switch without a
      // match.
      return null;
  }



  // Creates the binding for layout indexes 151 to 200 after checking the view's tag.
  private final ViewDataBinding getDataBinderForLayouts151To200(DataBindingComponent component, View view,
      int layoutIndex, Object tag) {
    // Indexes 151 to 200. The cases test the negated condition and throw first, then fall through
    // to the constructor, which gives the same results as the other groups' match-then-throw
    // order. Each case ends in return or throw, so no case falls into the next.
    switch (layoutIndex) {
      case 151:
        if (!"layout/flight_details_itinerary_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for flight_details_itinerary is invalid. Received: " + tag);
        }
        return new FlightDetailsItineraryBinding(component, view);
      case 152:
        if (!"layout/flight_details_layover_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for flight_details_layover_item is invalid. Received: "
              + tag);
        }
        return new FlightDetailsLayoverItemBinding(component, view);
      case 153:
        if (!"layout/flight_info_list_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for flight_info_list_item is invalid. Received: " + tag);
        }
        return new FlightInfoListItemBinding(component, view);
      case 154:
        if (!"layout/flight_messaging_items_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for flight_messaging_items is invalid. Received: " + tag);
        }
        return new FlightMessagingItemsBinding(component, view);
      case 155:
        if (!"layout/flight_messaging_links_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for flight_messaging_links is invalid. Received: " + tag);
        }
        return new FlightMessagingLinksBinding(component, view);
      case 156:
        if (!"layout/flight_messaging_modal_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for flight_messaging_modal is invalid. Received: " + tag);
        }
        return new FlightMessagingModalBinding(component, view);
      case 157:
        if (!"layout/flight_receipt_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for flight_receipt_details is invalid. Received: " + tag);
        }
        // flight_receipt_details, 157, builds ReceiptDetailsBinding, and so does receipt_details
        // at 329. One class serves two layouts, each with its own tag.
        return new ReceiptDetailsBinding(component, view);
      case 158:
        if (!"layout/flight_receipt_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for flight_receipt_list is invalid. Received: " + tag);
        }
        return new FlightReceiptListBinding(component, view);
      case 159:
        if (!"layout/flight_search_age_categories_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for flight_search_age_categories_item is invalid. Received: "
              + tag);
        }
        return new FlightSearchAgeCategoriesItemBinding(component, view);
      case 160:
        if (!"layout/flight_search_passenger_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for flight_search_passenger_item is invalid. Received: "
              + tag);
        }
        return new FlightSearchPassengerItemBinding(component, view);
      case 161:
        if (!"layout/flight_selection_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for flight_selection is invalid. Received: " + tag);
        }
        return new FlightSelectionBinding(component, view);
      case 162:
        if (!"layout/flight_specific_product_modal_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for flight_specific_product_modal is invalid. Received: "
              + tag);
        }
        return new FlightSpecificProductModalBinding2(component, view);
      case 163:
        if (!"layout/form_checkbox_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for form_checkbox is invalid. Received: " + tag);
        }
        // FormCheckboxBinding is imported from the bindings package. So are the binding classes
        // for 169, 172, 173, 175, 176 and 177 and the two passport info fragments at 190 and 191.
        return new FormCheckboxBinding(component, view);
      case 164:
        if (!"layout/form_custom_data_input_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for form_custom_data_input is invalid. Received: " + tag);
        }
        // form_custom_data_input builds FormFieldBinding3 from app.databinding. The numbered
        // suffix is part of the imported class name.
        return new FormFieldBinding3(component, view);
      case 165:
        if (!"layout/form_edit_text_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for form_edit_text is invalid. Received: " + tag);
        }
        // form_edit_text, 165, builds ReshopEditTextBinding. form_edit_text_control at 352 is
        // another layout and builds EditTextBindingImpl.
        return new ReshopEditTextBinding(component, view);
      case 166:
        if (!"layout/form_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for form_header is invalid. Received: " + tag);
        }
        return new FormHeaderBinding(component, view);
      case 167:
        if (!"layout/form_link_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for form_link is invalid. Received: " + tag);
        }
        return new FormLinkBinding(component, view);
      case 168:
        if (!"layout/form_multiple_selection_child_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for form_multiple_selection_child is invalid. Received: "
              + tag);
        }
        return new FormMultipleSelectionChildBinding(component, view);
      case 169:
        if (!"layout/form_navigation_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for form_navigation is invalid. Received: " + tag);
        }
        return new FormNavigationBinding(component, view);
      case 170:
        if (!"layout/form_password_input_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for form_password_input is invalid. Received: " + tag);
        }
        return new FormPasswordInputBinding(component, view);
      case 171:
        if (!"layout/form_review_body_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for form_review_body is invalid. Received: " + tag);
        }
        return new FormReviewBodyBinding(component, view);
      case 172:
        if (!"layout/form_review_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for form_review_item is invalid. Received: " + tag);
        }
        return new FormReviewItemBinding(component, view);
      case 173:
        if (!"layout/form_selection_error_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for form_selection_error is invalid. Received: " + tag);
        }
        return new FormSelectionErrorBinding(component, view);
      case 174:
        if (!"layout/form_selection_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for form_selection_header is invalid. Received: " + tag);
        }
        return new FormSelectionHeaderBinding(component, view);
      case 175:
        if (!"layout/form_single_selection_child_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for form_single_selection_child is invalid. Received: "
              + tag);
        }
        return new FormSingleSelectionChildBinding(component, view);
      case 176:
        if (!"layout/form_textview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for form_textview is invalid. Received: " + tag);
        }
        return new FormTextViewBinding(component, view);
      case 177:
        if (!"layout/fragment_add_gift_card_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_add_gift_card is invalid. Received: " + tag);
        }
        return new FragmentAddGiftCardBinding(component, view);
      case 178:
        if (!"layout/fragment_add_passengers_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_add_passengers is invalid. Received: " + tag);
        }
        return new FragmentAddPassengersBinding(component, view);
      case 179:
        if (!"layout/fragment_age_category_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_age_category is invalid. Received: " + tag);
        }
        return new FragmentAgeCategoryBinding(component, view);
      case 180:
        if (!"layout/fragment_baggage_passenger_selection_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_baggage_passenger_selection is invalid. Received: "
              + tag);
        }
        return new FragmentBaggagePassengerSelectionBinding(component, view);
      case 181:
        if (!"layout/fragment_baggage_tracking_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_baggage_tracking is invalid. Received: "
              + tag);
        }
        // BaggageTrackingBindingImpl binds a screen of another version that stays out (README): nothing
        // inflates this layout, and the variable types it needs exist nowhere.
        return null;
      case 182:
        if (!"layout/fragment_chat_initiation_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_chat_initiation is invalid. Received: " + tag);
        }
        return new FragmentChatInitiationBinding(component, view);
      case 183:
        if (!"layout/fragment_chat_result_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_chat_result is invalid. Received: " + tag);
        }
        return new FragmentChatResultBinding(component, view);
      case 184:
        if (!"layout/fragment_container_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_container is invalid. Received: " + tag);
        }
        return new FragmentContainerBinding(component, view);
      case 185:
        if (!"layout/fragment_dralavik_lookup_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_dralavik_lookup is invalid. Received: " + tag);
        }
        return new FragmentDralavikLookupBinding(component, view);
      case 186:
        if (!"layout/fragment_dralavik_terms_summary_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_dralavik_terms_summary is invalid. Received: "
              + tag);
        }
        return new FragmentDralavikTermsSummaryBinding(component, view);
      case 187:
        if (!"layout/fragment_dralavik_view_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_dralavik_view_details is invalid. Received: "
              + tag);
        }
        // fragment_dralavik_view_details builds FragmentEdocsViewDetailsBinding from the bindings
        // package. The layout and class names do not share the middle word.
        return new FragmentEdocsViewDetailsBinding(component, view);
      case 188:
        if (!"layout/fragment_flight_booking_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_flight_booking is invalid. Received: " + tag);
        }
        // FragmentFlightBookingBindingImpl is the module's own class. Index 330 binds a different
        // layout, flight_booking_base, to app.databinding.FlightBookingBindingImpl.
        return new FragmentFlightBookingBindingImpl(component, view);
      case 189:
        if (!"layout/fragment_flight_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_flight_details is invalid. Received: " + tag);
        }
        return new FragmentFlightDetailsBindingImpl(component, view);
      case 190:
        if (!"layout/fragment_international_passport_info_editable_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_international_passport_info_editable is invalid. Received: "
              + tag);
        }
        return new FragmentInternationalPassportInfoEditableBinding(component, view);
      case 191:
        if (!"layout/fragment_international_passport_info_read_only_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_international_passport_info_read_only is invalid. Received: "
              + tag);
        }
        return new FragmentInternationalPassportInfoReadOnlyBinding(component, view);
      case 192:
        if (!"layout/fragment_modify_flight_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_modify_flight is invalid. Received: " + tag);
        }
        return new FragmentModifyFlightBindingImpl(component, view);
      case 193:
        if (!"layout/fragment_reshop_change_flight_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_reshop_change_flight is invalid. Received: "
              + tag);
        }
        return new FragmentReshopChangeFlightBinding(component, view);
      case 194:
        if (!"layout/fragment_view_dralavik_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_view_dralavik_list is invalid. Received: " + tag);
        }
        // fragment_view_dralavik_list builds FragmentViewDralavikListBindingImpl, while case 331
        // builds FragmentDralavikListBinding for fragment_dralavik_list. The two layouts are
        // distinct.
        return new FragmentViewDralavikListBindingImpl(component, view);
      case 195:
        if (!"layout/fragment_view_dralavik_list_additional_loyalty_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_view_dralavik_list_additional_loyalty is invalid. Received: "
              + tag);
        }
        return new FragmentViewDralavikListAdditionalLoyaltyBinding(component, view);
      case 196:
        if (!"layout/frequent_flyer_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for frequent_flyer_info is invalid. Received: " + tag);
        }
        return new FrequentFlyerInfoBindingImpl(component, view);
      case 197:
        if (!"layout/fspm_actionbar_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fspm_actionbar_view is invalid. Received: " + tag);
        }
        return new FspmActionbarViewBinding(component, view);
      case 198:
        if (!"layout/fspm_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fspm_activity is invalid. Received: " + tag);
        }
        return new FspmActivityBinding(component, view);
      case 199:
        if (!"layout/fspm_flight_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fspm_flight_info is invalid. Received: " + tag);
        }
        // fspm_flight_info builds FlightInfoBinding2. Its neighbours 197, 198 and 200 use
        // Fspm-named classes, but this one does not.
        return new FlightInfoBinding2(component, view);
      case 200:
        if (!"layout/fspm_meal_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fspm_meal_view is invalid. Received: " + tag);
        }
        return new FspmMealViewBinding(component, view);
      // Indexes outside 151..200 reach default and return null, matching the trailing return of
      // the other group methods.
      default:
        return null;
    }
  }



  /**
   * Named constants for indexes 201 to 250, the labels of createBinding4. Each value must equal
   * the number INTERNAL_LAYOUT_ID_LOOKUP stores for the layout that the case's tag names.
   */
  private static final int LAYOUT_FSPMPRICEINFO = 201;

  private static final int LAYOUT_FSPMSEGMENTPOPUPLISTITEM = 202;

  private static final int LAYOUT_FSPMTABPAGEINDICATORLAYOUT = 203;

  private static final int LAYOUT_FSPMTRIPTYPELISTITEM = 204;

  private static final int LAYOUT_GENERICPRODUCTFRAGMENT = 205;

  /**
   * LAYOUT_GENERICRECEIPTDETAILS is 206. The lookup stores it under a layout whose tag its case
   * compares, and that name is not the one in the constant.
   */
  private static final int LAYOUT_GENERICRECEIPTDETAILS = 206;

  private static final int LAYOUT_GENERICRECEIPTLISTITEM = 207;

  private static final int LAYOUT_GPMACTIVITY = 208;

  /**
   * LAYOUT_HOTELRECEIPTDETAILS, 209, labels the case for line_item_main_hotel. The receipt wording
   * exists only in the constant's name.
   */
  private static final int LAYOUT_HOTELRECEIPTDETAILS = 209;

  private static final int LAYOUT_HOTELRECEIPTLIST = 210;

  private static final int LAYOUT_ICONLISTITEM = 211;

  private static final int LAYOUT_INFANTSEATINFO = 212;

  /**
   * LAYOUT_INSURANCERECEIPTDETAILS, 213, labels the case for line_item_main_insurance, which
   * builds ReceiptSummaryBinding3.
   */
  private static final int LAYOUT_INSURANCERECEIPTDETAILS = 213;

  private static final int LAYOUT_INTLAUTOCHECKINPASSPORTMODAL = 214;

  private static final int LAYOUT_ITINERARYRIGHTFLIGHTDETAILS = 215;

  private static final int LAYOUT_JOINSKYMILESBANNER = 216;

  private static final int LAYOUT_KNOWNTRAVELERINFO = 217;

  private static final int LAYOUT_KNOWNTRAVELERINFOPOPUP = 218;

  private static final int LAYOUT_LINKWITHARROW = 219;

  private static final int LAYOUT_LOYALTYCARDDETAILS = 220;

  private static final int LAYOUT_MEDIAINFO = 221;

  private static final int LAYOUT_MINIMALEBPLAYOUT = 222;

  private static final int LAYOUT_MINIMALEBPLIST = 223;

  private static final int LAYOUT_MINIMALEBPLISTITEM = 224;

  /**
   * LAYOUT_MULTICOUPONSRECEIPTDETAILS, 225, labels the case for line_item_main, which builds
   * MultiCouponsReceiptDetailsBinding.
   */
  private static final int LAYOUT_MULTICOUPONSRECEIPTDETAILS = 225;

  private static final int LAYOUT_MULTIPRODUCTRECEIPTDETAILS = 226;

  private static final int LAYOUT_MULTIPRODUCTRECEIPTDETAILSFOOTER = 227;

  private static final int LAYOUT_MULTIPRODUCTRECEIPTDETAILSPASSENGER = 228;

  private static final int LAYOUT_MULTIPRODUCTRECEIPTLISTITEM = 229;

  /**
   * LAYOUT_DALDARA is 230. Its case returns null for the matching tag and throws for any other.
   */
  private static final int LAYOUT_DALDARA = 230;

  private static final int LAYOUT_MYTRIPRECEIPTFOOTER = 231;

  private static final int LAYOUT_NOFEEDS = 232;

  private static final int LAYOUT_NOTIFICATIONSFRAGMENT = 233;

  private static final int LAYOUT_ONBOARDUPDATESITEM = 234;

  private static final int LAYOUT_PARKING = 235;

  private static final int LAYOUT_PASSENGERBAGSSELECT = 236;

  private static final int LAYOUT_PASSENGERCONTACTINFO = 237;

  private static final int LAYOUT_PASSENGERDATEBIRTHINFO = 238;

  private static final int LAYOUT_PASSENGERINFOBUSINESSBANNER = 239;

  private static final int LAYOUT_PASSENGERINFOCOMPANIONBANNER = 240;

  private static final int LAYOUT_PASSENGERINITIALSINFO = 241;

  private static final int LAYOUT_PASSENGERSELECTIONCONTROLITEM = 242;

  private static final int LAYOUT_PASSPORTSTATUSLAYOUT = 243;

  private static final int LAYOUT_PASSPORTWARNINGLAYOUT = 244;

  private static final int LAYOUT_PCRPASSENGERBAGSINFO = 245;

  private static final int LAYOUT_PCRPASSENGERINFO = 246;

  private static final int LAYOUT_PERSONALBUSINESSTOGGLE = 247;

  private static final int LAYOUT_PLANITCHANGESTATEMODAL = 248;

  private static final int LAYOUT_PLANITCONFIRMATIONTOTALPRICESECTION = 249;

  /**
   * LAYOUT_PLANITSECTION, 250, is the last label of createBinding4. Index 251 is written as a
   * literal in bindingForLayoutId.
   */
  private static final int LAYOUT_PLANITSECTION = 250;

  /**
   * Builds the binding for one inflated layout. internalId picks the layout and tag must be the
   * root tag expected for it. The return value is a new binding for a known id with a matching
   * tag (null for the layouts of screens that stay out), an IllegalArgumentException for a known id
   * with any other tag, or null for an id outside 201..250. For example, 230 with
   * "layout/my_skymiles_1" or with a null tag throws, and the message ends "Received:
   * layout/my_skymiles_1" or "Received: null". 199 returns null.
   */
  private final ViewDataBinding createBinding4(DataBindingComponent bindingComponent, View v,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_FSPMPRICEINFO: {
        if ("layout/fspm_price_info_0".equals(tag)) {
          // fspm_price_info builds CabinBinding. The layout's views must match those the
          // CabinBinding constructor looks up.
          return new CabinBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for fspm_price_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FSPMSEGMENTPOPUPLISTITEM: {
        if ("layout/fspm_segment_popup_list_item_0".equals(tag)) {
          // The binding class paired with a layout need not share the layout's name. The id and
          // tag alone decide which constructor runs, so renaming a layout or a binding class means
          // keeping this pairing in step by hand.
          // FlightProductModalBinding binds a screen of another version that stays out (README): nothing
          // inflates this layout, and the variable types it needs exist nowhere.
          return null;
        }
        throw new IllegalArgumentException("The tag for fspm_segment_popup_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FSPMTABPAGEINDICATORLAYOUT: {
        if ("layout/fspm_tabpage_indicator_layout_0".equals(tag)) {
          // fspm_tabpage_indicator_layout builds FrameLayoutBinding, a generic name. Its tag is
          // the only thing that selects it for this layout.
          return new FrameLayoutBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for fspm_tabpage_indicator_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FSPMTRIPTYPELISTITEM: {
        if ("layout/fspm_trip_type_list_item_0".equals(tag)) {
          return new FspmTripTypeListItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for fspm_trip_type_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GENERICPRODUCTFRAGMENT: {
        if ("layout/generic_product_fragment_0".equals(tag)) {
          // generic_product_fragment builds ProductModalBinding, while gpm_activity at 208 builds
          // GenericProductModalBinding2.
          return new ProductModalBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for generic_product_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GENERICRECEIPTDETAILS: {
        if ("layout/sky_miles_receipt_details_layout_0".equals(tag)) {
          return new GenericReceiptDetailsBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for sky_miles_receipt_details_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_GENERICRECEIPTLISTITEM: {
        if ("layout/generic_receipt_list_item_0".equals(tag)) {
          return new GenericReceiptListItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for generic_receipt_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GPMACTIVITY: {
        if ("layout/gpm_activity_0".equals(tag)) {
          return new GenericProductModalBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for gpm_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTELRECEIPTDETAILS: {
        if ("layout/line_item_main_hotel_0".equals(tag)) {
          return new HotelReceiptDetailsBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for line_item_main_hotel is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTELRECEIPTLIST: {
        if ("layout/hotel_receipt_list_0".equals(tag)) {
          return new HotelReceiptListBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for hotel_receipt_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ICONLISTITEM: {
        if ("layout/icon_list_item_0".equals(tag)) {
          return new IconListItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for icon_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INFANTSEATINFO: {
        if ("layout/infant_seat_info_0".equals(tag)) {
          // infant_seat_info builds InfantSeatedBinding. The constant LAYOUT_INFANTSEATINFO holds
          // 212, the number stored for this layout.
          return new InfantSeatedBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for infant_seat_info is invalid. Received: " + tag);
      }
      case  LAYOUT_INSURANCERECEIPTDETAILS: {
        if ("layout/line_item_main_insurance_0".equals(tag)) {
          return new ReceiptSummaryBinding3(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for line_item_main_insurance is invalid. Received: " + tag);
      }
      case  LAYOUT_INTLAUTOCHECKINPASSPORTMODAL: {
        if ("layout/intl_auto_checkin_passport_modal_0".equals(tag)) {
          // intl_auto_checkin_passport_modal builds ValdaTorBinding2 from app.databinding.
          return new ValdaTorBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for intl_auto_checkin_passport_modal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITINERARYRIGHTFLIGHTDETAILS: {
        if ("layout/itinerary_right_flight_details_0".equals(tag)) {
          return new ItineraryRightFlightDetailsBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for itinerary_right_flight_details is invalid. Received: " + tag);
      }
      case  LAYOUT_JOINSKYMILESBANNER: {
        if ("layout/join_skymiles_banner_0".equals(tag)) {
          return new JoinSkymilesBannerBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for join_skymiles_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_KNOWNTRAVELERINFO: {
        if ("layout/known_traveler_info_0".equals(tag)) {
          // known_traveler_info builds PassengerInformationBinding2, and known_traveler_info_popup
          // just below builds PassengerKnownTravelerBinding. The popup's class name is the closer
          // of the two to "known traveler".
          return new PassengerInformationBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for known_traveler_info is invalid. Received: " + tag);
      }
      case  LAYOUT_KNOWNTRAVELERINFOPOPUP: {
        if ("layout/known_traveler_info_popup_0".equals(tag)) {
          return new PassengerKnownTravelerBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for known_traveler_info_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_LINKWITHARROW: {
        if ("layout/link_with_arrow_0".equals(tag)) {
          return new LinkWithArrowBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for link_with_arrow is invalid. Received: " + tag);
      }
      case  LAYOUT_LOYALTYCARDDETAILS: {
        if ("layout/loyalty_card_details_0".equals(tag)) {
          // WalletBalanceBinding takes a View array, so the single root view is wrapped in a
          // one-element array. The View[] overload of getDataBinder passes its own array to the
          // same constructor for this layout, after checking views[0]'s tag the same way.
          return new WalletBalanceBinding(bindingComponent, new View[]{v});
        }
        throw new IllegalArgumentException("The tag for loyalty_card_details is invalid. Received: " + tag);
      }
      case  LAYOUT_MEDIAINFO: {
        if ("layout/media_info_0".equals(tag)) {
          return new MediaExperienceBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for media_info is invalid. Received: " + tag);
      }
      case  LAYOUT_MINIMALEBPLAYOUT: {
        if ("layout/minimal_ebp_layout_0".equals(tag)) {
          return new MinimalEbpLayoutBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for minimal_ebp_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MINIMALEBPLIST: {
        if ("layout/minimal_ebp_list_0".equals(tag)) {
          return new MinimalEbpListBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for minimal_ebp_list is invalid. Received: " + tag);
      }
      case  LAYOUT_MINIMALEBPLISTITEM: {
        if ("layout/minimal_ebp_list_item_0".equals(tag)) {
          return new MinimalEbpListItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for minimal_ebp_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MULTICOUPONSRECEIPTDETAILS: {
        if ("layout/line_item_main_0".equals(tag)) {
          return new MultiCouponsReceiptDetailsBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for line_item_main is invalid. Received: " + tag);
      }
      case  LAYOUT_MULTIPRODUCTRECEIPTDETAILS: {
        if ("layout/multiproduct_receipt_details_0".equals(tag)) {
          // multiproduct_receipt_details builds ReceiptLineBinding. The footer and passenger
          // layouts at 227 and 228 keep classes named after the layout.
          return new ReceiptLineBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for multiproduct_receipt_details is invalid. Received: " + tag);
      }
      case  LAYOUT_MULTIPRODUCTRECEIPTDETAILSFOOTER: {
        if ("layout/multiproduct_receipt_details_footer_0".equals(tag)) {
          return new MultiproductReceiptDetailsFooterBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for multiproduct_receipt_details_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_MULTIPRODUCTRECEIPTDETAILSPASSENGER: {
        if ("layout/multiproduct_receipt_details_passenger_0".equals(tag)) {
          return new MultiproductReceiptDetailsPassengerBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for multiproduct_receipt_details_passenger is invalid. Received: " + tag);
      }
      case  LAYOUT_MULTIPRODUCTRECEIPTLISTITEM: {
        if ("layout/multiproduct_receipt_list_item_0".equals(tag)) {
          // multiproduct_receipt_list_item, 229, builds ReceiptSummaryBinding2, one of the
          // numbered ReceiptSummaryBinding classes the comment at case 231 lists.
          return new ReceiptSummaryBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for multiproduct_receipt_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DALDARA: {
        if ("layout/my_skymiles_0".equals(tag)) {
          // DaldaRaBinding binds a screen of another version that stays out (README): nothing
          // inflates this layout, and the variable types it needs exist nowhere.
          return null;
        }
        throw new IllegalArgumentException("The tag for my_skymiles is invalid. Received: " + tag);
      }
      // mytrip_receipt_footer, multiproduct_receipt_list_item and line_item_main_insurance each
      // get a different numbered ReceiptSummaryBinding class. Those classes are distinct types and
      // cannot be swapped between these cases.
      case  LAYOUT_MYTRIPRECEIPTFOOTER: {
        if ("layout/mytrip_receipt_footer_0".equals(tag)) {
          // ReceiptSummaryBinding binds a screen of another version that stays out (README): nothing
          // inflates this layout, and the variable types it needs exist nowhere.
          return null;
        }
        throw new IllegalArgumentException("The tag for mytrip_receipt_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_NOFEEDS: {
        if ("layout/no_feeds_0".equals(tag)) {
          // no_feeds builds ComposeViewBinding2, and notifications_fragment just below builds
          // FeedsBinding. Each tag selects exactly one class.
          return new ComposeViewBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for no_feeds is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONSFRAGMENT: {
        if ("layout/notifications_fragment_0".equals(tag)) {
          return new FeedsBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for notifications_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDUPDATESITEM: {
        if ("layout/on_board_updates_item_0".equals(tag)) {
          return new OnBoardUpdatesItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for on_board_updates_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PARKING: {
        if ("layout/parking_0".equals(tag)) {
          return new ParkingBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for parking is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSENGERBAGSSELECT: {
        if ("layout/passenger_bags_select_0".equals(tag)) {
          return new PassengerBagsSelectBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for passenger_bags_select is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSENGERCONTACTINFO: {
        if ("layout/passenger_contact_info_0".equals(tag)) {
          return new PassengerContactInfoBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for passenger_contact_info is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSENGERDATEBIRTHINFO: {
        if ("layout/passenger_date_birth_info_0".equals(tag)) {
          return new PassengerDateOfBirthBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for passenger_date_birth_info is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSENGERINFOBUSINESSBANNER: {
        if ("layout/passenger_info_business_banner_0".equals(tag)) {
          return new PassengerInfoBusinessBannerBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for passenger_info_business_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSENGERINFOCOMPANIONBANNER: {
        if ("layout/passenger_info_companion_banner_0".equals(tag)) {
          return new PassengerInfoCompanionBannerBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for passenger_info_companion_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSENGERINITIALSINFO: {
        if ("layout/passenger_initials_info_0".equals(tag)) {
          // passenger_initials_info builds PassengerInfoFormBinding, and
          // passenger_selection_control_item at 242 builds PassengerInfoBinding. The two similar
          // class names belong to different layouts.
          return new PassengerInfoFormBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for passenger_initials_info is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSENGERSELECTIONCONTROLITEM: {
        if ("layout/passenger_selection_control_item_0".equals(tag)) {
          return new PassengerInfoBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for passenger_selection_control_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSPORTSTATUSLAYOUT: {
        if ("layout/passport_status_layout_0".equals(tag)) {
          return new PassportStatusLayoutBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for passport_status_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSPORTWARNINGLAYOUT: {
        if ("layout/passport_warning_layout_0".equals(tag)) {
          return new PassportWarningLayoutBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for passport_warning_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PCRPASSENGERBAGSINFO: {
        if ("layout/pcr_passenger_bags_info_0".equals(tag)) {
          return new PcrPassengerBagsInfoBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for pcr_passenger_bags_info is invalid. Received: " + tag);
      }
      case  LAYOUT_PCRPASSENGERINFO: {
        if ("layout/pcr_passenger_info_0".equals(tag)) {
          // pcr_passenger_info builds PassengerSeatBinding, while pcr_passenger_bags_info just
          // above builds PcrPassengerBagsInfoBinding.
          return new PassengerSeatBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for pcr_passenger_info is invalid. Received: " + tag);
      }
      case  LAYOUT_PERSONALBUSINESSTOGGLE: {
        if ("layout/personal_business_toggle_0".equals(tag)) {
          // personal_business_toggle builds FlightBookingToggleBinding. Its view hierarchy has to
          // match what that class's constructor binds.
          return new FlightBookingToggleBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for personal_business_toggle is invalid. Received: " + tag);
      }
      case  LAYOUT_PLANITCHANGESTATEMODAL: {
        if ("layout/plan_it_change_state_modal_0".equals(tag)) {
          return new PlanItChangeStateModalBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_it_change_state_modal is invalid. Received: " + tag);
      }
      case  LAYOUT_PLANITCONFIRMATIONTOTALPRICESECTION: {
        if ("layout/plan_it_confirmation_total_price_section_0".equals(tag)) {
          // plan_it_confirmation_total_price_section builds PurchaseConfirmationBinding2, and
          // plan_it_total_price_section at 252 builds PlanItTotalPriceSectionBinding.
          return new PurchaseConfirmationBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_it_confirmation_total_price_section is invalid. Received: " + tag);
      }
      case  LAYOUT_PLANITSECTION: {
        if ("layout/plan_it_section_0".equals(tag)) {
          return new PlanItSectionBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_it_section is invalid. Received: " + tag);
      }
    }
    // An internalId outside 201..250 ends here with null, as the javadoc's 199 example shows.
    return null;
  }



  // Creates the binding for layout ids 251 to 300 after checking the view's layout tag.
  private final ViewDataBinding bindingForLayoutId(DataBindingComponent component, View view, int id, Object tag) {
    // Indexes 251 to 300. The shape matches createLayoutBinding: the exact tag builds a binding,
    // any other tag throws, and an index outside the block returns null after the switch.
    switch (id) {
      case 251: {
        if ("layout/plan_it_terms_and_conditions_0".equals(tag)) {
          return new PlanItTermsAndConditionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for plan_it_terms_and_conditions is invalid. Received: " + tag);
      }
      case 252: {
        if ("layout/plan_it_total_price_section_0".equals(tag)) {
          return new PlanItTotalPriceSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for plan_it_total_price_section is invalid. Received: " + tag);
      }
      case 253: {
        if ("layout/pre_select_meal_menu_0".equals(tag)) {
          // pre_select_meal_menu builds PreSelectMealBinding. The menu suffix of the layout does
          // not appear in the class name.
          return new PreSelectMealBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pre_select_meal_menu is invalid. Received: " + tag);
      }
      case 254: {
        if ("layout/pre_select_meal_passenger_0".equals(tag)) {
          return new PreSelectMealPassengerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pre_select_meal_passenger is invalid. Received: " + tag);
      }
      case 255: {
        if ("layout/pre_select_meals_selections_saved_dialog_0".equals(tag)) {
          return new PreSelectMealsSelectionsSavedDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pre_select_meals_selections_saved_dialog is invalid. Received: " + tag);
      }
      case 256: {
        if ("layout/profile_entertainment_preferences_0".equals(tag)) {
          return new EntertainmentPreferenceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_entertainment_preferences is invalid. Received: " + tag);
      }
      case 257: {
        if ("layout/profile_passport_info_0".equals(tag)) {
          // profile_passport_info builds ProfileBannerBinding. profile_entertainment_preferences
          // just above builds EntertainmentPreferenceBinding. Neither name follows its layout
          // exactly.
          return new ProfileBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_passport_info is invalid. Received: " + tag);
      }
      case 258: {
        if ("layout/purchase_confirmation_extras_0".equals(tag)) {
          // purchase_confirmation_extras builds PurchaseDetailsBinding2. Case 353 builds the same
          // class, written with its full package, for purchase_details.
          return new PurchaseDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_confirmation_extras is invalid. Received: " + tag);
      }
      case 259: {
        if ("layout/purchase_confirmation_group_0".equals(tag)) {
          // Index 259 is reached from both purchase_confirmation_group and its alias. Either way,
          // the tag must be the purchase_confirmation_group one to get a LegInfoBinding.
          return new LegInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_confirmation_group is invalid. Received: " + tag);
      }
      case 260: {
        if ("layout/purchase_confirmation_partial_error_0".equals(tag)) {
          // purchase_confirmation_partial_error builds TextCardBinding, a general class name, for
          // this error layout.
          return new TextCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_confirmation_partial_error is invalid. Received: " + tag);
      }
      case 261: {
        if ("layout/purchase_confirmation_product_0".equals(tag)) {
          return new PurchaseConfirmationProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_confirmation_product is invalid. Received: " + tag);
      }
      case 262: {
        if ("layout/purchase_error_switch_to_money_dialog_0".equals(tag)) {
          return new PurchaseErrorSwitchToMoneyDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_error_switch_to_money_dialog is invalid. Received: " + tag);
      }
      case 263: {
        if ("layout/purchase_summary_passenger_total_0".equals(tag)) {
          return new PurchaseSummaryPassengerTotalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_summary_passenger_total is invalid. Received: " + tag);
      }
      case 264: {
        if ("layout/purchase_summary_toggle_0".equals(tag)) {
          // This case and cases 265 and 267 construct the *BindingImpl classes imported from the
          // com.cynorix.mobile.android.databinding package. The other cases use classes from
          // app.databinding.
          return new PurchaseSummaryToggleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_summary_toggle is invalid. Received: " + tag);
      }
      case 265: {
        if ("layout/receipt_list_filter_date_range_0".equals(tag)) {
          return new DateFilterSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for receipt_list_filter_date_range is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/redesign_express_checkout_card_item_0".equals(tag)) {
          // redesign_express_checkout_card_item builds ExpressCheckoutFlightBinding.
          // express_checkout_card_item at 132 builds ExpressCheckoutCardItemBinding.
          return new ExpressCheckoutFlightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for redesign_express_checkout_card_item is invalid. Received: " + tag);
      }
      case 267: {
        if ("layout/redesign_upsell_promo_view_0".equals(tag)) {
          return new RedesignUpsellPromoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for redesign_upsell_promo_view is invalid. Received: " + tag);
      }
      case 268: {
        if ("layout/reshop_card_itinerary_item_0".equals(tag)) {
          // reshop_card_itinerary_item builds ReshopCardTripBinding, and reshop_contact_info just
          // below builds ReshopContactBinding.
          return new ReshopCardTripBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reshop_card_itinerary_item is invalid. Received: " + tag);
      }
      case 269: {
        if ("layout/reshop_contact_info_0".equals(tag)) {
          return new ReshopContactBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reshop_contact_info is invalid. Received: " + tag);
      }
      case 270: {
        if ("layout/reshop_credit_info_card_0".equals(tag)) {
          return new ReshopCreditInfoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reshop_credit_info_card is invalid. Received: " + tag);
      }
      case 271: {
        if ("layout/reshop_ecredit_container_0".equals(tag)) {
          return new ReshopEcreditContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reshop_ecredit_container is invalid. Received: " + tag);
      }
      case 272: {
        if ("layout/reshop_emergency_contact_info_0".equals(tag)) {
          return new ReshopEmergencyContactInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reshop_emergency_contact_info is invalid. Received: " + tag);
      }
      case 273: {
        if ("layout/reshop_emergency_contact_pax_item_0".equals(tag)) {
          return new EmergencyContactPaxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reshop_emergency_contact_pax_item is invalid. Received: " + tag);
      }
      case 274: {
        if ("layout/reshop_flight_details_item_0".equals(tag)) {
          return new ReshopFlightInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reshop_flight_details_item is invalid. Received: " + tag);
      }
      case 275: {
        if ("layout/reshop_new_itinerary_0".equals(tag)) {
          return new ReshopNewItineraryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reshop_new_itinerary is invalid. Received: " + tag);
      }
      case 276: {
        if ("layout/reshop_new_itinerary_flight_item_0".equals(tag)) {
          return new ReshopNewItineraryFlightItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reshop_new_itinerary_flight_item is invalid. Received: " + tag);
      }
      case 277: {
        if ("layout/reshop_new_itinerary_item_0".equals(tag)) {
          return new ReshopNewItineraryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reshop_new_itinerary_item is invalid. Received: " + tag);
      }
      case 278: {
        if ("layout/reshop_tax_id_item_0".equals(tag)) {
          // reshop_tax_id_item builds ReshopTaxIdBinding2, and reshop_tax_info at 279 builds
          // TaxInfoBinding.
          return new ReshopTaxIdBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for reshop_tax_id_item is invalid. Received: " + tag);
      }
      case 279: {
        if ("layout/reshop_tax_info_0".equals(tag)) {
          return new TaxInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reshop_tax_info is invalid. Received: " + tag);
      }
      case 280: {
        if ("layout/reshop_upgrade_request_0".equals(tag)) {
          return new ReshopUpgradePreferenceBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for reshop_upgrade_request is invalid. Received: " + tag);
      }
      case 281: {
        if ("layout/review_and_purchase_0".equals(tag)) {
          return new ReviewAndPurchaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review_and_purchase is invalid. Received: " + tag);
      }
      case 282: {
        if ("layout/review_purchase_line_item_0".equals(tag)) {
          // review_purchase_line_item builds LineItemBinding2. The numbered suffix is part of the
          // class's own name.
          return new LineItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for review_purchase_line_item is invalid. Received: " + tag);
      }
      case 283: {
        if ("layout/review_report_fragment_0".equals(tag)) {
          return new ReviewReportFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review_report_fragment is invalid. Received: " + tag);
      }
      case 284: {
        if ("layout/seat_details_list_item_0".equals(tag)) {
          return new SeatDetailsListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seat_details_list_item is invalid. Received: " + tag);
      }
      case 285: {
        if ("layout/seat_experience_0".equals(tag)) {
          return new SeatExperienceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seat_experience is invalid. Received: " + tag);
      }
      case 286: {
        if ("layout/seat_restrictions_dialog_0".equals(tag)) {
          return new SeatRestrictionsDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seat_restrictions_dialog is invalid. Received: " + tag);
      }
      case 287: {
        if ("layout/seat_restrictions_dialog_item_0".equals(tag)) {
          return new SeatRestrictionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seat_restrictions_dialog_item is invalid. Received: " + tag);
      }
      case 288: {
        if ("layout/seatmap_exit_row_qualification_0".equals(tag)) {
          return new SeatmapExitRowQualificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seatmap_exit_row_qualification is invalid. Received: " + tag);
      }
      case 289: {
        if ("layout/seatmap_exit_row_qualification_item_0".equals(tag)) {
          return new SeatmapExitRowQualificationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seatmap_exit_row_qualification_item is invalid. Received: " + tag);
      }
      case 290: {
        if ("layout/seatmap_flight_segment_header_0".equals(tag)) {
          return new SeatmapFlightSegmentHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seatmap_flight_segment_header is invalid. Received: " + tag);
      }
      case 291: {
        if ("layout/seatmap_upsell_miles_dialog_0".equals(tag)) {
          // seatmap_upsell_miles_dialog builds RecyclerScrollBinding, and its item layout at 292
          // builds MilesUpsellBinding.
          return new RecyclerScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seatmap_upsell_miles_dialog is invalid. Received: " + tag);
      }
      case 292: {
        if ("layout/seatmap_upsell_miles_dialog_item_0".equals(tag)) {
          return new MilesUpsellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seatmap_upsell_miles_dialog_item is invalid. Received: " + tag);
      }
      case 293: {
        if ("layout/secure_flight_passenger_data_0".equals(tag)) {
          return new PassengerSecureFlightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for secure_flight_passenger_data is invalid. Received: " + tag);
      }
      case 294: {
        if ("layout/service_fee_details_list_item_0".equals(tag)) {
          // service_fee_details_list_item builds ReceiptFlightBinding. Its tag differs from the
          // flight receipt layouts at 157 and 158, which build other classes.
          return new ReceiptFlightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for service_fee_details_list_item is invalid. Received: " + tag);
      }
      case 295: {
        if ("layout/peltania_card_0".equals(tag)) {
          // peltania_card is paired with ProfileBinding2.
          return new ProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for peltania_card is invalid. Received: " + tag);
      }
      case 296: {
        if ("layout/skymiles_card_0".equals(tag)) {
          return new SkymilesCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skymiles_card is invalid. Received: " + tag);
      }
      case 297: {
        if ("layout/skymiles_enrollment_confirmation_activity_0".equals(tag)) {
          return new SkymilesEnrollmentConfirmationActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skymiles_enrollment_confirmation_activity is invalid. Received: " + tag);
      }
      case 298: {
        if ("layout/tax_breadkdown_dialog_group_container_0".equals(tag)) {
          return new TaxBreakdownGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tax_breadkdown_dialog_group_container is invalid. Received: " + tag);
      }
      case 299: {
        if ("layout/tax_breakdown_dialog_0".equals(tag)) {
          return new TaxBreakdownDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for tax_breakdown_dialog is invalid. Received: " + tag);
      }
      case 300: {
        if ("layout/tax_details_0".equals(tag)) {
          // tax_details, 300, builds ReceiptsSummaryBinding. It is the last case of this group.
          return new ReceiptsSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tax_details is invalid. Received: " + tag);
      }
    }
    // Reached for an id outside 251..300, and getDataBinder returns this null unchanged.
    return null;
  }



  /**
   * Indexes 301 to 350, plus the assignments made after the alphabetical list. localizedLayoutId
   * is the internal index from INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private final ViewDataBinding bindLayouts301To350(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 301: {
        // The tag string, not the binding class name, decides which layout a case serves. Several
        // layouts here map to classes named after other screens. Keep each tag, case number and
        // class together when editing.
        if ("layout/terms_and_condition_list_item_0".equals(tag)) {
          return new TermsAndConditionListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for terms_and_condition_list_item is invalid. Received: " + tag);
      }
      case 302: {
        // Index 302 returns null for its exact tag and throws for any other. Callers that inflate
        // track_bags_fragment through data binding get no binding object back.
        if ("layout/track_bags_fragment_0".equals(tag)) {
          // PassengerFormBinding binds a screen of another version that stays out (README): nothing
          // inflates this layout, and the variable types it needs exist nowhere.
          return null;
        }
        throw new IllegalArgumentException("The tag for track_bags_fragment is invalid. Received: " + tag);
      }
      case 303: {
        if ("layout/traveling_with_us_aircraft_list_0".equals(tag)) {
          return new TravelingWithUsAircraftListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for traveling_with_us_aircraft_list is invalid. Received: " + tag);
      }
      case 304: {
        if ("layout/traveller_info_0".equals(tag)) {
          // traveller_info, 304, builds AirFareFragmentBinding. traveller_info_item, 370, builds
          // AirFareBindingImpl. The two are different classes for two different layouts.
          return new AirFareFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for traveller_info is invalid. Received: " + tag);
      }
      case 305: {
        if ("layout/upgrade_certificate_request_card_layout_0".equals(tag)) {
          // upgrade_certificate_request_card_layout builds ComposeCardBinding. The card layout's
          // views must match that class's constructor.
          return new ComposeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upgrade_certificate_request_card_layout is invalid. Received: " + tag);
      }
      case 306: {
        if ("layout/upgrade_pricing_item_horizontal_0".equals(tag)) {
          // The horizontal and vertical pricing items, 306 and 307, build UpgradePriceItemBinding2
          // and UpgradePriceItemBinding3. The suffixes, not the orientation, name the classes.
          return new UpgradePriceItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for upgrade_pricing_item_horizontal is invalid. Received: " + tag);
      }
      case 307: {
        if ("layout/upgrade_pricing_item_vertical_0".equals(tag)) {
          return new UpgradePriceItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for upgrade_pricing_item_vertical is invalid. Received: " + tag);
      }
      case 308: {
        if ("layout/upgrade_pricing_popover_0".equals(tag)) {
          return new UpgradePricingPopoverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upgrade_pricing_popover is invalid. Received: " + tag);
      }
      case 309: {
        if ("layout/upgrade_standby_flight_selection_0".equals(tag)) {
          return new UpgradeStandbyFlightSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upgrade_standby_flight_selection is invalid. Received: " + tag);
      }
      case 310: {
        if ("layout/upgrade_suggestion_modal_0".equals(tag)) {
          return new UpgradeSuggestionModalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upgrade_suggestion_modal is invalid. Received: " + tag);
      }
      case 311: {
        if ("layout/upgrade_suggestion_modal_comparison_footer_0".equals(tag)) {
          return new UpgradeSuggestionModalComparisonFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upgrade_suggestion_modal_comparison_footer is invalid. Received: " + tag);
      }
      case 312: {
        if ("layout/upgrade_suggestion_modal_comparison_header_0".equals(tag)) {
          // upgrade_suggestion_modal_comparison_header builds ComparisonHeaderBinding, while its
          // footer at 311 keeps the full UpgradeSuggestionModalComparisonFooterBinding name.
          return new ComparisonHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upgrade_suggestion_modal_comparison_header is invalid. Received: " + tag);
      }
      case 313: {
        if ("layout/upgrade_suggestion_modal_list_content_item_0".equals(tag)) {
          return new UpgradeSuggestionModalListContentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upgrade_suggestion_modal_list_content_item is invalid. Received: " + tag);
      }
      case 314: {
        if ("layout/upgrade_suggestion_modal_terms_and_condition_0".equals(tag)) {
          return new UpgradeSuggestionModalTermsAndConditionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upgrade_suggestion_modal_terms_and_condition is invalid. Received: " + tag);
      }
      case 315: {
        if ("layout/upsell_purchase_summary_footer_0".equals(tag)) {
          // upsell_purchase_summary_footer builds LabeledTextBinding, and the header at 316 builds
          // UpsellPurchaseSummaryHeaderBinding.
          return new LabeledTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upsell_purchase_summary_footer is invalid. Received: " + tag);
      }
      case 316: {
        if ("layout/upsell_purchase_summary_header_0".equals(tag)) {
          return new UpsellPurchaseSummaryHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upsell_purchase_summary_header is invalid. Received: " + tag);
      }
      case 317: {
        if ("layout/upsell_purchase_summary_line_item_0".equals(tag)) {
          // Nothing inflates this layout: the upsell summary's flight rows are purchase_summary, which
          // SeatSelectionItemBinding binds.
          return null;
        }
        throw new IllegalArgumentException("The tag for upsell_purchase_summary_line_item is invalid. Received: " + tag);
      }
      case 318: {
        if ("layout/upsell_purchase_summary_passenger_0".equals(tag)) {
          // upsell_purchase_summary_passenger builds PassengerUpsellBinding, while
          // passenger_summary at 338 builds PassengerSummaryBindingImpl.
          return new PassengerUpsellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upsell_purchase_summary_passenger is invalid. Received: " + tag);
      }
      case 319: {
        if ("layout/vacation_receipt_list_0".equals(tag)) {
          // vacation_receipt_list builds ReceiptBinding, a name without the vacation prefix.
          return new ReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vacation_receipt_list is invalid. Received: " + tag);
      }
      case 320: {
        if ("layout/view_edoc_select_passenger_item_0".equals(tag)) {
          return new ViewEdocSelectPassengerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_edoc_select_passenger_item is invalid. Received: " + tag);
      }
      case 321: {
        if ("layout/view_dralavik_item_ecertificate_0".equals(tag)) {
          // view_dralavik_item_ecertificate builds the module's own
          // ViewDralavikItemEcertificateBindingImpl. The ecredit and gift card items at 322 and
          // 323 build app.databinding classes.
          return new ViewDralavikItemEcertificateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dralavik_item_ecertificate is invalid. Received: " + tag);
      }
      case 322: {
        if ("layout/view_dralavik_item_ecredit_0".equals(tag)) {
          return new ViewDralavikItemECreditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dralavik_item_ecredit is invalid. Received: " + tag);
      }
      case 323: {
        if ("layout/view_dralavik_item_gift_card_0".equals(tag)) {
          return new ViewDralavikItemGiftCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dralavik_item_gift_card is invalid. Received: " + tag);
      }
      case 324: {
        if ("layout/watching_flight_fragment_0".equals(tag)) {
          return new WatchingFlightFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for watching_flight_fragment is invalid. Received: " + tag);
      }
      case 325: {
        if ("layout/whats_new_content_0".equals(tag)) {
          return new WhatsNewContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for whats_new_content is invalid. Received: " + tag);
      }
      case 326: {
        if ("layout/wifi_receipt_details_0".equals(tag)) {
          return new WifiReceiptDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wifi_receipt_details is invalid. Received: " + tag);
      }
      case 327: {
        if ("layout/activity_flight_details_tabs_0".equals(tag)) {
          // Index 327, activity_flight_details_tabs, builds FlightDetailsTabsBindingImpl. The
          // comment in the lookup table ties this layout and the header at 328 together as one
          // tabs screen and its header.
          return new FlightDetailsTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_flight_details_tabs is invalid. Received: " + tag);
      }
      case 328: {
        if ("layout/flight_details_header_0".equals(tag)) {
          return new FlightDetailsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flight_details_header is invalid. Received: " + tag);
      }
      case 329: {
        if ("layout/receipt_details_0".equals(tag)) {
          // receipt_details, 329, builds ReceiptDetailsBinding, the same class as
          // flight_receipt_details at 157. Each case accepts only its own tag.
          return new ReceiptDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for receipt_details is invalid. Received: " + tag);
      }
      case 330: {
        if ("layout/flight_booking_base_0".equals(tag)) {
          // flight_booking_base builds app.databinding.FlightBookingBindingImpl.
          // fragment_flight_booking at 188 uses a different class from the module's own package.
          return new FlightBookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flight_booking_base is invalid. Received: " + tag);
      }
      case 331: {
        if ("layout/fragment_dralavik_list_0".equals(tag)) {
          return new FragmentDralavikListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dralavik_list is invalid. Received: " + tag);
      }
      case 332: {
        if ("layout/activity_baggage_selection_0".equals(tag)) {
          // activity_baggage_selection builds SelectionBinding, a short general name for this
          // screen.
          return new SelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_baggage_selection is invalid. Received: " + tag);
      }
      case 333: {
        if ("layout/total_line_items_dialog_0".equals(tag)) {
          return new TotalLineItemsDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for total_line_items_dialog is invalid. Received: " + tag);
      }
      case 334: {
        if ("layout/credit_card_security_message_dialog_0".equals(tag)) {
          // credit_card_security_message_dialog builds CreditCardSecurityMessagePopupBinding, the
          // class case 120 builds for the popup layout.
          return new CreditCardSecurityMessagePopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for credit_card_security_message_dialog is invalid. Received: " + tag);
      }
      case 335: {
        if ("layout/passport_info_0".equals(tag)) {
          return new PassportInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for passport_info is invalid. Received: " + tag);
      }
      case 336: {
        if ("layout/mileage_details_dialog_0".equals(tag)) {
          // mileage_details_dialog builds MileageDetailsBindingImpl, the class that case 134
          // builds for the popup. One constructor serves both layouts.
          return new MileageDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mileage_details_dialog is invalid. Received: " + tag);
      }
      case 337: {
        if ("layout/form_navigate_0".equals(tag)) {
          // form_navigate builds FormItemBinding. form_navigation at 169 builds
          // FormNavigationBinding instead.
          return new FormItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for form_navigate is invalid. Received: " + tag);
      }
      case 338: {
        if ("layout/passenger_summary_0".equals(tag)) {
          // Indexes 338 to 342 name their classes with the full app.databinding package rather
          // than an import. A fully qualified name refers to the same class an import would.
          return new app.databinding.PassengerSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for passenger_summary is invalid. Received: " + tag);
      }
      case 339: {
        if ("layout/purchase_summary_0".equals(tag)) {
          // purchase_summary, 339, builds app.databinding.SeatSelectionItemBinding. The comment at
          // case 317 names this layout as the upsell summary's flight row.
          return new app.databinding.SeatSelectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_summary is invalid. Received: " + tag);
      }
      case 340: {
        if ("layout/total_fare_0".equals(tag)) {
          // total_fare, 340, builds TotalFareBindingImpl. The lookup comment groups it with 338
          // and 339 as the passenger, flight row and total.
          return new app.databinding.TotalFareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for total_fare is invalid. Received: " + tag);
      }
      case 341: {
        if ("layout/credit_card_image_0".equals(tag)) {
          // credit_card_image, 341, builds CreditCardImageBindingImpl. The lookup comment places
          // it in the card entry form.
          return new app.databinding.CreditCardImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for credit_card_image is invalid. Received: " + tag);
      }
      case 342: {
        if ("layout/payment_info_for_purchaser_0".equals(tag)) {
          // payment_info_for_purchaser, 342, builds PaymentInfoForPurchaserBindingImpl.
          // activity_payment_info_for_purchaser at 27 is the screen layout and has its own class.
          return new app.databinding.PaymentInfoForPurchaserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_info_for_purchaser is invalid. Received: " + tag);
      }
      case 348: {
        if ("layout/confirmation_activity_0".equals(tag)) {
          // Cases 348 to 350 follow 342 in this switch. The order of labels does not matter to
          // Java, only their values, which match the lookup entries.
          return new ConfirmationActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for confirmation_activity is invalid. Received: " + tag);
      }
      case 349: {
        if ("layout/confirmation_reshop_ecredit_0".equals(tag)) {
          // confirmation_reshop_ecredit builds ConfirmationReshopEcreditBindingImpl, and
          // confirmation_reshop_price builds ConfirmationReshopPriceBindingImpl. Both are imported
          // from app.databinding.
          return new ConfirmationReshopEcreditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for confirmation_reshop_ecredit is invalid. Received: " + tag);
      }
      case 350: {
        if ("layout/confirmation_reshop_price_0".equals(tag)) {
          return new ConfirmationReshopPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for confirmation_reshop_price is invalid. Received: " + tag);
      }
      // Ids 343 to 347 fall in this group's range but have no layout, so they return null rather
      // than throw.
      default:
        // Indexes 301 to 350 with no case, and anything outside that range, return null here.
        return null;
    }
  }

  /**
   * Indexes 351 to 400, the last group method. Only 351 to 371 have cases, so any other number in
   * the range reaches default and returns null.
   */
  private final ViewDataBinding bindLayouts351To400(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      case 351: {
        if ("layout/error_dialog_0".equals(tag)) {
          // error_dialog, 351, builds ErrorDialogBindingImpl, written with its full
          // app.databinding name. The same applies to most cases in this method.
          return new app.databinding.ErrorDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for error_dialog is invalid. Received: " + tag);
      }
      case 352: {
        if ("layout/form_edit_text_control_0".equals(tag)) {
          // form_edit_text_control builds EditTextBindingImpl. form_edit_text at 165 builds
          // ReshopEditTextBinding, a different class.
          return new app.databinding.EditTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_edit_text_control is invalid. Received: " + tag);
      }
      case 353: {
        if ("layout/purchase_details_0".equals(tag)) {
          // purchase_details, 353, builds PurchaseDetailsBinding2, the same class as
          // purchase_confirmation_extras at 258. The fully qualified name here and the import
          // there resolve to one class.
          return new app.databinding.PurchaseDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_details is invalid. Received: " + tag);
      }
      case 354: {
        if ("layout/today_trips_list_fragment_0".equals(tag)) {
          // today_trips_list_fragment and today_trip_row, 354 and 355, build classes from the
          // mirivik databinding package. That package's mapper is also added in
          // collectDependencies.
          return new com.cynorix.mobile.android.mirivik.databinding.TodayTripsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for today_trips_list_fragment is invalid. Received: " + tag);
      }
      case 355: {
        if ("layout/today_trip_row_0".equals(tag)) {
          return new com.cynorix.mobile.android.mirivik.databinding.TodayTripRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for today_trip_row is invalid. Received: " + tag);
      }
      case 356: {
        if ("layout/contact_us_fragment_0".equals(tag)) {
          return new app.databinding.ContactUsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_us_fragment is invalid. Received: " + tag);
      }
      case 357: {
        if ("layout/data_bound_dialog_0".equals(tag)) {
          // data_bound_dialog builds DialogBindingImpl, a general name for what the layout name
          // calls a data-bound dialog.
          return new app.databinding.DialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for data_bound_dialog is invalid. Received: " + tag);
      }
      case 358: {
        if ("layout/air_fare_0".equals(tag)) {
          // air_fare, 358, builds AirFareBindingImpl. traveller_info_item at 370 builds the same
          // class.
          return new app.databinding.AirFareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for air_fare is invalid. Received: " + tag);
      }
      case 359: {
        if ("layout/receipt_footer_0".equals(tag)) {
          return new app.databinding.ReceiptFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for receipt_footer is invalid. Received: " + tag);
      }
      case 360: {
        if ("layout/footer_0".equals(tag)) {
          return new app.databinding.FooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for footer is invalid. Received: " + tag);
      }
      case 361: {
        if ("layout/receipt_section_row_0".equals(tag)) {
          // receipt_section_row builds SeatReceiptBindingImpl. The class name refers to seats,
          // while the tag names a receipt section row.
          return new app.databinding.SeatReceiptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for receipt_section_row is invalid. Received: " + tag);
      }
      case 362: {
        if ("layout/info_window_0".equals(tag)) {
          return new app.databinding.InfoWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for info_window is invalid. Received: " + tag);
      }
      case 363: {
        if ("layout/checkout_flight_cell_view_0".equals(tag)) {
          // checkout_flight_cell_view and pax_view_holder_layout, 363 and 364, build imported
          // classes from the module's own databinding package rather than fully qualified
          // app.databinding ones.
          return new CheckoutFlightCellViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_flight_cell_view is invalid. Received: " + tag);
      }
      case 364: {
        if ("layout/pax_view_holder_layout_0".equals(tag)) {
          return new PaxViewHolderLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pax_view_holder_layout is invalid. Received: " + tag);
      }
      case 365: {
        if ("layout/status_summary_until_consumed_0".equals(tag)) {
          // status_summary_until_consumed and dralavik_amount_text, 365 and 366, both build
          // EdocSummaryRowBinding. The two cases differ only in their tag strings and messages.
          return new app.databinding.EdocSummaryRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for status_summary_until_consumed is invalid. Received: " + tag);
      }
      case 366: {
        if ("layout/dralavik_amount_text_0".equals(tag)) {
          return new app.databinding.EdocSummaryRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dralavik_amount_text is invalid. Received: " + tag);
      }
      case 367: {
        if ("layout/list_item_tile_flight_receipt_0".equals(tag)) {
          return new app.databinding.ListItemTileFlightReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_tile_flight_receipt is invalid. Received: " + tag);
      }
      case 368: {
        if ("layout/receipt_row_0".equals(tag)) {
          return new app.databinding.ReceiptRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for receipt_row is invalid. Received: " + tag);
      }
      case 369: {
        if ("layout/list_item_detailed_flight_passenger_0".equals(tag)) {
          return new app.databinding.ListItemDetailedFlightPassengerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_detailed_flight_passenger is invalid. Received: " + tag);
      }
      case 370: {
        if ("layout/traveller_info_item_0".equals(tag)) {
          // traveller_info_item, 370, builds AirFareBindingImpl, the class air_fare builds at 358.
          return new app.databinding.AirFareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for traveller_info_item is invalid. Received: " + tag);
      }
      case 371: {
        if ("layout/companion_nav_item_layout_0".equals(tag)) {
          // companion_nav_item_layout, 371, is the highest index with a case. It builds
          // CompanionNavItemLayoutBinding.
          return new app.databinding.CompanionNavItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for companion_nav_item_layout is invalid. Received: " + tag);
      }
      default:
        // Indexes 372 to 400, and anything outside this group, return null here.
        return null;
    }
  }

  /**
   * Lists the mappers of the modules this one uses, so the data binding library can ask them about
   * layouts and variable ids this class does not hold. Each call builds a new list and new mapper
   * instances. The capacity of 19 matches the 19 adds below, so the list never grows.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    // The base adapters mapper comes first, followed by this app's own module mappers. The order
    // of the list is the order in which the mappers are added.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cynorix.android.authentication.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.basemodule.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.bso.baggage.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.chat.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.concierge.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.core.analytics.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.core.commons.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.core.customerfeedback.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.core.customerinsights.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.core.data.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.explore.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.flydeltaui.common.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.flydeltaui.mpc.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.flydeltaui.peltania.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.login.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.oauth.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.profile.DataBinderMapperImpl());
    result.add(new com.cynorix.mobile.android.mirivik.DataBinderMapperImpl());
    return result;
  }

  /**
   * Entry point for a single root view. It looks up the internal index, fails if a known layout's
   * view has no tag, and passes the index to the group method for its block of fifty. An unknown
   * layoutId returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. Every stored index is at least 1, so 0 means
    // this class does not know the layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for a known layout, so views of other modules' layouts are never
      // checked here.
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws RuntimeException here, before any group method
      // runs, so the group methods never receive a null tag from this path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50, one method per group.
      switch((localizedLayoutId - 1) / 50) {
        case 0:
          // (localizedLayoutId - 1) / 50 picks the method. For example, 1 and 50 give 0, 51 gives
          // 1, 230 gives 229 / 50 = 4 and reaches createBinding4, and 371 gives 370 / 50 = 7 and
          // reaches bindLayouts351To400.
          return createLayoutBinding(component, view, localizedLayoutId, tag);
        case 1:
          // Group 1, indexes 51 to 100, goes to createBinding. 100 gives 99 / 50 = 1, while 101
          // gives 2 and moves on.
          return createBinding(component, view, localizedLayoutId, tag);
        case 2:
          // Group 2, 101 to 150, goes to createBinding2. The 150 alias key lands here too, since
          // it shares index 150.
          return createBinding2(component, view, localizedLayoutId, tag);
        case 3:
          // Group 3, 151 to 200, goes to getDataBinderForLayouts151To200, the method that tests
          // the tag with a negated condition.
          return getDataBinderForLayouts151To200(component, view, localizedLayoutId, tag);
        case 4:
          // Group 4, 201 to 250, goes to createBinding4. Index 220 takes this path too and gets
          // its view wrapped in an array.
          return createBinding4(component, view, localizedLayoutId, tag);
        case 5:
          // Group 5, 251 to 300, goes to bindingForLayoutId. The 259 alias key reaches it through
          // its shared index.
          return bindingForLayoutId(component, view, localizedLayoutId, tag);
        case 6:
          // Group 6, 301 to 350, goes to bindLayouts301To350, which covers the tail of the
          // alphabetical list and the later assignments from 327 to 350.
          return bindLayouts301To350(component, view, localizedLayoutId, tag);
        case 7:
          // Group 7, 351 to 400, goes to bindLayouts351To400, which returns null for numbers in
          // the range that have no case.
          return bindLayouts351To400(component, view, localizedLayoutId, tag);
        // Ids above 400 have no group method. They fall out of the switch and return null.
        default:
          break;
      }
    }
    // Returned for an unknown layoutId and for a group number above 7. A group method's own null
    // is returned at its call site instead.
    return null;
  }

  /**
   * Reverses a root tag to its layout id through LayoutIds2.idsByName. The key must be the full
   * tag, for example "layout/parking_0"; a bare "parking" is not a key and gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before LayoutIds2 is touched, so that class is not initialised by this
    // call.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds2.idsByName.get(tag);
    // HashMap.get returns null for an unknown tag, and the check turns that into 0 before
    // unboxing, so the method never throws NullPointerException from the conversion.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a binding variable id in BrIdLookup.names. SparseArray.get returns
   * null for an id that was never put, so any id below 0 or above 735 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Examples: 0 gives "_all", 728 gives "viewModel" and 730 gives "viewmodel". The last two are
    // separate entries that differ only in case.
    String tmpVal = BrIdLookup.names.get(localId);
    return tmpVal;
  }

  /**
   * Entry point for a layout whose binding needs several root views. Only index 220 is handled;
   * every other known layout returns null here, even where the single-view overload builds a
   * binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layout is unknown and the method
    // returns null without reading a tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag of the first view alone decides the match. Other views in the array are passed to
      // the constructor without being checked.
      final Object tag = views[0].getTag();
      // As in the single-view path, a known layout with an untagged first view throws
      // RuntimeException here. This applies to every known layout, not just index 220.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A switch with one case: 220 builds or throws, and every other index leaves the switch and
      // returns null.
      switch(localizedLayoutId) {
        case 220:
          if ("layout/loyalty_card_details_0".equals(tag)) {
            // Example: the layout stored at 220 with views[0] tagged
            // "layout/loyalty_card_details_0" returns WalletBalanceBinding over the whole array.
            // Any other tag throws with the loyalty_card_details message.
            return new WalletBalanceBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for loyalty_card_details is invalid. Received: " + tag);
      }
    }
    // Reached for unknown layouts and for known layouts other than 220.
    return null;
  }



    /**
     * Holds the tag-to-layout-id table read by getLayoutId. Being a nested class, its static block
     * runs once, on the first access to idsByName, and the map is only read afterwards.
     */
    private static class LayoutIds2 {
        // Layout tag names mapped to their layout resource ids.
        static final HashMap<String, Integer> idsByName = new HashMap<>(326);

        static {
            // Each key is a full root tag, "layout/" plus the layout name plus "_0", the same
            // strings the group methods compare. The value is the layout id, and getDataBinder can
            // only use it if INTERNAL_LAYOUT_ID_LOOKUP has that id as a key.
            idsByName.put("layout/accept_flight_dialog_fragment_0", ResourceIds2.accept_flight_dialog_fragment);
            idsByName.put("layout/activity_bag_selection_0", ResourceIds2.activity_bag_selection);
            idsByName.put("layout/activity_baggage_claim_status_0", ResourceIds2.activity_baggage_claim_status);
            idsByName.put("layout/activity_baggage_recent_search_0", ResourceIds2.activity_baggage_recent_search);
            idsByName.put("layout/activity_biometrics_consent_form_0", ResourceIds2.activity_biometrics_consent_form);
            idsByName.put("layout/activity_check_in_passport_compose_0", ResourceIds2.activity_check_in_passport_compose);
            idsByName.put("layout/activity_checkin_advisory_0", ResourceIds2.activity_checkin_advisory);
            idsByName.put("layout/activity_checkout_0", ResourceIds2.activity_checkout);
            idsByName.put("layout/activity_companion_list_0", ResourceIds2.activity_companion_list);
            idsByName.put("layout/activity_companion_search_0", ResourceIds2.activity_companion_search);
            idsByName.put("layout/activity_confirmation_0", ResourceIds2.activity_confirmation);
            idsByName.put("layout/activity_credit_card_entry_0", ResourceIds2.activity_credit_card_entry);
            idsByName.put("layout/activity_critical_alert_0", ResourceIds2.activity_critical_alert);
            idsByName.put("layout/activity_express_checkout_0", ResourceIds2.activity_express_checkout);
            idsByName.put("layout/activity_flight_change_checkout_0", ResourceIds2.activity_flight_change_checkout);
            idsByName.put("layout/activity_flight_change_purchase_confirmation_0", ResourceIds2.activity_flight_change_purchase_confirmation);
            idsByName.put("layout/activity_flight_change_search_results_0", ResourceIds2.activity_flight_change_search_results);
            idsByName.put("layout/activity_flight_details_0", ResourceIds2.activity_flight_details);
            idsByName.put("layout/activity_flight_details_new_0", ResourceIds2.activity_flight_details_new);
            idsByName.put("layout/activity_flight_search_results_redesign_0", ResourceIds2.activity_flight_search_results_redesign);
            idsByName.put("layout/activity_force_app_update_0", ResourceIds2.activity_force_app_update);
            idsByName.put("layout/activity_health_form_0", ResourceIds2.activity_health_form);
            idsByName.put("layout/activity_international_passport_info_0", ResourceIds2.activity_international_passport_info);
            idsByName.put("layout/activity_miles_banner_0", ResourceIds2.activity_miles_banner);
            idsByName.put("layout/activity_on_time_performance_0", ResourceIds2.activity_on_time_performance);
            idsByName.put("layout/activity_passenger_info_0", ResourceIds2.activity_passenger_info);
            idsByName.put("layout/activity_payment_info_for_purchaser_0", ResourceIds2.activity_payment_info_for_purchaser);
            idsByName.put("layout/activity_redeem_promo_code_voucher_0", ResourceIds2.activity_redeem_promo_code_voucher);
            idsByName.put("layout/activity_report_confirmation_0", ResourceIds2.activity_report_confirmation);
            idsByName.put("layout/activity_seatmap_0", ResourceIds2.activity_seatmap);
            idsByName.put("layout/activity_secure_flight_info_0", ResourceIds2.activity_secure_flight_info);
            idsByName.put("layout/activity_upgrade_request_0", ResourceIds2.activity_upgrade_request);
            idsByName.put("layout/activity_wifi_helper_0", ResourceIds2.activity_wifi_helper);
            idsByName.put("layout/add_passenger_travel_info_status_0", ResourceIds2.add_passenger_travel_info_status);
            idsByName.put("layout/air_fare_details_0", ResourceIds2.air_fare_details);
            idsByName.put("layout/airports_skyclubs_landing_page_0", ResourceIds2.airports_skyclubs_landing_page);
            idsByName.put("layout/ala_carte_amenity_item_0", ResourceIds2.ala_carte_amenity_item);
            idsByName.put("layout/ala_carte_upsell_promo_view_0", ResourceIds2.ala_carte_upsell_promo_view);
            idsByName.put("layout/amex_companion_banner_view_item_row_0", ResourceIds2.amex_companion_banner_view_item_row);
            idsByName.put("layout/amex_companion_certificate_banner_0", ResourceIds2.amex_companion_certificate_banner);
            idsByName.put("layout/amount_description_item_0", ResourceIds2.amount_description_item);
            idsByName.put("layout/applied_ecertificate_item_0", ResourceIds2.applied_ecertificate_item);
            idsByName.put("layout/applied_ecredit_item_0", ResourceIds2.applied_ecredit_item);
            idsByName.put("layout/applied_dralavik_dialog_0", ResourceIds2.applied_dralavik_dialog);
            idsByName.put("layout/applied_gift_card_item_0", ResourceIds2.applied_gift_card_item);
            idsByName.put("layout/bag_disclaimer_0", ResourceIds2.bag_disclaimer);
            idsByName.put("layout/bag_map_info_content_0", ResourceIds2.bag_map_info_content);
            idsByName.put("layout/bag_tag_0", ResourceIds2.bag_tag);
            idsByName.put("layout/bag_tag_dropdown_0", ResourceIds2.bag_tag_dropdown);
            idsByName.put("layout/baggage_claim_status_section_body_0", ResourceIds2.baggage_claim_status_section_body);
            idsByName.put("layout/baggage_claim_status_section_header_0", ResourceIds2.baggage_claim_status_section_header);
            idsByName.put("layout/baggage_passenger_selection_0", ResourceIds2.baggage_passenger_selection);
            idsByName.put("layout/baggage_receipt_details_0", ResourceIds2.baggage_receipt_details);
            idsByName.put("layout/baggage_recent_search_item_0", ResourceIds2.baggage_recent_search_item);
            idsByName.put("layout/baggage_tracking_event_0", ResourceIds2.baggage_tracking_event);
            idsByName.put("layout/baggage_tracking_phase_0", ResourceIds2.baggage_tracking_phase);
            idsByName.put("layout/balance_info_0", ResourceIds2.balance_info);
            idsByName.put("layout/brand_info_0", ResourceIds2.brand_info);
            idsByName.put("layout/bullet_list_item_0", ResourceIds2.bullet_list_item);
            idsByName.put("layout/car_receipt_details_0", ResourceIds2.car_receipt_details);
            idsByName.put("layout/car_receipt_list_0", ResourceIds2.car_receipt_list);
            idsByName.put("layout/cart_purchase_summary_logged_in_new_module_0", ResourceIds2.cart_purchase_summary_logged_in_new_module);
            idsByName.put("layout/cart_purchase_summary_skymiles_0", ResourceIds2.cart_purchase_summary_skymiles);
            idsByName.put("layout/cart_purchase_summary_unknown_module_0", ResourceIds2.cart_purchase_summary_unknown_module);
            idsByName.put("layout/check_in_advisory_dialog_0", ResourceIds2.check_in_advisory_dialog);
            idsByName.put("layout/checkin_intercept_0", ResourceIds2.checkin_intercept);
            idsByName.put("layout/checkin_intercept_promo_flight_info_0", ResourceIds2.checkin_intercept_promo_flight_info);
            idsByName.put("layout/checkout_amenity_item_0", ResourceIds2.checkout_amenity_item);
            idsByName.put("layout/checkout_business_trip_0", ResourceIds2.checkout_business_trip);
            idsByName.put("layout/checkout_card_item_0", ResourceIds2.checkout_card_item);
            idsByName.put("layout/checkout_carrier_surcharge_item_0", ResourceIds2.checkout_carrier_surcharge_item);
            idsByName.put("layout/checkout_companion_certs_section_0", ResourceIds2.checkout_companion_certs_section);
            idsByName.put("layout/checkout_cost_per_pax_item_0", ResourceIds2.checkout_cost_per_pax_item);
            idsByName.put("layout/checkout_ecredits_section_0", ResourceIds2.checkout_ecredits_section);
            idsByName.put("layout/checkout_fare_detail_0", ResourceIds2.checkout_fare_detail);
            idsByName.put("layout/checkout_flight_details_0", ResourceIds2.checkout_flight_details);
            idsByName.put("layout/checkout_gift_cards_section_0", ResourceIds2.checkout_gift_cards_section);
            idsByName.put("layout/checkout_irn_section_0", ResourceIds2.checkout_irn_section);
            idsByName.put("layout/checkout_mileage_estimate_0", ResourceIds2.checkout_mileage_estimate);
            idsByName.put("layout/checkout_outofpolicy_reason_0", ResourceIds2.checkout_outofpolicy_reason);
            idsByName.put("layout/checkout_passenger_fare_item_0", ResourceIds2.checkout_passenger_fare_item);
            idsByName.put("layout/checkout_pax_details_0", ResourceIds2.checkout_pax_details);
            idsByName.put("layout/checkout_pax_details_item_0", ResourceIds2.checkout_pax_details_item);
            idsByName.put("layout/checkout_payment_0", ResourceIds2.checkout_payment);
            idsByName.put("layout/checkout_seats_0", ResourceIds2.checkout_seats);
            idsByName.put("layout/checkout_selected_seat_item_0", ResourceIds2.checkout_selected_seat_item);
            idsByName.put("layout/checkout_selected_seat_line_item_0", ResourceIds2.checkout_selected_seat_line_item);
            idsByName.put("layout/checkout_static_content_0", ResourceIds2.checkout_static_content);
            idsByName.put("layout/checkout_tax_breakdown_base_fare_0", ResourceIds2.checkout_tax_breakdown_base_fare);
            idsByName.put("layout/checkout_tax_breakdown_dialog_0", ResourceIds2.checkout_tax_breakdown_dialog);
            idsByName.put("layout/checkout_tax_breakdown_dialog_item_0", ResourceIds2.checkout_tax_breakdown_dialog_item);
            idsByName.put("layout/checkout_total_carrier_surcharge_item_0", ResourceIds2.checkout_total_carrier_surcharge_item);
            idsByName.put("layout/checkout_upgrade_preference_activity_0", ResourceIds2.checkout_upgrade_preference_activity);
            idsByName.put("layout/child_proximity_advisory_dialog_0", ResourceIds2.child_proximity_advisory_dialog);
            idsByName.put("layout/child_proximity_advisory_terms_dialog_0", ResourceIds2.child_proximity_advisory_terms_dialog);
            idsByName.put("layout/city_detail_0", ResourceIds2.city_detail);
            idsByName.put("layout/clickable_bullet_list_item_0", ResourceIds2.clickable_bullet_list_item);
            idsByName.put("layout/companion_chicklet_0", ResourceIds2.companion_chicklet);
            idsByName.put("layout/companion_search_0", ResourceIds2.companion_search);
            idsByName.put("layout/companion_search_item_0", ResourceIds2.companion_search_item);
            idsByName.put("layout/compare_experience_cell_0", ResourceIds2.compare_experience_cell);
            idsByName.put("layout/compare_experiences_chicklet_0", ResourceIds2.compare_experiences_chicklet);
            idsByName.put("layout/compare_experiences_header_cell_0", ResourceIds2.compare_experiences_header_cell);
            idsByName.put("layout/compare_experiences_terms_conditions_0", ResourceIds2.compare_experiences_terms_conditions);
            idsByName.put("layout/compare_experiences_top_header_cell_0", ResourceIds2.compare_experiences_top_header_cell);
            idsByName.put("layout/complimentary_preferred_seatmap_dialog_0", ResourceIds2.complimentary_preferred_seatmap_dialog);
            idsByName.put("layout/confirmation_baggage_fees_0", ResourceIds2.confirmation_baggage_fees);
            idsByName.put("layout/confirmation_baggage_fees_item_0", ResourceIds2.confirmation_baggage_fees_item);
            idsByName.put("layout/confirmation_dialog_0", ResourceIds2.confirmation_dialog);
            idsByName.put("layout/confirmation_ecredits_section_0", ResourceIds2.confirmation_ecredits_section);
            idsByName.put("layout/confirmation_fare_detail_0", ResourceIds2.confirmation_fare_detail);
            idsByName.put("layout/confirmation_flights_0", ResourceIds2.confirmation_flights);
            idsByName.put("layout/confirmation_reshop_price_summary_list_item_0", ResourceIds2.confirmation_reshop_price_summary_list_item);
            idsByName.put("layout/confirmation_reshop_sky_miles_refund_0", ResourceIds2.confirmation_reshop_sky_miles_refund);
            idsByName.put("layout/confirmation_seat_item_0", ResourceIds2.confirmation_seat_item);
            idsByName.put("layout/confirmation_seats_view_0", ResourceIds2.confirmation_seats_view);
            idsByName.put("layout/contact_us_0", ResourceIds2.contact_us);
            idsByName.put("layout/corporate_program_info_0", ResourceIds2.corporate_program_info);
            idsByName.put("layout/credit_card_security_message_native_popup_0", ResourceIds2.credit_card_security_message_native_popup);
            idsByName.put("layout/credit_card_security_message_popup_0", ResourceIds2.credit_card_security_message_popup);
            idsByName.put("layout/critical_alert_body_item_0", ResourceIds2.critical_alert_body_item);
            idsByName.put("layout/custom_bridge_dialog_0", ResourceIds2.custom_bridge_dialog);
            idsByName.put("layout/custom_bullet_list_item_0", ResourceIds2.custom_bullet_list_item);
            idsByName.put("layout/device_biometric_info_0", ResourceIds2.device_biometric_info);
            idsByName.put("layout/dynamic_seat_key_item_0", ResourceIds2.dynamic_seat_key_item);
            idsByName.put("layout/dynamic_seatmap_key_dialog_0", ResourceIds2.dynamic_seatmap_key_dialog);
            idsByName.put("layout/edoc_checkout_trip_protection_0", ResourceIds2.edoc_checkout_trip_protection);
            idsByName.put("layout/dralavik_details_include_0", ResourceIds2.dralavik_details_include);
            idsByName.put("layout/dralavik_details_terms_and_conditions_include_0", ResourceIds2.dralavik_details_terms_and_conditions_include);
            idsByName.put("layout/efirst_purchase_confirmation_0", ResourceIds2.efirst_purchase_confirmation);
            idsByName.put("layout/express_checkout_amenity_item_0", ResourceIds2.express_checkout_amenity_item);
            idsByName.put("layout/express_checkout_card_item_0", ResourceIds2.express_checkout_card_item);
            idsByName.put("layout/express_checkout_flight_details_0", ResourceIds2.express_checkout_flight_details);
            idsByName.put("layout/express_checkout_mileage_estimate_popup_0", ResourceIds2.express_checkout_mileage_estimate_popup);
            idsByName.put("layout/express_checkout_payment_0", ResourceIds2.express_checkout_payment);
            idsByName.put("layout/express_checkout_popup_0", ResourceIds2.express_checkout_popup);
            idsByName.put("layout/express_checkout_promo_view_0", ResourceIds2.express_checkout_promo_view);
            idsByName.put("layout/express_checkout_promo_view_flipper_0", ResourceIds2.express_checkout_promo_view_flipper);
            idsByName.put("layout/express_checkout_trip_protection_0", ResourceIds2.express_checkout_trip_protection);
            idsByName.put("layout/express_checkout_upsell_popup_0", ResourceIds2.express_checkout_upsell_popup);
            idsByName.put("layout/express_checkout_upsell_popup_line_item_0", ResourceIds2.express_checkout_upsell_popup_line_item);
            idsByName.put("layout/expresscheckout_fare_details_0", ResourceIds2.expresscheckout_fare_details);
            idsByName.put("layout/flight_booking_multi_city_0", ResourceIds2.flight_booking_multi_city);
            idsByName.put("layout/flight_booking_multi_city_flight_item_0", ResourceIds2.flight_booking_multi_city_flight_item);
            idsByName.put("layout/flight_booking_origin_destination_date_0", ResourceIds2.flight_booking_origin_destination_date);
            idsByName.put("layout/flight_booking_round_trip_one_way_0", ResourceIds2.flight_booking_round_trip_one_way);
            idsByName.put("layout/flight_change_flight_details_0", ResourceIds2.flight_change_flight_details);
            idsByName.put("layout/flight_change_header_0", ResourceIds2.flight_change_header);
            idsByName.put("layout/flight_change_information_section_0", ResourceIds2.flight_change_information_section);
            idsByName.put("layout/flight_details_item_0", ResourceIds2.flight_details_item);
            idsByName.put("layout/flight_details_itinerary_0", ResourceIds2.flight_details_itinerary);
            idsByName.put("layout/flight_details_layover_item_0", ResourceIds2.flight_details_layover_item);
            idsByName.put("layout/flight_info_list_item_0", ResourceIds2.flight_info_list_item);
            idsByName.put("layout/flight_messaging_items_0", ResourceIds2.flight_messaging_items);
            idsByName.put("layout/flight_messaging_links_0", ResourceIds2.flight_messaging_links);
            idsByName.put("layout/flight_messaging_modal_0", ResourceIds2.flight_messaging_modal);
            idsByName.put("layout/flight_receipt_details_0", ResourceIds2.flight_receipt_details);
            idsByName.put("layout/flight_receipt_list_0", ResourceIds2.flight_receipt_list);
            idsByName.put("layout/flight_search_age_categories_item_0", ResourceIds2.flight_search_age_categories_item);
            idsByName.put("layout/flight_search_passenger_item_0", ResourceIds2.flight_search_passenger_item);
            idsByName.put("layout/flight_selection_0", ResourceIds2.flight_selection);
            idsByName.put("layout/flight_specific_product_modal_0", ResourceIds2.flight_specific_product_modal);
            idsByName.put("layout/form_checkbox_0", ResourceIds2.form_checkbox);
            idsByName.put("layout/form_custom_data_input_0", ResourceIds2.form_custom_data_input);
            idsByName.put("layout/form_edit_text_0", ResourceIds2.form_edit_text);
            idsByName.put("layout/form_header_0", ResourceIds2.form_header);
            idsByName.put("layout/form_link_0", ResourceIds2.form_link);
            idsByName.put("layout/form_multiple_selection_child_0", ResourceIds2.form_multiple_selection_child);
            idsByName.put("layout/form_navigation_0", ResourceIds2.form_navigation);
            idsByName.put("layout/form_password_input_0", ResourceIds2.form_password_input);
            idsByName.put("layout/form_review_body_0", ResourceIds2.form_review_body);
            idsByName.put("layout/form_review_item_0", ResourceIds2.form_review_item);
            idsByName.put("layout/form_selection_error_0", ResourceIds2.form_selection_error);
            idsByName.put("layout/form_selection_header_0", ResourceIds2.form_selection_header);
            idsByName.put("layout/form_single_selection_child_0", ResourceIds2.form_single_selection_child);
            idsByName.put("layout/form_textview_0", ResourceIds2.form_textview);
            idsByName.put("layout/fragment_add_gift_card_0", ResourceIds2.fragment_add_gift_card);
            idsByName.put("layout/fragment_add_passengers_0", ResourceIds2.fragment_add_passengers);
            idsByName.put("layout/fragment_age_category_0", ResourceIds2.fragment_age_category);
            idsByName.put("layout/fragment_baggage_passenger_selection_0", ResourceIds2.fragment_baggage_passenger_selection);
            idsByName.put("layout/fragment_baggage_tracking_0", ResourceIds2.fragment_baggage_tracking);
            idsByName.put("layout/fragment_chat_initiation_0", ResourceIds2.fragment_chat_initiation);
            idsByName.put("layout/fragment_chat_result_0", ResourceIds2.fragment_chat_result);
            idsByName.put("layout/fragment_container_0", ResourceIds2.fragment_container);
            idsByName.put("layout/fragment_dralavik_lookup_0", ResourceIds2.fragment_dralavik_lookup);
            idsByName.put("layout/fragment_dralavik_terms_summary_0", ResourceIds2.fragment_dralavik_terms_summary);
            idsByName.put("layout/fragment_dralavik_view_details_0", ResourceIds2.fragment_dralavik_view_details);
            idsByName.put("layout/fragment_flight_booking_0", ResourceIds2.fragment_flight_booking);
            idsByName.put("layout/fragment_flight_details_0", ResourceIds2.fragment_flight_details);
            idsByName.put("layout/fragment_international_passport_info_editable_0", ResourceIds2.fragment_international_passport_info_editable);
            idsByName.put("layout/fragment_international_passport_info_read_only_0", ResourceIds2.fragment_international_passport_info_read_only);
            idsByName.put("layout/fragment_modify_flight_0", ResourceIds2.fragment_modify_flight);
            idsByName.put("layout/fragment_reshop_change_flight_0", ResourceIds2.fragment_reshop_change_flight);
            idsByName.put("layout/fragment_view_dralavik_list_0", ResourceIds2.fragment_view_dralavik_list);
            idsByName.put("layout/fragment_view_dralavik_list_additional_loyalty_0", ResourceIds2.fragment_view_dralavik_list_additional_loyalty);
            idsByName.put("layout/frequent_flyer_info_0", ResourceIds2.frequent_flyer_info);
            idsByName.put("layout/fspm_actionbar_view_0", ResourceIds2.fspm_actionbar_view);
            idsByName.put("layout/fspm_activity_0", ResourceIds2.fspm_activity);
            idsByName.put("layout/fspm_flight_info_0", ResourceIds2.fspm_flight_info);
            idsByName.put("layout/fspm_meal_view_0", ResourceIds2.fspm_meal_view);
            idsByName.put("layout/fspm_price_info_0", ResourceIds2.fspm_price_info);
            idsByName.put("layout/fspm_segment_popup_list_item_0", ResourceIds2.fspm_segment_popup_list_item);
            idsByName.put("layout/fspm_tabpage_indicator_layout_0", ResourceIds2.fspm_tabpage_indicator_layout);
            idsByName.put("layout/fspm_trip_type_list_item_0", ResourceIds2.fspm_trip_type_list_item);
            idsByName.put("layout/generic_product_fragment_0", ResourceIds2.generic_product_fragment);
            // Most values come from ResourceIds2, while this entry and several others read
            // R.layout directly. getLayoutId returns whichever value was stored; the source makes
            // no difference to the caller.
            idsByName.put("layout/sky_miles_receipt_details_layout_0", R.layout.sky_miles_receipt_details_layout);
            idsByName.put("layout/generic_receipt_list_item_0", ResourceIds2.generic_receipt_list_item);
            idsByName.put("layout/gpm_activity_0", ResourceIds2.gpm_activity);
            // line_item_main_hotel is read from R.layout, like line_item_main_insurance and
            // line_item_main below. These are the three layouts that the 209, 213 and 225 cases
            // bind.
            idsByName.put("layout/line_item_main_hotel_0", R.layout.line_item_main_hotel);
            idsByName.put("layout/hotel_receipt_list_0", ResourceIds2.hotel_receipt_list);
            idsByName.put("layout/icon_list_item_0", ResourceIds2.icon_list_item);
            idsByName.put("layout/infant_seat_info_0", ResourceIds2.infant_seat_info);
            idsByName.put("layout/line_item_main_insurance_0", R.layout.line_item_main_insurance);
            idsByName.put("layout/intl_auto_checkin_passport_modal_0", ResourceIds2.intl_auto_checkin_passport_modal);
            idsByName.put("layout/itinerary_right_flight_details_0", ResourceIds2.itinerary_right_flight_details);
            idsByName.put("layout/join_skymiles_banner_0", ResourceIds2.join_skymiles_banner);
            idsByName.put("layout/known_traveler_info_0", ResourceIds2.known_traveler_info);
            idsByName.put("layout/known_traveler_info_popup_0", ResourceIds2.known_traveler_info_popup);
            idsByName.put("layout/link_with_arrow_0", ResourceIds2.link_with_arrow);
            idsByName.put("layout/loyalty_card_details_0", ResourceIds2.loyalty_card_details);
            idsByName.put("layout/media_info_0", ResourceIds2.media_info);
            idsByName.put("layout/minimal_ebp_layout_0", ResourceIds2.minimal_ebp_layout);
            idsByName.put("layout/minimal_ebp_list_0", ResourceIds2.minimal_ebp_list);
            idsByName.put("layout/minimal_ebp_list_item_0", ResourceIds2.minimal_ebp_list_item);
            // line_item_main is the tag case 225 checks. Its value here must equal the key stored
            // for 225 in INTERNAL_LAYOUT_ID_LOOKUP for a tag to lead back to that case.
            idsByName.put("layout/line_item_main_0", R.layout.line_item_main);
            idsByName.put("layout/multiproduct_receipt_details_0", ResourceIds2.multiproduct_receipt_details);
            idsByName.put("layout/multiproduct_receipt_details_footer_0", ResourceIds2.multiproduct_receipt_details_footer);
            idsByName.put("layout/multiproduct_receipt_details_passenger_0", ResourceIds2.multiproduct_receipt_details_passenger);
            idsByName.put("layout/multiproduct_receipt_list_item_0", ResourceIds2.multiproduct_receipt_list_item);
            idsByName.put("layout/my_skymiles_0", ResourceIds2.my_skymiles);
            idsByName.put("layout/mytrip_receipt_footer_0", ResourceIds2.mytrip_receipt_footer);
            idsByName.put("layout/no_feeds_0", ResourceIds2.no_feeds);
            idsByName.put("layout/notifications_fragment_0", ResourceIds2.notifications_fragment);
            idsByName.put("layout/on_board_updates_item_0", ResourceIds2.on_board_updates_item);
            idsByName.put("layout/parking_0", ResourceIds2.parking);
            idsByName.put("layout/passenger_bags_select_0", ResourceIds2.passenger_bags_select);
            idsByName.put("layout/passenger_contact_info_0", ResourceIds2.passenger_contact_info);
            idsByName.put("layout/passenger_date_birth_info_0", ResourceIds2.passenger_date_birth_info);
            idsByName.put("layout/passenger_info_business_banner_0", ResourceIds2.passenger_info_business_banner);
            idsByName.put("layout/passenger_info_companion_banner_0", ResourceIds2.passenger_info_companion_banner);
            idsByName.put("layout/passenger_initials_info_0", ResourceIds2.passenger_initials_info);
            idsByName.put("layout/passenger_selection_control_item_0", ResourceIds2.passenger_selection_control_item);
            idsByName.put("layout/passport_status_layout_0", ResourceIds2.passport_status_layout);
            idsByName.put("layout/passport_warning_layout_0", ResourceIds2.passport_warning_layout);
            idsByName.put("layout/pcr_passenger_bags_info_0", ResourceIds2.pcr_passenger_bags_info);
            idsByName.put("layout/pcr_passenger_info_0", ResourceIds2.pcr_passenger_info);
            idsByName.put("layout/personal_business_toggle_0", ResourceIds2.personal_business_toggle);
            idsByName.put("layout/plan_it_change_state_modal_0", ResourceIds2.plan_it_change_state_modal);
            idsByName.put("layout/plan_it_confirmation_total_price_section_0", ResourceIds2.plan_it_confirmation_total_price_section);
            idsByName.put("layout/plan_it_section_0", ResourceIds2.plan_it_section);
            idsByName.put("layout/plan_it_terms_and_conditions_0", ResourceIds2.plan_it_terms_and_conditions);
            idsByName.put("layout/plan_it_total_price_section_0", ResourceIds2.plan_it_total_price_section);
            idsByName.put("layout/pre_select_meal_menu_0", ResourceIds2.pre_select_meal_menu);
            idsByName.put("layout/pre_select_meal_passenger_0", ResourceIds2.pre_select_meal_passenger);
            idsByName.put("layout/pre_select_meals_selections_saved_dialog_0", ResourceIds2.pre_select_meals_selections_saved_dialog);
            idsByName.put("layout/profile_entertainment_preferences_0", ResourceIds2.profile_entertainment_preferences);
            idsByName.put("layout/profile_passport_info_0", ResourceIds2.profile_passport_info);
            idsByName.put("layout/purchase_confirmation_extras_0", ResourceIds2.purchase_confirmation_extras);
            idsByName.put("layout/purchase_confirmation_group_0", ResourceIds2.purchase_confirmation_group);
            idsByName.put("layout/purchase_confirmation_partial_error_0", ResourceIds2.purchase_confirmation_partial_error);
            idsByName.put("layout/purchase_confirmation_product_0", ResourceIds2.purchase_confirmation_product);
            idsByName.put("layout/purchase_error_switch_to_money_dialog_0", ResourceIds2.purchase_error_switch_to_money_dialog);
            idsByName.put("layout/purchase_summary_passenger_total_0", ResourceIds2.purchase_summary_passenger_total);
            idsByName.put("layout/purchase_summary_toggle_0", ResourceIds2.purchase_summary_toggle);
            idsByName.put("layout/receipt_list_filter_date_range_0", ResourceIds2.receipt_list_filter_date_range);
            idsByName.put("layout/redesign_express_checkout_card_item_0", ResourceIds2.redesign_express_checkout_card_item);
            idsByName.put("layout/redesign_upsell_promo_view_0", ResourceIds2.redesign_upsell_promo_view);
            idsByName.put("layout/reshop_card_itinerary_item_0", ResourceIds2.reshop_card_itinerary_item);
            idsByName.put("layout/reshop_contact_info_0", ResourceIds2.reshop_contact_info);
            idsByName.put("layout/reshop_credit_info_card_0", ResourceIds2.reshop_credit_info_card);
            idsByName.put("layout/reshop_ecredit_container_0", ResourceIds2.reshop_ecredit_container);
            idsByName.put("layout/reshop_emergency_contact_info_0", ResourceIds2.reshop_emergency_contact_info);
            idsByName.put("layout/reshop_emergency_contact_pax_item_0", ResourceIds2.reshop_emergency_contact_pax_item);
            idsByName.put("layout/reshop_flight_details_item_0", ResourceIds2.reshop_flight_details_item);
            idsByName.put("layout/reshop_new_itinerary_0", ResourceIds2.reshop_new_itinerary);
            idsByName.put("layout/reshop_new_itinerary_flight_item_0", ResourceIds2.reshop_new_itinerary_flight_item);
            idsByName.put("layout/reshop_new_itinerary_item_0", ResourceIds2.reshop_new_itinerary_item);
            idsByName.put("layout/reshop_tax_id_item_0", ResourceIds2.reshop_tax_id_item);
            idsByName.put("layout/reshop_tax_info_0", ResourceIds2.reshop_tax_info);
            idsByName.put("layout/reshop_upgrade_request_0", ResourceIds2.reshop_upgrade_request);
            idsByName.put("layout/review_and_purchase_0", ResourceIds2.review_and_purchase);
            idsByName.put("layout/review_purchase_line_item_0", ResourceIds2.review_purchase_line_item);
            idsByName.put("layout/review_report_fragment_0", ResourceIds2.review_report_fragment);
            idsByName.put("layout/seat_details_list_item_0", ResourceIds2.seat_details_list_item);
            idsByName.put("layout/seat_experience_0", ResourceIds2.seat_experience);
            idsByName.put("layout/seat_restrictions_dialog_0", ResourceIds2.seat_restrictions_dialog);
            idsByName.put("layout/seat_restrictions_dialog_item_0", ResourceIds2.seat_restrictions_dialog_item);
            idsByName.put("layout/seatmap_exit_row_qualification_0", ResourceIds2.seatmap_exit_row_qualification);
            idsByName.put("layout/seatmap_exit_row_qualification_item_0", ResourceIds2.seatmap_exit_row_qualification_item);
            idsByName.put("layout/seatmap_flight_segment_header_0", ResourceIds2.seatmap_flight_segment_header);
            idsByName.put("layout/seatmap_upsell_miles_dialog_0", ResourceIds2.seatmap_upsell_miles_dialog);
            idsByName.put("layout/seatmap_upsell_miles_dialog_item_0", ResourceIds2.seatmap_upsell_miles_dialog_item);
            idsByName.put("layout/secure_flight_passenger_data_0", ResourceIds2.secure_flight_passenger_data);
            idsByName.put("layout/service_fee_details_list_item_0", ResourceIds2.service_fee_details_list_item);
            idsByName.put("layout/peltania_card_0", ResourceIds2.peltania_card);
            idsByName.put("layout/skymiles_card_0", ResourceIds2.skymiles_card);
            idsByName.put("layout/skymiles_enrollment_confirmation_activity_0", ResourceIds2.skymiles_enrollment_confirmation_activity);
            idsByName.put("layout/tax_breadkdown_dialog_group_container_0", ResourceIds2.tax_breadkdown_dialog_group_container);
            idsByName.put("layout/tax_breakdown_dialog_0", ResourceIds2.tax_breakdown_dialog);
            idsByName.put("layout/tax_details_0", ResourceIds2.tax_details);
            idsByName.put("layout/terms_and_condition_list_item_0", ResourceIds2.terms_and_condition_list_item);
            idsByName.put("layout/track_bags_fragment_0", ResourceIds2.track_bags_fragment);
            idsByName.put("layout/traveling_with_us_aircraft_list_0", ResourceIds2.traveling_with_us_aircraft_list);
            idsByName.put("layout/traveller_info_0", ResourceIds2.traveller_info);
            idsByName.put("layout/upgrade_certificate_request_card_layout_0", ResourceIds2.upgrade_certificate_request_card_layout);
            idsByName.put("layout/upgrade_pricing_item_horizontal_0", ResourceIds2.upgrade_pricing_item_horizontal);
            idsByName.put("layout/upgrade_pricing_item_vertical_0", ResourceIds2.upgrade_pricing_item_vertical);
            idsByName.put("layout/upgrade_pricing_popover_0", ResourceIds2.upgrade_pricing_popover);
            idsByName.put("layout/upgrade_standby_flight_selection_0", ResourceIds2.upgrade_standby_flight_selection);
            idsByName.put("layout/upgrade_suggestion_modal_0", ResourceIds2.upgrade_suggestion_modal);
            idsByName.put("layout/upgrade_suggestion_modal_comparison_footer_0", ResourceIds2.upgrade_suggestion_modal_comparison_footer);
            idsByName.put("layout/upgrade_suggestion_modal_comparison_header_0", ResourceIds2.upgrade_suggestion_modal_comparison_header);
            idsByName.put("layout/upgrade_suggestion_modal_list_content_item_0", ResourceIds2.upgrade_suggestion_modal_list_content_item);
            idsByName.put("layout/upgrade_suggestion_modal_terms_and_condition_0", ResourceIds2.upgrade_suggestion_modal_terms_and_condition);
            idsByName.put("layout/upsell_purchase_summary_footer_0", ResourceIds2.upsell_purchase_summary_footer);
            idsByName.put("layout/upsell_purchase_summary_header_0", ResourceIds2.upsell_purchase_summary_header);
            idsByName.put("layout/upsell_purchase_summary_line_item_0", ResourceIds2.upsell_purchase_summary_line_item);
            idsByName.put("layout/upsell_purchase_summary_passenger_0", ResourceIds2.upsell_purchase_summary_passenger);
            idsByName.put("layout/vacation_receipt_list_0", ResourceIds2.vacation_receipt_list);
            idsByName.put("layout/view_edoc_select_passenger_item_0", ResourceIds2.view_edoc_select_passenger_item);
            idsByName.put("layout/view_dralavik_item_ecertificate_0", ResourceIds2.view_dralavik_item_ecertificate);
            idsByName.put("layout/view_dralavik_item_ecredit_0", ResourceIds2.view_dralavik_item_ecredit);
            idsByName.put("layout/view_dralavik_item_gift_card_0", ResourceIds2.view_dralavik_item_gift_card);
            idsByName.put("layout/watching_flight_fragment_0", ResourceIds2.watching_flight_fragment);
            idsByName.put("layout/whats_new_content_0", ResourceIds2.whats_new_content);
            // This is entry 326 of the alphabetical list; two more follow. HashMap(326) rounds its
            // table up to 512 slots, which with the default 0.75 load factor allows 384 entries
            // before a resize.
            idsByName.put("layout/wifi_receipt_details_0", ResourceIds2.wifi_receipt_details);
            // From here the entries match the later index assignments, 327 to 371, and read
            // R.layout directly. Adding the 40 lines from here to the end gives 366 keys in all,
            // below the 384 entries the map's table allows before resizing.
            idsByName.put("layout/activity_flight_details_tabs_0", R.layout.activity_flight_details_tabs);
            idsByName.put("layout/flight_details_header_0", R.layout.flight_details_header);
            idsByName.put("layout/receipt_details_0", R.layout.receipt_details);
            idsByName.put("layout/flight_booking_base_0", R.layout.flight_booking_base);
            idsByName.put("layout/fragment_dralavik_list_0", R.layout.fragment_dralavik_list);
            idsByName.put("layout/activity_baggage_selection_0", R.layout.activity_baggage_selection);
            idsByName.put("layout/total_line_items_dialog_0", R.layout.total_line_items_dialog);
            idsByName.put("layout/credit_card_security_message_dialog_0", R.layout.credit_card_security_message_dialog);
            idsByName.put("layout/passport_info_0", R.layout.passport_info);
            idsByName.put("layout/mileage_details_dialog_0", R.layout.mileage_details_dialog);
            idsByName.put("layout/form_navigate_0", R.layout.form_navigate);
            // passenger_summary, purchase_summary and total_fare map to ids whose internal indexes
            // are 338 to 340. The three tags have to stay equal to the strings in those cases.
            idsByName.put("layout/passenger_summary_0", R.layout.passenger_summary);
            idsByName.put("layout/purchase_summary_0", R.layout.purchase_summary);
            idsByName.put("layout/total_fare_0", R.layout.total_fare);
            // confirmation_activity and the two reshop sections follow the order of their cases,
            // 348 to 350, rather than the numeric order of the later lookup entries. A HashMap
            // does not keep insertion order.
            idsByName.put("layout/confirmation_activity_0", R.layout.confirmation_activity);
            idsByName.put("layout/confirmation_reshop_ecredit_0", R.layout.confirmation_reshop_ecredit);
            idsByName.put("layout/confirmation_reshop_price_0", R.layout.confirmation_reshop_price);
            idsByName.put("layout/credit_card_image_0", R.layout.credit_card_image);
            idsByName.put("layout/payment_info_for_purchaser_0", R.layout.payment_info_for_purchaser);
            idsByName.put("layout/error_dialog_0", R.layout.error_dialog);
            idsByName.put("layout/form_edit_text_control_0", R.layout.form_edit_text_control);
            idsByName.put("layout/purchase_details_0", R.layout.purchase_details);
            idsByName.put("layout/today_trips_list_fragment_0", R.layout.today_trips_list_fragment);
            idsByName.put("layout/today_trip_row_0", R.layout.today_trip_row);
            idsByName.put("layout/contact_us_fragment_0", R.layout.contact_us_fragment);
            idsByName.put("layout/data_bound_dialog_0", R.layout.data_bound_dialog);
            idsByName.put("layout/air_fare_0", R.layout.air_fare);
            idsByName.put("layout/receipt_footer_0", R.layout.receipt_footer);
            idsByName.put("layout/footer_0", R.layout.footer);
            idsByName.put("layout/receipt_section_row_0", R.layout.receipt_section_row);
            idsByName.put("layout/info_window_0", R.layout.info_window);
            idsByName.put("layout/checkout_flight_cell_view_0", R.layout.checkout_flight_cell_view);
            idsByName.put("layout/pax_view_holder_layout_0", R.layout.pax_view_holder_layout);
            idsByName.put("layout/status_summary_until_consumed_0", R.layout.status_summary_until_consumed);
            idsByName.put("layout/dralavik_amount_text_0", R.layout.dralavik_amount_text);
            idsByName.put("layout/list_item_tile_flight_receipt_0", R.layout.list_item_tile_flight_receipt);
            idsByName.put("layout/receipt_row_0", R.layout.receipt_row);
            idsByName.put("layout/list_item_detailed_flight_passenger_0", R.layout.list_item_detailed_flight_passenger);
            idsByName.put("layout/traveller_info_item_0", R.layout.traveller_info_item);
            idsByName.put("layout/companion_nav_item_layout_0", R.layout.companion_nav_item_layout);
        }
    }



  // Names of the binding variables, keyed by their ids.
  private static class BrIdLookup {
    /**
     * Holds variable names keyed by id 0 to 735, 736 entries in all, which matches the initial
     * capacity. The table is filled by the two methods called below and is only read by
     * convertBrIdToString.
     */
    static final SparseArray<String> names = new SparseArray<String>(736);

    static {
      // fillNames puts ids 0 to 499 and fillPropertyNames puts 500 to 735. Splitting the puts over
      // two methods keeps each method body smaller; together they cover every id once.
      fillNames();
      fillPropertyNames();
    }

    /**
     * Puts ids 0 to 499. Each id appears once, and a second put of the same id would replace its
     * name.
     */
    private static void fillNames() {
      // Ids 1 to 3 are put before id 0. SparseArray keeps its keys sorted whatever the order of
      // puts, so lookups are unaffected.
      names.put(1, "FspmViewModel");
      names.put(2, "GPMViewModel");
      names.put(3, "LinkMoveMomentMethod");
      // Id 0 maps to "_all". Any other id maps to the name of one binding variable.
      names.put(0, "_all");
      names.put(4, "acknowledgeButtonEnabled");
      names.put(5, "actionBannerViewModel");
      names.put(6, "actionBarViewModel");
      names.put(7, "actionButtonsEnabled");
      names.put(8, "activityTitleText");
      names.put(9, "addDralaVikVisibility");
      names.put(10, "addEdocLink");
      names.put(11, "addFlightTextVisibility");
      names.put(12, "addFlightVisibility");
      names.put(13, "addGiftCardString");
      names.put(14, "addGiftCardViewModel");
      names.put(15, "addOrEditInfoLabel");
      names.put(16, "addOrEditInformationLinkVisibility");
      names.put(17, "addPassengerEnabled");
      names.put(18, "addedAnEmergencyContactChecked");
      names.put(19, "addedAnEmergencyContactContainerVisibility");
      names.put(20, "advisoryBannerVisibility");
      names.put(21, "advisoryMessage");
      names.put(22, "advisoryMessageVisibility");
      names.put(23, "ageCategoryDescription");
      names.put(24, "ageCategoryLink");
      names.put(25, "ageCategoryLinkVisibility");
      names.put(26, "ageCategoryType");
      names.put(27, "ageCategoryViewModel");
      names.put(28, "airFareViewModel");
      names.put(29, "aircraftName");
      names.put(30, "alaCarteAmenityViewModel");
      names.put(31, "allDralaVikAppliedLinkVisibility");
      names.put(32, "alphabeticCurrencyCode");
      names.put(33, "amexBannerViewModel");
      names.put(34, "amount");
      names.put(35, "amountDescriptionViewModel");
      names.put(36, "amountStatus");
      names.put(37, "amountType");
      names.put(38, "appliedDralaVikListVisibility");
      names.put(39, "appliedEdocBannerViewModel");
      names.put(40, "appliedEdocItemViewModel");
      names.put(41, "applyToAllBSOCCheckboxVisibility");
      names.put(42, "applyToAllCheckboxVisibility");
      names.put(43, "applyToAllChecked");
      names.put(44, "badge");
      names.put(45, "bagCount");
      names.put(46, "bagCountText");
      names.put(47, "bagDetailsVisibility");
      names.put(48, "bagNumber");
      names.put(49, "bagSelectViewModel");
      names.put(50, "bagSelectionRootViewModel");
      names.put(51, "bagTagViewModel");
      names.put(52, "baggageDelayedIconViewState");
      names.put(53, "baggageFeeLabelVisibility");
      names.put(54, "baggageReceiptDetailsViewModel");
      names.put(55, "bagsTotalText");
      names.put(56, "balanceInfoViewModel");
      names.put(57, "barcodeImageViewState");
      names.put(58, "bestFaresEnabled");
      names.put(59, "biometricConsentViewModel");
      names.put(60, "biometricSettingEnabled");
      names.put(61, "boardingStatusViewModel");
      names.put(62, "boardingTime");
      names.put(63, "body");
      names.put(64, "bodyText");
      names.put(65, "bookAFlightButtonVisibility");
      names.put(66, "bookingClass");
      names.put(67, "bookingMessageVisibility");
      names.put(68, "brandViewModel");
      names.put(69, "bulletSectionText");
      names.put(70, "bulletsViewModel");
      names.put(71, "businessBannerVisibility");
      names.put(72, "businessError");
      names.put(73, "businessErrorVisibility");
      names.put(74, "businessExpenseText");
      names.put(75, "businessExpenseToolImage");
      names.put(76, "businessToggleVisibility");
      names.put(77, "businessTripMandatoryPaymentMessageVisibility");
      names.put(78, "businessTripVisibility");
      names.put(79, "cabin");
      names.put(80, "cabinFareFlightViewModel");
      names.put(81, "cabinHeaderVisibility");
      names.put(82, "cabinName");
      names.put(83, "cabinViewModel");
      names.put(84, "callback");
      names.put(85, "canBookMultiPaxForBusiness");
      names.put(86, "cancelLabel");
      names.put(87, "cancelVerifyButtonVisibility");
      names.put(88, "carReceiptDetailsViewModel");
      names.put(89, "carReceiptViewModel");
      names.put(90, "cardNumber");
      names.put(91, "carrierSurchargeViewModel");
      names.put(92, "centerHeaderVisibility");
      names.put(93, "centerTitleVisibility");
      names.put(94, "changeFeeAndFareDifferenceVisibility");
      names.put(95, "changeFlightDisclaimerViewModel");
      names.put(96, "changeFlightHandler");
      names.put(97, "changeFlightViewModel");
      names.put(98, "checkBoxVisibility");
      names.put(99, "checkinAdvisoryViewModel");
      names.put(100, "checkinPromoViewModel");
      names.put(101, "checkoutActivityViewModel");
      names.put(102, "checkoutAmenityViewModel");
      names.put(103, "checkoutDisclaimerViewModel");
      names.put(104, "checkoutFlightViewModel");
      names.put(105, "checkoutMilesBannerViewModel");
      names.put(106, "checkoutPaymentViewModel");
      names.put(107, "checkoutPresenter");
      names.put(108, "checkoutSelectedSeat");
      names.put(109, "checkoutStaticContentViewModel");
      names.put(110, "zenroTraDialogViewModel");
      names.put(111, "zenroTraTermsViewModel");
      names.put(112, "chinaCheckBoxChecked");
      names.put(113, "claimStatusVisibility");
      names.put(114, "clickHandler");
      names.put(115, "clickableBulletsViewModel");
      names.put(116, "combinationMessageText");
      names.put(117, "combinationMessageVisibility");
      names.put(118, "comfortPlusCabinHeaderDescription");
      names.put(119, "comfortPlusCheckboxText");
      names.put(120, "comfortPlusCheckboxVisibility");
      names.put(121, "comfortPlusCheckedState");
      names.put(122, "comfortPlusLayoutVisibility");
      names.put(123, "comfortPlusMessageVisibility");
      names.put(124, "comfortPlusPreferencesCheckedState");
      names.put(125, "comfortPlusPreferencesLayoutVisibility");
      names.put(126, "comfortPlusSeatPreferenceAisleCheckedState");
      names.put(127, "comfortPlusSeatPreferenceMiddleCheckedState");
      names.put(128, "comfortPlusSeatPreferenceWindowCheckedState");
      names.put(129, "comfortPlusSeatPreferencesErrorVisibility");
      names.put(130, "comfortPlusSeatPreferencesVisibility");
      names.put(131, "companionBannerVisibility");
      names.put(132, "companionCertText");
      names.put(133, "companionCertVisibility");
      names.put(134, "companionSearchViewModel");
      names.put(135, "companionSearchVisibility");
      names.put(136, "companionViewModel");
      names.put(137, "companyIndex");
      names.put(138, "companySpinner");
      names.put(139, "companySpinnerVisibility");
      names.put(140, "compareExperiencesCellViewModel");
      names.put(141, "compareExperiencesHeaderViewModel");
      names.put(142, "compareExperiencesRowViewModel");
      names.put(143, "compareExperiencesTopHeaderViewModel");
      names.put(144, "comparisonContent");
      names.put(145, "comparisonFooter");
      names.put(146, "comparisonHeader");
      names.put(147, "concurVisibility");
      names.put(148, "confirmLabel");
      names.put(149, "confirmationBaggageFeeViewModel");
      names.put(150, "confirmationDisclaimerViewModel");
      names.put(151, "confirmationEcreditViewModel");
      names.put(152, "confirmationReshopPriceSummaryViewModel");
      names.put(153, "confirmationReshopSkyMilesRefundViewModel");
      names.put(154, "confirmationSeatItemViewModel");
      names.put(155, "confirmationViewModel");
      names.put(156, "confirmationVisibility");
      names.put(157, "congratulationsActionBannerViewModel");
      names.put(158, "connectedCabinButtonVisibility");
      names.put(159, "connectionDisplay");
      names.put(160, "contactCountryCode");
      names.put(161, "contactDeviceType");
      names.put(162, "contactEmail");
      names.put(163, "contactEmailState");
      names.put(164, "contactInfoViewModel");
      names.put(165, "contactInfoVisibility");
      names.put(166, "continueAsGuestLinkVisibility");
      names.put(167, "continueAsGuestPurchaseMilesLinkVisibility");
      names.put(168, "continueButtonEnabled");
      names.put(169, "corporateProgramCheckBoxClickable");
      names.put(170, "corporateProgramCheckBoxVisible");
      names.put(171, "corporateProgramInfo");
      names.put(172, "corporateProgramViewState");
      names.put(173, "corporateRewardsVisibility");
      names.put(174, "costPerPaxViewModel");
      names.put(175, "country");
      names.put(176, "countryFocusable");
      names.put(177, "countryOfIssuanceFocusable");
      names.put(178, "countryOfIssuanceState");
      names.put(179, "countryOfResidenceFocusable");
      names.put(180, "countryOfResidenceState");
      names.put(181, "countryState");
      names.put(182, "creditCardEntryPresenter");
      names.put(183, "creditCardEntryViewModel");
      names.put(184, "creditCardExpiryMonthErrorVisibility");
      names.put(185, "creditCardExpiryYearErrorVisibility");
      names.put(186, "creditCardImages");
      names.put(187, "creditCardNumber");
      names.put(188, "creditCardNumberErrorVisibility");
      names.put(189, "creditCardSecurityCodeVisibility");
      names.put(190, "creditCardSecurityMessageViewModel");
      names.put(191, "creditCardTextBoxImage");
      names.put(192, "criticalAlertBodyViewModel");
      names.put(193, "criticalAlertViewModel");
      names.put(194, "currencyAmount");
      names.put(195, "currencyCode");
      names.put(196, "currencySelectionVisibility");
      names.put(197, "currencySymbol");
      names.put(198, "customBulletsViewModel");
      names.put(199, "customDialogHandler");
      names.put(200, "customDialogViewModel");
      names.put(201, "customerName");
      names.put(202, "cutomerNameForTermsAndCondition");
      names.put(203, "cvv");
      names.put(204, "cvvErrorVisibility");
      names.put(205, "cvvVisibility");
      names.put(206, "date");
      names.put(207, "dateError");
      names.put(208, "dateHint");
      names.put(209, "dateOfBirthErrorStringText");
      names.put(210, "dateOfBirthErrorText");
      names.put(211, "dateOfBirthFocusable");
      names.put(212, "dateOfBirthState");
      names.put(213, "decreaseButtonEnabled");
      names.put(214, "deleteButtonViewState");
      names.put(215, "departureDate");
      names.put(216, "description");
      names.put(217, "descriptionText");
      names.put(218, "destAirportCode");
      names.put(219, "destination");
      names.put(220, "destinationCode");
      names.put(221, "destinationError");
      names.put(222, "detailViewModel");
      names.put(223, "detailsArrowRotation");
      names.put(224, "detailsViewModel");
      names.put(225, "detailsVisibility");
      names.put(226, "deviceBiometricViewModel");
      names.put(227, "dialogHeaderVisibility");
      names.put(228, "dialogMessage");
      names.put(229, "dialogTitle");
      names.put(230, "dialogViewModel");
      names.put(231, "displayDate");
      names.put(232, "displayIndex");
      names.put(233, "docDetailsViewModel");
      names.put(234, "docHistory");
      names.put(235, "docHistoryVisibility");
      names.put(236, "documentDescription");
      names.put(237, "documentLongDescription");
      names.put(238, "dropdownEnabled");
      names.put(239, "duplicateNamesFocusable");
      names.put(240, "duplicateNamesState");
      names.put(241, "dynamicSeatKeyViewModel");
      names.put(242, "eCertBannerVisibility");
      names.put(243, "eCertificateItemViewModel");
      names.put(244, "eCreditAddActionLinkVisibility");
      names.put(245, "eCreditAddEditActionLinkVisibility");
      names.put(246, "eCreditBannerVisibility");
      names.put(247, "eCreditItemViewModel");
      names.put(248, "eCreditViewModel");
      names.put(249, "ebpToggle");
      names.put(250, "edocPassenger");
      names.put(251, "dralavikDrawerVisibility");
      names.put(252, "dralavikExpandedDrawerVisibility");
      names.put(253, "dralavikLookupLinkVisibility");
      names.put(254, "edpBannerViewModel");
      names.put(255, "emailErrorText");
      names.put(256, "emailFocusable");
      names.put(257, "emergencyContactCheckBoxVisibility");
      names.put(258, "emergencyContactViewState");
      names.put(259, "endDateFormatted");
      names.put(260, "enrollmentBannerText");
      names.put(261, "enrollmentHeaderText");
      names.put(262, "errorDialog");
      names.put(263, "errorMessage");
      names.put(264, "eventHandler");
      names.put(265, "exitRowQualificationAdapterViewModel");
      names.put(266, "exitRowQualificationDialogViewModel");
      names.put(267, "expanded");
      names.put(268, "expiration");
      names.put(269, "expirationDate");
      names.put(270, "expiryDateErrorStringText");
      names.put(271, "expiryDateErrorText");
      names.put(272, "expiryDateFocusable");
      names.put(273, "expiryDateState");
      names.put(274, "expressCheckoutAmenityViewModel");
      names.put(275, "expressCheckoutClickListener");
      names.put(276, "expressCheckoutDisclaimerViewModel");
      names.put(277, "expressCheckoutFlightViewModel");
      names.put(278, "expressCheckoutHandler");
      names.put(279, "expressCheckoutMilesBannerViewModel");
      names.put(280, "expressCheckoutModel");
      names.put(281, "expressCheckoutPassenger");
      names.put(282, "expressCheckoutPaxHandler");
      names.put(283, "expressCheckoutPaxViewModel");
      names.put(284, "expressCheckoutPopupViewModel");
      names.put(285, "expressCheckoutSeatSegment");
      names.put(286, "expressCheckoutTripInsuranceViewModel");
      names.put(287, "expressCheckoutUpsellViewModel");
      names.put(288, "expressCheckoutViewModel");
      names.put(289, "fabAutoFillPaymentTextVisibility");
      names.put(290, "fareAdapter");
      names.put(291, "fareDetailHandler");
      names.put(292, "fareDetailViewModel");
      names.put(293, "fareError");
      names.put(294, "fareIndex");
      names.put(295, "fareTotalDialogHandler");
      names.put(296, "fileNumber");
      names.put(297, "fileNumberVisibility");
      names.put(298, "fileReportVisibility");
      names.put(299, "fileStatus");
      names.put(300, "fileStatusVisibility");
      names.put(301, "firstAdvisoryMessage");
      names.put(302, "firstAdvisoryMessageSpannable");
      names.put(303, "firstAdvisoryMessageVisibility");
      names.put(304, "firstAndComfortPlusDividerVisibility");
      names.put(305, "firstBag");
      names.put(306, "firstBagCurrencyCodeVisibility");
      names.put(307, "firstBagDiscountMilesVisibility");
      names.put(308, "firstBagDiscountVisibility");
      names.put(309, "firstBagOriginalPriceMiles");
      names.put(310, "firstBagOriginalPriceMoney");
      names.put(311, "firstBagPrice");
      names.put(312, "firstBagPriceCode");
      names.put(313, "firstClassCabinDescription");
      names.put(314, "firstClassCheckboxState");
      names.put(315, "firstClassCheckboxText");
      names.put(316, "firstClassCheckboxVisibility");
      names.put(317, "firstName");
      names.put(318, "firstNameEmergencyContactState");
      names.put(319, "firstNameEmergencyFocusable");
      names.put(320, "firstNameErrorText");
      names.put(321, "firstNameFocusable");
      names.put(322, "firstNameState");
      names.put(323, "flight");
      names.put(324, "flightBookingFlightViewModel");
      names.put(325, "flightBookingViewModel");
      names.put(326, "flightChangeFlightDetailsViewModel");
      names.put(327, "flightChangeHeaderViewModel");
      names.put(328, "flightChangePaymentViewModel");
      names.put(329, "flightContainerVisibility");
      names.put(330, "flightDetailsHandler");
      names.put(331, "flightDetailsViewModel");
      names.put(332, "flightEnabled");
      names.put(333, "flightInfoViewModel");
      names.put(334, "flightItemIndex");
      names.put(335, "flightItemTitleIndex");
      names.put(336, "flightLayoverViewModel");
      names.put(337, "flightLegDetailsViewModel");
      names.put(338, "flightMessagingLinks");
      names.put(339, "flightMessagingProperties");
      names.put(340, "flightMessagingViewModel");
      names.put(341, "flightNumber");
      names.put(342, "flightReceiptViewModel");
      names.put(343, "flightSearchOptionsText");
      names.put(344, "flightSearchOptionsVisibility");
      names.put(345, "flightSearchVisibility");
      names.put(346, "flightSelectable");
      names.put(347, "flightSelected");
      names.put(348, "flightUpgradeRequestViewModels");
      names.put(349, "flightViewModel");
      names.put(350, "fopBillingAddress");
      names.put(351, "forgotLoginAndPasswordVisibility");
      names.put(352, "formOfIdErrorVisibility");
      names.put(353, "formOfTaxId");
      names.put(354, "formattedPrice");
      names.put(355, "formattedSearchDate");
      names.put(356, "fragment");
      names.put(357, "freeBagText");
      names.put(358, "frequentFlyerNumberFocusable");
      names.put(359, "frequentFlyerNumberState");
      names.put(360, "frequentFlyerProgram");
      names.put(361, "fspmClickHandler");
      names.put(362, "fspmPresenter");
      names.put(363, "genderFocusable");
      names.put(364, "genderState");
      names.put(365, "genericEditPassportMessageViewState");
      names.put(366, "genericReceiptDetailsViewModel");
      names.put(367, "giftCardActionLinkVisibility");
      names.put(368, "giftCardAddEditActionLinkVisibility");
      names.put(369, "giftCardLinkVisibility");
      names.put(370, "giftCardSectionHeaderLabel");
      names.put(371, "giftCardViewModel");
      names.put(372, "giftCardsVisibility");
      names.put(373, "givenNameErrorText");
      names.put(374, "givenNameFocusable");
      names.put(375, "givenNameState");
      names.put(376, "grandTotalText");
      names.put(377, "groupTitle");
      names.put(378, "groupVisibility");
      names.put(379, "handler");
      names.put(380, "hasVideoLoaded");
      names.put(381, "header");
      names.put(382, "headerText");
      names.put(383, "headerVisibility");
      names.put(384, "cybeDexBaseViewModel");
      names.put(385, "holdMessage");
      names.put(386, "holdMessageVisibility");
      names.put(387, "hotelReceiptDetailsViewModel");
      names.put(388, "hotelReceiptViewModel");
      names.put(389, "iAmNotTravelingVisibility");
      names.put(390, "iconViewModel");
      names.put(391, "idNumberErrorState");
      names.put(392, "imageVisibility");
      names.put(393, "imageWithBadgeLayoutVisibility");
      names.put(394, "increaseButtonEnabled");
      names.put(395, "infantIconVisibility");
      names.put(396, "infantSeatedWith");
      names.put(397, "infantSeatedWithFocusable");
      names.put(398, "infantSeatedWithState");
      names.put(399, "infantTextVisibility");
      names.put(400, "inputType");
      names.put(401, "insuranceReceiptDetailsViewModel");
      names.put(402, "internalReferenceNumberContent");
      names.put(403, "internalReferenceNumberLink");
      names.put(404, "internationalFlightVisibility");
      names.put(405, "intlRemark");
      names.put(406, "iropAlternateItineraryViewModel");
      names.put(407, "isBusinessSearch");
      names.put(408, "isDelayedViewState");
      names.put(409, "isMerchOn");
      names.put(410, "isMilesSearch");
      names.put(411, "isRefundableChecked");
      names.put(412, "isStandbyPolicyCheckBoxChecked");
      names.put(413, "isVisible");
      names.put(414, "issuedOnDate");
      names.put(415, "itineraryHeaderInfoViewModel");
      names.put(416, "joinSkyMilesLinkVisibility");
      names.put(417, "knownTravelerInfo");
      names.put(418, "knownTravelerInfoVisibility");
      names.put(419, "knownTravelerNumberVisibility");
      names.put(420, "lastName");
      names.put(421, "lastNameEmergencyContactFocusable");
      names.put(422, "lastNameEmergencyContactState");
      names.put(423, "lastNameErrorText");
      names.put(424, "lastNameFocusable");
      names.put(425, "lastNameState");
      names.put(426, "lastNameVisibility");
      names.put(427, "layoutVisibility");
      names.put(428, "lineItem");
      names.put(429, "link");
      names.put(430, "listPickerViewModel");
      names.put(431, "listViewModel");
      names.put(432, "listener");
      names.put(433, "loaderDialog");
      names.put(434, "loggedInPassengerTravelingCheck");
      names.put(435, "loggedInPassengerTravelingInfoVisibility");
      names.put(436, "loginButtonText");
      names.put(437, "loginTitle");
      names.put(438, "loginToMyDeltaButtonVisibility");
      names.put(439, "longDescription");
      names.put(440, "manageProfileLinkViewState");
      names.put(441, "mandatoryPaymentSapConcurMessageVisibility");
      names.put(442, "mealViewModel");
      names.put(443, "mealsDialogViewModel");
      names.put(444, "mediaInfoModel");
      names.put(445, "memberNumberErrorText");
      names.put(446, "memberNumberFocusable");
      names.put(447, "memberNumberState");
      names.put(448, "middleNameErrorText");
      names.put(449, "middleNameFocusable");
      names.put(450, "middleNameState");
      names.put(451, "mileageDetailsHandler");
      names.put(452, "mileageEstimate");
      names.put(453, "mileageEstimateViewModel");
      names.put(454, "mileageHandler");
      names.put(455, "milesBannerViewModel");
      names.put(456, "milesContainerVisibility");
      names.put(457, "milesOptionsVisibility");
      names.put(458, "militaryLinkVisibility");
      names.put(459, "militaryVisibility");
      names.put(460, "minimalEbpListItemViewModel");
      names.put(461, "minusPassengerEnabled");
      names.put(462, "modifyFlightDisclaimerViewModel");
      names.put(463, "modifyFlightExtraDetailsViewModel");
      names.put(464, "modifyFlightHandler");
      names.put(465, "modifyFlightViewModel");
      names.put(466, "modifySearchButtonVisibility");
      names.put(467, "moneyMilesToggleEnabled");
      names.put(468, "moreDetailsVisibility");
      names.put(469, "multiCouponsReceiptDetailsViewModel");
      names.put(470, "multiProductReceiptDetailsPassengerViewModel");
      names.put(471, "multiProductReceiptDetailsViewModel");
      names.put(472, "multiProductReceiptViewModel");
      names.put(473, "myTripReceiptDetailsViewModel");
      names.put(474, "namePax");
      names.put(475, "nationalityFocusable");
      names.put(476, "nationalityState");
      names.put(477, "newItineraryVisibility");
      names.put(478, "nextActionText");
      names.put(479, "noRecentSearchViewState");
      names.put(480, "nonRefundableFareBookingCheckboxChecked");
      names.put(481, "nonRefundableFareBookingEnabled");
      names.put(482, "number");
      names.put(483, "numberOfDelayedBagsVisibility");
      names.put(484, "numberOfMiles");
      names.put(485, "onBoardUpdatesViewModel");
      names.put(486, "origin");
      names.put(487, "originAirportCode");
      names.put(488, "originCode");
      names.put(489, "originError");
      names.put(490, "otherBusinessExpenseToolVisibility");
      names.put(491, "otherPaymentOptionsLinkVisibility");
      names.put(492, "outOfPolicyReasonContent");
      names.put(493, "outOfPolicyReasonErrorVisibility");
      names.put(494, "outOfPolicyReasonLink");
      names.put(495, "pageTitle");
      names.put(496, "paragraphVisibility");
      names.put(497, "passenger");
      names.put(498, "passengerBaseFareViewModel");
      names.put(499, "passengerContactInfo");
    }


    /**
     * Puts ids 500 to 735, continuing the alphabetical list where fillNames stopped at 499,
     * "passengerContactInfo".
     */
    private static void fillPropertyNames() {
      // Id 500 follows 499 with no gap, so every id from 0 to 735 has a name.
      names.put(500, "passengerContactInfoVisibility");
      names.put(501, "passengerCount");
      names.put(502, "passengerDobDetails");
      names.put(503, "passengerInfoActivityListener");
      names.put(504, "passengerInfoErrorVisibility");
      names.put(505, "passengerInfoFullErrorVisibility");
      names.put(506, "passengerInfoVM");
      names.put(507, "passengerInfoViewModel");
      names.put(508, "passengerInfoVisibility");
      names.put(509, "passengerInitials");
      names.put(510, "passengerIsTraveling");
      names.put(511, "passengerName");
      names.put(512, "passengerNumber");
      names.put(513, "passengerSelectionVisibility");
      names.put(514, "passengerSelectorViewModel");
      names.put(515, "passengerSkyMiles");
      names.put(516, "passengerTypesContainer");
      names.put(517, "passengerViewModel");
      names.put(518, "passport");
      names.put(519, "passportNumberErrorText");
      names.put(520, "passportNumberFocusable");
      names.put(521, "passportNumberState");
      names.put(522, "passportStatusViewModel");
      names.put(523, "paxCount");
      names.put(524, "paxDOB");
      names.put(525, "paxEmail");
      names.put(526, "paxFullName");
      names.put(527, "paxGenderFullString");
      names.put(528, "paxHeader");
      names.put(529, "paxKTN");
      names.put(530, "paxPhone");
      names.put(531, "paxSkymiles");
      names.put(532, "paymentHandler");
      names.put(533, "paymentInfoForPurchaserViewModel");
      names.put(534, "paymentInfoMessageText");
      names.put(535, "paymentInfoMessageVisibility");
      names.put(536, "paymentMessageNonMandatoryVisibility");
      names.put(537, "paymentOptionsLinkVisibility");
      names.put(538, "paymentSectionVisibility");
      names.put(539, "paymentViewModel");
      names.put(540, "phoneAndEmailLayoutVisibility");
      names.put(541, "phoneNumberErrorText");
      names.put(542, "phoneNumberFocusable");
      names.put(543, "phoneNumberState");
      names.put(544, "planItTotalPriceSectionViewModel");
      names.put(545, "planItVisiblity");
      names.put(546, "pnrFetcherCallback");
      names.put(547, "policyViewModel");
      names.put(548, "populatePassengers");
      names.put(549, "preSelectMealMenuViewModel");
      names.put(550, "preselectMealPassengerViewModel");
      names.put(551, "presenter");
      names.put(552, "priceInfoViewModel");
      names.put(553, "privacyPolicyLinkVisibility");
      names.put(554, "productModalBrand");
      names.put(555, "productOfService");
      names.put(556, "productViewModel");
      names.put(557, "promoCode");
      names.put(558, "promoCodeEnabled");
      names.put(559, "promoViewModel");
      names.put(560, "purchaseConfirmationPresenter");
      names.put(561, "purchaseConfirmationViewModel");
      names.put(562, "reShopContactDisclaimerViewModel");
      names.put(563, "receiptDetailViewModel");
      names.put(564, "receiptViewModel");
      names.put(565, "recentlySearchedBagsViewModels");
      names.put(566, "redeemByDate");
      names.put(567, "redeemTextVisibility");
      names.put(568, "redeemTextVisibilityForECredits");
      names.put(569, "redemptionCode");
      names.put(570, "referenceCode");
      names.put(571, "refundableFaresEnabled");
      names.put(572, "reissueFarePresent");
      names.put(573, "remainingRemainingPriceForPassengerValue");
      names.put(574, "remainingTripTotalCostVisibility");
      names.put(575, "rememberMeVisibility");
      names.put(576, "removeLabelVisibility");
      names.put(577, "removeVisibility");
      names.put(578, "renderEmergencyContactViewModel");
      names.put(579, "renderNewItineraryViewModel");
      names.put(580, "renderSapConcurViewModel");
      names.put(581, "reshopCardTripItemViewModel");
      names.put(582, "reshopCardViewModel");
      names.put(583, "reshopEmergencyContactPaxViewModel");
      names.put(584, "reshopNewItineraryFlightItemViewModel");
      names.put(585, "reshopNewItineraryPassengerItemViewModel");
      names.put(586, "reshopSavePrefChecked");
      names.put(587, "reshopUpgradeComfortPlusCheck");
      names.put(588, "reshopUpgradeComfortPlusVisibility");
      names.put(589, "reshopUpgradeFirstClassCheck");
      names.put(590, "reshopUpgradeFirstClassVisibility");
      names.put(591, "reshopUpgradeRequestViewModel");
      names.put(592, "reshopUpgradeVisibility");
      names.put(593, "reshopVerifyDescriptionVisibility");
      names.put(594, "reshopVerifySkyMilesLoginHelpVisibility");
      names.put(595, "reviewAndPurchaseViewModel");
      names.put(596, "sameAsPasengerLabelVisibility");
      names.put(597, "sameInfoFromFirstPassenger");
      names.put(598, "sapConcurVisibility");
      names.put(599, "saveButtonViewState");
      names.put(600, "saveCompanionCheckBoxChecked");
      names.put(601, "saveCompanionInfo");
      names.put(602, "saveCreditCard");
      names.put(603, "saveCreditCardVisibility");
      names.put(604, "saveToProfileOptionVisibility");
      names.put(605, "searchDestination");
      names.put(606, "searchEnabled");
      names.put(607, "searchHint");
      names.put(608, "searchOrigin");
      names.put(609, "searchResultsViewModel");
      names.put(610, "seatDetailItemViewModel");
      names.put(611, "seatExperienceModel");
      names.put(612, "seatHandler");
      names.put(613, "seatMapActivityViewModel");
      names.put(614, "seatMapListener");
      names.put(615, "seatNumber");
      names.put(616, "seatNumberToDisplay");
      names.put(617, "seatRestrictionsAdapterViewModel");
      names.put(618, "seatRestrictionsDialogHandler");
      names.put(619, "seatRestrictionsDialogViewModel");
      names.put(620, "secondAdvisoryMessage");
      names.put(621, "secondAdvisoryMessageVisibility");
      names.put(622, "secondBagCurrencyCodeVisibility");
      names.put(623, "secondBagDiscountMilesVisibility");
      names.put(624, "secondBagDiscountVisibility");
      names.put(625, "secondBagOriginalPriceMiles");
      names.put(626, "secondBagOriginalPriceMoney");
      names.put(627, "secondBagPrice");
      names.put(628, "secondBagPriceCode");
      names.put(629, "secureFlightInfoViewModel");
      names.put(630, "secureFlightPassengerData");
      names.put(631, "securityCodeArg");
      names.put(632, "securityCodeErrorVisibility");
      names.put(633, "segmentViewModel");
      names.put(634, "selectSeatListener");
      names.put(635, "selected");
      names.put(636, "selectedBagStatusViewModel");
      names.put(637, "selectedDralavikTextVisibility");
      names.put(638, "selectedFlightPosition");
      names.put(639, "selectedFlightUpgradeViewModel");
      names.put(640, "selectedItemId");
      names.put(641, "selectedItemVisibility");
      names.put(642, "serviceFeeDetailsItemViewModel");
      names.put(643, "shortText");
      names.put(644, "shouldNavigateToConnectedCabin");
      names.put(645, "showUpgradeRequestLinkVisibility");
      names.put(646, "peltaNiaCardViewModel");
      names.put(647, "skyMilesCardViewModel");
      names.put(648, "skyMilesControl");
      names.put(649, "skyMilesNumberErrorText");
      names.put(650, "skyMilesUserNumberHint");
      names.put(651, "skyMilesVisibility");
      names.put(652, "skyPriorityVisibility");
      names.put(653, "specialInstructionVisibility");
      names.put(654, "specialItemCheck");
      names.put(655, "specialItemsVisibility");
      names.put(656, "spinnerAdapter");
      names.put(657, "standbyRequestPolicyErrorMessageVisibility");
      names.put(658, "startDateFormatted");
      names.put(659, "status");
      names.put(660, "summaryReviewVisibility");
      names.put(661, "surnameErrorText");
      names.put(662, "surnameFocusable");
      names.put(663, "surnameState");
      names.put(664, "tax");
      names.put(665, "taxBreakdownList");
      names.put(666, "taxBreakdownViewModel");
      names.put(667, "taxDetailsViewModel");
      names.put(668, "taxError");
      names.put(669, "taxIdNumber");
      names.put(670, "taxIdViewModels");
      names.put(671, "taxInfoViewModel");
      names.put(672, "taxItemViewModel");
      names.put(673, "taxTotalLineItemViewModel");
      names.put(674, "temperature");
      names.put(675, "termsAndCondition");
      names.put(676, "termsAndConditionListItem");
      names.put(677, "termsAndConditionsBoxChecked");
      names.put(678, "termsAndConditionsErrorVisibility");
      names.put(679, "termsArrow");
      names.put(680, "termsViewModel");
      names.put(681, "time");
      names.put(682, "timeVisibility");
      names.put(683, "title");
      names.put(684, "titleVisibility");
      names.put(685, "total");
      names.put(686, "totalAmount");
      names.put(687, "totalFare");
      names.put(688, "totalFareViewModel");
      names.put(689, "totalLineItemViewModel");
      names.put(690, "totalPrice");
      names.put(691, "trackingId");
      names.put(692, "transferability");
      names.put(693, "transferabilityVisibility");
      names.put(694, "travelerInformation");
      names.put(695, "travelerInformationListener");
      names.put(696, "travellerInfo");
      names.put(697, "travellerInfoViewModel");
      names.put(698, "tripTypeViewModel");
      names.put(699, "tsaBiometricBadgeVisibility");
      names.put(700, "tsaPreCheckVisibility");
      names.put(701, "tsaPrecheckDrawable");
      names.put(702, "type");
      names.put(703, "upgradeCertificateRequestTitle");
      names.put(704, "upgradePreferenceView");
      names.put(705, "upgradePreferenceViewModel");
      names.put(706, "upgradePricing");
      names.put(707, "upgradePricingItem");
      names.put(708, "upgradeRequestText");
      names.put(709, "upgradeSuggestionModal");
      names.put(710, "upsellMilesUnavailableFlightViewModel");
      names.put(711, "upsellViewModel");
      names.put(712, "url");
      names.put(713, "urlAddrText");
      names.put(714, "useContactForAllPassengersChecked");
      names.put(715, "useContactForAllPassengersLabelVisibility");
      names.put(716, "useContactInfoCheckBoxChecked");
      names.put(717, "vacationReceiptViewModel");
      names.put(718, "validCreditCardImages");
      names.put(719, "validOn");
      names.put(720, "validThru");
      names.put(721, "value");
      names.put(722, "verifyEmail");
      names.put(723, "verifyEmailErrorText");
      names.put(724, "verifyEmailState");
      names.put(725, "videoLoadingVisibility");
      names.put(726, "videoVisibility");
      names.put(727, "viewDetailsText");
      names.put(728, "viewModel");
      names.put(729, "viewMyTripButtonVisibility");
      names.put(730, "viewmodel");
      names.put(731, "waitingForBag");
      names.put(732, "whatsNewViewModel");
      names.put(733, "wifiHelperViewModel");
      names.put(734, "wifiReceiptDetailsViewModel");
      // 735, "zone", is the highest id. convertBrIdToString returns null for 736 and above.
      names.put(735, "zone");
    }
  }
}
