package app.databinding;

/**
 * Views and variables of layout fspm_tabpage_indicator_layout, which FrameLayoutBinding binds.
 */
public abstract class BaseFrameLayoutBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected upsell.fare.UpsellFareLoader upsellFareLoader;

    protected BaseFrameLayoutBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setListener(@androidx.annotation.Nullable upsell.fare.UpsellFareLoader upsellFareLoader);

    @androidx.annotation.Nullable
    public upsell.fare.UpsellFareLoader getListener() {
        return upsellFareLoader;
    }
}
