package app.databinding;

/**
 * Views and variables of the layout, which FormItemBinding binds.
 */
public abstract class FormItemBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView labelText;

    @androidx.annotation.NonNull
    public final android.widget.Button actionButton;

    @androidx.databinding.Bindable
    protected com.cynorix.form.builder.viewModel.FormItemViewModel formItemViewModel;

    protected FormItemBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView labelText, android.widget.Button actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.actionButton = actionButton;
    }

    public abstract void setFormItemViewModel(@androidx.annotation.Nullable com.cynorix.form.builder.viewModel.FormItemViewModel formItemViewModel);
}
