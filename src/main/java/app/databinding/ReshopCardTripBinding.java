/*
 * Fills a trip card from a ReshopCardTripItemViewModel. Passenger count, origin, destination, date
 * text and cabin name go into five TextViews under a ConstraintLayout root, and the base class
 * holds most of them. setTripItem (or setVariable with id 581) stores the item, sets dirty bit 0x1
 * and requests a rebind; invalidateAll sets 0x2. The item is not observed, so its getters are read
 * only when executeBindings finds one of those bits set. All five strings are then copied into the
 * views in one pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ReshopCardTripBinding extends ReshopCardTripBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // trip_item_layout and trip_item_image are found by id into slots 6 and 7; slots 0 to 5
        // are the root and the five text views.
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.trip_item_layout, 6);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.trip_item_image, 7);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ReshopCardTripBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ReshopCardTripBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields; the base class stores the image, the inner layout and the
        // text views from their slots, and only the root at slot 0 is kept in this class.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // Tags are cleared once the views are held; then the root is tagged and a first full
        // binding is scheduled.
        this.prettyDateText.setTag(null);
        this.tripCabinNameText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1.setTag(null);
        this.destinationText.setTag(null);
        this.originText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits with 0x2, which the 0x3 mask in executeBindings still
            // covers.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only 581 is this layout's variable id; any other returns false.
        if (581 == variableId) {
            setTripItem((com.cynorix.mobile.android.booking.legacy.reshop.ecredit.ReshopCardTripItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTripItem(@Nullable com.cynorix.mobile.android.booking.legacy.reshop.ecredit.ReshopCardTripItemViewModel TripItem) {
        // The item is stored but not registered for changes, so edits inside it appear only after
        // another setTripItem or invalidateAll.
        this.mTripItem = TripItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(581);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setTripItem during binding leaves a
            // fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // Trip Item
        com.cynorix.mobile.android.booking.legacy.reshop.ecredit.ReshopCardTripItemViewModel tripItem = mTripItem;
        // Trip Item != null
        boolean tripItemJavaLangObjectNull = false;
        // trip Item.destination
        java.lang.String tripItemDestination = null;
        // trip Item.origin
        java.lang.String tripItemOrigin = null;
        // trip Item.prettyDate
        java.lang.String tripItemPrettyDate = null;
        // trip Item.tripCabinName
        java.lang.String tripItemTripCabinName = null;
        // trip Item.passengerCount
        java.lang.String tripItemPassengerCount = null;

        // The null test runs on every pass, but the getters are read only when bit 0x1 or 0x2 is
        // set; example: flags 0x2 & 0x3 = 0x2, so with a non-null item all five strings are read.
        tripItemJavaLangObjectNull = (tripItem) != (null);
        if ((dirtyFlags & 0x3L) != 0 && tripItemJavaLangObjectNull) {
            tripItemDestination = tripItem.getDestination();
            tripItemOrigin = tripItem.getOrigin();
            tripItemPrettyDate = tripItem.getPrettyDate();
            tripItemTripCabinName = tripItem.getTripCabinName();
            tripItemPassengerCount = tripItem.getPassengerCount();
        }
        // With a null item all five views are given null text in the same pass, clearing whatever
        // a previous item showed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.prettyDateText, tripItemPrettyDate);
            TextViewBindingAdapter.setText(this.mboundView1, tripItemPassengerCount);
            TextViewBindingAdapter.setText(this.originText, tripItemOrigin);
            TextViewBindingAdapter.setText(this.tripCabinNameText, tripItemTripCabinName);
            TextViewBindingAdapter.setText(this.destinationText, tripItemDestination);
        }
    }
}
