package com.cynorix.mobile.android;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.FspmPriceInfoBinding;
import app.databinding.PassengerKnownTravelerBinding;
import app.databinding.ReceiptSummaryBinding;
import app.databinding.GenericReceiptListItemBinding;
import app.databinding.FspmTripTypeListItemBinding;
import app.databinding.LinkWithArrowBinding2;
import app.databinding.GenericProductModalBinding2;
import app.databinding.WalletBalanceBinding;
import app.databinding.ComposeViewBinding2;
import app.databinding.ValdaTorBinding2;
import app.databinding.ProductModalBinding;
import app.databinding.MediaExperienceBinding;
import app.databinding.FeedsBinding;
import app.databinding.GenericReceiptDetailsBinding;
import app.databinding.MinimalEbpLayoutBinding;
import app.databinding.OnBoardUpdatesItemBinding;
import app.databinding.PassportStatusLayoutBinding;
import app.databinding.HotelReceiptListBinding;
import app.databinding.MinimalEbpListBinding;
import app.databinding.ParkingBinding;
import app.databinding.ProfileTitleBinding;
import app.databinding.HotelReceiptDetailsBinding;
import app.databinding.MinimalEbpListItemBinding;
import app.databinding.PassengerBagsSelectBinding;
import app.databinding.FlightBookingToggleBinding;
import app.databinding.IconListItemBinding;
import app.databinding.MultiCouponsReceiptDetailsBinding;
import app.databinding.PassengerContactInfoBinding2;
import app.databinding.PlanItChangeStateModalBinding;
import app.databinding.PcrPassengerBagsInfoBinding;
import app.databinding.InfantSeatedBinding;
import app.databinding.ReceiptSummaryBinding2;
import app.databinding.PassengerDateOfBirthBinding;
import app.databinding.PurchaseConfirmationBinding2;
import app.databinding.PassengerSeatBinding;
import app.databinding.ReceiptSummaryBinding3;
import app.databinding.ReceiptLineBinding;
import app.databinding.PassengerInfoBusinessBannerBinding;
import app.databinding.PlanItSectionBinding;
import app.databinding.ItineraryRightFlightDetailsBinding;
import app.databinding.MultiproductReceiptDetailsFooterBinding;
import app.databinding.PassengerInfoCompanionBannerBinding;
import app.databinding.JoinSkymilesBannerBinding;
import app.databinding.MultiproductReceiptDetailsPassengerBinding;
import app.databinding.PassengerInfoFormBinding;
import app.databinding.FlightProductModalBinding;
import app.databinding.PassengerInformationBinding2;
import app.databinding.DaldaRaBinding;
import app.databinding.PassengerInfoBinding;
import app.databinding.FrameLayoutBinding;

