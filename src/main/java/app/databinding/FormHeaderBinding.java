package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cynorix.form.builder.viewModel.FormItemViewModel;
import com.cynorix.mobile.android.R;

/**
 * Binding of layout form_header, with the views and variables that FormFragment uses: the form's title, subtitle,
 * static paragraphs and fields indicator, each hidden when the form has none.
 */
public class FormHeaderBinding extends ObservingLayoutBinding {
    @androidx.databinding.Bindable
    protected FormItemViewModel mViewModel;

    public FormHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 1);
    }

    protected FormHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public void setViewModel(@Nullable FormItemViewModel viewModel) {
        mViewModel = viewModel;
        observe(0, viewModel);
    }

    @Nullable
    public FormItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindViews() {
        FormItemViewModel viewModel = mViewModel;
        if (viewModel != null) {
            showText(getRoot().<TextView>findViewById(R.id.form_title), viewModel.getTitle());
            showText(getRoot().<TextView>findViewById(R.id.form_sub_title), viewModel.getSubTitle());
            showText(getRoot().<TextView>findViewById(R.id.form_static_content), viewModel.getStaticContentText());
            showText(getRoot().<TextView>findViewById(R.id.form_fields_indicator), viewModel.getFieldsIndicator());
        }
    }
}
