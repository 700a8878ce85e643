package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.CheckoutBusinessTripViewModel;
import com.cynorix.mobile.android.databinding.CheckoutSectionBinding;

/**
 * Binding of layout checkout_business_trip, the checkout's business trip section: the expense tool's text
 * and logo (the logo for a tool other than Concur) and the message about the form of payment on file,
 * shown for a business trip as the business trip view model says.
 */
public class CheckoutBusinessTripBinding extends CheckoutSectionBinding<CheckoutBusinessTripViewModel> {
    public CheckoutBusinessTripBinding(@Nullable DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void bindViews() {
        CheckoutBusinessTripViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        getRoot().setVisibility(viewModel.getBusinessTripVisibility());
        showText(view(R.id.business_expense_text), viewModel.getBusinessExpenseText());
        ImageView toolImage = view(R.id.business_expense_tool_image);
        toolImage.setImageDrawable(viewModel.getBusinessExpenseToolImage());
        toolImage.setVisibility(viewModel.getOtherBusinessExpenseToolVisibility());
        TextView paymentInfo = view(R.id.business_trip_payment_info_message);
        paymentInfo.setText(viewModel.getPaymentInfoMessageText());
        paymentInfo.setVisibility(viewModel.getPaymentInfoMessageVisibility());
    }
}
