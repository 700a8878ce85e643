/*
 * Connects a scrolling credit card entry form to a CreditCardEntryViewModel, a
 * ConfirmationDisclaimerViewModel and a CreditCardEntryPresenter, in both directions. Setters and
 * field-change callbacks OR bits into one shared dirty mask under the object's lock.
 * executeBindings takes and clears that mask, reads only the getters whose bit is set, and pushes
 * those values into the views. Edits in the card number input and the two checkboxes flow back
 * into the view models through inverse listeners. Two click wrappers route taps on the submit
 * button and the security code icon through _internalCallbackOnClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.StringIds;
import com.cynorix.mobile.android.ViewIds;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
import com.cynorix.mobile.android.basemodule.uikit.util.ImageBindingAdapter;
import com.cynorix.mobile.android.basemodule.uikit.view.CreditCardImagesLayout;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomEditText;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.booking.payment.presenter.CreditCardEntryPresenter;
import com.cynorix.mobile.android.booking.payment.viewmodel.ConfirmationDisclaimerBaseViewModel;
import com.cynorix.mobile.android.booking.payment.viewmodel.ConfirmationDisclaimerViewModel;
import com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel;
import com.cynorix.mobile.android.generated.callback.OnClickListener;

import java.util.List;

/**
 * Values are written into the views only from executeBindings, so a change reaches the screen
 * after a rebind has been requested and has run; the view-model and presenter fields used here are
 * declared in ActivityCreditCardEntryBinding or above it.
 */
public class CreditCardEntryBinding extends ActivityCreditCardEntryBinding implements OnClickListener.ClickHandler {

