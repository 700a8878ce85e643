package app.databinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.preselectmeal.viewmodels.PreSelectMealSummary;

/**
 * Binds layout error_dialog to the pre-select meal summary: the saved meals' header and lines, the saved and pending
 * counts where the summary shows them, and the done button that closes the dialog.
 */
public class ErrorDialogBindingImpl extends ErrorDialogBinding {

    private final TextView savedHeader;
    private final TextView savedCount;
    private final TextView savedText;
    private final TextView pendingCount;
    private final View doneButton;

    public ErrorDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        savedHeader = root.findViewById(R.id.savedMealsHeader);
        savedCount = root.findViewById(R.id.savedMealsCount);
        savedText = root.findViewById(R.id.savedMealsText);
        pendingCount = root.findViewById(R.id.pendingMealsCount);
        doneButton = root.findViewById(R.id.doneButton);
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable PreSelectMealSummary viewModel) {
        if (viewModel == null) {
            return;
        }
        Context context = getRoot().getContext();
        savedCount.setVisibility(viewModel.getSavedSummaryVisibility());
        savedHeader.setText(viewModel.getSavedMealsHeaderText(context));
        savedCount.setText(viewModel.getSavedMealsCountText(context));
        savedText.setText(viewModel.buildSavedMealsText(context));
        pendingCount.setVisibility(viewModel.getPendingMealsVisibility());
        pendingCount.setText(viewModel.getPendingMealsCountText(context));
        doneButton.setVisibility(View.VISIBLE);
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
