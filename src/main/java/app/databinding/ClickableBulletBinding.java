package app.databinding;

/**
 * Views and variables of layout clickable_bullet_list_item, which ClickableBulletBindingImpl binds.
 */
public abstract class ClickableBulletBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView clickableBulletMarker;

    @androidx.annotation.NonNull
    public final android.widget.TextView bulletText;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.reshop.modifyflight.ClickableBulletViewModel viewModel;

    protected ClickableBulletBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView clickableBulletMarker, android.widget.TextView bulletText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickableBulletMarker = clickableBulletMarker;
        this.bulletText = bulletText;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reshop.modifyflight.ClickableBulletViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.reshop.modifyflight.ClickableBulletViewModel getViewModel() {
        return viewModel;
    }
}
