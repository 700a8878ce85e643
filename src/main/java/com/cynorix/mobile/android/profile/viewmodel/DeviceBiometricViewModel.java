/*
 * Exposes the device's biometric capability and the user's biometric preference to data binding.
 * No state is kept here; each getter asks the Biometric object directly.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.BR;
import com.cynorix.mobile.android.core.commons.biometric.Biometric;

public class DeviceBiometricViewModel extends BaseObservable {

    private Biometric biometric;

    public DeviceBiometricViewModel(Biometric biometric) {
        this.biometric = biometric;
    }

    public int getDeviceSectionVisibility() {
        return biometric.canAuthenticate() ? View.VISIBLE : View.GONE;
    }

    public void setBiometricSettingEnabled(boolean checked) {
        // The preference is persisted first, so the notified binding re-reads the updated value
        // through isBiometricSettingEnabled.
        biometric.updateBiometricUserPreference(checked);
        notifyPropertyChanged(BR.biometricSettingEnabled);
    }

    @Bindable
    public boolean isBiometricSettingEnabled() {
        return biometric.isBiometricUserPreferenceEnabled();
    }
}
