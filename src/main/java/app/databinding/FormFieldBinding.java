package app.databinding;

/**
 * Views and variables of layout reshop_flight_info_checkbox, which ReshopCheckboxBinding binds.
 */
public abstract class FormFieldBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.CheckBox holder;

    @androidx.annotation.NonNull
    public final android.widget.TextView label;

    @androidx.annotation.NonNull
    public final android.widget.TextView icon;

    @androidx.databinding.Bindable
    protected com.cynorix.form.builder.viewModel.CheckboxViewModel viewModel;

    protected FormFieldBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.CheckBox holder, android.widget.TextView label, android.widget.TextView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.holder = holder;
        this.label = label;
        this.icon = icon;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.form.builder.viewModel.CheckboxViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.form.builder.viewModel.CheckboxViewModel getViewModel() {
        return viewModel;
    }
}
