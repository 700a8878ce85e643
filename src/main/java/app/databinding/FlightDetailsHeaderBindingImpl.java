package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightDetailsItineraryHeaderInfoViewModel;

/**
 * Binding of layout flight_details_header, the header included by activity_flight_details_tabs. The
 * layout binds no expression; the binding keeps the header view model it is given.
 */
public class FlightDetailsHeaderBindingImpl extends FlightDetailsHeaderBinding {

    public FlightDetailsHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void setHeaderInfoViewModel(@Nullable FlightDetailsItineraryHeaderInfoViewModel headerInfoViewModel) {
        mHeaderInfoViewModel = headerInfoViewModel;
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
