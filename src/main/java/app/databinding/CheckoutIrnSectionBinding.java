package app.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutActivityViewModel;
import com.cynorix.mobile.android.databinding.CheckoutSectionBinding;

/**
 * Binding of layout checkout_irn_section, the legacy checkout's internal reference number section: the
 * activity view model's title, content (the number once entered) and link words, shown while the booking
 * asks for a number; the screen wires the link's tap.
 */
public class CheckoutIrnSectionBinding extends CheckoutSectionBinding<CheckoutActivityViewModel> {
    public CheckoutIrnSectionBinding(@Nullable DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void bindViews() {
        CheckoutActivityViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        getRoot().setVisibility(viewModel.getInternalReferenceNumberVisibility());
        showText(view(R.id.internal_reference_number_title), viewModel.getInternalReferenceNumberContentTitle());
        showText(view(R.id.internal_reference_number_content), viewModel.getInternalReferenceNumberContent());
        showText(view(R.id.internal_reference_number_link), viewModel.getInternalReferenceNumberLink());
    }
}
