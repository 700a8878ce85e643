package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.payment.upsell.models.TotalFareViewModel;

/**
 * Binds the purchase summary's total: the passenger count line and the total, written when the
 * view model is set.
 */
public class TotalFareBindingImpl extends TotalFareBinding {

    private final TextView passengerCountView;
    private final TextView totalFareView;

    public TotalFareBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, new RadioToggleBinding(bindingComponent, root.findViewById(R.id.radio_toggle)));
        passengerCountView = root.findViewById(R.id.total_passenger_count);
        totalFareView = root.findViewById(R.id.total_fare_amount);
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable TotalFareViewModel viewModel) {
        if (viewModel == null) {
            return;
        }
        passengerCountView.setText(viewModel.getFormatPassengerCount());
        totalFareView.setText(viewModel.getTotalFare());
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
        if (728 == variableId) {
            setViewModel((TotalFareViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
