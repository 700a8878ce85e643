/*
 * Adds one news and special offers row to the offers container. The row shows the interest summary
 * from ContactReasonSummary and, when tapped, opens NewsAndSpecialOffersActivity from the clicked
 * view's context.
 */
package profile.cards;

import android.content.Intent;
import android.view.View;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.AppStrings;
import com.cynorix.mobile.android.profile.ContainerView;
import com.cynorix.mobile.android.profile.NewsAndSpecialOffersActivity;
import com.cynorix.mobile.android.profile.viewmodel.ContactReasonSummary;

public class OffersSection extends ProfileSection {
    private final ContactReasonSummary viewModel;
    private final ContainerView container;

    public OffersSection(View view, ContactReasonSummary crViewModel) {
        this.viewModel = crViewModel;
        this.container = (ContainerView) view.findViewById(AppResourceIds.offersContainer);
    }

    private View.OnClickListener createOffersClickListener() {
        return view -> openOffers(view);
    }

    private static void openOffers(View view) {
        Intent newsAndSpecialOffersIntent = new Intent(view.getContext(), NewsAndSpecialOffersActivity.class);
        view.getContext().startActivity(newsAndSpecialOffersIntent);
    }


    @Override
    public void bind() {

        // The summary text is read once here, so the row reflects the view model only as it was at
        // bind time. The activity is started with no extras and no result.
        container.addField(
                AppResourceIds.offersField,
                container.getContext().getString(AppStrings.offersLabel),
                viewModel.getInterestSummary(),
                "",
                createOffersClickListener());
    }
}
