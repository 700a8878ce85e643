package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.receipts.viewmodel.AirFareViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.PassengerFareViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.ReissueFareViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.TotalTaxViewModel;

/**
 * Binds layout air_fare, one traveller of a flight receipt: the name, ticket number, fare (with the cash copay of a
 * miles-plus-cash fare), taxes and total, and the reissued fare where there is one. The tax lines' list is filled by
 * the screen.
 */
public class AirFareBindingImpl extends AirFareBinding {

    public AirFareBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, null, root.findViewById(R.id.passengerName),
                root.findViewById(R.id.taxes_balance_info_container), null, root.findViewById(R.id.totalText), null, null, null);
        setRootTag(root);
    }

    @Override
    public void setAirFareItemViewModel(@Nullable PassengerFareViewModel viewModel) {
        airFareItemViewModel = viewModel;
        if (viewModel != null) {
            titleText.setText(viewModel.getPassengerName());
        }
    }

    @Override
    public void setAirFareViewModel(@Nullable AirFareViewModel viewModel) {
        airFareViewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        text(R.id.ticketNumber, viewModel.getTicketNumber());
        text(R.id.fareLabel, viewModel.getFareLabel());
        text(R.id.fare, viewModel.getFare());
        TextView coPay = text(R.id.coPayFare, viewModel.getCoPayFareText());
        coPay.setVisibility(viewModel.getCashRowVisibility());
        text(R.id.taxText, viewModel.getTaxText());
        amountText.setText(viewModel.getTotalText());
    }

    @Override
    public void setAirFareDetailViewModel(@Nullable ReissueFareViewModel viewModel) {
        airFareDetailViewModel = viewModel;
        TextView reissue = getRoot().findViewById(R.id.reissueFare);
        reissue.setVisibility(viewModel == null || !viewModel.isPriceVisible() ? View.GONE : View.VISIBLE);
        if (viewModel != null && viewModel.isPriceVisible()) {
            reissue.setText(viewModel.getFareTypeLabel() + " " + viewModel.getFareTypeDetail());
        }
    }

    @Override
    public void setAirFareSummaryViewModel(@Nullable TotalTaxViewModel viewModel) {
        airFareSummaryViewModel = viewModel;
    }

    private TextView text(int id, CharSequence value) {
        TextView view = getRoot().findViewById(id);
        view.setText(value);
        return view;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
