/*
 * Declares typed references to the views of the fragment_flight_booking layout, plus the flight
 * booking view model variable, for a concrete binding subclass to fill and drive. The subclass
 * passes each view to the protected constructor and supplies setFlightBookingViewModel, which
 * stores into the shared mFlightBookingViewModel field. The static inflate and bind factories are
 * the way callers obtain an instance. Overloads without a component fetch DataBindingUtil's
 * default component and delegate to the component-taking overload. Those in turn call
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_flight_booking.
 */
package com.cynorix.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.viewpager.WrapContentViewPager;
import com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentFlightBookingBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor from the argument of the same
   * name, so a binding cannot be pointed at different views later.
   */
  @NonNull
  public final TextView addEcreditsOptionsLink;

  @NonNull
  public final TextView bookAFlightTitle;

  @NonNull
  public final ImageView bookAFlightTitleLogo;

  @NonNull
  public final ImageView bookingBestCabinInfoIcon;

  @NonNull
  public final LinearLayout bookingCurrencySelector;

  @NonNull
  public final RadioButton bookingCurrencyToggleMiles;

  @NonNull
  public final RadioButton bookingCurrencyToggleMoney;

  @NonNull
  public final RecyclerView bookingEcreditsDrawerRecyclerView;

  @NonNull
  public final ConstraintLayout bookingEcreditsSelectedBody;

  @NonNull
  public final TextView bookingEcreditsSelectedHeader;

  @NonNull
  public final ImageView bookingEcreditsSelectedHeaderArrow;

  @NonNull
  public final ConstraintLayout bookingEcreditsSelectedHeaderContainer;

  @NonNull
  public final TextView bookingFareError;

  @NonNull
  public final Spinner bookingFareTypeSpinner;

  @NonNull
  public final Button bookingFindFlightsButton;

  @NonNull
  public final ConstraintLayout bookingFlightSearchOptionsContainer;

  @NonNull
  public final ConstraintLayout bookingFlightTypeContainer;

  @NonNull
  public final WrapContentViewPager bookingFlightTypePager;

  @NonNull
  public final TextView bookingMoreSearchOptions;

  @NonNull
  public final Button bookingPassengerAdd;

  @NonNull
  public final TextView bookingPassengerCount;

  @NonNull
  public final Button bookingPassengerRemove;

  @NonNull
  public final LinearLayout bookingPassengerSelector;

  @NonNull
  public final EditText bookingPromoCodeEntry;

  @NonNull
  public final CheckBox bookingRefundableFaresCheckbox;

  @NonNull
  public final LinearLayout bookingRefundableFaresContainer;

  @NonNull
  public final ImageView bookingRefundableFaresIcon;

  @NonNull
  public final TextView bookingShowBestFaresFor;

  @NonNull
  public final LinearLayout bookingShowBestFaresForContainer;

  @NonNull
  public final TabLayout bookingTabBar;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout dralavikBookingDrawer;

  @Bindable
  protected FlightBookingBaseViewModel mFlightBookingViewModel;

  protected FragmentFlightBookingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addEcreditsOptionsLink, TextView bookAFlightTitle, ImageView bookAFlightTitleLogo,
      ImageView bookingBestCabinInfoIcon, LinearLayout bookingCurrencySelector,
      RadioButton bookingCurrencyToggleMiles, RadioButton bookingCurrencyToggleMoney,
      RecyclerView bookingEcreditsDrawerRecyclerView, ConstraintLayout bookingEcreditsSelectedBody,
      TextView bookingEcreditsSelectedHeader, ImageView bookingEcreditsSelectedHeaderArrow,
      ConstraintLayout bookingEcreditsSelectedHeaderContainer, TextView bookingFareError,
      Spinner bookingFareTypeSpinner, Button bookingFindFlightsButton,
      ConstraintLayout bookingFlightSearchOptionsContainer,
      ConstraintLayout bookingFlightTypeContainer, WrapContentViewPager bookingFlightTypePager,
      TextView bookingMoreSearchOptions, Button bookingPassengerAdd, TextView bookingPassengerCount,
      Button bookingPassengerRemove, LinearLayout bookingPassengerSelector,
      EditText bookingPromoCodeEntry, CheckBox bookingRefundableFaresCheckbox,
      LinearLayout bookingRefundableFaresContainer, ImageView bookingRefundableFaresIcon,
      TextView bookingShowBestFaresFor, LinearLayout bookingShowBestFaresForContainer,
      TabLayout bookingTabBar, View divider, ConstraintLayout dralavikBookingDrawer) {
    // _localFieldCount sizes the base class's table of observed objects; the subclass decides how
    // many slots it uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.addEcreditsOptionsLink = addEcreditsOptionsLink;
    this.bookAFlightTitle = bookAFlightTitle;
    this.bookAFlightTitleLogo = bookAFlightTitleLogo;
    this.bookingBestCabinInfoIcon = bookingBestCabinInfoIcon;
    this.bookingCurrencySelector = bookingCurrencySelector;
    this.bookingCurrencyToggleMiles = bookingCurrencyToggleMiles;
    this.bookingCurrencyToggleMoney = bookingCurrencyToggleMoney;
    this.bookingEcreditsDrawerRecyclerView = bookingEcreditsDrawerRecyclerView;
    this.bookingEcreditsSelectedBody = bookingEcreditsSelectedBody;
    this.bookingEcreditsSelectedHeader = bookingEcreditsSelectedHeader;
    this.bookingEcreditsSelectedHeaderArrow = bookingEcreditsSelectedHeaderArrow;
    this.bookingEcreditsSelectedHeaderContainer = bookingEcreditsSelectedHeaderContainer;
    this.bookingFareError = bookingFareError;
    this.bookingFareTypeSpinner = bookingFareTypeSpinner;
    this.bookingFindFlightsButton = bookingFindFlightsButton;
    this.bookingFlightSearchOptionsContainer = bookingFlightSearchOptionsContainer;
    this.bookingFlightTypeContainer = bookingFlightTypeContainer;
    this.bookingFlightTypePager = bookingFlightTypePager;
    this.bookingMoreSearchOptions = bookingMoreSearchOptions;
    this.bookingPassengerAdd = bookingPassengerAdd;
    this.bookingPassengerCount = bookingPassengerCount;
    this.bookingPassengerRemove = bookingPassengerRemove;
    this.bookingPassengerSelector = bookingPassengerSelector;
    this.bookingPromoCodeEntry = bookingPromoCodeEntry;
    this.bookingRefundableFaresCheckbox = bookingRefundableFaresCheckbox;
    this.bookingRefundableFaresContainer = bookingRefundableFaresContainer;
    this.bookingRefundableFaresIcon = bookingRefundableFaresIcon;
    this.bookingShowBestFaresFor = bookingShowBestFaresFor;
    this.bookingShowBestFaresForContainer = bookingShowBestFaresForContainer;
    this.bookingTabBar = bookingTabBar;
    this.divider = divider;
    this.dralavikBookingDrawer = dralavikBookingDrawer;
  }

  /**
   * Abstract so the concrete binding can register the model for change tracking and schedule a
   * rebind when it is set.
   */
  public abstract void setFlightBookingViewModel(@Nullable FlightBookingBaseViewModel flightBookingViewModel);

  @Nullable
  public FlightBookingBaseViewModel getFlightBookingViewModel() {
    return mFlightBookingViewModel;
  }

  @NonNull
  public static FragmentFlightBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; attachToRoot only takes effect when root is
    // non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlightBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_flight_booking into root. The component is typed Object and handed through
    // to inflateInternal unchanged.
    return ViewDataBinding.<FragmentFlightBookingBinding>inflateInternal(inflater, R.layout.fragment_flight_booking, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFlightBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so parent layout params are not applied to
    // the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlightBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above but with the caller's component; root is always null and
    // attachToRoot false.
    return ViewDataBinding.<FragmentFlightBookingBinding>inflateInternal(inflater, R.layout.fragment_flight_booking, null, false, component);
  }

  @NonNull
  public static FragmentFlightBookingBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlightBookingBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this binding
    // type.
    return (FragmentFlightBookingBinding)bind(component, view, R.layout.fragment_flight_booking);
  }
}
