package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.legacy.checkout.FareDetailView;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.TotalLineItemsDialogViewModel;

/**
 * Binding of layout total_line_items_dialog, with the members that the legacy CheckoutActivity and
 * ConfirmationActivity use: the trip total's base fare, taxes and fees (a tap opens their breakdown), seats,
 * upgrades and amount due, and the button that closes the dialog, which go to the handler (the screen); the
 * screens fill the dialog's lists themselves.
 */
public class TotalLineItemsDialogBinding2 extends ObservingLayoutBinding {
    @androidx.databinding.Bindable
    protected FareDetailView mHandler;
    @androidx.databinding.Bindable
    protected TotalLineItemsDialogViewModel mViewModel;

    public TotalLineItemsDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.findViewById(R.id.total_dialog_taxes_and_fees).setOnClickListener(v -> {
            FareDetailView handler = mHandler;
            if (handler != null) {
                handler.taxesAndFeesLinkClick();
            }
        });
        root.findViewById(R.id.total_dialog_close_button).setOnClickListener(v -> {
            FareDetailView handler = mHandler;
            if (handler != null) {
                handler.dismissFareTotalDetailsDialog();
            }
        });
    }

    public void setHandler(@Nullable FareDetailView handler) {
        mHandler = handler;
    }

    public void setViewModel(@Nullable TotalLineItemsDialogViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    private TextView text(int id) {
        return getRoot().findViewById(id);
    }

    @Override
    protected void bindViews() {
        TotalLineItemsDialogViewModel viewModel = mViewModel;
        if (viewModel != null) {
            TextViewBindingAdapter.setText(text(R.id.total_dialog_base_fare), viewModel.getTotalBaseFare());
            TextViewBindingAdapter.setText(text(R.id.total_dialog_taxes_and_fees), viewModel.getTaxesAndFeesLabel());
            text(R.id.total_dialog_taxes_and_fees).setVisibility(viewModel.getTaxesAndFeesLinkVisibility());
            TextViewBindingAdapter.setText(text(R.id.total_dialog_seats_total), viewModel.getSeatsTotalAmount());
            text(R.id.total_dialog_seats_total).setVisibility(viewModel.getSeatsTotalVisibility());
            TextViewBindingAdapter.setText(text(R.id.total_dialog_upgrades_total), viewModel.getTotalUpgradesAmount());
            text(R.id.total_dialog_upgrades_total).setVisibility(viewModel.getTotalUpgradesVisibility());
            TextViewBindingAdapter.setText(text(R.id.total_dialog_amount_due), viewModel.getTotalAmountDue());
        }
    }
}
