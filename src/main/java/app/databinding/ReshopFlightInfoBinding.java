/*
 * Binds a reshop flight-details view model to two custom views. The flight info checkbox shows a
 * title, origin, destination and date plus its checked and enabled state; the flight search view
 * shows search origin, destination, date, date error, enabled inputs and its visibility. setModel
 * registers the model in observer slot 0 and marks 0x1, onChangeModel maps each property
 * notification to one of bits 0x2 to 0x100, and invalidateAll marks 0x200. executeBindings takes
 * and clears the flags under the lock, reads only the values whose mask is hit, and calls the
 * matching binding adapters with the same masks, so unrelated views are left alone.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;

public class ReshopFlightInfoBinding extends ReshopFlightInfoBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ReshopFlightInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged slots: 0 is the root ConstraintLayout, 1 the checkbox and 2 the search
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReshopFlightInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setModel fills with the model.
        super(bindingComponent, root, 1
            , (com.cynorix.mobile.android.booking.reshop.view.ReshopFlightInfoCheckBox) bindings[1]
            , (com.cynorix.mobile.android.booking.reshop.view.ReshopFlightSearchView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.flightInfoCheckBox.setTag(null);
        this.flightSearchView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the catch-all bit; every mask in executeBindings contains it, so an
                // invalidation refreshes every view.
                mDirtyFlags = 0x200L;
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
        // 331 is the only accepted variable id, and it routes to setModel.
        if (331 == variableId) {
            setModel((com.cynorix.mobile.android.booking.reshop.changeflight.ReshopFlightDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.cynorix.mobile.android.booking.reshop.changeflight.ReshopFlightDetailsViewModel Model) {
        // Swaps the slot-0 observer to the new model first, so notifications from a replaced model
        // no longer mark this binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(331);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.cynorix.mobile.android.booking.reshop.changeflight.ReshopFlightDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.cynorix.mobile.android.booking.reshop.changeflight.ReshopFlightDetailsViewModel Model, int fieldId) {
        // Field id 0 marks 0x1, the same bit setModel uses, which every mask includes, so a
        // whole-object notification refreshes everything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 335) {
            // Each named property id sets one bit: 335 sets 0x2, 347 sets 0x4, 332 sets 0x8, 345
            // sets 0x10, 608 sets 0x20, 605 sets 0x40, 355 sets 0x80 and 207 sets 0x100. Unlisted
            // ids return false.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 347) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 332) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 345) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 608) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 605) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 355) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 207) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, false or 0, so a null model or a skipped block still leaves a
        // defined value; only values whose mask matches are later written to views.
        java.lang.String modelGetSearchDestination = null;
        java.lang.String flightInfoCheckBoxAndroidStringFlightTitleReplaceModelModelFlightItemTitleIndex = null;
        java.lang.String modelGetSearchOrigin = null;
        boolean modelIsFlightEnabled = false;
        java.lang.String modelGetFormattedSearchDate = null;
        java.lang.String modelGetFormattedDate = null;
        java.lang.String modelGetOrigin = null;
        boolean modelIsFlightSelected = false;
        com.cynorix.mobile.android.booking.reshop.changeflight.ReshopFlightDetailsViewModel Model = mModel;
        java.lang.String modelGetDestination = null;
        int modelGetFlightItemTitleIndex = 0;
        boolean modelIsFlightInfoVisible = false;
        int modelGetFlightSearchVisibility = 0;
        boolean modelIsDateError = false;

        // 0x3ff is the union of all ten bits.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x201 contains no property bit, so the formatted date, info visibility, origin and
            // destination are re-read only when the model is set, reports field id 0, or the
            // binding is invalidated; no single-property notification reaches them.
            if (((dirtyFlags & 0x201L) != 0)) {
                    if (Model != null) {
                        // read model.getFormattedDate()
                        modelGetFormattedDate = Model.getFormattedDate();
                    }


                    if (Model != null) {
                        // read model.isFlightInfoVisible()
                        modelIsFlightInfoVisible = Model.isFlightInfoVisible();
                    }


                    if (Model != null) {
                        // read model.getOrigin()
                        modelGetOrigin = Model.getOrigin();
                    }


                    if (Model != null) {
                        // read model.getDestination()
                        modelGetDestination = Model.getDestination();
                    }
            }

            // 0x205 adds 0x4, the bit set by property 347.
            if (((dirtyFlags & 0x205L) != 0)) {
                    if (Model != null) {
                        // read model.isFlightSelected()
                        modelIsFlightSelected = Model.isFlightSelected();
                    }
            }

            // 0x209 adds 0x8, the bit set by property 332; the enabled value later feeds both the
            // checkbox and the search inputs.
            if (((dirtyFlags & 0x209L) != 0)) {
                    if (Model != null) {
                        // read model.isFlightEnabled()
                        modelIsFlightEnabled = Model.isFlightEnabled();
                    }
            }

            // 0x241 adds 0x40 from property 605 for the search destination; 0x221 below adds 0x20
            // from property 608 for the search origin.
            if (((dirtyFlags & 0x241L) != 0)) {
                    if (Model != null) {
                        // read model.getSearchDestination()
                        modelGetSearchDestination = Model.getSearchDestination();
                    }
            }

            // 0x211 adds 0x10 from property 345. A null model leaves the visibility at 0, which
            // equals View.VISIBLE.
            if (((dirtyFlags & 0x211L) != 0)) {
                    if (Model != null) {
                        // read model.getFlightSearchVisibility()
                        modelGetFlightSearchVisibility = Model.getFlightSearchVisibility();
                    }
            }

            // 0x301 adds 0x100 from property 207, the date error state.
            if (((dirtyFlags & 0x301L) != 0)) {
                    if (Model != null) {
                        // read model.isDateError()
                        modelIsDateError = Model.isDateError();
                    }
            }

            if (((dirtyFlags & 0x221L) != 0)) {
                    if (Model != null) {
                        // read model.getSearchOrigin()
                        modelGetSearchOrigin = Model.getSearchOrigin();
                    }
            }

            // 0x203 adds 0x2 from property 335. The string resource is formatted even when the
            // model is null, in which case the default index 0 is used.
            if (((dirtyFlags & 0x203L) != 0)) {
                    if (Model != null) {
                        // read model.getFlightItemTitleIndex()
                        modelGetFlightItemTitleIndex = Model.getFlightItemTitleIndex();
                    }


                    // read @string/flight_title_replace(model.getFlightItemTitleIndex())
                    flightInfoCheckBoxAndroidStringFlightTitleReplaceModelModelFlightItemTitleIndex = flightInfoCheckBox.getResources().getString(R.string.flight_title_replace, modelGetFlightItemTitleIndex);
            }

            // 0x281 adds 0x80 from property 355 for the formatted search date.
            if (((dirtyFlags & 0x281L) != 0)) {
                    if (Model != null) {
                        // read model.getFormattedSearchDate()
                        modelGetFormattedSearchDate = Model.getFormattedSearchDate();
                    }
            }
        }
        // Writes repeat the read masks. For example, a notification for property 345 sets only
        // 0x10, so just the 0x211 block runs and only the search view's visibility changes.
        if ((dirtyFlags & 0x203L) != 0) {

            com.cynorix.mobile.android.booking.reshop.view.ReshopFlightInfoCheckBox.ReshopFlightInfoCheckBoxBindingAdapter.setFlightTitle(this.flightInfoCheckBox, flightInfoCheckBoxAndroidStringFlightTitleReplaceModelModelFlightItemTitleIndex);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            // These four setters share the 0x201 mask, so they are always written together.
            com.cynorix.mobile.android.booking.reshop.view.ReshopFlightInfoCheckBox.ReshopFlightInfoCheckBoxBindingAdapter.setFlightOrigin(this.flightInfoCheckBox, modelGetOrigin);
            com.cynorix.mobile.android.booking.reshop.view.ReshopFlightInfoCheckBox.ReshopFlightInfoCheckBoxBindingAdapter.setFlightDestination(this.flightInfoCheckBox, modelGetDestination);
            com.cynorix.mobile.android.booking.reshop.view.ReshopFlightInfoCheckBox.ReshopFlightInfoCheckBoxBindingAdapter.setFlightDate(this.flightInfoCheckBox, modelGetFormattedDate);
            com.cynorix.mobile.android.booking.reshop.view.ReshopFlightInfoCheckBox.ReshopFlightInfoCheckBoxBindingAdapter.setShowFlightInfo(this.flightInfoCheckBox, modelIsFlightInfoVisible);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            com.cynorix.mobile.android.booking.reshop.view.ReshopFlightInfoCheckBox.ReshopFlightInfoCheckBoxBindingAdapter.setChecked(this.flightInfoCheckBox, modelIsFlightSelected);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            com.cynorix.mobile.android.booking.reshop.view.ReshopFlightInfoCheckBox.ReshopFlightInfoCheckBoxBindingAdapter.setFlightInfoCheckBoxEnabled(this.flightInfoCheckBox, modelIsFlightEnabled);
            // One enabled value drives both views, so they cannot disagree.
            com.cynorix.mobile.android.booking.reshop.view.ReshopFlightSearchView.ReshopFlightSearchViewBindingAdapter.setEnableSearchInputs(this.flightSearchView, modelIsFlightEnabled);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // The int goes straight to setVisibility, so the model must return a View visibility
            // constant.
            this.flightSearchView.setVisibility(modelGetFlightSearchVisibility);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            com.cynorix.mobile.android.booking.reshop.view.ReshopFlightSearchView.ReshopFlightSearchViewBindingAdapter.setSearchOrigin(this.flightSearchView, modelGetSearchOrigin);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            com.cynorix.mobile.android.booking.reshop.view.ReshopFlightSearchView.ReshopFlightSearchViewBindingAdapter.setSearchDestination(this.flightSearchView, modelGetSearchDestination);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            com.cynorix.mobile.android.booking.reshop.view.ReshopFlightSearchView.ReshopFlightSearchViewBindingAdapter.setSearchDate(this.flightSearchView, modelGetFormattedSearchDate);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The date error state goes to the search view only.
            com.cynorix.mobile.android.booking.reshop.view.ReshopFlightSearchView.ReshopFlightSearchViewBindingAdapter.setSearchErrorDate(this.flightSearchView, modelIsDateError);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.flightItemTitleIndex
        flag 2 (0x4L): model.flightSelected
        flag 3 (0x8L): model.flightEnabled
        flag 4 (0x10L): model.flightSearchVisibility
        flag 5 (0x20L): model.searchOrigin
        flag 6 (0x40L): model.searchDestination
        flag 7 (0x80L): model.formattedSearchDate
        flag 8 (0x100L): model.dateError
        flag 9 (0x200L): null
    flag mapping end*/
}
