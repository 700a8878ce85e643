package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightDetailsViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of layout activity_flight_details_tabs (booking v6 FlightDetailsFragment): the tabs, the
 * pager, the compose area and the included flight_details_header. The layout binds no expression;
 * the fragment fills the views and the binding keeps the view model it is given.
 */
public class FlightDetailsTabsBindingImpl extends FlightDetailsTabsBinding {

    public FlightDetailsTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (TabLayout) root.findViewById(R.id.tab_layout),
                (ComposeView) root.findViewById(R.id.compose_view),
                (ConstraintLayout) root,
                (FlightDetailsHeaderBinding) DataBindingUtil.bind(root.findViewById(R.id.header_binding), bindingComponent),
                (ViewPager2) root.findViewById(R.id.view_pager));
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable FlightDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
