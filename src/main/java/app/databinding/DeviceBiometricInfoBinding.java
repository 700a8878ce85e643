package app.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.profile.viewmodel.BiometricViewModel;

/**
 * Binding of layout device_biometric_info, the profile's biometric sign-in row (SwitchSection): the
 * row shows as the view model says, and its switch shows whether biometric sign-in is on. The view
 * model is observed, so a change of the setting redraws the row.
 */
public class DeviceBiometricInfoBinding extends BiometricBinding {
    /** The data-binding id of the viewModel variable. */
    private static final int VIEW_MODEL_ID = 728;

    @Nullable
    private BiometricViewModel viewModel;
    private long dirtyFlags = -1L;

    public DeviceBiometricInfoBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable BiometricViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(VIEW_MODEL_ID);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == VIEW_MODEL_ID) {
            setViewModel((BiometricViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        BiometricViewModel model = viewModel;
        if (flags == 0 || model == null) {
            return;
        }
        getRoot().setVisibility(model.getBiometricVisibility());
        CompoundButton biometricSwitch = getRoot().findViewById(R.id.biometricSwitch);
        if (biometricSwitch != null) {
            CompoundButtonBindingAdapter.setChecked(biometricSwitch, model.isBiometricEnabled());
        }
    }
}
