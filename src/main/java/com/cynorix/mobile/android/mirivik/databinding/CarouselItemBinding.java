/*
 * Declares the carousel item layout's views and its single bindable CarouselItem. It also supplies
 * static factories that either inflate R.layout.carousel_item or bind an existing view, and each
 * returns the concrete binding. The non-deprecated overloads pass the default binding component on
 * to the deprecated ones, which do the work.
 */
package com.cynorix.mobile.android.mirivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.mirivik.R;
import com.cynorix.mobile.android.mirivik.viewmodels.CarouselItem;

public abstract class CarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bagsTextView;

  @NonNull
  public final ImageView carouselIcon;

  @NonNull
  public final RelativeLayout carouselItemLayout;

  @NonNull
  public final FrameLayout itemIcon;

  @NonNull
  public final TextView itemName;

  @Bindable
  protected CarouselItem mCarouselItem;

  /**
   * _localFieldCount is how many observable objects the concrete binding can register. The view
   * arguments arrive already cast from the slots found in the layout.
   */
  protected CarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bagsTextView, ImageView carouselIcon, RelativeLayout carouselItemLayout,
      FrameLayout itemIcon, TextView itemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bagsTextView = bagsTextView;
    this.carouselIcon = carouselIcon;
    this.carouselItemLayout = carouselItemLayout;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
  }

  /**
   * The concrete binding stores the item, registers for its property changes and schedules a
   * rebind.
   */
  public abstract void setCarouselItem(@Nullable CarouselItem carouselItem);

  @Nullable
  public CarouselItem getCarouselItem() {
    // Returns the item last passed to setCarouselItem, which may be null.
    return mCarouselItem;
  }

  @NonNull
  public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarouselItemBinding>inflateInternal(inflater, R.layout.carousel_item, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view is not added to any ViewGroup.
    return ViewDataBinding.<CarouselItemBinding>inflateInternal(inflater, R.layout.carousel_item, null, false, component);
  }

  public static CarouselItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CarouselItemBinding)bind(component, view, R.layout.carousel_item);
  }
}
