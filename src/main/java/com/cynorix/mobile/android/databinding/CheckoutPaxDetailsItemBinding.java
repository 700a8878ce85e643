/*
 * Declares the typed binding for the passenger details item layout. Each view the layout exposes
 * is held in a public final field. Two bindable fields hold the pax view model and the checkout
 * handler, and a concrete subclass applies them through the abstract setters. The static inflate
 * methods create the layout and its binding from a LayoutInflater. The bind methods attach a
 * binding to a view already inflated from the same layout. The getters return the protected fields
 * directly.
 */
package com.cynorix.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.checkout.handler.CommonCheckoutHandler;
import com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel;

public abstract class CheckoutPaxDetailsItemBinding extends ViewDataBinding {
  /**
   * Each view reference is assigned once in the constructor and never reassigned, so it stays tied
   * to the same view for the life of the binding.
   */
  @NonNull
  public final TextView corporateRewardsInfo;

  @NonNull
  public final TextView corporateRewardsLabel;

  @NonNull
  public final ConstraintLayout corporateRewardsLayout;

  @NonNull
  public final ConstraintLayout expandFrame;

  @NonNull
  public final ImageView ivExpandCollapseArrow;

  @NonNull
  public final ConstraintLayout layoutKnownTravelerNumber;

  @NonNull
  public final ConstraintLayout layoutPassengerError;

  @NonNull
  public final ConstraintLayout layoutPhoneEmail;

  @NonNull
  public final CardView paxInfoCard;

  @NonNull
  public final Group paxInfoGroup;

  @NonNull
  public final TextView tvEditInformation;

  @NonNull
  public final TextView tvIncompletePassengerInfo;

  @NonNull
  public final TextView tvIncompleteProfilePassengerInfo;

  @NonNull
  public final TextView tvNotTravelling;

  @NonNull
  public final TextView tvPaxDob;

  @NonNull
  public final TextView tvPaxDobLabel;

  @NonNull
  public final TextView tvPaxEmail;

  @NonNull
  public final TextView tvPaxEmailLabel;

  @NonNull
  public final TextView tvPaxGender;

  @NonNull
  public final TextView tvPaxGenderLabel;

  @NonNull
  public final TextView tvPaxHeader;

  @NonNull
  public final TextView tvPaxKtn;

  @NonNull
  public final TextView tvPaxKtnLabel;

  @NonNull
  public final TextView tvPaxName;

  @NonNull
  public final TextView tvPaxPhone;

  @NonNull
  public final TextView tvPaxPhoneLabel;

  @NonNull
  public final TextView tvPaxSkymiles;

  @NonNull
  public final TextView tvRequestUpgrade;

  @NonNull
  public final View vExpressCheckoutDivider0;

  @NonNull
  public final View vExpressCheckoutDivider1;

  @NonNull
  public final View vExpressCheckoutDivider2;

  @NonNull
  public final View vExpressCheckoutDivider3;

  @NonNull
  public final View vExpressCheckoutDivider4;

  @NonNull
  public final View vExpressCheckoutDivider5;

  @NonNull
  public final View vExpressCheckoutDivider6;

  @NonNull
  public final View vExpressCheckoutDivider7;

  @Bindable
  protected PaxViewModel mExpressCheckoutPaxViewModel;

  /**
   * Follows the same pattern as the view model field: the subclass setter writes it, and
   * getExpressCheckoutPaxHandler reads it.
   */
  @Bindable
  protected CommonCheckoutHandler mExpressCheckoutPaxHandler;

