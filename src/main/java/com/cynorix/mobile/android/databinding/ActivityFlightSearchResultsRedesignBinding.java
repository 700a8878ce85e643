/*
 * Declares the binding for the flight search results layout: a final field for each view the code
 * needs, the bindable banner view model, and static factories that inflate the layout or bind an
 * existing view. The fields are set once in the constructor, whose arguments a concrete subclass
 * takes from the mapped view array. Storing the banner model and pushing it to the views are left
 * to the subclass; the getter returns whatever was last stored. The inflate and bind variants
 * without a component pass DataBindingUtil's default component on to the deprecated variants that
 * take one.
 */
package com.cynorix.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.banners.marketing.MarketingBannerContainer;
import com.cynorix.mobile.android.booking.legacy.flightsearch.view.FlightSearchResultCustomScrollView;
import com.cynorix.mobile.android.dralavik.viewmodel.AppliedEdocBannerViewModel;

/**
 * The class is abstract: the concrete class supplies setAppliedEdocBannerViewModel and the logic
 * that writes model values into these views.
 */
public abstract class ActivityFlightSearchResultsRedesignBinding extends ViewDataBinding {
  /**
   * This is the only view whose content the implementation writes: it takes the banner text from
   * the view model and sits in the card whose visibility the model also drives.
   */
  @NonNull
  public final TextView appliedDralavikMsg;

  @NonNull
  public final View cabinSwipeOverlayNew;

  @NonNull
  public final View cabinSwipeOverlayOld;

  @NonNull
  public final TextView compareExperiencesLink;

  @NonNull
  public final TextView currentSliceProgress;

  @NonNull
  public final TextView departDate;

  @NonNull
  public final TextView destination;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final TextView edpBanner;

  @NonNull
  public final ImageView flightResultsBusinessTravelBanner;

  /**
   * The implementation casts this from slot 0 of the mapped array, the slot it notes as the layout
   * root.
   */
  @NonNull
  public final CoordinatorLayout flightSearchCoordinator;

  @NonNull
  public final LinearLayout flightSearchResultsContainer;

  @NonNull
  public final ConstraintLayout flightSearchResultsHeaderContainer;

  @NonNull
  public final FlightSearchResultCustomScrollView flightSearchResultsLayout;

  @NonNull
  public final MarketingBannerContainer flightSearchTopMarketingBanner;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView milesPlusCashError;

  @NonNull
  public final LinearLayout milesPlusCashErrorContainer;

  @NonNull
  public final RadioGroup milesToggleGroup;

  @NonNull
  public final FrameLayout milesToggleLayout;

  @NonNull
  public final Button modifySearchButton;

  @NonNull
  public final LinearLayout moreResultsButtons;

  @NonNull
  public final TextView origin;

  @NonNull
  public final ConstraintLayout passengerTypesContainerLayout;

  @NonNull
  public final View placeHolderChicklet;

  @NonNull
  public final View placeholder;

  @NonNull
  public final LinearLayout priceMilesToggleLayout;

  @NonNull
  public final RadioButton radioMiles;

  @NonNull
  public final RadioButton radioMilesPlusCash;

  @NonNull
  public final RadioButton radioRevenue;

  @NonNull
  public final LinearLayout reshopCard;

  @NonNull
  public final Button seeMoreResultsButton;

  @NonNull
  public final TextView selectSliceLabel;

  @NonNull
  public final Spinner spinnerTypePassenger;

  @NonNull
  public final TextView viewFareComparisonLink;

