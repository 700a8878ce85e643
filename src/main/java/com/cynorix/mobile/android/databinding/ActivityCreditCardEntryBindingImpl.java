/*
 * Binds the credit-card entry screen's views to two view models. Each setter stores its model,
 * registers it for change events and sets a dirty bit, and each property change sets one narrower
 * bit. executeBindings takes a copy of the bits and clears them, reads only the properties whose
 * bits are set, and pushes those values into the views. Data also flows the other way: three
 * inverse listeners write card-number and checkbox edits back into the models, and two click
 * listeners reach view-model actions through _internalCallbackOnClick. Every read and write of the
 * dirty bits happens under the instance lock, and the views change only when a rebind pass runs.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCreditCardEntryBindingImpl extends ActivityCreditCardEntryBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.add_payment_method_title, 15);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.subtitle_text, 16);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.guideline_creditcard_images, 17);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.credit_card_number_text_add_payment, 18);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.card_number_edit_text_add_payment, 19);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.scan_credit_card, 20);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.credit_card_first_name_text_add_payment, 21);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.first_name_edit_text_add_payment, 22);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.credit_card_last_name_tv_add_payment, 23);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.last_name_edit_text_add_payment, 24);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.credit_card_expiration_month_text_add_payment, 25);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.credit_card_expiration_year_text_add_payment, 26);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.enter_expiration_month_by_spinner, 27);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.enter_expiration_year_by_spinner, 28);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.billing_address_text, 29);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.dynamic_billing_address_add_payment, 30);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.terms_and_conditions_title, 31);
    }
    /**
     * Click listener built with source id 1. _internalCallbackOnClick switches on that id to call
     * securityCodeInfoClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mLinkSecurityCodeCallback;
    /**
     * Click listener built with source id 2, which _internalCallbackOnClick routes to
     * clickSubmitTransaction.
     */
    @Nullable
    private final android.view.View.OnClickListener mAddPaymentBuyNowCallback;
    // Inverse Binding Event Handlers

        private androidx.databinding.InverseBindingListener ccNumberPurchSumTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            // Runs when the card-number view's text changes. It reads the text through
            // CustomBindings.captureTextValue and stores it in the entry model with
            // setCreditCardNumber. If no entry model is set, the edit is dropped and the model is
            // not touched.
            @Override
            public void onChange() {
                // Inverse of viewModel.creditCardNumber
                //         is viewModel.setCreditCardNumber(((java.lang.String) callbackArg_0))
                java.lang.String callbackArg_0 = com.cynorix.mobile.android.basemodule.uikit.util.CustomBindings.captureTextValue(ccNumberPurchSum);
                // localize variables for thread safety
                com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel viewModel = mCreditCardEntryViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setCreditCardNumber(((java.lang.String) (callbackArg_0)));
                }
            }
        };
        /**
         * Two-way link for the save-card checkbox. On every check change it copies isChecked()
         * into setSaveCreditCard, and does nothing while the entry model is null.
         */
        private androidx.databinding.InverseBindingListener checkBoxCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.saveCreditCard
                //         is viewModel.setSaveCreditCard(((boolean) callbackArg_0))
                boolean callbackArg_0 = checkBox.isChecked();
                // localize variables for thread safety
                com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel viewModel = mCreditCardEntryViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setSaveCreditCard(callbackArg_0);
                }
            }
        };
        /**
         * Two-way link for the terms checkbox. It writes the checked state into the disclaimer
         * model, not the entry model, and skips the write when that model is null.
         */
        private androidx.databinding.InverseBindingListener termsAndConditionsCheckBoxCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of confirmationDisclaimerViewModel.termsAndConditionsBoxChecked
                //         is confirmationDisclaimerViewModel.setTermsAndConditionsBoxChecked(((boolean) callbackArg_0))
                boolean callbackArg_0 = termsAndConditionsCheckBox.isChecked();
                // localize variables for thread safety
                boolean confirmationDisclaimerViewModelJavaLangObjectNull = false;
                com.cynorix.mobile.android.booking.payment.viewmodel.ConfirmationDisclaimerViewModel confirmationDisclaimerViewModel = mConfirmationDisclaimerViewModel;



                confirmationDisclaimerViewModelJavaLangObjectNull = (confirmationDisclaimerViewModel) != (null);
                if (confirmationDisclaimerViewModelJavaLangObjectNull) {




                    confirmationDisclaimerViewModel.setTermsAndConditionsBoxChecked(callbackArg_0);
                }
            }
        };

    /**
     * Bit set of pending view updates. 0x1 and 0x2 mark the whole disclaimer or entry model as
     * changed, 0x4 to 0x800 each stand for one property, and 0x1000 requests a full rebind. The
     * starting value -1 has every bit set, so hasPendingBindings reports true until the first
     * pass.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root view of the layout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final android.widget.ScrollView boundScrollView;
    public ActivityCreditCardEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 32-slot array (indices 0 to 31), which the
        // private constructor then casts one slot at a time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityCreditCardEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields. Slot 0 is the disclaimer model and slot 1
        // is the entry model, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[29]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (com.cynorix.mobile.android.basemodule.uikit.view.CustomEditText) bindings[3]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (com.cynorix.mobile.android.basemodule.uikit.view.CreditCardImagesLayout) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.Spinner) bindings[27]
            , (android.widget.Spinner) bindings[28]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl) bindings[24]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[31]
            );
        // Each bound view's tag is reset to null once its slot has been captured.
        this.addPaymentBuyNowButton.setTag(null);
        this.cardType.setTag(null);
        this.ccNumberPurchSum.setTag(null);
        this.checkBox.setTag(null);
        this.creditCardImages.setTag(null);
        this.creditCardSecurityCodeAddPayment.setTag(null);
        this.expiryMonthErrorText.setTag(null);
        this.expiryYearErrorText.setTag(null);
        this.linkSecurityCode.setTag(null);
        this.boundScrollView = (android.widget.ScrollView) bindings[0];
        this.boundScrollView.setTag(null);
        this.securityCodeEditTextAddPayment.setTag(null);
        this.termsAndConditions.setTag(null);
        this.termsAndConditionsCheckBox.setTag(null);
        this.termsAndConditionsError.setTag(null);
        this.termsAndConditionsLayout.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from that view.
        setRootTag(root);
        // listeners
        mLinkSecurityCodeCallback = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        mAddPaymentBuyNowCallback = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind bit, so the first pass attaches every listener and pushes default
        // values even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits instead of OR-ing into them. Every branch mask in
                // executeBindings includes 0x1000, so this one bit makes all of them run.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, from either model or a full rebind, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids 157 and 189 go to the two typed setters. Any other id returns false, so the
        // caller learns this layout has no such variable. A value of the wrong type for a matching
        // id fails at the cast.
        boolean variableSet = true;
        if (157 == variableId) {
            setConfirmationDisclaimerViewModel((com.cynorix.mobile.android.booking.payment.viewmodel.ConfirmationDisclaimerViewModel) variable);
        }
        else if (189 == variableId) {
            setCreditCardEntryViewModel((com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfirmationDisclaimerViewModel(@Nullable com.cynorix.mobile.android.booking.payment.viewmodel.ConfirmationDisclaimerViewModel ConfirmationDisclaimerViewModel) {
        // Registers the model in observer slot 0 before storing it, so its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ConfirmationDisclaimerViewModel);
        this.mConfirmationDisclaimerViewModel = ConfirmationDisclaimerViewModel;
        synchronized(this) {
            // Bit 0x1 makes every disclaimer branch (masks 0x1001, 0x1005, 0x1009) read the new
            // model again.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable accepts for this model.
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    @Override
    public void setCreditCardEntryViewModel(@Nullable com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel CreditCardEntryViewModel) {
        // Observer slot 1 is the entry model, which onFieldChange dispatches to onChangeEntry
        // handling.
        updateRegistration(1, CreditCardEntryViewModel);
        this.mCreditCardEntryViewModel = CreditCardEntryViewModel;
        synchronized(this) {
            // Bit 0x2 appears in all eight entry-model masks, so replacing the model refreshes
            // every entry-driven view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(189);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true asks the base class
        // to schedule a rebind, and an unknown slot returns false without one.
        switch (localFieldId) {
            case 0 :
                return onChangeConfirmationDisclaimerViewModel((com.cynorix.mobile.android.booking.payment.viewmodel.ConfirmationDisclaimerViewModel) object, fieldId);
            case 1 :
                return onChangeCreditCardEntryViewModel((com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfirmationDisclaimerViewModel(com.cynorix.mobile.android.booking.payment.viewmodel.ConfirmationDisclaimerViewModel ConfirmationDisclaimerViewModel, int fieldId) {
        // fieldId 0 is the catch-all notification, so it marks the whole model. 677 and 678 narrow
        // the update to the checked state (0x4) and the error visibility (0x8). For example, a
        // change reported as 678 sets only 0x8, so just the 0x1009 branches run and only
        // termsAndConditionsError is updated.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 677) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 678) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreditCardEntryViewModel(com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel CreditCardEntryViewModel, int fieldId) {
        // Each recognised fieldId sets one bit, and that bit matches one read and one apply step
        // in executeBindings. For example, 194 sets 0x200, which only the 0x1202 branches test, so
        // the three security-code views change visibility and nothing else is touched.
        // Unrecognised ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 192) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 196) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 193) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 190) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 191) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 194) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 598) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 599) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a copy of the bits and clears them while holding the lock. A change flagged while
        // the views are being updated sets fresh bits and causes a later pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reach the views when the relevant model is null. Visibility 0 is
        // View.VISIBLE, so with no entry model the security-code views show, the card number is
        // set to null and the save checkbox is unchecked.
        int termsAndConditionsVisibility = 0;
        android.text.SpannableString confirmationDisclaimer = null;
        com.cynorix.mobile.android.booking.payment.viewmodel.ConfirmationDisclaimerViewModel confirmationDisclaimerViewModel = mConfirmationDisclaimerViewModel;
        int termsAndConditionsErrorVisibility = 0;
        int creditCardSecurityCodeVisibility = 0;
        java.util.List<com.cynorix.mobile.android.basemodule.uikit.util.CardResource> creditCardImages = null;
        int creditCardExpiryMonthErrorVisibility = 0;
        boolean confirmationDisclaimerViewModelTermsAndConditionsBoxChecked = false;
        int saveCreditCardVisibility = 0;
        com.cynorix.mobile.android.basemodule.uikit.util.CardResource creditCardTextBoxImage = null;
        boolean saveCreditCard = false;
        com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel creditCardEntryViewModel = mCreditCardEntryViewModel;
        java.lang.String creditCardNumber = null;
        int creditCardExpiryYearErrorVisibility = 0;

        // The disclaimer text and the terms-layout visibility have no property bit of their own.
        // They are read again only when the whole disclaimer model changes (0x1) or on a full
        // rebind.
        if ((dirtyFlags & 0x1001L) != 0) {

                if (confirmationDisclaimerViewModel != null) {
                    // read confirmationDisclaimerViewModel.confirmationDisclaimer
                    confirmationDisclaimer = confirmationDisclaimerViewModel.getConfirmationDisclaimer(getRoot().getContext());
                    // read confirmationDisclaimerViewModel.termsAndConditionsVisibility
                    termsAndConditionsVisibility = confirmationDisclaimerViewModel.getTermsAndConditionsVisibility();
                }
        }
        if ((dirtyFlags & 0x1005L) != 0) {

                if (confirmationDisclaimerViewModel != null) {
                    // read confirmationDisclaimerViewModel.termsAndConditionsBoxChecked
                    confirmationDisclaimerViewModelTermsAndConditionsBoxChecked = confirmationDisclaimerViewModel.isTermsAndConditionsBoxChecked();
                }
        }
        if ((dirtyFlags & 0x1009L) != 0) {

                if (confirmationDisclaimerViewModel != null) {
                    // read confirmationDisclaimerViewModel.termsAndConditionsErrorVisibility
                    termsAndConditionsErrorVisibility = confirmationDisclaimerViewModel.getTermsAndConditionsErrorVisibility();
                }
        }
        // From here on, each entry read pairs with an apply step below that uses the same mask, so
        // a property is read only when its view is about to change.
        if ((dirtyFlags & 0x1202L) != 0) {

                if (creditCardEntryViewModel != null) {
                    // read creditCardEntryViewModel.creditCardSecurityCodeVisibility
                    creditCardSecurityCodeVisibility = creditCardEntryViewModel.getCreditCardSecurityCodeVisibility();
                }
        }
        if ((dirtyFlags & 0x1012L) != 0) {

                if (creditCardEntryViewModel != null) {
                    // read creditCardEntryViewModel.creditCardImages
                    creditCardImages = creditCardEntryViewModel.getCreditCardImages();
                }
        }
        if ((dirtyFlags & 0x1082L) != 0) {

                if (creditCardEntryViewModel != null) {
                    // read creditCardEntryViewModel.creditCardExpiryMonthErrorVisibility
                    creditCardExpiryMonthErrorVisibility = creditCardEntryViewModel.getCreditCardExpiryMonthErrorVisibility();
                }
        }
        if ((dirtyFlags & 0x1102L) != 0) {

                if (creditCardEntryViewModel != null) {
                    // read creditCardEntryViewModel.creditCardExpiryYearErrorVisibility
                    creditCardExpiryYearErrorVisibility = creditCardEntryViewModel.getCreditCardExpiryYearErrorVisibility();
                }
        }
        if ((dirtyFlags & 0x1022L) != 0) {

                if (creditCardEntryViewModel != null) {
                    // read creditCardEntryViewModel.creditCardTextBoxImage
                    creditCardTextBoxImage = creditCardEntryViewModel.getCreditCardTextBoxImage();
                }
        }
        if ((dirtyFlags & 0x1042L) != 0) {

                if (creditCardEntryViewModel != null) {
                    // read creditCardEntryViewModel.creditCardNumber
                    creditCardNumber = creditCardEntryViewModel.getCreditCardNumber();
                }
        }
        if ((dirtyFlags & 0x1802L) != 0) {

                if (creditCardEntryViewModel != null) {
                    // read creditCardEntryViewModel.saveCreditCardVisibility
                    saveCreditCardVisibility = creditCardEntryViewModel.getSaveCreditCardVisibility();
                }
        }
        if ((dirtyFlags & 0x1402L) != 0) {

                if (creditCardEntryViewModel != null) {
                    // read creditCardEntryViewModel.saveCreditCard
                    saveCreditCard = creditCardEntryViewModel.isSaveCreditCard();
                }
        }
        // Listeners are attached only on a full rebind, which means after construction or
        // invalidateAll. Ordinary property changes leave them in place.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.addPaymentBuyNowButton.setOnClickListener(mAddPaymentBuyNowCallback);
            // Passing the inverse listener to CustomBindings.setText is what makes user edits to
            // the card number fire ccNumberPurchSumTextAttrChanged.
            com.cynorix.mobile.android.basemodule.uikit.util.CustomBindings.setText(this.ccNumberPurchSum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ccNumberPurchSumTextAttrChanged);
            // The null slot means no extra change listener is attached beyond the inverse one.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkBoxCheckedAttrChanged);
            this.linkSecurityCode.setOnClickListener(mLinkSecurityCodeCallback);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.termsAndConditionsCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, termsAndConditionsCheckBoxCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x1022L) != 0) {

            com.cynorix.mobile.android.basemodule.uikit.util.ImageBindingAdapter.setImageResource(this.cardType, creditCardTextBoxImage);
        }
        if ((dirtyFlags & 0x1042L) != 0) {

            // Uses the same mask as the read above (0x40 for the number, 0x2 for a new model), so
            // the text is set only when the model's number may have changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ccNumberPurchSum, creditCardNumber);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, saveCreditCard);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            this.checkBox.setVisibility(saveCreditCardVisibility);
        }
        if ((dirtyFlags & 0x1012L) != 0) {

            // this.creditCardImages is the view field. The local of the same name holds the list
            // read from the model.
            this.creditCardImages.setImagesRes(creditCardImages);
        }
        if ((dirtyFlags & 0x1202L) != 0) {

            // One visibility value drives the security-code label, its info link and its input, so
            // all three appear and hide together.
            this.creditCardSecurityCodeAddPayment.setVisibility(creditCardSecurityCodeVisibility);
            this.linkSecurityCode.setVisibility(creditCardSecurityCodeVisibility);
            this.securityCodeEditTextAddPayment.setVisibility(creditCardSecurityCodeVisibility);
        }
        if ((dirtyFlags & 0x1082L) != 0) {

            this.expiryMonthErrorText.setVisibility(creditCardExpiryMonthErrorVisibility);
        }
        if ((dirtyFlags & 0x1102L) != 0) {

            this.expiryYearErrorText.setVisibility(creditCardExpiryYearErrorVisibility);
        }
        // Both values come from the single 0x1001 read, so the disclaimer text and the layout
        // visibility are always updated in the same pass.
        if ((dirtyFlags & 0x1001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termsAndConditions, confirmationDisclaimer);
            this.termsAndConditionsLayout.setVisibility(termsAndConditionsVisibility);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.termsAndConditionsCheckBox, confirmationDisclaimerViewModelTermsAndConditionsBoxChecked);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            this.termsAndConditionsError.setVisibility(termsAndConditionsErrorVisibility);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor: 1 for the
        // security-code link and 2 for the buy-now button. Any other id falls through, and a click
        // while the entry model is null does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel viewModel = mCreditCardEntryViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.securityCodeInfoClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel viewModel = mCreditCardEntryViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The buy-now button, wired only in the full-rebind branch, ends here.
                    viewModel.clickSubmitTransaction();
                }
                break;
            }
        }
    }
}
