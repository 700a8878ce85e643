package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.receipts.viewmodel.SeatReceiptViewModel;

/**
 * Binds layout receipt_section_row, one line of a receipt's detail or payment section: the coupon's description and
 * its amount with the currency.
 */
public class SeatReceiptBindingImpl extends SeatReceiptBinding {

    public SeatReceiptBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable SeatReceiptViewModel viewModel) {
        mViewModel = viewModel;
        if (viewModel == null) {
            ((TextView) getRoot().findViewById(R.id.sectionRowDescription)).setText(null);
            ((TextView) getRoot().findViewById(R.id.sectionRowAmount)).setText(null);
            return;
        }
        ((TextView) getRoot().findViewById(R.id.sectionRowDescription)).setText(viewModel.getDescription());
        ((TextView) getRoot().findViewById(R.id.sectionRowAmount)).setText(
                viewModel.getCurrencySymbol() + viewModel.getFormattedAmount() + " " + viewModel.getCurrencyCode());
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
