package com.cynorix.mobile.android;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cynorix.mobile.android.databinding.BaggageTrackingBindingImpl;
import app.databinding.FlightDetailsItineraryBinding;
import app.databinding.FlightDetailsLayoverItemBinding;
import app.databinding.FlightInfoListItemBinding;
import app.databinding.FlightMessagingItemsBinding;
import app.databinding.FlightMessagingLinksBinding;
import app.databinding.FlightMessagingModalBinding;
import app.databinding.FlightReceiptDetailsBinding;
import app.databinding.FlightReceiptListBinding;
import app.databinding.FlightSearchAgeCategoriesItemBinding;
import app.databinding.FlightSearchPassengerItemBinding;
import app.databinding.FlightSelectionBinding;
import app.databinding.FlightSpecificProductModalBinding;
import bindings.FormCheckboxBinding;
import bindings.FormCustomDataInputBinding;
import app.databinding.FormEditTextBinding;
import app.databinding.FormHeaderBinding;
import app.databinding.FormLinkBinding;
import app.databinding.FormMultipleSelectionChildBinding;
import bindings.FormNavigationBinding;
import app.databinding.FormPasswordInputBinding;
import app.databinding.FormReviewBodyBinding;
import bindings.FormReviewItemBinding;
import bindings.FormSelectionErrorBinding;
import app.databinding.FormSelectionHeaderBinding;
import bindings.FormSingleSelectionChildBinding;
import bindings.FormTextViewBinding;
import bindings.FragmentAddGiftCardBinding;
import app.databinding.FragmentAddPassengersBinding;
import app.databinding.FragmentAgeCategoryBinding;
import app.databinding.FragmentBaggagePassengerSelectionBinding;
import app.databinding.FragmentChatInitiationBinding;
import app.databinding.FragmentChatResultBinding;
import bindings.FragmentContainerBinding;
import bindings.FragmentEdocsLookupBinding;
import app.databinding.FragmentDralavikTermsSummaryBinding;
import bindings.FragmentEdocsViewDetailsBinding;
import bindings.FragmentFlightBookingBinding;
import app.databinding.FragmentFlightDetailsBinding;
import bindings.FragmentInternationalPassportInfoEditableBinding;
import bindings.FragmentInternationalPassportInfoReadOnlyBinding;
import bindings.FragmentModifyFlightBinding;
import bindings.FragmentReshopChangeFlightBinding;
import app.databinding.FragmentViewDralavikListAdditionalLoyaltyBinding;
import app.databinding.FragmentViewDralavikListBinding;
import bindings.FrequentFlyerInfoBinding;
import app.databinding.FspmActionbarViewBinding;
import app.databinding.FspmActivityBinding;
import bindings.FspmFlightInfoBinding;
import app.databinding.FspmMealViewBinding;

/**
 * Maps a layout index and the root view's tag to the binding class for that layout. This part
 * covers indexes 151 to 200. Each index is tied to exactly one tag string and one binding class,
 * and the three must change together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout indexes 151 to 200 after checking the view's tag.
  private final ViewDataBinding getDataBinderForLayouts151To200(DataBindingComponent component, View view,
      int layoutIndex, Object tag) {
    // The indexes in this range follow the alphabetical order of the layout names, from
    // flight_details_itinerary at 151 to fspm_meal_view at 200. A layout name that sorts inside
    // this span would shift every later index, so each later case's tag and class would have to
    // move with it.
    switch (layoutIndex) {
      case 151:
        // The literal is the receiver of equals, so a null tag fails the check and throws with
        // "Received: null" instead of a NullPointerException. The match is exact: both the
        // "layout/" prefix and the "_0" suffix must be present. Any other tag on a view passed
        // with this index is rejected rather than bound to the wrong class.
        if (!"layout/flight_details_itinerary_0".equals(tag)) {
          // A known index with a mismatched tag throws, while an unknown index falls through to
          // null. Keep these two outcomes distinct so callers can tell a bad tag from an index
          // outside this range.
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
        return new FlightReceiptDetailsBinding(component, view);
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
        return new FlightSpecificProductModalBinding(component, view);
      case 163:
        // This binding, and several others here, are imported from the bindings package rather
        // than app.databinding. The import alone decides which class is built, so moving a class
        // to another package means updating its import, not this case.
        if (!"layout/form_checkbox_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for form_checkbox is invalid. Received: " + tag);
        }
        return new FormCheckboxBinding(component, view);
      case 164:
        if (!"layout/form_custom_data_input_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for form_custom_data_input is invalid. Received: " + tag);
        }
        return new FormCustomDataInputBinding(component, view);
      case 165:
        if (!"layout/form_edit_text_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for form_edit_text is invalid. Received: " + tag);
        }
        return new FormEditTextBinding(component, view);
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
        // This is the only case whose class name does not follow its layout name:
        // fragment_baggage_tracking is bound by BaggageTrackingBindingImpl from the app's own
        // databinding package. Nothing ties the two by name, so renaming either the layout or the
        // class means updating this tag and constructor by hand.
        return new BaggageTrackingBindingImpl(component, view);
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
        return new FragmentEdocsLookupBinding(component, view);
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
        return new FragmentEdocsViewDetailsBinding(component, view);
      case 188:
        if (!"layout/fragment_flight_booking_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_flight_booking is invalid. Received: " + tag);
        }
        return new FragmentFlightBookingBinding(component, view);
      case 189:
        if (!"layout/fragment_flight_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_flight_details is invalid. Received: " + tag);
        }
        return new FragmentFlightDetailsBinding(component, view);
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
        return new FragmentModifyFlightBinding(component, view);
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
        return new FragmentViewDralavikListBinding(component, view);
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
        return new FrequentFlyerInfoBinding(component, view);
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
        return new FspmFlightInfoBinding(component, view);
      case 200:
        if (!"layout/fspm_meal_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fspm_meal_view is invalid. Received: " + tag);
        }
        return new FspmMealViewBinding(component, view);
      // Any index outside 151 to 200, including zero and negatives, lands here and returns null
      // without looking at the tag. A null result means this range has no binding for the index,
      // not that the tag was wrong.
      default:
        return null;
    }
  }
}
