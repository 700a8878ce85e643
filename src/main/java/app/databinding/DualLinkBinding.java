package app.databinding;

/**
 * Views and variables of layout dual_link, which DualLinkBindingImpl binds.
 */
public abstract class DualLinkBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.Button dualLinkFirstButton;

    @androidx.annotation.NonNull
    public final android.widget.Button dualLinkSecondButton;

    @androidx.databinding.Bindable
    protected java.lang.String mFirstLabel;

    @androidx.databinding.Bindable
    protected java.lang.String mSecondLabel;

    protected DualLinkBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.Button dualLinkFirstButton, android.widget.Button dualLinkSecondButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dualLinkFirstButton = dualLinkFirstButton;
        this.dualLinkSecondButton = dualLinkSecondButton;
    }

    public abstract void setFirstLabel(@androidx.annotation.Nullable java.lang.String firstLabel);

    public abstract void setSecondLabel(@androidx.annotation.Nullable java.lang.String secondLabel);
}
