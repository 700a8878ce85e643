/*
 * Binds the dralavik details fragment layout to an EdocDetailsViewModel. It maps 13 layout slots
 * into the base class fields, copies the model's text and visibility getters onto those views, and
 * routes three clicks back to the model. Changes arrive through setDocDetailsViewModel or
 * onFieldChange, which set bits in mDirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits and updates only the views each bit covers. A nested include binding gets
 * the same model, lifecycle owner and invalidation, and is rebound at the end of each pass; every
 * method that touches mDirtyFlags does so inside synchronized(this).
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;

/**
 * Implements the callback Listener so the three OnClickListener objects built in the constructor
 * can hand clicks to _internalCallbackOnClick together with their source id.
 */
public class FragmentDralavikViewDetailsBindingImpl extends FragmentDralavikViewDetailsBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.Listener {

    /**
     * Shared by all instances and sized to the same 13 slots that the public constructor passes to
     * mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression are found by id. Here that is only the
     * number label, stored in slot 12, which is why the constructor never clears its tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The included dralavik_details_include layout sits inside slot 1 (the container) and takes
        // slot 11 of the bindings array.
        sIncludes.setIncludes(1, 
            new String[] {"dralavik_details_include"},
            new int[] {11},
            new int[] {R.layout.dralavik_details_include});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ecredit_detail_number_label, 12);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback124;
    /**
     * The three listeners are built once in the constructor with source ids 2 (mCallback124), 3
     * (mCallback125) and 1 (mCallback123). They are attached only when flag 0x8 is set.
     */
    private final android.view.View.OnClickListener mCallback125;
    private final android.view.View.OnClickListener mCallback123;

