package com.cynorix.mobile.android;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cynorix.mobile.android.databinding.CustomBridgeDialogBindingImpl;
import app.databinding.CustomBulletListItemBinding;
import app.databinding.ConfirmationEcreditsSectionBinding;
import app.databinding.ExpressCheckoutPaymentBinding;
import app.databinding.FlightBookingRoundTripOneWayBinding;
import app.databinding.ConfirmationFareDetailBinding;
import app.databinding.DeviceBiometricInfoBinding;
import app.databinding.ExpressCheckoutPopupBinding;
import app.databinding.FlightChangeFlightDetailsBinding;
import app.databinding.ConfirmationFlightsBinding;
import app.databinding.DynamicSeatKeyItemBinding;
import app.databinding.ExpressCheckoutPromoViewBinding;
import app.databinding.FlightChangeHeaderBinding2;
import app.databinding.ConfirmationReshopPriceSummaryListItemBinding;
import app.databinding.DynamicSeatmapKeyDialogBinding;
import app.databinding.ExpressCheckoutPromoViewFlipperBinding;
import app.databinding.FlightChangeInformationSectionBinding;
import app.databinding.CompareExperienceCellBinding;
import app.databinding.ConfirmationReshopSkyMilesRefundBinding;
import app.databinding.EdocCheckoutTripProtectionBinding;
import app.databinding.ExpressCheckoutTripProtectionBinding;
import app.databinding.FlightLegDetailsBinding2;
import app.databinding.CompareExperiencesHeaderCellBinding;
import app.databinding.ConfirmationSeatItemBinding;
import app.databinding.DralavikDetailsIncludeBinding;
import app.databinding.ExpressCheckoutUpsellPopupBinding;
import app.databinding.CompareExperiencesChickletBinding;
import app.databinding.ConfirmationSeatsViewBinding;
import app.databinding.DralavikDetailsTermsAndConditionsIncludeBinding;
import app.databinding.ExpressCheckoutUpsellPopupLineItemBinding;
import app.databinding.FareBreakdownBinding;
import app.databinding.CompareTermsBinding;
import app.databinding.PurchaseDetailsBinding3;
import app.databinding.CompareExperiencesTopHeaderCellBinding;
import app.databinding.PassengerCorporateInfoBinding;
import app.databinding.ComplimentaryPreferredSeatmapDialogBinding;
import app.databinding.CreditCardSecurityMessageNativePopupBinding;
import app.databinding.ExpressCheckoutAmenityItemBinding;
import app.databinding.ConfirmationBaggageFeesBinding;
import app.databinding.CreditCardSecurityMessagePopupBinding;
import app.databinding.ExpressCheckoutCardItemBinding;
import app.databinding.FlightBookingMultiCityBinding;
import app.databinding.ConfirmationBaggageFeesItemBinding;
import app.databinding.CriticalAlertBodyItemBinding;
import app.databinding.ExpressCheckoutFlightDetailsBinding;
import app.databinding.FlightBookingMultiCityFlightItemBinding;
import app.databinding.DualLinkBindingImpl;
import app.databinding.MileageDetailsBindingImpl;
import app.databinding.FlightBookingOriginDestinationDateBinding;
import app.databinding.ExpresscheckoutFareDetailsBinding;

