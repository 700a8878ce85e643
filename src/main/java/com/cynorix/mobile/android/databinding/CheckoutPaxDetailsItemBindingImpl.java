/*
 * Binds one passenger-details card to a PaxViewModel and a CommonCheckoutHandler. The two setters
 * store these variables and set dirty bits. The view model is also observed, so that some of its
 * property changes set finer bits. executeBindings then calls only the getters whose bits are set
 * and pushes text, visibility and arrow rotation onto the cached views. Four click listeners built
 * once in the constructor send taps back through _internalCallbackOnClick, which picks the handler
 * or the view model by source id. mDirtyFlags is the shared state: every write to it happens under
 * the instance lock, and executeBindings takes a snapshot of it and clears it before it touches
 * any view.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.checkout.handler.CommonCheckoutHandler;
import com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel;

/**
 * Implements the OnClickListener Listener interface so that each wrapper listener can call back
 * into this object with its own source id instead of needing a separate class per view.
 */
public class CheckoutPaxDetailsItemBindingImpl extends CheckoutPaxDetailsItemBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives slots 23 to 35 of the bindings array to views that receive no binding value (the
        // labels and most dividers), so that mapBindings can still find them by id and hand them
        // to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_express_checkout_divider_0, 23);
        sViewsWithIds.put(R.id.tv_pax_gender_label, 24);
        sViewsWithIds.put(R.id.v_express_checkout_divider_1, 25);
        sViewsWithIds.put(R.id.tv_pax_dob_label, 26);
        sViewsWithIds.put(R.id.v_express_checkout_divider_3, 27);
        sViewsWithIds.put(R.id.tv_pax_phone_label, 28);
        sViewsWithIds.put(R.id.v_express_checkout_divider_4, 29);
        sViewsWithIds.put(R.id.tv_pax_email_label, 30);
        sViewsWithIds.put(R.id.v_express_checkout_divider_5, 31);
        sViewsWithIds.put(R.id.corporate_rewards_label, 32);
        sViewsWithIds.put(R.id.v_express_checkout_divider_6, 33);
        sViewsWithIds.put(R.id.tv_incomplete_profile_passenger_info, 34);
        sViewsWithIds.put(R.id.v_express_checkout_divider_7, 35);
    }
    /**
     * Each of these four listeners wraps this binding with a fixed source id from 1 to 4, and that
     * id arrives back as sourceId in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback112;
    @Nullable
    private final android.view.View.OnClickListener mCallback113;
    @Nullable
    private final android.view.View.OnClickListener mCallback114;
    @Nullable
    private final android.view.View.OnClickListener mCallback115;

    public CheckoutPaxDetailsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the size of the bindings array, one slot per view at indices 0 to 35. It must grow
        // together with sViewsWithIds and the casts below if the layout gains a view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private CheckoutPaxDetailsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type that the base class expects at that position. The 1
        // is the number of observable local fields, which is only the view model, known as local
        // field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[35]
            );
        // Clears the tags that mapBindings used to locate these views, so no binding tag stays on
        // a view once it is cached in a field.
        this.corporateRewardsInfo.setTag(null);
        this.corporateRewardsLayout.setTag(null);
        this.expandFrame.setTag(null);
        this.ivExpandCollapseArrow.setTag(null);
        this.layoutKnownTravelerNumber.setTag(null);
        this.layoutPassengerError.setTag(null);
        this.layoutPhoneEmail.setTag(null);
        this.paxInfoCard.setTag(null);
        this.paxInfoGroup.setTag(null);
        this.tvEditInformation.setTag(null);
        this.tvIncompletePassengerInfo.setTag(null);
        this.tvNotTravelling.setTag(null);
        this.tvPaxDob.setTag(null);
        this.tvPaxEmail.setTag(null);
        this.tvPaxGender.setTag(null);
        this.tvPaxHeader.setTag(null);
        this.tvPaxKtn.setTag(null);
        this.tvPaxKtnLabel.setTag(null);
        this.tvPaxName.setTag(null);
        this.tvPaxPhone.setTag(null);
        this.tvPaxSkymiles.setTag(null);
        this.tvRequestUpgrade.setTag(null);
        this.vExpressCheckoutDivider2.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback112 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        mCallback113 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 2);
        mCallback114 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 3);
        mCallback115 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 4);
        // Sets bit 0x80, so the first executeBindings pass fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any other bits rather than OR-ing into them. This is harmless because
                // 0x80 is part of every mask tested in executeBindings, so every branch runs
                // anyway.
                mDirtyFlags = 0x80L;
        }
        // Only schedules a rebind; the views change when executeBindings later runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet consumed by executeBindings counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches variable ids 277 (handler) and 278 (view model). Any other id returns false to tell
     * the caller that this layout has no such variable. A value of the wrong type for a known id
     * throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (277 == variableId) {
            setExpressCheckoutPaxHandler((com.cynorix.mobile.android.booking.checkout.handler.CommonCheckoutHandler) variable);
        }
        else if (278 == variableId) {
            setExpressCheckoutPaxViewModel((com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x2, which lies outside every mask in executeBindings, so the rebind it
     * requests changes no view. Clicks read mExpressCheckoutPaxHandler at tap time, so a new
     * handler takes effect on the next tap anyway.
     */
    public void setExpressCheckoutPaxHandler(@Nullable com.cynorix.mobile.android.booking.checkout.handler.CommonCheckoutHandler ExpressCheckoutPaxHandler) {
        this.mExpressCheckoutPaxHandler = ExpressCheckoutPaxHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(277);
        super.requestRebind();
    }
    public void setExpressCheckoutPaxViewModel(@Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel ExpressCheckoutPaxViewModel) {
        // Must come before the field is stored: it drops the observer from the previous view model
        // and registers the new one as local field 0. Passing null just unregisters.
        updateRegistration(0, ExpressCheckoutPaxViewModel);
        this.mExpressCheckoutPaxViewModel = ExpressCheckoutPaxViewModel;
        synchronized(this) {
            // 0x1 is part of every mask in executeBindings, so replacing the view model refreshes
            // every value read from it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(278);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the view model is observed, so any other local field id returns false and no rebind
        // happens.
        switch (localFieldId) {
            case 0 :
                return onChangeExpressCheckoutPaxViewModel((com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExpressCheckoutPaxViewModel(PaxViewModel ExpressCheckoutPaxViewModel, int fieldId) {
        // Field id 0 is the Observable "all properties changed" id, and it is treated the same as
        // replacing the view model: bit 0x1, so everything is re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 264) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 539) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 178) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 419) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Any other property id is ignored. Texts such as name, phone or email are read only in
        // the 0x81 block, so they refresh only after a full notify or a new view model.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them in one locked step. A change that arrives while the views
        // are being updated then sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model is null: null text,
        // visibility 0 (View.VISIBLE), and not expanded.
        java.lang.String expressCheckoutPaxViewModelCorporateRewardsProgram = null;
        int ivExpandCollapseArrowVisibility = 0;
        int ivExpandCollapseArrowRotation = 0;
        java.lang.String expressCheckoutPaxViewModelPaxPhone = null;
        int layoutKnownTravelerNumberVisibility = 0;
        CommonCheckoutHandler expressCheckoutPaxHandler = mExpressCheckoutPaxHandler;
        java.lang.String expressCheckoutPaxViewModelPaxHeader = null;
        java.lang.String expressCheckoutPaxViewModelAddOrEditInfoLabel = null;
        int tvEditInformationVisibility = 0;
        int tvNotTravellingVisibility = 0;
        java.lang.String expressCheckoutPaxViewModelPaxEmail = null;
        int layoutPassengerErrorVisibility = 0;
        int tvRequestUpgradeVisibility = 0;
        int tvIncompletePassengerInfoVisibility = 0;
        java.lang.String expressCheckoutPaxViewModelPaxKTN = null;
        PaxViewModel expressCheckoutPaxViewModel = mExpressCheckoutPaxViewModel;
        int corporateRewardsLayoutVisibility = 0;
        java.lang.String expressCheckoutPaxViewModelPaxGender = null;
        int paxInfoCardVisibility = 0;
        java.lang.String expressCheckoutPaxViewModelPaxName = null;
        java.lang.String expressCheckoutPaxViewModelPaxDOB = null;
        int layoutPhoneEmailVisibility = 0;
        boolean expressCheckoutPaxViewModelExpanded = false;
        int paxInfoGroupVisibility = 0;
        java.lang.String expressCheckoutPaxViewModelSkyMilesLabel = null;

        // 0xfd covers every bit except 0x2, so a change to the handler alone skips all getter
        // calls.
        if ((dirtyFlags & 0xfdL) != 0) {

            // Runs for a new view model (0x1), a full invalidate (0x80) or a change of the
            // link-visibility property (0x20).
            if ((dirtyFlags & 0xa1L) != 0) {
                if (expressCheckoutPaxViewModel != null) {
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.addOrEditInformationLinkVisibility
                    tvEditInformationVisibility = expressCheckoutPaxViewModel.getAddOrEditInformationLinkVisibility();
                }
            }
            // Only a new view model or a full invalidate re-reads this large group. No single
            // property bit reaches it.
            if ((dirtyFlags & 0x81L) != 0) {
                if (expressCheckoutPaxViewModel != null) {
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.corporateRewardsProgram
                    expressCheckoutPaxViewModelCorporateRewardsProgram = expressCheckoutPaxViewModel.getCorporateRewardsProgram();
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.expandOrCollapseArrowVisibility
                    ivExpandCollapseArrowVisibility = expressCheckoutPaxViewModel.getExpandOrCollapseArrowVisibility();
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.paxPhone
                    expressCheckoutPaxViewModelPaxPhone = expressCheckoutPaxViewModel.getPaxPhone();
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.knownTravelerNumberVisibility
                    layoutKnownTravelerNumberVisibility = expressCheckoutPaxViewModel.getKnownTravelerNumberVisibility();
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.paxHeader
                    expressCheckoutPaxViewModelPaxHeader = expressCheckoutPaxViewModel.getPaxHeader();
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.addOrEditInfoLabel
                    expressCheckoutPaxViewModelAddOrEditInfoLabel = expressCheckoutPaxViewModel.getAddOrEditInfoLabel();
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.iAmNotTravelingVisibility
                    tvNotTravellingVisibility = expressCheckoutPaxViewModel.getIAmNotTravelingVisibility();
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.paxEmail
                    expressCheckoutPaxViewModelPaxEmail = expressCheckoutPaxViewModel.getPaxEmail();
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.passengerInfoFullErrorVisibility
                    layoutPassengerErrorVisibility = expressCheckoutPaxViewModel.getPassengerInfoFullErrorVisibility();
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.showUpgradeRequestLinkVisibility
                    tvRequestUpgradeVisibility = expressCheckoutPaxViewModel.getShowUpgradeRequestLinkVisibility();
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.passengerInfoErrorVisibility
                    tvIncompletePassengerInfoVisibility = expressCheckoutPaxViewModel.getPassengerInfoErrorVisibility();
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.paxKTN
                    expressCheckoutPaxViewModelPaxKTN = expressCheckoutPaxViewModel.getPaxKTN();
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.paxGender
                    expressCheckoutPaxViewModelPaxGender = expressCheckoutPaxViewModel.getPaxGender();
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.passengerInfoVisibility
                    paxInfoCardVisibility = expressCheckoutPaxViewModel.getPassengerInfoVisibility();
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.paxName
                    expressCheckoutPaxViewModelPaxName = expressCheckoutPaxViewModel.getPaxName();
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.paxDOB
                    expressCheckoutPaxViewModelPaxDOB = expressCheckoutPaxViewModel.getPaxDOB();
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.skyMilesLabel
                    expressCheckoutPaxViewModelSkyMilesLabel = expressCheckoutPaxViewModel.getSkyMilesLabel();
                }
            }
            // Reached by 0x1, 0x80 or the 0x40 property bit.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (expressCheckoutPaxViewModel != null) {
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.layoutVisibility
                    paxInfoGroupVisibility = expressCheckoutPaxViewModel.getLayoutVisibility();
                }
            }
            // Reached by 0x1, 0x80 or the 0x10 property bit.
            if ((dirtyFlags & 0x91L) != 0) {
                if (expressCheckoutPaxViewModel != null) {
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.corporateRewardsVisibility
                    corporateRewardsLayoutVisibility = expressCheckoutPaxViewModel.getCorporateRewardsVisibility();
                }
            }
            // Reached by 0x1, 0x80 or the 0x8 property bit.
            if ((dirtyFlags & 0x89L) != 0) {
                if (expressCheckoutPaxViewModel != null) {
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.phoneAndEmailLayoutVisibility
                    layoutPhoneEmailVisibility = expressCheckoutPaxViewModel.getPhoneAndEmailLayoutVisibility();
                }
            }
            // Reached by 0x1, 0x80 or the 0x4 expanded bit, and this is the only group that also
            // computes a derived value.
            if ((dirtyFlags & 0x85L) != 0) {

                if (expressCheckoutPaxViewModel != null) {
                    // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.expanded
                    expressCheckoutPaxViewModelExpanded = expressCheckoutPaxViewModel.isExpanded();
                }
                // Rotation comes from integer resources: expanded gives arrow_down, otherwise
                // arrow_left. A null view model leaves expanded false, so the arrow shows
                // arrow_left.
                if(expressCheckoutPaxViewModelExpanded) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // read com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel.expanded ? @integer/arrow_down : @integer/arrow_left
                ivExpandCollapseArrowRotation = expressCheckoutPaxViewModelExpanded ? ivExpandCollapseArrow.getResources().getInteger(R.integer.arrow_down) : ivExpandCollapseArrow.getResources().getInteger(R.integer.arrow_left);
            }
        }
        // Applies the values read under the same 0x81 condition, so the views are set only when
        // those getters were actually called and never from stale defaults.
        if ((dirtyFlags & 0x81L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.corporateRewardsInfo, expressCheckoutPaxViewModelCorporateRewardsProgram);
            this.ivExpandCollapseArrow.setVisibility(ivExpandCollapseArrowVisibility);
            this.layoutKnownTravelerNumber.setVisibility(layoutKnownTravelerNumberVisibility);
            this.layoutPassengerError.setVisibility(layoutPassengerErrorVisibility);
            this.paxInfoCard.setVisibility(paxInfoCardVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEditInformation, expressCheckoutPaxViewModelAddOrEditInfoLabel);
            this.tvIncompletePassengerInfo.setVisibility(tvIncompletePassengerInfoVisibility);
            this.tvNotTravelling.setVisibility(tvNotTravellingVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaxDob, expressCheckoutPaxViewModelPaxDOB);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaxEmail, expressCheckoutPaxViewModelPaxEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaxGender, expressCheckoutPaxViewModelPaxGender);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaxHeader, expressCheckoutPaxViewModelPaxHeader);
            // The single known-traveler-number visibility value drives four views: the layout, the
            // number, its label and divider 2.
            this.tvPaxKtn.setVisibility(layoutKnownTravelerNumberVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaxKtn, expressCheckoutPaxViewModelPaxKTN);
            this.tvPaxKtnLabel.setVisibility(layoutKnownTravelerNumberVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaxName, expressCheckoutPaxViewModelPaxName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaxPhone, expressCheckoutPaxViewModelPaxPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaxSkymiles, expressCheckoutPaxViewModelSkyMilesLabel);
            this.tvRequestUpgrade.setVisibility(tvRequestUpgradeVisibility);
            this.vExpressCheckoutDivider2.setVisibility(layoutKnownTravelerNumberVisibility);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.corporateRewardsLayout.setVisibility(corporateRewardsLayoutVisibility);
        }
        // The listeners never change, so they are attached only on a full invalidate and not on
        // every property change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.expandFrame.setOnClickListener(mCallback113);
            this.tvEditInformation.setOnClickListener(mCallback115);
            this.tvNotTravelling.setOnClickListener(mCallback114);
            this.tvRequestUpgrade.setOnClickListener(mCallback112);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // View.setRotation exists only from API level 11, so on older builds the arrow keeps
            // its layout rotation.
            if (getBuildSdkInt() >= 11) {

                    this.ivExpandCollapseArrow.setRotation(ivExpandCollapseArrowRotation);
            }
        }
        // Reached by 0x1, 0x80 or the 0x8 property bit, matching the read at the 0x89 block above.
        if ((dirtyFlags & 0x89L) != 0) {

            this.layoutPhoneEmail.setVisibility(layoutPhoneEmailVisibility);
        }
        // Reached by 0x1, 0x80 or the 0x40 property bit, matching the read of getLayoutVisibility
        // above.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.paxInfoGroup.setVisibility(paxInfoGroupVisibility);
        }
        // Applied apart from the text of the same view, because its visibility has its own
        // property bit, 0x20.
        if ((dirtyFlags & 0xa1L) != 0) {

            this.tvEditInformation.setVisibility(tvEditInformationVisibility);
        }
    }
    /**
     * Reads the current handler and view model at tap time, so a tap always reaches whatever
     * objects were last set. If the needed target is null, the tap is silently ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean expressCheckoutPaxViewModelJavaLangObjectNull = false;
        boolean expressCheckoutPaxHandlerJavaLangObjectNull = false;
        CommonCheckoutHandler expressCheckoutPaxHandler = mExpressCheckoutPaxHandler;
        PaxViewModel expressCheckoutPaxViewModel = mExpressCheckoutPaxViewModel;

        switch(sourceId) {
            // Source 1 comes from tvRequestUpgrade.
            case 1: {
                // expressCheckoutPaxHandler != null
                expressCheckoutPaxHandlerJavaLangObjectNull = (expressCheckoutPaxHandler) != (null);
                if (expressCheckoutPaxHandlerJavaLangObjectNull) {


                    expressCheckoutPaxHandler.invokeUpgradeRequestEvent();
                }
                break;
            }
            // Source 2 comes from expandFrame, and unlike the others it goes to the view model
            // rather than the handler. A resulting change to expanded returns through field id 264
            // and rotates the arrow.
            case 2: {
                // expressCheckoutPaxViewModel != null
                expressCheckoutPaxViewModelJavaLangObjectNull = (expressCheckoutPaxViewModel) != (null);
                if (expressCheckoutPaxViewModelJavaLangObjectNull) {


                    expressCheckoutPaxViewModel.onFrameClick();
                }
                break;
            }
            // Source 3 comes from tvNotTravelling.
            case 3: {
                // expressCheckoutPaxHandler != null
                expressCheckoutPaxHandlerJavaLangObjectNull = (expressCheckoutPaxHandler) != (null);
                if (expressCheckoutPaxHandlerJavaLangObjectNull) {


                    expressCheckoutPaxHandler.invokePaxNotTravelingEvent();
                }
                break;
            }
            // Source 4 comes from tvEditInformation.
            case 4: {
                // expressCheckoutPaxHandler != null
                expressCheckoutPaxHandlerJavaLangObjectNull = (expressCheckoutPaxHandler) != (null);
                if (expressCheckoutPaxHandlerJavaLangObjectNull) {


                    expressCheckoutPaxHandler.invokePaxEditInformationEvent();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expressCheckoutPaxViewModel
        flag 1 (0x2L): expressCheckoutPaxHandler
        flag 2 (0x4L): expressCheckoutPaxViewModel.expanded
        flag 3 (0x8L): expressCheckoutPaxViewModel.phoneAndEmailLayoutVisibility
        flag 4 (0x10L): expressCheckoutPaxViewModel.corporateRewardsVisibility
        flag 5 (0x20L): expressCheckoutPaxViewModel.addOrEditInformationLinkVisibility
        flag 6 (0x40L): expressCheckoutPaxViewModel.layoutVisibility
        flag 7 (0x80L): null
        flag 8 (0x100L): expressCheckoutPaxViewModel.expanded ? @integer/arrow_down : @integer/arrow_left
        flag 9 (0x200L): expressCheckoutPaxViewModel.expanded ? @integer/arrow_down : @integer/arrow_left
    flag mapping end*/
}
