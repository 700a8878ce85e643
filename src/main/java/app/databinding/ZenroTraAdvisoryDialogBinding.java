package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.seatmap.viewmodel.ZenroTraDialogViewModel;

/**
 * Binding of layout child_proximity_advisory_dialog, the seat map's child proximity (ZenroTra) advisory
 * (legacy SeatMapDialogFragment, BR zenroTraDialogViewModel): header, subtitle, terms and the accept button's
 * label. The fragment attaches the button's click itself (child_proximity_ok_button).
 */
public class ZenroTraAdvisoryDialogBinding extends ZenroTraDialogBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView termsText;
    public final Button okButton;

    public ZenroTraAdvisoryDialogBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleText = root.findViewById(R.id.zenro_tra_title);
        subtitleText = root.findViewById(R.id.zenro_tra_subtitle);
        termsText = root.findViewById(R.id.zenro_tra_terms);
        okButton = root.findViewById(R.id.child_proximity_ok_button);
    }

    @Override
    public void setTitle(@Nullable Object title) {
        titleText.setText(title == null ? null : String.valueOf(title));
    }

    @Override
    public void setBody(@Nullable Object body) {
        subtitleText.setText(body == null ? null : String.valueOf(body));
    }

    @Override
    public void setViewModel(@Nullable ZenroTraDialogViewModel viewModel) {
        mViewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        titleText.setText(viewModel.getZenroTraTitle());
        subtitleText.setText(viewModel.getZenroTraSubTitle());
        termsText.setText(viewModel.getZenroTraTerms(getRoot().getContext()));
        okButton.setText(viewModel.getZenroTraButtonLabel());
    }
}
