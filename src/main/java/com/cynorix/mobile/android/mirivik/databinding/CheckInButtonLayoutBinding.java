/*
 * Declares the check-in button layout, whose only view is a RoundFlipper, and two bindable
 * variables. A PassengerViewModel controls the button's visibility, and a PassengerPresenter
 * receives its clicks. Static factories inflate R.layout.check_in_button_layout or bind an
 * existing view, and the non-deprecated overloads supply the default binding component.
 */
package com.cynorix.mobile.android.mirivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.basemodule.uikit.view.RoundFlipper;
import com.cynorix.mobile.android.mirivik.R;
import com.cynorix.mobile.android.mirivik.presenters.PassengerPresenter;
import com.cynorix.mobile.android.mirivik.viewmodels.PassengerViewModel;

public abstract class CheckInButtonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundFlipper checkinButton;

  @Bindable
  protected PassengerViewModel mPassengerViewModel;

  @Bindable
  protected PassengerPresenter mPassengerPresenter;

  /**
   * checkinButton is the view the concrete binding shows or hides and wires for clicks.
   */
  protected CheckInButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundFlipper checkinButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkinButton = checkinButton;
  }

  public abstract void setPassengerViewModel(@Nullable PassengerViewModel passengerViewModel);

  @Nullable
  public PassengerViewModel getPassengerViewModel() {
    // Null until a model is set; while it is null, the binding gives the button visibility 0,
    // which is View.VISIBLE.
    return mPassengerViewModel;
  }

  /**
   * The presenter is held only for click handling; setting it does not change what is shown.
   */
  public abstract void setPassengerPresenter(@Nullable PassengerPresenter passengerPresenter);

  @Nullable
  public PassengerPresenter getPassengerPresenter() {
    // May be null, in which case clicks on the button do nothing.
    return mPassengerPresenter;
  }

  @NonNull
  public static CheckInButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckInButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckInButtonLayoutBinding>inflateInternal(inflater, R.layout.check_in_button_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CheckInButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckInButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is left detached.
    return ViewDataBinding.<CheckInButtonLayoutBinding>inflateInternal(inflater, R.layout.check_in_button_layout, null, false, component);
  }

  public static CheckInButtonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckInButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CheckInButtonLayoutBinding)bind(component, view, R.layout.check_in_button_layout);
  }
}
