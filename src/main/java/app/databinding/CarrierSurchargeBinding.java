/*
 * Binds a carrier surcharge row: a CarrierSurchargeViewModel supplies a label and an amount
 * string, and these are written into two TextViews inside a ConstraintLayout that also holds a
 * divider. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and pushes the view model's
 * current values into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CarrierSurchargeViewModel;

public class CarrierSurchargeBinding extends BaseCarrierSurchargeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a new view model and bit 2 a full refresh; executeBindings acts when either bit
     * is set.
     */
    private long mDirtyFlags;

    public CarrierSurchargeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout yields four view slots. Slot 3, the divider, is found by resource id through
        // sViewsWithIds; the other slots come from the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CarrierSurchargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[3], (ConstraintLayout) bindings[0],
                (TextView) bindings[2], (TextView) bindings[1]);
        // This all-bits value is replaced by invalidateAll at the end of the constructor, so the
        // first pass is a full refresh that fills both texts.
        this.mDirtyFlags = -1L;
        this.containerLayout.setTag(null);
        this.amountText.setTag(null);
        this.labelText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String viewModelCarrierSurchargeItemLabel = null;
        String viewModelCarrierSurchargeItemAmountWithCode = null;

        // Copying and clearing the flags under the lock means a setViewModel call made during the
        // pass sets its bit again and causes another pass, so that change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CarrierSurchargeViewModel viewModel = this.viewModel;

        // Mask 3 covers bits 1 and 2. For example, after setViewModel alone the flags are 1, and 1
        // & 3 = 1, so both texts are reread. With a null view model both strings stay null and the
        // texts are set from null.
        if ((dirtyFlags & 3L) != 0L) {
            if (viewModel != null) {
                viewModelCarrierSurchargeItemAmountWithCode = viewModel.getCarrierSurchargeItemAmountWithCode(this.getRoot().getContext());
                viewModelCarrierSurchargeItemLabel = viewModel.getCarrierSurchargeItemLabel();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.amountText, viewModelCarrierSurchargeItemAmountWithCode);
            TextViewBindingAdapter.setText(this.labelText, viewModelCarrierSurchargeItemLabel);
        }
    }

    public void setViewModel(@Nullable CarrierSurchargeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // 91 is the same variable id that setVariable accepts for this view model.
        super.notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object object) {
        boolean setVariable = true;
        if (91 == variableId) {
            this.setViewModel((CarrierSurchargeViewModel) object);
        } else {
            setVariable = false;
        }
        return setVariable;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResourceIds.carrier_surcharge_divider, 3);
        sIncludes = null;
    }
}
