package app.databinding;

/**
 * Views and variable of layout payment_info_for_purchaser, the saved-card item of the purchaser's
 * payment screen, which PaymentInfoForPurchaserBindingImpl binds.
 */
public abstract class PaymentInfoForPurchaserBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView purchaserName;

    @androidx.annotation.NonNull
    public final android.widget.Spinner savedFopSpinner;

    @androidx.annotation.NonNull
    public final android.widget.TextView cardNumberText;

    @androidx.annotation.NonNull
    public final android.widget.TextView expirationText;

    @androidx.annotation.NonNull
    public final android.widget.TextView billingAddressText;

    @androidx.annotation.NonNull
    public final android.widget.EditText cvvInput;

    @androidx.annotation.NonNull
    public final android.widget.TextView cvvErrorText;

    @androidx.annotation.NonNull
    public final android.widget.Button addNewCardButton;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.payment.viewmodel.PaymentInfoForPurchaserViewModel mPaymentInfoForPurchaserViewModel;

    protected PaymentInfoForPurchaserBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
        android.widget.Button addNewCardButton, android.widget.TextView billingAddressText,
        android.widget.TextView cardNumberText, android.widget.TextView cvvErrorText, android.widget.EditText cvvInput,
        android.widget.TextView expirationText, android.widget.TextView purchaserName, android.widget.Spinner savedFopSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addNewCardButton = addNewCardButton;
        this.billingAddressText = billingAddressText;
        this.cardNumberText = cardNumberText;
        this.cvvErrorText = cvvErrorText;
        this.cvvInput = cvvInput;
        this.expirationText = expirationText;
        this.purchaserName = purchaserName;
        this.savedFopSpinner = savedFopSpinner;
    }

    public abstract void setPaymentInfoForPurchaserViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.payment.viewmodel.PaymentInfoForPurchaserViewModel paymentInfoForPurchaserViewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.payment.viewmodel.PaymentInfoForPurchaserViewModel getPaymentInfoForPurchaserViewModel() {
        return mPaymentInfoForPurchaserViewModel;
    }
}
