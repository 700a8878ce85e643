/*
 * Fills a row of four text views and a divider from a purchase line item. setLineItem stores the
 * item and sets bit 0x1 in mDirtyFlags, and invalidateAll sets 0x2. executeBindings runs one
 * block, guarded by mask 0x3, that reads every value from the item and applies them together. The
 * item is never registered for observation, so onFieldChange always returns false, and edits
 * inside an item that is already set stay off screen until setLineItem or invalidateAll runs
 * again.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.legacycsm.viewmodel.ReviewPurchaseViewModel;

public class LineItemBinding2 extends LineItemBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.percentlayout.widget.PercentRelativeLayout mboundView0;

    public LineItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 6 views: the root PercentRelativeLayout at index 0 and the five
        // bound child views at indexes 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LineItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, so nothing here is watched for property changes.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.divider.setTag(null);
        this.flightText.setTag(null);
        this.fareClassText.setTag(null);
        this.mboundView0 = (androidx.percentlayout.widget.PercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceText.setTag(null);
        this.quantityText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask, so the next pass rebinds every view even when
                // no line item has been set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 428 is the only variable id this layout accepts; any other id returns false.
        if (428 == variableId) {
            setLineItem((ReviewPurchaseViewModel.LineItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLineItem(@Nullable ReviewPurchaseViewModel.LineItem LineItem) {
        // There is no updateRegistration call, so only calling this method again refreshes the row
        // after the item's contents change.
        this.mLineItem = LineItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(428);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits set during this pass survive for the next
            // one.
            mDirtyFlags = 0;
        }
        int businessItemLineItem = 0;
        java.lang.String flightTextLineItem = null;
        com.cynorix.mobile.android.legacycsm.viewmodel.ReviewPurchaseViewModel.LineItem lineItem = mLineItem;
        boolean lineItemDivider = false;
        java.lang.String lineItemQuantity = null;
        java.lang.String lineItemFareClass = null;
        java.lang.String lineItemPrice = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no item, all strings stay null and the divider flag stays false, so the
                // texts are cleared and the divider is hidden.
                if (lineItem != null) {
                    // read lineItem.flight
                    flightTextLineItem = lineItem.getFlight();
                    // read lineItem.divider
                    lineItemDivider = lineItem.showDivider();


                    // read lineItem.price
                    lineItemPrice = lineItem.getPrice();
                    // read lineItem.fareClass
                    lineItemFareClass = lineItem.getFareClass();
                    // read lineItem.quantity
                    lineItemQuantity = lineItem.getQuantity();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(lineItemDivider) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read lineItem.divider ? View.VISIBLE : View.GONE
                businessItemLineItem = lineItemDivider ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // For example, showDivider true gives the divider View.VISIBLE and false gives View.GONE,
        // so a hidden divider takes no space in the row.
        if ((dirtyFlags & 0x3L) != 0) {

            this.divider.setVisibility(businessItemLineItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightText, flightTextLineItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fareClassText, lineItemFareClass);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, lineItemPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityText, lineItemQuantity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
