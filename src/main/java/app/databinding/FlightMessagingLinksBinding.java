/*
 * Shows a FlightMessagingLinksViewModel's title in a single text view inside a ConstraintLayout,
 * in one direction only. The setter marks bit 0x1 and requests a rebind, and executeBindings then
 * reads getTitle and sets the text. The view model is not registered for observation, so later
 * changes inside it reach the screen only when the setter is called again or invalidateAll runs.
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

import com.cynorix.mobile.android.booking.flightMessaging.viewmodel.FlightMessagingLinksViewModel;

public class FlightMessagingLinksBinding extends FlightMessagingLinksBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No views are found by id; both are located by binding tags.
        sViewsWithIds = null;
    }

    public FlightMessagingLinksBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the ConstraintLayout root and 1 the title view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FlightMessagingLinksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed objects, which matches onFieldChange returning false for every slot.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0], (TextView) bindings[1]
            );
        this.linksContainer.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; assigning it replaces any pending bits, and mask 0x3
                // still matches.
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
        // 338 is the only variable id accepted; any other id returns false and leaves state
        // untouched.
        if (338 == variableId) {
            setFlightMessagingLinksViewModel((FlightMessagingLinksViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference and marks bit 0x1; with no updateRegistration call, property
     * changes inside the view model are not observed.
     */
    public void setFlightMessagingLinksViewModel(@Nullable FlightMessagingLinksViewModel FlightMessagingLinksViewModel) {
        this.flightMessagingLinksViewModel = FlightMessagingLinksViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(338);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set during the pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String flightMessagingLinksViewModelTitle = null;
        FlightMessagingLinksViewModel flightMessagingLinksViewModel = this.flightMessagingLinksViewModel;
        // Mask 0x3 covers a new view model (0x1) and a full rebind (0x2); with a null view model
        // the title is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (flightMessagingLinksViewModel != null) {
                // read flightMessagingLinksViewModel.getTitle()
                flightMessagingLinksViewModelTitle = flightMessagingLinksViewModel.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, flightMessagingLinksViewModelTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
