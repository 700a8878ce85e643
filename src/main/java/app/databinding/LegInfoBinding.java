/*
 * Binds one LegViewModel to a leg row: departure date, flight number, origin code and destination
 * code go into four TextViews under an ExpandableLinearLayout root, and the date and flight number
 * each get their own visibility. The base class receives a RecyclerView. setLeg, setVariable,
 * invalidateAll and a whole-object change from the observed leg each set a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, then copies every getter
 * value to the views in one pass. Bit 0x1 means the leg changed and 0x2 means everything was
 * invalidated.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.payment.pcr.viewmodel.LegViewModel;

public class LegInfoBinding extends LegInfoBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the leg_details_list view id to slot 5 of the bindings array, so mapBindings finds that
     * view by id; slots 0 to 4 hold the root and the four text views kept below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.leg_details_list, 5);
    }

    @NonNull
    private final com.cynorix.mobile.android.view.ExpandableLinearLayout legContainer;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs; it is read and written only under the instance lock.
     */
    private long mDirtyFlags = -1L;

    public LegInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indexes 0 to 5, matching the highest slot used by the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LegInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; setLeg registers the leg as local field 0.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
        this.legContainer = (com.cynorix.mobile.android.view.ExpandableLinearLayout) bindings[0];
        this.legContainer.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Each view's tag is cleared once it is held in a field; then the root is tagged and a
        // first full binding is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 alone is enough, because executeBindings tests the mask
            // 0x3 and so refreshes every view.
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
        // Only variable id 728 is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (728 == variableId) {
            setLeg((LegViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLeg(@Nullable com.cynorix.mobile.android.payment.pcr.viewmodel.LegViewModel Leg) {
        // Registers the leg as observed local field 0 before storing it, so its change
        // notifications reach onFieldChange and then onLegChanged.
        updateRegistration(0, Leg);
        this.mLeg = Leg;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(728);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLegChanged((LegViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onLegChanged(LegViewModel Leg, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the leg dirty; any other field id returns false and no rebind
            // is requested.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a change arriving while views
            // are being set raises new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Leg != null
        boolean legJavaLangObjectNull = false;
        // Leg
        com.cynorix.mobile.android.payment.pcr.viewmodel.LegViewModel leg = mLeg;
        // Leg.destinationCode
        java.lang.String legDestinationCode = null;
        // Leg.originCode
        java.lang.String legOriginCode = null;
        // Leg.flightNumber + ":"
        java.lang.String legFlightNumberColon = null;
        // Leg.flightNumber
        java.lang.String legFlightNumber = null;
        // Leg.flightDepartureDate
        java.lang.String legFlightDepartureDate = null;
        // Leg.flightDepartureDateVisibility
        int legFlightDepartureDateVisibility = 0;
        // Leg.flightNumberVisibility
        int legFlightNumberVisibility = 0;

        // Example: after setLeg only, flags are 0x1 and 0x1 & 0x3 = 0x1, so the block runs; with a
        // null leg every string stays null and both visibilities stay 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            legJavaLangObjectNull = (leg) != (null);
            if (legJavaLangObjectNull) {
                legFlightNumber = leg.getFlightNumber();
                legDestinationCode = leg.getDestinationCode();
                legFlightDepartureDate = leg.getFlightDepartureDate();
                legOriginCode = leg.getOriginCode();
                legFlightNumberVisibility = leg.getFlightNumberVisibility();
                legFlightDepartureDateVisibility = leg.getFlightDepartureDateVisibility();
            }

            legFlightNumberColon = (legFlightNumber) + (":");
        }
        // Departure date and flight number carry their own visibility from the view model; origin
        // and destination codes only get text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, legFlightDepartureDate);
            this.mboundView1.setVisibility(legFlightDepartureDateVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, legFlightNumberColon);
            this.mboundView2.setVisibility(legFlightNumberVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, legOriginCode);
            TextViewBindingAdapter.setText(this.mboundView4, legDestinationCode);
        }
    }
}
