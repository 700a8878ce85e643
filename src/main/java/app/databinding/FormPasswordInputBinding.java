package app.databinding;

import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.form.builder.viewModel.PasswordViewModel;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;

/**
 * Binding of layout form_password_input, a form's password row (form builder PasswordInputControl):
 * the password field and its label, the confirmation field shown when the form asks for one, and
 * the info icon shown when the control has help. The control reads the fields' text itself.
 */
public class FormPasswordInputBinding extends PasswordInputBinding {
    /** The data-binding id of the viewModel variable. */
    private static final int VIEW_MODEL_ID = 728;

    public final TextView passwordLabel;
    public final EditTextControl passwordField;
    public final TextView confirmPasswordLabel;
    public final EditTextControl confirmPasswordField;
    public final ImageView infoIcon;
    private boolean dirty = true;

    public FormPasswordInputBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        passwordLabel = root.findViewById(R.id.password_label);
        passwordField = root.findViewById(R.id.flagged_info_txt_view);
        confirmPasswordLabel = root.findViewById(R.id.confirm_password_label);
        confirmPasswordField = root.findViewById(R.id.confirm_password_field);
        infoIcon = root.findViewById(R.id.info_icon);
        int hidden = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        passwordField.setInputType(hidden);
        confirmPasswordField.setInputType(hidden);
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable PasswordViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirty = true;
        }
        notifyPropertyChanged(VIEW_MODEL_ID);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == VIEW_MODEL_ID) {
            setViewModel((PasswordViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean rebind;
        synchronized (this) {
            rebind = dirty;
            dirty = false;
        }
        PasswordViewModel model = mViewModel;
        if (!rebind || model == null) {
            return;
        }
        passwordLabel.setText(model.getLabel());
        passwordField.setHint(model.getHint());
        int confirmVisibility = model.getConfirmPasswordVisibility();
        confirmPasswordLabel.setText(model.getConfirmPasswordLabel());
        confirmPasswordLabel.setVisibility(confirmVisibility);
        confirmPasswordField.setHint(model.getConfirmPasswordHint());
        confirmPasswordField.setVisibility(confirmVisibility);
        infoIcon.setVisibility(model.getInfoVisibility());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
