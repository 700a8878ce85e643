/*
 * Adds a biometric switch row, inflated through data binding with BiometricViewModel, to the
 * biometric container. Switching on enables biometrics in the view model right away. Switching off
 * shows a confirmation dialog, and the button chosen decides the state written to the view model.
 */
package profile.cards;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.AppLayouts;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.AppStrings;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.profile.ContainerView;
import com.cynorix.mobile.android.profile.viewmodel.BiometricViewModel;

import app.databinding.BiometricBinding;

public class SwitchSection extends ProfileSection {
    private final ContainerView container;
    private final BiometricViewModel viewModel;

    public SwitchSection(@NonNull View view, @NonNull BiometricViewModel biometricViewModel) {
        this.container = (ContainerView) view.findViewById(AppResourceIds.biometricContainer);
        this.viewModel = biometricViewModel;
    }

    private void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Turning the feature on needs no confirmation.
            viewModel.setBiometricEnabled(true);
        } else {
            // Turning the switch off asks for confirmation first; the first callback disables, the second keeps it on.
            Resources compatResources = buttonView.getResources();
            Dialog dialog =
                    DialogHelper.createActionDialog(buttonView.getContext(),
                            compatResources.getText(AppStrings.biometricDialogTitle),
                            compatResources.getText(AppStrings.biometricDialogMessage),
                            compatResources.getText(AppStrings.dialogConfirmLabel),
                            compatResources.getText(AppStrings.dialogCancelLabel),
                            true,
                            createConfirmCallback(false), createConfirmCallback(true));

            // Not cancelable, so back presses and outside taps do not close it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * applyToggle ignores the dialog argument, so only the captured state matters.
     */
    private Action2 createConfirmCallback(boolean state) {
        return dialog -> applyToggle(state, dialog);
    }

    private void applyToggle(boolean state, Object dialog) {
        viewModel.setBiometricEnabled(state);
    }

    @Override
    public void bind() {
        // Inflated unattached because container.addField adds the root. The binding gets its view
        // model before the checked listener is attached.
        BiometricBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), AppLayouts.biometricSettingRow, container, false);
        binding.setViewModel(viewModel);
        Switch biometricSwitch = binding.getRoot().findViewById(AppResourceIds.biometricSwitch);

        // Every check change goes through onCheckedChanged, so unchecking shows the dialog after
        // the switch has already moved to off.
        biometricSwitch.setOnCheckedChangeListener(createCheckedListener());

        container.addField(binding.getRoot());
    }

    private CompoundButton.OnCheckedChangeListener createCheckedListener() {
        return (buttonView, isChecked) -> onCheckedChanged(buttonView, isChecked);
    }
}
