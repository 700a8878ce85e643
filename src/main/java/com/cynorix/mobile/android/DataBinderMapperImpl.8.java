package com.cynorix.mobile.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.AirFareFragmentBinding;
import app.databinding.ComparisonHeaderBinding;
import app.databinding.ComposeCardBinding;
import app.databinding.EDocDetailBinding;
import app.databinding.LabeledTextBinding;
import app.databinding.PassengerFormBinding;
import app.databinding.PassengerUpsellBinding;
import app.databinding.ReceiptBinding;
import app.databinding.SeatSelectionItemBinding;
import app.databinding.TermsAndConditionListItemBinding;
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
import app.databinding.ViewEdocSelectPassengerItemBinding;
import app.databinding.ViewDralavikItemECreditBinding;
import app.databinding.ViewDralavikItemGiftCardBinding;
import app.databinding.WalletBalanceBinding;
import app.databinding.WatchingFlightFragmentBinding;
import app.databinding.WhatsNewContentBinding;
import app.databinding.WifiReceiptDetailsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Sized for 326 entries, matching the highest localized id handled here (326). A missing key
   * reads back as 0, which every lookup below treats as "not a layout of this module".
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(326);

  /**
   * A nested holder, so the name map is built only when first read through getLayoutId, not when
   * the outer class loads.
   */
  private static class LayoutIds2 {
    static final HashMap<String,Integer> idsByName = new HashMap<String, Integer>(326);
  }

  private final ViewDataBinding bindLayouts301To350(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 301: {
        // The tag string, not the binding class name, decides which layout a case serves. Several
        // layouts here map to classes named after other screens, such as track_bags_fragment to
        // PassengerFormBinding. Keep each tag, case number and class together when editing.
        if ("layout/terms_and_condition_list_item_0".equals(tag)) {
          return new TermsAndConditionListItemBinding(component, view);
        }
        // A view whose tag names a different layout or a different configuration suffix fails
        // loudly instead of being bound with the wrong class.
        throw new IllegalArgumentException("The tag for terms_and_condition_list_item is invalid. Received: " + tag);
      }
      case 302: {
        if ("layout/track_bags_fragment_0".equals(tag)) {
          return new PassengerFormBinding(component, view);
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
          return new AirFareFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for traveller_info is invalid. Received: " + tag);
      }
      case 305: {
        if ("layout/upgrade_certificate_request_card_layout_0".equals(tag)) {
          return new ComposeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upgrade_certificate_request_card_layout is invalid. Received: " + tag);
      }
      case 306: {
        if ("layout/upgrade_pricing_item_horizontal_0".equals(tag)) {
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
          return new SeatSelectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upsell_purchase_summary_line_item is invalid. Received: " + tag);
      }
      case 318: {
        if ("layout/upsell_purchase_summary_passenger_0".equals(tag)) {
          return new PassengerUpsellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upsell_purchase_summary_passenger is invalid. Received: " + tag);
      }
      case 319: {
        if ("layout/vacation_receipt_list_0".equals(tag)) {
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
          return new EDocDetailBinding(component, view);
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
      // Ids 327 to 350 fall in this group's range but have no layout, so they return null rather
      // than throw.
      default:
        return null;
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the 19 mappers added below. Update both if a module's mapper is added
    // or removed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray returns 0 for an unknown id. Only a positive value means this module owns the
    // layout. Anything else falls through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag cannot be matched to a layout variant, so binding stops here
      // instead of returning null, which would look like "not my layout".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50, one method per group.
      switch((localizedLayoutId - 1) / 50) {
        // Example: id 301 gives (301 - 1) / 50 = 6, so it goes to the 301–350 group. Id 50 gives 0
        // and id 51 gives 1, so each group covers exactly 50 ids starting at a multiple of 50 plus
        // 1.
        case 0:
          return bindLayouts1To50(component, view, localizedLayoutId, tag);
        case 1:
          return bindLayouts51To100(component, view, localizedLayoutId, tag);
        case 2:
          return bindLayouts101To150(component, view, localizedLayoutId, tag);
        case 3:
          return bindLayouts151To200(component, view, localizedLayoutId, tag);
        case 4:
          return bindLayouts201To250(component, view, localizedLayoutId, tag);
        case 5:
          return bindLayouts251To300(component, view, localizedLayoutId, tag);
        case 6:
          return bindLayouts301To350(component, view, localizedLayoutId, tag);
        // Ids above 350 have no group method. They fall out of the switch and return null.
        default:
          break;
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is treated the same as an unknown name. Both return 0, the value the other
    // lookups use for "no layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds2.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id with no recorded name. Callers must handle that.
    String tmpVal = BrIdLookup.names.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the id lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked. It identifies the layout for the whole set of
      // root views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only localized id 220 is bound from multiple root views. Every other id owned by this
      // module returns null from this overload, even with a valid tag.
      switch(localizedLayoutId) {
        case 220:
          if ("layout/loyalty_card_details_0".equals(tag)) {
            return new WalletBalanceBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for loyalty_card_details is invalid. Received: " + tag);
      }
    }
    return null;
  }
}
