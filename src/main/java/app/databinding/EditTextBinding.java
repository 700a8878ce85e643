package app.databinding;

/**
 * Binding of layout ?, with the members that
 * EditTextControl use.
 * No binding class of this tree implements it yet.
 */
public abstract class EditTextBinding extends androidx.databinding.ViewDataBinding {
    protected EditTextBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.form.builder.viewModel.EditTextViewModel viewModel);
}
