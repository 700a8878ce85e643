package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.BR;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.seatmap.viewmodel.OnBoardUpdatesViewModel;

/**
 * Binding of layout on_board_updates_item, one on-board update of the seat map: OnBoardUpdatesAdapter
 * sets its view model as the variable onBoardUpdatesAdapterViewModel, which gives the title, the
 * date (and whether it shows) and the description.
 */
public class OnBoardUpdatesItemBinding extends app.databinding.LayoutRootBinding {
    @Nullable
    private OnBoardUpdatesViewModel viewModel;

    public OnBoardUpdatesItemBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.onBoardUpdatesAdapterViewModel) {
            return false;
        }
        setViewModel((OnBoardUpdatesViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable OnBoardUpdatesViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        View root = getRoot();
        ((TextView) root.findViewById(R.id.on_board_update_title)).setText(viewModel.onBoardUpdateTitle());
        TextView date = root.findViewById(R.id.on_board_update_date);
        date.setText(viewModel.onBoardUpdateDate());
        date.setVisibility(viewModel.onBoardUpdateDateVisibility());
        ((TextView) root.findViewById(R.id.on_board_update_description)).setText(viewModel.onBoardUpdateDescription());
    }

    @Nullable
    public OnBoardUpdatesViewModel getViewModel() {
        return viewModel;
    }
}
