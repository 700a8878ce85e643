package app.databinding;

/**
 * Views and variables of layout checkout_amenity_item, which CheckoutAmenityItemBinding binds.
 */
public abstract class CheckoutAmenityDataBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView descriptionText;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView iconImage;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutAmenityViewModel mAmenityViewModel;

    protected CheckoutAmenityDataBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView descriptionText, com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
    }

    public abstract void setAmenityViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutAmenityViewModel amenityViewModel);
}
