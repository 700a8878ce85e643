/*
 * Fills the customer summary container with four labelled rows: full name, gender, date of birth
 * and a view link. Each value is read from CustomerSummaryViewModel when bind runs.
 */
package profile.cards;

import android.view.View;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.AppStrings;
import com.cynorix.mobile.android.profile.ContainerView;
import com.cynorix.mobile.android.profile.viewmodel.CustomerSummaryViewModel;

public class ContactSection extends ProfileSection {
    private final ContainerView container;
    private final CustomerSummaryViewModel viewModel;
    /**
     * Supplied by the caller and used only for the view link row. It is passed to addField as
     * given, null included.
     */
    private View.OnClickListener clickListener;

    public ContactSection(View view, CustomerSummaryViewModel customerSummaryViewModel, View.OnClickListener listener) {
        this.viewModel = customerSummaryViewModel;
        this.container = (ContainerView) view.findViewById(AppResourceIds.customerSummaryContainer);
        this.clickListener = listener;
    }

    @Override
    public void bind() {
        // Rows are added in call order. The first three pass the empty string and a null listener,
        // so the view link row is the only one given a click handler here.
        container.addField(
                AppResourceIds.fullNameField,
                container.getContext().getString(AppStrings.fullNameLabel),
                viewModel.getFullNameText(),
                "",
                null);
        container.addField(
                AppResourceIds.genderField,
                container.getContext().getString(AppStrings.genderLabel),
                viewModel.getGenderText(),
                "",
                null);
        container.addField(
                AppResourceIds.dateOfBirthField,
                container.getContext().getString(AppStrings.dateOfBirthLabel),
                viewModel.getDateOfBirthText(),
                "",
                null);
        container.addField(
                AppResourceIds.viewLinkField,
                container.getContext().getString(AppStrings.viewLinkLabel),
                viewModel.getViewLabel(),
                "",
                clickListener);
    }
}
