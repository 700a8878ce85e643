package app.databinding;

/**
 * Views and variables of layout cart_purchase_summary_logged_in_new_module, which CreditCardBinding binds.
 */
public abstract class CreditCardBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView cardTypeIcon;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.CustomEditText cardNumberInput;

    @androidx.annotation.NonNull
    public final android.widget.TextView cardNumberLabel;

    @androidx.annotation.NonNull
    public final android.widget.Button scanCardButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView cardDetailsHeader;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl expirationDateInput;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl securityCodeInput;

    @androidx.annotation.NonNull
    public final android.widget.TextView cardTypeLabel;

    @androidx.annotation.NonNull
    public final android.widget.Spinner cardTypeSpinner;

    @androidx.annotation.NonNull
    public final android.widget.ImageView scanCardIcon;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.view.viewmodel.fop.FOPViewModel mViewModel;

    protected CreditCardBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView cardTypeIcon, com.cynorix.mobile.android.basemodule.uikit.view.CustomEditText cardNumberInput, android.widget.TextView cardNumberLabel, android.widget.Button scanCardButton, android.widget.TextView cardDetailsHeader, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl expirationDateInput, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl securityCodeInput, android.widget.TextView cardTypeLabel, android.widget.Spinner cardTypeSpinner, android.widget.ImageView scanCardIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardTypeIcon = cardTypeIcon;
        this.cardNumberInput = cardNumberInput;
        this.cardNumberLabel = cardNumberLabel;
        this.scanCardButton = scanCardButton;
        this.cardDetailsHeader = cardDetailsHeader;
        this.expirationDateInput = expirationDateInput;
        this.securityCodeInput = securityCodeInput;
        this.cardTypeLabel = cardTypeLabel;
        this.cardTypeSpinner = cardTypeSpinner;
        this.scanCardIcon = scanCardIcon;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.view.viewmodel.fop.FOPViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.view.viewmodel.fop.FOPViewModel getViewModel() {
        return mViewModel;
    }
}
