package app.databinding;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.profile.SecureFlightInfoActivity;
import com.cynorix.mobile.android.profile.viewmodel.SecureFlightPassengerViewModel;

/**
 * Binding of layout activity_secure_flight_info, with the views and variables that SecureFlightInfoActivity uses:
 * the passenger's name, birth date, gender, known traveler and redress numbers, the Canadian traveler number with
 * its linked text, the digital ID status with its icon, and the linked secure flight text the screen looks up.
 */
public class SecureFlightInfoBinding extends ObservingLayoutBinding {
    @androidx.databinding.Bindable
    protected SecureFlightPassengerViewModel mViewModel;

    public SecureFlightInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        text(R.id.sfi_canada_text).setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setViewModel(@Nullable SecureFlightPassengerViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public SecureFlightPassengerViewModel getViewModel() {
        return mViewModel;
    }

    private TextView text(int id) {
        return getRoot().findViewById(id);
    }

    @Override
    protected void bindViews() {
        SecureFlightPassengerViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        TextViewBindingAdapter.setText(text(R.id.sfi_prefix), viewModel.getPrefixText());
        TextViewBindingAdapter.setText(text(R.id.sfi_first_name), viewModel.getFirstNameText());
        TextViewBindingAdapter.setText(text(R.id.sfi_middle_name), viewModel.getMiddleNameText());
        TextViewBindingAdapter.setText(text(R.id.sfi_last_name), viewModel.getLastNameText());
        TextViewBindingAdapter.setText(text(R.id.sfi_suffix), viewModel.getSuffixText());
        TextViewBindingAdapter.setText(text(R.id.sfi_date_of_birth), viewModel.getDateOfBirthText());
        TextViewBindingAdapter.setText(text(R.id.sfi_gender), viewModel.getGenderFullName());
        TextViewBindingAdapter.setText(text(R.id.sfi_known_traveler_number), viewModel.getKnownTravelerNumber2());
        TextViewBindingAdapter.setText(text(R.id.sfi_redress_number), viewModel.getRedressNumber());
        getRoot().findViewById(R.id.sfi_canada_section).setVisibility(viewModel.getCanadaVisibility());
        TextViewBindingAdapter.setText(text(R.id.sfi_canada_traveler_number), viewModel.getCanadaTravelerNumber2());
        text(R.id.sfi_canada_text).setText(viewModel.buildCanadaLinkText(getRoot().getContext()));
        getRoot().findViewById(R.id.sfi_digital_id_section).setVisibility(viewModel.getVisibility());
        TextViewBindingAdapter.setText(text(R.id.sfi_id_pill_label), viewModel.getIdPillLabel());
        TextViewBindingAdapter.setText(text(R.id.sfi_digital_id_status), viewModel.getBooleanLabel());
        SecureFlightInfoActivity.bindDrawableStartCompat(text(R.id.sfi_digital_id_status), viewModel.getFlagIcon());
        text(R.id.secureFlightInfoLinks).setText(viewModel.buildLinkedText(getRoot().getContext()));
    }
}
