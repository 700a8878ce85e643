/*
 * Binds the modify-flight layout to two ReshopDisclaimerViewModel instances, a
 * ReshopModifyFlightViewModel and a ReshopModifyFlightHandler. Setters store their object, set one
 * bit in mDirtyFlags and request a rebind. Notifications from the three observed models arrive
 * through onFieldChange. There the modify-flight model can set narrow per-property bits as well as
 * its whole-object bit. executeBindings takes and clears the mask under the lock, reads only the
 * values whose bits are set, writes them to the views, and on the 0x80 bit attaches three click
 * listeners. Clicks then return through _internalCallbackOnClick, routed by source id.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;

/**
 * The class implements the listener callback so the three OnClickListener objects can report back
 * here, each tagged with its own source id.
 */
public class FragmentModifyFlightBindingImpl extends FragmentModifyFlightBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so only the id map below is used when mapping views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 9 to 12 go to views found by id. Slots 0 to 8 hold the root and the tagged views,
        // 13 in all, matching the count passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.modify_flights_container, 9);
        sViewsWithIds.put(R.id.modify_flight_details_divider_top, 10);
        sViewsWithIds.put(R.id.more_details_bullets, 11);
        sViewsWithIds.put(R.id.modify_flight_details_divider_bottom, 12);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback42;
    /**
     * Source ids are as follows: mCallback40 is 1 for the expand-details text, mCallback41 is 2
     * for the arrow, and mCallback42 is 3 for the change button.
     */
    private final android.view.View.OnClickListener mCallback40;
    private final android.view.View.OnClickListener mCallback41;

    /**
     * mapBindings fills a 13-slot array from root before the private constructor casts each slot
     * into its field.
     */
    public FragmentModifyFlightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentModifyFlightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable slots, matching updateRegistration slots 0, 1 and 2.
        // The handler takes no slot because it is never observed.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        // Clears the tags used to locate views during mapping. setRootTag then ties root to this
        // binding.
        this.detailsExpandCollapseArrow.setTag(null);
        this.flightChangeButton.setTag(null);
        this.modifyFlightDetails.setTag(null);
        this.modifyFlightDisclaimer.setTag(null);
        this.modifyFlightImage.setTag(null);
        this.modifyFlightTitle.setTag(null);
        this.modifyFlightsContent.setTag(null);
        this.modifyFlightsExpandDetails.setTag(null);
        this.moreDetailFrame.setTag(null);
        setRootTag(root);
        // listeners
        mCallback42 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 3);
        mCallback40 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        mCallback41 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x80 rather than OR-ing it. Every test in executeBindings includes 0x80
                // (0x81, 0x82, 0xf4 and its sub-masks, and 0x80 itself), so one invalidate rereads
                // every value and reattaches all listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask is pending, including the handler bit 0x8 and the per-property
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 462 to 465 select, in order, the disclaimer model, the extra-details model, the
        // handler and the modify-flight model. Any other id returns false. Both disclaimer ids
        // accept the same type, so a model passed under the other id binds to the other text view
        // without any error.
        if (462 == variableId) {
            setModifyFlightDisclaimerViewModel((com.cynorix.mobile.android.booking.reshop.disclaimer.ReshopDisclaimerViewModel) variable);
        }
        else if (463 == variableId) {
            setModifyFlightExtraDetailsViewModel((com.cynorix.mobile.android.booking.reshop.disclaimer.ReshopDisclaimerViewModel) variable);
        }
        else if (464 == variableId) {
            setModifyFlightHandler((com.cynorix.mobile.android.booking.reshop.modifyflight.ReshopModifyFlightHandler) variable);
        }
        else if (465 == variableId) {
            setModifyFlightViewModel((com.cynorix.mobile.android.booking.reshop.modifyflight.ReshopModifyFlightViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModifyFlightDisclaimerViewModel(@Nullable com.cynorix.mobile.android.booking.reshop.disclaimer.ReshopDisclaimerViewModel ModifyFlightDisclaimerViewModel) {
        // Observes this model in slot 0. Its changes return as localFieldId 0 and set bit 0x1,
        // which drives only the modifyFlightDisclaimer text.
        updateRegistration(0, ModifyFlightDisclaimerViewModel);
        this.mModifyFlightDisclaimerViewModel = ModifyFlightDisclaimerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(462);
        super.requestRebind();
    }
    @Override
    public void setModifyFlightExtraDetailsViewModel(@Nullable com.cynorix.mobile.android.booking.reshop.disclaimer.ReshopDisclaimerViewModel ModifyFlightExtraDetailsViewModel) {
        // This has the same type as the disclaimer model but uses slot 1 and bit 0x2, so the two
        // instances drive separate views. This one fills modifyFlightDetails.
        updateRegistration(1, ModifyFlightExtraDetailsViewModel);
        this.mModifyFlightExtraDetailsViewModel = ModifyFlightExtraDetailsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(463);
        super.requestRebind();
    }
    @Override
    public void setModifyFlightHandler(@Nullable com.cynorix.mobile.android.booking.reshop.modifyflight.ReshopModifyFlightHandler ModifyFlightHandler) {
        // The handler is not observed. Bit 0x8 is set and a rebind requested, but the click path
        // reads the field at tap time anyway.
        this.mModifyFlightHandler = ModifyFlightHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(464);
        super.requestRebind();
    }
    @Override
    public void setModifyFlightViewModel(@Nullable com.cynorix.mobile.android.booking.reshop.modifyflight.ReshopModifyFlightViewModel ModifyFlightViewModel) {
        // Uses slot 2 and bit 0x4. Every mask that reads this model contains 0x4, so replacing the
        // model refreshes all of its bound views.
        updateRegistration(2, ModifyFlightViewModel);
        this.mModifyFlightViewModel = ModifyFlightViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(465);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true asks the base class
        // to schedule a rebind; returning false leaves the views alone.
        switch (localFieldId) {
            case 0 :
                return onChangeModifyFlightDisclaimerViewModel((com.cynorix.mobile.android.booking.reshop.disclaimer.ReshopDisclaimerViewModel) object, fieldId);
            case 1 :
                return onChangeModifyFlightExtraDetailsViewModel((com.cynorix.mobile.android.booking.reshop.disclaimer.ReshopDisclaimerViewModel) object, fieldId);
            case 2 :
                return onChangeModifyFlightViewModel((com.cynorix.mobile.android.booking.reshop.modifyflight.ReshopModifyFlightViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModifyFlightDisclaimerViewModel(com.cynorix.mobile.android.booking.reshop.disclaimer.ReshopDisclaimerViewModel ModifyFlightDisclaimerViewModel, int fieldId) {
        // Only a whole-object change (BR._all) counts here. Other field ids return false.
        if (fieldId == com.cynorix.mobile.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModifyFlightExtraDetailsViewModel(com.cynorix.mobile.android.booking.reshop.disclaimer.ReshopDisclaimerViewModel ModifyFlightExtraDetailsViewModel, int fieldId) {
        if (fieldId == com.cynorix.mobile.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModifyFlightViewModel(com.cynorix.mobile.android.booking.reshop.modifyflight.ReshopModifyFlightViewModel ModifyFlightViewModel, int fieldId) {
        // BR._all sets bit 0x4, which refreshes every view of this model. Three other field ids
        // set narrower bits: 468 sets 0x10, 728 sets 0x20 and 225 sets 0x40, the bits the closing
        // flag mapping names. For example, a change with id 728 sets 0x20, so only the 0xa4 test
        // in executeBindings fires and only the expand-details text is rewritten.
        if (fieldId == com.cynorix.mobile.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 468) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 728) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 225) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is snapshotted and cleared under the lock, so bits set by another thread during
        // this pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each object is read once into a local, so one pass works against one object per slot.
        com.cynorix.mobile.android.booking.reshop.disclaimer.ReshopDisclaimerViewModel modifyFlightDisclaimerViewModel = mModifyFlightDisclaimerViewModel;
        com.cynorix.mobile.android.booking.reshop.disclaimer.ReshopDisclaimerViewModel modifyFlightExtraDetailsViewModel = mModifyFlightExtraDetailsViewModel;
        com.cynorix.mobile.android.booking.reshop.modifyflight.ReshopModifyFlightHandler modifyFlightHandler = mModifyFlightHandler;
        com.cynorix.mobile.android.booking.reshop.modifyflight.ReshopModifyFlightViewModel modifyFlightViewModel = mModifyFlightViewModel;
        java.lang.String modifyFlightViewModelButtonText = null;
        android.text.SpannableString modifyFlightExtraDetailsViewModelDisclaimerText = null;
        android.text.SpannableString modifyFlightDisclaimerViewModelDisclaimerText = null;
        int modifyFlightViewModelMoreDetailsVisibility = 0;
        java.lang.String modifyFlightViewModelScreenTitle = null;
        java.lang.String modifyFlightViewModelImage = null;
        java.lang.String modifyFlightViewModelViewDetailsText = null;
        int modifyFlightViewModelActionButtonVisibility = 0;
        int modifyFlightViewModelDetailsArrowRotation = 0;

        // Mask 0x81 is the disclaimer bit or the invalidate bit. A null model leaves the text
        // null.
        if ((dirtyFlags & 0x81L) != 0) {



                if (modifyFlightDisclaimerViewModel != null) {
                    // read modifyFlightDisclaimerViewModel.disclaimerText
                    modifyFlightDisclaimerViewModelDisclaimerText = modifyFlightDisclaimerViewModel.getDisclaimerText();
            }
        }
        // Mask 0x82 is the extra-details bit or the invalidate bit. A null model leaves the text
        // null.
        if ((dirtyFlags & 0x82L) != 0) {



                if (modifyFlightExtraDetailsViewModel != null) {
                    // read modifyFlightExtraDetailsViewModel.disclaimerText
                    modifyFlightExtraDetailsViewModelDisclaimerText = modifyFlightExtraDetailsViewModel.getDisclaimerText();
            }
        }
        // 0xf4 is the union of 0x84, 0x94, 0xa4 and 0xc4. The outer block is therefore skipped
        // unless the model bit, one of its property bits or the invalidate bit is set.
        if ((dirtyFlags & 0xf4L) != 0) {


            // Mask 0x84 matches only a whole-model change or an invalidate. It rereads the button
            // text, button visibility, image and title; property-only changes skip these four.
            if ((dirtyFlags & 0x84L) != 0) {

                    if (modifyFlightViewModel != null) {
                        // read modifyFlightViewModel.buttonText
                        modifyFlightViewModelButtonText = modifyFlightViewModel.getButtonText();
                        // read modifyFlightViewModel.actionButtonVisibility
                        modifyFlightViewModelActionButtonVisibility = modifyFlightViewModel.getActionButtonVisibility();
                        // read modifyFlightViewModel.image
                        modifyFlightViewModelImage = modifyFlightViewModel.getImage();
                        // read modifyFlightViewModel.screenTitle
                        modifyFlightViewModelScreenTitle = modifyFlightViewModel.getScreenTitle();
                }
            }
            // Mask 0x94 adds bit 0x10, so a notification carrying only that bit rereads just the
            // more-details visibility.
            if ((dirtyFlags & 0x94L) != 0) {

                    if (modifyFlightViewModel != null) {
                        // read modifyFlightViewModel.moreDetailsVisibility
                        modifyFlightViewModelMoreDetailsVisibility = modifyFlightViewModel.getMoreDetailsVisibility();
                }
            }
            // Mask 0xa4 adds bit 0x20, which covers the view-details text alone.
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (modifyFlightViewModel != null) {
                        // read modifyFlightViewModel.viewDetailsText
                        modifyFlightViewModelViewDetailsText = modifyFlightViewModel.getViewDetailsText();
                }
            }
            // Mask 0xc4 adds bit 0x40, which covers the arrow rotation alone. With a null model
            // the rotation stays 0.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (modifyFlightViewModel != null) {
                        // read modifyFlightViewModel.detailsArrowRotation
                        modifyFlightViewModelDetailsArrowRotation = modifyFlightViewModel.getDetailsArrowRotation();
                }
            }
        }
        // Listeners go on only with the invalidate bit. They read the current model or handler at
        // tap time, so they need no reattaching when those objects change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.detailsExpandCollapseArrow.setOnClickListener(mCallback41);
            this.flightChangeButton.setOnClickListener(mCallback42);
            this.modifyFlightsExpandDetails.setOnClickListener(mCallback40);
        }
        // The int rotation is widened to float for setRotation. When the build SDK level is below
        // 11, no rotation is applied.
        if ((dirtyFlags & 0xc4L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {
                this.detailsExpandCollapseArrow.setRotation(modifyFlightViewModelDetailsArrowRotation);
            }
        }
        // These views are written under the same 0x84 mask used for the read. With a null model
        // the defaults go out: null text, a null image string and visibility 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0x84L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightChangeButton, modifyFlightViewModelButtonText);
            this.flightChangeButton.setVisibility(modifyFlightViewModelActionButtonVisibility);
            com.cynorix.mobile.android.basemodule.uikit.util.ImageBindingAdapter.setImageUrl(this.modifyFlightImage, modifyFlightViewModelImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modifyFlightTitle, modifyFlightViewModelScreenTitle);
        }
        // The extra-details model's text goes to modifyFlightDetails, while the disclaimer model's
        // text goes to modifyFlightDisclaimer below.
        if ((dirtyFlags & 0x82L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modifyFlightDetails, modifyFlightExtraDetailsViewModelDisclaimerText);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modifyFlightDisclaimer, modifyFlightDisclaimerViewModelDisclaimerText);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modifyFlightsExpandDetails, modifyFlightViewModelViewDetailsText);
        }
        // moreDetailFrame is rewritten on mask 0x94, so toggling it needs only the 0x10 property
        // bit, not a whole-model change.
        if ((dirtyFlags & 0x94L) != 0) {

            this.moreDetailFrame.setVisibility(modifyFlightViewModelMoreDetailsVisibility);
        }
    }
    /**
     * Source id 3, the change button. It calls startFlightChange on the handler read at tap time;
     * with no handler set, the tap is dropped.
     */
    private void _internalCallbackOnClick3(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // modifyFlightHandler
        com.cynorix.mobile.android.booking.reshop.modifyflight.ReshopModifyFlightHandler modifyFlightHandler = mModifyFlightHandler;
        // modifyFlightHandler != null
        boolean modifyFlightHandlerJavaLangObjectNull = false;



        modifyFlightHandlerJavaLangObjectNull = (modifyFlightHandler) != (null);
        if (modifyFlightHandlerJavaLangObjectNull) {



            modifyFlightHandler.startFlightChange();
        }
    }
    /**
     * Source id 2, the arrow. It calls detailsFrameClick on the modify-flight model when one is
     * set.
     */
    private void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // modifyFlightViewModel
        com.cynorix.mobile.android.booking.reshop.modifyflight.ReshopModifyFlightViewModel modifyFlightViewModel = mModifyFlightViewModel;
        // modifyFlightViewModel != null
        boolean modifyFlightViewModelJavaLangObjectNull = false;



        modifyFlightViewModelJavaLangObjectNull = (modifyFlightViewModel) != (null);
        if (modifyFlightViewModelJavaLangObjectNull) {



            modifyFlightViewModel.detailsFrameClick();
        }
    }
    /**
     * Source id 1, the expand-details text. It makes the same detailsFrameClick call as the arrow,
     * so both views act on the model identically.
     */
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // modifyFlightViewModel
        com.cynorix.mobile.android.booking.reshop.modifyflight.ReshopModifyFlightViewModel modifyFlightViewModel = mModifyFlightViewModel;
        // modifyFlightViewModel != null
        boolean modifyFlightViewModelJavaLangObjectNull = false;



        modifyFlightViewModelJavaLangObjectNull = (modifyFlightViewModel) != (null);
        if (modifyFlightViewModelJavaLangObjectNull) {



            modifyFlightViewModel.detailsFrameClick();
        }
    }
    
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Routes by the source id fixed when each listener was built. Any id outside 1 to 3 does
        // nothing.
        if (sourceId == 1) {
            _internalCallbackOnClick1(sourceId, callbackArg_0);
        } else if (sourceId == 2) {
            _internalCallbackOnClick2(sourceId, callbackArg_0);
        } else if (sourceId == 3) {
            _internalCallbackOnClick3(sourceId, callbackArg_0);
        }
    }
    
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): modifyFlightDisclaimerViewModel
        flag 1 (0x2L): modifyFlightExtraDetailsViewModel
        flag 2 (0x4L): modifyFlightViewModel
        flag 3 (0x8L): modifyFlightHandler
        flag 4 (0x10L): modifyFlightViewModel.moreDetailsVisibility
        flag 5 (0x20L): modifyFlightViewModel.viewDetailsText
        flag 6 (0x40L): modifyFlightViewModel.detailsArrowRotation
        flag 7 (0x80L): null
    flag mapping end*/
}
