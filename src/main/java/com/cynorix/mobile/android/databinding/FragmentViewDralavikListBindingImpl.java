/*
 * Binds a DralavikListViewModel to the views of a list screen. The constructor maps the inflated
 * layout into a 27-slot array, passes the typed views to the superclass and schedules a full
 * rebind. Setting the view model, or a property change that the model reports, ORs bits into
 * mDirtyFlags under the object's lock. Later, executeBindings takes and clears those bits, calls
 * only the getters whose mask matches, and writes text, visibility and enabled state into the
 * views. Every mask contains 0x1, set when the whole model changes, and 0x100, set by
 * invalidateAll, so either of these refreshes every view.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;

/**
 * Keeps one observer registration, slot 0, on the view model, so the model's property changes
 * arrive at onFieldChange with localFieldId 0.
 */
public class FragmentViewDralavikListBindingImpl extends FragmentViewDralavikListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have an id but no bound value get slots 14 to 26 here. Slots 1 to 13 are the
        // views whose tags the constructor clears and which executeBindings writes, and slot 0 is
        // the root.
        sViewsWithIds.put(R.id.dralavik_scrollview, 14);
        sViewsWithIds.put(R.id.dralavik_main_container, 15);
        sViewsWithIds.put(R.id.dralavik_description, 16);
        sViewsWithIds.put(R.id.dralavik_certificate_redemption_message, 17);
        sViewsWithIds.put(R.id.dralavik_added_container, 18);
        sViewsWithIds.put(R.id.dralavik_applied_header, 19);
        sViewsWithIds.put(R.id.dralavik_applied_sub_header, 20);
        sViewsWithIds.put(R.id.dralavik_applied_items_recycler_view, 21);
        sViewsWithIds.put(R.id.dralavik_manual_added_header, 22);
        sViewsWithIds.put(R.id.dralavik_manual_added_sub_header, 23);
        sViewsWithIds.put(R.id.dralavik_items_recycler_view, 24);
        sViewsWithIds.put(R.id.dralavik_bottom_sheet_view, 25);
        sViewsWithIds.put(R.id.dralavik_combination_barrier, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentViewDralavikListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an Object array of 27 entries,
        // slots 0 through 26. The private constructor then casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentViewDralavikListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single registration slot 0
        // that setListViewModel uses.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.Barrier) bindings[26]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ScrollView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        this.dralavikAccountAddedHeader.setTag(null);
        this.dralavikAccountAddedHeaderContainer.setTag(null);
        this.dralavikAddLink.setTag(null);
        this.dralavikAppliedHeadersContainer.setTag(null);
        this.dralavikCombinationImage.setTag(null);
        this.dralavikCombinationMessage.setTag(null);
        this.dralavikContinueButton.setTag(null);
        this.dralavikListCreditsSelected.setTag(null);
        this.dralavikManualAddedHeadersContainer.setTag(null);
        this.dralavikManualItemsRecyclerView.setTag(null);
        this.dralavikTitle.setTag(null);
        // The root ConstraintLayout from slot 0 has no superclass field, so it is stored here,
        // where its tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tripCostValue.setTag(null);
        this.tripTotalCostLabel.setTag(null);
        // Stores this binding on the root view, so it can be looked up again from that view.
        setRootTag(root);
        // Schedules the first pass. If no view model is set by then, the views get the default
        // locals from executeBindings: null strings, visibility 0 and a disabled continue button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any pending bits are replaced by 0x100. That loses
                // nothing, because 0x100 is in every mask and every group is read and written.
                mDirtyFlags = 0x100L;
        }
        // Only schedules executeBindings; it does not run the bindings on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, including the 0x100 from invalidateAll, means some view has not yet
            // been updated.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 425 is accepted, and its value is cast to DralavikListViewModel, so an
        // object of another type throws ClassCastException. Any other id returns false to signal
        // that this binding has no such variable.
        if (425 == variableId) {
            setListViewModel((com.cynorix.mobile.android.dralavik.viewmodel.DralavikListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListViewModel(@Nullable com.cynorix.mobile.android.dralavik.viewmodel.DralavikListViewModel ListViewModel) {
        // Moves the slot 0 listener onto the new model before the field is stored, so later
        // property changes from that model reach onFieldChange.
        updateRegistration(0, ListViewModel);
        this.mListViewModel = ListViewModel;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so a new model causes every getter to be read again
            // on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells anyone observing this binding that variable 425 changed, then schedules the
        // rebind.
        notifyPropertyChanged(425);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so a change from any other slot is reported as not
        // handled.
        switch (localFieldId) {
            case 0 :
                return onChangeListViewModel((com.cynorix.mobile.android.dralavik.viewmodel.DralavikListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListViewModel(com.cynorix.mobile.android.dralavik.viewmodel.DralavikListViewModel ListViewModel, int fieldId) {
        // Field id 0 is the Observable code for "all properties changed", so it is treated like a
        // new model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 494) {
            // Each recognised property id sets one bit. Id 494 sets 0x2, which only mask 0x103
            // tests, so only the page title is read and written again. Returning true asks the
            // base class for a rebind; an unknown id returns false and nothing is redrawn.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 12) {
            // Id 12 sets 0x4, which is tested only by mask 0x105, the add-link text.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 126) {
            // Id 126 sets 0x8, and mask 0x109 updates the combination image and message together.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 635) {
            // Id 635 sets 0x10, which selects mask 0x111, the visibility of the credits-selected
            // text.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 569) {
            // Id 569 sets 0x20, and mask 0x121 updates the visibility of both trip cost views.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 568) {
            // Id 568 sets 0x40, and mask 0x141 rewrites the trip cost text.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 173) {
            // Id 173 sets 0x80, and mask 0x181 updates whether the continue button is enabled.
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
        // Takes and clears the bits under the lock. A change that arrives during this pass sets
        // new bits and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place for any group whose mask misses, or when listViewModel is
        // null.
        int listViewModelManuallyAddedDralavikVisibility = 0;
        com.cynorix.mobile.android.dralavik.viewmodel.DralavikListViewModel listViewModel = mListViewModel;
        int listViewModelAddEdocLink = 0;
        boolean listViewModelContinueButtonEnabled = false;
        int listViewModelAppliedDralavikVisibility = 0;
        int listViewModelSelectedDralavikTextVisibility = 0;
        int listViewModelRemainingTripTotalCostVisibility = 0;
        java.lang.String listViewModelRemainingRemainingPriceForPassengerValue = null;
        java.lang.String listViewModelAccountDralavikHeaderText = null;
        int listViewModelPageTitle = 0;
        int listViewModelAccountDralavikHeaderVisibility = 0;
        int listViewModelCombinationMessageVisibility = 0;

        // 0x1ff covers all nine flag bits, so the reads are skipped only when nothing is pending.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // No single property id sets a bit that selects this group. The header text and the
            // three container visibilities are read again only on a new model, on id 0, or after
            // invalidateAll. For example, id 494 sets 0x2, and 0x2 & 0x101 = 0, so this group is
            // skipped.
            if (((dirtyFlags & 0x101L) != 0)) {

                    // The header text is built from a Context taken from the root view.
                    if (listViewModel != null) {
                        // read listViewModel.manuallyAddedDralavikVisibility
                        listViewModelManuallyAddedDralavikVisibility = listViewModel.getManuallyAddedDralavikVisibility();
                        // read listViewModel.appliedDralavikVisibility
                        listViewModelAppliedDralavikVisibility = listViewModel.getAppliedDralavikVisibility();
                        // read listViewModel.getAccountDralavikHeaderText(this.getRoot().getContext())
                        listViewModelAccountDralavikHeaderText = listViewModel.getAccountDralavikHeaderText(this.getRoot().getContext());
                        // read listViewModel.accountDralavikHeaderVisibility
                        listViewModelAccountDralavikHeaderVisibility = listViewModel.getAccountDralavikHeaderVisibility();
                    }
            }
            if (((dirtyFlags & 0x105L) != 0)) {

                    if (listViewModel != null) {
                        // read listViewModel.addEdocLink
                        listViewModelAddEdocLink = listViewModel.getAddEdocLink();
                    }
            }
            if (((dirtyFlags & 0x109L) != 0)) {

                    if (listViewModel != null) {
                        // read listViewModel.combinationMessageVisibility
                        listViewModelCombinationMessageVisibility = listViewModel.getCombinationMessageVisibility();
                    }
            }
            if (((dirtyFlags & 0x111L) != 0)) {

                    if (listViewModel != null) {
                        // read listViewModel.selectedDralavikTextVisibility
                        listViewModelSelectedDralavikTextVisibility = listViewModel.getSelectedDralavikTextVisibility();
                    }
            }
            // With pending bits of just 0x2, 0x2 & 0x103 = 0x2, which is nonzero, so only this
            // read and the matching title write run.
            if (((dirtyFlags & 0x103L) != 0)) {

                    if (listViewModel != null) {
                        // read listViewModel.pageTitle
                        listViewModelPageTitle = listViewModel.getPageTitle();
                    }
            }
            if (((dirtyFlags & 0x121L) != 0)) {

                    if (listViewModel != null) {
                        // read listViewModel.remainingTripTotalCostVisibility
                        listViewModelRemainingTripTotalCostVisibility = listViewModel.getRemainingTripTotalCostVisibility();
                    }
            }
            if (((dirtyFlags & 0x181L) != 0)) {

                    if (listViewModel != null) {
                        // read listViewModel.continueButtonEnabled
                        listViewModelContinueButtonEnabled = listViewModel.isContinueButtonEnabled();
                    }
            }
            if (((dirtyFlags & 0x141L) != 0)) {

                    if (listViewModel != null) {
                        // read listViewModel.getRemainingRemainingPriceForPassengerValue()
                        listViewModelRemainingRemainingPriceForPassengerValue = listViewModel.getRemainingRemainingPriceForPassengerValue();
                    }
            }
        }
        // The write masks repeat the read masks, so a view is written only in a pass where its
        // value was read. The manual-added header container and its RecyclerView share one
        // visibility value.
        if ((dirtyFlags & 0x101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dralavikAccountAddedHeader, listViewModelAccountDralavikHeaderText);
            this.dralavikAccountAddedHeaderContainer.setVisibility(listViewModelAccountDralavikHeaderVisibility);
            this.dralavikAppliedHeadersContainer.setVisibility(listViewModelAppliedDralavikVisibility);
            this.dralavikManualAddedHeadersContainer.setVisibility(listViewModelManuallyAddedDralavikVisibility);
            this.dralavikManualItemsRecyclerView.setVisibility(listViewModelManuallyAddedDralavikVisibility);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // getAddEdocLink returns an int, so this calls TextView's setText(int) overload, which
            // treats the value as a string resource id.
            this.dralavikAddLink.setText(listViewModelAddEdocLink);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // The image and the message share one visibility value, so they are always shown or
            // hidden together.
            this.dralavikCombinationImage.setVisibility(listViewModelCombinationMessageVisibility);
            this.dralavikCombinationMessage.setVisibility(listViewModelCombinationMessageVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Stays false, which disables the button, while no view model is set.
            this.dralavikContinueButton.setEnabled(listViewModelContinueButtonEnabled);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.dralavikListCreditsSelected.setVisibility(listViewModelSelectedDralavikTextVisibility);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            // The page title is also an int passed to setText, so it is looked up as a resource.
            this.dralavikTitle.setText(listViewModelPageTitle);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // The label and the value share one visibility value.
            this.tripCostValue.setVisibility(listViewModelRemainingTripTotalCostVisibility);
            this.tripTotalCostLabel.setVisibility(listViewModelRemainingTripTotalCostVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // The price string goes through the library text adapter, apart from the visibility
            // that is set above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tripCostValue, listViewModelRemainingRemainingPriceForPassengerValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listViewModel
        flag 1 (0x2L): listViewModel.pageTitle
        flag 2 (0x4L): listViewModel.addEdocLink
        flag 3 (0x8L): listViewModel.combinationMessageVisibility
        flag 4 (0x10L): listViewModel.selectedDralavikTextVisibility
        flag 5 (0x20L): listViewModel.remainingTripTotalCostVisibility
        flag 6 (0x40L): listViewModel.remainingRemainingPriceForPassengerValue
        flag 7 (0x80L): listViewModel.continueButtonEnabled
        flag 8 (0x100L): null
    flag mapping end*/
}
