/*
 * Wraps a biometric helper for data binding: visibility follows whether the device can
 * authenticate, and the enabled flag reads and writes the helper's stored user preference.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.core.commons.biometric.Biometric;

public class BiometricViewModel extends BaseObservable {
    private Biometric biometric;

    public BiometricViewModel(@NonNull Biometric biometric) {
        this.biometric = biometric;
    }

    public int getBiometricVisibility() {
        return biometric.canAuthenticate() ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public boolean isBiometricEnabled() {
        return biometric.isBiometricUserPreferenceEnabled();
    }

    public void setBiometricEnabled(boolean isEnabled) {
        biometric.updateBiometricUserPreference(isEnabled);
        // The property change is raised after the preference is written, so bound views that
        // re-read isBiometricEnabled see the new value.
        notifyPropertyChanged(60);
    }
}
