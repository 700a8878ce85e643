package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutGiftCardViewModel;
import com.cynorix.mobile.android.databinding.CheckoutSectionBinding;

/**
 * Binding of layout checkout_gift_cards_section, the legacy checkout's gift card section: its header, the
 * add or edit link (the layout sends its tap to the screen's onAddGiftCardClick), the applied gift cards'
 * list and their view-all link (onViewAllGiftCardsClick), and the advisory shown beside applied eCredits,
 * as the gift card view model says.
 */
public class CheckoutGiftCardsSectionBinding extends CheckoutSectionBinding<CheckoutGiftCardViewModel> {
    public CheckoutGiftCardsSectionBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void bindViews() {
        CheckoutGiftCardViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        getRoot().setVisibility(viewModel.getSectionVisibility());
        showText(view(R.id.gift_card_section_header), viewModel.getGiftCardSectionHeaderLabel());
        showText(view(R.id.gift_card_action_link), viewModel.getGitCardActionLinkText());
        view(R.id.gift_card_action_link).setVisibility(viewModel.getGiftCardActionLinkVisibility() == View.VISIBLE
                || viewModel.getGiftCardAddEditActionLinkVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        view(R.id.applied_gift_cards_list).setVisibility(viewModel.getAppliedDralaVikListVisibility());
        view(R.id.view_all_gift_cards_link).setVisibility(viewModel.getAllDralaVikAppliedLinkVisibility());
        showText(view(R.id.gift_card_advisory_message), viewModel.getAdvisoryMessage());
        view(R.id.gift_card_advisory_message).setVisibility(viewModel.getAdvisoryMessageVisibility());
    }
}
