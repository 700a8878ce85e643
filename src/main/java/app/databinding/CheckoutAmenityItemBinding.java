/*
 * Binds one amenity row, where a text view shows the view model's description and an image view
 * loads its icon URL. Setting the view model or invalidating ORs a dirty bit under the object lock
 * and requests a rebind. executeBindings later takes and clears those bits, reads both values from
 * the view model once and pushes them to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;

public class CheckoutAmenityItemBinding extends CheckoutAmenityDataBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = -1L;

    public CheckoutAmenityItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots from the inflated root: slot 0 is the root layout, 1 the
        // image view and 2 the text view, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CheckoutAmenityItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange always returns
        // false and updates arrive only through setAmenityViewModel.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageFetcherView) bindings[1]
            );
        this.descriptionText.setTag(null);
        this.iconImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh and bit 0x1 a new view model; executeBindings tests
                // both at once with mask 0x3.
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
        // Only id 102 is handled; any other id returns false so the caller knows the variable does
        // not belong to this layout.
        if (102 == variableId) {
            setAmenityViewModel((com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutAmenityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAmenityViewModel(@Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutAmenityViewModel AmenityViewModel) {
        this.mAmenityViewModel = AmenityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(102);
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
            // Clearing under the lock means a setter call during binding sets fresh bits and
            // triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String amenityViewModelDescription = null;
        com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutAmenityViewModel amenityViewModel = mAmenityViewModel;
        java.lang.String amenityViewModelIconURL = null;

        // Example: after construction the flags are 0x2, setting the view model makes them 0x3,
        // and 0x3 & 0x3 is non-zero, so both values are read. With a null view model both stay
        // null and both views are handed null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (amenityViewModel != null) {
                    // read amenityViewModel.description
                    amenityViewModelDescription = amenityViewModel.getDescription();
                    // read amenityViewModel.iconURL
                    amenityViewModelIconURL = amenityViewModel.getIconURL();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, amenityViewModelDescription);
            com.cynorix.mobile.android.basemodule.uikit.util.ImageBindingAdapter.setImageUrl(this.iconImage, amenityViewModelIconURL);
        }
    }
}
