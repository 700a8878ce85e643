package com.cynorix.mobile.android;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cynorix.mobile.android.databinding.DateFilterSelectionBindingImpl;
import com.cynorix.mobile.android.databinding.PurchaseSummaryToggleBindingImpl;
import com.cynorix.mobile.android.databinding.RedesignUpsellPromoBindingImpl;
import app.databinding.PreSelectMealPassengerBinding;
import app.databinding.ReshopNewItineraryFlightItemBinding;
import app.databinding.SeatmapExitRowQualificationItemBinding;
import app.databinding.PurchaseSummaryPassengerTotalBinding;
import app.databinding.PreSelectMealsSelectionsSavedDialogBinding;
import app.databinding.ReshopNewItineraryItemBinding;
import app.databinding.SeatmapFlightSegmentHeaderBinding;
import app.databinding.ReshopTaxIdBinding2;
import app.databinding.RecyclerScrollBinding;
import app.databinding.ProfileBannerBinding;
import app.databinding.TaxInfoBinding;
import app.databinding.MilesUpsellBinding;
import app.databinding.ExpressCheckoutFlightBinding;
import app.databinding.PurchaseDetailsBinding2;
import app.databinding.ReshopUpgradePreferenceBinding2;
import app.databinding.PassengerSecureFlightBinding;
import app.databinding.LegInfoBinding;
import app.databinding.ReshopCardTripBinding;
import app.databinding.ReviewAndPurchaseBinding;
import app.databinding.ReceiptFlightBinding;
import app.databinding.TextCardBinding;
import app.databinding.ReshopContactBinding;
import app.databinding.LineItemBinding2;
import app.databinding.ProfileBinding2;
import app.databinding.ReshopCreditInfoCardBinding;
import app.databinding.ReviewReportFragmentBinding;
import app.databinding.SkymilesCardBinding;
import app.databinding.ReshopEcreditContainerBinding;
import app.databinding.SeatDetailsListItemBinding;
import app.databinding.SkymilesEnrollmentConfirmationActivityBinding;
import app.databinding.PurchaseConfirmationProductBinding;
import app.databinding.ReshopEmergencyContactInfoBinding;
import app.databinding.SeatExperienceBinding2;
import app.databinding.TaxBreakdownDialogGroupContainerBinding;
import app.databinding.SeatRestrictionsDialogBinding;
import app.databinding.PlanItTermsAndConditionsBinding;
import app.databinding.PurchaseErrorSwitchToMoneyDialogBinding;
import app.databinding.EmergencyContactPaxBinding;
import app.databinding.SeatRestrictionsBinding;
import app.databinding.ReceiptsSummaryBinding;
import app.databinding.PreSelectMealBinding;
import app.databinding.ReshopNewItineraryBinding;
import app.databinding.SeatmapExitRowQualificationBinding;
import app.databinding.TaxBreakdownDialogBinding2;
import app.databinding.PlanItTotalPriceSectionBinding;
import app.databinding.ReshopFlightInfoBinding;
import app.databinding.EntertainmentPreferencesBinding;

