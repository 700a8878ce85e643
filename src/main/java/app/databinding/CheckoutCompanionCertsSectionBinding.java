package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutECreditViewModel;
import com.cynorix.mobile.android.databinding.CheckoutSectionBinding;

/**
 * Binding of layout checkout_companion_certs_section, the legacy checkout's companion certificate section:
 * its title and the applied certificates' list, shown while a certificate is applied, and whether their
 * booking message (which the screen writes) shows, as the eCredit view model says.
 */
public class CheckoutCompanionCertsSectionBinding extends CheckoutSectionBinding<CheckoutECreditViewModel> {
    public CheckoutCompanionCertsSectionBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void bindViews() {
        CheckoutECreditViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        getRoot().setVisibility(viewModel.getCompanionSectionVisibility());
        showText(view(R.id.ecompanion_section_title), viewModel.getECompanionSectionTitle());
        view(R.id.applied_ecredits_list).setVisibility(viewModel.getAppliedDralaVikListVisibility());
        view(R.id.ecompanion_booking_message).setVisibility(viewModel.getBookingMessageVisibility());
    }
}
