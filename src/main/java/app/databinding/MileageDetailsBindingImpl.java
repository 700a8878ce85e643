/*
 * Fills a mileage details popup from a MileageEstimateViewModel and sends dismiss-button clicks to
 * a MileageDetailsHandler. The two variables are plain fields with their own dirty bits. Neither
 * is observed, so values refresh only when a setter runs or the binding is invalidated.
 * executeBindings reads all the view model's text and visibility values together and applies them.
 * The dismiss listener is attached once on the first pass and reads the handler at click time, so
 * a handler set later still receives clicks.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.AppResourceIds;

public class MileageDetailsBindingImpl extends MileageDetailsBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Labels and dividers with ids but no expressions are mapped to slots 14 to 23 so
        // mapBindings can pass them to the base class; slots 0 to 13 hold the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResourceIds.mileage_first_divider, 14);
        sViewsWithIds.put(AppResourceIds.mileage_first_label, 15);
        sViewsWithIds.put(AppResourceIds.mileage_second_label, 16);
        sViewsWithIds.put(AppResourceIds.mileage_second_divider, 17);
        sViewsWithIds.put(AppResourceIds.mileage_third_label, 18);
        sViewsWithIds.put(AppResourceIds.mileage_third_divider, 19);
        sViewsWithIds.put(AppResourceIds.mileage_fourth_label, 20);
        sViewsWithIds.put(AppResourceIds.mileage_fifth_label, 21);
        sViewsWithIds.put(AppResourceIds.mileage_sixth_label, 22);
        sViewsWithIds.put(AppResourceIds.mileage_seventh_label, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public MileageDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 is the highest slot, 23, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private MileageDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing in this binding is observed, and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            );
        this.bonusMilesText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.baseMilesText.setTag(null);
        this.mqDsText.setTag(null);
        this.mqMsText.setTag(null);
        this.mqSsText.setTag(null);
        this.dismissButton.setTag(null);
        this.milesText.setTag(null);
        this.mqMsContainer.setTag(null);
        this.mqSsContainer.setTag(null);
        this.userNameText.setTag(null);
        this.skymileNumberText.setTag(null);
        this.mqMsDivider.setTag(null);
        this.mqSsDivider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the first-pass bit 0x4. It passes both masks in executeBindings (0x5
                // and 0x4), so all text is read and the dismiss listener is attached.
                mDirtyFlags = 0x4L;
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
        // 453 selects the view model and 454 the handler; any other id returns false.
        if (453 == variableId) {
            setViewModel((com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.MileageEstimateViewModel) variable);
        }
        else if (454 == variableId) {
            setDetailsHandler((com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.MileageEstimateViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(453);
        super.requestRebind();
    }
    @Override
    public void setDetailsHandler(@Nullable com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler DetailsHandler) {
        // Bit 0x2 requests a rebind, but no block in executeBindings tests it, so no view is
        // rewritten; the new handler is used from the next click on.
        this.detailsHandler = DetailsHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(454);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMQMsVisibility = 0;
        com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.MileageEstimateViewModel viewModel = this.viewModel;
        java.lang.String viewModelUserName = null;
        java.lang.String viewModelSkymileNumber = null;
        java.lang.String viewModelBonusMiles = null;
        java.lang.String viewModelBaseMiles = null;
        java.lang.String viewModelMiles = null;
        java.lang.String viewModelMQMs = null;
        int viewModelMQSsVisibility = 0;
        java.lang.String viewModelMQDs = null;
        java.lang.String viewModelMQSs = null;

        // 0x5 matches a new view model (0x1) or the first pass (0x4), while a setDetailsHandler
        // call alone (0x2) skips this read. With a null view model every string stays null and
        // both visibility values stay 0 (View.VISIBLE).
        if ((dirtyFlags & 0x5L) != 0) {



                // Only the user name and number getters take a Context, which comes from the root
                // view.
                if (viewModel != null) {
                    // read viewModel.getUserName(getRoot().getContext())
                    viewModelUserName = viewModel.getUserName(getRoot().getContext());
                    // read viewModel.getSkymileNumber(getRoot().getContext())
                    viewModelSkymileNumber = viewModel.getSkymileNumber(getRoot().getContext());
                    // read viewModel.getBonusMiles()
                    viewModelBonusMiles = viewModel.getBonusMiles();
                    // read viewModel.getBaseMiles()
                    viewModelBaseMiles = viewModel.getBaseMiles();
                    // read viewModel.getMiles()
                    viewModelMiles = viewModel.getMiles();
                    // read viewModel.getMQDs()
                    viewModelMQDs = viewModel.getMQDs();
                    // read viewModel.getMQSsVisibility()
                    viewModelMQSsVisibility = viewModel.getMQSsVisibility();
                    // read viewModel.getMQMsVisibility()
                    viewModelMQMsVisibility = viewModel.getMQMsVisibility();
                    // read viewModel.getMQSs()
                    viewModelMQSs = viewModel.getMQSs();
                    // read viewModel.getMQMs()
                    viewModelMQMs = viewModel.getMQMs();
                }
        }
        // Same mask as the read, so every view below gets the values just read, or the null and 0
        // defaults.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bonusMilesText, viewModelBonusMiles);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.baseMilesText, viewModelBaseMiles);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mqDsText, viewModelMQDs);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mqMsText, viewModelMQMs);
            // One MQMs visibility value drives the text, its container and its divider, so the
            // three always match; the MQSs value does the same for its three views.
            this.mqMsText.setVisibility(viewModelMQMsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mqSsText, viewModelMQSs);
            this.mqSsText.setVisibility(viewModelMQSsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.milesText, viewModelMiles);
            this.mqMsContainer.setVisibility(viewModelMQMsVisibility);
            this.mqSsContainer.setVisibility(viewModelMQSsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, viewModelUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skymileNumberText, viewModelSkymileNumber);
            this.mqMsDivider.setVisibility(viewModelMQMsVisibility);
            this.mqSsDivider.setVisibility(viewModelMQSsVisibility);
        }
        // The dismiss listener never changes, so it is attached only on the first pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.dismissButton.setOnClickListener(mCallback6);
        }
    }
    /**
     * Handles clicks from mCallback6. The handler is read from the field at click time, a click
     * with no handler set is ignored, and the clicked view is passed on to dismissPopup.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // detailsHandler != null
        boolean detailsHandlerJavaLangObjectNull = false;
        // detailsHandler
        com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler detailsHandler = this.detailsHandler;



        detailsHandlerJavaLangObjectNull = (detailsHandler) != (null);
        if (detailsHandlerJavaLangObjectNull) {




            detailsHandler.dismissPopup(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): detailsHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
