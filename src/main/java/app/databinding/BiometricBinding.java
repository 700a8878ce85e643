package app.databinding;

/**
 * Binding of layout ?, with the members that
 * SwitchSection use.
 * No binding class of this tree implements it yet.
 */
public abstract class BiometricBinding extends androidx.databinding.ViewDataBinding {
    protected BiometricBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.profile.viewmodel.BiometricViewModel viewModel);
}
