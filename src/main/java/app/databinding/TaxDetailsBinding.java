package app.databinding;

/** Binding of layout tax_details, included by AirFareFragmentBinding; the mapper builds it as ReceiptsSummaryBinding. */
public abstract class TaxDetailsBinding extends androidx.databinding.ViewDataBinding {
    protected TaxDetailsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.receipts.viewmodel.TotalTaxViewModel viewModel);
}
