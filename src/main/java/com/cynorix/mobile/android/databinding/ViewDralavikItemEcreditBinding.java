/*
 * Holds typed references to the fifteen views of the view_dralavik_item_ecredit layout and to the
 * bound ECreditItemViewModel. It also offers static factories that inflate that layout or attach
 * to an inflated one. Each inflate and bind overload without a component passes DataBindingUtil's
 * default component to its deprecated twin. The twin hands the layout id to ViewDataBinding, which
 * returns the binding for that layout, and the subclass implements setECreditItemViewModel.
 */
package com.cynorix.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.dralavik.viewmodel.ECreditItemViewModel;

/**
 * Holds the views of the view_dralavik_item_ecredit layout and the bound ECreditItemViewModel. A
 * subclass implements the setter that triggers rebinding.
 */
public abstract class ViewDralavikItemEcreditBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned once in the constructor, so the same view objects
     * serve for the binding's whole lifetime.
     */
    @NonNull
    public final TextView dralavikItemAmountStatus;
    @NonNull
    public final CheckBox dralavikItemCheckbox;
    @NonNull
    public final TextView dralavikItemDescription;
    @NonNull
    public final ConstraintLayout dralavikItemEcreditAdvisoryContainer;
    @NonNull
    public final ConstraintLayout dralavikItemEcreditBottomContainer;
    @NonNull
    public final ConstraintLayout dralavikItemEcreditBottomSubcontainer;
    @NonNull
    public final ConstraintLayout dralavikItemEcreditContainer;
    @NonNull
    public final ImageView dralavikItemEcreditFirstAdvisoryInfoIcon;
    @NonNull
    public final TextView dralavikItemEcreditFirstAdvisoryMessage;
    @NonNull
    public final ConstraintLayout dralavikItemEcreditMainContainer;
    @NonNull
    public final ImageView dralavikItemEcreditSecondAdvisoryInfoIcon;
    @NonNull
    public final TextView dralavikItemEcreditSecondAdvisoryMessage;
    @NonNull
    public final TextView dralavikItemExpirationDate;
    @NonNull
    public final TextView dralavikItemNumber;
    @NonNull
    public final TextView dralavikItemViewDetails;
    @Bindable
    protected ECreditItemViewModel mECreditItemViewModel;

    protected ViewDralavikItemEcreditBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dralavikItemAmountStatus, CheckBox dralavikItemCheckbox, TextView dralavikItemDescription, ConstraintLayout dralavikItemEcreditAdvisoryContainer, ConstraintLayout dralavikItemEcreditBottomContainer, ConstraintLayout dralavikItemEcreditBottomSubcontainer, ConstraintLayout dralavikItemEcreditContainer, ImageView dralavikItemEcreditFirstAdvisoryInfoIcon, TextView dralavikItemEcreditFirstAdvisoryMessage, ConstraintLayout dralavikItemEcreditMainContainer, ImageView dralavikItemEcreditSecondAdvisoryInfoIcon, TextView dralavikItemEcreditSecondAdvisoryMessage, TextView dralavikItemExpirationDate, TextView dralavikItemNumber, TextView dralavikItemViewDetails) {
        // _localFieldCount tells ViewDataBinding how many observable slots to reserve for change
        // tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.dralavikItemAmountStatus = dralavikItemAmountStatus;
        this.dralavikItemCheckbox = dralavikItemCheckbox;
        this.dralavikItemDescription = dralavikItemDescription;
        this.dralavikItemEcreditAdvisoryContainer = dralavikItemEcreditAdvisoryContainer;
        this.dralavikItemEcreditBottomContainer = dralavikItemEcreditBottomContainer;
        this.dralavikItemEcreditBottomSubcontainer = dralavikItemEcreditBottomSubcontainer;
        this.dralavikItemEcreditContainer = dralavikItemEcreditContainer;
        this.dralavikItemEcreditFirstAdvisoryInfoIcon = dralavikItemEcreditFirstAdvisoryInfoIcon;
        this.dralavikItemEcreditFirstAdvisoryMessage = dralavikItemEcreditFirstAdvisoryMessage;
        this.dralavikItemEcreditMainContainer = dralavikItemEcreditMainContainer;
        this.dralavikItemEcreditSecondAdvisoryInfoIcon = dralavikItemEcreditSecondAdvisoryInfoIcon;
        this.dralavikItemEcreditSecondAdvisoryMessage = dralavikItemEcreditSecondAdvisoryMessage;
        this.dralavikItemExpirationDate = dralavikItemExpirationDate;
        this.dralavikItemNumber = dralavikItemNumber;
        this.dralavikItemViewDetails = dralavikItemViewDetails;
    }

    /**
     * The parameter is nullable, so callers may clear the bound model.
     */
    public abstract void setECreditItemViewModel(@Nullable ECreditItemViewModel bindParam);

    @Nullable
    public ECreditItemViewModel getECreditItemViewModel() {
        return mECreditItemViewModel;
    }

    /**
     * When root is non-null, the inflated views take their layout params from root. attachToRoot
     * decides whether they are also added to it.
     */
    @NonNull
    public static ViewDralavikItemEcreditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewDralavikItemEcreditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewDralavikItemEcreditBinding>inflateInternal(inflater, R.layout.view_dralavik_item_ecredit, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the returned root view has no parent layout params until it is
     * added somewhere.
     */
    @NonNull
    public static ViewDralavikItemEcreditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewDralavikItemEcreditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewDralavikItemEcreditBinding>inflateInternal(inflater, R.layout.view_dralavik_item_ecredit, null, false, component);
    }

    /**
     * The view must be the root of an already inflated view_dralavik_item_ecredit layout. Binding a
     * different layout yields views of the wrong types.
     */
    public static ViewDralavikItemEcreditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The result is cast to this abstract type. The concrete class is chosen by the layout id
     * passed together with the view.
     */
    @Deprecated
    public static ViewDralavikItemEcreditBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewDralavikItemEcreditBinding)bind(component, view, R.layout.view_dralavik_item_ecredit);
    }
}
