package app.databinding;

/**
 * Views and variables of the layout, which FormTextBinding binds.
 */
public abstract class FormTextBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout formTextLayout;

    @androidx.annotation.NonNull
    public final android.view.View formTextDivider;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @androidx.annotation.NonNull
    public final android.widget.TextView formText;

    @androidx.databinding.Bindable
    protected com.cynorix.form.builder.viewModel.FormFieldViewModel viewModel;

    protected FormTextBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.LinearLayout formTextLayout, android.view.View formTextDivider, androidx.constraintlayout.widget.ConstraintLayout container, android.widget.TextView formText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.formTextLayout = formTextLayout;
        this.formTextDivider = formTextDivider;
        this.container = container;
        this.formText = formText;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.form.builder.viewModel.FormFieldViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.form.builder.viewModel.FormFieldViewModel getViewModel() {
        return viewModel;
    }
}
