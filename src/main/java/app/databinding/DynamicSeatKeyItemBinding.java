package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.BR;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.seatmap.viewmodel.DynamicSeatKeyViewModel;

/**
 * Binding of layout dynamic_seat_key_item, one legend entry of the dynamic seat key:
 * DynamicSeatKeyAdapter sets its view model as the variable dynamicSeatKeyItemViewModel, which
 * gives the entry's description (also the icon's content description). The adapter loads the icon
 * itself.
 */
public class DynamicSeatKeyItemBinding extends app.databinding.LayoutRootBinding {
    @Nullable
    private DynamicSeatKeyViewModel viewModel;

    public DynamicSeatKeyItemBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.dynamicSeatKeyItemViewModel) {
            return false;
        }
        setViewModel((DynamicSeatKeyViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable DynamicSeatKeyViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        String description = viewModel.dynamicSeatKeyIconDesc();
        ((TextView) getRoot().findViewById(R.id.dynamic_seat_key_description)).setText(description);
        getRoot().findViewById(R.id.dynamic_seat_icon).setContentDescription(description);
    }

    @Nullable
    public DynamicSeatKeyViewModel getViewModel() {
        return viewModel;
    }
}
