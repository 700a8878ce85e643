package app.databinding;

/**
 * Views and variables of the layout, which FormItemBinding binds.
 */
public abstract class FormItemBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView actionButton;

    @androidx.annotation.NonNull
    public final android.widget.Button labelText;

    @androidx.databinding.Bindable
    protected com.cynorix.form.builder.viewModel.FormItemViewModel formItemViewModel;

    protected FormItemBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView actionButton, android.widget.Button labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.labelText = labelText;
    }

    public abstract void setFormItemViewModel(@androidx.annotation.Nullable com.cynorix.form.builder.viewModel.FormItemViewModel formItemViewModel);
}
