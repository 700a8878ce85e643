package app.databinding;

/**
 * Views and variables of layout fspm_segment_popup_list_item, which FlightProductModalBinding binds.
 */
public abstract class FlightProductModalBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView productModalIcon;

    @androidx.annotation.NonNull
    public final android.widget.TextView bodyText;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout bodyContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView priceText;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout productModalRow;

    @androidx.annotation.NonNull
    public final android.widget.ImageView chevronImage;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FlightSpecificProductViewModel viewModel;

    protected FlightProductModalBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView titleView, android.widget.TextView subtitleView, android.widget.ImageView productModalIcon, android.widget.TextView bodyText, android.widget.RelativeLayout bodyContainer, android.widget.TextView priceText, android.widget.RelativeLayout productModalRow, android.widget.ImageView chevronImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.productModalIcon = productModalIcon;
        this.bodyText = bodyText;
        this.bodyContainer = bodyContainer;
        this.priceText = priceText;
        this.productModalRow = productModalRow;
        this.chevronImage = chevronImage;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FlightSpecificProductViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FlightSpecificProductViewModel getViewModel() {
        return viewModel;
    }
}
