package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.form.builder.viewModel.EditTextViewModel;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;

/**
 * Binds layout form_edit_text_control to a form's text field: its label and sub-label, the field's hint and keyboard,
 * and the info icon, each shown as the view model decides.
 */
public class EditTextBindingImpl extends EditTextBinding {

    private final TextView label;
    private final TextView subLabel;
    private final EditTextControl input;
    private final View infoIcon;

    public EditTextBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        label = root.findViewById(R.id.label);
        subLabel = root.findViewById(R.id.subLabel);
        input = root.findViewById(R.id.edit_text_input);
        infoIcon = root.findViewById(R.id.info_icon);
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable EditTextViewModel viewModel) {
        if (viewModel == null) {
            return;
        }
        label.setText(viewModel.getLabel());
        subLabel.setText(viewModel.getSubLabel());
        subLabel.setVisibility(viewModel.getSubLabelVisibility());
        input.setHint(viewModel.getHint());
        input.setInputType(viewModel.getRequestMode());
        infoIcon.setVisibility(viewModel.getVisibilityInfo());
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