/**
 * Maps a layout id and root-view tag to the binding for that layout. createBinding2 covers layout
 * ids 101 through 150, and lookups outside that range return null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Layout ids for this mapper. They run without gaps from 101 to 150 in the alphabetical order of
   * the layout names. Each must stay distinct, since two equal values would be duplicate case
   * labels in createBinding2 and would not compile.
   */
  private static final int LAYOUT_COMPAREEXPERIENCECELL = 101;

  private static final int LAYOUT_COMPAREEXPERIENCESCHICKLET = 102;

  private static final int LAYOUT_COMPAREEXPERIENCESHEADERCELL = 103;

  private static final int LAYOUT_COMPAREEXPERIENCESTERMSCONDITIONS = 104;

  private static final int LAYOUT_COMPAREEXPERIENCESTOPHEADERCELL = 105;

  private static final int LAYOUT_COMPLIMENTARYPREFERREDSEATMAPDIALOG = 106;

  private static final int LAYOUT_CONFIRMATIONBAGGAGEFEES = 107;

  private static final int LAYOUT_CONFIRMATIONBAGGAGEFEESITEM = 108;

  /**
   * Named after the confirmation_dialog layout. The binding it selects is DualLinkBindingImpl.
   */
  private static final int LAYOUT_CONFIRMATIONDIALOG = 109;

  private static final int LAYOUT_CONFIRMATIONECREDITSSECTION = 110;

  private static final int LAYOUT_CONFIRMATIONFAREDETAIL = 111;

  private static final int LAYOUT_CONFIRMATIONFLIGHTS = 112;

  private static final int LAYOUT_CONFIRMATIONRESHOPPRICESUMMARYLISTITEM = 113;

  private static final int LAYOUT_CONFIRMATIONRESHOPSKYMILESREFUND = 114;

  private static final int LAYOUT_CONFIRMATIONSEATITEM = 115;

  private static final int LAYOUT_CONFIRMATIONSEATSVIEW = 116;

  /**
   * Named after the contact_us layout. The binding it selects is FareBreakdownBinding.
   */
  private static final int LAYOUT_CONTACTUS = 117;

  /**
   * Named after the corporate_program_info layout. The binding it selects is
   * PassengerCorporateInfoBinding.
   */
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

  /**
   * Named after the efirst_purchase_confirmation layout. The binding it selects is
   * PurchaseDetailsBinding3.
   */
  private static final int LAYOUT_EFIRSTPURCHASECONFIRMATION = 130;

  private static final int LAYOUT_EXPRESSCHECKOUTAMENITYITEM = 131;

  private static final int LAYOUT_EXPRESSCHECKOUTCARDITEM = 132;

  private static final int LAYOUT_EXPRESSCHECKOUTFLIGHTDETAILS = 133;

  /**
   * Named after the express_checkout_mileage_estimate_popup layout. The binding it selects is
   * MileageDetailsBindingImpl.
   */
  private static final int LAYOUT_EXPRESSCHECKOUTMILEAGEESTIMATEPOPUP = 134;

  private static final int LAYOUT_EXPRESSCHECKOUTPAYMENT = 135;

  private static final int LAYOUT_EXPRESSCHECKOUTPOPUP = 136;

  private static final int LAYOUT_EXPRESSCHECKOUTPROMOVIEW = 137;

  private static final int LAYOUT_EXPRESSCHECKOUTPROMOVIEWFLIPPER = 138;

  private static final int LAYOUT_EXPRESSCHECKOUTTRIPPROTECTION = 139;

  private static final int LAYOUT_EXPRESSCHECKOUTUPSELLPOPUP = 140;

  private static final int LAYOUT_EXPRESSCHECKOUTUPSELLPOPUPLINEITEM = 141;

  /**
   * Numbered after the express_checkout_ entries because "expresscheckout_" sorts after them: the
   * underscore comes before the letter c.
   */
  private static final int LAYOUT_EXPRESSCHECKOUTFAREDETAILS = 142;

  private static final int LAYOUT_FLIGHTBOOKINGMULTICITY = 143;

  private static final int LAYOUT_FLIGHTBOOKINGMULTICITYFLIGHTITEM = 144;

  private static final int LAYOUT_FLIGHTBOOKINGORIGINDESTINATIONDATE = 145;

  private static final int LAYOUT_FLIGHTBOOKINGROUNDTRIPONEWAY = 146;

  private static final int LAYOUT_FLIGHTCHANGEFLIGHTDETAILS = 147;

  private static final int LAYOUT_FLIGHTCHANGEHEADER = 148;

  private static final int LAYOUT_FLIGHTCHANGEINFORMATIONSECTION = 149;

  /**
   * Last id in the range. The bounds 101 and 150 are what createBinding2 covers, so an id added
   * after this one needs its own case to avoid the null return.
   */
  private static final int LAYOUT_FLIGHTDETAILSITEM = 150;

  /**
   * Builds the binding for one layout. Despite its name, viewId is one of the LAYOUT_ constants
   * above, and only 101 through 150 are handled here. The tag must equal "layout/<layout name>_0"
   * exactly. Any other value, null included, raises IllegalArgumentException naming the layout and
   * the tag received. The string literal is the receiver of equals, so a null tag reaches that
   * throw instead of causing a NullPointerException.
   */
  private final ViewDataBinding createBinding2(DataBindingComponent com, View view,
      int viewId, Object tag) {
    // Every case checks the tag before constructing, so a view inflated from a different layout is
    // rejected instead of being bound to the wrong class. The same pattern repeats for each id
    // below: one exact tag string, one constructor taking the component and the view, otherwise a
    // throw.
    switch (viewId) {
          case  LAYOUT_COMPAREEXPERIENCECELL: {
          if ("layout/compare_experience_cell_0".equals(tag)) {
            return new CompareExperienceCellBinding(com, view);
          }
          // The message names the expected layout and echoes the tag. For example, a view tagged
          // "layout/contact_us_0" passed with LAYOUT_COMPAREEXPERIENCECELL gives "The tag for
          // compare_experience_cell is invalid. Received: layout/contact_us_0".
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
            // The compare_experiences_terms_conditions layout builds CompareTermsBinding, a
            // shorter name than the layout.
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
            // The confirmation_dialog layout builds DualLinkBindingImpl. Searching for a class
            // named after confirmation_dialog will not find this binding.
            return new DualLinkBindingImpl(com, view);
          }
          throw new IllegalArgumentException("The tag for confirmation_dialog is invalid. Received: " + tag);
        }
          case  LAYOUT_CONFIRMATIONECREDITSSECTION: {
          if ("layout/confirmation_ecredits_section_0".equals(tag)) {
            return new ConfirmationEcreditsSectionBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for confirmation_ecredits_section is invalid. Received: " + tag);
        }
          case  LAYOUT_CONFIRMATIONFAREDETAIL: {
          if ("layout/confirmation_fare_detail_0".equals(tag)) {
            return new ConfirmationFareDetailBinding(com, view);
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
            // The contact_us layout builds FareBreakdownBinding. The class name does not follow
            // the layout name, so trace this layout by its tag string rather than by the class.
            return new FareBreakdownBinding(com, view);
          }
          throw new IllegalArgumentException("The tag for contact_us is invalid. Received: " + tag);
        }
          case  LAYOUT_CORPORATEPROGRAMINFO: {
          if ("layout/corporate_program_info_0".equals(tag)) {
            // The corporate_program_info layout builds PassengerCorporateInfoBinding, whose name
            // does not follow the layout.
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
          if ("layout/dralavik_details_include_0".equals(tag)) {
            return new DralavikDetailsIncludeBinding(com, view);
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
            // The efirst_purchase_confirmation layout builds PurchaseDetailsBinding3, not a class
            // named after the layout.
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
            // The express_checkout_mileage_estimate_popup layout builds MileageDetailsBindingImpl,
            // whose name does not follow the layout.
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
            // The flight_change_header layout builds FlightChangeHeaderBinding2; note the trailing
            // 2 in the class name.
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
            // The flight_details_item layout builds FlightLegDetailsBinding2, not a class named
            // after the layout.
            return new FlightLegDetailsBinding2(com, view);
          }
          throw new IllegalArgumentException("The tag for flight_details_item is invalid. Received: " + tag);
        }
      }
      // Reached only when viewId is outside 101 through 150, because every case above either
      // returns or throws. An unknown id therefore yields null rather than an exception, and
      // callers must check for it.
      return null;
  }
}
