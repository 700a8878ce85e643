/*
 * Fills a passenger row from a view model and routes four view clicks back to it. The constructor
 * maps 14 views, keeps two of them in its own fields, creates one click listener per clickable
 * view with ids 1 to 4, and schedules a full bind. executeBindings copies every displayed value
 * from the model into locals and then into the views. It attaches the listeners only when the
 * invalidate-all bit is set, so a new model refreshes content without reattaching them. Each
 * listener calls handleClick with its id, which acts on whatever model is current at click time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PassengerInfoBinding extends PassengerInfoFragmentBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.ViewClickCallback {

    /**
     * No included sub-layouts are bound.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 11 to 13 are found by resource id; the other slots of the 14 are filled by
     * mapBindings without this map.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.Qs, 11);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.dl, 12);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.Ky, 13);
    }
    // views
    @NonNull
    private final android.widget.TextView seatSelectionLabelView;
    /**
     * Like seatSelectionLabelView, held here rather than by the parent; it comes from bindings[7]
     * and receives only text, not a visibility, in executeBindings.
     */
    @NonNull
    private final android.widget.TextView passengerPositionLabelView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener doneClickListener;
    /**
     * Created with callback id 2, which handleClick treats the same as id 1 from the seat
     * container.
     */
    @Nullable
    private final android.view.View.OnClickListener passengerNameClickListener;
    /**
     * Callback id 3, which asks the model to show the next flight.
     */
    @Nullable
    private final android.view.View.OnClickListener nextFlightClickListener;
    /**
     * Callback id 1, which passes the model's passengerIndex to onItemClick.
     */
    @Nullable
    private final android.view.View.OnClickListener seatContainerClickListener;

    /**
     * Allocates 14 slots, indices 0 to 13, for mapBindings.
     */
    public PassengerInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the parent's parameter order; slots 3 and 7 are missing from the parent call
     * because this class keeps those two views itself.
     */
    private PassengerInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            );
        // Clears the binding tags of every view written below, including the two kept in this
        // class.
        this.stateIndicatorArrow.setTag(null);
        this.doneButton.setTag(null);
        this.infantInArmsIndicator.setTag(null);
        this.seatSelectionLabelView = (android.widget.TextView) bindings[3];
        this.seatSelectionLabelView.setTag(null);
        this.passengerPositionLabelView = (android.widget.TextView) bindings[7];
        this.passengerPositionLabelView.setTag(null);
        this.nextFlightButton.setTag(null);
        this.passengerName.setTag(null);
        this.passengerPositionView.setTag(null);
        this.seatContainer.setTag(null);
        this.seatNumberView.setTag(null);
        this.infantInArmsLabel.setTag(null);
        setRootTag(root);
        // listeners
        doneClickListener = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 4);
        // Each listener holds this binding and a fixed id that handleClick switches on: 4 for
        // done, 2 for passenger name, 3 for next flight, 1 for the seat container. They are built
        // before invalidateAll so the first bind can attach them.
        passengerNameClickListener = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 2);
        nextFlightClickListener = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 3);
        seatContainerClickListener = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind with bit 0x2, the only state in which executeBindings attaches
        // the listeners.
        invalidateAll();
    }

    /**
     * Overwrites pending bits with 0x2, so the next pass refreshes every value and also reattaches
     * the four click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the 0x1 left by setViewModel.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 506 is recognised; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (506 == variableId) {
            setViewModel((com.cynorix.mobile.android.legacycsm.viewmodel.PassengerInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x1, so the next pass rewrites the displayed values but keeps the listeners
     * already attached; those listeners read this.viewModel at click time, so they act on the new
     * model anyway.
     */
    public void setViewModel(@Nullable com.cynorix.mobile.android.legacycsm.viewmodel.PassengerInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(506);
        super.requestRebind();
    }

    /**
     * No fields were registered for observation, so a change made inside the model is not picked
     * up here; the views show it on the next pass started by setViewModel or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so bits set while binding runs start another
     * pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when the model is null: null texts and drawables, and 0 for the
        // ints, which as a visibility equals View.VISIBLE and as a text colour is fully
        // transparent.
        java.lang.String viewModelName = null;
        android.graphics.drawable.Drawable viewModelStateIndicatorArrow = null;
        int viewModelNextFlightButtonVisibility = 0;
        java.lang.String viewModelVoiceOverStr = null;
        android.graphics.drawable.GradientDrawable viewModelSeatNumberBGColor = null;
        com.cynorix.mobile.android.legacycsm.viewmodel.PassengerInfoViewModel viewModel = this.viewModel;
        int viewModelDoneButtonVisibility = 0;
        int viewModelSeatNumberTextColor = 0;
        int viewModelStateIndicatorArrowVisibility = 0;
        int viewModelPassengerPositionVisibility = 0;
        java.lang.String viewModelSeatSelectionLabel = null;
        int viewModelSeatSelectionLabelVisibility = 0;
        java.lang.String viewModelPassengerPositionLabel = null;
        java.lang.String viewModelSeatNumber = null;
        int viewModelInfantInArmsVisibility = 0;

        // Reads every value together whenever bit 0x1 or 0x2 is set; with a null model the
        // defaults above are kept.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.passengerPositionVisibility()
                    viewModelPassengerPositionVisibility = viewModel.passengerPositionVisibility();
                    // read viewModel.name
                    viewModelName = viewModel.name;
                    // read viewModel.seatSelectionLabel
                    viewModelSeatSelectionLabel = viewModel.seatSelectionLabel;
                    // read viewModel.passengerPositionLabel
                    viewModelPassengerPositionLabel = viewModel.passengerPositionLabel;
                    // read viewModel.stateIndicatorArrow
                    viewModelStateIndicatorArrow = viewModel.stateIndicatorArrow;
                    // read viewModel.getInfantInArmsVisibility()
                    viewModelInfantInArmsVisibility = viewModel.getInfantInArmsVisibility();
                    // read viewModel.nextFlightButtonVisibility
                    viewModelNextFlightButtonVisibility = viewModel.nextFlightButtonVisibility;
                    // read viewModel.seatNumberTextColor
                    viewModelSeatNumberTextColor = viewModel.seatNumberTextColor;
                    // read viewModel.voiceOverStr
                    viewModelVoiceOverStr = viewModel.voiceOverStr;
                    // read viewModel.doneButtonVisibility()
                    viewModelDoneButtonVisibility = viewModel.doneButtonVisibility();
                    // read viewModel.seatNumberBGColor
                    viewModelSeatNumberBGColor = viewModel.seatNumberBGColor;
                    // read viewModel.seatSelectionLabelVisibility()
                    viewModelSeatSelectionLabelVisibility = viewModel.seatSelectionLabelVisibility();
                    // read viewModel.stateIndicatorArrowVisibility
                    viewModelStateIndicatorArrowVisibility = viewModel.stateIndicatorArrowVisibility;
                    // read viewModel.seatNumber
                    viewModelSeatNumber = viewModel.seatNumber;
                }
        }
        // The infant-in-arms visibility drives both the indicator and its label. The seat number
        // view gets its background drawable, text and colour in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.stateIndicatorArrow, viewModelStateIndicatorArrow);
            this.stateIndicatorArrow.setVisibility(viewModelStateIndicatorArrowVisibility);
            this.doneButton.setVisibility(viewModelDoneButtonVisibility);
            this.infantInArmsIndicator.setVisibility(viewModelInfantInArmsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seatSelectionLabelView, viewModelSeatSelectionLabel);
            this.seatSelectionLabelView.setVisibility(viewModelSeatSelectionLabelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passengerPositionLabelView, viewModelPassengerPositionLabel);
            this.nextFlightButton.setVisibility(viewModelNextFlightButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passengerName, viewModelName);
            this.passengerPositionView.setVisibility(viewModelPassengerPositionVisibility);
            // setContentDescription exists on View from API level 4, so the seat container's
            // accessibility text is set only when getBuildSdkInt reports 4 or higher.
            if (getBuildSdkInt() >= 4) {

                this.seatContainer.setContentDescription(viewModelVoiceOverStr);
            }
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.seatNumberView, viewModelSeatNumberBGColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seatNumberView, viewModelSeatNumber);
            this.seatNumberView.setTextColor(viewModelSeatNumberTextColor);
            this.infantInArmsLabel.setVisibility(viewModelInfantInArmsVisibility);
        }
        // Listeners are attached only on a full invalidate: 0x2 & 0x2 is nonzero after
        // construction, while a plain model change gives 0x1 & 0x2 = 0 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.doneButton.setOnClickListener(doneClickListener);
            this.nextFlightButton.setOnClickListener(nextFlightClickListener);
            this.seatContainer.setOnClickListener(seatContainerClickListener);
            this.passengerName.setOnClickListener(passengerNameClickListener);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int callbackArg_0, android.view.View callbackArg_1) {

        // Dispatches on the id given to each listener. Every case reads this.viewModel when the
        // click happens and ignores the click if it is null; an id outside 1 to 4 does nothing.
        switch(callbackArg_0) {
            // The seat container here and the passenger name in case 2 both pass the model's
            // passengerIndex to onItemClick.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.cynorix.mobile.android.legacycsm.viewmodel.PassengerInfoViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onItemClick(viewModel.passengerIndex);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.cynorix.mobile.android.legacycsm.viewmodel.PassengerInfoViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onItemClick(viewModel.passengerIndex);
                }
                break;
            }
            // Next-flight button.
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.cynorix.mobile.android.legacycsm.viewmodel.PassengerInfoViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showNextFlight();
                }
                break;
            }
            // Done button.
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.cynorix.mobile.android.legacycsm.viewmodel.PassengerInfoViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.done();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
