package app.databinding;

/**
 * Views and variables of layout reshop_card_itinerary_item, which ReshopCardTripBinding binds.
 */
public abstract class ReshopCardTripBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView tripItemImage;

    @androidx.annotation.NonNull
    public final android.widget.TextView prettyDateText;

    @androidx.annotation.NonNull
    public final android.widget.TextView tripCabinNameText;

    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView1;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tripItemLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView destinationText;

    @androidx.annotation.NonNull
    public final android.widget.TextView originText;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.reshop.ecredit.ReshopCardTripItemViewModel mTripItem;

    protected ReshopCardTripBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView tripItemImage, android.widget.TextView prettyDateText, android.widget.TextView tripCabinNameText, android.widget.TextView mboundView1, androidx.constraintlayout.widget.ConstraintLayout tripItemLayout, android.widget.TextView destinationText, android.widget.TextView originText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tripItemImage = tripItemImage;
        this.prettyDateText = prettyDateText;
        this.tripCabinNameText = tripCabinNameText;
        this.mboundView1 = mboundView1;
        this.tripItemLayout = tripItemLayout;
        this.destinationText = destinationText;
        this.originText = originText;
    }

    public abstract void setTripItem(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.reshop.ecredit.ReshopCardTripItemViewModel tripItem);
}
