/*
 * Binds a checkout payment card layout to a CheckoutPaymentViewModel. It fills the masked card
 * number, card-type icon, expiry error, security code field and two included link_with_arrow rows
 * from the view model. It sends two icon clicks and edits of the code field back to the view
 * model. Setters and observed property changes set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits and uses them to choose which getters to read
 * and which views to write. Each pass ends by flushing the two included bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
import com.cynorix.mobile.android.basemodule.uikit.util.ImageBindingAdapter;

public class CheckoutPaymentBindingImpl extends CheckoutPaymentBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.ClickHandler {

    /**
     * Describes the two included link_with_arrow layouts: both sit inside the view at binding
     * index 1 and take slots 15 and 16 of the bindings array that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression (the barrier and the label) to slots
     * 17 and 18, so mapBindings still collects them for the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 19 must match the count passed to mapBindings in the public constructor, since
        // both describe the same bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        String[] includeLayouts = new String[] {"link_with_arrow", "link_with_arrow"};
        int[] includeIds = new int[] {15, 16};
        int[] layoutIds = new int[] {LayoutIds.link_with_arrow, LayoutIds.link_with_arrow};
        // Index 1 is the inner ConstraintLayout later stored in mboundView0; the three arrays are
        // parallel, so entry i pairs a layout name, its target slot and its layout resource.
        sIncludes.setIncludes(1, 
            includeLayouts, includeIds, layoutIds);
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResourceIds.checkout_payment_barrier, 17);
        sViewsWithIds.put(AppResourceIds.checkout_payment_label, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Built in the constructor with source id 2 and attached to secureIcon; mCallback4 uses id 1
     * and is attached to cardIcon.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Two-way half of the security code binding: once the first pass installs it as a text
     * watcher, it runs after each text change of cardNumberInput and copies the new text into the
     * view model.
     */
    private androidx.databinding.InverseBindingListener mboundView10androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getSecurityCodeArg()
            //         is viewModel.setSecurityCodeArg((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cardNumberInput);
            // localize variables for thread safety
            com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model bound, the edit is not stored anywhere; the typed text stays only
            // in the field.
            if (viewModelJavaLangObjectNull) {




                viewModel.setSecurityCodeArg(callbackArg_0);
            }
        }
    };
    // View Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel.onSecurityCodeIconClicked()
        com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel viewModel1 = mViewModel;
        // viewModel.launchPaymentCardPicker()
        com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel viewModel2 = mViewModel;
        // viewModel != null
        boolean viewModel1JavaLangObjectNull = false;
        // viewModel != null
        boolean viewModel2JavaLangObjectNull = false;

        // Id 1 comes from mCallback4 on cardIcon and opens the payment card picker; id 2 comes
        // from mCallback5 on secureIcon. Any other id does nothing, and so does either click while
        // no view model is set.
        switch(sourceId) {
            case 2: {

                viewModel1JavaLangObjectNull = (viewModel1) != (null);
                if (viewModel1JavaLangObjectNull) {




                    viewModel1.onSecurityCodeIconClicked();
                }
                break;
            }
            case 1: {

                viewModel2JavaLangObjectNull = (viewModel2) != (null);
                if (viewModel2JavaLangObjectNull) {




                    viewModel2.launchPaymentCardPicker();
                }
                break;
            }
        }
    }

    /**
     * mapBindings walks root and collects its 19 bound views, including the two include bindings,
     * into the array that the private constructor unpacks.
     */
    public CheckoutPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private CheckoutPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of locally observed fields: the two includes and the view model,
        // which are ids 0 to 2 in onFieldChange. The slots passed to the base class follow the
        // layout's binding order, not the order of the fields.
        super(bindingComponent, root, 3
            , (app.databinding.LinkWithArrowBinding) bindings[15]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (app.databinding.LinkWithArrowBinding) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[18]
            , (com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        // Registers the include as a child of this binding so that its rebind requests are handled
        // through this binding; contactInclude is registered the same way below.
        setContainedBinding(this.billingAddressInclude);
        // Clearing each tag removes the marker that mapBindings used to find the view, which
        // leaves the tag free for other code.
        this.cardIcon.setTag(null);
        this.cardTypeIcon.setTag(null);
        this.cardNumberText.setTag(null);
        setContainedBinding(this.contactInclude);
        this.cardTypeIcon.setTag(null);
        this.secureIcon.setTag(null);
        // The root is the CardView in slot 0; the inner ConstraintLayout that hosts the includes
        // is slot 1.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.expiryText.setTag(null);
        this.cardView.setTag(null);
        this.logoImage.setTag(null);
        this.nameText.setTag(null);
        this.cardNumberInput.setTag(null);
        this.formContainer.setTag(null);
        this.errorText.setTag(null);
        this.hintText.setTag(null);
        this.footerText.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback4 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 2);
        // Sets the one-time setup bit, so the first pass reads every value and installs the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced, not ORed, with 0x20, the setup bit. It passes every mask
                // in executeBindings (0x3c, 0x24, 0x34, 0x2c and 0x20), so one pass refreshes
                // every view.
                mDirtyFlags = 0x20L;
        }
        // The includes keep their own flags, so they are invalidated separately.
        billingAddressInclude.invalidateAll();
        contactInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags first and then each include, so a pending change anywhere in
        // the tree counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (billingAddressInclude.hasPendingBindings()) {
            return true;
        }
        if (contactInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Setter used when the variable is set by id: only id 106, the view model, is accepted, and
     * any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (106 == variableId) {
            setViewModel((com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel ViewModel) {
        // Registering as local field 2 drops the listener on any earlier view model and routes
        // this one's property changes to onChangeViewModel; a null argument only removes the
        // registration.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 selects the full read of view model values in executeBindings, since a new
            // object may differ in every property.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    /**
     * Dispatches a change notification by the local field it came from; an unknown local field
     * returns false, so the caller requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBillingAddressInclude((app.databinding.LinkWithArrowBinding) object, fieldId);
            case 1 :
                return onChangeContactInclude((app.databinding.LinkWithArrowBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 stands for a change to any property; it marks bit 0x1, and other ids return
     * false.
     */
    private boolean onChangeBillingAddressInclude(app.databinding.LinkWithArrowBinding BillingAddressInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for the billing include, using bit 0x2.
     */
    private boolean onChangeContactInclude(app.databinding.LinkWithArrowBinding ContactInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps view model notifications to dirty bits. Id 0 (all properties) sets 0x4 and forces the
     * full read; 538 sets 0x8 for paymentSectionVisibility and 632 sets 0x10 for
     * securityCodeErrorVisibility, so those two properties can be refreshed alone. Any other id
     * returns false and causes no rebind.
     */
    private boolean onChangeViewModel(com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 538) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 632) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner to both includes so they observe with the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        billingAddressInclude.setLifecycleOwner(lifecycleOwner);
        contactInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change made while this pass runs
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when no view model is set: each visibility stays 0
        // (View.VISIBLE), each string null and each flag false, and they are still written to the
        // views.
        int viewModelMyWalletVisibility = 0;
        int myWalletNavArrowVisibility = 0;
        java.lang.String viewModelPlanItIconUrl = null;
        java.lang.String viewModelSecurityCodeArg = null;
        boolean newPaymentFlow = false;
        java.lang.String viewModelAddNewCardLabel = null;
        CardResource viewModelCardTypeDrawableRes = null;
        boolean viewModelEditCardLabelVisible = false;
        int securityCodeSectionVisibility = 0;
        int planItPaymentSectionIconVisibility = 0;
        int viewModelExpirationDateErrorMessageVisibility = 0;
        int viewModelPaymentSectionPlanItTextVisibility = 0;
        java.lang.String viewModelGetEditCardLabel = null;
        com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel viewModel = mViewModel;
        int paymentSectionVisibility = 0;
        int viewModelSecurityCodeErrorVisibility = 0;
        boolean viewModelIsMyWalletClickable = false;
        java.lang.String viewModelExpirationDateErrorMessage = null;
        int securityCodeMaxLength = 0;
        java.lang.String viewModelGetMaskedCardNumber = null;
        java.lang.String viewModelFormatPaymentSectionPlanItText = null;

        // 0x3c covers every bit that needs a view model read (0x4, 0x8, 0x10 and 0x20), and the
        // nested masks then read only what changed. Example: a notification for id 538 leaves only
        // 0x8 set; 0x8 fails 0x24 and 0x34 but passes 0x2c, so only getPaymentSectionVisibility is
        // called.
        if ((dirtyFlags & 0x3cL) != 0) {
                // 0x24 means the view model was replaced or this is the first pass, so every
                // remaining getter is read; the three label getters get their Context from the
                // root view.
                if ((dirtyFlags & 0x24L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getSecurityCodeArg()
                            viewModelSecurityCodeArg = viewModel.getSecurityCodeArg();
                            // read viewModel.planItIconUrl()
                            viewModelPlanItIconUrl = viewModel.planItIconUrl();
                            // read viewModel.getPlanItPaymentSectionTextVisibility()
                            viewModelPaymentSectionPlanItTextVisibility = viewModel.getPlanItPaymentSectionTextVisibility();
                            // read viewModel.getSecurityCodeMaxLength()
                            securityCodeMaxLength = viewModel.getSecurityCodeMaxLength();
                            // read viewModel.getMyWalletNavArrowVisibility()
                            myWalletNavArrowVisibility = viewModel.getMyWalletNavArrowVisibility();
                            // read viewModel.isNewPaymentFlow()
                            newPaymentFlow = viewModel.isNewPaymentFlow();
                            // read viewModel.getIsMyWalletClickable()
                            viewModelIsMyWalletClickable = viewModel.getIsMyWalletClickable();
                            // read viewModel.expirationDateErrorMessageVisibility()
                            viewModelExpirationDateErrorMessageVisibility = viewModel.expirationDateErrorMessageVisibility();
                            // read viewModel.getCardTypeDrawableRes()
                            viewModelCardTypeDrawableRes = viewModel.getCardTypeDrawableRes();
                            // read viewModel.getEditCardLabel(getRoot().getContext())
                            viewModelGetEditCardLabel = viewModel.getEditCardLabel(getRoot().getContext());
                            // read viewModel.getMyWalletVisibility()
                            viewModelMyWalletVisibility = viewModel.getMyWalletVisibility();
                            // read viewModel.getAddNewCardLabel(getRoot().getContext())
                            viewModelAddNewCardLabel = viewModel.getAddNewCardLabel(getRoot().getContext());
                            // read viewModel.isEditCardLabelVisible()
                            viewModelEditCardLabelVisible = viewModel.isEditCardLabelVisible();
                            // read viewModel.getPlanItPaymentSectionIconVisibility()
                            planItPaymentSectionIconVisibility = viewModel.getPlanItPaymentSectionIconVisibility();
                            // read viewModel.expirationDateErrorMessage()
                            viewModelExpirationDateErrorMessage = viewModel.expirationDateErrorMessage();
                            // read viewModel.getMaskedCardNumber(getRoot().getContext())
                            viewModelGetMaskedCardNumber = viewModel.getMaskedCardNumber(getRoot().getContext());
                            // read viewModel.formatPaymentSectionPlanItText()
                            viewModelFormatPaymentSectionPlanItText = viewModel.formatPaymentSectionPlanItText();
                            // read viewModel.getSecurityCodeSectionVisibility()
                            securityCodeSectionVisibility = viewModel.getSecurityCodeSectionVisibility();
                        }
                }
                // 0x34 is the full-read bits plus 0x10, the change bit for
                // securityCodeErrorVisibility.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getSecurityCodeErrorVisibility()
                            viewModelSecurityCodeErrorVisibility = viewModel.getSecurityCodeErrorVisibility();
                        }
                }
                // 0x2c is the full-read bits plus 0x8, the change bit for
                // paymentSectionVisibility.
                if ((dirtyFlags & 0x2cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getPaymentSectionVisibility()
                            paymentSectionVisibility = viewModel.getPaymentSectionVisibility();
                        }
                }
        }
        // Same mask as the read above, so each view here is written with the values just read.
        if ((dirtyFlags & 0x24L) != 0) {

            // newPaymentFlow sets the billing include's link visibility and the add-new-card label
            // fills its text; the include applies both when executeBindingsOn runs at the end.
            this.billingAddressInclude.setLinkVisible(newPaymentFlow);
            this.billingAddressInclude.setLinkLabel(viewModelAddNewCardLabel);
            this.cardIcon.setVisibility(viewModelMyWalletVisibility);
            // Attaches mCallback4 and makes cardIcon clickable only when getIsMyWalletClickable is
            // true.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.cardIcon, mCallback4, viewModelIsMyWalletClickable);
            ImageBindingAdapter.setImageResource(this.cardTypeIcon, viewModelCardTypeDrawableRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNumberText, viewModelGetMaskedCardNumber);
            this.contactInclude.setLinkVisible(viewModelEditCardLabelVisible);
            this.contactInclude.setLinkLabel(viewModelGetEditCardLabel);
            // cardTypeIcon visibility follows the nav arrow value, not the wallet value used for
            // cardIcon.
            this.cardTypeIcon.setVisibility(myWalletNavArrowVisibility);
            // One security code visibility value drives secureIcon, the input, formContainer and
            // hintText, so the four always show or hide together.
            this.secureIcon.setVisibility(securityCodeSectionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiryText, viewModelExpirationDateErrorMessage);
            this.expiryText.setVisibility(viewModelExpirationDateErrorMessageVisibility);
            this.logoImage.setVisibility(planItPaymentSectionIconVisibility);
            ImageBindingAdapter.setImageUrl(this.logoImage, viewModelPlanItIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelFormatPaymentSectionPlanItText);
            this.nameText.setVisibility(viewModelPaymentSectionPlanItTextVisibility);
            // Set before the text, so the length filter also applies to the text written just
            // below.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.cardNumberInput, securityCodeMaxLength);
            this.cardNumberInput.setVisibility(securityCodeSectionVisibility);
            // TextViewBindingAdapter.setText skips the write when the field already shows the same
            // text, so a value that came from typing and went through the watcher is not written
            // back over the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNumberInput, viewModelSecurityCodeArg);
            this.formContainer.setVisibility(securityCodeSectionVisibility);
            this.hintText.setVisibility(securityCodeSectionVisibility);
            this.footerText.setVisibility(viewModelMyWalletVisibility);
        }
        // Runs only on the first pass after invalidateAll, because these listeners never change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.secureIcon.setOnClickListener(mCallback5);
            // Only the after-change slot is filled; it calls the inverse listener that copies the
            // text into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cardNumberInput, null, null, null, mboundView10androidTextAttrChanged);
        }
        // cardView follows paymentSectionVisibility, which can change on its own through bit 0x8.
        if ((dirtyFlags & 0x2cL) != 0) {

            this.cardView.setVisibility(paymentSectionVisibility);
        }
        // errorText visibility is refreshed on its own bit 0x10 or on a full read.
        if ((dirtyFlags & 0x34L) != 0) {

            this.errorText.setVisibility(viewModelSecurityCodeErrorVisibility);
        }
        // Flushes the includes last, after their values were set above, so they update in this
        // same pass.
        executeBindingsOn(billingAddressInclude);
        executeBindingsOn(contactInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): billingAddressInclude
        flag 1 (0x2L): contactInclude
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.paymentSectionVisibility
        flag 4 (0x10L): viewModel.securityCodeErrorVisibility
        flag 5 (0x20L): null
    flag mapping end*/
}
