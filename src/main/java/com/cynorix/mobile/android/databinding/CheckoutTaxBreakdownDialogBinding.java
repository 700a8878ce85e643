/*
 * Declares the binding for the tax breakdown dialog layout, holding a final reference to each view
 * the layout exposes and two bindable variables: a totals view model and a click handler. Setting
 * the variables is left to a subclass, while the getters here only return the stored fields. The
 * static inflate and bind methods build an instance for the checkout_tax_breakdown_dialog layout
 * through ViewDataBinding, passing the default binding component when none is given. The overloads
 * that take a component are deprecated.
 */
package com.cynorix.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.checkout.FareDetailView;
import com.cynorix.mobile.android.booking.checkout.viewmodel.TotalLineItemsDialogViewModel;

public abstract class CheckoutTaxBreakdownDialogBinding extends ViewDataBinding {
    @NonNull
    public final View baseFareDivider;

    @NonNull
    public final RecyclerView carrierSurchargeList;

    @NonNull
    public final TextView costPerPassengerEcreditsPaymentDisclaimer;

    @NonNull
    public final TextView costPerPassengerEcreditsSeatsDisclaimer;

    @NonNull
    public final TextView costPerPassengerEcreditsZeroBalanceDisclaimer;

    @NonNull
    public final TextView costPerPassengerHeader;

    @NonNull
    public final RecyclerView costPerPassengerList;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final Button okButton;

    @NonNull
    public final TextView pageTitle;

    @NonNull
    public final RecyclerView passengerBaseFareList;

    @NonNull
    public final TextView taxesAndFees;

    @NonNull
    public final RecyclerView taxesAndFeesList;

    @NonNull
    public final TextView tvBaseFare;

    @NonNull
    public final TextView tvBaseFareLabel;

    @NonNull
    public final TextView tvCheckoutTotal;

    @NonNull
    public final TextView tvFareCharges;

    @NonNull
    public final TextView tvSeatTotal;

    @NonNull
    public final TextView tvSeatTotalLabel;

    @NonNull
    public final TextView tvTaxDetailsNote;

    @NonNull
    public final TextView tvTaxesAndFeesLabel;

    @NonNull
    public final TextView tvTotalChargesLabel;

    @NonNull
    public final TextView tvUpgradeFareLabel;

    @NonNull
    public final TextView tvUpgradesFare;

    @NonNull
    public final View upgradesDivider;

    /**
     * Written by setTotalLineItemViewModel in the implementation, which also sets a dirty bit and
     * requests a rebind. Assigning the field directly would store the value without either step.
     */
    @Bindable
    protected TotalLineItemsDialogViewModel mTotalLineItemViewModel;

    /**
     * The implementation's click callbacks read this at click time, so changing it needs no rebind
     * of the views. A null value makes both clicks do nothing.
     */
    @Bindable
    protected FareDetailView mFareTotalDialogHandler;

    /**
     * The subclass must pass the views in exactly this parameter order. Many adjacent parameters
     * share a type, so a swap would still compile and silently bind the wrong view.
     * _localFieldCount is the number of observable fields tracked, and the implementation passes
     * 0.
     */
    protected CheckoutTaxBreakdownDialogBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View baseFareDivider, RecyclerView carrierSurchargeList,
        TextView costPerPassengerEcreditsPaymentDisclaimer,
        TextView costPerPassengerEcreditsSeatsDisclaimer,
        TextView costPerPassengerEcreditsZeroBalanceDisclaimer, TextView costPerPassengerHeader,
        RecyclerView costPerPassengerList, View divider1, View divider2, View divider3,
        Button okButton, TextView pageTitle, RecyclerView passengerBaseFareList,
        TextView taxesAndFees, RecyclerView taxesAndFeesList, TextView tvBaseFare,
        TextView tvBaseFareLabel, TextView tvCheckoutTotal, TextView tvFareCharges,
        TextView tvSeatTotal, TextView tvSeatTotalLabel, TextView tvTaxDetailsNote,
        TextView tvTaxesAndFeesLabel, TextView tvTotalChargesLabel, TextView tvUpgradeFareLabel,
        TextView tvUpgradesFare, View upgradesDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseFareDivider = baseFareDivider;
        this.carrierSurchargeList = carrierSurchargeList;
        this.costPerPassengerEcreditsPaymentDisclaimer = costPerPassengerEcreditsPaymentDisclaimer;
        this.costPerPassengerEcreditsSeatsDisclaimer = costPerPassengerEcreditsSeatsDisclaimer;
        this.costPerPassengerEcreditsZeroBalanceDisclaimer = costPerPassengerEcreditsZeroBalanceDisclaimer;
        this.costPerPassengerHeader = costPerPassengerHeader;
        this.costPerPassengerList = costPerPassengerList;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.okButton = okButton;
        this.pageTitle = pageTitle;
        this.passengerBaseFareList = passengerBaseFareList;
        this.taxesAndFees = taxesAndFees;
        this.taxesAndFeesList = taxesAndFeesList;
        this.tvBaseFare = tvBaseFare;
        this.tvBaseFareLabel = tvBaseFareLabel;
        this.tvCheckoutTotal = tvCheckoutTotal;
        this.tvFareCharges = tvFareCharges;
        this.tvSeatTotal = tvSeatTotal;
        this.tvSeatTotalLabel = tvSeatTotalLabel;
        this.tvTaxDetailsNote = tvTaxDetailsNote;
        this.tvTaxesAndFeesLabel = tvTaxesAndFeesLabel;
        this.tvTotalChargesLabel = tvTotalChargesLabel;
        this.tvUpgradeFareLabel = tvUpgradeFareLabel;
        this.tvUpgradesFare = tvUpgradesFare;
        this.upgradesDivider = upgradesDivider;
    }

    /**
     * Abstract so the implementation can pair the assignment with its own dirty bit and rebind
     * request.
     */
    public abstract void setTotalLineItemViewModel(@Nullable
        TotalLineItemsDialogViewModel totalLineItemViewModel);

    @Nullable
    public TotalLineItemsDialogViewModel getTotalLineItemViewModel() {
        // Returns the field as stored, which is null until the setter is first called.
        return mTotalLineItemViewModel;
    }

    /**
     * Abstract for the same reason as the view model setter; the implementation marks a separate
     * bit for the handler.
     */
    public abstract void setFareTotalDialogHandler(@Nullable FareDetailView fareTotalDialogHandler);

    @Nullable
    public FareDetailView getFareTotalDialogHandler() {
        return mFareTotalDialogHandler;
    }

    @NonNull
    public static CheckoutTaxBreakdownDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CheckoutTaxBreakdownDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is passed and nothing is attached, so the caller must add getRoot() to a
        // hierarchy itself.
        return ViewDataBinding.<CheckoutTaxBreakdownDialogBinding>inflateInternal(inflater, R.layout.checkout_tax_breakdown_dialog, null, false, component);
    }

    @NonNull
    public static CheckoutTaxBreakdownDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the default component, so both paths inflate
        // the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CheckoutTaxBreakdownDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root as part of inflation.
        return ViewDataBinding.<CheckoutTaxBreakdownDialogBinding>inflateInternal(inflater, R.layout.checkout_tax_breakdown_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static CheckoutTaxBreakdownDialogBinding bind(@NonNull View view) {
        // Binds to a view that has already been inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CheckoutTaxBreakdownDialogBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes view is the root of checkout_tax_breakdown_dialog. The layout id is
        // passed so ViewDataBinding can pick the matching binding class.
        return (CheckoutTaxBreakdownDialogBinding)bind(component, view, R.layout.checkout_tax_breakdown_dialog);
    }
}
