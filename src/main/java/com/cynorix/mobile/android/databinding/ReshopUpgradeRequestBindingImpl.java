/*
 * Binds an upgrade-request card with three check boxes to a ReshopUpgradePreferenceViewModel in
 * both directions. Setting the model, or a property change on it, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then reads only the getters whose bits are set and applies
 * checked state and visibility to the card and to each box. When the user toggles a box, its
 * InverseBindingListener writes isChecked back into the matching model setter. The check-change
 * listeners are attached only on a full rebind (bit 0x100), which the constructor's invalidateAll
 * makes sure of for the first bind.
 */
package com.cynorix.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;

public class ReshopUpgradeRequestBindingImpl extends ReshopUpgradeRequestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The title is found by id and stored at index 4 of the five-slot array.
        sViewsWithIds.put(R.id.reshop_upgrade_title, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ReshopUpgradeRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReshopUpgradeRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.reshopUpgradeDeltaComfort.setTag(null);
        this.reshopUpgradeFirstClass.setTag(null);
        this.reshopUpgradeRequestSavePreferences.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x100, the full-rebind bit, which every mask in executeBindings
                // contains. The first bind therefore reads all seven properties and attaches the
                // listeners.
                mDirtyFlags = 0x100L;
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
        // Only id 586 is accepted; any other id returns false.
        if (586 == variableId) {
            setReshopUpgradeRequestViewModel((com.cynorix.mobile.android.booking.reshop.itinerary.upgraderequest.ReshopUpgradePreferenceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReshopUpgradeRequestViewModel(@Nullable com.cynorix.mobile.android.booking.reshop.itinerary.upgraderequest.ReshopUpgradePreferenceViewModel ReshopUpgradeRequestViewModel) {
        // Registers the model in observer slot 0 before storing it, so its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ReshopUpgradeRequestViewModel);
        this.mReshopUpgradeRequestViewModel = ReshopUpgradeRequestViewModel;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so a new or null model rereads every property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(586);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReshopUpgradeRequestViewModel((com.cynorix.mobile.android.booking.reshop.itinerary.upgraderequest.ReshopUpgradePreferenceViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReshopUpgradeRequestViewModel(com.cynorix.mobile.android.booking.reshop.itinerary.upgraderequest.ReshopUpgradePreferenceViewModel ReshopUpgradeRequestViewModel, int fieldId) {
        // Field id 0 sets 0x1, the same bit as a new model. Each of the seven listed ids sets one
        // property bit, and unlisted ids return false with no rebind. For example, field 584 sets
        // 0x4; only the masks 0x1ff and 0x105 contain 0x4, so just the first-class checked state
        // is reread and applied.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 587) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 584) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 585) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 582) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 583) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 581) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 600) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a change arriving mid-update sets a
        // fresh bit and is handled on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model these defaults are applied: visibility 0 (View.VISIBLE) and unchecked
        // boxes.
        int reshopUpgradeVisibility = 0;
        boolean reshopUpgradeFirstClassCheck = false;
        boolean reshopSavePrefChecked = false;
        boolean reshopUpgradeComfortPlusCheck = false;
        com.cynorix.mobile.android.booking.reshop.itinerary.upgraderequest.ReshopUpgradePreferenceViewModel reshopUpgradeRequestViewModel = mReshopUpgradeRequestViewModel;
        int reshopUpgradeFirstClassVisibility = 0;
        int reshopUpgradeComfortPlusVisibility = 0;
        int saveToProfileOptionVisibility = 0;

        // 0x1ff is the union of all nine bits. Each inner mask is one property bit plus 0x1 (model
        // replaced) plus 0x100 (full rebind).
        if ((dirtyFlags & 0x1ffL) != 0) {


            if (reshopUpgradeRequestViewModel != null) {
                if ((dirtyFlags & 0x105L) != 0) {
                    // read reshopUpgradeRequestViewModel.reshopUpgradeFirstClassCheck
                    reshopUpgradeFirstClassCheck = reshopUpgradeRequestViewModel.isReshopUpgradeFirstClassCheck();
                }
                if ((dirtyFlags & 0x103L) != 0) {
                    // read reshopUpgradeRequestViewModel.reshopUpgradeVisibility
                    reshopUpgradeVisibility = reshopUpgradeRequestViewModel.getReshopUpgradeVisibility();
                }
                if ((dirtyFlags & 0x111L) != 0) {
                    // read reshopUpgradeRequestViewModel.reshopUpgradeComfortPlusCheck
                    reshopUpgradeComfortPlusCheck = reshopUpgradeRequestViewModel.isReshopUpgradeComfortPlusCheck();
                }
                // For example, field 600 sets 0x80. Only this mask, 0x181, contains it, so only
                // the save-preferences box visibility is reread.
                if ((dirtyFlags & 0x181L) != 0) {
                    // read reshopUpgradeRequestViewModel.saveToProfileOptionVisibility
                    saveToProfileOptionVisibility = reshopUpgradeRequestViewModel.getSaveToProfileOptionVisibility();
                }
                if ((dirtyFlags & 0x109L) != 0) {
                    // read reshopUpgradeRequestViewModel.reshopUpgradeFirstClassVisibility
                    reshopUpgradeFirstClassVisibility = reshopUpgradeRequestViewModel.getReshopUpgradeFirstClassVisibility();
                }
                if ((dirtyFlags & 0x121L) != 0) {
                    // read reshopUpgradeRequestViewModel.reshopUpgradeComfortPlusVisibility
                    reshopUpgradeComfortPlusVisibility = reshopUpgradeRequestViewModel.getReshopUpgradeComfortPlusVisibility();
                }
                if ((dirtyFlags & 0x141L) != 0) {
                    // read reshopUpgradeRequestViewModel.reshopSavePrefChecked
                    reshopSavePrefChecked = reshopUpgradeRequestViewModel.isReshopSavePrefChecked();
                }
            }
        }
        // The root card's visibility follows bit 0x2, as well as a model change or a full rebind.
        if ((dirtyFlags & 0x103L) != 0) {

            this.mboundView0.setVisibility(reshopUpgradeVisibility);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.reshopUpgradeDeltaComfort, reshopUpgradeComfortPlusCheck);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.reshopUpgradeDeltaComfort.setVisibility(reshopUpgradeComfortPlusVisibility);
        }
        // Listeners are set only under 0x100, so replacing the model (0x1) keeps the same
        // listeners. This works because each listener reads mReshopUpgradeRequestViewModel when it
        // fires rather than holding a model. The OnCheckedChangeListener argument is null, so only
        // the inverse listeners are installed.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.reshopUpgradeDeltaComfort, (android.widget.CompoundButton.OnCheckedChangeListener)null, reshopUpgradeDeltaComfortandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.reshopUpgradeFirstClass, (android.widget.CompoundButton.OnCheckedChangeListener)null, reshopUpgradeFirstClassandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.reshopUpgradeRequestSavePreferences, (android.widget.CompoundButton.OnCheckedChangeListener)null, reshopUpgradeRequestSavePreferencesandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.reshopUpgradeFirstClass, reshopUpgradeFirstClassCheck);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            this.reshopUpgradeFirstClass.setVisibility(reshopUpgradeFirstClassVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.reshopUpgradeRequestSavePreferences, reshopSavePrefChecked);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.reshopUpgradeRequestSavePreferences.setVisibility(saveToProfileOptionVisibility);
        }
    }
    /**
     * Fires when reshopUpgradeDeltaComfort changes checked state. It copies isChecked into
     * setReshopUpgradeComfortPlusCheck on the model read at that moment, and does nothing when no
     * model is set.
     */
    private InverseBindingListener reshopUpgradeDeltaComfortandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of reshopUpgradeRequestViewModel.reshopUpgradeComfortPlusCheck
            //         is reshopUpgradeRequestViewModel.setReshopUpgradeComfortPlusCheck(reshopUpgradeDeltaComfort.isChecked())
            boolean viewModelReshopUpgradeComfortPlusCheck = reshopUpgradeDeltaComfort.isChecked();
            // localize variables for thread safety
            // reshopUpgradeRequestViewModel
            com.cynorix.mobile.android.booking.reshop.itinerary.upgraderequest.ReshopUpgradePreferenceViewModel viewModelReshopUpgradeRequestViewModel = mReshopUpgradeRequestViewModel;
            // reshopUpgradeRequestViewModel != null
            boolean viewModelReshopUpgradeRequestViewModelJavaLangObjectNull = false;



            viewModelReshopUpgradeRequestViewModelJavaLangObjectNull = (viewModelReshopUpgradeRequestViewModel) != (null);
            if (viewModelReshopUpgradeRequestViewModelJavaLangObjectNull) {




                viewModelReshopUpgradeRequestViewModel.setReshopUpgradeComfortPlusCheck(viewModelReshopUpgradeComfortPlusCheck);
            }
        }
    };
    /**
     * Same pattern for reshopUpgradeFirstClass: the box state goes to
     * setReshopUpgradeFirstClassCheck, with the model read once into a local so the null check and
     * the call agree.
     */
    private InverseBindingListener reshopUpgradeFirstClassandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of reshopUpgradeRequestViewModel.reshopUpgradeFirstClassCheck
            //         is reshopUpgradeRequestViewModel.setReshopUpgradeFirstClassCheck(reshopUpgradeFirstClass.isChecked())
            boolean viewModelReshopUpgradeFirstClassCheck = reshopUpgradeFirstClass.isChecked();
            // localize variables for thread safety
            // reshopUpgradeRequestViewModel
            com.cynorix.mobile.android.booking.reshop.itinerary.upgraderequest.ReshopUpgradePreferenceViewModel viewModelReshopUpgradeRequestViewModel = mReshopUpgradeRequestViewModel;
            // reshopUpgradeRequestViewModel != null
            boolean viewModelReshopUpgradeRequestViewModelJavaLangObjectNull = false;



            viewModelReshopUpgradeRequestViewModelJavaLangObjectNull = (viewModelReshopUpgradeRequestViewModel) != (null);
            if (viewModelReshopUpgradeRequestViewModelJavaLangObjectNull) {




                viewModelReshopUpgradeRequestViewModel.setReshopUpgradeFirstClassCheck(viewModelReshopUpgradeFirstClassCheck);
            }
        }
    };
    /**
     * Same pattern for reshopUpgradeRequestSavePreferences, writing into setReshopSavePrefChecked;
     * with no model the toggle is not stored.
     */
    private InverseBindingListener reshopUpgradeRequestSavePreferencesandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of reshopUpgradeRequestViewModel.reshopSavePrefChecked
            //         is reshopUpgradeRequestViewModel.setReshopSavePrefChecked(reshopUpgradeRequestSavePreferences.isChecked())
            boolean viewModelReshopSavePrefChecked = reshopUpgradeRequestSavePreferences.isChecked();
            // localize variables for thread safety
            // reshopUpgradeRequestViewModel
            com.cynorix.mobile.android.booking.reshop.itinerary.upgraderequest.ReshopUpgradePreferenceViewModel viewModelReshopUpgradeRequestViewModel = mReshopUpgradeRequestViewModel;
            // reshopUpgradeRequestViewModel != null
            boolean viewModelReshopUpgradeRequestViewModelJavaLangObjectNull = false;



            viewModelReshopUpgradeRequestViewModelJavaLangObjectNull = (viewModelReshopUpgradeRequestViewModel) != (null);
            if (viewModelReshopUpgradeRequestViewModelJavaLangObjectNull) {




                viewModelReshopUpgradeRequestViewModel.setReshopSavePrefChecked(viewModelReshopSavePrefChecked);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reshopUpgradeRequestViewModel
        flag 1 (0x2L): reshopUpgradeRequestViewModel.reshopUpgradeVisibility
        flag 2 (0x4L): reshopUpgradeRequestViewModel.reshopUpgradeFirstClassCheck
        flag 3 (0x8L): reshopUpgradeRequestViewModel.reshopUpgradeFirstClassVisibility
        flag 4 (0x10L): reshopUpgradeRequestViewModel.reshopUpgradeComfortPlusCheck
        flag 5 (0x20L): reshopUpgradeRequestViewModel.reshopUpgradeComfortPlusVisibility
        flag 6 (0x40L): reshopUpgradeRequestViewModel.reshopSavePrefChecked
        flag 7 (0x80L): reshopUpgradeRequestViewModel.saveToProfileOptionVisibility
        flag 8 (0x100L): null
    flag mapping end*/
}