  @Bindable
  protected AppliedEdocBannerViewModel mAppliedEdocBannerViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observed objects to track; the implementation
   * passes 1, for the banner view model. Callers must pass the views in exactly this parameter
   * order, because each one is assigned by position.
   */
  protected ActivityFlightSearchResultsRedesignBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView appliedDralavikMsg, View cabinSwipeOverlayNew,
      View cabinSwipeOverlayOld, TextView compareExperiencesLink, TextView currentSliceProgress,
      TextView departDate, TextView destination, TextView disclaimerText, TextView edpBanner,
      ImageView flightResultsBusinessTravelBanner, CoordinatorLayout flightSearchCoordinator,
      LinearLayout flightSearchResultsContainer, ConstraintLayout flightSearchResultsHeaderContainer,
      FlightSearchResultCustomScrollView flightSearchResultsLayout,
      MarketingBannerContainer flightSearchTopMarketingBanner, Guideline guideline,
      TextView milesPlusCashError, LinearLayout milesPlusCashErrorContainer, RadioGroup milesToggleGroup,
      FrameLayout milesToggleLayout, Button modifySearchButton, LinearLayout moreResultsButtons,
      TextView origin, ConstraintLayout passengerTypesContainerLayout, View placeHolderChicklet,
      View placeholder, LinearLayout priceMilesToggleLayout, RadioButton radioMiles,
      RadioButton radioMilesPlusCash, RadioButton radioRevenue, LinearLayout reshopCard,
      Button seeMoreResultsButton, TextView selectSliceLabel, Spinner spinnerTypePassenger,
      TextView viewFareComparisonLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appliedDralavikMsg = appliedDralavikMsg;
    this.cabinSwipeOverlayNew = cabinSwipeOverlayNew;
    this.cabinSwipeOverlayOld = cabinSwipeOverlayOld;
    this.compareExperiencesLink = compareExperiencesLink;
    this.currentSliceProgress = currentSliceProgress;
    this.departDate = departDate;
    this.destination = destination;
    this.disclaimerText = disclaimerText;
    this.edpBanner = edpBanner;
    this.flightResultsBusinessTravelBanner = flightResultsBusinessTravelBanner;
    this.flightSearchCoordinator = flightSearchCoordinator;
    this.flightSearchResultsContainer = flightSearchResultsContainer;
    this.flightSearchResultsHeaderContainer = flightSearchResultsHeaderContainer;
    this.flightSearchResultsLayout = flightSearchResultsLayout;
    this.flightSearchTopMarketingBanner = flightSearchTopMarketingBanner;
    this.guideline = guideline;
    this.milesPlusCashError = milesPlusCashError;
    this.milesPlusCashErrorContainer = milesPlusCashErrorContainer;
    this.milesToggleGroup = milesToggleGroup;
    this.milesToggleLayout = milesToggleLayout;
    this.modifySearchButton = modifySearchButton;
    this.moreResultsButtons = moreResultsButtons;
    this.origin = origin;
    this.passengerTypesContainerLayout = passengerTypesContainerLayout;
    this.placeHolderChicklet = placeHolderChicklet;
    this.placeholder = placeholder;
    this.priceMilesToggleLayout = priceMilesToggleLayout;
    this.radioMiles = radioMiles;
    this.radioMilesPlusCash = radioMilesPlusCash;
    this.radioRevenue = radioRevenue;
    this.reshopCard = reshopCard;
    this.seeMoreResultsButton = seeMoreResultsButton;
    this.selectSliceLabel = selectSliceLabel;
    this.spinnerTypePassenger = spinnerTypePassenger;
    this.viewFareComparisonLink = viewFareComparisonLink;
  }

  /**
   * The implementation registers the model for change notices, stores it in
   * mAppliedEdocBannerViewModel and schedules a rebind.
   */
  public abstract void setAppliedEdocBannerViewModel(
      @Nullable AppliedEdocBannerViewModel appliedEdocBannerViewModel);

  @Nullable
  public AppliedEdocBannerViewModel getAppliedEdocBannerViewModel() {
    // Returns null until a model has been set.
    return mAppliedEdocBannerViewModel;
  }

  @NonNull
  public static ActivityFlightSearchResultsRedesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlightSearchResultsRedesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The component is typed as Object and passed to inflateInternal unchanged; the layout id
    // decides which layout is inflated.
    return ViewDataBinding.<ActivityFlightSearchResultsRedesignBinding>inflateInternal(inflater, R.layout.activity_flight_search_results_redesign, null, false, component);
  }

  @NonNull
  public static ActivityFlightSearchResultsRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // LayoutInflater rules apply: with a non-null root and attachToRoot true, the inflated view is
    // added to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlightSearchResultsRedesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFlightSearchResultsRedesignBinding>inflateInternal(inflater, R.layout.activity_flight_search_results_redesign, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFlightSearchResultsRedesignBinding bind(@NonNull View view) {
    // For a view already inflated from activity_flight_search_results_redesign, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFlightSearchResultsRedesignBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the base bind to return a binding of this type; any other result type
    // throws ClassCastException.
    return (ActivityFlightSearchResultsRedesignBinding)bind(component, view, R.layout.activity_flight_search_results_redesign);
  }
}
