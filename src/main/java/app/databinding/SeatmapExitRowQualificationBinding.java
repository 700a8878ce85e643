package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.seatmap.viewmodel.ExitRowQualificationDialogViewModel;

/**
 * Binding of layout seatmap_exit_row_qualification, the seat map's exit row qualification dialog
 * (SeatMapDialogFragment): the view model gives its title, the passenger and seat, the regulations'
 * title and the two answers' labels (the first on OK, the second on cancel). The dialog fills the
 * criteria list and attaches the buttons' clicks itself.
 */
public class SeatmapExitRowQualificationBinding extends ExitRowQualificationDialogBinding {
    @Nullable
    private ExitRowQualificationDialogViewModel viewModel;
    @Nullable
    private Object title;
    @Nullable
    private Object body;

    public SeatmapExitRowQualificationBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable ExitRowQualificationDialogViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        setText(R.id.exit_row_qualifications_title, viewModel.getExitRowDialogTitle());
        // The passenger line needs the passenger details that the seat map attached to the messages.
        setText(R.id.exit_row_qualifications_passenger, viewModel.getExitRowPassengerDetails());
        setText(R.id.exit_row_qualifications_regulations_title, viewModel.getExitRowQualificationRegulationsTitle());
        setText(R.id.exit_row_qualifications_ok_button, viewModel.getExitRowCTA1Message());
        setText(R.id.exit_row_qualifications_cancel_button, viewModel.getExitRowCTA2Message());
    }

    @Nullable
    public ExitRowQualificationDialogViewModel getViewModel() {
        return viewModel;
    }

    /** A title given this way replaces the view model's dialog title. */
    @Override
    public void setTitle(@Nullable Object title) {
        this.title = title;
        if (title != null) {
            setText(R.id.exit_row_qualifications_title, title.toString());
        }
    }

    /** A body given this way replaces the passenger line. */
    @Override
    public void setBody(@Nullable Object body) {
        this.body = body;
        if (body != null) {
            setText(R.id.exit_row_qualifications_passenger, body.toString());
        }
    }

    private void setText(int viewId, @Nullable CharSequence text) {
        ((TextView) getRoot().findViewById(viewId)).setText(text);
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
