/*
 * Adds address, phone and email rows to the contact details container. When tapped, each row
 * reports a fixed code, 50, 51 or 52, to the supplied ContentClickListener.
 */
package profile.cards;

import android.view.View;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.AppStrings;
import com.cynorix.mobile.android.profile.ContainerView;
import com.cynorix.mobile.android.profile.ContentClickListener;
import com.cynorix.mobile.android.profile.viewmodel.ContactDetailsViewModel;

public class ItemClickSection extends ProfileSection {
    private final ContainerView container;
    private final ContactDetailsViewModel viewModel;
    private final ContentClickListener clickHandler;

    public ItemClickSection(View view, ContactDetailsViewModel contactsViewModel, ContentClickListener contentClickListener) {
        this.viewModel = contactsViewModel;
        this.container = (ContainerView) view.findViewById(AppResourceIds.contactDetailsContainer);
        this.clickHandler = contentClickListener;
    }

    /**
     * The clicked view is ignored, so only the row code reaches the handler.
     */
    private void onItemClicked(int profileViewId, View v) {
        clickHandler.onContentClick(profileViewId);
    }

    @Override
    public void bind() {
        container.addField(AppResourceIds.addressField, container.getContext().getString(AppStrings.addressLabel), viewModel.getAddressText(), "", createClickListener(50));
        container.addField(AppResourceIds.phoneField, container.getContext().getString(AppStrings.phoneLabel), viewModel.getPhoneText(), "", createClickListener(51));
        container.addField(AppResourceIds.emailField, container.getContext().getString(AppStrings.emailLabel), viewModel.getEmailText(), "", createClickListener(52));
    }

    public View.OnClickListener createClickListener(final int profileViewId) {
        // With no handler this returns null and rows are added without a listener. With a handler,
        // createClickListener(51) yields a listener that calls onContentClick(51).
        return null != clickHandler ? (view) -> onItemClicked(profileViewId, view) : null;
    }
}
