package app.databinding;

/**
 * Binding of layout amex_companion_banner_view_item_row, with the views and variables that AmexCompanionBannerViewAdapter uses.
 */
public class AmexCompanionBannerViewItemRowBinding extends app.databinding.LayoutRootBinding {
    @androidx.databinding.Bindable
    protected java.lang.String mSectionText;

    public AmexCompanionBannerViewItemRowBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected AmexCompanionBannerViewItemRowBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public void setSectionText(@androidx.annotation.Nullable java.lang.String sectionText) {
        mSectionText = sectionText;
    }

    @androidx.annotation.Nullable
    public java.lang.String getSectionText() {
        return mSectionText;
    }
}
