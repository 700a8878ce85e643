/*
 * Binds an ECertificateViewModel to the views of one e-certificate list item and sends two clicks
 * back to it. Setting the model, or a change event from it, only sets bits in mDirtyFlags under a
 * lock and asks for a rebind. executeBindings later takes and clears those bits, calls only the
 * getters whose mask matches, and writes the values into the views. Bit 0x80 is in every mask, so
 * invalidateAll, called by the constructor, makes the first pass fill every view and attach both
 * click listeners.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;

public class ViewDralavikItemEcertificateBindingImpl extends ViewDralavikItemEcertificateBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views are found by id and placed in slots 11, 12 and 13 of the array that
        // mapBindings fills. The other views, in slots 0 to 10, are found through their binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dralavik_item_ecertificate_main_container, 11);
        sViewsWithIds.put(R.id.dralavik_item_ecertificate_bottom_container, 12);
        sViewsWithIds.put(R.id.dralavik_item_ecertificate_bottom_subcontainer, 13);
    }
    /**
     * Each listener is created once per binding and reused on every full rebind. Each carries a
     * source id (1 or 2) that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public ViewDralavikItemEcertificateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the view array, one slot for each view handed to the superclass,
        // indices 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewDralavikItemEcertificateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Slot 0 holds the view model registered in
        // setECertificateItemViewModel.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags removes the binding markers once the views have been matched to their
        // slots.
        this.ecertificateItemInfoIcon.setTag(null);
        this.dralavikItemDescription.setTag(null);
        this.dralavikItemEcertificateAdvisoryContainer.setTag(null);
        this.dralavikItemEcertificateContainer.setTag(null);
        this.dralavikItemEcertificateFirstAdvisoryInfoIcon.setTag(null);
        this.dralavikItemEcertificateFirstAdvisoryMessage.setTag(null);
        this.dralavikItemEcertificateSecondAdvisoryInfoIcon.setTag(null);
        this.dralavikItemEcertificateSecondAdvisoryMessage.setTag(null);
        this.dralavikItemExpirationDate.setTag(null);
        this.dralavikItemNumber.setTag(null);
        this.dralavikItemViewDetails.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        mCallback20 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing leaves only bit 0x80. Every mask in executeBindings
                // contains 0x80, so this one bit refreshes all views and reattaches the listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, such as 0x80 right after construction, means executeBindings has
            // not yet consumed the pending changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 242 is accepted. Any other id returns false, which lets the caller see that the
        // value was not taken. A value of the wrong type fails the cast.
        boolean variableSet = true;
        // 242: binding variable id of eCertificateItemViewModel
        if (242 == variableId) {
            setECertificateItemViewModel((com.cynorix.mobile.android.dralavik.viewmodel.ECertificateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setECertificateItemViewModel(@Nullable com.cynorix.mobile.android.dralavik.viewmodel.ECertificateViewModel eCertificateItemViewModel) {
        // The model is registered in slot 0, so change events from it reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, eCertificateItemViewModel);
        this.mECertificateItemViewModel = eCertificateItemViewModel;
        synchronized(this) {
            // Every property mask except the listeners' 0x80-only check contains 0x1. Replacing
            // the model therefore rereads all seven values but leaves the click listeners alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(242);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other localFieldId is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeECertificateItemViewModel((com.cynorix.mobile.android.dralavik.viewmodel.ECertificateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeECertificateItemViewModel(com.cynorix.mobile.android.dralavik.viewmodel.ECertificateViewModel eCertificateItemViewModel, int fieldId) {
        // Field id 0 sets the same bit as replacing the model, so every value is reread on the
        // next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 236) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 266) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 298) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 297) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 620) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 619) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // An unrecognised property id sets no bit and returns false, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being updated then sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults when the model is null. With no model bound, the texts
        // are set to null and the visibilities to 0, which is View.VISIBLE.
        int firstAdvisoryMessageVisibilityECertificateItemViewModelGetFirstAdvisoryMessageVisiblityInt0 = 0;
        java.lang.String documentDescriptionECertificateItemViewModelGetDocumentDescription = null;
        java.lang.String secondAdvisoryMessageECertificateItemViewModelGetSecondAdvisoryMessage = null;
        int secondAdvisoryMessageVisibilityECertificateItemViewModelGetSecondAdvisoryMessageVisibilityInt0 = 0;
        java.lang.String expirationDateECertificateItemViewModelGetExpirationDate = null;
        java.lang.String eCertificateItemViewModelGetFormattedEdocNumber = null;
        com.cynorix.mobile.android.dralavik.viewmodel.ECertificateViewModel eCertificateItemViewModel = mECertificateItemViewModel;
        java.lang.String firstAdvisoryMessageECertificateItemViewModelGetFirstAdvisoryMessage = null;

        // 0xff covers all eight bits, so the getters are skipped only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0x89 is 0x80 | 0x8 | 0x1: a full rebind, a change to
            // firstAdvisoryMessageVisiblity, or a new model.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (eCertificateItemViewModel != null) {
                        // read eCertificateItemViewModel.firstAdvisoryMessageVisiblity
                        firstAdvisoryMessageVisibilityECertificateItemViewModelGetFirstAdvisoryMessageVisiblityInt0 = eCertificateItemViewModel.getFirstAdvisoryMessageVisiblity();
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {

                    if (eCertificateItemViewModel != null) {
                        // read eCertificateItemViewModel.documentDescription
                        documentDescriptionECertificateItemViewModelGetDocumentDescription = eCertificateItemViewModel.descriptionText();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (eCertificateItemViewModel != null) {
                        // read eCertificateItemViewModel.secondAdvisoryMessage
                        secondAdvisoryMessageECertificateItemViewModelGetSecondAdvisoryMessage = eCertificateItemViewModel.getSecondAdvisoryMessage();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (eCertificateItemViewModel != null) {
                        // read eCertificateItemViewModel.secondAdvisoryMessageVisibility
                        secondAdvisoryMessageVisibilityECertificateItemViewModelGetSecondAdvisoryMessageVisibilityInt0 = eCertificateItemViewModel.getSecondAdvisoryMessageVisibility();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    if (eCertificateItemViewModel != null) {
                        // read eCertificateItemViewModel.expirationDate
                        expirationDateECertificateItemViewModelGetExpirationDate = eCertificateItemViewModel.getExpirationDate();
                    }
            }
            // Mask 0x81 has no per-property bit. The document number is reread only when the model
            // is replaced, reported changed as a whole, or fully rebound.
            if ((dirtyFlags & 0x81L) != 0) {

                    if (eCertificateItemViewModel != null) {
                        // read eCertificateItemViewModel.formattedEdocNumber
                        eCertificateItemViewModelGetFormattedEdocNumber = eCertificateItemViewModel.getDocumentNumberText(getRoot().getContext());
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (eCertificateItemViewModel != null) {
                        // read eCertificateItemViewModel.firstAdvisoryMessage
                        firstAdvisoryMessageECertificateItemViewModelGetFirstAdvisoryMessage = eCertificateItemViewModel.getFirstAdvisoryMessage();
                    }
            }
        }
        // Only the full-rebind bit attaches the listeners. They read the model when clicked, so
        // swapping the model needs no new listener.
        if ((dirtyFlags & 0x80L) != 0) {

            this.ecertificateItemInfoIcon.setOnClickListener(mCallback19);
            this.dralavikItemViewDetails.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dralavikItemDescription, documentDescriptionECertificateItemViewModelGetDocumentDescription);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // The advisory container takes the first advisory's visibility value. The second
            // advisory's icon and message get their own value below.
            this.dralavikItemEcertificateAdvisoryContainer.setVisibility(firstAdvisoryMessageVisibilityECertificateItemViewModelGetFirstAdvisoryMessageVisiblityInt0);
            this.dralavikItemEcertificateFirstAdvisoryInfoIcon.setVisibility(firstAdvisoryMessageVisibilityECertificateItemViewModelGetFirstAdvisoryMessageVisiblityInt0);
            this.dralavikItemEcertificateFirstAdvisoryMessage.setVisibility(firstAdvisoryMessageVisibilityECertificateItemViewModelGetFirstAdvisoryMessageVisiblityInt0);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dralavikItemEcertificateFirstAdvisoryMessage, firstAdvisoryMessageECertificateItemViewModelGetFirstAdvisoryMessage);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.dralavikItemEcertificateSecondAdvisoryInfoIcon.setVisibility(secondAdvisoryMessageVisibilityECertificateItemViewModelGetSecondAdvisoryMessageVisibilityInt0);
            this.dralavikItemEcertificateSecondAdvisoryMessage.setVisibility(secondAdvisoryMessageVisibilityECertificateItemViewModelGetSecondAdvisoryMessageVisibilityInt0);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dralavikItemEcertificateSecondAdvisoryMessage, secondAdvisoryMessageECertificateItemViewModelGetSecondAdvisoryMessage);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dralavikItemExpirationDate, expirationDateECertificateItemViewModelGetExpirationDate);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dralavikItemNumber, eCertificateItemViewModelGetFormattedEdocNumber);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from the info icon's listener and source id 2 from the view-details
        // listener, as assigned in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eCertificateItemViewModel != null
                boolean eCertificateItemViewModelJavaLangObjectNull = false;
                // eCertificateItemViewModel
                com.cynorix.mobile.android.dralavik.viewmodel.ECertificateViewModel eCertificateItemViewModel = mECertificateItemViewModel;



                eCertificateItemViewModelJavaLangObjectNull = (eCertificateItemViewModel) != (null);
                // A click while no model is bound does nothing.
                if (eCertificateItemViewModelJavaLangObjectNull) {




                    // The info icon field is passed here, not callbackArg_0. They are the same
                    // view because mCallback19 is attached only to that icon.
                    eCertificateItemViewModel.onInfoIconTapped(ecertificateItemInfoIcon);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eCertificateItemViewModel != null
                boolean eCertificateItemViewModelJavaLangObjectNull = false;
                // eCertificateItemViewModel
                com.cynorix.mobile.android.dralavik.viewmodel.ECertificateViewModel eCertificateItemViewModel = mECertificateItemViewModel;



                eCertificateItemViewModelJavaLangObjectNull = (eCertificateItemViewModel) != (null);
                if (eCertificateItemViewModelJavaLangObjectNull) {




                    eCertificateItemViewModel.onViewDetailsClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eCertificateItemViewModel
        flag 1 (0x2L): eCertificateItemViewModel.documentDescription
        flag 2 (0x4L): eCertificateItemViewModel.expirationDate
        flag 3 (0x8L): eCertificateItemViewModel.firstAdvisoryMessageVisiblity
        flag 4 (0x10L): eCertificateItemViewModel.firstAdvisoryMessage
        flag 5 (0x20L): eCertificateItemViewModel.secondAdvisoryMessageVisibility
        flag 6 (0x40L): eCertificateItemViewModel.secondAdvisoryMessage
        flag 7 (0x80L): null
    flag mapping end*/
}