  /**
   * Every view argument is stored as given, with no null check. Any subclass must pass them in
   * this exact parameter order, because two arguments of the same type can be swapped without a
   * compile error. _localFieldCount goes to ViewDataBinding as the number of observable fields to
   * track.
   */
  protected CheckoutPaxDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView corporateRewardsInfo, TextView corporateRewardsLabel,
      ConstraintLayout corporateRewardsLayout, ConstraintLayout expandFrame,
      ImageView ivExpandCollapseArrow, ConstraintLayout layoutKnownTravelerNumber,
      ConstraintLayout layoutPassengerError, ConstraintLayout layoutPhoneEmail, CardView paxInfoCard,
      Group paxInfoGroup, TextView tvEditInformation, TextView tvIncompletePassengerInfo,
      TextView tvIncompleteProfilePassengerInfo, TextView tvNotTravelling, TextView tvPaxDob,
      TextView tvPaxDobLabel, TextView tvPaxEmail, TextView tvPaxEmailLabel, TextView tvPaxGender,
      TextView tvPaxGenderLabel, TextView tvPaxHeader, TextView tvPaxKtn, TextView tvPaxKtnLabel,
      TextView tvPaxName, TextView tvPaxPhone, TextView tvPaxPhoneLabel, TextView tvPaxSkymiles,
      TextView tvRequestUpgrade, View vExpressCheckoutDivider0, View vExpressCheckoutDivider1,
      View vExpressCheckoutDivider2, View vExpressCheckoutDivider3, View vExpressCheckoutDivider4,
      View vExpressCheckoutDivider5, View vExpressCheckoutDivider6, View vExpressCheckoutDivider7) {
    // The superclass is set up first; the assignments that follow only copy references.
    super(_bindingComponent, _root, _localFieldCount);
    this.corporateRewardsInfo = corporateRewardsInfo;
    this.corporateRewardsLabel = corporateRewardsLabel;
    this.corporateRewardsLayout = corporateRewardsLayout;
    this.expandFrame = expandFrame;
    this.ivExpandCollapseArrow = ivExpandCollapseArrow;
    this.layoutKnownTravelerNumber = layoutKnownTravelerNumber;
    this.layoutPassengerError = layoutPassengerError;
    this.layoutPhoneEmail = layoutPhoneEmail;
    this.paxInfoCard = paxInfoCard;
    this.paxInfoGroup = paxInfoGroup;
    this.tvEditInformation = tvEditInformation;
    this.tvIncompletePassengerInfo = tvIncompletePassengerInfo;
    this.tvIncompleteProfilePassengerInfo = tvIncompleteProfilePassengerInfo;
    this.tvNotTravelling = tvNotTravelling;
    this.tvPaxDob = tvPaxDob;
    this.tvPaxDobLabel = tvPaxDobLabel;
    this.tvPaxEmail = tvPaxEmail;
    this.tvPaxEmailLabel = tvPaxEmailLabel;
    this.tvPaxGender = tvPaxGender;
    this.tvPaxGenderLabel = tvPaxGenderLabel;
    this.tvPaxHeader = tvPaxHeader;
    this.tvPaxKtn = tvPaxKtn;
    this.tvPaxKtnLabel = tvPaxKtnLabel;
    this.tvPaxName = tvPaxName;
    this.tvPaxPhone = tvPaxPhone;
    this.tvPaxPhoneLabel = tvPaxPhoneLabel;
    this.tvPaxSkymiles = tvPaxSkymiles;
    this.tvRequestUpgrade = tvRequestUpgrade;
    this.vExpressCheckoutDivider0 = vExpressCheckoutDivider0;
    this.vExpressCheckoutDivider1 = vExpressCheckoutDivider1;
    this.vExpressCheckoutDivider2 = vExpressCheckoutDivider2;
    this.vExpressCheckoutDivider3 = vExpressCheckoutDivider3;
    this.vExpressCheckoutDivider4 = vExpressCheckoutDivider4;
    this.vExpressCheckoutDivider5 = vExpressCheckoutDivider5;
    this.vExpressCheckoutDivider6 = vExpressCheckoutDivider6;
    this.vExpressCheckoutDivider7 = vExpressCheckoutDivider7;
  }

  /**
   * The concrete subclass supplies the body, and the annotation allows null.
   */
  public abstract void setExpressCheckoutPaxViewModel(@Nullable PaxViewModel expressCheckoutPaxViewModel);

  /**
   * Returns the field as it stands, which is null until a view model has been stored.
   */
  @Nullable
  public PaxViewModel getExpressCheckoutPaxViewModel() {
    return mExpressCheckoutPaxViewModel;
  }

  /**
   * Like the view model setter, the subclass implements it and null is accepted.
   */
  public abstract void setExpressCheckoutPaxHandler(@Nullable CommonCheckoutHandler expressCheckoutPaxHandler);

  @Nullable
  public CommonCheckoutHandler getExpressCheckoutPaxHandler() {
    return mExpressCheckoutPaxHandler;
  }

  /**
   * Uses the default binding component. With attachToRoot true the inflated layout is added to
   * root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static CheckoutPaxDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutPaxDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates checkout_pax_details_item and creates its binding in one step, and the type
    // argument fixes the returned class.
    return ViewDataBinding.<CheckoutPaxDetailsItemBinding>inflateInternal(inflater, R.layout.checkout_pax_details_item, root, attachToRoot, component);
  }

  /**
   * For views built with no parent, this is the same as passing a null root and attachToRoot false
   * with the default component.
   */
  @NonNull
  public static CheckoutPaxDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutPaxDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CheckoutPaxDetailsItemBinding>inflateInternal(inflater, R.layout.checkout_pax_details_item, null, false, component);
  }

  /**
   * Attaches a binding to an existing view using the default component.
   */
  public static CheckoutPaxDetailsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutPaxDetailsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from checkout_pax_details_item, because the cast assumes the returned
    // binding is of this type.
    return (CheckoutPaxDetailsItemBinding)bind(component, view, R.layout.checkout_pax_details_item);
  }
}
