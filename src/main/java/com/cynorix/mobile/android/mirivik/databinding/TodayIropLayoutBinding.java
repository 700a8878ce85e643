package com.cynorix.mobile.android.mirivik.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.mirivik.handlers.IropViewHandler;
import com.cynorix.mobile.android.mirivik.viewmodels.TodayIropViewModel;

/**
 * Holds the views of the Today IROP (irregular operations) alert. The concrete subclass supplies
 * the binding logic.
 */
public abstract class TodayIropLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout closeButtonLayout;

  @NonNull
  public final LinearLayout iropHeaderContainer;

  @NonNull
  public final ImageButton iropViewCloseButton;

  @NonNull
  public final ImageView todayIropAlertIcon;

  @NonNull
  public final TextView todayIropMessage;

  @NonNull
  public final TextView todayIropTitle;

  @NonNull
  public final Button viewItineraryForCancelledFlights;

  @NonNull
  public final Button viewItineraryForDelayedFlights;

  @Bindable
  protected IropViewHandler mHandler;

  @Bindable
  protected TodayIropViewModel mViewModel;

  protected TodayIropLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout closeButtonLayout, LinearLayout iropHeaderContainer,
      ImageButton iropViewCloseButton, ImageView todayIropAlertIcon, TextView todayIropMessage,
      TextView todayIropTitle, Button viewItineraryForCancelledFlights,
      Button viewItineraryForDelayedFlights) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButtonLayout = closeButtonLayout;
    this.iropHeaderContainer = iropHeaderContainer;
    this.iropViewCloseButton = iropViewCloseButton;
    this.todayIropAlertIcon = todayIropAlertIcon;
    this.todayIropMessage = todayIropMessage;
    this.todayIropTitle = todayIropTitle;
    this.viewItineraryForCancelledFlights = viewItineraryForCancelledFlights;
    this.viewItineraryForDelayedFlights = viewItineraryForDelayedFlights;
  }

  public abstract void setHandler(@Nullable IropViewHandler handler);

  @Nullable
  public IropViewHandler getHandler() {
    return mHandler;
  }

  public abstract void setViewModel(@Nullable TodayIropViewModel viewModel);

  @Nullable
  public TodayIropViewModel getViewModel() {
    return mViewModel;
  }
}
