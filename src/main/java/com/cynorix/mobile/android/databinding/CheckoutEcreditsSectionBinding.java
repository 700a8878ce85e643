package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutECreditViewModel;

/**
 * Binding of layout checkout_ecredits_section, the legacy checkout's eCredit section: its title, the redeem
 * or view-and-edit link (the layout sends its tap to the screen's onAddECreditClick), the applied eCredits'
 * list and their view-all link (onViewAllAppliedCreditsClick), and the advisory shown beside applied gift
 * cards, as the eCredit view model says.
 */
public class CheckoutEcreditsSectionBinding extends CheckoutSectionBinding<CheckoutECreditViewModel> {
    public CheckoutEcreditsSectionBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void bindViews() {
        CheckoutECreditViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        getRoot().setVisibility(viewModel.getSectionVisibility());
        showText(view(R.id.ecredit_section_title), viewModel.getECreditSectionTitle());
        showText(view(R.id.ecredit_action_link), viewModel.getECreditActionLinkText());
        view(R.id.ecredit_action_link).setVisibility(viewModel.getECreditAddActionLinkVisibility() == View.VISIBLE
                || viewModel.getECreditAddEditActionLinkVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        view(R.id.applied_ecredits_list).setVisibility(viewModel.getAppliedDralaVikListVisibility());
        view(R.id.view_all_ecredits_link).setVisibility(viewModel.getAllDralaVikAppliedLinkVisibility());
        showText(view(R.id.ecredit_advisory_message), viewModel.getAdvisoryMessage());
        view(R.id.ecredit_advisory_message).setVisibility(viewModel.getAdvisoryMessageVisibility());
    }
}
