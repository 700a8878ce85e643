package com.cynorix.mobile.android.mirivik.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.cynorix.mobile.android.mirivik.presenters.ArrivalInfoPresenter;
import com.cynorix.mobile.android.mirivik.viewmodels.CarouselItem;

/**
 * Holds the views of the arrival info button. The concrete subclass supplies the binding logic.
 */
public abstract class ArrivalInfoButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView bagsTextView;

  @NonNull
  public final PercentRelativeLayout carouselItemLayout;

  @NonNull
  public final FrameLayout itemIcon;

  @NonNull
  public final TextView itemName;

  @Bindable
  protected CarouselItem mArrivalInfoItem;

  @Bindable
  protected ArrivalInfoPresenter mArrivalPresenter;

  protected ArrivalInfoButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bagsTextView, PercentRelativeLayout carouselItemLayout, FrameLayout itemIcon,
      TextView itemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bagsTextView = bagsTextView;
    this.carouselItemLayout = carouselItemLayout;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
  }

  public abstract void setArrivalInfoItem(@Nullable CarouselItem arrivalInfoItem);

  @Nullable
  public CarouselItem getArrivalInfoItem() {
    return mArrivalInfoItem;
  }

  public abstract void setArrivalPresenter(@Nullable ArrivalInfoPresenter arrivalPresenter);

  @Nullable
  public ArrivalInfoPresenter getArrivalPresenter() {
    return mArrivalPresenter;
  }
}
