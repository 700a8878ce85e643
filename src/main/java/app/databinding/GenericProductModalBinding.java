/*
 * Exposes a root RelativeLayout and a divider view, and reserves one bindable GPMViewModel slot
 * that has no setter in this class, so only a subclass can fill it.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.productModalPages.genericProductModal.viewModel.GPMViewModel;

public abstract class GenericProductModalBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final View divider;

    @Bindable
    protected GPMViewModel productViewModel;

    protected GenericProductModalBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout root,
            View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.divider = divider;
    }
}
