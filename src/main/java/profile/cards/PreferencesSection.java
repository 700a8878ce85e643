/*
 * Fills the preferences container with home airport and seat preference rows that open
 * ProfilePreferencesActivity. A cabin upgrade row comes first, shown only when the view model
 * reports eligibility and driven by the caller's listener. The constructor prepares the container,
 * optionally clearing earlier rows, and always makes it visible before bind adds anything.
 */
package profile.cards;

import android.content.Intent;
import android.view.View;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.AppStrings;
import com.cynorix.mobile.android.profile.ContainerView;
import com.cynorix.mobile.android.profile.ProfilePreferencesActivity;
import com.cynorix.mobile.android.profile.viewmodel.PreferencesViewModel;

public class PreferencesSection extends ProfileSection {
    private final ContainerView container;
    private final PreferencesViewModel viewModel;
    private final View.OnClickListener clickListener;

    public PreferencesSection(View view, PreferencesViewModel preferencesViewModel, boolean clean, View.OnClickListener listener) {
        this.container = (ContainerView) view.findViewById(AppResourceIds.preferencesContainer);

        // With clean set, every child but the header is removed. Without it, rows from an earlier
        // bind stay and the new ones are added next to them.
        if (clean)
            container.removeAllViewsExceptHeader();

        container.setVisibility(View.VISIBLE);

        this.clickListener = listener;
        this.viewModel = preferencesViewModel;
    }

    private void openPreferences(View view) {
        Intent preferencesIntent = new Intent(view.getContext(), ProfilePreferencesActivity.class);
        preferencesIntent.putExtra("com.cynorix.mobile.android.profile.preferredAirport", viewModel.getHomeAirportCode());
        preferencesIntent.putExtra("com.cynorix.mobile.android.profile.preferredSeatType", viewModel.getSeatPreference());
        // Both extras are read from the view model at click time, so the activity gets the current
        // airport code and seat preference.
        view.getContext().startActivity(preferencesIntent);
    }


    @Override
    public void bind() {
        if (viewModel.hasEligibleCabinUpgrade()) {
            container.addField(AppResourceIds.cabinUpgradeField,container.getContext().getString(AppStrings.cabinUpgradeLabel), viewModel.getCabinUpgradeSummary(), "", clickListener);
        }
        container.addField(AppResourceIds.homeAirportField, container.getContext().getString(AppStrings.homeAirportLabel), viewModel.getHomeAirportName(), "", createPreferencesClickListener());
        container.addField(AppResourceIds.seatPreferenceField,container.getContext().getString(AppStrings.seatPreferenceLabel), viewModel.getSeatPreferenceValue(), "", createPreferencesClickListener());
    }

    public View.OnClickListener createPreferencesClickListener() {
        return view -> openPreferences(view);
    }
}
