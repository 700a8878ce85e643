package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.ConfirmationViewModel;

/**
 * Binding of layout confirmation_reshop_price, the reshop price section included by
 * confirmation_activity. The layout binds no expression; the binding keeps the confirmation view
 * model it is given.
 */
public class ConfirmationReshopPriceBindingImpl extends ConfirmationReshopPriceBinding {

    public ConfirmationReshopPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable ConfirmationViewModel viewModel) {
        mViewModel = viewModel;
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
