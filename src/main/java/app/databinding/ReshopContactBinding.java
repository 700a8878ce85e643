/*
 * Binds a contact form card to two view models. The card holds three EditTextControl fields
 * (contact email, repeated email and phone number) and a disclaimer text. The contact model sits
 * in observable slot 0 and the disclaimer model in slot 1, and onFieldChange turns each reported
 * property into its own bit in mDirtyFlags. executeBindings snapshots those bits, then rereads and
 * reapplies only the values whose mask contains a set bit, so a single property change touches a
 * single view. Text typed into the three fields goes back through the InverseBindingListener
 * fields, which write the control text into the contact model.
 */
package app.databinding;

import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.booking.legacy.reshop.disclaimer.ReshopDisclaimerViewModel;
import com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReShopContactInfoViewModel;

public class ReshopContactBinding extends ReshopContactBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These ids belong to views with no binding expressions; mapBindings places them at
        // indexes 5 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.reshopContactLayout, 5);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.reshopContactFirstText, 6);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.reshopContactSecondText, 7);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.reshopContactThirdText, 8);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.reshopContactFirstSpinner, 9);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.reshopContactFourthText, 10);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.reshopContactSecondSpinner, 11);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.reshopContactFifthText, 12);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.reshopContactSixthText, 13);

    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailListener = new androidx.databinding.InverseBindingListener() {
        // Called when contactEmailField signals a change. It reads the current text through
        // getControlText and writes it to the contact model; with no model the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of contactInfoViewModel.contactEmail

            java.lang.String contactEmailTxt = app.databinding2.ViewBindingAdapters.getControlText(contactEmailField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReShopContactInfoViewModel viewModel = mContactInfoViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setContactEmail(contactEmailTxt);
            }
        }
    };
    private androidx.databinding.InverseBindingListener verifyEmailListener = new androidx.databinding.InverseBindingListener() {
        // Same pattern for verifyEmailField. Reading the model into a local once lets the null
        // check and the setter call see the same object even if setContactInfoViewModel runs in
        // between.
        @Override
        public void onChange() {
            // Inverse of mContactInfoViewModel.verifyEmail

            java.lang.String verifyEmailTxt = app.databinding2.ViewBindingAdapters.getControlText(verifyEmailField);
            // mContactInfoViewModel != null
            boolean mContactInfoViewModelJavaLangObjectNull = false;
            // mContactInfoViewModel
            com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReShopContactInfoViewModel mContactInfoViewModel = ReshopContactBinding.this.mContactInfoViewModel;

            mContactInfoViewModelJavaLangObjectNull = (mContactInfoViewModel) != (null);
            if (mContactInfoViewModelJavaLangObjectNull) {

                mContactInfoViewModel.setVerifyEmail(verifyEmailTxt);
            }
        }
    };
    private androidx.databinding.InverseBindingListener phoneListener = new androidx.databinding.InverseBindingListener() {
        // Same pattern for phoneNumberField, writing through setPhoneNumber.
        @Override
        public void onChange() {
            // Inverse of mContactInfoViewModel.phoneNumber

            java.lang.String phoneTxt = app.databinding2.ViewBindingAdapters.getControlText(phoneNumberField);
            // mContactInfoViewModel != null
            boolean mContactInfoViewModelJavaLangObjectNull = false;
            // mContactInfoViewModel
            com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReShopContactInfoViewModel mContactInfoViewModel = ReshopContactBinding.this.mContactInfoViewModel;

            mContactInfoViewModelJavaLangObjectNull = (mContactInfoViewModel) != (null);
            if (mContactInfoViewModelJavaLangObjectNull) {

                mContactInfoViewModel.setPhoneNumber(phoneTxt);
            }
        }
    };

    public ReshopContactBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the CardView root at 0, views with bound values at 1 to 4, and the
        // sViewsWithIds entries at 5 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ReshopContactBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots, 0 for the contact model and 1 for the disclaimer model, matching the
        // indexes passed to updateRegistration below.
        super(bindingComponent, root, 2
            , (android.widget.Spinner) bindings[9]
            , (com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl) bindings[2]
            , (com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl) bindings[3]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.contactEmailField.setTag(null);
        this.verifyEmailField.setTag(null);
        this.disclaimerTextView.setTag(null);
        this.phoneNumberField.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is the full-refresh bit. Every mask tested in executeBindings includes
                // it, so this bit alone reapplies every view, every value and every inverse
                // listener.
                mDirtyFlags = 0x1000L;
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
        // 164 selects the contact model and 562 the disclaimer model; any other id returns false.
        if (164 == variableId) {
            setContactInfoViewModel((ReShopContactInfoViewModel) variable);
        }
        else if (562 == variableId) {
            setDisclaimerViewModel((ReshopDisclaimerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContactInfoViewModel(@Nullable ReShopContactInfoViewModel ContactInfoViewModel) {
        // Moves observation in slot 0 to the new model, so reports from the previous model no
        // longer reach onFieldChange.
        updateRegistration(0, ContactInfoViewModel);
        this.mContactInfoViewModel = ContactInfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }
    @Override
    public void setDisclaimerViewModel(@Nullable ReshopDisclaimerViewModel DisclaimerViewModel) {
        // Slot 1 is watched separately, so a disclaimer report never sets the contact model's
        // bits.
        updateRegistration(1, DisclaimerViewModel);
        this.mDisclaimerViewModel = DisclaimerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(562);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContactInfoViewModel((ReShopContactInfoViewModel) object, fieldId);
            case 1 :
                return onChangeDisclaimerViewModel((ReshopDisclaimerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactInfoViewModel(ReShopContactInfoViewModel ContactInfoViewModel, int fieldId) {
        // Field id 0 means every property may have changed and sets 0x1, which every contact mask
        // also contains. Each other listed id sets exactly one bit, from 0x4 up to 0x800, tied to
        // one view property. An unlisted id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 542) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 543) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 255) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 256) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 163) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 162) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 723) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 724) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 722) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisclaimerViewModel(ReshopDisclaimerViewModel DisclaimerViewModel, int fieldId) {
        // The disclaimer model reacts only to an all-properties report, which sets 0x2; reports
        // for single properties return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Copy and clear under the lock, so bits set by a change during this pass are kept for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.String emailErrorTextContactInfoViewModel = null;
        int visibilityDisclaimerViewModelInt = 0;
        java.lang.String contactEmailContactInfoViewModel = null;
        int visibilityContactInfoViewModelInt = 0;
        boolean isPhoneNumberFocusableContactInfoViewModel = false;
        boolean isEmailFocusableContactInfoViewModel = false;
        // Each value defaults to null, 0 or false. With a null model every guarded block keeps
        // those defaults and applies them, clearing texts and passing visibility 0, which is
        // View.VISIBLE.
        com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReShopContactInfoViewModel contactInfoViewModel = mContactInfoViewModel;
        com.cynorix.mobile.android.booking.legacy.reshop.disclaimer.ReshopDisclaimerViewModel disclaimerViewModel = mDisclaimerViewModel;
        SpannableString disclaimerViewModelDisclaimerText = null;
        int contactInfoViewModelPhoneNumberState = 0;
        java.lang.String verifyEmailErrorTextContactInfoViewModel = null;
        int contactInfoViewModelVerifyEmailState = 0;
        int contactInfoViewModelContactEmailState = 0;
        int contactInfoViewModelVisibilityContactInfoViewModelInt = 0;
        java.lang.String contactInfoViewModelVerifyEmail = null;
        java.lang.String phoneNumberContactInfoViewModel = null;

        // For example, a disclaimer update sets 0x2, and 0x2 & 0x1002 is nonzero, so both the
        // disclaimer text and its visibility are reread here and applied in the disclaimer block
        // below.
        if ((dirtyFlags & 0x1002L) != 0) {

                if (disclaimerViewModel != null) {
                    // read disclaimerViewModel.disclaimerVisibility
                    visibilityDisclaimerViewModelInt = disclaimerViewModel.disclaimerVisibility();


                    // read disclaimerViewModel.disclaimerText
                    disclaimerViewModelDisclaimerText = disclaimerViewModel.getDisclaimerText();
                }
        }
        // The phone number text has no bit of its own; it is reread only when 0x1 (model set, or
        // all properties changed) or 0x1000 is set.
        if ((dirtyFlags & 0x1001L) != 0) {

                if (contactInfoViewModel != null) {
                    // read contactInfoViewModel.phoneNumber
                    phoneNumberContactInfoViewModel = contactInfoViewModel.getPhoneNumber();
                }
        }
        if ((dirtyFlags & 0x1011L) != 0) {

                if (contactInfoViewModel != null) {
                    // read contactInfoViewModel.phoneNumberState
                    contactInfoViewModelPhoneNumberState = contactInfoViewModel.getPhoneNumberState();
                }
        }
        // For example, field id 723 sets 0x200. Since 0x200 & 0x1201 is nonzero, only the
        // verify-email error text is reread here and reapplied below, while blocks such as 0x1401
        // are skipped.
        if ((dirtyFlags & 0x1201L) != 0) {

                if (contactInfoViewModel != null) {
                    // read contactInfoViewModel.verifyEmailErrorText
                    verifyEmailErrorTextContactInfoViewModel = contactInfoViewModel.getVerifyEmailErrorText();
                }
        }
        if ((dirtyFlags & 0x1401L) != 0) {

                if (contactInfoViewModel != null) {
                    // read contactInfoViewModel.verifyEmailState
                    contactInfoViewModelVerifyEmailState = contactInfoViewModel.getVerifyEmailState();
                }
        }
        if ((dirtyFlags & 0x1081L) != 0) {

                if (contactInfoViewModel != null) {
                    // read contactInfoViewModel.contactEmailState
                    contactInfoViewModelContactEmailState = contactInfoViewModel.getContactEmailState();
                }
        }
        if ((dirtyFlags & 0x1801L) != 0) {

                if (contactInfoViewModel != null) {
                    // read contactInfoViewModel.verifyEmail
                    contactInfoViewModelVerifyEmail = contactInfoViewModel.getVerifyEmail();
                }
        }
        // Field id 165 maps to 0x4, which controls the visibility of the whole card.
        if ((dirtyFlags & 0x1005L) != 0) {

                if (contactInfoViewModel != null) {
                    // read contactInfoViewModel.contactInfoVisibility
                    contactInfoViewModelVisibilityContactInfoViewModelInt = contactInfoViewModel.getContactInfoVisibility();


                    visibilityContactInfoViewModelInt = contactInfoViewModelVisibilityContactInfoViewModelInt;
                }
        }
        if ((dirtyFlags & 0x1101L) != 0) {

                if (contactInfoViewModel != null) {
                    // read contactInfoViewModel.contactEmail
                    contactEmailContactInfoViewModel = contactInfoViewModel.getContactEmail();
                }
        }
        if ((dirtyFlags & 0x1021L) != 0) {

                if (contactInfoViewModel != null) {
                    // read contactInfoViewModel.emailErrorText
                    emailErrorTextContactInfoViewModel = contactInfoViewModel.getEmailErrorText();
                }
        }
        if ((dirtyFlags & 0x1041L) != 0) {

                if (contactInfoViewModel != null) {
                    // read contactInfoViewModel.isEmailFocusable
                    isEmailFocusableContactInfoViewModel = contactInfoViewModel.isEmailFocusable();
                }
        }
        // Field id 542 maps to 0x8, the phone field's focusable flag.
        if ((dirtyFlags & 0x1009L) != 0) {

                if (contactInfoViewModel != null) {
                    // read contactInfoViewModel.isPhoneNumberFocusable
                    isPhoneNumberFocusableContactInfoViewModel = contactInfoViewModel.isPhoneNumberFocusable();
                }
        }
        // Each apply block repeats the mask of its read block, so a value is pushed to a view only
        // in a pass that reread it.
        if ((dirtyFlags & 0x1021L) != 0) {

            app.databinding2.ViewBindingAdapters.bindErrorText(this.contactEmailField, emailErrorTextContactInfoViewModel);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            app.databinding2.ViewBindingAdapters.bindFocusable(this.contactEmailField, isEmailFocusableContactInfoViewModel);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            this.contactEmailField.setState(contactInfoViewModelContactEmailState);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            // bindText receives the inverse listener together with the text, which lets edits in
            // the field flow back to the model.
            app.databinding2.ViewBindingAdapters.bindText(this.contactEmailField, contactEmailContactInfoViewModel, emailListener);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            app.databinding2.ViewBindingAdapters.bindErrorText(this.verifyEmailField, verifyEmailErrorTextContactInfoViewModel);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            this.verifyEmailField.setState(contactInfoViewModelVerifyEmailState);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // The repeated-email field gets its own listener, so its edits go to setVerifyEmail
            // and not to the contact email.
            app.databinding2.ViewBindingAdapters.bindText(this.verifyEmailField, contactInfoViewModelVerifyEmail, verifyEmailListener);
        }
        if ((dirtyFlags & 0x1002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.disclaimerTextView, disclaimerViewModelDisclaimerText);
            // The disclaimer's text and visibility share mask 0x1002, so both change together
            // whenever the disclaimer model is set or reports all properties.
            this.disclaimerTextView.setVisibility(visibilityDisclaimerViewModelInt);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            app.databinding2.ViewBindingAdapters.bindFocusable(this.phoneNumberField, isPhoneNumberFocusableContactInfoViewModel);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            this.phoneNumberField.setState(contactInfoViewModelPhoneNumberState);
        }
        if ((dirtyFlags & 0x1001L) != 0) {

            // Applied only with the phone text reread under mask 0x1001.
            app.databinding2.ViewBindingAdapters.bindText(this.phoneNumberField, phoneNumberContactInfoViewModel, phoneListener);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            // The root card follows the contact model's visibility, and every other view sits
            // inside it, so hiding the card also hides the disclaimer.
            this.cardView.setVisibility(visibilityContactInfoViewModelInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
