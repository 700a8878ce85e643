package app.databinding;

/**
 * Binding of layout amex_companion_banner_view_item_row, with the views and variables that AmexCompanionBannerViewAdapter uses.
 * A generated *Impl subclass binds them.
 */
public abstract class AmexCompanionBannerViewItemRowBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected java.lang.String mSectionText;

    protected AmexCompanionBannerViewItemRowBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSectionText(@androidx.annotation.Nullable java.lang.String sectionText);

    @androidx.annotation.Nullable
    public java.lang.String getSectionText() {
        return mSectionText;
    }
}
