package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of layout amex_companion_banner_view_item_row, with the views and variables that
 * AmexCompanionBannerViewAdapter uses: the row shows its section text.
 */
public class AmexCompanionBannerViewItemRowBinding extends ObservingLayoutBinding {
    @androidx.databinding.Bindable
    protected java.lang.String mSectionText;

    public AmexCompanionBannerViewItemRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 0);
    }

    protected AmexCompanionBannerViewItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public void setSectionText(@Nullable java.lang.String sectionText) {
        mSectionText = sectionText;
        invalidateAll();
    }

    @Nullable
    public java.lang.String getSectionText() {
        return mSectionText;
    }

    @Override
    protected void bindViews() {
        TextViewBindingAdapter.setText((TextView) getRoot(), mSectionText);
    }
}
