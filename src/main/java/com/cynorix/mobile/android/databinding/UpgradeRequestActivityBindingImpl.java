/*
 * Binds one screen's views to a presenter, a spinner adapter and an observable list view model,
 * using the androidx data binding runtime. A long of dirty bits records what changed: bit 0x1 for
 * the view model as a whole, 0x2 and 0x4 for the presenter and adapter, one bit per view-model
 * property from 0x8 to 0x1000000, and 0x2000000 to refresh everything. The setters and
 * onFieldChange set bits under a lock and ask for a rebind. executeBindings takes and clears the
 * bits, reads only the properties whose bits are set, and pushes them into the views. User input
 * goes the other way, through callback objects tagged with a source id, into the presenter or the
 * adapter.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.cynorix.mobile.android.R;

/**
 * The three Listener interfaces let the callback objects built in the constructor call back into
 * the _internalCallback methods below, passing the small integer id each was created with so one
 * method can serve several views.
 */
public class UpgradeRequestActivityBindingImpl extends UpgradeRequestActivityBinding implements com.cynorix.mobile.android.generated.callback.OnCheckedChangeListener.Listener, com.cynorix.mobile.android.generated.callback.OnClickListener.Listener, com.cynorix.mobile.android.generated.callback.OnItemSelected.Listener {

