package app.databinding;

/**
 * Binding of layout data_bound_dialog, with the members that
 * CheckInDialogFragment and DialogHelper use.
 * No binding class of this tree implements it yet.
 */
public abstract class DialogBinding extends androidx.databinding.ViewDataBinding {
    protected DialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setComponent(dialogmodels.DialogTextModel component);

    public abstract void setClickListener(app.dialog.DialogClickListener clickListener);
}
