/*
 * Keeps the card entry layout in step with a FOPViewModel in both directions. setViewModel and the
 * view model's property notifications set bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings later reads only the view model values whose bits are set and pushes
 * them into the card-type icon, the card number field and the card image strip. Typed card numbers
 * flow back the other way through cardNumberListener into setCcNumber. The view model is observed
 * through local slot 0, which setViewModel registers before storing the field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.view.viewmodel.fop.FOPViewModel;
import com.cynorix.mobile.android.AppResourceIds;

/**
 * Binds a FOPViewModel to the card entry layout. Dirty bits: 0x1 means the view model was
 * replaced or all fields changed. 0x2 is creditCardImages, 0x4 is creditCardTextBoxImage and 0x8
 * is a full rebind.
 */
public class CreditCardBinding extends CreditCardBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, so mapBindings fills slots 4 to 11 by
     * id. Slots 0 to 3 are not listed here; they are the four views whose tags the constructor
     * clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResourceIds.cardTypeLabel, 4);
        sViewsWithIds.put(AppResourceIds.cardTypeSpinner, 5);
        sViewsWithIds.put(AppResourceIds.cardDetailsHeader, 6);
        sViewsWithIds.put(AppResourceIds.scanCardButton, 7);
        sViewsWithIds.put(AppResourceIds.scanCardIcon, 8);
        sViewsWithIds.put(AppResourceIds.cardNumberLabel, 9);
        sViewsWithIds.put(AppResourceIds.expirationDateInput, 10);
        sViewsWithIds.put(AppResourceIds.securityCodeInput, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.cynorix.mobile.android.basemodule.uikit.view.CreditCardImagesLayout creditCardImagesLayout;
    // listeners
    private androidx.databinding.InverseBindingListener cardNumberListener = new androidx.databinding.InverseBindingListener() {
        // Pushes the typed card number back into the view model. It reads the field's current text
        // through CustomBindings.captureTextValue and hands it to setCcNumber. mViewModel is read
        // when the listener fires, so a view model set later still receives the edit without a new
        // listener.
        @Override
        public void onChange() {
            // Inverse of viewModel.cardNumber
            //         is viewModel.setCcNumber((java.lang.String) callbackArg_0)
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // CustomBindings.captureTextValue(cardNumberInput)
            java.lang.String imageBindingAdapterGetTextCardNumberInputAndroidDatabindingObservableDataBindingUtilB4915898 = null;
            // viewModel
            FOPViewModel viewModel = mViewModel;
            // CustomBindings.captureTextValue(cardNumberInput)
            imageBindingAdapterGetTextCardNumberInputAndroidDatabindingObservableDataBindingUtilB4915898 = com.cynorix.mobile.android.basemodule.uikit.util.CustomBindings.captureTextValue(cardNumberInput);


            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model bound, the edit is dropped and not stored anywhere.
            if (viewModelJavaLangObjectNull) {




                viewModel.setCcNumber(imageBindingAdapterGetTextCardNumberInputAndroidDatabindingObservableDataBindingUtilB4915898);
            }
        }
    };
    // Dirty flag
    private  long mDirtyFlags = -1L;

    public CreditCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 12 slots, matching the highest index, 11, used below and in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CreditCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable objects this binding watches; only the view model, in
        // local slot 0, is ever registered.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.cynorix.mobile.android.basemodule.uikit.view.CustomEditText) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl) bindings[10]
            , (com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.ImageView) bindings[8]
            );
        // Slots 2, 3, 0 and 1 each have their view tag cleared once the view is mapped.
        this.cardTypeIcon.setTag(null);
        this.cardNumberInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.creditCardImagesLayout = (com.cynorix.mobile.android.basemodule.uikit.view.CreditCardImagesLayout) bindings[1];
        this.creditCardImagesLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 in mDirtyFlags with the full-rebind bit 0x8 and schedules the
        // first bind, which fills every view.
        invalidateAll();
    }

    /**
     * Assigns 0x8 instead of OR-ing it, which discards any finer pending bits. Nothing is lost,
     * because every mask in executeBindings (0x9, 0xb and 0xd) includes 0x8.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * Accepts only variable id 728, the view model; any other id returns false, so the caller
     * knows the variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (728 == variableId) {
            setViewModel((FOPViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable  final FOPViewModel ViewModel) {
        // Moves the property observer in slot 0 from the old view model to the new one before the
        // field changes, so later notifications arrive through onFieldChange. Passing null just
        // stops observing.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in all three read masks, so the card number, the image list and the text
            // box image are all reread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(728);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FOPViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Translates a view model property id into a dirty bit. Returning true tells the base class to
     * schedule a rebind, while false for any other property leaves the views untouched. For
     * example, a notification for id 186 sets 0x2, so only the image strip (mask 0xb) is
     * refreshed.
     */
    private boolean onChangeViewModel(FOPViewModel ViewModel, int fieldId) {
        // Id 0 is the notification that every property may have changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // creditCardImages
        else if (fieldId == 186) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // creditCardTextBoxImage
        else if (fieldId == 191) {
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
        // Takes and clears the flags in one locked step. A change that arrives while the views are
        // being updated therefore sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FOPViewModel viewModel = mViewModel;
        java.lang.String viewModelCardNumber = null;
        java.util.List<com.cynorix.mobile.android.basemodule.uikit.util.CardResource> viewModelCreditCardImages = null;
        com.cynorix.mobile.android.basemodule.uikit.util.CardResource viewModelCreditCardTextBoxImage = null;
        // Worked case: with only 0x2 pending, 0x2 & 0x9 and 0x2 & 0xd are zero, so only
        // getCreditCardImages runs and only setImagesRes is called.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                    // With a null view model the value stays null, and that null is still passed
                    // to the view below.
                    if (viewModel != null) {
                        // read viewModel.cardNumber
                        viewModelCardNumber = viewModel.getCcNumber();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.creditCardImages
                        viewModelCreditCardImages = viewModel.getCreditCardImages();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.creditCardTextBoxImage
                        viewModelCreditCardTextBoxImage = viewModel.getCreditCardTextBoxImage();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.cynorix.mobile.android.basemodule.uikit.util.ImageBindingAdapter.setImageResource(this.cardTypeIcon, viewModelCreditCardTextBoxImage);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNumberInput, viewModelCardNumber);
        }
        // The inverse listener is handed to the custom text adapter only on a full rebind, not
        // each time the card number changes.
        if ((dirtyFlags & 0x8L) != 0) {
            com.cynorix.mobile.android.basemodule.uikit.util.CustomBindings.setText(this.cardNumberInput, null, null, null, cardNumberListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.creditCardImagesLayout.setImagesRes(viewModelCreditCardImages);
        }
    }
}
