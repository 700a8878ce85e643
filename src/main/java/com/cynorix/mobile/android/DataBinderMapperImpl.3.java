package com.cynorix.mobile.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.BaggageClaimStatusSectionHeaderBinding;
import app.databinding.BaggagePassengerSelectionBinding;
import app.databinding.BaggageReceiptDetailsBinding;
import app.databinding.SummaryTextBinding;
import app.databinding.HtmlImageTextBinding;
import app.databinding.BaggageTrackingPhaseBinding2;
import app.databinding.BalanceInfoBinding;
import app.databinding.BrandInfoBinding2;
import app.databinding.BulletListItemBinding;
import app.databinding.CarReceiptDetailsBinding;
import app.databinding.CarReceiptListBinding;
import app.databinding.CreditCardBinding;
import app.databinding.CartPurchaseSummarySkymilesBinding;
import app.databinding.CartPurchaseSummaryUnknownModuleBinding;
import app.databinding.CheckInAdvisoryDialogBinding;
import app.databinding.CheckinInterceptBinding;
import app.databinding.CheckinInterceptPromoFlightInfoBinding;
import app.databinding.CheckoutAmenityItemBinding;
import app.databinding.CheckoutBusinessTripBinding;
import app.databinding.CheckoutCardItemBinding;
import app.databinding.CheckoutCarrierSurchargeItemBinding;
import app.databinding.CheckoutCompanionCertsSectionBinding;
import app.databinding.CheckoutCostPerPaxItemBinding;
import app.databinding.CheckoutEcreditsSectionBinding;
import app.databinding.CheckoutFareDetailBinding;
import app.databinding.CheckoutFlightDetailsBinding;
import app.databinding.CheckoutGiftCardsSectionBinding;
import app.databinding.CheckoutIrnSectionBinding;
import app.databinding.MileageEstimateBinding;
import app.databinding.CheckoutOutofpolicyReasonBinding;
import app.databinding.CheckoutPassengerFareItemBinding;
import app.databinding.CheckoutPaxDetailsBinding;
import app.databinding.CheckoutPaxDetailsItemBinding;
import app.databinding.CheckoutPaymentBindingImpl;
import app.databinding.CheckoutSeatsBinding;
import app.databinding.CheckoutSelectedSeatItemBinding;
import app.databinding.CheckoutSelectedSeatLineItemBinding;
import app.databinding.CheckoutStaticContentBinding2;
import app.databinding.CheckoutTaxBreakdownBaseFareBinding;
import app.databinding.CheckoutTaxBreakdownDialogBinding;
import app.databinding.CheckoutTaxBreakdownDialogItemBinding;
import app.databinding.CarrierSurchargeBinding;
import app.databinding.CheckoutUpgradePreferenceActivityBinding;
import app.databinding.ZenroTraAdvisoryDialogBinding;
import app.databinding.ZenroTraAdvisoryTermsDialogBinding;
import app.databinding.CityDetailBinding;
import app.databinding.ClickableBulletBindingImpl;
import app.databinding.CompanionChickletBinding;
import app.databinding.CompanionSearchBinding;
import app.databinding.CompanionSearchItemBinding;

