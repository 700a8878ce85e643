/*
 * Binds an upgrade-preference card to one view model in both directions. The model sets the card's
 * visibility and, for each of three checkboxes, its checked state and visibility. Checkbox changes
 * are written back through three inverse listeners. The model is observed in slot 0, and
 * onChangeViewModel maps each reported property id to its own dirty bit, so executeBindings
 * refreshes only the affected view. Bit 0x1 means the whole model changed, bits 0x2 to 0x80 are
 * single properties, and 0x100 is the full rebind from invalidateAll, the only case that attaches
 * the listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.booking.reshop.itinerary.upgraderequest.ReshopUpgradePreferenceViewModel;

public class ReshopUpgradePreferenceBinding2 extends ReshopUpgradePreferenceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Only the title is found by id, at index 4. Indices 0 to 3 are the card and the three
        // bound checkboxes.
        viewIdMap.put(AppResourceIds.reshop_upgrade_title, 4);
    }
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x100.
     */
    private long dirtyFlags = -1L;

    public ReshopUpgradePreferenceBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        // The array of 5 covers indices 0 to 4, all of which the private constructor reads.
        this(component, root, mapBindings(component, root, 5, includes, viewIdMap));
    }
    /**
     * Fires whenever optionOneCheck's checked state changes, whether from a tap or from setChecked
     * during binding. It writes the box's state to the model's comfort-plus flag and does nothing
     * while no model is set. The model is read at call time, so the listener follows whichever
     * model is current.
     */
    private InverseBindingListener optionOneCheckandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isReshopUpgradeComfortPlusCheck()
            //         is viewModel.setReshopUpgradeComfortPlusCheck((boolean) ev)
            boolean callbackArg_0 = optionOneCheck.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ReshopUpgradePreferenceViewModel viewModel = ReshopUpgradePreferenceBinding2.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setReshopUpgradeComfortPlusCheck(callbackArg_0);
            }
        }
    };
    /**
     * Same pattern for optionThreeCheck: the box's state goes to setReshopSavePrefChecked, and
     * nothing happens while the model is null.
     */
    private InverseBindingListener optionThreeCheckandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isReshopSavePrefChecked()
            //         is viewModel.setReshopSavePrefChecked((boolean) ev)
            boolean callbackArg_0 = optionThreeCheck.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ReshopUpgradePreferenceViewModel viewModel = ReshopUpgradePreferenceBinding2.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setReshopSavePrefChecked(callbackArg_0);
            }
        }
    };
    /**
     * Same pattern for optionTwoCheck: the box's state goes to setReshopUpgradeFirstClassCheck,
     * and nothing happens while the model is null.
     */
    private InverseBindingListener optionTwoCheckandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isReshopUpgradeFirstClassCheck()
            //         is viewModel.setReshopUpgradeFirstClassCheck((boolean) ev)
            boolean callbackArg_0 = optionTwoCheck.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ReshopUpgradePreferenceViewModel viewModel = ReshopUpgradePreferenceBinding2.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setReshopUpgradeFirstClassCheck(callbackArg_0);
            }
        }
    };
    private ReshopUpgradePreferenceBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 reserves the observable slot that setViewModel registers the model in. The casts
        // must follow the superclass constructor's parameter order.
        super(component, root, 1, (android.widget.CheckBox) bindings[2], (android.widget.CheckBox) bindings[1], (android.widget.CheckBox) bindings[3], (android.widget.TextView) bindings[4]);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.optionOneCheck.setTag(null);
        this.optionTwoCheck.setTag(null);
        this.optionThreeCheck.setTag(null);
        setRootTag(root);
        // Sets 0x100 so the first pass binds every view and attaches the inverse listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 falls inside every mask executeBindings tests, so assigning it, rather than
            // adding to it, still refreshes everything.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only one variable belongs to this layout. Any other id returns false.
        if (591 == variableId) {
            setViewModel((ReshopUpgradePreferenceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ReshopUpgradePreferenceViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ReshopUpgradePreferenceViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x1, which every mask contains, so the whole model is reread.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 592) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 589) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 590) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 587) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 588) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 586) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 604) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        // An unrecognised property id leaves the flags unchanged and returns false, so no rebind
        // is requested.
        return false;
    }

    @Override
    public void setViewModel(@Nullable ReshopUpgradePreferenceViewModel ViewModel) {
        // Moves slot 0's listener to the new model, so its property notifications reach
        // onFieldChange. null empties the slot.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x1 lies in every mask, so a new model refreshes all seven values. It does not
            // reattach the listeners, because they need no reattaching.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(591);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps changes made during this pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelIsReshopUpgradeFirstClassCheck = false;
        boolean viewModelIsReshopUpgradeComfortPlusCheck = false;
        int viewModelGetReshopUpgradeComfortPlusVisibility = 0;
        int viewModelGetReshopUpgradeVisibility = 0;
        boolean viewModelIsReshopSavePrefChecked = false;
        int viewModelGetReshopUpgradeFirstClassVisibility = 0;
        int viewModelGetSaveToProfileOptionVisibility = 0;
        ReshopUpgradePreferenceViewModel viewModel = this.viewModel;

        // 0x1ff is the union of all nine bits, so this block runs whenever anything is pending.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Example: a notification for id 589 leaves 0x4. Only 0x105 matches, so only the
            // first-class checked state is reread. Every other value keeps its default, and the
            // matching mask below skips its setter, so those defaults are never applied.
            if ((dirtyFlags & 0x105L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isReshopUpgradeFirstClassCheck()
                    viewModelIsReshopUpgradeFirstClassCheck = viewModel.isReshopUpgradeFirstClassCheck();
                }
            }
            if ((dirtyFlags & 0x103L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getReshopUpgradeVisibility()
                    viewModelGetReshopUpgradeVisibility = viewModel.getReshopUpgradeVisibility();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isReshopUpgradeComfortPlusCheck()
                    viewModelIsReshopUpgradeComfortPlusCheck = viewModel.isReshopUpgradeComfortPlusCheck();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSaveToProfileOptionVisibility()
                    viewModelGetSaveToProfileOptionVisibility = viewModel.getSaveToProfileOptionVisibility();
                }
            }
            if ((dirtyFlags & 0x109L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getReshopUpgradeFirstClassVisibility()
                    viewModelGetReshopUpgradeFirstClassVisibility = viewModel.getReshopUpgradeFirstClassVisibility();
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getReshopUpgradeComfortPlusVisibility()
                    viewModelGetReshopUpgradeComfortPlusVisibility = viewModel.getReshopUpgradeComfortPlusVisibility();
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isReshopSavePrefChecked()
                    viewModelIsReshopSavePrefChecked = viewModel.isReshopSavePrefChecked();
                }
            }
        }
        // With a null model, the visibilities stay 0 (View.VISIBLE) and the checked states stay
        // false.
        if ((dirtyFlags & 0x103L) != 0) {

            this.cardView.setVisibility(viewModelGetReshopUpgradeVisibility);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // CompoundButtonBindingAdapter.setChecked only calls setChecked when the state
            // differs. Unchanged values therefore fire no inverse listener.
            CompoundButtonBindingAdapter.setChecked(this.optionOneCheck, viewModelIsReshopUpgradeComfortPlusCheck);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.optionOneCheck.setVisibility(viewModelGetReshopUpgradeComfortPlusVisibility);
        }
        // Runs only on the full rebind. On the first pass optionOneCheck is set above before its
        // listener exists, while optionTwoCheck and optionThreeCheck are set below after theirs
        // are attached.
        if ((dirtyFlags & 0x100L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.optionOneCheck, (android.widget.CompoundButton.OnCheckedChangeListener)null, optionOneCheckandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.optionTwoCheck, (android.widget.CompoundButton.OnCheckedChangeListener)null, optionTwoCheckandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.optionThreeCheck, (android.widget.CompoundButton.OnCheckedChangeListener)null, optionThreeCheckandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.optionTwoCheck, viewModelIsReshopUpgradeFirstClassCheck);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            this.optionTwoCheck.setVisibility(viewModelGetReshopUpgradeFirstClassVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.optionThreeCheck, viewModelIsReshopSavePrefChecked);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.optionThreeCheck.setVisibility(viewModelGetSaveToProfileOptionVisibility);
        }
    }
}
