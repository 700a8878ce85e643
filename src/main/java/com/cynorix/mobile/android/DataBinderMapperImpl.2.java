package com.cynorix.mobile.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.databinding.AlaCarteUpsellPromoBindingImpl;

import app.databinding.AcceptFlightDialogFragmentBinding;
import app.databinding.ActivityBagSelectionBinding;
import app.databinding.PriceSummaryBinding;
import app.databinding.ActivityBaggageRecentSearchBinding;
import app.databinding.ActivityBiometricsConsentFormBinding;
import app.databinding.ActivityCheckInPassportComposeBinding;
import app.databinding.ActivityCheckinAdvisoryBinding;
import app.databinding.ActivityCheckoutBinding;
import app.databinding.ActivityCompanionListBinding;
import app.databinding.ActivityCompanionSearchBinding;
import app.databinding.ActivityConfirmationBinding;
import app.databinding.CreditCardEntryBinding;
import app.databinding.ActivityCriticalAlertBinding;
import app.databinding.ActivityExpressCheckoutBinding;
import app.databinding.ActivityFlightChangeCheckoutBinding;
import app.databinding.ActivityFlightChangePurchaseConfirmationBinding;
import app.databinding.ActivityFlightChangeSearchResultsBinding;
import app.databinding.ActivityFlightDetailsBinding;
import app.databinding.ActivityFlightDetailsNewBinding;
import app.databinding.AmexCompanionBannerBinding2;
import app.databinding.ActivityForceAppUpdateBinding;
import app.databinding.ActivityCybeDexBinding;
import app.databinding.ProfilePassportBinding;
import app.databinding.ActivityMilesBannerBinding;
import app.databinding.ActivityOnTimePerformanceBinding;
import app.databinding.PassengerSaveCompanionInfoBinding;
import app.databinding.ActivityPaymentInfoForPurchaserBinding;
import app.databinding.ActivityRedeemPromoCodeVoucherBinding;
import app.databinding.ActivityReportConfirmationBinding;
import app.databinding.ActivitySeatmapBinding;
import app.databinding.ActivitySecureFlightInfoBinding;
import app.databinding.ActivityUpgradeRequestBinding;
import app.databinding.ActivityWifiHelperBinding;
import app.databinding.AddPassengerTravelInfoStatusBinding;
import app.databinding.AirFareDetailsBinding2;
import app.databinding.StyledEditTextFormBinding;
import app.databinding.AlaCarteAmenityItemBinding;
import app.databinding.AmexCompanionBannerViewItemRowBinding;
import app.databinding.AmexCompanionCertificateBannerBinding;
import app.databinding.AmountDescriptionItemBinding;
import app.databinding.AppliedECertificateItemBinding;
import app.databinding.AppliedECreditItemBinding;
import app.databinding.DralavikBinding;
import app.databinding.AppliedGiftCardItemBinding;
import app.databinding.BagDisclaimerBinding;
import app.databinding.BagMapInfoContentBinding;
import app.databinding.DetailSummaryBinding;
import app.databinding.BagTagDropdownBinding;
import app.databinding.SpannedTextBinding;

