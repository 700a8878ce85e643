package app.databinding;

/** Binding of an included layout: the members that AirFareFragmentBinding use. */
public abstract class AirFareDetailsBinding extends androidx.databinding.ViewDataBinding {
    protected AirFareDetailsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.receipts.viewmodel.AirFareViewModel viewModel);
}
