/*
 * Fills one trip row from a TodayTripRowViewModel. The setter marks flag 0x1 and requests a
 * rebind, and executeBindings then reads origin, destination, flight numbers, colours, arrow
 * image, standby badge and check-in visibility and writes them to the views. The model is stored
 * but never registered for change notifications, so the row updates only when
 * setTodayTripViewModel or invalidateAll runs again. Background and text colours arrive as
 * resource ids and are resolved through the root's Resources before use.
 */
package com.cynorix.mobile.android.mirivik.databinding;

import android.view.View;

import com.cynorix.mobile.android.mirivik.BR;
import com.cynorix.mobile.android.mirivik.R;

public class TodayTripRowBindingImpl extends TodayTripRowBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider is found only by its id and stored in slot 7 of the eight-slot array; no
        // value is ever bound to it.
        sViewsWithIds.put(R.id.divider, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public TodayTripRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TodayTripRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields means nothing is registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Tags are cleared only on the bound views; the divider in slot 7 has no binding tag and
        // is skipped.
        this.checkInStatus.setTag(null);
        this.destination.setTag(null);
        this.div.setTag(null);
        this.flightNums.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.origin.setTag(null);
        this.standbyBadge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which satisfies the 0x3 mask, so the next
                // pass rewrites every view.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.todayTripViewModel == variableId) {
            setTodayTripViewModel((com.cynorix.mobile.android.mirivik.viewmodels.TodayTripRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTodayTripViewModel(com.cynorix.mobile.android.mirivik.viewmodels.TodayTripRowViewModel TodayTripViewModel) {
        // There is no updateRegistration call here, so later changes inside the model are not
        // observed. Setting the same or a new model is the only way to refresh the row.
        this.mTodayTripViewModel = TodayTripViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.todayTripViewModel);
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
            // Snapshotting and clearing under the lock lets a setter that races this pass leave
            // new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.mirivik.viewmodels.TodayTripRowViewModel todayTripViewModel = mTodayTripViewModel;
        java.lang.String todayTripViewModelOrigin = null;
        com.cynorix.mobile.android.basemodule.uikit.util.CardResource todayTripViewModelArrowImage = null;
        java.lang.String todayTripViewModelFlightNumbers = null;
        int androidxDatabindingViewDataBindingSafeUnboxTodayTripViewModelBackgroundColor = 0;
        int todayTripViewModelStandbyBackgroundTint = 0;
        int todayTripViewModelStandbyBadgeVisibility = 0;
        java.lang.String todayTripViewModelDest = null;
        int androidxDatabindingViewDataBindingSafeUnboxTodayTripViewModelTextColor = 0;
        java.lang.String standbyBadge = null;
        com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState todayTripViewModelCheckedInVisibility = null;

        int checkInStatusVisibility = 0;

        // Mask 0x3 covers the model flag and the invalidate flag, and either one causes every
        // property to be read. With a null model the strings stay null and the visibilities stay 0
        // (View.VISIBLE).
        if ((dirtyFlags & 0x3L) != 0) {



                // The two colour locals first hold the resource ids read here, then are
                // overwritten below with the colour ints that getColor returns for those ids.
                if (todayTripViewModel != null) {
                    // read todayTripViewModel.getStandbyBadgeText(getRoot().getContext())
                    standbyBadge = todayTripViewModel.getStandbyBadgeText(getRoot().getContext());
                    // read todayTripViewModel.backgroundColor
                    androidxDatabindingViewDataBindingSafeUnboxTodayTripViewModelBackgroundColor = todayTripViewModel.getBackgroundColor();
                    // read todayTripViewModel.getStandbyBackgroundTint(getRoot().getContext())
                    todayTripViewModelStandbyBackgroundTint = todayTripViewModel.getStandbyBackgroundTint(getRoot().getContext());
                    // read todayTripViewModel.flightNumbers
                    todayTripViewModelFlightNumbers = todayTripViewModel.getFlightNumbers();
                    // read todayTripViewModel.textColor
                    androidxDatabindingViewDataBindingSafeUnboxTodayTripViewModelTextColor = todayTripViewModel.getTextColor();
                    // read todayTripViewModel.dest
                    todayTripViewModelDest = todayTripViewModel.getDest();
                    // read todayTripViewModel.origin
                    todayTripViewModelOrigin = todayTripViewModel.getOrigin();
                    // read todayTripViewModel.standbyBadgeVisibility
                    todayTripViewModelStandbyBadgeVisibility = todayTripViewModel.getStandbyBadgeVisibility();
                    // read todayTripViewModel.arrowImage
                    todayTripViewModelArrowImage = todayTripViewModel.getArrowImage();
                    // read todayTripViewModel.checkedInVisibility
                    todayTripViewModelCheckedInVisibility = todayTripViewModel.getCheckedInVisibility();
                }


                // read getRoot().getContext().getResources().getColor(todayTripViewModel.backgroundColor)
                androidxDatabindingViewDataBindingSafeUnboxTodayTripViewModelBackgroundColor = getRoot().getContext().getResources().getColor(androidxDatabindingViewDataBindingSafeUnboxTodayTripViewModelBackgroundColor);
                // read getRoot().getContext().getResources().getColor(todayTripViewModel.textColor)
                androidxDatabindingViewDataBindingSafeUnboxTodayTripViewModelTextColor = getRoot().getContext().getResources().getColor(androidxDatabindingViewDataBindingSafeUnboxTodayTripViewModelTextColor);
            // checkedInVisibility is a ViewState object, not an int; when it is null, the check-in
            // label keeps visibility 0 (View.VISIBLE).
            if (todayTripViewModelCheckedInVisibility != null) {
                // read todayTripViewModelCheckedInVisibility.getVisibility()
                checkInStatusVisibility = todayTripViewModelCheckedInVisibility.getVisibility();
            }
        }
        // The single text colour goes to checkInStatus, destination, flightNums and origin. The
        // standby badge gets its own tint instead.
        if ((dirtyFlags & 0x3L) != 0) {

            this.checkInStatus.setTextColor(androidxDatabindingViewDataBindingSafeUnboxTodayTripViewModelTextColor);
            this.checkInStatus.setVisibility(checkInStatusVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destination, todayTripViewModelDest);
            this.destination.setTextColor(androidxDatabindingViewDataBindingSafeUnboxTodayTripViewModelTextColor);
            com.cynorix.mobile.android.basemodule.uikit.util.ImageBindingAdapter.setImageResource(this.div, todayTripViewModelArrowImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightNums, todayTripViewModelFlightNumbers);
            this.flightNums.setTextColor(androidxDatabindingViewDataBindingSafeUnboxTodayTripViewModelTextColor);
            // The row's root LinearLayout receives the resolved background colour as a drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxTodayTripViewModelBackgroundColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.origin, todayTripViewModelOrigin);
            this.origin.setTextColor(androidxDatabindingViewDataBindingSafeUnboxTodayTripViewModelTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.standbyBadge, standbyBadge);
            this.standbyBadge.setVisibility(todayTripViewModelStandbyBadgeVisibility);
            // setBackgroundTintList exists only from API 21, so on older builds the badge tint is
            // not applied.
            if(getBuildSdkInt() >= 21) {
                this.standbyBadge.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(todayTripViewModelStandbyBackgroundTint));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): todayTripViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
