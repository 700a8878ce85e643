package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;

import app.baggage2.PassengerFilter;
import app.baggage3.BaggageViewModel;

/**
 * Binding of layout activity_baggage_selection, with the members that BaggageSelectionActivity uses: the booking's
 * confirmation number and passenger count, the fee summary and its excess-bag marker, and the continue button with
 * its wording; the military, special items and continue taps go to the view model. The presenter is kept; the
 * screen calls it.
 */
public class SelectionBinding extends ObservingLayoutBinding {
    @androidx.databinding.Bindable
    protected PassengerFilter mPresenter;
    @androidx.databinding.Bindable
    protected BaggageViewModel mViewModel;

    public SelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        root.findViewById(R.id.baggage_military_button).setOnClickListener(v -> {
            BaggageViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onMilitaryBagTapped();
            }
        });
        root.findViewById(R.id.baggage_special_items_link).setOnClickListener(v -> {
            BaggageViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onSpecialItemClick();
            }
        });
        root.findViewById(R.id.baggage_continue_button).setOnClickListener(v -> {
            BaggageViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onContinueClick();
            }
        });
    }

    public void setPresenter(@Nullable PassengerFilter presenter) {
        mPresenter = presenter;
    }

    public void setViewModel(@Nullable BaggageViewModel viewModel) {
        mViewModel = viewModel;
        observe(0, viewModel);
    }

    private TextView text(int id) {
        return getRoot().findViewById(id);
    }

    @Override
    protected void bindViews() {
        BaggageViewModel viewModel = mViewModel;
        if (viewModel != null) {
            TextViewBindingAdapter.setText(text(R.id.baggage_confirmation_number), viewModel.getConfirmationNumber());
            TextViewBindingAdapter.setText(text(R.id.baggage_passenger_count), viewModel.getPassengerCountText());
            text(R.id.baggage_excess_marker).setVisibility(viewModel.getExcessVisibility());
            TextViewBindingAdapter.setText(text(R.id.baggage_summary), viewModel.getSummaryText());
            TextViewBindingAdapter.setText(text(R.id.baggage_continue_button), viewModel.getContinueButtonText());
        }
    }
}
