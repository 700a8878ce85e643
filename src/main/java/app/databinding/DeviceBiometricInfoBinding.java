package app.databinding;

/** Binding of layout device_biometric_info, which binds no variables and whose views no code looks up. */
public class DeviceBiometricInfoBinding extends app.databinding.LayoutRootBinding {
    public DeviceBiometricInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
