/*
 * Binds a BagSearchQuery to two TextViews showing its last name and tracking number, inside a
 * RelativeLayout that also holds an image and a view found by resource id. setSummaryItem stores
 * the query without observing it, so only another setSummaryItem call or invalidateAll refreshes
 * the texts, and onFieldChange always reports no change. executeBindings copies and clears the
 * dirty bits under the lock and, when either bit is set, rereads both getters and writes both
 * texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.baggage3.BagSearchQuery;

import com.cynorix.mobile.android.R;

public class SummaryTextBinding extends ReceiptBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the two id-located views in slots 3 and 4 of the five-slot bindings array.
        sViewsWithIds.put(R.id.summary_image, 3);
        sViewsWithIds.put(R.id.summary_view, 4);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    public SummaryTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SummaryTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable is registered, which is why onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Tags are reset only on the three views taken from slots 0 to 2; slots 3 and 4 were found
        // by id.
        this.rootLayout.setTag(null);
        this.lastNameText.setTag(null);
        this.trackingNumberText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first pass writes both texts even before an
                // item is set, writing null.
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
            if (728 == variableId) {
                setSummaryItem((BagSearchQuery) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setSummaryItem(@Nullable BagSearchQuery SummaryItem) {
        // No updateRegistration call here, so later changes inside the same query object are not
        // picked up until this setter runs again.
        this.summaryItem = SummaryItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(728);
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
            mDirtyFlags = 0;
        }
        java.lang.String summaryItemLastName = null;
        java.lang.String summaryItemTrackingNumber = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves both strings null, and those nulls are still written to the
                // views below.
                if (summaryItem != null) {
                    // read summaryItem.lastName
                    summaryItemLastName = summaryItem.getLastName();
                    // read summaryItem.trackingNumber
                    summaryItemTrackingNumber = summaryItem.getTrackingNumber();
                }
        }
        // Same 0x3 mask as the read above, so the texts are written exactly when they were just
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.lastNameText, summaryItemLastName);
            TextViewBindingAdapter.setText(this.trackingNumberText, summaryItemTrackingNumber);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): summaryItem
        flag 1 (0x2L): null
    flag mapping end*/
}
