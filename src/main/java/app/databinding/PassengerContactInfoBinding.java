package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerContactInfoViewModel;

/**
 * Binding of layout passenger_contact_info, included by PassengerSaveCompanionInfoBinding: shows the contact view
 * model's phone number, e-mail and its repeat, with the e-mail errors, and writes what the passenger types back into it.
 */
public class PassengerContactInfoBinding extends ObservingLayoutBinding {
    @androidx.databinding.Bindable
    protected PassengerContactInfoViewModel mViewModel;

    public PassengerContactInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        TextViewBindingAdapter.setTextWatcher(text(R.id.contact_info_phone_number), null, null, s -> {
            if (mViewModel != null) mViewModel.setPhoneNumber(s.toString());
        }, null);
        TextViewBindingAdapter.setTextWatcher(text(R.id.contact_info_email), null, null, s -> {
            if (mViewModel != null) mViewModel.setContactEmail(s.toString());
        }, null);
        TextViewBindingAdapter.setTextWatcher(text(R.id.contact_info_verify_email), null, null, s -> {
            if (mViewModel != null) mViewModel.setVerifyEmail(s.toString());
        }, null);
    }

    public void setViewModel(@Nullable PassengerContactInfoViewModel viewModel) {
        mViewModel = viewModel;
        observe(0, viewModel);
    }

    @Nullable
    public PassengerContactInfoViewModel getViewModel() {
        return mViewModel;
    }

    private TextView text(int id) {
        return getRoot().findViewById(id);
    }

    @Override
    protected void bindViews() {
        PassengerContactInfoViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        TextViewBindingAdapter.setText(text(R.id.contact_info_phone_number), viewModel.getPhoneNumber());
        TextViewBindingAdapter.setText(text(R.id.contact_info_email), viewModel.getContactEmail());
        TextViewBindingAdapter.setText(text(R.id.contact_info_verify_email), viewModel.getVerifyEmail());
        showText(text(R.id.contact_info_email_error), viewModel.getContactEmailState() == 2 ? viewModel.getEmailErrorText() : null);
        showText(text(R.id.contact_info_verify_email_error),
                viewModel.getVerifyEmailState() == 2 ? viewModel.getVerifyEmailErrorText() : null);
    }
}