    /**
     * Stays null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds the views that mapBindings finds by resource id instead of by binding tag, keyed to
     * their slot in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The seat-preference error text is the only view found by id, and it fills slot 21, the
        // last of the 22 slots the public constructor asks for.
        sViewsWithIds.put(R.id.dcp_seat_preferences_error, 21);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * mboundView10 and mboundView14 get visibility updates in executeBindings; mboundView0,
     * mboundView1 and mboundView4 only have their tags cleared in the constructor.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    // listeners
    private final android.view.View.OnClickListener mCallback108;
    /**
     * The numbers in these field names do not match the source ids they carry: mCallback100 is id
     * 1, mCallback101 to mCallback107 are ids 2 to 8, mCallback108 is id 9 and mCallback109 is id
     * 10.
     */
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback100;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback101;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback102;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback103;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback104;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback105;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback106;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback107;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback109;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view's tree and returns a 22-element array in which each bound
     * view sits at its layout index, ready for the private constructor to cast.
     */
    public UpgradeRequestActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private UpgradeRequestActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to the superclass is the number of observable slots; only slot 0 is used,
        // by bindViewModel for the view model. The cast views must stay in the order the
        // superclass constructor declares its fields.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag that mapBindings used to find each bound view, so the views carry no
        // binding tag once they are wired up.
        this.applyToAllUpgradeRequest.setTag(null);
        this.applyToAllUpgradeRequestBsoc.setTag(null);
        this.checkboxRequestUpgradeComfortPlus.setTag(null);
        this.checkboxRequestUpgradeComfortPlusPreference.setTag(null);
        this.checkboxRequestUpgradeDcpPreferenceAisle.setTag(null);
        this.checkboxRequestUpgradeDcpPreferenceMiddle.setTag(null);
        this.checkboxRequestUpgradeDcpPreferenceWindow.setTag(null);
        this.checkboxRequestUpgradeFirstBusiness.setTag(null);
        this.comfortPlusPreferencesContainer.setTag(null);
        this.flightSelectionDropdown.setTag(null);
        this.layoutRequestUpgradeComfortPlus.setTag(null);
        // Views the superclass does not hold are kept here from their array slots so that
        // executeBindings can reach them.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.numFlightsText.setTag(null);
        this.saveUpgrade.setTag(null);
        this.upgradeRequestCabinDescription.setTag(null);
        this.upgradeRequestSeatPreferenceContainer.setTag(null);
        this.upgradeRequestWCabinDescription.setTag(null);
        // Records this binding on the root view, so later lookups for the same root return this
        // object.
        setRootTag(root);
        // listeners
        mCallback108 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 9);
        // Each callback wraps this binding and a source id. The ids decide which branch of the
        // _internalCallback methods a view's event takes, so an id must not be reused across views
        // of the same listener kind unless both should do the same thing.
        mCallback100 = new com.cynorix.mobile.android.generated.callback.OnItemSelected(this, 1);
        mCallback101 = new com.cynorix.mobile.android.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback102 = new com.cynorix.mobile.android.generated.callback.OnCheckedChangeListener(this, 3);
        mCallback103 = new com.cynorix.mobile.android.generated.callback.OnCheckedChangeListener(this, 4);
        mCallback104 = new com.cynorix.mobile.android.generated.callback.OnCheckedChangeListener(this, 5);
        mCallback105 = new com.cynorix.mobile.android.generated.callback.OnCheckedChangeListener(this, 6);
        mCallback106 = new com.cynorix.mobile.android.generated.callback.OnCheckedChangeListener(this, 7);
        mCallback107 = new com.cynorix.mobile.android.generated.callback.OnCheckedChangeListener(this, 8);
        mCallback109 = new com.cynorix.mobile.android.generated.callback.OnCheckedChangeListener(this, 10);
        // Runs last, after every view and callback field has been assigned, so the first binding
        // pass finds none of them null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the refresh-all bit. Every mask in executeBindings includes 0x2000000,
                // so this one bit makes the next pass read every property and also attach the
                // listeners.
                mDirtyFlags = 0x2000000L;
        }
        // Schedules executeBindings through the base class instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the presenter bit 0x2, which executeBindings never
            // tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (549 == variableId) {
            bindPresenter((app.upgrade4.UpgradeRequestPresenter) variable);
        }
        else if (654 == variableId) {
            bindListAdapter((com.cynorix.mobile.android.requestupgrade.adapter.UpgradeRequestListAdapter) variable);
        }
        else if (729 == variableId) {
            bindViewModel((app.upgrade.view.UpgradeListViewModel) variable);
        }
        else {
            // Unknown ids are not an error; returning false tells the caller this binding has no
            // such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void bindPresenter(@Nullable app.upgrade4.UpgradeRequestPresenter Presenter) {
        // The presenter is read only when a callback fires, so setting it needs no view update;
        // bit 0x2 is set but no block in executeBindings tests it.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets bindings that observe this one hear that the presenter variable changed.
        notifyPropertyChanged(549);
        super.requestRebind();
    }
    @Override
    public void bindListAdapter(@Nullable com.cynorix.mobile.android.requestupgrade.adapter.UpgradeRequestListAdapter SpinnerAdapter) {
        // The adapter is used in two places: setAdapter in executeBindings, which bit 0x4
        // triggers, and the item-selected callback, which reads this field when it fires.
        this.mSpinnerAdapter = SpinnerAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(654);
        super.requestRebind();
    }
    @Override
    public void bindViewModel(@Nullable app.upgrade.view.UpgradeListViewModel ViewModel) {
        // Registers the new view model in observable slot 0 and drops any earlier registration, so
        // property changes on it arrive through onFieldChange with localFieldId 0. A null value
        // leaves the slot with no observer.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every view-model mask in executeBindings, so swapping the view
            // model rereads every property it feeds.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(729);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other localFieldId is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.upgrade.view.UpgradeListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a changed property id on the view model into its own dirty bit, so the next pass
     * rereads only that property. Returning true tells the base class to schedule a rebind.
     */
    private boolean onChangeViewModel(app.upgrade.view.UpgradeListViewModel ViewModel, int fieldId) {
        // Field id 0 means the view model reports that all its properties changed, so it sets 0x1,
        // the same bit as a new view model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 239) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 636) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 308) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 311) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 309) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 310) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 131) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 127) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 128) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 132) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 135) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 137) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        // An unlisted property id sets no bit and returns false, so no rebind is asked for.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. A change that arrives while the views
        // are being updated sets fresh bits, which the next pass handles.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once into a local, so a setter running on another thread cannot
        // change it halfway through the pass.
        com.cynorix.mobile.android.requestupgrade.adapter.UpgradeRequestListAdapter spinnerAdapter = mSpinnerAdapter;
        app.upgrade.view.UpgradeListViewModel viewModel = mViewModel;
        // These defaults reach the views when the view model is null; a visibility of 0 equals
        // View.VISIBLE, so a null view model leaves those views shown.
        int viewModelSelectedFlightPosition = 0;
        java.lang.String viewModelFirstClassCabinDescription = null;
        boolean viewModelComfortPlusSeatPreferenceMiddleCheckedState = false;
        int viewModelApplyToAllBSOCCheckboxVisibility = 0;
        java.lang.String flightsHeader = null;
        int viewModelComfortPlusCheckboxVisibility = 0;
        int viewModelComfortPlusPreferencesLayoutVisibility = 0;
        boolean viewModelIsDropdownEnabled = false;
        int viewModelComfortPlusLayoutVisibility = 0;
        boolean viewModelComfortPlusSeatPreferenceWindowCheckedState = false;
        int viewModelApplyToAllCheckboxVisibility = 0;
        boolean viewModelComfortPlusSeatPreferenceAisleCheckedState = false;
        boolean viewModelFirstClassCheckboxState = false;
        int viewModelFirstClassCheckboxVisibility = 0;
        int viewModelComfortPlusSeatPreferencesVisibility = 0;
        int viewModelComfortPlusCheckboxText = 0;
        int viewModelComfortPlusSeatPreferencesErrorVisibility = 0;
        boolean viewModelComfortPlusPreferencesCheckedState = false;
        int viewModelFirstClassCheckboxText = 0;
        int viewModelComfortPlusMessageVisibility = 0;
        boolean viewModelComfortPlusCheckedState = false;
        boolean viewModelIsApplyToAllChecked = false;
        java.lang.String viewModelComfortPlusCabinHeaderDescription = null;

        // The mask covers every bit except 0x2 and 0x4, so a pass caused only by a new presenter
        // or adapter never reads the view model.
        if ((dirtyFlags & 0x3fffff9L) != 0) {

                // Each mask is the refresh-all bit, the whole-view-model bit and one property's
                // bit; 0x2000011 here is 0x2000000, 0x10 and 0x1.
                if ((dirtyFlags & 0x2000011L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selectedFlightPosition
                            viewModelSelectedFlightPosition = viewModel.getSelectedIndex();
                        }
                }
                if ((dirtyFlags & 0x2000021L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.firstClassCabinDescription
                            viewModelFirstClassCabinDescription = viewModel.getCabinHeader();
                        }
                }
                if ((dirtyFlags & 0x2200001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.comfortPlusSeatPreferenceMiddleCheckedState
                            viewModelComfortPlusSeatPreferenceMiddleCheckedState = viewModel.isMiddlePreferenceChecked();
                        }
                }
                if ((dirtyFlags & 0x2800001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.applyToAllBSOCCheckboxVisibility
                            viewModelApplyToAllBSOCCheckboxVisibility = viewModel.getPrimaryVisibility();
                        }
                }
                // This mask has no property bit, so the count label changes only when the view
                // model is replaced, reports a change to all properties, or everything is
                // invalidated.
                if ((dirtyFlags & 0x2000001L) != 0) {

                        // The root view's Context lets the view model resolve string resources for
                        // the label.
                        if (viewModel != null) {
                            // read viewModel.getCountLabel(context)
                            flightsHeader = viewModel.getCountLabel(getRoot().getContext());
                        }
                }
                if ((dirtyFlags & 0x2000801L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.comfortPlusCheckboxVisibility
                            viewModelComfortPlusCheckboxVisibility = viewModel.getUpgradeVisibility();
                        }
                }
                if ((dirtyFlags & 0x2008001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.comfortPlusPreferencesLayoutVisibility
                            viewModelComfortPlusPreferencesLayoutVisibility = viewModel.getComfortPlusVisibility();
                        }
                }
                if ((dirtyFlags & 0x2000009L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.dropdownEnabled
                            viewModelIsDropdownEnabled = viewModel.hasMultipleItems();
                        }
                }
                if ((dirtyFlags & 0x2000201L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.comfortPlusLayoutVisibility
                            viewModelComfortPlusLayoutVisibility = viewModel.getUpgradeStatusVisibility();
                        }
                }
                if ((dirtyFlags & 0x2100001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.comfortPlusSeatPreferenceWindowCheckedState
                            viewModelComfortPlusSeatPreferenceWindowCheckedState = viewModel.isWindowPreferenceChecked();
                        }
                }
                if ((dirtyFlags & 0x3000001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.applyToAllCheckboxVisibility
                            viewModelApplyToAllCheckboxVisibility = viewModel.getSecondaryVisibility();
                        }
                }
                if ((dirtyFlags & 0x2080001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.comfortPlusSeatPreferenceAisleCheckedState
                            viewModelComfortPlusSeatPreferenceAisleCheckedState = viewModel.isAisePreferenceChecked();
                        }
                }
                if ((dirtyFlags & 0x2000081L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.firstClassCheckboxState
                            viewModelFirstClassCheckboxState = viewModel.isFirstClassUpgradeChecked();
                        }
                }
                if ((dirtyFlags & 0x2000041L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.firstClassCheckboxVisibility
                            viewModelFirstClassCheckboxVisibility = viewModel.getFirstClassUpgradeVisibility();
                        }
                }
                if ((dirtyFlags & 0x2020001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.comfortPlusSeatPreferencesVisibility
                            viewModelComfortPlusSeatPreferencesVisibility = viewModel.getComfortPlusRowVisibility();
                        }
                }
                if ((dirtyFlags & 0x2002001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.comfortPlusCheckboxText
                            viewModelComfortPlusCheckboxText = viewModel.getBsocHeaderRes();
                        }
                }
                if ((dirtyFlags & 0x2040001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.comfortPlusSeatPreferencesErrorVisibility
                            viewModelComfortPlusSeatPreferencesErrorVisibility = viewModel.getPreferencesVisibility();
                        }
                }
                if ((dirtyFlags & 0x2010001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.comfortPlusPreferencesCheckedState
                            viewModelComfortPlusPreferencesCheckedState = viewModel.isComfortPlusVisible();
                        }
                }
                if ((dirtyFlags & 0x2000101L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.firstClassCheckboxText
                            viewModelFirstClassCheckboxText = viewModel.getSelectedHeaderRes();
                        }
                }
                if ((dirtyFlags & 0x2004001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.comfortPlusMessageVisibility
                            viewModelComfortPlusMessageVisibility = viewModel.getBsocGoneVisibility();
                        }
                }
                if ((dirtyFlags & 0x2001001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.comfortPlusCheckedState
                            viewModelComfortPlusCheckedState = viewModel.isUpgradeAvailable();
                        }
                }
                if ((dirtyFlags & 0x2400001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isApplyToAllChecked
                            viewModelIsApplyToAllChecked = viewModel.isEnabled();
                        }
                }
                if ((dirtyFlags & 0x2000401L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.comfortPlusCabinHeaderDescription
                            viewModelComfortPlusCabinHeaderDescription = viewModel.getSelectedFlightLabel();
                        }
                }
        }
        // One view-model value sets the checked state of both apply-to-all boxes. On the first
        // pass this runs before their listeners are attached below, so this first sync does not
        // reach the presenter.
        if ((dirtyFlags & 0x2400001L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.applyToAllUpgradeRequest, viewModelIsApplyToAllChecked);
            CompoundButtonBindingAdapter.setChecked(this.applyToAllUpgradeRequestBsoc, viewModelIsApplyToAllChecked);
        }
        if ((dirtyFlags & 0x3000001L) != 0) {

            this.applyToAllUpgradeRequest.setVisibility(viewModelApplyToAllCheckboxVisibility);
        }
        // Only the refresh-all bit attaches listeners, so they are set once after invalidateAll
        // and are not reattached when single properties change.
        if ((dirtyFlags & 0x2000000L) != 0) {

            // Both apply-to-all boxes use callbacks (ids 10 and 8) that lead to the same presenter
            // method.
            CompoundButtonBindingAdapter.setListeners(this.applyToAllUpgradeRequest, mCallback109, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.applyToAllUpgradeRequestBsoc, mCallback107, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.checkboxRequestUpgradeComfortPlus, mCallback102, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.checkboxRequestUpgradeComfortPlusPreference, mCallback103, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.checkboxRequestUpgradeDcpPreferenceAisle, mCallback104, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.checkboxRequestUpgradeDcpPreferenceMiddle, mCallback106, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.checkboxRequestUpgradeDcpPreferenceWindow, mCallback105, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.checkboxRequestUpgradeFirstBusiness, mCallback101, (InverseBindingListener) null);
            // Only item selection is observed; the nothing-selected and inverse-binding arguments
            // are null, so clearing the selection is not reported and the dropdown writes nothing
            // back to the view model.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.flightSelectionDropdown, mCallback100, (AdapterViewBindingAdapter.OnNothingSelected) null, (InverseBindingListener) null);
            this.saveUpgrade.setOnClickListener(mCallback108);
        }
        if ((dirtyFlags & 0x2800001L) != 0) {

            this.applyToAllUpgradeRequestBsoc.setVisibility(viewModelApplyToAllBSOCCheckboxVisibility);
        }
        // These setChecked calls come after the listeners are attached, so a change in checked
        // state made here is reported to the presenter in the same way as a tap.
        if ((dirtyFlags & 0x2001001L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkboxRequestUpgradeComfortPlus, viewModelComfortPlusCheckedState);
        }
        if ((dirtyFlags & 0x2002001L) != 0) {

            // The view model supplies a string resource id, so this uses the int overload of
            // setText, which looks the text up in resources.
            this.checkboxRequestUpgradeComfortPlus.setText(viewModelComfortPlusCheckboxText);
        }
        // The comfort checkbox and its cabin description share one visibility value, so they are
        // always shown or hidden together.
        if ((dirtyFlags & 0x2000801L) != 0) {

            this.checkboxRequestUpgradeComfortPlus.setVisibility(viewModelComfortPlusCheckboxVisibility);
            this.upgradeRequestWCabinDescription.setVisibility(viewModelComfortPlusCheckboxVisibility);
        }
        if ((dirtyFlags & 0x2010001L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkboxRequestUpgradeComfortPlusPreference, viewModelComfortPlusPreferencesCheckedState);
        }
        if ((dirtyFlags & 0x2080001L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkboxRequestUpgradeDcpPreferenceAisle, viewModelComfortPlusSeatPreferenceAisleCheckedState);
        }
        if ((dirtyFlags & 0x2200001L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkboxRequestUpgradeDcpPreferenceMiddle, viewModelComfortPlusSeatPreferenceMiddleCheckedState);
        }
        if ((dirtyFlags & 0x2100001L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkboxRequestUpgradeDcpPreferenceWindow, viewModelComfortPlusSeatPreferenceWindowCheckedState);
        }
        if ((dirtyFlags & 0x2000081L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkboxRequestUpgradeFirstBusiness, viewModelFirstClassCheckboxState);
        }
        if ((dirtyFlags & 0x2000101L) != 0) {

            this.checkboxRequestUpgradeFirstBusiness.setText((viewModelFirstClassCheckboxText));
        }
        // Likewise the first-class checkbox and its cabin description share one visibility value.
        if ((dirtyFlags & 0x2000041L) != 0) {

            this.checkboxRequestUpgradeFirstBusiness.setVisibility((viewModelFirstClassCheckboxVisibility));
            this.upgradeRequestCabinDescription.setVisibility((viewModelFirstClassCheckboxVisibility));
        }
        if ((dirtyFlags & 0x2008001L) != 0) {

            this.comfortPlusPreferencesContainer.setVisibility((viewModelComfortPlusPreferencesLayoutVisibility));
        }
        if ((dirtyFlags & 0x2000009L) != 0) {

            this.flightSelectionDropdown.setEnabled(viewModelIsDropdownEnabled);
        }
        if ((dirtyFlags & 0x2000011L) != 0) {

            // Sets the spinner's selection from the view model's selected index; a selection
            // change the spinner reports is forwarded to the adapter by the item-selected
            // callback.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.flightSelectionDropdown, (viewModelSelectedFlightPosition));
        }
        // Only bit 0x4 from bindListAdapter or the refresh-all bit reaches this, so view-model
        // changes never reset the adapter.
        if ((dirtyFlags & 0x2000004L) != 0) {

            this.flightSelectionDropdown.setAdapter(spinnerAdapter);
        }
        if ((dirtyFlags & 0x2000201L) != 0) {

            this.layoutRequestUpgradeComfortPlus.setVisibility((viewModelComfortPlusLayoutVisibility));
        }
        if ((dirtyFlags & 0x2004001L) != 0) {

            this.mboundView10.setVisibility((viewModelComfortPlusMessageVisibility));
        }
        if ((dirtyFlags & 0x2040001L) != 0) {

            this.mboundView14.setVisibility((viewModelComfortPlusSeatPreferencesErrorVisibility));
        }
        if ((dirtyFlags & 0x2000001L) != 0) {

            // Goes through the binding adapter's setText, so a null label clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numFlightsText, (flightsHeader));
        }
        if ((dirtyFlags & 0x2000021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upgradeRequestCabinDescription, (viewModelFirstClassCabinDescription));
        }
        if ((dirtyFlags & 0x2020001L) != 0) {

            this.upgradeRequestSeatPreferenceContainer.setVisibility((viewModelComfortPlusSeatPreferencesVisibility));
        }
        if ((dirtyFlags & 0x2000401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upgradeRequestWCabinDescription, (viewModelComfortPlusCabinHeaderDescription));
        }
    }
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // presenter
        app.upgrade4.UpgradeRequestPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // Maps each checkbox to a presenter method by source id: 2 first/business box, 3 comfort
        // box, 4 comfort preference box, 5 aisle, 6 window, 7 middle, 8 and 10 the two
        // apply-to-all boxes. The new checked state is passed on, and nothing happens while no
        // presenter is bound.
        switch(sourceId) {
            // Reached from the first/business checkbox through mCallback101.
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setDowngradeChecked(callbackArg_1);
                }
                break;
            }
            // Reached from the comfort checkbox through mCallback102.
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setWaitlistChecked(callbackArg_1);
                }
                break;
            }
            // Reached from the comfort preference checkbox through mCallback103.
            case 4: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setCancelChecked(callbackArg_1);
                }
                break;
            }
            // Reached from the aisle preference checkbox through mCallback104.
            case 5: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setSeatChecked(callbackArg_1);
                }
                break;
            }
            // Reached from the window preference checkbox through mCallback105.
            case 6: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setRefundChecked(callbackArg_1);
                }
                break;
            }
            // Reached from the middle preference checkbox through mCallback106.
            case 7: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setAcceptanceChecked(callbackArg_1);
                }
                break;
            }
            // Reached from the BSOC apply-to-all checkbox through mCallback107.
            case 8: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setUpgradeChecked(callbackArg_1);
                }
                break;
            }
            // Reached from the other apply-to-all checkbox through mCallback109; it calls the same
            // presenter method as case 8.
            case 10: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setUpgradeChecked(callbackArg_1);
                }
                break;
            }
        }
    }
    /**
     * The dropdown is the only item-selected source, so sourceId is not checked. The spinner's
     * arguments go to the adapter unchanged, and the event is dropped if no adapter is bound.
     */
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        // spinnerAdapter
        com.cynorix.mobile.android.requestupgrade.adapter.UpgradeRequestListAdapter spinnerAdapter = mSpinnerAdapter;
        // spinnerAdapter != null
        boolean spinnerAdapterJavaLangObjectNull = false;

        spinnerAdapterJavaLangObjectNull = (spinnerAdapter) != (null);
        if (spinnerAdapterJavaLangObjectNull) {
            spinnerAdapter.onItemSelected(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    /**
     * The save button is the only click source, so sourceId is not checked. Clicks before a
     * presenter is bound do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        app.upgrade4.UpgradeRequestPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;


        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.confirmUpgrade();
        }
    }
}
