package app.databinding;

/**
 * Binding of layout device_biometric_info, with the members that SwitchSection uses;
 * DeviceBiometricInfoBinding implements it.
 */
public abstract class BiometricBinding extends androidx.databinding.ViewDataBinding {
    protected BiometricBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.profile.viewmodel.BiometricViewModel viewModel);
}
