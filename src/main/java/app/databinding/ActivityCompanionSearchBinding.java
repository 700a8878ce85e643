package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.CompanionSearchViewModel;

/**
 * Binding of layout activity_companion_search (CompanionSearchActivity): the search field, the
 * companion list (the included companion_search, a RecyclerView) and the no-matches line, which
 * show as the view model says.
 */
public class ActivityCompanionSearchBinding extends CompanionSearchActivityBinding {
    public final TextView noMatchesText;

    public ActivityCompanionSearchBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, bindCompanionList(bindingComponent, root));
        noMatchesText = root.findViewById(R.id.companion_no_matches);
    }

    private static ViewDataBinding bindCompanionList(@Nullable DataBindingComponent bindingComponent, View root) {
        return DataBindingUtil.bind(root.findViewById(R.id.companion_recycler), bindingComponent);
    }

    @Override
    public void setViewModel(@Nullable CompanionSearchViewModel viewModel) {
        if (viewModel == null) {
            return;
        }
        companionRecycler.getRoot().setVisibility(viewModel.getCompanionListVisibility());
        noMatchesText.setVisibility(viewModel.getNoMatchesVisibility());
    }
}
