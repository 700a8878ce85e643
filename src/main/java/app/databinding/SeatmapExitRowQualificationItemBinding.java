package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.BR;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.seatmap.viewmodel.ExitRowQualificationAdapterViewModel;

/**
 * Binding of layout seatmap_exit_row_qualification_item, one criterion of the exit row
 * qualification dialog: ExitRowQualificationsDialogAdapter sets its view model as the variable
 * exitRowQualificationsDialogAdapterViewModel, which shows the criterion's header, description
 * and bulleted terms.
 */
public class SeatmapExitRowQualificationItemBinding extends app.databinding.LayoutRootBinding {
    @Nullable
    private ExitRowQualificationAdapterViewModel viewModel;

    public SeatmapExitRowQualificationItemBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.exitRowQualificationsDialogAdapterViewModel) {
            return false;
        }
        setViewModel((ExitRowQualificationAdapterViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable ExitRowQualificationAdapterViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        View root = getRoot();
        ((TextView) root.findViewById(R.id.exit_row_qualification_item_title)).setText(viewModel.getExitRowQuestionnaireCriteriaTitle());
        ((TextView) root.findViewById(R.id.exit_row_qualification_item_description)).setText(viewModel.getExitRowQuestionnaireCriteriaDescription());
        ((TextView) root.findViewById(R.id.exit_row_qualification_item_terms)).setText(viewModel.getExitRowQuestionnaireCriteriaTerms(root.getContext()));
    }

    @Nullable
    public ExitRowQualificationAdapterViewModel getViewModel() {
        return viewModel;
    }
}