/**
 * Maps an internal layout id and the root view's tag to the binding class for that layout. Each id
 * is tied to one layout name, and each layout accepts exactly one tag string. An id not listed
 * here gets no binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Layout ids run without gaps from 201 to 250, one per layout, in alphabetical order of layout
   * name. Each value must stay unique because it is used as a switch case label, and Java rejects
   * duplicate case constants. Renumbering one means updating every place that passes that number
   * in as internalId.
   */
  private static final int LAYOUT_FSPMPRICEINFO = 201;

  private static final int LAYOUT_FSPMSEGMENTPOPUPLISTITEM = 202;

  private static final int LAYOUT_FSPMTABPAGEINDICATORLAYOUT = 203;

  private static final int LAYOUT_FSPMTRIPTYPELISTITEM = 204;

  private static final int LAYOUT_GENERICPRODUCTFRAGMENT = 205;

  private static final int LAYOUT_GENERICRECEIPTDETAILS = 206;

  private static final int LAYOUT_GENERICRECEIPTLISTITEM = 207;

  private static final int LAYOUT_GPMACTIVITY = 208;

  private static final int LAYOUT_HOTELRECEIPTDETAILS = 209;

  private static final int LAYOUT_HOTELRECEIPTLIST = 210;

  private static final int LAYOUT_ICONLISTITEM = 211;

  private static final int LAYOUT_INFANTSEATINFO = 212;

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

  private static final int LAYOUT_MULTICOUPONSRECEIPTDETAILS = 225;

  private static final int LAYOUT_MULTIPRODUCTRECEIPTDETAILS = 226;

  private static final int LAYOUT_MULTIPRODUCTRECEIPTDETAILSFOOTER = 227;

  private static final int LAYOUT_MULTIPRODUCTRECEIPTDETAILSPASSENGER = 228;

  private static final int LAYOUT_MULTIPRODUCTRECEIPTLISTITEM = 229;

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
   * This is the highest id handled by createBinding4. Any layout added past here needs a new
   * constant and a matching case below.
   */
  private static final int LAYOUT_PLANITSECTION = 250;

  /**
   * Builds the binding for one inflated layout. internalId picks the layout and tag must be the
   * root tag expected for it. The return value is a new binding for a known id with a matching
   * tag, an IllegalArgumentException for a known id with any other tag, or null for an id outside
   * 201..250. For example, 230 with "layout/my_skymiles_0" returns a DaldaRaBinding. 230 with
   * "layout/my_skymiles_1" or with a null tag throws, and the message ends "Received:
   * layout/my_skymiles_1" or "Received: null". 199 returns null.
   */
  private final ViewDataBinding createBinding4(DataBindingComponent bindingComponent, View v,
      int internalId, Object tag) {
    // Case order has no effect on matching. Cases follow the same alphabetical order as the
    // constants so each layout is easy to find next to its id.
    switch(internalId) {
      case  LAYOUT_FSPMPRICEINFO: {
        // The string literal is the receiver of equals, so a null tag makes the test false instead
        // of throwing NullPointerException. A null tag therefore reaches the
        // IllegalArgumentException below. The match is exact and case-sensitive, and only the "_0"
        // variant of each layout is accepted here.
        if ("layout/fspm_price_info_0".equals(tag)) {
          return new FspmPriceInfoBinding(bindingComponent, v);
        }
        // Every case either returns or throws, so a known id never falls through to the null
        // return at the end. The message names the layout and echoes the received tag, which lets
        // a mismatch be traced to the view that was inflated.
        throw new IllegalArgumentException("The tag for fspm_price_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FSPMSEGMENTPOPUPLISTITEM: {
        if ("layout/fspm_segment_popup_list_item_0".equals(tag)) {
          // The binding class paired with a layout need not share the layout's name. The id and
          // tag alone decide which constructor runs, so renaming a layout or a binding class means
          // keeping this pairing in step by hand.
          return new FlightProductModalBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for fspm_segment_popup_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FSPMTABPAGEINDICATORLAYOUT: {
        if ("layout/fspm_tabpage_indicator_layout_0".equals(tag)) {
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
          return new ProductModalBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for generic_product_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GENERICRECEIPTDETAILS: {
        if ("layout/generic_receipt_details_0".equals(tag)) {
          return new GenericReceiptDetailsBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for generic_receipt_details is invalid. Received: " + tag);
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
        if ("layout/hotel_receipt_details_0".equals(tag)) {
          return new HotelReceiptDetailsBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for hotel_receipt_details is invalid. Received: " + tag);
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
          return new InfantSeatedBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for infant_seat_info is invalid. Received: " + tag);
      }
      case  LAYOUT_INSURANCERECEIPTDETAILS: {
        if ("layout/insurance_receipt_details_0".equals(tag)) {
          return new ReceiptSummaryBinding3(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for insurance_receipt_details is invalid. Received: " + tag);
      }
      case  LAYOUT_INTLAUTOCHECKINPASSPORTMODAL: {
        if ("layout/intl_auto_checkin_passport_modal_0".equals(tag)) {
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
          return new LinkWithArrowBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for link_with_arrow is invalid. Received: " + tag);
      }
      // This case is the only one that passes its root as an array. WalletBalanceBinding is
      // constructed with a View[], so the single root v is wrapped in a one-element array. The
      // other bindings here take the View directly.
      case  LAYOUT_LOYALTYCARDDETAILS: {
        if ("layout/loyalty_card_details_0".equals(tag)) {
          // The array holds exactly one element, the view whose tag was just checked.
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
        if ("layout/multi_coupons_receipt_details_0".equals(tag)) {
          return new MultiCouponsReceiptDetailsBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for multi_coupons_receipt_details is invalid. Received: " + tag);
      }
      // ReceiptLineBinding is paired with multiproduct_receipt_details. The tag string, not the
      // class name, is what must match for this id.
      case  LAYOUT_MULTIPRODUCTRECEIPTDETAILS: {
        if ("layout/multiproduct_receipt_details_0".equals(tag)) {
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
          return new ReceiptSummaryBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for multiproduct_receipt_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DALDARA: {
        if ("layout/my_skymiles_0".equals(tag)) {
          return new DaldaRaBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for my_skymiles is invalid. Received: " + tag);
      }
      // mytrip_receipt_footer, multiproduct_receipt_list_item and insurance_receipt_details each
      // get a different numbered ReceiptSummaryBinding class. Those classes are distinct types and
      // cannot be swapped between these cases.
      case  LAYOUT_MYTRIPRECEIPTFOOTER: {
        if ("layout/mytrip_receipt_footer_0".equals(tag)) {
          return new ReceiptSummaryBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for mytrip_receipt_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_NOFEEDS: {
        if ("layout/no_feeds_0".equals(tag)) {
          // no_feeds and notifications_fragment use binding classes whose names differ from their
          // layouts. Matching still rests only on the id and the tag.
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
          return new PassengerContactInfoBinding2(bindingComponent, v);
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
          return new ProfileTitleBinding(bindingComponent, v);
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
          return new PassengerSeatBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for pcr_passenger_info is invalid. Received: " + tag);
      }
      case  LAYOUT_PERSONALBUSINESSTOGGLE: {
        if ("layout/personal_business_toggle_0".equals(tag)) {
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
    // Reached only for an id with no case above, never for a known id, since every case returns or
    // throws. Callers get null rather than an exception for ids outside 201..250 and must handle
    // that result.
    return null;
  }

}
