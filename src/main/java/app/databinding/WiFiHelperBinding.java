package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;

import viewmodel.WiFiHelperViewModel;

/**
 * Binding of layout activity_wifi_helper, with the views and variables that WiFiHelperActivity uses: the setup and
 * skip buttons until the setup succeeds, the error when it failed, Done once it succeeded, and the captive portal
 * link; the buttons and the link go to the view model. The layout holds the terms and conditions text the screen
 * looks up.
 */
public class WiFiHelperBinding extends ObservingLayoutBinding {
    @androidx.databinding.Bindable
    protected WiFiHelperViewModel mViewModel;
    private final View errorSection;
    private final View setupSection;
    private final View doneButton;
    private final TextView portalLink;

    public WiFiHelperBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        errorSection = root.findViewById(R.id.wifi_error_section);
        setupSection = root.findViewById(R.id.wifi_setup_section);
        doneButton = root.findViewById(R.id.wifi_done_button);
        portalLink = root.findViewById(R.id.wifi_portal_link);
        root.findViewById(R.id.wifi_setup_button).setOnClickListener(v -> {
            WiFiHelperViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onSetupWifiClicked();
            }
        });
        root.findViewById(R.id.wifi_skip_button).setOnClickListener(v -> {
            WiFiHelperViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onSkipSetupClicked();
            }
        });
        doneButton.setOnClickListener(v -> {
            WiFiHelperViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onDoneClicked();
            }
        });
        portalLink.setOnClickListener(v -> {
            WiFiHelperViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onUrlClicked();
            }
        });
    }

    public void setViewModel(@Nullable WiFiHelperViewModel viewModel) {
        mViewModel = viewModel;
        observe(0, viewModel);
    }

    @Nullable
    public WiFiHelperViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindViews() {
        WiFiHelperViewModel viewModel = mViewModel;
        if (viewModel != null) {
            errorSection.setVisibility(viewModel.isShowError() ? View.VISIBLE : View.GONE);
            setupSection.setVisibility(viewModel.isShowSuccess() ? View.GONE : View.VISIBLE);
            doneButton.setVisibility(viewModel.isShowSuccess() ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(portalLink, viewModel.getUrlDisplayText());
        }
    }
}
