package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.receipts.viewmodel.MultiProductReceiptViewModel;

/**
 * Binds layout receipt_footer, the end of a multi-product receipt: the total's label, amount and second line. The
 * terms link is handled by the screen.
 */
public class ReceiptFooterBindingImpl extends ReceiptFooterBinding {

    public ReceiptFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable MultiProductReceiptViewModel viewModel) {
        mViewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        ((TextView) getRoot().findViewById(R.id.footerPrimaryText)).setText(viewModel.getPrimaryText());
        ((TextView) getRoot().findViewById(R.id.footerAmountText)).setText(viewModel.getAmountText());
        ((TextView) getRoot().findViewById(R.id.footerSecondaryText)).setText(viewModel.getSecondaryText());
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
