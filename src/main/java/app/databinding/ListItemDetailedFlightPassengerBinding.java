package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.receipts.viewmodel.FlightSummaryViewModel;

/**
 * Binds layout list_item_detailed_flight_passenger, one flight of a flight receipt (flightInfoViewModel, 333): its
 * number, origin and destination, departure date and cabin.
 */
public class ListItemDetailedFlightPassengerBinding extends ViewDataBinding {

    public ListItemDetailedFlightPassengerBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 333 || variable == null) {
            return variableId == 333;
        }
        FlightSummaryViewModel flight = (FlightSummaryViewModel) variable;
        text(R.id.receiptFlightNumber, flight.getFlightNumber());
        text(R.id.receiptFlightRoute, flight.getOrigin() + " \u25b6 " + flight.getDestination());
        text(R.id.receiptFlightDate, flight.getDepartureDate());
        text(R.id.receiptFlightCabin, flight.getCabin());
        return true;
    }

    private void text(int id, CharSequence value) {
        ((TextView) getRoot().findViewById(id)).setText(value);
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
