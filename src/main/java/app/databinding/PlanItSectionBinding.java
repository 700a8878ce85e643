package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItSectionBaseViewModel;
import com.cynorix.mobile.android.databinding.CheckoutSectionBinding;

/**
 * Binding of layout plan_it_section, the legacy checkout's Plan It section: its title (with its icon),
 * header and body, and the header's and terms' links, which tell the view model when they are tapped;
 * the section shows when the view model says.
 */
public class PlanItSectionBinding extends CheckoutSectionBinding<PlanItSectionBaseViewModel> {
    public PlanItSectionBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        view(R.id.plan_it_header_action_link).setOnClickListener(v -> {
            PlanItSectionBaseViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onClickHeaderActionLink();
            }
        });
        view(R.id.plan_it_terms_action_link).setOnClickListener(v -> {
            PlanItSectionBaseViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onClickTermsActionLink();
            }
        });
    }

    @Override
    protected void bindViews() {
        PlanItSectionBaseViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        getRoot().setVisibility(viewModel.isSectionVisible() ? View.VISIBLE : View.GONE);
        view(R.id.plan_it_title_section).setVisibility(viewModel.titleSectionVisibility());
        ImageFetcherView icon = view(R.id.plan_it_title_icon);
        icon.setVisibility(viewModel.titleIconVisibility());
        icon.setUrl(viewModel.getTitleIconUrl());
        TextView title = view(R.id.plan_it_title);
        title.setAllCaps(viewModel.isTitleTextAllCaps());
        title.setText(viewModel.getTitleText());
        showText(view(R.id.plan_it_header), viewModel.getHeaderText());
        showText(view(R.id.plan_it_body), viewModel.getBodyText());
        TextView headerLink = view(R.id.plan_it_header_action_link);
        headerLink.setText(viewModel.getHeaderActionLinkText());
        headerLink.setVisibility(viewModel.getHeaderActionLinkVisibility());
        TextView termsLink = view(R.id.plan_it_terms_action_link);
        termsLink.setText(viewModel.getTermsActionLinkText());
        termsLink.setVisibility(viewModel.getTermsActionLinkVisibility());
    }
}
