/*
 * Declares typed view fields and a TodayTripRowViewModel variable for the trip-row layout, plus
 * static factories. The factories either inflate R.layout.today_trip_row or attach to a view that
 * is already inflated. A concrete subclass supplies setTodayTripViewModel and the binding logic.
 */
package com.cynorix.mobile.android.mirivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.mirivik.R;
import com.cynorix.mobile.android.mirivik.viewmodels.TodayTripRowViewModel;

public abstract class TodayTripRowBinding extends ViewDataBinding {
  public final TextView checkInStatus;

  public final TextView destination;

  public final ImageView div;

  public final View divider;

  public final TextView flightNums;

  public final TextView origin;

  public final TextView standbyBadge;

  /**
   * Only the subclass setter writes this field, and getTodayTripViewModel returns it as is, so it
   * stays null until a model is set.
   */
  @Bindable
  protected TodayTripRowViewModel mTodayTripViewModel;

  /**
   * The subclass locates the views once in the inflated tree and passes them in; the fields are
   * final and are never reassigned.
   */
  protected TodayTripRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView checkInStatus, TextView destination, ImageView div, View divider,
      TextView flightNums, TextView origin, TextView standbyBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkInStatus = checkInStatus;
    this.destination = destination;
    this.div = div;
    this.divider = divider;
    this.flightNums = flightNums;
    this.origin = origin;
    this.standbyBadge = standbyBadge;
  }

  public abstract void setTodayTripViewModel(TodayTripRowViewModel todayTripViewModel);

  public TodayTripRowViewModel getTodayTripViewModel() {
    return mTodayTripViewModel;
  }

  /**
   * The overloads without a component argument use the default binding component, while those that
   * take one are marked deprecated.
   */
  public static TodayTripRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TodayTripRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent,
      Object component) {
    return ViewDataBinding.<TodayTripRowBinding>inflateInternal(inflater, R.layout.today_trip_row, parent, attachToParent, component);
  }

  public static TodayTripRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TodayTripRowBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passing a null parent and false inflates the row without attaching it to anything.
    return ViewDataBinding.<TodayTripRowBinding>inflateInternal(inflater, R.layout.today_trip_row, null, false, component);
  }

  public static TodayTripRowBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TodayTripRowBinding bind(View view, Object component) {
    // Binds to a view already inflated from today_trip_row rather than inflating a new one.
    return (TodayTripRowBinding)bind(component, view, R.layout.today_trip_row);
  }
}