/**
 * Maps a layout id plus the tag on the layout's root view to a concrete binding class. The method
 * shown covers ids 51 through 100 and returns null for every other id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 51 to 100 after checking the view's layout tag.
  private final ViewDataBinding createBinding(DataBindingComponent component, View view, int internalId, Object tag) {
    // Each case accepts exactly one tag string, "layout/<name>_0", and the layout name comes from
    // that case's own string. The literal sits on the left of equals, so a null tag or a
    // non-String tag counts as a mismatch and leads to the IllegalArgumentException rather than a
    // NullPointerException. Any other prefix or suffix is rejected the same way. In this block the
    // ids follow the alphabetical order of the layout names, from
    // baggage_claim_status_section_header at 51 to companion_search_item at 100.
    switch(internalId) {
      case  51: {
        if ("layout/baggage_claim_status_section_header_0".equals(tag)) {
          return new BaggageClaimStatusSectionHeaderBinding(component, view);
        }
        // The message appends the received tag. A null tag prints as "null", which separates a
        // view with no tag from a view that carries the tag of another layout.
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
      // The binding class here is named after neither the layout nor its tag. This case is the
      // only link between baggage_recent_search_item and SummaryTextBinding, so a search by layout
      // name will not find the class. Keep the id, tag and class together if any of them is
      // renamed.
      case  54: {
        if ("layout/baggage_recent_search_item_0".equals(tag)) {
          return new SummaryTextBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for baggage_recent_search_item is invalid. Received: " + tag);
      }
      // The layout baggage_tracking_event is bound by HtmlImageTextBinding. As with case 54, only
      // this case ties the two names together.
      case  55: {
        if ("layout/baggage_tracking_event_0".equals(tag)) {
          return new HtmlImageTextBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for baggage_tracking_event is invalid. Received: " + tag);
      }
      // The returned class carries a numeric suffix while the tag has none. The tag check uses the
      // layout name, baggage_tracking_phase, not the class name.
      case  56: {
        if ("layout/baggage_tracking_phase_0".equals(tag)) {
          return new BaggageTrackingPhaseBinding2(component, view);
        }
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
          return new BrandInfoBinding2(component, view);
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
      // The layout cart_purchase_summary_logged_in_new_module is bound by CreditCardBinding. The
      // neighbouring cases 63 and 64 use classes named after their layouts, but this one does not,
      // so an edit based on the name pattern would pair the wrong class.
      case  62: {
        if ("layout/cart_purchase_summary_logged_in_new_module_0".equals(tag)) {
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
          return new CheckoutFareDetailBinding(component, view);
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
      // The layout checkout_mileage_estimate is bound by MileageEstimateBinding, whose name drops
      // the "checkout" prefix. The tag still has to carry the full layout name.
      case  79: {
        if ("layout/checkout_mileage_estimate_0".equals(tag)) {
          return new MileageEstimateBinding(component, view);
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
          return new CheckoutPassengerFareItemBinding(component, view);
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
          return new CheckoutPaxDetailsItemBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_pax_details_item is invalid. Received: " + tag);
      }
      // This case constructs CheckoutPaymentBindingImpl directly, not a class named only after the
      // layout. The caller still receives it typed as ViewDataBinding.
      case  84: {
        if ("layout/checkout_payment_0".equals(tag)) {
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
          return new CheckoutSelectedSeatLineItemBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_selected_seat_line_item is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/checkout_static_content_0".equals(tag)) {
          return new CheckoutStaticContentBinding2(component, view);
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
          return new CheckoutTaxBreakdownDialogBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_tax_breakdown_dialog is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/checkout_tax_breakdown_dialog_item_0".equals(tag)) {
          return new CheckoutTaxBreakdownDialogItemBinding(component, view);
        }
        throw new java.lang.IllegalArgumentException("The tag for checkout_tax_breakdown_dialog_item is invalid. Received: " + tag);
      }
      // The layout checkout_total_carrier_surcharge_item is bound by CarrierSurchargeBinding. Case
      // 71 uses a different class, CheckoutCarrierSurchargeItemBinding, for
      // checkout_carrier_surcharge_item, so these two similar layout names must not be swapped.
      case  92: {
        if ("layout/checkout_total_carrier_surcharge_item_0".equals(tag)) {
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
      // The layout clickable_bullet_list_item maps to ClickableBulletBindingImpl, which is
      // constructed directly like the class in case 84. The layout bullet_list_item at id 59 has
      // its own separate class.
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
    // This line is reached only for an id with no case above, such as 0, a negative value, or
    // anything outside 51 to 100. No tag check runs for those ids. An unknown id therefore yields
    // null instead of an exception, while a known id with the wrong tag always throws.
    return null;
  }

}
