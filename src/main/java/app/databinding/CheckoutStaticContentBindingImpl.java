package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutStaticContentViewModel;

/**
 * Binding of layout checkout_static_content, the fare detail's static content that the purchase
 * confirmation's summary includes. CheckoutStaticContentViewModel offers nothing to show, so no view
 * takes a value from it; the binding keeps it.
 */
public class CheckoutStaticContentBindingImpl extends CheckoutStaticContentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public CheckoutStaticContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CheckoutStaticContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, 1 the container, 2 to 5 the guideline, icon, image and title.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.guideline.setTag(null);
        this.titleView.setTag(null);
        this.imageFetcher.setTag(null);
        this.constraintLayout.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable CheckoutStaticContentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