    /**
     * Used when the layout is inflated: mapBindings walks root and fills a 13-element array with
     * the views and the include binding, which the private constructor then unpacks by index.
     */
    public FragmentDralavikViewDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentDralavikViewDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count: slot 0 is the include binding and slot 1 the view
        // model, matching the ids onFieldChange switches on.
        super(bindingComponent, root, 2
            , (com.cynorix.mobile.android.databinding.DralavikDetailsIncludeBinding) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ScrollView) bindings[0]
            );
        // Marks the include as nested in this binding, so a rebind the include requests is handed
        // up to this binding.
        setContainedBinding(this.detailsInclude);
        // Clears the tags mapBindings used to find each bound view; the number label, found by id,
        // is left alone.
        this.ecertificateViewDetailsNoticeText.setTag(null);
        this.ecreditDetailLinksDivider.setTag(null);
        this.ecreditDetailNumber.setTag(null);
        this.ecreditDetailRemoveButton.setTag(null);
        this.ecreditDetailTermsAndConditionsLink.setTag(null);
        this.ecreditDetailTransferabilityLink.setTag(null);
        this.ecreditDetailValue.setTag(null);
        this.ecreditDetailValueLabel.setTag(null);
        this.ecreditViewDetailContainer.setTag(null);
        this.ecreditViewDetailTitle.setTag(null);
        this.ecreditViewDetailsScrollview.setTag(null);
        // Stores this binding on the root view so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback124 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 2);
        mCallback125 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 3);
        mCallback123 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        // Must run after super has set detailsInclude and after the callbacks exist. It sets flag
        // 0x8, so the first pass binds every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x8 instead of OR-ing it in; 0x8 falls inside both the 0xa and 0xe masks and the
        // listener check, so the next pass rewrites every view. The include is invalidated too so
        // it also rebinds fully.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        detailsInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True when this binding has any dirty bit set, or when the include still has pending
        // work; the include is asked outside the lock because its state is its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (detailsInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 234 is accepted and routed to setDocDetailsViewModel; any other id
        // returns false so the caller knows the variable is not in this layout. A value of the
        // wrong type fails the cast with ClassCastException.
        if (234 == variableId) {
            setDocDetailsViewModel((com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDocDetailsViewModel(@Nullable com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel DocDetailsViewModel) {
        // Moves the observer in slot 1 to the new model, so its later notifications reach
        // onFieldChange with localFieldId 1. Flag 0x2 makes the next pass reread every model
        // getter, and notifyPropertyChanged(234) tells observers of this binding that the variable
        // changed.
        updateRegistration(1, DocDetailsViewModel);
        this.mDocDetailsViewModel = DocDetailsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(234);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the include so any LiveData it observes follows the same
        // lifecycle.
        detailsInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Receives change notices from the observed slots, 0 for the include and 1 for the model.
        // Returning true marks a change that needs a rebind; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailsInclude((com.cynorix.mobile.android.databinding.DralavikDetailsIncludeBinding) object, fieldId);
            case 1 :
                return onChangeDocDetailsViewModel((com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailsInclude(com.cynorix.mobile.android.databinding.DralavikDetailsIncludeBinding DetailsInclude, int fieldId) {
        // Only a whole-object change (fieldId 0) of the include sets flag 0x1; other field ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDocDetailsViewModel(com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel DocDetailsViewModel, int fieldId) {
        // fieldId 0 means the whole model changed, so 0x2 refreshes all its views. Field 695 sets
        // only 0x4, which matches the 0xe mask but not 0xa in executeBindings, so only the
        // transferability text is read again and set. Any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 695) {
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
        // Copies and clears the flags under the lock, so a change arriving while views are being
        // updated sets fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null: 0 is View.VISIBLE and the texts are null,
        // so with no model every bound view is shown without text.
        int ecertificateViewDetailsNoticeTextVisibility = 0;
        java.lang.String documentTitle = null;
        android.text.SpannableString docDetailsViewModelNoticeText = null;
        com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel docDetailsViewModel = mDocDetailsViewModel;
        int docDetailsViewModelTermsConditionsVisibility = 0;
        int docDetailsViewModelTransferVisibility = 0;
        int docDetailsViewModelValueLabelVisibility = 0;
        java.lang.String docDetailsViewModelValueAmount = null;
        int docDetailsViewModelValueAmountVisibility = 0;
        int docDetailsViewModelRemoveEdocButtonVisibility = 0;
        java.lang.CharSequence docDetailsViewModelTransferability = null;
        java.lang.String docDetailsViewModelEdocNumber = null;

        // Mask 0xe is 0x2 | 0x4 | 0x8, so transferability is read again on a new model, on a
        // transferability change, or on a full invalidation.
        if ((dirtyFlags & 0xeL) != 0) {



                if (docDetailsViewModel != null) {
                    // read DocDetailsViewModel.transferability
                    docDetailsViewModelTransferability = docDetailsViewModel.getTransferability();
                }
        }
        // Mask 0xa is 0x2 | 0x8 and leaves out 0x4, so a change only to transferability (flags
        // 0x4) skips these ten getters.
        if ((dirtyFlags & 0xaL) != 0) {



                if (docDetailsViewModel != null) {
                    // read DocDetailsViewModel.documentTitle
                    documentTitle = docDetailsViewModel.getDocumentTitle();
                    // read DocDetailsViewModel.termsConditionsVisibility
                    docDetailsViewModelTermsConditionsVisibility = docDetailsViewModel.getTermsConditionsVisibility();
                    // read DocDetailsViewModel.noticeTextVisibility
                    ecertificateViewDetailsNoticeTextVisibility = docDetailsViewModel.getNoticeTextVisibility();
                    // read DocDetailsViewModel.noticeText
                    docDetailsViewModelNoticeText = docDetailsViewModel.getNoticeText();
                    // read DocDetailsViewModel.edocNumber
                    docDetailsViewModelEdocNumber = docDetailsViewModel.getEdocNumber();
                    // read DocDetailsViewModel.transferVisibility
                    docDetailsViewModelTransferVisibility = docDetailsViewModel.getTransferVisibility();
                    // read DocDetailsViewModel.valueLabelVisibility
                    docDetailsViewModelValueLabelVisibility = docDetailsViewModel.getValueLabelVisibility();
                    // read DocDetailsViewModel.valueAmount
                    docDetailsViewModelValueAmount = docDetailsViewModel.getValueAmount();
                    // read DocDetailsViewModel.removeEdocButtonVisibility
                    docDetailsViewModelRemoveEdocButtonVisibility = docDetailsViewModel.getRemoveEdocButtonVisibility();
                    // read DocDetailsViewModel.valueAmountVisibility
                    docDetailsViewModelValueAmountVisibility = docDetailsViewModel.getValueAmountVisibility();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The include gets the same model. The divider and the terms link share
            // termsConditionsVisibility, so they show and hide together.
            this.detailsInclude.setDetailsViewModel(docDetailsViewModel);
            this.ecertificateViewDetailsNoticeText.setVisibility(ecertificateViewDetailsNoticeTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ecertificateViewDetailsNoticeText, docDetailsViewModelNoticeText);
            this.ecreditDetailLinksDivider.setVisibility(docDetailsViewModelTermsConditionsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ecreditDetailNumber, docDetailsViewModelEdocNumber);
            this.ecreditDetailRemoveButton.setVisibility(docDetailsViewModelRemoveEdocButtonVisibility);
            this.ecreditDetailTermsAndConditionsLink.setVisibility(docDetailsViewModelTermsConditionsVisibility);
            this.ecreditDetailTransferabilityLink.setVisibility(docDetailsViewModelTransferVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ecreditDetailValue, docDetailsViewModelValueAmount);
            this.ecreditDetailValue.setVisibility(docDetailsViewModelValueAmountVisibility);
            this.ecreditDetailValueLabel.setVisibility(docDetailsViewModelValueLabelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ecreditViewDetailTitle, documentTitle);
        }
        // Listeners are set only on a full invalidation (0x8). They read the model at click time,
        // so swapping the model later needs no re-attach.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ecreditDetailRemoveButton.setOnClickListener(mCallback125);
            this.ecreditDetailTermsAndConditionsLink.setOnClickListener(mCallback124);
            this.ecreditDetailTransferabilityLink.setOnClickListener(mCallback123);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ecreditDetailTransferabilityLink, docDetailsViewModelTransferability);
        }
        // Runs the include's pending bindings last, after its model was set above, so it binds
        // against the current model in this same pass.
        executeBindingsOn(detailsInclude);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id given to each listener in the constructor: 1 transferability
        // link, 2 terms link, 3 remove button. Each case reads mDocDetailsViewModel at click time
        // and does nothing when it is null.
        switch(sourceId) {
            case 1: {
                // docDetailsViewModel
                com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel docDetailsViewModel = mDocDetailsViewModel;
                // docDetailsViewModel != null
                boolean docDetailsViewModelJavaLangObjectNull = false;



                docDetailsViewModelJavaLangObjectNull = (docDetailsViewModel) != (null);
                if (docDetailsViewModelJavaLangObjectNull) {


                    docDetailsViewModel.onTransferabilityClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // docDetailsViewModel
                com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel docDetailsViewModel = mDocDetailsViewModel;
                // docDetailsViewModel != null
                boolean docDetailsViewModelJavaLangObjectNull = false;



                docDetailsViewModelJavaLangObjectNull = (docDetailsViewModel) != (null);
                if (docDetailsViewModelJavaLangObjectNull) {


                    docDetailsViewModel.onTermsAndConditionsClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                // docDetailsViewModel
                com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel docDetailsViewModel = mDocDetailsViewModel;
                // docDetailsViewModel != null
                boolean docDetailsViewModelJavaLangObjectNull = false;



                docDetailsViewModelJavaLangObjectNull = (docDetailsViewModel) != (null);
                if (docDetailsViewModelJavaLangObjectNull) {


                    docDetailsViewModel.onRemoveButtonClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailsInclude
        flag 1 (0x2L): docDetailsViewModel
        flag 2 (0x4L): docDetailsViewModel.transferability
        flag 3 (0x8L): null
    flag mapping end*/
}
