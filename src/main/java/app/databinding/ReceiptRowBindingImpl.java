package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.receipts.viewmodel.ReceiptRowViewModel;

/**
 * Binds layout receipt_row, one amount of a receipt (a tax of the traveller's fare): its title and its amount with
 * the currency; the list adapters hand the row's view model as amountDescriptionViewModel (35).
 */
public class ReceiptRowBindingImpl extends ReceiptRowBinding {

    public ReceiptRowBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable ReceiptRowViewModel viewModel) {
        mViewModel = viewModel;
        if (viewModel != null) {
            ((TextView) getRoot().findViewById(R.id.receiptRowTitle)).setText(viewModel.getTitle());
            ((TextView) getRoot().findViewById(R.id.receiptRowAmount)).setText(viewModel.getAmountText() + " " + viewModel.getCurrencyCode());
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 35) {
            return false;
        }
        setViewModel((ReceiptRowViewModel) variable);
        return true;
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
