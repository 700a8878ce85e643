package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.CompanionSearchViewModel;
import com.cynorix.mobile.android.core.commons.BR;

/**
 * Binding of layout companion_nav_item_layout, a saved companion's row of the companion search (CompanionSearchAdapter
 * hands each row its CompanionSearchViewModel): the row shows the companion's name.
 */
public class CompanionNavItemLayoutBinding extends ObservingLayoutBinding {
    @Nullable
    private CompanionSearchViewModel viewModel;

    public CompanionNavItemLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.companionSearchViewModel) {
            return false;
        }
        viewModel = (CompanionSearchViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected void bindViews() {
        if (viewModel != null) {
            TextView name = getRoot().findViewById(R.id.companion_search_name);
            showText(name, viewModel.getCompanionName(getRoot().getContext()));
        }
    }
}
