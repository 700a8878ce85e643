package app.databinding;

/**
 * Views and variables of layout form_edit_text, which ReshopEditTextBinding binds.
 */
public abstract class FormEditTextBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.EditText editText;

    @androidx.annotation.NonNull
    public final android.widget.TextView helperText;

    @androidx.annotation.NonNull
    public final android.widget.ImageView icon;

    @androidx.annotation.NonNull
    public final android.widget.TextView label;

    @androidx.databinding.Bindable
    protected com.cynorix.form.builder.viewModel.FormEditTextViewModel mFormEditTextViewModel;

    protected FormEditTextBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.EditText editText, android.widget.TextView helperText, android.widget.ImageView icon, android.widget.TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.helperText = helperText;
        this.icon = icon;
        this.label = label;
    }

    public abstract void setFormEditTextViewModel(@androidx.annotation.Nullable com.cynorix.form.builder.viewModel.FormEditTextViewModel formEditTextViewModel);
}