/**
 * Maps a layout id and the view's layout tag to the binding class for that layout. This method
 * covers ids 251 to 300 and answers each one either with a binding or an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 251 to 300 after checking the view's layout tag.
  private final ViewDataBinding bindingForLayoutId(DataBindingComponent component, View view, int id, Object tag) {
    // Each case either returns or throws, so control never falls from one case into the next. Any
    // id below 251 or above 300 skips every case and reaches the null return at the end.
    switch (id) {
      // Each case accepts exactly one tag string, "layout/" plus the layout name plus "_0". A tag
      // with any other suffix, or for a different layout, is rejected, so the id and the tag must
      // always be changed together.
      case 251: {
        // The literal is the receiver of equals, so a null tag does not raise a
        // NullPointerException here. It fails the comparison and reaches the
        // IllegalArgumentException below, whose message then ends in "null".
        if ("layout/plan_it_terms_and_conditions_0".equals(tag)) {
          return new PlanItTermsAndConditionsBinding(component, view);
        }
        // A known id with a wrong tag is a hard failure, not a null result. Callers can therefore
        // read null only as "id not handled here", never as "tag mismatch". The message names the
        // expected layout and appends the tag as received.
        throw new IllegalArgumentException("The tag for plan_it_terms_and_conditions is invalid. Received: " + tag);
      }
      case 252: {
        if ("layout/plan_it_total_price_section_0".equals(tag)) {
          return new PlanItTotalPriceSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for plan_it_total_price_section is invalid. Received: " + tag);
      }
      case 253: {
        // For example, id 253 with tag "layout/pre_select_meal_menu_0" returns a
        // PreSelectMealBinding. The same id with tag "layout/pre_select_meal_0" throws, because
        // the match is on the whole string.
        if ("layout/pre_select_meal_menu_0".equals(tag)) {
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
          return new EntertainmentPreferencesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_entertainment_preferences is invalid. Received: " + tag);
      }
      case 257: {
        if ("layout/profile_passport_info_0".equals(tag)) {
          // The binding class name does not follow the layout name here. profile_passport_info is
          // bound by ProfileBannerBinding, so go by this pairing rather than by the names.
          return new ProfileBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_passport_info is invalid. Received: " + tag);
      }
      case 258: {
        if ("layout/purchase_confirmation_extras_0".equals(tag)) {
          // purchase_confirmation_extras is paired with PurchaseDetailsBinding2; the class name
          // does not echo the layout.
          return new PurchaseDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_confirmation_extras is invalid. Received: " + tag);
      }
      case 259: {
        if ("layout/purchase_confirmation_group_0".equals(tag)) {
          // purchase_confirmation_group is paired with LegInfoBinding, not a class named after the
          // layout.
          return new LegInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_confirmation_group is invalid. Received: " + tag);
      }
      case 260: {
        if ("layout/purchase_confirmation_partial_error_0".equals(tag)) {
          // purchase_confirmation_partial_error is paired with TextCardBinding.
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
          // receipt_list_filter_date_range is paired with DateFilterSelectionBindingImpl.
          return new DateFilterSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for receipt_list_filter_date_range is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/redesign_express_checkout_card_item_0".equals(tag)) {
          // redesign_express_checkout_card_item is paired with ExpressCheckoutFlightBinding.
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
          // reshop_card_itinerary_item is paired with ReshopCardTripBinding.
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
          // reshop_emergency_contact_pax_item is paired with EmergencyContactPaxBinding, which has
          // no reshop prefix.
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
          return new ReshopNewItineraryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reshop_new_itinerary is invalid. Received: " + tag);
      }
      case 276: {
        if ("layout/reshop_new_itinerary_flight_item_0".equals(tag)) {
          return new ReshopNewItineraryFlightItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reshop_new_itinerary_flight_item is invalid. Received: " + tag);
      }
      case 277: {
        if ("layout/reshop_new_itinerary_item_0".equals(tag)) {
          return new ReshopNewItineraryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reshop_new_itinerary_item is invalid. Received: " + tag);
      }
      case 278: {
        if ("layout/reshop_tax_id_item_0".equals(tag)) {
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
          // reshop_upgrade_request is paired with ReshopUpgradePreferenceBinding2.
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
          // review_purchase_line_item is paired with LineItemBinding2.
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
          return new SeatExperienceBinding2(component, view);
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
          // seat_restrictions_dialog_item is paired with SeatRestrictionsBinding.
          // seat_restrictions_dialog in case 286 has its own SeatRestrictionsDialogBinding, so
          // keep the two cases apart.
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
          // seatmap_upsell_miles_dialog is paired with RecyclerScrollBinding.
          return new RecyclerScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seatmap_upsell_miles_dialog is invalid. Received: " + tag);
      }
      case 292: {
        if ("layout/seatmap_upsell_miles_dialog_item_0".equals(tag)) {
          // seatmap_upsell_miles_dialog_item is paired with MilesUpsellBinding.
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
          // service_fee_details_list_item is paired with ReceiptFlightBinding.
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
          return new SkymilesEnrollmentConfirmationActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skymiles_enrollment_confirmation_activity is invalid. Received: " + tag);
      }
      case 298: {
        // This tag must match the layout name exactly as written, letter for letter. The name here
        // differs from tax_breakdown_dialog in case 299, so the two tags are not interchangeable.
        if ("layout/tax_breadkdown_dialog_group_container_0".equals(tag)) {
          return new TaxBreakdownDialogGroupContainerBinding(component, view);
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
          // tax_details is paired with ReceiptsSummaryBinding.
          return new ReceiptsSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tax_details is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 251 to 300, since every case above returns or throws. A null
    // result means this range does not handle the id; it does not mean the view failed to bind.
    return null;
  }

}