/**
 * Maps an internal layout number plus the tag on a layout's root view to the binding object for
 * that layout. Each supported layout needs a LAYOUT_ constant and a matching case in
 * createLayoutBinding; a constant without a case only reaches the final null return.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The layout keys run from 1 to 50 with no gaps and no repeats. They are compile-time constants,
   * so a duplicate value is rejected at the switch as a duplicate case label. A new layout takes
   * the next free number, here 51. Each name is the layout file name in upper case with the
   * underscores removed, so accept_flight_dialog_fragment becomes ACCEPTFLIGHTDIALOGFRAGMENT.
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

  private static final int LAYOUT_APPLIEDEDOCSDIALOG = 44;

  private static final int LAYOUT_APPLIEDGIFTCARDITEM = 45;

  private static final int LAYOUT_BAGDISCLAIMER = 46;

  private static final int LAYOUT_BAGMAPINFOCONTENT = 47;

  private static final int LAYOUT_BAGTAG = 48;

  private static final int LAYOUT_BAGTAGDROPDOWN = 49;

  private static final int LAYOUT_BAGGAGECLAIMSTATUSSECTIONBODY = 50;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(326);

  /**
   * Builds the binding for one inflated root view. layoutId selects the case, and tag must equal
   * the exact string that case expects. There are three outcomes: a matching tag returns a new
   * binding, a known id with any other tag throws IllegalArgumentException, and an id outside
   * 1..50 returns null without looking at the tag. Being private and final, this method is reached
   * only from inside this class.
   */
  private final ViewDataBinding createLayoutBinding(DataBindingComponent component, View view, int layoutId, Object tag) {
    // Every case block ends in a return or a throw, so no case falls through into the next. The
    // braces keep each block separate.
    switch(layoutId) {
      case  LAYOUT_ACCEPTFLIGHTDIALOGFRAGMENT: {
        // The literal comes first in equals, so a null tag compares as false instead of throwing
        // NullPointerException. tag is an Object, so a tag that is not a String never matches
        // either. The match is exact: the "layout/" prefix, the name and the "_0" suffix must all
        // agree. For example, "layout/accept_flight_dialog_fragment_1" or
        // "accept_flight_dialog_fragment_0" would fall through to the throw.
        if ("layout/accept_flight_dialog_fragment_0".equals(tag)) {
          return new AcceptFlightDialogFragmentBinding(component, view);
        }
        // A known id with a wrong tag is an error rather than a null result, so callers can tell a
        // mismatched view apart from an unsupported id. A null tag shows in the message as
        // "Received: null" through string concatenation.
        throw new IllegalArgumentException("The tag for accept_flight_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBAGSELECTION: {
        if ("layout/activity_bag_selection_0".equals(tag)) {
          return new ActivityBagSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bag_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBAGGAGECLAIMSTATUS: {
        if ("layout/activity_baggage_claim_status_0".equals(tag)) {
          // The class built in a case does not have to share the layout's name. The id, the tag
          // string and the constructor are paired by hand in each case, so when a layout or class
          // is renamed, all three in that case need checking together.
          return new PriceSummaryBinding(component, view);
        }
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
          return new ActivityCheckoutBinding(component, view);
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
          return new ActivityFlightDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_flight_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFLIGHTDETAILSNEW: {
        if ("layout/activity_flight_details_new_0".equals(tag)) {
          return new ActivityFlightDetailsNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_flight_details_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFLIGHTSEARCHRESULTSREDESIGN: {
        if ("layout/activity_flight_search_results_redesign_0".equals(tag)) {
          // As in the other cases, the tag string and the constructed class are matched only here,
          // and nothing else in this class links the two.
          return new AmexCompanionBannerBinding2(component, view);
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
          return new ActivityCybeDexBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTERNATIONALPASSPORTINFO: {
        if ("layout/activity_international_passport_info_0".equals(tag)) {
          return new ProfilePassportBinding(component, view);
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
          return new ActivityRedeemPromoCodeVoucherBinding(component, view);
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
          return new ActivitySecureFlightInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_secure_flight_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPGRADEREQUEST: {
        if ("layout/activity_upgrade_request_0".equals(tag)) {
          return new ActivityUpgradeRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_upgrade_request is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWIFIHELPER: {
        if ("layout/activity_wifi_helper_0".equals(tag)) {
          return new ActivityWifiHelperBinding(component, view);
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
          return new AirFareDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for air_fare_details is invalid. Received: " + tag);
      }
      case  LAYOUT_AIRPORTSSKYCLUBSLANDINGPAGE: {
        if ("layout/airports_skyclubs_landing_page_0".equals(tag)) {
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
          // This is the one binding in the switch that comes from the
          // com.cynorix.mobile.android.databinding package; every other one comes from
          // app.databinding. Moving either class means updating its own import line at the top of
          // the file.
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
          // The tag check compares whole strings, so "layout/bag_tag_0" does not match a
          // bag_tag_dropdown tag and the reverse holds as well. Each of these two layouts reaches
          // only its own case.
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
      // This is the highest key in use, 50. A layoutId of 51 or more goes to the null return
      // below.
      case  LAYOUT_BAGGAGECLAIMSTATUSSECTIONBODY: {
        if ("layout/baggage_claim_status_section_body_0".equals(tag)) {
          return new SpannedTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for baggage_claim_status_section_body is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matches no case, for example 0, a negative number, or anything
    // above 50. In that situation the tag is never read and no exception is thrown, so callers
    // must handle a null binding.
    return null;
  }

}
