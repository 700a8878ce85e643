package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.payment.upsell.models.PassengerModel;
import com.cynorix.mobile.android.view.ExpandableLinearLayout;

/**
 * Binds a passenger of the upsell purchase summary: the name and price in the header, which opens
 * and closes the passenger's flights, and the subtotal, savings and total in money and in miles.
 * The texts are written when the model is set.
 */
public class PassengerSummaryBindingImpl extends PassengerSummaryBinding {

    private final TextView nameView;

    public PassengerSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.fare_toggle), root.findViewById(R.id.miles_toggle),
                root.findViewById(R.id.fare_details), root.findViewById(R.id.miles_details),
                root.findViewById(R.id.fare_total), root.findViewById(R.id.miles_total));
        nameView = root.findViewById(R.id.passenger_name);
        root.findViewById(R.id.passenger_header).setOnClickListener(v -> ((ExpandableLinearLayout) root).toggleExpandedState());
        setRootTag(root);
    }

    @Override
    public void setPassengerModel(@Nullable PassengerModel passengerModel) {
        if (passengerModel == null) {
            return;
        }
        nameView.setText(passengerModel.getName());
        ((TextView) fareToggle).setText(passengerModel.getFormattedFare());
        ((TextView) milesToggle).setText(passengerModel.getTotalMiles());
        ((TextView) fareDetails.findViewById(R.id.fare_subtotal)).setText(passengerModel.getFormattedSubtotal());
        ((TextView) milesDetails.findViewById(R.id.miles_subtotal)).setText(passengerModel.getFormattedMilesSubtotal());
        TextView fareSavings = fareDetails.findViewById(R.id.fare_savings);
        TextView milesSavings = milesDetails.findViewById(R.id.miles_savings);
        fareSavings.setText(passengerModel.getFormattedSavings());
        milesSavings.setText(passengerModel.getFormattedMilesSavings());
        fareSavings.setVisibility(passengerModel.getSavingsVisibility());
        milesSavings.setVisibility(passengerModel.getSavingsVisibility());
        ((TextView) fareTotal).setText(passengerModel.getFormattedFare());
        ((TextView) milesTotal).setText(passengerModel.getTotalMiles());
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
        if (497 == variableId) {
            setPassengerModel((PassengerModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
