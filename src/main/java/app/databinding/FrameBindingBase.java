package app.databinding;

/**
 * Views and variables of the layout, which ModalFrameBinding binds.
 */
public abstract class FrameBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frameContainer;

    @androidx.databinding.Bindable
    protected app.modalstate.ButtonModel model;

    protected FrameBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.FrameLayout frameContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
    }

    public abstract void setModel(@androidx.annotation.Nullable app.modalstate.ButtonModel model);
}
