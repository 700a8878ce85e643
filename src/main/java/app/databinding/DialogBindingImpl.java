package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;

import app.dialog.DialogClickListener;
import dialogmodels.DialogTextModel;

/**
 * Binds layout data_bound_dialog: the model's title, message and two button words; each button reports its tap to
 * the click listener.
 */
public class DialogBindingImpl extends DialogBinding {

    private final TextView title;
    private final TextView message;
    private final TextView positiveButton;
    private final TextView negativeButton;

    public DialogBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        title = root.findViewById(R.id.dialogTitle);
        message = root.findViewById(R.id.dialogMessage);
        positiveButton = root.findViewById(R.id.dialogPositiveButton);
        negativeButton = root.findViewById(R.id.dialogNegativeButton);
        setRootTag(root);
    }

    @Override
    public void setComponent(DialogTextModel component) {
        if (component == null) {
            return;
        }
        title.setText(component.getTitle());
        message.setText(component.getMessage());
        positiveButton.setText(component.getPositiveButtonText());
        negativeButton.setText(component.getNegativeButtonText());
    }

    @Override
    public void setClickListener(DialogClickListener clickListener) {
        positiveButton.setOnClickListener(clickListener == null ? null : view -> clickListener.dialogPositiveButtonClick());
        negativeButton.setOnClickListener(clickListener == null ? null : view -> clickListener.dialogNegativeButtonClick());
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
