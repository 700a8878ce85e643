/*
 * Binds a layout holding an infant-seated label, a status text and a spinner to an
 * InfantSeatedViewModel, pushing the model's focusable flag and two visibility values onto three
 * views. setViewModel and the observed model's property notifications set bits in mDirtyFlags and
 * call requestRebind. executeBindings later takes and clears those bits and rewrites only the
 * views whose masks match. invalidateAll, called from the constructor, sets a bit that all three
 * masks include, so the first pass writes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.AppResourceIds;

import app.databinding2.ViewBindingAdapters;

public class InfantSeatedBinding extends InfantSeatedInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The two entries let mapBindings put views found by id into slots 3 and 4 of the bindings
        // array; slots 1 and 2 come from the views' binding tags and slot 0 is the root container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResourceIds.dobLabel, 3);
        sViewsWithIds.put(AppResourceIds.infantSeatedSpinner, 4);
    }

    @NonNull
    private final ConstraintLayout mContainer;

    public InfantSeatedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns a five-slot array; slot 0 becomes mContainer.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InfantSeatedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which setViewModel fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Spinner) bindings[4]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.infantSeatedLabel.setTag(null);
        this.infantSeatedStatus.setTag(null);
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial value of mDirtyFlags with the single full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of all three masks in executeBindings (0x9, 0xb, 0xd), so the next
                // pass recomputes and writes all three views.
                mDirtyFlags = 0x8L;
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
        // Any other id leaves the binding unchanged and returns false, telling the caller this
        // layout has no such variable.
        if (396 == variableId) {
            setViewModel((com.cynorix.mobile.android.booking.passengerinformation.viewmodel.InfantSeatedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cynorix.mobile.android.booking.passengerinformation.viewmodel.InfantSeatedViewModel viewModel) {
        // Moves the observer in slot 0 to the new model so its later property notifications reach
        // onFieldChange; with null, the old model is only unregistered.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in all three masks, so a new model refreshes every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(396);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.cynorix.mobile.android.booking.passengerinformation.viewmodel.InfantSeatedViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a notified field id to a dirty bit and returns true so the base class schedules a
     * rebind; unknown ids return false and cause no refresh. Field id 0 sets the same bit as
     * setViewModel.
     */
    private boolean onChangeViewModel(com.cynorix.mobile.android.booking.passengerinformation.viewmodel.InfantSeatedViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 398) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 397) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock as the setters means a change arriving during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelInfantSeatedWithVisibility = 0;
        boolean viewModelInfantSeatedWithFocusable = false;
        int viewModelInfantSeatedWithState = 0;
        // With a null model the defaults stay: visibility 0, which is View.VISIBLE, and not
        // focusable.
        com.cynorix.mobile.android.booking.passengerinformation.viewmodel.InfantSeatedViewModel viewModel = this.viewModel;

        // Worked case: a notification with field id 398 leaves dirtyFlags at 0x2; 0x2 & 0xd and
        // 0x2 & 0x9 are 0 while 0x2 & 0xb is 0x2, so only the status view's visibility is read and
        // set.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.infantSeatedWithFocusable
                            viewModelInfantSeatedWithFocusable = viewModel.isInfantSeatedWithFocusable();
                        }
                }
                // The container visibility has no field bit of its own; it is reread only on a new
                // model, a field-id-0 notification or invalidateAll.
                if ((dirtyFlags & 0x9L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.infantSeatedWithVisibility
                            viewModelInfantSeatedWithVisibility = viewModel.infantSeatedWithVisibility();
                        }
                }
                if ((dirtyFlags & 0xbL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.infantSeatedWithState
                            viewModelInfantSeatedWithState = viewModel.getInfantSeatedWithState();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapters.bindFocusable(this.infantSeatedLabel, viewModelInfantSeatedWithFocusable);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.infantSeatedStatus.setVisibility(viewModelInfantSeatedWithState);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.mContainer.setVisibility(viewModelInfantSeatedWithVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.infantSeatedWithState
        flag 2 (0x4L): viewModel.infantSeatedWithFocusable
        flag 3 (0x8L): null
    flag mapping end*/
}
