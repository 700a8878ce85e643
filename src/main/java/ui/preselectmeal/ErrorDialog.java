/*
 * Shows a blocking error dialog for the meal preselection summary. The error_dialog layout is
 * inflated with data binding, bound to the view model, and set as the content of a non-cancelable
 * TitleCaseAlertDialog. Tapping the done button dismisses the dialog and then calls the Callback.
 * Each show call builds a fresh dialog and binding.
 */
package ui.preselectmeal;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.preselectmeal.viewmodels.PreSelectMealSummary;

import app.databinding.ErrorDialogBinding;

public class ErrorDialog
{
    /**
     * Runs after the dialog has been dismissed, once per tap on the done button.
     */
    public interface Callback
    {
        void onConfirm();
    }

    private Activity activity;
    private PreSelectMealSummary viewModel;
    private Callback callback;

    public ErrorDialog(@NonNull Activity activity, @NonNull PreSelectMealSummary viewModel,
            @NonNull Callback callback)
    {
        this.activity = activity;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    private void onConfirmClick(final TitleCaseAlertDialog dialog, View view)
    {
        DialogHelper.dismissDialog(dialog);
        callback.onConfirm();
    }

    public void show()
    {
        TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(activity);

        ErrorDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.error_dialog, null, false);
        dialogBinding.setViewModel(viewModel);

        builder.setView(dialogBinding.getRoot());
        // Back presses and taps outside the dialog won't close it.
        builder.setCancelable(false);

        // Created before the button lookup so that the click lambda can capture it.
        final TitleCaseAlertDialog dialog = builder.create();

        // The inflated layout must contain this id; otherwise setOnClickListener is called on null
        // and throws.
        Button doneButton = dialogBinding.getRoot().findViewById(AppResourceIds.doneButton);

        doneButton.setOnClickListener(view -> onConfirmClick(dialog, view));
        dialog.show();
    }
}
