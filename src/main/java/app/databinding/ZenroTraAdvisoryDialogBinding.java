package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.ZenroTraTermsViewModel;

/**
 * Binding of layout child_proximity_advisory_dialog, the purchase's seating advisory (ConfirmationActivity):
 * its title, short and long descriptions, terms and the acknowledge button's label. The screen
 * attaches the button's click itself.
 */
public class ZenroTraAdvisoryDialogBinding extends ChildProximityDialogBinding {
    public final TextView titleText;
    public final TextView shortDescriptionText;
    public final TextView longDescriptionText;
    public final TextView termsText;
    public final Button acknowledgeButton;

    public ZenroTraAdvisoryDialogBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleText = root.findViewById(R.id.zenro_tra_title);
        shortDescriptionText = root.findViewById(R.id.zenro_tra_short_description);
        longDescriptionText = root.findViewById(R.id.zenro_tra_long_description);
        termsText = root.findViewById(R.id.zenro_tra_terms);
        acknowledgeButton = root.findViewById(R.id.acknowledgeButton);
    }

    @Override
    public void setViewModel(@Nullable ZenroTraTermsViewModel viewModel) {
        mViewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        titleText.setText(viewModel.getZenroTraTitle());
        shortDescriptionText.setText(viewModel.getShortDescription());
        longDescriptionText.setText(viewModel.getLongDescription());
        termsText.setText(viewModel.getZenroTraTerms(getRoot().getContext()));
        acknowledgeButton.setText(viewModel.getZenroTraButtonLabel());
    }
}