    /**
     * Null because the layout pulls in no included layouts that mapBindings would need to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for the views that are found by id rather than
     * by binding tag; it is filled once in the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Inverse listener for the card number input: on each change it reads the entered text through
     * CustomBindings.captureTextValue and stores it with setCreditCardNumber; if no view model is
     * bound, the text is dropped.
     */
    private InverseBindingListener creditCardNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String creditCardNumberCombined = com.cynorix.mobile.android.basemodule.uikit.util.CustomBindings.captureTextValue(creditCardNumberInput);
            // Reading the field once into a local keeps the null check and the call on the same
            // reference, even if setCreditCardEntryViewModel replaces it meanwhile.
            CreditCardEntryViewModel creditCardEntryViewModelInstance = creditCardEntryViewModel;
            if (creditCardEntryViewModelInstance != null) {
                creditCardEntryViewModelInstance.setCreditCardNumber(creditCardNumberCombined);
            }
        }
    };
    /**
     * Inverse listener that copies the checkbox's checked state into setSaveCreditCard, so the
     * view model follows user taps; it does nothing while no view model is set.
     */
    private InverseBindingListener saveCreditCardListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean saveCreditCardCombined = saveCreditCardCheckBox.isChecked();
            CreditCardEntryViewModel creditCardEntryViewModelInstance = creditCardEntryViewModel;
            if (creditCardEntryViewModelInstance != null) {
                creditCardEntryViewModelInstance.setSaveCreditCard(saveCreditCardCombined);
            }
        }
    };
    /**
     * Same pattern for the terms checkbox, but the target is the confirmation view model, held as
     * its base type, whose setTermsAndConditionsBoxChecked receives the new state.
     */
    private InverseBindingListener termsAndConditionsListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean termsAndConditionsCombined = termsAndConditionsCheckBox.isChecked();
            ConfirmationDisclaimerBaseViewModel confirmationViewModelInstance = confirmationDisclaimerViewModel;
            if (confirmationViewModelInstance != null) {
                confirmationViewModelInstance.setTermsAndConditionsBoxChecked(termsAndConditionsCombined);
            }
        }
    };
    /**
     * Pending-change bits: 0x1 is the confirmation view model, 0x2 the card view model, 0x4 the
     * presenter, 0x8 to 0x4000 single properties, and 0x8000 a full rebind; starting at -1 sets
     * every bit, so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView scrollRoot;
    /**
     * Built in the constructor with source id 1, so taps on the security code icon arrive in
     * _internalCallbackOnClick as case 1.
     */
    @Nullable
    private final android.view.View.OnClickListener securityCodeInfoListener;
    /**
     * Source id 2: taps on the submit button reach case 2 of _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener submitClickListener;

    static {
        sIncludes = null;
        // Slots 18 to 32 hold the fifteen views reached by id; slots 0 to 17 are the views with
        // binding expressions, which are located by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.creditCardEntryGuideline, 18);
        sViewsWithIds.put(ViewIds.creditCardEntryFirstLabel, 19);
        sViewsWithIds.put(ViewIds.creditCardEntryFrame, 20);
        sViewsWithIds.put(ViewIds.creditCardEntryImage, 21);
        sViewsWithIds.put(ViewIds.creditCardEntrySecondLabel, 22);
        sViewsWithIds.put(ViewIds.creditCardEntryFirstInput, 23);
        sViewsWithIds.put(ViewIds.creditCardEntryThirdLabel, 24);
        sViewsWithIds.put(ViewIds.creditCardEntrySecondInput, 25);
        sViewsWithIds.put(ViewIds.creditCardEntryFourthLabel, 26);
        sViewsWithIds.put(ViewIds.creditCardEntryFifthLabel, 27);
        sViewsWithIds.put(ViewIds.creditCardEntryFirstSpinner, 28);
        sViewsWithIds.put(ViewIds.creditCardEntrySecondSpinner, 29);
        sViewsWithIds.put(ViewIds.creditCardEntrySixthLabel, 30);
        sViewsWithIds.put(ViewIds.creditCardEntryLinearLayout, 31);
        sViewsWithIds.put(ViewIds.creditCardEntrySeventhLabel, 32);
    }

    public CreditCardEntryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 33 entries, one per
        // slot 0 to 32, which the private constructor then casts into fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private CreditCardEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class how many observable objects this binding tracks, matching
        // registration slots 0 and 1 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2, (Button) bindings[17], (TextView) bindings[1], (TextView) bindings[30], (FrameLayout) bindings[20], (ImageView) bindings[4], (CustomEditText) bindings[5], (CheckBox) bindings[12], (TextView) bindings[26], (TextView) bindings[27], (TextView) bindings[22], (CreditCardImagesLayout) bindings[3], (TextView) bindings[24], (TextView) bindings[6], (TextView) bindings[19], (TextView) bindings[9], (LinearLayout) bindings[31], (Spinner) bindings[28], (Spinner) bindings[29], (TextView) bindings[7], (TextView) bindings[8], (EditTextControl) bindings[23], (Guideline) bindings[18], (EditTextControl) bindings[25], (ImageView) bindings[10], (ImageView) bindings[21], (EditTextControl) bindings[11], (TextView) bindings[2], (TextView) bindings[14], (CheckBox) bindings[15], (TextView) bindings[16], (ConstraintLayout) bindings[13], (TextView) bindings[32]);

        // Clearing each tag removes the marker that mapBindings used to find the view, which
        // leaves the tag free for other use.
        submitButton.setTag(null);
        paymentHeaderText.setTag(null);
        creditCardTypeImage.setTag(null);
        creditCardNumberInput.setTag(null);
        saveCreditCardCheckBox.setTag(null);
        creditCardImagesLayout.setTag(null);
        creditCardNumberErrorText.setTag(null);
        securityCodeLabel.setTag(null);
        expiryMonthErrorText.setTag(null);
        expiryYearErrorText.setTag(null);
        securityCodeInfoIcon.setTag(null);
        // Slot 0 holds the root view, which this class keeps in its own field.
        scrollRoot = (ScrollView) bindings[0];
        scrollRoot.setTag(null);
        securityCodeInput.setTag(null);
        subtitleText.setTag(null);
        confirmationDisclaimerText.setTag(null);
        termsAndConditionsCheckBox.setTag(null);
        termsAndConditionsErrorText.setTag(null);
        termsAndConditionsLayout.setTag(null);
        // Stores this binding on the root view so that the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Both click wrappers have to exist before the first binding pass, because that pass
        // attaches them to the icon and the submit button.
        securityCodeInfoListener = new OnClickListener(this, 1);
        submitClickListener = new OnClickListener(this, 2);
        // Sets the full-rebind bit and requests a pass, so every view receives its first values.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the one held by every writer of mDirtyFlags, so a bit set on another
        // thread is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32768 is 0x8000, the full-rebind bit. Every mask tested in executeBindings includes
            // it, so the next pass reads all getters and reattaches the listeners. Assigning
            // rather than OR-ing drops the single bits, which the full bit already covers.
            this.mDirtyFlags = 32768;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot: 0 is the confirmation view model and 1 the card view
        // model, as registered by updateRegistration in the two setters; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onConfirmationDisclaimerFieldChange((ConfirmationDisclaimerViewModel) object, fieldId);
            case 1:
                return onCreditCardEntryFieldChange((CreditCardEntryViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onConfirmationDisclaimerFieldChange(ConfirmationDisclaimerViewModel ConfirmationDisclaimerViewModel, int fieldId) {
        // Field id 0 means the whole object changed, so it sets the same bit as replacing the
        // variable does, and all of that object's views refresh.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 677) {
            synchronized (this) {
                // Ids 677 and 678 set the single bits 0x8 and 0x10, which masks 0x8009 (terms
                // checkbox state) and 0x8011 (terms error visibility) pick up.
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 678) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Returning false tells the caller that this layout does not use the field id, so no
        // rebind is requested.
        return false;
    }

    private boolean onCreditCardEntryFieldChange(CreditCardEntryViewModel CreditCardEntryViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Id 0 sets 0x2, the bit that every card-view-model mask includes, so all card
                // views refresh.
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 718) {
            synchronized (this) {
                // Each id below maps to one bit. For example, id 187 sets 0x100, so only mask
                // 0x8102 matches, and only the card number text is re-read and re-set.
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 186) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 191) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 187) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 188) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 184) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 185) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 189) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 602) {
            synchronized (this) {
                // Ids 602 and 603 set 0x2000 and 0x4000, which masks 0xa002 (save checkbox state)
                // and 0xc002 (save checkbox visibility) match.
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 603) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setConfirmationDisclaimerViewModel(@Nullable ConfirmationDisclaimerViewModel ConfirmationDisclaimerViewModel) {
        // Moves the change observer from the previous view model to this one in slot 0, so its
        // later property changes arrive in onFieldChange.
        updateRegistration(0, ConfirmationDisclaimerViewModel);
        this.confirmationDisclaimerViewModel = ConfirmationDisclaimerViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 150 is the id that setVariable routes to this setter, so observers of this binding
        // learn that the variable changed.
        notifyPropertyChanged(150);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable CreditCardEntryPresenter Presenter) {
        // The presenter is not observed, and bit 0x4 appears in no mask in executeBindings. The
        // submit click reads the presenter field at tap time, so a new presenter takes effect
        // without a rebind.
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }

    @Override
    public void setCreditCardEntryViewModel(@Nullable CreditCardEntryViewModel CreditCardEntryViewModel) {
        // Registers the view model in slot 1, so its property changes reach
        // onCreditCardEntryFieldChange.
        updateRegistration(1, CreditCardEntryViewModel);
        this.creditCardEntryViewModel = CreditCardEntryViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (182 == variableId) {
            setPresenter((CreditCardEntryPresenter) variable);
        } else if (150 == variableId) {
            setConfirmationDisclaimerViewModel((ConfirmationDisclaimerViewModel) variable);
        } else if (183 == variableId) {
            setCreditCardEntryViewModel((CreditCardEntryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change arriving during this pass sets fresh
        // bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the matching view model is null, so a null view model
        // yields null text, unchecked boxes and visibility 0, which is View.VISIBLE.
        java.lang.String creditCardEntryViewModelSubmitButtonLabelGetRootContext = null;
        boolean CreditCardEntryViewModelEditPayment = false;
        boolean ConfirmationDisclaimerViewModelTermsAndConditionsBoxChecked = false;
        android.text.SpannableString ConfirmationDisclaimerViewModelConfirmationDisclaimerGetRootContext = null;
        int creditCardEntryViewModelCreditCardNumberErrorVisibility = 0;
        int ConfirmationDisclaimerViewModelTermsAndConditionsVisibility = 0;
        List<CardResource> creditCardEntryViewModelValidCreditCardImages = null;
        String stringGFlight = null;
        int creditCardEntryViewModelCreditCardSecurityCodeVisibility = 0;
        com.cynorix.mobile.android.basemodule.uikit.util.CardResource creditCardEntryViewModelCreditCardTextBoxImage = null;
        String creditCardEntryViewModelCreditCardNumber = null;
        String creditCardEntryViewModelSubtitleGetRootContext = null;
        int creditCardEntryViewModelCreditCardExpiryMonthErrorVisibility = 0;
        List creditCardEntryViewModelCreditCardImages = null;
        int ConfirmationDisclaimerViewModelTermsAndConditionsErrorVisibility = 0;
        int creditCardEntryViewModelSaveCreditCardVisibility = 0;
        String creditCardEntryViewModelCreditCardNumberErrorTextGetRootContext = null;
        int creditCardEntryViewModelCreditCardExpiryYearErrorVisibility = 0;
        boolean creditCardEntryViewModelSaveCreditCard = false;


        // Local copies keep every read in this pass on the same instance, even if a setter runs on
        // another thread.
        ConfirmationDisclaimerViewModel confirmationDisclaimerViewModel = this.confirmationDisclaimerViewModel;
        CreditCardEntryViewModel creditCardEntryViewModel = this.creditCardEntryViewModel;

        // 0x8019 is the union of the three confirmation masks below, so the group is skipped when
        // none of the bits 0x1, 0x8, 0x10 or 0x8000 is set.
        if ((dirtyFlags & 0x8019) != 0) {
            if ((dirtyFlags & 0x8001) != 0) {
                if (confirmationDisclaimerViewModel != null) {
                    // read confirmationDisclaimerViewModel.getConfirmationDisclaimer(getRoot().getContext())
                    ConfirmationDisclaimerViewModelConfirmationDisclaimerGetRootContext = confirmationDisclaimerViewModel.getConfirmationDisclaimer(getRoot().getContext());
                    // read confirmationDisclaimerViewModel.getTermsAndConditionsVisibility()
                    ConfirmationDisclaimerViewModelTermsAndConditionsVisibility = confirmationDisclaimerViewModel.getTermsAndConditionsVisibility();
                }
            }
            if ((dirtyFlags & 0x8009) != 0) {
                if (confirmationDisclaimerViewModel != null) {
                    // read confirmationDisclaimerViewModel.isTermsAndConditionsBoxChecked()
                    ConfirmationDisclaimerViewModelTermsAndConditionsBoxChecked = confirmationDisclaimerViewModel.isTermsAndConditionsBoxChecked();
                }
            }
            if ((dirtyFlags & 0x8011) != 0) {
                if (confirmationDisclaimerViewModel != null) {
                    // read confirmationDisclaimerViewModel.getTermsAndConditionsErrorVisibility()
                    ConfirmationDisclaimerViewModelTermsAndConditionsErrorVisibility = confirmationDisclaimerViewModel.getTermsAndConditionsErrorVisibility();
                }
            }
        }
        // 0xffe2 combines bit 0x2, the single card property bits 0x20 to 0x4000, and 0x8000; it is
        // the union of every card mask below.
        if ((dirtyFlags & 0xffe2) != 0) {


            if ((dirtyFlags & 0x8042) != 0) {
                if (creditCardEntryViewModel != null) {
                    // read creditCardEntryViewModel.getCreditCardImages()
                    creditCardEntryViewModelCreditCardImages = creditCardEntryViewModel.getCreditCardImages();
                }
            }
            if ((dirtyFlags & 0x8102) != 0) {
                if (creditCardEntryViewModel != null) {
                    // read creditCardEntryViewModel.getCreditCardNumber()
                    creditCardEntryViewModelCreditCardNumber = creditCardEntryViewModel.getCreditCardNumber();
                }
            }
            // Example: after id 602 only 0x2000 is set, so of the card checks here only 0xa002
            // matches, and isSaveCreditCard is the one getter read.
            if ((dirtyFlags & 0xa002) != 0) {
                if (creditCardEntryViewModel != null) {
                    // read creditCardEntryViewModel.isSaveCreditCard()
                    creditCardEntryViewModelSaveCreditCard = creditCardEntryViewModel.isSaveCreditCard();
                }
            }
            if ((dirtyFlags & 0x8402) != 0) {
                if (creditCardEntryViewModel != null) {
                    // read creditCardEntryViewModel.getCreditCardExpiryMonthErrorVisibility()
                    creditCardEntryViewModelCreditCardExpiryMonthErrorVisibility = creditCardEntryViewModel.getCreditCardExpiryMonthErrorVisibility();
                }
            }
            if ((dirtyFlags & 0x8022) != 0) {
                if (creditCardEntryViewModel != null) {
                    // read creditCardEntryViewModel.getValidCreditCardImages()
                    creditCardEntryViewModelValidCreditCardImages = creditCardEntryViewModel.getValidCreditCardImages();
                }
            }
            if ((dirtyFlags & 0x8802) != 0) {
                if (creditCardEntryViewModel != null) {
                    // read creditCardEntryViewModel.getCreditCardExpiryYearErrorVisibility()
                    creditCardEntryViewModelCreditCardExpiryYearErrorVisibility = creditCardEntryViewModel.getCreditCardExpiryYearErrorVisibility();
                }
            }
            // Only bit 0x2 (a new or wholly changed card view model) or the full bit re-reads the
            // submit label, subtitle, edit flag and number error text; no single property id maps
            // to these four.
            if ((dirtyFlags & 0x8002) != 0) {

                    // read creditCardEntryViewModel.getSubmitButtonLabel(getRoot().getContext())
                    if (creditCardEntryViewModel != null) {
                        creditCardEntryViewModelSubmitButtonLabelGetRootContext = creditCardEntryViewModel.getSubmitButtonLabel(getRoot().getContext());
                    }
                    // read creditCardEntryViewModel.getSubtitle(getRoot().getContext())
                    if (creditCardEntryViewModel != null) {
                        creditCardEntryViewModelSubtitleGetRootContext = creditCardEntryViewModel.getSubtitle(getRoot().getContext());
                    }
                    // read creditCardEntryViewModel.isEditPayment()
                    if (creditCardEntryViewModel != null) {
                        CreditCardEntryViewModelEditPayment = creditCardEntryViewModel.isEditPayment();
                    }
                    // read creditCardEntryViewModel.getCreditCardNumberErrorText(getRoot().getContext())
                    if (creditCardEntryViewModel != null) {
                        creditCardEntryViewModelCreditCardNumberErrorTextGetRootContext = creditCardEntryViewModel.getCreditCardNumberErrorText(getRoot().getContext());
                    }

                // The header follows isEditPayment: true selects editPaymentHeaderText, while
                // false, which includes a null view model, selects enterPaymentHeaderText,
                // resolved from paymentHeaderText's resources.
                if((dirtyFlags & 0x8002)!=0){
                    if(CreditCardEntryViewModelEditPayment){
                        dirtyFlags|=0x20000L;
                    } else{
                        dirtyFlags|=0x10000L;
                    }
                }
                // read paymentHeaderText.getResources().getString(creditCardEntryViewModel.isEditPayment() ? StringIds.editPaymentHeaderText : StringIds.enterPaymentHeaderText)
                stringGFlight = paymentHeaderText.getResources().getString(CreditCardEntryViewModelEditPayment ? StringIds.editPaymentHeaderText : StringIds.enterPaymentHeaderText);
            }
            if ((dirtyFlags & 0x8202) != 0) {
                if (creditCardEntryViewModel != null) {
                    // read creditCardEntryViewModel.getCreditCardNumberErrorVisibility()
                    creditCardEntryViewModelCreditCardNumberErrorVisibility = creditCardEntryViewModel.getCreditCardNumberErrorVisibility();
                }
            }
            if ((dirtyFlags & 0x8082) != 0) {
                if (creditCardEntryViewModel != null) {
                    // read creditCardEntryViewModel.getCreditCardTextBoxImage()
                    creditCardEntryViewModelCreditCardTextBoxImage = creditCardEntryViewModel.getCreditCardTextBoxImage();
                }
            }
            if ((dirtyFlags & 0x9002) != 0) {
                if (creditCardEntryViewModel != null) {
                    // read creditCardEntryViewModel.getCreditCardSecurityCodeVisibility()
                    creditCardEntryViewModelCreditCardSecurityCodeVisibility = creditCardEntryViewModel.getCreditCardSecurityCodeVisibility();
                }
            }
            if ((dirtyFlags & 0xc002) != 0) {
                if (creditCardEntryViewModel != null) {
                    // read creditCardEntryViewModel.getSaveCreditCardVisibility()
                    creditCardEntryViewModelSaveCreditCardVisibility = creditCardEntryViewModel.getSaveCreditCardVisibility();
                }
            }
        }
        // Listeners are attached only on a full rebind, which happens at construction and on
        // invalidateAll; single-property passes leave them in place.
        if ((dirtyFlags & 0x8000) != 0) {
            this.submitButton.setOnClickListener(this.submitClickListener);
            // Hands creditCardNumberListener to CustomBindings.setText so that edits in the input
            // reach the view model through it.
            com.cynorix.mobile.android.basemodule.uikit.util.CustomBindings.setText(this.creditCardNumberInput, null, null, null, creditCardNumberListener);
            // A null checked-change listener plus the inverse listener means user toggles are
            // forwarded only through saveCreditCardListener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.saveCreditCardCheckBox, null, this.saveCreditCardListener);
            this.securityCodeInfoIcon.setOnClickListener(this.securityCodeInfoListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.termsAndConditionsCheckBox, null, termsAndConditionsListener);
        }
        // The four texts share bit 0x2 because their getters have no separate property id.
        if ((dirtyFlags & 0x8002) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, creditCardEntryViewModelSubmitButtonLabelGetRootContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentHeaderText, stringGFlight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.creditCardNumberErrorText, creditCardEntryViewModelCreditCardNumberErrorTextGetRootContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, creditCardEntryViewModelSubtitleGetRootContext);
        }
        // Refreshes on id 191 (bit 0x80) and shows the card type image through
        // ImageBindingAdapter.
        if ((dirtyFlags & 0x8082) != 0) {
            com.cynorix.mobile.android.basemodule.uikit.util.ImageBindingAdapter.setImageResource(this.creditCardTypeImage, creditCardEntryViewModelCreditCardTextBoxImage);
        }
        // Re-sets the input text on id 187; TextViewBindingAdapter.setText leaves the view alone
        // when the new text matches what is already shown.
        if ((dirtyFlags & 0x8102) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.creditCardNumberInput, creditCardEntryViewModelCreditCardNumber);
        }
        // Checked state follows id 602 (bit 0x2000), separately from visibility below, which
        // follows id 603 (bit 0x4000).
        if ((dirtyFlags & 0xa002) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.saveCreditCardCheckBox, creditCardEntryViewModelSaveCreditCard);
        }
        if ((dirtyFlags & 0xc002) != 0) {
            this.saveCreditCardCheckBox.setVisibility(creditCardEntryViewModelSaveCreditCardVisibility);
        }
        // Ids 718 (0x20) and 186 (0x40) drive the valid-card list and the full image list of the
        // card images layout separately.
        if ((dirtyFlags & 0x8022) != 0) {
            creditCardImagesLayout.setValidCards(creditCardEntryViewModelValidCreditCardImages);
        }
        if ((dirtyFlags & 0x8042) != 0) {
            creditCardImagesLayout.setImagesRes(creditCardEntryViewModelCreditCardImages);
        }
        // Id 188 (bit 0x200) refreshes only the visibility of the number error; its text changes
        // only with bit 0x2.
        if ((dirtyFlags & 0x8202) != 0) {
            creditCardNumberErrorText.setVisibility(creditCardEntryViewModelCreditCardNumberErrorVisibility);
        }
        // One getter, keyed by id 189 (0x1000), sets the same visibility on the label, the info
        // icon and the input, so the three show or hide together.
        if ((dirtyFlags & 0x9002) != 0) {
            securityCodeLabel.setVisibility(creditCardEntryViewModelCreditCardSecurityCodeVisibility);
            securityCodeInfoIcon.setVisibility(creditCardEntryViewModelCreditCardSecurityCodeVisibility);
            securityCodeInput.setVisibility(creditCardEntryViewModelCreditCardSecurityCodeVisibility);
        }
        // Month and year error visibilities follow ids 184 (0x400) and 185 (0x800) independently.
        if ((dirtyFlags & 0x8402) != 0) {
            expiryMonthErrorText.setVisibility(creditCardEntryViewModelCreditCardExpiryMonthErrorVisibility);
        }
        if ((dirtyFlags & 0x8802) != 0) {
            expiryYearErrorText.setVisibility(creditCardEntryViewModelCreditCardExpiryYearErrorVisibility);
        }
        // The disclaimer text and the terms layout visibility refresh only with the whole
        // confirmation object (bit 0x1), since no single property id maps to them.
        if ((dirtyFlags & 0x8001) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmationDisclaimerText, ConfirmationDisclaimerViewModelConfirmationDisclaimerGetRootContext);
            this.termsAndConditionsLayout.setVisibility(ConfirmationDisclaimerViewModelTermsAndConditionsVisibility);
        }
        if ((dirtyFlags & 0x8009) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.termsAndConditionsCheckBox, ConfirmationDisclaimerViewModelTermsAndConditionsBoxChecked);
        }
        if ((dirtyFlags & 0x8011) != 0) {
            this.termsAndConditionsErrorText.setVisibility(ConfirmationDisclaimerViewModelTermsAndConditionsErrorVisibility);
        }
    }

    /**
     * Receives taps from the two click wrappers by source id; each case copies its field once and
     * skips the call when that object is null, so a tap before the setters run does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Submit button: calls clickSubmitTransaction on whichever presenter is set at tap
            // time.
            case 2: {
                CreditCardEntryPresenter presenterJavaLangObjectNull = presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull1;
                presenterJavaLangObjectNull1 = (presenterJavaLangObjectNull) != (null);
                if (presenterJavaLangObjectNull1) {



                    presenterJavaLangObjectNull.clickSubmitTransaction();
                }
                break;
            }
            // Security code icon: forwards the tap to the card view model's
            // securityCodeInfoClicked.
            case 1: {
                CreditCardEntryViewModel creditCardEntryViewModelJavaLangObjectNull = creditCardEntryViewModel;
                // creditCardEntryViewModel != null
                boolean creditCardEntryViewModelJavaLangObjectNull1;
                creditCardEntryViewModelJavaLangObjectNull1 = (creditCardEntryViewModelJavaLangObjectNull) != (null);
                if (creditCardEntryViewModelJavaLangObjectNull1) {



                    creditCardEntryViewModelJavaLangObjectNull.securityCodeInfoClicked();
                }
                break;
            }
        }
    }
}
